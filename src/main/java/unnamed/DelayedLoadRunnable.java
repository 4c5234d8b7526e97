package unnamed;

import com.galvilix.player.Activities.SeriesCategoryActivity;

/**
 * The series screen's deferred load: while the series are still being downloaded loadStreams
 * shows a loading text and posts this every 500 ms with the same arguments; once they are there
 * loadStreams hides the text and loads the category.
 */
public final class DelayedLoadRunnable implements Runnable {
    public final SeriesCategoryActivity activity;
    public final int categoryId;
    public final boolean isAllContents;

    public DelayedLoadRunnable(SeriesCategoryActivity activity, int categoryId, boolean isAllContents) {
        this.activity = activity;
        this.categoryId = categoryId;
        this.isAllContents = isAllContents;
    }

    @Override
    public void run() {
        // A retry that is still queued after the user leaves does nothing, so a closing screen is
        // never loaded again.
        if (activity.isFinishing()) {
            return;
        }
        activity.loadStreams(categoryId, isAllContents);
    }
}
