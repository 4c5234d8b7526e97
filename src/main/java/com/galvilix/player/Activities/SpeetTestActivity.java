/*
 * Runs a network speed test screen. onCreate loads the background, blurs the settings panel on
 * devices that are not TVs, and starts a SpeedTestThread. It then wires the back view and test
 * button to SpeedTestClickListener and gives the test button focus. onResume creates the shared
 * Fetch instance if it is absent, applies the full-screen flags, and starts a new SpeedTestThread
 * when the previous one is no longer alive. speedToAngle maps a speed to a gauge angle on a
 * piecewise linear scale that rises most steeply at low speeds.
 */
package com.galvilix.player.Activities;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;

import eightbitlab.com.blurview.BlurView;

import java.util.HashSet;

import unnamed.AppState;
import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurViewFacade;
import unnamed.ColorUtils;
import eightbitlab.com.blurview.RenderScriptBlur;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.SpeedTestClickListener;
import unnamed.SpeedTestThread;
import unnamed.ThemeManager;
import unnamed.AppSettings;
import unnamed.FetchConfigHelper;

public class SpeetTestActivity extends BaseActivity {  // Runs the network speed test UI
    public static int lowSpeedLimit;
    public static int highSpeedLimit;
    public ImageView barImage;
    public HashSet pendingTasks;
    public ImageView backgroundImage;
    public View backButton;
    public RelativeLayout mainLayout;
    public BlurView blurView;  // Blur effect for settings panel
    public TextView pingText, uploadText, downloadText, messageText;
    public RelativeLayout testButton;

    /**
     * Null until onCreate starts the first thread. onResume checks it so that a test thread still
     * running is not duplicated.
     */
    public SpeedTestThread speedTester = null;


    @Override
    public final void onCreate(Bundle savedInstanceState) {  // Initialise gauge and controls

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);

        backButton = findViewById(R.id.backButton);
        backgroundImage = findViewById(R.id.rootBgImage);
        AppSettings settings = AppSettings.Companion.getInstance(this.getApplicationContext());
        if (!settings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(settings.getBackgroundImageUrl()).into(backgroundImage);  // Load background image from settings
        }
        mainLayout = findViewById(R.id.main_layout);  // Root container
        // "default" keeps the layout background; any other value is loaded as an image file path.
        if (!AppState.backgroundImagePath.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));  // Apply saved background
        }
        // The blur is set up only on devices that are not TVs. Any failure is printed, and the
        // screen continues without blur.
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
                BlurViewFacade blurConfig = blurView.setupWith(mainLayout, (BlurAlgorithm)blurAlgorithm);
                blurConfig.setFrameClearDrawable(windowBackground);
                blurConfig.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pendingTasks = new HashSet();
        // onResume runs right after this onCreate, so it sees this thread and starts no second one
        // as long as this one is still alive.
        SpeedTestThread thread = new SpeedTestThread();
        speedTester = thread;
        speedTester.start();  // Start network test thread
        testButton = findViewById(R.id.test_button);
        messageText = findViewById(R.id.tvMessage);
        barImage = findViewById(R.id.barImage);
        pingText = (TextView)findViewById(R.id.ping_text);
        uploadText = (TextView)findViewById(R.id.upl_text);
        downloadText = (TextView)findViewById(R.id.down_text);
        // SpeedTestClickListener handles index 0 for the back view and index 1 for the test
        // button.
        backButton.setOnClickListener(new SpeedTestClickListener(this, 0));
        testButton.setOnClickListener(new SpeedTestClickListener(this, 1));
        Window window = this.getWindow();
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
        // On a TV the test button is made focusable in touch mode so the requestFocus below can
        // land on it for D-pad use.
        if (AppState.isRunningOnTv) {
            testButton.setFocusableInTouchMode(true);
        }
        testButton.requestFocus();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // On a TV, centre or Enter clicks the focused view unless it is a text field, and consumes
        // the event. Other keys, key-ups, and all keys on devices that are not TVs go to super.
        if (AppState.isRunningOnTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    View focusedView = getCurrentFocus();  // Trigger the focused view
                    if (focusedView != null && !(focusedView instanceof EditText)) {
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
        // This block also sets mainLayout's background, because onCreate has already assigned that
        // view by the time onResume runs.
        if (AppState.fetchInstance == null) {  // Recreate Fetch if needed
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            FetchConfiguration.Builder configBuilder = new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3);  // How many downloads at once
            FetchConfiguration configuration = FetchConfigHelper.buildConfiguration(configBuilder, 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(configuration);
            if (AppSettings.Companion.getInstance(this).getThemeMode() == 1) {  // Sync theme
                ThemeManager.setDefaultNightMode(2);
                AppState.backgroundImagePath = this.getSharedPreferences("LPTV_PREF", 0).getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath = this.getSharedPreferences("LPTV_PREF", 0).getString("lightImage", "default");
            }
            if (!AppState.backgroundImagePath.equals("default")) {
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
            }
        }
        RelativeLayout rootLayout = findViewById(R.id.main_layout);  // Root container
        int visibilityFlags = View.SYSTEM_UI_FLAG_FULLSCREEN  // Full-screen flags
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        // Devices that are not TVs get plain immersive, so a swipe keeps the bars visible until
        // the flags are set again on the next resume.
        if (!AppState.isRunningOnTv) {
            visibilityFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide navigation bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN; // Hide status bar
        }

        rootLayout.setSystemUiVisibility(visibilityFlags);
        // A new SpeedTestThread is started on resume only when none is running, and replaces the
        // reference held in speedTester.
        if (speedTester == null || !speedTester.isAlive()) {
            SpeedTestThread thread = new SpeedTestThread();
            speedTester = thread;
            speedTester.start();  // Start network test thread
        }
    }


    /**
     * The speed scale is split into bands, and each cast to int truncates toward zero. Up to 1 the
     * angle is 30 degrees per unit (0 to 30), up to 10 it is 30 plus 6 per unit (about 36 to 90),
     * up to 30 it is 90 plus 3 per unit above 10, up to 50 it is 150 plus 1.5 per unit above 30,
     * and up to 100 it is 180 plus 1.2 per unit above 50, reaching 240.
     */
    public static int speedToAngle(SpeetTestActivity activity, double speed) {
        // Maps speed to gauge angle range
        if (speed <= (double)1.0F) {
            return (int)(speed * (double)30);
        } else if (speed <= (double)10.0F) {
            // Example: a speed of 2.9 gives 30 + (int)17.4 = 47, and exactly 10 gives 30 + 60 =
            // 90.
            return 30 + (int)(speed * (double)6);
        } else if (speed <= (double)30.0F) {
            // Example: a speed of 20 gives 90 + (20 - 10) * 3 = 120.
            return 90 + (int)((speed - (double)10.0F) * (double)3);
        } else if (speed <= (double)50.0F) {
            return 150 + (int)((speed - (double)30.0F) * 1.5);
        } else {
            // Example: a speed of 75 gives 180 + (int)30.0 = 210. Any speed above 100 returns 0,
            // the same angle as a speed of 0.
            return speed <= (double)100.0F ? 180 + (int)((speed - (double)50.0F) * 1.2) : 0;
        }
    }
}
