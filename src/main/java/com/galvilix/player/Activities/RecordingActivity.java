/*
 * Lists the recordings found in the folder saved under the "path" preference and lets the user
 * choose another folder. onCreate asks Dexter for the storage permissions, loads the background
 * and logo from AppSettings, and blurs the settings panel on devices that are not TVs. It then
 * lists the folder and passes the files to LoadRecordingsTask, or shows the empty state when the
 * folder is missing. The directory chooser reports back through onSelectDirectory or
 * onCancelChooser. onResume creates the shared Fetch instance if it is absent and applies
 * immersive flags, and onPause cancels delayedTask on handler.
 */
package com.galvilix.player.Activities;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;

import eightbitlab.com.blurview.BlurView;

import java.io.File;
import java.util.ArrayList;

import net.rdrei.android.dirchooser.DirectoryChooserConfig;
import net.rdrei.android.dirchooser.DirectoryChooserFragment;

import unnamed.AppState;
import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurViewFacade;
import unnamed.ButtonClickListener3;
import unnamed.ColorUtils;
import unnamed.DelayedDismissRunnable;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.LoadRecordingsTask;
import unnamed.PermissionListener;
import unnamed.PrefsHolder;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.FetchConfigHelper;
import unnamed.ThemeManager;
import unnamed.AppSettings;
import unnamed.FetchConfigHelper;

public class RecordingActivity extends BaseActivity implements DirectoryChooserFragment.OnFragmentInteractionListener {  // Screen to manage recordings

