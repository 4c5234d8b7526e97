/*
 * Runs the second multi-view layout, activity_vlcplayer_multiplayer2, with three video boxes, each
 * holding a PlayerView, a SimpleExoPlayer slot, an add-channel layout and a saved position.
 * onCreate loads the backgrounds, reads credentials and stream format, and, when the intent's
 * "key" extra is "Home", shows a non-cancelable selector routed to MultiScreenTwoClickListener
 * indices 0 to 6. Box clicks use indices 7 to 9, long clicks 0 to 2, and the DPAD map runs from
 * box 1 down into boxes 2 and 3. onResume performs the shared Fetch and theme setup while
 * AppState.fetchInstance is null, and pause, stop and back all release the three players after
 * saving their positions.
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
import unnamed.MultiScreenTwoClickListener;
import unnamed.MultiScreenTwoLongClickListener;
import unnamed.PlaylistLoader;
import unnamed.PrefsHolder;
import unnamed.ThemeManager;

/**
 * State is held in public fields shared with the listener, dialog and callback objects that take
 * this activity as a constructor argument.
 */
public class MultiScreenTwoActivity extends BaseActivity
{
    /**
     * Boxes are matched by suffix across playerViewN, playerN, videoBoxLayoutN, addChannelLayoutN
     * and positionN; each playerN is null until assigned and again after its release.
     */
    public PlayerView playerView1, playerView2, playerView3;
    public SimpleExoPlayer player1, player2, player3;
    public AppSettings settings;
    public static final int initialScreenIndex = 0;
    public SharedPreferences prefs;

    /**
     * Set in onCreate: username and password from AppPrefs, defaulting to "", and accountId from
     * AppSettings.getServerUrl().
     */
    public String username, password, accountId;

    public Dialog screenSelectorDialog;
    /**
     * onCreate replaces sourceScreen with the intent's "key" extra, so its "" initializer does not
     * last past onCreate.
     */
    public String sourceScreen= "", streamFormat="";

    public LinearLayout videoBoxLayout1, videoBoxLayout2, videoBoxLayout3;
    public LinearLayout addChannelLayout1, addChannelLayout2,addChannelLayout3;
    /** The URL and source type ("embed", "m3u8") of the channel last chosen for a box. */
    public String streamUrl, streamType;

    /**
     * Millisecond playback position of each box, written only by its release method; it stays 0
     * until that player is first released.
     */
    public long position1=0, position2=0, position3=0;
public ImageView rootImageView;
    public ImageView rootBackgroundImage;
    /**
     * Sets sourceScreen first, so the channel dialog and the CallbackDispatcher built here with
     * this activity see the new source when they read it.
     */
    public static void reloadWithSource(MultiScreenTwoActivity activity, String source) {
        activity.sourceScreen = source;
        PlaylistLoader.createChannelDialog(activity, activity.username, activity.password, activity.accountId, new CallbackDispatcher(18, activity));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vlcplayer_multiplayer2);

        rootImageView = findViewById(R.id.rootImg);

        // "default" in AppState.backgroundImagePath means no custom image; otherwise Glide loads
        // it into rootImageView with bg_light as placeholder.
        if (!AppState.backgroundImagePath.equals("default")) {
            RequestBuilder<Drawable> request = Glide.with(this).load(AppState.backgroundImagePath);
            request = request.placeholder(R.drawable.bg_light);
            request.into(rootImageView);
        }

        rootBackgroundImage = findViewById(R.id.rootBgImage);

        settings = AppSettings.Companion.getInstance(getApplicationContext());
        // Loaded only when AppSettings holds a non-empty URL; this image is separate from
        // rootImageView.
        if (!settings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(settings.getBackgroundImageUrl()).into(rootBackgroundImage);
        }

        Intent intent = getIntent();
        // The intent must supply a "key" extra, since equals is called on it directly below; only
        // "Home" opens the selector.
        sourceScreen = intent.getStringExtra("key");
        prefs = AppPrefs.getInstance(this).prefs;
        streamFormat = PrefsHolder.getInstance(this).preferences.getString("StreamFormat", "");
        username = prefs.getString("username", "");
        password = prefs.getString("password", "");
        accountId = AppSettings.Companion.getInstance(this).getServerUrl();

        if(sourceScreen.equals("Home")) {
            screenSelectorDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            screenSelectorDialog.setContentView(R.layout.screen_selector_popup);
            // The dialog is sized to 99% of each display dimension, truncated; 1280x720 gives
            // 1267x712.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.99);
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.99);

            // The transparent background removes the dialog theme's frame, so only the popup
            // layout is drawn.
            screenSelectorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            screenSelectorDialog.getWindow().setLayout(width, height);
            // Not cancelable: back presses and outside taps leave the dialog open, and keys reach
            // the DialogBackKeyListener registered below.
            screenSelectorDialog.setCancelable(false);

