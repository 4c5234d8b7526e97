/*
 * Runs a multiscreen player screen with two video boxes, box 1 and box 3. onCreate loads the
 * background images, reads the saved credentials and server URL, shows a full-screen screen
 * selector when launched with the key "Home", and attaches click and long-click listeners to both
 * boxes. The fields are public, so the listener classes, which receive this activity, can read and
 * set players, stream data and the screen key. updateKey stores a box key and opens the channel
 * picker. The two ExoPlayer instances are released on back, pause and stop, and each release
 * records the playback position before the reference is dropped.
 */
package com.galvilix.player.Activities;

import android.app.Dialog;
import android.content.Intent;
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
import java.lang.reflect.Method;
import java.util.ArrayList;

import unnamed.PlaylistLoader;
import unnamed.DialogBackKeyListener;
import unnamed.FourClickListener;
import unnamed.FourLongClickListener;
import unnamed.CallbackDispatcher;
import unnamed.MenuClickListener;
import unnamed.BackClickListener;
import unnamed.AppPrefs;
import unnamed.PrefsHolder;
import unnamed.AppState;
import unnamed.ColorUtils;
import unnamed.FetchConfigHelper;
import unnamed.AppSettings;
import unnamed.ThemeManager;

public class MultiScreenFourActivity extends BaseActivity {
    /**
     * Preferences from AppPrefs that hold the saved username and password read in onCreate.
     */
    public SharedPreferences prefs;
    /**
     * Server URL from AppSettings; updateKey passes it to PlaylistLoader together with username
     * and password.
     */
    public String server;
    public String username;
    public String password;


    public LinearLayout videoBox1;

    //================================player variable defination=============================================
    public PlayerView videoView1;
    /**
     * Null while box 1 has no player; releasePlayer1 sets it back to null, so releasing twice does
     * nothing.
     */
    public SimpleExoPlayer player1;

    public PlayerView videoView3;
    public SimpleExoPlayer player3;

    public LinearLayout addChannel1Layout;
    public LinearLayout addChannel3Layout;

    public LinearLayout videoBox3;

    /**
     * Value of the StreamFormat preference, or an empty string when it is unset.
     */
    public String streamFormat = "";

    /**
     * Playback position in milliseconds, saved just before the player is released; stays 0 until
     * the first release.
     */
    public long player1Position = 0;
    public long player3Position = 0;

    public AppSettings settings;
    public ImageView rootImage;
    public ImageView rootBgImage;
    /**
     * Created only when the activity is launched with the key "Home"; otherwise it stays null.
     */
    public Dialog screenDialog;

    /**
     * Set from the "key" intent extra in onCreate and overwritten by updateKey.
     */
    public String screenKey = "";
    /** The URL and source type ("embed", "m3u8") of the channel last chosen for a box. */
    public String streamUrl, streamType;
    public static final int DEFAULT_INDEX = 0;
    private ArrayList<String> groupArrayList = new ArrayList<>();
    private ArrayList<String> channelArrayList = new ArrayList<>();

