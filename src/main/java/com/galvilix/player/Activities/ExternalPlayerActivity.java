/*
 * Lists the installed apps that can open a video so one can be picked as the external player,
 * shown in a four-column grid. onCreate asks PackageManager for the activities that handle a video
 * ACTION_VIEW intent, turns each into an AppInfo of label and package name, and hands the list to
 * a MultiTypeAdapter whose listener is this activity. onResume rebuilds the shared downloader and
 * theme state in AppState only when AppState.fetchInstance is null, and reapplies the system UI
 * flags every time.
 */
package com.galvilix.player.Activities;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.BackClickListener;
import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurViewFacade;
import unnamed.ColorUtils;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.FetchConfigHelper;
import unnamed.MultiTypeAdapter;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.ThemeManager;

public class ExternalPlayerActivity extends BaseActivity {
    public RecyclerView recyclerView;
    /**
     * Filled once in onCreate, with one AppInfo per resolved activity; a package exposing two
     * matching activities therefore appears twice.
     */
    public ArrayList appList = new ArrayList<>();
    public MultiTypeAdapter adapter;
    public LinearLayout mainLayout,noDataLayout,progressLayout;
    public BlurView blurView;
    public ImageView rootBgImage;
    public View backButton;
    public static final int FLAG_DEFAULT = 0;
    // The apps that can play video, read again when a player is picked (SubmitClickListener 5).
    public ArrayList installedApps = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_external_player);
        mainLayout = findViewById(R.id.main_layout);
        // The background path comes from AppState; "default" leaves the layout's own background in
        // place.
        if (!AppState.backgroundImagePath.equals("default")){
            Drawable drawable= Drawable.createFromPath(AppState.backgroundImagePath);
            mainLayout.setBackground(drawable);
        }
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new BackClickListener(6, this));
        rootBgImage = findViewById(R.id.rootBgImage);
        AppSettings settings =  AppSettings.Companion.getInstance(getApplicationContext());
        if (!settings.getBackgroundImageUrl().isEmpty()){
            Glide.with(this)
                    .load(settings.getBackgroundImageUrl())
                    .into(rootBgImage);
        }

        // Blur is applied only off TV, and a failure during setup is printed and skipped so the
        // list still shows.
        if (!AppState.isRunningOnTv) {
            try {

                blurView = findViewById(R.id.rl_settings);
                Drawable windowBackground = getWindow().getDecorView().getBackground();
                BlurAlgorithm algorithm;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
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

        recyclerView = findViewById(R.id.recyclerView);
        noDataLayout=findViewById(R.id.ll_no_data_found);
        progressLayout=findViewById(R.id.ll_progressbar);

        PackageManager pm = getPackageManager();
        Uri data = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
        data = Uri.withAppendedPath(data,"1");
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(data, "video/*");
        List<ResolveInfo> externalAppList = pm.queryIntentActivities(intent,FLAG_DEFAULT);
        getPackageManager().queryIntentActivities(intent,PackageManager.GET_META_DATA);
        // The label comes from the package's ApplicationInfo, not from the matching activity; a
        // package that cannot be found is logged and left out.
        for (ResolveInfo info : externalAppList) {
            try {
                ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(info.activityInfo.packageName, 0);
                String name = pm.getApplicationLabel(applicationInfo).toString();
                appList.add(new AppInfo(name,applicationInfo.packageName));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (noDataLayout != null) {
            // The empty-state view is shown only when no app matched, and its null check tolerates
            // layouts that lack it.
            noDataLayout.setVisibility(appList.size() <= 0 ? View.VISIBLE : View.GONE);
        }

        // The adapter is configured through its public fields instead of a constructor, and items
        // is set to the same appList, so later changes to appList show after notifyDataSetChanged.
        MultiTypeAdapter appsAdapter = new MultiTypeAdapter(1);
        appsAdapter.context = this;
        appsAdapter.items = appList;
        appsAdapter.listener = this;
        adapter = appsAdapter;
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // On touch devices the grid itself is unfocusable; on TV it stays focusable and takes
        // focus right away so the D-pad starts in the app list.
        if (!AppState.isRunningOnTv) {
            recyclerView.setFocusable(false);
        }

        adapter.notifyDataSetChanged();
        // The list is built synchronously above, so the progress view is hidden as soon as the
        // adapter is set.
        progressLayout.setVisibility(View.GONE);

        if (AppState.isRunningOnTv) {
            recyclerView.requestFocus();
        }

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs the same one-time setup as the other screens: the TV flag, a downloader limited to
        // three concurrent downloads, night or day mode from theme mode 1 versus any other value,
        // and the matching "darkImage" or "lightImage" background path.
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            FetchConfiguration.Builder builder = new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3);
            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(builder, 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);

            int mode = AppSettings.Companion.getInstance(this).getThemeMode();

            if (mode == 1) {
                ThemeManager.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("lightImage", "default");
            }
            if (!AppState.backgroundImagePath.equals("default")) {
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
            }
        }

        LinearLayout main_layout = findViewById(R.id.main_layout);
        // The flag set is chosen by AppState.isRunningOnTv and applied on each resume.
        int uiOptions = AppState.isRunningOnTv ? 4871 : 2823;
        main_layout.setSystemUiVisibility(uiOptions);
    }
}
