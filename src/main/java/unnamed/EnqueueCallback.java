package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galvilix.player.Activities.DownloadedMoviesActivity;
import com.galvilix.player.Activities.MovieDetailActivity;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Func;

/**
 * The answer to a movie download enqueued from the details screen: index 0 is the success path
 * (a toast, then the downloads of movies open), any other index the error path.
 */
public final class EnqueueCallback implements Func<Object> {
    /**
     * The details screen that owns the spinner; both toasts and the downloads screen are started
     * from it.
     */
    public final MovieDetailActivity activity;
    public final int index;

    public EnqueueCallback(MovieDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void call(Object result) {
        // The spinner shown while enqueueing is hidden on both paths.
        activity.progressBar.setVisibility(View.GONE);
        // Only index 0 counts as success. The result object is never read, so the index alone
        // picks the path.
        if (index == 0) {
            Toast.makeText(activity, activity.getString(R.string.msg_downloading), Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, DownloadedMoviesActivity.class));
        } else {
            Toast.makeText(activity, activity.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
