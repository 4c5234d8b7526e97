package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.galvilix.player.Activities.SettingActivity;

/**
 * Back key of a dialog that cannot be cancelled: on release the dialog closes. The target is the
 * dialog itself, or the settings screen with the code of one of its dialogs (0 password, 2
 * general, 3 language, 4 guide offset, 5 offset list, 6 stream format, 7 guide timeline, 8
 * automation, 9 players, 11 multi-screen).
 */
public final class KeyDismissListener implements DialogInterface.OnKeyListener {
    public final Object target;
    public final int code;

    public KeyDismissListener(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the release of Back is handled. Other keys, and the press itself, return false and
        // go to the dialog's default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        // If the settings field is null, or the code has no case (1, 10 and others), the fallbacks
        // below apply.
        Dialog dialog = target instanceof SettingActivity ? settingsDialog((SettingActivity) target) : null;
        if (dialog == null && target instanceof Dialog) {
            dialog = (Dialog) target;
        }
        // With no known dialog, the dialog that received the key is closed instead.
        if (dialog == null) {
            dialogInterface.dismiss();
        } else {
            dialog.dismiss();
        }
        // Consumes the release so nothing else acts on it.
        return true;
    }

    private Dialog settingsDialog(SettingActivity activity) {
        switch (code) {
            case 0: return activity.passwordDialog;
            case 2: return activity.generalSettingsDialog;
            case 3: return activity.languageDialog;
            case 4: return activity.timeShiftDialog;
            case 5: return activity.epgTimeDialog;
            case 6: return activity.streamFormatDialog;
            case 7: return activity.epgTimelineDialog;
            case 8: return activity.automationDialog;
            case 9: return activity.playerSelectionDialog;
            case 11: return activity.multiSettingDialog;
            default: return null;
        }
    }
}
