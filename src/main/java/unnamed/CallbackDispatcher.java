package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatEditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.ext.av1.Gav1Decoder;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoDecoderOutputBuffer;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.galvilix.player.Activities.EpgSourcesActivity;
import com.galvilix.player.Activities.MultiScreenActivity;
import com.galvilix.player.Activities.MultiScreenFiveActivity;
import com.galvilix.player.Activities.MultiScreenFourActivity;
import com.galvilix.player.Activities.MultiScreenOneActivity;
import com.galvilix.player.Activities.MultiScreenThreeActivity;
import com.galvilix.player.Activities.MultiScreenTwoActivity;
import com.galvilix.player.Adapter.EpgSourcesAdapter;
import com.galvilix.player.CustomPlayerUI.CustomStyledPlayerView;
import com.galvilix.player.PlayerVlcSky.CustomStyledPlayerViewSky;
import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.ServerFile;
import com.galvilix.player.vpnFiles.VpnActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Each instance serves exactly one callback role, chosen by kind, and target must hold the object
 * that role casts to. A kind paired with the wrong target type fails with a ClassCastException on
 * the first callback, not at construction.
 */
public final class CallbackDispatcher implements ObjectTransformer, Deferred.DeferredHandler, AspectRatioFrameLayout.AspectRatioListener, RequirementsWatcher.Listener, Response.ErrorListener, ActivityResultCallback<ActivityResult>, ValueSupplier, BinarySearchSeeker.SeekTimestampConverter, TaskContinuation, OutputBuffer.Owner, CacheWriter.ProgressListener, TrackSelectionUtil.AdaptiveTrackSelectionFactory, RequestSender, PlayerPreparer, VideoFrameReleaseHelper.DisplayHelper.Listener, ContentCommitListener {
    public final int kind;
    public final Object target;

