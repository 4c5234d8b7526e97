package unnamed;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.VpnActivity;

/**
 * The file/URL choice of the OpenVPN add dialog (kind 1): with "file" checked the dialog shows
 * Browse, otherwise the URL field and Import.
 */
public final class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final VpnActivity activity;
    public final int kind;

    public RadioCheckedListener(VpnActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean fromFile) {
        FileModeListener.showMode(activity.addServerDialog, (TextView) activity.addServerDialog.findViewById(R.id.file_or_url),
                fromFile, R.string.vpn_import_file, R.string.vpn_import_url);
    }
}
