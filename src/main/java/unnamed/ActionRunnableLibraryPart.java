/*
 * Runs one deferred action chosen by an integer mode, pairing a receiver (target) with a single
 * argument. run() switches on mode, casts both fields to the types that mode expects and makes one
 * call; a mode with no case does nothing. Mode 0 runs a wrapped Runnable and then releases a
 * holder, while every other mode hands both objects to a library callback or static helper. Each
 * mode must be built with objects of the matching types, or the casts in run() throw
 * ClassCastException.
 */
package unnamed;

import android.app.job.JobParameters;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;

import androidx.activity.ComponentActivity;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.galvilix.player.fetch.fetch2.fetch.FetchHandlerImpl;

import java.io.IOException;

/**
 * The library-internal modes of the R8-merged class ActionRunnable: a releasing wrapper, ExoPlayer's
 * audio, video, download-helper, network-type and spherical-view callbacks, androidx activity's
 * back-invoker observer, Fetch's download callback, the datatransport job finish and a font
 * callback. The real library jars serve these, so this file is kept out of the build; the app's
 * modes (EPG, VPN, proxy test, movie search, splash errors, subtitle toast) stay in ActionRunnable.
 */
public final class ActionRunnableLibraryPart implements Runnable {
    /**
     * Selects the branch in run(); values with no case, such as 5 to 8, make run() return without
     * doing anything.
     */
    public final int mode;
    /**
     * Receiver of the call, whose expected type depends on mode; for mode 0 it is a
     * ReleasableHolder.
     */
    public final Object target;
    /**
     * The one value passed along; for mode 0 it is the Runnable to execute.
     */
    public final Object argument;

    /**
     * Stores the values as given without checking that they fit the mode, so a mismatch only shows
     * when run() casts them.
     */
    public ActionRunnableLibraryPart(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:

                // Both casts happen before the try block, so a wrong type throws before anything
                // runs and nothing is released.
                Runnable runnable = (Runnable) this.argument;
                ReleasableHolder releasableHolder = (ReleasableHolder) this.target;
                // getClass() throws NullPointerException here when the holder is null, before the
                // wrapped runnable runs.
                releasableHolder.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    // release() runs whether the wrapped runnable returns or throws, so the holder
                    // is released once per run(); an exception still propagates after it.
                    releasableHolder.release();
                }
            case 1:
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) this.target, (String) this.argument);
                return;
            case 2:
                ComponentActivity._access$addObserverForBackInvoker((ComponentActivity) this.target, (androidx.activity.a) this.argument);
                return;
            case 3:
                DownloadHelper.a((DownloadHelper) this.target, (IOException) this.argument);
                return;
            case 4:
                DownloadHelper.e((DownloadHelper) this.target, (DownloadHelper.Callback) this.argument);
                return;
            case 9:
                FetchHandlerImpl.u((DownloadInfo) this.target, (DownloadCallback) this.argument);
                return;
            // Reports the job as finished with false as the reschedule flag, so the job scheduler
            // is not asked to run it again.
            case 12:
                int i5 = JobInfoSchedulerService.c;
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
                return;
            case 15:
                NetworkTypeObserver.a((NetworkTypeObserver) this.target, (NetworkTypeObserver.Listener) this.argument);
                return;
            // Delivers the Typeface held in argument to the callback held in target.
            case 18:
                ((FontResultCallback) this.target).onFontLoaded((Typeface) this.argument);
                return;
            case 19:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.target, (SurfaceTexture) this.argument);
                return;
            // Modes 24 to 26 share the video dispatcher as target and differ only in argument
            // type: VideoSize, String or Exception.
            case 24:
                VideoRendererEventListener.EventDispatcher.f((VideoRendererEventListener.EventDispatcher) this.target, (VideoSize) this.argument);
                return;
            case 25:
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) this.target, (String) this.argument);
                return;
            case 26:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) this.target, (Exception) this.argument);
                return;
        }
    }
}
