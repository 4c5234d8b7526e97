package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.IKEv2ManagerActivity;
import com.galvilix.player.vpnFiles.Ikev2Profile;

/**
 * Save button of an input dialog, chosen by kind. Kind 1 is the splash content selection: the
 * chosen types are stored as the defaults of the next selection, the dialog closes and the chosen
 * types load. On the IKEv2 list (kind 0) it saves the add-profile dialog: a profile needs a name
 * and a server; it is stored as a local, inactive profile and the list is reloaded.
 */
public final class SaveProfileListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final CheckBox liveBox;
    public final CheckBox moviesBox;
    public final CheckBox seriesBox;
    public final CheckBox epgBox;
    public final SharedPreferences prefs;
    public final Dialog dialog;
    /** The IKEv2 dialog's fields: name, server, remote id, user name, password, country. */
    public final EditText[] fields;

    public SaveProfileListener(SplashActivity activity, CheckBox liveBox, CheckBox moviesBox, CheckBox seriesBox, CheckBox epgBox,
                               SharedPreferences prefs, Dialog dialog, int kind) {
        this.kind = kind;
        this.host = activity;
        this.liveBox = liveBox;
        this.moviesBox = moviesBox;
        this.seriesBox = seriesBox;
        this.epgBox = epgBox;
        this.prefs = prefs;
        this.dialog = dialog;
        this.fields = null;
    }

    public SaveProfileListener(IKEv2ManagerActivity activity, EditText name, EditText server, EditText remoteId,
                               EditText username, EditText password, EditText country, int kind) {
        this.kind = kind;
        this.host = activity;
        this.liveBox = null;
        this.moviesBox = null;
        this.seriesBox = null;
        this.epgBox = null;
        this.prefs = null;
        this.dialog = null;
        this.fields = new EditText[]{name, server, remoteId, username, password, country};
    }

    @Override
    public final void onClick(View view) {
        // The host's type, not kind, picks the branch. The IKEv2 constructor leaves the
        // checkboxes, prefs and dialog null, so the splash branch must never run for it.
        if (host instanceof IKEv2ManagerActivity) {
            saveIkev2Profile((IKEv2ManagerActivity) host);
            return;
        }
        switch (kind) {
            case 1:
            // Every kind reaching here, 1 or any other, runs the splash selection.
            default: {
                SplashActivity activity = (SplashActivity) host;
                boolean live = liveBox.isChecked();
                boolean movies = moviesBox.isChecked();
                boolean series = seriesBox.isChecked();
                boolean epg = epgBox.isChecked();
                // These flags become the defaults of the next selection; they are written before
                // the dialog closes and the load starts.
                prefs.edit()
                        .putBoolean("content_load_live", live)
                        .putBoolean("content_load_movies", movies)
                        .putBoolean("content_load_series", series)
                        .putBoolean("content_load_epg", epg)
                        .apply();
                dialog.dismiss();
                activity.loadSelectedCategories(live, movies, series, epg);
            }
        }
    }

    private void saveIkev2Profile(IKEv2ManagerActivity activity) {
        String profileName = fields[0].getText().toString().trim();
        String serverAddress = fields[1].getText().toString().trim();
        // Only name and server are required after trimming; the other fields may be empty.
        if (profileName.isEmpty() || serverAddress.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.ikev2_name_server_required), Toast.LENGTH_SHORT).show();
            return;
        }
        // Every field is trimmed except the password, whose spaces are kept. The profile is stored
        // as "local" and inactive, stamped with the current time.
        activity.profileDao.insert(new Ikev2Profile(0, profileName, serverAddress, fields[2].getText().toString().trim(),
                fields[3].getText().toString().trim(), fields[4].getText().toString(), "local",
                fields[5].getText().toString().trim(), "", false, System.currentTimeMillis()));
        // The list reloads only after insert has returned, so it includes the new profile.
        activity.addDialog.dismiss();
        activity.loadProfiles();
    }
}
