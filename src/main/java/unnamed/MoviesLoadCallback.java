package unnamed;

import android.widget.Toast;

import com.galvilix.player.Fragments.LatestMoviesFragment;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Download;
import com.galvilix.player.fetch.fetch2.Func;
import com.galvilix.player.fetch.fetch2.Status;

import java.util.List;

/**
 * The list of downloads that LatestMoviesFragment.loadDownloads asked for. With download true the
 * download question is shown next. Otherwise the movie plays, unless a download of this app is
 * still queued or running: an account with a single connection cannot stream and download at
 * once. kind is 0 when the download manager was just built and 1 when it existed.
 */
public final class MoviesLoadCallback implements Func<List<Download>> {
    public final LatestMoviesFragment fragment;
    public final boolean download;
    public final int kind;

    public MoviesLoadCallback(LatestMoviesFragment fragment, boolean download, int kind) {
        this.fragment = fragment;
        this.download = download;
        this.kind = kind;
    }

    @Override
    public void call(List<Download> downloads) {
        // The list can arrive after the fragment is detached. getString and requireContext would
        // then throw.
        if (!fragment.isAdded()) {
            return;
        }
        if (download) {
            // The download question does not depend on the list.
            LatestMoviesFragment.showDownloadLimitDialog(fragment);
            return;
        }
        for (Download item : downloads) {
            if ((item.getStatus() == Status.QUEUED || item.getStatus() == Status.DOWNLOADING)
                    && item.getFile() != null && item.getFile().contains(fragment.getString(R.string.app_name))) {
                Toast.makeText(fragment.requireContext(), "Wait until previous downloads are completed!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        fragment.playStream();
    }
}
