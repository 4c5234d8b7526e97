/*
 * Shows the signed-in account's details, all read as strings from the AppPrefs preferences, as
 * text fields and colored status and paid/trial badges. onCreate sets up the optional blur and
 * background images, binds every view and only then calls populateAccountInfo, which writes into
 * those views. onResume rebuilds the shared download client, night mode and background path only
 * while AppState.fetchInstance is null. On TV, dispatchKeyEvent turns confirm keys into clicks on
 * the focused view, and the back button takes initial focus.
 */
package com.galvilix.player.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;

import eightbitlab.com.blurview.BlurView;

import unnamed.ActivityClickListener;
import unnamed.AppPrefs;
import unnamed.AppSettings;
import unnamed.AppState;
import eightbitlab.com.blurview.BlurViewFacade;
import eightbitlab.com.blurview.BlurAlgorithm;
import unnamed.ColorUtils;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.FetchConfigHelper;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.BackClickListener;
import unnamed.ThemeManager;

public class AccountInfoActivity extends BaseActivity {

    public SharedPreferences preferences;
    public ViewGroup mainLayout;
    public BlurView blurView;
    public boolean hasLoaded = false;
    public Dialog dialog;

    // Views
    public TextView usernameView, usernameLabelView, statusView, paidStatusView,
            expiryDateView, trialView, avatarInitialView, avatarNameView,
            activeConnectionsView, createdAtView, maxConnectionsView;
    public ImageView statusImage, rootBgImage, logoImage;
    public Button logoutButton, backButton, refreshButton;
    public ProgressBar refreshProgress;

