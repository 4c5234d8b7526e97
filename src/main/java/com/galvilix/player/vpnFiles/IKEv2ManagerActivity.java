/*
 * Lists the stored IKEv2 profiles in a two-column grid, lets the user add new ones through a
 * dialog, and opens the connection screen for a chosen profile. onCreate binds the views and
 * button listeners once. onResume reloads the profiles from the DAO and refreshes the status line
 * on every return, so rows changed elsewhere appear. connectToProfile saves the choice to
 * AppPrefs, makes it the only active row and starts IKEv2ConnectionActivity, which reads that
 * saved profile. The adapter is given this activity as its listener.
 */
package com.galvilix.player.vpnFiles;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.AppPrefs;
import unnamed.AppSettings;
import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurViewFacade;
import unnamed.ColorUtils;
import unnamed.DialogCloseListener;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.FetchConfigHelper;
import unnamed.ManagerButtonListener;
import unnamed.MultiTypeAdapter;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.SaveProfileListener;
import unnamed.SpanSizeFactory;
import unnamed.ThemeManager;

public class IKEv2ManagerActivity extends FragmentActivity {

    /**
     * Passed as selector 0 to SpanSizeFactory and to the first add button's ManagerButtonListener.
     */
    public static final int INITIAL_FLAG = 0;

    public RecyclerView profilesRecycler;