           LinearLayout screenPopup = screenSelectorDialog.findViewById(R.id.screenPopup);
            // Variable names run one ahead of the ids (screen1 uses R.id.deafult); indices 0 to 5
            // follow card order, and the cancel icon takes 6.
            CardView screen1 = screenSelectorDialog.findViewById(R.id.deafult);
            CardView screen2 = screenSelectorDialog.findViewById(R.id.screen1);
            CardView screen3 = screenSelectorDialog.findViewById(R.id.screen2);
            CardView screen4 = screenSelectorDialog.findViewById(R.id.screen3);
            CardView screen5 = screenSelectorDialog.findViewById(R.id.screen4);
            CardView screen6 = screenSelectorDialog.findViewById(R.id.screen5);

            ImageView cancelBuutton= screenSelectorDialog.findViewById(R.id.img_cancel);


            screenSelectorDialog.setOnKeyListener(new DialogBackKeyListener(9,this));



            screen1.setOnClickListener(new MultiScreenTwoClickListener(this, 0));
            screen2.setOnClickListener(new MultiScreenTwoClickListener(this, 1));
            screen3.setOnClickListener(new MultiScreenTwoClickListener(this, 2));
            screen4.setOnClickListener(new MultiScreenTwoClickListener(this, 3));
            screen5.setOnClickListener(new MultiScreenTwoClickListener(this, 4));
            screen6.setOnClickListener(new MultiScreenTwoClickListener(this, 5));
            cancelBuutton.setOnClickListener(new MultiScreenTwoClickListener(this, 6));


