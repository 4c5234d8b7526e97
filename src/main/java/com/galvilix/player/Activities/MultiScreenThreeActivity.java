/*
 * Runs a screen of three video boxes; each box has its own PlayerView, SimpleExoPlayer slot,
 * add-channel layout and saved playback position. onCreate inflates the layout, loads two
 * background images with Glide and reads credentials and stream format from preferences. When the
 * launching intent's "key" extra is "Home", it also shows a layout selector whose six cards and
 * cancel icon go to MultiScreenThreeClickListener with indices 0 to 6. Box clicks use indices 7 to
 * 9 and long clicks 0 to 2, and a fixed DPAD focus map links the boxes and the back button.
 * onResume sets up the shared Fetch instance and theme only while AppState.fetchInstance is null;
 * pause, stop and back release players through null-guarded methods that save the last position
 * first.
 */
package com.galvilix.player.Activities;

import android.annotation.SuppressLint;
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

import unnamed.AppPrefs;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.BackClickListener;
import unnamed.CallbackDispatcher;
import unnamed.ColorUtils;
import unnamed.DialogBackKeyListener;
import unnamed.FetchConfigHelper;
import unnamed.MenuClickListener;
import unnamed.MultiScreenThreeClickListener;
import unnamed.MultiScreenThreeLongClickListener;
import unnamed.PlaylistLoader;
import unnamed.PrefsHolder;
import unnamed.ThemeManager;

/**
 * All state lives in public fields, which are shared with the listener, dialog and callback
 * objects that receive this activity in their constructors.
 */
public class MultiScreenThreeActivity extends BaseActivity
{
    /**
     * Suffix n ties playerViewN, playerN, videoBoxLayoutN, addChannelLayoutN and positionN to the
     * same box; each playerN starts null and is set back to null whenever it is released.
     */
    public PlayerView playerView1, playerView2, playerView3;
    public SimpleExoPlayer player1, player2, player3;
    public AppSettings settings;
    public static final int initialScreenIndex = 0;
    public SharedPreferences prefs;

    /**
     * Filled in onCreate: username and password come from AppPrefs ("" when absent), and accountId
     * comes from AppSettings.getServerUrl(); reloadWithSource passes all three to the channel
     * dialog.
     */
    public String username, password, accountId;

    public Dialog screenSelectorDialog;
    /**
     * onCreate overwrites sourceScreen with the intent's "key" extra, and reloadWithSource can
     * replace it later, so the "" initializer does not last past onCreate.
     */
    public String sourceScreen= "", streamFormat="";

    public LinearLayout videoBoxLayout1, videoBoxLayout2, videoBoxLayout3;
    public LinearLayout addChannelLayout1, addChannelLayout2,addChannelLayout3;
    /** The URL and source type ("embed", "m3u8") of the channel last chosen for a box. */
    public String streamUrl, streamType;

    /**
     * Last playback position of each box in milliseconds, captured when its player is released; it
     * stays 0 until the first release.
     */
    public long position1=0, position2=0, position3=0;
    public ImageView rootImageView;
    public ImageView rootBackgroundImage;

    /**
     * Stores the new source before opening the channel dialog, so sourceScreen already holds it by
     * the time the dialog or its CallbackDispatcher, which is handed this activity, reads the
     * activity's fields.
     */
    public static void reloadWithSource(MultiScreenThreeActivity activity, String source) {
        activity.sourceScreen = source;
        PlaylistLoader.createChannelDialog(activity, activity.username, activity.password, activity.accountId, new CallbackDispatcher(17, activity));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vlcplayer_multiplayer3);

        rootImageView = findViewById(R.id.rootImg);

        // AppState.backgroundImagePath is app-wide; "default" means no custom image, so
        // rootImageView is left as the layout defines it. bg_light shows while Glide loads.
        if (!AppState.backgroundImagePath.equals("default")) {
            RequestBuilder<Drawable> request = Glide.with(this).load(AppState.backgroundImagePath);
            request = request.placeholder(R.drawable.bg_light);
            request.into(rootImageView);
        }