    /**
     * Both fields are final, so the role and its target are fixed for the life of the dispatcher.
     */
    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Same flow as preparePlayer, for MultiScreenOneActivity. The slot key selects which of four
     * players is rebuilt; an unknown key returns without building anything.
     */
    private void preparePlayerOne(int i) {
        MultiScreenOneActivity multiScreenOneActivity = (MultiScreenOneActivity) this.target;
        if ("one".equals(multiScreenOneActivity.screenKey)) {
            multiScreenOneActivity.player1 = new SimpleExoPlayer.Builder(multiScreenOneActivity).build();
            if (multiScreenOneActivity.streamFormat.equals("native")) {
                multiScreenOneActivity.streamUrl = multiScreenOneActivity.server + "/" + multiScreenOneActivity.username + "/" + multiScreenOneActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenOneActivity);
                multiScreenOneActivity.streamType = "embed";
            } else if (multiScreenOneActivity.streamFormat.equals(".m3u8")) {
                StringBuilder m3u8Path = new StringBuilder();
                m3u8Path.append(multiScreenOneActivity.server);
                m3u8Path.append("/live/").append(multiScreenOneActivity.username).append("/");
                m3u8Path.append(multiScreenOneActivity.password).append("/").append(i).append(".m3u8");
                multiScreenOneActivity.streamUrl = m3u8Path.append(AppState.getMacAddressParamForPlay(multiScreenOneActivity)).toString();
                multiScreenOneActivity.streamType = "m3u8";
            } else {
                multiScreenOneActivity.streamUrl = multiScreenOneActivity.server + "/" + multiScreenOneActivity.username + "/" + multiScreenOneActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenOneActivity);
                multiScreenOneActivity.streamType = "embed";
            }
            String str = multiScreenOneActivity.streamUrl;
            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
            DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(multiScreenOneActivity, Util.getUserAgent(multiScreenOneActivity, "ExoPlayer2"), defaultBandwidthMeter);
            Uri parse = Uri.parse(str);
            // After the branches above, extraText is only "embed" or "m3u8". "m3u8" takes the HLS
            // branch; "embed" reaches the final progressive branch.
            if (multiScreenOneActivity.streamType.equals("mp4")) {
                MediaSource[] mediaSourceArr = {AppUtils.createProgressiveSource(defaultDataSourceFactory, new DefaultExtractorsFactory(), parse)};
                MergingMediaSource mergingMediaSource = new MergingMediaSource(mediaSourceArr);
                multiScreenOneActivity.player1.prepare(mergingMediaSource);
                multiScreenOneActivity.videoView1.setPlayer(multiScreenOneActivity.player1);
                // The seek follows prepare so the rebuilt player resumes from the position stored
                // for this slot.
                multiScreenOneActivity.player1.seekTo(multiScreenOneActivity.player1Position);
                multiScreenOneActivity.player1.setPlayWhenReady(true);
                multiScreenOneActivity.player1.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel1Layout.setVisibility(8);
                multiScreenOneActivity.videoView1.setVisibility(0);
                return;
            } else if (multiScreenOneActivity.streamType.equals("dash")) {
                MediaSource[] mediaSourceArr2 = {AppUtils.createDashSource(defaultDataSourceFactory, parse)};
                MergingMediaSource mergingMediaSource2 = new MergingMediaSource(mediaSourceArr2);
                multiScreenOneActivity.player1.prepare(mergingMediaSource2);
                multiScreenOneActivity.videoView1.setPlayer(multiScreenOneActivity.player1);
                multiScreenOneActivity.player1.seekTo(multiScreenOneActivity.player1Position);
                multiScreenOneActivity.player1.setPlayWhenReady(true);
                multiScreenOneActivity.player1.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel1Layout.setVisibility(8);
                multiScreenOneActivity.videoView1.setVisibility(0);
                return;
            } else if (multiScreenOneActivity.streamType.equals("m3u8")) {
                MediaSource[] mediaSourceArr3 = {AppUtils.createHlsSource(defaultDataSourceFactory, parse)};
                MergingMediaSource mergingMediaSource3 = new MergingMediaSource(mediaSourceArr3);
                multiScreenOneActivity.player1.prepare(mergingMediaSource3);
                multiScreenOneActivity.videoView1.setPlayer(multiScreenOneActivity.player1);
                multiScreenOneActivity.player1.seekTo(multiScreenOneActivity.player1Position);
                multiScreenOneActivity.player1.setPlayWhenReady(true);
                multiScreenOneActivity.player1.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel1Layout.setVisibility(8);
                multiScreenOneActivity.videoView1.setVisibility(0);
                return;
            } else {
                MediaSource[] mediaSourceArr4 = {AppUtils.createProgressiveSource(defaultDataSourceFactory, new DefaultExtractorsFactory(), parse)};
                MergingMediaSource mergingMediaSource4 = new MergingMediaSource(mediaSourceArr4);
                multiScreenOneActivity.player1.prepare(mergingMediaSource4);
                multiScreenOneActivity.videoView1.setPlayer(multiScreenOneActivity.player1);
                multiScreenOneActivity.player1.seekTo(multiScreenOneActivity.player1Position);
                multiScreenOneActivity.player1.setPlayWhenReady(true);
                multiScreenOneActivity.player1.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel1Layout.setVisibility(8);
                multiScreenOneActivity.videoView1.setVisibility(0);
                return;
            }
        } else if ("two".equals(multiScreenOneActivity.screenKey)) {
            multiScreenOneActivity.player2 = new SimpleExoPlayer.Builder(multiScreenOneActivity).build();
            if (multiScreenOneActivity.streamFormat.equals("native")) {
                multiScreenOneActivity.streamUrl = multiScreenOneActivity.server + "/" + multiScreenOneActivity.username + "/" + multiScreenOneActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenOneActivity);
                multiScreenOneActivity.streamType = "embed";
            } else if (multiScreenOneActivity.streamFormat.equals(".m3u8")) {
                StringBuilder m3u8Path2 = new StringBuilder();
                m3u8Path2.append(multiScreenOneActivity.server);
                m3u8Path2.append("/live/").append(multiScreenOneActivity.username).append("/");
                m3u8Path2.append(multiScreenOneActivity.password).append("/").append(i).append(".m3u8");
                multiScreenOneActivity.streamUrl = m3u8Path2.append(AppState.getMacAddressParamForPlay(multiScreenOneActivity)).toString();
                multiScreenOneActivity.streamType = "m3u8";
            } else {
                multiScreenOneActivity.streamUrl = multiScreenOneActivity.server + "/" + multiScreenOneActivity.username + "/" + multiScreenOneActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenOneActivity);
                multiScreenOneActivity.streamType = "embed";
            }
            String str2 = multiScreenOneActivity.streamUrl;
            DefaultBandwidthMeter defaultBandwidthMeter2 = new DefaultBandwidthMeter();
            DefaultDataSourceFactory defaultDataSourceFactory2 = new DefaultDataSourceFactory(multiScreenOneActivity, Util.getUserAgent(multiScreenOneActivity, "ExoPlayer2"), defaultBandwidthMeter2);
            Uri parse2 = Uri.parse(str2);
            if (multiScreenOneActivity.streamType.equals("mp4")) {
                MediaSource[] mediaSourceArr5 = {AppUtils.createProgressiveSource(defaultDataSourceFactory2, new DefaultExtractorsFactory(), parse2)};
                MergingMediaSource mergingMediaSource5 = new MergingMediaSource(mediaSourceArr5);
                multiScreenOneActivity.player2.prepare(mergingMediaSource5);
                multiScreenOneActivity.videoView3.setPlayer(multiScreenOneActivity.player2);
                multiScreenOneActivity.player2.seekTo(multiScreenOneActivity.player2Position);
                multiScreenOneActivity.player2.setPlayWhenReady(true);
                multiScreenOneActivity.player2.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel3Layout.setVisibility(8);
                multiScreenOneActivity.videoView3.setVisibility(0);
                return;
            } else if (multiScreenOneActivity.streamType.equals("dash")) {
                MediaSource[] mediaSourceArr6 = {AppUtils.createDashSource(defaultDataSourceFactory2, parse2)};
                MergingMediaSource mergingMediaSource6 = new MergingMediaSource(mediaSourceArr6);
                multiScreenOneActivity.player2.prepare(mergingMediaSource6);
                multiScreenOneActivity.videoView3.setPlayer(multiScreenOneActivity.player2);
                multiScreenOneActivity.player2.seekTo(multiScreenOneActivity.player2Position);
                multiScreenOneActivity.player2.setPlayWhenReady(true);
                multiScreenOneActivity.player2.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel3Layout.setVisibility(8);
                multiScreenOneActivity.videoView3.setVisibility(0);
                return;
            } else if (multiScreenOneActivity.streamType.equals("m3u8")) {
                MediaSource[] mediaSourceArr7 = {AppUtils.createHlsSource(defaultDataSourceFactory2, parse2)};
                MergingMediaSource mergingMediaSource7 = new MergingMediaSource(mediaSourceArr7);
                multiScreenOneActivity.player2.prepare(mergingMediaSource7);
                multiScreenOneActivity.videoView3.setPlayer(multiScreenOneActivity.player2);
                multiScreenOneActivity.player2.seekTo(multiScreenOneActivity.player2Position);
                multiScreenOneActivity.player2.setPlayWhenReady(true);
                multiScreenOneActivity.player2.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel3Layout.setVisibility(8);
                multiScreenOneActivity.videoView3.setVisibility(0);
                return;
            } else {
                MediaSource[] mediaSourceArr8 = {AppUtils.createProgressiveSource(defaultDataSourceFactory2, new DefaultExtractorsFactory(), parse2)};
                MergingMediaSource mergingMediaSource8 = new MergingMediaSource(mediaSourceArr8);
                multiScreenOneActivity.player2.prepare(mergingMediaSource8);
                multiScreenOneActivity.videoView3.setPlayer(multiScreenOneActivity.player2);
                multiScreenOneActivity.player2.seekTo(multiScreenOneActivity.player2Position);
                multiScreenOneActivity.player2.setPlayWhenReady(true);
                multiScreenOneActivity.player2.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel3Layout.setVisibility(8);
                multiScreenOneActivity.videoView3.setVisibility(0);
                return;
            }
        } else if ("three".equals(multiScreenOneActivity.screenKey)) {
            multiScreenOneActivity.player3 = new SimpleExoPlayer.Builder(multiScreenOneActivity).build();
            if (multiScreenOneActivity.streamFormat.equals("native")) {
                multiScreenOneActivity.streamUrl = multiScreenOneActivity.server + "/" + multiScreenOneActivity.username + "/" + multiScreenOneActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenOneActivity);
                multiScreenOneActivity.streamType = "embed";
            } else if (multiScreenOneActivity.streamFormat.equals(".m3u8")) {
                StringBuilder m3u8Path3 = new StringBuilder();
                m3u8Path3.append(multiScreenOneActivity.server);
                m3u8Path3.append("/live/").append(multiScreenOneActivity.username).append("/");
                m3u8Path3.append(multiScreenOneActivity.password).append("/").append(i).append(".m3u8");
                multiScreenOneActivity.streamUrl = m3u8Path3.append(AppState.getMacAddressParamForPlay(multiScreenOneActivity)).toString();
                multiScreenOneActivity.streamType = "m3u8";
            } else {
                multiScreenOneActivity.streamUrl = multiScreenOneActivity.server + "/" + multiScreenOneActivity.username + "/" + multiScreenOneActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenOneActivity);
                multiScreenOneActivity.streamType = "embed";
            }
            String str3 = multiScreenOneActivity.streamUrl;
            DefaultBandwidthMeter defaultBandwidthMeter3 = new DefaultBandwidthMeter();
            DefaultDataSourceFactory defaultDataSourceFactory3 = new DefaultDataSourceFactory(multiScreenOneActivity, Util.getUserAgent(multiScreenOneActivity, "ExoPlayer2"), defaultBandwidthMeter3);
            Uri parse3 = Uri.parse(str3);
            if (multiScreenOneActivity.streamType.equals("mp4")) {
                MediaSource[] mediaSourceArr9 = {AppUtils.createProgressiveSource(defaultDataSourceFactory3, new DefaultExtractorsFactory(), parse3)};
                MergingMediaSource mergingMediaSource9 = new MergingMediaSource(mediaSourceArr9);
                multiScreenOneActivity.player3.prepare(mergingMediaSource9);
                multiScreenOneActivity.videoView2.setPlayer(multiScreenOneActivity.player3);
                multiScreenOneActivity.player3.seekTo(multiScreenOneActivity.player3Position);
                multiScreenOneActivity.player3.setPlayWhenReady(true);
                multiScreenOneActivity.player3.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel2Layout.setVisibility(8);
                multiScreenOneActivity.videoView2.setVisibility(0);
                return;
            } else if (multiScreenOneActivity.streamType.equals("dash")) {
                MediaSource[] mediaSourceArr10 = {AppUtils.createDashSource(defaultDataSourceFactory3, parse3)};
                MergingMediaSource mergingMediaSource10 = new MergingMediaSource(mediaSourceArr10);
                multiScreenOneActivity.player3.prepare(mergingMediaSource10);
                multiScreenOneActivity.videoView2.setPlayer(multiScreenOneActivity.player3);
                multiScreenOneActivity.player3.seekTo(multiScreenOneActivity.player3Position);
                multiScreenOneActivity.player3.setPlayWhenReady(true);
                multiScreenOneActivity.player3.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel2Layout.setVisibility(8);
                multiScreenOneActivity.videoView2.setVisibility(0);
                return;
            } else if (multiScreenOneActivity.streamType.equals("m3u8")) {
                MediaSource[] mediaSourceArr11 = {AppUtils.createHlsSource(defaultDataSourceFactory3, parse3)};
                MergingMediaSource mergingMediaSource11 = new MergingMediaSource(mediaSourceArr11);
                multiScreenOneActivity.player3.prepare(mergingMediaSource11);
                multiScreenOneActivity.videoView2.setPlayer(multiScreenOneActivity.player3);
                multiScreenOneActivity.player3.seekTo(multiScreenOneActivity.player3Position);
                multiScreenOneActivity.player3.setPlayWhenReady(true);
                multiScreenOneActivity.player3.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel2Layout.setVisibility(8);
                multiScreenOneActivity.videoView2.setVisibility(0);
                return;
            } else {
                MediaSource[] mediaSourceArr12 = {AppUtils.createProgressiveSource(defaultDataSourceFactory3, new DefaultExtractorsFactory(), parse3)};
                MergingMediaSource mergingMediaSource12 = new MergingMediaSource(mediaSourceArr12);
                multiScreenOneActivity.player3.prepare(mergingMediaSource12);
                multiScreenOneActivity.videoView2.setPlayer(multiScreenOneActivity.player3);
                multiScreenOneActivity.player3.seekTo(multiScreenOneActivity.player3Position);
                multiScreenOneActivity.player3.setPlayWhenReady(true);
                multiScreenOneActivity.player3.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel2Layout.setVisibility(8);
                multiScreenOneActivity.videoView2.setVisibility(0);
                return;
            }
        } else if ("four".equals(multiScreenOneActivity.screenKey)) {
            multiScreenOneActivity.player4 = new SimpleExoPlayer.Builder(multiScreenOneActivity).build();
            if (multiScreenOneActivity.streamFormat.equals("native")) {
                multiScreenOneActivity.streamUrl = multiScreenOneActivity.server + "/" + multiScreenOneActivity.username + "/" + multiScreenOneActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenOneActivity);
                multiScreenOneActivity.streamType = "embed";
            } else if (multiScreenOneActivity.streamFormat.equals(".m3u8")) {
                StringBuilder m3u8Path4 = new StringBuilder();
                m3u8Path4.append(multiScreenOneActivity.server);
                m3u8Path4.append("/live/").append(multiScreenOneActivity.username).append("/");
                m3u8Path4.append(multiScreenOneActivity.password).append("/").append(i).append(".m3u8");
                multiScreenOneActivity.streamUrl = m3u8Path4.append(AppState.getMacAddressParamForPlay(multiScreenOneActivity)).toString();
                multiScreenOneActivity.streamType = "m3u8";
            } else {
                multiScreenOneActivity.streamUrl = multiScreenOneActivity.server + "/" + multiScreenOneActivity.username + "/" + multiScreenOneActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenOneActivity);
                multiScreenOneActivity.streamType = "embed";
            }
            String str4 = multiScreenOneActivity.streamUrl;
            DefaultBandwidthMeter defaultBandwidthMeter4 = new DefaultBandwidthMeter();
            DefaultDataSourceFactory defaultDataSourceFactory4 = new DefaultDataSourceFactory(multiScreenOneActivity, Util.getUserAgent(multiScreenOneActivity, "ExoPlayer2"), defaultBandwidthMeter4);
            Uri parse4 = Uri.parse(str4);
            if (multiScreenOneActivity.streamType.equals("mp4")) {
                MediaSource[] mediaSourceArr13 = {AppUtils.createProgressiveSource(defaultDataSourceFactory4, new DefaultExtractorsFactory(), parse4)};
                MergingMediaSource mergingMediaSource13 = new MergingMediaSource(mediaSourceArr13);
                multiScreenOneActivity.player4.prepare(mergingMediaSource13);
                multiScreenOneActivity.videoView4.setPlayer(multiScreenOneActivity.player4);
                multiScreenOneActivity.player4.seekTo(multiScreenOneActivity.player4Position);
                multiScreenOneActivity.player4.setPlayWhenReady(true);
                multiScreenOneActivity.player4.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel4Layout.setVisibility(8);
                multiScreenOneActivity.videoView4.setVisibility(0);
                return;
            } else if (multiScreenOneActivity.streamType.equals("dash")) {
                MediaSource[] mediaSourceArr14 = {AppUtils.createDashSource(defaultDataSourceFactory4, parse4)};
                MergingMediaSource mergingMediaSource14 = new MergingMediaSource(mediaSourceArr14);
                multiScreenOneActivity.player4.prepare(mergingMediaSource14);
                multiScreenOneActivity.videoView4.setPlayer(multiScreenOneActivity.player4);
                multiScreenOneActivity.player4.seekTo(multiScreenOneActivity.player4Position);
                multiScreenOneActivity.player4.setPlayWhenReady(true);
                multiScreenOneActivity.player4.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel4Layout.setVisibility(8);
                multiScreenOneActivity.videoView4.setVisibility(0);
                return;
            } else if (multiScreenOneActivity.streamType.equals("m3u8")) {
                MediaSource[] mediaSourceArr15 = {AppUtils.createHlsSource(defaultDataSourceFactory4, parse4)};
                MergingMediaSource mergingMediaSource15 = new MergingMediaSource(mediaSourceArr15);
                multiScreenOneActivity.player4.prepare(mergingMediaSource15);
                multiScreenOneActivity.videoView4.setPlayer(multiScreenOneActivity.player4);
                multiScreenOneActivity.player4.seekTo(multiScreenOneActivity.player4Position);
                multiScreenOneActivity.player4.setPlayWhenReady(true);
                multiScreenOneActivity.player4.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel4Layout.setVisibility(8);
                multiScreenOneActivity.videoView4.setVisibility(0);
                return;
            } else {
                MediaSource[] mediaSourceArr16 = {AppUtils.createProgressiveSource(defaultDataSourceFactory4, new DefaultExtractorsFactory(), parse4)};
                MergingMediaSource mergingMediaSource16 = new MergingMediaSource(mediaSourceArr16);
                multiScreenOneActivity.player4.prepare(mergingMediaSource16);
                multiScreenOneActivity.videoView4.setPlayer(multiScreenOneActivity.player4);
                multiScreenOneActivity.player4.seekTo(multiScreenOneActivity.player4Position);
                multiScreenOneActivity.player4.setPlayWhenReady(true);
                multiScreenOneActivity.player4.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel4Layout.setVisibility(8);
                multiScreenOneActivity.videoView4.setVisibility(0);
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Same flow for MultiScreenThreeActivity, with slots one to three. The URL base is accountId,
     * in place of a server URL.
     */
    private void preparePlayerThree(int i) {
        MultiScreenThreeActivity multiScreenThreeActivity = (MultiScreenThreeActivity) this.target;
        if ("one".equals(multiScreenThreeActivity.sourceScreen)) {
            multiScreenThreeActivity.player1 = new SimpleExoPlayer.Builder(multiScreenThreeActivity).build();
            if (multiScreenThreeActivity.streamFormat.equals("native")) {
                multiScreenThreeActivity.streamUrl = multiScreenThreeActivity.accountId + "/" + multiScreenThreeActivity.username + "/" + multiScreenThreeActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenThreeActivity);
                multiScreenThreeActivity.streamType = "embed";
            } else if (multiScreenThreeActivity.streamFormat.equals(".m3u8")) {
                StringBuilder embedUrl = new StringBuilder();
                embedUrl.append(multiScreenThreeActivity.accountId);
                embedUrl.append("/live/").append(multiScreenThreeActivity.username).append("/");
                embedUrl.append(multiScreenThreeActivity.password).append("/").append(i).append(".m3u8");
                multiScreenThreeActivity.streamUrl = embedUrl.append(AppState.getMacAddressParamForPlay(multiScreenThreeActivity)).toString();
                multiScreenThreeActivity.streamType = "m3u8";
            } else {
                multiScreenThreeActivity.streamUrl = multiScreenThreeActivity.accountId + "/" + multiScreenThreeActivity.username + "/" + multiScreenThreeActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenThreeActivity);
                multiScreenThreeActivity.streamType = "embed";
            }
            String str = multiScreenThreeActivity.streamUrl;
            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
            DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(multiScreenThreeActivity, Util.getUserAgent(multiScreenThreeActivity, "ExoPlayer2"), defaultBandwidthMeter);
            Uri parse = Uri.parse(str);
            if (multiScreenThreeActivity.streamType.equals("mp4")) {
                MediaSource[] mediaSourceArr = {AppUtils.createProgressiveSource(defaultDataSourceFactory, new DefaultExtractorsFactory(), parse)};
                MergingMediaSource mergingMediaSource = new MergingMediaSource(mediaSourceArr);
                multiScreenThreeActivity.player1.prepare(mergingMediaSource);
                multiScreenThreeActivity.playerView1.setPlayer(multiScreenThreeActivity.player1);
                multiScreenThreeActivity.player1.seekTo(multiScreenThreeActivity.position1);
                multiScreenThreeActivity.player1.setPlayWhenReady(true);
                multiScreenThreeActivity.player1.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout1.setVisibility(8);
                multiScreenThreeActivity.playerView1.setVisibility(0);
                return;
            } else if (multiScreenThreeActivity.streamType.equals("dash")) {
                MediaSource[] mediaSourceArr2 = {AppUtils.createDashSource(defaultDataSourceFactory, parse)};
                MergingMediaSource mergingMediaSource2 = new MergingMediaSource(mediaSourceArr2);
                multiScreenThreeActivity.player1.prepare(mergingMediaSource2);
                multiScreenThreeActivity.playerView1.setPlayer(multiScreenThreeActivity.player1);
                multiScreenThreeActivity.player1.seekTo(multiScreenThreeActivity.position1);
                multiScreenThreeActivity.player1.setPlayWhenReady(true);
                multiScreenThreeActivity.player1.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout1.setVisibility(8);
                multiScreenThreeActivity.playerView1.setVisibility(0);
                return;
            } else if (multiScreenThreeActivity.streamType.equals("m3u8")) {
                MediaSource[] mediaSourceArr3 = {AppUtils.createHlsSource(defaultDataSourceFactory, parse)};
                MergingMediaSource mergingMediaSource3 = new MergingMediaSource(mediaSourceArr3);
                multiScreenThreeActivity.player1.prepare(mergingMediaSource3);
                multiScreenThreeActivity.playerView1.setPlayer(multiScreenThreeActivity.player1);
                multiScreenThreeActivity.player1.seekTo(multiScreenThreeActivity.position1);
                multiScreenThreeActivity.player1.setPlayWhenReady(true);
                multiScreenThreeActivity.player1.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout1.setVisibility(8);
                multiScreenThreeActivity.playerView1.setVisibility(0);
                return;
            } else {
                MediaSource[] mediaSourceArr4 = {AppUtils.createProgressiveSource(defaultDataSourceFactory, new DefaultExtractorsFactory(), parse)};
                MergingMediaSource mergingMediaSource4 = new MergingMediaSource(mediaSourceArr4);
                multiScreenThreeActivity.player1.prepare(mergingMediaSource4);
                multiScreenThreeActivity.playerView1.setPlayer(multiScreenThreeActivity.player1);
                multiScreenThreeActivity.player1.seekTo(multiScreenThreeActivity.position1);
                multiScreenThreeActivity.player1.setPlayWhenReady(true);
                multiScreenThreeActivity.player1.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout1.setVisibility(8);
                multiScreenThreeActivity.playerView1.setVisibility(0);
                return;
            }
        } else if ("two".equals(multiScreenThreeActivity.sourceScreen)) {
            multiScreenThreeActivity.player3 = new SimpleExoPlayer.Builder(multiScreenThreeActivity).build();
            if (multiScreenThreeActivity.streamFormat.equals("native")) {
                multiScreenThreeActivity.streamUrl = multiScreenThreeActivity.accountId + "/" + multiScreenThreeActivity.username + "/" + multiScreenThreeActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenThreeActivity);
                multiScreenThreeActivity.streamType = "embed";
            } else if (multiScreenThreeActivity.streamFormat.equals(".m3u8")) {
                StringBuilder embedUrl2 = new StringBuilder();
                embedUrl2.append(multiScreenThreeActivity.accountId);
                embedUrl2.append("/live/").append(multiScreenThreeActivity.username).append("/");
                embedUrl2.append(multiScreenThreeActivity.password).append("/").append(i).append(".m3u8");
                multiScreenThreeActivity.streamUrl = embedUrl2.append(AppState.getMacAddressParamForPlay(multiScreenThreeActivity)).toString();
                multiScreenThreeActivity.streamType = "m3u8";
            } else {
                multiScreenThreeActivity.streamUrl = multiScreenThreeActivity.accountId + "/" + multiScreenThreeActivity.username + "/" + multiScreenThreeActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenThreeActivity);
                multiScreenThreeActivity.streamType = "embed";
            }
            String str2 = multiScreenThreeActivity.streamUrl;
            DefaultBandwidthMeter defaultBandwidthMeter2 = new DefaultBandwidthMeter();
            DefaultDataSourceFactory defaultDataSourceFactory2 = new DefaultDataSourceFactory(multiScreenThreeActivity, Util.getUserAgent(multiScreenThreeActivity, "ExoPlayer2"), defaultBandwidthMeter2);
            Uri parse2 = Uri.parse(str2);
            if (multiScreenThreeActivity.streamType.equals("mp4")) {
                MediaSource[] mediaSourceArr5 = {AppUtils.createProgressiveSource(defaultDataSourceFactory2, new DefaultExtractorsFactory(), parse2)};
                MergingMediaSource mergingMediaSource5 = new MergingMediaSource(mediaSourceArr5);
                multiScreenThreeActivity.player3.prepare(mergingMediaSource5);
                multiScreenThreeActivity.playerView3.setPlayer(multiScreenThreeActivity.player3);
                multiScreenThreeActivity.player3.seekTo(multiScreenThreeActivity.position3);
                multiScreenThreeActivity.player3.setPlayWhenReady(true);
                multiScreenThreeActivity.player3.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout3.setVisibility(8);
                multiScreenThreeActivity.playerView3.setVisibility(0);
                return;
            } else if (multiScreenThreeActivity.streamType.equals("dash")) {
                MediaSource[] mediaSourceArr6 = {AppUtils.createDashSource(defaultDataSourceFactory2, parse2)};
                MergingMediaSource mergingMediaSource6 = new MergingMediaSource(mediaSourceArr6);
                multiScreenThreeActivity.player3.prepare(mergingMediaSource6);
                multiScreenThreeActivity.playerView3.setPlayer(multiScreenThreeActivity.player3);
                multiScreenThreeActivity.player3.seekTo(multiScreenThreeActivity.position3);
                multiScreenThreeActivity.player3.setPlayWhenReady(true);
                multiScreenThreeActivity.player3.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout3.setVisibility(8);
                multiScreenThreeActivity.playerView3.setVisibility(0);
                return;
            } else if (multiScreenThreeActivity.streamType.equals("m3u8")) {
                MediaSource[] mediaSourceArr7 = {AppUtils.createHlsSource(defaultDataSourceFactory2, parse2)};
                MergingMediaSource mergingMediaSource7 = new MergingMediaSource(mediaSourceArr7);
                multiScreenThreeActivity.player3.prepare(mergingMediaSource7);
                multiScreenThreeActivity.playerView3.setPlayer(multiScreenThreeActivity.player3);
                multiScreenThreeActivity.player3.seekTo(multiScreenThreeActivity.position3);
                multiScreenThreeActivity.player3.setPlayWhenReady(true);
                multiScreenThreeActivity.player3.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout3.setVisibility(8);
                multiScreenThreeActivity.playerView3.setVisibility(0);
                return;
            } else {
                MediaSource[] mediaSourceArr8 = {AppUtils.createProgressiveSource(defaultDataSourceFactory2, new DefaultExtractorsFactory(), parse2)};
                MergingMediaSource mergingMediaSource8 = new MergingMediaSource(mediaSourceArr8);
                multiScreenThreeActivity.player3.prepare(mergingMediaSource8);
                multiScreenThreeActivity.playerView3.setPlayer(multiScreenThreeActivity.player3);
                multiScreenThreeActivity.player3.seekTo(multiScreenThreeActivity.position3);
                multiScreenThreeActivity.player3.setPlayWhenReady(true);
                multiScreenThreeActivity.player3.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout3.setVisibility(8);
                multiScreenThreeActivity.playerView3.setVisibility(0);
                return;
            }
        } else if ("three".equals(multiScreenThreeActivity.sourceScreen)) {
            multiScreenThreeActivity.player2 = new SimpleExoPlayer.Builder(multiScreenThreeActivity).build();
            if (multiScreenThreeActivity.streamFormat.equals("native")) {
                multiScreenThreeActivity.streamUrl = multiScreenThreeActivity.accountId + "/" + multiScreenThreeActivity.username + "/" + multiScreenThreeActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenThreeActivity);
                multiScreenThreeActivity.streamType = "embed";
            } else if (multiScreenThreeActivity.streamFormat.equals(".m3u8")) {
                StringBuilder embedUrl3 = new StringBuilder();
                embedUrl3.append(multiScreenThreeActivity.accountId);
                embedUrl3.append("/live/").append(multiScreenThreeActivity.username).append("/");
                embedUrl3.append(multiScreenThreeActivity.password).append("/").append(i).append(".m3u8");
                multiScreenThreeActivity.streamUrl = embedUrl3.append(AppState.getMacAddressParamForPlay(multiScreenThreeActivity)).toString();
                multiScreenThreeActivity.streamType = "m3u8";
            } else {
                multiScreenThreeActivity.streamUrl = multiScreenThreeActivity.accountId + "/" + multiScreenThreeActivity.username + "/" + multiScreenThreeActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenThreeActivity);
                multiScreenThreeActivity.streamType = "embed";
            }
            String str3 = multiScreenThreeActivity.streamUrl;
            DefaultBandwidthMeter defaultBandwidthMeter3 = new DefaultBandwidthMeter();
            DefaultDataSourceFactory defaultDataSourceFactory3 = new DefaultDataSourceFactory(multiScreenThreeActivity, Util.getUserAgent(multiScreenThreeActivity, "ExoPlayer2"), defaultBandwidthMeter3);
            Uri parse3 = Uri.parse(str3);
            if (multiScreenThreeActivity.streamType.equals("mp4")) {
                MediaSource[] mediaSourceArr9 = {AppUtils.createProgressiveSource(defaultDataSourceFactory3, new DefaultExtractorsFactory(), parse3)};
                MergingMediaSource mergingMediaSource9 = new MergingMediaSource(mediaSourceArr9);
                multiScreenThreeActivity.player2.prepare(mergingMediaSource9);
                multiScreenThreeActivity.playerView2.setPlayer(multiScreenThreeActivity.player2);
                multiScreenThreeActivity.player2.seekTo(multiScreenThreeActivity.position2);
                multiScreenThreeActivity.player2.setPlayWhenReady(true);
                multiScreenThreeActivity.player2.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout2.setVisibility(8);
                multiScreenThreeActivity.playerView2.setVisibility(0);
                return;
            } else if (multiScreenThreeActivity.streamType.equals("dash")) {
                MediaSource[] mediaSourceArr10 = {AppUtils.createDashSource(defaultDataSourceFactory3, parse3)};
                MergingMediaSource mergingMediaSource10 = new MergingMediaSource(mediaSourceArr10);
                multiScreenThreeActivity.player2.prepare(mergingMediaSource10);
                multiScreenThreeActivity.playerView2.setPlayer(multiScreenThreeActivity.player2);
                multiScreenThreeActivity.player2.seekTo(multiScreenThreeActivity.position2);
                multiScreenThreeActivity.player2.setPlayWhenReady(true);
                multiScreenThreeActivity.player2.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout2.setVisibility(8);
                multiScreenThreeActivity.playerView2.setVisibility(0);
                return;
            } else if (multiScreenThreeActivity.streamType.equals("m3u8")) {
                MediaSource[] mediaSourceArr11 = {AppUtils.createHlsSource(defaultDataSourceFactory3, parse3)};
                MergingMediaSource mergingMediaSource11 = new MergingMediaSource(mediaSourceArr11);
                multiScreenThreeActivity.player2.prepare(mergingMediaSource11);
                multiScreenThreeActivity.playerView2.setPlayer(multiScreenThreeActivity.player2);
                multiScreenThreeActivity.player2.seekTo(multiScreenThreeActivity.position2);
                multiScreenThreeActivity.player2.setPlayWhenReady(true);
                multiScreenThreeActivity.player2.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout2.setVisibility(8);
                multiScreenThreeActivity.playerView2.setVisibility(0);
                return;
            } else {
                MediaSource[] mediaSourceArr12 = {AppUtils.createProgressiveSource(defaultDataSourceFactory3, new DefaultExtractorsFactory(), parse3)};
                MergingMediaSource mergingMediaSource12 = new MergingMediaSource(mediaSourceArr12);
                multiScreenThreeActivity.player2.prepare(mergingMediaSource12);
                multiScreenThreeActivity.playerView2.setPlayer(multiScreenThreeActivity.player2);
                multiScreenThreeActivity.player2.seekTo(multiScreenThreeActivity.position2);
                multiScreenThreeActivity.player2.setPlayWhenReady(true);
                multiScreenThreeActivity.player2.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout2.setVisibility(8);
                multiScreenThreeActivity.playerView2.setVisibility(0);
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Posts the gzip-compressed, JSON-encoded body to the request URL and folds every outcome into
     * a BackendResponse. Failures to connect or encode are returned as status codes rather than
     * thrown; IOExceptions raised after the body is written still propagate.
     */
    public final BackendResponse sendRequest(Object obj) throws IOException {
        BackendRequest backendRequest = (BackendRequest) obj;
        BackendConfig backendConfig = (BackendConfig) this.target;
        URL url = backendRequest.url;
        // The formatted string is discarded, so this check has no effect beyond the isLoggable
        // call.
        if (Log.isLoggable(ActivityThemer.logTag("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) backendRequest.url.openConnection();
        // The connect timeout is fixed at 30000 ms (30 s). The read timeout comes from the config.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backendConfig.readTimeoutMs);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here. A 301, 302 or 307 comes back to the caller with its
        // Location, so the caller decides whether to resend.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
        // This header must stay in step with the GZIPOutputStream below; the body is always
        // compressed.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = backendRequest.apiKey;
        // The key header is sent only when a key is present. A null key sends the request without
        // it.
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // Try-with-resources closes the gzip stream first, which writes the gzip trailer, before
        // the connection stream closes. The body must be complete before getResponseCode is
        // called.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            backendConfig.encoder.encode(backendRequest.body, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
        } catch (ConnectException | UnknownHostException e2) {
            ActivityThemer.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e2);
            return new BackendResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            ActivityThemer.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new BackendResponse(400, null, 0L);
        }
        // Reading the status code sends the request and waits, bounded by the read timeout from
        // the config.
        int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable(ActivityThemer.logTag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", Integer.valueOf(responseCode));
        }
        ActivityThemer.logDebug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        ActivityThemer.logDebug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // A redirect status returns the Location header as a URL with 0 as the third field. A
        // missing Location makes the URL constructor throw, and that exception leaves this method.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new BackendResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        // Any status other than 200 and the three redirects returns without reading the body.
        if (responseCode != 200) {
            return new BackendResponse(responseCode, null, 0L);
        }
        // The body is unzipped only when the server labels it gzip; otherwise the raw stream is
        // read. Both streams close when the block exits.
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream) : inputStream) {
            // Only the value parsed from the JSON body is kept, as the third field. The redirect
            // URL is null on success.
            return new BackendResponse(responseCode, null, JsonTimestampReader.read(new BufferedReader(new InputStreamReader(responseStream))).value);
        }
    }

    /**
     * Kinds 7 and 10 forward to their targets. Every other kind treats the input as a cursor of
     * dropped events.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 7:
                return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) obj);
            case 10:
                return ((FragmentedMp4Extractor) this.target).modifyTrack((Track) obj);
            default:
                // Column 0 holds an int and column 1 a string for each row. Each row records one
                // MESSAGE_TOO_OLD drop. An empty cursor records nothing, and the result is always
                // null. The cleanup in get() reaches this path through kind 21.
                Cursor cursor = (Cursor) obj;
                EventStore eventStore = (EventStore) this.target;
                while (cursor.moveToNext()) {
                    int i = cursor.getInt(0);
                    String string = cursor.getString(1);
                    eventStore.recordDropped(i, EventDropReason.MESSAGE_TOO_OLD, string);
                }
                return null;
        }
    }

    /**
     * Hands content committed by an input method to the edit text. Returns true only when the view
     * takes the whole payload.
     */
    public boolean onCommitContent(CommittedContent content, int flags, Bundle opts) {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean consumed = false;
        // Only on API 25 and up, with flag bit 1 set, is read permission requested first. A failed
        // request logs a warning and returns false without delivering anything.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfoImpl) content.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return consumed;
            }
            Parcelable parcelable = (Parcelable) ((ContentInfoImpl) content.impl).unwrap();
            // The caller's bundle is copied rather than changed. A null bundle becomes a fresh one
            // so the content info can be attached.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ContentInfoImpl impl = (ContentInfoImpl) content.impl;
        ClipData data = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentInfoBuilder builder;
        // API 31 and up use the platform builder; older releases fill the compat builder by hand.
        // Both use source 2 and the same clip.
        if (sdkInt >= 31) {
            builder = new ContentInfoBuilderApi31(data, 2);
        } else {
            ContentInfoBuilderCompat compatBuilder = new ContentInfoBuilderCompat();
            builder = compatBuilder;
            compatBuilder.clip = data;
            compatBuilder.source = 2;
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(opts);
        ContentPayload payload = builder.build();
        // A null remainder means the view consumed the whole payload.
        if (ContentReceivers.performReceiveContent((AppCompatEditText) this.target, payload) == null) {
            consumed = true;
        }
        return consumed;
    }

    /**
     * Builds a new player for the slot named on the target activity, points it at a stream URL and
     * starts playback. Kinds 13 to 17 pick the activity; any other kind is taken as
     * MultiScreenTwoActivity. A slot key that matches no branch does nothing.
     */
    public void preparePlayer(int i) {
        switch (this.kind) {
            case 13: {
                MultiScreenActivity multiScreenActivity = (MultiScreenActivity) this.target;
                if ("one".equals(multiScreenActivity.screenKey)) {
                    multiScreenActivity.player1 = new SimpleExoPlayer.Builder(multiScreenActivity).build();
                    if (multiScreenActivity.streamFormat.equals("native")) {
                        multiScreenActivity.streamUrl = multiScreenActivity.serverUrl + "/" + multiScreenActivity.username + "/" + multiScreenActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenActivity);
                        multiScreenActivity.streamType = "embed";
                    } else if (multiScreenActivity.streamFormat.equals(".m3u8")) {
                        StringBuilder embedUrl = new StringBuilder();
                        embedUrl.append(multiScreenActivity.serverUrl);
                        embedUrl.append("/live/").append(multiScreenActivity.username).append("/");
                        embedUrl.append(multiScreenActivity.password).append("/").append(i).append(".m3u8");
                        multiScreenActivity.streamUrl = embedUrl.append(AppState.getMacAddressParamForPlay(multiScreenActivity)).toString();
                        multiScreenActivity.streamType = "m3u8";
                    } else {
                        multiScreenActivity.streamUrl = multiScreenActivity.serverUrl + "/" + multiScreenActivity.username + "/" + multiScreenActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenActivity);
                        multiScreenActivity.streamType = "embed";
                    }
                    String str = multiScreenActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(multiScreenActivity, Util.getUserAgent(multiScreenActivity, "ExoPlayer2"), defaultBandwidthMeter);
                    Uri parse = Uri.parse(str);
                    BaseMediaSource mediaSource;
                    // Only "embed" and "m3u8" are assigned above. "m3u8" selects HLS, and "embed"
                    // falls through to the progressive source.
                    if (multiScreenActivity.streamType.equals("mp4")) {
                        mediaSource = AppUtils.createProgressiveSource(defaultDataSourceFactory, new DefaultExtractorsFactory(), parse);
                    } else if (multiScreenActivity.streamType.equals("dash")) {
                        mediaSource = AppUtils.createDashSource(defaultDataSourceFactory, parse);
                    } else if (multiScreenActivity.streamType.equals("m3u8")) {
                        mediaSource = AppUtils.createHlsSource(defaultDataSourceFactory, parse);
                    } else {
                        mediaSource = AppUtils.createProgressiveSource(defaultDataSourceFactory, new DefaultExtractorsFactory(), parse);
                    }
                    MediaSource[] mediaSourceArr = {mediaSource};
                    MergingMediaSource mergingMediaSource = new MergingMediaSource(mediaSourceArr);
                    // Order: prepare, attach the view, seek to the saved position, then play.
                    // Seeking restores where this slot was before it was rebuilt.
                    multiScreenActivity.player1.prepare(mergingMediaSource);
                    multiScreenActivity.playerView1.setPlayer(multiScreenActivity.player1);
                    multiScreenActivity.player1.seekTo(multiScreenActivity.position1);
                    multiScreenActivity.player1.setPlayWhenReady(true);
                    multiScreenActivity.player1.addListener(new MultiScreenPlayerListener());
                    // 8 is GONE and 0 is VISIBLE. The add-channel placeholder is hidden only once
                    // the player view is shown.
                    multiScreenActivity.addChannelLayout1.setVisibility(8);
                    multiScreenActivity.playerView1.setVisibility(0);
                } else if ("two".equals(multiScreenActivity.screenKey)) {
                    multiScreenActivity.player2 = new SimpleExoPlayer.Builder(multiScreenActivity).build();
                    if (multiScreenActivity.streamFormat.equals("native")) {
                        multiScreenActivity.streamUrl = multiScreenActivity.serverUrl + "/" + multiScreenActivity.username + "/" + multiScreenActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenActivity);
                        multiScreenActivity.streamType = "embed";
                    } else if (multiScreenActivity.streamFormat.equals(".m3u8")) {
                        StringBuilder embedUrl2 = new StringBuilder();
                        embedUrl2.append(multiScreenActivity.serverUrl);
                        embedUrl2.append("/live/").append(multiScreenActivity.username).append("/");
                        embedUrl2.append(multiScreenActivity.password).append("/").append(i).append(".m3u8");
                        multiScreenActivity.streamUrl = embedUrl2.append(AppState.getMacAddressParamForPlay(multiScreenActivity)).toString();
                        multiScreenActivity.streamType = "m3u8";
                    } else {
                        multiScreenActivity.streamUrl = multiScreenActivity.serverUrl + "/" + multiScreenActivity.username + "/" + multiScreenActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenActivity);
                        multiScreenActivity.streamType = "embed";
                    }
                    String str2 = multiScreenActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter2 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory2 = new DefaultDataSourceFactory(multiScreenActivity, Util.getUserAgent(multiScreenActivity, "ExoPlayer2"), defaultBandwidthMeter2);
                    Uri parse2 = Uri.parse(str2);
                    BaseMediaSource mediaSource2;
                    if (multiScreenActivity.streamType.equals("mp4")) {
                        mediaSource2 = AppUtils.createProgressiveSource(defaultDataSourceFactory2, new DefaultExtractorsFactory(), parse2);
                    } else if (multiScreenActivity.streamType.equals("dash")) {
                        mediaSource2 = AppUtils.createDashSource(defaultDataSourceFactory2, parse2);
                    } else if (multiScreenActivity.streamType.equals("m3u8")) {
                        mediaSource2 = AppUtils.createHlsSource(defaultDataSourceFactory2, parse2);
                    } else {
                        mediaSource2 = AppUtils.createProgressiveSource(defaultDataSourceFactory2, new DefaultExtractorsFactory(), parse2);
                    }
                    MediaSource[] mediaSourceArr2 = {mediaSource2};
                    MergingMediaSource mergingMediaSource2 = new MergingMediaSource(mediaSourceArr2);
                    multiScreenActivity.player2.prepare(mergingMediaSource2);
                    multiScreenActivity.playerView3.setPlayer(multiScreenActivity.player2);
                    multiScreenActivity.player2.seekTo(multiScreenActivity.position2);
                    multiScreenActivity.player2.setPlayWhenReady(true);
                    multiScreenActivity.player2.addListener(new MultiScreenPlayerListener());
                    multiScreenActivity.addChannelLayout3.setVisibility(8);
                    multiScreenActivity.playerView3.setVisibility(0);
                } else if ("three".equals(multiScreenActivity.screenKey)) {
                    multiScreenActivity.player3 = new SimpleExoPlayer.Builder(multiScreenActivity).build();
                    if (multiScreenActivity.streamFormat.equals("native")) {
                        multiScreenActivity.streamUrl = multiScreenActivity.serverUrl + "/" + multiScreenActivity.username + "/" + multiScreenActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenActivity);
                        multiScreenActivity.streamType = "embed";
                    } else if (multiScreenActivity.streamFormat.equals(".m3u8")) {
                        StringBuilder embedUrl3 = new StringBuilder();
                        embedUrl3.append(multiScreenActivity.serverUrl);
                        embedUrl3.append("/live/").append(multiScreenActivity.username).append("/");
                        embedUrl3.append(multiScreenActivity.password).append("/").append(i).append(".m3u8");
                        multiScreenActivity.streamUrl = embedUrl3.append(AppState.getMacAddressParamForPlay(multiScreenActivity)).toString();
                        multiScreenActivity.streamType = "m3u8";
                    } else {
                        multiScreenActivity.streamUrl = multiScreenActivity.serverUrl + "/" + multiScreenActivity.username + "/" + multiScreenActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenActivity);
                        multiScreenActivity.streamType = "embed";
                    }
                    String str3 = multiScreenActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter3 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory3 = new DefaultDataSourceFactory(multiScreenActivity, Util.getUserAgent(multiScreenActivity, "ExoPlayer2"), defaultBandwidthMeter3);
                    Uri parse3 = Uri.parse(str3);
                    BaseMediaSource mediaSource3;
                    if (multiScreenActivity.streamType.equals("mp4")) {
                        mediaSource3 = AppUtils.createProgressiveSource(defaultDataSourceFactory3, new DefaultExtractorsFactory(), parse3);
                    } else if (multiScreenActivity.streamType.equals("dash")) {
                        mediaSource3 = AppUtils.createDashSource(defaultDataSourceFactory3, parse3);
                    } else if (multiScreenActivity.streamType.equals("m3u8")) {
                        mediaSource3 = AppUtils.createHlsSource(defaultDataSourceFactory3, parse3);
                    } else {
                        mediaSource3 = AppUtils.createProgressiveSource(defaultDataSourceFactory3, new DefaultExtractorsFactory(), parse3);
                    }
                    MediaSource[] mediaSourceArr3 = {mediaSource3};
                    MergingMediaSource mergingMediaSource3 = new MergingMediaSource(mediaSourceArr3);
                    multiScreenActivity.player3.prepare(mergingMediaSource3);
                    multiScreenActivity.playerView2.setPlayer(multiScreenActivity.player3);
                    multiScreenActivity.player3.seekTo(multiScreenActivity.position3);
                    multiScreenActivity.player3.setPlayWhenReady(true);
                    multiScreenActivity.player3.addListener(new MultiScreenPlayerListener());
                    multiScreenActivity.addChannelLayout2.setVisibility(8);
                    multiScreenActivity.playerView2.setVisibility(0);
                } else if ("four".equals(multiScreenActivity.screenKey)) {
                    multiScreenActivity.player4 = new SimpleExoPlayer.Builder(multiScreenActivity).build();
                    if (multiScreenActivity.streamFormat.equals("native")) {
                        multiScreenActivity.streamUrl = multiScreenActivity.serverUrl + "/" + multiScreenActivity.username + "/" + multiScreenActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenActivity);
                        multiScreenActivity.streamType = "embed";
                    } else if (multiScreenActivity.streamFormat.equals(".m3u8")) {
                        StringBuilder embedUrl4 = new StringBuilder();
                        embedUrl4.append(multiScreenActivity.serverUrl);
                        embedUrl4.append("/live/").append(multiScreenActivity.username).append("/");
                        embedUrl4.append(multiScreenActivity.password).append("/").append(i).append(".m3u8");
                        multiScreenActivity.streamUrl = embedUrl4.append(AppState.getMacAddressParamForPlay(multiScreenActivity)).toString();
                        multiScreenActivity.streamType = "m3u8";
                    } else {
                        multiScreenActivity.streamUrl = multiScreenActivity.serverUrl + "/" + multiScreenActivity.username + "/" + multiScreenActivity.password + "/" + i;
                        multiScreenActivity.streamType = "embed";
                    }
                    String str4 = multiScreenActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter4 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory4 = new DefaultDataSourceFactory(multiScreenActivity, Util.getUserAgent(multiScreenActivity, "ExoPlayer2"), defaultBandwidthMeter4);
                    Uri parse4 = Uri.parse(str4);
                    BaseMediaSource mediaSource4;
                    if (multiScreenActivity.streamType.equals("mp4")) {
                        mediaSource4 = AppUtils.createProgressiveSource(defaultDataSourceFactory4, new DefaultExtractorsFactory(), parse4);
                    } else if (multiScreenActivity.streamType.equals("dash")) {
                        mediaSource4 = AppUtils.createDashSource(defaultDataSourceFactory4, parse4);
                    } else if (multiScreenActivity.streamType.equals("m3u8")) {
                        mediaSource4 = AppUtils.createHlsSource(defaultDataSourceFactory4, parse4);
                    } else {
                        mediaSource4 = AppUtils.createProgressiveSource(defaultDataSourceFactory4, new DefaultExtractorsFactory(), parse4);
                    }
                    MediaSource[] mediaSourceArr4 = {mediaSource4};
                    MergingMediaSource mergingMediaSource4 = new MergingMediaSource(mediaSourceArr4);
                    multiScreenActivity.player4.prepare(mergingMediaSource4);
                    multiScreenActivity.playerView4.setPlayer(multiScreenActivity.player4);
                    multiScreenActivity.player4.seekTo(multiScreenActivity.position4);
                    multiScreenActivity.player4.setPlayWhenReady(true);
                    multiScreenActivity.player4.addListener(new MultiScreenPlayerListener());
                    multiScreenActivity.addChannelLayout4.setVisibility(8);
                    multiScreenActivity.playerView4.setVisibility(0);
                }
                return;
            }
            // This activity has only slots "one" and "two", and no add-channel layout is hidden
            // here.
            case 14: {
                MultiScreenFiveActivity multiScreenFiveActivity = (MultiScreenFiveActivity) this.target;
                if ("one".equals(multiScreenFiveActivity.screenKey)) {
                    multiScreenFiveActivity.player1 = new SimpleExoPlayer.Builder(multiScreenFiveActivity).build();
                    if (multiScreenFiveActivity.streamFormat.equals("native")) {
                        multiScreenFiveActivity.streamUrl = multiScreenFiveActivity.serverUrl + "/" + multiScreenFiveActivity.username + "/" + multiScreenFiveActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenFiveActivity);
                        multiScreenFiveActivity.streamType = "embed";
                    } else if (multiScreenFiveActivity.streamFormat.equals(".m3u8")) {
                        StringBuilder embedUrl5 = new StringBuilder();
                        embedUrl5.append(multiScreenFiveActivity.serverUrl);
                        embedUrl5.append("/live/").append(multiScreenFiveActivity.username).append("/");
                        embedUrl5.append(multiScreenFiveActivity.password).append("/").append(i).append(".m3u8");
                        multiScreenFiveActivity.streamUrl = embedUrl5.append(AppState.getMacAddressParamForPlay(multiScreenFiveActivity)).toString();
                        multiScreenFiveActivity.streamType = "m3u8";
                    } else {
                        multiScreenFiveActivity.streamUrl = multiScreenFiveActivity.serverUrl + "/" + multiScreenFiveActivity.username + "/" + multiScreenFiveActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenFiveActivity);
                        multiScreenFiveActivity.streamType = "embed";
                    }
                    String str5 = multiScreenFiveActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter5 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory5 = new DefaultDataSourceFactory(multiScreenFiveActivity, Util.getUserAgent(multiScreenFiveActivity, "ExoPlayer2"), defaultBandwidthMeter5);
                    Uri parse5 = Uri.parse(str5);
                    BaseMediaSource mediaSource5;
                    if (multiScreenFiveActivity.streamType.equals("mp4")) {
                        mediaSource5 = AppUtils.createProgressiveSource(defaultDataSourceFactory5, new DefaultExtractorsFactory(), parse5);
                    } else if (multiScreenFiveActivity.streamType.equals("dash")) {
                        mediaSource5 = AppUtils.createDashSource(defaultDataSourceFactory5, parse5);
                    } else if (multiScreenFiveActivity.streamType.equals("m3u8")) {
                        mediaSource5 = AppUtils.createHlsSource(defaultDataSourceFactory5, parse5);
                    } else {
                        mediaSource5 = AppUtils.createProgressiveSource(defaultDataSourceFactory5, new DefaultExtractorsFactory(), parse5);
                    }
                    MediaSource[] mediaSourceArr5 = {mediaSource5};
                    MergingMediaSource mergingMediaSource5 = new MergingMediaSource(mediaSourceArr5);
                    multiScreenFiveActivity.player1.prepare(mergingMediaSource5);
                    multiScreenFiveActivity.playerView1.setPlayer(multiScreenFiveActivity.player1);
                    multiScreenFiveActivity.player1.seekTo(multiScreenFiveActivity.position1);
                    multiScreenFiveActivity.player1.setPlayWhenReady(true);
                    multiScreenFiveActivity.player1.addListener(new MultiScreenPlayerListener());
                    multiScreenFiveActivity.playerView1.setVisibility(0);
                } else if ("two".equals(multiScreenFiveActivity.screenKey)) {
                    multiScreenFiveActivity.player2 = new SimpleExoPlayer.Builder(multiScreenFiveActivity).build();
                    if (multiScreenFiveActivity.streamFormat.equals("native")) {
                        multiScreenFiveActivity.streamUrl = multiScreenFiveActivity.serverUrl + "/" + multiScreenFiveActivity.username + "/" + multiScreenFiveActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenFiveActivity);
                        multiScreenFiveActivity.streamType = "embed";
                    } else if (multiScreenFiveActivity.streamFormat.equals(".m3u8")) {
                        StringBuilder embedUrl6 = new StringBuilder();
                        embedUrl6.append(multiScreenFiveActivity.serverUrl);
                        embedUrl6.append("/live/").append(multiScreenFiveActivity.username).append("/");
                        embedUrl6.append(multiScreenFiveActivity.password).append("/").append(i).append(".m3u8");
                        multiScreenFiveActivity.streamUrl = embedUrl6.append(AppState.getMacAddressParamForPlay(multiScreenFiveActivity)).toString();
                        multiScreenFiveActivity.streamType = "m3u8";
                    } else {
                        multiScreenFiveActivity.streamUrl = multiScreenFiveActivity.serverUrl + "/" + multiScreenFiveActivity.username + "/" + multiScreenFiveActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenFiveActivity);
                        multiScreenFiveActivity.streamType = "embed";
                    }
                    String str6 = multiScreenFiveActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter6 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory6 = new DefaultDataSourceFactory(multiScreenFiveActivity, Util.getUserAgent(multiScreenFiveActivity, "ExoPlayer2"), defaultBandwidthMeter6);
                    Uri parse6 = Uri.parse(str6);
                    BaseMediaSource mediaSource6;
                    if (multiScreenFiveActivity.streamType.equals("mp4")) {
                        mediaSource6 = AppUtils.createProgressiveSource(defaultDataSourceFactory6, new DefaultExtractorsFactory(), parse6);
                    } else if (multiScreenFiveActivity.streamType.equals("dash")) {
                        mediaSource6 = AppUtils.createDashSource(defaultDataSourceFactory6, parse6);
                    } else if (multiScreenFiveActivity.streamType.equals("m3u8")) {
                        mediaSource6 = AppUtils.createHlsSource(defaultDataSourceFactory6, parse6);
                    } else {
                        mediaSource6 = AppUtils.createProgressiveSource(defaultDataSourceFactory6, new DefaultExtractorsFactory(), parse6);
                    }
                    MediaSource[] mediaSourceArr6 = {mediaSource6};
                    MergingMediaSource mergingMediaSource6 = new MergingMediaSource(mediaSourceArr6);
                    multiScreenFiveActivity.player2.prepare(mergingMediaSource6);
                    multiScreenFiveActivity.playerView3.setPlayer(multiScreenFiveActivity.player2);
                    multiScreenFiveActivity.player2.seekTo(multiScreenFiveActivity.position2);
                    multiScreenFiveActivity.player2.setPlayWhenReady(true);
                    multiScreenFiveActivity.player2.addListener(new MultiScreenPlayerListener());
                    multiScreenFiveActivity.playerView3.setVisibility(0);
                }
                return;
            }
            // Slot "two" of this activity drives player3 in videoView3. Slot "one" drives player1
            // in videoView1.
            case 15: {
                MultiScreenFourActivity multiScreenFourActivity = (MultiScreenFourActivity) this.target;
                if ("one".equals(multiScreenFourActivity.screenKey)) {
                    multiScreenFourActivity.player1 = new SimpleExoPlayer.Builder(multiScreenFourActivity).build();
                    if (multiScreenFourActivity.streamFormat.equals("native")) {
                        multiScreenFourActivity.streamUrl = multiScreenFourActivity.server + "/" + multiScreenFourActivity.username + "/" + multiScreenFourActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenFourActivity);
                        multiScreenFourActivity.streamType = "embed";
                    } else if (multiScreenFourActivity.streamFormat.equals(".m3u8")) {
                        StringBuilder embedUrl7 = new StringBuilder();
                        embedUrl7.append(multiScreenFourActivity.server);
                        embedUrl7.append("/live/").append(multiScreenFourActivity.username).append("/");
                        embedUrl7.append(multiScreenFourActivity.password).append("/").append(i).append(".m3u8");
                        multiScreenFourActivity.streamUrl = embedUrl7.append(AppState.getMacAddressParamForPlay(multiScreenFourActivity)).toString();
                        multiScreenFourActivity.streamType = "m3u8";
                    } else {
                        multiScreenFourActivity.streamUrl = multiScreenFourActivity.server + "/" + multiScreenFourActivity.username + "/" + multiScreenFourActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenFourActivity);
                        multiScreenFourActivity.streamType = "embed";
                    }
                    String str7 = multiScreenFourActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter7 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory7 = new DefaultDataSourceFactory(multiScreenFourActivity, Util.getUserAgent(multiScreenFourActivity, "ExoPlayer2"), defaultBandwidthMeter7);
                    Uri parse7 = Uri.parse(str7);
                    BaseMediaSource mediaSource7;
                    if (multiScreenFourActivity.streamType.equals("mp4")) {
                        mediaSource7 = AppUtils.createProgressiveSource(defaultDataSourceFactory7, new DefaultExtractorsFactory(), parse7);
                    } else if (multiScreenFourActivity.streamType.equals("dash")) {
                        mediaSource7 = AppUtils.createDashSource(defaultDataSourceFactory7, parse7);
                    } else if (multiScreenFourActivity.streamType.equals("m3u8")) {
                        mediaSource7 = AppUtils.createHlsSource(defaultDataSourceFactory7, parse7);
                    } else {
                        mediaSource7 = AppUtils.createProgressiveSource(defaultDataSourceFactory7, new DefaultExtractorsFactory(), parse7);
                    }
                    MediaSource[] mediaSourceArr7 = {mediaSource7};
                    MergingMediaSource mergingMediaSource7 = new MergingMediaSource(mediaSourceArr7);
                    multiScreenFourActivity.player1.prepare(mergingMediaSource7);
                    multiScreenFourActivity.videoView1.setPlayer(multiScreenFourActivity.player1);
                    multiScreenFourActivity.player1.seekTo(multiScreenFourActivity.player1Position);
                    multiScreenFourActivity.player1.setPlayWhenReady(true);
                    multiScreenFourActivity.player1.addListener(new MultiScreenPlayerListener());
                    multiScreenFourActivity.addChannel1Layout.setVisibility(8);
                    multiScreenFourActivity.videoView1.setVisibility(0);
                } else if ("two".equals(multiScreenFourActivity.screenKey)) {
                    multiScreenFourActivity.player3 = new SimpleExoPlayer.Builder(multiScreenFourActivity).build();
                    if (multiScreenFourActivity.streamFormat.equals("native")) {
                        multiScreenFourActivity.streamUrl = multiScreenFourActivity.server + "/" + multiScreenFourActivity.username + "/" + multiScreenFourActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenFourActivity);
                        multiScreenFourActivity.streamType = "embed";
                    } else if (multiScreenFourActivity.streamFormat.equals(".m3u8")) {
                        StringBuilder embedUrl8 = new StringBuilder();
                        embedUrl8.append(multiScreenFourActivity.server);
                        embedUrl8.append("/live/").append(multiScreenFourActivity.username).append("/");
                        embedUrl8.append(multiScreenFourActivity.password).append("/").append(i).append(".m3u8");
                        multiScreenFourActivity.streamUrl = embedUrl8.append(AppState.getMacAddressParamForPlay(multiScreenFourActivity)).toString();
                        multiScreenFourActivity.streamType = "m3u8";
                    } else {
                        multiScreenFourActivity.streamUrl = multiScreenFourActivity.server + "/" + multiScreenFourActivity.username + "/" + multiScreenFourActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenFourActivity);
                        multiScreenFourActivity.streamType = "embed";
                    }
                    String str8 = multiScreenFourActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter8 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory8 = new DefaultDataSourceFactory(multiScreenFourActivity, Util.getUserAgent(multiScreenFourActivity, "ExoPlayer2"), defaultBandwidthMeter8);
                    Uri parse8 = Uri.parse(str8);
                    BaseMediaSource mediaSource8;
                    if (multiScreenFourActivity.streamType.equals("mp4")) {
                        mediaSource8 = AppUtils.createProgressiveSource(defaultDataSourceFactory8, new DefaultExtractorsFactory(), parse8);
                    } else if (multiScreenFourActivity.streamType.equals("dash")) {
                        mediaSource8 = AppUtils.createDashSource(defaultDataSourceFactory8, parse8);
                    } else if (multiScreenFourActivity.streamType.equals("m3u8")) {
                        mediaSource8 = AppUtils.createHlsSource(defaultDataSourceFactory8, parse8);
                    } else {
                        mediaSource8 = AppUtils.createProgressiveSource(defaultDataSourceFactory8, new DefaultExtractorsFactory(), parse8);
                    }
                    MediaSource[] mediaSourceArr8 = {mediaSource8};
                    MergingMediaSource mergingMediaSource8 = new MergingMediaSource(mediaSourceArr8);
                    multiScreenFourActivity.player3.prepare(mergingMediaSource8);
                    multiScreenFourActivity.videoView3.setPlayer(multiScreenFourActivity.player3);
                    multiScreenFourActivity.player3.seekTo(multiScreenFourActivity.player3Position);
                    multiScreenFourActivity.player3.setPlayWhenReady(true);
                    multiScreenFourActivity.player3.addListener(new MultiScreenPlayerListener());
                    multiScreenFourActivity.addChannel3Layout.setVisibility(8);
                    multiScreenFourActivity.videoView3.setVisibility(0);
                }
                return;
            }
            case 16:
                preparePlayerOne(i);
                return;
            case 17:
                preparePlayerThree(i);
                return;
            // Slot "two" drives player3 in playerView3, and slot "three" drives player2 in
            // playerView2.
            default: {
                MultiScreenTwoActivity multiScreenTwoActivity = (MultiScreenTwoActivity) this.target;
                if ("one".equals(multiScreenTwoActivity.sourceScreen)) {
                    multiScreenTwoActivity.player1 = new SimpleExoPlayer.Builder(multiScreenTwoActivity).build();
                    if (multiScreenTwoActivity.streamFormat.equals("native")) {
                        multiScreenTwoActivity.streamUrl = multiScreenTwoActivity.accountId + "/" + multiScreenTwoActivity.username + "/" + multiScreenTwoActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenTwoActivity);
                        multiScreenTwoActivity.streamType = "embed";
                    } else if (multiScreenTwoActivity.streamFormat.equals(".m3u8")) {
                        StringBuilder embedUrl9 = new StringBuilder();
                        embedUrl9.append(multiScreenTwoActivity.accountId);
                        embedUrl9.append("/live/").append(multiScreenTwoActivity.username).append("/");
                        embedUrl9.append(multiScreenTwoActivity.password).append("/").append(i).append(".m3u8");
                        multiScreenTwoActivity.streamUrl = embedUrl9.append(AppState.getMacAddressParamForPlay(multiScreenTwoActivity)).toString();
                        multiScreenTwoActivity.streamType = "m3u8";
                    } else {
                        multiScreenTwoActivity.streamUrl = multiScreenTwoActivity.accountId + "/" + multiScreenTwoActivity.username + "/" + multiScreenTwoActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenTwoActivity);
                        multiScreenTwoActivity.streamType = "embed";
                    }
                    String str9 = multiScreenTwoActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter9 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory9 = new DefaultDataSourceFactory(multiScreenTwoActivity, Util.getUserAgent(multiScreenTwoActivity, "ExoPlayer2"), defaultBandwidthMeter9);
                    Uri parse9 = Uri.parse(str9);
                    BaseMediaSource mediaSource9;
                    if (multiScreenTwoActivity.streamType.equals("mp4")) {
                        mediaSource9 = AppUtils.createProgressiveSource(defaultDataSourceFactory9, new DefaultExtractorsFactory(), parse9);
                    } else if (multiScreenTwoActivity.streamType.equals("dash")) {
                        mediaSource9 = AppUtils.createDashSource(defaultDataSourceFactory9, parse9);
                    } else if (multiScreenTwoActivity.streamType.equals("m3u8")) {
                        mediaSource9 = AppUtils.createHlsSource(defaultDataSourceFactory9, parse9);
                    } else {
                        mediaSource9 = AppUtils.createProgressiveSource(defaultDataSourceFactory9, new DefaultExtractorsFactory(), parse9);
                    }
                    MediaSource[] mediaSourceArr9 = {mediaSource9};
                    MergingMediaSource mergingMediaSource9 = new MergingMediaSource(mediaSourceArr9);
                    multiScreenTwoActivity.player1.prepare(mergingMediaSource9);
                    multiScreenTwoActivity.playerView1.setPlayer(multiScreenTwoActivity.player1);
                    multiScreenTwoActivity.player1.seekTo(multiScreenTwoActivity.position1);
                    multiScreenTwoActivity.player1.setPlayWhenReady(true);
                    multiScreenTwoActivity.player1.addListener(new MultiScreenPlayerListener());
                    multiScreenTwoActivity.addChannelLayout1.setVisibility(8);
                    multiScreenTwoActivity.playerView1.setVisibility(0);
                } else if ("two".equals(multiScreenTwoActivity.sourceScreen)) {
                    multiScreenTwoActivity.player3 = new SimpleExoPlayer.Builder(multiScreenTwoActivity).build();
                    if (multiScreenTwoActivity.streamFormat.equals("native")) {
                        multiScreenTwoActivity.streamUrl = multiScreenTwoActivity.accountId + "/" + multiScreenTwoActivity.username + "/" + multiScreenTwoActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenTwoActivity);
                        multiScreenTwoActivity.streamType = "embed";
                    } else if (multiScreenTwoActivity.streamFormat.equals(".m3u8")) {
                        StringBuilder embedUrl10 = new StringBuilder();
                        embedUrl10.append(multiScreenTwoActivity.accountId);
                        embedUrl10.append("/live/").append(multiScreenTwoActivity.username).append("/");
                        embedUrl10.append(multiScreenTwoActivity.password).append("/").append(i).append(".m3u8");
                        multiScreenTwoActivity.streamUrl = embedUrl10.append(AppState.getMacAddressParamForPlay(multiScreenTwoActivity)).toString();
                        multiScreenTwoActivity.streamType = "m3u8";
                    } else {
                        multiScreenTwoActivity.streamUrl = multiScreenTwoActivity.accountId + "/" + multiScreenTwoActivity.username + "/" + multiScreenTwoActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenTwoActivity);
                        multiScreenTwoActivity.streamType = "embed";
                    }
                    String str10 = multiScreenTwoActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter10 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory10 = new DefaultDataSourceFactory(multiScreenTwoActivity, Util.getUserAgent(multiScreenTwoActivity, "ExoPlayer2"), defaultBandwidthMeter10);
                    Uri parse10 = Uri.parse(str10);
                    BaseMediaSource mediaSource10;
                    if (multiScreenTwoActivity.streamType.equals("mp4")) {
                        mediaSource10 = AppUtils.createProgressiveSource(defaultDataSourceFactory10, new DefaultExtractorsFactory(), parse10);
                    } else if (multiScreenTwoActivity.streamType.equals("dash")) {
                        mediaSource10 = AppUtils.createDashSource(defaultDataSourceFactory10, parse10);
                    } else if (multiScreenTwoActivity.streamType.equals("m3u8")) {
                        mediaSource10 = AppUtils.createHlsSource(defaultDataSourceFactory10, parse10);
                    } else {
                        mediaSource10 = AppUtils.createProgressiveSource(defaultDataSourceFactory10, new DefaultExtractorsFactory(), parse10);
                    }
                    MediaSource[] mediaSourceArr10 = {mediaSource10};
                    MergingMediaSource mergingMediaSource10 = new MergingMediaSource(mediaSourceArr10);
                    multiScreenTwoActivity.player3.prepare(mergingMediaSource10);
                    multiScreenTwoActivity.playerView3.setPlayer(multiScreenTwoActivity.player3);
                    multiScreenTwoActivity.player3.seekTo(multiScreenTwoActivity.position3);
                    multiScreenTwoActivity.player3.setPlayWhenReady(true);
                    multiScreenTwoActivity.player3.addListener(new MultiScreenPlayerListener());
                    multiScreenTwoActivity.addChannelLayout3.setVisibility(8);
                    multiScreenTwoActivity.playerView3.setVisibility(0);
                } else if ("three".equals(multiScreenTwoActivity.sourceScreen)) {
                    multiScreenTwoActivity.player2 = new SimpleExoPlayer.Builder(multiScreenTwoActivity).build();
                    if (multiScreenTwoActivity.streamFormat.equals("native")) {
                        multiScreenTwoActivity.streamUrl = multiScreenTwoActivity.accountId + "/" + multiScreenTwoActivity.username + "/" + multiScreenTwoActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenTwoActivity);
                        multiScreenTwoActivity.streamType = "embed";
                    } else if (multiScreenTwoActivity.streamFormat.equals(".m3u8")) {
                        StringBuilder embedUrl11 = new StringBuilder();
                        embedUrl11.append(multiScreenTwoActivity.accountId);
                        embedUrl11.append("/live/").append(multiScreenTwoActivity.username).append("/");
                        embedUrl11.append(multiScreenTwoActivity.password).append("/").append(i).append(".m3u8");
                        multiScreenTwoActivity.streamUrl = embedUrl11.append(AppState.getMacAddressParamForPlay(multiScreenTwoActivity)).toString();
                        multiScreenTwoActivity.streamType = "m3u8";
                    } else {
                        multiScreenTwoActivity.streamUrl = multiScreenTwoActivity.accountId + "/" + multiScreenTwoActivity.username + "/" + multiScreenTwoActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenTwoActivity);
                        multiScreenTwoActivity.streamType = "embed";
                    }
                    String str11 = multiScreenTwoActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter11 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory11 = new DefaultDataSourceFactory(multiScreenTwoActivity, Util.getUserAgent(multiScreenTwoActivity, "ExoPlayer2"), defaultBandwidthMeter11);
                    Uri parse11 = Uri.parse(str11);
                    BaseMediaSource mediaSource11;
                    if (multiScreenTwoActivity.streamType.equals("mp4")) {
                        mediaSource11 = AppUtils.createProgressiveSource(defaultDataSourceFactory11, new DefaultExtractorsFactory(), parse11);
                    } else if (multiScreenTwoActivity.streamType.equals("dash")) {
                        mediaSource11 = AppUtils.createDashSource(defaultDataSourceFactory11, parse11);
                    } else if (multiScreenTwoActivity.streamType.equals("m3u8")) {
                        mediaSource11 = AppUtils.createHlsSource(defaultDataSourceFactory11, parse11);
                    } else {
                        mediaSource11 = AppUtils.createProgressiveSource(defaultDataSourceFactory11, new DefaultExtractorsFactory(), parse11);
                    }
                    MediaSource[] mediaSourceArr11 = {mediaSource11};
                    MergingMediaSource mergingMediaSource11 = new MergingMediaSource(mediaSourceArr11);
                    multiScreenTwoActivity.player2.prepare(mergingMediaSource11);
                    multiScreenTwoActivity.playerView2.setPlayer(multiScreenTwoActivity.player2);
                    multiScreenTwoActivity.player2.seekTo(multiScreenTwoActivity.position2);
                    multiScreenTwoActivity.player2.setPlayWhenReady(true);
                    multiScreenTwoActivity.player2.addListener(new MultiScreenPlayerListener());
                    multiScreenTwoActivity.addChannelLayout2.setVisibility(8);
                    multiScreenTwoActivity.playerView2.setVisibility(0);
                }
                return;
            }
        }
    }

    /**
     * Creates the random selection from the factory held in target.
     */
    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // Clears all drop records and stamps the upload time as one transaction. If either
            // statement throws, endTransaction without setTransactionSuccessful rolls both back.
            case 24: {
                EventStore eventStore = (EventStore) ((EventStoreOwner) this.target).store;
                SQLiteDatabase openDatabase = eventStore.openDatabase();
                openDatabase.beginTransaction();
                try {
                    openDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The time is concatenated into the SQL rather than bound. It is a long from
                    // the clock, so the statement text is always a plain number.
                    openDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.now()).execute();
                    openDatabase.setTransactionSuccessful();
                } finally {
                    openDatabase.endTransaction();
                }
                return null;
            }
            // Reads every drop record into a summary inside a transaction. The map collects rows
            // per source while the mapper runs.
            case 25: {
                EventStore eventStore2 = (EventStore) this.target;
                int i = EventCountSummary.initialCount;
                EventQuery eventQuery = new EventQuery(4, false);
                eventQuery.source = null;
                ArrayList arrayList = new ArrayList();
                eventQuery.items = arrayList;
                eventQuery.limit = null;
                // The query starts with no source, no limit, an empty item list and an empty
                // filter before the rows are mapped.
                eventQuery.filter = "";
                HashMap hashMap = new HashMap();
                SQLiteDatabase openDatabase2 = eventStore2.openDatabase();
                openDatabase2.beginTransaction();
                EventCountSummary eventCountSummary;
                try {
                    eventCountSummary = (EventCountSummary) EventStore.queryRows(openDatabase2.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new EventRowMapper(eventStore2, hashMap, 12, eventQuery));
                    openDatabase2.setTransactionSuccessful();
                } finally {
                    openDatabase2.endTransaction();
                }
                return eventCountSummary;
            }
            default: {
                EventStore eventStore3 = (EventStore) this.target;
                // Worked example: now = 1,000,000 ms and maxAgeMs = 600,000 ms give a cutoff of
                // 400,000. Only events with timestamp_ms strictly below 400,000 are counted and
                // deleted.
                long cutoff = eventStore3.clock.now() - eventStore3.settings.maxAgeMs;
                SQLiteDatabase openDatabase3 = eventStore3.openDatabase();
                openDatabase3.beginTransaction();
                int delete;
                try {
                    String[] strArr = {String.valueOf(cutoff)};
                    // The per-transport counts are recorded before the delete and inside the same
                    // transaction. This keeps the counted rows and the deleted rows the same set.
                    EventStore.queryRows(openDatabase3.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr), new CallbackDispatcher(21, eventStore3));
                    delete = openDatabase3.delete("events", "timestamp_ms < ?", strArr);
                    openDatabase3.setTransactionSuccessful();
                } finally {
                    openDatabase3.endTransaction();
                }
                // Returns the number of rows deleted. The count is 0 when nothing is older than
                // the cutoff.
                return delete;
            }
        }
    }

    /**
     * Handles the file picked for a new VPN profile. Anything other than RESULT_OK (-1), or a null
     * intent, leaves the dialog open and changes nothing.
     */
    @Override
    public final void onActivityResult(ActivityResult activityResultEvent) {
        String str;
        int i = VpnActivity.DEFAULT_CODE;
        VpnActivity vpnActivity = (VpnActivity) this.target;
        if (activityResultEvent.getResultCode() == -1) {
            Intent intent = activityResultEvent.getData();
            if (intent != null) {
                Uri data = intent.getData();
                // Flag 1 requests persistable read access, so the URI can still be opened after a
                // restart.
                vpnActivity.getContentResolver().takePersistableUriPermission(data, 1);
                Cursor query = vpnActivity.getContentResolver().query(data, null, null, null, null);
                if (query != null) {
                    try {
                        if (query.moveToFirst()) {
                            // The display name of the first row becomes the server name. An empty
                            // cursor or a null cursor falls back to "vpn.ovpn". The cursor is
                            // always closed.
                            str = query.getString(query.getColumnIndexOrThrow("_display_name"));
                        } else {
                            str = "vpn.ovpn";
                        }
                    } finally {
                        query.close();
                    }
                } else {
                    str = "vpn.ovpn";
                }
                // Servers are matched by name against getCountryName. A new row is inserted and
                // the list refreshed only when no existing server has the same name, so picking
                // the same file name twice adds it once.
                Iterator it = vpnActivity.servers.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (str.equals(((ServerFile) it.next()).getCountryName())) {
                            break;
                        }
                    } else {
                        ServerFile serverFile = new ServerFile(0, str, "", "", data.toString(), false, "", "");
                        vpnActivity.vpnDao.insertServerFile(serverFile);
                        vpnActivity.refreshServers();
                        break;
                    }
                }
                // The dialog is dismissed whether the file was added or already present.
                vpnActivity.addServerDialog.dismiss();
            }
        }
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
    }

    /**
     * The ratio arguments are ignored. Kind 3 refreshes the standard styled view, and every other
     * kind refreshes the Sky variant.
     */
    @Override // com.google.android.exoplayer2.ui.AspectRatioFrameLayout.AspectRatioListener
    public final void onAspectRatioUpdated(float f, float f2, boolean z) {
        switch (this.kind) {
            case 3:
                CustomStyledPlayerView.handleAspectRatioUpdate((CustomStyledPlayerView) this.target);
                return;
            default:
                CustomStyledPlayerViewSky.handleAspectRatioUpdate((CustomStyledPlayerViewSky) this.target);
                return;
        }
    }

    @Override // com.google.android.exoplayer2.video.VideoFrameReleaseHelper.DisplayHelper.Listener
    public final void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
    }

    /**
     * Clears the source list before showing the error, so stale entries are not left on screen. 0
     * is Toast.LENGTH_SHORT.
     */
    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        EpgSourcesActivity epgSourcesActivity = (EpgSourcesActivity) this.target;
        EpgSourcesAdapter epgSourceAdapter = epgSourcesActivity.adapter;
        if (epgSourceAdapter != null) {
            epgSourceAdapter.clearLoadingState();
        }
        Toast.makeText(epgSourcesActivity, epgSourcesActivity.getString(R.string.player_epg_reload_error, volleyError.getMessage()), 0).show();
    }

    @Override // com.google.android.exoplayer2.upstream.cache.CacheWriter.ProgressListener
    public final void onProgress(long j, long j2, long j3) {
        ProgressiveDownloader.a((ProgressiveDownloader) this.target, j, j2, j3);
    }

    @Override // com.google.android.exoplayer2.scheduler.RequirementsWatcher.Listener
    public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        DownloadManager.b((DownloadManager) this.target, requirementsWatcher, i);
    }

    /**
     * Kind 11 returns video buffers to the AV1 decoder. Every other kind returns subtitle buffers
     * to the subtitle decoder.
     */
    @Override // com.google.android.exoplayer2.decoder.OutputBuffer.Owner
    public final void releaseOutputBuffer(OutputBuffer outputBuffer) {
        switch (this.kind) {
            case 11:
                ((Gav1Decoder) this.target).releaseOutputBuffer((VideoDecoderOutputBuffer) outputBuffer);
                return;
            default:
                SubtitleOutputBuffer subtitleOutputBuffer = (SubtitleOutputBuffer) outputBuffer;
                ((SimpleSubtitleDecoder) this.target).releaseOutputBuffer(subtitleOutputBuffer);
                return;
        }
    }

    @Override
    public final ConfigTask then(Object obj) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
    }

    /**
     * Converts a time in microseconds to a FLAC sample number, so the binary search compares
     * positions in sample units.
     */
    @Override // com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter
    public final long timeUsToTargetTime(long j) {
        return ((FlacStreamMetadata) this.target).getSampleNumber(j);
    }

    /**
     * Kind 8 continues a remote-config task and kind 22 a session-report task. Any other kind
     * counts down the latch held in target.
     */
    @Override
    public final Object then(ConfigTask task) {
        switch (this.kind) {
            case 8:
                return FirebaseRemoteConfig.d((RemoteConfigSource) this.target, task);
            case 22:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) this.target, task);
            default:
                return Utils.b((CountDownLatch) this.target, task);
        }
    }
}
