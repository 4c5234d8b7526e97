/*
 * Screen that connects, switches or disconnects a WireGuard profile kept in the
 * "WireGuardPreference" preferences, and colours a status ring, icon, text and button to match.
 * onCreate binds the views and loads the selected profile. refreshState then reads the manager's
 * status string and picks the connected, pending or disconnected look. onResume repeats the
 * profile load and refresh, and listens for "wgConnectionState" local broadcasts until onPause.
 * connect asks first when OpenVPN is connected and gets VPN permission through request code 2;
 * startConnection then checks the profile and hands work to a new thread, and onStop writes the
 * selection back.
 */
package com.galvilix.player.vpnFiles;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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

import unnamed.AppPrefs;
import unnamed.AppSettings;
import unnamed.AppState;
import eightbitlab.com.blurview.BlurViewFacade;
import eightbitlab.com.blurview.BlurAlgorithm;
import unnamed.ColorUtils;
import unnamed.ConnectionStateReceiver;
import unnamed.ClickListener3;
import unnamed.DialogClickListener3;
import unnamed.DialogDismissListener;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.FetchConfigHelper;
import eightbitlab.com.blurview.RenderEffectBlur;
import com.galvilix.player.vpnFiles.ProxyManager;
import unnamed.ThemeManager;
import unnamed.VpnHelper;
import unnamed.WorkerTask;

/**
 * Fields are public, and the activity passes itself into each listener, receiver and worker it
 * creates.
 */
public class WireGuardConnectionActivity extends FragmentActivity {

    /**
     * Task selector passed to WorkerTask by startConnection; showConnectedState passes 1 instead.
     */
    public static final int zero = 0x0;

    /**
     * Set by refreshState and disconnect. connect reads it to choose between starting and
     * disconnecting, and updateConnectedProfile offers a switch only when it is true; it keeps its
     * old value while the status is CONNECTING.
     */
    public boolean connected = false;

    public Button connectButton;
    public TextView statusText;
    public View statusCircleBorder;
    public ImageView statusIcon;
    public TextView serverNameText;
    public View serverInfoCard;
    public TextView endpointText;
    public TextView ipAddressText;
    /**
     * Reloaded from profileStore in onCreate and in every onResume, so it reflects what is stored
     * each time the screen comes back to the front. It is null when nothing is stored, which the
     * name, endpoint, start and onStop checks guard against.
     */
    public WgProfile profile;
    public View switchProfileCard;
    public TextView connectedProfileText;
    public View appOnlyCard;
    public RelativeLayout mainLayout;
    public BlurView blurView;
    public ImageView rootBgImage;
    /**
     * Holds the "WireGuardPreference" prefs and one editor made in onCreate; onStop and disconnect
     * write through that same editor, and updateConnectedProfile reads the prefs.
     */
    public AppPrefs profileStore;

    public VpnHelper connectionHelper;
    /**
     * Shared instance whose getStatus string is compared against "CONNECTED" and "CONNECTING".
     */
    public WireGuardManager vpnManager;

    /**
     * Registered for "wgConnectionState" in onResume and unregistered in onPause, so it receives
     * updates only between those two calls.
     */
    public final ConnectionStateReceiver connectionReceiver = new ConnectionStateReceiver(9, this);