        rootBackgroundImage = findViewById(R.id.rootBgImage);

        settings = AppSettings.Companion.getInstance(getApplicationContext());
        // A second, independent background: any non-empty URL from AppSettings is loaded into
        // rootBackgroundImage, with no placeholder.
        if (!settings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(settings.getBackgroundImageUrl()).into(rootBackgroundImage);
        }

        Intent intent = getIntent();
        // The intent must carry a "key" extra, because equals is called on it below without a null
        // check; "Home" is the only value that opens the selector dialog.
        sourceScreen = intent.getStringExtra("key");
        prefs = AppPrefs.getInstance(this).prefs;
        streamFormat = PrefsHolder.getInstance(this).preferences.getString("StreamFormat", "");
        username = prefs.getString("username", "");
        password = prefs.getString("password", "");
        accountId = AppSettings.Companion.getInstance(this).getServerUrl();

        if(sourceScreen.equals("Home")) {
            screenSelectorDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            screenSelectorDialog.setContentView(R.layout.screen_selector_popup);
            // The dialog covers 99% of the display; on a 1920x1080 screen, 1900.8 and 1069.2
            // truncate to 1900x1069.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.99);
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.99);

            // A transparent window background lets the popup layout's own shapes show in place of
            // the dialog theme's frame.
            screenSelectorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            screenSelectorDialog.getWindow().setLayout(width, height);
            // With cancelable off, back presses and outside taps do not dismiss the dialog; key
            // events go to the DialogBackKeyListener set below.
            screenSelectorDialog.setCancelable(false);

           LinearLayout screenPopup = screenSelectorDialog.findViewById(R.id.screenPopup);
            // Card ids are shifted from the variable names (screen1 is R.id.deafult, screen2 is
            // R.id.screen1, and so on); the listener index follows card order, from 0 to 5, and
            // the cancel icon gets 6.
            CardView screen1 = screenSelectorDialog.findViewById(R.id.deafult);
            CardView screen2 = screenSelectorDialog.findViewById(R.id.screen1);
            CardView screen3 = screenSelectorDialog.findViewById(R.id.screen2);
            CardView screen4 = screenSelectorDialog.findViewById(R.id.screen3);
            CardView screen5 = screenSelectorDialog.findViewById(R.id.screen4);
            CardView screen6 = screenSelectorDialog.findViewById(R.id.screen5);

            ImageView cancelBuutton= screenSelectorDialog.findViewById(R.id.img_cancel);


            screenSelectorDialog.setOnKeyListener(new DialogBackKeyListener(8,this));



            screen1.setOnClickListener(new MultiScreenThreeClickListener(this, 0));
            screen2.setOnClickListener(new MultiScreenThreeClickListener(this, 1));
            screen3.setOnClickListener(new MultiScreenThreeClickListener(this, 2));
            screen4.setOnClickListener(new MultiScreenThreeClickListener(this, 3));
            screen5.setOnClickListener(new MultiScreenThreeClickListener(this, 4));
            screen6.setOnClickListener(new MultiScreenThreeClickListener(this, 5));
            cancelBuutton.setOnClickListener(new MultiScreenThreeClickListener(this, 6));


