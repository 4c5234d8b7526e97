package unnamed;

import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.app.GuidedStepFragment;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.app.PlaybackFragment;
import androidx.leanback.app.RowsFragment;
import androidx.leanback.app.SearchFragment;
import androidx.leanback.app.SearchSupportFragment;
import androidx.leanback.app.VerticalGridFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

/**
 * The library-internal roles of the R8-merged class SubtitleCallback: OkHttp's header list, Tink's
 * keyset builder, the datatransport schema provider, leanback's search, guided-step, playback and
 * grid callbacks, RecyclerView's child helpers, the toolbar menu callbacks and androidx's content
 * info and overlay holders. The real library jars serve these, so this file is kept out of the
 * build; the app's role (the season screen's running-downloads check, kind 21) stays in
 * SubtitleCallback.
 */
public final class SubtitleCallbackLibraryPart implements InstanceSource, AudioPermissionRequester, CompletionListener, PositionListener, ChildViewHelper, DelegateProvider, GuidedStepListener, InterruptibleTask, ObserverTarget, KeyEventInterceptor, MenuModeCallback {
    /**
     * type selects the role. Each method casts target to what that role stores, so a mismatched
     * pair fails with ClassCastException.
     */
    public final int type;
    public Object target;

    public SubtitleCallbackLibraryPart(final int n, final Object source) {
        this.type = n;
        this.target = source;
    }

    /**
     * Header names must be non-empty and every char of name and value must lie in 0x20..0x7e; any
     * control char or non-ASCII char throws with its hex code and index.
     */
    public static void validateHeader(final String s, final String s2) {
        // Null is checked before emptiness, so a null name and an empty name report differently.
        if (s == null) {
            throw new NullPointerException("name == null");
        }
        if (!s.isEmpty()) {
            for (int length = s.length(), i = 0; i < length; ++i) {
                final char char1 = s.charAt(i);
                // e.g. a tab (0x09) or 'é' (0xe9) fails, while a space (0x20) and '~' (0x7e) pass.
                if (char1 <= '\u001f' || char1 >= '\u007f') {
                    final Object[] args = {(int) char1, i, s};
                    final byte[] bytes = TaskUtils.EMPTY_BYTES;
                    // %#04x pads to a prefixed two-digit hex, e.g. a newline prints as 0x0a.
                    throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", args));
                }
            }
            // The value is checked only after the name passes, so a null value with a bad name
            // reports the name first.
            if (s2 == null) {
                throw new NullPointerException("value == null");
            }
            for (int length2 = s2.length(), j = 0; j < length2; ++j) {
                final char char2 = s2.charAt(j);
                if (char2 <= '\u001f' || char2 >= '\u007f') {
                    final Object[] args = {(int) char2, j, s, s2};
                    final byte[] bytes2 = TaskUtils.EMPTY_BYTES;
                    throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in %s value: %s", args));
                }
            }
            return;
        }
        // An empty name throws here without the value being checked, even when the value is null.
        throw new IllegalArgumentException("name is empty");
    }

    private final void onPrivateCallback(final DataSource dataSource) {
    }

    /**
     * Only an ENABLED key can become primary; a missing id or a key in any other status throws
     * instead of leaving the keyset half-changed.
     */
    public synchronized void setPrimaryKeyId(final int n) throws GeneralSecurityException {
        // Linear scan by id; the first key with a matching id decides the outcome.
        for (int i = 0; i < ((Keyset) ((RvWrapper) this.target).instance).getKeyCount(); ++i) {
            final KeysetKey key = ((Keyset) ((RvWrapper) this.target).instance).getKey(i);
            if (key.getKeyId() == n) {
                // A matching key in any status other than ENABLED throws at once, and later keys
                // are not checked.
                if (!key.getStatus().equals(KeyStatus.ENABLED)) {
                    throw new GeneralSecurityException("cannot set key as primary because it's not enabled: " + n);
                }
                final BaseWrapper baseWrapper = (RvWrapper) this.target;
                // copyOnWrite must come before the mutation so the builder never writes into an
                // instance that may be shared.
                baseWrapper.copyOnWrite();
                Keyset.setPrimaryKeyId((Keyset) baseWrapper.instance, n);
                return;
            }
        }
        throw new GeneralSecurityException("key not found: " + n);
    }

