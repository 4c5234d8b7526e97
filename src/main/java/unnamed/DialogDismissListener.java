package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * A dialog button that only closes its dialog; kind names the caller (11 to 13 the provider and
 * add-player prompts, 15 "no" to stopping OpenVPN for WireGuard). Built with a kind alone it is an
 * AlertDialog's OK button (0 and 1).
 */
public final class DialogDismissListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogDismissListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    /**
     * No dialog is kept, so only the DialogInterface onClick may be used with this constructor;
     * the View onClick needs a dialog.
     */
    public DialogDismissListener(int kind) {
        this(null, kind);
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Closes whichever dialog delivered the click; the kind and which button was pressed are
        // not used.
        dialogInterface.dismiss();
    }
}