    /**
     * On TV only, a key-down of Enter, D-pad centre or numpad Enter becomes a click on the focused
     * view and is consumed, so the click fires once per press. EditText is skipped so it keeps its
     * own Enter handling; key-up events, other keys and non-TV devices take the default dispatch.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (AppState.isRunningOnTv) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                final int keyCode = event.getKeyCode();
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                        || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                    final View focused = getCurrentFocus();
                    if (focused != null && !(focused instanceof EditText)) {
                        focused.performClick();
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }




    /**
     * Stroke width is 3 dp in pixels, e.g. 3 × density 2.0 = 6 px. The ring stroke changes only
     * when the view's background is a GradientDrawable, since the cast needs one; the server info
     * card is hidden.
     */
    public final void showDisconnectedState() {
        final int color = Color.parseColor("#555555");
        final int strokePx = (int) (3.0f * getResources().getDisplayMetrics().density);

        if (statusCircleBorder != null && statusCircleBorder.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) statusCircleBorder.getBackground()).setStroke(strokePx, color);
        }
        if (statusIcon != null) {
            statusIcon.setImageResource(R.drawable.ic_shield_off);
            statusIcon.setColorFilter(Color.WHITE);
        }
        if (statusText != null) statusText.setTextColor(Color.WHITE);
        if (serverInfoCard != null) serverInfoCard.setVisibility(View.GONE);

        // The button gets a transparent fill, a 1.5 dp outline and 28 dp corners, built as a new
        // drawable on each call.
        if (connectButton != null) {
            final GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.TRANSPARENT);
            bg.setStroke((int) (1.5f * getResources().getDisplayMetrics().density),
                    Color.parseColor("#80FFFFFF"));
            bg.setCornerRadius(28f * getResources().getDisplayMetrics().density);
            connectButton.setBackground(bg);
        }
    }

    /**
     * One colour is used for the ring, icon tint, status text and button fill, and the server info
     * card is hidden, as in the disconnected look.
     */
    public final void showPendingState() {
        final int color = Color.parseColor("#FFC107");
        final int strokePx = (int) (3.0f * getResources().getDisplayMetrics().density);

        if (statusCircleBorder != null && statusCircleBorder.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) statusCircleBorder.getBackground()).setStroke(strokePx, color);
        }
        if (statusIcon != null) {
            statusIcon.setImageResource(R.drawable.ic_vpn_key);
            statusIcon.setColorFilter(color);
        }
        if (statusText != null) statusText.setTextColor(color);
        if (serverInfoCard != null) serverInfoCard.setVisibility(View.GONE);

        if (connectButton != null) {
            final GradientDrawable bg = new GradientDrawable();
            bg.setColor(color);
            bg.setCornerRadius(28f * getResources().getDisplayMetrics().density);
            connectButton.setBackground(bg);
        }
    }

    public final void refreshState() {
        // Only the exact string "CONNECTED" counts as connected. "CONNECTING" shows the pending
        // look, as the state receiver does; any other state, including null, shows the
        // disconnected look.
        boolean wgConnected = "CONNECTED".equals(vpnManager.getStatus());

        if (wgConnected) {
            connected = true;
            showConnectedState();
            // Both branches set the status and button texts, so a dropped tunnel no longer keeps
            // the connected texts.
            statusText.setText(getString(R.string.wg_connected));
            connectButton.setText(getString(R.string.wg_disconnect));
            // Runs after connected is set to true, because updateConnectedProfile shows the switch
            // card only then; it may replace the button text set just above.
            updateConnectedProfile();
        } else if ("CONNECTING".equals(vpnManager.getStatus())) {
            // This branch leaves connected and both texts as they were.
            showPendingState();
        } else {
            connected = false;
            showDisconnectedState();
            statusText.setText(getString(R.string.wg_disconnected));
            connectButton.setText(getString(R.string.wg_connect_now));
        }
    }

    /**
     * Request code 2 matches the VpnService.prepare intent launched in connect. On RESULT_OK
     * startConnection continues; otherwise only a toast is shown and the screen state is
     * unchanged.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                startConnection();
            } else {
                Toast.makeText(this, getString(R.string.wg_permission_denied), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wireguard_connection);

        mainLayout = findViewById(R.id.main_layout);
        // "default" means no custom image; any other path is loaded as a file into the layout
        // background.
        if (!AppState.backgroundImagePath.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }

        // Blur is skipped on TV. API 31 and above use RenderEffectBlur and older devices
        // RenderScriptBlur; any failure during setup is printed and the screen carries on without
        // blur.
        if (!AppState.isRunningOnTv) {
            try {
                blurView = findViewById(R.id.rl_settings);
                final Drawable windowBackground = getWindow().getDecorView().getBackground();
                final BlurAlgorithm blurEngine = (Build.VERSION.SDK_INT >= 31)
                        ? new RenderEffectBlur()
                        : new RenderScriptBlur(this);
                final BlurViewFacade blurConfig = blurView.setupWith(mainLayout, blurEngine);
                // The window background is drawn behind the blurred content of mainLayout.
                blurConfig.setFrameClearDrawable(windowBackground);
                blurConfig.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        rootBgImage = findViewById(R.id.rootBgImage);
        final AppSettings settings = AppSettings.Companion.getInstance(getApplicationContext());
        // Glide loads the configured background URL into rootBgImage only when it is non-empty.
        if (!settings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(settings.getBackgroundImageUrl()).into(rootBgImage);
        }

        statusText = findViewById(R.id.txtStatus);
        connectButton = findViewById(R.id.btnConnect);
        statusCircleBorder = findViewById(R.id.statusCircleBorder);
        statusIcon = findViewById(R.id.statusIcon);
        serverNameText = findViewById(R.id.serverName);
        serverInfoCard = findViewById(R.id.serverInfoCard);
        endpointText = findViewById(R.id.endpointText);

        ipAddressText = findViewById(R.id.ipAddressText);
        switchProfileCard = findViewById(R.id.switchProfileCard);
        connectedProfileText = findViewById(R.id.connectedProfileText);
        final TextView protocolBadge = findViewById(R.id.protocolBadge);

        appOnlyCard = findViewById(R.id.appOnlyCard);
        final SwitchCompat switchAppOnly = findViewById(R.id.switchAppOnly);
        final TextView appOnlySubtitle = findViewById(R.id.appOnlySubtitle);

        // The app-only card is always hidden on this screen.
        if (appOnlyCard != null) {
            appOnlyCard.setVisibility(View.GONE);
        }

        // The store is built by hand: prefs and editor must be set before getWgProfile is called,
        // and that editor is kept for the later writes.
        final AppPrefs store = new AppPrefs();
        store.prefs = getSharedPreferences("WireGuardPreference", MODE_PRIVATE);
        store.editor = store.prefs.edit();
        profileStore = store;
        profile = profileStore.getWgProfile();

        connectionHelper = new VpnHelper(18);
        vpnManager = WireGuardManager.getInstance(this);

        // Name and endpoint views keep their layout text when the profile or the field is null or
        // empty. The endpoint is shown through ProxyManager.maskAddress rather than as stored.
        if (profile != null && serverNameText != null) {
            final String name = profile.getProfileName();
            if (name != null && !name.isEmpty()) {
                serverNameText.setText(name);
            }
        }

        if (profile != null && endpointText != null) {
            final String endpoint = profile.getEndpoint();
            if (endpoint != null && !endpoint.isEmpty()) {
                endpointText.setText(ProxyManager.maskAddress(endpoint));
            }
        }

        // Must come after vpnManager, statusText and connectButton are assigned, because
        // refreshState uses all three without null checks.
        refreshState();

        View backBtn = findViewById(R.id.backButton);
        if (backBtn != null) {
            // The back button may be absent from the layout, so its listener is set only when it
            // is found.
            backBtn.setOnClickListener(new ClickListener3(this, 0));
        }

        // A single button connects, switches to the selected profile while another is up, or
        // asks before disconnecting.
        connectButton.setOnClickListener(new ClickListener3(this, 1));

        final Window window = getWindow();
        // The translucent status flag is cleared and system bar backgrounds are enabled so that
        // setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));

        // On TV the button is made focusable in touch mode before requestFocus, so it starts with
        // D-pad focus and dispatchKeyEvent has a target.
        if (AppState.isRunningOnTv) {
            connectButton.setFocusableInTouchMode(true);
        }
        connectButton.requestFocus();
    }

    @Override
    public final void onPause() {
        // Unregisters before super.onPause, pairing with the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(connectionReceiver, new IntentFilter("wgConnectionState"));

        profile = profileStore.getWgProfile();

        if (profile != null && serverNameText != null) {
            final String name = profile.getProfileName();
            if (name != null && !name.isEmpty()) {
                serverNameText.setText(name);
            }
        }
        if (profile != null && endpointText != null) {
            final String endpoint = profile.getEndpoint();
            if (endpoint != null && !endpoint.isEmpty()) {
                endpointText.setText(ProxyManager.maskAddress(endpoint));
            }
        }

        // refreshState calls updateConnectedProfile only in its connected branch; the call after
        // it also hides the switch card when disconnected.
        refreshState();
        updateConnectedProfile();

        // Set up the shared app state again when it has not been initialised
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            // Fetch is built with logging on and at most 3 concurrent downloads.
            AppState.fetchInstance = Fetch.Impl.getInstance(FetchConfigHelper.buildConfiguration(new FetchConfiguration.Builder(this)
                            .enableLogging(true)
                            .setDownloadConcurrentLimit(3), 1000L));

            // themeType 0 sets night mode -1; 1 sets 1 and reads lightImage; any other value sets
            // 2 and reads darkImage. Both image keys fall back to "default", which leaves the
            // background unchanged.
            final int[] themeData = new int[]{getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getInt("themeType", 0)};
            if (themeData[0] == 0) {
                ThemeManager.setDefaultNightMode(-1);
            } else if (themeData[0] == 1) {
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("lightImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(2);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("darkImage", "default");
            }

            if (!AppState.backgroundImagePath.equals("default")) {
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
            }
        }

        ((RelativeLayout) findViewById(R.id.main_layout)).setSystemUiVisibility(
                AppState.isRunningOnTv
                        ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        : View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    /**
     * Each profile field is written under a wg_selected_profile_ key, and commit blocks until the
     * write finishes. Nothing is written when profile is null, so earlier values stay.
     */
    @Override
    public final void onStop() {
        if (profile != null) {
            final SharedPreferences.Editor editor = profileStore.editor;
            editor.putInt("wg_selected_profile_id", profile.getId());
            editor.putString("wg_selected_profile_name", profile.getProfileName());
            editor.putString("wg_selected_profile_config", profile.getConfigData());
            editor.putString("wg_selected_profile_source", profile.getSource());
            editor.putString("wg_selected_profile_country", profile.getCountry());
            editor.putString("wg_selected_profile_logo", profile.getLogo());
            editor.putString("wg_selected_profile_endpoint", profile.getEndpoint());
            editor.commit();
        }
        super.onStop();
    }

    /**
     * Removes wg_connected_profile_name after the manager disconnects, so updateConnectedProfile,
     * called last, finds no connected name and hides the switch card. An exception stops the steps
     * where it occurs and shows its message in a toast.
     */
    public final void disconnect() {
        try {
            vpnManager.disconnect();

            SharedPreferences.Editor connectedEditor =
                    profileStore.editor;
            connectedEditor.remove("wg_connected_profile_name");
            connectedEditor.commit();

            connected = false;
            statusText.setText(getString(R.string.wg_disconnected));
            connectButton.setText(getString(R.string.wg_connect_now));
            showDisconnectedState();
            updateConnectedProfile();

        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.vpn_error_generic, e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles: when connected it disconnects. Otherwise it needs a network, stops while OpenVPN
     * reports CONNECTED, and needs VPN permission before startConnection runs.
     */
    public final void connect() {
        if (!connected) {
            if (VpnHelper.isNetworkAvailable(this)) {

                OpenVPNService ovpnService = new OpenVPNService();
                String ovpnState = OpenVPNService.getStatus();
                // WireGuard is not started while OpenVPN is connected
                if ("CONNECTED".equals(ovpnState)) {

                    // Either way connect returns without starting WireGuard; the dialog is skipped
                    // when the activity is finishing or destroyed.
                    if (!isFinishing() && !isDestroyed()) {
                        final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                        dialog.setContentView(R.layout.playera_add_alert_box);

                        // Sized to 95% of the screen and truncated to int, e.g. 1080 × 0.95 = 1026
                        // px wide.
                        final int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
                        final int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.95);

                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.getWindow().setLayout(width, height);
                        }
                        // Back presses and outside taps do not close the dialog.
                        dialog.setCancelable(false);

                        TextView tvDesc = dialog.findViewById(R.id.tv_description);
                        Button btnYes = dialog.findViewById(R.id.btn_yes);
                        Button btnNo = dialog.findViewById(R.id.btn_no);

                        tvDesc.setText(R.string.wg_disconnect_openvpn_first);

                        dialog.show();
                        btnYes.setOnClickListener(new DialogClickListener3(this, dialog, 1));
                        btnNo.setOnClickListener(new DialogDismissListener(dialog, 15));
                    }
                    return;
                }

                // VpnService.prepare returns null when this app already holds VPN permission, so
                // the connection starts at once. Otherwise the system consent screen opens and
                // onActivityResult resumes with request code 2.
                final Intent vpnIntent = VpnService.prepare(this);
                if (vpnIntent != null) {
                    startActivityForResult(vpnIntent, 2);
                } else {
                    startConnection();
                }
            } else {
                Toast.makeText(this, getString(R.string.vpn_no_internet_short), Toast.LENGTH_SHORT).show();
            }
        } else {
            disconnect();
        }
    }

    /**
     * Needs a profile with non-empty config data and name; otherwise it shows a toast and changes
     * nothing. It sets the connecting texts and pending look on the UI thread before starting the
     * worker thread, and leaves connected unchanged.
     */
    public final void startConnection() {
        if (profile != null && profile.getConfigData() != null
                && !profile.getConfigData().isEmpty()
                && profile.getProfileName() != null
                && !profile.getProfileName().isEmpty()) {

            statusText.setText(getString(R.string.wg_connecting));
            showPendingState();
            connectButton.setText(getString(R.string.connecting));
            (new Thread(new WorkerTask(this, zero))).start();

        } else {
            Toast.makeText(this, getString(R.string.wg_no_config), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Besides the colours, it starts a WorkerTask with 1 on a new thread on every call, so each
     * refreshState that finds CONNECTED starts another thread. It also shows the server info card
     * and fills the button.
     */
    public final void showConnectedState() {
        final int color = Color.parseColor("#4CAF50");
        final int strokePx = (int) (3.0f * getResources().getDisplayMetrics().density);

        if (statusCircleBorder != null && statusCircleBorder.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) statusCircleBorder.getBackground()).setStroke(strokePx, color);
        }
        if (statusIcon != null) {
            statusIcon.setImageResource(R.drawable.ic_shield_check);
            statusIcon.setColorFilter(color);
        }
        (new Thread(new WorkerTask(this, 1))).start();

        if (statusText != null) statusText.setTextColor(color);

        if (serverInfoCard != null) serverInfoCard.setVisibility(View.VISIBLE);

        if (connectButton != null) {
            final GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#F44336"));
            bg.setCornerRadius(28f * getResources().getDisplayMetrics().density);
            connectButton.setBackground(bg);
        }
    }

    /**
     * Returns early when either switch view is missing from the layout. The card shows only when
     * connected and the stored connected name and the selected name are both non-empty and differ.
     * For example, connected to "A" with "B" selected shows the card and sets the button to switch
     * to "B"; otherwise the card is hidden and the button text is left alone.
     */
    public final void updateConnectedProfile() {
        if (switchProfileCard == null || connectedProfileText == null) return;

        final SharedPreferences prefs = profileStore.prefs;
        String connectedName = prefs.getString("wg_connected_profile_name", "");
        String currentName = profile != null ? profile.getProfileName() : "";

        if (connected
                && connectedName != null && !connectedName.isEmpty()
                && currentName != null && !currentName.isEmpty()
                && !connectedName.equals(currentName)) {
            switchProfileCard.setVisibility(View.VISIBLE);
            connectedProfileText.setText(getString(R.string.wg_connected_to, connectedName));
            connectButton.setText(getString(R.string.wg_switch_profile, currentName));
        } else {
            switchProfileCard.setVisibility(View.GONE);
        }
    }
}
