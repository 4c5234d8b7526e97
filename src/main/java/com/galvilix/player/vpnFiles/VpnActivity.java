/*
 * Lists VPN server entries from the Room VpnDao in a two-column grid and starts a connection for
 * the one picked. onServerSelected routes each pick. The "Add New" entry opens the import dialog,
 * and a server without a stored user name opens the credentials dialog. Any other server is
 * written to the "VPNPreference" shared preferences before VpnConnectionActivity is started. A
 * connectivity receiver, registered in onCreate and unregistered in onDestroy, sits beside a wait
 * dialog that updateWaitDialog shows and updates. onCreate must run before refreshServers in
 * onResume, since it binds the views and creates the ZipFiles and VpnFiles folders whose paths are
 * kept in fields.
 */
package com.galvilix.player.vpnFiles;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ConnectionStateReceiver;
import unnamed.DialogBackKeyListener;
import unnamed.DelayedDismissRunnable;
import unnamed.CallbackDispatcher;
import unnamed.BackClickListener;
import unnamed.ScrollToEndRunnable;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.RadioCheckedListener;
import unnamed.AppState;
import unnamed.SpanSizeFactory;
import eightbitlab.com.blurview.BlurViewFacade;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.ColorUtils;
import unnamed.FetchConfigHelper;
import unnamed.VpnClickListener;
import unnamed.AppSettings;
import unnamed.ServerSelectionClickListener;
import unnamed.ThemeManager;

public class VpnActivity extends FragmentActivity implements VpnFilesAdapter.OnVpnFileClick {

    public static final int DEFAULT_CODE = 0;
    /**
     * Each refreshServers call replaces this with a new query result, which the new adapter
     * receives.
     */
    public List<ServerFile> servers = new ArrayList<>();
    public View addNewButton, backButton, addNewButton2;
    public LinearLayout emptyState;
    public GridLayoutManager layoutManager;
    public RecyclerView serverList;
    public ProgressBar progressBar;
    public BlurView blurView;
    public RelativeLayout mainLayout;
    public ImageView rootBgImage;
    public VpnDao vpnDao;
    public VpnFilesAdapter serverAdapter;
    /**
     * Set each time the add dialog is built, and null until then; fileRadio below follows the same
     * rule.
     */
    public EditText serverUrlInput;
    public Dialog addServerDialog, passwordDialog;
    public RadioButton fileRadio;
    public RelativeLayout listContainer;
    /**
     * Loaded in onCreate. updateWaitDialog compares incoming messages to these two exact strings
     * to choose between the icon and the spinner.
     */
    public String noInternetMessage;
    public String connectingMessage;
    /**
     * Both paths stay empty until onCreate creates the folders and stores their absolute paths.
     */
    public String zipDirPath = "";
    public String vpnDirPath = "";


