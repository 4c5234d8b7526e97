/*
 * Runs a two-box variant of the multi-screen layout. onCreate loads the background images, reads
 * the stored credentials, server URL and stream format, and shows the same layout selector dialog
 * when launched with key "Home". It then binds videoBox1 and videoBox3 to FiveScreenClickListener
 * and FiveScreenLongClickListener and applies immersive mode. The two player fields are released
 * on pause, stop and back, and each release saves its playback position. onResume performs the
 * same one-time Fetch and theme setup as the four-box screen, and reloadScreen and showScreenMenu
 * serve the listeners.
 */
package com.galvilix.player.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

import unnamed.AppPrefs;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.BackClickListener;
import unnamed.CallbackDispatcher;
import unnamed.ColorUtils;
import unnamed.DialogBackKeyListener;
import unnamed.FetchConfigHelper;
import unnamed.FiveScreenClickListener;
import unnamed.FiveScreenLongClickListener;
import unnamed.MenuClickListener;
import unnamed.PlaylistLoader;
import unnamed.PrefsHolder;
import unnamed.ThemeManager;

public class MultiScreenFiveActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * The two clickable video slots; box 1 takes initial focus on TV or gets the focused-look
     * background on touch devices.
     */
    public LinearLayout videoBox1, videoBox3;

    public ImageView rootImage, rootBackground;

    /**
     * Filled in onCreate and used unchanged by reloadScreen to open the channel dialog, so
     * onCreate must have run first.
     */
    public String username, password, serverUrl, streamFormat = "";
    /** The URL and source type ("embed", "m3u8") of the channel last chosen for a box. */
    public String streamUrl, streamType;
    public AppSettings userSession;

    public PlayerView playerView1, playerView3;
    /**
     * Released and nulled by releasePlayer1 and releasePlayer2; null means that slot has no live
     * playback.
     */
    public SimpleExoPlayer player1, player2;

    public SharedPreferences preferences;
    /**
     * Millisecond playback positions saved at release; both start at 0.
     */
    public long position1 = 0;
    public long position2 = 0;
    public Dialog alertDialog;

    public MultiScreenFiveActivity() {
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // finish() only schedules the close, so both release calls below still run in this same
        // call.
        finish();
        releasePlayer1();
        releasePlayer2();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This must precede setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vlcplayer_multiplayer5);
        rootImage = (ImageView) findViewById(R.id.rootImg);
        // A path of "default" keeps the layout's own image; any other path is loaded by Glide with
        // bg_light shown until it arrives.
        if (!AppState.backgroundImagePath.equals("default")) {
            RequestBuilder<Drawable> request = Glide.with(this).load(AppState.backgroundImagePath);
            request = request.placeholder(R.drawable.bg_light);
            request.into(rootImage);
        }
        rootBackground = (ImageView) findViewById(R.id.rootBgImage);
        userSession = AppSettings.Companion.getInstance(getApplicationContext());
        // An empty session URL leaves rootBgImage as the layout defines it.
        if (!userSession.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(userSession.getBackgroundImageUrl()).into(rootBackground);
        }
        // The launching intent must supply the "key" extra, because onCreate calls equals on it
        // below.
        screenKey = getIntent().getStringExtra("key");
        preferences = AppPrefs.getInstance(this).prefs;
        streamFormat = PrefsHolder.getInstance(this).preferences.getString("StreamFormat", "");

        username = preferences.getString("username", "");
        password = preferences.getString("password", "");
        serverUrl = AppSettings.Companion.getInstance(this).getServerUrl();

        if (screenKey.equals("Home")) {

            alertDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            alertDialog.setContentView(R.layout.screen_selector_popup);
            // The dialog is sized to 99% of the display with truncation, so 1280x720 gives 1267 by
            // 712 pixels.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.99);
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.99);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.getWindow().setLayout(width, height);
            // Back presses and outside touches do not dismiss the dialog; key events go to the
            // DialogBackKeyListener (code 5) set below.
            alertDialog.setCancelable(false);

            LinearLayout popUp = (LinearLayout) alertDialog.findViewById(R.id.screenPopup);
            CardView btn_1 = (CardView) alertDialog.findViewById(R.id.deafult);
            CardView btn_2 = (CardView) alertDialog.findViewById(R.id.screen1);
            CardView btn_3 = (CardView) alertDialog.findViewById(R.id.screen2);
            CardView btn_4 = (CardView) alertDialog.findViewById(R.id.screen3);
            CardView btn_5 = (CardView) alertDialog.findViewById(R.id.screen4);
            CardView btn_6 = (CardView) alertDialog.findViewById(R.id.screen5);

            ImageView cancel = (ImageView) alertDialog.findViewById(R.id.img_cancel);

            alertDialog.setOnKeyListener(new DialogBackKeyListener(5, this));
            // Card codes run 7, 8, 0, 1, 2, 3 in card order, with 4 for cancel and 5 and 6 for the
            // two boxes, so each view here has its own code.
            btn_1.setOnClickListener(new FiveScreenClickListener(this, 7));
            btn_2.setOnClickListener(new FiveScreenClickListener(this, 8));
            btn_3.setOnClickListener(new FiveScreenClickListener(this, 0));
            btn_4.setOnClickListener(new FiveScreenClickListener(this, 1));
            btn_5.setOnClickListener(new FiveScreenClickListener(this, 2));
            btn_6.setOnClickListener(new FiveScreenClickListener(this, 3));
            cancel.setOnClickListener(new FiveScreenClickListener(this, 4));
            alertDialog.show();
        }

        playerView1 = (PlayerView) findViewById(R.id.video_view_1);
        videoBox1 = findViewById(R.id.app_video_box1_1);
        videoBox3 = findViewById(R.id.app_video_box_3);

        // On TV, box 1 takes focus so the D-pad has a start point; elsewhere it only gets the
        // focused-look drawable.
        if (AppState.isRunningOnTv) {
            videoBox1.setFocusableInTouchMode(true);
            videoBox1.requestFocus();
        } else {
            videoBox1.setBackground(getResources().getDrawable(R.drawable.shape_checkbox_focused));
        }

        playerView3 = (PlayerView) findViewById(R.id.video_view_3);

        // Clearing the translucent flag and drawing bar backgrounds lets the status bar colour
        // apply before fullscreen and immersive flags hide the bars.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        videoBox1.setOnClickListener(new FiveScreenClickListener(this, 5));
        videoBox3.setOnClickListener(new FiveScreenClickListener(this, 6));
        // Long-click codes 0 and 1 match boxes 1 and 3 in layout order.
        videoBox1.setOnLongClickListener(new FiveScreenLongClickListener(this, 0));
        videoBox3.setOnLongClickListener(new FiveScreenLongClickListener(this, 1));

        View backBtn = findViewById(R.id.btn_back_multiscreen);
        // The back button is only wired when the layout contains it.
        if (backBtn != null) {
            backBtn.setOnClickListener(new BackClickListener(8, this));
        }
        ColorUtils.applyImmersive(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // onPause has normally nulled both players already, so these calls usually do nothing.
        releasePlayer1();
        releasePlayer2();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Both players are freed whenever the screen leaves the foreground.
        releasePlayer1();
        releasePlayer2();
    }

    // region Player lifecycle

    public final void releasePlayer1() {
        if (player1 != null) {
            // The position is read before release() because the player cannot report it
            // afterwards; nulling the field makes repeat calls no-ops.
            position1 = player1.getCurrentPosition();
            player1.release();
            player1 = null;
        }
    }

    public final void releasePlayer2() {
        if (player2 != null) {
            position2 = player2.getCurrentPosition();
            player2.release();
            player2 = null;
        }
    }
