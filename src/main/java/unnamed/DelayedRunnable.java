package unnamed;

import com.galvilix.player.Activities.EpgCategoryActivity;

/**
 * Delayed task, chosen by kind. Kind 24 retries the TV guide lists once the catalogue has been
 * loaded: EpgCategoryActivity.populateLists posts it every 500 ms until then.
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
        switch (kind) {
            case 24:
                ((EpgCategoryActivity) target).populateLists();
                break;
            default:
                break;
        }
    }
}