    @Override
    public void requestAudioPermission() {
        // Every type except 19 requests through the support fragment with request code 0.
        switch (this.type) {
            default: {
                ((SearchSupportFragment) this.target).requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 0);
                return;
            }
            case 19: {
                final String[] array = {"android.permission.RECORD_AUDIO"};
                // Runtime permission requests exist only from API 23, so older devices request
                // nothing here.
                if (Build.VERSION.SDK_INT >= 23) {
                    PermissionHelper.requestPermissions((SearchFragment) this.target, array);
                }
                return;
            }
        }
    }

    @Override
    public void onComplete() {
        ((androidx.fragment.app.w) this.target).a();
    }

    @Override
    public void onSelectedChange(final int n) {
        if (n != 0) {
            return;
        }
        ((VerticalGridFragment) this.target).getClass();
        throw null;
    }

    /**
     * The search for ':' starts at index 1 so a leading colon belongs to the name, e.g. ":path:x"
     * gives name ":path" and value "x".
     */
    public void parseHeaderLine(final String s) {
        final int index = s.indexOf(":", 1);
        if (index != -1) {
            this.addHeader(s.substring(0, index), s.substring(index + 1));
            return;
        }
        // A line that is only a leading colon plus text has no name; a line with no colon at all
        // is kept whole as the value.
        if (s.startsWith(":")) {
            this.addHeader("", s.substring(1));
            return;
        }
        this.addHeader("", s);
    }

    /**
     * Headers are stored flat as name, value, name, value, so name i sits at even index and its
     * value at i+1; the value is trimmed, the name is not.
     */
    public void addHeader(final String name, final String value) {
        // target must be the header list made by the default case of the int constructor.
        final ArrayList list = (ArrayList) this.target;
        list.add(name);
        // trim() is called on the value, so a null value throws; names are stored as given.
        list.add(value.trim());
    }

    @Override
    public boolean onMenuItemSelected(final DataSource dataSource, final MenuItem menuItem) {
        switch (this.type) {
            default: {
                return false;
            }
            case 10: {
                ((NavigationView) this.target).getClass();
            }
        }
        return false;
    }

    /**
     * The new key gets a fresh id that no existing key uses, and is added enabled but not made
     * primary.
     */
    public synchronized void addKey(final KeyTemplate keyTemplate) throws GeneralSecurityException {
        final KeysetKey key;
        // The id is drawn and the prefix checked before the keyset is touched, so a failure here
        // leaves it unchanged.
        key = this.createKey(keyTemplate);
        final BaseWrapper baseWrapper = (RvWrapper) this.target;
        // Copy first, then mutate, as in setPrimaryKeyId.
        baseWrapper.copyOnWrite();
        Keyset.addKey((Keyset) baseWrapper.instance, key);
    }

    @Override
    public Object provide() {
        final int version = EventStoreSchema.VERSION;
        return new EventStoreSchema("com.google.android.datatransport.events", ((Context) ((ContextHolder) this.target).context), version);
    }

    @Override
    public int getViewStart(final View view) {
        // Start includes the top margin, so it is the decorated top minus topMargin.
        return ((androidx.recyclerview.widget.e) this.target).H(view) - ((RecyclerLayoutParams) view.getLayoutParams()).topMargin;
    }

    @Override
    public void onStartGuided() {
        switch (this.type) {
            default: {
                final GuidedStepSupportFragment guidedStepSupportFragment = (GuidedStepSupportFragment) this.target;
                guidedStepSupportFragment.getClass();
                guidedStepSupportFragment.g.getClass();
                throw null;
            }
            case 0: {
                ((GuidedStepFragment) this.target).getClass();
            }
        }
    }

    @Override
    public boolean isInterrupted() {
        return ((InterruptFlag) this.target).interrupted;
    }

    @Override
    public int getChildCount() {
        return ((androidx.recyclerview.widget.e) this.target).N();
    }

    @Override
    public boolean onKeyEvent(final KeyEvent keyEvent) {
        return ((PlaybackFragment) this.target).d(keyEvent);
    }

    @Override
    public int getEndOffset() {
        final androidx.recyclerview.widget.e e = (androidx.recyclerview.widget.e) this.target;
        return e.o - e.K();
    }

    /**
     * UNKNOWN_PREFIX is refused after the id is drawn, so a failed call still consumes a random
     * draw but adds nothing.
     */
    public synchronized KeysetKey createKeyData(final KeyData c, final OutputPrefixType gp) throws GeneralSecurityException {
        final int generateKeyId = this.generateKeyId();
        if (gp == OutputPrefixType.UNKNOWN_PREFIX) {
            throw new GeneralSecurityException("unknown output prefix type");
        }
        final BaseWrapper f = KeysetKey.newBuilder();
        // copyOnWrite comes before each setter so every write lands in the builder's own instance.
        f.copyOnWrite();
        KeysetKey.setKeyData((KeysetKey) f.instance, c);
        f.copyOnWrite();
        KeysetKey.setKeyId((KeysetKey) f.instance, generateKeyId);
        f.copyOnWrite();
        // A created key is always ENABLED, so it can later be made primary.
        KeysetKey.setStatusEnabled((KeysetKey) f.instance);
        f.copyOnWrite();
        KeysetKey.setOutputPrefixType((KeysetKey) f.instance, gp);
        return (KeysetKey) f.build();
    }

    @Override
    public View getChildAt(final int n) {
        return ((androidx.recyclerview.widget.e) this.target).x(n);
    }

    public String getHeader(final String anotherString) {
        final ArrayList<String> list = (ArrayList<String>) this.target;
        // Walks pairs from the end, so when a name repeats the most recently added value wins;
        // names match case-insensitively.
        for (int i = list.size() - 2; i >= 0; i -= 2) {
            if (anotherString.equalsIgnoreCase(list.get(i))) {
                return list.get(i + 1);
            }
        }
        // Also reached on an empty list, where i starts at -2 and the loop never runs.
        return null;
    }

    @Override
    public int getViewEnd(final View view) {
        // Mirror of getViewStart: the decorated bottom plus bottomMargin.
        return ((androidx.recyclerview.widget.e) this.target).B(view) + ((RecyclerLayoutParams) view.getLayoutParams()).bottomMargin;
    }

    public synchronized ChooserConfigBuilder toKeysetHandle() throws GeneralSecurityException {
        // Builds from the current builder state; later addKey or setPrimaryKeyId calls do not
        // change the returned handle.
        return ChooserConfigBuilder.fromKeyset((Keyset) ((RvWrapper) this.target).build());
    }

    public synchronized boolean hasKeyId(final int n) {
        // Reads the builder's current instance, so keys added earlier through this builder count.
        for (final KeysetKey key : Collections.unmodifiableList((List<? extends KeysetKey>) ((Keyset) ((RvWrapper) this.target).instance).getKeyList())) {
            if (key.getKeyId() == n) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        switch (this.type) {
            default: {
                // Only type 8 has its own text, built from the component name.
                return super.toString();
            }
            case 8: {
                return "ProviderMetadata{ componentName=" + ((ComponentName) this.target).flattenToShortString() + " }";
            }
        }
    }

    @Override
    public void onMenuModeChange(final DataSource dataSource) {
        switch (this.type) {
            default: {
                final ToolbarMenuCallback callback = (ToolbarMenuCallback) this.target;
                // With the overflow menu showing, the panel is closed. Otherwise it opens only if
                // the window callback prepares it.
                if (callback.actionBar.decorToolbar.isOverflowMenuShowing()) {
                    callback.windowCallback.onPanelClosed(108, dataSource);
                    return;
                }
                if (callback.windowCallback.onPreparePanel(0, null, dataSource)) {
                    callback.windowCallback.onMenuOpened(108, dataSource);
                }
            }
            case 10: {}
        }
    }

    public synchronized KeysetKey createKey(final KeyTemplate keyTemplate) throws GeneralSecurityException {
        // Both the key material and the prefix type come from the template.
        return this.createKeyData(KeyRegistry.newKeyData(keyTemplate), keyTemplate.getOutputPrefixType());
    }

    /**
     * Draws ids until one is unused, so ids stay unique within this keyset; the loop relies on the
     * id space being much larger than the key count.
     */
    public synchronized int generateKeyId() {
        int id;
        do {
            // Each draw scans the whole keyset, so every attempt costs time in proportion to the
            // key count.
            id = KeyIdGenerator.nextId();
        } while (this.hasKeyId(id));
        return id;
    }

    /**
     * Each match removes its name and then the value that shifted into the same slot; i steps back
     * 2 so the next pair, now at i, is checked too.
     */
    public void removeHeader(final String anotherString) {
        int i = 0;
        // The size is read again on every pass because removals shrink the list.
        while (i < ((ArrayList) this.target).size()) {
            if (anotherString.equalsIgnoreCase((String) ((ArrayList) this.target).get(i))) {
                ((ArrayList) this.target).remove(i);
                ((ArrayList) this.target).remove(i);
                // e.g. removing "a" from [a,1,b,2] leaves [b,2]; i goes 0, -2, 0, so b is checked
                // next.
                i -= 2;
            }
            i += 2;
        }
    }

    /**
     * The child is detached from animation before removal so a running animation does not keep it
     * on screen after the index is dropped.
     */
    public void removeItemAt(final int n) {
        final RecyclerView recyclerView = (RecyclerView) this.target;
        final View childAt = recyclerView.getChildAt(n);
        // With no child at n, the cleanup is skipped but removeViewAt still runs.
        if (childAt != null) {
            recyclerView.r(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(n);
    }

    public SubtitleCallbackLibraryPart(final ViewGroup viewGroup) {
        this.type = 29;
        // Holds the group's overlay, not the group itself.
        this.target = viewGroup.getOverlay();
    }

    public SubtitleCallbackLibraryPart(final Uri uri, final ClipDescription clipDescription, final Uri uri2) {
        this.type = 3;
        // From API 25 the platform content info type is used; older devices fall back to a plain
        // holder of the same three values.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new InputContentInfoImpl(uri, clipDescription, uri2);
            return;
        }
        this.target = new ChooserConfigBuilder(uri, clipDescription, uri2, 12, false);
    }

    /**
     * Any type not listed gets a 20-slot list, the header store used by addHeader and getHeader;
     * type 23 leaves target null.
     */
    public SubtitleCallbackLibraryPart(final int n) {
        this.type = n;
        switch (n) {
            default: {
                // 20 is only the starting capacity, room for ten name/value pairs; the list grows
                // past it.
                this.target = new ArrayList(20);
                return;
            }
            case 9: {
                this.target = new BoundedCache(500);
                return;
            }
            case 5: {
                // Entries vanish once the only remaining references are weak, so the set never
                // keeps its members alive.
                this.target = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());
                return;
            }
            case 23: {
                // target stays null until it is assigned, so no method that casts it may run
                // before then.
                return;
            }
        }
    }

    /**
     * A null fragment is rejected here so later casts of target never see null.
     */
    public SubtitleCallbackLibraryPart(final RowsFragment rowsFragment) {
        this.type = 17;
        if (rowsFragment != null) {
            this.target = rowsFragment;
            return;
        }
        throw new IllegalArgumentException("Fragment can't be null");
    }
}
