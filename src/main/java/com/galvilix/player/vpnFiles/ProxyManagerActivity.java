/*
 * Shows the saved HTTP/HTTPS proxy profiles from the Room database in a two-column grid, and lets
 * the user add a profile, switch one on or off, or turn proxying off. onCreate binds the views,
 * the DAO and ProxyManager. onResume runs after it, rebuilds global app state when needed, then
 * calls refreshList and updateStatus, which both rely on those views already being bound.
 * toggleProxy keeps the database's active flag and ProxyManager in step, then redraws through the
 * same two methods. The static showAddProxyDialog builds the add dialog and keeps it in
 * addProxyDialog, where listeners given this activity can reach it.
 */
package com.galvilix.player.vpnFiles;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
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

import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.AppState;
import unnamed.SpanSizeFactory;
import eightbitlab.com.blurview.BlurViewFacade;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.ColorUtils;
import unnamed.MultiTypeAdapter;
import unnamed.FetchConfigHelper;
import com.galvilix.player.vpnFiles.ProxyManager;
import unnamed.ActivityClickListener5;
import unnamed.AppSettings;
import unnamed.ThemeManager;
import unnamed.CheckedChangeListener;
import unnamed.SaveProxyClickListener;
import unnamed.NavClickListener;

public class ProxyManagerActivity extends FragmentActivity {

    public static final int DEFAULT_CODE = 0;
    /**
     * Each refreshList call replaces this with a fresh query result, and the new adapter is given
     * the same list object.
     */
    public List<ProxyProfile> proxies = new ArrayList<>();
    public View addNewButton, backButton, addNewButton2, disableAllButton;
    public LinearLayout emptyState;
    public GridLayoutManager layoutManager;
    public RecyclerView proxyList;
    public BlurView blurView;
    public RelativeLayout mainLayout;
    public ImageView rootBgImage;
    /**
     * Set in onCreate and set again on every refreshList call, so toggleProxy works on a bound DAO
     * once the screen has resumed.
     */
    public ProxyProfileDao proxyDao;
    public MultiTypeAdapter adapter;
    /**
     * Holds only the most recently built dialog; each call to showAddProxyDialog overwrites it.
     */
    public Dialog addProxyDialog;
    public ProxyManager proxyManager;
    public RelativeLayout listContainer;
    public TextView statusText;

    /**
     * Does nothing when the activity is finishing or destroyed, so no dialog is attached to an
     * activity that is going away. The window gets 99% of the screen in each direction, truncated
     * to whole pixels: a 1080 by 2400 display gives 1069 by 2376.
     */
    public static void showAddProxyDialog(ProxyManagerActivity activity) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.addProxyDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            activity.addProxyDialog.setContentView(R.layout.dialog_add_proxy);

