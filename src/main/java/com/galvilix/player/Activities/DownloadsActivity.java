/*
 * Shows the downloads hub: a back button, a choose-path row, and cards for movie and series
 * downloads, drawn over a backdrop from a settings URL, a stored image file path and, off TV, a
 * blur layer. Click handling is delegated to listener objects that receive this activity and an
 * integer code. onResume rebuilds the shared Fetch client and theme state when they are missing
 * and reapplies full-screen flags. On TV, dispatchKeyEvent turns confirm keys into clicks on the
 * focused view.
 */
package com.galvilix.player.Activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;

import eightbitlab.com.blurview.BlurView;

import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.AppState;
import eightbitlab.com.blurview.BlurViewFacade;
import unnamed.ActivityActionListener;
import unnamed.ActivityClickListener4;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.FetchConfigHelper;
import unnamed.AppSettings;
import unnamed.ThemeManager;

public class DownloadsActivity extends BaseActivity {

    public RelativeLayout mainLayout;
    public ImageView backgroundView;
    public Dialog dialog;
    public View backButton;
    public CardView moviesCard, seriesCard;
    public LinearLayout choosePathLayout;
    public BlurView blurView;
    public static final int DEFAULT_FLAG = 0;

    /**
     * On TV, a key-down of any of the three confirm keys clicks the focused view and consumes the
     * event, except when nothing is focused or an EditText has focus. In those cases the case
     * falls through and the default dispatch handles the key.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (AppState.isRunningOnTv) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_NUMPAD_ENTER: {
                        View ff = getCurrentFocus();
                        if (ff != null && !(ff instanceof EditText)) {
                            ff.performClick();
                            return true;
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_downloads);

        backButton = findViewById(R.id.backButton);
        backgroundView = findViewById(R.id.rootBgImage);
        AppSettings settings = AppSettings.Companion.getInstance(getApplicationContext());

        // An empty URL skips loading and keeps whatever image the layout defines.
        if (!settings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this)
                    .load(settings.getBackgroundImageUrl())
                    .into(backgroundView);
        }

        mainLayout = findViewById(R.id.main_layout);
        // The value "default" means no custom image file. Anything else is loaded as a drawable
        // from that path.
        if (!AppState.backgroundImagePath.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }

        // Only non-TV devices get blur: RenderEffect from API 31 and RenderScript below it, with
        // the window background as the frame-clear drawable. Failures are printed and swallowed,
        // so the hub still opens without blur.
        if (!AppState.isRunningOnTv) {
            try {
                blurView = findViewById(R.id.rl_settings);
                Drawable windowBackground = getWindow().getDecorView().getBackground();

                BlurAlgorithm algorithm;

                if (Build.VERSION.SDK_INT >= 31) {
                    algorithm = new RenderEffectBlur();
                } else {
                    algorithm = new RenderScriptBlur(this);
                }

                BlurViewFacade blurConfig = blurView.setupWith(mainLayout, algorithm);
                blurConfig.setFrameClearDrawable(windowBackground);
                blurConfig.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }

        moviesCard = findViewById(R.id.cdMovies);
        seriesCard = findViewById(R.id.cdSeries);
        choosePathLayout = findViewById(R.id.itemChoosePath);

        // The back button and both cards share one listener class, told apart by codes 0, 1 and 2.
        // The path row uses a different listener class with code 0.
        backButton.setOnClickListener(new ActivityClickListener4(this, 0));
        choosePathLayout.setOnClickListener(new ActivityActionListener(this, 0));
        moviesCard.setOnClickListener(new ActivityClickListener4(this, 1));
        seriesCard.setOnClickListener(new ActivityClickListener4(this, 2));

        // On TV the movies card is also made focusable in touch mode, so it can hold focus while
        // the window is in touch mode.
        if (AppState.isRunningOnTv) {
            moviesCard.setFocusableInTouchMode(true);
        }

        // The series card gets initial focus. This gives D-pad users a starting point and gives
        // the confirm-key handling a view to click.
        seriesCard.requestFocus();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // When the shared Fetch instance is null, the TV flag, the download client (at most three
        // concurrent downloads), the theme and the background path are all rebuilt.
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3), 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);

            // Theme mode 1 maps to night-mode value 2 and the "darkImage" preference. Every other
            // mode maps to 1 and "lightImage". Both default to "default".
            if (AppSettings.Companion.getInstance(this).getThemeMode() == 1) {
                ThemeManager.setDefaultNightMode(2);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("lightImage", "default");
            }

            // This reapplies the path because onCreate ran before it was refreshed.
            if (!AppState.backgroundImagePath.equals("default")) {
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
            }
        }

        // The flags are set again on each resume. TV uses sticky immersive mode, and other devices
        // use plain immersive mode. Both hide the status and navigation bars.
        RelativeLayout cd = findViewById(R.id.main_layout);
        cd.setSystemUiVisibility(
                AppState.isRunningOnTv ?
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE : View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LOW_PROFILE |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
}