    public View addButton;
    public View addButtonSecondary;
    public View backButton;
    public LinearLayout emptyState;
    public RelativeLayout profilesContainer;
    /**
     * Replaced on each loadProfiles call; the adapter is given this same list object, cast to
     * ArrayList, which matches what getAll returns.
     */
    public List profiles = new ArrayList<>();
    public Ikev2ProfileDao profileDao;
    public IKEv2Manager statusMonitor;
    public TextView statusText;
    public View disconnectButton;
    public GridLayoutManager layoutManager;
    public MultiTypeAdapter adapter;
    /**
     * Set by showAddProfileDialog; each call replaces the previous dialog reference.
     */
    public Dialog addDialog;
    public ImageView rootBgImage;
    public RelativeLayout mainLayout;
    public BlurView blurView;
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ikev2_manager);
        mainLayout = findViewById(R.id.main_layout);
        if (!AppState.backgroundImagePath.equals("default")) {
            Drawable drawable = Drawable.createFromPath(AppState.backgroundImagePath);
            mainLayout.setBackground(drawable);
        }
        // The blur is skipped on TV, and any failure while wiring it is printed and ignored. It
        // uses RenderEffectBlur from Android 12 and RenderScriptBlur below that.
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
                BlurViewFacade blurConfig = blurView.setupWith(mainLayout, algorithm);
                blurConfig.setFrameClearDrawable(windowBackground);
                blurConfig.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        rootBgImage = findViewById(R.id.rootBgImage);
        AppSettings appSettings = AppSettings.Companion.getInstance(getApplicationContext());
        if (!appSettings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(appSettings.getBackgroundImageUrl()).into(rootBgImage);
        }
        backButton = findViewById(R.id.backButton);
        ProgressBar progressBar = findViewById(R.id.progressBar);

        // This DAO reference is fetched again and replaced by loadProfiles on every resume.
        profileDao = VpnDatabaseClient.Companion.getInstance(this).getVpnDatabase().getIkev2ProfileDao();
        statusMonitor = IKEv2Manager.getInstance(this);

        addButton = findViewById(R.id.btnAddNew);
        addButtonSecondary = findViewById(R.id.btnAddNew2);
        emptyState = findViewById(R.id.emptyState);
        profilesRecycler = findViewById(R.id.filesRecycler);
        profilesContainer = findViewById(R.id.rvContainer);
        statusText = findViewById(R.id.txtIkev2Status);
        disconnectButton = findViewById(R.id.btnDisconnect);
        // The grid has two columns, and SpanSizeFactory with selector 0 decides how many of them
        // each item spans.
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new SpanSizeFactory(this, INITIAL_FLAG));
        profilesRecycler.setLayoutManager(layoutManager);
        // Listener selectors: DialogCloseListener 0 for back, and ManagerButtonListener 0 and 1
        // for the two add buttons and 2 for disconnect.
        backButton.setOnClickListener(new DialogCloseListener(this, 0));
        addButton.setOnClickListener(new ManagerButtonListener(this, INITIAL_FLAG));
        addButtonSecondary.setOnClickListener(new ManagerButtonListener(this, 1));
        disconnectButton.setOnClickListener(new ManagerButtonListener(this, 2));
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
        // Below Android 11 only a long toast is shown; unlike the connection screen, nothing here
        // is disabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Toast.makeText(this, getString(R.string.ikev2_requires_android_11), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs only while AppState has no Fetch instance. It re-detects TV mode, builds the shared
        // Fetch instance and reapplies the stored theme and background path, the same way the
        // connection screen does.
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            final FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3), 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);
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
        rl.setSystemUiVisibility(AppState.isRunningOnTv ? 4871 : 2823);
        // The list reload and status refresh run on every resume, after the conditional setup
        // above.
        loadProfiles();
        updateStatus();
    }

    public final void loadProfiles() {
        // getAll returns the rows at call time. A new MultiTypeAdapter with selector 2 is built on
        // each call rather than updating the old one, and its fields are set directly before it is
        // attached.
        profiles = (profileDao = VpnDatabaseClient.Companion.getInstance(this).getVpnDatabase().getIkev2ProfileDao()).getAll();
        adapter = new MultiTypeAdapter(2);
        adapter.context = this;
        adapter.items = (ArrayList) profiles;
        adapter.listener = this;
        profilesRecycler.setAdapter(adapter);
        // An empty list shows the empty-state view and hides the grid container; a non-empty list
        // does the reverse.
        if (profiles.isEmpty()) {
            emptyState.setVisibility(View.VISIBLE);
            profilesContainer.setVisibility(View.GONE);
        } else {
            emptyState.setVisibility(View.GONE);
            profilesContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static and given the activity explicitly. It returns without a dialog when the activity is
     * finishing or destroyed.
     */
    public static void showAddProfileDialog(IKEv2ManagerActivity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.addDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        activity.addDialog.setContentView(R.layout.dialog_add_ikev2);
        // The dialog takes 99% of each screen dimension, truncated, e.g. a 1920 px tall screen
        // gives (int)(1920 × 0.99) = 1900 px.
        int widthPx = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99);
        int heightPx = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99);
        if (activity.addDialog.getWindow() != null) {
            activity.addDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            activity.addDialog.getWindow().setLayout(widthPx, heightPx);
        }
        EditText nameField = activity.addDialog.findViewById(R.id.etIkev2Name);
        EditText serverField = activity.addDialog.findViewById(R.id.etIkev2Server);
        EditText remoteIdField = activity.addDialog.findViewById(R.id.etIkev2RemoteId);
        EditText usernameField = activity.addDialog.findViewById(R.id.etIkev2Username);
        EditText passwordField = activity.addDialog.findViewById(R.id.etIkev2Password);
        EditText countryField = activity.addDialog.findViewById(R.id.etIkev2Country);
        activity.addDialog.findViewById(R.id.btnClose).setOnClickListener(new DialogCloseListener(activity, 1));
        // The save listener receives all six field views with selector 0, and the close button
        // uses DialogCloseListener with selector 1.
        activity.addDialog.findViewById(R.id.btnSaveIkev2).setOnClickListener(new SaveProfileListener(activity, nameField, serverField, remoteIdField, usernameField, passwordField, countryField, 0));
        activity.addDialog.show();
    }

    /**
     * Persists the chosen profile to preferences and marks it the only active one before opening
     * the connection screen.
     */
    public final void connectToProfile(Ikev2Profile profile) {
        // deactivateAll must run before activateProfile, otherwise the row just activated would be
        // cleared again.
        new AppPrefs(this).saveIkev2Profile(profile);
        profileDao.deactivateAll();
        profileDao.activateProfile(profile.getId());
        Intent intent = new Intent(this, IKEv2ConnectionActivity.class);
        startActivity(intent);
    }

    /**
     * The connected flag comes from the static IKEv2Manager.isIkev2Connected(), while the label
     * comes from the monitor instance.
     */
    public final void updateStatus() {
        // When connected, the label combines the connected string with the monitor's active
        // profile name in green, and the disconnect button is shown. Otherwise the label is white
        // and the button is hidden.
        boolean connected = IKEv2Manager.isIkev2Connected();
        if (connected) {
            String name = statusMonitor.getActiveProfileName();
            statusText.setText(getString(R.string.ikev2_status_format, getString(R.string.ikev2_connected), name));
            statusText.setTextColor(Color.parseColor("#4CAF50"));
            disconnectButton.setVisibility(View.VISIBLE);
        } else {
            statusText.setText(R.string.ikev2_disconnected);
            statusText.setTextColor(Color.WHITE);
            disconnectButton.setVisibility(View.GONE);
        }
    }
}