            int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99);
            int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99);
            // getWindow can return null, so the transparent background and the size are applied
            // only when a window exists.
            if (activity.addProxyDialog.getWindow() != null) {
                activity.addProxyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.addProxyDialog.getWindow().setLayout(width, height);
            }

            EditText etName = activity.addProxyDialog.findViewById(R.id.etProxyName);
            Spinner spType = activity.addProxyDialog.findViewById(R.id.spProxyType);
            EditText etHost = activity.addProxyDialog.findViewById(R.id.etProxyHost);
            EditText etPort = activity.addProxyDialog.findViewById(R.id.etProxyPort);
            SwitchCompat swAuth = activity.addProxyDialog.findViewById(R.id.swAuth);
            LinearLayout authLayout = activity.addProxyDialog.findViewById(R.id.authLayout);
            EditText etUser = activity.addProxyDialog.findViewById(R.id.etUsername);
            EditText etPass = activity.addProxyDialog.findViewById(R.id.etPassword);
            EditText etCountry = activity.addProxyDialog.findViewById(R.id.etCountry);

            // Only these two proxy types are offered; the spinner itself is passed to the save
            // listener below.
            String[] types = {"HTTP", "HTTPS"};
            ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, types);
            typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spType.setAdapter(typeAdapter);

            // The switch listener is handed the layout that holds the user name and password
            // fields.
            swAuth.setOnCheckedChangeListener(new CheckedChangeListener(authLayout, 0));

            activity.addProxyDialog.findViewById(R.id.btnClose).setOnClickListener(new ActivityClickListener5(activity, 1));
            // The save listener gets the input views and the auth switch themselves rather than
            // their text, so nothing typed so far is captured at this point.
            activity.addProxyDialog.findViewById(R.id.btnSaveProxy).setOnClickListener(new SaveProxyClickListener(activity, etName, etHost, etPort, spType, etUser, etPass, etCountry, swAuth));

            activity.addProxyDialog.show();
        }
    }

    // On TV devices, confirm keys click the focused view (text fields excluded).
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled here; the matching key-up and every other key fall
        // through to the default dispatch.
        if (AppState.isRunningOnTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                    keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER ||
                    keyCode == KeyEvent.KEYCODE_ENTER) {

                View current = getCurrentFocus();
                // A focused text field is left to the default dispatch, so Enter keeps its normal
                // meaning there; returning true after the click keeps the key from also reaching
                // super.
                if (current != null && !(current instanceof EditText)) {
                    current.performClick();

                    return true;
                }

            }

        }

        return super.dispatchKeyEvent(event);

    }

    /**
     * Queries every profile again and builds a new adapter each time rather than updating the old
     * one, so the grid mirrors the table. It needs proxyList, emptyState and listContainer, which
     * onCreate binds.
     */
    public final void refreshList() {
        proxyDao = ((VpnDatabase) (VpnDatabaseClient.Companion.getInstance(this).getVpnDatabase())).getProxyProfileDao();
        proxies = proxyDao.getAllProfiles();
        MultiTypeAdapter adapter1 = new MultiTypeAdapter(3);
        adapter1.context = this;
        // The cast holds because getAllProfiles is declared to return an ArrayList.
        adapter1.items = (ArrayList) proxies;
        // This activity is set as the adapter's listener so the adapter can call back into it.
        adapter1.listener = this;
        adapter = adapter1;
        proxyList.setAdapter(adapter1);
        // An empty table hides the grid's container and shows the empty-state panel; a non-empty
        // table does the reverse.
        if (proxies.isEmpty()) {
            emptyState.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        } else {
            emptyState.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the disable branch only when the profile is marked active in the database and
     * ProxyManager also reports a running proxy. A row marked active while ProxyManager reports
     * nothing running takes the second branch and is enabled again.
     */
    public final void toggleProxy(ProxyProfile profile) {
        if (profile.isActive() && ProxyManager.isProxyActive()) {

            proxyManager.disableProxy();
            proxyDao.clearActive();
            updateStatus();
            refreshList();
            Toast.makeText(this, getString(R.string.proxy_disabled), Toast.LENGTH_SHORT).show();
        } else {

            // clearActive runs first, then this profile's id is marked, and only then is
            // ProxyManager switched to the profile; status and list are redrawn after both
            // changes.
            proxyDao.clearActive();
            proxyDao.setActiveById(profile.getId());
            proxyManager.enableProxy(profile);
            updateStatus();
            refreshList();
            Toast.makeText(this, getString(R.string.proxy_status_format,
                    getString(R.string.proxy_enabled),
                    profile.getProfileName()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the state from ProxyManager, not from the database flags, so the label follows
     * ProxyManager even where the two differ. The Disable All button is visible only while a proxy
     * is active.
     */
    public final void updateStatus() {
        if (ProxyManager.isProxyActive()) {
            String name = proxyManager.getActiveProfileName();
            statusText.setText(getString(R.string.proxy_status_format, getString(R.string.proxy_enabled), name));
            // Green text while active; white text when off.
            statusText.setTextColor(Color.parseColor("#4CAF50"));
            disableAllButton.setVisibility(View.VISIBLE);
        } else {
            statusText.setText(R.string.proxy_disabled);
            statusText.setTextColor(Color.WHITE);
            disableAllButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_proxy_manager);

        this.mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        // The literal "default" means no custom background, and any other value is taken as a file
        // path. The path must not be null, since equals is called on it.
        String str = AppState.backgroundImagePath;
        if (!str.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(str));
        }

        // Blurred panel behind the content; not used on TV.
        if (!AppState.isRunningOnTv) {
            try {
                BlurAlgorithm algorithm;
                this.blurView = (BlurView) findViewById(R.id.rl_settings);
                View decorView = getWindow().getDecorView();
                Drawable windowBackground = decorView.getBackground();
                // API 31 and later use RenderEffectBlur; older versions fall back to
                // RenderScriptBlur.
                if (Build.VERSION.SDK_INT >= 31) {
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

        rootBgImage = (ImageView) findViewById(R.id.rootBgImage);
        Context applicationContext = getApplicationContext();
        AppSettings tvAppSettings = AppSettings.Companion.getInstance(applicationContext);
        // When the app settings hold a non-empty background image URL, Glide loads it into the
        // root image view.
        if (!tvAppSettings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(tvAppSettings.getBackgroundImageUrl()).into(rootBgImage);
        }
        backButton = findViewById(R.id.backButton);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // refreshList replaces this DAO again on every resume.
        proxyDao = VpnDatabaseClient.Companion.getInstance(this).getVpnDatabase().getProxyProfileDao();
        proxyManager = ProxyManager.getInstance(this);
        addNewButton = findViewById(R.id.btnAddNew);
        addNewButton2 = findViewById(R.id.btnAddNew2);
        emptyState = (LinearLayout) findViewById(R.id.emptyState);
        proxyList = (RecyclerView) findViewById(R.id.filesRecycler);
        listContainer = (RelativeLayout) findViewById(R.id.rvContainer);
        statusText = (TextView) findViewById(R.id.txtProxyStatus);
        disableAllButton = findViewById(R.id.btnDisableAll);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        layoutManager = gridLayoutManager;
        // Two columns; the SpanSizeFactory lookup decides how many of them each item spans.
        gridLayoutManager.setSpanSizeLookup(new SpanSizeFactory(this,1));
        proxyList.setLayoutManager(layoutManager);

        // Each of these listeners receives this activity and a distinct integer code.
        backButton.setOnClickListener(new ActivityClickListener5(this,0));
        addNewButton.setOnClickListener(new NavClickListener(this,0));
        addNewButton2.setOnClickListener(new NavClickListener(this,1));
        disableAllButton.setOnClickListener(new NavClickListener(this,2));
        Window window = getWindow();
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs only when the shared Fetch instance is missing, as on the first screen opened in a
        // new process; otherwise the existing global state is kept.
        if (AppState.fetchInstance == null) {
            // TV detection happens here, after onCreate has already read this flag for its blur
            // choice, so on a first launch onCreate used the flag's earlier value.
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            // Logging is turned on and at most three downloads run at once; FetchConfigHelper
            // turns this builder and 1000L into the final configuration.
            FetchConfiguration.Builder builder = new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3)
            ;

            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(builder, 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);
            // themeType 0, which is also the default when unset, passes -1 to ThemeManager. Type 1
            // passes 1 and takes the light image path, and any other value passes 2 and takes the
            // dark image path. Both paths default to "default".
            int[] derivedParam = {getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getInt("themeType", 0)};
            if (derivedParam[0] == 0) {
                ThemeManager.setDefaultNightMode(-1);
            } else if (derivedParam[0] == 1) {
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("lightImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(2);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("darkImage", "default");
            }
            String str = AppState.backgroundImagePath;
            // The background is applied again because onCreate applied the path before this block
            // could change it.
            if (!str.equals("default")) {
                mainLayout.setBackground(Drawable.createFromPath(str));
            }
        }
        RelativeLayout root = findViewById(R.id.main_layout);
        // TV uses sticky immersive mode and other devices plain immersive mode; the remaining
        // flags are the same.
        if (AppState.isRunningOnTv) {
            root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
        // Both run on every resume, so changes made while the screen was hidden show up.
        refreshList();
        updateStatus();
    }

}
