/*
 * Routes clicks on the EPG sources screen to one of several actions on its activity, picked by the
 * integer fixed at construction.
 */
package unnamed;

import android.view.View;

import com.galvilix.player.Activities.EpgSourcesActivity;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;

    public final EpgSourcesActivity activity;

    public ButtonClickListener(EpgSourcesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EpgSourcesActivity activity = this.activity;
        // Action 0 closes the screen. Actions 1 and 2 both open the source dialog with a null
        // argument. Any other value, such as 3, dismisses the edit dialog.
        switch (this.action) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.showSourceDialog(null);
                break;
            case 2:
                activity.showSourceDialog(null);
                break;
            default:
                // editDialog must already exist, or this throws NullPointerException.
                activity.editDialog.dismiss();
                break;
        }
    }
}
