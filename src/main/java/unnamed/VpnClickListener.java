package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.ServerFile;
import com.galvilix.player.vpnFiles.VpnActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Buttons of the OpenVPN server list and its dialogs, by kind: 0 imports from the URL typed in
 * the add dialog, 1 closes the credentials dialog, 2 and 3 open the add dialog, 4 closes it and
 * 5 opens the system file picker for an .ovpn file.
 */
public final class VpnClickListener implements View.OnClickListener {
    public final VpnActivity activity;
    public final int kind;

    public VpnClickListener(VpnActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // The field is read before the checks, but it is only used when the field is
                // visible.
                String url = activity.serverUrlInput.getText().toString().trim();
                // A hidden URL field means file mode: the file comes from Browse instead.
                if (activity.serverUrlInput.getVisibility() != View.VISIBLE) {
                    Toast.makeText(activity, activity.getString(R.string.wg_please_select_file), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (url.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.wg_please_enter_url), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is dismissed and the spinner shown before the thread starts. The
                // spinner is hidden on the UI thread in every outcome.
                activity.addServerDialog.dismiss();
                activity.progressBar.setVisibility(View.VISIBLE);
                // The download runs off the UI thread; the list is refreshed back on it.
                new Thread(() -> importFromUrl(activity, url)).start();
                return;
            }
            case 1:
                activity.passwordDialog.dismiss();
                return;
            case 2:
            case 3:
                activity.showAddServerDialog();
                return;
            case 4:
                activity.addServerDialog.dismiss();
                return;
            // Kind 5 and any other value not listed above open the picker.
            default: {
                // OPEN_DOCUMENT, so the result's URI can be kept readable across restarts.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                activity.filePicker.launch(intent);
            }
        }
    }

    /**
     * Downloads an .ovpn file into VpnFiles/, or a .zip into ZipFiles/ whose .ovpn entries are
     * unpacked into VpnFiles/, and adds each file as a server named after it unless a server of
     * that name exists.
     */
    private static void importFromUrl(VpnActivity activity, String url) {
        // The worker thread fills this list. The UI thread reads it only in the runnable posted
        // after the work ends.
        List<File> files = new ArrayList<>();
        String error = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Each timeout is 10 s and applies to connecting and to each single read, not to the
            // whole download.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            String name = new File(Uri.parse(url).getPath() == null ? "" : Uri.parse(url).getPath()).getName();
            try (InputStream in = connection.getInputStream()) {
                if (name.toLowerCase().endsWith(".zip")) {
                    File zip = new File(activity.zipDirPath, name);
                    copy(in, zip);
                    try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zip))) {
                        for (ZipEntry entry; (entry = zin.getNextEntry()) != null; ) {
                            // Directories inside the entry name are dropped, so "de/berlin.ovpn"
                            // becomes VpnFiles/berlin.ovpn. Entries with the same last segment
                            // overwrite one file.
                            String entryName = new File(entry.getName()).getName();
                            if (!entry.isDirectory() && entryName.toLowerCase().endsWith(".ovpn")) {
                                File out = new File(activity.vpnDirPath, entryName);
                                // copy leaves zin open, so getNextEntry can continue with the next
                                // entry.
                                copy(zin, out);
                                files.add(out);
                            }
                        }
                    }
                } else {
                    // An empty name cannot end in ".zip", so a URL without a path always lands
                    // here as vpn.ovpn.
                    File out = new File(activity.vpnDirPath, name.isEmpty() ? "vpn.ovpn" : name);
                    copy(in, out);
                    files.add(out);
                }
            } finally {
                // The connection is disconnected whether the copy succeeds or throws.
                connection.disconnect();
            }
            // If a zip has no .ovpn entry, the zip itself stays in ZipFiles and nothing is added.
            if (files.isEmpty()) {
                error = activity.getString(R.string.vpn_no_ovpn_found);
            }
        } catch (Exception e) {
            // Any failure, including an HTTP error status that makes getInputStream throw, becomes
            // the prefixed message.
            error = activity.getString(R.string.vpn_error_prefix, e.getMessage());
        }
        // error is reassigned in the catch, so the lambda needs this effectively final copy.
        String message = error;
        activity.runOnUiThread(() -> {
            activity.progressBar.setVisibility(View.GONE);
            if (message != null) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                return;
            }
            for (File file : files) {
                boolean known = false;
                for (ServerFile server : activity.servers) {
                    // A file counts as known when its name equals some server's country name. Its
                    // contents on disk were still overwritten by the download.
                    known |= file.getName().equals(server.getCountryName());
                }
                if (!known) {
                    activity.vpnDao.insertServerFile(new ServerFile(0, file.getName(), "", "", Uri.fromFile(file).toString(), false, "", ""));
                }
            }
            activity.refreshServers();
            Toast.makeText(activity, activity.getString(R.string.vpn_imported), Toast.LENGTH_SHORT).show();
        });
    }

    /** Copies the stream into the file without closing the stream (a zip entry stays readable). */
    private static void copy(InputStream in, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // The loop stops at end of stream, when read returns -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
