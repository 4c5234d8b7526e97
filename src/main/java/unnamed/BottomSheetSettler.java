/*
 * Defers a bottom-sheet state change to the next animation frame of the view that behavior.R
 * yields. scheduleSettle records the requested state and posts settleRunnable only while
 * settlePending is clear, so a burst of calls queues a single run.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.WeakHashMap;

public final class BottomSheetSettler {
    public final BottomSheetBehavior behavior;
    public final DelayedRunnable settleRunnable;
    public boolean settlePending;
    public int targetState;

    public BottomSheetSettler(BottomSheetBehavior behavior) {
        this.behavior = behavior;
        this.settleRunnable = new DelayedRunnable(3, this);
    }

    /**
     * Does nothing when behavior.R is null or yields null. While settlePending is true, later
     * calls only overwrite targetState and do not post again.
     */
    public final void scheduleSettle(int i) {
        if (this.behavior.R != null) {
            if (this.behavior.R.get() != null) {
                this.targetState = i;
                if (!this.settlePending) {
                    View view = (View) this.behavior.R.get();
                    DelayedRunnable delayedRunnable = this.settleRunnable;
                    WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
                    view.postOnAnimation(delayedRunnable);
                    this.settlePending = true;
                }
            }
        }
    }
}
