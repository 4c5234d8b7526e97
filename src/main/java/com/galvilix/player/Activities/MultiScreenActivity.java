/*
 * Runs a four-box video grid screen. onCreate loads background images, reads the stored username,
 * password, server URL and stream format, and shows a near full-screen layout selector dialog when
 * the launching key is "Home". It then binds click and long-click listeners to the four boxes and
 * wires D-pad focus among them. Whatever players the boxes hold are released on pause, stop and
 * back, and each release stores the playback position. onResume sets up the shared Fetch instance
 * and theme once per process. dispatchKeyEvent turns TV centre and enter keys into clicks, and
 * reloadScreen and showScreenMenu let listeners change the layout and open the channel dialog.
 */
package com.galvilix.player.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import unnamed.MenuClickListener;
import unnamed.PlaylistLoader;
import unnamed.PrefsHolder;
import unnamed.ScreenClickListener;
import unnamed.ScreenLongClickListener;
import unnamed.ThemeManager;

public class MultiScreenActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Clickable, focusable containers of the four video slots; the focus wiring in onCreate places
     * box 1 top-left, box 3 top-right, box 2 bottom-left and box 4 bottom-right.
     */
    public LinearLayout videoBox1, videoBox2, videoBox3, videoBox4;
    public LinearLayout addChannelLayout1, addChannelLayout2, addChannelLayout3, addChannelLayout4;
    public ImageView rootImage, rootBackground;
    /** The URL and source type ("embed", "m3u8") of the channel last chosen for a box. */
    public String streamUrl, streamType;
    /**
     * Read from preferences and settings in onCreate and passed unchanged by reloadScreen to
     * PlaylistLoader.createChannelDialog, so onCreate must have run before reloadScreen.
     */
    public String username, password, serverUrl;
    /**
     * Read in onCreate from the "StreamFormat" preference; it stays empty when that preference was
     * never stored.
     */
    public String streamFormat = "";

    public PlayerView playerView1, playerView2, playerView3, playerView4;
    /**
     * A null player means the box has no live playback; every releasePlayerN call sets its player
     * back to null.
     */
    public SimpleExoPlayer player1, player2, player3, player4;

    public Dialog alertDialog;
    /**
     * Taken from the intent's "key" extra in onCreate and compared with "Home", so the launching
     * intent must carry that extra; reloadScreen overwrites it with the chosen screen type.
     */
    public String screenKey = "";

    public SharedPreferences preferences;

    /**
     * Playback position in milliseconds, saved by the matching releasePlayerN just before the
     * player is released; it stays 0 for a box that never had a player.
     */
    public long position1 = 0L,
            position2 = 0L,
            position3 = 0L,
            position4 = 0L;
    public AppSettings userSession;

    public MultiScreenActivity() {
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public final void onBackPressed() {
        // finish() only asks the activity to close, so the four release calls that follow still
        // run during this same call.
        super.onBackPressed();
        finish();
        releasePlayer1();
        releasePlayer2();
        releasePlayer3();
        releasePlayer4();

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature has to be called before setContentView, or Android throws instead
        // of hiding the title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vlcplayer_multiplayer);

        rootImage = (ImageView) findViewById(R.id.rootImg);
        // "default" marks that no custom image was picked, so the layout's own rootImg drawable
        // stays; otherwise Glide loads the stored path and shows bg_light until the load finishes.
        if (!AppState.backgroundImagePath.equals("default")) {
            RequestBuilder<Drawable> request = Glide.with(this).load(AppState.backgroundImagePath);
            request = request.placeholder(R.drawable.bg_light);
            request.into(rootImage);
        }
        rootBackground = (ImageView) findViewById(R.id.rootBgImage);
        userSession = AppSettings.Companion.getInstance(getApplicationContext());
        // A second, independent background comes from the session's URL; an empty URL leaves
        // rootBgImage as the layout defines it.
        if (!userSession.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(userSession.getBackgroundImageUrl()).into(rootBackground);
        }
        screenKey = getIntent().getStringExtra("key");
        preferences = AppPrefs.getInstance(this).prefs;
        streamFormat = PrefsHolder.getInstance(this).preferences.getString("StreamFormat", "");

        username = preferences.getString("username", "");
        password = preferences.getString("password", "");
        serverUrl = AppSettings.Companion.getInstance(this).getServerUrl();

        // Only the "Home" entry shows the selector; any other key skips straight to binding the
        // grid.
        if (screenKey.equals("Home")) {

            alertDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            alertDialog.setContentView(R.layout.screen_selector_popup);
            // Sizes the dialog to 99% of the display with int truncation, so a 1920x1080 screen
            // gives 1900 by 1069 pixels.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.99);
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.99);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.getWindow().setLayout(width, height);
            // Back presses and outside touches do not dismiss the dialog; its key events go to the
            // DialogBackKeyListener set below.
            alertDialog.setCancelable(false);

            LinearLayout popUp = (LinearLayout) alertDialog.findViewById(R.id.screenPopup);
            alertDialog.setOnKeyListener(new DialogBackKeyListener(4, this));
            CardView btn_1 = (CardView) alertDialog.findViewById(R.id.deafult);
            CardView btn_2 = (CardView) alertDialog.findViewById(R.id.screen1);
            CardView btn_3 = (CardView) alertDialog.findViewById(R.id.screen2);
            CardView btn_4 = (CardView) alertDialog.findViewById(R.id.screen3);
            CardView btn_5 = (CardView) alertDialog.findViewById(R.id.screen4);
            CardView btn_6 = (CardView) alertDialog.findViewById(R.id.screen5);
            ImageView cancel = (ImageView) alertDialog.findViewById(R.id.img_cancel);

            // The six layout cards share one listener class and are told apart by codes 0 to 5,
            // with 7 for the cancel icon; the video boxes later use 6 and 8 to 10, so each view in
            // this activity has its own code.
            btn_1.setOnClickListener(new ScreenClickListener(this, 0));
            btn_2.setOnClickListener(new ScreenClickListener(this, 1));
            btn_3.setOnClickListener(new ScreenClickListener(this, 2));
            btn_4.setOnClickListener(new ScreenClickListener(this, 3));
            btn_5.setOnClickListener(new ScreenClickListener(this, 4));
            btn_6.setOnClickListener(new ScreenClickListener(this, 5));
            cancel.setOnClickListener(new ScreenClickListener(this, 7));
            alertDialog.show();
        }

        addChannelLayout1 = (LinearLayout) findViewById(R.id.ll_add_channel_1);
        playerView1 = (PlayerView) findViewById(R.id.video_view_1);
        videoBox1 = findViewById(R.id.app_video_box1_1);
        // On TV, box 1 takes focus at once so the D-pad has a starting point; on touch devices the
        // focused-look drawable is drawn on box 1 instead.
        if (AppState.isRunningOnTv) {
            videoBox1.setFocusableInTouchMode(true);
            videoBox1.requestFocus();
        } else {
            videoBox1.setBackground(getResources().getDrawable(R.drawable.shape_checkbox_focused));
        }
        addChannelLayout3 = (LinearLayout) findViewById(R.id.ll_add_channel_3);
        playerView3 = (PlayerView) findViewById(R.id.video_view_3);
        videoBox3 = findViewById(R.id.app_video_box_3);
        addChannelLayout2 = (LinearLayout) findViewById(R.id.ll_add_channel_2);
        playerView2 = (PlayerView) findViewById(R.id.video_view_2);
        videoBox2 = findViewById(R.id.app_video_box_2);
        addChannelLayout4 = (LinearLayout) findViewById(R.id.ll_add_channel_4);
        playerView4 = (PlayerView) findViewById(R.id.video_view_4);
        videoBox4 = findViewById(R.id.app_video_box_4);

        // Drawing system bar backgrounds is what lets setStatusBarColor take effect once the
        // translucent flag is cleared; the fullscreen and immersive flags then hide both bars.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        // Long-click codes follow grid order rather than field order: box 1 gets 0, box 3 gets 1,
        // box 2 gets 2 and box 4 gets 3.
        videoBox1.setOnClickListener(new ScreenClickListener(this, 6));
        videoBox2.setOnClickListener(new ScreenClickListener(this, 8));
        videoBox3.setOnClickListener(new ScreenClickListener(this, 9));
        videoBox4.setOnClickListener(new ScreenClickListener(this, 10));
        videoBox1.setOnLongClickListener(new ScreenLongClickListener(this, 0));
        videoBox3.setOnLongClickListener(new ScreenLongClickListener(this, 1));
        videoBox2.setOnLongClickListener(new ScreenLongClickListener(this, 2));
        videoBox4.setOnLongClickListener(new ScreenLongClickListener(this, 3));

        View backBtn = findViewById(R.id.btn_back_multiscreen);
        // The back button may be absent from the layout, so it is only wired when it is found.
        if (backBtn != null) {
            backBtn.setOnClickListener(new BackClickListener(7, this));
        }

        View addChannel1 = findViewById(R.id.btn_back_multiscreen);
        View video1 = findViewById(R.id.app_video_box1_1);
        View video2 = findViewById(R.id.app_video_box_2);
        View video3 = findViewById(R.id.app_video_box_3);
        View video4 = findViewById(R.id.app_video_box_4);

        // The explicit focus targets below keep the D-pad inside the 2x2 grid. Each missing
        // neighbour and each outer edge points back to the view itself. For example, right from
        // box 1 moves to box 3, down then moves to box 4, and up from box 1 reaches the back
        // button.
        ColorUtils.makeFocusable(addChannel1, video1, video2, video3, video4);

        if (video1 != null) {
            video1.setNextFocusUpId(addChannel1 != null ? R.id.btn_back_multiscreen : R.id.app_video_box1_1);
            video1.setNextFocusLeftId(R.id.app_video_box1_1);
            video1.setNextFocusRightId(video3 != null ? R.id.app_video_box_3 : R.id.app_video_box1_1);
            video1.setNextFocusDownId(video2 != null ? R.id.app_video_box_2 : R.id.app_video_box1_1);
        }
        if (video2 != null) {
            video2.setNextFocusUpId(R.id.app_video_box1_1);
            video2.setNextFocusLeftId(R.id.app_video_box_2);
            video2.setNextFocusRightId(video4 != null ? R.id.app_video_box_4 : R.id.app_video_box_2);
            video2.setNextFocusDownId(R.id.app_video_box_2);
        }
        if (video3 != null) {
            video3.setNextFocusUpId(addChannel1 != null ? R.id.btn_back_multiscreen : R.id.app_video_box_3);
            video3.setNextFocusLeftId(R.id.app_video_box1_1);
            video3.setNextFocusRightId(R.id.app_video_box_3);
            video3.setNextFocusDownId(video4 != null ? R.id.app_video_box_4 : R.id.app_video_box_3);
        }
        if (video4 != null) {
            video4.setNextFocusUpId(R.id.app_video_box_3);
            video4.setNextFocusLeftId(video2 == null ? R.id.app_video_box_4 : R.id.app_video_box_2);
            video4.setNextFocusRightId(R.id.app_video_box_4);
            video4.setNextFocusDownId(R.id.app_video_box_4);
        }
        if (addChannel1 != null) {
            // Down from the back button lands on box 1, and right lands on box 3, the top-right
            // slot.
            addChannel1.setNextFocusDownId(R.id.app_video_box1_1);
            addChannel1.setNextFocusRightId(video3 != null ? R.id.app_video_box_3 : R.id.app_video_box1_1);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Releasing again here is harmless, because onPause has already nulled the players and
        // each releasePlayerN then does nothing.
        releasePlayer1();
        releasePlayer2();
        releasePlayer3();
        releasePlayer4();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Players are released as soon as the screen loses the foreground, not kept alive in the
        // background.
        releasePlayer1();
        releasePlayer2();
        releasePlayer3();
        releasePlayer4();
    }

    // region Player lifecycle

    public final void releasePlayer1() {
        if (player1 != null) {
            // The position is read before release() because a released player can no longer report
            // it; nulling the field afterwards makes repeat calls no-ops.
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

    public final void releasePlayer3() {
        if (player3 != null) {
            position3 = player3.getCurrentPosition();
            player3.release();
            player3 = null;
        }
    }

    public final void releasePlayer4() {
        if (player4 != null) {
            position4 = player4.getCurrentPosition();
            player4.release();
            player4 = null;
        }
    }
// endregion

    // region Helper methods

    /**
     * Reload screen with selected mode.
     *
     * @param type the selected screen type
     */
    public static void reloadScreen(MultiScreenActivity activity, String type) {
        // The chosen type is stored before the dialog opens, so it is already in screenKey when
        // CallbackDispatcher (code 13) is handed any result.
        activity.screenKey = type;
        PlaylistLoader.createChannelDialog(activity, activity.username, activity.password, activity.serverUrl, new CallbackDispatcher(13, activity));
    }

    public final void showScreenMenu(View view, String current) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.MenuItems);
        PopupMenu popup = new PopupMenu(wrapper, view);
        popup.inflate(R.menu.menu_multiplayer);

        // Force the popup to show the item icons
        try {
            // Reflection reaches PopupMenu's private helper to switch on icon display. If that
            // fails on a given platform build, the warning is logged and the menu still opens with
            // the same listener, only without icons.
            Field field = PopupMenu.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            Object menuPopupHelper = field.get(popup);
            Class<?> helperClass = menuPopupHelper.getClass();
            helperClass.getDeclaredMethod("setForceShowIcon", boolean.class).invoke(menuPopupHelper, true);
        } catch (Exception e) {
            Log.w("TAG", "error forcing menu icons to show", e);
            popup.setOnMenuItemClickListener(new MenuClickListener(2, this, current));
            popup.show();
            return;
        }

        popup.setOnMenuItemClickListener(new MenuClickListener(2, this, current));
        popup.show();
    }
// endregion

    @Override
    public final void onResume() {
        super.onResume();

        // The null check makes this block run only while the shared Fetch instance is unset, so it
        // runs once until AppState is cleared. It also sets the TV flag that dispatchKeyEvent and
        // onCreate read.
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            final FetchConfiguration.Builder baseConfig = new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3);
            final FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(baseConfig, 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);


            // Theme mode 1 selects night mode and the "darkImage" preference; any other value
            // selects day mode and "lightImage", and both fall back to "default".
            if (AppSettings.Companion.getInstance(this).getThemeMode() == 1) {
                ThemeManager.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("lightImage", "default");
            }
            // onCreate has already run with the earlier background path, so rootImage is loaded
            // again here with the path just read.
            if (!AppState.backgroundImagePath.equals("default")) {
                RequestBuilder<Drawable> request = Glide.with(MultiScreenActivity.this).load(AppState.backgroundImagePath);
                request = request.placeholder(R.drawable.bg_light);
                request.into(rootImage);
            }
        }


        ((FrameLayout) findViewById(R.id.main_layout)).setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events on TV are converted; non-TV devices and key-up events go to normal
        // dispatch.
        if (AppState.isRunningOnTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                    || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
                    || keyCode == KeyEvent.KEYCODE_ENTER) {
                View focused = getCurrentFocus();
                // EditText is excluded so that Enter keeps its normal text behaviour. For any
                // other focused view, for example box 2 with click code 8, the key triggers its
                // click listener and the event is consumed.
                if (focused != null && !(focused instanceof EditText)) {
                    focused.performClick();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
