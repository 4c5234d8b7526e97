/*
 * Shows a two-tab screen of series downloads, one tab for downloads in progress and one for
 * finished ones, over a backdrop built from settings URLs, a stored image file path and, off TV, a
 * blur layer. onCreate builds the views once. onResume rebuilds the shared Fetch download client
 * and theme state when the shared client is missing, and it reapplies the full-screen flags. On
 * TV, dispatchKeyEvent turns confirm keys into clicks on the focused view.
 */
package com.galvilix.player.Activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.galvilix.player.Adapter.ViewPagerAdapter;
import com.galvilix.player.Fragments.DownloadedSeriesFragment;
import com.galvilix.player.Fragments.DownloadingSeriesFragment;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.AppState;
import eightbitlab.com.blurview.BlurViewFacade;
import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.FetchConfigHelper;
import unnamed.ActivityClickListener2;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.ThemeManager;

public class DownloadedSeriesActivity extends BaseActivity {

    public RelativeLayout mainLayout;
    public ViewPager viewPager;
    public ImageView backgroundView, logoView;
    public BlurView blurView;

    /**
     * On TV only, a key-down of Enter, D-pad centre or numpad Enter clicks the focused view and
     * consumes the event. EditText is left out so it keeps its own Enter handling. With no focus,
     * or with an EditText focused, the case falls through to the end of the switch, and the event
     * reaches the default dispatch like every other key.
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

        setContentView(R.layout.activity_downloaded_series);

        logoView = findViewById(R.id.logo);
        backgroundView = findViewById(R.id.rootBgImage);
        AppSettings settings = AppSettings.Companion.getInstance(getApplicationContext());

        // An empty URL leaves the layout's own background image in place, while an empty logo URL
        // falls back to the bundled logo drawable below.
        if (!settings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this)
                    .load(settings.getBackgroundImageUrl())
                    .into(backgroundView);
        }

        if (!settings.getLogoUrl().isEmpty()) {
            Glide.with(this)
                    .load(settings.getLogoUrl())
                    .into(logoView);
        } else {
            logoView.setImageResource(R.drawable.logo);
        }

        mainLayout = findViewById(R.id.main_layout);
        // The string "default" marks that no custom image file is stored. Any other value is read
        // as a file path.
        if (!AppState.backgroundImagePath.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }

        // Blur is set up only off TV. API 31 and above use the RenderEffect algorithm and lower
        // levels use RenderScript. The window background is passed as the frame-clear drawable, so
        // each blurred frame starts from it. Any exception is printed and swallowed, so the screen
        // still opens without blur.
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

        // The two lists are parallel. The in-progress fragment at index 0 pairs with the first
        // title and the finished fragment at index 1 pairs with the second, so reordering one list
        // without the other mislabels the tabs.
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        DownloadingSeriesFragment newSeriesFrag = new DownloadingSeriesFragment();
        fragments.add(newSeriesFrag);

        DownloadedSeriesFragment playListFragment = new DownloadedSeriesFragment();
        fragments.add(playListFragment);

        titles.add(getString(R.string.download_tab_downloading));
        titles.add(getString(R.string.download_tab_downloaded));
        viewPager = findViewById(R.id.pager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tab_layout_invoices);
        // The TabLayout builds its tabs from the adapter's pages and page titles and keeps tab
        // selection and page swipes in step.
        tabLayout.setupWithViewPager(viewPager);

        logoView.setOnClickListener(new ActivityClickListener2(8, this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A null shared Fetch instance triggers a rebuild of the app-wide state: the TV flag, a
        // download client limited to three concurrent downloads, the theme and the background
        // path.
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3), 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);

            // Theme mode 1 selects night-mode value 2 and the stored "darkImage" path. Any other
            // mode selects 1 and "lightImage". Both reads fall back to "default".
            if (AppSettings.Companion.getInstance(this).getThemeMode() == 1) {
                ThemeManager.setDefaultNightMode(2);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("lightImage", "default");
            }

            // onCreate already applied the path read before this rebuild, so the freshly read path
            // is applied again here.
            if (!AppState.backgroundImagePath.equals("default")) {
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
            }
        }

        // These flags are reapplied on every resume. TV gets sticky immersive mode, where
        // swiped-in bars hide again on their own. Other devices get plain immersive mode, where
        // revealed bars stay until the flags are set again. Both hide the status and navigation
        // bars and lay content out behind them.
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
