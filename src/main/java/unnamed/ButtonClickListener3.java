package unnamed;

import android.content.Intent;
import android.view.View;

import com.galvilix.player.Activities.NewDashboardActivity;
import com.galvilix.player.Activities.RecordingActivity;

/**
 * Buttons of the recordings screen: kind 0 (the logo) goes to the dashboard, kind 1 opens the
 * folder chooser, whose choice comes back in RecordingActivity.onSelectDirectory.
 */
public final class ButtonClickListener3 implements View.OnClickListener {
    public final RecordingActivity activity;
    public final int kind;

    public ButtonClickListener3(RecordingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 0 goes to the dashboard. Every other kind opens the folder chooser.
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, NewDashboardActivity.class));
                break;
            default:
                // The chooser must be built before this click. The null tag means the dialog
                // cannot later be looked up by tag.
                activity.directoryChooser.show(activity.getFragmentManager(), null);
                break;
        }
    }
}
