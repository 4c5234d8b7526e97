package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Download;
import com.galvilix.player.fetch.fetch2.Func;
import com.galvilix.player.fetch.fetch2.Status;

import java.util.List;

/**
 * One class serves many unrelated callbacks; type picks the behaviour and target holds the object
 * that behaviour casts to, so each method only works for the type that set a matching target. The
 * library-internal roles that R8 merged into it are kept, out of the build, in
 * SubtitleCallbackLibraryPart.
 */
public final class SubtitleCallback implements Func<List<Download>> {
    public final int type;
    public Object target;

    public SubtitleCallback(final int n, final Object source) {
        this.type = n;
        this.target = source;
    }

    @Override
    public void call(final List<Download> o) {
        final List list = (List) o;
        for (int i = 0; i < list.size(); ++i) {
            // A queued, downloading or paused file whose path contains the app name blocks a new
            // download; the first match shows a toast and stops.
            if ((((Download) list.get(i)).getStatus() == Status.QUEUED || ((Download) list.get(i)).getStatus() == Status.DOWNLOADING || ((Download) list.get(i)).getStatus() == Status.PAUSED) && ((Download) list.get(i)).getFile() != null && ((Download) list.get(i)).getFile().contains(((SeasonActivity) this.target).getString(R.string.app_name))) {
                Toast.makeText((Context) this.target, ((SeasonActivity) this.target).getString(com.galvilix.player.R.string.player_wait_downloads_complete), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        final SeasonActivity seasonActivity = (SeasonActivity) this.target;
        SeasonActivity.showDownloadLimitDialog(seasonActivity, seasonActivity.pendingText, seasonActivity.pendingEpisode);
    }

}
