package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.galvilix.player.R;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Storage permission request of the recording screens: kind 0 is the live screen's recording
 * dialog, kind 1 the recordings list. The request goes on after a rationale, and a refusal is
 * reported, since recordings cannot be written or listed without it.
 */
public final class PermissionListener implements MultiplePermissionsListener {
    public final Context context;
    public final int kind;

    public PermissionListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // Any refused permission shows the message; granting only some is not enough. Kind 0 gets
        // the dialog's text, and every other kind gets the list's text.
        if (!report.areAllPermissionsGranted()) {
            Toast.makeText(context, context.getString(kind == 0
                    ? R.string.recording_storage_needed : R.string.recording_storage_needed_list),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // No rationale is shown; the request goes straight on to the system prompt.
        token.continuePermissionRequest();
    }
}
