package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.WireGuardActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Result of the WireGuard add dialog's Browse: the picked file is read as a config and added as a
 * local profile named after the file (without ".conf"), as a config imported from a URL is.
 */
public final class FilePickerCallback implements ActivityResultCallback<ActivityResult> {
    public final WireGuardActivity activity;

    public FilePickerCallback(WireGuardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled pick or an empty result does nothing and leaves the add dialog open.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        Uri uri = result.getData().getData();
        // This profile name is kept when the provider gives no row.
        String name = "WireGuard";
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
            }
        }
        StringBuilder text = new StringBuilder();
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Lines are rejoined with "\n", so CRLF files become LF; the trim below drops the
                // last newline.
                text.append(line).append("\n");
            }
        } catch (Exception e) {
            // A read failure keeps the dialog open and shows the exception's message.
            Toast.makeText(activity, activity.getString(R.string.wg_download_failed, e.getMessage()), Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog closes only after the file has been read, and before the content is checked.
        if (activity.addServerDialog != null) {
            activity.addServerDialog.dismiss();
        }
        String config = text.toString().trim();
        // The same check as a URL import: no [Interface] section, no WireGuard config.
        if (!config.contains("[Interface]")) {
            new ScrollToEndRunnable(3, activity).run();
            return;
        }
        if (name.endsWith(".conf")) {
            // 5 is the length of ".conf", so "home.conf" becomes "home". The match is
            // case-sensitive, so "home.CONF" keeps its ending.
            name = name.substring(0, name.length() - 5);
        }
        new TaskRunnable(activity, name, config, WireGuardActivity.extractEndpoint(config), 7).run();
    }
}
