/*
 * Plays live channels, movies, series episodes and downloaded files full screen with ExoPlayer,
 * building each stream URL from a server base, the stored username and password, and a stream id.
 * onCreate reads the intent extras, picks contentType, fills one of three static lists and passes
 * the URL to settings.setSource. onStart calls startPlayback, which drops any old player and then
 * runs a UrlResolverTask thread for http(s) URLs or calls initializePlayer directly. onStop calls
 * releasePlayer, which stores position, track choices, brightness and audio delay first. Track
 * choices use -1 for automatic and Integer.MIN_VALUE for a disabled renderer.
 */
package com.galvilix.player.CustomPlayerUI;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Rational;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.DefaultRetryPolicy;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.galvilix.player.CustomPlayerUI.dtpv.DoubleTapPlayerView;
import com.galvilix.player.GetterSetter.EpisodeGetterSetter;
import com.galvilix.player.GetterSetter.EpisodeGetterSetter2;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.GetterSetter.MovieQuery;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.R;

import de.blinkt.openvpn.core.OpenVPNService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.LiveLoadErrorPolicy;
import unnamed.TimedRunnable;
import unnamed.ActionClickListener2;
import unnamed.FocusPostRunnable;
import unnamed.InstantDataSourceFactory;
import unnamed.CustomTrackNameProvider;
import unnamed.EpgResponseListener2;
import unnamed.NetworkStateReceiver;
import com.galvilix.player.utility.WatchProgressManager;
import unnamed.PlayerErrorListener;
import unnamed.JsonStringRequest;
import unnamed.HttpResponse;
import unnamed.MovieCatalogDb;
import unnamed.PlayerScrubListener;
import unnamed.PlayerEventListener;
import unnamed.OptionListener;
import unnamed.PlatformApi;
import unnamed.TransferCounterListener;
import unnamed.AppPrefs;
import unnamed.PrefsHolder;
import unnamed.AppState;
import unnamed.BundleUtil;
import unnamed.CustomRenderersFactory;
import com.galvilix.player.Adapter.Episode2Adapter;
import com.galvilix.player.utility.AudioDelayManager;
import unnamed.Preconditions;
import com.galvilix.player.Adapter.LiveStreamAdapter;
import unnamed.DocFile;
import unnamed.PlayerController;
import unnamed.KeyListener;
import unnamed.PlayerUtils;
import unnamed.NetworkChangeCallback;
import unnamed.AudioSyncState;
import unnamed.NotificationChannels;
import unnamed.DatabaseHelper;
import unnamed.FetchConfigHelper;
import unnamed.ResolveRequest;
import unnamed.SettingsProvider;
import com.galvilix.player.Adapter.EpisodeAdapter;
import com.galvilix.player.Adapter.LatestMoviesAdapter;
import unnamed.UrlResolverTask;
import unnamed.PlayerViewClickListener;
import unnamed.PlayerInsetsListener;
import unnamed.PointerIcons;
import unnamed.LongClickListener;
import unnamed.TouchListener;
import unnamed.PlayerMediaSessionCallback;
import unnamed.AppSettings;
import unnamed.CacheClearListener;
import unnamed.PlayerButtonClickListener;
import unnamed.SettingsState;
import unnamed.ControllerVisibilityListener;
import unnamed.MediaControlReceiver;
import com.galvilix.player.Activities.SingeltonVolley;

/**
 * Most fields are public and many listeners built here get this activity as an argument, so
 * renaming or narrowing a field can affect those listeners. Static fields outlive a single
 * instance, so onDestroy resets only some of them (playbackSpeed, pendingUrl, lastPosition) and
 * the stream lists keep their contents into the next launch.
 */
public class PlayerActivity extends FragmentActivity {
    /**
     * Static so it survives between player builds; initializePlayer releases the previous enhancer
     * before creating a new one bound to a freshly generated audio session id.
     */
    public static LoudnessEnhancer loudnessEnhancer;
    /**
     * Null whenever nothing is playing: startPlayback and releasePlayer release it and set it to
     * null, and initializePlayer only builds a new one while it is null.
     */
    public static SimpleExoPlayer player;
    /**
     * Set in onCreate to an HttpResponse built with mode 2; releasePlayer reads its
     * brightnessLevel and stores it in settings and preferences when it is -1 or higher.
     */
    public static HttpResponse httpResponse;
    public static boolean isNetworkSource;
    public static boolean hideControllerOnBack;
    /**
     * While true, onKeyDown no longer toggles play and pause, no longer seeks 30 seconds on the
     * D-pad or trigger buttons, and no longer shows the controller for other keys, so those keys
     * fall through to the default handling.
     */
    public static boolean seekBlocked;
    public static PlayerController playerController;
    public static int lastSelection;
    /**
     * Set to true each time a new source is handed to settings; setLoadingVisible(false) clears it
     * once and moves focus to the play/pause button, so focus jumps only after the first load of
     * each new item.
     */
    public static boolean focusPlayPause;
    /**
     * Read from a boolean resource in onCreate; when true, subtitle and scoped-file lookups treat
     * the media URI's scheme-specific part as a plain file path instead of going through a
     * document tree.
     */
    public static boolean isTvBox;
    public static boolean surfaceResetPending;
    public static boolean audioSyncDismissed;
    /**
     * Set to true by syncControllerPlayback each time it chooses the play path; nothing in this
     * class sets it back to false.
     */
    public static boolean dispatchPlay;
    /**
     * Applied to every newly built player through PlaybackParameters and reset to 1.0 in
     * onDestroy, so a chosen speed lasts across episodes and restarts but not across activity
     * instances.
     */
    public static float playbackSpeed = 1.0F;
    public static String pendingUrl;
    public static int lastPosition = -1;
    /**
     * The three item lists: liveStreams serves "live", movieStreams serves "movie" and
     * "latestMovie", episodes serves "series". currentIndex always indexes the list matching
     * contentType, and each use casts the raw element to the matching type.
     */
    public static ArrayList liveStreams = new ArrayList<>();
    public static List movieStreams = new ArrayList<>();
    public static ArrayList episodes = new ArrayList<>();

    public LinearLayout epg1DateLayout;
    public LinearLayout epg2DateLayout;
    public TextView liveLabel;
    public TextView epg1Program;
    public String liveCheck;
    public TextView epg1Date;
    /**
     * Starts from the "position" extra; the movie branch of onCreate recomputes it by matching
     * stream ids, and nextEpisode/previousEpisode move it by one within episodes.
     */
    public int currentIndex;
    public ImageView backButton;
    public SharedPreferences prefs;
    public TextView epg2Program;
    public String videoUrl;
    public TextView epg2Date;
    public String username;
    public TextView durationView;
    public String password;
    public TextView liveBadge;
    public CustomStyledPlayerView playerView;
    public TimeBar timeBar;
    /**
     * Typed Object but holds a PictureInPictureParams.Builder, created only when
     * supportsPictureInPicture() was true in onCreate; updatePipActions and enterPipMode cast it
     * without a null check.
     */
    public Object pipParamsBuilder;
    public SettingsState settings;
    /**
     * Its offset is in microseconds: adjustAudioSync and initializePlayer store audioSyncMs times
     * 1000, and resetAudioSync stores 0.
     */
    public AudioSyncState audioSyncState;
    public boolean mediaLoaded;
    public View audioSyncView;
    public ExoPlaybackException lastError;
    public CoordinatorLayout coordinatorLayout;
    public Handler audioSyncHandler;
    public TextView titleView;
    public ImageButton pipButton;
    public ImageButton aspectButton;
    public ImageButton playPauseButton;
    public ImageButton nextButton;
    public Handler seekHandler;
    public ImageButton prevButton;
    public ProgressBar loadingBar;
    public ProgressBar initialLoadingSpinner;
    public StyledPlayerControlView controlView;
    public View loadingInfoOverlay;
    public TextView contentIdText;
    public TextView speedText;
    public TextView bufferText;
    public View settingsView;
    public TextView errorText;
    public View settingsAnchor;
    public DefaultBandwidthMeter bandwidthMeter;
    public Handler loadingHandler;
    /**
     * Created lazily with mode 0 by showDetailedLoading and posted to loadingHandler;
     * hideLoadingOverlay and onDestroy remove it.
     */
    public TimedRunnable loadingRunnable;
    public NetworkChangeCallback networkCallback;
    public Dialog pendingDialog;
    public PopupWindow settingsPopup;
    public PlayerEventListener playerListener;
    /**
     * When true, onActivityResult writes 0 to the system "accelerometer_rotation" setting and
     * clears the flag, so the write happens once per set.
     */
    public boolean restoreAutoRotate;
    public MediaControlReceiver mediaControlReceiver;
    /**
     * Set by releasePlayer when the player was playing at release time; initializePlayer clears
     * it, shows the controller and calls play, so switching episodes or returning from another
     * activity keeps playback running.
     */
    public boolean resumeAfterSwitch;
    public AudioManager audioManager;
    /**
     * True when the resume position chosen in initializePlayer is 0, meaning neither the positions
     * map nor WatchProgressManager gave a position.
     */
    public boolean seekFromStart;
    /**
     * A new BundleUtil is built on every initializePlayer call; releasePlayer deactivates and
     * releases it, which relies on initializePlayer having run whenever player is non-null.
     */
    public BundleUtil mediaSession;
    public float subtitleScale;
    public DefaultTrackSelector trackSelector;
    public boolean pendingFlag;
    public String apiBase;
    public boolean showSeekMessage;
    public TimeBar customTimeBar;
    /**
     * Reference position for onSeekPreview: previews more than 1000 ms away from it, in either
     * direction, turn on showSeekMessage.
     */
    public long seekAnchor;
    public LinearLayout customProgress;
    public boolean pendingSeek;
    public LinearLayout realProgress;
    public boolean activityStarted;
    public Dialog loadingDialog = null;
    public TextView dialogMessage = null;
    public ImageView dialogIcon = null;
    public ProgressBar dialogProgress = null;
    /**
     * Both texts are replaced by string resources in onCreate; updateDialog compares the message
     * with them by equals to decide whether the icon or the progress bar shows.
     */
    public String noNetworkMessage = "Please check your internet connection...";
    public String connectingMessage = "Connecting...";
    public boolean requiresInternetCheck = true;
    public String[] allowedHosts = new String[0];
    /**
     * Registered for CONNECTIVITY_ACTION and closeReceiver for "closeNoInternetActivity" in
     * onCreate, on every path, including when setup finishes early; onDestroy unregisters both
     * without checks.
     */
    public final NetworkStateReceiver connectivityReceiver = new NetworkStateReceiver(this, 0);
    public ArrayList epgEntries = new ArrayList<>();
    public boolean useDetailedLoading = false;
    public double transferRate = 0.0;
    public long loadedBytes = 0L;
    /**
     * loadingElapsed and loadingStart are reset together by showDetailedLoading each time the
     * detailed loading overlay appears.
     */
    public final AtomicLong loadingElapsed = new AtomicLong(0L);
    public long loadingStart = 0L;
    public final TransferCounterListener transferListener = new TransferCounterListener(this, 1);
    public boolean hideErrorOnLoad = true;
    /**
     * Starts as an empty parsed URI; initializePlayer overwrites it with the found scoped child
     * URI, or with null when the lookup finds nothing.
     */
    public Uri scopedUri = Uri.parse("");
    public Boolean isLive = Boolean.FALSE;
    public String contentType = "";
    public String contentName = "";
    public String mediaType = "";
    /**
     * Passed to setExtensionRendererMode on every player build.
     */
    public final int rendererMode = 1;
    /**
     * Reloaded from PrefsHolder on every player build; showSettingsMenu reads the preference
     * directly to label the decoder item.
     */
    public String decoderMode = "auto";
    public String streamFormat = "";
    /**
     * While true, dispatchKeyEvent routes Back, Enter, D-pad left/right and center to the audio
     * sync controls; hideAudioSyncOverlay sets it back to false.
     */
    public boolean overlayActive = false;
    /**
     * Kept between -5000 and 5000 ms by adjustAudioSync and moved in 50 ms steps from the D-pad;
     * loaded per stream in initializePlayer and saved per stream by hideAudioSyncOverlay and
     * releasePlayer.
     */
    public long audioSyncMs = 0L;
    /**
     * abLoopState, pointA and pointB describe the A-B repeat; cancelSeekRunnable puts all three
     * back to NONE and TIME_UNSET, which nextEpisode and previousEpisode do before switching.
     */
    public int abLoopState = AB.NONE;
    public long pointA = C.TIME_UNSET;
    public long pointB = C.TIME_UNSET;
    /**
     * Posted with a 200 ms delay by postSeekRunnable and removed from seekHandler by releasePlayer
     * and cancelSeekRunnable.
     */
    public final TimedRunnable seekRunnable = new TimedRunnable(this, 2);
    /**
     * 239:100 is about 2.39 and minPipRatio is its inverse; enterPipMode clamps the video ratio
     * into this range, so a 1920x800 video at 2.4 is shown at 239:100.
     */
    public final Rational maxPipRatio = new Rational(239, 100);
    public final Rational minPipRatio = new Rational(100, 239);
    public final NetworkStateReceiver closeReceiver = new NetworkStateReceiver(this, 1);
    /**
     * Failed-attempt counters: showDetailedLoading hides errorText only when both are 0, and a
     * non-zero retryCount makes startPlayback call initializePlayer directly instead of starting a
     * UrlResolverTask.
     */
    public int errorCount = 0;
    public int retryCount = 0;
    public int selectedTrack = -1;
    /**
     * When true, initializePlayer sends a fixed browser user-agent string instead of the
     * configured or default one.
     */
    public boolean useDesktopAgent = false;
    public Dialog vpnDialog;
    // Set while the screen is locked; a tap on the player then only shows the lock.
    public static boolean isScreenLocked;

    // A-B loop states
    private static class AB {
        /**
         * showSettingsMenu labels the repeat item from these values, and only LOOP makes
         * initializePlayer post seekRunnable again after a rebuild.
         */
        static final int NONE = 0;
        static final int POINT_A = 1;
        static final int LOOP = 2;
    }

