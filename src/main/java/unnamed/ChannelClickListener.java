/*
 * Handles a dialog button on the live channel screen, doing one of two things chosen by the action
 * code fixed at construction. Action 0 opens the system folder picker for a document tree,
 * starting in the shared Movies folder on API 26 and later, or shows an error dialog when no app
 * can take the request. Any other action switches off the askScope setting.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.R;

public final class ChannelClickListener implements DialogInterface.OnClickListener {

    /**
     * 0 opens the folder picker and any other value clears askScope; the dialog's which argument
     * plays no part.
     */
    public final int action;

    public final ChannelLiveActivity activity;

    public ChannelClickListener(final ChannelLiveActivity channelLiveActivity, final int action) {
        this.action = action;
        this.activity = channelLiveActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Uri initialUri;
        ChannelLiveActivity channelLiveActivity = this.activity;
        switch (this.action) {
            case 0:
                String str = ChannelLiveActivity.currentChannelTitle;
                if (Build.VERSION.SDK_INT >= 26) {
                    channelLiveActivity.getClass();
                    // Tree URI of the Movies folder on primary external storage, used as the
                    // picker's starting point; the extra that carries it exists only from API 26.
                    initialUri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:" + Environment.DIRECTORY_MOVIES);
                } else {
                    initialUri = null;
                }
                channelLiveActivity.getClass();
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                if (Build.VERSION.SDK_INT >= 26 && initialUri != null) {
                    intent.putExtra("android.provider.extra.INITIAL_URI", initialUri);
                }
                // startActivityForResult would throw if nothing resolves the intent, so the intent
                // text goes into an error dialog instead.
                if (intent.resolveActivity(channelLiveActivity.getPackageManager()) == null) {
                    channelLiveActivity.showErrorDialog(channelLiveActivity.getText(R.string.error_files_missing).toString(), intent.toString());
                    return;
                } else {
                    // The chosen tree comes back to the activity's result callback with request
                    // code 10.
                    channelLiveActivity.startActivityForResult(intent, 10);
                    return;
                }
            default:
                SettingsState settingsState = channelLiveActivity.playbackPrefs;
                // Cleared both in memory and in stored preferences so it holds now and after a
                // restart; commit writes synchronously.
                settingsState.askScope = false;
                SharedPreferences.Editor editor = settingsState.preferences.edit();
                editor.putBoolean("askScope", false);
                editor.commit();
                return;
        }
    }
}