            screenSelectorDialog.show();


        }

        addChannelLayout1 = findViewById(R.id.ll_add_channel_1);
        playerView1 = findViewById(R.id.video_view_1);
        videoBoxLayout1 = findViewById(R.id.app_video_box1_1);
        // On TV, box 1 takes focus so the DPAD starts there; on touch devices it instead gets
        // shape_checkbox_focused as its background to mark it as the starting box.
        if (AppState.isRunningOnTv) {
            videoBoxLayout1.setFocusableInTouchMode(true);
            videoBoxLayout1.requestFocus();
        } else {
            videoBoxLayout1.setBackground(getResources().getDrawable(R.drawable.shape_checkbox_focused));
        }

        addChannelLayout3 = findViewById(R.id.ll_add_channel_3);
        playerView3 = findViewById(R.id.video_view_3);
        videoBoxLayout3 = findViewById(R.id.app_video_box_3);

        addChannelLayout2 = findViewById(R.id.ll_add_channel_2);
        playerView2 = findViewById(R.id.video_view_2);
        videoBoxLayout2 = findViewById(R.id.app_video_box_2);

        // For fullscreen layout
        Window window = getWindow();
        // Clearing translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are needed for
        // setStatusBarColor to take effect; the immersive-sticky flags then hide both bars, which
        // return only briefly after a swipe.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);

        // CLICK LISTENERS
        videoBoxLayout1.setOnClickListener(new MultiScreenThreeClickListener(this, 7));
        // Indices do not follow box order: box 1 is 7, box 3 is 8 and box 2 is 9; long clicks
        // likewise give box 3 index 1 and box 2 index 2.
        videoBoxLayout3.setOnClickListener(new MultiScreenThreeClickListener(this, 8));
        videoBoxLayout2.setOnClickListener(new MultiScreenThreeClickListener(this, 9));

        // LONG CLICK LISTENERS
        videoBoxLayout1.setOnLongClickListener(new MultiScreenThreeLongClickListener(this,0));
        videoBoxLayout3.setOnLongClickListener(new MultiScreenThreeLongClickListener(this,1));
        videoBoxLayout2.setOnLongClickListener(new MultiScreenThreeLongClickListener(this,2));

        // Back Button Handling.


        View backBtnView = findViewById(R.id.btn_back_multiscreen);

        // The back button may be absent from the layout, so each use of it is null-checked, and
        // the focus map falls back to self-targets.
        if (backBtnView!= null) {
            backBtnView.setOnClickListener(new BackClickListener(11, this));

        }

        // These are the same views as videoBoxLayout1 to 3, fetched again as plain Views for the
        // null-checked focus wiring.
        View appvideobox1 = findViewById(R.id.app_video_box1_1);
        View appvideobox2 = findViewById(R.id.app_video_box_2);
        View appvideobox3 = findViewById(R.id.app_video_box_3);

        // Make elements focusable for DPAD/TV
        ColorUtils.makeFocusable(backBtnView,appvideobox1,appvideobox2,appvideobox3);

        // Box 1 goes up to the back button, left to itself, right to box 2 and down to box 3;
        // pointing at its own id keeps DPAD focus from leaving the group in that direction.
        if (appvideobox1 != null) {
            appvideobox1.setNextFocusUpId(backBtnView != null ? R.id.btn_back_multiscreen : R.id.app_video_box1_1);
            appvideobox1.setNextFocusLeftId(R.id.app_video_box1_1);
            appvideobox1.setNextFocusRightId(appvideobox2 != null ? R.id.app_video_box_2 : R.id.app_video_box1_1);
            appvideobox1.setNextFocusDownId(appvideobox3 != null ? R.id.app_video_box_3 : R.id.app_video_box1_1);
        }

        // Box 2 goes up to the back button, left to box 1 and down to box 3; both branches of its
        // right ternary give box 2 itself, so pressing right never moves focus.
        if (appvideobox2 != null) {
            appvideobox2.setNextFocusUpId(backBtnView != null ? R.id.btn_back_multiscreen : R.id.app_video_box_2);
            appvideobox2.setNextFocusLeftId(R.id.app_video_box1_1);
            appvideobox2.setNextFocusRightId(appvideobox2 != null ? R.id.app_video_box_2 : R.id.app_video_box_2);
            appvideobox2.setNextFocusDownId(appvideobox3 != null ? R.id.app_video_box_3 : R.id.app_video_box_2);
        }

        // Box 3 moves only up, to box 1; left, right and down all resolve to its own id.
        if (appvideobox3 != null) {
            appvideobox3.setNextFocusUpId(R.id.app_video_box1_1);
            appvideobox3.setNextFocusLeftId(R.id.app_video_box_3);
            appvideobox3.setNextFocusRightId(appvideobox3 != null ? R.id.app_video_box_3 : R.id.app_video_box_3);
            appvideobox3.setNextFocusDownId(appvideobox3 != null ? R.id.app_video_box_3 : R.id.app_video_box_3);
        }

        // Pressing down from the back button always returns focus to box 1.
        if (backBtnView != null) {
            backBtnView.setNextFocusDownId(R.id.app_video_box1_1);
        }
    }

    /**
     * Shows the multiplayer menu anchored to view; list is handed unchanged to the
     * MenuClickListener that receives the chosen item.
     */
    public final void showScreenMenu(View view, String list) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.MenuItems);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);
        popupMenu.inflate(R.menu.menu_multiplayer);

        try {
            // PopupMenu hides item icons by default, so this reaches its private mPopup helper and
            // calls setForceShowIcon(true); any failure, such as a missing field, is only logged,
            // and the menu still opens without icons.
            Field field = popupMenu.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            Object menuPopupHelper = field.get(popupMenu);
            Class<?> classPopupHelper = menuPopupHelper.getClass();
            Method setForceIcons = classPopupHelper.getDeclaredMethod("setForceShowIcon", boolean.class);
            setForceIcons.invoke(menuPopupHelper, true);
        } catch (Exception e) {
            Log.w("TAG", "error forcing menu icons to show", e);
        }

        popupMenu.setOnMenuItemClickListener(new MenuClickListener(6, this, list));
        popupMenu.show();
    }


    @Override
    public final void onBackPressed() {
        // Player 2 is left to onPause, which runs as the activity finishes and releases all three
        // players.
        super.onBackPressed();
        finish();
        releasePlayer1();
        releasePlayer3();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While AppState.fetchInstance is null, this block detects TV mode, builds the shared
        // Fetch (logging on, at most 3 concurrent downloads) and reapplies the theme; once it is
        // set, later resumes skip the whole block.
        if(AppState.fetchInstance== null){
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3), 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);

            // Apply night mode based on saved preference
            int theme = AppSettings.Companion.getInstance(this).getThemeMode();
            // Theme mode 1 selects night mode 2 with the "darkImage" preference; any other value
            // selects 1 with "lightImage". Both fall back to "default", which skips the Glide load
            // below.
            if (theme == 1) {
                ThemeManager.setDefaultNightMode(2);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("lightImage", "default");
            }

            // The onCreate load is repeated here because backgroundImagePath may have just changed
            // above.
            if (!AppState.backgroundImagePath.equals("default")) {
                RequestBuilder<Drawable> request = Glide.with(this).load(AppState.backgroundImagePath);
                request = request.placeholder(R.drawable.bg_light);
                request.into(rootImageView);
            }
        }

        FrameLayout mainLayout = findViewById(R.id.main_layout);
        // The immersive flags are set on every resume, not only in onCreate, so the system bars
        // are hidden again each time the activity comes back.
        mainLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);

    }
    @Override
    public final void onPause() {
        super.onPause();
        // Each release is null-guarded, so the second pass in onStop does nothing for players
        // already released here.
        releasePlayer1();
        releasePlayer3();
        releasePlayer2();
    }
    @Override
    public final void onStop() {
        super.onStop();
        releasePlayer1();
        releasePlayer3();
        releasePlayer2();
    }
    /**
     * Reads the position before release, because a released player can no longer report it, then
     * clears the field so repeated calls from onPause, onStop and onBackPressed do nothing.
     */
    public final void releasePlayer1() {
        if (player1 != null) {
            position1 = player1.getCurrentPosition();
            player1.release();
            player1 = null;
        }
    }
    /**
     * Same steps as releasePlayer1, for box 2 into position2.
     */
    public final void releasePlayer2() {
        if (player2 != null) {
            position2 = player2.getCurrentPosition();
            player2.release();
            player2 = null;
        }
    }
    /**
     * Same steps for box 3; position3 keeps the value until the next release overwrites it.
     */
    public final void releasePlayer3() {
        if (player3 != null) {
            position3 = player3.getCurrentPosition();
            player3.release();
            player3 = null;
        }
    }
}
