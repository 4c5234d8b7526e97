package unnamed;

import android.widget.Toast;

import com.galvilix.player.Activities.MovieDetailActivity;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Download;
import com.galvilix.player.fetch.fetch2.Func;
import com.galvilix.player.fetch.fetch2.Status;

import java.util.List;

/**
 * The list of downloads that MovieDetailActivity.loadDownloads asked for. With download true the
 * download question is shown next. Otherwise the movie plays, unless a download of this app is
 * still queued or running: an account with a single connection cannot stream and download at
 * once. kind is 0 when the download manager was just built and 1 when it existed.
 */
public final class DownloadsCallback implements Func<List<Download>> {
    public final MovieDetailActivity activity;
    public final boolean download;
    public final int kind;

    public DownloadsCallback(MovieDetailActivity activity, boolean download, int kind) {
        this.activity = activity;
        this.download = download;
        this.kind = kind;
    }

    @Override
    public void call(List<Download> downloads) {
        if (download) {
            MovieDetailActivity.showDownloadDialog(activity);
            return;
        }
        for (Download item : downloads) {
            if ((item.getStatus() == Status.QUEUED || item.getStatus() == Status.DOWNLOADING)
                    && item.getFile() != null && item.getFile().contains(activity.getString(R.string.app_name))) {
                Toast.makeText(activity, "Wait until previous downloads are completed!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        MovieDetailActivity.playMovie(activity);
    }
}
