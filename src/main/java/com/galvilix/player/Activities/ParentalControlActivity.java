/*
 * Hosts the parental control screen: four category fragments (live, movies, series, radio) in a
 * tabbed ViewPager and a switch for hiding adult categories. The switch's first state comes from
 * AppSettings or from a local preference, depending on "checkApiConfig". On touch devices the
 * settings panel is blurred over the main layout, and on TV the Enter and center keys click the
 * focused view. onResume repeats the dashboard's one-time setup of the shared download client,
 * theme and background path when no client exists yet.
 */
package com.galvilix.player.Activities;

import android.app.Dialog;
import android.content.Context;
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

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.galvilix.player.Fragments.LiveCatFragment;
import com.galvilix.player.Fragments.MoviesCatFragment;
import com.galvilix.player.Fragments.RadioCatFragment;
import com.galvilix.player.Fragments.SeriesCatFragment;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;

import unnamed.FetchConfigHelper;
import unnamed.ParentalClickListener;
import eightbitlab.com.blurview.BlurAlgorithm;
import unnamed.FragmentTitlePagerAdapter;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.ActivityClickListener2;
import unnamed.AppState;
import eightbitlab.com.blurview.BlurViewFacade;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.ColorUtils;
import unnamed.AppSettings;
import unnamed.ThemeManager;

public class ParentalControlActivity extends BaseActivity {

    public ViewPager categoryPager;
    public SwitchCompat hideAdultSwitch;
    public LinearLayout hideAdultLayout;
    public Dialog progressDialog;

    public RelativeLayout mainLayout;
    public View backButton;
    public ImageView rootBgImage;

    public BlurView settingsBlurView;

    /**
     * Only on TV and only on key down: Enter, numpad Enter and DPAD_CENTER click the focused view
     * and consume the key. Text fields are skipped so they keep their normal Enter handling; all
     * other keys go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (AppState.isRunningOnTv) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                int keyCode = event.getKeyCode();
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    View focusedView = getCurrentFocus();
                    if (focusedView != null) {
                        // Don't click EditText fields
                        if (!(focusedView instanceof EditText)) {
                            focusedView.performClick();
                            return true;
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_parental_control_activitity);

        mainLayout = findViewById(R.id.main_layout);

        // Uses the background path cached in AppState; it is only set after some onResume has run
        // the one-time setup.
        if (!AppState.backgroundImagePath.equals("default")) {
            mainLayout.setBackground(android.graphics.drawable.Drawable.createFromPath(AppState.backgroundImagePath));
        }

        backButton = findViewById(R.id.backButton);
        rootBgImage = findViewById(R.id.rootBgImage);

        AppSettings settings = AppSettings.Companion.getInstance(getApplicationContext());
        if (!settings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this)
                    .load(settings.getBackgroundImageUrl())

                    .into(rootBgImage);
        }
        // The back button's click handling is given to ActivityClickListener2, built with 21 and
        // this activity.
        backButton.setOnClickListener(new ActivityClickListener2(21, this));

        // The blur is set up only on non-TV devices. API 31 (S) and up use RenderEffectBlur, older
        // versions use RenderScriptBlur.
        if (!AppState.isRunningOnTv) {

            try {
                settingsBlurView = findViewById(R.id.rl_settings);

                Drawable windowBackground = getWindow().getDecorView().getBackground();

                BlurAlgorithm backgroundAlgorithm = 
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                ? new RenderEffectBlur()
                                : new RenderScriptBlur(this);

                BlurViewFacade blurviewConfigBuilder = settingsBlurView.setupWith(mainLayout, backgroundAlgorithm);
                // The window background fills the frame before each blur pass, so transparent
                // parts of the layout do not blur as empty pixels.
                blurviewConfigBuilder.setFrameClearDrawable(windowBackground);
                blurviewConfigBuilder.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The fragments and titles lists are parallel: the title at index i labels the tab of
        // fragment i, so both must be added in the same order.
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();



        fragments.add(new LiveCatFragment());
        fragments.add(new MoviesCatFragment());
        fragments.add(new SeriesCatFragment());
        fragments.add(new RadioCatFragment());

        titles.add(this.getString(R.string.parental_live_categories));
        titles.add(this.getString(R.string.parental_movies_categories));
        titles.add(this.getString(R.string.parental_series_categories));
        titles.add(this.getString(R.string.parental_radio_categories));
        hideAdultSwitch = findViewById(R.id.hideAudltCatsSwitch);
        hideAdultLayout = findViewById(R.id.hideAudltCats);
        categoryPager = findViewById(R.id.pager);

        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments, titles);
categoryPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tab_layout_invoices);
        tabLayout.setupWithViewPager(categoryPager);


        boolean checkApiConfig = this.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getBoolean("checkApiConfig", true);
        boolean hideAdultCats = this.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getBoolean("hideCats", false);

        // When "checkApiConfig" is true (the default), the switch reflects
        // AppSettings.isHideCategories; otherwise it uses the local "hideCats" value, which
        // defaults to false.
        if (checkApiConfig) {
            hideAdultSwitch.setChecked(AppSettings.Companion.getInstance(this).isHideCategories());
        }else {
            hideAdultSwitch.setChecked(hideAdultCats);
        }

        // The click listener gets the same checkApiConfig value read above, along with the code 2.
        hideAdultLayout.setOnClickListener(new ParentalClickListener(this, checkApiConfig, 2));

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while no shared Fetch instance exists, so TV detection, theme and the
        // background path are set once per process and are then shared with the other screens.
        if (AppState.fetchInstance == null) {

            AppState.isRunningOnTv = AppState.isTvDevice(this);

            final FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(
                    new FetchConfiguration.Builder(this)
                            .enableLogging(true)
                            .setDownloadConcurrentLimit(3),
                    1000L);

            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);

            // Theme mode 1 picks the stored "darkImage" path, any other mode picks "lightImage";
            // "default" means there is no custom background to apply.
            if (AppSettings.Companion.getInstance(this).getThemeMode() == 1) {
                ThemeManager.setDefaultNightMode(2);
                AppState.backgroundImagePath = this.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath = this.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("lightImage", "default");
            }

            if (!AppState.backgroundImagePath.equals("default")) {
                mainLayout.setBackground(android.graphics.drawable.Drawable.createFromPath(AppState.backgroundImagePath));
            }
        }

        ((RelativeLayout) this.findViewById(R.id.main_layout)).setSystemUiVisibility(AppState.isRunningOnTv ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
}
