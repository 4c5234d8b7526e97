package unnamed;

import com.galvilix.player.Activities.SplashActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Follow-up step run after a piece of background or network work, chosen by kind. Kind 3 is the
 * splash batch loader of low-memory and TV devices: when one batch of requests has finished it
 * starts the next batch, and after the last batch it runs the completion.
 */
public final class HttpErrorTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object items;
    public final int index;
    public final Runnable onComplete;

    /**
     * index is the batch that has just finished. kind is stored, but run treats every kind as 3.
     */
    public HttpErrorTask(SplashActivity activity, ArrayList<List<String[]>> batches, int index, Runnable onComplete, int kind) {
        this.kind = kind;
        this.target = activity;
        this.items = batches;
        this.index = index;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
            default: {
                SplashActivity activity = (SplashActivity) target;
                ArrayList<List<String[]>> batches = (ArrayList<List<String[]>>) items;
                int next = index + 1;
                // For example, with 3 batches, finishing index 2 gives next = 3, which is not
                // below 3, so the completion runs. A finishing activity skips the remaining
                // batches but still runs onComplete.
                if (next < batches.size() && !activity.isFinishing()) {
                    // Each task carries the next index and the same onComplete, so the batches run
                    // one after another.
                    activity.loadRequestsInParallel(batches.get(next), new HttpErrorTask(activity, batches, next, onComplete, 3));
                } else {
                    onComplete.run();
                }
            }
        }
    }
}
