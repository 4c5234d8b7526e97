/*
 * Counts resumed activities and exposes one lifecycle registry for the whole process through
 * getLifecycle, using the shared singleton instance.
 */
package unnamed;

import android.os.Handler;

public final class AppLifecycleOwner implements VD {
    public static final AppLifecycleOwner instance = new AppLifecycleOwner();
    public Handler handler;
    public int startedCount = 0;
    public int resumedCount = 0;
    public boolean dispatchPending = true;
    public boolean firstStart = true;
    public final androidx.lifecycle.a registry = new androidx.lifecycle.a(this);
    public final FocusPostRunnable delayedPauseRunnable = new FocusPostRunnable(23, this);
    public final SubtitleCallback initializationRunnable = new SubtitleCallback(13, this);

    public final void activityResumed() {
        int i = this.resumedCount + 1;
        this.resumedCount = i;
        // Only the zero-to-one transition acts. While dispatchPending is set, it sends ON_RESUME
        // once and clears the flag. After that, it instead cancels delayedPauseRunnable if that
        // runnable is still queued on the handler.
        if (i == 1) {
            if (this.dispatchPending) {
                this.registry.e(JD.ON_RESUME);
                this.dispatchPending = false;
            } else {
                Handler handler = this.handler;
                handler.removeCallbacks(this.delayedPauseRunnable);
            }
        }
    }

    @Override // unnamed.VD
    public final MD getLifecycle() {
        return this.registry;
    }
}
