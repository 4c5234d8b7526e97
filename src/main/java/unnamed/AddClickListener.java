package unnamed;

import android.view.View;

import com.galvilix.player.vpnFiles.WireGuardActivity;

/**
 * The two add buttons of the WireGuard list (kind 0 in the header, 1 on the empty list): both
 * open the add-profile dialog.
 */
public final class AddClickListener implements View.OnClickListener {
    public final WireGuardActivity activity;
    public final int kind;

    public AddClickListener(WireGuardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // kind is never read, so both buttons behave identically.
        WireGuardActivity.showAddServerDialog(activity);
    }
}
