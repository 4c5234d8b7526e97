package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The library-internal kinds of the R8-merged class TaskDispatcher: ExoPlayer's audio, DRM, media
 * source and video event dispatches, the Remote Config listener call, EmojiCompat's font-provider
 * load and the Crashlytics task call. The real library jars serve these, so this file is kept out
 * of the build; the app's kinds (the EPG jobs, the OpenSubtitles download and the splash requests)
 * stay in TaskDispatcher.
 */
public final class TaskDispatcherLibraryPart implements Runnable {

    /**
     * Picks the case in run(). Any value without a case of its own runs the default, the video
     * decoder dispatch.
     */
    public final int kind;

    public final Object target;

    public final Object arg1;

    public final Object arg2;

    /**
     * The kind is the third argument, between arg1 and arg2, and the target comes first.
     */
    public TaskDispatcherLibraryPart(Object obj, Object obj2, int i, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Kinds 0, 4, 11 and the default forward to the player library's event dispatchers
                // with the two arguments unchanged.
                final AudioRendererEventListener.EventDispatcher eventDispatcher =
                        (AudioRendererEventListener.EventDispatcher) target;
                AudioRendererEventListener.EventDispatcher.d(eventDispatcher, (Format) this.arg1,
                        (DecoderReuseEvaluation) this.arg2);
            }
            break;
            // arg1 must be a String and arg2 a ConfigContainer. A wrong type fails when the task
            // runs, not when it is built.
            case 3: {
                final ConfigListener listener = (ConfigListener) target;
                final String s2 = (String) this.arg1;
                final ConfigContainer configContainer = (ConfigContainer) this.arg2;
                ConfigGetParameterHandler.a(listener, s2, configContainer);
            }
            break;
            case 4: {
                final DrmSessionEventListener.EventDispatcher eventDispatcher2 =
                        (DrmSessionEventListener.EventDispatcher) target;
                DrmSessionEventListener.EventDispatcher.e(eventDispatcher2, (DrmSessionEventListener) this.arg1,
                        (Exception) this.arg2);
            }
            break;
            case 5: {
                // arg1 receives the single outcome. On any failure the executor is shut down here;
                // on success the shutdown is left to ExecutorShutdownCallback.
                final EpgManager epgManager = (EpgManager) this.target;
                final MetadataLoadCallback loaderCallback = (MetadataLoadCallback) this.arg1;
                final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.arg2;
                try {
                    final FontRequestHolder fontRequestHolder = FontProviderLoader.fetchProvider(epgManager.context);
                    // A missing provider is thrown only so that it reaches the same catch as every
                    // other failure.
                    if (fontRequestHolder == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    final Object core = fontRequestHolder.core;
                    final FontLoaderState fontLoaderState = (FontLoaderState) core;
                    // The executor is assigned under the loader's lock so the loader sees it
                    // before load starts.
                    synchronized (fontLoaderState.lock) {
                        fontLoaderState.executor = threadPoolExecutor;
                    }
                    ((FontLoaderCore) fontRequestHolder.core).load(new ExecutorShutdownCallback(loaderCallback, threadPoolExecutor));
                } catch (Throwable t) {
                    loaderCallback.onFailure(t);
                    // The executor is stopped only after the callback has been told of the
                    // failure.
                    threadPoolExecutor.shutdown();
                }
            }
            break;
            case 11: {
                final MediaSourceEventListener.EventDispatcher eventDispatcher3 =
                        (MediaSourceEventListener.EventDispatcher) target;
                MediaSourceEventListener.EventDispatcher.e(eventDispatcher3, (MediaSourceEventListener) this.arg1,
                        (MediaLoadData) this.arg2);
            }
            break;
            // Utils.e takes the callable, the executor and the completion in the same order as
            // target, arg1 and arg2.
            case 14: {
                final Callable callable = (Callable) this.target;
                final Executor executor = (Executor) this.arg1;
                final TaskCompletion taskCompletion = (TaskCompletion) this.arg2;
                Utils.e(callable, executor, taskCompletion);
            }
            break;
            // A wrong kind also lands here and then fails with ClassCastException on target.
            default: {
                final VideoRendererEventListener.EventDispatcher eventDispatcher4 =
                        (VideoRendererEventListener.EventDispatcher) target;
                VideoRendererEventListener.EventDispatcher.i(eventDispatcher4, (Format) this.arg1,
                        (DecoderReuseEvaluation) this.arg2);
            }
            break;
        }
    }
}
