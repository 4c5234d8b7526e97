package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.galvilix.player.Activities.DownloadsActivity;
import com.galvilix.player.R;

import java.io.File;

/**
 * The storage path chooser of the downloads screen (kind 0). It lists "phone" and, when the device
 * has a second storage volume for app downloads, "sdcard", marks the choice stored under "path"
 * in LPTV_PREF, and saves the picked one through ActionClickListener kind 3, which also closes the
 * dialog.
 */
public final class ActivityActionListener implements View.OnClickListener {
    public final DownloadsActivity activity;
    public final int kind;

    public ActivityActionListener(DownloadsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // An entry of this array is null when its volume is not available, so the second volume is
        // offered only when it is present and non-null.
        File[] volumes = activity.getExternalFilesDirs(Environment.DIRECTORY_DOWNLOADS);
        String[] paths = volumes.length > 1 && volumes[1] != null
                ? new String[]{"phone", "sdcard"} : new String[]{"phone"};
        // The one-element array is the current choice; the save click reads it.
        String[] selected = {activity.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("path", "phone")};
        // A stored "sdcard" with no second volume falls back to "phone". selected[0] is rewritten
        // so that saving without touching the list stores what was shown.
        int checked = selected[0].equals("sdcard") && paths.length > 1 ? 1 : 0;
        selected[0] = paths[checked];
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.vod_storage_path)
                .setSingleChoiceItems(paths, checked, (d, which) -> selected[0] = paths[which])
                .setPositiveButton(R.string.vod_save, null)
                .setNegativeButton(R.string.cancel_small, null)
                .create();
        activity.dialog = dialog;
        dialog.show();
        // This is set after show() so that the button exists. Replacing its listener stops the
        // automatic dismiss, so kind 3 has to close the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(3, activity, selected));
    }
}
