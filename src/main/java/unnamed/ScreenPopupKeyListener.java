package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.galvilix.player.Fragments.MainDashboardFragment;

/**
 * Back key of the dashboard home page's dialogs: kind 0 closes the screen picker, kind 1 the
 * no-content dialog. Only the key release is consumed, as the dialogs themselves cannot be
 * cancelled.
 */
public final class ScreenPopupKeyListener implements DialogInterface.OnKeyListener {
    public final MainDashboardFragment fragment;
    public final int kind;

    public ScreenPopupKeyListener(MainDashboardFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys, and Back's key-down, return false and pass through. Only the release closes
        // a dialog, so one press acts once.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        // Any kind other than 0 closes the no-content dialog.
        if (kind == 0) {
            fragment.loadingDialog.dismiss();
        } else {
            fragment.noContentDialog.dismiss();
        }
        return true;
    }
}
