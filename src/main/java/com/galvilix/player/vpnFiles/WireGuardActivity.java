/*
 * Lists the stored WireGuard profiles in a two-column grid and lets the user add, choose, inspect
 * or delete them. onCreate binds the views, the optional backgrounds and blur, the DAO and the two
 * add buttons. Every onResume reloads the full list from the database through loadProfiles, which
 * builds a new adapter and switches between the empty state and the list. Choosing a profile
 * writes all its fields into the WireGuardPreference file and then starts
 * WireGuardConnectionActivity. Adding goes through showAddServerDialog, and the document picked
 * there comes back through filePickerLauncher to FilePickerCallback.
 */
package com.galvilix.player.vpnFiles;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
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
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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

import unnamed.AddClickListener;
import unnamed.AppSettings;
import unnamed.AppState;
import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurViewFacade;
import unnamed.CacheClearListener;
import unnamed.ColorUtils;
import unnamed.DialogClickListener;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.FetchConfigHelper;
import unnamed.FileModeListener;
import unnamed.FilePickerCallback;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.SpanSizeFactory;
import unnamed.ThemeManager;

public class WireGuardActivity extends FragmentActivity implements WgProfileAdapter.OnWgProfileClick {
    public static final int FLAG_NONE = 0;
    public BlurView blurView;
    public View backButton;
    public View addNewButton;
    public View addNewAltButton;
    public LinearLayout emptyState;
    public RelativeLayout listContainer;
    public RelativeLayout mainLayout;
    public RecyclerView profilesRecycler;
    public WgProfileAdapter profileAdapter;
    public WgProfileDao profileDao;
    /**
     * Holds the list most recently loaded. loadProfiles replaces it together with the adapter.
     */
    public List<WgProfile> profiles = new ArrayList<>();
    /**
     * Registered in a field initializer, so it happens before onCreate. registerForActivityResult
     * has to be called before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FilePickerCallback(this));
    public GridLayoutManager layoutManager;
    public ImageView backgroundImage;
    public Dialog addServerDialog;
    public ProgressBar progressBar;

    // On TV, confirm keys click the focused view unless it is a text field.
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (AppState.isRunningOnTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                View focused = this.getCurrentFocus();
                if (focused != null && !(focused instanceof EditText)) {
                    focused.performClick();
                    // The confirm key clicks the focused view, and returning true keeps this down
                    // event away from super.dispatchKeyEvent.
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before setContentView, as the framework requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_wireguard);

        mainLayout = this.findViewById(R.id.main_layout);
        if (!AppState.backgroundImagePath.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }
        // As in VpnTypeSelectionActivity, blur is set up only off TV and is skipped if it throws.
        // RenderEffectBlur is used from API 31, and RenderScriptBlur below that.
        if (!AppState.isRunningOnTv) {
            try {
                blurView = this.findViewById(R.id.rl_settings);
                final Drawable windowBackground = this.getWindow().getDecorView().getBackground();
                BlurAlgorithm algorithm;

                if (Build.VERSION.SDK_INT >= 31) {
                    algorithm = new RenderEffectBlur();
                } else {
                    algorithm = new RenderScriptBlur(this);
                }
                BlurViewFacade config = blurView.setupWith(mainLayout, algorithm);
                config.setFrameClearDrawable(windowBackground);
                config.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        backgroundImage = this.findViewById(R.id.rootBgImage);
        AppSettings appSettings = AppSettings.Companion.getInstance(this.getApplicationContext());
        if (!appSettings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this)
                    .load(appSettings.getBackgroundImageUrl())
                    .into(backgroundImage);
        }

        backButton = this.findViewById(R.id.backButton);
        progressBar = this.findViewById(R.id.progressBar);
        profileDao = VpnDatabaseClient.Companion.getInstance(this).getVpnDatabase().getWgProfileDao();
        addNewButton = this.findViewById(R.id.btnAddNew);
        addNewAltButton = this.findViewById(R.id.btnAddNew2);
        emptyState = this.findViewById(R.id.emptyState);
        profilesRecycler = this.findViewById(R.id.filesRecycler);
        listContainer = this.findViewById(R.id.rvContainer);
        // The grid defaults to two columns. SpanSizeFactory decides the span of each item.
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new SpanSizeFactory(this, 3));
        profilesRecycler.setLayoutManager(layoutManager);

        // Back simply finishes this activity and returns to the previous screen.
        backButton.setOnClickListener(v -> finish());
        // The index passed to AddClickListener tells the two add buttons apart.
        addNewButton.setOnClickListener(new AddClickListener(this, 0));
        addNewAltButton.setOnClickListener(new AddClickListener(this, 1));

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
    }

    public static void showAddServerDialog(WireGuardActivity activity) {
        // Returns early when the activity is finishing or destroyed, because showing a dialog on a
        // window that is going away fails.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        activity.addServerDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        activity.addServerDialog.setContentView(R.layout.layout_add_server);

        // The dialog is sized to 99% of the screen in each direction, and the casts truncate. For
        // example, 1920x1080 pixels gives 1900x1069.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99);
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99);

        // getWindow can return null, so the transparent background and the size are applied only
        // when a window exists.
        if (activity.addServerDialog.getWindow() != null) {
            activity.addServerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            activity.addServerDialog.getWindow().setLayout(width, height);
        }

        RadioButton rbFile = activity.addServerDialog.findViewById(R.id.rb_file);
        EditText etUrl = activity.addServerDialog.findViewById(R.id.et_server_url);
        TextView fileOrUrl = activity.addServerDialog.findViewById(R.id.file_or_url);
        // The label starts with the file-import text. FileModeListener receives the label and is
        // called whenever rb_file changes its checked state.
        if (fileOrUrl != null) {
            fileOrUrl.setText(R.string.wg_import_file);
        }
        rbFile.setOnCheckedChangeListener(new FileModeListener(activity, fileOrUrl));

        activity.addServerDialog.findViewById(R.id.btnClose).setOnClickListener(new DialogClickListener(activity.addServerDialog, 1));
        // The picker offers any openable document of any MIME type. The chosen result reaches
        // FilePickerCallback through filePickerLauncher.
        activity.addServerDialog.findViewById(R.id.bt_browse).setOnClickListener(v -> activity.filePickerLauncher.launch(
                new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")));
        // The Import button passes the URL field to CacheClearListener.
        activity.addServerDialog.findViewById(R.id.btnImport).setOnClickListener(new CacheClearListener(11, activity, etUrl));

        activity.addServerDialog.show();
    }

    // Returns the value of the first "Endpoint = ..." line of a WireGuard config, or "" if there is none.
    public static String extractEndpoint(String config) {
        // Splits on \n only, and trim removes a trailing \r. The key check ignores case, and only
        // the first '=' splits the line, so "Endpoint = host.example:51820" yields
        // "host.example:51820". A matching line with no '=' is skipped, and the search continues.
        String[] lines = config.split("\n");
        for (String line : lines) {
            String trimmed = line.trim();
            if (trimmed.toLowerCase().startsWith("endpoint")) {
                String[] parts = trimmed.split("=", 2);
                if (parts.length == 2) {
                    return parts[1].trim();
                }
            }
        }
        return "";
    }

    public final void loadProfiles() {
        this.profileDao = VpnDatabaseClient.Companion.getInstance(this).getVpnDatabase().getWgProfileDao();
        // getAll returns every stored profile, both remote and local. The same list is stored in
        // profiles and given to the new adapter.
        ArrayList<WgProfile> profileList = this.profileDao.getAll();
        this.profiles = profileList;
        // The adapter marks the profile whose name is stored as connected.
        WgProfileAdapter profileAdapter = new WgProfileAdapter(this, profileList, this);
        this.profileAdapter = profileAdapter;
        profilesRecycler.setAdapter(profileAdapter);

        // Shows the empty state instead of the list when no profile is stored.
        if (this.profiles.isEmpty()) {
            this.emptyState.setVisibility(View.VISIBLE);
            this.listContainer.setVisibility(View.GONE);
        } else {
            this.emptyState.setVisibility(View.GONE);
            this.listContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void selectProfile(WgProfile profile) {
        // Each field is written under a wg_selected_profile_ key. commit writes synchronously, so
        // the values are saved before the next activity starts.
        SharedPreferences.Editor editor = this.getSharedPreferences("WireGuardPreference", MODE_PRIVATE).edit();
        editor.putInt("wg_selected_profile_id", profile.getId());
        editor.putString("wg_selected_profile_name", profile.getProfileName());
        editor.putString("wg_selected_profile_config", profile.getConfigData());
        editor.putString("wg_selected_profile_source", profile.getSource());
        editor.putString("wg_selected_profile_country", profile.getCountry());
        editor.putString("wg_selected_profile_logo", profile.getLogo());
        editor.putString("wg_selected_profile_endpoint", profile.getEndpoint());
        editor.commit();
        this.startActivity(new Intent(this, WireGuardConnectionActivity.class));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This is the same AppState recovery as in VpnTypeSelectionActivity: TV detection, the
        // download client and the theme are rebuilt only when fetchInstance is null.
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3), 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);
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
            if (!AppState.backgroundImagePath.equals("default")) {
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
            }
        }

        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        this.findViewById(R.id.main_layout).setSystemUiVisibility(AppState.isRunningOnTv ? (uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) : (uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE));

        // Reloading on every resume picks up profiles that were added or deleted while another
        // screen was on top.
        this.loadProfiles();
    }

    /** A row or its Connect button: the profile is chosen. */
    @Override
    public void onProfileClick(WgProfile profile) {
        selectProfile(profile);
    }

    /** The row menu: Details (1) shows the profile's endpoint and source; Delete (2) removes it. */
    @Override
    public void onMenuClick(int menuId, WgProfile profile) {
        // Only menuId 1 opens the details dialog, and any other value takes the delete path.
        if (menuId == 1) {
            new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert)
                    .setTitle(profile.getProfileName())
                    .setMessage(getString(R.string.wg_profile_details, ProxyManager.maskAddress(profile.getEndpoint()), profile.getSource()))
                    .setPositiveButton(R.string.ok, null)
                    .show();
        } else {
            // After the delete, the list is rebuilt from the database so the grid and the empty
            // state reflect the removal.
            profileDao.delete(profile);
            loadProfiles();
        }
    }
}
