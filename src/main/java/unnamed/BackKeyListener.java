package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back key of a dialog that cannot be cancelled by touch: kind 1 (the live screen's
 * no-connection dialog on TV) closes it, so a remote can leave it.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;

    public BackKeyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of back, and only for kind 1, is consumed. Every other key, action and
        // kind returns false and falls through to the dialog.
        if (kind == 1 && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
