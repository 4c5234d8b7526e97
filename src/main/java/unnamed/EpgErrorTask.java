/*
 * Reports an EPG failure on the live channel screen. Both kinds pass the source's name to
 * onEpgReloaded and show a short toast with the exception message. Kind 0 uses the
 * player_epg_error text and any other kind uses player_epg_parse_error.
 */
package unnamed;

import android.widget.Toast;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.R;

public final class EpgErrorTask implements Runnable {
    public final Exception error;
    public final int kind;
    public final EpgSource source;
    public final ChannelLiveActivity activity;

    /**
     * The source and exception must be non-null, since run dereferences both.
     */
    public EpgErrorTask(ChannelLiveActivity channelLiveActivity, EpgSource epgSource, Exception exc, int i) {
        this.kind = i;
        this.activity = channelLiveActivity;
        this.source = epgSource;
        this.error = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                String str = ChannelLiveActivity.currentChannelTitle;
                this.activity.onEpgReloaded(this.source.getName());
                // A null exception message is formatted into the text as "null".
                Toast.makeText(this.activity, this.activity.getString(R.string.player_epg_error, new Object[]{this.error.getMessage()}), Toast.LENGTH_SHORT).show();
                return;
            default:
                String str2 = ChannelLiveActivity.currentChannelTitle;
                this.activity.onEpgReloaded(this.source.getName());
                Toast.makeText(this.activity, this.activity.getString(R.string.player_epg_parse_error, new Object[]{this.error.getMessage()}), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