    // On TV devices, confirm keys click the focused view (text fields excluded).
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down confirm keys are taken over; a focused text field and every other key go
        // to the default dispatch, and a handled key does not reach super.
        if (AppState.isRunningOnTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                    keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER ||
                    keyCode == KeyEvent.KEYCODE_ENTER) {

                View current = getCurrentFocus();
                if (current != null && !(current instanceof EditText)) {
                    current.performClick();

                    return true;
                }

            }

        }

        return super.dispatchKeyEvent(event);

    }

    /**
     * Builds a fresh adapter over a fresh query on every call, so deletions and imports show up
     * without changes to the old adapter.
     */
    public final void refreshServers() {
        VpnDatabase db = VpnDatabaseClient.Companion.getInstance(this).getVpnDatabase();
        vpnDao = db.getVpnDao();
        servers = vpnDao.getAllServers();
        // The adapter marks the server whose name was last saved as connected.
        VpnFilesAdapter adapter = new VpnFilesAdapter(this, servers, this);
        serverAdapter = adapter;
        serverList.setAdapter(adapter);
        if (servers.isEmpty()) {
            emptyState.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        } else {
            emptyState.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            // On TV the runnable is posted, so it runs later on the UI thread after the new
            // adapter has been set.
            if (AppState.isRunningOnTv) {
                serverList.post(new ScrollToEndRunnable(1, this));
            }
        }
    }

    public final void onServerSelected(ServerFile server) {
        // The "Add New" country name marks an entry that is not a server, and it is tested before
        // the user-name check. getCountryName must not return null here.
        if (server.getCountryName().equals("Add New")) {
            showAddServerDialog();
        } else if (server.getOvpnUserName().isEmpty()) {
            showPasswordDialog(server);
        } else {
            SharedPreferences.Editor editor = getSharedPreferences("VPNPreference", Context.MODE_PRIVATE).edit();
            editor.putInt("ID", DEFAULT_CODE);
            editor.putString("server_country", server.getCountryName());
            editor.putString("server_ovpn_user", server.getOvpnUserName());
            editor.putString("server_ovpn_password", server.getOvpnUserPassword());
            editor.putString("server_file_uri", server.getFilePath());
            editor.putBoolean("server_file_is_remote", server.isRemoteVpn());
            editor.putString("server_country_code", server.getCountry());
            editor.putString("server_logo", server.getLogo());
            // commit writes synchronously, so the values are stored before the next activity
            // starts; apply would return before the write finishes.
            editor.commit();
            startActivity(new Intent(this, VpnConnectionActivity.class));
        }
    }

    /**
     * Each call builds a new dialog and replaces addServerDialog, fileRadio and serverUrlInput,
     * which the listeners given this activity can reach.
     */
    public final void showAddServerDialog() {
        addServerDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        addServerDialog.setContentView(R.layout.layout_add_server);

        // 99% of each screen dimension, truncated: a 1920 by 1080 display gives 1900 by 1069.
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.99);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.99);
        addServerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        addServerDialog.getWindow().setLayout(width, height);

        fileRadio = (RadioButton) addServerDialog.findViewById(R.id.rb_file);
        serverUrlInput = (EditText) addServerDialog.findViewById(R.id.et_server_url);

        fileRadio.setOnCheckedChangeListener(new RadioCheckedListener(this, 1));
        addServerDialog.findViewById(R.id.btnClose).setOnClickListener(new VpnClickListener(this, 4));
        addServerDialog.findViewById(R.id.bt_browse).setOnClickListener(new VpnClickListener(this, 5));
        addServerDialog.findViewById(R.id.btnImport).setOnClickListener(new VpnClickListener(this, 0));

        addServerDialog.show();
    }

    /**
     * Registered in a field initializer, so the launcher exists before the activity starts, as the
     * Activity Result API requires. Results go to a CallbackDispatcher that holds this activity.
     */
    public final ActivityResultLauncher<Intent> filePicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new CallbackDispatcher(29,
                    this)
    );

    /**
     * Built in onCreate; updateWaitDialog does nothing while this is still null.
     */
    public Dialog waitDialog = null;
    public TextView waitMessage = null;
    public ImageView waitIcon = null;
    public ProgressBar waitProgress = null;

    /**
     * Sets the text first, then shows the dialog or schedules the delayed runnable. The spinner is
     * shown for the connecting message and the icon for the no-internet message; any other text
     * leaves both as they were.
     */
    public final void updateWaitDialog(String message, boolean isDismissable) {
        if (waitDialog != null) {
            if (waitMessage != null && waitIcon != null && waitProgress != null) {
                waitMessage.setText(message);
                if (message.equals(connectingMessage)) {
                    waitIcon.setVisibility(View.GONE);
                    waitProgress.setVisibility(View.VISIBLE);
                } else if (message.equals(noInternetMessage)) {
                    waitProgress.setVisibility(View.GONE);
                    waitIcon.setVisibility(View.VISIBLE);
                }
            }
            waitDialog.setCanceledOnTouchOutside(false);
            // A dismissable call on a visible dialog posts a runnable to run 1000 ms later instead
            // of acting now, and one on a hidden dialog does nothing. A non-dismissable call shows
            // the dialog only when it is hidden, so repeated calls do not show it twice.
            if (isDismissable) {
                if (waitDialog.isShowing()) {
                    // new Handler() binds to the calling thread's looper, so this must be called
                    // from a thread that has one, such as the UI thread.
                    new Handler().postDelayed(new DelayedDismissRunnable(24, this), 1000L);
                }
            } else if (!waitDialog.isShowing()) {
                waitDialog.show();
            }
        }
    }

    /**
     * A single instance per activity, so the same object is registered in onCreate and
     * unregistered in onDestroy.
     */
    public final ConnectionStateReceiver connectivityReceiver = new ConnectionStateReceiver(
            8,
            this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vpn);
        // Loaded before anything can call updateWaitDialog, which compares messages against these
        // strings.
        this.noInternetMessage = getString(R.string.error_network_no_internet);
        this.connectingMessage = getString(R.string.connecting);

        // The wait dialog and its views are built before the receiver is registered.
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver can be called as soon as
        // registration happens.
        this.waitDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        this.waitDialog.setContentView(R.layout.no_wifi_dialog);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.95);
        this.waitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.waitDialog.getWindow().setLayout(width, height);
        // Back cannot close this dialog; only code hides it.
        this.waitDialog.setCancelable(false);
        this.waitMessage = (TextView) this.waitDialog.findViewById(R.id.txtMessage);
        this.waitIcon = (ImageView) this.waitDialog.findViewById(R.id.icon);
        this.waitProgress = (ProgressBar) this.waitDialog.findViewById(R.id.progressBar);

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(this.connectivityReceiver, filter);

        this.mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        String str = AppState.backgroundImagePath;
        if (!str.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(str));
        }

        // Blurred panel behind the content; not used on TV.
        if (!AppState.isRunningOnTv) {
            try {
                this.blurView = (BlurView) findViewById(R.id.rl_settings);
                View decorView = getWindow().getDecorView();
                Drawable windowBackground = decorView.getBackground();
                // API 31 and later use RenderEffectBlur and older versions RenderScriptBlur; both
                // branches set the same clear drawable and radius.
                if (Build.VERSION.SDK_INT >= 31) {
                    BlurView blurView2 = this.blurView;
                    BlurViewFacade config = blurView2.setupWith(mainLayout, new RenderEffectBlur());
                    config.setFrameClearDrawable(windowBackground);
                    config.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
                } else {
                    BlurView blurView3 = this.blurView;
                    BlurViewFacade config2 = blurView3.setupWith(mainLayout, new RenderScriptBlur(this));
                    config2.setFrameClearDrawable(windowBackground);
                    config2.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
                }
            } catch (Exception e) {
                // A failed blur setup is only logged, so the screen still opens without blur.
                e.printStackTrace();
            }
        }

        this.rootBgImage = (ImageView) findViewById(R.id.rootBgImage);
        AppSettings tvAppSettings = AppSettings.Companion.getInstance(
                getApplicationContext());
        if (!tvAppSettings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(tvAppSettings.getBackgroundImageUrl()).into(this.rootBgImage);
        }
        this.backButton = findViewById(R.id.backButton);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.vpnDao = VpnDatabaseClient.Companion.getInstance(this).getVpnDatabase().getVpnDao();
        this.addNewButton = findViewById(R.id.btnAddNew);
        this.addNewButton2 = findViewById(R.id.btnAddNew2);
        this.emptyState = (LinearLayout) findViewById(R.id.emptyState);
        this.serverList = (RecyclerView) findViewById(R.id.filesRecycler);
        this.listContainer = (RelativeLayout) findViewById(R.id.rvContainer);
        layoutManager = new GridLayoutManager(this, 2);
        // Two columns; the SpanSizeFactory lookup decides each item's span.
        this.layoutManager.setSpanSizeLookup(new SpanSizeFactory(this,2));
        this.serverList.setLayoutManager(this.layoutManager);

        // Both folders live in the app's internal files directory. mkdirs runs only when a folder
        // is missing and its result is not checked, so the path is stored either way.
        String filesDir = getApplicationContext().getFilesDir().getAbsolutePath() + "/ZipFiles";
        File file = new File(filesDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        this.zipDirPath = file.getAbsolutePath();
        String filesDir2 = getApplicationContext().getFilesDir().getAbsolutePath() + "/VpnFiles";
        File file2 = new File(filesDir2);
        if (!file2.exists()) {
            file2.mkdirs();
        }
        this.vpnDirPath = file2.getAbsolutePath();

        // Each listener receives this activity and a distinct integer code.
        this.backButton.setOnClickListener(new BackClickListener(18, this));
        this.addNewButton.setOnClickListener(new VpnClickListener(this, 2));
        this.addNewButton2.setOnClickListener(new VpnClickListener(this, 3));
        Window window = getWindow();
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
    }

    @Override
    public final void onDestroy() {
        // Pairs with registerReceiver in onCreate; a receiver left registered would keep this
        // activity alive after it is destroyed.
        unregisterReceiver(this.connectivityReceiver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilds the shared Fetch instance, TV flag, theme and background path only when the
        // Fetch instance is missing. The background is applied again because onCreate read the
        // path before this block could change it.
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            FetchConfiguration.Builder builder = new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3)
            ;

            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(builder, 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);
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
            if (!str.equals("default")) {
                mainLayout.setBackground(Drawable.createFromPath(str));
            }
        }
        RelativeLayout root = findViewById(R.id.main_layout);
        if (AppState.isRunningOnTv) {
            root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
        // On TV the grid takes focus so that D-pad navigation starts inside the list.
        if (AppState.isRunningOnTv) {
            RecyclerView view = this.serverList;
            if (view != null) {
                view.requestFocus();
            }
        }
        // Runs on every resume so that servers added or removed elsewhere show up.
        refreshServers();
    }


    /**
     * The dialog cannot be cancelled, so a back press reaches the key listener set below instead
     * of closing it.
     */
    public final void showPasswordDialog(ServerFile file) {
        passwordDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        passwordDialog.setContentView(R.layout.vpn_file_password);

        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.99);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.99);
        passwordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        passwordDialog.getWindow().setLayout(width, height);
        passwordDialog.setCancelable(false);

        // The fields are prefilled only for a stored user name that is neither empty nor "NA".
        // onServerSelected only opens this dialog for an empty name, so prefilling happens only
        // through the Edit menu.
        if (!file.getOvpnUserName().isEmpty() && !file.getOvpnUserName().equals("NA")) {
            ((EditText) passwordDialog.findViewById(R.id.tv_username)).setText(file.getOvpnUserName());
            ((EditText) passwordDialog.findViewById(R.id.tv_password)).setText(file.getOvpnUserPassword());
        }

        passwordDialog.setOnKeyListener(new DialogBackKeyListener(13, this));

        // Both continue buttons get the same server; they differ only in the code 0 or 1.
        passwordDialog.findViewById(R.id.bt_continue).setOnClickListener(new ServerSelectionClickListener(this, file, 0));
        passwordDialog.findViewById(R.id.bt_continue_without).setOnClickListener(new ServerSelectionClickListener(this, file, 1));
        passwordDialog.findViewById(R.id.bt_close).setOnClickListener(new VpnClickListener(this, 1));

        passwordDialog.show();
    }

    /** A row or its Connect button: the same as choosing the server. */
    @Override
    public void onFileClick(ServerFile file) {
        onServerSelected(file);
    }

    /**
     * The row menu: a remote server offers only Details (1); an imported one Edit (1), which asks
     * for its credentials again, and Delete (2).
     */
    @Override
    public void onMenuClick(int action, ServerFile file) {
        // A remote server gets the details alert whatever the action value, and its OK button only
        // closes the alert.
        if (file.isRemoteVpn()) {
            new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert)
                    .setTitle(file.getCountryName())
                    .setMessage(getString(R.string.vpn_remote_details, file.getCountry()))
                    .setPositiveButton(R.string.ok, null)
                    .show();
        } else if (action == 1) {
            showPasswordDialog(file);
        } else {
            // Any action other than 1 deletes here, not only 2; the list is then rebuilt from the
            // database.
            vpnDao.delete(file);
            refreshServers();
        }
    }
}