    // Account values read from preferences
    public String trialStatus = "", status = "", expiryDate = "", createdAt = "";

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Tints every compound drawable of the view. Each drawable is mutated first so
     * other views sharing the same drawable keep their own colors.
     */
    public static void tintCompoundDrawables(TextView tv, int color) {
        // getCompoundDrawables returns four slots with null for empty ones, hence the null checks;
        // a drawable returned by both the absolute and the relative call just receives the same
        // tint twice.
        for (android.graphics.drawable.Drawable d : tv.getCompoundDrawables()) {
            if (d != null) d.mutate().setTint(color);
        }
        for (android.graphics.drawable.Drawable d : tv.getCompoundDrawablesRelative()) {
            if (d != null) d.mutate().setTint(color);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down on TV is intercepted; key-up events, and every key on other devices, go
        // straight to the default dispatch.
        if (AppState.isRunningOnTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_ENTER
                    || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
                    || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {

                View v = getCurrentFocus();
                // An EditText is left to its own Enter handling instead of being clicked;
                // returning true consumes the key-down so the default dispatch never sees it.
                if (v != null && !(v instanceof EditText)) {
                    v.performClick();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_account_info);

        mainLayout = findViewById(R.id.main_layout);

        // The string default marks no custom background; any other value is treated as an image
        // file path. If that file cannot be decoded, createFromPath returns null and the
        // background is cleared.
        if (!AppState.backgroundImagePath.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }

        // Blur is set up only off TV. RenderEffectBlur needs Android 12 (API 31) and older
        // versions fall back to RenderScriptBlur; any exception is printed and the screen simply
        // runs without blur.
        if (!AppState.isRunningOnTv) {
            try {
                blurView = findViewById(R.id.rl_settings);
                final android.graphics.drawable.Drawable windowBackground = getWindow().getDecorView().getBackground();
                BlurAlgorithm algo = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        ? new RenderEffectBlur()
                        : new RenderScriptBlur(AccountInfoActivity.this);
                BlurViewFacade config = blurView.setupWith(mainLayout, algo);
                config.setFrameClearDrawable(windowBackground);
                config.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        rootBgImage = findViewById(R.id.rootBgImage);
        AppSettings appSettings = AppSettings.Companion.getInstance(getApplicationContext());
        // An empty URL skips Glide and leaves rootBgImage as the layout defines it, while an empty
        // logo URL falls back to the bundled logo drawable.
        if (!appSettings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(appSettings.getBackgroundImageUrl()).into(rootBgImage);
        }

        logoImage = findViewById(R.id.logo);
        if (!appSettings.getLogoUrl().isEmpty()) {
            Glide.with(this).load(appSettings.getLogoUrl()).into(logoImage);
        } else {
            logoImage.setImageResource(R.drawable.logo);
        }
        logoImage.setOnClickListener(new ActivityClickListener(this, 4));

        mainLayout.setSystemUiVisibility(AppState.isRunningOnTv ? 4871 : 2823);
        mainLayout.setSystemUiVisibility(16);

        preferences = AppPrefs.getInstance(this).prefs;

        // Every view must be bound before populateAccountInfo runs, because it writes to them
        // without null checks.
        usernameView = findViewById(R.id.tv_username);
        usernameLabelView = findViewById(R.id.tv_username_label);
        statusView = findViewById(R.id.tv_status);
        paidStatusView = findViewById(R.id.tv_status_paid);
        statusImage = findViewById(R.id.imgBg);
        avatarInitialView = findViewById(R.id.tv_avatar_initial);
        avatarNameView = findViewById(R.id.tv_avatar_name);
        trialView = findViewById(R.id.tv_is_trial);
        activeConnectionsView = findViewById(R.id.tv_active_conn);
        createdAtView = findViewById(R.id.tv_created_at);
        expiryDateView = findViewById(R.id.tv_expiry_date);
        maxConnectionsView = findViewById(R.id.tv_max_connections);
        logoutButton = findViewById(R.id.logout);
        backButton = findViewById(R.id.btn_back_account_info);
        refreshButton = findViewById(R.id.btn_refresh);
        refreshProgress = findViewById(R.id.progress_refresh);

        // Populate data
        populateAccountInfo();

        logoutButton.setOnClickListener(new ActivityClickListener(this, 0));
        backButton.setOnClickListener(new ActivityClickListener(this, 1));
        refreshButton.setOnClickListener(new BackClickListener(0, this));

        Window window = getWindow();
        // The translucent-status flag must be cleared and system bar backgrounds drawn by the
        // window for setStatusBarColor to have any effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));

        // On TV the button is made focusable in touch mode so requestFocus below succeeds and
        // D-pad navigation starts on back.
        if (AppState.isRunningOnTv)
            backButton.setFocusableInTouchMode(true);
        backButton.requestFocus();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This block runs only while AppState.fetchInstance is null; once it is set, later resumes
        // skip it and only reapply the system UI flags.
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            // The download client is built with logging on and at most three concurrent downloads.
            FetchConfiguration config = FetchConfigHelper.buildConfiguration(new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3), 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(config);

            // Theme mode 1 selects night mode 2 and the darkImage key; any other mode selects
            // night mode 1 and lightImage. A missing key yields default, which leaves the
            // background untouched.
            if (AppSettings.Companion.getInstance(this).getThemeMode() == 1) {
                ThemeManager.setDefaultNightMode(2);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE)
                        .getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE)
                        .getString("lightImage", "default");
            }

            if (!AppState.backgroundImagePath.equals("default")) {
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
            }
        }

        mainLayout.setSystemUiVisibility(AppState.isRunningOnTv ? 4871 : 2823);
    }

    public final void populateAccountInfo() {
        // Every key falls back to an empty string, so a missing value shows as blank text rather
        // than failing.
        preferences = AppPrefs.getInstance(this).prefs;
        status = preferences.getString("status", "");
        trialStatus = preferences.getString("is_trial", "");
        expiryDate = preferences.getString("exp_date", "");
        createdAt = preferences.getString("created_at", "");

        String username = preferences.getString("username", "");
        boolean isActivationCode = AppPrefs.getInstance(this).prefs.getBoolean("isActivationCode", false);
        // With an activation code the label changes and the server label is appended: username abc
        // and label S1 give abc (S1).
        if (isActivationCode) {
            usernameLabelView.setText(getString(R.string.account_active_code));
            usernameView.setText(new StringBuilder(username).append(" (")
                    .append(AppState.getServerLabel(this)).append(")").toString());
        } else {
            usernameLabelView.setText(getString(R.string.account_username));
            usernameView.setText(username);
        }

        // The empty check guards charAt(0); for user1 the avatar shows U and the full name, while
        // an empty username leaves both avatar views as the layout sets them.
        if (!username.isEmpty()) {
            avatarInitialView.setText(String.valueOf(username.charAt(0)).toUpperCase());
            avatarNameView.setText(username);
        }

        statusView.setText(status);

        final int activeColor = Color.parseColor("#0cdc78");
        final int trialColor = Color.parseColor("#0EBEF5");

        // Both badges are first reset to the active and paid styles, then overridden below, so the
        // result depends only on the current preference values.
        statusImage.setImageResource(R.drawable.img_active);
        statusView.setTextColor(activeColor);
        statusView.setBackgroundResource(R.drawable.bg_badge_active);
        // Clear any background tint so the badge drawable keeps its own colors.
        statusView.setBackgroundTintList(null);
        tintCompoundDrawables(statusView, activeColor);

        paidStatusView.setText(getString(R.string.account_paid));
        paidStatusView.setTextColor(trialColor);
        paidStatusView.setBackgroundResource(R.drawable.bg_badge_paid);
        paidStatusView.setBackgroundTintList(null);
        tintCompoundDrawables(paidStatusView, trialColor);

        // Any status other than Active, ignoring case and including an empty one, switches to the
        // red expired style.
        if (!status.equalsIgnoreCase("Active")) {
            statusImage.setImageResource(R.drawable.img_expired);
            int redColor = ColorUtils.getColor(this, R.color.red);
            statusView.setTextColor(redColor);
            statusView.setBackgroundResource(R.drawable.bg_badge_inactive);
            statusView.setBackgroundTintList(null);
            tintCompoundDrawables(statusView, redColor);
        }

        // Trial vs paid
        if (trialStatus.equals("0")) {
            trialView.setText(getResources().getString(R.string.no));
        } else if (trialStatus.equals("1")) {
            trialView.setText(getResources().getString(R.string.yes));
            // Trial 1 turns the paid badge into an orange trial badge; the trial image replaces
            // the active one only when the status is Active, so status Expired with trial 1 shows
            // the expired image beside a trial badge. Trial values other than 0 or 1 leave
            // trialView unchanged and the paid badge in place.
            int trialBadgeColor = ColorUtils.getColor(this, R.color.color_orange);
            paidStatusView.setText(getString(R.string.account_trial));
            paidStatusView.setTextColor(trialBadgeColor);
            paidStatusView.setBackgroundResource(R.drawable.bg_badge_trial);
            paidStatusView.setBackgroundTintList(null);
            tintCompoundDrawables(paidStatusView, trialBadgeColor);
            if (status.equalsIgnoreCase("Active")) {
                statusImage.setImageResource(R.drawable.img_trial);
            }
        }

        // Connection counts are read straight from preferences as strings and shown unformatted,
        // blank when missing.
        activeConnectionsView.setText(preferences.getString("active_cons", ""));
        createdAtView.setText(createdAt);
        expiryDateView.setText(expiryDate);
        maxConnectionsView.setText(preferences.getString("max_connections", ""));
    }
}