    /**
     * Stores the key on the activity before the channel dialog opens, so the key is already in
     * place when the CallbackDispatcher built around this activity receives the result.
     */
    public static void updateKey(MultiScreenFourActivity activity, String key) {
        activity.screenKey = key;
        PlaylistLoader.createChannelDialog(activity, activity.username, activity.password, activity.server, new CallbackDispatcher(15, activity));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
        releasePlayer1();
        releasePlayer3();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        this.requestWindowFeature(1);
        setContentView(R.layout.activity_vlcplayer_multiplayer4);



        rootImage = findViewById(R.id.rootImg);

        // AppState.backgroundImagePath holds "default" when no custom image is set. It must be
        // non-null here, because equals is called on it directly.
        if (!AppState.backgroundImagePath.equals("default")) {
            RequestBuilder<Drawable> request = Glide.with(MultiScreenFourActivity.this)
                    .load(AppState.backgroundImagePath);
            // bg_light is shown while Glide loads the custom image.
            request = request.placeholder(R.drawable.bg_light);
            request.into(rootImage);
        }

        rootBgImage = findViewById(R.id.rootBgImage);
        settings = AppSettings.Companion.getInstance(getApplicationContext());

        // An empty URL means no overlay image; isEmpty is called directly, so the setting must not
        // return null.
        String BgImageUrl = settings.getBackgroundImageUrl();
        if (!BgImageUrl.isEmpty()) {
            Glide.with(MultiScreenFourActivity.this)
                    .load(BgImageUrl)
                    .into(rootBgImage);
        }


        Intent intent = getIntent();
        // The launching intent must carry a "key" extra, because screenKey.equals is called below
        // and a missing extra leaves it null.
        screenKey = intent.getStringExtra("key");
        prefs = AppPrefs.getInstance(MultiScreenFourActivity.this).prefs;
        streamFormat = PrefsHolder.getInstance(this).preferences.getString("StreamFormat", "");

        username = prefs.getString("username", "");
        password = prefs.getString("password", "");
        server = AppSettings.Companion.getInstance(MultiScreenFourActivity.this).getServerUrl();

        // Only a launch keyed "Home" shows the screen selector; any other key goes straight to the
        // video boxes.
        if (screenKey.equals("Home")) {
            screenDialog = new Dialog(MultiScreenFourActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            screenDialog.setContentView(R.layout.screen_selector_popup);
            // The dialog takes 99% of each screen dimension, truncated by the cast: a 1920×1080
            // display gives 1900×1069.
            int width = (int)(getResources().getDisplayMetrics().widthPixels*0.99);
            int height = (int)(getResources().getDisplayMetrics().heightPixels*0.99);
            // A transparent window background lets the popup layout draw its own background
            // instead of the dialog theme's.
            screenDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            screenDialog.getWindow().setLayout(width, height);
            // Back and outside touches cannot dismiss the dialog; key presses reach
            // DialogBackKeyListener instead.
            screenDialog.setCancelable(false);

            LinearLayout screenPopup = screenDialog.findViewById(R.id.screenPopup);
            CardView deafult = screenDialog.findViewById(R.id.deafult);
            CardView Screen1 = screenDialog.findViewById(R.id.screen1);
            CardView Screen2 = screenDialog.findViewById(R.id.screen2);
            CardView Screen3 = screenDialog.findViewById(R.id.screen3);
            CardView Screen4 = screenDialog.findViewById(R.id.screen4);
            CardView Screen5 = screenDialog.findViewById(R.id.screen5);
            ImageView imgCancel = screenDialog.findViewById(R.id.img_cancel);

            screenDialog.setOnKeyListener(new DialogBackKeyListener(6, this));
            // Each card gets FourClickListener with a different index (7, 8, 0, 1, 2, 3, 4), and
            // the box listeners below use 5 and 6, so no two share an index.
            deafult.setOnClickListener(new FourClickListener(this,7));


            Screen1.setOnClickListener(new FourClickListener(this,8));
            Screen2.setOnClickListener(new FourClickListener(this,0));
            Screen3.setOnClickListener(new FourClickListener(this,1));
            Screen4.setOnClickListener(new FourClickListener(this,2));
            Screen5.setOnClickListener(new FourClickListener(this,3));
            imgCancel.setOnClickListener(new FourClickListener(this,4));

            screenDialog.show();
        }




        addChannel1Layout = findViewById(R.id.ll_add_channel_1);
        videoView1 = findViewById(R.id.video_view_1);
        videoBox1 = findViewById(R.id.app_video_box1_1);
        videoBox3 = findViewById(R.id.app_video_box_3);


        // In focus mode the first box takes focus, otherwise it gets the focused frame
        if (AppState.isRunningOnTv) {
            videoBox1.setFocusableInTouchMode(true);
            videoBox1.requestFocus();
        } else {
            // On non-TV devices box 1 is marked by drawing the focused-frame shape instead of
            // holding real focus.
            videoBox1.setBackground(getResources().getDrawable(R.drawable.shape_checkbox_focused));
        }


        addChannel3Layout = findViewById(R.id.ll_add_channel_3);
        videoView3 = findViewById(R.id.video_view_3);


        //use this code to hide the status bar icons
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar color is drawn by the window because of the
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag set just above.
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // onResume sets the same visibility value on main_layout each time the activity comes
        // back.
        getWindow().getDecorView().setSystemUiVisibility(4871);

        videoBox1.setOnClickListener(new FourClickListener(this,5));
        videoBox3.setOnClickListener(new FourClickListener(this,6));
        // Long clicks use their own listener class, indexed 0 for box 1 and 1 for box 3.
        videoBox1.setOnLongClickListener(new FourLongClickListener(this,0));
        videoBox3.setOnLongClickListener(new FourLongClickListener(this,1));

        View btnBack = findViewById(R.id.btn_back_multiscreen);
        // The layout may have no back button, so the listener is attached only when the view
        // exists.
        if (btnBack != null) {
            btnBack.setOnClickListener(new BackClickListener(9, this));
        }
        ColorUtils.applyImmersive(this);
    }



    @Override
    public final void onPause() {
        super.onPause();
        releasePlayer1();
        releasePlayer3();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            // Fetch is limited to three concurrent downloads; the 1000L value is passed through to
            // FetchConfigHelper.
            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(
                    new FetchConfiguration.Builder(this)
                            .enableLogging(true)
                            .setDownloadConcurrentLimit(3),
                    1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);

            int themeDecide = AppSettings.Companion.getInstance(this).getThemeMode();

            // Theme mode 1 selects night mode and the darkImage preference; any other value
            // selects day mode and lightImage, and both fall back to "default".
            if (themeDecide == 1) {
                ThemeManager.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", 0)
                        .getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", 0)
                        .getString("lightImage", "default");
            }

            // Repeats the background load from onCreate because the path may have just changed;
            // rootImage is already bound, since onCreate runs before onResume.
            if (!AppState.backgroundImagePath.equals("default")) {
                RequestBuilder<Drawable> request = Glide.with(this)
                        .load(AppState.backgroundImagePath);
                request = request.placeholder(R.drawable.bg_light);
                request.into(rootImage);
            }
        }

        FrameLayout mainLayout = findViewById(R.id.main_layout);
        mainLayout.setSystemUiVisibility(4871);
    }

