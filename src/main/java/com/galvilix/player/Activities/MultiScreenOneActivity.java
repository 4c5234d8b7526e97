/*
 * Runs a four-box multiscreen player screen. onCreate loads the background images, reads the
 * credentials and server URL, shows a full-screen screen selector when launched with the key
 * "Home", binds boxes 1 to 4 with click and long-click listeners, and builds an explicit D-pad
 * focus chain from the back button through the boxes. The fields are public, so the listener
 * classes that receive this activity can read and set players, stream data and the screen key.
 * updateKey stores a key and opens the channel picker. Each of the four players is released on
 * back, pause and stop, and its position is saved first.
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
import unnamed.CallbackDispatcher;
import unnamed.MenuClickListener;
import unnamed.BackClickListener;
import unnamed.OneClickListener;
import unnamed.AppPrefs;
import unnamed.OneLongClickListener;
import unnamed.AppState;
import unnamed.PrefsHolder;
import unnamed.ColorUtils;
import unnamed.FetchConfigHelper;
import unnamed.AppSettings;
import unnamed.ThemeManager;

public class MultiScreenOneActivity extends BaseActivity {
    /**
     * Username and password come from the saved preferences and the server from AppSettings;
     * updateKey hands all three to PlaylistLoader.
     */
    public String username, password, server;
    public SharedPreferences prefs;
    /**
     * Set from the "key" intent extra in onCreate and overwritten by updateKey.
     */
    public String screenKey = "";
    public static final int DEFAULT_INDEX = 0;

    public LinearLayout addChannel1Layout;
    public LinearLayout videoBox1;

    public LinearLayout addChannel3Layout;

    public LinearLayout videoBox3;
    public LinearLayout addChannel2Layout;

    public LinearLayout videoBox2;

    /**
     * Value of the StreamFormat preference, or an empty string when it is unset.
     */
    public String streamFormat = "";

    /**
     * Positions in milliseconds, each saved by its release method just before that player is
     * freed; 0 until the first release.
     */
    public long player1Position = 0;
    public long player2Position = 0;
    public long player3Position = 0;
    public long player4Position = 0;

    public LinearLayout addChannel4Layout;

    public LinearLayout videoBox4;

    //================================player variable defination=============================================
    public PlayerView videoView1;
    /**
     * Each player field is null while its box has no player, and its release method resets it to
     * null.
     */
    public SimpleExoPlayer player1;
    public PlayerView videoView2;
    public SimpleExoPlayer player2;
    public PlayerView videoView3;
    public SimpleExoPlayer player3;
    public PlayerView videoView4;
    public SimpleExoPlayer player4;

    public AppSettings settings;
    public ImageView rootImage;
    public ImageView rootBgImage;
    /**
     * Created only when the activity is launched with the key "Home".
     */
    public Dialog screenDialog;
    /** The URL and source type ("embed", "m3u8") of the channel last chosen for a box. */
    public String streamUrl, streamType;
    private ArrayList<String> groupArrayList = new ArrayList<>();
    private ArrayList<String> channelArrayList = new ArrayList<>();

    /**
     * Stores the key on the activity first, then opens the channel dialog with the current
     * credentials and server and sends the result to a CallbackDispatcher built around this
     * activity.
     */
    public static void updateKey(MultiScreenOneActivity activity, String key) {
        activity.screenKey = key;
        PlaylistLoader.createChannelDialog(activity, activity.username, activity.password, activity.server, new CallbackDispatcher(16, activity));
    }

    @Override
    public final void onBackPressed() {
        // All four releases run after finish, and each one checks for null, so boxes that never
        // got a player are skipped.
        super.onBackPressed();
        finish();
        releasePlayer1();
        releasePlayer2();
        releasePlayer3();
        releasePlayer4();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);

        setContentView(R.layout.activity_vlcplayer_multiplayer1);

        rootImage = findViewById(R.id.rootImg);

        // A value of "default" means no custom background. AppState.backgroundImagePath must not be
        // null at this point.
        if (!AppState.backgroundImagePath.equals("default")) {
            RequestBuilder<Drawable> request = Glide.with(MultiScreenOneActivity.this)
                    .load(AppState.backgroundImagePath);
            // bg_light is shown while Glide loads the custom image.
            request = request.placeholder(R.drawable.bg_light);
            request.into(rootImage);
        }


        rootBgImage = findViewById(R.id.rootBgImage);
        settings = AppSettings.Companion.getInstance(getApplicationContext());

        String BgImageUrl = settings.getBackgroundImageUrl();
        // An empty URL means no overlay image; the setting must not return null, since isEmpty is
        // called on it directly.
        if (!BgImageUrl.isEmpty()) {
            Glide.with(MultiScreenOneActivity.this)
                    .load(BgImageUrl)
                    .into(rootBgImage);
        }

        Intent intent = getIntent();
        // The launching intent must carry a "key" extra, because equals is called on screenKey
        // below and a missing extra leaves it null.
        screenKey = intent.getStringExtra("key");
        prefs = AppPrefs.getInstance(MultiScreenOneActivity.this).prefs;
        streamFormat = PrefsHolder.getInstance(this).preferences.getString("StreamFormat", "");


        username = prefs.getString("username", "");
        password = prefs.getString("password", "");
        server = AppSettings.Companion.getInstance(MultiScreenOneActivity.this).getServerUrl();


        // Only a launch keyed "Home" shows the screen selector; any other key goes straight to the
        // four boxes.
        if (screenKey.equals("Home")) {
            screenDialog = new Dialog(MultiScreenOneActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            screenDialog.setContentView(R.layout.screen_selector_popup);
            // The dialog takes 99% of each screen dimension, truncated by the cast: a 1280×720
            // display gives 1267×712.
            int width = (int)(getResources().getDisplayMetrics().widthPixels*0.99);
            int height = (int)(getResources().getDisplayMetrics().heightPixels*0.99);
            screenDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            screenDialog.getWindow().setLayout(width, height);
            // Back and outside touches cannot dismiss the dialog; keys reach DialogBackKeyListener
            // instead.
            screenDialog.setCancelable(false);

            LinearLayout screenPopup = screenDialog.findViewById(R.id.screenPopup);
            CardView deafult = screenDialog.findViewById(R.id.deafult);
            CardView Screen1 = screenDialog.findViewById(R.id.screen1);
            CardView Screen2 = screenDialog.findViewById(R.id.screen2);
            CardView Screen3 = screenDialog.findViewById(R.id.screen3);
            CardView Screen4 = screenDialog.findViewById(R.id.screen4);
            CardView Screen5 = screenDialog.findViewById(R.id.screen5);
            ImageView imgCancel = screenDialog.findViewById(R.id.img_cancel);

            screenDialog.setOnKeyListener(new DialogBackKeyListener(7, this));
            // Dialog cards use OneClickListener indices 0 to 5 and the cancel icon uses 7, while
            // the boxes below use 6, 8, 9 and 10, so no two share an index.
            deafult.setOnClickListener(new OneClickListener(this,0));


            Screen1.setOnClickListener(new OneClickListener(this,1));
            Screen2.setOnClickListener(new OneClickListener(this,2));
            Screen3.setOnClickListener(new OneClickListener(this,3));
            Screen4.setOnClickListener(new OneClickListener(this,4));
            Screen5.setOnClickListener(new OneClickListener(this,5));
            imgCancel.setOnClickListener(new OneClickListener(this,7));

            screenDialog.show();
        }



        addChannel1Layout = findViewById(R.id.ll_add_channel_1);
        videoView1 = findViewById(R.id.video_view_1);
        videoBox1 = findViewById(R.id.app_video_box1_1);

        // In focus mode the first box takes focus, otherwise it gets the focused frame
        if (AppState.isRunningOnTv) {
            videoBox1.setFocusableInTouchMode(true);
            videoBox1.requestFocus();
        } else {
            // Without TV focus handling, box 1 is marked by drawing the focused-frame shape
            // instead.
            videoBox1.setBackground(getResources().getDrawable(R.drawable.shape_checkbox_focused));
        }


        addChannel3Layout = findViewById(R.id.ll_add_channel_3);
        videoView3 = findViewById(R.id.video_view_3);
        videoBox3 = findViewById(R.id.app_video_box_3);
        addChannel2Layout = findViewById(R.id.ll_add_channel_2);
        videoView2 = findViewById(R.id.video_view_2);
        videoBox2 = findViewById(R.id.app_video_box_2);
        addChannel4Layout = findViewById(R.id.ll_add_channel_4);
        videoView4 = findViewById(R.id.video_view_4);
        videoBox4 = findViewById(R.id.app_video_box_4);


        //use this code to hide the status bar icons
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The window draws the status bar color because of the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // flag set just above.
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // onResume sets the same visibility value on main_layout each time the activity comes
        // back.
        getWindow().getDecorView().setSystemUiVisibility(4871);

        videoBox1.setOnClickListener(new OneClickListener(this,6));
        videoBox3.setOnClickListener(new OneClickListener(this,8));
        videoBox2.setOnClickListener(new OneClickListener(this,9));
        videoBox4.setOnClickListener(new OneClickListener(this,10));

        // Long clicks use indices 0 to 3 in the order box 1, box 3, box 2, box 4, which is not the
        // order of the box numbers.
        videoBox1.setOnLongClickListener(new OneLongClickListener(this,0));
        videoBox3.setOnLongClickListener(new OneLongClickListener(this,1));
        videoBox2.setOnLongClickListener(new OneLongClickListener(this,2));
        videoBox4.setOnLongClickListener(new OneLongClickListener(this,3));

        View btnBack = findViewById(R.id.btn_back_multiscreen);
        // The layout may have no back button, so its listener is attached only when the view
        // exists.
        if (btnBack != null) {
            btnBack.setOnClickListener(new BackClickListener(10, this));
        }

        // Apply back/close focus chain: btnBack -> videoBox1_1 -> videoBox_2 -> videoBox_3 -> videoBox_4
        View backBtn = btnBack;
        View vb1 = videoBox1;
        View vb2 = videoBox2;
        View vb3 = videoBox3;
        View vb4 = videoBox4;
        // The back button and all four boxes are passed to ColorUtils.makeFocusable before the
        // explicit focus targets below are set.
        ColorUtils.makeFocusable(backBtn, vb1, vb2, vb3, vb4);

        // Ensure D-pad navigation flows logically
        if (vb1 != null) {
            // Up goes to the back button when it exists and otherwise stays on box 1; left and
            // right both keep focus on box 1.
            vb1.setNextFocusUpId(backBtn != null ? R.id.btn_back_multiscreen : R.id.app_video_box1_1);
            vb1.setNextFocusLeftId(R.id.app_video_box1_1);
            vb1.setNextFocusRightId(R.id.app_video_box1_1);
            // Down goes to the first existing box among 2, 3 and 4: with box 2 absent and box 3
            // present, down lands on box 3, and with all three absent focus stays put.
            vb1.setNextFocusDownId(vb2 != null ? R.id.app_video_box_2 : (vb3 != null ? R.id.app_video_box_3 : (vb4 != null ? R.id.app_video_box_4 : R.id.app_video_box1_1)));
        }
        // Box 2 starts the lower row: up returns to box 1, left and down hold focus, and right
        // moves to box 3, or to box 4 when box 3 is missing.
        if (vb2 != null) {
            vb2.setNextFocusUpId(R.id.app_video_box1_1);
            vb2.setNextFocusLeftId(R.id.app_video_box_2);
            vb2.setNextFocusRightId(vb3 != null ? R.id.app_video_box_3 : (vb4 != null ? R.id.app_video_box_4 : R.id.app_video_box_2));
            vb2.setNextFocusDownId(R.id.app_video_box_2);
        }
        if (vb3 != null) {
            // Up from every lower box goes to box 1, so for D-pad moves boxes 2, 3 and 4 form a
            // row beneath it.
            vb3.setNextFocusUpId(R.id.app_video_box1_1);
            vb3.setNextFocusLeftId(vb2 != null ? R.id.app_video_box_2 : R.id.app_video_box_3);
            vb3.setNextFocusRightId(vb4 != null ? R.id.app_video_box_4 : R.id.app_video_box_3);
            vb3.setNextFocusDownId(R.id.app_video_box_3);
        }
        // Box 4 ends the row: right and down hold focus, and left steps back to box 3, or to box 2
        // when box 3 is missing.
        if (vb4 != null) {
            vb4.setNextFocusUpId(R.id.app_video_box1_1);
            vb4.setNextFocusLeftId(vb3 != null ? R.id.app_video_box_3 : (vb2 != null ? R.id.app_video_box_2 : R.id.app_video_box_4));
            vb4.setNextFocusRightId(R.id.app_video_box_4);
            vb4.setNextFocusDownId(R.id.app_video_box_4);
        }
        if (backBtn != null) {
            // Down from the back button reaches box 1, the reverse of box 1's up target, which
            // closes the chain.
            backBtn.setNextFocusDownId(R.id.app_video_box1_1);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        releasePlayer1();
        releasePlayer2();
        releasePlayer3();
        releasePlayer4();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(
                    new FetchConfiguration.Builder(this)
                            .enableLogging(true)
                            .setDownloadConcurrentLimit(3),
                    1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);

            int themeDecide = AppSettings.Companion.getInstance(this).getThemeMode();

            // Theme mode 1 picks night mode and darkImage; any other value picks day mode and
            // lightImage, both defaulting to "default".
            if (themeDecide == 1) {
                ThemeManager.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", 0)
                        .getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", 0)
                        .getString("lightImage", "default");
            }

            // Reloads the background because the path may have just been reassigned; rootImage was
            // bound in onCreate, which runs before onResume.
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
        super.onStop();
        releasePlayer1();
        releasePlayer2();
        releasePlayer3();
        releasePlayer4();
    }


    /**
     * Opens the multiplayer menu anchored to the given view and passes the key to
     * MenuClickListener, so the handler knows which key the menu was opened for.
     */
    public final void showPopupMenu(View view, String key) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.MenuItems);
        PopupMenu popup = new PopupMenu(ctw, view);
        popup.inflate(R.menu.menu_multiplayer);
        try {
            // PopupMenu has no public switch for icons, so reflection reaches its mPopup helper
            // and calls setForceShowIcon(true).
            Field field = PopupMenu.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            Object menuPopupHelper = field.get(popup);
            Method setForceIcons = menuPopupHelper.getClass().getDeclaredMethod("setForceShowIcon", boolean.class);
            setForceIcons.invoke(menuPopupHelper, true);
        } catch (Exception e) {
            // A reflection failure is only logged, and the menu still opens without forced icons.
            Log.w("TAG", "error forcing menu icons to show", e);
        }

        popup.setOnMenuItemClickListener(new MenuClickListener(5, this, key));
        popup.show();
    }


    public final void releasePlayer1() {
        if (player1 != null) {
            // The position is read before release, while the player can still report it, and the
            // field is nulled so repeated calls are skipped.
            player1Position = player1.getCurrentPosition();
            player1.release();
            player1 = null;
        }
    }

    /**
     * Follows the same steps as releasePlayer1, applied to the box 4 player.
     */
    public final void releasePlayer4() {
        if (player4 != null) {
            player4Position = player4.getCurrentPosition();
            player4.release();
            player4 = null;
        }
    }

    /**
     * Follows the same steps as releasePlayer1, applied to the box 3 player.
     */
    public final void releasePlayer3() {
        if (player3 != null) {
            player3Position = player3.getCurrentPosition();
            player3.release();
            player3 = null;
        }
    }

    /**
     * Follows the same steps as releasePlayer1, applied to the box 2 player.
     */
    public final void releasePlayer2() {
        if (player2 != null) {
            player2Position = player2.getCurrentPosition();
            player2.release();
            player2 = null;
        }
    }
}
