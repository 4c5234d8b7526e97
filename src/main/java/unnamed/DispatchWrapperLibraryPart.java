/*
 * Holds one int kind and one untyped target, and serves many small callback interfaces by casting
 * target to the type each method expects. A method works only on a wrapper built with the matching
 * target; any other pairing throws ClassCastException at the cast. performSwipe and findNextFocus
 * switch on kind to serve several callers, and the other methods assume a single target type. The
 * three constructors decide the target: one takes it as given, one derives it from kind, and one
 * checks a key handler before storing it.
 */
package unnamed;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.leanback.app.PlaybackFragment;
import androidx.leanback.app.PlaybackSupportFragment;
import androidx.leanback.app.SearchFragment;
import androidx.leanback.app.SearchSupportFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.navigationrail.NavigationRailView;
import com.galvilix.player.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The library-internal cases of the R8-merged class DispatchWrapper: RecyclerView item animations
 * and layout-manager helpers, the Play Services client connection callbacks, the datastore, leanback
 * key, touch and focus handlers, material's swipe dismiss and navigation-rail insets, ViewPager2,
 * Tink key data and OkHttp's route set. The real library jars serve these, so this file is kept out
 * of the build; the app's roles (the proxy profile store of kind 19 and the update check of kind 20)
 * stay in DispatchWrapper.
 */
public final class DispatchWrapperLibraryPart implements TextConverter, FocusSearchHandler, ApiClientState, ClientConnectionCallbacks, DataStoreHandle, ChildViewHelper, ItemProcessCallback, ViewCommand, KeyInterceptHandler, TouchInterceptHandler, ElementSource, ConnectionStateCallbacks, ViewTransition, InsetsApplier {
    /**
     * Set once in a constructor. It chooses the branch in performSwipe and findNextFocus and the
     * default target in the kind-only constructor.
     */
    public final int kind;
    /**
     * Not final because the constructors assign it in branches. The kind-only constructor leaves
     * it null for kind 24, so any method called on such a wrapper fails.
     */
    public Object target;
    public DispatchWrapperLibraryPart(int t, Object value) {
        kind = t;
        target = value;
    }

