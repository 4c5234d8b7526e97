package com.galvilix.player.Activities;

import android.app.Dialog;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.galvilix.player.CustomPlayerUI.CustomStyledPlayerView;
import com.galvilix.player.CustomPlayerUI.dtpv.DoubleTapPlayerView;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.ConnectionStateReceiver;
import unnamed.ControllerVisibilityHandler;
import unnamed.BackClickListener;
import unnamed.DelayedDismissRunnable;
import unnamed.PlatformApi;
import unnamed.PlayerUtils;
import unnamed.PrefsHolder;
import unnamed.SettingsProvider;
import unnamed.SettingsState;
import unnamed.ViewClickHandler;

/**
 * Plays a single stream whose URL comes from the "url" intent extra, and shows a blocking dialog
 * while the connection is down.
 */
public class VideoViewActivity extends FragmentActivity {

    public static final int INITIAL_STATE = 0;
    public SimpleExoPlayer player;
    public Dialog dialog = null;
    public TextView messageView = null;
    public ImageView iconView = null;
    public ProgressBar progressBar = null;
    public String noConnectionText = "Please check your internet connection...";
    public boolean internetAvailable = true;
    public String[] availableRoutes = new String[0];
    public String connectingText = "Connecting...";
    public final ConnectionStateReceiver connectivityReceiver = new ConnectionStateReceiver(7, this);
    public View frontView;
    public CustomStyledPlayerView playerView;
    public String playbackType = "";
    public TextView liveView, durationView, titleView, liveTextView;
    public LinearLayout epgDatePlayerOne, epgDatePlayerTwo;
    public ImageButton playPauseButton, nextButton, previousButton, aspectRatioButton;
    public LinearLayout realProgressLayout, customProgressLayout;
    public Dialog loadingDialog;

    public String url;
    public SettingsState resizeHelper;
    public ImageView backImageView;

