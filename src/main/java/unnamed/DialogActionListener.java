/*
 * Dialog button handler whose kind picks one of three actions. Kind 0 creates a folder, named by
 * an EditText, inside a directory chooser's directory. Kind 1 opens a download URL from the splash
 * screen and then resumes its startup. Any other kind launches a Play services resolution intent
 * from a GoogleApiActivity. target holds the object acted on, and payload holds the extra value
 * each action needs.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.R;

import java.io.File;

import net.rdrei.android.dirchooser.DirectoryChooserFragment;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Fixes kind at 2, so the resolution-intent branch runs. Here the intent comes first, whereas
     * the general constructor takes target before payload.
     */
    public DialogActionListener(Intent intent, GoogleApiActivity googleApiActivity) {
        this.kind = 2;
        this.payload = intent;
        this.target = googleApiActivity;
    }

    /**
     * For kind 0, target is a DirectoryChooserFragment and payload an EditText; for kind 1, target
     * is a SplashActivity and payload a String URL.
     */
    public DialogActionListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object target = this.target;
        Object payload = this.payload;
        switch (this.kind) {
            case 0: {
                dialogInterface.dismiss();
                String folderName = ((EditText) payload).getText().toString();
                DirectoryChooserFragment fragment = (DirectoryChooserFragment) target;
                fragment.c = folderName;
                File selectedDir;
                int messageId;
                // A folder is attempted only with a name in c and a writable directory in p.
                // Otherwise a non-null read-only directory reports no write access, and a null
                // directory reports the generic error.
                if (fragment.c != null && (selectedDir = fragment.p) != null && selectedDir.canWrite()) {
                    File file = new File(fragment.p, fragment.c);
                    // An existing name is reported before mkdir is tried; mkdir returning false
                    // gives the generic error.
                    messageId = file.exists() ? ChooserStrings.create_folder_error_already_exists
                            : file.mkdir() ? ChooserStrings.create_folder_success : ChooserStrings.create_folder_error;
                } else {
                    File currentDir = fragment.p;
                    messageId = currentDir != null && !currentDir.canWrite() ? ChooserStrings.create_folder_error_no_write_access
                            : ChooserStrings.create_folder_error;
                }
                Toast.makeText(fragment.getActivity(), messageId, 0).show();
                return;
            }
            case 1: {
                SplashActivity activity = (SplashActivity) target;
                // Cleared first, so the flag is false whether or not the launch succeeds.
                activity.updateDialogShowing = false;
                String url = (String) payload;
                // continueStartup runs on both the success and the failure path, so a bad URL
                // still lets startup continue.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    intent.setFlags(268435456);
                    // A URL that no installed app can open makes startActivity throw
                    // ActivityNotFoundException, which the catch turns into an error toast.
                    activity.startActivity(intent);
                    Toast.makeText(activity, activity.getString(R.string.msg_download_started), 1).show();
                    activity.continueStartup();
                } catch (Exception e) {
                    Toast.makeText(activity, activity.getString(R.string.error_download_link_format, e.getMessage()), 1).show();
                    Log.e("SplashActivity", "Download error: " + e.getMessage());
                    activity.continueStartup();
                }
                return;
            }
            default:
                // The finally block dismisses the dialog on every path, including a null intent
                // and the early return after a failed launch.
                try {
                    Intent intent = (Intent) payload;
                    if (intent != null) {
                        ((GoogleApiActivity) target).startActivityForResult(intent, 2);
                    }
                } catch (ActivityNotFoundException e) {
                    Log.e("DialogRedirect", "Failed to start resolution intent", e);
                    return;
                } finally {
                    dialogInterface.dismiss();
                }
                return;
        }
    }
}
