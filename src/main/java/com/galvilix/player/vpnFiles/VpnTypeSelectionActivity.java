/*
 * A screen that shows the four connection types (OpenVPN, WireGuard, proxy and IKEv2) as cards,
 * each wired to a CardClickListener with its own index. onCreate inflates the layout, applies the
 * optional file or URL background and, off TV, a blur, then binds the views and listeners.
 * onResume rebuilds shared AppState if it was never set up in this process and applies the
 * immersive flags. It then resets every card to its inactive look. A card is marked connected only
 * when its stored preference and its manager's live state both report a connection. When a
 * preference still names a connection that the live state does not confirm, the stale entry is
 * removed from that preference file.
 */
package com.galvilix.player.vpnFiles;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;

import de.blinkt.openvpn.core.OpenVPNService;

import eightbitlab.com.blurview.BlurView;

import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.BackClickListener;
import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurViewFacade;
import unnamed.CardClickListener;
import unnamed.ColorUtils;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.FetchConfigHelper;
import com.galvilix.player.vpnFiles.ProxyManager;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.ThemeManager;

public class VpnTypeSelectionActivity extends FragmentActivity {
    public static final int FLAG_NONE = 0;
    public BlurView blurView;
    public View backButton;
    public LinearLayout openVpnCard;
    public LinearLayout wireGuardCard;
    public LinearLayout proxiesCard;
    public LinearLayout ikev2Card;
    public TextView openVpnStatus;
    public TextView wireGuardStatus;
    public TextView proxiesStatus;
    public TextView ikev2Status;
    public ImageView backgroundImage;
    public RelativeLayout mainLayout;

    // On TV, confirm keys click the focused view unless it is a text field.
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (AppState.isRunningOnTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                View focused = this.getCurrentFocus();
                if (focused != null && !(focused instanceof EditText)) {
                    focused.performClick();
                    // Returning true marks the down event as handled, so super.dispatchKeyEvent is
                    // not called for it.
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, otherwise the framework
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_vpn_type_selection);

        mainLayout = this.findViewById(R.id.main_layout);
        // "default" means there is no custom image. Any other value is treated as a file path and
        // decoded into the root layout's background.
        if (!AppState.backgroundImagePath.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }
        // Blur is set up only when not on TV. Any exception from the blur setup is printed, and
        // the screen continues without blur.
        if (!AppState.isRunningOnTv) {
            try {
                blurView = this.findViewById(R.id.rl_settings);
                final Drawable windowBackground = this.getWindow().getDecorView().getBackground();
                BlurAlgorithm algorithm;

                // RenderEffectBlur needs API 31. Older devices fall back to RenderScriptBlur,
                // which takes a Context.
                if (Build.VERSION.SDK_INT >= 31) {
                    algorithm = new RenderEffectBlur();
                } else {
                    algorithm = new RenderScriptBlur(this);
                }
                BlurViewFacade config = blurView.setupWith(mainLayout, algorithm);
                // The window background is painted first in each blurred frame, as a base beneath
                // the captured content of mainLayout.
                config.setFrameClearDrawable(windowBackground);
                config.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        backgroundImage = this.findViewById(R.id.rootBgImage);
        AppSettings appSettings = AppSettings.Companion.getInstance(this.getApplicationContext());
        // The image URL from AppSettings is loaded with Glide into rootBgImage only when it is not
        // empty. This is separate from the file-path background set on mainLayout.
        if (!appSettings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this)
                    .load(appSettings.getBackgroundImageUrl())
                    .into(backgroundImage);
        }

        backButton = this.findViewById(R.id.backButton);
        openVpnCard = this.findViewById(R.id.cardOpenVpn);
        wireGuardCard = this.findViewById(R.id.cardWireGuard);
        proxiesCard = this.findViewById(R.id.cardProxies);
        ikev2Card = this.findViewById(R.id.cardIkev2);
        openVpnStatus = this.findViewById(R.id.statusOpenVpn);
        wireGuardStatus = this.findViewById(R.id.statusWireGuard);
        proxiesStatus = this.findViewById(R.id.statusProxies);
        ikev2Status = this.findViewById(R.id.statusIkev2);

        // On TV the first card takes focus, so the D-pad has a starting point.
        if (AppState.isRunningOnTv) {
            openVpnCard.requestFocus();
        }

        backButton.setOnClickListener(new BackClickListener(19, this));
        // The indices 0 to 3 tell the shared CardClickListener which type was picked: OpenVPN,
        // WireGuard, proxies or IKEv2, in that order.
        openVpnCard.setOnClickListener(new CardClickListener(this, 0));
        wireGuardCard.setOnClickListener(new CardClickListener(this, 1));
        proxiesCard.setOnClickListener(new CardClickListener(this, 2));
        ikev2Card.setOnClickListener(new CardClickListener(this, 3));

        Window window = this.getWindow();
        // Clearing translucent status and enabling system bar backgrounds are both required before
        // setStatusBarColor has any effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A null fetchInstance means AppState has not been set up in this process. TV detection,
        // the download client (limited to 3 concurrent downloads) and the theme are therefore
        // rebuilt here.
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3), 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);
            // themeType 0 sets mode -1 and reads no image, so backgroundImagePath keeps its
            // current value. Theme 1 sets mode 1 and reloads lightImage. Any other value sets mode
            // 2 and reloads darkImage. A missing key falls back to "default".
            int appTheme = this.getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getInt("themeType", 0);
            if (appTheme == 0) {
                ThemeManager.setDefaultNightMode(-1);
            } else if (appTheme == 1) {
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath = this.getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("lightImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(2);
                AppState.backgroundImagePath = this.getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("darkImage", "default");
            }
            // Re-applies the background because onCreate may have used the path before it was
            // reloaded above.
            if (!AppState.backgroundImagePath.equals("default")) {
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
            }
        }

