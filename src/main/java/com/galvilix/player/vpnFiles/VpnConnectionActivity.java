package com.galvilix.player.vpnFiles;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.net.VpnService;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.galvilix.player.R;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.ActionClickListener;
import unnamed.ActionRunnable;
import unnamed.AppPrefs;
import unnamed.AppState;
import unnamed.ClickListener4;
import unnamed.DialogDismissListener2;
import unnamed.PasswordToggleListener;
import unnamed.VpnHelper;

/**
 * Connection screen of the OpenVPN server chosen on the server list (stored in VPNPreference):
 * connects it through the OpenVPN engine after the VPN consent, shows the state, the public
 * address while connected and, when another server is up, offers to switch. WireGuard or IKEv2
 * is stopped first, after asking.
 */
public class VpnConnectionActivity extends FragmentActivity {

    public static final int INITIAL_CODE = 0;

    /**
     * Holds the engine state as refreshState last read it. stopVpn sets it false without asking
     * the engine.
     */
    public boolean isConnected = false;
    public ServerFile serverFile;
    /** The "VPNPreference" store: the chosen server and connected_server_name. */
    public AppPrefs prefsStore;
    public Button connectButton;
    public TextView statusText;
    public View statusCircleBorder;
    public ImageView statusIcon;
    public View serverInfoCard;
    public TextView countryText;
    public TextView ipAddressText;
    public View switchProfileCard;
    public TextView connectedProfileText;

    // On TV, confirm keys click the focused view unless it is a text field.
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (AppState.isRunningOnTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                View focused = getCurrentFocus();
                // Text fields keep Enter for typing. Returning true consumes the key, so it goes
                // no further.
                if (focused != null && !(focused instanceof EditText)) {
                    focused.performClick();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vpn_connection);
        connectButton = findViewById(R.id.btnConnect);
        statusText = findViewById(R.id.txtStatus);
        statusCircleBorder = findViewById(R.id.statusCircleBorder);
        statusIcon = findViewById(R.id.statusIcon);
        serverInfoCard = findViewById(R.id.serverInfoCard);
        countryText = findViewById(R.id.countryText);
        ipAddressText = findViewById(R.id.ipAddressText);
        switchProfileCard = findViewById(R.id.switchProfileCard);
        connectedProfileText = findViewById(R.id.connectedProfileText);

        // AppPrefs is filled in by hand. The one editor made here is shared by startOpenVpn and
        // stopVpn, so both fields must be set before onResume reads them.
        prefsStore = new AppPrefs();
        prefsStore.prefs = getSharedPreferences("VPNPreference", MODE_PRIVATE);
        prefsStore.editor = prefsStore.prefs.edit();

        // The same listener class serves back (0) and connect (1); the second argument picks
        // which.
        findViewById(R.id.backButton).setOnClickListener(new ClickListener4(this, 0));
        connectButton.setOnClickListener(new ClickListener4(this, 1));
        // Starting focus on the button lets a remote's centre key act on it at once.
        connectButton.requestFocus();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The server is read again on every resume: the list may have chosen another one.
        serverFile = new ServerFile(0,
                prefsStore.prefs.getString("server_country", ""),
                prefsStore.prefs.getString("server_ovpn_user", ""),
                prefsStore.prefs.getString("server_ovpn_password", ""),
                prefsStore.prefs.getString("server_file_uri", ""),
                prefsStore.prefs.getBoolean("server_file_is_remote", false),
                prefsStore.prefs.getString("server_country_code", ""),
                prefsStore.prefs.getString("server_logo", ""));
        // An empty name leaves the title from the layout in place.
        if (!serverFile.getCountryName().isEmpty()) {
            ((TextView) findViewById(R.id.serverName)).setText(serverFile.getCountryName());
        }
        countryText.setText(serverFile.getCountry());
        refreshState();
    }

    /** Shows the engine's state; the connected look only while it reports CONNECTED. */
    public final void refreshState() {
        // Only the exact status "CONNECTED" counts. Any other value, null included, shows the
        // disconnected look.
        isConnected = "CONNECTED".equals(OpenVPNService.getStatus());
        setButtonState(isConnected ? "connected" : "disconnected");
    }

