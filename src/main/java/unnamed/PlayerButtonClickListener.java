package unnamed;

import android.view.View;

import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.track_selection_dialog.TrackSelectionDialog;

/**
 * The player's navigation buttons; code picks one. 0 plays the previous episode, 1 opens the
 * quality (track) chooser, 3 leaves the player, 4 plays the next episode.
 */
public final class PlayerButtonClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final int code;

    public PlayerButtonClickListener(PlayerActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        PlayerActivity activity = this.activity;
        // Any code other than 0, 1 and 3 plays the next episode.
        switch (code) {
            case 0:
                activity.previousEpisode();
                return;
            case 1:
                // The chooser needs the tracks of a loaded source.
                if (activity.trackSelector != null && activity.trackSelector.getCurrentMappedTrackInfo() != null) {
                    // Closing the chooser brings the controller back.
                    TrackSelectionDialog.n(activity.trackSelector, dialog -> activity.playerView.showController())
                            .show(activity.getSupportFragmentManager(), null);
                }
                return;
            case 3:
                activity.onBackPressed();
                return;
            default:
                activity.nextEpisode();
        }
    }
}
