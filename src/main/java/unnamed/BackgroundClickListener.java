package unnamed;

import android.view.View;

import com.galvilix.player.Activities.SettingActivity;

/**
 * A tap beside the list of a settings picker closes it: code 0 the guide offset list, code 2 the
 * language list.
 */
public final class BackgroundClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int code;

    public BackgroundClickListener(SettingActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // Every code other than 0 closes the language list, so code 2 and any unknown code act the
        // same.
        if (code == 0) {
            // The dialog field must already be set when this listener fires, or the call throws.
            activity.epgTimeDialog.dismiss();
        } else {
            activity.languageDialog.dismiss();
        }
    }
}
