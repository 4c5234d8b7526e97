/*
 * Sets up a full-screen video screen and the app-wide download and theme state. onCreate reads the
 * saved username and password and the server URL from AppSettings, joins them into streamUrl, and
 * builds an ExoPlayer media source for that URI, chosen by streamType and wrapped in a
 * MergingMediaSource. onResume works through the static fields of AppState: when no Fetch instance
 * exists yet it creates one, records whether the device is a TV, and picks the night mode and
 * background image path from the theme setting. The credentials must be read before streamUrl is
 * formed, because the URL is built only once, in onCreate.
 */
package com.galvilix.player.Activities;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;

import java.util.ArrayList;

import unnamed.AppPrefs;
import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.ThemeManager;
import unnamed.AppSettings;
import unnamed.FetchConfigHelper;

public class PlayerScreenActivity extends BaseActivity {  // Base screen for video playback using ExoPlayer
    public String host;
    public String username;
    public String password;
    public SharedPreferences prefs;
    private ArrayList channellist = new ArrayList<>();
    // Built in onCreate once the credentials above are read
    public String streamUrl;
    /**
     * Fixed to "embed", which matches none of the switch cases, so onCreate always takes the
     * default progressive branch.
     */
    public final String streamType = "embed";  // Stream format type


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);  // Go fullscreen
        getWindow().getDecorView().setSystemUiVisibility(4871);  // Hide system UI
        setContentView(R.layout.nst_multi_player_1);
        // Credentials are read here, and streamUrl is built from them below.
        prefs = AppPrefs.getInstance(PlayerScreenActivity.this).prefs;
        username = prefs.getString("username", "");
        password = prefs.getString("password", "");
        host = AppSettings.Companion.getInstance(this).getServerUrl();
        // No separator is inserted after host, so host must already end with the delimiter the
        // path needs; for example host "H/", user "u" and password "p" give "H/u/p/60208". With
        // both preferences unset the result is host + "//60208".
        streamUrl = host + "" + username + "/" + password + "/60208";

        PlayerView exoPlayerView = findViewById(R.id.video_view_1);
        // The single data source factory feeds every branch of the switch below; its user agent is
        // built from this context and the "ExoPlayer2" label.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "ExoPlayer2"), new DefaultBandwidthMeter());
        Uri videoUri1 = Uri.parse(streamUrl);
        MediaSource mediaSource1;

        switch (streamType) {  // Select appropriate streaming source
            case "m3u8":
                mediaSource1 = AppUtils.createHlsSource(dataSourceFactory, videoUri1);
                break;
            case "dash":
                mediaSource1 = AppUtils.createDashSource(dataSourceFactory, videoUri1);
                break;
            case "mp4":
                var extractorsFactory = new DefaultExtractorsFactory();
                mediaSource1 = AppUtils.createProgressiveSource(dataSourceFactory, extractorsFactory, videoUri1);
                break;
            // Handles "embed" and any other type not listed above, and builds the same progressive
            // source as the "mp4" case.
            default:
                var defaultExtractorsFactory = new DefaultExtractorsFactory();
                mediaSource1 = AppUtils.createProgressiveSource(dataSourceFactory, defaultExtractorsFactory, videoUri1);
                break;
        }

        MediaSource mediaSource = new MergingMediaSource(mediaSource1);
    }


    /**
     * Builds the shared fetcher only while AppState.fetchInstance is null, so the first screen to resume
     * sets it up for all the others.
     */
    @Override
    public final void onResume() {

        super.onResume();
        if (AppState.fetchInstance == null) {
            // The TV flag is refreshed only inside this block, so later screens read the value set
            // by whichever screen first created the fetcher.
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            // At most three downloads run at once, with logging enabled; FetchConfigHelper then
            // completes the builder using the 1000L argument.
            FetchConfiguration.Builder configBuilder = new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3);  // Set concurrent downloads
            FetchConfiguration configuration = FetchConfigHelper.buildConfiguration(configBuilder, 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(configuration);
            // Theme mode 1 pairs night mode 2 with the "darkImage" path, and any other mode pairs
            // night mode 1 with "lightImage". A missing key yields "default", which the screens
            // treat as meaning no custom background.
            if (AppSettings.Companion.getInstance(this).getThemeMode() == 1) {
                ThemeManager.setDefaultNightMode(2);
                AppState.backgroundImagePath = this.getSharedPreferences("LPTV_PREF", 0).getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath = this.getSharedPreferences("LPTV_PREF", 0).getString("lightImage", "default");
            }
        }
    }


    @Override
    public final void onBackPressed() {  // Default back handling
        super.onBackPressed();
    }
}
