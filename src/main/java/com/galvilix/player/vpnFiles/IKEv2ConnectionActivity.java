/*
 * Runs the IKEv2 connection screen. It loads the saved profile from AppPrefs and shows the
 * IKEv2Manager status in one of three looks: connected, pending and disconnected. The connect
 * button toggles: a press either disconnects, or checks the network, other tunnels and VPN consent
 * before starting. Status broadcasts reach stateReceiver only between onResume and onPause, and
 * onResume also re-reads the profile so values saved since onCreate are shown. The connected flag,
 * set by updateState and disconnect, decides what the next button press does and whether the
 * switch-profile card is visible. onStop writes the profile back to preferences.
 */
package com.galvilix.player.vpnFiles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;

import de.blinkt.openvpn.core.OpenVPNService;

import eightbitlab.com.blurview.BlurView;

import unnamed.AppState;
import unnamed.AppPrefs;
import unnamed.AppSettings;
import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurViewFacade;
import unnamed.ActivityClickListener;
import unnamed.ConnectRunnable;
import unnamed.ConnectionStateReceiver;
import unnamed.DialogDismissListener2;
import unnamed.DisconnectOtherListener;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.FetchConfigHelper;
import unnamed.ColorUtils;
import com.galvilix.player.vpnFiles.ProxyManager;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.ThemeManager;
import unnamed.VpnHelper;

public class IKEv2ConnectionActivity extends FragmentActivity {

    public static final int EXTRACTION_FLAG = 0;