    /**
     * For a holder that stays across a layout: if it is not removed and its top-left corner moved,
     * for example from (0,100) to (0,200), the view is first laid out at the new corner at its
     * current size, then a move from the old corner is requested. Otherwise its animation is reset
     * and it is queued in pendingRemovals. A null postLayoutInfo falls back to the view's current
     * left and top.
     */
    public final void animatePersistence(RecyclerView.ViewHolder holder, ItemBounds preLayoutInfo, ItemBounds postLayoutInfo) {
        RecyclerView rv = (RecyclerView) target;

        rv.g.l(holder);
        rv.h(holder);
        // Keeps the holder out of the recycled pool while the animator still holds it.
        holder.setIsRecyclable(false);
        ItemChangeAnimator uk = (ItemChangeAnimator) rv.R;

        int left, top;
        left = preLayoutInfo.left;
        top = preLayoutInfo.top;
        View view = holder.itemView;

        int newLeft = (postLayoutInfo == null) ? view.getLeft() : postLayoutInfo.left;
        int newTop = (postLayoutInfo == null) ? view.getTop() : postLayoutInfo.top;

        boolean bool = false;
        if (!(holder.isRemoved()) && (left != newLeft || top != newTop)) {
            view.layout(newLeft, newTop, newLeft + view.getWidth(), newTop + view.getHeight());
            bool = uk.animateMove(holder, left, top, newLeft, newTop);
        } else {
            uk.resetAnimation(holder);
            uk.pendingRemovals.add(holder);
            bool = true;
        }

        // Z runs only when animateMove returned true or a holder was queued.
        if (bool) {
            rv.Z();
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionError connecionResult, SignInApi api, boolean z) {
    }

    /**
     * Every request is rejected with IllegalStateException; nothing is queued.
     */
    @Override
    public final TunnelRequest execute(TunnelRequest tunnelRequest) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    /**
     * Disconnects every client in the map, then sets the owner's requestedScopes to the immutable
     * empty set.
     */
    @Override
    public final void disconnectClients() {
        ApiClientManager gc = (ApiClientManager) target;
        Iterator it = gc.clients.values().iterator();
        while (it.hasNext()) {
            ((ApiClient) it.next()).disconnect();
        }
        gc.owner.requestedScopes = Collections.emptySet();
    }

    /**
     * The whole swap runs under the manager's lock. A fresh ConnectingState is built from the
     * stored settings, started, and then every thread waiting on condition is woken, all before
     * the lock is released.
     */
    @Override
    public final void connect() {
        ApiClientManager gc = (ApiClientManager) target;
        gc.lock.lock();
        try {
            gc.state = new ConnectingState(gc, gc.clientSettings, gc.optionalApis, gc.availability, gc.clientBuilder, gc.lock, gc.context);
            gc.state.begin();
            gc.condition.signalAll();
        } finally {
            gc.lock.unlock();
        }
    }

    /**
     * Kind 21: when s(child) is true, the child is shifted by its full width and made transparent,
     * then b, if set, gets onDismiss. The sign comes from d and the layout direction: d 0 in LTR,
     * or d 1 in RTL, gives +width. d 1 in LTR, or d 0 in RTL, gives -width, so a 300-pixel child
     * moves by -300. Any other d gives +width. True is returned only when s accepted the child.
     */
    @Override
    public final boolean performSwipe(View child) {
        switch (kind) {
            case 21:
                SwipeDismissBehavior sbb = (SwipeDismissBehavior) target;
                if (sbb.s(child)) {
                    WeakHashMap weakHashMap = ViewCompatHelper.animatorMap;
                    // 0: LTR, 1: RTL.
                    int layoutDirection = child.getLayoutDirection();

                    // determining whether view has to be swiped-out right or left.
                    int swipe = 1;
                    switch (sbb.d) {
                        case 0:
                            if (layoutDirection == 0) swipe = 0;
                            else if (layoutDirection == 1) swipe = 1;
                            break;
                        case 1:
                            if (layoutDirection == 0) swipe = 1;
                            else if (layoutDirection == 1) swipe = 0;
                            break;
                        default:
                            swipe = 0;
                    }
                    ViewCompatHelper.offsetHorizontally(swipe == 0 ? child.getWidth() : -child.getWidth(), child);
                    child.setAlpha(0.0f);

                    TypedHolder holder = sbb.b;
                    if (holder == null) return true;
                    holder.onDismiss(child);
                    return true;
                }
                return false;
            default:
                // The page index comes from the child passed in, cast to ViewPager2, minus one.
                // The EventQuery's own pager moves only when its v flag is set, yet true is
                // returned either way.
                int i = ((ViewPager2) child).getCurrentItem() - 1;
                EventQuery yg = (EventQuery) target;
                ViewPager2 v2 = (ViewPager2) yg.viewPager;
                if (v2.v) {
                    v2.d(i);
                }
                return true;
        }
    }

    @Override
    public final boolean disconnect() {
        return true;
    }

    /**
     * Plain cast: null comes back as null, and a non-String throws ClassCastException.
     */
    @Override
    public final String asString(Object objValue) {
        return (String) objValue;
    }

    /**
     * Wraps the operation in an UpdateTransform with a null second argument and returns whatever
     * the factory's updateData gives for it and the continuation.
     */
    @Override
    public final Object invokeWith(FoldOperation operation, ContinuationParent continuationParent) {
        UpdateTransform transform0 = new UpdateTransform(operation, null);
        DataStoreFactory dtsFty = (DataStoreFactory) target;
        return dtsFty.updateData(transform0, continuationParent);
    }

    /**
     * The parameter shadows the field, hence this.target for the FadeTransition. The view's
     * animation is cleared, then it fades from alpha 0 to 1 over the transition's duration. The
     * result is false even when view is null and nothing runs.
     */
    @Override
    public final boolean fadeInView(Object obj, TransitionTarget target) {
        View v = target.view;
        if (v != null) {
            v.clearAnimation();
            FadeTransition fiab = (FadeTransition) this.target;
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(fiab.duration);
            v.startAnimation(alphaAnimation);
        }
        return false;
    }

    /**
     * The value of D for the view minus its left margin, for example 40 - 8 = 32.
     */
    @Override
    public final int getViewStart(View view) {
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        androidx.recyclerview.widget.e lm = (androidx.recyclerview.widget.e) target;
        return lm.D(view) - layoutParams.leftMargin;
    }

    @Override
    public final DataFlow getOrigin() {
        return ((DataStoreFactory) target).data;
    }

    @Override
    public final int getHorizontalSpace() {
        androidx.recyclerview.widget.e layoutManager = (androidx.recyclerview.widget.e) target;
        return layoutManager.n - layoutManager.M();
    }

    @Override
    public final int getChildCount() {
        return ((androidx.recyclerview.widget.e) target).L();
    }

    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    /**
     * Under the lock: the first bundle is stored as is, and later non-null bundles are merged into
     * it, their keys overwriting. A null bundle leaves extras unchanged. firstResult then becomes
     * SUCCESS and checkCompletion runs while the lock is still held.
     */
    @Override
    public final void setExtras(Bundle bundle) {
        CompositeApiClient gc0 = (CompositeApiClient) target;
        ReentrantLock reentrantLock = gc0.lock;
        reentrantLock.lock();
        try {
            if (gc0.extras == null) {
                gc0.extras = bundle;
            } else if (bundle != null) {
                gc0.extras.putAll(bundle);
            }
            gc0.firstResult = ConnectionError.SUCCESS;
            CompositeApiClient.checkCompletion(gc0);
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return ((PlaybackSupportFragment) target).p(event);
    }

    /**
     * Only the first suspension after a successful secondResult sets suspending and notifies
     * callbacks. Any other call, whether already suspending or without a successful secondResult,
     * clears the flag, forwards cause and force to the delegate, and sets both results back to
     * null.
     */
    @Override
    public final void handleSuspension(int cause, boolean force) {
        CompositeApiClient gc0 = (CompositeApiClient) target;
        ReentrantLock reentrantLock = gc0.lock;

        reentrantLock.lock();
        try {
            if (!gc0.suspending && (gc0.secondResult != null) && (gc0.secondResult.isSuccess())) {
                gc0.suspending = true;
                gc0.callbacks.onConnectionSuspended(cause);
            } else {
                gc0.suspending = false;
                gc0.delegate.suspend(cause, force);
                gc0.secondResult = null;
                gc0.firstResult = null;
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return ((PlaybackFragment) target).d(event);
    }

    @Override
    public final View getChildAt(int index) {
        return ((androidx.recyclerview.widget.e) target).x(index);
    }

    /**
     * Top padding grows by the type-7 insets when m is true, or when m is null and the rail fits
     * system windows; bottom padding follows the same rule with n. Start padding grows by the
     * leading-side system inset: the right one in RTL, the left one in LTR. For example, RTL with
     * a right inset of 24 and a start padding of 8 gives 32. The += stores the sum back into
     * padding.start.
     */
    @Override
    public final InsetsSnapshot applyInsets(View view, InsetsSnapshot windowInsets, PaddingState padding) {
        NavigationRailView nrv = (NavigationRailView) target;
        Boolean np = nrv.m;
        boolean bool = ((np != null) ? np : nrv.getFitsSystemWindows());

        InsetsImpl insets = windowInsets.impl;
        if (bool) padding.top += insets.getInsets(7).top;

        Boolean np2 = nrv.n;
        boolean bool2 = (np2 != null ? np2 : nrv.getFitsSystemWindows());
        if (bool2)
            padding.bottom += insets.getInsets(7).bottom;

        boolean bool3 = view.getLayoutDirection() == 1;
        int i = windowInsets.systemLeft();
        int j = windowInsets.systemRight();
        view.setPaddingRelative(padding.start += (bool3 ? j : i), padding.top, padding.end, padding.bottom);
        return windowInsets;
    }

    /**
     * The value of G for the view plus its right margin.
     */
    @Override
    public final int getViewEnd(View view) {
        return ((androidx.recyclerview.widget.e) target).G(view)
                + ((ItemLayoutParams) view.getLayoutParams()).rightMargin;
    }

    /**
     * Iterates the live list, so changing the ArrayList during iteration makes next() throw
     * ConcurrentModificationException.
     */
    @Override
    public final Iterator iterator2() {
        return ((ArrayList) target).iterator();
    }

    /**
     * Kinds 16 and 17 run the same rules on two fragment types. With focus inside g's view,
     * FOCUS_UP (33) goes to the speech orb when p is set and to h otherwise. With focus in h,
     * FOCUS_DOWN (130) reads g's view but still returns null. Every other case gives null.
     */
    @Override
    public final View findNextFocus(int direction, View focused) {
        switch (kind) {
            case 16:
                SearchFragment searchFragment = (SearchFragment) target;
                if (searchFragment.g != null && searchFragment.g.getView() != null && searchFragment.g.getView().hasFocus()) {
                    if (direction == 33) {
                        if (searchFragment.p)
                            return searchFragment.h.findViewById(FrameIds.lb_search_bar_speech_orb);
                        return searchFragment.h;
                    }
                } else if (searchFragment.h.hasFocus()) {
                    if (direction == 130) {
                        searchFragment.g.getView();
                        return null;
                    }
                }
                return null;
            case 17:
                SearchSupportFragment searchSupportFragment = (SearchSupportFragment) target;
                if (searchSupportFragment.g != null && searchSupportFragment.g.getView() != null && searchSupportFragment.g.getView().hasFocus()) {
                    if (direction == 33) {
                        if (searchSupportFragment.p)
                            return searchSupportFragment.h.findViewById(FrameIds.lb_search_bar_speech_orb);
                        return searchSupportFragment.h;
                    }
                } else if (searchSupportFragment.h.hasFocus()) {
                    if (direction == 130) {
                        searchSupportFragment.g.getView();
                        return null;
                    }
                }
                return null;
            // FOCUS_UP from anything but the header goes to the header. With focus inside the
            // header, FOCUS_DOWN or the forward side (FOCUS_RIGHT 66 in LTR, FOCUS_LEFT 17 in RTL)
            // goes to content.
            default:
                ProxyDao proxyDao = (ProxyDao) target;
                View v = (View) proxyDao.header;
                if (focused != v && direction == 33) return v;

                int i = (focused.getLayoutDirection() == 1 ? 17 : 66);
                return (((View) proxyDao.header).hasFocus() && (direction == 130 || direction == i) ? (ViewGroup) proxyDao.content : null);
        }
    }

    /**
     * Stores the result, success or not, as firstResult and runs checkCompletion under the same
     * lock as setExtras, so the two never interleave.
     */
    @Override
    public final void setConnectionResult(ConnectionError connecionResult) {
        CompositeApiClient gc0 = (CompositeApiClient) target;
        ReentrantLock reentrantLock = gc0.lock;
        reentrantLock.lock();
        try {
            gc0.firstResult = connecionResult;
            CompositeApiClient.checkCompletion(gc0);
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Locks this wrapper, not the set. Removing a listener that is absent does nothing.
     */
    public synchronized void removeListener(ChangeListener listener) {
        ((LinkedHashSet) target).remove(listener);
    }

    /**
     * Parses the serialized key format, validates it and creates a new key from it. The key data
     * is then built from the handler's type URL, the new key's bytes and its material type. A
     * parse failure becomes GeneralSecurityException, and an IOException while writing becomes
     * RuntimeException.
     */
    public final KeyDataMessage buildKeyData(ByteSequence serializedKey) throws GeneralSecurityException {
        KeyTypeHandler kdata = (KeyTypeHandler) target;
        try {
            KeyFactoryHandle key = kdata.keyFactory();
            NodeProvider k3 = key.parseKeyFormat(serializedKey);
            key.validateKeyFormat(k3);
            k3 = key.createKey(k3);
            BaseWrapper nv = KeyDataMessage.newBuilder();
            String keyType = kdata.keyType();
            nv.copyOnWrite();
            KeyDataMessage.applyTypeUrl((KeyDataMessage) nv.instance, keyType);

            MessageBase keyByte = (MessageBase) k3;
            try {
                // The buffer is sized by serializedSize, so writeTo must fill it exactly.
                int serializedByteSize = ((AbstractMessageDecoder) keyByte).serializedSize(null);
                byte[] bytes = new byte[serializedByteSize];
                CodedOutput cos = new CodedOutput(bytes, serializedByteSize);
                ((AbstractMessageDecoder) keyByte).writeTo(cos);
                // Any gap between position and limit after writing means fewer bytes were written
                // than serializedSize announced.
                if (cos.limit - cos.position != 0) {
                    throw new IllegalStateException("Did not write as much data as expected.");
                }
                final BytesLiteral k3Bytes = new BytesLiteral(bytes);
                nv.copyOnWrite();
                KeyDataMessage.applyValue((KeyDataMessage) nv.instance, k3Bytes);

                MaterialType status = kdata.materialType();
                nv.copyOnWrite();
                KeyDataMessage.applyMaterialType((KeyDataMessage) nv.instance, status);

                return (KeyDataMessage) nv.build();
            } catch (IOException e) {
                throw new RuntimeException(keyByte.serializingExceptionMessage("ByteString"), e);
            }
        } catch (ProtoParseException e) {
            throw new GeneralSecurityException("Unexpected proto", e);
        }
    }

    /**
     * With a pre-layout corner that differs from the post-layout one, the holder moves from there.
     * With no pre-layout info, or an unchanged corner, it is reset, set to alpha 0 and queued in
     * pendingAdditions. postLayoutInfo must be non-null whenever preLayoutInfo is, or reading its
     * left throws.
     */
    public final void animateAppearance(RecyclerView.ViewHolder holder, ItemBounds preLayoutInfo, ItemBounds postLayoutInfo) {
        RecyclerView rv = (RecyclerView) target;
        holder.setIsRecyclable(false);
        Object obj = rv.R;

        boolean bool = false;
        if (preLayoutInfo != null) {
            ItemChangeAnimator uk = (ItemChangeAnimator) obj;
            int left = preLayoutInfo.left;
            int top = preLayoutInfo.top;
            int newLeft = postLayoutInfo.left;
            int newTop = postLayoutInfo.top;
            if (!(left == newLeft && top == newTop)) {
                bool = uk.animateMove(holder, left, top, newLeft, newTop);
            } else {
                uk.resetAnimation(holder);
                View v = holder.itemView;
                v.setAlpha(0.0f);
                uk.pendingAdditions.add(holder);
                bool = true;
            }
        } else {
            ItemChangeAnimator uk = (ItemChangeAnimator) obj;
            uk.resetAnimation(holder);
            View v = holder.itemView;
            v.setAlpha(0.0f);
            uk.pendingAdditions.add(holder);
            bool = true;
        }
        if (bool) {
            rv.Z();
        }
    }

    /**
     * Kind 14 gets a DigestCache built with 1000 for computeDigest, and kind 24 keeps a null
     * target. Every other kind gets an empty LinkedHashSet, as removeListener expects.
     */
    public DispatchWrapperLibraryPart(int t) {
        kind = t;
        switch (kind) {
            case 14:
                target = new DigestCache(1000);
                break;
            case 24:
                break; // target stays null
            default:
                target = new LinkedHashSet<>();
                break;
        }
    }

    /**
     * The cache is read under its lock; on a miss, the SHA-256 digest is hex-encoded outside the
     * lock and then stored under it again. Two threads missing at once both compute, and the later
     * put wins. If a caught exception leaves digest null, null is stored and returned, and the
     * next call for that key computes again.
     */
    public String computeDigest(DigestKey input) {
        String digest;
        synchronized ((DigestCache) target) {
            digest = (String) (((DigestCache) target).entries.get(input));
        }
        if (digest == null) {
            MessageDigest md;
            try {
                md = MessageDigest.getInstance("SHA-256");
                input.updateDigest(md);
                digest = CharTables.toHex(md.digest());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            synchronized ((DigestCache) target) {
                ((DigestCache) target).put(input, digest);
            }
        }
        return digest;
    }

    /**
     * Only a null token is refused. The target of kind 18 is what ProtectedBytes.copyOf returns
     * for the bytes.
     */
    public static DispatchWrapperLibraryPart fromSecretKey(byte[] secretKeyBytes, KeyAccessToken secretKeyAccess) {
        if (secretKeyAccess == null) {
            throw new NullPointerException("SecretKeyAccess required");
        }
        return new DispatchWrapperLibraryPart(18, ProtectedBytes.copyOf(secretKeyBytes));
    }

    /**
     * cls must be a key of the handler's primitiveFactories or be Void. Otherwise
     * IllegalArgumentException names both, and no wrapper is made.
     */
    public DispatchWrapperLibraryPart(KeyTypeHandler km, Class cls) {
        kind = 0;
        if (!((Map) km.primitiveFactories).keySet().contains(cls) && !Void.class.equals(cls)) {
            throw new IllegalArgumentException(
                    "Given internalKeyMananger "
                            + km.toString()
                            + " does not support primitive class "
                            + cls.getName());
        }
        target = km;
    }
}
