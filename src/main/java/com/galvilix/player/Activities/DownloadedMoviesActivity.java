/*
 * Shows the downloads screen as a ViewPager with two tabs, the downloading list first and the
 * downloaded list second, connected to a TabLayout. It applies the same remote image, background
 * path and blur setup as the other activities, and a remote-control Enter key clicks the focused
 * view. onResume rebuilds the shared download client, theme and background path when
 * AppState.fetchInstance has been lost, then resets the system UI flags.
 */
package com.galvilix.player.Activities;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.galvilix.player.Adapter.ViewPagerAdapter;
import com.galvilix.player.Fragments.DownloadedMoviesFragment;
import com.galvilix.player.Fragments.DownloadingMoviesFragment;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;

import unnamed.ActivityClickListener2;
import unnamed.AppSettings;
import unnamed.AppState;
import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurViewFacade;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.FetchConfigHelper;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.ThemeManager;

public class DownloadedMoviesActivity extends BaseActivity {
    public RelativeLayout rootLayout;
    public ImageView logoImage;
    public ImageView backgroundImage;
    public ViewPager pager;

    public BlurView blurView;

    public DownloadedMoviesActivity() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The remote-control path runs only when AppState.isRunningOnTv is set. Enter or D-pad centre clicks
        // the focused view, but EditText is left out so the key still reaches the input field.
        if (AppState.isRunningOnTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                View focusedView = getCurrentFocus();
                if (focusedView != null && !(focusedView instanceof EditText)) {
                    focusedView.performClick();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_movies);
        logoImage = findViewById(R.id.logo);
        backgroundImage = findViewById(R.id.rootBgImage);
        AppSettings appSettings = AppSettings.Companion.getInstance(getApplicationContext());
        // The remote background is loaded only when its URL is non-empty, and the logo falls back
        // to the bundled drawable.
        if (!appSettings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(appSettings.getBackgroundImageUrl()).into(backgroundImage);
        }
        if (!appSettings.getLogoUrl().isEmpty()) {
            Glide.with(this).load(appSettings.getLogoUrl()).into(logoImage);
        } else {
            logoImage.setImageResource(R.drawable.logo);
        }
        logoImage.setOnClickListener(new ActivityClickListener2(6, this));
        rootLayout = findViewById(R.id.main_layout);
        // Any stored path other than "default" is decoded from file and replaces the layout
        // background.
        if (!AppState.backgroundImagePath.equals("default")) {
            rootLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }
        // Blur is set up only when AppState.isRunningOnTv is unset, and only on API 31 and above with the
        // native backend. Any failure is logged and ignored.
        if (!AppState.isRunningOnTv) {
            try {
                blurView = findViewById(R.id.rl_settings);
                View decorView = getWindow().getDecorView();
                Drawable windowBackground = decorView.getBackground();
                // RenderEffectBlur is chosen from API 31 (S) and RenderScriptBlur below it.
                BlurAlgorithm blurBackend = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new RenderEffectBlur() : new RenderScriptBlur(this);
                BlurViewFacade blurConfig = blurView.setupWith(rootLayout, blurBackend);
                blurConfig.setFrameClearDrawable(windowBackground);
                blurConfig.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // The fragment list and the title list are matched by position, so index 0 is the
        // downloading tab and index 1 is the downloaded tab. Both lists must keep the same order
        // and length.
        DownloadingMoviesFragment DMF = new DownloadingMoviesFragment();
        DownloadedMoviesFragment DWF = new DownloadedMoviesFragment();
        ArrayList fragmentArrayList = new ArrayList();
        ArrayList fragment_titlesArray = new ArrayList();
        fragmentArrayList.add(DMF);
        fragmentArrayList.add(DWF);
        fragment_titlesArray.add(getString(R.string.download_tab_downloading));
        fragment_titlesArray.add(getString(R.string.download_tab_downloaded));
        pager = findViewById(R.id.pager);
        // The adapter is given the support fragment manager, which hosts both fragments inside the
        // pager.
        ViewPagerAdapter FTadapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentArrayList, fragment_titlesArray);
        pager.setAdapter(FTadapter);
        ((TabLayout) findViewById(R.id.tab_layout_invoices)).setupWithViewPager(pager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null fetchInstance means the shared process state is gone, so the TV flag, the
        // download client (at most three downloads at once) and the theme background path are
        // rebuilt.
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            FetchConfiguration config = FetchConfigHelper.buildConfiguration(new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3), 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(config);
            // Theme mode 1 reads "darkImage" and other modes read "lightImage", and both default
            // to "default".
            if (AppSettings.Companion.getInstance(this).getThemeMode() == 1) {
                ThemeManager.setDefaultNightMode(2);
                SharedPreferences pref = getSharedPreferences("LPTV_PREF", 0);
                AppState.backgroundImagePath = pref.getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(1);
                SharedPreferences pref = getSharedPreferences("LPTV_PREF", 0);
                AppState.backgroundImagePath = pref.getString("lightImage", "default");
            }

            if (!AppState.backgroundImagePath.equals("default")) {
                // rootLayout is assigned in onCreate before any onResume, so it is set here.
                rootLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
            }
        }

        ((RelativeLayout) findViewById(R.id.main_layout)).setSystemUiVisibility(AppState.isRunningOnTv ? 4871 : 2823);
    }
}