            screenSelectorDialog.show();


        }

        addChannelLayout1 = findViewById(R.id.ll_add_channel_1);
        playerView1 = findViewById(R.id.video_view_1);
        videoBoxLayout1 = findViewById(R.id.app_video_box1_1);
        // Unlike the three-pane screen, box 1 always takes focus here, whatever
        // AppState.isRunningOnTv says.
        videoBoxLayout1.setFocusableInTouchMode(true);
        videoBoxLayout1.requestFocus();

        addChannelLayout3 = findViewById(R.id.ll_add_channel_3);
        playerView3 = findViewById(R.id.video_view_3);
        videoBoxLayout3 = findViewById(R.id.app_video_box_3);

        addChannelLayout2 = findViewById(R.id.ll_add_channel_2);
        playerView2 = findViewById(R.id.video_view_2);
        videoBoxLayout2 = findViewById(R.id.app_video_box_2);

        // For fullscreen layout
        Window window = getWindow();
        // The translucent-status flag is cleared and bar backgrounds enabled so setStatusBarColor
        // applies; the immersive-sticky flags then keep both bars hidden except briefly after a
        // swipe.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);

        // CLICK LISTENERS
        videoBoxLayout1.setOnClickListener(new MultiScreenTwoClickListener(this, 7));
        // Click indices are 7 for box 1, 8 for box 3 and 9 for box 2; long clicks give box 3 index
        // 1 and box 2 index 2.
        videoBoxLayout3.setOnClickListener(new MultiScreenTwoClickListener(this, 8));
        videoBoxLayout2.setOnClickListener(new MultiScreenTwoClickListener(this, 9));

        // LONG CLICK LISTENERS
        videoBoxLayout1.setOnLongClickListener(new MultiScreenTwoLongClickListener(this,0));
        videoBoxLayout3.setOnLongClickListener(new MultiScreenTwoLongClickListener(this,1));
        videoBoxLayout2.setOnLongClickListener(new MultiScreenTwoLongClickListener(this,2));

        // Back Button Handling.

        View backBtnView = findViewById(R.id.btn_back_multiscreen);

        // The back button is optional in the layout; if it is missing, it gets no listener and the
        // focus map below falls back to self-targets.
        if (backBtnView!= null) {
            backBtnView.setOnClickListener(new BackClickListener(12, this));

        }

        // The three boxes are looked up again as plain Views for the null-checked focus wiring
        // below.
        View appvideobox1 = findViewById(R.id.app_video_box1_1);
        View appvideobox2 = findViewById(R.id.app_video_box_2);
        View appvideobox3 = findViewById(R.id.app_video_box_3);

        // Make elements focusable for DPAD/TV
        ColorUtils.makeFocusable(backBtnView,appvideobox1,appvideobox2,appvideobox3);

        // Box 1 goes up to the back button, and left and right stay on itself; down goes to box 2,
        // or to box 3 if box 2 is missing, or otherwise to itself.
        if (appvideobox1 != null) {
            appvideobox1.setNextFocusUpId(backBtnView != null ? R.id.btn_back_multiscreen : R.id.app_video_box1_1);
            appvideobox1.setNextFocusLeftId(R.id.app_video_box1_1);
            appvideobox1.setNextFocusRightId(R.id.app_video_box1_1);
            appvideobox1.setNextFocusDownId(appvideobox2 != null ? R.id.app_video_box_2 : (appvideobox3 != null ? R.id.app_video_box_3 : R.id.app_video_box1_1));
        }

        // Box 2 goes up to box 1 and right to box 3; left and down keep focus on box 2.
        if (appvideobox2 != null) {
            appvideobox2.setNextFocusUpId(R.id.app_video_box1_1);
            appvideobox2.setNextFocusLeftId(R.id.app_video_box_2);
            appvideobox2.setNextFocusRightId(appvideobox3 != null ? R.id.app_video_box_3 : R.id.app_video_box_2);
            appvideobox2.setNextFocusDownId(R.id.app_video_box_2);
        }

        // Box 3 goes up to box 1 and left to box 2 when it exists; right and down keep focus on
        // box 3.
        if (appvideobox3 != null) {
            appvideobox3.setNextFocusUpId(R.id.app_video_box1_1);
            appvideobox3.setNextFocusLeftId(appvideobox2 != null ? R.id.app_video_box_2 : R.id.app_video_box_3);
            appvideobox3.setNextFocusRightId(R.id.app_video_box_3);
            appvideobox3.setNextFocusDownId(R.id.app_video_box_3);
        }

        // Pressing down from the back button always returns focus to box 1.
        if (backBtnView != null) {
            backBtnView.setNextFocusDownId(R.id.app_video_box1_1);
        }



    }

    /**
     * Shows the multiplayer menu anchored to view, passing list through to the MenuClickListener
     * that handles the chosen item.
     */
    public final void showScreenMenu(View view, String list) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.MenuItems);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);
        popupMenu.inflate(R.menu.menu_multiplayer);

        // Forces menu icons to show by reflecting into the hidden mPopup helper. On failure the
        // menu still opens, without icons, and keeps its item listener.
        try {
Field field = popupMenu.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            Object menuPopupHelper = field.get(popupMenu);
            Class<?> classPopupHelper = menuPopupHelper.getClass();
            Method setForceIcons = classPopupHelper.getDeclaredMethod("setForceShowIcon", boolean.class);
            setForceIcons.invoke(menuPopupHelper, true);
        } catch (Exception e) {
            // This path sets up the listener and shows the menu itself, then returns, so the lines
            // after the try block run only when icon forcing succeeded.
            Log.w("TAG", "error forcing menu icons to show", e);
            popupMenu.setOnMenuItemClickListener(new MenuClickListener(7, this, list));
            popupMenu.show();
            return;
        }

        // Index 7 is used on both paths, so the item handler is the same whether or not the icons
        // were forced to show.
        popupMenu.setOnMenuItemClickListener(new MenuClickListener(7, this, list));
        popupMenu.show();
    }


    @Override
    public final void onBackPressed() {
        // super.onBackPressed() starts finishing; all three players are then released at once
        // rather than waiting for onPause.
        super.onBackPressed();
        finish();
        releasePlayer1();
        releasePlayer3();
        releasePlayer2();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // AppState.fetchInstance being null gates a one-time setup: TV detection, a shared Fetch
        // with logging and 3 concurrent downloads, and the theme and background choice; once it is
        // set, resumes skip this block.
        if(AppState.fetchInstance== null){
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3), 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);

            // Apply night mode based on saved preference
            int theme = AppSettings.Companion.getInstance(this).getThemeMode();
            // Theme mode 1 selects night mode 2 with "darkImage"; other values select 1 with
            // "lightImage", and both fall back to "default".
            if (theme == 1) {
                ThemeManager.setDefaultNightMode(2);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("lightImage", "default");
            }

            // backgroundImagePath can change just above, so the image is loaded again after the
            // one done in onCreate.
            if (!AppState.backgroundImagePath.equals("default")) {
                RequestBuilder<Drawable> request = Glide.with(this).load(AppState.backgroundImagePath);
                request = request.placeholder(R.drawable.bg_light);
                request.into(rootImageView);
            }
        }

        FrameLayout mainLayout = findViewById(R.id.main_layout);
        // Immersive flags are reapplied on each resume so the bars are hidden again after
        // returning to the activity.
        mainLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);

    }
    @Override
    public final void onPause() {
        super.onPause();
        // Players are released on pause and again on stop; the null guards turn the second release
        // into a no-op.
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
     * The position is read before release, since a released player cannot report it; nulling the
     * field makes repeated calls harmless.
     */
    public final void releasePlayer1() {
        if (player1 != null) {
            position1 = player1.getCurrentPosition();
            player1.release();
            player1 = null;
        }
    }
    /**
     * Same steps as releasePlayer1, saving box 2's position into position2.
     */
    public final void releasePlayer2() {
        if (player2 != null) {
            position2 = player2.getCurrentPosition();
            player2.release();
            player2 = null;
        }
    }
    /**
     * Same steps for box 3; position3 holds the value until that player is released again.
     */
    public final void releasePlayer3() {
        if (player3 != null) {
            position3 = player3.getCurrentPosition();
            player3.release();
            player3 = null;
        }
    }
}
