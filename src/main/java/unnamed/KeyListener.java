package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key handler of dialogs; kind picks one. Kind 2 is the player's no-connection dialog on TV,
 * which cannot be cancelled: Back closes it together with the player screen, so the remote is not
 * stuck on a dialog while the network is down.
 */
public final class KeyListener implements DialogInterface.OnKeyListener {
    public final int kind;

    public KeyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only Back is handled here; other keys keep their normal behaviour.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // The Back press is consumed as well, so the dialog closes and the screen finishes only
        // once, on release.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            // The interface must be a Dialog for this cast.
            Activity owner = findActivity(((android.app.Dialog) dialog).getContext());
            if (owner != null) {
                owner.finish();
            }
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrappers such as a theme wrapper until an Activity is found. If there is none,
        // only the dialog closes.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