    // Shows the connection dialog, or dismisses it after a delay when canBeDismissed is set
    public final void updateStatus(String message, boolean canBeDismissed) {
        if (this.dialog != null) {
            if (this.messageView != null && this.iconView != null && this.progressBar != null) {
                this.messageView.setText(message);
                // The icon and spinner only change for these two exact strings, so any other
                // message keeps whichever of them was last shown.
                if (message.equals(this.connectingText)) {
                    this.iconView.setVisibility(View.GONE);
                    this.progressBar.setVisibility(View.VISIBLE);
                } else if (message.equals(this.noConnectionText)) {
                    this.progressBar.setVisibility(View.GONE);
                    this.iconView.setVisibility(View.VISIBLE);
                }
            }

            this.dialog.setCanceledOnTouchOutside(false);
            // A dismiss request does nothing unless the dialog is already showing, and the
            // dismissal waits one second so the message stays readable.
            if (canBeDismissed) {
                if (this.dialog.isShowing()) {
                    (new Handler()).postDelayed(new DelayedDismissRunnable(21, this), 1000L);
                }
            } else if (!this.dialog.isShowing()) {
                // Playback is stopped before the blocking dialog appears, so the stream does not
                // keep running behind a dialog the user cannot cancel.
                if (this.player != null && this.player.isPlaying()) {
                    this.player.stop();
                }

                this.dialog.show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(1024);
        getWindow().getDecorView().setSystemUiVisibility(4871);
        this.setContentView(R.layout.activity_video_view);
        // Both texts are reloaded from resources here, so later comparisons in updateStatus must
        // use these fields and not the literal defaults.
        this.noConnectionText = this.getString(R.string.check_connection);
        SettingsProvider s = AppSettings.Companion;
        this.internetAvailable = s.getInstance(this).isVpnDetectionEnabled();
        this.availableRoutes = s.getInstance(this).getBlockedPackages();
        this.connectingText = this.getString(R.string.connecting);
        this.dialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        this.dialog.setContentView(R.layout.no_wifi_dialog);

        // The names are swapped: heightInt is 95% of the screen width and widthInt is 95% of the
        // height, passed to setLayout as width then height. On a 1920x1080 landscape screen that
        // gives a 1824x1026 dialog.
        int heightInt = (int) ((double) this.getResources().getDisplayMetrics().widthPixels * 0.95D);
        int widthInt = (int) ((double) this.getResources().getDisplayMetrics().heightPixels * 0.95D);
        this.dialog.getWindow().setBackgroundDrawableResource(17170445);
        this.dialog.getWindow().setLayout(heightInt, widthInt);
        this.dialog.setCancelable(false);
        this.messageView = this.dialog.findViewById(R.id.txtMessage);
        this.iconView = this.dialog.findViewById(R.id.icon);
        this.progressBar = this.dialog.findViewById(R.id.progressBar);
        // From API 33 registration goes through PlatformApi, while older versions use the plain
        // registerReceiver call; both register the same receiver that onDestroy unregisters.
        if (Build.VERSION.SDK_INT >= 33) {
            PlatformApi.registerVideoReceiver(this, this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        } else {
            this.registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        this.frontView = this.findViewById(R.id.frontView);

        playerView = findViewById(R.id.exoPlayer);
        playPauseButton = findViewById(R.id.exo_play_pause);
        // On TV devices there is no touch, so focus starts on play/pause to let the remote control
        // the player at once.
        if (AppState.isRunningOnTv) {
            playPauseButton.setFocusableInTouchMode(true);
            playPauseButton.requestFocus();
        }
        playerView.setShowNextButton(true);
        playerView.setShowPreviousButton(true);
        playerView.setShowFastForwardButton(true);
        playerView.setShowRewindButton(true);
        playerView.setShowSubtitleButton(false);
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setControllerShowTimeoutMs(1500);
        playerView.setControllerVisibilityListener(new ControllerVisibilityHandler(this));
        this.frontView.setOnClickListener(new ViewClickHandler(this, 1));


        durationView = playerView.findViewById(R.id.exo_duration);
        liveView = playerView.findViewById(R.id.exo_live);
        realProgressLayout = playerView.findViewById(R.id.layout_real_progress);
        customProgressLayout = playerView.findViewById(R.id.layout_custom_progress);
        epgDatePlayerOne = playerView.findViewById(R.id.ll_EPG1_date_player);
        epgDatePlayerTwo = playerView.findViewById(R.id.ll_EPG2_date_player);
        backImageView = playerView.findViewById(R.id.image_view_exo_player_back);
        titleView = playerView.findViewById(R.id.title);
        liveTextView = playerView.findViewById(R.id.text_view_exo_player_live);

        // These widgets are found inside playerView's layout, so a layout missing any of these ids
        // throws a NullPointerException here. The starting state shows the real progress bar and
        // duration and hides the live and EPG views.
        realProgressLayout.setVisibility(View.VISIBLE);
        customProgressLayout.setVisibility(View.GONE);
        epgDatePlayerOne.setVisibility(View.INVISIBLE);
        epgDatePlayerTwo.setVisibility(View.INVISIBLE);
        liveTextView.setVisibility(View.GONE);
        durationView.setVisibility(View.VISIBLE);
        liveView.setVisibility(View.GONE);

        ((DoubleTapPlayerView) playerView).setDoubleTapEnabled(false);

        resizeHelper = new SettingsState(this);

        aspectRatioButton = playerView.findViewById(R.id.aspect_ratio);
        // The resize mode comes from SettingsState, so a mode chosen earlier is applied before the
        // first frame.
        playerView.setResizeMode(resizeHelper.resizeMode);

        aspectRatioButton.setOnClickListener(new BackClickListener(17, this));


        nextButton = playerView.findViewById(R.id.next_btn);
        previousButton = playerView.findViewById(R.id.exo_prev_btn);
        // Next and previous start disabled because there is only one stream to play.
        PlayerUtils.setButtonEnabled(this, nextButton, false);
        PlayerUtils.setButtonEnabled(this, previousButton, false);

        ImageButton btnPip = playerView.findViewById(R.id.btn_pip);
        ImageButton btnQuality = playerView.findViewById(R.id.exo_quality);
        btnQuality.setVisibility(View.GONE);
        btnPip.setVisibility(View.GONE);

        backImageView.setOnClickListener(new ViewClickHandler(this, 2));

        // A missing "url" extra makes the endsWith checks below throw a NullPointerException.
        url = getIntent().getStringExtra("url");

        // Pick the stream type from the URL's extension
        if (url.endsWith(".mp4") || url.endsWith(".MP4")) {
            playbackType = "mp4";
        } else if (url.endsWith(".dash") || url.endsWith(".mpd") || url.endsWith(".MPD")) {
            playbackType = "dash";
        } else if (url.endsWith(".ts") || url.endsWith(".TS")) {
            playbackType = "ts";
        } else if (url.endsWith(".m3u8") || url.endsWith(".M3U8")) {
            playbackType = "m3u8";
        } else {
            playbackType = "embed";
        }

        String PLAYER_TITLE = getString(R.string.single_stream);
        if (getIntent().hasExtra("title")) {
            PLAYER_TITLE = getIntent().getStringExtra("title");
        }

        titleView.setText(PLAYER_TITLE);

        // Prefer audio tracks in the system languages
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeList = Resources.getSystem().getConfiguration().getLocales();
            ArrayList<String> languagesList = new ArrayList<>();
            for (int i = 0; i < localeList.size(); i++) {
                // Track languages are compared as ISO 639-2 three-letter codes, so each locale is
                // converted with getISO3Language. The list keeps the user's locale order as its
                // order of preference.
                languagesList.add(localeList.get(i).getISO3Language());
            }
            trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredAudioLanguages(languagesList.toArray(new String[]{})));
        } else {
            Locale locale = Resources.getSystem().getConfiguration().locale;
            trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredAudioLanguage(locale.getISO3Language()));
        }

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);

        DefaultExtractorsFactory extractorsFactory =
                new DefaultExtractorsFactory()
                        .setTsExtractorTimestampSearchBytes(1_500 * TsExtractor.TS_PACKET_SIZE);

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // When no "userAgent" preference has been saved, an empty string is passed as the user
        // agent.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(VideoViewActivity.this, PrefsHolder.getInstance(this).preferences.getString("userAgent", ""), bandwidthMeter);

        BaseMediaSource mediaSource = null;
        Uri uri = Uri.parse(url);
        // The "ts" and "embed" types fall through to the final branch, which treats the stream as
        // progressive, like mp4.
        if (playbackType.equals("mp4")) {
            player = new SimpleExoPlayer.Builder(this, renderersFactory)
                    .setTrackSelector(trackSelector)
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(this, extractorsFactory)).build();
            mediaSource = AppUtils.createProgressiveSource(dataSourceFactory, extractorsFactory, uri);

        } else if (playbackType.equals("dash")) {
            player = new SimpleExoPlayer.Builder(this, renderersFactory)
                    .setTrackSelector(trackSelector)
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory)).build();
            mediaSource = AppUtils.createDashSource(dataSourceFactory, uri);

        } else if (playbackType.equals("m3u8")) {
            player = new SimpleExoPlayer.Builder(this, renderersFactory)
                    .setTrackSelector(trackSelector)
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory)).build();
            mediaSource = AppUtils.createHlsSource(dataSourceFactory, uri);

        } else {
            player = new SimpleExoPlayer.Builder(this, renderersFactory)
                    .setTrackSelector(trackSelector)
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(this, extractorsFactory)).build();
            mediaSource = AppUtils.createProgressiveSource(dataSourceFactory, extractorsFactory, uri);
        }


        playerView.setPlayer(player);
        // The source is passed in directly, so the media source factory set on the builder is not
        // used to build it. Position reset is true and state reset is false.
        player.prepare(mediaSource, true, false);
        player.setPlayWhenReady(true);
        // Playback always starts at position 0; no earlier position is restored.
        player.seekTo(INITIAL_STATE);
        player.play();
    }

    @Override
    public final void onDestroy() {
        // Release errors are swallowed so the receiver is still unregistered. It was registered in
        // onCreate, so unregistering it here keeps the two calls paired.
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
            }
        } catch (Exception ignored) {}
        unregisterReceiver(this.connectivityReceiver);
        super.onDestroy();
    }
}
