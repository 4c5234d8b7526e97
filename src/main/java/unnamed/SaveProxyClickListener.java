/*
 * Validates the dialog fields on click, then inserts one ProxyProfile through the activity's
 * proxyDao, closes the dialog and refreshes the list. A failed check only shows a toast and
 * returns, leaving the dialog open for correction.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.ProxyManagerActivity;
import com.galvilix.player.vpnFiles.ProxyProfile;

/**
 * Save on the add-proxy dialog: a proxy needs a name, a host and a port from 1 to 65535; the user
 * name and password count only with authentication switched on. It is stored as a local,
 * inactive proxy and the list is reloaded.
 */
public final class SaveProxyClickListener implements View.OnClickListener {
    public final ProxyManagerActivity activity;
    public final EditText name;
    public final EditText host;
    public final EditText port;
    public final Spinner type;
    public final EditText username;
    public final EditText password;
    public final EditText country;
    public final SwitchCompat auth;

    public SaveProxyClickListener(ProxyManagerActivity activity, EditText name, EditText host, EditText port,
                                  Spinner type, EditText username, EditText password, EditText country,
                                  SwitchCompat auth) {
        this.activity = activity;
        this.name = name;
        this.host = host;
        this.port = port;
        this.type = type;
        this.username = username;
        this.password = password;
        this.country = country;
        this.auth = auth;
    }

    @Override
    public void onClick(View view) {
        String profileName = name.getText().toString().trim();
        String hostName = host.getText().toString().trim();
        int portNumber;
        try {
            // Empty or non-numeric port text becomes 0, which the range check rejects, so one
            // toast covers both cases: "8080" passes, while "abc", "0" and "70000" fail.
            portNumber = Integer.parseInt(port.getText().toString().trim());
        } catch (NumberFormatException e) {
            portNumber = 0;
        }
        // Name and host are checked after trimming, so text made only of spaces counts as missing.
        if (profileName.isEmpty() || hostName.isEmpty() || portNumber < 1 || portNumber > 65535) {
            Toast.makeText(activity, activity.getString(R.string.proxy_fields_required), Toast.LENGTH_SHORT).show();
            return;
        }
        // With authentication off, empty strings are stored instead of the user name and password,
        // so text typed in those fields is dropped.
        boolean withAuth = auth.isChecked();
        // The spinner's selection is stored in its string form; the password is the only text
        // field left untrimmed, so leading and trailing spaces stay part of it.
        activity.proxyDao.insert(new ProxyProfile(0, profileName, String.valueOf(type.getSelectedItem()), hostName,
                portNumber, withAuth ? username.getText().toString().trim() : "",
                withAuth ? password.getText().toString() : "", "local", country.getText().toString().trim(), "",
                false, System.currentTimeMillis()));
        activity.addProxyDialog.dismiss();
        activity.refreshList();
    }
}