    @Override
    public final void onStop() {
        // If onPause already released the players, both fields are null here and these calls do
        // nothing.
        super.onStop();
        releasePlayer1();
        releasePlayer3();
    }


    /**
     * Shows the multiplayer menu anchored to the given view with the MenuItems style, and passes
     * the key on to MenuClickListener with the clicked item.
     */
    public final void showPopupMenu(View view, String key) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.MenuItems);
        PopupMenu popup = new PopupMenu(ctw, view);
        popup.inflate(R.menu.menu_multiplayer);
        try {
            // PopupMenu offers no public switch for item icons, so reflection reads its mPopup
            // helper and invokes setForceShowIcon(true) on it.
            Field field = PopupMenu.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            Object menuPopupHelper = field.get(popup);
            Method setForceIcons = menuPopupHelper.getClass().getDeclaredMethod("setForceShowIcon", boolean.class);
            setForceIcons.invoke(menuPopupHelper, true);
        } catch (Exception e) {
            // A reflection failure is only logged; the menu still opens, just without forced
            // icons.
            Log.w("TAG", "error forcing menu icons to show", e);
        }

        popup.setOnMenuItemClickListener(new MenuClickListener(4, this, key));
        popup.show();
    }


    public final void releasePlayer1() {
        if (player1 != null) {
            // The position is read before release, while the player can still report it, and the
            // field is then nulled so later calls skip it.
            player1Position = player1.getCurrentPosition();
            player1.release();
            player1 = null;
        }
    }

    public final void releasePlayer3() {
        // Follows the same steps as releasePlayer1 for the box 3 player.
        if (player3 != null) {
            player3Position = player3.getCurrentPosition();
            player3.release();
            player3 = null;
        }
    }
}
