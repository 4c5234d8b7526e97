package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galvilix.player.R;

/**
 * Radio buttons of the settings dialogs: a checked button writes its value into the dialog's
 * pending choice (codes 0 default, 1 ".ts", 2 ".m3u8" of the stream format; 3 "WithEPG", 4
 * "AllChannels" of the guide timeline), which Save then stores. Built with the OpenVPN list
 * (code 1), it is the file/URL choice of the add-server dialog: with "file" checked the dialog
 * shows Browse, otherwise the URL field; the title follows the choice.
 */
public final class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Indexed by code: 0 is "native", the default format.
     */
    private static final String[] VALUES = {"native", ".ts", ".m3u8", "WithEPG", "AllChannels"};

    /**
     * Either the one-element pending-value array or the activity; onCheckedChanged tells them
     * apart by type.
     */
    public final Object target;
    public final int code;

    public RadioCheckedListener(String[] pendingValue, int code) {
        this.target = pendingValue;
        this.code = code;
    }

    public RadioCheckedListener(Activity activity, int code) {
        this.target = activity;
        this.code = code;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // This runs on uncheck as well, so clearing "file" switches the dialog back to the URL
        // field.
        if (target instanceof Activity) {
            // The views are the add dialog's, found from the radio button's own window.
            View dialog = button.getRootView();
            dialog.findViewById(R.id.bt_browse).setVisibility(isChecked ? View.VISIBLE : View.GONE);
            dialog.findViewById(R.id.et_server_url).setVisibility(isChecked ? View.GONE : View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.file_or_url)).setText(isChecked ? R.string.vpn_import_file : R.string.vpn_import_url);
            return;
        }
        // Unchecks are ignored because the newly checked button in the group writes its own value.
        // A code outside 0 to 4 writes nothing.
        if (isChecked && code >= 0 && code < VALUES.length) {
            ((String[]) target)[0] = VALUES[code];
        }
    }
}
