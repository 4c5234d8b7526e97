package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.R;

/**
 * Long presses on the live player's buttons; kind picks one. 0 (PiP button) turns entering
 * picture-in-picture on leaving the app on or off (read by onUserLeaveHint). 1 (settings button)
 * opens the document picker for a subtitle file, which onActivityResult takes as request 2.
 */
public final class ActivityLongClickListener implements View.OnLongClickListener {
    public final ChannelLiveActivity activity;
    public final int kind;

    public ActivityLongClickListener(ChannelLiveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        ChannelLiveActivity activity = this.activity;
        // Every kind other than 0 falls through to the subtitle picker, so kind 1 is never checked
        // for explicitly.
        if (kind == 0) {
            SettingsState settings = activity.playbackPrefs;
            settings.autoPip = !settings.autoPip;
            // The in-memory flag flipped above is what the activity reads right away. apply only
            // queues the disk write.
            settings.prefs.edit().putBoolean("autoPip", settings.autoPip).apply();
            PlayerUtils.showMessage(activity.playerView, activity.getString(settings.autoPip ? R.string.player_auto_pip_on : R.string.player_auto_pip_off));
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/x-subrip", "text/x-ssa", "text/vtt", "application/ttml+xml", "text/*", "application/octet-stream"});
        try {
            // Request code 2 must stay equal to the code onActivityResult treats as a picked
            // subtitle file.
            activity.startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.player_no_file_picker), Toast.LENGTH_SHORT).show();
        }
        // Returning true consumes the long press, so no plain click follows it.
        return true;
    }
}
