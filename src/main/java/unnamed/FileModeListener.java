package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.WireGuardActivity;

/**
 * The file/URL choice of the WireGuard add dialog: with "file" checked the dialog shows Browse,
 * otherwise the URL field and Import; the title follows the choice.
 */
public final class FileModeListener implements CompoundButton.OnCheckedChangeListener {
    public final WireGuardActivity activity;
    public final TextView title;

    public FileModeListener(WireGuardActivity activity, TextView title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean fromFile) {
        // The dialog is read from the activity at every change, so the listener follows the
        // current add dialog.
        showMode(activity.addServerDialog, title, fromFile, R.string.wg_import_file, R.string.wg_import_url);
    }

    /**
     * Shows Browse in file mode and the URL field in URL mode; Import stays, and asks for a file
     * when pressed in file mode.
     */
    static void showMode(Dialog dialog, TextView title, boolean fromFile, int fileTitle, int urlTitle) {
        // Browse and the URL field are always opposite, so exactly one of them is visible.
        dialog.findViewById(R.id.bt_browse).setVisibility(fromFile ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.et_server_url).setVisibility(fromFile ? View.GONE : View.VISIBLE);
        // The title may be null; then only the fields change.
        if (title != null) {
            title.setText(fromFile ? fileTitle : urlTitle);
        }
    }
}
