package unnamed;

import android.view.View;

import com.galvilix.player.vpnFiles.IKEv2ManagerActivity;

/**
 * Back on the IKEv2 list (kind 0) closes the screen; close on its add dialog (1) closes the
 * dialog.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final IKEv2ManagerActivity activity;
    public final int kind;

    public DialogCloseListener(IKEv2ManagerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 counts as the add dialog's close, and addDialog must then exist.
        if (kind == 0) {
            activity.finish();
        } else {
            activity.addDialog.dismiss();
        }
    }
}