    public VpnHelper vpnHelper;
    public IKEv2Manager statusMonitor;
    public AppPrefs profileStore;
    public ImageView statusIcon;
    public View statusCircle;
    public RelativeLayout mainLayout;
    public TextView statusText;
    public Button connectButton;
    public TextView serverName;
    public View serverInfoCard;
    public TextView serverAddressText;
    public TextView ipAddressText;
    public View switchProfileCard;
    public TextView connectedProfileText;
    public View unsupportedCard;
    public View appOnlyCard;
    public Ikev2Profile profile;
    public BlurView blurView;
    /**
     * Holds the last state shown. connect() uses it to choose between connecting and
     * disconnecting, and updateSwitchProfileCard shows its card only while it is true.
     */
    public boolean connected = false;
    public ImageView rootBgImage;
    /**
     * Registered in onResume for the "ikev2ConnectionState" action and unregistered in onPause, so
     * status broadcasts are handled only while the screen is in the foreground.
     */
    public final ConnectionStateReceiver stateReceiver = new ConnectionStateReceiver(5, this);

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // On TV, Enter, numpad Enter and D-pad centre click the focused view directly and consume
        // the event. Text fields are excluded so the key still reaches them, and any other key or
        // device falls through to the default dispatch.
        if (AppState.isRunningOnTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                View focused = getCurrentFocus();
                if (focused != null && !(focused instanceof EditText)) {
                    focused.performClick();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public final void showConnected() {
        int color = Color.parseColor("#4CAF50");
        // The 3 dp stroke is converted to pixels and truncated, e.g. 3 × density 2.625 = 7.875,
        // which becomes 7 px.
        int strokePx = (int) (3 * getResources().getDisplayMetrics().density);

        // The border is restyled only when the background is already a GradientDrawable, so any
        // other background is left as it is instead of failing the cast.
        if (statusCircle != null && statusCircle.getBackground() instanceof GradientDrawable) {
            GradientDrawable circleBorder = (GradientDrawable) statusCircle.getBackground();
            circleBorder.setStroke(strokePx, color);
        }

        if (statusIcon != null) {
            statusIcon.setImageResource(R.drawable.ic_shield_check);
            statusIcon.setColorFilter(color);
        }

        // Starts a new background thread with selector 1 on each call to showConnected, so the
        // work runs off the UI thread.
        new Thread(new ConnectRunnable(this, 1)).start();

        if (statusText != null) statusText.setTextColor(color);
        if (serverInfoCard != null) serverInfoCard.setVisibility(View.VISIBLE);

        // A fresh drawable is built on each call, so the button look shares no state with the
        // pending or disconnected looks; all three use the same 28 dp corner radius.
        if (connectButton != null) {
            GradientDrawable btnDrawable = new GradientDrawable();
            btnDrawable.setColor(Color.parseColor("#F44336"));
            btnDrawable.setCornerRadius(28 * getResources().getDisplayMetrics().density);
            connectButton.setBackground(btnDrawable);
        }
    }

    /**
     * Same steps as showConnected but in orange, with the server card hidden and no background
     * thread started. It is used both by startConnection and for a CONNECTING status.
     */
    public final void showPending() {
        int orange = Color.parseColor("#FFC107");
        int strokePx = (int) (3 * getResources().getDisplayMetrics().density);
        if (statusCircle != null && statusCircle.getBackground() instanceof GradientDrawable) {
            GradientDrawable circleBorder = (GradientDrawable) statusCircle.getBackground();
            circleBorder.setStroke(strokePx, orange);
        }

        if (statusIcon != null) {
            statusIcon.setImageResource(R.drawable.ic_vpn_key);
            statusIcon.setColorFilter(orange);
        }
        if (statusText != null) statusText.setTextColor(orange);
        if (serverInfoCard != null) serverInfoCard.setVisibility(View.GONE);
        if (connectButton != null) {
            GradientDrawable btnDrawable = new GradientDrawable();
            btnDrawable.setColor(orange);
            btnDrawable.setCornerRadius(28 * getResources().getDisplayMetrics().density);
            connectButton.setBackground(btnDrawable);
        }
    }

    /**
     * The disconnected button is an outline rather than a filled shape, and the icon and status
     * text turn white.
     */
    public final void showDisconnected() {
        int grey = Color.parseColor("#555555");
        int strokePx = (int) (3 * getResources().getDisplayMetrics().density);

        if (statusCircle != null && statusCircle.getBackground() instanceof GradientDrawable) {
            GradientDrawable circleBorder = (GradientDrawable) statusCircle.getBackground();
            circleBorder.setStroke(strokePx, grey);
        }

        if (statusIcon != null) {
            statusIcon.setImageResource(R.drawable.ic_shield_off);
            statusIcon.setColorFilter(Color.WHITE);
        }
        if (statusText != null) statusText.setTextColor(Color.WHITE);
        if (serverInfoCard != null) serverInfoCard.setVisibility(View.GONE);
        if (connectButton != null) {
            GradientDrawable btnDrawable = new GradientDrawable();
            btnDrawable.setColor(Color.TRANSPARENT);
            // The 1.5 dp stroke is truncated to whole pixels, e.g. density 1.0 gives 1 px and
            // density 3.0 gives 4 px.
            btnDrawable.setStroke((int) (1.5f * getResources().getDisplayMetrics().density), Color.parseColor("#80FFFFFF"));
            btnDrawable.setCornerRadius(28 * getResources().getDisplayMetrics().density);
            connectButton.setBackground(btnDrawable);
        }
    }

    /**
     * A "CONNECTING" state shows the pending look, as the state receiver does, and keeps the
     * connecting texts. Any other state than exactly "CONNECTED" counts as disconnected, including
     * null. On that path the status and button texts are set to the disconnected state.
     */
    public final void updateState() {
        // The comparisons below call equals on the literal, so a null status falls through to the
        // else branch without throwing.
        String state = statusMonitor.getStatus();
        if ("CONNECTED".equals(state)) {
            connected = true;
            showConnected();
            statusText.setText(getString(R.string.ikev2_connected));
            connectButton.setText(getString(R.string.ikev2_disconnect));
            // Runs after the button text is set because it may replace that text with the
            // switch-profile label.
            updateSwitchProfileCard();
        } else if ("CONNECTING".equals(state)) {
            // The connected flag is left unchanged here, so a press during CONNECTING follows
            // whatever the flag last held.
            showPending();
        } else {
            connected = false;
            showDisconnected();
            statusText.setText(getString(R.string.ikev2_disconnected));
            connectButton.setText(getString(R.string.ikev2_connect_now));
            updateSwitchProfileCard();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 3 is the one connect() uses for the system VPN consent screen. Only
        // RESULT_OK goes on to startConnection; any other result shows the permission-denied
        // toast.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                startConnection();
            } else {
                Toast.makeText(this, getString(R.string.ikev2_permission_denied), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ikev2_connection);
        mainLayout = findViewById(R.id.main_layout);
        // A local background path in AppState replaces the layout background unless it holds the
        // "default" marker.
        if (!AppState.backgroundImagePath.equals("default")) {
            Drawable drawable = Drawable.createFromPath(AppState.backgroundImagePath);
            mainLayout.setBackground(drawable);
        }
        // The blur is skipped on TV. Any exception while wiring it is printed, and the screen
        // carries on without blur.
        if (!AppState.isRunningOnTv) {
            try {
                blurView = findViewById(R.id.rl_settings);

                View decorView = getWindow().getDecorView();
                Drawable windowBackground = decorView.getBackground();
                BlurAlgorithm algorithm;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    algorithm = new RenderEffectBlur();
                } else {
                    algorithm = new RenderScriptBlur(this);
                }
                // blurView draws a blurred copy of mainLayout and clears each frame with the
                // window's own background. RenderEffectBlur is used from Android 12 and
                // RenderScriptBlur below that.
                BlurViewFacade blurConfig = blurView.setupWith(mainLayout, algorithm);
                blurConfig.setFrameClearDrawable(windowBackground);
                blurConfig.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        rootBgImage = findViewById(R.id.rootBgImage);
        AppSettings appSettings = AppSettings.Companion.getInstance(getApplicationContext());
        // A non-empty background URL from AppSettings is loaded into rootBgImage through Glide.
        if (!appSettings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(appSettings.getBackgroundImageUrl()).into(rootBgImage);
        }
        statusText = findViewById(R.id.txtStatus);
        connectButton = findViewById(R.id.btnConnect);
        statusCircle = findViewById(R.id.statusCircleBorder);
        statusIcon = findViewById(R.id.statusIcon);
        serverName = findViewById(R.id.serverName);
        serverInfoCard = findViewById(R.id.serverInfoCard);
        serverAddressText = findViewById(R.id.serverAddressText);
        ipAddressText = findViewById(R.id.ipAddressText);
        switchProfileCard = findViewById(R.id.switchProfileCard);
        connectedProfileText = findViewById(R.id.connectedProfileText);
        unsupportedCard = findViewById(R.id.unsupportedCard);
        TextView protocolBadge = findViewById(R.id.protocolBadge);
        appOnlyCard = findViewById(R.id.appOnlyCard);
        SwitchCompat switchAppOnly = findViewById(R.id.switchAppOnly);
        TextView appOnlySubtitle = findViewById(R.id.appOnlySubtitle);
        if (appOnlyCard != null) appOnlyCard.setVisibility(View.GONE);
        profileStore = new AppPrefs(this);
        // The profile may be null when none was saved. The fields using it are guarded here, and
        // startConnection reports the missing profile with a toast.
        profile = profileStore.getIkev2Profile();
        vpnHelper = new VpnHelper(18);
        statusMonitor = IKEv2Manager.getInstance(this);
        if (profile != null && serverName != null) {
            String name = profile.getProfileName();
            if (name != null && !name.isEmpty()) serverName.setText(name);
        }
        if (profile != null && serverAddressText != null) {
            String host = profile.getServerAddress();
            // The server address is shown only in the form returned by ProxyManager.maskAddress.
            if (host != null && !host.isEmpty()) serverAddressText.setText(ProxyManager.maskAddress(host));
        }
        // Below Android 11 the unsupported card is shown and the connect button is disabled and
        // dimmed to half opacity; the status is still read by updateState below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (unsupportedCard != null) unsupportedCard.setVisibility(View.VISIBLE);
            connectButton.setEnabled(false);
            connectButton.setAlpha(0.5f);
        }
        // Placed after the views are bound because updateState sets text on statusText and
        // connectButton.
        updateState();
        View backBtn = findViewById(R.id.backButton);
        if (backBtn != null) backBtn.setOnClickListener(new ActivityClickListener(this, 0));
        connectButton.setOnClickListener(new ActivityClickListener(this, 1));
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));

        // On TV the button is made focusable in touch mode so that the requestFocus call below can
        // give it focus.
        if (AppState.isRunningOnTv) {
            connectButton.setFocusableInTouchMode(true);
        }
        connectButton.requestFocus();
    }

    @Override
    public final void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver, new IntentFilter("ikev2ConnectionState"));
        // Re-reads the profile so that any value saved to preferences since onCreate replaces the
        // field before the labels and status are refreshed.
        profile = profileStore.getIkev2Profile();
        if (serverName != null && profile != null) {
            String name = profile.getProfileName();
            if (name != null && !name.isEmpty()) serverName.setText(name);
        }
        if (profile != null && serverAddressText != null) {
            String host = profile.getServerAddress();
            if (host != null && !host.isEmpty()) serverAddressText.setText(ProxyManager.maskAddress(host));
        }
        updateState();
        updateSwitchProfileCard();
        // Runs only while AppState has no Fetch instance. It re-detects TV mode, builds the shared
        // Fetch instance with logging on, three concurrent downloads and 1000L passed to
        // FetchConfigHelper, and reapplies the stored theme.
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            final FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3), 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);
            // A themeType of 0 passes -1 to ThemeManager. A value of 1 passes 1 and loads the
            // lightImage path, and any other value passes 2 and loads darkImage. A missing key
            // reads as 0, which leaves backgroundImagePath as it was.
            int[] appState = {this.getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getInt("themeType", 0)};
            if (appState[0] == 0) {
                ThemeManager.setDefaultNightMode(-1);
            } else if (appState[0] == 1) {
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath = this.getSharedPreferences("LPTV_PREF", MODE_PRIVATE)
                        .getString("lightImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(2);
                AppState.backgroundImagePath = this.getSharedPreferences("LPTV_PREF", MODE_PRIVATE)
                        .getString("darkImage", "default");
            }
            if (!AppState.backgroundImagePath.equals("default")) {
                Drawable drawable = Drawable.createFromPath(AppState.backgroundImagePath);
                mainLayout.setBackground(drawable);
            }
        }
        RelativeLayout rl = findViewById(R.id.main_layout);
        // The system UI flags differ between TV and other devices and are reapplied on every
        // resume.
        rl.setSystemUiVisibility(AppState.isRunningOnTv ? 4871 : 2823);
    }

    @Override
    public final void onStop() {
        // Writes the in-memory profile back to preferences when the screen stops; nothing is
        // written when no profile was loaded.
        if (profile != null) profileStore.saveIkev2Profile(profile);
        super.onStop();
    }

    public final void disconnect() {
        // The stored connected-profile name is removed and committed synchronously, so
        // updateSwitchProfileCard then hides its card. An exception at any step skips the steps
        // after it and shows its message in a toast.
        try {
            statusMonitor.disconnect();
            profileStore.editor.remove("ikev2_connected_profile_name");
            profileStore.editor.commit();
            connected = false;
            statusText.setText(getString(R.string.ikev2_disconnected));
            connectButton.setText(getString(R.string.ikev2_connect_now));
            showDisconnected();
            updateSwitchProfileCard();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.vpn_error_generic, e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    public final void connect() {
        // A press while connected acts as disconnect, which makes the same button a toggle.
        if (connected) {
            disconnect();
            return;
        }

        if (!VpnHelper.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.vpn_no_internet_short), Toast.LENGTH_SHORT).show();
            return;
        }

        OpenVPNService ovpn = new OpenVPNService();
        // Another tunnel blocks the start. A connected OpenVPN status passes true to the dialog
        // and an active WireGuard tunnel passes false; in both cases connect() returns without
        // starting.
        if ("CONNECTED".equals(ovpn.getStatus())) {
            showDisconnectOtherDialog(true);
            return;
        }

        if (WireGuardManager.isWireGuardConnected()) {
            showDisconnectOtherDialog(false);
            return;
        }

        // VpnService.prepare returns an intent only while VPN consent is still needed. Its result
        // comes back to onActivityResult under request code 3; otherwise the connection starts at
        // once.
        Intent vpnIntent = VpnService.prepare(this);
        if (vpnIntent != null) {
            startActivityForResult(vpnIntent, 3);
        } else {
            startConnection();
        }
    }

    public final void showDisconnectOtherDialog(boolean isWG) {
        // Returns without a dialog when the activity is finishing or destroyed, since the dialog
        // would then have no live window to attach to.
        if (isFinishing() || isDestroyed()) return;
        Dialog customDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        customDialog.setContentView(R.layout.playera_add_alert_box);
        // The dialog takes 95% of each screen dimension, truncated, e.g. a 1080 px wide screen
        // gives 1026 px.
        int widthPx = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        int heightPx = (int) (getResources().getDisplayMetrics().heightPixels * 0.95);
        if (customDialog.getWindow() != null) {
            customDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            customDialog.getWindow().setLayout(widthPx, heightPx);
        }
        // Back presses and outside taps do not dismiss the dialog, so the user has to answer with
        // one of the two buttons.
        customDialog.setCancelable(false);
        TextView tvTitle = customDialog.findViewById(R.id.tv_description);
        Button btnYes = customDialog.findViewById(R.id.btn_yes);
        Button btnNo = customDialog.findViewById(R.id.btn_no);

        tvTitle.setText(R.string.ikev2_disconnect_other_first);

        customDialog.show();

        // The yes button hands the dialog and the isWG flag to DisconnectOtherListener; the no
        // button gets DialogDismissListener2 with selector 0.
        btnYes.setOnClickListener(new DisconnectOtherListener(this, customDialog, isWG));
        btnNo.setOnClickListener(new DialogDismissListener2(customDialog, 0));
    }

    /**
     * Shows the connecting texts and the pending look before the background thread with selector 0
     * starts, so feedback appears at once. Without a profile, only a toast is shown.
     */
    public final void startConnection() {
        if (profile == null) {
            Toast.makeText(this, getString(R.string.ikev2_no_profile), Toast.LENGTH_SHORT).show();
            return;
        }
        statusText.setText(getString(R.string.ikev2_connecting));
        showPending();
        connectButton.setText(getString(R.string.connecting));
        new Thread(new ConnectRunnable(this, 0)).start();
    }

    public final void updateSwitchProfileCard() {
        if (switchProfileCard == null || connectedProfileText == null) return;

        // An absent key reads as the empty string, which keeps the card hidden.
        String connectedProfileName = profileStore.prefs.getString("ikev2_connected_profile_name", "");
        String currentProfileName = profile != null ? profile.getProfileName() : "";

        // The card shows only when all of these hold: the screen is connected, a connected-profile
        // name is stored, the current profile has a name, and the two names differ.
        if (connected && connectedProfileName != null && !connectedProfileName.isEmpty()
                && currentProfileName != null && !currentProfileName.isEmpty()
                && !connectedProfileName.equals(currentProfileName)) {
            switchProfileCard.setVisibility(View.VISIBLE);
            connectedProfileText.setText(getString(R.string.ikev2_connected_to, connectedProfileName));
            // This replaces the disconnect label set by updateState, yet connect() still
            // disconnects first, because connected is true.
            connectButton.setText(getString(R.string.ikev2_switch_profile, currentProfileName));
        } else {
            switchProfileCard.setVisibility(View.GONE);
        }
    }
}