    /**
     * Finds the HTTP status behind a playback failure, or -1 for a null error or no status. The
     * walk starts at the source exception for source errors and at the cause otherwise, and checks
     * that starting exception itself too. The first pass looks for an InvalidResponseCodeException
     * anywhere in the cause chain; only if none exists does the second pass read status text out
     * of the messages.
     */
    public static int getHttpErrorCode(ExoPlaybackException e) {
        if (e == null) return -1;
        Throwable current = e.type == ExoPlaybackException.TYPE_SOURCE
                ? e.getSourceException()
                : e.getCause();

        for (Throwable t = current; t != null; t = t.getCause()) {
            if (t instanceof HttpDataSource.InvalidResponseCodeException) {
                HttpDataSource.InvalidResponseCodeException code =
                        (HttpDataSource.InvalidResponseCodeException) t;
                return code.responseCode;
            }
        }

        // Fall back to parsing "Response code: NNN" out of the exception messages
        for (Throwable t = current; t != null; t = t.getCause()) {
            String msg = t.getMessage();
            if (msg != null) {
                int idx = msg.indexOf("Response code:");
                if (idx >= 0) {
                    // Skips the 14 characters of "Response code:", then any spaces, then takes the
                    // run of digits; "Response code: 404 Not Found" yields the substring "404" and
                    // the result 404.
                    idx += 14;
                    while (idx < msg.length() && msg.charAt(idx) == ' ') idx++;
                    int end = idx;
                    while (end < msg.length() && Character.isDigit(msg.charAt(end))) end++;
                    if (end > idx) {
                        int code;
                        try {
                            code = Integer.parseInt(msg.substring(idx, end));
                        } catch (NumberFormatException ignored) {
                            code = -1;
                        }
                        // A reading of 0, or digits too long for an int (parse failure gives -1),
                        // is ignored and the search continues with the next cause in the chain.
                        if (code > 0) {
                            return code;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Lowercases the decoder name and ranks names starting with either checked prefix as 0, every
     * other name, including a null one read as "", as 1.
     */
    public static int decoderRank(MediaCodecInfo decoderInfo) {
        String name = decoderInfo.name != null ? decoderInfo.name.toLowerCase() : "";
        boolean isSoftware = name.startsWith("c2.android.") || name.startsWith("omx.google.");
        return isSoftware ? 0 : 1;
    }

    /**
     * Returns true only strictly between start and end, so a time equal to either bound gives
     * false. All three times use the same "yyyy-MM-dd HH:mm" pattern, which cuts the current time
     * to the minute, and each gets the same one-day shift. A parse failure shows a toast and
     * returns false.
     */
    public static boolean isTimeInRange(PlayerActivity activity, String startS, String endS) {
        try {
            // The formatter uses the device's default time zone for all three values, and start
            // and end must begin with text matching the pattern or parse throws and the method
            // returns false.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            Date dateStart = simpleDateFormat.parse(startS);
            Calendar calStart = Calendar.getInstance(Locale.ENGLISH);
            calStart.setTime(dateStart);
            calStart.add(Calendar.DATE, 1);

            Date dateEnd = simpleDateFormat.parse(endS);
            Calendar calEnd = Calendar.getInstance(Locale.ENGLISH);
            calEnd.setTime(dateEnd);
            calEnd.add(Calendar.DATE, 1);

            Calendar calNow = Calendar.getInstance(Locale.ENGLISH);
            // Formatting now and parsing it back drops seconds and milliseconds, so at 10:15:40
            // the compared time is 10:15:00 and a start of 10:15 gives false.
            String ct = simpleDateFormat.format(calNow.getTime());

            Date dt = simpleDateFormat.parse(ct);
            Calendar now = Calendar.getInstance();
            now.setTime(dt);
            now.add(Calendar.DATE, 1);

            Date currentTime = now.getTime();
            return currentTime.after(calStart.getTime()) && currentTime.before(calEnd.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            // The toast shows the word "false" followed by the exception's text.
            Toast.makeText(activity, "false" + e, Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Seconds are multiplied by 1000 for Calendar; setting the time zone after the instant keeps
     * the instant and only changes which local fields the formatter prints, so 0 seconds in a
     * UTC+2 zone prints as 02:00 of that day.
     */
    public static String formatDateTime(PlayerActivity activity, long epochSeconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(epochSeconds * 1000L);
        calendar.setTimeZone(PrefsHolder.getDisplayTimeZone(activity));
        return DateFormat.format("yyyy-MM-dd HH:mm", calendar).toString();
    }

    /**
     * HH is the 24-hour field, so an evening start reads 21:30.
     */
    public static String formatHourMinute(PlayerActivity activity, long epochSeconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(epochSeconds * 1000L);
        calendar.setTimeZone(PrefsHolder.getDisplayTimeZone(activity));
        // Same conversion as formatDateTime, printing only the hour and minute of the instant in
        // the display time zone.
        return DateFormat.format("HH:mm", calendar).toString();
    }

    /**
     * Same steps and pattern as formatDateTime, so both return the same text for the same input.
     */
    public static String formatDateTimeAlt(PlayerActivity activity, long epochSeconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(epochSeconds * 1000L);
        calendar.setTimeZone(PrefsHolder.getDisplayTimeZone(activity));
        return DateFormat.format("yyyy-MM-dd HH:mm", calendar).toString();
    }

    /**
     * Rebuilds the URL through the multi-argument URI constructor, which quotes characters not
     * allowed in each part; a space in the path becomes "%20". Any parse or syntax failure logs
     * and returns the input unchanged.
     */
    public static String normalizeUrl(String videoUrl) {
        try {
            URL url = new URL(videoUrl);

            // An absent port comes back from URL as -1, which the URI constructor takes as no
            // port, so the output gains no port that the input did not have.
            URI uri = new URI(
                    url.getProtocol(),
                    url.getUserInfo(),
                    url.getHost(),
                    url.getPort(),
                    url.getPath(),
                    url.getQuery(),
                    url.getRef()
            );

            return uri.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return videoUrl;
        }
    }

    /**
     * Used as the per-stream key for audio delays. Movies fall back to the "id" extra when
     * currentIndex is outside movieStreams; series, live and any other kind return -1 in that
     * case. Any exception, such as a list holding another element type, also gives -1.
     */
    public final int getCurrentStreamId() {
        int result = -1;
        try {
            String kind = contentType != null ? contentType : "";
            if (kind.equals("movie") || kind.equals("latestMovie")) {
                if (movieStreams != null && currentIndex >= 0 && currentIndex < movieStreams.size()) {
                    return ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getStream_id();
                }
                result = getIntent().getIntExtra("id", -1);
            } else if (kind.equals("series")) {
                if (episodes != null && currentIndex >= 0 && currentIndex < episodes.size()) {
                    return ((EpisodeGetterSetter) episodes.get(currentIndex)).getEpisodeID();
                }
            } else if (kind.equals("live")) {
                if (liveStreams != null && currentIndex >= 0 && currentIndex < liveStreams.size()) {
                    return ((LiveStreamGetterSetter) liveStreams.get(currentIndex)).getStream_id();
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * contentType selects the text shown before the id on the detailed loading overlay; null and
     * kinds such as "downloaded" get the generic content prefix.
     */
    public final String getLoadingPrefix() {
        String kind = contentType;
        if (kind != null) {
            switch (kind) {
                case "series":
                    return getString(R.string.loading_episode_id_prefix);
                case "live":
                    return getString(R.string.loading_channel_id_prefix);
                case "movie":
                case "latestMovie":
                    return getString(R.string.loading_movie_id_prefix);
                default:
                    break;
            }
        }
        return getString(R.string.loading_content_id_prefix);
    }

    /**
     * Reads the first audio renderer whose name contains "ffmpeg" exactly when isFfmpeg is true. A
     * disabled renderer gives Integer.MIN_VALUE, a renderer without override gives -1, otherwise
     * the overridden group index; these are the values applyAudioRendererTrack takes back and
     * releasePlayer saves.
     */
    public final int getRendererOverrideGroup(boolean isFfmpeg) {
        if (trackSelector == null) return -1;
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        if (info == null) return -1;
        for (int i = 0; i < info.getRendererCount(); i++) {
            if (info.getRendererType(i) != C.TRACK_TYPE_AUDIO) continue;
            String name = info.getRendererName(i);
            boolean rendererIsFfmpeg = name.toLowerCase().contains("ffmpeg");
            // These two checks skip renderers on the other side of the ffmpeg split; only the
            // first renderer that passes is read, because the loop returns from it.
            if (rendererIsFfmpeg && !isFfmpeg) continue;
            if (!rendererIsFfmpeg && isFfmpeg) continue;
            TrackGroupArray groups = info.getTrackGroups(i);
            DefaultTrackSelector.SelectionOverride override = trackSelector.getParameters().getSelectionOverride(i, groups);
            // Disabled wins over any stored override, so a renderer that was switched off reads as
            // off even if an override remains.
            if (trackSelector.getParameters().getRendererDisabled(i)) return Integer.MIN_VALUE;
            return override == null ? -1 : override.groupIndex;
        }
        return -1;
    }

    /**
     * Same scheme as getRendererOverrideGroup for the first text renderer: Integer.MIN_VALUE when
     * disabled, -1 with no override, otherwise the group index.
     */
    public final int getTextTrackOverride() {
        if (trackSelector == null) return -1;
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        if (info == null) return -1;
        for (int i = 0; i < info.getRendererCount(); i++) {
            if (info.getRendererType(i) != C.TRACK_TYPE_TEXT) continue;
            TrackGroupArray groups = info.getTrackGroups(i);
            DefaultTrackSelector.SelectionOverride override = trackSelector.getParameters().getSelectionOverride(i, groups);
            if (trackSelector.getParameters().getRendererDisabled(i)) return Integer.MIN_VALUE;
            return override == null ? -1 : override.groupIndex;
        }
        return -1;
    }

    /**
     * Builds the label shown in the settings menu. For text, the sentinels map to "off" and
     * "auto", and a group index is described from the first text renderer that has that many
     * groups. For audio, the first audio renderer with a valid override is described; a disabled
     * audio renderer still reads "auto" because only overrides are checked. Other track types give
     * "".
     */
    public final String getTrackLabel(int trackType) {
        if (trackType == C.TRACK_TYPE_TEXT) {
            int offSafe = getTextTrackOverride();

            if (offSafe == Integer.MIN_VALUE) {
                return getString(R.string.player_settings_off);
            }
            if (offSafe == -1) {
                return getString(R.string.player_settings_auto);
            }

            MappingTrackSelector.MappedTrackInfo info = trackSelector != null ? trackSelector.getCurrentMappedTrackInfo() : null;
            if (info != null) {
                for (int i = 0; i < info.getRendererCount(); i++) {
                    if (info.getRendererType(i) != C.TRACK_TYPE_TEXT) continue;
                    TrackGroupArray groups = info.getTrackGroups(i);
                    int idx = offSafe;
                    if (idx >= 0 && idx < groups.length) {
                        // Only the first format of the group is described, matching the overrides
                        // built by applyTextRendererTrack and applyAudioRendererTrack, which
                        // select track 0.
                        return describeTrack(groups.get(idx).getFormat(0), idx);
                    }
                }
            }
            return getString(R.string.player_settings_auto);
        }

        if (trackType == C.TRACK_TYPE_AUDIO) {
            MappingTrackSelector.MappedTrackInfo info = trackSelector != null ? trackSelector.getCurrentMappedTrackInfo() : null;
            if (info == null) return getString(R.string.player_settings_auto);

            for (int i = 0; i < info.getRendererCount(); i++) {
                if (info.getRendererType(i) != C.TRACK_TYPE_AUDIO) continue;
                TrackGroupArray groups = info.getTrackGroups(i);
                DefaultTrackSelector.SelectionOverride override =
                        trackSelector.getParameters().getSelectionOverride(i, groups);
                if (override == null) continue;
                int idx = override.groupIndex;
                if (idx >= 0 && idx < groups.length) {
                    return describeTrack(groups.get(idx).getFormat(0), idx);
                }
            }
            return getString(R.string.player_settings_auto);
        }
        return "";
    }

    /**
     * Starts a fresh epgEntries list and queues a short EPG request for one stream; the response
     * and errors go to EpgResponseListener2 and PlayerErrorListener. Username and password are
     * URL-encoded, giving a query like
     * "/player_api.php?username=u&password=p&action=get_short_epg&stream_id=42" followed by the
     * MAC parameter.
     */
    public final void loadShortEpg(String username, int streamId, String password) {
        epgEntries = new ArrayList<>();
        StringBuilder url = new StringBuilder();
        FetchConfigHelper.appendAll(url, apiBase, "/player_api.php?username=", Uri.encode(username), "&password=");
        url.append(Uri.encode(password)).append("&action=get_short_epg&stream_id=").append(streamId).append(AppState.getMacAddressParam(this));
        EpgResponseListener2 responseListener = new EpgResponseListener2(this);
        PlayerErrorListener errorListener = new PlayerErrorListener(this);
        JsonStringRequest jsonObjectRequest = new JsonStringRequest(0, url.toString(), responseListener, errorListener);
        // An 80-second timeout with the library's default retry count and a backoff multiplier of
        // 1, so each retry waits the same 80 seconds.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(80000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        SingeltonVolley.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Closes the audio sync overlay. Clearing audioSyncHandler cancels the pending auto-hide; the
     * current offset is stored for this stream only when getCurrentStreamId finds one. The
     * controller timeout then becomes 5000 ms while playing and -1 when paused.
     */
    public final void hideAudioSyncOverlay() {
        if (audioSyncView != null) {
            audioSyncView.setVisibility(View.GONE);
        }
        overlayActive = false;
        if (audioSyncHandler != null) {
            audioSyncHandler.removeCallbacksAndMessages(null);
        }
        int streamId = getCurrentStreamId();
        if (streamId != -1) {
            AudioDelayManager.getInstance().saveDelay(getStreamKind(), streamId, audioSyncMs);
        }
        audioSyncDismissed = true;
        if (player != null && player.isPlaying()) {
            playerView.setControllerShowTimeoutMs(5000);
        } else {
            playerView.setControllerShowTimeoutMs(-1);
        }
    }

    /**
     * Both guards let this run before the overlay or its runnable exist, for example when detailed
     * loading was never shown.
     */
    public final void hideLoadingOverlay() {
        if (loadingInfoOverlay != null) loadingInfoOverlay.setVisibility(View.GONE);
        if (loadingHandler != null && loadingRunnable != null)
            loadingHandler.removeCallbacks(loadingRunnable);
    }

    /**
     * Entry point for (re)starting playback of settings.uri. It returns while finishing, sets
     * isNetworkSource, releases any player without the saving releasePlayer does, then builds
     * directly for retries and non-http URIs and hands http(s) URLs to a UrlResolverTask on a new
     * thread.
     */
    public final void startPlayback() {
        if (isFinishing()) {
            return;
        }

        Uri mediaUri = settings.uri;
        if (mediaUri != null) {
            if (PlayerUtils.isLocalUri(this, mediaUri)) {
                // Local URIs also count as network sources here, because isNetworkSource gates the
                // media item, resume and subtitle setup in initializePlayer; an "rtsp" or "http…"
                // scheme also sets it, anything else or a null URI clears it.
                isNetworkSource = true;
            } else {
                String scheme = settings.uri.getScheme();
                isNetworkSource = scheme != null && (scheme.startsWith("http") || scheme.equals("rtsp"));
            }
        } else {
            isNetworkSource = false;
        }

        // The listener is removed before release so the old player delivers no further events to
        // playerListener while a new one may already be starting.
        if (player != null) {
            player.removeListener(playerListener);
            player.clearMediaItems();
            player.release();
            player = null;
        }

        // On a retry the URL is not passed through UrlResolverTask again.
        if (retryCount > 0) {
            initializePlayer();
            return;
        }

        Uri uri = settings.uri;
        // Falls back to videoUrl when settings has no URI; in that case isNetworkSource was
        // already set to false above.
        String urlString = uri != null ? uri.toString() : videoUrl;

        if (urlString != null && (urlString.startsWith("http://") || urlString.startsWith("https://"))) {
            // In this branch the method returns without building a player itself; the task gets
            // the URL and this activity.
            Thread resolveThread = new Thread(new UrlResolverTask(this, urlString, 0));
            resolveThread.start();
        } else {
            initializePlayer();
        }
    }

    public final boolean supportsPictureInPicture() {
        // Requires API 26 and the system picture-in-picture feature; enterPipMode and
        // updatePipActions depend on this check because only then is pipParamsBuilder created.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * Only series switch; at the last episode nothing happens, yet onKeyDown still consumes the
     * key. Progress is saved while currentIndex still points at the old episode and before
     * releasePlayer nulls the player. releasePlayer also sets resumeAfterSwitch when playing, so
     * the next episode starts playing after startPlayback rebuilds the player.
     */
    public final void nextEpisode() {
        if (!contentType.equals("series")) {
            return;
        }
        if (episodes != null && currentIndex < episodes.size() - 1) {
            cancelSeekRunnable();
            if (player != null && player.isCurrentWindowSeekable()) {
                savePlaybackPosition(player.getCurrentPosition(), player.getDuration());
            }
            releasePlayer();
            currentIndex++;
            titleView.setText(((EpisodeGetterSetter) episodes.get(currentIndex)).getTitle());
            mediaType = "embed";
            // Builds a URL such as base + "/series/u/p/1234.mkv" plus the MAC parameter from the
            // new episode's id and container extension.
            videoUrl = apiBase + "/" + contentType + "/" + username + "/" + password + "/" + ((EpisodeGetterSetter) episodes.get(currentIndex)).getEpisodeID() + "." + ((EpisodeGetterSetter) episodes.get(currentIndex)).getContainer_extension() + AppState.getMacAddressParamForPlay(this);

            settings.setSource(this, Uri.parse(videoUrl), mediaType);
            resolveDocumentUri();
            focusPlayPause = true;
            activityStarted = true;
            setupSubtitleStyle();
            startPlayback();
        }
    }

    /**
     * Mirror of nextEpisode that stops at index 0, with the same save, release and rebuild order.
     */
    public final void previousEpisode() {
        if (!contentType.equals("series")) {
            return;
        }
        if (episodes != null && currentIndex > 0) {
            cancelSeekRunnable();
            if (player != null && player.isCurrentWindowSeekable()) {
                savePlaybackPosition(player.getCurrentPosition(), player.getDuration());
            }
            releasePlayer();
            currentIndex--;
            titleView.setText(((EpisodeGetterSetter) episodes.get(currentIndex)).getTitle());
            mediaType = "embed";
            videoUrl = apiBase + "/" + contentType + "/" + username + "/" + password + "/" + ((EpisodeGetterSetter) episodes.get(currentIndex)).getEpisodeID() + "." + ((EpisodeGetterSetter) episodes.get(currentIndex)).getContainer_extension() + AppState.getMacAddressParamForPlay(this);
            settings.setSource(this, Uri.parse(videoUrl), mediaType);
            resolveDocumentUri();
            focusPlayPause = true;
            activityStarted = true;
            setupSubtitleStyle();
            startPlayback();
        }
    }

    /**
     * Stores state and then releases the player. The audio delay, brightness, position map, watch
     * progress and track choices are all read before release, because the player and its track
     * info are needed for them. The title and buttons are hidden or disabled even when no player
     * existed.
     */
    public final void releasePlayer() {
        if (player != null) {
            int streamId = getCurrentStreamId();
            if (streamId != -1) {
                AudioDelayManager.getInstance().saveDelay(getStreamKind(), streamId, audioSyncMs);
            }
            mediaSession.setActive(false);
            mediaSession.release();

            int currentBrightness = httpResponse.brightnessLevel;
            // The threshold is -1, so a level of -1 is also written to settings and to the
            // "brightness" preference.
            if (currentBrightness >= -1) {
                settings.brightness = currentBrightness;

                SharedPreferences.Editor prefsEditor = settings.prefs.edit();
                prefsEditor.putInt("brightness", currentBrightness);
                prefsEditor.commit();
            }
            // Positions and track settings are only stored for sources startPlayback marked as
            // network sources, which includes local URIs.
            if (isNetworkSource) {
                if (player.isCurrentWindowSeekable()) {
                    SettingsState positionState = settings;
                    long currentPosition = player.getCurrentPosition();
                    if (positionState.uri != null) {
                        // Keep at most 100 stored positions, dropping the oldest first
                        while (positionState.positions.size() > 100) {
                            // LinkedHashMap keeps insertion order and re-putting an existing key
                            // does not move it, so index 0 is the first URI ever inserted that is
                            // still present.
                            LinkedHashMap positions = positionState.positions;
                            positions.remove(positions.keySet().toArray()[0]);
                        }
                        // Trimming runs before the put, so with exactly 100 entries nothing is
                        // removed and a new URI makes 101.
                        positionState.positions.put(positionState.uri.toString(), currentPosition);
                        try {
                            // The whole map is serialized to the private "positions" file on each
                            // release; a failed write is only logged and the in-memory map still
                            // holds the new value.
                            FileOutputStream stream = positionState.context.openFileOutput("positions", MODE_PRIVATE);
                            ObjectOutputStream objectStream = new ObjectOutputStream(stream);
                            objectStream.writeObject(positionState.positions);
                            objectStream.close();
                            stream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    savePlaybackPosition(player.getCurrentPosition(), player.getDuration());
                }
                // Saves, in order, the main and ffmpeg audio overrides, the text override, the
                // resize mode and the surface's horizontal scale, all in the sentinel encoding of
                // the getters.
                settings.saveTrackSettings(
                        getRendererOverrideGroup(false),
                        getRendererOverrideGroup(true),
                        getTextTrackOverride(),
                        playerView.getResizeMode(),
                        playerView.getVideoSurfaceView().getScaleX()
                );
            }

            if (player.isPlaying()) {
                resumeAfterSwitch = true;
            }
            player.removeListener(playerListener);

            if (seekHandler != null) {
                seekHandler.removeCallbacks(seekRunnable);
            }

            player.clearMediaItems();
            player.release();
            player = null;
        }

        titleView.setVisibility(View.GONE);

        if (pipButton != null) {
            PlayerUtils.setButtonEnabled(this, pipButton, false);
        }
        PlayerUtils.setButtonEnabled(this, aspectButton, false);
    }

    /**
     * Called with the scrub position. Once a preview lands more than 1000 ms from seekAnchor the
     * flag stays on, so anchor 60000 with preview 62000 (offset +2000) starts showing offsets and
     * later small offsets keep showing. pendingSeek makes only one preview actually seek.
     */
    public final void onSeekPreview(long previewPosition) {
        long offset = previewPosition - seekAnchor;
        if (Math.abs(offset) > 1000) {
            showSeekMessage = true;
        }
        if (showSeekMessage) {
            playerView.messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            playerView.setHighlight(false);
            playerView.setCustomErrorMessage(PlayerUtils.formatOffset(offset));
        }
        if (pendingSeek) {
            pendingSeek = false;
            player.seekTo(previewPosition);
        }
    }

    /**
     * Dismiss-and-show is the way the popup picks up its new measured height. The negative y
     * offset of anchor height plus popup height places it above the anchor: with a 48 px anchor
     * and a 300 px popup the offset is -348, so the popup's bottom meets the anchor's top.
     */
    public final void repositionSettingsPopup() {
        if (settingsPopup != null && settingsPopup.isShowing() && settingsAnchor != null) {
            settingsPopup.dismiss();
            settingsView.measure(0, 0);
            int height = settingsView.getMeasuredHeight();
            settingsPopup.showAsDropDown(settingsAnchor, 0, -(settingsAnchor.getHeight() + height));
        }
    }

    /**
     * Progress 100 is the centre of the 0..200 seek bar scale used by adjustAudioSync, which
     * matches an offset of 0 ms; the auto-hide countdown restarts afterwards.
     */
    public final void resetAudioSync() {
        audioSyncMs = 0;
        if (audioSyncState != null) audioSyncState.offset = 0;
        View overlay = audioSyncView;
        if (overlay != null) {
            SeekBar seekBar = overlay.findViewById(R.id.audio_sync_seekbar);
            TextView valueText = overlay.findViewById(R.id.audio_sync_value);
            seekBar.setProgress(100);
            updateAudioSyncText(valueText, 0);
        }
        scheduleAudioSyncHide();
    }

    /**
     * Each call clears pending messages and posts a new hide task, so every adjustment restarts
     * the 7-second countdown; the handler is created on the main looper on first use.
     */
    public final void scheduleAudioSyncHide() {
        Handler handler = audioSyncHandler;
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (audioSyncHandler == null) audioSyncHandler = new Handler(getMainLooper());

        FocusPostRunnable hideTask = new FocusPostRunnable(21, this);
        audioSyncHandler.postDelayed(hideTask, 7000);
    }

    /**
     * Skips non-positive durations, including an unset one, which is negative. Movies are keyed by
     * the "id" extra, not by movieStreams, so a launch without it saves nothing; series are keyed
     * by episode id; live and downloaded content are not saved. Any exception is swallowed.
     */
    public final void savePlaybackPosition(long position, long duration) {
        if (duration <= 0) return;
        try {
            String kind = contentType != null ? contentType : "";
            if (kind.equals("movie") || kind.equals("latestMovie")) {
                int streamId = getIntent().getIntExtra("id", -1);
                if (streamId == -1) return;
                WatchProgressManager.getInstance().saveProgress("movie", streamId, position, duration);
            } else if (kind.equals("series")) {
                if (episodes != null && currentIndex >= 0 && currentIndex < episodes.size()) {
                    int episodeId = ((EpisodeGetterSetter) episodes.get(currentIndex)).getEpisodeID();
                    WatchProgressManager.getInstance().saveProgress("series", episodeId, position, duration);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Looks for a subtitle file next to the current media and stores it as the document URI. Off a
     * TV box it needs a scope tree: external storage document URIs use findDocumentFile, others
     * are resolved inside the tree. On a TV box the scheme-specific part is used as a file path
     * and its parent folder is searched.
     */
    public final void resolveDocumentUri() {
        if (settings.uri == null) {
            return;
        }
        Uri scopeUri = settings.scopeUri;
        if (scopeUri == null && !isTvBox) {
            return;
        }
        File finalFile = null;
        DocFile finalRes = null;
        if (!isTvBox && scopeUri != null) {
            String authority = settings.uri.getHost();
            if ("com.android.externalstorage.documents".equals(authority)) {
                finalRes = Preconditions.findDocumentFile(this, settings.scopeUri, settings.uri);
            } else {
                ResolveRequest treeRoot = DocFile.fromUri(this, settings.scopeUri);
                Uri fileUri = settings.uri;
                ResolveRequest resolveRequest = new ResolveRequest(null);
                resolveRequest.context = this;
                resolveRequest.uri = fileUri;
                finalRes = Preconditions.resolveTreeFile(treeRoot, resolveRequest);
            }
        } else if (isTvBox) {
            File file = new File(settings.uri.getSchemeSpecificPart());
            finalFile = file;
            finalRes = DocFile.fromFile(finalFile);
        }
        if (finalRes != null) {
            DocFile subtitleFile;
            if (!isTvBox) {
                subtitleFile = Preconditions.findSubtitle(finalRes, finalRes.root);
            } else {
                subtitleFile = Preconditions.findSubtitle(finalRes, DocFile.fromFile(finalFile.getParentFile()));
            }
            if (subtitleFile != null) {
                Uri permissionUri = subtitleFile.getUri();
                Preconditions.ensureAccess(this);
                // ensureAccess runs before the URI conversion; when no subtitle is found the
                // document URI set earlier stays as it was.
                Uri result = Preconditions.toDocumentUri(this, permissionUri);
                settings.setDocumentUri(result);
            }
        }
    }

    /**
     * Needs a track selector that already exists. For every audio renderer on the requested ffmpeg
     * side: Integer.MIN_VALUE disables it, -1 enables it and clears overrides, any other value
     * enables it and selects track 0 of that group. All changes are applied in one setParameters
     * call; missing mapped info changes nothing.
     */
    public final void applyAudioRendererTrack(int index, boolean isFfmpeg) {
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        if (info == null) return;
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.getParameters().buildUpon();
        for (int i = 0; i < info.getRendererCount(); i++) {
            if (info.getRendererType(i) != C.TRACK_TYPE_AUDIO) continue;
            String name = info.getRendererName(i);
            boolean isFfmpegRenderer = name.toLowerCase().contains("ffmpeg");
            if (isFfmpegRenderer && !isFfmpeg) continue;
            if (!isFfmpegRenderer && isFfmpeg) continue;
            if (index == Integer.MIN_VALUE) {
                builder.setRendererDisabled(i, true);
                continue;
            }
            builder.setRendererDisabled(i, false);
            if (index == -1) {
                builder.clearSelectionOverrides(i);
                continue;
            }
            int[] tracks = {0};
            DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(index, tracks);
            builder.setSelectionOverride(i, info.getTrackGroups(i), override);
        }
        trackSelector.setParameters(builder);
    }

    /**
     * Same three cases as applyAudioRendererTrack, applied to every text renderer.
     */
    public final void applyTextRendererTrack(int index) {
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        if (info == null) return;
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.getParameters().buildUpon();
        for (int i = 0; i < info.getRendererCount(); i++) {
            if (info.getRendererType(i) != C.TRACK_TYPE_TEXT) continue;
            if (index == Integer.MIN_VALUE) {
                builder.setRendererDisabled(i, true);
                continue;
            }
            builder.setRendererDisabled(i, false);
            if (index == -1) {
                builder.clearSelectionOverrides(i);
                continue;
            }
            int[] tracks = {0};
            DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(index, tracks);
            builder.setSelectionOverride(i, info.getTrackGroups(i), override);
        }
        trackSelector.setParameters(builder);
    }

    /**
     * Landscape uses 0.0533 times subtitleScale. Portrait divides by the long-to-short screen
     * ratio, flipped to be at least 1 whatever way the metrics report it: 1080x2340 gives about
     * 2.167, so scale 1.05 gives 0.055965 / 2.167 ≈ 0.0258.
     */
    public final void applySubtitleTextSize(int orientation) {
        SubtitleView subtitleView = playerView.getSubtitleView();
        if (subtitleView != null) {
            float textSize;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                textSize = 0.0533f * subtitleScale;
            } else {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                float ratio = (float) metrics.heightPixels / metrics.widthPixels;
                if (ratio < 1.0f) {
                    ratio = 1.0f / ratio;
                }
                textSize = (0.0533f * subtitleScale) / ratio;
            }
            subtitleView.setFractionalTextSize(textSize);
        }
    }

    /**
     * The dialog title is the error's own message; the details start with the message of the
     * underlying source, renderer or unexpected exception, or keep the title for other types, then
     * add media type, URL, settings URI, content kind and numeric error type. A null detail
     * message becomes "Unknown error".
     */
    public final void showPlaybackError(ExoPlaybackException error) {
        String longMessage = error.getLocalizedMessage();
        String shortMessage = longMessage;
        switch (error.type) {
            case ExoPlaybackException.TYPE_SOURCE:
                shortMessage = error.getSourceException().getLocalizedMessage();
                break;
            case ExoPlaybackException.TYPE_RENDERER:
                shortMessage = error.getRendererException().getLocalizedMessage();
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                shortMessage = error.getUnexpectedException().getLocalizedMessage();
                break;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("\n\n--- Debug Info ---");
        sb.append("\nvideoType: ").append(mediaType);
        sb.append("\nvideoUrl: ").append(videoUrl);
        sb.append("\nmediaUri: ").append(settings != null ? (Object) settings.uri : "null");
        sb.append("\nvideoKind: ").append(contentType);
        sb.append("\nerrorType: ").append(error.type);
        String detailMessage = (shortMessage != null ? shortMessage : "Unknown error") + sb.toString();
        showErrorDialog(longMessage, detailMessage);
    }

    /**
     * Runs only in detailed loading mode with the overlay present. errorText is hidden only before
     * any error or retry, so later attempts keep their error visible. The label becomes prefix,
     * space and id, for example a channel prefix and "42". Elapsed time resets and the runnable is
     * removed before posting, so only one update chain runs.
     */
    public final void showDetailedLoading() {
        if (!useDetailedLoading || loadingInfoOverlay == null) return;
        if (hideErrorOnLoad && errorCount == 0 && retryCount == 0 && errorText != null) {
            errorText.setVisibility(View.GONE);
        }
        if (initialLoadingSpinner != null) initialLoadingSpinner.setVisibility(View.GONE);
        if (loadingBar != null) loadingBar.setVisibility(View.GONE);
        if (contentIdText != null) {
            String prefix = getLoadingPrefix();
            String idStr = getCurrentStreamIdString();
            contentIdText.setText(prefix + " " + idStr);
        }
        loadingInfoOverlay.setVisibility(View.VISIBLE);
        if (loadingHandler == null) loadingHandler = new Handler();
        loadingElapsed.set(0);
        loadingStart = System.currentTimeMillis();
        if (loadingRunnable == null) loadingRunnable = new TimedRunnable(this, 0);
        loadingHandler.removeCallbacks(loadingRunnable);
        loadingHandler.post(loadingRunnable);
    }

    /**
     * Does nothing until onCreate has built the dialog. Messages other than the two known texts
     * change only the text. Going online posts TimedRunnable mode 1 after one second if the dialog
     * shows; going offline calls syncControllerPlayback while playing, which takes its pause path,
     * then shows the dialog. new Handler() uses the calling thread's looper, so callers must run
     * on a looper thread.
     */
    public final void updateDialog(String message, boolean isOnline) {
        if (loadingDialog == null)
            return;
        if (dialogMessage != null && dialogIcon != null && dialogProgress != null) {
            dialogMessage.setText(message);
            if (message.equals(connectingMessage)) {
                dialogIcon.setVisibility(View.GONE);
                dialogProgress.setVisibility(View.VISIBLE);
            } else if (message.equals(noNetworkMessage)) {
                dialogProgress.setVisibility(View.GONE);
                dialogIcon.setVisibility(View.VISIBLE);
            }
        }
        loadingDialog.setCanceledOnTouchOutside(false);
        if (isOnline) {
            if (loadingDialog.isShowing()) {
                Handler h = new Handler();
                h.postDelayed(new TimedRunnable(this, 1), 1000);
            }
        } else {
            if (!loadingDialog.isShowing()) {
                if (player != null && player.isPlaying()) {
                    syncControllerPlayback();
                }
                loadingDialog.show();
            }
        }
    }

    /**
     * Resets the popup to the main menu and refreshes every value label. Speed and repeat labels
     * update only when a player exists, otherwise they keep their last text. Repeat reads in this
     * priority: A-B loop, point A set, repeat one, off. Click listeners are set again on each
     * call.
     */
    public final void showSettingsMenu() {
        View view = settingsView;
        if (view == null) return;
        View mainMenu = view.findViewById(R.id.settings_main_menu);
        View subMenu = settingsView.findViewById(R.id.settings_sub_menu);
        mainMenu.setVisibility(View.VISIBLE);
        subMenu.setVisibility(View.GONE);
        TextView speedVal = settingsView.findViewById(R.id.settings_speed_value);
        TextView audioVal = settingsView.findViewById(R.id.settings_audio_value);
        TextView subVal = settingsView.findViewById(R.id.settings_subtitle_value);
        TextView repeatVal = settingsView.findViewById(R.id.settings_repeat_value);
        TextView decVal = settingsView.findViewById(R.id.settings_decoder_value);
        if (player != null) {
            float spd = player.getPlaybackParameters().speed;
            speedVal.setText(spd == 1.0F ? getString(R.string.player_settings_normal) : getString(R.string.player_speed_suffix, String.valueOf(spd)));
            if (abLoopState == AB.LOOP) {
                repeatVal.setText(getString(R.string.player_ab_loop));
            } else if (abLoopState == AB.POINT_A) {
                repeatVal.setText(getString(R.string.player_ab_loop_a_set));
            } else if (player != null && player.getRepeatMode() == Player.REPEAT_MODE_ONE) {
                repeatVal.setText(getString(R.string.player_repeat_one));
            } else {
                repeatVal.setText(getString(R.string.player_settings_off));
            }
        }
        audioVal.setText(getTrackLabel(C.TRACK_TYPE_AUDIO));
        subVal.setText(getTrackLabel(C.TRACK_TYPE_TEXT));
        String modeStr = PrefsHolder.getInstance(this).getDecoderMode();
        // Decoder labels map "hardware" and "software" case-insensitively; any other stored value
        // shows "auto".
        decVal.setText("hardware".equalsIgnoreCase(modeStr) ? getString(R.string.player_decoder_hardware_only) : "software".equalsIgnoreCase(modeStr) ? getString(R.string.player_decoder_software_preferred) : getString(R.string.player_settings_auto));
        settingsView.findViewById(R.id.settings_item_speed).setOnClickListener(new PlayerViewClickListener(this, 6));
        settingsView.findViewById(R.id.settings_item_audio).setOnClickListener(new PlayerViewClickListener(this, 7));
        settingsView.findViewById(R.id.settings_item_subtitle).setOnClickListener(new PlayerViewClickListener(this, 8));
        settingsView.findViewById(R.id.settings_item_repeat).setOnClickListener(new PlayerViewClickListener(this, 9));
        settingsView.findViewById(R.id.settings_item_decoder).setOnClickListener(new PlayerViewClickListener(this, 10));
    }

    /**
     * The created controller is kept in the static playerController; the details action, which
     * receives the message, is added only when a message is given.
     */
    public final void showErrorDialog(String title, String message) {
        String errorTitle = title;
        PlayerController controller = PlayerController.make(coordinatorLayout, 0, errorTitle);
        playerController = controller;
        if (message != null) {
            CacheClearListener details = new CacheClearListener(7, this, message);
            controller.setAction(controller.context.getText(R.string.error_details), details);
        }
        playerController.applyStyle();
        playerController.show();
    }

    /**
     * Replaces the main menu with a rebuilt list of options, marking the row at currentIndex with
     * a check; -1 or an out-of-range index marks none. Each row's listener gets its own copy of
     * the loop index. The popup is re-laid out at the end because its height changed.
     */
    public final void showSubMenu(String title, String[] options, int currentIndex, OptionListener listener) {
        View view = settingsView;
        if (view == null) return;
        View mainMenu = view.findViewById(R.id.settings_main_menu);
        View subMenu = settingsView.findViewById(R.id.settings_sub_menu);
        LinearLayout itemsContainer = settingsView.findViewById(R.id.settings_sub_items);
        TextView headerTitle = settingsView.findViewById(R.id.settings_sub_title);
        mainMenu.setVisibility(View.GONE);
        subMenu.setVisibility(View.VISIBLE);
        headerTitle.setText(title);
        itemsContainer.removeAllViews();

        View backHeader = settingsView.findViewById(R.id.settings_sub_header);
        backHeader.setOnClickListener(new PlayerViewClickListener(this, 11));
        for (int i = 0; i < options.length; i++) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Sizes go through dpToPx, so 16 dp at density 2.75 becomes 44 px of side padding.
            row.setPadding(dpToPx(16), dpToPx(2), dpToPx(16), dpToPx(2));
            row.setMinimumHeight(dpToPx(42));
            row.setClickable(true);
            row.setFocusable(true);
            row.setBackgroundResource(android.R.drawable.list_selector_background);

            TextView check = new TextView(this);
            check.setTextColor(Color.WHITE);
            check.setTextSize(16);
            check.setWidth(dpToPx(24));
            check.setText(i == currentIndex ? "\u2713" : "");

            TextView label = new TextView(this);
            label.setText(options[i]);
            label.setTextColor(Color.WHITE);
            label.setTextSize(14);
            label.setPadding(dpToPx(8), 0, 0, 0);

            row.addView(check);
            row.addView(label);
            int index = i;
            row.setOnClickListener(new ActionClickListener2(this, listener, index, 5));
            itemsContainer.addView(row);
        }
        repositionSettingsPopup();
    }

    /**
     * Removing before posting keeps at most one seekRunnable pending, 200 ms after the latest
     * call; the handler is bound to the main looper on first use.
     */
    public final void postSeekRunnable() {
        if (seekHandler == null) {
            seekHandler = new Handler(Looper.getMainLooper());
        }
        seekHandler.removeCallbacks(seekRunnable);
        seekHandler.postDelayed(seekRunnable, 200);
    }

    /**
     * Key handling before focused views see the key. The audio sync branch acts only on key down
     * while the overlay is open, and unlisted keys fall through. On a TV, up/down show the
     * controller when it is not fully visible. The listed media and volume keys go straight to
     * onKeyDown, and their key-up goes to onKeyUp or is consumed, so focused buttons never receive
     * them. D-pad left/right reach onKeyDown only if no focused view consumes them.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // While the audio sync overlay is open, the D-pad adjusts the offset
        if (overlayActive && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                hideAudioSyncOverlay();
                return true;
            }
            // Enter and D-pad center both reset the offset to 0; left and right move it by 50 ms
            // through adjustAudioSync.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                resetAudioSync();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                adjustAudioSync(-50);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                adjustAudioSync(50);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                resetAudioSync();
                return true;
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (AppState.isRunningOnTv && !playerView.isControllerFullyVisible()) {
                    playerView.showController();
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                    || keyCode == KeyEvent.KEYCODE_PAGE_UP || keyCode == KeyEvent.KEYCODE_PAGE_DOWN
                    || keyCode == KeyEvent.KEYCODE_FORWARD || keyCode == KeyEvent.KEYCODE_CHANNEL_UP
                    || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
                    || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                return onKeyDown(event.getKeyCode(), event);
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                return onKeyUp(event.getKeyCode(), event);
            }
            if (keyCode == KeyEvent.KEYCODE_PAGE_UP || keyCode == KeyEvent.KEYCODE_PAGE_DOWN
                    || keyCode == KeyEvent.KEYCODE_FORWARD || keyCode == KeyEvent.KEYCODE_CHANNEL_UP
                    || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
                    || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Positive offsets use their own string; zero and negative share the other, each formatted
     * with the value cast to int.
     */
    public final void updateAudioSyncText(TextView label, long valueMs) {
        if (valueMs > 0) {
            label.setText(getString(R.string.player_audio_sync_positive, (int) valueMs));
        } else {
            label.setText(getString(R.string.player_audio_sync_value, (int) valueMs));
        }
    }

    /**
     * Chooses between the detailed overlay and the plain progress bar by useDetailedLoading;
     * hiding also hands focus to play/pause once per new item through focusPlayPause.
     */
    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            if (useDetailedLoading) {
                showDetailedLoading();
            } else {
                loadingBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (useDetailedLoading) {
                hideLoadingOverlay();
            } else {
                loadingBar.setVisibility(View.GONE);
            }
            if (focusPlayPause) {
                focusPlayPause = false;
                playPauseButton.requestFocus();
            }
        }
    }

    /**
     * Replaces the whole picture-in-picture action list with one action that broadcasts
     * "media_control" carrying control_type; requestCode keeps PendingIntents for different
     * controls apart. Needs pipParamsBuilder, so it may only run when supportsPictureInPicture()
     * was true.
     */
    public final void updatePipActions(int iconRes, int titleRes, int controlType, int requestCode) {
        ArrayList actions = new ArrayList<>();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode, new Intent("media_control").putExtra("control_type", controlType), PendingIntent.FLAG_IMMUTABLE);
        Icon icon = Icon.createWithResource(this, iconRes);
        String label = getString(titleRes);
        // The label serves as both title and content description of the remote action.
        actions.add(NotificationChannels.createRemoteAction(icon, label, label, pendingIntent));
        ((PictureInPictureParams.Builder) pipParamsBuilder).setActions(actions);
        setPictureInPictureParams(((PictureInPictureParams.Builder) pipParamsBuilder).build());
    }

    /**
     * With system captions off, a fixed bold outline style at scale 1.05 is used and embedded
     * styles are honoured; with captions on, the user's system style and font scale apply and
     * embedded styles are ignored. subtitleScale must be set before applySubtitleTextSize, which
     * reads it.
     */
    public final void setupSubtitleStyle() {
        CaptioningManager captionManager = (CaptioningManager) getSystemService(CAPTIONING_SERVICE);
        SubtitleView subtitleView = playerView.getSubtitleView();
        if (!captionManager.isEnabled()) {
            subtitleScale = 1.05f;
            CaptionStyleCompat defaultStyle = new CaptionStyleCompat(-1, Color.TRANSPARENT, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE, -16777216, Typeface.DEFAULT_BOLD);
            if (subtitleView != null) {
                subtitleView.setStyle(defaultStyle);
                subtitleView.setApplyEmbeddedStyles(true);
            }
        } else {
            subtitleScale = captionManager.getFontScale();
            if (subtitleView != null) {
                subtitleView.setUserDefaultStyle();
                subtitleView.setApplyEmbeddedStyles(false);
            }
        }
        if (subtitleView != null) {
            subtitleView.setBottomPaddingFraction(0.05333333f);
        }
        applySubtitleTextSize(getResources().getConfiguration().orientation);
    }

    /**
     * Adds equal side margins so subtitles stay over the picture when a wider screen pillarboxes
     * the video in landscape; other cases reset the margins to 0. A rotation of 270 swaps width
     * and height.
     */
    public final void updateSubtitleMargin(Format format) {
        if (format == null) return;

        Rational videoRatio;
        if (format.rotationDegrees == 270) {
            videoRatio = new Rational(format.height, format.width);
        } else {
            videoRatio = new Rational(format.width, format.height);
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        Rational screenRatio = new Rational(dm.widthPixels, dm.heightPixels);
        boolean land = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int offset = 0;

        // Pillarboxed video in landscape: keep subtitles within the picture
        if (land && screenRatio.floatValue() > videoRatio.floatValue()) {
            // Integer arithmetic on the reduced ratio: a 1920x1080 video is 16/9, so on a
            // 2400x1080 screen height = 1080 / 9 = 120, videoWidth = 16 * 120 = 1920 and offset =
            // (2400 - 1920) / 2 = 240.
            int height = dm.heightPixels / videoRatio.getDenominator();
            int videoWidth = videoRatio.getNumerator() * height;
            offset = (dm.widthPixels - videoWidth) / 2;
        }

        View subView = playerView.getSubtitleView();
        subView.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) subView.getLayoutParams();
        params.setMargins(offset, 0, offset, 0);
        subView.setLayoutParams(params);
    }

    /**
     * Restores auto-rotate first. When a result is OK and the activity is started, the player is
     * released before the request is handled and started again after it. Code 1 sets a new source,
     * code 2 sets a subtitle document, code 10 stores a scope tree and clears askScope; only other
     * codes reach super.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        boolean alreadyPersisted = false;
        try {
            if (restoreAutoRotate) {
                Settings.System.putInt(getContentResolver(), "accelerometer_rotation", 0);
                restoreAutoRotate = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultCode == RESULT_OK && activityStarted) {
            releasePlayer();
        }
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Every persisted read grant except the scope tree and the picked file is
                // released, and the picked file is taken only if it was not already persisted; a
                // SecurityException on any single grant is logged and the loop goes on.
                Uri data = intent.getData();
                ContentResolver contentResolver = getContentResolver();
                // Release every persisted read grant except the scope and the newly picked file
                for (UriPermission permission : contentResolver.getPersistedUriPermissions()) {
                    if (permission.getUri().equals(settings.scopeUri)) {
                        continue;
                    }
                    if (permission.getUri().equals(data)) {
                        alreadyPersisted = true;
                        continue;
                    }
                    try {
                        contentResolver.releasePersistableUriPermission(permission.getUri(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
                if (!alreadyPersisted) {
                    try {
                        contentResolver.takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
                settings.setSource(this, data, intent.getType());
                resolveDocumentUri();
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Uri data = intent.getData();
                try {
                    getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
                Preconditions.ensureAccess(this);
                Uri documentUri = Preconditions.toDocumentUri(this, data);
                settings.setDocumentUri(documentUri);
            }
        } else if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                Uri data = intent.getData();
                try {
                    getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    SettingsState scopeState = settings;
                    scopeState.scopeUri = data;
                    SharedPreferences.Editor editor = scopeState.prefs.edit();
                    // A null result removes the "scopeUri" preference instead of storing it;
                    // askScope is then turned off in both memory and preferences.
                    if (data == null) {
                        editor.remove("scopeUri");
                    } else {
                        editor.putString("scopeUri", data.toString());
                    }
                    editor.commit();
                    SettingsState askState = settings;
                    askState.askScope = false;
                    SharedPreferences.Editor askEditor = askState.prefs.edit();
                    askEditor.putBoolean("askScope", false);
                    askEditor.commit();
                    resolveDocumentUri();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
        if (resultCode == RESULT_OK && activityStarted) {
            startPlayback();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Outside picture-in-picture the subtitle size and margins follow the new orientation;
        // inside it they keep the fixed size set in onPictureInPictureModeChanged. The
        // short-circuit avoids calling isInPictureInPictureMode below API 24.
        if (!supportsPictureInPicture() || Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInPictureInPictureMode()) {
            applySubtitleTextSize(newConfig.orientation);
            if (player != null) {
                updateSubtitleMargin(player.getVideoFormat());
            }
        }
    }

    /**
     * settings is created before super.onCreate. Any `break setup` skips the rest of the view
     * wiring, but the dialog and receivers below the block are still set up, which onDestroy
     * relies on. Missing "type" or "LiveCheck" extras show a toast and finish.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        settings = new SettingsState(this);
        super.onCreate(savedInstanceState);

        getWindow().addFlags(1024);
        getWindow().getDecorView().setSystemUiVisibility(4871);

        int sdkInt = Build.VERSION.SDK_INT;
        // Only API 28 on one manufacturer and device pair gets the alternative layout; all other
        // devices use activity_players.
        if (sdkInt == 28 &&
                Build.MANUFACTURER.toLowerCase().equals("xiaomi") &&
                Build.DEVICE.toLowerCase().equals("oneday")) {
            setContentView(R.layout.activity_player_texturview);
        } else {
            setContentView(R.layout.activity_players);
        }

        initialLoadingSpinner = (ProgressBar) findViewById(R.id.initialLoadingSpinner);
        noNetworkMessage = getString(R.string.check_connection);

        SettingsProvider settingsProvider = AppSettings.Companion;
        requiresInternetCheck = settingsProvider.getInstance(this).isVpnDetectionEnabled();
        allowedHosts = settingsProvider.getInstance(this).getBlockedPackages();
        connectingMessage = getString(R.string.connecting);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        IntentFilter closeFilter = new IntentFilter("closeNoInternetActivity");
        // From API 33 registration goes through PlatformApi; older versions use plain
        // registerReceiver.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            PlatformApi.registerPlayerPrivateReceiver(this, closeReceiver, closeFilter);
        } else {
            registerReceiver(closeReceiver, closeFilter);
        }

        apiBase = settingsProvider.getInstance(this).getServerUrl();
        prefs = AppPrefs.getInstance(this).prefs;
        streamFormat = PrefsHolder.getInstance(this).preferences.getString("StreamFormat", "");
        username = prefs.getString("username", "");
        password = prefs.getString("password", "");

        isTvBox = getResources().getBoolean(R.bool.tv_box);
        currentIndex = getIntent().getIntExtra("position", 0);
        isLive = getIntent().getBooleanExtra("isLive", false);
        contentType = getIntent().getStringExtra("type");
        contentName = getIntent().getStringExtra("name");
        liveCheck = getIntent().getStringExtra("LiveCheck");

        // Leaving this labelled block early still reaches the loading dialog, receiver and network
        // callback setup after it.
        setup:
        {
            if (contentType == null || liveCheck == null) {
                Toast.makeText(this, getString(R.string.player_external_open_unsupported), Toast.LENGTH_LONG).show();
                finish();
                break setup;
            }
            coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            playerView = (CustomStyledPlayerView) findViewById(R.id.video_view);
            playPauseButton = (ImageButton) findViewById(R.id.exo_play_pause);
            if (AppState.isRunningOnTv) {
                playPauseButton.setFocusableInTouchMode(true);
                playPauseButton.requestFocus();
            }
            loadingBar = (ProgressBar) findViewById(R.id.loading);
            // The "loadingStyle" preference defaults to "detailed", so only an explicit other
            // value selects the plain progress bar.
            useDetailedLoading = "detailed".equalsIgnoreCase(PrefsHolder.getInstance(this).preferences.getString("loadingStyle", "detailed"));
            loadingInfoOverlay = findViewById(R.id.loading_info_overlay);
            contentIdText = (TextView) findViewById(R.id.tv_loading_content_id);
            speedText = (TextView) findViewById(R.id.tv_loading_speed);
            bufferText = (TextView) findViewById(R.id.tv_loading_buffer);
            errorText = (TextView) findViewById(R.id.tv_loading_error);

            if (useDetailedLoading) {
                // Detailed mode passes 0 to setShowBuffering, hides the initial spinner and shows
                // the overlay at once, before any player exists.
                playerView.setShowBuffering(0);
                if (initialLoadingSpinner != null) {
                    initialLoadingSpinner.setVisibility(View.GONE);
                }
                showDetailedLoading();
            }
            playerView.setShowNextButton(true);
            playerView.setShowPreviousButton(true);
            playerView.setShowFastForwardButton(true);
            playerView.setShowRewindButton(true);
            // Rewind and fast-forward buttons step by 30 seconds, the same step onKeyDown uses for
            // D-pad and trigger seeks.
            playerView.setControlDispatcher(new DefaultControlDispatcher(30000L, 30000L));
            playerView.setControllerHideOnTouch(false);
            playerView.setControllerAutoShow(true);

            durationView = (TextView) playerView.findViewById(R.id.exo_duration);
            liveBadge = (TextView) playerView.findViewById(R.id.exo_live);
            realProgress = (LinearLayout) playerView.findViewById(R.id.layout_real_progress);
            customProgress = (LinearLayout) playerView.findViewById(R.id.layout_custom_progress);
            customTimeBar = (TimeBar) playerView.findViewById(R.id.exo_progress_custom);

            if (sdkInt >= Build.VERSION_CODES.N && playerView != null) {
                playerView.setPointerIcon(PointerIcons.getPointerIcon(this));
            }

            epg1DateLayout = (LinearLayout) playerView.findViewById(R.id.ll_EPG1_date_player);
            epg2DateLayout = (LinearLayout) playerView.findViewById(R.id.ll_EPG2_date_player);
            epg1Program = (TextView) playerView.findViewById(R.id.tv_EPG1_program_player);
            customTimeBar = (TimeBar) playerView.findViewById(R.id.exo_progress_custom);
            epg1Date = (TextView) playerView.findViewById(R.id.tv_EPG1_date_player);
            backButton = (ImageView) playerView.findViewById(R.id.image_view_exo_player_back);
            epg2Program = (TextView) playerView.findViewById(R.id.tv_EPG2_program_player);
            titleView = (TextView) playerView.findViewById(R.id.title);
            liveLabel = (TextView) playerView.findViewById(R.id.text_view_exo_player_live);
            epg2Date = (TextView) playerView.findViewById(R.id.tv_EPG2_date_player);

            // Live content swaps the normal progress row for the custom one, shows both EPG rows
            // and the live labels, and hides the duration; other content does the reverse, with
            // EPG rows INVISIBLE so they keep their space.
            if (isLive) {
                realProgress.setVisibility(View.GONE);
                customProgress.setVisibility(View.VISIBLE);
                epg1DateLayout.setVisibility(View.VISIBLE);
                epg2DateLayout.setVisibility(View.VISIBLE);
                liveLabel.setVisibility(View.VISIBLE);
                durationView.setVisibility(View.GONE);
                liveBadge.setVisibility(View.VISIBLE);
            } else {
                realProgress.setVisibility(View.VISIBLE);
                customProgress.setVisibility(View.GONE);
                epg1DateLayout.setVisibility(View.INVISIBLE);
                epg2DateLayout.setVisibility(View.INVISIBLE);
                liveLabel.setVisibility(View.GONE);
                durationView.setVisibility(View.VISIBLE);
                liveBadge.setVisibility(View.GONE);
            }

            DoubleTapPlayerView dtpv = (DoubleTapPlayerView) playerView;
            // Double tap stays off until initializePlayer enables it after a media item is set.
            dtpv.setDoubleTapEnabled(false);

            timeBar = (TimeBar) playerView.findViewById(R.id.exo_progress);
            // "Live" takes the live adapter's list and "Sky" clears the list, which finishes the
            // activity; any other LiveCheck keeps whatever the static liveStreams held from
            // before.
            if (contentType.equals("live")) {
                if (liveCheck.equals("Live")) {
                    liveStreams = (ArrayList) LiveStreamAdapter.infoList;
                } else if (liveCheck.equals("Sky")) {
                    liveStreams = null;
                }
                if (liveStreams == null || currentIndex < 0 || currentIndex >= liveStreams.size()) {
                    finish();
                    break setup;
                }

                titleView.setText(((LiveStreamGetterSetter) liveStreams.get(currentIndex)).getName());
                loadShortEpg(username, ((LiveStreamGetterSetter) liveStreams.get(currentIndex)).getStream_id(), password);

                // "native" and unknown formats give base/u/p/42 with the embed type; ".m3u8" gives
                // base/live/u/p/42.m3u8 with the m3u8 type. The MAC parameter is appended in every
                // case.
                if (streamFormat.equals("native")) {
                    videoUrl = apiBase + "/" + username + "/" + password + "/" + ((LiveStreamGetterSetter) liveStreams.get(currentIndex)).getStream_id() + AppState.getMacAddressParamForPlay(this);
                    mediaType = "embed";
                } else if (streamFormat.equals(".m3u8")) {
                    videoUrl = apiBase + "/" + contentType + "/" + username + "/" + password + "/" + ((LiveStreamGetterSetter) liveStreams.get(currentIndex)).getStream_id() + ".m3u8" + AppState.getMacAddressParamForPlay(this);
                    mediaType = "m3u8";
                } else {
                    videoUrl = apiBase + "/" + username + "/" + password + "/" + ((LiveStreamGetterSetter) liveStreams.get(currentIndex)).getStream_id() + AppState.getMacAddressParamForPlay(this);
                    mediaType = "embed";
                }

                settings.setSource(this, Uri.parse(videoUrl), mediaType);
                resolveDocumentUri();
                focusPlayPause = true;
                DatabaseHelper db = new DatabaseHelper(this);
                // The recent-watch check uses the name with apostrophes removed and the current
                // username; a second helper instance does the insert.
                if (!db.isLiveRecentWatched(((LiveStreamGetterSetter) liveStreams.get(currentIndex)).getName().replace("'", ""), username)) {
                    db = new DatabaseHelper(this);
                    db.addLiveRecentWatch(new LiveStreamGetterSetter(((LiveStreamGetterSetter) liveStreams.get(currentIndex)).getNum(),
                            ((LiveStreamGetterSetter) liveStreams.get(currentIndex)).getName(),
                            ((LiveStreamGetterSetter) liveStreams.get(currentIndex)).getStream_type(),
                            ((LiveStreamGetterSetter) liveStreams.get(currentIndex)).getStream_id(),
                            ((LiveStreamGetterSetter) liveStreams.get(currentIndex)).getStream_icon(),
                            ((LiveStreamGetterSetter) liveStreams.get(currentIndex)).getAdded(),
                            ((LiveStreamGetterSetter) liveStreams.get(currentIndex)).getCategory_id(),
                            ((LiveStreamGetterSetter) liveStreams.get(currentIndex)).getTv_archive(),
                            ((LiveStreamGetterSetter) liveStreams.get(currentIndex)).getCustom_sid(),
                            ((LiveStreamGetterSetter) liveStreams.get(currentIndex)).getEpg_channel_id(),
                            ((LiveStreamGetterSetter) liveStreams.get(currentIndex)).getTv_archive_duration(), username));
                }
            } else if (contentType.equals("movie")) {
                // Look the movie up in the catalog, then in favorites, then in recently watched
                int intentId = getIntent().getIntExtra("id", 0);
                // The "position" extra is not used for movies; the id extra is looked up in the
                // catalog, then favorites, then recently watched, and the activity finishes if
                // none has it.
                MovieStreamsGetterSetter current = MovieCatalogDb.getInstance(this).getStreamById(intentId);
                if (current == null) {
                    for (Object item : new DatabaseHelper(this).queryMovieFavorites(username)) {
                        MovieStreamsGetterSetter m = (MovieStreamsGetterSetter) item;
                        if (m.getStream_id() == intentId) {
                            current = m;
                            break;
                        }
                    }
                }
                if (current == null) {
                    for (Object item : new DatabaseHelper(this).queryMovieRecentWatch(username)) {
                        MovieStreamsGetterSetter m = (MovieStreamsGetterSetter) item;
                        if (m.getStream_id() == intentId) {
                            current = m;
                            break;
                        }
                    }
                }
                if (current == null) {
                    finish();
                    break setup;
                }

                MovieQuery neighborQuery = new MovieQuery(
                        current.getCategory_id(), null, null, null, "", null);
                // Loads up to 20000 streams of the same category from offset 0, so next and
                // previous have neighbours; if id 42 is the 18th row, currentIndex becomes 17.
                movieStreams = MovieCatalogDb.getInstance(this)
                        .queryStreamsPage(neighborQuery, 20000, 0);

                currentIndex = -1;
                for (int i = 0; i < movieStreams.size(); i++) {
                    if (((MovieStreamsGetterSetter) movieStreams.get(i)).getStream_id() == intentId) {
                        currentIndex = i;
                        break;
                    }
                }
                // When the movie is not in its category page, a one-item list keeps currentIndex 0
                // valid for later lookups.
                if (currentIndex < 0) {
                    ArrayList singleMovie = new ArrayList<>();
                    movieStreams = singleMovie;
                    singleMovie.add(current);
                    currentIndex = 0;
                }

                titleView.setText(((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getName());
                mediaType = "mp4";

                videoUrl = apiBase + "/" + contentType + "/" + username + "/" + password + "/" + ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getStream_id() + "." + ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getContainer_extension() + AppState.getMacAddressParamForPlay(this);
                // Only this branch passes the URL through normalizeUrl before use.
                videoUrl = normalizeUrl(videoUrl);

                settings.setSource(this, Uri.parse(videoUrl), mediaType);
                resolveDocumentUri();
                focusPlayPause = true;
                DatabaseHelper db = new DatabaseHelper(this);
                if (!db.isMovieRecentWatched(((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getName().replace("'", ""), username)) {
                    db = new DatabaseHelper(this);
                    db.addMovieRecentWatch(new MovieStreamsGetterSetter(((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getNum(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getName(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getGenre(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getActors(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getStream_type(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getStream_id(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getStream_icon(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getRating(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getRating_5based(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getAdded(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getCategory_id(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getContainer_extension(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getCustom_sid(), username));
                }

            } else if (contentType.equals("series")) {
                // Episodes come from the episode screen's EpisodeAdapter, or with isSecondAdapter
                // from the season screen's Episode2Adapter converted to EpisodeGetterSetter. A
                // missing list closes the activity.
                boolean isSecondAdapter = getIntent().getBooleanExtra("isSecondAdapter", false);
                // isSecondAdapter selects the source list; either list being null finishes the
                // activity.
                if (!isSecondAdapter) {
                    episodes = new ArrayList<>();
                    List adapterEpisodes = EpisodeAdapter.infoList;
                    if (adapterEpisodes == null) {
                        finish();
                        break setup;
                    }
                    // A copy, so later changes to the adapter's list do not change this list's
                    // length or order.
                    episodes = new ArrayList<>(adapterEpisodes);
                } else if (isSecondAdapter) {
                    episodes = new ArrayList<>();
                    List setterList = Episode2Adapter.infoList;
                    if (setterList == null) {
                        finish();
                        break setup;
                    }
                    for (int i = 0; i < setterList.size(); i++) {
                        EpisodeGetterSetter2 episode2 = (EpisodeGetterSetter2) setterList.get(i);
                        EpisodeGetterSetter episode1 = new EpisodeGetterSetter(
                                episode2.getID(),
                                episode2.getEpisodeID(),
                                episode2.getTitle(),
                                episode2.getKinopoisk_url(),
                                episode2.getTmdb_id(),
                                episode2.getCover_big(),
                                episode2.getMovie_image(),
                                episode2.getSeason(),
                                episode2.getSeriesID(),
                                episode2.getContainer_extension()
                        );
                        // The episode number is set separately because the constructor takes no
                        // such argument.
                        episode1.setEpisodeNum(episode2.getEpisodeNum());
                        episodes.add(episode1);
                    }
                }
                if (episodes == null || currentIndex < 0 || currentIndex >= episodes.size()) {
                    finish();
                    break setup;
                }

                titleView.setText(((EpisodeGetterSetter) episodes.get(currentIndex)).getTitle());
                mediaType = "embed";
                videoUrl = apiBase + "/" + contentType + "/" + username + "/" + password + "/" + ((EpisodeGetterSetter) episodes.get(currentIndex)).getEpisodeID() + "." + ((EpisodeGetterSetter) episodes.get(currentIndex)).getContainer_extension() + AppState.getMacAddressParamForPlay(this);
                settings.setSource(this, Uri.parse(videoUrl), mediaType);
                resolveDocumentUri();
                focusPlayPause = true;

                DatabaseHelper db = new DatabaseHelper(this);
                // Any returned row marks the episode as already stored; the cursor and database
                // are closed before a new helper inserts it.
                String[] args = {((EpisodeGetterSetter) episodes.get(currentIndex)).getTitle(), username};
                SQLiteDatabase dbRead = db.getWritableDatabase();
                Cursor cursor = dbRead.rawQuery("SELECT * FROM Episode_Table WHERE title=? AND kinopoisk_url=?", args);

                boolean exists = false;
                if (cursor.moveToFirst()) {
                    do {
                        exists = true;
                    } while (cursor.moveToNext());
                }
                cursor.close();
                dbRead.close();

                if (!exists) {
                    db = new DatabaseHelper(this);
                    db.addEpisode(new EpisodeGetterSetter(((EpisodeGetterSetter) episodes.get(currentIndex)).getID(),
                            ((EpisodeGetterSetter) episodes.get(currentIndex)).getEpisodeID(),
                            ((EpisodeGetterSetter) episodes.get(currentIndex)).getTitle().replace("'", ""),
                            username,
                            ((EpisodeGetterSetter) episodes.get(currentIndex)).getTmdb_id(),
                            ((EpisodeGetterSetter) episodes.get(currentIndex)).getCover_big(),
                            ((EpisodeGetterSetter) episodes.get(currentIndex)).getMovie_image(),
                            ((EpisodeGetterSetter) episodes.get(currentIndex)).getSeason(),
                            ((EpisodeGetterSetter) episodes.get(currentIndex)).getSeriesID(),
                            ((EpisodeGetterSetter) episodes.get(currentIndex)).getContainer_extension()));
                }
            } else if (contentType.equals("latestMovie")) {
                // The list the latest-movies screen hands over, indexed by its "position" extra.
                movieStreams = LatestMoviesAdapter.infoList;
                // The latest-movies list is used as handed over, indexed by the "position" extra;
                // an empty list or a bad index finishes the activity.
                if (movieStreams == null || currentIndex < 0 || currentIndex >= movieStreams.size()) {
                    finish();
                    break setup;
                }
                titleView.setText(((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getName());
                mediaType = "mp4";

                // The path segment is the literal "movie", since contentType here is
                // "latestMovie".
                videoUrl = apiBase + "/" + "movie" + "/" + username + "/" + password + "/" + ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getStream_id() + "." + ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getContainer_extension() + AppState.getMacAddressParamForPlay(this);
                settings.setSource(this, Uri.parse(videoUrl), mediaType);
                resolveDocumentUri();
                focusPlayPause = true;

                DatabaseHelper db = new DatabaseHelper(this);
                if (!db.isMovieRecentWatched(((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getName().replace("'", ""), username)) {
                    db = new DatabaseHelper(this);
                    db.addMovieRecentWatch(new MovieStreamsGetterSetter(((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getNum(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getName(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getGenre(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getActors(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getStream_type(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getStream_id(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getStream_icon(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getRating(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getRating_5based(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getAdded(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getCategory_id(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getContainer_extension(),
                            ((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getCustom_sid(), username));
                }
            } else if (contentType.equals("downloaded")) {
                titleView.setText("");
                mediaType = "mp4";
                videoUrl = "file://" + contentName;
                settings.setSource(this, Uri.parse(videoUrl), mediaType);
                resolveDocumentUri();
                focusPlayPause = true;
            }

            timeBar.addListener(new PlayerScrubListener(this));

            // The PiP button starts disabled, as does the aspect button; initializePlayer enables
            // both once a media item is set and releasePlayer disables them again.
            if (supportsPictureInPicture()) {
                pipParamsBuilder = new PictureInPictureParams.Builder();
                updatePipActions(R.drawable.ic_play_arrow_24dp, R.string.exo_controls_play_description, 1, 1);
                pipButton = (ImageButton) playerView.findViewById(R.id.btn_pip);
                pipButton.setOnClickListener(new PlayerViewClickListener(this, 1));
                pipButton.setOnLongClickListener(new LongClickListener(this, 0));
                PlayerUtils.setButtonEnabled(this, pipButton, false);
            }
            aspectButton = (ImageButton) playerView.findViewById(R.id.aspect_ratio);
            int currentTrs = settings.resizeMode;
            playerView.setResizeMode(currentTrs);
            aspectButton.setOnClickListener(new PlayerViewClickListener(this, 2));
            PlayerUtils.setButtonEnabled(this, aspectButton, false);

            nextButton = (ImageButton) playerView.findViewById(R.id.next_btn);
            prevButton = (ImageButton) playerView.findViewById(R.id.exo_prev_btn);

            if (contentType.equals("downloaded")) {
                prevButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
            }

            controlView = (StyledPlayerControlView) playerView.findViewById(R.id.exo_controller);
            controlView.setOnApplyWindowInsetsListener(new PlayerInsetsListener(this, 1));
            // Replaces a private field of the control view by reflection; if the field is absent
            // or inaccessible, the view keeps its own track name provider and only a stack trace
            // is logged.
            try {
                CustomTrackNameProvider provider = new CustomTrackNameProvider(getResources());
                Field field = StyledPlayerControlView.class.getDeclaredField("trackNameProvider");
                field.setAccessible(true);
                field.set(controlView, provider);
            } catch (NoSuchFieldException | IllegalAccessException error) {
                error.printStackTrace();
            }

            nextButton.setOnClickListener(new PlayerButtonClickListener(this, 4));
            prevButton.setOnClickListener(new PlayerButtonClickListener(this, 0));
            playPauseButton.setOnClickListener(new PlayerViewClickListener(this, 3));

            findViewById(R.id.exo_bottom_bar).setOnTouchListener(new TouchListener(2));

            playerListener = new PlayerEventListener(this);
            // The saved level maps through (level * 0.0312 + 0.064) squared: level 0 gives about
            // 0.0041, level 15 gives 0.532 squared ≈ 0.283, level 30 gives exactly 1.0. Negative
            // saved levels leave brightness untouched.
            HttpResponse brightnessControl = new HttpResponse(this, 2);
            httpResponse = brightnessControl;
            int savedBrightness = settings.brightness;
            if (savedBrightness >= 0) {
                brightnessControl.brightnessLevel = savedBrightness;
                double brightness = savedBrightness * 0.031200000000000002 + 0.064;
                brightnessControl.setBrightness((float) (brightness * brightness));
            }

            View subtitleButton = playerView.findViewById(R.id.exo_subtitle);
            if (subtitleButton != null) {
                // Zero-size layout params also remove the hidden subtitle button's space in the
                // bar.
                subtitleButton.setVisibility(View.GONE);
                subtitleButton.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            }

            View settingsButton = playerView.findViewById(R.id.exo_settings);
            View qualityButton = playerView.findViewById(R.id.exo_quality);
            // The quality button appears only when AppState.qualityOptions was filled before this
            // activity started.
            if (AppState.qualityOptions != null) {
                qualityButton.setOnClickListener(new PlayerButtonClickListener(this, 1));
            } else {
                qualityButton.setVisibility(View.GONE);
            }

            settingsButton.setOnClickListener(new CacheClearListener(6, this, settingsButton));
            settingsButton.setOnLongClickListener(new LongClickListener(this, 1));

            View audioSyncButton = playerView.findViewById(R.id.exo_audio_sync);
            if (audioSyncButton != null) {
                audioSyncButton.setOnClickListener(new PlayerViewClickListener(this, 0));
            }

            playerView.setControllerVisibilityListener(new ControllerVisibilityListener(this));
        }

        // The dialog covers 95% of the screen in each direction, so 1920x1080 gives 1824x1026.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.95);

        loadingDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        loadingDialog.setContentView(R.layout.no_wifi_dialog);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.getWindow().setLayout(width, height);
        loadingDialog.setCancelable(false);
        if (AppState.isRunningOnTv) {
            loadingDialog.setOnKeyListener(new KeyListener(2));
        }

        dialogMessage = (TextView) loadingDialog.findViewById(R.id.txtMessage);
        dialogIcon = (ImageView) loadingDialog.findViewById(R.id.icon);
        dialogProgress = (ProgressBar) loadingDialog.findViewById(R.id.progressBar);

        // Like closeReceiver, this receiver is registered on every path through onCreate, so
        // onDestroy can unregister both; the default network callback is registered too and
        // released in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PlatformApi.registerPlayerExportedReceiver(this, connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else {
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        networkCallback = new NetworkChangeCallback(3, this);
        manager.registerDefaultNetworkCallback(networkCallback);

        // backButton is null when setup stopped before the views were looked up.
        if (backButton != null) {
            backButton.setOnClickListener(new PlayerButtonClickListener(this, 3));
        }
    }

    @Override
    public final void onDestroy() {
        // Resets static state that would otherwise carry into the next PlayerActivity; the loading
        // runnable is removed so it does not run after destruction.
        playbackSpeed = 1.0F;
        pendingUrl = null;
        lastPosition = -1;
        if (loadingHandler != null && loadingRunnable != null) {
            loadingHandler.removeCallbacks(loadingRunnable);
        }
        // The receivers must already be registered; onCreate registers both on every path.
        unregisterReceiver(connectivityReceiver);
        unregisterReceiver(closeReceiver);

        if (networkCallback != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        super.onDestroy();
    }

    /**
     * On a TV with hideControllerOnBack, Back while playing only hides the controller. Select-type
     * keys toggle play and pause unless seekBlocked or no player. Next/previous keys switch
     * episodes and are consumed even for non-series content. Left/right triggers and D-pad seek 30
     * seconds, volume keys adjust volume, and any other key shows the controller unless
     * seekBlocked.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppState.isRunningOnTv && hideControllerOnBack) {
                if (player != null && player.isPlaying()) {
                    playerView.hideController();
                    return true;
                }
            }
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_BUTTON_A || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
                || keyCode == KeyEvent.KEYCODE_BUTTON_START || keyCode == KeyEvent.KEYCODE_BUTTON_SELECT
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (player != null && !seekBlocked) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.play();
                }
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_PAGE_UP || keyCode == KeyEvent.KEYCODE_CHANNEL_UP
                || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            nextEpisode();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_PAGE_DOWN || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN
                || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            previousEpisode();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BUTTON_L2 || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (!seekBlocked && player != null) {
                playerView.removeCallbacks(playerView.hideMessageRunnable);
                // Clamped at 0, so at 12000 ms a rewind lands at 0 instead of -18000.
                long newPosition = player.getCurrentPosition() - 30000L;
                if (newPosition < 0) {
                    newPosition = 0;
                }
                // Exact seeking is set each time, and the seek target stays on screen because the
                // hide runnable was removed; onKeyUp posts it again.
                player.setSeekParameters(SeekParameters.DEFAULT);
                player.seekTo(newPosition);
                playerView.setCustomErrorMessage(PlayerUtils.formatPosition(newPosition));
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BUTTON_R2 || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (!seekBlocked && player != null) {
                playerView.removeCallbacks(playerView.hideMessageRunnable);
                long newPosition = player.getCurrentPosition() + 30000L;
                long duration = player.getDuration();
                // Clamped only when the duration is known: at 590000 ms of 600000 the target
                // 620000 becomes 600000; with an unset duration the raw target is used.
                if (duration != C.TIME_UNSET && newPosition > duration) {
                    newPosition = duration;
                }
                player.setSeekParameters(SeekParameters.DEFAULT);
                player.seekTo(newPosition);
                playerView.setCustomErrorMessage(PlayerUtils.formatPosition(newPosition));
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            playerView.removeCallbacks(playerView.hideMessageRunnable);
            // The last argument is true only for the first event of a held key, so repeats can be
            // told apart.
            PlayerUtils.adjustVolume(audioManager, playerView, keyCode == KeyEvent.KEYCODE_VOLUME_UP, event.getRepeatCount() == 0);
            return true;
        } else {
            if (!seekBlocked) {
                playerView.showController();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * After releasing a seek or volume key the on-screen message hides 800 ms later; only volume
     * key-ups are consumed here.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            CustomStyledPlayerView playerView3 = playerView;
            playerView3.postDelayed(playerView3.hideMessageRunnable, 800);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            CustomStyledPlayerView playerView2 = playerView;
            playerView2.postDelayed(playerView2.hideMessageRunnable, 800);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BUTTON_L2 || keyCode == KeyEvent.KEYCODE_BUTTON_R2) {
            CustomStyledPlayerView playerView4 = playerView;
            playerView4.postDelayed(playerView4.hideMessageRunnable, 800);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Only VIEW intents carrying data switch the source; startPlayback then releases the old
     * player without the saving done by releasePlayer.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            settings.setSource(this, intent.getData(), intent.getType());
            resolveDocumentUri();
            focusPlayPause = true;
            startPlayback();
        }
    }

    /**
     * Entering PiP hides the controller, fixes subtitles at 0.1066, resets scale and registers a
     * receiver for the "media_control" broadcasts that updatePipActions sends. Leaving restores
     * the orientation-based size, the saved scale for resize mode 4, unregisters that receiver and
     * re-enables controller auto-show, which enterPipMode turned off.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean isInPip, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPip, newConfig);
        if (isInPip) {
            playerView.hideController();
            SubtitleView subtitleView = playerView.getSubtitleView();
            if (subtitleView != null) {
                subtitleView.setFractionalTextSize(0.1066F);
            }
            playerView.setScale(1.0f);
            MediaControlReceiver receiver = new MediaControlReceiver();
            mediaControlReceiver = receiver;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PlatformApi.registerPlayerReceiver(this, receiver, new IntentFilter("media_control"));
            } else {
                registerReceiver(receiver, new IntentFilter("media_control"));
            }
        } else {
            applySubtitleTextSize(getResources().getConfiguration().orientation);

            if (settings.resizeMode == 4) {
                playerView.setScale(settings.scale);
            }
            if (mediaControlReceiver != null) {
                unregisterReceiver(mediaControlReceiver);
                mediaControlReceiver = null;
            }
            playerView.setControllerAutoShow(true);
            if (player != null) {
                if (player.isPlaying()) {
                    // A playing player gets the same system UI flag value onCreate sets; a paused
                    // one shows the controller instead.
                    playerView.setSystemUiVisibility(4871);
                } else {
                    playerView.showController();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // OpenVPNService.suppressToast is true from onResume until onStop sets it back to false.
        OpenVPNService.suppressToast = true;
    }

    /**
     * Every start rebuilds the player, paired with the release in onStop.
     */
    @Override
    public final void onStart() {
        super.onStart();
        activityStarted = true;
        setupSubtitleStyle();
        startPlayback();
    }

    @Override
    public final void onStop() {
        OpenVPNService.suppressToast = false;
        super.onStop();
        // activityStarted is cleared before release so onActivityResult does not restart playback
        // while stopped.
        activityStarted = false;
        releasePlayer();
    }

    /**
     * Leaving the app while playing with autoPip on enters picture-in-picture and skips super; in
     * every other case only super runs.
     */
    @Override
    public final void onUserLeaveHint() {
        if (settings != null && settings.autoPip) {
            if (player != null && player.isPlaying() && supportsPictureInPicture()) {
                enterPipMode();
                return;
            }
        }
        super.onUserLeaveHint();
    }

    /**
     * Clamps to ±5000 ms and stores microseconds in audioSyncState. The seek bar maps ms/50 + 100
     * onto 0..200: -1250 ms gives 75, +5000 ms gives 200; integer division truncates toward zero,
     * so -1225 gives 76. The hide countdown restarts.
     */
    public final void adjustAudioSync(long stepMs) {
        audioSyncMs = Math.max(-5000, Math.min(5000, audioSyncMs + stepMs));
        if (audioSyncState != null) audioSyncState.offset = audioSyncMs * 1000L;
        View overlay = audioSyncView;
        if (overlay != null) {
            SeekBar seekBar = overlay.findViewById(R.id.audio_sync_seekbar);
            TextView valueText = overlay.findViewById(R.id.audio_sync_value);
            seekBar.setProgress(Math.max(0, Math.min(200, (int) (audioSyncMs / 50) + 100)));
            updateAudioSyncText(valueText, audioSyncMs);
        }
        scheduleAudioSyncHide();
    }

    /**
     * Builds a player when none exists, attaches it to the view and media session and, for network
     * sources, sets the media item, subtitle, loudness enhancer, resume position and scoped URI.
     * Live content is prepared from the merged source, other content is told to play, and the
     * listener, A-B loop, resume flag, controller state and resize mode follow.
     */
    public final void initializePlayer() {
        if (isFinishing()) {
            return;
        }

        // Only built together with a new player, and only used by the live prepare call below.
        MergingMediaSource extraMediaSource = null;
        if (player == null) {
            trackSelector = new DefaultTrackSelector(this);

            // Prefer audio tracks in the system languages
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // All system locales, in order, become preferred audio languages as ISO 639-2
                // codes; below API 24 only the primary locale is used.
                LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
                ArrayList<String> languages = new ArrayList<>();
                for (int index = 0; index < locales.size(); index++) {
                    languages.add(locales.get(index).getISO3Language());
                }
                trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredAudioLanguages((String[]) languages.toArray(new String[0])));
            } else {
                Locale locale = Resources.getSystem().getConfiguration().locale;
                trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredAudioLanguage(locale.getISO3Language()));
            }

            decoderMode = PrefsHolder.getInstance(this).getDecoderMode();
            // Decoder fallback is enabled, so a decoder that fails to initialise can be replaced
            // by another one.
            DefaultRenderersFactory renderersFactory = new CustomRenderersFactory(this, this, this, 1)
                    .setExtensionRendererMode(rendererMode)
                    .setEnableDecoderFallback(true);

            // TS timestamp search covers 1500 packets of 188 bytes, 282000 bytes; MP4 edit lists
            // are ignored and constant-bitrate seeking is enabled for files without a seek index.
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory()
                    .setTsExtractorTimestampSearchBytes(1500 * TsExtractor.TS_PACKET_SIZE)
                    .setTsExtractorFlags(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES
                            | DefaultTsPayloadReaderFactory.FLAG_DETECT_ACCESS_UNITS)
                    .setMp4ExtractorFlags(Mp4Extractor.FLAG_WORKAROUND_IGNORE_EDIT_LISTS)
                    .setConstantBitrateSeekingEnabled(true);

            // A blank or missing "userAgent" preference falls back to the library's default string
            // built from the app name; useDesktopAgent overrides both.
            String configuredUA = PrefsHolder.getInstance(this).preferences.getString("userAgent", "");
            if (configuredUA == null || configuredUA.trim().isEmpty()) {
                configuredUA = Util.getUserAgent(this, getString(R.string.app_name));
            }
            String userAgent = useDesktopAgent
                    ? "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"
                    : configuredUA;

            bandwidthMeter = new DefaultBandwidthMeter();

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Connection", "keep-alive");
            headers.put("Accept", "*/*");

            // Connect and read timeouts are 8 and 15 seconds, and redirects between http and https
            // are followed.
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                    .setUserAgent(userAgent)
                    .setConnectTimeoutMs(8000)
                    .setReadTimeoutMs(15000)
                    .setAllowCrossProtocolRedirects(true)
                    .setDefaultRequestProperties(headers);

            // The default factory serves non-http URIs itself and uses the http factory for
            // http(s), with transfers measured by bandwidthMeter; InstantDataSourceFactory wraps
            // the result and feeds every media source below.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, httpDataSourceFactory);
            InstantDataSourceFactory cacheDataSourceFactory = new InstantDataSourceFactory(this, dataSourceFactory);

            // Buffers at least 30 s and at most 120 s, starts after 1.5 s, resumes after a
            // rebuffer at 5 s, and keeps 30 s of back buffer kept from a keyframe.
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                    .setBufferDurationsMs(30000, 120000, 1500, 5000)
                    .setBackBuffer(30000, true)
                    .build();

            LiveLoadErrorPolicy retryPolicy = new LiveLoadErrorPolicy();
            BaseMediaSource streamSource;

            Uri mediaUri = settings.uri;
            // mediaType picks the source: "mp4" and every unknown type, including "embed", use a
            // progressive source with the extractor settings; "dash" and "m3u8" use DASH and HLS
            // sources without them.
            if (mediaType.equals("mp4")) {
                player = new SimpleExoPlayer.Builder(this, renderersFactory)
                        .setTrackSelector(trackSelector)
                        .setLoadControl(loadControl)
                        .setMediaSourceFactory(new DefaultMediaSourceFactory(cacheDataSourceFactory, extractorsFactory))
                        .build();

                streamSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                        .setExtractorsFactory(extractorsFactory)
                        .setLoadErrorHandlingPolicy(retryPolicy)
                        .createMediaSource(mediaUri);
            } else if (mediaType.equals("dash")) {
                player = new SimpleExoPlayer.Builder(this, renderersFactory)
                        .setTrackSelector(trackSelector)
                        .setLoadControl(loadControl)
                        .setMediaSourceFactory(new DefaultMediaSourceFactory(cacheDataSourceFactory))
                        .build();

                streamSource = new DashMediaSource.Factory(cacheDataSourceFactory)
                        .setLoadErrorHandlingPolicy(retryPolicy)
                        .createMediaSource(mediaUri);
            } else if (mediaType.equals("m3u8")) {
                player = new SimpleExoPlayer.Builder(this, renderersFactory)
                        .setTrackSelector(trackSelector)
                        .setLoadControl(loadControl)
                        .setMediaSourceFactory(new DefaultMediaSourceFactory(cacheDataSourceFactory))
                        .build();

                streamSource = new HlsMediaSource.Factory(cacheDataSourceFactory)
                        .setLoadErrorHandlingPolicy(retryPolicy)
                        .createMediaSource(mediaUri);
            } else {
                player = new SimpleExoPlayer.Builder(this, renderersFactory)
                        .setTrackSelector(trackSelector)
                        .setLoadControl(loadControl)
                        .setMediaSourceFactory(new DefaultMediaSourceFactory(cacheDataSourceFactory, extractorsFactory))
                        .build();

                streamSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                        .setExtractorsFactory(extractorsFactory)
                        .setLoadErrorHandlingPolicy(retryPolicy)
                        .createMediaSource(mediaUri);
            }

            // A merge of a single source; it is only passed to prepare for live content.
            extraMediaSource = new MergingMediaSource(streamSource);

            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.CONTENT_TYPE_MOVIE).build();
            // true lets the player manage audio focus for these media attributes.
            player.setAudioAttributes(audioAttributes, true);
            // The speed chosen in the settings popup outlives a rebuild of the player.
            player.setPlaybackParameters(new PlaybackParameters(playbackSpeed));

            // The stored delay for this stream and kind replaces audioSyncMs only when
            // audioSyncState exists; otherwise the previous value stays.
            final int streamId = getCurrentStreamId();
            if (streamId != -1 && audioSyncState != null) {
                long stored = AudioDelayManager.getInstance().getDelay(getStreamKind(), streamId);
                audioSyncMs = stored;
                audioSyncState.offset = stored * 1000L;
            }
        }

        playerView.setPlayer(player);
        // A new session is created per build; button events go to PlayerMediaSessionCallback mode
        // 0 and metadata comes from mode 1.
        mediaSession = new BundleUtil(this, getString(R.string.app_name), null, null);
        MediaSessionConnector mediaSessionConnector = new MediaSessionConnector(mediaSession);
        mediaSessionConnector.setPlayer(player);
        mediaSessionConnector.setMediaButtonEventHandler(new PlayerMediaSessionCallback(this, 0));
        mediaSessionConnector.setMediaMetadataProvider(new PlayerMediaSessionCallback(this, 1));

        // The controller starts with timeout -1; hideAudioSyncOverlay later sets 5000 ms while
        // playing.
        playerView.setControllerShowTimeoutMs(-1);
        surfaceResetPending = false;

        // Non-network sources get no media item here; only the controller is shown.
        if (isNetworkSource) {
            playerView.setResizeMode(settings.resizeMode);
            if (settings.resizeMode == 4) {
                playerView.setScale(settings.scale);
            } else {
                playerView.setScale(1.0f);
            }

            MediaItem.Builder mediaItemBuilder = new MediaItem.Builder().setUri(settings.uri);
            String itemMimeType = settings.format;
            String mediaItemMimeType = null;

            Uri safeUri = settings.uri;
            boolean resolved = false;

            // Map the given type to a MIME type, otherwise guess from the file extension
            if (itemMimeType != null) {
                // A type like "M3U8" is lowercased and mapped to HLS; a full MIME type such as
                // "video/mp4" is passed through in its original case.
                String normalizedType = itemMimeType.toLowerCase();
                if (normalizedType.equals("m3u8") || normalizedType.contains("mpegurl")) {
                    mediaItemMimeType = "application/x-mpegURL";
                    resolved = true;
                } else if (normalizedType.equals("dash") || normalizedType.equals("mpd") || normalizedType.contains("dash+xml")) {
                    mediaItemMimeType = "application/dash+xml";
                    resolved = true;
                } else if (normalizedType.equals("ss") || normalizedType.contains("vnd.ms-sstr")) {
                    mediaItemMimeType = "application/vnd.ms-sstr+xml";
                    resolved = true;
                } else if (normalizedType.startsWith("video/") || normalizedType.startsWith("audio/") || normalizedType.startsWith("application/")) {
                    mediaItemMimeType = itemMimeType;
                    resolved = true;
                }
            }

            // Falls back to the URI path's extension, so ".../42.mkv" gives matroska; getPath
            // excludes the query. An unknown extension leaves the MIME type null, which lets the
            // library infer it.
            if (!resolved && safeUri != null) {
                String uriPath = safeUri.getPath();
                if (uriPath != null) {
                    String lowerPath = uriPath.toLowerCase();
                    if (lowerPath.endsWith(".m3u8") || lowerPath.endsWith(".m3u")) {
                        mediaItemMimeType = "application/x-mpegURL";
                    } else if (lowerPath.endsWith(".mpd")) {
                        mediaItemMimeType = "application/dash+xml";
                    } else if (lowerPath.endsWith(".ism") || lowerPath.endsWith(".isml")) {
                        mediaItemMimeType = "application/vnd.ms-sstr+xml";
                    } else if (lowerPath.endsWith(".mkv")) {
                        mediaItemMimeType = "video/x-matroska";
                    } else if (lowerPath.endsWith(".webm")) {
                        mediaItemMimeType = "video/webm";
                    } else if (lowerPath.endsWith(".ts") || lowerPath.endsWith(".m2ts") || lowerPath.endsWith(".mts")) {
                        mediaItemMimeType = "video/mp2t";
                    } else if (lowerPath.endsWith(".mp4") || lowerPath.endsWith(".m4v")) {
                        mediaItemMimeType = "video/mp4";
                    } else if (lowerPath.endsWith(".flv")) {
                        mediaItemMimeType = "video/x-flv";
                    } else if (lowerPath.endsWith(".divx")) {
                        mediaItemMimeType = "video/divx";
                    } else if (lowerPath.endsWith(".avi")) {
                        mediaItemMimeType = "video/x-unknown";
                    } else if (lowerPath.endsWith(".mpeg") || lowerPath.endsWith(".mpg") || lowerPath.endsWith(".vob")) {
                        mediaItemMimeType = "video/mpeg";
                    } else if (lowerPath.endsWith(".3gp") || lowerPath.endsWith(".3g2")) {
                        mediaItemMimeType = "video/3gpp";
                    } else if (lowerPath.endsWith(".ogv") || lowerPath.endsWith(".ogg")) {
                        mediaItemMimeType = "video/ogg";
                    }
                }
            }

            mediaItemBuilder.setMimeType(mediaItemMimeType);
            Uri subtitleUri = settings.documentUri;
            // Attached only for a local document URI; the label is looked up only when no language
            // was found.
            if (subtitleUri != null && PlayerUtils.isLocalUri(this, subtitleUri)) {
                // By slot: the MIME type from the extension, then the language from the name.
                String subtitleName = Preconditions.getSubtitleMime(settings.documentUri);
                String subtitleMime = Preconditions.getSubtitleLanguage(settings.documentUri);
                String subtitleLabel = null;
                if (subtitleMime == null) {
                    subtitleLabel = PlayerUtils.getSubtitleLabel(this, settings.documentUri);
                }
                mediaItemBuilder.setSubtitles(Collections.singletonList(new MediaItem.Subtitle(settings.documentUri, subtitleName, subtitleMime, C.SELECTION_FLAG_DEFAULT, 128, subtitleLabel)));
            }

            player.setMediaItem(mediaItemBuilder.build());
            // The old enhancer is released before a new audio session id is generated; if that
            // fails, the player keeps its default session and the static field keeps the released
            // instance.
            AudioEffect enhancerEffect = PlayerActivity.loudnessEnhancer;
            if (enhancerEffect != null) {
                enhancerEffect.release();
            }
            try {
                int sessionId = C.generateAudioSessionIdV21(this);
                PlayerActivity.loudnessEnhancer = new LoudnessEnhancer(sessionId);
                player.setAudioSessionId(sessionId);
            } catch (RuntimeException err) {
                err.printStackTrace();
            }

            mediaLoaded = true;
            // A new load hides errorText again in showDetailedLoading, as long as no errors or
            // retries were counted.
            hideErrorOnLoad = true;
            setLoadingVisible(true);

            // Resume position: stored by URI first, then by document name for content URIs
            Long contentPos = (Long) settings.positions.get(settings.uri.toString());
            long startPos = 0;
            if (contentPos != null) {
                startPos = contentPos.longValue();
            } else if ("content".equals(settings.uri.getScheme())) {
                String documentName = Preconditions.getDocumentName(settings.uri);

                if (documentName != null && documentName.length() >= 1) {
                    Object[] keys = settings.positions.keySet().toArray();

                    // Keys are searched from the newest entry backwards, so with keys [A(x.mkv),
                    // B(y.mkv), C(x.mkv)] the position stored for C wins.
                    for (int i = keys.length; i > 0; i--) {
                        String key = (String) keys[i - 1];
                        Uri uri = Uri.parse(key);
                        if ("content".equals(uri.getScheme()) && documentName.equals(Preconditions.getDocumentName(uri))) {
                            Long pos = (Long) settings.positions.get(key);
                            startPos = pos.longValue();
                            break;
                        }
                    }
                }
            }

            // A stored position of exactly 0 also falls through to WatchProgressManager; any
            // exception there leaves the start at 0.
            if (startPos == 0) {
                try {
                    String kind = contentType != null ? contentType : "";
                    if (kind.equals("movie") || kind.equals("latestMovie")) {
                        int streamId = getIntent().getIntExtra("id", -1);
                        if (streamId != -1) {
                            startPos = WatchProgressManager.getInstance().getPositionMs("movie", streamId);
                        }
                    } else if (kind.equals("series")) {
                        if (episodes != null && currentIndex >= 0 && currentIndex < episodes.size()) {
                            int episodeId = ((EpisodeGetterSetter) episodes.get(currentIndex)).getEpisodeID();
                            startPos = WatchProgressManager.getInstance().getPositionMs("series", episodeId);
                        }
                    }
                } catch (Exception ignored) {
                    startPos = 0;
                }
            }

            seekFromStart = startPos == 0;
            player.seekTo(startPos);
            titleView.setVisibility(View.VISIBLE);
            if (pipButton != null) {
                PlayerUtils.setButtonEnabled(this, pipButton, true);
            }

            PlayerUtils.setButtonEnabled(this, aspectButton, true);

            DoubleTapPlayerView dtpv = (DoubleTapPlayerView) playerView;
            dtpv.setDoubleTapEnabled(true);

            // Same file resolution as resolveDocumentUri, but findChild decides the result, which
            // replaces this.scopedUri, including with null.
            Uri scopedUri = null;
            Uri scopeUri = settings.scopeUri;
            if (scopeUri != null || isTvBox) {
                File tvBoxFile = null;
                DocFile scopeDocFile = null;

                if (!isTvBox && scopeUri != null) {
                    String host = settings.uri.getHost();
                    if ("com.android.externalstorage.documents".equals(host)) {
                        scopeDocFile = Preconditions.findDocumentFile(this, settings.scopeUri, settings.uri);
                    } else {
                        ResolveRequest currentDir = DocFile.fromUri(this, settings.scopeUri);
                        Uri targetUri = settings.uri;
                        ResolveRequest resolveRequest = new ResolveRequest(null);
                        resolveRequest.context = this;
                        resolveRequest.uri = targetUri;
                        scopeDocFile = Preconditions.resolveTreeFile(currentDir, resolveRequest);
                    }
                } else if (isTvBox) {
                    File file = new File(settings.uri.getSchemeSpecificPart());
                    tvBoxFile = file;
                    scopeDocFile = DocFile.fromFile(file);
                }

                if (scopeDocFile != null) {
                    DocFile resultDoc;
                    if (!isTvBox) {
                        resultDoc = Preconditions.findChild(scopeDocFile, scopeDocFile.root);
                    } else {
                        DocFile parentDoc = DocFile.fromFile(tvBoxFile.getParentFile());
                        resultDoc = Preconditions.findChild(scopeDocFile, parentDoc);
                    }
                    if (resultDoc != null) {
                        scopedUri = resultDoc.getUri();
                    }
                }
            }
            this.scopedUri = scopedUri;
            // Playback pauses when audio output becomes noisy, and the session becomes active for
            // this source.
            player.setHandleAudioBecomingNoisy(true);
            mediaSession.setActive(true);
        } else {
            playerView.showController();
        }

        // Live content is prepared here without play; other content gets play only, and
        // syncControllerPlayback below runs the control view's dispatchPlay when the player is
        // idle.
        if (isLive) {
            player.prepare(extraMediaSource);
        } else {
            player.play();
        }

        // The listener is added after prepare or play, and releasePlayer removes it again.
        player.addListener(playerListener);

        // A running A-B loop survives a rebuild because its seek task is posted again.
        if (abLoopState == AB.LOOP) {
            postSeekRunnable();
        }

        if (resumeAfterSwitch) {
            resumeAfterSwitch = false;
            playerView.showController();
            player.play();
        }
        syncControllerPlayback();

        int resizeMode = settings.resizeMode;
        playerView.setResizeMode(resizeMode);
    }

    /**
     * Besides cancelling the pending seek task it clears the A-B loop, so switching episodes
     * always ends a loop.
     */
    public final void cancelSeekRunnable() {
        if (seekHandler != null) {
            seekHandler.removeCallbacks(seekRunnable);
        }
        abLoopState = AB.NONE;
        pointA = C.TIME_UNSET;
        pointB = C.TIME_UNSET;
    }

    /**
     * Calls the control view's private dispatchPause or dispatchPlay by reflection. An active,
     * non-idle, non-ended player with playWhenReady pauses; a buffering player that wants to play
     * also pauses; otherwise play is dispatched and dispatchPlay is set. Reflection failures are
     * only logged.
     */
    public final void syncControllerPlayback() {
        if (player == null) {
            return;
        }
        String methodName;
        int state = player.getPlaybackState();
        if (state != Player.STATE_IDLE && state != Player.STATE_ENDED && player.getPlayWhenReady()) {
            methodName = "dispatchPause";
        } else {
            dispatchPlay = true;
            methodName = "dispatchPlay";
        }
        try {
            Method method = StyledPlayerControlView.class.getDeclaredMethod(methodName, Player.class);
            method.setAccessible(true);
            method.invoke(controlView, player);
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException |
                 InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Truncates toward zero: 42 dp at density 2.625 is 110.25, giving 110 px.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Without the picture-in-picture app-op, opens this app's PiP settings page if one resolves
     * and returns without entering PiP. Otherwise it hides the controller, turns off auto-show
     * until PiP ends, fixes the surface size, clamps the aspect ratio and enters PiP. player must
     * be non-null.
     */
    public final void enterPipMode() {
        AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(), getPackageName());
        if (mode != AppOpsManager.MODE_ALLOWED) {
            Intent intent = new Intent(Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS, Uri.fromParts("package", getPackageName(), null));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            return;
        }

        playerView.setControllerAutoShow(false);
        playerView.hideController();

        Format videoFormat = player.getVideoFormat();

        if (videoFormat != null) {
            // A SurfaceView gets a fixed buffer of the video's own size; other surface types are
            // left unchanged.
            View videoSurface = playerView.getVideoSurfaceView();
            if (videoSurface instanceof SurfaceView) {
                ((SurfaceView) videoSurface).getHolder().setFixedSize(videoFormat.width, videoFormat.height);
            }

            Rational rational;
            if (videoFormat.rotationDegrees == 270) {
                rational = new Rational(videoFormat.height, videoFormat.width);
            } else {
                rational = new Rational(videoFormat.width, videoFormat.height);
            }

            // Clamp to the aspect ratio range allowed for picture-in-picture
            if (rational.floatValue() > maxPipRatio.floatValue()) {
                // Wider than 239:100 uses the maximum, narrower than 100:239 uses the minimum,
                // otherwise the video ratio passes unchanged.
                rational = maxPipRatio;
            } else if (rational.floatValue() < minPipRatio.floatValue()) {
                rational = minPipRatio;
            }

            ((PictureInPictureParams.Builder) pipParamsBuilder).setAspectRatio(rational);
        }

        PlatformApi.enterPictureInPicture(this, ((PictureInPictureParams.Builder) pipParamsBuilder).build());
    }

    /**
     * Joins the label and display language with " - ", so label "Commentary" with language "en"
     * gives "Commentary - English" in an English locale. "und" adds no language, and a code Locale
     * cannot name is uppercased ("xyz" gives "XYZ"). With neither, the track number string is
     * formatted with index + 1.
     */
    public final String describeTrack(Format format, int index) {
        StringBuilder builder = new StringBuilder();
        String label = format.label;
        if (label != null && !label.isEmpty()) {
            builder.append(format.label);
        }
        String language = format.language;
        if (language != null && !language.equals("und")) {
            String displayLanguage = new Locale(format.language).getDisplayLanguage();
            if (builder.length() > 0) {
                builder.append(" - ");
            }
            if (!displayLanguage.equals(format.language)) {
                builder.append(displayLanguage);
            } else {
                builder.append(format.language.toUpperCase());
            }
        }
        if (builder.length() == 0) {
            builder.append(getString(R.string.player_track_number, index + 1));
        }
        return builder.toString();
    }

    /**
     * "latestMovie", "downloaded", null and unknown kinds all map to "movie", so latest movies
     * share stored delays with catalog movies of the same id.
     */
    public final String getStreamKind() {
        String kind = contentType != null ? contentType : "";
        if (kind.equals("latestMovie")) return "movie";
        if (kind.equals("series")) return "series";
        if (kind.equals("live")) return "live";
        return "movie";
    }

    /**
     * Returns the groups of the first audio renderer whose name contains "ffmpeg" exactly when
     * isFfmpeg is true, or null without a selector, mapped info or matching renderer.
     */
    public final TrackGroupArray getRendererTrackGroups(boolean isFfmpeg) {
        if (trackSelector == null) {
            return null;
        }

        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        if (info == null) {
            return null;
        }

        for (int i = 0; i < info.getRendererCount(); i++) {
            if (info.getRendererType(i) != C.TRACK_TYPE_AUDIO) {
                continue;
            }
            boolean isFfmpegRenderer = info.getRendererName(i).toLowerCase().contains("ffmpeg");
            if (isFfmpegRenderer == isFfmpeg) {
                return info.getTrackGroups(i);
            }
        }

        return null;
    }

    /**
     * Text form of the current item's id for the loading overlay. Out-of-range indices or a null
     * list throw and are caught, giving "", and unlike getCurrentStreamId there is no fallback to
     * the "id" extra. Live sets idString and reaches the final return; the other kinds return
     * directly.
     */
    public final String getCurrentStreamIdString() {
        String idString = "";
        try {
            String kind = contentType;
            if (kind == null) {
                return "";
            }
            switch (kind) {
                case "live":
                    idString = String.valueOf(((LiveStreamGetterSetter) liveStreams.get(currentIndex)).getStream_id());
                    break;
                case "movie":
                case "latestMovie":
                    return String.valueOf(((MovieStreamsGetterSetter) movieStreams.get(currentIndex)).getStream_id());
                case "series":
                    return String.valueOf(((EpisodeGetterSetter) episodes.get(currentIndex)).getEpisodeID());
                default:
                    return "";
            }
        } catch (Exception e) {
        }
        return idString;
    }
}
