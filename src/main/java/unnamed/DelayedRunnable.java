package unnamed;

import com.galvilix.player.Activities.EpgCategoryActivity;

/**
 * Delayed task, chosen by kind. Kind 24 retries the TV guide lists once the catalogue has been
 * loaded: EpgCategoryActivity.populateLists posts it every 500 ms until then. Kinds 19 and 20 end
 * the double-tap window of DoubleTapGestureListener.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // target must match the kind: DoubleTapGestureListener for 19 and 20, EpgCategoryActivity
        // for 24.
        switch (kind) {
            case 19:
            case 20:
                // The double-tap window of the player's (19) or live player's (20) view has
                // passed: the next tap is a single tap again.
                ((DoubleTapGestureListener) target).doubleTapPending = false;
                break;
            case 24:
                ((EpgCategoryActivity) target).populateLists();
                break;
            default:
                break;
        }
    }
}
