/*
 * One class answers many unrelated callback interfaces by holding an int kind and a single Object
 * target, both set together by each constructor. Every method casts target to the type it needs
 * and, where several kinds share one interface, switches on kind to pick the branch. A method
 * called on an instance built for a different kind therefore fails with a ClassCastException
 * rather than doing nothing. The static defaultInfo serves as a class-wide fallback for the kind-1
 * constructor.
 */
package unnamed;

import android.content.ClipData;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStore;
import androidx.leanback.app.BrowseFragment;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.app.DetailsFragment;
import androidx.leanback.app.GuidedStepFragment;

import com.google.android.material.appbar.AppBarLayout;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.WeakHashMap;

import javax.crypto.NoSuchPaddingException;

/**
 * The library-internal cases of the R8-merged class RequestQueueHolder: appcompat's menu and font
 * callbacks, the drawer command, FragmentManager's intent-sender results, ContentInfoCompat's
 * builder, leanback's focus and guided-step handling, material's insets listeners, DialogFragment's
 * view observer, Glide's decoder and Tink's provider lookup (kind 22, from ImplSelector). The real
 * library jars serve these, so this file is kept out of the build; the app's cases (the Volley
 * queue and the downloading-movies list) stay in RequestQueueHolder.
 */
public final class RequestQueueHolderLibraryPart implements EventCallback, ContentBuilder, DrawerCommand, StreamSource, FontCallback, DecoderSource, ActivityBridge, LifecycleOwnerProvider, ResultCallback3, InsetsListener, Impl, Converter, FocusSearchListener, ProviderFactory, GuidedActionListener {
    /**
     * Fallback message-info factory that kind 1 uses whenever the reflective lookup below fails;
     * one instance is shared by the whole class.
     */
    public static final SimpleInfoFactory defaultInfo = new SimpleInfoFactory(1);
    public static final SyncLock lock = new SyncLock();
    /**
     * Chooses the branch in every multi-case method; each constructor sets it exactly once.
     */
    public final int kind;
    /**
     * The one object all methods act on; its type depends on kind, and methods cast it without an
     * instanceof check.
     */
    public Object target;

    /**
     * Kind 1 builds a composite info factory and kind 2 an empty HashMap; any other kind leaves
     * target null, so such an instance must not reach a method that dereferences target.
     */
    public RequestQueueHolderLibraryPart(int i) {
        kind = i;
        switch (i) {
            case 1:
                InfoFactory messageFactory;
                try {
                    // Reflection keeps the descriptor factory optional: a missing class, a missing
                    // getInstance or a failing call all land in the catch, which substitutes
                    // defaultInfo.
                    Class<?> descriptorMessageInfoFactory = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
                    Method getInstanceMethod = descriptorMessageInfoFactory.getDeclaredMethod("getInstance");
                    messageFactory = (InfoFactory) getInstanceMethod.invoke(null);
                } catch (Exception unused) {
                    messageFactory = defaultInfo;
                }
                InfoFactory[] factories = {SimpleInfoFactory.shared, messageFactory};
                CompositeInfoFactory compositeFactory = new CompositeInfoFactory();
                compositeFactory.factories = factories;
                Charset charset = ProtoCharsets.charset;
                target = compositeFactory;
                return;
            case 2:
                target = new HashMap();
                return;
            default:
                break;
        }
    }

    /**
     * General constructor: the caller must pass a target of the type that the methods used for
     * that kind cast to.
     */
    public RequestQueueHolderLibraryPart(int i, Object object) {
        kind = i;
        target = object;
    }

    public RequestQueueHolderLibraryPart(EditText editText) {
        kind = 21;
        target = new LinkedEntryGroups(editText, 7);
    }

    /**
     * Kind 16 holds a ContentInfo builder; onRestoreState, onPageChanged and onMediaSelected set
     * extras, flags and link uri on it, and getSession builds from it.
     */
    public RequestQueueHolderLibraryPart(ClipData clip, int source) {
        kind = 16;
        target = ContentInfoHelper.newContentInfoBuilder(clip, source);
    }

    /**
     * Kind 13 keeps only the priors array; the type argument is not stored.
     */
    public RequestQueueHolderLibraryPart(String type, int[] priors) {
        kind = 13;
        target = priors;
    }

    /**
     * Returns a kind-3 RequestQueueHolder, not an instance of this class, wrapping a
     * non-hierarchical CollectionInfo with the given sizes and selection mode.
     */
    public static RequestQueueHolder newCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return new RequestQueueHolder(3, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }

