package unnamed;

import android.widget.Toast;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.MovieDetailActivity;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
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
    /** The live screen and the channel it is about to play, when the check is the live one. */
    public final ChannelLiveActivity liveActivity;
    public final String name;
    public final LiveStreamGetterSetter channel;
    public final int index;
    public final int streamId;
    public final boolean fullscreen;

    /**
     * Movie check: liveActivity stays null, which is what call uses to pick the movie path.
     */
    public DownloadsCallback(MovieDetailActivity activity, boolean download, int kind) {
        this.activity = activity;
        this.download = download;
        this.kind = kind;
        this.liveActivity = null;
        this.name = null;
        this.channel = null;
        this.index = 0;
        this.streamId = 0;
        this.fullscreen = false;
    }

    /**
     * Live check: activity is null and download is false, so call must take the live branch before
     * touching either.
     */
    public DownloadsCallback(ChannelLiveActivity liveActivity, String name, LiveStreamGetterSetter channel, int index,
                             int streamId, boolean fullscreen, int kind) {
        this.activity = null;
        this.download = false;
        this.kind = kind;
        this.liveActivity = liveActivity;
        this.name = name;
        this.channel = channel;
        this.index = index;
        this.streamId = streamId;
        this.fullscreen = fullscreen;
    }

    @Override
    public void call(List<Download> downloads) {
        // Tested first because activity is null on this path.
        if (liveActivity != null) {
            // The live channel plays the same way: not while one of the app's downloads runs.
            for (Download item : downloads) {
                // Only queued or running downloads whose file path contains the app name block
                // playback. Paused, failed or completed ones, other apps' files and null paths do
                // not.
                if ((item.getStatus() == Status.QUEUED || item.getStatus() == Status.DOWNLOADING)
                        && item.getFile() != null && item.getFile().contains(liveActivity.getString(R.string.app_name))) {
                    Toast.makeText(liveActivity, "Wait until previous downloads are completed!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            liveActivity.startChannel(channel, index, streamId, name, fullscreen);
            return;
        }
        // A download request skips the busy check; the dialog comes next whatever the list holds.
        if (download) {
            MovieDetailActivity.showDownloadDialog(activity);
            return;
        }
        // An empty list plays at once.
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
