package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galvilix.player.Activities.DownloadedMoviesActivity;
import com.galvilix.player.Fragments.LatestMoviesFragment;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Func;

/**
 * The answer to a movie download enqueued from the latest movies page: index 0 is the success
 * path (a toast, then the downloads of movies open), any other index the error path.
 */
public final class DownloadCallback implements Func<Object> {
    public final LatestMoviesFragment fragment;
    public final int index;

    public DownloadCallback(LatestMoviesFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void call(Object result) {
        // The answer can arrive after the fragment is detached. requireContext would throw then,
        // so nothing at all is done.
        if (!fragment.isAdded()) {
            return;
        }
        // The spinner is hidden on both paths, before the index is checked.
        fragment.progressBar.setVisibility(View.GONE);
        if (index == 0) {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.msg_downloading), Toast.LENGTH_SHORT).show();
            fragment.startActivity(new Intent(fragment.requireContext(), DownloadedMoviesActivity.class));
        } else {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