    @Override
    public void onMenuClosed(DataSource source, boolean isDirty) {
        // Kind 4 first closes the whole menu tree from its root when the closed menu is a
        // FilterCriteria, then forwards to the chooser's callback if one is set; every other kind
        // hands the menu to the window delegate to close.
        switch (kind) {
            case 4:
                if (source instanceof FilterCriteria) {
                    FilterCriteria filterCriteria = (FilterCriteria) source;
                    filterCriteria.parent.getRoot().close(false);
                }

                ChooserModelData chooserModelData = (ChooserModelData) target;

                EventCallback eventNotifier = chooserModelData.callback;
                if (eventNotifier != null) {
                    eventNotifier.onMenuClosed(source, isDirty);
                }
                break;
            default:
                WindowDelegate delegate = (WindowDelegate) target;
                delegate.closeMenu(source);
        }
    }

    @Override
    public Object convert(Request request) {
        // The request is ignored; every call returns the same stored result.
        return (ConversionResult) target;
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean perform(View view) {
        // Returns true only when both conditions on the view hold and the drawer acts on it;
        // otherwise nothing changes and false is returned.
        DrawerLayout drawerLayout = (DrawerLayout) target;
        drawerLayout.getClass();
        if (DrawerLayout.k(view) && drawerLayout.g(view) != 2) {
            drawerLayout.b(view);
            return true;
        }
        return false;
    }

    @Override
    public void onResult(Object obj) {
        ActivityResultEvent activityResultEvent = (ActivityResultEvent) obj;
        FragmentManager fragmentManager = (FragmentManager) target;
        // Results are matched to launches in order: the oldest LaunchedIntentInfo is taken, and
        // its who id and requestCode route the result.
        LaunchedIntentInfo pollFirst = (LaunchedIntentInfo) fragmentManager.E.pollFirst();
        // A result with no recorded launch, or one for a fragment no longer found, is logged and
        // dropped rather than thrown.
        if (pollFirst == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        FragmentStore fragmentStore = fragmentManager.c;
        String who = pollFirst.who;

        Fragment f = fragmentStore.c(who);
        if (f == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            return;
        }
        f.onActivityResult(pollFirst.requestCode, activityResultEvent.resultCode, activityResultEvent.data);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        ContentInfoHelper.setContentExtras((ContentInfo.Builder) target, bundle);
    }

    @Override
    public void onMediaSelected(Uri uri) {
        ContentInfoHelper.setContentLinkUri((ContentInfo.Builder) target, uri);
    }

    @Override
    public PlayerSession getSession() {
        // The ContentInfo is built anew on each call, so setter calls made on the builder
        // afterwards appear only in sessions created later.
        PlayerSession playerSession = new PlayerSession(new AppSettings(((ContentInfo.Builder) target).build()));
        return playerSession;
    }

    @Override
    public String getId() {
        // Kind 12 has no backing query and answers an empty string; every other kind reads the id
        // from the EventQuery target.
        switch (kind) {
            case 12:
                return "";
            default:
                EventQuery eventQuery = (EventQuery) target;
                return eventQuery.getId();
        }

    }

    @Override
    public void onPageChanged(int p) {
        ContentInfoHelper.setContentFlags((ContentInfo.Builder) target, p);
    }

    @Override
    public void onGuidedStep() {
        GuidedStepFragment guidedStepFragment = (GuidedStepFragment) target;

        guidedStepFragment.getClass();
        guidedStepFragment.g.getClass();
        throw null;
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        TextTypefaceHelper textHelper = (TextTypefaceHelper) target;
        // Layout is recalculated only when updateTypeface reports that it applied the typeface.
        if (textHelper.updateTypeface(typeface)) {
            textHelper.recalculate(false);
        }
    }

    @Override
    public Object openStream(int index) {
        // The index is ignored; each call opens a fresh stream over the same byte array, starting
        // at its first byte.
        return new ByteArrayInputStream((byte[]) target);
    }

    @Override
    public void onChanged(Object obj) {
        View view;
        // Acts only for a non-null value on a fragment that shows as a dialog; the fragment's view
        // then becomes the dialog's content.
        if (((LifecycleSource) obj) != null) {
            DialogFragment dialogFragment = (DialogFragment) target;

            if (dialogFragment.mShowsDialog) {
                view = dialogFragment.requireView();
                // A view that already has a parent is rejected with IllegalStateException, because
                // it cannot also become the dialog's content.
                if (view.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                if (dialogFragment.mDialog != null) {
                    if (Log.isLoggable("FragmentManager", 3)) {
                        Objects.toString(dialogFragment.mDialog);
                    }
                    dialogFragment.mDialog.setContentView(view);
                }
            }
        }
    }

    @Override
    public Resource decode(int height, int width, Object object) throws IOException {
        // The raw stream is wrapped in a BufferedStream before being passed, with height and width
        // in the same order, to the EventQuery decoder.
        return ((EventQuery) target).decodeStream(height, width, new BufferedStream((InputStream) object, null));
    }

    // Tries the preferred providers first and falls back to the default lookup.
    @Override
    public Object createFromProviders(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Providers not installed are skipped, so this list ends up with zero, one or two entries,
        // in the order given.
        ArrayList arrayList = new ArrayList();
        String[] strArr = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        for (int i = 0; i < 2; i++) {
            Provider provider = Security.getProvider(strArr[i]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        Iterator it = arrayList.iterator();
        Exception exc = null;
        // The first provider that creates the object wins; a failure moves on to the next, and the
        // first exception is kept but never rethrown.
        while (it.hasNext()) {
            Provider provider2 = (Provider) it.next();
            try {
                return ((ImplFactory) target).create(algorithm, provider2);
            } catch (Exception e) {
                if (exc == null) {
                    exc = e;
                }
            }
        }
        // When the list is empty or every provider failed, the factory is called with a null
        // provider; any exception from this call reaches the caller.
        return ((ImplFactory) target).create(algorithm, (Provider) null);
    }

    @Override
    public WindowInsetsInfo onApplyInsets(View view, WindowInsetsInfo insets) {
        // Kind 5 stores the insets on the app bar, kind 7 copies three sides into the layout, and
        // every other kind re-registers the sheet callback; all branches return the insets
        // unchanged, so later listeners still see them.
        switch (kind) {
            case 5:
                AppBarLayout appBarLayout = (AppBarLayout) target;

                appBarLayout.getClass();
                WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
                WindowInsetsInfo appliedInsets;
                // When fitsSystemWindows is off the stored value becomes null, so insets stored
                // earlier are cleared through the change check below.
                if (appBarLayout.getFitsSystemWindows()) {
                    appliedInsets = insets;
                } else {
                    appliedInsets = null;
                }
                // Redraw flags and relayout happen only when the stored insets actually change.
                if (!Objects.equals(appBarLayout.k, appliedInsets)) {
                    appBarLayout.k = appliedInsets;
                    appBarLayout.setWillNotDraw(!(appBarLayout.v != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return insets;
            case 7:
                int leftInset = insets.getLeftInset();
                int topInset = insets.getTopInset();
                // The bottom inset is not read; only left, top and right reach the layout before
                // applyInsets.
                int rightInset = insets.getRightInset();

                InsetAwareLayout layout = (InsetAwareLayout) target;
                layout.leftInset = leftInset;
                layout.topInset = topInset;
                layout.rightInset = rightInset;
                layout.applyInsets();
                return insets;
            default:
                SheetInsetsHost host = (SheetInsetsHost) target;

                // The earlier callback is removed first so that repeated inset dispatches leave
                // one entry in the behavior's list instead of piling up.
                SheetInsetsCallback previous = host.insetsCallback;
                if (previous != null) {
                    host.behavior.callbacks.remove(previous);
                }
                SheetInsetsCallback entry = new SheetInsetsCallback(host.sheet, insets);
                host.insetsCallback = entry;
                ArrayList arrayList = host.behavior.callbacks;

                if (!arrayList.contains(entry)) {
                    arrayList.add(entry);
                }
                return insets;
        }

    }

    @Override
    public View onFocusSearch(int direction, View focused) {
        View parent2;
        switch (kind) {
            case 10:
                BrowseFragment browseFragment = (BrowseFragment) target;
                boolean fragmentHostAllowsTransition = browseFragment.O;
                View root = focused;

                View x = browseFragment.g;

                // Direction codes are View constants: 33 FOCUS_UP, 130 FOCUS_DOWN, 17 FOCUS_LEFT,
                // 66 FOCUS_RIGHT; moving up from any view other than the one in g sends focus to
                // g.
                if (x != null && focused != x && direction == 33) {
                    root = x;
                } else if (x != null && x.hasFocus() && direction == 130) {
                    if (fragmentHostAllowsTransition && browseFragment.N) {
                        parent2 = browseFragment.G.f;
                    } else {
                        parent2 = browseFragment.F.getView();
                    }
                    root = parent2;
                } else {

                    // Layout direction 1 is right-to-left, which swaps the horizontal roles: with
                    // RTL, towardsFocusOut is 66 and outFocusDirection 17, and without it the
                    // reverse.
                    boolean isRtl = focused.getLayoutDirection() == 1;
                    int towardsFocusOut = isRtl ? 66 : 17;
                    int outFocusDirection = isRtl ? 17 : 66;
                    if (fragmentHostAllowsTransition && direction == towardsFocusOut) {
                        // Both horizontal branches act only while getScrollState returns 0; in any
                        // other state the focused view is returned unchanged.
                        if (browseFragment.G.f.getScrollState() == 0) {
                            browseFragment.E.c();
                        }
                    } else if (direction == outFocusDirection) {
                        if (browseFragment.G.f.getScrollState() == 0
                                && !browseFragment.E.c()) {
                            android.app.Fragment sidePanelFragment = browseFragment.F;
                            if (!(sidePanelFragment == null || sidePanelFragment.getView() == null)) {
                                root = browseFragment.F.getView();
                            }
                        }
                    } else if (direction != 130 || !browseFragment.N) {
                        root = null;
                    }
                }
                return root;
            default:
                // Every kind other than 10 treats target as a DetailsFragment: up from inside Q.f
                // moves to g when g can take focus, down from inside g moves to Q.f, and anything
                // else returns the focused view as it was.
                DetailsFragment detailsFragment = (DetailsFragment) target;

                View x2 = detailsFragment.Q.f;

                if (x2 != null && x2.hasFocus()) {
                    if (direction == 33) {

                        detailsFragment.getClass();
                        View x5 = detailsFragment.g;

                        if (x5 != null && x5.hasFocusable()) {
                            focused = detailsFragment.g;
                        }
                    }
                } else {
                    View x3 = detailsFragment.g;

                    if (x3 != null && x3.hasFocus() && direction == 130) {
                        View x4 = detailsFragment.Q.f;
                        if (x4 != null) {
                            focused = x4;
                        }
                    }
                }
                return focused;
        }
    }

    /**
     * Does nothing unless N is set, and nothing while a selection with type above 0 is pending;
     * otherwise it points the pending selection at G.i with type 0 and smooth scrolling.
     */
    public void refreshBrowseFocus() {
        BrowseSupportFragment browseSupportFragment = (BrowseSupportFragment) target;
        int headerId = browseSupportFragment.G.i;
        if (browseSupportFragment.N) {
            PendingSelection pendingSelection = browseSupportFragment.W;
            if (pendingSelection.type > 0) {
                return;
            }
            pendingSelection.position = headerId;
            pendingSelection.type = 0;
            pendingSelection.smooth = true;
            BrowseSupportFragment ownerFragment = (BrowseSupportFragment) pendingSelection.owner;
            // Removing any earlier post before posting again keeps at most one copy queued; when V
            // is set the selection is updated but not posted.
            ownerFragment.J.removeCallbacks(pendingSelection);
            if (!ownerFragment.V) {
                ownerFragment.J.post(pendingSelection);
            }
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public boolean onSubMenuOpened(DataSource menu) {
        // Kind 4 ignores the chooser's own menu and returns false; for any other menu it records
        // the item id and returns the callback's answer, which is false without a callback.
        switch (kind) {
            case 4:
                ChooserModelData chooserModelData = (ChooserModelData) target;
                if (menu != chooserModelData.menu) {
                    FilterCriteria selectedMenuItem = (FilterCriteria) menu;
                    chooserModelData.subMenuId = selectedMenuItem.item.id;
                    EventCallback eventNotifier = chooserModelData.callback;
                    return eventNotifier != null && eventNotifier.onSubMenuOpened(menu);
                }
                return false;
            default:
                // Every other kind notifies the window's callback when there is one, and returns
                // true even when there is none.
                Window.Callback callback = ((WindowDelegate) target).window.getCallback();
                if (callback != null) {
                    callback.onMenuOpened(108, menu);
                }
                return true;
        }

    }
}
