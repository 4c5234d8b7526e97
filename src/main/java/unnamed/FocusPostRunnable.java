package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.firebase.installations.FirebaseInstallations;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.CustomPlayerUI.CustomStyledPlayerView;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.PlayerVlcSky.CustomStyledPlayerViewSky;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.fetch.FetchImpl;
import com.galvilix.player.fetch.fetch2.helper.PriorityListProcessorImpl;

import de.blinkt.openvpn.core.OpenVpnManagementThread;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

/**
 * Posts one of many unrelated actions chosen by the action code; target must be of the type that
 * the matching case casts it to.
 */
public final class FocusPostRunnable implements Runnable {
    public final int action;
    public final Object target;

    public FocusPostRunnable(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    /**
     * The string argument is ignored; this constructor always selects the ImageLoadCallback
     * completion case.
     */
    public FocusPostRunnable(ImageLoadCallback imageLoadCallback, String str) {
        this.action = 29;
        this.target = imageLoadCallback;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                Activity activity = (Activity) obj;
                // A finishing activity is not recreated.
                if (activity.isFinishing()) {
                    return;
                }
                int sdk = Build.VERSION.SDK_INT;
                // From API 28 the platform recreate is used directly.
                if (sdk >= 28) {
                    activity.recreate();
                    return;
                }
                // Before API 28 the relaunch is driven through the activity thread by reflection when possible
                boolean relaunchViaThread = sdk == 26 || sdk == 27;
                Method relaunchMethod = ActivityRecreator.requestRelaunchMethod;
                if ((!relaunchViaThread || relaunchMethod != null)
                        && (ActivityRecreator.stopActivityMethod != null || ActivityRecreator.stopActivityFallbackMethod != null)) {
                    try {
                        Object token = ActivityRecreator.tokenField.get(activity);
                        if (token != null) {
                            Object activityThread = ActivityRecreator.mainThreadField.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                RecreationWatcher watcher = new RecreationWatcher(activity);
                                // The watcher is registered before the relaunch, and the finally
                                // block always posts the cleanup step, even if invoke throws.
                                application.registerActivityLifecycleCallbacks(watcher);
                                Handler handler = ActivityRecreator.mainHandler;
                                handler.post(new RecreationStep(watcher, token, 1, false));
                                try {
                                    if (relaunchViaThread) {
                                        // Arguments are passed positionally to the reflected
                                        // method; the array length and order must match what that
                                        // method takes.
                                        relaunchMethod.invoke(activityThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    handler.post(new RecreationStep(application, watcher, 2, false));
                                }
                                return;
                            }
                        }
                    } catch (Throwable ignored) {
                        // fall back to a plain recreate below
                    }
                }
                activity.recreate();
                return;
            case 1:
                ((MediaCodec) obj).start();
                return;
            case 2:
                ChannelLiveActivity channelLiveActivity = (ChannelLiveActivity) obj;
                if (channelLiveActivity.controllerOverlayActive) {
                    channelLiveActivity.hideAudioSyncOverlay();
                    return;
                }
                return;
            case 3:
                // The live player's delayed retry after a source error (ChannelLivePlayerListener).
                ChannelLiveActivity retryingActivity = (ChannelLiveActivity) obj;
                SimpleExoPlayer simpleExoPlayer = ChannelLiveActivity.player;
                if (simpleExoPlayer != null) {
                    try {
                        // The retry count grows before prepare(), so a failed prepare still counts
                        // as an attempt.
                        retryingActivity.retryCount++;
                        simpleExoPlayer.prepare();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 4:
                PendingActionHolder pendingActionHolder = (PendingActionHolder) obj;
                Runnable runnable = pendingActionHolder.pendingAction;
                if (runnable != null) {
                    runnable.run();
                    // The field is cleared only after the action returns; if run() throws, the
                    // action remains set.
                    pendingActionHolder.pendingAction = null;
                    return;
                }
                return;
            case 5:
                DeferredTask.runDeferred((DeferredTask) obj);
                return;
            case 6:
                CustomStyledPlayerView customStyledPlayerView = (CustomStyledPlayerView) obj;
                customStyledPlayerView.setCustomErrorMessage(null);
                customStyledPlayerView.errorTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                customStyledPlayerView.setHighlight(false);
                return;
            case 7:
                CustomStyledPlayerViewSky customStyledPlayerViewSky = (CustomStyledPlayerViewSky) obj;
                customStyledPlayerViewSky.setCustomErrorMessage(null);
                customStyledPlayerViewSky.errorTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                customStyledPlayerViewSky.setHighlight(false);
                return;
            case 8:
                DefaultTimeBar.b((DefaultTimeBar) obj);
                return;
            case 9:
                DownloadHelper.f((DownloadHelper) obj);
                return;
            case 10:
                ((TouchFocusHolder) obj).view.setFocusableInTouchMode(false);
                return;
            case 11:
                FetchImpl.l((FetchImpl) obj);
                return;
            case 12:
                FetchImpl.c((ResultCallback3) obj);
                return;
            case 13:
                FirebaseInstallations.d((FirebaseInstallations) obj);
                return;
            case 14:
                FontLoaderState fontLoaderState = (FontLoaderState) obj;
                // The callback is checked under the lock, then the font is fetched outside it so
                // the lock is not held during I/O.
                synchronized (fontLoaderState.lock) {
                    if (fontLoaderState.callback == null) {
                        return;
                    }
                }
                try {
                    FontResult fontResult = fontLoaderState.fetchFont();
                    int resultCode = fontResult.resultCode;
                    // The empty synchronized block only acquires and releases the lock; code 2
                    // still reaches the throw below, because only 0 passes.
                    if (resultCode == 2) {
                        synchronized (fontLoaderState.lock) {
                        }
                    }
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = fontLoaderState.context;
                        Typeface typeface = TypefaceFactory.instance.createTypeface(context, new FontResult[]{fontResult}, 0);
                        MappedByteBuffer buffer = FontResultCallback.mapFile(fontLoaderState.context, fontResult.uri);
                        // A null buffer or typeface counts as failure and is reported through
                        // onFailed.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new MetadataRepo(typeface, FileSizeUtils.readMetadata(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock, because it may have been cleared
                    // while the font was loading.
                    synchronized (fontLoaderState.lock) {
                        ColorUtils colorUtils = fontLoaderState.callback;
                        if (colorUtils != null) {
                            colorUtils.onLoaded(metadataRepo);
                        }
                    }
                    fontLoaderState.cleanUp();
                } catch (Throwable th) {
                    synchronized (fontLoaderState.lock) {
                        ColorUtils colorUtils2 = fontLoaderState.callback;
                        if (colorUtils2 != null) {
                            colorUtils2.onFailed(th);
                        }
                    }
                    fontLoaderState.cleanUp();
                }
                return;
            case 15:
                ((HlsSampleStreamWrapper.Callback) obj).onPrepared();
                return;
            case 16:
                ((ScrollView) obj).fullScroll(130);
                return;
            case 17:
                ((ValueResetTask) obj).owner.valueField.setValue("0");
                return;
            case 18:
                SearchTextWatcher3 searchTextWatcher3 = (SearchTextWatcher3) obj;
                MovieStreamActivity movieStreamActivity = searchTextWatcher3.activity;
                movieStreamActivity.streamAdapter.update(movieStreamActivity.buildQuery(movieStreamActivity.currentCategoryId));
                return;
            case 19:
                ((Button) obj).requestFocus();
                return;
            case 20:
                OpenVpnManagementThread.a((OpenVpnManagementThread) obj);
                return;
            case 21:
                PlayerActivity playerActivity = (PlayerActivity) obj;
                if (playerActivity.overlayActive) {
                    playerActivity.hideAudioSyncOverlay();
                    return;
                }
                return;
            case 22:
                PriorityListProcessorImpl.u((PriorityListProcessorImpl) obj);
                return;
            case 23:
                AppLifecycleOwner appLifecycleOwner = (AppLifecycleOwner) obj;
                int resumedCount = appLifecycleOwner.resumedCount;
                androidx.lifecycle.a registry = appLifecycleOwner.registry;
                // Pause is sent only when no activity is resumed; stop additionally needs no
                // started activity and an earlier pause.
                if (resumedCount == 0) {
                    appLifecycleOwner.dispatchPending = true;
                    registry.e(LifecycleEvent.ON_PAUSE);
                }
                if (appLifecycleOwner.startedCount == 0 && appLifecycleOwner.dispatchPending) {
                    registry.e(LifecycleEvent.ON_STOP);
                    appLifecycleOwner.firstStart = true;
                    return;
                }
                return;
            case 24:
                ((HandlerThread) obj).quit();
                return;
            case 25:
                SeasonActivity seasonActivity = (SeasonActivity) obj;
                if (seasonActivity.heroScroll == null || seasonActivity.seasonRecycler == null) {
                    return;
                }
                View view = seasonActivity.seasonRecycler;
                // Offsets are summed up the parent chain until the view with id heroScroll is
                // reached, so the total is relative to that container.
                int offset = 0;
                // sum the view's top offsets up to the scroll container
                while (view != null && view.getId() != R.id.heroScroll) {
                    offset += view.getTop();
                    ViewParent parent = view.getParent();
                    view = parent instanceof View ? (View) parent : null;
                }
                // 16dp converted to pixels; at density 2.0 that is 32px, so an offset of 500
                // scrolls to 468.
                int margin = (int) (seasonActivity.getResources().getDisplayMetrics().density * 16.0f);
                NestedScrollView nestedScrollView = seasonActivity.heroScroll;
                // Clamped at 0 so a child near the top never asks for a negative scroll.
                int max = Math.max(0, offset - margin);
                // The scroll is given as a delta from the current position; X is brought back to
                // 0.
                nestedScrollView.u(0 - nestedScrollView.getScrollX(), max - nestedScrollView.getScrollY(), false);
                return;
            case 26:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) obj);
                return;
            case 27:
                SsMediaSource.a((SsMediaSource) obj);
                return;
            case 28:
                StyledPlayerControlView.a((StyledPlayerControlView) obj);
                return;
            default:
                ((ImageLoadCallback) obj).onComplete();
                return;
        }
    }
}