        // These flags hide the status and navigation bars and lay the content out as if the bars
        // were absent. TV uses sticky immersive mode and phones use plain immersive mode.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        this.findViewById(R.id.main_layout).setSystemUiVisibility(AppState.isRunningOnTv ? (uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) : (uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE));

        // Every card and status label is reset first, so a card is highlighted only if its check
        // below succeeds on this resume.
        openVpnCard.setBackgroundResource(R.drawable.vpn_type_card_bg);
        wireGuardCard.setBackgroundResource(R.drawable.vpn_type_card_bg);
        proxiesCard.setBackgroundResource(R.drawable.vpn_type_card_bg);
        ikev2Card.setBackgroundResource(R.drawable.vpn_type_card_bg);
        openVpnStatus.setVisibility(View.GONE);
        wireGuardStatus.setVisibility(View.GONE);
        proxiesStatus.setVisibility(View.GONE);
        ikev2Status.setVisibility(View.GONE);

        // OpenVPN status check
        SharedPreferences vpnSettings = this.getSharedPreferences("VPNPreference", MODE_PRIVATE);
        SharedPreferences.Editor vpnEditor = vpnSettings.edit();
        // OpenVPN counts as connected only when a server name is stored and the service status
        // equals "CONNECTED". Otherwise the stored name is removed, and commit writes it
        // synchronously.
        String vpnCountry = vpnSettings.getString("connected_server_name", "");
        if (vpnCountry != null && !vpnCountry.isEmpty()) {
            String status = OpenVPNService.getStatus();
            if (status.equals("CONNECTED")) {
                openVpnCard.setBackgroundResource(R.drawable.vpn_type_card_bg_active);
                openVpnStatus.setText("● " + getString(R.string.vpn_connected));
                openVpnStatus.setVisibility(View.VISIBLE);
            } else {
                vpnEditor.remove("connected_server_name");
                vpnEditor.commit();
            }
        }

        // WireGuard status check
        SharedPreferences wgSettings = this.getSharedPreferences("WireGuardPreference", MODE_PRIVATE);
        SharedPreferences.Editor wgEditor = wgSettings.edit();
        String wgProfile = wgSettings.getString("wg_connected_profile_name", "");
        // WireGuard follows the same pattern. A stored profile name alone is not enough, because
        // WireGuardManager must also report a live connection.
        if (wgProfile != null && !wgProfile.isEmpty()) {
            if (WireGuardManager.isWireGuardConnected()) {
                wireGuardCard.setBackgroundResource(R.drawable.vpn_type_card_bg_active);
                wireGuardStatus.setText("● " + getString(R.string.vpn_connected));
                wireGuardStatus.setVisibility(View.VISIBLE);
            } else {
                wgEditor.remove("wg_connected_profile_name");
                wgEditor.commit();
            }
        }

        // Proxy status check
        SharedPreferences proxySettings = this.getSharedPreferences("ProxyPreference", MODE_PRIVATE);
        SharedPreferences.Editor proxyEditor = proxySettings.edit();
        // The proxy state is kept as a boolean flag rather than a stored name. When ProxyManager
        // reports that no proxy is active, the flag is set to false and the profile name is
        // removed in the same commit.
        boolean proxyConnected = proxySettings.getBoolean("proxy_is_active", false);
        if (proxyConnected) {
            if (ProxyManager.isProxyActive()) {
                proxiesCard.setBackgroundResource(R.drawable.vpn_type_card_bg_active);
                proxiesStatus.setText("● " + getString(R.string.vpn_connected));
                proxiesStatus.setVisibility(View.VISIBLE);
            } else {
                proxyEditor.putBoolean("proxy_is_active", false);
                proxyEditor.remove("proxy_active_profile_name");
                proxyEditor.commit();
            }
        }

        // IKEv2 status check
        SharedPreferences ikev2Settings = this.getSharedPreferences("Ikev2Preference", MODE_PRIVATE);
        SharedPreferences.Editor ikev2Editor = ikev2Settings.edit();
        String ikev2Profile = ikev2Settings.getString("ikev2_connected_profile_name", "");
        // Same check as WireGuard, using IKEv2Manager's state and the Ikev2Preference file.
        if (ikev2Profile != null && !ikev2Profile.isEmpty()) {
            if (IKEv2Manager.isIkev2Connected()) {
                ikev2Card.setBackgroundResource(R.drawable.vpn_type_card_bg_active);
                ikev2Status.setText("● " + getString(R.string.vpn_connected));
                ikev2Status.setVisibility(View.VISIBLE);
            } else {
                ikev2Editor.remove("ikev2_connected_profile_name");
                ikev2Editor.commit();
            }
        }
    }
}
