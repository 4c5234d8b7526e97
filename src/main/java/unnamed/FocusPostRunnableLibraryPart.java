/*
 * A single Runnable picks its work from the action number set at construction and casts the stored
 * target to the type that branch expects, so every post site must pair a number with a matching
 * object. Most branches hand the target to one call. Three branches carry real logic: recreating
 * an activity on older platform levels, loading an emoji font and building its metadata with the
 * callback guarded by a lock, and sending pause and stop events when no activity is resumed or
 * started. Any number without its own case ends at the image completion callback.
 */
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

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.firebase.installations.FirebaseInstallations;
import com.galvilix.player.fetch.fetch2.fetch.FetchImpl;
import com.galvilix.player.fetch.fetch2.helper.PriorityListProcessorImpl;

import de.blinkt.openvpn.core.OpenVpnManagementThread;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

/**
 * The library-internal actions that R8 merged into FocusPostRunnable: androidx's activity
 * recreation, lifecycle's process owner and emoji2's font loading, ExoPlayer's codec, time bar,
 * download, HLS, SmoothStreaming, spherical view and control view posts, Firebase Installations,
 * Fetch2's internals, OpenVPN's management thread, the disk-cache and flag tasks, and the
 * holder, handler-thread and ImageLoadCallback posts that no app code constructs. The real
 * library jars serve these, so this file is kept out of the build; the app's actions stay in
 * FocusPostRunnable.
 */
public final class FocusPostRunnableLibraryPart implements Runnable {
    /**
     * Selects the switch branch in run; a target of the wrong type for its number fails with a
     * ClassCastException only when run is called.
     */
    public final int action;
    public final Object target;

    public FocusPostRunnableLibraryPart(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    /**
     * Fixes the action at 29, which has no case of its own and therefore reaches the default
     * branch.
     */
    public FocusPostRunnableLibraryPart(ImageLoadCallback imageLoadCallback, String str) {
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
                if (activity.isFinishing()) {
                    return;
                }
                int sdk = Build.VERSION.SDK_INT;
                // From API 28 on, a plain recreate is used, so the reflective path below only ever
                // runs on older levels.
                if (sdk >= 28) {
                    activity.recreate();
                    return;
                }
                // Before API 28 the relaunch is driven through the activity thread by reflection when possible
                boolean relaunchViaThread = sdk == 26 || sdk == 27;
                Method relaunchMethod = ActivityRecreator.requestRelaunchMethod;
                // Every reflective route needs a stop method, and API 26 and 27 also need the
                // relaunch method; if any needed piece is missing, control drops to the plain
                // recreate at the end. Example: API 27 with a null relaunch method fails the first
                // test and goes straight to recreate.
                if ((!relaunchViaThread || relaunchMethod != null)
                        && (ActivityRecreator.stopActivityMethod != null || ActivityRecreator.stopActivityFallbackMethod != null)) {
                    try {
                        Object token = ActivityRecreator.tokenField.get(activity);
                        if (token != null) {
                            Object activityThread = ActivityRecreator.mainThreadField.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                // The watcher is registered before the relaunch so it sees the
                                // lifecycle callbacks of this same activity; the first step is
                                // queued behind the current message with the activity's token.
                                RecreationWatcher watcher = new RecreationWatcher(activity);
                                application.registerActivityLifecycleCallbacks(watcher);
                                Handler handler = ActivityRecreator.mainHandler;
                                handler.post(new RecreationStep(watcher, token, 1, false));
                                try {
                                    if (relaunchViaThread) {
                                        relaunchMethod.invoke(activityThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // Queued in finally so the second step, which receives the
                                    // application and the watcher, is posted whether or not the
                                    // relaunch throws.
                                    handler.post(new RecreationStep(application, watcher, 2, false));
                                }
                                return;
                            }
                        }
                    } catch (Throwable ignored) {
                        // fall back to a plain recreate below
                    }
                }
                // Reached when reflection pieces are missing, the token or activity thread is
                // null, or the reflective calls threw.
                activity.recreate();
                return;
            case 1:
                ((MediaCodec) obj).start();
                return;
            case 4:
                PendingActionHolder pendingActionHolder = (PendingActionHolder) obj;
                // The stored action runs once and is then cleared, so posting the same holder
                // again does nothing until a new action is set.
                Runnable runnable = pendingActionHolder.pendingAction;
                if (runnable != null) {
                    runnable.run();
                    pendingActionHolder.pendingAction = null;
                    return;
                }
                return;
            case 5:
                DeferredTask.runDeferred((DeferredTask) obj);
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
                // The callback is checked under the same lock that later guards calling it; a null
                // callback means nobody waits, so the font is not fetched at all.
                synchronized (fontLoaderState.lock) {
                    if (fontLoaderState.callback == null) {
                        return;
                    }
                }
                try {
                    FontResult fontResult = fontLoaderState.fetchFont();
                    int resultCode = fontResult.resultCode;
                    if (resultCode == 2) {
                        synchronized (fontLoaderState.lock) {
                        }
                    }
                    // Any result code other than 0 becomes an exception, which the outer catch
                    // reports through onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        // Each Trace.beginSection is paired with an endSection in a finally, so
                        // the nested sections close even when building the typeface or metadata
                        // fails.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = fontLoaderState.context;
                        Typeface typeface = TypefaceFactory.instance.createTypeface(context, new FontResult[]{fontResult}, 0);
                        MappedByteBuffer buffer = FontResultCallback.mapFile(fontLoaderState.context, fontResult.uri);
                        // The metadata needs both the typeface and the mapped font file; either
                        // one missing is reported as a failure.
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
                    // The callback is read again under the lock, so a callback cleared during the
                    // load is not called; cleanUp runs after both success and failure.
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
            case 20:
                OpenVpnManagementThread.a((OpenVpnManagementThread) obj);
                return;
            case 22:
                PriorityListProcessorImpl.u((PriorityListProcessorImpl) obj);
                return;
            case 23:
                AppLifecycleOwner appLifecycleOwner = (AppLifecycleOwner) obj;
                // With no activity resumed, ON_PAUSE goes to the registry and dispatchPending is
                // recorded. ON_STOP follows only when no activity is started either and a pause
                // was recorded here or earlier; firstStart is then set. Example: resumed 0 and
                // started 1 gives pause only, while resumed 0 and started 0 gives pause then stop.
                int resumedCount = appLifecycleOwner.resumedCount;
                androidx.lifecycle.a registry = appLifecycleOwner.registry;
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
            case 26:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) obj);
                return;
            case 27:
                SsMediaSource.a((SsMediaSource) obj);
                return;
            case 28:
                StyledPlayerControlView.a((StyledPlayerControlView) obj);
                return;
            // Action 29 from the second constructor and any other unlisted number end here, so
            // such a target must be an ImageLoadCallback.
            default:
                ((ImageLoadCallback) obj).onComplete();
                return;
        }
    }
}
