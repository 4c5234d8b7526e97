package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * The "no" button of a VPN confirmation (kind 0 on the IKEv2 screen, 16 on the WireGuard one):
 * closes the dialog and changes nothing.
 */
public final class DialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogDismissListener2(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Nothing else happens on "no": the VPN state is left as it was.
        dialog.dismiss();
    }
}