    /**
     * The ring, icon, status and button of one state: "connecting" amber, "connected" green with
     * the public address looked up, anything else grey.
     */
    public final void setButtonState(String state) {
        // Sizes are given in dp and scaled by density. For example, a 28 dp corner on a density
        // 2.0 screen is 56 px.
        float density = getResources().getDisplayMetrics().density;
        int color;
        GradientDrawable button = new GradientDrawable();
        button.setCornerRadius(28f * density);
        if ("connecting".equals(state)) {
            color = Color.parseColor("#FFC107");
            statusIcon.setImageResource(R.drawable.ic_vpn_key);
            statusIcon.setColorFilter(color);
            statusText.setText(R.string.connecting);
            connectButton.setText(R.string.connecting);
            button.setColor(color);
            serverInfoCard.setVisibility(View.GONE);
        } else if ("connected".equals(state)) {
            color = Color.parseColor("#4CAF50");
            statusIcon.setImageResource(R.drawable.ic_shield_check);
            statusIcon.setColorFilter(color);
            statusText.setText(R.string.vpn_connected);
            connectButton.setText(R.string.vpn_disconnect_btn);
            // While connected, the button turns red because it now disconnects. The ring and icon
            // stay green.
            button.setColor(Color.parseColor("#F44336"));
            serverInfoCard.setVisibility(View.VISIBLE);
            // Every call with "connected" starts a new lookup, so each resume while connected
            // fetches the address again.
            lookUpPublicAddress();
        } else {
            color = Color.parseColor("#555555");
            statusIcon.setImageResource(R.drawable.ic_shield_off);
            statusIcon.setColorFilter(Color.WHITE);
            statusText.setText(R.string.vpn_not_connected);
            connectButton.setText(R.string.vpn_connect);
            button.setColor(Color.TRANSPARENT);
            // The stroke width is truncated to whole pixels. At density 1.0, 1.5 dp gives 1 px; at
            // 2.0 it gives 3 px.
            button.setStroke((int) (1.5f * density), Color.parseColor("#80FFFFFF"));
            serverInfoCard.setVisibility(View.GONE);
        }
        // Only "disconnected" gets white text. Any other state takes the branch colour.
        statusText.setTextColor("disconnected".equals(state) ? Color.WHITE : color);
        // The ring is recoloured only when its background is a GradientDrawable. Any other
        // background is left as it is.
        if (statusCircleBorder.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) statusCircleBorder.getBackground()).setStroke((int) (3f * density), color);
        }
        connectButton.setBackground(button);
        // This must run last, because the switch card overwrites the button text set above.
        updateSwitchCard();
    }

    /** While another server is up, the button offers to switch to the chosen one. */
    private void updateSwitchCard() {
        // This key is written by startOpenVpn and removed by stopVpn. Empty means no server is
        // recorded.
        String connectedName = prefsStore.prefs.getString("connected_server_name", "");
        String chosenName = serverFile != null ? serverFile.getCountryName() : "";
        // The card needs a live connection, both names present and different. When the names
        // match, the chosen server is the one that is up, so the button stays a plain disconnect.
        if (isConnected && !connectedName.isEmpty() && !chosenName.isEmpty() && !connectedName.equals(chosenName)) {
            switchProfileCard.setVisibility(View.VISIBLE);
            connectedProfileText.setText(getString(R.string.wg_connected_to, connectedName));
            connectButton.setText(getString(R.string.wg_switch_profile, chosenName));
        } else {
            switchProfileCard.setVisibility(View.GONE);
        }
    }

    /**
     * Connect: needs the network; a WireGuard or IKEv2 tunnel that is up is stopped first after
     * asking (PasswordToggleListener goes on from there); then the VPN consent (request code 1)
     * and the engine.
     */
    public final void connectVpn() {
        if (!VpnHelper.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.vpn_no_internet_short), Toast.LENGTH_SHORT).show();
            // Without a network, nothing changes and the state stays as it was.
            return;
        }
        // WireGuard is checked before IKEv2, and only one name goes into the question.
        String other = WireGuardManager.isWireGuardConnected() ? "WireGuard"
                : IKEv2Manager.isIkev2Connected() ? "IKEv2" : null;
        if (other != null) {
            Dialog dialog = confirmDialog(getString(R.string.vpn_disconnect_other_first, other));
            dialog.findViewById(R.id.btn_yes).setOnClickListener(new PasswordToggleListener(this, dialog, 2, other));
            // Returns without the connecting look. PasswordToggleListener takes over when the user
            // says yes.
            return;
        }
        // prepare gives null once consent is held. Otherwise the answer comes back in
        // onActivityResult under code 1.
        Intent consent = VpnService.prepare(this);
        if (consent != null) {
            startActivityForResult(consent, 1);
        } else {
            startOpenVpn();
        }
        // This runs on the UI thread before the worker's runOnUiThread callback. That callback is
        // queued behind it and later replaces the connecting look.
        setButtonState("connecting");
    }

    /**
     * Hands the server's config (the text itself for a remote server, else the imported file) and
     * its credentials ("NA" for none) to the engine off the UI thread; the state shows when it
     * returns.
     */
    public final void startOpenVpn() {
        // The server is captured, so a resume that reloads serverFile mid-connect does not change
        // what this thread uses.
        final ServerFile server = serverFile;
        new Thread(() -> {
            try {
                // For a remote server the path field holds the config text itself. Otherwise it is
                // a content URI that is read in.
                String config = server.isRemoteVpn() ? server.getFilePath() : readConfig(Uri.parse(server.getFilePath()));
                // "NA" becomes an empty credential.
                String user = "NA".equals(server.getOvpnUserName()) ? "" : server.getOvpnUserName();
                String password = "NA".equals(server.getOvpnUserPassword()) ? "" : server.getOvpnUserPassword();
                OpenVPNService.start(this, config, user, password);
                runOnUiThread(() -> {
                    // The server name is recorded only if the engine already reports CONNECTED
                    // when start returns. Otherwise nothing is stored.
                    if ("CONNECTED".equals(OpenVPNService.getStatus())) {
                        prefsStore.editor.putString("connected_server_name", server.getCountryName()).commit();
                    }
                    refreshState();
                });
            } catch (Exception e) {
                // Any failure, a config read included, lands here. The state is redrawn before the
                // message shows.
                runOnUiThread(() -> {
                    refreshState();
                    Toast.makeText(this, getString(R.string.vpn_error_prefix, e.getMessage()), Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    /**
     * Reads the whole config through the platform's default charset (UTF-8 on Android). Every line
     * ends in '\n', including the last.
     */
    private String readConfig(Uri uri) throws Exception {
        StringBuilder text = new StringBuilder();
        try (InputStream in = getContentResolver().openInputStream(uri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            for (String line; (line = reader.readLine()) != null; ) {
                text.append(line).append('\n');
            }
        }
        return text.toString();
    }

    /** Stops the engine and forgets the connected server. */
    public final void stopVpn() {
        // The engine is stopped before the name is forgotten, and the removal goes through the
        // shared editor.
        OpenVPNThread.stop();
        prefsStore.editor.remove("connected_server_name").commit();
        isConnected = false;
        setButtonState("disconnected");
    }

    /** Asks before closing the connection; yes goes on in onConfirmDialogClosed. */
    public final void showCloseConfirmDialog() {
        Dialog dialog = confirmDialog(getString(R.string.vpn_connection_close_confirm));
        dialog.findViewById(R.id.btn_yes).setOnClickListener(new ActionClickListener(17, this, dialog));
    }

    public final void onConfirmDialogClosed() {
        stopVpn();
    }

    /** A yes/no question on playera_add_alert_box, shown; "no" only closes it. */
    private Dialog confirmDialog(String question) {
        Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        dialog.setContentView(R.layout.playera_add_alert_box);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The dialog is sized to 95% of the screen, truncated. For example, 1920x1080 gives
            // 1824x1026.
            dialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.95),
                    (int) (getResources().getDisplayMetrics().heightPixels * 0.95));
        }
        // Back cannot close it, so only the yes and no buttons end the question.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_description)).setText(question);
        dialog.findViewById(R.id.btn_no).setOnClickListener(new DialogDismissListener2(dialog, 0));
        dialog.show();
        return dialog;
    }

    /** The public address, shown through ActionRunnable 27; a failed lookup leaves it as it is. */
    private void lookUpPublicAddress() {
        new Thread(() -> {
            try {
                // Each call opens its own connection on a new thread, with 5 s limits on connect
                // and read.
                HttpURLConnection connection = (HttpURLConnection) new URL("https://api.ipify.org").openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                    String address = reader.readLine();
                    // Only the first line is used. A missing or empty line leaves the shown
                    // address unchanged.
                    if (address != null && !address.isEmpty()) {
                        runOnUiThread(new ActionRunnable(27, this, address));
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // Lookup failures are only logged; the screen keeps its last address.
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1: the VPN consent asked for by connectVpn or PasswordToggleListener.
        if (requestCode == 1) {
            // Only an OK result starts the engine. A refusal shows a message and redraws the
            // current state.
            if (resultCode == RESULT_OK) {
                startOpenVpn();
            } else {
                Toast.makeText(this, getString(R.string.wg_permission_denied), Toast.LENGTH_SHORT).show();
                refreshState();
            }
        }
    }
}
