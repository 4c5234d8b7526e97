/*
 * Routes several kinds of callback to one target object fixed at construction: ExoPlayer
 * aspect-ratio updates, Volley error responses, an Activity Result from a document picker, and the
 * public preparePlayer(int) entry. The integer kind selects the handler wherever one callback can
 * serve more than one target type, while onActivityResult and onErrorResponse ignore it.
 * preparePlayer builds a stream URL for a numbered stream from the target activity's base address,
 * username and password. It writes that URL and a stream type back into the activity's shared
 * streamUrl and streamType fields, then creates a fresh SimpleExoPlayer for the pane named by the
 * activity's screen key and starts it at that pane's saved position. Because both fields are
 * final, an instance keeps one role and one target for its whole life.
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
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

import java.util.Iterator;

/**
 * Each instance serves exactly one callback role, chosen by kind, and target must hold the object
 * that role casts to. A kind paired with the wrong target type fails with a ClassCastException on
 * the first callback, not at construction. The library-internal roles that R8 merged into it are
 * kept, out of the build, in CallbackDispatcherLibraryPart.
 */
public final class CallbackDispatcher implements AspectRatioFrameLayout.AspectRatioListener, Response.ErrorListener, ActivityResultCallback<ActivityResult> {
    /**
     * Selects the handler: onAspectRatioUpdated tests for 3 and sends every other value to the Sky
     * view. preparePlayer maps 13, 14, 15, 16 and 17 to specific multi-screen activities and every
     * other value to MultiScreenTwoActivity. The value is never read by onActivityResult or
     * onErrorResponse.
     */
    public final int kind;
    /**
     * Cast on every callback to the type that the kind implies. The handlers read and assign the
     * activity's fields directly (players, views, URL state), so the target must stay the live
     * activity instance for as long as this dispatcher is registered.
     */
    public final Object target;

    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Handles kind 16 for MultiScreenOneActivity, choosing the pane from screenKey. "one" uses
     * player1, videoView1, addChannel1Layout and player1Position. "two" uses player2 with
     * videoView3 and addChannel3Layout. "three" uses player3 with videoView2 and
     * addChannel2Layout. "four" uses player4 with videoView4 and addChannel4Layout. Because the
     * key is compared with "one".equals(...), a null or unknown key falls through to the final
     * return and changes nothing. streamFormat must be non-null, since equals is called on it
     * directly.
     */
    private void preparePlayerOne(int i) {
        // Throws ClassCastException here, before any state changes, if this dispatcher was built
        // with kind 16 but a target of another type.
        MultiScreenOneActivity multiScreenOneActivity = (MultiScreenOneActivity) this.target;
        // Pane one: the new player is bound to videoView1 and resumes from player1Position.
        if ("one".equals(multiScreenOneActivity.screenKey)) {
            // The player is created with the activity as its Context and is stored in the field
            // before it is prepared, so the activity's own code sees the new instance immediately.
            // Any player previously held in player1 is simply overwritten by this assignment.
            multiScreenOneActivity.player1 = new SimpleExoPlayer.Builder(multiScreenOneActivity).build();
            // The "native" format builds base/user/password/id followed by the play suffix. For
            // example, base "B", user "U", password "P" and i = 42 give "B/U/P/42" plus whatever
            // AppState.getMacAddressParamForPlay returns. The stream type is then recorded as
            // "embed".
            if (multiScreenOneActivity.streamFormat.equals("native")) {
                multiScreenOneActivity.streamUrl = multiScreenOneActivity.server + "/" + multiScreenOneActivity.username + "/" + multiScreenOneActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenOneActivity);
                multiScreenOneActivity.streamType = "embed";
            } else if (multiScreenOneActivity.streamFormat.equals(".m3u8")) {
                // A StringBuilder assembles the same parts that the other branches build with
                // string concatenation. The suffix is appended last, so it always follows the
                // ".m3u8" extension.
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
            // Reads back the URL just written to the activity field. The field is shared by all
            // panes, so it always holds the URL of the most recently prepared pane.
            String streamUrl = multiScreenOneActivity.streamUrl;
            // A fresh bandwidth meter is created on each call and passed to the data source
            // factory as its transfer listener. It is not shared with other panes.
            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
            // Util.getUserAgent combines the given "ExoPlayer2" name with the app's version and
            // device details to form the HTTP User-Agent header for every request this factory
            // makes.
            DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(multiScreenOneActivity, Util.getUserAgent(multiScreenOneActivity, "ExoPlayer2"), defaultBandwidthMeter);
            // Uri.parse does not validate its input, so a malformed URL is only reported later,
            // through the player's error callback.
            Uri parse = Uri.parse(streamUrl);
            // The stream type chooses the source builder. "mp4" selects a progressive source,
            // "dash" a DASH source and "m3u8" an HLS source. Every other value, including "embed",
            // takes the final progressive branch.
            if (multiScreenOneActivity.streamType.equals("mp4")) {
                // The progressive source gets a new DefaultExtractorsFactory, which probes the
                // container format from the downloaded bytes.
                MediaSource[] mediaSourceArr = {AppUtils.createProgressiveSource(defaultDataSourceFactory, new DefaultExtractorsFactory(), parse)};
                // The single source is wrapped in a MergingMediaSource. With one child, the merged
                // timeline is identical to that child's timeline.
                MergingMediaSource mergingMediaSource = new MergingMediaSource(mediaSourceArr);
                // prepare must come before seekTo and setPlayWhenReady, because the position and
                // play state apply to the media that has just been set.
                multiScreenOneActivity.player1.prepare(mergingMediaSource);
                // Attaching the player to its view makes decoded video appear in that view. The
                // view is made visible further below.
                multiScreenOneActivity.videoView1.setPlayer(multiScreenOneActivity.player1);
                // Restores the pane's saved position in milliseconds; a value of 0 starts from the
                // beginning.
                multiScreenOneActivity.player1.seekTo(multiScreenOneActivity.player1Position);
                // Playback starts automatically once enough data has been buffered.
                multiScreenOneActivity.player1.setPlayWhenReady(true);
                // A new listener instance is attached to each new player, so no listener is shared
                // between panes.
                multiScreenOneActivity.player1.addListener(new MultiScreenPlayerListener());
                // The add-channel placeholder for pane one is removed from the layout and no
                // longer takes up space.
                multiScreenOneActivity.addChannel1Layout.setVisibility(View.GONE);
                multiScreenOneActivity.videoView1.setVisibility(View.VISIBLE);
                return;
            } else if (multiScreenOneActivity.streamType.equals("dash")) {
                MediaSource[] mediaSourceArr2 = {AppUtils.createDashSource(defaultDataSourceFactory, parse)};
                MergingMediaSource mergingMediaSource2 = new MergingMediaSource(mediaSourceArr2);
                multiScreenOneActivity.player1.prepare(mergingMediaSource2);
                multiScreenOneActivity.videoView1.setPlayer(multiScreenOneActivity.player1);
                multiScreenOneActivity.player1.seekTo(multiScreenOneActivity.player1Position);
                multiScreenOneActivity.player1.setPlayWhenReady(true);
                multiScreenOneActivity.player1.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel1Layout.setVisibility(View.GONE);
                multiScreenOneActivity.videoView1.setVisibility(View.VISIBLE);
                return;
            } else if (multiScreenOneActivity.streamType.equals("m3u8")) {
                MediaSource[] mediaSourceArr3 = {AppUtils.createHlsSource(defaultDataSourceFactory, parse)};
                MergingMediaSource mergingMediaSource3 = new MergingMediaSource(mediaSourceArr3);
                multiScreenOneActivity.player1.prepare(mergingMediaSource3);
                multiScreenOneActivity.videoView1.setPlayer(multiScreenOneActivity.player1);
                multiScreenOneActivity.player1.seekTo(multiScreenOneActivity.player1Position);
                multiScreenOneActivity.player1.setPlayWhenReady(true);
                multiScreenOneActivity.player1.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel1Layout.setVisibility(View.GONE);
                multiScreenOneActivity.videoView1.setVisibility(View.VISIBLE);
                return;
            } else {
                MediaSource[] mediaSourceArr4 = {AppUtils.createProgressiveSource(defaultDataSourceFactory, new DefaultExtractorsFactory(), parse)};
                MergingMediaSource mergingMediaSource4 = new MergingMediaSource(mediaSourceArr4);
                multiScreenOneActivity.player1.prepare(mergingMediaSource4);
                multiScreenOneActivity.videoView1.setPlayer(multiScreenOneActivity.player1);
                multiScreenOneActivity.player1.seekTo(multiScreenOneActivity.player1Position);
                multiScreenOneActivity.player1.setPlayWhenReady(true);
                multiScreenOneActivity.player1.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel1Layout.setVisibility(View.GONE);
                multiScreenOneActivity.videoView1.setVisibility(View.VISIBLE);
                return;
            }
        } else if ("two".equals(multiScreenOneActivity.screenKey)) {
            // A new player replaces the current value of player2. The URL and type fields that
            // follow are shared with the other panes.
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
            // The URL is read back from the activity field after it was written. The field ends up
            // holding pane two's URL.
            String streamUrl = multiScreenOneActivity.streamUrl;
            DefaultBandwidthMeter defaultBandwidthMeter2 = new DefaultBandwidthMeter();
            DefaultDataSourceFactory defaultDataSourceFactory2 = new DefaultDataSourceFactory(multiScreenOneActivity, Util.getUserAgent(multiScreenOneActivity, "ExoPlayer2"), defaultBandwidthMeter2);
            Uri parse2 = Uri.parse(streamUrl);
            // The stream-type switch is identical to pane one's; only the player and view fields
            // differ.
            if (multiScreenOneActivity.streamType.equals("mp4")) {
                MediaSource[] mediaSourceArr5 = {AppUtils.createProgressiveSource(defaultDataSourceFactory2, new DefaultExtractorsFactory(), parse2)};
                MergingMediaSource mergingMediaSource5 = new MergingMediaSource(mediaSourceArr5);
                multiScreenOneActivity.player2.prepare(mergingMediaSource5);
                // videoView3, not videoView2, displays player2.
                multiScreenOneActivity.videoView3.setPlayer(multiScreenOneActivity.player2);
                // Resumes player2 from player2Position.
                multiScreenOneActivity.player2.seekTo(multiScreenOneActivity.player2Position);
                multiScreenOneActivity.player2.setPlayWhenReady(true);
                multiScreenOneActivity.player2.addListener(new MultiScreenPlayerListener());
                // Hides addChannel3Layout, the placeholder that matches videoView3.
                multiScreenOneActivity.addChannel3Layout.setVisibility(View.GONE);
                multiScreenOneActivity.videoView3.setVisibility(View.VISIBLE);
                return;
            } else if (multiScreenOneActivity.streamType.equals("dash")) {
                MediaSource[] mediaSourceArr6 = {AppUtils.createDashSource(defaultDataSourceFactory2, parse2)};
                MergingMediaSource mergingMediaSource6 = new MergingMediaSource(mediaSourceArr6);
                multiScreenOneActivity.player2.prepare(mergingMediaSource6);
                multiScreenOneActivity.videoView3.setPlayer(multiScreenOneActivity.player2);
                multiScreenOneActivity.player2.seekTo(multiScreenOneActivity.player2Position);
                multiScreenOneActivity.player2.setPlayWhenReady(true);
                multiScreenOneActivity.player2.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel3Layout.setVisibility(View.GONE);
                multiScreenOneActivity.videoView3.setVisibility(View.VISIBLE);
                return;
            } else if (multiScreenOneActivity.streamType.equals("m3u8")) {
                MediaSource[] mediaSourceArr7 = {AppUtils.createHlsSource(defaultDataSourceFactory2, parse2)};
                MergingMediaSource mergingMediaSource7 = new MergingMediaSource(mediaSourceArr7);
                multiScreenOneActivity.player2.prepare(mergingMediaSource7);
                multiScreenOneActivity.videoView3.setPlayer(multiScreenOneActivity.player2);
                multiScreenOneActivity.player2.seekTo(multiScreenOneActivity.player2Position);
                multiScreenOneActivity.player2.setPlayWhenReady(true);
                multiScreenOneActivity.player2.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel3Layout.setVisibility(View.GONE);
                multiScreenOneActivity.videoView3.setVisibility(View.VISIBLE);
                return;
            } else {
                MediaSource[] mediaSourceArr8 = {AppUtils.createProgressiveSource(defaultDataSourceFactory2, new DefaultExtractorsFactory(), parse2)};
                MergingMediaSource mergingMediaSource8 = new MergingMediaSource(mediaSourceArr8);
                multiScreenOneActivity.player2.prepare(mergingMediaSource8);
                multiScreenOneActivity.videoView3.setPlayer(multiScreenOneActivity.player2);
                multiScreenOneActivity.player2.seekTo(multiScreenOneActivity.player2Position);
                multiScreenOneActivity.player2.setPlayWhenReady(true);
                multiScreenOneActivity.player2.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel3Layout.setVisibility(View.GONE);
                multiScreenOneActivity.videoView3.setVisibility(View.VISIBLE);
                return;
            }
        } else if ("three".equals(multiScreenOneActivity.screenKey)) {
            // player3 is replaced by a newly built player that uses the activity as its Context.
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
            // Snapshot of the shared URL field taken after this pane's branch wrote it.
            String streamUrl = multiScreenOneActivity.streamUrl;
            DefaultBandwidthMeter defaultBandwidthMeter3 = new DefaultBandwidthMeter();
            DefaultDataSourceFactory defaultDataSourceFactory3 = new DefaultDataSourceFactory(multiScreenOneActivity, Util.getUserAgent(multiScreenOneActivity, "ExoPlayer2"), defaultBandwidthMeter3);
            Uri parse3 = Uri.parse(streamUrl);
            if (multiScreenOneActivity.streamType.equals("mp4")) {
                MediaSource[] mediaSourceArr9 = {AppUtils.createProgressiveSource(defaultDataSourceFactory3, new DefaultExtractorsFactory(), parse3)};
                MergingMediaSource mergingMediaSource9 = new MergingMediaSource(mediaSourceArr9);
                multiScreenOneActivity.player3.prepare(mergingMediaSource9);
                // player3 is bound to videoView2, the counterpart of pane two's crossed pairing.
                multiScreenOneActivity.videoView2.setPlayer(multiScreenOneActivity.player3);
                // Seeks to player3Position before playback begins.
                multiScreenOneActivity.player3.seekTo(multiScreenOneActivity.player3Position);
                multiScreenOneActivity.player3.setPlayWhenReady(true);
                multiScreenOneActivity.player3.addListener(new MultiScreenPlayerListener());
                // Hides addChannel2Layout, the placeholder that matches videoView2.
                multiScreenOneActivity.addChannel2Layout.setVisibility(View.GONE);
                multiScreenOneActivity.videoView2.setVisibility(View.VISIBLE);
                return;
            } else if (multiScreenOneActivity.streamType.equals("dash")) {
                MediaSource[] mediaSourceArr10 = {AppUtils.createDashSource(defaultDataSourceFactory3, parse3)};
                MergingMediaSource mergingMediaSource10 = new MergingMediaSource(mediaSourceArr10);
                multiScreenOneActivity.player3.prepare(mergingMediaSource10);
                multiScreenOneActivity.videoView2.setPlayer(multiScreenOneActivity.player3);
                multiScreenOneActivity.player3.seekTo(multiScreenOneActivity.player3Position);
                multiScreenOneActivity.player3.setPlayWhenReady(true);
                multiScreenOneActivity.player3.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel2Layout.setVisibility(View.GONE);
                multiScreenOneActivity.videoView2.setVisibility(View.VISIBLE);
                return;
            } else if (multiScreenOneActivity.streamType.equals("m3u8")) {
                MediaSource[] mediaSourceArr11 = {AppUtils.createHlsSource(defaultDataSourceFactory3, parse3)};
                MergingMediaSource mergingMediaSource11 = new MergingMediaSource(mediaSourceArr11);
                multiScreenOneActivity.player3.prepare(mergingMediaSource11);
                multiScreenOneActivity.videoView2.setPlayer(multiScreenOneActivity.player3);
                multiScreenOneActivity.player3.seekTo(multiScreenOneActivity.player3Position);
                multiScreenOneActivity.player3.setPlayWhenReady(true);
                multiScreenOneActivity.player3.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel2Layout.setVisibility(View.GONE);
                multiScreenOneActivity.videoView2.setVisibility(View.VISIBLE);
                return;
            } else {
                MediaSource[] mediaSourceArr12 = {AppUtils.createProgressiveSource(defaultDataSourceFactory3, new DefaultExtractorsFactory(), parse3)};
                MergingMediaSource mergingMediaSource12 = new MergingMediaSource(mediaSourceArr12);
                multiScreenOneActivity.player3.prepare(mergingMediaSource12);
                multiScreenOneActivity.videoView2.setPlayer(multiScreenOneActivity.player3);
                multiScreenOneActivity.player3.seekTo(multiScreenOneActivity.player3Position);
                multiScreenOneActivity.player3.setPlayWhenReady(true);
                multiScreenOneActivity.player3.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel2Layout.setVisibility(View.GONE);
                multiScreenOneActivity.videoView2.setVisibility(View.VISIBLE);
                return;
            }
        } else if ("four".equals(multiScreenOneActivity.screenKey)) {
            // player4 is replaced by a fresh player.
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
            // Reads back the URL just composed for pane four.
            String streamUrl = multiScreenOneActivity.streamUrl;
            DefaultBandwidthMeter defaultBandwidthMeter4 = new DefaultBandwidthMeter();
            DefaultDataSourceFactory defaultDataSourceFactory4 = new DefaultDataSourceFactory(multiScreenOneActivity, Util.getUserAgent(multiScreenOneActivity, "ExoPlayer2"), defaultBandwidthMeter4);
            Uri parse4 = Uri.parse(streamUrl);
            if (multiScreenOneActivity.streamType.equals("mp4")) {
                MediaSource[] mediaSourceArr13 = {AppUtils.createProgressiveSource(defaultDataSourceFactory4, new DefaultExtractorsFactory(), parse4)};
                MergingMediaSource mergingMediaSource13 = new MergingMediaSource(mediaSourceArr13);
                multiScreenOneActivity.player4.prepare(mergingMediaSource13);
                // player4 is bound to videoView4.
                multiScreenOneActivity.videoView4.setPlayer(multiScreenOneActivity.player4);
                // Resumes from player4Position.
                multiScreenOneActivity.player4.seekTo(multiScreenOneActivity.player4Position);
                multiScreenOneActivity.player4.setPlayWhenReady(true);
                multiScreenOneActivity.player4.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel4Layout.setVisibility(View.GONE);
                multiScreenOneActivity.videoView4.setVisibility(View.VISIBLE);
                return;
            } else if (multiScreenOneActivity.streamType.equals("dash")) {
                MediaSource[] mediaSourceArr14 = {AppUtils.createDashSource(defaultDataSourceFactory4, parse4)};
                MergingMediaSource mergingMediaSource14 = new MergingMediaSource(mediaSourceArr14);
                multiScreenOneActivity.player4.prepare(mergingMediaSource14);
                multiScreenOneActivity.videoView4.setPlayer(multiScreenOneActivity.player4);
                multiScreenOneActivity.player4.seekTo(multiScreenOneActivity.player4Position);
                multiScreenOneActivity.player4.setPlayWhenReady(true);
                multiScreenOneActivity.player4.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel4Layout.setVisibility(View.GONE);
                multiScreenOneActivity.videoView4.setVisibility(View.VISIBLE);
                return;
            } else if (multiScreenOneActivity.streamType.equals("m3u8")) {
                MediaSource[] mediaSourceArr15 = {AppUtils.createHlsSource(defaultDataSourceFactory4, parse4)};
                MergingMediaSource mergingMediaSource15 = new MergingMediaSource(mediaSourceArr15);
                multiScreenOneActivity.player4.prepare(mergingMediaSource15);
                multiScreenOneActivity.videoView4.setPlayer(multiScreenOneActivity.player4);
                multiScreenOneActivity.player4.seekTo(multiScreenOneActivity.player4Position);
                multiScreenOneActivity.player4.setPlayWhenReady(true);
                multiScreenOneActivity.player4.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel4Layout.setVisibility(View.GONE);
                multiScreenOneActivity.videoView4.setVisibility(View.VISIBLE);
                return;
            } else {
                MediaSource[] mediaSourceArr16 = {AppUtils.createProgressiveSource(defaultDataSourceFactory4, new DefaultExtractorsFactory(), parse4)};
                MergingMediaSource mergingMediaSource16 = new MergingMediaSource(mediaSourceArr16);
                multiScreenOneActivity.player4.prepare(mergingMediaSource16);
                multiScreenOneActivity.videoView4.setPlayer(multiScreenOneActivity.player4);
                multiScreenOneActivity.player4.seekTo(multiScreenOneActivity.player4Position);
                multiScreenOneActivity.player4.setPlayWhenReady(true);
                multiScreenOneActivity.player4.addListener(new MultiScreenPlayerListener());
                multiScreenOneActivity.addChannel4Layout.setVisibility(View.GONE);
                multiScreenOneActivity.videoView4.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            // A screen key other than "one" to "four" leaves every player, view and URL field
            // untouched.
            return;
        }
    }

    /**
     * Handles kind 17 for MultiScreenThreeActivity, keyed by sourceScreen and using accountId as
     * the URL base. Only three panes exist. "one" uses player1, playerView1 and position1. "two"
     * uses player3, playerView3 and position3. "three" uses player2, playerView2 and position2.
     * Any other key, or null, does nothing.
     */
    private void preparePlayerThree(int i) {
        // Throws ClassCastException if the target is not a MultiScreenThreeActivity.
        MultiScreenThreeActivity multiScreenThreeActivity = (MultiScreenThreeActivity) this.target;
        // Pane one: player1 with playerView1 and addChannelLayout1, starting at position1.
        if ("one".equals(multiScreenThreeActivity.sourceScreen)) {
            // Builds the new player for pane one and stores it in player1.
            multiScreenThreeActivity.player1 = new SimpleExoPlayer.Builder(multiScreenThreeActivity).build();
            if (multiScreenThreeActivity.streamFormat.equals("native")) {
                // Same layout as the "native" URL in preparePlayerOne, but the first segment comes
                // from accountId. With accountId "B", user "U", password "P" and i = 7, the URL is
                // "B/U/P/7" plus the play suffix.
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
            // Reads back the URL just written to the shared field.
            String streamUrl = multiScreenThreeActivity.streamUrl;
            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
            DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(multiScreenThreeActivity, Util.getUserAgent(multiScreenThreeActivity, "ExoPlayer2"), defaultBandwidthMeter);
            Uri parse = Uri.parse(streamUrl);
            // "mp4" selects a progressive source, "dash" a DASH source, "m3u8" an HLS source, and
            // everything else a progressive source.
            if (multiScreenThreeActivity.streamType.equals("mp4")) {
                MediaSource[] mediaSourceArr = {AppUtils.createProgressiveSource(defaultDataSourceFactory, new DefaultExtractorsFactory(), parse)};
                MergingMediaSource mergingMediaSource = new MergingMediaSource(mediaSourceArr);
                multiScreenThreeActivity.player1.prepare(mergingMediaSource);
                // playerView1 shows player1.
                multiScreenThreeActivity.playerView1.setPlayer(multiScreenThreeActivity.player1);
                // Starts from position1.
                multiScreenThreeActivity.player1.seekTo(multiScreenThreeActivity.position1);
                multiScreenThreeActivity.player1.setPlayWhenReady(true);
                multiScreenThreeActivity.player1.addListener(new MultiScreenPlayerListener());
                // Removes the pane-one placeholder from the layout.
                multiScreenThreeActivity.addChannelLayout1.setVisibility(View.GONE);
                multiScreenThreeActivity.playerView1.setVisibility(View.VISIBLE);
                return;
            } else if (multiScreenThreeActivity.streamType.equals("dash")) {
                MediaSource[] mediaSourceArr2 = {AppUtils.createDashSource(defaultDataSourceFactory, parse)};
                MergingMediaSource mergingMediaSource2 = new MergingMediaSource(mediaSourceArr2);
                multiScreenThreeActivity.player1.prepare(mergingMediaSource2);
                multiScreenThreeActivity.playerView1.setPlayer(multiScreenThreeActivity.player1);
                multiScreenThreeActivity.player1.seekTo(multiScreenThreeActivity.position1);
                multiScreenThreeActivity.player1.setPlayWhenReady(true);
                multiScreenThreeActivity.player1.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout1.setVisibility(View.GONE);
                multiScreenThreeActivity.playerView1.setVisibility(View.VISIBLE);
                return;
            } else if (multiScreenThreeActivity.streamType.equals("m3u8")) {
                MediaSource[] mediaSourceArr3 = {AppUtils.createHlsSource(defaultDataSourceFactory, parse)};
                MergingMediaSource mergingMediaSource3 = new MergingMediaSource(mediaSourceArr3);
                multiScreenThreeActivity.player1.prepare(mergingMediaSource3);
                multiScreenThreeActivity.playerView1.setPlayer(multiScreenThreeActivity.player1);
                multiScreenThreeActivity.player1.seekTo(multiScreenThreeActivity.position1);
                multiScreenThreeActivity.player1.setPlayWhenReady(true);
                multiScreenThreeActivity.player1.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout1.setVisibility(View.GONE);
                multiScreenThreeActivity.playerView1.setVisibility(View.VISIBLE);
                return;
            } else {
                MediaSource[] mediaSourceArr4 = {AppUtils.createProgressiveSource(defaultDataSourceFactory, new DefaultExtractorsFactory(), parse)};
                MergingMediaSource mergingMediaSource4 = new MergingMediaSource(mediaSourceArr4);
                multiScreenThreeActivity.player1.prepare(mergingMediaSource4);
                multiScreenThreeActivity.playerView1.setPlayer(multiScreenThreeActivity.player1);
                multiScreenThreeActivity.player1.seekTo(multiScreenThreeActivity.position1);
                multiScreenThreeActivity.player1.setPlayWhenReady(true);
                multiScreenThreeActivity.player1.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout1.setVisibility(View.GONE);
                multiScreenThreeActivity.playerView1.setVisibility(View.VISIBLE);
                return;
            }
        } else if ("two".equals(multiScreenThreeActivity.sourceScreen)) {
            // player3 receives the new player.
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
            // Reads back the shared URL just composed for this pane.
            String streamUrl = multiScreenThreeActivity.streamUrl;
            DefaultBandwidthMeter defaultBandwidthMeter2 = new DefaultBandwidthMeter();
            DefaultDataSourceFactory defaultDataSourceFactory2 = new DefaultDataSourceFactory(multiScreenThreeActivity, Util.getUserAgent(multiScreenThreeActivity, "ExoPlayer2"), defaultBandwidthMeter2);
            Uri parse2 = Uri.parse(streamUrl);
            if (multiScreenThreeActivity.streamType.equals("mp4")) {
                MediaSource[] mediaSourceArr5 = {AppUtils.createProgressiveSource(defaultDataSourceFactory2, new DefaultExtractorsFactory(), parse2)};
                MergingMediaSource mergingMediaSource5 = new MergingMediaSource(mediaSourceArr5);
                multiScreenThreeActivity.player3.prepare(mergingMediaSource5);
                // player3 is displayed in playerView3.
                multiScreenThreeActivity.playerView3.setPlayer(multiScreenThreeActivity.player3);
                // Resumes from position3.
                multiScreenThreeActivity.player3.seekTo(multiScreenThreeActivity.position3);
                multiScreenThreeActivity.player3.setPlayWhenReady(true);
                multiScreenThreeActivity.player3.addListener(new MultiScreenPlayerListener());
                // Hides addChannelLayout3, the placeholder paired with playerView3.
                multiScreenThreeActivity.addChannelLayout3.setVisibility(View.GONE);
                multiScreenThreeActivity.playerView3.setVisibility(View.VISIBLE);
                return;
            } else if (multiScreenThreeActivity.streamType.equals("dash")) {
                MediaSource[] mediaSourceArr6 = {AppUtils.createDashSource(defaultDataSourceFactory2, parse2)};
                MergingMediaSource mergingMediaSource6 = new MergingMediaSource(mediaSourceArr6);
                multiScreenThreeActivity.player3.prepare(mergingMediaSource6);
                multiScreenThreeActivity.playerView3.setPlayer(multiScreenThreeActivity.player3);
                multiScreenThreeActivity.player3.seekTo(multiScreenThreeActivity.position3);
                multiScreenThreeActivity.player3.setPlayWhenReady(true);
                multiScreenThreeActivity.player3.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout3.setVisibility(View.GONE);
                multiScreenThreeActivity.playerView3.setVisibility(View.VISIBLE);
                return;
            } else if (multiScreenThreeActivity.streamType.equals("m3u8")) {
                MediaSource[] mediaSourceArr7 = {AppUtils.createHlsSource(defaultDataSourceFactory2, parse2)};
                MergingMediaSource mergingMediaSource7 = new MergingMediaSource(mediaSourceArr7);
                multiScreenThreeActivity.player3.prepare(mergingMediaSource7);
                multiScreenThreeActivity.playerView3.setPlayer(multiScreenThreeActivity.player3);
                multiScreenThreeActivity.player3.seekTo(multiScreenThreeActivity.position3);
                multiScreenThreeActivity.player3.setPlayWhenReady(true);
                multiScreenThreeActivity.player3.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout3.setVisibility(View.GONE);
                multiScreenThreeActivity.playerView3.setVisibility(View.VISIBLE);
                return;
            } else {
                MediaSource[] mediaSourceArr8 = {AppUtils.createProgressiveSource(defaultDataSourceFactory2, new DefaultExtractorsFactory(), parse2)};
                MergingMediaSource mergingMediaSource8 = new MergingMediaSource(mediaSourceArr8);
                multiScreenThreeActivity.player3.prepare(mergingMediaSource8);
                multiScreenThreeActivity.playerView3.setPlayer(multiScreenThreeActivity.player3);
                multiScreenThreeActivity.player3.seekTo(multiScreenThreeActivity.position3);
                multiScreenThreeActivity.player3.setPlayWhenReady(true);
                multiScreenThreeActivity.player3.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout3.setVisibility(View.GONE);
                multiScreenThreeActivity.playerView3.setVisibility(View.VISIBLE);
                return;
            }
        } else if ("three".equals(multiScreenThreeActivity.sourceScreen)) {
            // player2 receives the new player.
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
            // Snapshot of the shared URL for the "three" pane.
            String streamUrl = multiScreenThreeActivity.streamUrl;
            DefaultBandwidthMeter defaultBandwidthMeter3 = new DefaultBandwidthMeter();
            DefaultDataSourceFactory defaultDataSourceFactory3 = new DefaultDataSourceFactory(multiScreenThreeActivity, Util.getUserAgent(multiScreenThreeActivity, "ExoPlayer2"), defaultBandwidthMeter3);
            Uri parse3 = Uri.parse(streamUrl);
            if (multiScreenThreeActivity.streamType.equals("mp4")) {
                MediaSource[] mediaSourceArr9 = {AppUtils.createProgressiveSource(defaultDataSourceFactory3, new DefaultExtractorsFactory(), parse3)};
                MergingMediaSource mergingMediaSource9 = new MergingMediaSource(mediaSourceArr9);
                multiScreenThreeActivity.player2.prepare(mergingMediaSource9);
                // player2 is displayed in playerView2.
                multiScreenThreeActivity.playerView2.setPlayer(multiScreenThreeActivity.player2);
                multiScreenThreeActivity.player2.seekTo(multiScreenThreeActivity.position2);
                multiScreenThreeActivity.player2.setPlayWhenReady(true);
                multiScreenThreeActivity.player2.addListener(new MultiScreenPlayerListener());
                // Hides addChannelLayout2 before playerView2 is made visible.
                multiScreenThreeActivity.addChannelLayout2.setVisibility(View.GONE);
                multiScreenThreeActivity.playerView2.setVisibility(View.VISIBLE);
                return;
            } else if (multiScreenThreeActivity.streamType.equals("dash")) {
                MediaSource[] mediaSourceArr10 = {AppUtils.createDashSource(defaultDataSourceFactory3, parse3)};
                MergingMediaSource mergingMediaSource10 = new MergingMediaSource(mediaSourceArr10);
                multiScreenThreeActivity.player2.prepare(mergingMediaSource10);
                multiScreenThreeActivity.playerView2.setPlayer(multiScreenThreeActivity.player2);
                multiScreenThreeActivity.player2.seekTo(multiScreenThreeActivity.position2);
                multiScreenThreeActivity.player2.setPlayWhenReady(true);
                multiScreenThreeActivity.player2.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout2.setVisibility(View.GONE);
                multiScreenThreeActivity.playerView2.setVisibility(View.VISIBLE);
                return;
            } else if (multiScreenThreeActivity.streamType.equals("m3u8")) {
                MediaSource[] mediaSourceArr11 = {AppUtils.createHlsSource(defaultDataSourceFactory3, parse3)};
                MergingMediaSource mergingMediaSource11 = new MergingMediaSource(mediaSourceArr11);
                multiScreenThreeActivity.player2.prepare(mergingMediaSource11);
                multiScreenThreeActivity.playerView2.setPlayer(multiScreenThreeActivity.player2);
                multiScreenThreeActivity.player2.seekTo(multiScreenThreeActivity.position2);
                multiScreenThreeActivity.player2.setPlayWhenReady(true);
                multiScreenThreeActivity.player2.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout2.setVisibility(View.GONE);
                multiScreenThreeActivity.playerView2.setVisibility(View.VISIBLE);
                return;
            } else {
                MediaSource[] mediaSourceArr12 = {AppUtils.createProgressiveSource(defaultDataSourceFactory3, new DefaultExtractorsFactory(), parse3)};
                MergingMediaSource mergingMediaSource12 = new MergingMediaSource(mediaSourceArr12);
                multiScreenThreeActivity.player2.prepare(mergingMediaSource12);
                multiScreenThreeActivity.playerView2.setPlayer(multiScreenThreeActivity.player2);
                multiScreenThreeActivity.player2.seekTo(multiScreenThreeActivity.position2);
                multiScreenThreeActivity.player2.setPlayWhenReady(true);
                multiScreenThreeActivity.player2.addListener(new MultiScreenPlayerListener());
                multiScreenThreeActivity.addChannelLayout2.setVisibility(View.GONE);
                multiScreenThreeActivity.playerView2.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            // Any other sourceScreen value, including null, returns without creating a player.
            return;
        }
    }

    /**
     * Public entry point: i is the numeric stream id inserted into the URL path. The kind decides
     * which activity type the target is cast to, and each case reads that activity's screen key to
     * choose one pane. Unlike preparePlayerOne and preparePlayerThree, the inline cases first
     * choose a single BaseMediaSource and then run one shared prepare sequence. The observable
     * result is the same: a new player, a seek to the saved position, auto-play, and the view made
     * visible.
     */
    public void preparePlayer(int i) {
        switch (this.kind) {
            // Kind 13 targets MultiScreenActivity, which has four panes. Its URL base comes from
            // the serverUrl field.
            case 13: {
                MultiScreenActivity multiScreenActivity = (MultiScreenActivity) this.target;
                // Pane one: player1, playerView1, position1 and addChannelLayout1.
                if ("one".equals(multiScreenActivity.screenKey)) {
                    // Replaces player1 with a fresh player that uses the activity as its Context.
                    multiScreenActivity.player1 = new SimpleExoPlayer.Builder(multiScreenActivity).build();
                    if (multiScreenActivity.streamFormat.equals("native")) {
                        // Example: serverUrl "B", user "U", password "P", i = 5 gives "B/U/P/5"
                        // plus the play suffix, with type "embed".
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
                    // Reads back the URL field just written.
                    String streamUrl = multiScreenActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(multiScreenActivity, Util.getUserAgent(multiScreenActivity, "ExoPlayer2"), defaultBandwidthMeter);
                    Uri parse = Uri.parse(streamUrl);
                    // Declared without an initial value; every branch of the following if-chain
                    // assigns it, which satisfies Java's definite-assignment rule before it is
                    // used.
                    BaseMediaSource mediaSource;
                    // Stream type to source: "mp4" gives progressive, "dash" gives DASH, "m3u8"
                    // gives HLS, and anything else gives progressive.
                    if (multiScreenActivity.streamType.equals("mp4")) {
                        mediaSource = AppUtils.createProgressiveSource(defaultDataSourceFactory, new DefaultExtractorsFactory(), parse);
                    } else if (multiScreenActivity.streamType.equals("dash")) {
                        mediaSource = AppUtils.createDashSource(defaultDataSourceFactory, parse);
                    } else if (multiScreenActivity.streamType.equals("m3u8")) {
                        mediaSource = AppUtils.createHlsSource(defaultDataSourceFactory, parse);
                    } else {
                        mediaSource = AppUtils.createProgressiveSource(defaultDataSourceFactory, new DefaultExtractorsFactory(), parse);
                    }
                    // A one-element array, because MergingMediaSource takes a varargs list of
                    // children.
                    MediaSource[] mediaSourceArr = {mediaSource};
                    MergingMediaSource mergingMediaSource = new MergingMediaSource(mediaSourceArr);
                    // prepare runs before the view is attached and before the seek, so the seek
                    // applies to the new media.
                    multiScreenActivity.player1.prepare(mergingMediaSource);
                    multiScreenActivity.playerView1.setPlayer(multiScreenActivity.player1);
                    // Restores position1, in milliseconds.
                    multiScreenActivity.player1.seekTo(multiScreenActivity.position1);
                    multiScreenActivity.player1.setPlayWhenReady(true);
                    multiScreenActivity.player1.addListener(new MultiScreenPlayerListener());
                    // The add-channel placeholder is hidden only once the player view is shown.
                    multiScreenActivity.addChannelLayout1.setVisibility(View.GONE);
                    multiScreenActivity.playerView1.setVisibility(View.VISIBLE);
                } else if ("two".equals(multiScreenActivity.screenKey)) {
                    // player2 receives a newly built player.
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
                    // Reads back the URL for pane two.
                    String streamUrl = multiScreenActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter2 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory2 = new DefaultDataSourceFactory(multiScreenActivity, Util.getUserAgent(multiScreenActivity, "ExoPlayer2"), defaultBandwidthMeter2);
                    Uri parse2 = Uri.parse(streamUrl);
                    // Assigned in every branch below.
                    BaseMediaSource mediaSource2;
                    // Same type-to-source mapping as pane one.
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
                    // player2 is bound to playerView3.
                    multiScreenActivity.playerView3.setPlayer(multiScreenActivity.player2);
                    // Resumes from position2.
                    multiScreenActivity.player2.seekTo(multiScreenActivity.position2);
                    multiScreenActivity.player2.setPlayWhenReady(true);
                    multiScreenActivity.player2.addListener(new MultiScreenPlayerListener());
                    // Hides the placeholder that belongs with playerView3.
                    multiScreenActivity.addChannelLayout3.setVisibility(View.GONE);
                    multiScreenActivity.playerView3.setVisibility(View.VISIBLE);
                } else if ("three".equals(multiScreenActivity.screenKey)) {
                    // player3 receives a newly built player.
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
                    // Reads back the URL for pane three.
                    String streamUrl = multiScreenActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter3 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory3 = new DefaultDataSourceFactory(multiScreenActivity, Util.getUserAgent(multiScreenActivity, "ExoPlayer2"), defaultBandwidthMeter3);
                    Uri parse3 = Uri.parse(streamUrl);
                    BaseMediaSource mediaSource3;
                    // Same type-to-source mapping as the other panes.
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
                    // player3 is bound to playerView2.
                    multiScreenActivity.playerView2.setPlayer(multiScreenActivity.player3);
                    // Resumes from position3.
                    multiScreenActivity.player3.seekTo(multiScreenActivity.position3);
                    multiScreenActivity.player3.setPlayWhenReady(true);
                    multiScreenActivity.player3.addListener(new MultiScreenPlayerListener());
                    multiScreenActivity.addChannelLayout2.setVisibility(View.GONE);
                    multiScreenActivity.playerView2.setVisibility(View.VISIBLE);
                } else if ("four".equals(multiScreenActivity.screenKey)) {
                    // player4 receives a newly built player.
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
                        multiScreenActivity.streamUrl = multiScreenActivity.serverUrl + "/" + multiScreenActivity.username + "/" + multiScreenActivity.password + "/" + i + AppState.getMacAddressParamForPlay(multiScreenActivity);
                        multiScreenActivity.streamType = "embed";
                    }
                    // Reads back the URL for pane four.
                    String streamUrl = multiScreenActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter4 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory4 = new DefaultDataSourceFactory(multiScreenActivity, Util.getUserAgent(multiScreenActivity, "ExoPlayer2"), defaultBandwidthMeter4);
                    Uri parse4 = Uri.parse(streamUrl);
                    BaseMediaSource mediaSource4;
                    // Same type-to-source mapping as the other panes.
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
                    // player4 is bound to playerView4.
                    multiScreenActivity.playerView4.setPlayer(multiScreenActivity.player4);
                    multiScreenActivity.player4.seekTo(multiScreenActivity.position4);
                    multiScreenActivity.player4.setPlayWhenReady(true);
                    multiScreenActivity.player4.addListener(new MultiScreenPlayerListener());
                    multiScreenActivity.addChannelLayout4.setVisibility(View.GONE);
                    multiScreenActivity.playerView4.setVisibility(View.VISIBLE);
                }
                // Reached after any pane branch, and also when the screen key matches none of
                // them; in that case nothing was changed.
                return;
            }
            // Kind 14 targets MultiScreenFiveActivity, which handles only screen keys "one" and
            // "two". No add-channel layout is hidden here; the only view change is making the
            // player view visible.
            case 14: {
                MultiScreenFiveActivity multiScreenFiveActivity = (MultiScreenFiveActivity) this.target;
                // Pane one: player1, playerView1 and position1.
                if ("one".equals(multiScreenFiveActivity.screenKey)) {
                    // player1 receives a newly built player.
                    multiScreenFiveActivity.player1 = new SimpleExoPlayer.Builder(multiScreenFiveActivity).build();
                    if (multiScreenFiveActivity.streamFormat.equals("native")) {
                        // Same URL shape as kind 13, with the base taken from this activity's
                        // serverUrl.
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
                    // Reads back the URL just stored.
                    String streamUrl = multiScreenFiveActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter5 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory5 = new DefaultDataSourceFactory(multiScreenFiveActivity, Util.getUserAgent(multiScreenFiveActivity, "ExoPlayer2"), defaultBandwidthMeter5);
                    Uri parse5 = Uri.parse(streamUrl);
                    BaseMediaSource mediaSource5;
                    // "mp4" gives progressive, "dash" gives DASH, "m3u8" gives HLS, and everything
                    // else gives progressive.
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
                    // Prepared before the view is attached and before the seek.
                    multiScreenFiveActivity.player1.prepare(mergingMediaSource5);
                    multiScreenFiveActivity.playerView1.setPlayer(multiScreenFiveActivity.player1);
                    multiScreenFiveActivity.player1.seekTo(multiScreenFiveActivity.position1);
                    multiScreenFiveActivity.player1.setPlayWhenReady(true);
                    multiScreenFiveActivity.player1.addListener(new MultiScreenPlayerListener());
                    // Only visibility is changed; no placeholder is hidden for this activity.
                    multiScreenFiveActivity.playerView1.setVisibility(View.VISIBLE);
                } else if ("two".equals(multiScreenFiveActivity.screenKey)) {
                    // player2 receives a newly built player.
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
                    // Reads back the URL for pane two.
                    String streamUrl = multiScreenFiveActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter6 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory6 = new DefaultDataSourceFactory(multiScreenFiveActivity, Util.getUserAgent(multiScreenFiveActivity, "ExoPlayer2"), defaultBandwidthMeter6);
                    Uri parse6 = Uri.parse(streamUrl);
                    BaseMediaSource mediaSource6;
                    // Same type-to-source mapping as pane one.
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
                    // player2 is bound to playerView3.
                    multiScreenFiveActivity.playerView3.setPlayer(multiScreenFiveActivity.player2);
                    multiScreenFiveActivity.player2.seekTo(multiScreenFiveActivity.position2);
                    multiScreenFiveActivity.player2.setPlayWhenReady(true);
                    multiScreenFiveActivity.player2.addListener(new MultiScreenPlayerListener());
                    // Only playerView3 is made visible; no layout is hidden.
                    multiScreenFiveActivity.playerView3.setVisibility(View.VISIBLE);
                }
                // Keys other than "one" and "two" leave this activity unchanged.
                return;
            }
            // Kind 15 targets MultiScreenFourActivity, whose base comes from its server field.
            // Only keys "one" and "two" are handled.
            case 15: {
                MultiScreenFourActivity multiScreenFourActivity = (MultiScreenFourActivity) this.target;
                // Pane one: player1, videoView1, player1Position and addChannel1Layout.
                if ("one".equals(multiScreenFourActivity.screenKey)) {
                    // player1 receives a newly built player.
                    multiScreenFourActivity.player1 = new SimpleExoPlayer.Builder(multiScreenFourActivity).build();
                    if (multiScreenFourActivity.streamFormat.equals("native")) {
                        // Example: server "B", user "U", password "P", i = 9 gives "B/U/P/9" plus
                        // the play suffix.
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
                    // Reads back the URL just stored.
                    String streamUrl = multiScreenFourActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter7 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory7 = new DefaultDataSourceFactory(multiScreenFourActivity, Util.getUserAgent(multiScreenFourActivity, "ExoPlayer2"), defaultBandwidthMeter7);
                    Uri parse7 = Uri.parse(streamUrl);
                    BaseMediaSource mediaSource7;
                    // "mp4" gives progressive, "dash" gives DASH, "m3u8" gives HLS, and everything
                    // else gives progressive.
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
                    // Resumes from player1Position.
                    multiScreenFourActivity.player1.seekTo(multiScreenFourActivity.player1Position);
                    multiScreenFourActivity.player1.setPlayWhenReady(true);
                    multiScreenFourActivity.player1.addListener(new MultiScreenPlayerListener());
                    // Hides addChannel1Layout before showing videoView1.
                    multiScreenFourActivity.addChannel1Layout.setVisibility(View.GONE);
                    multiScreenFourActivity.videoView1.setVisibility(View.VISIBLE);
                } else if ("two".equals(multiScreenFourActivity.screenKey)) {
                    // player3 receives a newly built player.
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
                    // Reads back the URL for this pane.
                    String streamUrl = multiScreenFourActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter8 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory8 = new DefaultDataSourceFactory(multiScreenFourActivity, Util.getUserAgent(multiScreenFourActivity, "ExoPlayer2"), defaultBandwidthMeter8);
                    Uri parse8 = Uri.parse(streamUrl);
                    BaseMediaSource mediaSource8;
                    // Same type-to-source mapping as pane one.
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
                    // player3 is bound to videoView3.
                    multiScreenFourActivity.videoView3.setPlayer(multiScreenFourActivity.player3);
                    multiScreenFourActivity.player3.seekTo(multiScreenFourActivity.player3Position);
                    multiScreenFourActivity.player3.setPlayWhenReady(true);
                    multiScreenFourActivity.player3.addListener(new MultiScreenPlayerListener());
                    // Hides addChannel3Layout, the placeholder paired with videoView3.
                    multiScreenFourActivity.addChannel3Layout.setVisibility(View.GONE);
                    multiScreenFourActivity.videoView3.setVisibility(View.VISIBLE);
                }
                // Keys other than "one" and "two" change nothing for this activity.
                return;
            }
            // Kind 16 delegates to preparePlayerOne, which handles four panes keyed by screenKey.
            case 16:
                preparePlayerOne(i);
                return;
            // Kind 17 delegates to preparePlayerThree, which handles three panes keyed by
            // sourceScreen.
            case 17:
                preparePlayerThree(i);
                return;
            // Any kind not listed above casts the target to MultiScreenTwoActivity. A dispatcher
            // built for another role (for example kind 3) that reaches this method therefore fails
            // with ClassCastException here.
            default: {
                MultiScreenTwoActivity multiScreenTwoActivity = (MultiScreenTwoActivity) this.target;
                // This activity is keyed by sourceScreen, and its URL base is accountId.
                if ("one".equals(multiScreenTwoActivity.sourceScreen)) {
                    // player1 receives a newly built player.
                    multiScreenTwoActivity.player1 = new SimpleExoPlayer.Builder(multiScreenTwoActivity).build();
                    if (multiScreenTwoActivity.streamFormat.equals("native")) {
                        // Example: accountId "B", user "U", password "P", i = 3 gives "B/U/P/3"
                        // plus the play suffix, with type "embed".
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
                    // Reads back the URL just stored.
                    String streamUrl = multiScreenTwoActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter9 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory9 = new DefaultDataSourceFactory(multiScreenTwoActivity, Util.getUserAgent(multiScreenTwoActivity, "ExoPlayer2"), defaultBandwidthMeter9);
                    Uri parse9 = Uri.parse(streamUrl);
                    BaseMediaSource mediaSource9;
                    // "mp4" gives progressive, "dash" gives DASH, "m3u8" gives HLS, and everything
                    // else gives progressive.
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
                    // Resumes from position1.
                    multiScreenTwoActivity.player1.seekTo(multiScreenTwoActivity.position1);
                    multiScreenTwoActivity.player1.setPlayWhenReady(true);
                    multiScreenTwoActivity.player1.addListener(new MultiScreenPlayerListener());
                    // Hides addChannelLayout1 before showing playerView1.
                    multiScreenTwoActivity.addChannelLayout1.setVisibility(View.GONE);
                    multiScreenTwoActivity.playerView1.setVisibility(View.VISIBLE);
                } else if ("two".equals(multiScreenTwoActivity.sourceScreen)) {
                    // player3 receives a newly built player.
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
                    // Reads back the URL for this pane.
                    String streamUrl = multiScreenTwoActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter10 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory10 = new DefaultDataSourceFactory(multiScreenTwoActivity, Util.getUserAgent(multiScreenTwoActivity, "ExoPlayer2"), defaultBandwidthMeter10);
                    Uri parse10 = Uri.parse(streamUrl);
                    BaseMediaSource mediaSource10;
                    // Same type-to-source mapping as pane one.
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
                    // player3 is bound to playerView3.
                    multiScreenTwoActivity.playerView3.setPlayer(multiScreenTwoActivity.player3);
                    multiScreenTwoActivity.player3.seekTo(multiScreenTwoActivity.position3);
                    multiScreenTwoActivity.player3.setPlayWhenReady(true);
                    multiScreenTwoActivity.player3.addListener(new MultiScreenPlayerListener());
                    multiScreenTwoActivity.addChannelLayout3.setVisibility(View.GONE);
                    multiScreenTwoActivity.playerView3.setVisibility(View.VISIBLE);
                } else if ("three".equals(multiScreenTwoActivity.sourceScreen)) {
                    // player2 receives a newly built player.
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
                    // Reads back the URL for this pane.
                    String streamUrl = multiScreenTwoActivity.streamUrl;
                    DefaultBandwidthMeter defaultBandwidthMeter11 = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory defaultDataSourceFactory11 = new DefaultDataSourceFactory(multiScreenTwoActivity, Util.getUserAgent(multiScreenTwoActivity, "ExoPlayer2"), defaultBandwidthMeter11);
                    Uri parse11 = Uri.parse(streamUrl);
                    BaseMediaSource mediaSource11;
                    // Same type-to-source mapping as pane one.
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
                    // player2 is bound to playerView2.
                    multiScreenTwoActivity.playerView2.setPlayer(multiScreenTwoActivity.player2);
                    multiScreenTwoActivity.player2.seekTo(multiScreenTwoActivity.position2);
                    multiScreenTwoActivity.player2.setPlayWhenReady(true);
                    multiScreenTwoActivity.player2.addListener(new MultiScreenPlayerListener());
                    multiScreenTwoActivity.addChannelLayout2.setVisibility(View.GONE);
                    multiScreenTwoActivity.playerView2.setVisibility(View.VISIBLE);
                }
                // An unmatched sourceScreen, including null, leaves every field as it was.
                return;
            }
        }
    }

    /**
     * Receives the result of a document pick for VpnActivity. It takes persistent read access to
     * the chosen URI, reads its display name, and stores the file as a new ServerFile unless a
     * listed server already has that name. The add-server dialog is dismissed only when the result
     * is OK and carries an Intent; a cancelled pick leaves the dialog open.
     */
    @Override
    public final void onActivityResult(ActivityResult activityResultEvent) {
        String serverName;
        int i = VpnActivity.DEFAULT_CODE;
        // The cast happens before the result code is checked, so a wrong target type fails even on
        // a cancelled pick.
        VpnActivity vpnActivity = (VpnActivity) this.target;
        // -1 is Activity.RESULT_OK; any other code, including a cancellation, ends the method
        // without changes.
        if (activityResultEvent.getResultCode() == -1) {
            Intent intent = activityResultEvent.getData();
            // A null Intent is treated like a cancellation, and the dialog stays open.
            if (intent != null) {
                Uri data = intent.getData();
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION. Persisting it keeps the URI
                // readable after the process restarts, which the stored URI string depends on. The
                // platform throws SecurityException if the picker did not grant a persistable
                // permission.
                vpnActivity.getContentResolver().takePersistableUriPermission(data, 1);
                // With a null projection, every column is returned. Only the display-name column
                // is read below.
                Cursor query = vpnActivity.getContentResolver().query(data, null, null, null, null);
                if (query != null) {
                    try {
                        // An empty cursor falls back to the default name. getColumnIndexOrThrow
                        // throws IllegalArgumentException if the provider offers no
                        // "_display_name" column.
                        if (query.moveToFirst()) {
                            serverName = query.getString(query.getColumnIndexOrThrow("_display_name"));
                        } else {
                            // Default name used when the cursor has no rows.
                            serverName = "vpn.ovpn";
                        }
                    } finally {
                        // The cursor is closed in finally, so it is also closed when reading the
                        // name throws.
                        query.close();
                    }
                } else {
                    // A null cursor, meaning the provider could not be queried, also uses the
                    // default name.
                    serverName = "vpn.ovpn";
                }
                // Linear scan of the current server list, comparing the picked file's name with
                // each entry's getCountryName().
                Iterator it = vpnActivity.servers.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (serverName.equals(((ServerFile) it.next()).getCountryName())) {
                            // A matching name ends the scan without inserting, so picking the same
                            // file name twice adds only one entry.
                            break;
                        }
                    } else {
                        // Reached only after every entry has been checked without a match. The URI
                        // is stored in string form as the fifth argument; the other fields are
                        // zero, empty strings or false.
                        ServerFile serverFile = new ServerFile(0, serverName, "", "", data.toString(), false, "", "");
                        // The entry is written through vpnDao, and refreshServers is called
                        // immediately afterwards.
                        vpnActivity.vpnDao.insertServerFile(serverFile);
                        vpnActivity.refreshServers();
                        break;
                    }
                }
                // Reached on both the duplicate path and the insert path.
                vpnActivity.addServerDialog.dismiss();
            }
        }
    }

    /**
     * The three arguments are ignored; each view's static handler reads what it needs from the
     * view itself. Kind 3 routes to CustomStyledPlayerView, and every other kind routes to
     * CustomStyledPlayerViewSky, so a mismatched target fails with ClassCastException.
     */
    @Override // com.google.android.exoplayer2.ui.AspectRatioFrameLayout.AspectRatioListener
    public final void onAspectRatioUpdated(float f, float f2, boolean aspectRatioMismatch) {
        switch (this.kind) {
            case 3:
                CustomStyledPlayerView.handleAspectRatioUpdate((CustomStyledPlayerView) this.target);
                return;
            default:
                CustomStyledPlayerViewSky.handleAspectRatioUpdate((CustomStyledPlayerViewSky) this.target);
                return;
        }
    }

    /**
     * Called by Volley when an EPG source request fails. It clears the adapter's loading indicator
     * and shows a short toast containing the error's message.
     */
    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        // Throws ClassCastException if the target is not an EpgSourcesActivity.
        EpgSourcesActivity epgSourcesActivity = (EpgSourcesActivity) this.target;
        EpgSourcesAdapter epgSourceAdapter = epgSourcesActivity.adapter;
        // The adapter may not have been assigned yet when the error arrives; in that case only the
        // toast is shown.
        if (epgSourceAdapter != null) {
            epgSourceAdapter.clearLoadingState();
        }
        // volleyError.getMessage() is passed as the format argument of the player_epg_reload_error
        // string resource, and the message is shown with LENGTH_SHORT.
        Toast.makeText(epgSourcesActivity, epgSourcesActivity.getString(R.string.player_epg_reload_error, volleyError.getMessage()), Toast.LENGTH_SHORT).show();
    }
}
