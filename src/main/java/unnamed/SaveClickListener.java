/*
 * Reads the one-element array shared with the dialog's radio buttons at click time, so whichever
 * choice was checked last is saved.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.galvilix.player.Activities.SettingActivity;
import com.galvilix.player.R;

/**
 * Save of a settings dialog with one pending choice: code 0 stores the live stream format, code 1
 * the guide timeline; then the dialog closes.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final String[] pendingValue;
    public final int code;

    public SaveClickListener(SettingActivity activity, String[] pendingValue, int code) {
        this.activity = activity;
        this.pendingValue = pendingValue;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        String value = pendingValue[0];
        if (code == 0) {
            // With an empty value nothing is stored, yet the dialog still closes and the success
            // toast still shows.
            if (!value.isEmpty()) {
                PrefsHolder.getInstance(activity).setPlayerEngine(value);
            }
            activity.streamFormatDialog.dismiss();
        } else {
            if (!value.isEmpty()) {
                PrefsHolder.getInstance(activity).preferences.edit().putString("timeLineEPG", value).apply();
            }
            activity.epgTimelineDialog.dismiss();
        }
        Toast.makeText(activity, activity.getString(R.string.settings_save_successfully), Toast.LENGTH_SHORT).show();
    }
}