    public RecyclerView recyclerView;  // List of recordings
    public ProgressBar progressBar;
    public TextView directoryText;  // Shows current recording directory
    /**
     * changeDirButton gets click handler 1 in onCreate; emptyStateContainer is made visible only
     * when the saved path does not exist.
     */
    public LinearLayout changeDirButton, emptyStateContainer;
    /**
     * onCreate replaces this with a fresh list before any recordings are loaded.
     */
    public ArrayList recordings = new ArrayList<>();
    public ImageView rootBackgroundImage;
    public ImageView logoImage;
    /**
     * Built once in onCreate; onSelectDirectory and onCancelChooser both dismiss it.
     */
    public DirectoryChooserFragment directoryChooser; // Directory picker
    public BlurView blurView; // Blur effect for settings panel
    public RelativeLayout mainLayout;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());  // Main-thread handler
    /**
     * Built with code 13 and this activity. onPause removes it from handler, so a pending post is
     * dropped when the screen pauses.
     */
    public final DelayedDismissRunnable delayedTask = new DelayedDismissRunnable(13, RecordingActivity.this);


    @Override
    public final void onPause() {
        super.onPause();
        handler.removeCallbacks(delayedTask);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_recording);
        // Both storage permissions are requested each time the screen is created, and the result
        // goes to PermissionListener with code 1.
        Dexter.withContext(this).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new PermissionListener(this, 1)).check();
        logoImage = findViewById(R.id.logo);
        rootBackgroundImage = findViewById(R.id.rootBgImage);
        AppSettings settings = AppSettings.Companion.getInstance(this.getApplicationContext());
        // An empty URL leaves the layout's own image in place. The logo falls back to the bundled
        // drawable instead.
        if (!settings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(settings.getBackgroundImageUrl()).into(rootBackgroundImage);  // Load background image
        }
        if (!settings.getLogoUrl().isEmpty()) {
            Glide.with(this).load(settings.getLogoUrl()).into(logoImage);  // Load logo image
        } else {
            logoImage.setImageResource(R.drawable.logo);
        }
        mainLayout = findViewById(R.id.main_layout);  // Main container
        // This is read before this screen's own onResume runs, so it holds a value set earlier,
        // for example by a previous screen's onResume. "default" keeps the layout background; any
        // other value is loaded as a file path.
        if (!AppState.backgroundImagePath.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));  // Set background file
        }
        // The blur is set up only on devices that are not TVs. Any exception from the setup is
        // printed, and the screen carries on without blur.
        if (!AppState.isRunningOnTv) {
            try {
                blurView = findViewById(R.id.rl_settings);
                Drawable windowBackground = this.getWindow().getDecorView().getBackground();
                Object blurAlgorithm;
                // API 31 and above use RenderEffectBlur; older versions fall back to
                // RenderScriptBlur, which needs a context.
                if (Build.VERSION.SDK_INT >= 31) {
                    blurAlgorithm = new RenderEffectBlur();
                } else {
                    blurAlgorithm = new RenderScriptBlur(this);
                }
                BlurViewFacade blurConfig = blurView.setupWith(mainLayout, (BlurAlgorithm) blurAlgorithm);
                // The decor view's background is used to clear each frame before it is blurred.
                blurConfig.setFrameClearDrawable(windowBackground);
                blurConfig.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        directoryText = findViewById(R.id.tv_recording_dir_change);
        // An unset "path" shows an empty label.
        directoryText.setText(PrefsHolder.getInstance(this).preferences.getString("path", ""));  // Read configured path
        DirectoryChooserConfig.Builder configBuilder = DirectoryChooserConfig.builder();
        // Name offered by the chooser for a newly created folder.
        configBuilder.newDirectoryName("DialogSample");
        directoryChooser = DirectoryChooserFragment.newInstance(configBuilder.build());  // Build directory picker
        TextView noRecordText = findViewById(R.id.tv_no_record_found);
        recyclerView = findViewById(R.id.my_recycler_view);
        progressBar = findViewById(R.id.pb_loader);
        emptyStateContainer = findViewById(R.id.empty_state_container);
        changeDirButton = findViewById(R.id.bt_change);
        progressBar.setVisibility(View.VISIBLE);
        recordings = new ArrayList<>();
        // The same preference is read again to decide between loading the list and showing the
        // empty state.
        String path = PrefsHolder.getInstance(this).preferences.getString("path", "");
        File file = new File(path);  // Read the file location
        if (file.exists()) {
            File[] allFiles = file.listFiles();
            // listFiles returns null when the path exists but is not a readable directory, for
            // example a plain file. In that case only the loader is hidden and the empty state
            // stays unchanged.
            if (allFiles != null) {
                // Every entry returned by listFiles is passed on, including subfolders; any
                // filtering is left to LoadRecordingsTask.
                new LoadRecordingsTask(this, allFiles).execute();
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            // These null checks only matter if one of the lookups above found no view.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            if (emptyStateContainer != null) {
                emptyStateContainer.setVisibility(View.VISIBLE);
            }
        }
        // Both views share ButtonClickListener3 and are told apart by index: 0 for the logo and 1
        // for the change button.
        logoImage.setOnClickListener(new ButtonClickListener3(this, 0));
        changeDirButton.setOnClickListener(new ButtonClickListener3(this, 1));
        Window window = this.getWindow();
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
    }


    @Override
    public final void onSelectDirectory(String path) {
        PrefsHolder.getInstance(this).setRecordingPath(path);  // Save the chosen path
        directoryText.setText(path);
        directoryChooser.dismiss();
    }


    @Override
    public final void onCancelChooser() {
        directoryChooser.dismiss();
    }


    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (AppState.isRunningOnTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    View focusedView = getCurrentFocus();
                    if (focusedView != null && !(focusedView instanceof android.widget.EditText)) {
                        focusedView.performClick();
                        return true;
                    }
            }
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Fetch and theme setup runs only while no fetcher exists, while the system UI flags below
        // are applied on every resume.
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            FetchConfiguration.Builder configBuilder = new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3);  // Set concurrent downloads
            FetchConfiguration configuration = FetchConfigHelper.buildConfiguration(configBuilder, 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(configuration);
            if (AppSettings.Companion.getInstance(this).getThemeMode() == 1) {
                ThemeManager.setDefaultNightMode(2);
                AppState.backgroundImagePath = this.getSharedPreferences("LPTV_PREF", 0).getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath = this.getSharedPreferences("LPTV_PREF", 0).getString("lightImage", "default");
            }
        }
        RelativeLayout rootLayout = findViewById(R.id.main_layout);
        // On a TV, sticky immersive hides the bars again automatically after a swipe reveals them.
        int visibilityFlags = View.SYSTEM_UI_FLAG_FULLSCREEN  // Hide status and nav bars
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;


        // On other devices plain immersive is used: a swipe shows the bars, and they stay until
        // the flags are set again, for example on the next resume.
        if (!AppState.isRunningOnTv) {
            visibilityFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide navigation bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN; // Hide status bar
        }

        // Reapplied on each resume so the bars are hidden again when the user returns to the
        // screen.
        rootLayout.setSystemUiVisibility(visibilityFlags);
    }

}
