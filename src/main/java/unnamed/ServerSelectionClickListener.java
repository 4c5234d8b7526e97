/*
 * Click handler for a chosen VPN server. It writes the server's credentials into the activity's
 * server list, its DAO and the "VPNPreference" preferences, then dismisses the password dialog and
 * opens VpnConnectionActivity. Kind 0 takes the username and password from the fields of the
 * activity's password dialog and checks that both are filled in. Every other kind stores the
 * literal "NA" as both username and password. Both paths write the same fields in the same order.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.ServerFile;
import com.galvilix.player.vpnFiles.VpnActivity;
import com.galvilix.player.vpnFiles.VpnConnectionActivity;

import java.util.List;

public final class ServerSelectionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 reads the entered credentials, and any other value uses the
     * fixed "NA" credentials.
     */
    public final int kind;
    public final VpnActivity activity;
    public final ServerFile serverFile;

    public ServerSelectionClickListener(VpnActivity activity, ServerFile serverFile, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.serverFile = serverFile;
    }


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Credentials come from the password dialog
                String ovpnUserName = ((EditText) this.activity.passwordDialog.findViewById(R.id.tv_username)).getText().toString();
                String ovpnUserPassword = ((EditText) this.activity.passwordDialog.findViewById(R.id.tv_password)).getText().toString();
                // The username is checked first, so if both fields are empty only the username
                // toast shows. On either failure the dialog stays open and nothing is saved.
                if (ovpnUserName.isEmpty()) {
                    Toast.makeText(this.activity, this.activity.getString(R.string.vpn_please_enter_username), Toast.LENGTH_SHORT).show();

                } else if (ovpnUserPassword.isEmpty()) {
                    Toast.makeText(this.activity, this.activity.getString(R.string.error_validation_enter_password), Toast.LENGTH_SHORT).show();
                } else {
                    List servers = this.activity.servers;
                    // The position is looked up before the setters run, and the same object is
                    // then stored back at that index in the activity's list.
                    int indexOf = servers.indexOf(this.serverFile);
                    this.serverFile.setOvpnUserName(ovpnUserName);
                    this.serverFile.setOvpnUserPassword(ovpnUserPassword);
                    this.activity.servers.set(indexOf, this.serverFile);
                    // Persists every server field through the DAO, keyed by the server id,
                    // including the credentials just set.
                    this.activity.vpnDao.updateServerFileData(this.serverFile.getId(), this.serverFile.getCountryName(), this.serverFile.getOvpnUserName(), this.serverFile.getOvpnUserPassword(), this.serverFile.getFilePath(), this.serverFile.getCountry(), this.serverFile.getLogo());
                    // Mode 0 is private mode. The key "ID" is always written as 0, and the rest
                    // mirror the chosen server's fields.
                    SharedPreferences.Editor editor = this.activity.getSharedPreferences("VPNPreference", 0).edit();
                    editor.putInt("ID", 0);
                    editor.putString("server_country", this.serverFile.getCountryName());
                    editor.putString("server_ovpn_user", this.serverFile.getOvpnUserName());
                    editor.putString("server_ovpn_password", this.serverFile.getOvpnUserPassword());
                    editor.putString("server_file_uri", this.serverFile.getFilePath());
                    editor.putBoolean("server_file_is_remote", this.serverFile.isRemoteVpn());
                    editor.putString("server_country_code", this.serverFile.getCountry());
                    editor.putString("server_logo", this.serverFile.getLogo());
                    // commit writes synchronously, so the preferences are on disk before the
                    // connection activity is started.
                    editor.commit();
                    this.activity.passwordDialog.dismiss();
                    this.activity.startActivity(new Intent(this.activity, VpnConnectionActivity.class));

                }
                return;
            default:
                // Server without credentials
                List servers = this.activity.servers;
                int indexOf = servers.indexOf(this.serverFile);
                // The literal "NA" goes into the list entry, the database row and the preferences
                // alike.
                this.serverFile.setOvpnUserName("NA");
                this.serverFile.setOvpnUserPassword("NA");
                this.activity.servers.set(indexOf, this.serverFile);
                this.activity.vpnDao.updateServerFileData(this.serverFile.getId(), this.serverFile.getCountryName(), this.serverFile.getOvpnUserName(), this.serverFile.getOvpnUserPassword(), this.serverFile.getFilePath(), this.serverFile.getCountry(), this.serverFile.getLogo());
                SharedPreferences.Editor editor = this.activity.getSharedPreferences("VPNPreference", 0).edit();
                editor.putInt("ID", 0);
                editor.putString("server_country", this.serverFile.getCountryName());
                editor.putString("server_ovpn_user", this.serverFile.getOvpnUserName());
                editor.putString("server_ovpn_password", this.serverFile.getOvpnUserPassword());
                editor.putString("server_file_uri", this.serverFile.getFilePath());
                editor.putBoolean("server_file_is_remote", this.serverFile.isRemoteVpn());
                editor.putString("server_country_code", this.serverFile.getCountry());
                editor.putString("server_logo", this.serverFile.getLogo());
                editor.commit();
                this.activity.passwordDialog.dismiss();
                this.activity.startActivity(new Intent(this.activity, VpnConnectionActivity.class));

                return;
        }
    }
}
