/*
 * Runs one of three WireGuard connection steps for an activity, chosen by kind. Kind 0 connects
 * the current profile, then posts kind 2 to the UI thread on success or an error runnable on
 * failure. Kind 1 fetches the public IP from api.ipify.org and hands any non-empty reply to the UI
 * thread. Any other kind records the connected state and updates the screen. Kinds 0 and 1 do
 * blocking network work and belong on a background thread, while the default branch touches views
 * and belongs on the UI thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.ProxyManager;
import com.galvilix.player.vpnFiles.VpnDatabase;
import com.galvilix.player.vpnFiles.WireGuardConnectionActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import com.galvilix.player.vpnFiles.VpnDatabaseClient;

public final class WorkerTask implements Runnable {

  public final int kind;
  public final WireGuardConnectionActivity activity;

  public WorkerTask(WireGuardConnectionActivity wireGuardConnectionActivity, int kind) {
    this.kind = kind;
    this.activity = wireGuardConnectionActivity;
  }

  @Override
  public final void run() {
    WireGuardConnectionActivity wireGuardConnectionActivity = this.activity;
    switch (this.kind) {
      case 0: {
        int i = WireGuardConnectionActivity.zero;
        wireGuardConnectionActivity.getClass();
        try {
          wireGuardConnectionActivity.vpnManager.connect(wireGuardConnectionActivity.profile.getProfileName(), wireGuardConnectionActivity.profile.getConfigData());
          // Success is handed back as kind 2 via runOnUiThread, because that branch changes views.
          wireGuardConnectionActivity.runOnUiThread(new WorkerTask(wireGuardConnectionActivity, 2));
          break;
        } catch (Exception e) {
          // Any exception from connect or from reading the profile goes to the UI thread wrapped
          // in an error runnable.
          wireGuardConnectionActivity.runOnUiThread(new WireGuardErrorRunnable(wireGuardConnectionActivity, e, 1));
        }
        break;
      }
      case 1: {
        int i = WireGuardConnectionActivity.zero;
        wireGuardConnectionActivity.getClass();
        try {
          HttpURLConnection httpURLConnection = (HttpURLConnection) new URL("https://api.ipify.org").openConnection();
          // Five-second connect and read timeouts bound the wait, and only the first line of the
          // reply is read.
          httpURLConnection.setConnectTimeout(5000);
          httpURLConnection.setReadTimeout(5000);
          BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
          String string = bufferedReader.readLine();
          bufferedReader.close();
          httpURLConnection.disconnect();
          // A null or empty reply posts nothing. A valid one reuses WireGuardErrorRunnable,
          // carrying the string instead of an exception.
          if (string != null && !string.isEmpty()) {
            wireGuardConnectionActivity.runOnUiThread(new WireGuardErrorRunnable(wireGuardConnectionActivity, string, 0));
          }
        } catch (Exception e) {
          // A failed lookup is only logged, and nothing is posted to the UI.
          e.printStackTrace();
        }
        break;
      }
      default: {
        int i = WireGuardConnectionActivity.zero;
        // The activity may have closed while the connection was made, so its preferences and views
        // are touched only while it is still alive.
        if (!wireGuardConnectionActivity.isFinishing() && !wireGuardConnectionActivity.isDestroyed()) {
          wireGuardConnectionActivity.connected = true;
          // Clear VPN connected server
          SharedPreferences vpnPrefs = wireGuardConnectionActivity.getSharedPreferences("VPNPreference", 0);
          SharedPreferences.Editor vpnEditor = vpnPrefs.edit();
          vpnEditor.remove("connected_server_name");
          // commit() writes synchronously, so each preference file is saved before the next step
          // starts.
          vpnEditor.commit();
          // Clear IKEv2 connected profile
          SharedPreferences ikev2Prefs = wireGuardConnectionActivity.getSharedPreferences("Ikev2Preference", 0);
          SharedPreferences.Editor ikev2Editor = ikev2Prefs.edit();
          ikev2Editor.remove("ikev2_connected_profile_name");
          ikev2Editor.commit();
          // Clear Proxy active profile
          SharedPreferences proxyPrefs = wireGuardConnectionActivity.getSharedPreferences("ProxyPreference", 0);
          SharedPreferences.Editor proxyEditor = proxyPrefs.edit();
          proxyEditor.putBoolean("proxy_is_active", false);
          proxyEditor.remove("proxy_active_profile_name");
          proxyEditor.commit();
          // The proxy itself is switched off too, not only its stored flag.
          ProxyManager.getInstance(wireGuardConnectionActivity).disableProxy();
          // No other stored profile stays marked active
          VpnDatabase vpnDatabase = VpnDatabaseClient.Companion.getInstance(wireGuardConnectionActivity).getVpnDatabase();
          vpnDatabase.getIkev2ProfileDao().deactivateAll();
          vpnDatabase.getProxyProfileDao().clearActive();
          // Save WireGuard connected profile
          AppPrefs profileStore = wireGuardConnectionActivity.profileStore;
          String profileName = wireGuardConnectionActivity.profile.getProfileName();
          // The name is written through the store's shared editor, after every other connection
          // type's active marker has been cleared above.
          SharedPreferences.Editor editor = profileStore.editor;
          editor.putString("wg_connected_profile_name", profileName);
          editor.commit();
          // Status text and button label switch to the connected form only after all stored state
          // has been updated.
          wireGuardConnectionActivity.statusText.setText(wireGuardConnectionActivity.getString(R.string.wg_connected));
          wireGuardConnectionActivity.connectButton.setText(wireGuardConnectionActivity.getString(R.string.wg_disconnect));
          wireGuardConnectionActivity.showConnectedState();
          wireGuardConnectionActivity.updateConnectedProfile();
          Toast.makeText(wireGuardConnectionActivity, wireGuardConnectionActivity.getString(R.string.vpn_connected), Toast.LENGTH_SHORT).show();
        }
        break;
      }
    }
  }
}
