package unnamed;

import android.view.View;

import com.galvilix.player.vpnFiles.IKEv2ManagerActivity;

/**
 * Buttons of the IKEv2 list: kinds 0 and 1 (the header's and the empty list's add) open the
 * add-profile dialog; 2 ends the IKEv2 connection and refreshes the status and the list.
 */
public final class ManagerButtonListener implements View.OnClickListener {
    public final IKEv2ManagerActivity activity;
    public final int kind;

    public ManagerButtonListener(IKEv2ManagerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 2 opens the add-profile dialog.
        if (kind == 2) {
            // The connection ends first so the status and list reloads see it gone.
            activity.statusMonitor.disconnect();
            activity.updateStatus();
            activity.loadProfiles();
        } else {
            IKEv2ManagerActivity.showAddProfileDialog(activity);
        }
    }
}
