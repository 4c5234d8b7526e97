package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.IKEv2ManagerActivity;
import com.galvilix.player.vpnFiles.Ikev2Profile;

/**
 * Save on the add-IKEv2 dialog (kind 0): a profile needs a name and a server; it is stored as a
 * local, inactive profile and the list is reloaded.
 */
public final class SaveProfileListener implements View.OnClickListener {
    public final IKEv2ManagerActivity activity;
    public final EditText name;
    public final EditText server;
    public final EditText remoteId;
    public final EditText username;
    public final EditText password;
    public final EditText country;
    public final int kind;

    public SaveProfileListener(IKEv2ManagerActivity activity, EditText name, EditText server, EditText remoteId,
                               EditText username, EditText password, EditText country, int kind) {
        this.activity = activity;
        this.name = name;
        this.server = server;
        this.remoteId = remoteId;
        this.username = username;
        this.password = password;
        this.country = country;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String profileName = name.getText().toString().trim();
        String serverAddress = server.getText().toString().trim();
        if (profileName.isEmpty() || serverAddress.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.ikev2_name_server_required), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.profileDao.insert(new Ikev2Profile(0, profileName, serverAddress, remoteId.getText().toString().trim(),
                username.getText().toString().trim(), password.getText().toString(), "local",
                country.getText().toString().trim(), "", false, System.currentTimeMillis()));
        activity.addDialog.dismiss();
        activity.loadProfiles();
    }
}