// endregion

    // region Helper methods

    /**
     * Reload screen with selected mode.
     *
     * @param type the selected screen type
     */
    public static void reloadScreen(MultiScreenFiveActivity activity, String type) {
        // The type is stored before the dialog opens, so screenKey already holds it when
        // CallbackDispatcher (code 14) receives a result.
        activity.screenKey = type;
        PlaylistLoader.createChannelDialog(activity, activity.username, activity.password, activity.serverUrl, new CallbackDispatcher(14, activity));
    }


    public final void showScreenMenu(View view, String current) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.MenuItems);
        PopupMenu popup = new PopupMenu(wrapper, view);
        popup.inflate(R.menu.menu_multiplayer);

        // Force the popup to show the item icons
        try {
            // Reflection on PopupMenu's private helper turns on icon display. If it fails, the
            // warning is logged and the menu still opens with the same listener (code 3), only
            // without icons.
            Field field = PopupMenu.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            Object menuPopupHelper = field.get(popup);
            Class<?> helper = menuPopupHelper.getClass();
            helper.getDeclaredMethod("setForceShowIcon", boolean.class).invoke(menuPopupHelper, true);
        } catch (Exception e) {
            Log.w("TAG", "error forcing menu icons to show", e);
            popup.setOnMenuItemClickListener(new MenuClickListener(3, this, current));
            popup.show();
            return;
        }

        popup.setOnMenuItemClickListener(new MenuClickListener(3, this, current));
        popup.show();
    }
// endregion

    @Override
    public final void onResume() {
        super.onResume();

        // This runs only while the shared Fetch instance is null; it sets the TV flag, builds
        // Fetch with a download limit of 3, and picks the theme.
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            final FetchConfiguration.Builder baseConfig = new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3);
            final FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(baseConfig, 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);
            // Theme mode 1 means night mode with the "darkImage" preference; anything else means
            // day mode with "lightImage", and both default to "default".
            if (AppSettings.Companion.getInstance(this).getThemeMode() == 1) {
                ThemeManager.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("lightImage", "default");
            }
            // onCreate loaded rootImage with the earlier path, so the image is reloaded here with
            // the path just read.
            if (!AppState.backgroundImagePath.equals("default")) {
                RequestBuilder<Drawable> request = Glide.with(this).load(AppState.backgroundImagePath);
                request = request.placeholder(R.drawable.bg_light);
                request.into(rootImage);
            }
        }
        ((FrameLayout) findViewById(R.id.main_layout)).setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * Field initializers run before onCreate, so this starts as "" even though it is declared
     * after the methods; onCreate and reloadScreen then overwrite it.
     */
    public String screenKey = "";


}
