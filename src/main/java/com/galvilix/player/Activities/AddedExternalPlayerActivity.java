/*
 * Lists the external players stored in the local database in a four-column grid, followed by one
 * extra add entry appended after the query. confirmRemovePlayer takes a list position and a
 * content string: the last position opens ExternalPlayerActivity and closes this screen, any other
 * position opens a confirmation dialog whose Remove button gets an ActionClickListener holding
 * content. Blur, background images, status bar color and the onResume rebuild of the shared
 * download client follow the same steps as the account screen.
 */
package com.galvilix.player.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import unnamed.AppSettings;
import unnamed.AppState;
import eightbitlab.com.blurview.BlurViewFacade;
import eightbitlab.com.blurview.BlurAlgorithm;
import unnamed.ColorUtils;
import unnamed.DatabaseHelper;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.FetchConfigHelper;
import unnamed.MultiTypeAdapter;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.ActionClickListener;
import unnamed.ThemeManager;

public class AddedExternalPlayerActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public LinearLayout progressLayout, mainLayout;
    public View backButton;
    public MultiTypeAdapter adapter;
    /**
     * After onCreate the last element is always the add entry, and confirmRemovePlayer relies on
     * that position.
     */
    public ArrayList<AppInfo> players = new ArrayList<>();
    public ImageView rootBgImage;
    public BlurView blurView;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_added_external_player);

        mainLayout = findViewById(R.id.main_layout);
        if (!AppState.isRunningOnTv) {
            try {
                blurView = findViewById(R.id.rl_settings);

                final android.graphics.drawable.Drawable windowBackground = getWindow().getDecorView().getBackground();
                BlurAlgorithm algo = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        ? new RenderEffectBlur()
                        : new RenderScriptBlur(AddedExternalPlayerActivity.this);
                BlurViewFacade config = blurView.setupWith(mainLayout, algo);
                config.setFrameClearDrawable(windowBackground);
                config.setBlurRadius(AppState.BLUR_VIEW_RADIUS);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!AppState.backgroundImagePath.equals("default"))
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        rootBgImage = findViewById(R.id.rootBgImage);

        AppSettings appSettings = AppSettings.Companion.getInstance(getApplicationContext());
        if (!appSettings.getBackgroundImageUrl().isEmpty()) {
            // Use Glide for background image
            Glide.with(this).load(appSettings.getBackgroundImageUrl()).into(rootBgImage);
        }

        backButton = findViewById(R.id.backButton);
        recyclerView = findViewById(R.id.recyclerView);
        progressLayout = findViewById(R.id.ll_progressbar);


        // The query result replaces the initial empty list; with two stored players the list holds
        // three items and position 2 is the add entry, built with an empty second field.
        players = new DatabaseHelper(this).queryExternalPlayers();
        String title = getString(R.string.add_player);
        players.add(new AppInfo(title, ""));

        // items is the same list object as players, so the adapter shows exactly what
        // confirmRemovePlayer indexes; the adapter also gets this activity as context and
        // listener.
        adapter = new MultiTypeAdapter(0);
        adapter.context = this;
        adapter.items = players;
        adapter.listener = this;
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // Off TV the grid itself is not focusable; on TV it requests focus after data is set so
        // D-pad navigation starts in the grid.
        if (!AppState.isRunningOnTv) {
            recyclerView.setFocusable(false);
        }

        // Loading is synchronous in onCreate, so the progress layout is hidden in the same pass
        // that fills the grid.
        adapter.notifyDataSetChanged();
        progressLayout.setVisibility(View.GONE);

        if (AppState.isRunningOnTv)
            recyclerView.requestFocus();

        backButton.setOnClickListener(v -> onBackPressed());

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));

    }

    public final void confirmRemovePlayer(int pos, String content) {

        // The last index is the add entry: with three items, position 2 opens the add screen, and
        // finish drops this screen from the back stack.
        if (pos == players.size() - 1) {
            Intent intent = new Intent(AddedExternalPlayerActivity.this, ExternalPlayerActivity.class);
            startActivity(intent);
            finish();
        } else {
            Dialog dialog1;

            dialog1 = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);

            dialog1.setContentView(R.layout.playera_add_alert_box);
            // The dialog window is sized to 95 percent of the screen, truncated to whole pixels; a
            // 1920x1080 display gives 1824x1026.
            int width = (int) (this.getResources().getDisplayMetrics().widthPixels * 0.95);
            int height = (int) (this.getResources().getDisplayMetrics().heightPixels * 0.95);
            // A transparent window background leaves only the layout's own drawing visible.
            dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            //For Setting Height and Width
            dialog1.getWindow().setLayout(width, height);

            // Not cancelable, so back or an outside touch does not close it; only the buttons act.
            dialog1.setCancelable(false);

            TextView tv_description = dialog1.findViewById(R.id.tv_description);
            tv_description.setText(getResources().getString(R.string.are_you_sure_you_want_to_remove_palyer));

            Button btnYes = dialog1.findViewById(R.id.btn_yes);
            btnYes.setText(getString(R.string.Remove));
            Button btnNo = dialog1.findViewById(R.id.btn_no);
            dialog1.show();


            // Yes hands code 0, this activity and the player's content string to
            // ActionClickListener; No only dismisses.
            btnYes.setOnClickListener(new ActionClickListener(0, this, content));
            btnNo.setOnClickListener(v -> dialog1.dismiss());
        }


    }

    @Override
    public final void onResume() {
        super.onResume();
        // Same one-time rebuild as the account screen while AppState.fetchInstance is null: TV
        // flag, download client with three concurrent downloads, night mode and the matching saved
        // background path.
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);

            FetchConfiguration config = FetchConfigHelper.buildConfiguration(new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3), 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(config);

            if (AppSettings.Companion.getInstance(this).getThemeMode() == 1) {
                ThemeManager.setDefaultNightMode(2);
                SharedPreferences preferences = getSharedPreferences("LPTV_PREF", MODE_PRIVATE);
                AppState.backgroundImagePath = preferences.getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(1);
                SharedPreferences preferences = getSharedPreferences("LPTV_PREF", MODE_PRIVATE);
                AppState.backgroundImagePath = preferences.getString("lightImage", "default");
            }

            if (!AppState.backgroundImagePath.equals("default"))
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));

        }
        // The layout is looked up again here and the system UI flags are reapplied on every
        // resume.
        LinearLayout mainLayout = findViewById(R.id.main_layout);
        mainLayout.setSystemUiVisibility(AppState.isRunningOnTv ? 4871 : 2823);
    }
}
