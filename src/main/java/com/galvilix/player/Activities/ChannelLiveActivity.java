/*
 * Runs the live TV screen: a category list, a channel list, a short programme guide and an
 * ExoPlayer that plays the chosen channel inline or fullscreen. A channel tap goes through
 * onChannelSelected, which may first check running downloads, then startChannel and playChannel.
 * playChannel builds the stream URL from the server, credentials and stream id, stores it in
 * playbackPrefs with setSource and calls preparePlayer; next and previous use the same URL rules
 * with restartPlayback. The player sits in a static field shared with listener classes, and
 * savePlaybackState releases it before preparePlayer builds a new one. Guide data comes from
 * external sources assigned per stream or from the provider's catalogue, and each stream's audio
 * sync offset is saved and reloaded around stream changes.
 */
package com.galvilix.player.Activities;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.support.v4.media.session.MediaSessionCompat;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.CaptioningManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLivePlaybackSpeedControl;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.galvilix.player.Adapter.LiveStreamAdapter;
import com.galvilix.player.GetterSetter.AllData;
import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.GetterSetter.FeedbackReason;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.LiveEpg;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.PlayerVlcSky.CustomStyledPlayerViewSky;
import com.galvilix.player.PlayerVlcSky.DoubleTapPlayerViewSky;
import com.galvilix.player.R;
import com.galvilix.player.RecordingService.RecordService;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.CustomVerticalGridView;
import com.galvilix.player.utility.EpgSourceManager;
import com.karumi.dexter.Dexter;

import de.blinkt.openvpn.core.OpenVPNService;

import eightbitlab.com.blurview.BlurView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import net.rdrei.android.dirchooser.DirectoryChooserConfig;
import net.rdrei.android.dirchooser.DirectoryChooserFragment;

import unnamed.ActivityCallbacks;
import unnamed.ActivityLongClickListener;
import unnamed.ChannelLiveActivityReceiver;
import unnamed.ChannelLiveUpdater;
import unnamed.PlatformApi;
import unnamed.AppConstants;
import unnamed.AppPrefs;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.AudioSyncState;
import unnamed.AudioSyncStore;
import unnamed.BackKeyListener;
import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurViewFacade;
import unnamed.CacheClearListener;
import unnamed.ChannelLiveClickListener;
import unnamed.ClickHandler;
import unnamed.ActionClickListener;
import unnamed.FeedbackKeyListener;
import unnamed.PermissionListener;
import unnamed.SubmitClickListener;
import unnamed.PriorityDecoderSelector;
import unnamed.ColorUtils;
import unnamed.ConsumingTouchListener;
import unnamed.ControlInsetsListener;
import unnamed.ControlsVisibilityListener;
import unnamed.CustomRenderersFactory;
import unnamed.CustomTrackNameProvider;
import unnamed.DatabaseHelper;
import unnamed.DebugAnalyticsListener;
import unnamed.DelayedLoadTask;
import unnamed.DelayedRunnable;
import unnamed.ResolveRequest;
import unnamed.DownloadsCallback;
import unnamed.EpgDownloadTask2;
import unnamed.EpgLoadRunnable;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.FeedbackHandler;
import unnamed.FetchConfigHelper;
import unnamed.FocusChangeListener;
import unnamed.FocusPostRunnable;
import unnamed.PlayerUtils;
import unnamed.HttpResponse;
import unnamed.InstantDataSourceFactory;
import unnamed.LiveLoadErrorPolicy;
import unnamed.LiveStreamsErrorListener;
import unnamed.LiveStreamsListener;
import unnamed.DocFile;
import unnamed.NetworkChangeCallback;
import unnamed.NotificationChannels;
import unnamed.CategoryAdapter4;
import unnamed.PlayerClickListener;
import unnamed.PlayerController;
import unnamed.ChannelLivePlayerListener;
import unnamed.TransferCounterListener;
import unnamed.Preconditions;
import unnamed.PrefsHolder;
import unnamed.ProgressScrubListener;
import unnamed.ChannelLiveScrollListener;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.RequestQueueHolder;
import unnamed.SearchTextWatcher;
import unnamed.SettingsProvider;
import unnamed.SettingsState;
import unnamed.EpgStringRequest;
import unnamed.ShortEpgErrorListener;
import unnamed.EpgResponseListener3;
import unnamed.StreamComparator;
import unnamed.ActionClickListener2;
import unnamed.OptionListener;
import unnamed.TaskDispatcher;
import unnamed.TextUpdateRunnable;
import unnamed.ThemeManager;
import unnamed.StringCipher;
import com.galvilix.player.utility.VpnUtils;

/**
 * The activity implements the callbacks the channel list and dialogs call (favourite changes, row
 * removal, taps, recording, feedback, folder choice), so each of them reports straight back here.
 */
public class ChannelLiveActivity extends FragmentActivity implements FeedbackHandler, LiveStreamAdapter.QuantityChange,
        LiveStreamAdapter.OnItemClickChannel, LiveStreamAdapter.RecordingClick, LiveStreamAdapter.OnFeedbackClick,
        DirectoryChooserFragment.OnFragmentInteractionListener {
    public static String currentChannelTitle = "";
    /**
     * Bound to the audio session that preparePlayer creates for local or network sources; the
     * previous enhancer is released before a new session replaces it.
     */
    public static LoudnessEnhancer loudnessEnhancer;
    /**
     * The one live player, static so listener classes can reach it; null after savePlaybackState
     * or onBackPressed releases it, until preparePlayer publishes the next one.
     */
    public static SimpleExoPlayer player;
    /**
     * Created in onCreate, where its brightnessLevel is restored from playbackPrefs;
     * savePlaybackState writes the level back when it is -1 or higher.
     */
    public static HttpResponse brightnessController;
    /**
     * Set by preparePlayer for local or network URIs and by restartPlayback for network URIs; only
     * when it is true are the media item, resume seek, media session activation and per-source
     * position and track settings handled.
     */
    public static boolean isArchivePlayback;
    /**
     * Read in onKeyDown so BACK on TV first hides a visible controller while playing instead of
     * leaving the screen.
     */
    public static boolean controllerVisible;
    /**
     * While set, the play/pause keys and the show-controller fallback for other keys in onKeyDown
     * do nothing.
     */
    public static boolean isLocked;
    /**
     * Holds the last message built by showErrorDialog.
     */
    public static PlayerController errorDialog;
    public static int lastVolumeLevel;
    /**
     * Reset to 1 in onDestroy together with lastStreamUrl and currentPlaybackPosition, so a new
     * screen does not inherit these static values.
     */
    public static float playbackSpeed = 1.0F;
    public static String lastStreamUrl;
    public static int currentPlaybackPosition = -1;
    /**
     * Controller auto-hide delay; onCreate raises it to 7000 ms on TV, and hideAudioSyncOverlay
     * puts it back on the view while playing.
     */
    public static int controllerTimeoutMs = 5000;
    /**
     * Raised each time a new stream is started and cleared by onPlaybackReady once the player can
     * play.
     */
    public static boolean streamChangePending;
    /**
     * Read from the tv_box resource; when true, subtitle and document lookups use the media URI as
     * a plain file path instead of a granted folder scope.
     */
    public static boolean isTvBox;
    /**
     * Reset to false each time preparePlayer builds a new media session.
     */
    public static boolean isMediaSessionActive;
    /**
     * Set when hideAudioSyncOverlay closes the overlay.
     */
    public static boolean audioSyncHidden;
    /**
     * Set by togglePlayPause on the branch that calls play().
     */
    public static boolean userPaused;
    public static boolean isSeeking;
    public static boolean pauseForSeek;

    public ImageView logoView;
    public TextView epg1DateText;
    /**
     * The main layout's background captured in onCreate after any custom image is applied;
     * onBackPressed restores it when leaving fullscreen, which paints the layout black.
     */
    public Drawable defaultBackground;
    public ImageView rootBgImage;
    public TextView epg1ProgramText;
    public CoordinatorLayout coordinatorLayout;
    public LinearLayout searchLayout1;
    public TextView epg2DateText;
    public ImageButton pipButton;
    /**
     * Content of settingsPopup; showSettingsMainMenu and showSettingsSubMenu swap it between the
     * main menu and one option list.
     */
    public View settingsPopupView;
    public LinearLayout searchLayout2;
    public TextView epg2ProgramText;
    public ImageButton aspectRatioButton;
    /**
     * View the settings popup hangs from; repositionSettingsPopup places the popup just above it.
     */
    public View settingsAnchorView;
    public CardView itemSearch;
    public TextView epg3DateText;
    public ImageButton buttonPlay;
    public CardView itemFilter;
    public TextView epg3ProgramText;
    public ImageButton next;
    public CardView itemHome;
    public TextView epg4DateText;
    public ImageButton previous;
    public CardView itemRefreshAll;
    public TextView epg4ProgramText;
    public ProgressBar loadingBar;
    public CardView itemRefreshTvGuide;
    public LinearLayout epg1Box;
    public StyledPlayerControlView controlView;
    public CardView itemSort;
    public LinearLayout epg2Box;
    public PopupWindow settingsPopup;
    public CardView itemSettings;
    public LinearLayout epg3Box;
    /**
     * Set by savePlaybackState when the released player was playing and consumed by the next
     * preparePlayer, which then starts playback.
     */
    public boolean resumeOnStart;
    public CardView itemLogout;
    public LinearLayout epg4Box;
    /**
     * True when preparePlayer found no saved position and seeked to 0.
     */
    public boolean seekToStart;
    public Dialog optionsDialog;
    public LinearProgressIndicator epgProgrammeProgress;
    /**
     * Font scale for subtitles: 1.05 without system captions, the system caption scale otherwise;
     * updateSubtitleSize multiplies it into the text fraction.
     */
    public float subtitleFontScale;
    public Dialog confirmDialog;
    public ChannelLivePlayerListener playerListener;
    public boolean scrubbing;
    public Dialog feedbackReasonDialog;
    public ChannelLiveActivityReceiver pipReceiver;
    /**
     * Once a scrub moves more than 1 s from seekAnchorMs, onSeekPreview keeps showing the time
     * delta.
     */
    public boolean showTimeDelta;
    public Dialog feedbackDialog;
    public AudioManager audioManager;
    /**
     * Position a scrub started from; onSeekPreview shows the distance from it.
     */
    public long seekAnchorMs;
    public MediaSessionCompat mediaSession;
    /**
     * When set, the next onSeekPreview seeks the player to the previewed position once.
     */
    public boolean pendingSeek;
    public DefaultTrackSelector trackSelector;
    public ProgressBar channelLoader;
    public TextView noStreamText;
    public TextView liveLabelText;
    /**
     * Stream URL built by playChannel, playNextChannel or playPreviousChannel from the server,
     * credentials and stream id.
     */
    public String resolvedStreamUrl;
    public Handler loadingHandler;
    public RelativeLayout topLayout;
    /**
     * Chooses the media source in preparePlayer: "mp4", "dash" and "m3u8" have their own branches,
     * and every other value, including the "embed" the URL builders set, falls to a progressive
     * source.
     */
    public String streamType;
    public TextView loadingText;
    public TextView epgNowProgramText;
    public TextView epgNowDateText;
    public TextView epgNextProgramText;
    public Button reloadEpgButton;
    public TextView epgNextDateText;
    /**
     * Created lazily by preparePlayer when the "playerDebugOverlay" preference is on and added to
     * the content root; stays null if attaching it failed.
     */
    public TextView debugOverlay;
    public TimeBar customProgressBar;
    public ImageView backButton;
    public TextView durationText;
    public String username;
    public TextView liveText;
    public String password;
    public LinearLayout customProgressLayout;
    public LinearLayout realProgressLayout;
    public CustomStyledPlayerViewSky playerView;
    /**
     * Sync state of the renderer factory of the current player; adjustAudioSync and
     * loadAudioSyncOffset write its offset in microseconds.
     */
    public AudioSyncState audioSyncController;
    public View audioSyncView;
    public View loadingInfoOverlay;
    public TextView loadingContentIdText;
    /**
     * Single handler for the audio sync overlay's delayed hide; every reschedule first clears all
     * its callbacks.
     */
    public Handler audioSyncHandler;
    public TextView loadingSpeedText;
    public String serverUrl;
    public TextView loadingBufferText;
    public BlurView rl_toolbar;
    public LinearLayout firstLayout;
    public TextView loadingErrorText;
    /**
     * Runs loadingInfoUpdater for the detailed loading overlay; hideLoadingInfo and onDestroy
     * remove it.
     */
    public Handler loadingInfoHandler;
    public RelativeLayout layout_to_hide_six;
    public ChannelLiveUpdater loadingInfoUpdater;
    public RelativeLayout mainLayout;
    public RelativeLayout layout_to_hide;
    /**
     * Default network callback registered in onCreate and unregistered and nulled in onDestroy.
     */
    public NetworkChangeCallback networkCallback;
    public LinearLayout playerErrorLayout;
    public Dialog vpnDialog;
    public LinearLayout errorLayout;
    public TextView errorMessageText;
    /**
     * Folder chooser of the recording dialog, rebuilt each time the dialog opens; both chooser
     * callbacks dismiss it.
     */
    public DirectoryChooserFragment mDialog;
    public CategoryAdapter4 categoryAdapter;
    /**
     * Points at the recording dialog's folder field while that dialog exists; onSelectDirectory
     * writes the chosen path into it.
     */
    public EditText filterSearch;
    public LiveStreamAdapter streamAdapter;
    public LinearLayout epgLoaderLayout;
    public TimeBar seekBar;
    public View categoryRecycler;
    public LinearLayout noEpgLayout;
    /**
     * Holds a PictureInPictureParams.Builder, typed as Object and cast where used; it stays null
     * on TV or without PiP support, which blocks automatic PiP in onUserLeaveHint.
     */
    public Object pipParamsBuilder;
    public View channelRecycler;
    public TextView channelName;
    /**
     * Current source URI and type, resize mode, brightness, folder scope, subtitle document and
     * the saved positions per URI; created before super.onCreate.
     */
    public SettingsState playbackPrefs;
    public EditText searchCategoryEdit;
    public TextView titleText;
    public boolean playbackStarted;
    public EditText searchStreamEdit;
    public TextView txtSelectChannelText;
    public ViewGroup toolbarParent;
    public TextView unknownProviderText;
    public TextView txtSelectChannelText2;
    /**
     * Padding of the toolbar's parent as it was in onCreate (left, top, right, bottom);
     * onBackPressed restores it after fullscreen set it to 0.
     */
    public int[] toolbarPadding;
    public Dialog noInternetDialog = null;
    public TextView txtNoInternet = null;
    public ImageView noInternetImage = null;
    public ProgressBar progressBar = null;
    public DatabaseHelper liveDatabase = null;
    /**
     * Replaced by a resource string in onCreate; showConnectionDialog compares messages to it with
     * equals to pick the icon.
     */
    public String noInternetMessage = "Please check your internet connection...";
    /**
     * Copied from the VPN detection setting in onCreate.
     */
    public boolean isVpnRequired = true;
    /**
     * Filled in onCreate from AppSettings.getBlockedPackages.
     */
    public String[] serverUrls = new String[0];
    public String connectingMessage = "Connecting...";
    /**
     * Connectivity broadcast receiver (kind 0), registered in onCreate and unregistered in
     * onDestroy.
     */
    public final ChannelLiveActivityReceiver networkReceiver = new ChannelLiveActivityReceiver(this, 0);
    /**
     * Category list shown on the left; onCreate puts three fixed entries with ids -1, -2 and -3
     * ahead of the provider's categories.
     */
    public ArrayList categories = new ArrayList<>();
    /**
     * Channels of the selected category as shown; currentStreamIndex indexes into it and
     * loadChannels replaces it with a new list each time.
     */
    public ArrayList streams = new ArrayList<>();
    public String feedbackQuery = "";
    public String selectedFeedbackReason = "";
    /**
     * Copied from isLoadAllAtOnce; when true, loadChannels filters the shared catalogue and
     * requests a category from the provider when the catalogue has none of its channels.
     */
    public boolean isAccountMode = false;
    /**
     * Recomputed on every resume; when true, playChannel takes the guide from the external source
     * assigned to the stream instead of the provider's data.
     */
    public boolean hasEpgSources = false;
    public String epgSourceName = null;
    /**
     * Stream id whose external guide was last requested, or -1 when the playing channel has no
     * assignment.
     */
    public int epgStreamId = -1;
    public String epgChannelName = null;
    /**
     * Category id passed to loadChannels; selectedCategory is the position of that category in
     * categories.
     */
    public int selectedCategoryId = 0;
    public int selectedCategory = 0;
    /**
     * The "StreamFormat" preference: ".m3u8" builds the /live/ HLS URL, "native" and any other
     * value the plain id URL.
     */
    public String streamFormat = "";
    /**
     * Position of the playing channel in streams; next and previous step it and stop at either
     * end.
     */
    public int currentStreamIndex = 0;
    /**
     * The "UUU" preference; playChannel inserts it after the stream id in the URL.
     */
    public String streamSuffix = "";
    /**
     * Stream id of the playing channel, or -1 before one plays; audio sync offsets are saved and
     * loaded under this id.
     */
    public int currentStreamId = -1;
    /**
     * Replaced by an empty list each time loadShortEpg sends a request.
     */
    public ArrayList shortEpgList = new ArrayList<>();
    /**
     * True when the "loadingStyle" preference is "detailed" (its default); the overlay with speed
     * and buffer text then replaces the player's spinner.
     */
    public boolean detailedLoading = false;
    public double speedValue = 0.0;
    public long lastUpdateMs = 0L;
    /**
     * Bytes counted for the loading overlay; updateLoadingOverlay resets it to 0 together with
     * loadingStartMs.
     */
    public final AtomicLong bytesLoaded = new AtomicLong(0L);
    public long loadingStartMs = 0L;
    public final TransferCounterListener progressListener = new TransferCounterListener(this, 0);
    /**
     * Set by preparePlayer; updateLoadingOverlay hides the error line only while this is true and
     * retryCount is 0.
     */
    public boolean playerReady = true;
    /**
     * Set from resolveDocumentUri when a source starts; null when no related document is found.
     */
    public Uri currentUri = Uri.parse("");
    /**
     * Path segment of HLS URLs: <server>/live/<user>/<pass>/<id>.m3u8.
     */
    public final String streamTypeLive = "live";
    /**
     * Passed to setExtensionRendererMode; 1 is ExoPlayer's EXTENSION_RENDERER_MODE_ON, which adds
     * extension renderers such as the ffmpeg audio one that the track methods filter by name.
     */
    public final int extensionRendererMode = 1;
    /**
     * "hardware", "software" or anything else for automatic; preparePlayer reloads it from
     * PrefsHolder for every player.
     */
    public String decoderMode = "auto";
    public boolean debugOverlayEnabled = false;
    /**
     * Counters printed by updateDebugOverlay as they stand.
     */
    public int reconnectCount = 0;
    public int prepareCount = 0;
    public int errorCount = 0;
    public long droppedFrames = 0L;
    public String decoderName = "?";
    public String formatName = "?";
    /**
     * True while the audio sync overlay is open; dispatchKeyEvent then sends BACK, OK and
     * left/right to the overlay first.
     */
    public boolean controllerOverlayActive = false;
    /**
     * Audio offset in milliseconds, kept within ±5000 by adjustAudioSync and saved per stream id.
     */
    public long audioSyncMs = 0L;
    /**
     * Receiver (kind 2) registered in onCreate for the "closeNoInternetActivity" broadcast.
     */
    public final ChannelLiveActivityReceiver closeReceiver = new ChannelLiveActivityReceiver(this, 2);
    /**
     * Widest aspect enterPictureInPicture passes on; ratio100_239 is the tallest. Together they
     * bound the range Android accepts for picture-in-picture.
     */
    public final Rational ratio239_100 = new Rational(239, 100);
    public final Rational ratio100_239 = new Rational(100, 239);
    /**
     * Control that gets focus when OK or the D-pad reveals the controller on TV; next and previous
     * set it to themselves after zapping.
     */
    public ImageButton focusedControl = null;
    public boolean searchEnabled = false;
    public SharedPreferences.Editor prefsEditor = null;
    public int selectedTrackIndex = -1;
    public String forcedSubtitleName = "";
    /**
     * Parses guide times written as a 14-digit timestamp, a space and a zone offset; used by
     * formatEpgTime and showEpgPrograms.
     */
    public final SimpleDateFormat epgTimeParser = new SimpleDateFormat("yyyyMMddHHmmss Z");
    public Handler subtitleWatcher = null;
    public DelayedRunnable delayedRunnable = null;
    public Toast toast = null;
    /**
     * Reset to 0 on every channel change; updateLoadingOverlay hides the error line only when it
     * is 0.
     */
    public int retryCount = 0;
    /**
     * Main-thread handler whose callbacks onDestroy clears.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int pendingPosition = -1;
    /**
     * Set by playChannel when no guide can be shown from the provider's data for the chosen
     * channel.
     */
    public boolean isEpgMissing = false;
    /**
     * When true, preparePlayer sends a fixed Chrome user agent string instead of the "userAgent"
     * preference.
     */
    public boolean useDesktopUserAgent = false;
    /**
     * Names of guide sources being reloaded; showEpgPanel shows a disabled "reloading" button for
     * them and onEpgReloaded removes a name when its reload ends.
     */
    public final HashSet epgReloadingSourcesSet = new HashSet<>();
    /** Stream id and name of the channel the recording dialog was opened for. */
    public int lastTrackIndex = -1;
    public String lastTrackName = "";
    /** Sort choice of the sort dialog until it is saved ("Normal", "A-Z", "Z-A"). */
    public String searchQuery = "";
    /** True while the category or channel search field has focus (FocusChangeListener 0 and 1). */
    public static boolean isSearchLiveCatFocused;
    public static boolean isSearchLiveStreamFocused;

    /**
     * Gets the HTTP status of a playback error, first from an InvalidResponseCodeException
     * anywhere in the cause chain, then from a "Response code:" number in any message of the
     * chain; -1 when neither yields one or the error is null.
     */
    public static int getHttpResponseCode(ExoPlaybackException e) {
        if (e == null) {
            return -1;
        }
        Throwable sourceException;
        // Type 0 is ExoPlaybackException.TYPE_SOURCE; getSourceException is only valid for that
        // type, so other types start the walk at getCause.
        if (e.type == 0) {
            sourceException = e.getSourceException();
        } else {
            sourceException = e.getCause();
        }
        for (Throwable cause = sourceException; cause != null; cause = cause.getCause()) {
            if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
                return ((HttpDataSource.InvalidResponseCodeException) cause).responseCode;
            }
        }
        // Fall back to reading the code from a "Response code:" message
        for (; sourceException != null; sourceException = sourceException.getCause()) {
            String message = sourceException.getMessage();
            int parseInt = -1;
            if (message != null) {
                int index = message.indexOf("Response code:");
                if (index >= 0) {
                    // 14 is the length of "Response code:", so index now points just past the
                    // colon; for "Response code: 404" one space is skipped and the digits 404 are
                    // read.
                    index += 14;
                    while (index < message.length() && message.charAt(index) == ' ') {
                        index++;
                    }
                    int end = index;
                    while (end < message.length() && Character.isDigit(message.charAt(end))) {
                        end++;
                    }
                    // With no digits after the label parseInt stays -1 and the walk moves on to
                    // the next cause.
                    if (end > index) {
                        try {
                            parseInt = Integer.parseInt(message.substring(index, end));
                        } catch (NumberFormatException ex) {
                            parseInt = -1;
                        }
                    }
                }
            }
            // Only a positive number ends the search; 0 or a failed parse goes on down the chain.
            if (parseInt > 0) {
                return parseInt;
            }
        }
        return -1;
    }

    /**
     * True when the current minute lies strictly after start and strictly before end, both written
     * as "yyyy-MM-dd HH:mm" in the default zone; a parse failure shows a toast and returns false.
     */
    public static boolean isNowBetween(ChannelLiveActivity activity, String start, String end) {
        boolean between = false;
        try {
            Date startDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(start);
            Locale locale = Locale.ENGLISH;
            Calendar startCalendar = Calendar.getInstance(locale);
            startCalendar.setTime(startDate);
            startCalendar.add(Calendar.DATE, 1);
            Date endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(end);
            Calendar endCalendar = Calendar.getInstance(locale);
            endCalendar.setTime(endDate);
            endCalendar.add(Calendar.DATE, 1);
            Calendar nowCalendar = Calendar.getInstance(locale);
            // Formatting and re-parsing drops seconds and milliseconds, so now is compared at
            // minute precision like start and end; during the start minute itself the result is
            // false.
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(nowCalendar.getTime());
            Date nowDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(now);
            Calendar shiftedCalendar = Calendar.getInstance();
            shiftedCalendar.setTime(nowDate);
            // All three values are moved one day later, which leaves their order the same as the
            // parsed values.
            shiftedCalendar.add(Calendar.DATE, 1);
            Date time = shiftedCalendar.getTime();
            if (time.after(startCalendar.getTime()) && time.before(endCalendar.getTime())) {
                between = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(activity, "false" + e, Toast.LENGTH_SHORT).show();
        }
        return between;
    }

    /**
     * The argument is in epoch seconds, so it is multiplied by 1000. The result is shown in the
     * user's chosen time zone with the 24-hour "HH" field, so afternoon times stay distinct.
     */
    public static String formatStartTime(ChannelLiveActivity activity, long seconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.setTimeZone(PrefsHolder.getDisplayTimeZone(activity));
        return DateFormat.format("HH:mm", calendar).toString();
    }

    /**
     * Same conversion as formatStartTime, applied to a programme's end time: 5400 seconds in UTC
     * gives "01:30".
     */
    public static String formatEndTime(ChannelLiveActivity activity, long seconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.setTimeZone(PrefsHolder.getDisplayTimeZone(activity));
        return DateFormat.format("HH:mm", calendar).toString();
    }

    /**
     * Same conversion as formatStartTime, but it adds the date. The output uses the same
     * "yyyy-MM-dd HH:mm" shape that isNowBetween parses.
     */
    public static String formatStartDateTime(ChannelLiveActivity activity, long seconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.setTimeZone(PrefsHolder.getDisplayTimeZone(activity));
        return DateFormat.format("yyyy-MM-dd HH:mm", calendar).toString();
    }

    /**
     * Date-and-time form of formatEndTime, in the same shape isNowBetween parses.
     */
    public static String formatEndDateTime(ChannelLiveActivity activity, long seconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.setTimeZone(PrefsHolder.getDisplayTimeZone(activity));
        return DateFormat.format("yyyy-MM-dd HH:mm", calendar).toString();
    }

    /**
     * Called when playback can start: hides the detailed overlay, which also stops its refresh, or
     * the plain spinner, whichever the loading style uses, and clears the flag raised when a new
     * stream was started.
     */
    public static void onPlaybackReady(ChannelLiveActivity activity) {
        if (activity.detailedLoading) {
            activity.hideLoadingInfo();
        } else {
            activity.loadingBar.setVisibility(View.GONE);
        }
        if (streamChangePending) {
            streamChangePending = false;
        }
    }

    /** http(s), rtsp and rtmp sources are streamed; anything else is a local file or document. */
    public static boolean isNetworkUri(Uri uri) {
        String scheme = uri.getScheme();
        // A null scheme (a bare path) counts as not network, and the "http" prefix test also
        // accepts "https".
        return scheme != null && (scheme.startsWith("http") || scheme.equals("rtsp") || scheme.equals("rtmp"));
    }

    /**
     * The position savePlaybackState stored for the current source, or 0 to start from the
     * beginning (or the live edge).
     */
    public final long getResumePosition() {
        if (playbackPrefs.uri == null) return 0L;
        Object position = playbackPrefs.positions.get(playbackPrefs.uri.toString());
        // Positions come from a deserialized map, so any value that is not a Long is treated as no
        // saved position.
        return position instanceof Long ? (Long) position : 0L;
    }

    /** Ranks software codecs below hardware ones. */
    public static int hardwareCodecRank(MediaCodecInfo info) {
        String name = info.name;
        String lowerName;
        if (name == null) {
            lowerName = "";
        } else {
            lowerName = name.toLowerCase();
        }
        // Names beginning "c2.android." or "omx.google." are the platform's software codecs and
        // rank 0; every other name, a null one included, ranks 1.
        return !lowerName.startsWith("c2.android.") && !lowerName.startsWith("omx.google.") ? 1 : 0;
    }

    /**
     * "software" and any mode other than "hardware", including "auto", replace the selector with a
     * PriorityDecoderSelector. Only "hardware" keeps the selector that was passed in.
     */
    public static MediaCodecSelector resolveCodecSelector(ChannelLiveActivity activity, MediaCodecSelector selector) {
        if ("software".equalsIgnoreCase(activity.decoderMode)) {
            selector = new PriorityDecoderSelector(1);
        } else if (!"hardware".equalsIgnoreCase(activity.decoderMode)) {
            selector = new PriorityDecoderSelector(0);
        }
        return selector;
    }

    /**
     * Pauses only when the player is neither idle (state 1) nor ended (state 4) and is set to
     * play; in every other case, idle and ended included, it calls play. With no player it does
     * nothing.
     */
    public static void togglePlayPause() {
        if (player == null) return;
        int state = player.getPlaybackState();
        if (state != 1 && state != 4 && player.getPlayWhenReady()) {
            player.pause();
        } else {
            userPaused = true;
            player.play();
        }
    }

    /**
     * Names a track from its label and language joined by " - ", or by number when both are
     * missing: label "Main" with language "fr" gives "Main - French" in an English locale, and no
     * label with "und" at index 2 gives track number 3.
     */
    public final String describeTrack(Format fmt, int index) {
        StringBuilder sb = new StringBuilder();
        if (fmt.label != null && !fmt.label.isEmpty()) sb.append(fmt.label);
        if (fmt.language != null && !fmt.language.equals("und")) {
            Locale loc = new Locale(fmt.language);
            String langName = loc.getDisplayLanguage();
            // getDisplayLanguage returns the code itself when it knows no name for it, so an
            // unknown code such as "xx" is shown upper-cased as "XX".
            if (!langName.equals(fmt.language)) {
                if (sb.length() > 0) sb.append(" - ");
                sb.append(langName);
            } else {
                if (sb.length() > 0) sb.append(" - ");
                sb.append(fmt.language.toUpperCase());
            }
        }
        if (sb.length() == 0) sb.append(getString(R.string.player_track_number, index + 1));
        return sb.toString();
    }

    /**
     * Prefers the stream id of the row at currentStreamIndex; an index outside the list, or any
     * failure reading it, falls back to currentStreamId, and to an empty string when that is -1.
     */
    public final String getCurrentStreamIdLabel() {
        try {
            if (streams != null && currentStreamIndex >= 0 && currentStreamIndex < streams.size())
                return String.valueOf(
                        ((LiveStreamGetterSetter) streams.get(currentStreamIndex))
                                .getStream_id());
        } catch (Exception ignored) {
        }
        return (currentStreamId >= 0) ? String.valueOf(currentStreamId) : "";
    }

    /**
     * Created on first use and reused for the favourites and recently watched queries and inserts.
     */
    public final DatabaseHelper getLiveDatabase() {
        if (liveDatabase == null) {
            liveDatabase = new DatabaseHelper(this);
        }
        return liveDatabase;
    }

    /**
     * Turns a guide time into "HH:mm" in the display zone chosen in settings; a string the parser
     * rejects comes back unchanged.
     */
    public final String formatEpgTime(String epgDate) {
        try {
            Date d = epgTimeParser.parse(epgDate);
            java.text.DateFormat out = new SimpleDateFormat("HH:mm");
            out.setTimeZone(PrefsHolder.getDisplayTimeZone(this));
            epgDate = out.format(d);
        } catch (Exception e) {
        }
        return epgDate;
    }

    /**
     * Reports the choice on the first audio renderer of the requested kind (ffmpeg when
     * isFfmpegMode, the others otherwise): Integer.MIN_VALUE when disabled, -1 when there is no
     * override, else the overridden group index; also -1 without a selector, mapped info or
     * matching renderer.
     */
    public final int getSelectedAudioTrackIndex(boolean isFfmpegMode) {
        if (trackSelector != null) {
            MappingTrackSelector.MappedTrackInfo mti = trackSelector.getCurrentMappedTrackInfo();
            if (mti != null) {
                for (int i = 0; i < mti.getRendererCount(); i++) {
                    if (mti.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                        String rendererName = mti.getRendererName(i);
                        // Renderer names containing "ffmpeg" belong to the extension decoder;
                        // these two checks keep exactly one kind per call.
                        if (!isFfmpegMode && rendererName.toLowerCase().contains("ffmpeg")) continue;
                        if (isFfmpegMode && !rendererName.toLowerCase().contains("ffmpeg")) continue;

                        TrackGroupArray tracks = mti.getTrackGroups(i);
                        DefaultTrackSelector.SelectionOverride override =
                                trackSelector.getParameters().getSelectionOverride(i, tracks);
                        if (trackSelector.getParameters().getRendererDisabled(i)) {
                            return Integer.MIN_VALUE; // Disabled
                        }

                        return override == null ? -1 : override.groupIndex;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Same encoding as getSelectedAudioTrackIndex for the first text renderer: Integer.MIN_VALUE
     * off, -1 automatic, otherwise the group index. savePlaybackState stores this value.
     */
    public final int getSelectedSubtitleTrackIndex() {
        if (trackSelector != null) {
            MappingTrackSelector.MappedTrackInfo mti = trackSelector.getCurrentMappedTrackInfo();
            if (mti != null) {
                for (int i = 0; i < mti.getRendererCount(); i++) {
                    if (mti.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                        TrackGroupArray tracks = mti.getTrackGroups(i);
                        DefaultTrackSelector.SelectionOverride override =
                                trackSelector.getParameters().getSelectionOverride(i, tracks);
                        if (trackSelector.getParameters().getRendererDisabled(i)) {
                            return Integer.MIN_VALUE; // Disabled
                        }

                        return override == null ? -1 : override.groupIndex;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Label shown in the settings menu: for text "off", "auto" or the overridden track's name; for
     * audio the override of the first non-ffmpeg audio renderer or "auto"; an empty string for any
     * other track type.
     */
    public final String getTrackLabel(int trackType) {
        if (trackType == C.TRACK_TYPE_TEXT) {
            int idx = getSelectedSubtitleTrackIndex();
            if (idx == Integer.MIN_VALUE) return getString(R.string.player_settings_off);
            if (idx == -1) return getString(R.string.player_settings_auto);
            if (trackSelector != null) {
                MappingTrackSelector.MappedTrackInfo mti = trackSelector.getCurrentMappedTrackInfo();
                if (mti != null) {
                    for (int i = 0; i < mti.getRendererCount(); i++) {
                        if (mti.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                            TrackGroupArray groups = mti.getTrackGroups(i);
                            // The stored group index is bounds-checked against the current groups;
                            // an index outside them ends as "auto".
                            if (idx >= 0 && idx < groups.length)
                                return describeTrack(groups.get(idx).getFormat(0), idx);
                        }
                    }
                }
            }
            return getString(R.string.player_settings_auto);
        }
        // Audio track
        if (trackType == C.TRACK_TYPE_AUDIO) {
            if (trackSelector == null) return getString(R.string.player_settings_auto);
            MappingTrackSelector.MappedTrackInfo mti = trackSelector.getCurrentMappedTrackInfo();
            if (mti == null) return getString(R.string.player_settings_auto);
            for (int i = 0; i < mti.getRendererCount(); i++) {
                if (mti.getRendererType(i) != C.TRACK_TYPE_AUDIO) continue;
                if (mti.getRendererName(i).toLowerCase().contains("ffmpeg")) continue;
                TrackGroupArray groups = mti.getTrackGroups(i);
                DefaultTrackSelector.SelectionOverride ovr =
                        trackSelector.getParameters().getSelectionOverride(i, groups);
                // The first non-ffmpeg audio renderer decides the label: no override there returns
                // "auto" without looking at later renderers.
                if (ovr == null) return getString(R.string.player_settings_auto);
                int idx = ovr.groupIndex;
                if (idx >= 0 && idx < groups.length)
                    return describeTrack(groups.get(idx).getFormat(0), idx);
            }
            return getString(R.string.player_settings_auto);
        }
        return "";
    }

    /**
     * Requests the provider's short guide for one stream through the shared Volley queue, with
     * EpgResponseListener3 receiving the reply. When a blocked VPN is active the request is not
     * sent and the VPN alert is shown instead.
     */
    public final void loadShortEpg(String user, int streamId, String pass) {
        AppSettings appSettings = AppSettings.Companion.getInstance(this);
        if (VpnUtils.isBlockedVpnActive(this, appSettings.isVpnDetectionEnabled(), appSettings.getBlockedPackages())) {
            showVpnAlert();
            return;
        }
        shortEpgList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        // URL shape:
        // <server>/player_api.php?username=<u>&password=<p>&action=get_short_epg&stream_id=<id>,
        // then the MAC parameter; both credentials are URL-encoded.
        FetchConfigHelper.appendAll(builder, serverUrl, "/player_api.php?username=", Uri.encode(user), "&password=");
        String url = builder.append(Uri.encode(pass)).append("&action=get_short_epg&stream_id=").append(streamId)
                .append(AppState.getMacAddressParam(this)).toString();
        EpgResponseListener3 listener = new EpgResponseListener3(this);
        ShortEpgErrorListener errorListener = new ShortEpgErrorListener();
        EpgStringRequest request = new EpgStringRequest(0, url, listener, errorListener);
        // 80 s timeout, one retry, backoff multiplier 1.0 so the retry waits the same 80 s.
        request.setRetryPolicy(new DefaultRetryPolicy(80000, 1, 1.0F));
        SingeltonVolley.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Fetches one category's live streams from the provider; loadChannels uses it in load-all mode
     * when the catalogue has nothing for that category. Results go to LiveStreamsListener and
     * failures to LiveStreamsErrorListener.
     */
    public final void loadStreamsForCategory(int catId) {
        String url = serverUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&action=get_live_streams&category_id=" + catId + AppState.getMacAddressParam(this);
        StringRequest stringRequest = new StringRequest(0, url, new LiveStreamsListener(this), new LiveStreamsErrorListener(this));

        // Two-minute timeout with one retry at the same timeout.
        FetchConfigHelper.applyRetryPolicy(2 * 60 * 1000, 1, 1.0f, stringRequest);

        // A failure to queue the request is swallowed, leaving the list as it was.
        try {
            SingeltonVolley.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Closes the audio sync overlay: keys stop going to it, its pending hide is dropped, the
     * offset is saved for this stream and the controller timeout is restored.
     */
    public final void hideAudioSyncOverlay() {
        if (audioSyncView != null) {
            audioSyncView.setVisibility(View.GONE);
        }
        controllerOverlayActive = false;
        if (audioSyncHandler != null) {
            audioSyncHandler.removeCallbacksAndMessages(null);
        }
        saveAudioSyncOffset();
        audioSyncHidden = true;
        if (player != null && player.isPlaying()) {
            // While playing the controller hides after controllerTimeoutMs; while paused -1 keeps
            // it on screen.
            playerView.setControllerShowTimeoutMs(controllerTimeoutMs);
        } else {
            playerView.setControllerShowTimeoutMs(-1);
        }
    }

    /**
     * Hides the detailed loading overlay and stops its periodic updater; only updateLoadingOverlay
     * starts the updater again.
     */
    public final void hideLoadingInfo() {
        if (loadingInfoOverlay != null) {
            loadingInfoOverlay.setVisibility(View.GONE);
        }
        if (loadingInfoHandler != null && loadingInfoUpdater != null) {
            loadingInfoHandler.removeCallbacks(loadingInfoUpdater);
        }
    }

    /**
     * Reapplied on resume and whenever the window regains focus, since the system can clear these
     * flags; TV and other devices get different immersive flags on top of the same base set.
     */
    public final void applyImmersiveUi() {
        RelativeLayout layApp = findViewById(R.id.main_layout);
        layApp.setSystemUiVisibility((AppState.isRunningOnTv ? 4096 : 2048) | 0x307);
    }

    /**
     * Builds a new player for playbackPrefs.uri and stores it in the static player field. The
     * caller must already have released any earlier player; restartPlayback and playChannel route
     * through savePlaybackState or a null check for this.
     */
    public final void preparePlayer() {
        Uri mediaUri = playbackPrefs.uri;
        // A URI that is neither local nor network still gets a media source below, but no media
        // item, audio session, resume seek or active media session.
        isArchivePlayback = mediaUri != null && (PlayerUtils.isLocalUri(this, mediaUri)
                || isNetworkUri(playbackPrefs.uri));
        // Each player gets a fresh selector, so track overrides of the previous player do not
        // carry over.
        trackSelector = new DefaultTrackSelector(ChannelLiveActivity.this);
        // The preferred audio languages follow the device locales as ISO 639-2 codes: every locale
        // in order on API 24 and later, only the primary one before.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
            ArrayList<String> in = new ArrayList<>();
            for (int i = 0; i < locales.size(); i++)
                in.add(locales.get(i).getISO3Language());
            trackSelector.setParameters(trackSelector.buildUponParameters()
                    .setPreferredAudioLanguages(in.toArray(new String[0])));
        } else trackSelector.setParameters(trackSelector.buildUponParameters()
                .setPreferredAudioLanguage(Resources.getSystem().getConfiguration().locale.getISO3Language()));


        // Decoder mode and the debug overlay setting are read on every prepare, so a settings
        // change applies from the next channel.
        decoderMode = PrefsHolder.getInstance(this).getDecoderMode();
        debugOverlayEnabled = PrefsHolder.getInstance(this).preferences
                .getBoolean("playerDebugOverlay", false);

        CustomRenderersFactory customRenderersFactory = new CustomRenderersFactory(this, this, this, 0);
        // The factory's audio renderer reads this offset; adjustAudioSync and loadAudioSyncOffset
        // write it.
        audioSyncController = customRenderersFactory.syncState;
        DefaultRenderersFactory renderersFactory = customRenderersFactory
                .setExtensionRendererMode(extensionRendererMode)
                .setEnableDecoderFallback(true);

        // The TS extractor searches 282000 bytes, that is 1500 packets of 188 bytes, for
        // timestamps.
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory()
                .setTsExtractorTimestampSearchBytes(282 * 1000);

        String chromeUa = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 "
                + "(KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36";
        String resolvedUa = PrefsHolder.getInstance(this).preferences.getString("userAgent", "");
        // The fixed Chrome string is used only when useDesktopUserAgent is set; otherwise the
        // "userAgent" preference, which defaults to empty.
        String ua = useDesktopUserAgent ? chromeUa : resolvedUa;
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // 8 s to connect, 15 s per read, redirects between http and https allowed, and a
        // keep-alive header on every request.
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(ua)
                .setConnectTimeoutMs(8_000)
                .setReadTimeoutMs(15_000)
                .setAllowCrossProtocolRedirects(true)
                .setDefaultRequestProperties(
                        Collections.singletonMap("Connection", "keep-alive"));

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                this, bandwidthMeter, httpFactory);
        InstantDataSourceFactory instantDataSourceFactory = new InstantDataSourceFactory(
                this, dataSourceFactory);

        // Buffers between 60 s and 180 s ahead, starts after 2.5 s and resumes after a rebuffer at
        // 5 s; the time thresholds take priority over the byte size limit.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                        60_000,   // minBufferMs
                        180_000,  // maxBufferMs
                        2_500,    // bufferForPlaybackMs
                        5_000)    // bufferForPlaybackAfterRebufferMs
                .setPrioritizeTimeOverSizeThresholds(true)
                .build();

        LiveLoadErrorPolicy loadPolicy = new LiveLoadErrorPolicy();

        // Live playback speed control: adjusts speed by up to 3% to hold the
        // player near its target live offset.
        DefaultLivePlaybackSpeedControl liveSpeedControl =
                new DefaultLivePlaybackSpeedControl.Builder()
                        .setFallbackMinPlaybackSpeed(0.97f)
                        .setFallbackMaxPlaybackSpeed(1.03f)
                        .build();
        SimpleExoPlayer.Builder playerBuilder =
                new SimpleExoPlayer.Builder(this, renderersFactory)
                        .setTrackSelector(trackSelector)
                        .setLoadControl(loadControl)
                        .setLivePlaybackSpeedControl(liveSpeedControl);
        // "mp4" and any unknown type use a progressive source, "dash" a DASH source and "m3u8" an
        // HLS source with chunkless preparation; every branch loads through the instant data
        // source factory with the same error policy.
        BaseMediaSource source;
        Uri uri = playbackPrefs.uri;
        if (streamType.equals("mp4")) {
            playerBuilder.setMediaSourceFactory(
                    new DefaultMediaSourceFactory(this, extractorsFactory));
            source = new ProgressiveMediaSource.Factory(instantDataSourceFactory)
                    .setExtractorsFactory(extractorsFactory)
                    .setLoadErrorHandlingPolicy(loadPolicy)
                    .createMediaSource(uri);
        } else if (streamType.equals("dash")) {
            playerBuilder.setMediaSourceFactory(
                    new DefaultMediaSourceFactory(instantDataSourceFactory));
            source = new DashMediaSource.Factory(instantDataSourceFactory)
                    .setLoadErrorHandlingPolicy(loadPolicy)
                    .createMediaSource(uri);
        } else if (streamType.equals("m3u8")) {
            playerBuilder.setMediaSourceFactory(
                    new DefaultMediaSourceFactory(instantDataSourceFactory));
            source = new HlsMediaSource.Factory(instantDataSourceFactory)
                    .setAllowChunklessPreparation(true)
                    .setLoadErrorHandlingPolicy(loadPolicy)
                    .createMediaSource(uri);
        } else {
            playerBuilder.setMediaSourceFactory(
                    new DefaultMediaSourceFactory(this, extractorsFactory));
            source = new ProgressiveMediaSource.Factory(instantDataSourceFactory)
                    .setExtractorsFactory(extractorsFactory)
                    .setLoadErrorHandlingPolicy(loadPolicy)
                    .createMediaSource(uri);
        }

        SimpleExoPlayer newPlayer = playerBuilder.build();
        MediaSource mediaSource = source;
        // A single-source merge; it is replaced below by a two-source merge when a side-loaded
        // subtitle is found.
        MediaSource mergedSource = new MergingMediaSource(new MediaSource[]{mediaSource});
        // The true flag lets the player manage audio focus for this media usage.
        newPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build(), true);
        // Reads this stream's saved sync offset into the new factory's state before anything
        // plays.
        loadAudioSyncOffset();
        // A new media session for every player; its connector routes media buttons to
        // ActivityCallbacks kind 0 and metadata to kind 1, and savePlaybackState deactivates and
        // releases it.
        mediaSession = new MediaSessionCompat(this, getString(R.string.app_name), null, null);
        MediaSessionConnector msc = new MediaSessionConnector(mediaSession);
        msc.setPlayer(newPlayer);
        msc.setMediaButtonEventHandler(new ActivityCallbacks(this, 0));
        msc.setMediaMetadataProvider(new ActivityCallbacks(this, 1));
        isMediaSessionActive = false;


        MediaItem.Subtitle sideSubtitle = null;
        if (isArchivePlayback) {
            playerView.setResizeMode(playbackPrefs.resizeMode);

            MediaItem.Builder builder = new MediaItem.Builder()
                    .setUri(playbackPrefs.uri)
                    .setMimeType(playbackPrefs.format);
            // A subtitle document found next to local media is side-loaded; its language comes
            // from the file name, and only when none is found is a label derived instead.
            if (playbackPrefs.documentUri != null && PlayerUtils.isLocalUri(this, playbackPrefs.documentUri)) {
                String mimeType = Preconditions.getSubtitleMime(playbackPrefs.documentUri);
                String language = Preconditions.getSubtitleLanguage(playbackPrefs.documentUri);
                String label = language == null
                        ? PlayerUtils.getSubtitleLabel(this, playbackPrefs.documentUri) : null;
                sideSubtitle = new MediaItem.Subtitle(playbackPrefs.documentUri, mimeType, language,
                        C.SELECTION_FLAG_DEFAULT, 128, label);
                builder.setSubtitles(Collections.singletonList(sideSubtitle));
            }
            newPlayer.setMediaItem(builder.build());
            // The old enhancer is released before a new one is bound to a fresh audio session id;
            // if creating the session or enhancer fails the player keeps its own session.
            if (loudnessEnhancer != null) loudnessEnhancer.release();
            try {
                int audioSessionId = C.generateAudioSessionIdV21(this);
                loudnessEnhancer = new LoudnessEnhancer(audioSessionId);
                newPlayer.setAudioSessionId(audioSessionId);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            playbackStarted = true;
            // A saved position resumes there; 0 starts at the beginning and sets seekToStart.
            long resumePosition = getResumePosition();
            seekToStart = resumePosition == 0L;
            newPlayer.seekTo(resumePosition);

            if (pipButton != null) {
                PlayerUtils.setButtonEnabled(this, pipButton, true);
            }
            PlayerUtils.setButtonEnabled(this, aspectRatioButton, true);

            ((DoubleTapPlayerViewSky) playerView).setDoubleTapEnabled(true);
            currentUri = resolveDocumentUri();
            newPlayer.setHandleAudioBecomingNoisy(true);
            mediaSession.setActive(true);
        }
        // The listener is attached after prepare and before the field is published, so callbacks
        // already see the new player through the static field.
        // The stream's own source replaces the media item, so a side-loaded subtitle joins it
        // here, and resetPosition false keeps the resume seek issued above.
        if (sideSubtitle != null) {
            mergedSource = new MergingMediaSource(mediaSource, new SingleSampleMediaSource.Factory(instantDataSourceFactory)
                    .createMediaSource(sideSubtitle, C.TIME_UNSET));
        }
        newPlayer.setMediaSource(mergedSource, false);
        newPlayer.prepare();
        newPlayer.addListener(playerListener);
        player = newPlayer;
        // Marks the new player ready for the loading overlay, which hides its error line only
        // while ready and without retries.
        playerReady = true;
        if (detailedLoading) updateLoadingOverlay();
        playerView.setPlayer(player);
        // The overlay is shown only with the preference on; if attaching a new one fails, no
        // analytics listener is added for this player.
        if (!debugOverlayEnabled) {
            if (debugOverlay != null) debugOverlay.setVisibility(View.GONE);
        } else if (player != null) {
            if (debugOverlay != null) debugOverlay.setVisibility(View.VISIBLE);
            boolean overlayAttached = true;
            if (debugOverlay == null) {
                debugOverlay = new TextView(this);
                debugOverlay.setTextColor(0xFFFFFF00);
                debugOverlay.setTextSize(9f);
                debugOverlay.setTypeface(Typeface.MONOSPACE);
                debugOverlay.setBackgroundColor(0x99000000);
                debugOverlay.setPadding(10, 6, 10, 6);
                try {
                    ViewGroup root = findViewById(android.R.id.content);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    lp.gravity = android.view.Gravity.TOP | android.view.Gravity.START;
                    lp.topMargin = 60;
                    lp.leftMargin = 24;
                    root.addView(debugOverlay, lp);
                } catch (Exception e) {
                    debugOverlay = null;
                    overlayAttached = false;
                }
            }
            if (overlayAttached) {
                player.addAnalyticsListener(new DebugAnalyticsListener(this));
                updateDebugOverlay();
            }
        }
        // Consumes the flag savePlaybackState set when the previous player was playing, so a stop
        // and restart of the screen resumes playback.
        if (resumeOnStart) {
            resumeOnStart = false;
            player.play();
        }
        // On TV with the channel list showing, focus goes back to the last selected row after the
        // player view is set up.
        if (AppState.isRunningOnTv && firstLayout.getVisibility() == View.VISIBLE && LiveStreamAdapter.lastSelectedView != null) {
            LiveStreamAdapter.lastSelectedView.setFocusableInTouchMode(true);
            LiveStreamAdapter.lastSelectedView.requestFocus();
        }
        int defaultAspectratioIndex = playbackPrefs.resizeMode;
        playerView.setResizeMode(defaultAspectratioIndex);
    }

    /**
     * True on API 26 and later when the system has the picture-in-picture feature; onCreate also
     * leaves PiP off on TV.
     */
    public final boolean isPipSupported() {
        return (Build.VERSION.SDK_INT >= 26
                && getPackageManager().hasSystemFeature("android.software.picture_in_picture"));
    }

    /**
     * Looks up the named source: a missing last-update time, or one that does not parse as
     * "dd/MM/yyyy HH:mm", counts as stale, as does an age of 24 whole hours or more; an unknown
     * name is not stale. Updated 23 h 59 min ago gives hours 23, not stale.
     */
    public final boolean isEpgStale(String sourceName) {
        for (Object item : EpgSourceManager.getInstance(this).loadEpgSources()) {
            EpgSource s = (EpgSource) item;
            if (s.getName().equals(sourceName)) {
                String last = s.getLastUpdated();
                if (last == null || last.isEmpty())
                    return true;
                try {
                    SimpleDateFormat sdf =
                            new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
                    Date updatedDate = sdf.parse(last);
                    if (updatedDate == null)
                        return false;
                    long diffMs = System.currentTimeMillis() - updatedDate.getTime();
                    long hours = diffMs / (1000L * 60 * 60);
                    return hours >= 24;
                } catch (ParseException e) {
                    Log.e("ChannelLiveActivity",
                            "Error parsing lastUpdated: " + e.getMessage());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the guide loader and reads the assigned external guide on a background thread through
     * EpgLoadRunnable; a missing channel id, or the literal "null" or "NULL", shows the empty
     * guide panel at once.
     */
    public final void loadEpgForChannel(String sourceName, int streamId, String channelId) {
        epgLoaderLayout.setVisibility(View.VISIBLE);
        noEpgLayout.setVisibility(View.GONE);
        if (channelId == null || channelId.isEmpty() ||
                channelId.equals("null") || channelId.equals("NULL")) {
            epgLoaderLayout.setVisibility(View.GONE);
            noEpgLayout.setVisibility(View.VISIBLE);
            epg1Box.setVisibility(View.GONE);
            epg2Box.setVisibility(View.GONE);
            epg3Box.setVisibility(View.GONE);
            epg4Box.setVisibility(View.GONE);
            return;
        }
        EpgSourceManager epgMgr = EpgSourceManager.getInstance(this);
        Thread bgT = new Thread(new EpgLoadRunnable(this, epgMgr, streamId, sourceName, channelId, 0));
        bgT.start();
    }

    /**
     * Moves to the next row of the current list and plays it, doing nothing on the last row. It
     * repeats playChannel's URL and setup steps but switches the existing player through
     * restartPlayback.
     */
    public final void playNextChannel() {
        if (currentStreamIndex < streams.size() - 1) {
            retryCount = 0;
            // The shutter turns black while the error layout is showing, otherwise transparent.
            if (errorLayout.getVisibility() == View.VISIBLE) {
                playerView.setShutterBackgroundColor(Color.BLACK);
            } else {
                playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            }

            currentStreamIndex += 1;
            loadShortEpg(username, ((LiveStreamGetterSetter) streams.get(currentStreamIndex)).getStream_id(), password);
            // URL rules: ".m3u8" gives <server>/live/<user>/<pass>/<id>.m3u8 with type "m3u8";
            // "native" and any other format give <server>/<user>/<pass>/<id> with type "embed";
            // the MAC parameter always ends the URL.
            if (streamFormat.equals("native")) {
                resolvedStreamUrl = serverUrl + "/" + username + "/" + password + "/" + ((LiveStreamGetterSetter) streams.get(currentStreamIndex)).getStream_id() + AppState.getMacAddressParamForPlay(this);
                streamType = "embed";
            } else if (streamFormat.equals(".m3u8")) {
                resolvedStreamUrl = serverUrl + "/" + streamTypeLive + "/" + username + "/" + password + "/" + ((LiveStreamGetterSetter) streams.get(currentStreamIndex)).getStream_id() + ".m3u8" + AppState.getMacAddressParamForPlay(this);
                streamType = "m3u8";
            } else {
                resolvedStreamUrl = serverUrl + "/" + username + "/" + password + "/" + ((LiveStreamGetterSetter) streams.get(currentStreamIndex)).getStream_id() + AppState.getMacAddressParamForPlay(this);
                streamType = "embed";
            }

            // prevPosition marks the playing row: if it already equals the new index it is
            // cleared, otherwise it is set, and the list is redrawn either way.
            if (streamAdapter.prevPosition == currentStreamIndex) {
                streamAdapter.prevPosition = -1;
                streamAdapter.notifyDataSetChanged();
            } else {
                streamAdapter.prevPosition = currentStreamIndex;
                streamAdapter.notifyDataSetChanged();
            }

            channelName.setText(((LiveStreamGetterSetter) streams.get(currentStreamIndex)).getName());
            titleText.setText(((LiveStreamGetterSetter) streams.get(currentStreamIndex)).getName());
            currentStreamId = ((LiveStreamGetterSetter) streams.get(currentStreamIndex)).getStream_id();
            errorLayout.setVisibility(View.GONE);
            String url = resolvedStreamUrl;
            // The source is stored before the subtitle lookup and restartPlayback, both of which
            // read playbackPrefs.uri.
            playbackPrefs.setSource(this, Uri.parse(url),
                    streamType);
            loadSubtitleForMedia();
            streamChangePending = true;
            applySubtitleStyle();
            restartPlayback();
            // A later OK on TV reveals the controller with focus on the next button.
            focusedControl = next;
        }
    }

    /**
     * Sets the favourite flag on the first catalogue entry with this stream id and redraws the
     * category list; an unknown id only redraws.
     */
    public final void updateFavourite(int streamId, boolean favourite) {
        List<LiveStreamGetterSetter> liveStreams = AppState.AllData.getLiveStreamGetterSetters();
        LiveStreamGetterSetter match = null;
        for (Object item : liveStreams) {
            if (((LiveStreamGetterSetter) item).getStream_id() == streamId) {
                match = (LiveStreamGetterSetter) item;
                break;
            }
        }
        if (match != null) {
            match.setFave(favourite);
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /** A favourite set or cleared from a channel's menu; the catalogue entry follows. */
    @Override
    public final void onAddFave(int streamId, boolean isFave) {
        updateFavourite(streamId, isFave);
    }

    /**
     * A channel taken off the recently watched list from its menu (the adapter has already
     * deleted it from the database); the shown list drops the row.
     */
    @Override
    public final void onRemoveRw(int streamId, int position) {
        // A position outside the list skips the removal but still redraws the list.
        if (position >= 0 && position < streams.size()) {
            streams.remove(position);
        }
        streamAdapter.notifyDataSetChanged();
    }

    /** A tap on a channel row, reported by the channel list. */
    @Override
    public final void OnItemClickChannelItem(LiveStreamGetterSetter data, int position, int stream_id, String name, boolean isAlreadyPlaying) {
        onChannelSelected(data, position, stream_id, name, isAlreadyPlaying);
    }

    /** Record from a channel's menu: that channel is recorded, under its name. */
    @Override
    public final void onStartRecording(int stream_id, String name) {
        lastTrackIndex = stream_id;
        lastTrackName = name == null ? "" : name;
        showRecordingDialog();
    }

    /**
     * The recording dialog: file name, duration, folder. Start hands them to RecordService
     * (ClickHandler), close stops a running recording (ActionClickListener 1).
     */
    public final void showRecordingDialog() {
            Dialog dialog2 = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            dialog2.setContentView(R.layout.recording_popup);
            // The dialog takes 95% of the screen in each direction.
            int i9 = (int) (getResources().getDisplayMetrics().widthPixels * 0.95d);
            int i10 = (int) (getResources().getDisplayMetrics().heightPixels * 0.95d);
            dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog2.getWindow().setLayout(i9, i10);
            // Only on TV can BACK cancel the recording dialog.
            dialog2.setCancelable(false);
            if (AppState.isRunningOnTv) {
                dialog2.setCancelable(true);
            }
            EditText editText = (EditText) dialog2.findViewById(R.id.et_file_name);
            EditText editText2 = (EditText) dialog2.findViewById(R.id.et_duration);
            filterSearch = (EditText) dialog2.findViewById(R.id.et_browse);
            Button button = (Button) dialog2.findViewById(R.id.bt_browse);
            Button button2 = (Button) dialog2.findViewById(R.id.bt_start_recording);
            Button button3 = (Button) dialog2.findViewById(R.id.bt_close);
            String str = lastTrackName;
            // Turns the channel name into a file-safe stem: each run of characters other than
            // letters, digits, space, dot, underscore and dash becomes one "_", repeated spaces
            // and underscores collapse, and it is cut to 50 characters. "Cafe: News HD!" gives
            // "Cafe_ News HD_".
            String trim = str == null ? "" : str.trim().replaceAll("[^A-Za-z0-9 ._-]+", "_").replaceAll("_+", "_").replaceAll(" +", " ").trim();
            if (trim.length() > 50) {
                trim = trim.substring(0, 50).trim();
            }
            // A blank name, the only way the stem ends empty, falls back to "Channel <id>".
            if (trim.isEmpty()) {
                trim = "Channel " + lastTrackIndex;
            }
            // Default file name "<stem> - HH-mm.ts" with the current time, such as "Cafe_ News HD_
            // - 21-05.ts".
            editText.setText(trim + " - " + new SimpleDateFormat("HH-mm", Locale.US).format(new Date()) + ".ts");
            // Storage permissions are checked each time the dialog opens; PermissionListener kind
            // 0 handles the result.
            Dexter.withContext(this).withPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").withListener(new PermissionListener(this, 0)).check();
            DirectoryChooserConfig.Builder builder = DirectoryChooserConfig.builder();
            builder.newDirectoryName("DialogSample");
            mDialog = DirectoryChooserFragment.newInstance(builder.build());
            // The folder field starts with the saved "path" preference.
            filterSearch.setText(PrefsHolder.getInstance(this).preferences.getString("path", ""));
            dialog2.show();
            button.setOnClickListener(new ChannelLiveClickListener(this, 18));
            button2.setOnClickListener(new ClickHandler(this, editText2, editText, dialog2));
            button3.setOnClickListener(new ActionClickListener(1, this, dialog2));
    }

    /** Report a problem with a channel: the feedback dialog, whose submit sends the report. */
    @Override
    public final void OnFeedbackClick(int stream_id) {
            feedbackReasonDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            feedbackReasonDialog.setContentView(R.layout.dialog_feedback);
            // The feedback dialog takes 99% of the screen in each direction.
            int i = (int) (getResources().getDisplayMetrics().widthPixels * 0.99d);
            int i2 = (int) (getResources().getDisplayMetrics().heightPixels * 0.99d);
            feedbackReasonDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            feedbackReasonDialog.getWindow().setLayout(i, i2);
            feedbackReasonDialog.setOnKeyListener(new FeedbackKeyListener(this, 0));
            // On TV the reason field takes focus first so the remote can open the reason list.
            if (AppState.isRunningOnTv) {
                feedbackReasonDialog.findViewById(R.id.txtReason).setFocusableInTouchMode(true);
                feedbackReasonDialog.findViewById(R.id.txtReason).requestFocus();
            }
            feedbackReasonDialog.findViewById(R.id.txtReason).setOnClickListener(new ChannelLiveClickListener(this, 9));
            // Submit carries the stream id of the reported channel.
            feedbackReasonDialog.findViewById(R.id.btnSubmit).setOnClickListener(new SubmitClickListener(stream_id, 1, this));
            feedbackReasonDialog.findViewById(R.id.bt_close).setOnClickListener(new ChannelLiveClickListener(this, 10));
            feedbackReasonDialog.show();
    }

    /** The folder picked in the recording dialog's chooser becomes the recordings folder. */
    @Override
    public final void onSelectDirectory(String path) {
        PrefsHolder.getInstance(this).setRecordingPath(path);
        if (filterSearch != null) {
            filterSearch.setText(path);
        }
        // The chooser is dismissed on both the select and the cancel path.
        mDialog.dismiss();
    }

    @Override
    public final void onCancelChooser() {
        mDialog.dismiss();
    }

    /**
     * Ends a guide reload: the source leaves the reloading set, and the reload button is
     * re-enabled only if the shown channel uses that source.
     */
    public final void onEpgReloaded(String sourceName) {
        epgReloadingSourcesSet.remove(sourceName);
        if (epgSourceName != null && epgSourceName.equals(sourceName)) {
            reloadEpgButton.setText(getString(R.string.player_reload_epg));
            reloadEpgButton.setEnabled(true);
        }
    }

    /**
     * Mirror of playNextChannel for the previous row, doing nothing on the first row; here the
     * player is restarted before the list highlight and names change.
     */
    public final void playPreviousChannel() {
        if (currentStreamIndex > 0) {
            retryCount = 0;
            if (errorLayout.getVisibility() == View.VISIBLE) {
                playerView.setShutterBackgroundColor(Color.BLACK);
            } else {
                playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            }
            currentStreamIndex -= 1;
            loadShortEpg(username, ((LiveStreamGetterSetter) streams.get(currentStreamIndex)).getStream_id(), password);
            if (streamFormat.equals("native")) {
                resolvedStreamUrl = serverUrl + "/" + username + "/" + password + "/" + ((LiveStreamGetterSetter) streams.get(currentStreamIndex)).getStream_id() + AppState.getMacAddressParamForPlay(this);
                streamType = "embed";
            } else if (streamFormat.equals(".m3u8")) {
                resolvedStreamUrl = serverUrl + "/" + streamTypeLive + "/" + username + "/" + password + "/" + ((LiveStreamGetterSetter) streams.get(currentStreamIndex)).getStream_id() + ".m3u8" + AppState.getMacAddressParamForPlay(this);
                streamType = "m3u8";
            } else {
                resolvedStreamUrl = serverUrl + "/" + username + "/" + password + "/" + ((LiveStreamGetterSetter) streams.get(currentStreamIndex)).getStream_id() + AppState.getMacAddressParamForPlay(this);
                streamType = "embed";
            }
            currentStreamId = ((LiveStreamGetterSetter) streams.get(currentStreamIndex)).getStream_id();
            errorLayout.setVisibility(View.GONE);
            String url = resolvedStreamUrl;
            playbackPrefs.setSource(this, Uri.parse(url),
                    streamType);
            loadSubtitleForMedia();
            streamChangePending = true;
            applySubtitleStyle();
            restartPlayback();

            if (streamAdapter.prevPosition == currentStreamIndex) {
                streamAdapter.prevPosition = -1;
                streamAdapter.notifyDataSetChanged();
            } else {
                streamAdapter.prevPosition = currentStreamIndex;
                streamAdapter.notifyDataSetChanged();
            }
            channelName.setText(((LiveStreamGetterSetter) streams.get(currentStreamIndex)).getName());
            titleText.setText(((LiveStreamGetterSetter) streams.get(currentStreamIndex)).getName());
            focusedControl = previous;
        }
    }

    /**
     * The downloaded XMLTV text of a reloaded source is parsed and stored on a worker thread
     * (TaskDispatcher kind 1); an empty download ends the reload on the UI thread.
     */
    public final void refreshEpgSource(EpgSource source, String xmlData) {
        if (xmlData != null && !xmlData.isEmpty()) {
            new Thread(new TaskDispatcher(this, xmlData, 1, source)).start();
            return;
        }
        // An empty download ends the reload with the empty-response message.
        runOnUiThread(new EpgDownloadTask2(this, source, 1));
    }

    /**
     * Switches the existing player to the source in playbackPrefs: stop, clear, reload the sync
     * offset for currentStreamId and set the new item. With no player it builds one through
     * preparePlayer instead.
     */
    public final void restartPlayback() {
        if (player == null) {
            preparePlayer();
            return;
        }

        // The current offset is saved under currentStreamId, then the offset stored for
        // currentStreamId is read back after the stop.
        saveAudioSyncOffset();
        int resizeMode = playerView.getResizeMode();
        player.stop();
        player.clearMediaItems();
        loadAudioSyncOffset();
        // Only network URIs get a new item here; any other URI leaves the player stopped and
        // empty.
        isArchivePlayback = playbackPrefs.uri != null && isNetworkUri(playbackPrefs.uri);
        if (isArchivePlayback) {
            MediaItem.Builder builder = new MediaItem.Builder()
                    .setUri(playbackPrefs.uri)
                    .setMimeType(playbackPrefs.format);
            player.setMediaItem(builder.build());
            player.prepare();
            player.play();
            // The resize mode read before stopping is kept across the switch and stored back into
            // playbackPrefs.
            playerView.setResizeMode(resizeMode);
            playbackPrefs.resizeMode = resizeMode;
            playbackStarted = true;
            currentUri = resolveDocumentUri();
            if (pipButton != null) {
                PlayerUtils.setButtonEnabled(this, pipButton, true);
            }
            PlayerUtils.setButtonEnabled(this, aspectRatioButton, true);
        }
    }

    /**
     * Builds four lines from the decoder, format and counters and posts the text through the
     * overlay view, so callers on other threads can update it.
     */
    public final void updateDebugOverlay() {
        if (debugOverlay == null) return;
        final String line = "DEC " + decoderName
                + "\nFMT " + formatName
                + "\nreconnect=" + reconnectCount
                + "  prepare=" + prepareCount
                + "  err=" + errorCount
                + "\ndropped=" + droppedFrames;
        debugOverlay.post(new TextUpdateRunnable(this, line, 0));
    }

    /**
     * Tears the player down after saving what outlives it: sync offset, brightness, and for local
     * or network sources the position and track choices, plus whether it was playing. Runs from
     * onStop and before each new channel in playChannel; afterwards player is null and the PiP and
     * aspect buttons are disabled.
     */
    public final void savePlaybackState() {
        if (player != null) {
            saveAudioSyncOffset();
            MediaSessionCompat session = mediaSession;
            if (session != null) {
                session.setActive(false);
                mediaSession.release();
            }
            SettingsState prefs = playbackPrefs;
            int brightness = brightnessController.brightnessLevel;
            // A level of -1 or more is stored; lower values leave the saved brightness untouched.
            if (brightness >= -1) {
                prefs.brightness = brightness;
                SharedPreferences.Editor editor = prefs.prefs.edit();
                editor.putInt("brightness", brightness);
                editor.commit();
            }
            if (isArchivePlayback) {
                // Positions are kept only for seekable windows, keyed by the URI string, and the
                // whole map is written to the private file "positions".
                if (player.isCurrentWindowSeekable()) {
                    SettingsState state = playbackPrefs;
                    long currentPosition = player.getCurrentPosition();
                    if (state.uri != null) {
                        // Keep at most 100 saved positions
                        while (state.positions.size() > 100) {
                            // A LinkedHashMap keeps insertion order, so the first key is the
                            // oldest stored position.
                            LinkedHashMap positions = state.positions;
                            positions.remove(positions.keySet().toArray()[0]);
                        }
                        state.positions.put(state.uri.toString(), currentPosition);
                        try {
                            FileOutputStream stream = ((ChannelLiveActivity) state.context).openFileOutput("positions", 0);
                            ObjectOutputStream objectStream = new ObjectOutputStream(stream);
                            objectStream.writeObject(state.positions);
                            objectStream.close();
                            stream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Saves the built-in audio choice, the ffmpeg audio choice, the subtitle choice
                // (Integer.MIN_VALUE off, -1 automatic), the resize mode and the surface's
                // horizontal scale.
                playbackPrefs.saveTrackSettings(getSelectedAudioTrackIndex(false), getSelectedAudioTrackIndex(true),
                        getSelectedSubtitleTrackIndex(), playerView.getResizeMode(),
                        playerView.getVideoSurfaceView().getScaleX());
            }
            if (player.isPlaying()) {
                // Tells the next preparePlayer to start playing.
                resumeOnStart = true;
            }
            // The listener is detached before release so no callback from the dying player reaches
            // this activity.
            player.removeListener(playerListener);
            player.clearMediaItems();
            player.release();
            player = null;
        }
        if (pipButton != null) {
            PlayerUtils.setButtonEnabled(this, pipButton, false);
        }
        PlayerUtils.setButtonEnabled(this, aspectRatioButton, false);
    }

    /**
     * Shows how far a scrub is from seekAnchorMs; once it passes 1 s the display stays on. Anchor
     * 5000 and position 65000 give "+" and 60000 formatted; a later position of 4500 shows the
     * unsigned 500. A pending seek is carried out once, at the first previewed position.
     */
    public final void onSeekPreview(long pos) {
        long d = pos - seekAnchorMs;
        if (Math.abs(d) > 1000L) showTimeDelta = true;
        if (showTimeDelta) {
            CustomStyledPlayerViewSky view = playerView;
            view.messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            view.setHighlight(false);
            // Within ±1 s no sign is shown; beyond it a "+" or the Unicode minus sign leads.
            String delta = d > -1000L && d < 1000L
                    ? PlayerUtils.formatPosition(Math.abs(d))
                    : (d < 0L ? "\u2212" : "+").concat(PlayerUtils.formatPosition(Math.abs(d)));
            playerView.setCustomErrorMessage(delta);
        }
        if (pendingSeek) {
            pendingSeek = false;
            player.seekTo(pos);
        }
    }

    /**
     * Stores the chosen reason value and shows its title; only "other" reveals the free-text
     * query. The query is cleared each time and the reason picker closes.
     */
    @Override
    public final void onReasonSelected(FeedbackReason category) {
        selectedFeedbackReason = category.getValue();
        TextView txtReason = feedbackReasonDialog.findViewById(R.id.txtReason);
        txtReason.setText(category.getTitle());

        if (category.getValue().equals("other")) {
            feedbackReasonDialog.findViewById(R.id.edtQuery).setVisibility(View.VISIBLE);
            feedbackReasonDialog.findViewById(R.id.txtQuery).setVisibility(View.VISIBLE);
        } else {
            feedbackReasonDialog.findViewById(R.id.edtQuery).setVisibility(View.GONE);
            feedbackReasonDialog.findViewById(R.id.txtQuery).setVisibility(View.GONE);
        }
        EditText edtQuery = feedbackReasonDialog.findViewById(R.id.edtQuery);
        edtQuery.setText("");
        feedbackDialog.dismiss();
    }

    /**
     * Re-shows the popup after its content changed: it is measured unconstrained and dropped with
     * a y offset of minus (anchor height plus popup height), so its bottom meets the anchor's top.
     * Nothing happens when it is not showing.
     */
    public final void repositionSettingsPopup() {
        if (settingsPopup == null || !settingsPopup.isShowing() || settingsAnchorView == null) return;
        settingsPopup.dismiss();
        settingsPopupView.measure(
                View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = settingsPopupView.getMeasuredHeight();
        settingsPopup.showAsDropDown(settingsAnchorView, 0, -(settingsAnchorView.getHeight() + height));
    }

    /** Resets audio sync to 0 and schedules hiding the overlay. */
    public final void resetAudioSync() {
        audioSyncMs = 0;
        if (audioSyncController != null) audioSyncController.offset = 0;
        if (audioSyncView != null) {
            SeekBar syncBar = audioSyncView.findViewById(R.id.audio_sync_seekbar);
            TextView valText = audioSyncView.findViewById(R.id.audio_sync_value);
            // Progress 100 is the zero point of the 0 to 200 bar, which moves 50 ms per step.
            syncBar.setProgress(100);
            showAudioSyncValue(valText, 0);
        }
        scheduleAudioSyncHide();
    }

    /**
     * Posts FocusPostRunnable kind 2 after 7 s; earlier pending posts are cleared first, so every
     * adjustment restarts the 7 s.
     */
    public final void scheduleAudioSyncHide() {
        if (audioSyncHandler != null) audioSyncHandler.removeCallbacksAndMessages(null);
        if (audioSyncHandler == null) audioSyncHandler = new Handler(getMainLooper());
        audioSyncHandler.postDelayed(new FocusPostRunnable(2, this), 7000L);
    }

    /**
     * Stores audioSyncMs for currentStreamId under "live"; nothing is saved while no stream id is
     * known (-1).
     */
    public final void saveAudioSyncOffset() {
        if (currentStreamId == -1) {
            return;
        }
        AudioSyncStore.getInstance().save("live", currentStreamId, audioSyncMs);
    }

    /**
     * Routes keys before the view hierarchy does. While the audio sync overlay is open its keys
     * come first: BACK closes it, OK resets to 0, left and right step by 50 ms; other keys fall
     * through.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (controllerOverlayActive && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    hideAudioSyncOverlay();
                    return true;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    resetAudioSync();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    adjustAudioSync(-50L);
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    adjustAudioSync(50L);
                    return true;
                default:
                    break;
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // On TV in fullscreen with the controller hidden, up and down zap to the previous
                // and next channel.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (AppState.isRunningOnTv && !playerView.isControllerFullyVisible()
                            && rl_toolbar.getVisibility() == View.GONE) {
                        playPreviousChannel();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (AppState.isRunningOnTv && !playerView.isControllerFullyVisible()
                            && rl_toolbar.getVisibility() == View.GONE) {
                        playNextChannel();
                        return true;
                    }
                    break;
                // Volume, page, channel and media skip keys go straight to onKeyDown, before any
                // focused view can take them.
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                case KeyEvent.KEYCODE_PAGE_UP:
                case KeyEvent.KEYCODE_PAGE_DOWN:
                case KeyEvent.KEYCODE_FORWARD:
                case KeyEvent.KEYCODE_CHANNEL_UP:
                case KeyEvent.KEYCODE_CHANNEL_DOWN:
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    return onKeyDown(event.getKeyCode(), event);
                default:
                    break;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    return onKeyUp(event.getKeyCode(), event);
                case KeyEvent.KEYCODE_PAGE_UP:
                case KeyEvent.KEYCODE_PAGE_DOWN:
                case KeyEvent.KEYCODE_FORWARD:
                case KeyEvent.KEYCODE_CHANNEL_UP:
                case KeyEvent.KEYCODE_CHANNEL_DOWN:
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    return true;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /** Looks for a subtitle file next to the current media and loads it. */
    public final void loadSubtitleForMedia() {
        SettingsState prefs = playbackPrefs;
        Uri mediaUri = prefs.uri;
        if (mediaUri == null) {
            return;
        }
        Uri scopeUri = prefs.scopeUri;
        // A lookup happens only with a granted folder scope or on a TV box, where the media URI is
        // read as a file path.
        if (scopeUri != null || isTvBox) {
            File file = null;
            DocFile document = null;
            if (!isTvBox && scopeUri != null) {
                // Media on the external storage documents provider is found inside the scope
                // directly; other providers go through the tree resolver.
                if ("com.android.externalstorage.documents".equals(mediaUri.getHost())) {
                    document = Preconditions.findDocumentFile(this, playbackPrefs.scopeUri, playbackPrefs.uri);
                } else {
                    ResolveRequest tree = DocFile.fromUri(this, playbackPrefs.scopeUri);
                    ResolveRequest media = new ResolveRequest(null);
                    media.context = this;
                    media.uri = playbackPrefs.uri;
                    document = Preconditions.resolveTreeFile(tree, media);
                }
            } else if (isTvBox) {
                file = new File(playbackPrefs.uri.getSchemeSpecificPart());
                document = DocFile.fromFile(file);
            }
            if (document != null) {
                DocFile subtitle;
                if (!isTvBox) {
                    subtitle = Preconditions.findSubtitle(document, document.root);
                } else {
                    subtitle = Preconditions.findSubtitle(document, DocFile.fromFile(file.getParentFile()));
                }
                if (subtitle != null) {
                    Uri uri = subtitle.getUri();
                    Preconditions.ensureAccess(this);
                    // The subtitle's URI is converted and stored as documentUri, which
                    // preparePlayer side-loads for local media.
                    Uri copied = Preconditions.toDocumentUri(this, uri);
                    playbackPrefs.setDocumentUri(copied);
                }
            }
        }
    }

    /**
     * Fills the channel list for a category id: -1 is ALL minus hidden categories, -2 favourites
     * and -3 recently watched from the local database, anything else the catalogue entries with
     * that id; the list is then sorted by the "liveSort" preference. Until the catalogue is ready
     * it retries every 500 ms.
     */
    public final void loadChannels(int catId) {
        if (isAccountMode || AppState.isLiveStreamsLoaded) {
            // A retry still pending for another category would load over this one; as it no
            // longer runs, the loading text is hidden here.
            if (loadingText != null) {
                loadingText.setVisibility(View.GONE);
            }
            if (loadingHandler != null) {
                loadingHandler.removeCallbacksAndMessages(null);
            }

            streams = new ArrayList();
            // In load-all mode a real category with no catalogue entries is requested from the
            // provider instead, and this call ends there.
            if (isAccountMode && catId != -1 && catId != -2 && catId != -3) {
                List<LiveStreamGetterSetter> currentLiveStreams = AppState.AllData.getLiveStreamGetterSetters();

                ArrayList filteredStreams = new ArrayList<>();
                for (Object stream : currentLiveStreams) {
                    if (((LiveStreamGetterSetter) stream).getCategory_id() == catId) {
                        filteredStreams.add(stream);
                    }
                }

                if (filteredStreams.isEmpty()) {
                    loadStreamsForCategory(catId);
                    return;
                }
            }

            boolean isFavouritesCategory = false;
            boolean isRecentlyWatchedCategory = false;
            // FAVOURITES and RECENTLY WATCHED are read from the local database even when the
            // shared list is empty.
            if (AppState.AllData.getLiveStreamGetterSetters().size() > 0 || catId == -2 || catId == -3) {
                if (catId == -1) {
                    ArrayList<LiveStreamGetterSetter> channelList = (ArrayList) AppState.AllData.getLiveStreamGetterSetters();
                    for (int i = 0; i < channelList.size(); i++) {
                        LiveStreamGetterSetter allStreams = channelList.get(i);
                        String key = String.valueOf(allStreams.getCategory_id());

                        // A category is hidden when "LPTV_PREF" holds true under its id as key.
                        boolean isHide = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean(key, false);
                        if (!isHide) {
                            streams.add(allStreams);
                        }
                    }
                } else if (catId == -2) {
                    isFavouritesCategory = true;

                    // Favourites are read for the current username, each flagged as favourite,
                    // then reversed from the database order.
                    streams = getLiveDatabase().queryLiveFavorites(username);
                    for (int i = 0; i < streams.size(); i++) {
                        ((LiveStreamGetterSetter) streams.get(i)).setFave(true);
                    }
                    Collections.reverse(streams);

                } else if (catId == -3) {
                    streams = getLiveDatabase().queryLiveRecentWatch(username);
                    isRecentlyWatchedCategory = true;
                    Collections.reverse(streams);
                } else {

                    for (LiveStreamGetterSetter streamGetterSetter : AppState.AllData.getLiveStreamGetterSetters()) {
                        if (streamGetterSetter.getCategory_id() == catId) {
                            streams.add(streamGetterSetter);
                        }
                    }

                }

            }
            // The two flags tell the adapter which of the special lists it shows.
            streamAdapter.setInfoList(streams, isFavouritesCategory, isRecentlyWatchedCategory);
            channelLoader.setVisibility(View.GONE);


            // An empty favourites or recents list shows "no record found", any other empty list
            // "no video found".
            if (streams.size() == 0) {
                if (catId == -3 || catId == -2) {
                    noStreamText.setText(getString(R.string.no_record_found));
                } else {
                    noStreamText.setText(getString(R.string.no_video_found));
                }
                noStreamText.setVisibility(View.VISIBLE);
            } else {
                noStreamText.setVisibility(View.GONE);
            }
            // Sorting is done in place after the list was handed over, then the list is redrawn;
            // "Normal", "A-Z" and "Z-A" pick comparator kinds 9 to 11, and any other value, the
            // empty default included, kind 12.
            if (PrefsHolder.getInstance(this).preferences.getString("liveSort", "").equals("Normal")) {
                Collections.sort(streams, new StreamComparator(9));
                streamAdapter.notifyDataSetChanged();
            } else if (PrefsHolder.getInstance(this).preferences.getString("liveSort", "").equals("A-Z")) {
                Collections.sort(streams, new StreamComparator(10));
                streamAdapter.notifyDataSetChanged();
            } else if (PrefsHolder.getInstance(this).preferences.getString("liveSort", "").equals("Z-A")) {
                Collections.sort(streams, new StreamComparator(11));
                streamAdapter.notifyDataSetChanged();
            } else {
                Collections.sort(streams, new StreamComparator(12));
                streamAdapter.notifyDataSetChanged();
            }
        } else {
            // When the data is not ready yet, a loading label is added once below the loader and
            // the call is retried after 500 ms on one handler, dropping any retry still pending.
            channelLoader.setVisibility(View.VISIBLE);
            if (loadingText == null) {
                loadingText = new TextView(this);
                loadingText.setId(View.generateViewId());
                loadingText.setText(getString(R.string.msg_content_loading_please_wait));
                loadingText.setTextColor(Color.WHITE);
                loadingText.setGravity(android.view.Gravity.CENTER);
                loadingText.setTextSize(14f);
                ViewGroup parent = (ViewGroup) channelLoader.getParent();
                // The label is attached only when the loader's parent is a ConstraintLayout;
                // otherwise the TextView exists but is not in the layout.
                if (parent instanceof ConstraintLayout) {
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topToBottom = channelLoader.getId();
                    params.startToStart = 0;
                    params.endToEnd = 0;
                    params.topMargin = (int) (getResources().getDisplayMetrics().density * 8.0F);
                    parent.addView(loadingText, params);
                }
            }
            loadingText.setVisibility(View.VISIBLE);
            if (loadingHandler == null) {
                loadingHandler = new Handler(Looper.getMainLooper());
            }
            loadingHandler.removeCallbacksAndMessages(null);
            // DelayedLoadTask kind 2 retries with the same category id.
            loadingHandler.postDelayed(new DelayedLoadTask(catId, 2, this), 500);

        }
    }

    /**
     * With "max_connections" above 1 the channel starts at once; otherwise the Fetch downloads are
     * queried first and DownloadsCallback carries on. The Fetch instance is created here when none
     * exists yet.
     */
    public final void onChannelSelected(LiveStreamGetterSetter setter, int index, int streamId, String name, boolean fullscreen) {
        if (Integer.parseInt(AppPrefs.getInstance(this).prefs.getString("max_connections", "1")) > 1) {
            startChannel(setter, index, streamId, name, fullscreen);
        } else {
            Fetch fetch = AppState.fetchInstance;
            if (fetch == null) {
                AppState.isRunningOnTv = AppState.isTvDevice(this);
                FetchConfiguration configuration = FetchConfigHelper.buildConfiguration(
                        new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3), 1000L);
                AppState.fetchInstance = Fetch.Impl.getInstance(configuration);
                AppState.fetchInstance.getDownloads(new DownloadsCallback(this, name, setter, index, streamId, fullscreen, 0));
            } else {
                fetch.getDownloads(new DownloadsCallback(this, name, setter, index, streamId, fullscreen, 1));
            }
        }
    }

    /**
     * Plays the chosen channel: other players of the app are told to stop, the guide panel is
     * reset and the name shown. With a single allowed connection, DownloadsCallback calls this
     * once no download of the app is running.
     */
    public final void startChannel(LiveStreamGetterSetter setter, int index, int streamId, String name, boolean fullscreen) {
        // Broadcasts "media_control" with no extras; the receiver registered while in
        // picture-in-picture listens for this action.
        sendBroadcast(new Intent("media_control"));
        channelName.setVisibility(View.VISIBLE);
        txtSelectChannelText.setVisibility(View.GONE);
        txtSelectChannelText2.setVisibility(View.GONE);
        reloadEpgButton.setVisibility(View.GONE);
        epgLoaderLayout.setVisibility(View.GONE);
        noEpgLayout.setVisibility(View.GONE);
        epg1Box.setVisibility(View.GONE);
        epg2Box.setVisibility(View.GONE);
        epg3Box.setVisibility(View.GONE);
        epg4Box.setVisibility(View.GONE);
        if (epgProgrammeProgress != null) {
            epgProgrammeProgress.setVisibility(View.GONE);
        }
        // An "isProviderValid" of "0" shows the unknown provider note; nothing here hides it
        // again.
        if (getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("isProviderValid", "1").equals("0")) {
            unknownProviderText.setVisibility(View.VISIBLE);
        }
        channelName.setText(name);
        titleText.setText(name);
        playChannel(setter, index, streamId, fullscreen);
    }

    /**
     * Applies an audio choice to one kind of audio renderer: selectAll true changes only renderers
     * whose name contains "ffmpeg", false only the others. Integer.MIN_VALUE disables the
     * renderer, -1 clears its overrides, any other value selects that group; with no mapped info
     * yet nothing changes.
     */
    public final void setAudioRendererOverride(int overrideType, boolean selectAll) {
        MappingTrackSelector.MappedTrackInfo mti = trackSelector.getCurrentMappedTrackInfo();
        if (mti != null) {
            DefaultTrackSelector.ParametersBuilder paramsBuilder = trackSelector.getParameters().buildUpon();
            for (int i = 0; i < mti.getRendererCount(); i++) {
                if (mti.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                    String rendererName = mti.getRendererName(i);
                    if (selectAll && !rendererName.toLowerCase().contains("ffmpeg"))
                        continue;
                    if (!selectAll && rendererName.toLowerCase().contains("ffmpeg"))
                        continue;
                    if (overrideType == Integer.MIN_VALUE) {
                        paramsBuilder.setRendererDisabled(i, true);
                    } else {
                        paramsBuilder.setRendererDisabled(i, false);

                        if (overrideType == -1) {
                            paramsBuilder.clearSelectionOverrides(i);
                        } else {
                            // The first track of the chosen group is taken.
                            int[] tracks = {0};
                            DefaultTrackSelector.SelectionOverride selectionOverride =
                                    new DefaultTrackSelector.SelectionOverride(overrideType, tracks);
                            paramsBuilder.setSelectionOverride(i, mti.getTrackGroups(i), selectionOverride);
                        }
                    }
                }
            }

            trackSelector.setParameters(paramsBuilder);
        }
    }

    /**
     * Applies a subtitle track selection via a renderer-level SelectionOverride.
     *
     * @param trackIndex track group index to select, -1 for AUTO, Integer.MIN_VALUE for OFF.
     */
    public final void setSubtitleRendererOverride(int trackIndex) {
        MappingTrackSelector.MappedTrackInfo mti = trackSelector.getCurrentMappedTrackInfo();
        if (mti == null) return;
        DefaultTrackSelector.ParametersBuilder paramsBuilder =
                trackSelector.getParameters().buildUpon();
        for (int i = 0; i < mti.getRendererCount(); i++) {
            if (mti.getRendererType(i) != C.TRACK_TYPE_TEXT) continue;
            if (trackIndex == Integer.MIN_VALUE) {
                paramsBuilder.setRendererDisabled(i, true);
            } else {
                paramsBuilder.setRendererDisabled(i, false);
                if (trackIndex == -1) {
                    paramsBuilder.clearSelectionOverrides(i);
                } else {
                    int[] tracks = {0}; // always take representation index 0
                    DefaultTrackSelector.SelectionOverride ov =
                            new DefaultTrackSelector.SelectionOverride(trackIndex, tracks);
                    paramsBuilder.setSelectionOverride(i, mti.getTrackGroups(i), ov);
                }
            }
        }
        trackSelector.setParameters(paramsBuilder);
    }

    /**
     * Sets subtitle size as a fraction of the view height: subtitleFontScale × 0.0533 in
     * landscape, divided in portrait by the screen's long-to-short ratio. Scale 1.05 on a
     * 1080×1920 portrait screen gives 0.056 / 1.78 ≈ 0.0315.
     */
    public final void updateSubtitleSize(int orientation) {
        SubtitleView sv = playerView.getSubtitleView();
        if (sv == null) return;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            sv.setFractionalTextSize(subtitleFontScale * 0.0533f);
        } else {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            float aspect = (float) dm.heightPixels / dm.widthPixels;
            // The ratio is flipped to be at least 1, whichever way the metrics report the screen.
            if (aspect < 1f) aspect = 1f / aspect;
            sv.setFractionalTextSize(subtitleFontScale * 0.0533f / aspect);
        }
    }

    /**
     * Starts the detailed overlay for the current channel: hides the spinner, shows the channel
     * id, resets the byte counter and start time and runs ChannelLiveUpdater kind 1 at once. Does
     * nothing in the plain loading style.
     */
    public final void updateLoadingOverlay() {
        if (!detailedLoading || loadingInfoOverlay == null) return;
        if (playerReady && retryCount == 0 && loadingErrorText != null) loadingErrorText.setVisibility(View.GONE);
        if (loadingBar != null) loadingBar.setVisibility(View.GONE);
        if (loadingContentIdText != null)
            loadingContentIdText.setText(getString(R.string.loading_channel_id_prefix) + " " + getCurrentStreamIdLabel());
        loadingInfoOverlay.setVisibility(View.VISIBLE);
        if (loadingInfoHandler == null) loadingInfoHandler = new Handler();
        bytesLoaded.set(0);
        loadingStartMs = System.currentTimeMillis();
        if (loadingInfoUpdater == null)
            loadingInfoUpdater = new ChannelLiveUpdater(this, 1);
        // Removing the updater first keeps a single chain running however often this is called.
        loadingInfoHandler.removeCallbacks(loadingInfoUpdater);
        loadingInfoHandler.post(loadingInfoUpdater);
    }

    /**
     * Updates the no-internet dialog: the connecting message shows the spinner, the no-internet
     * message the icon, other messages keep what was shown. When connected with the dialog open,
     * ChannelLiveUpdater kind 0 runs after 1 s; when disconnected with it closed, playback pauses
     * and the dialog shows.
     */
    public final void showConnectionDialog(String message, boolean isConnected) {
        if (noInternetDialog != null) {
            if (txtNoInternet != null && noInternetImage != null && progressBar != null) {
                txtNoInternet.setText(message);

                if (message.equals(connectingMessage)) {
                    noInternetImage.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                } else if (message.equals(noInternetMessage)) {
                    progressBar.setVisibility(View.GONE);
                    noInternetImage.setVisibility(View.VISIBLE);
                }
            }

            noInternetDialog.setCanceledOnTouchOutside(false);

            if (isConnected) {
                if (noInternetDialog.isShowing()) {
                    new Handler().postDelayed(new ChannelLiveUpdater(this, 0), 1000);
                }
            } else if (!noInternetDialog.isShowing()) {
                if (player != null && player.isPlaying()) {
                    togglePlayPause();
                }
                noInternetDialog.show();
            }
        }
    }

    /**
     * Shows the empty guide panel with the reload button in one of three states: "reloading" and
     * disabled while this source reloads, enabled when it is stale, hidden otherwise or with no
     * source.
     */
    public final void showEpgPanel(String sourceName) {
        epgLoaderLayout.setVisibility(View.GONE);
        noEpgLayout.setVisibility(View.VISIBLE);
        epg1Box.setVisibility(View.GONE);
        epg2Box.setVisibility(View.GONE);
        epg3Box.setVisibility(View.GONE);
        epg4Box.setVisibility(View.GONE);

        if (sourceName != null && epgReloadingSourcesSet.contains(sourceName)) {
            reloadEpgButton.setVisibility(View.VISIBLE);
            reloadEpgButton.setText(getString(R.string.player_reloading));
            reloadEpgButton.setEnabled(false);
        } else if (sourceName != null && isEpgStale(sourceName)) {
            reloadEpgButton.setVisibility(View.VISIBLE);
            reloadEpgButton.setText(getString(R.string.player_reload_epg));
            reloadEpgButton.setEnabled(true);
        } else {
            reloadEpgButton.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the popup to its main menu and refreshes the values: speed ("normal" at 1.0), audio
     * and subtitle labels from getTrackLabel and the decoder mode. Rows open option lists through
     * PlayerClickListener kinds 9 to 12, and the repeat row is hidden.
     */
    public final void showSettingsMainMenu() {
        View popupView = settingsPopupView;
        if (popupView == null) {
            return;
        }
        View mainMenu = popupView.findViewById(R.id.settings_main_menu);
        View subMenu = settingsPopupView.findViewById(R.id.settings_sub_menu);
        mainMenu.setVisibility(View.VISIBLE);
        subMenu.setVisibility(View.GONE);
        TextView speedValue = settingsPopupView.findViewById(R.id.settings_speed_value);
        TextView audioValue = settingsPopupView.findViewById(R.id.settings_audio_value);
        TextView subtitleValue = settingsPopupView.findViewById(R.id.settings_subtitle_value);
        TextView decoderValue = settingsPopupView.findViewById(R.id.settings_decoder_value);
        settingsPopupView.findViewById(R.id.settings_item_repeat).setVisibility(View.GONE);
        if (player != null) {
            float speed = player.getPlaybackParameters().speed;
            speedValue.setText(speed == 1.0F ? getString(R.string.player_settings_normal)
                    : getString(R.string.player_speed_suffix, String.valueOf(speed)));
        }
        audioValue.setText(getTrackLabel(C.TRACK_TYPE_AUDIO));
        subtitleValue.setText(getTrackLabel(C.TRACK_TYPE_TEXT));
        String mode = PrefsHolder.getInstance(this).getDecoderMode();
        decoderValue.setText("hardware".equalsIgnoreCase(mode)
                ? getString(R.string.player_decoder_hardware_only)
                : "software".equalsIgnoreCase(mode)
                ? getString(R.string.player_decoder_software_preferred)
                : getString(R.string.player_settings_auto));
        settingsPopupView.findViewById(R.id.settings_item_speed).setOnClickListener(new PlayerClickListener(this, 9));
        settingsPopupView.findViewById(R.id.settings_item_audio).setOnClickListener(new PlayerClickListener(this, 10));
        settingsPopupView.findViewById(R.id.settings_item_subtitle).setOnClickListener(new PlayerClickListener(this, 11));
        settingsPopupView.findViewById(R.id.settings_item_decoder).setOnClickListener(new PlayerClickListener(this, 12));
    }

    /**
     * Shows a message on the coordinator layout; with details it gets an action that opens them
     * through CacheClearListener kind 1. The message is kept in the static errorDialog.
     */
    public final void showErrorDialog(String message, String details) {
        PlayerController dialog = PlayerController.make(coordinatorLayout, 0, message);
        errorDialog = dialog;
        if (details != null) {
            dialog.setAction(
                    dialog.context.getText(R.string.error_details),
                    new CacheClearListener(1, this, details));
        }
        errorDialog.applyStyle();
        errorDialog.show();
    }

    /**
     * Replaces the popup content with one row per option, a check mark on the selected index and a
     * header that goes back through PlayerClickListener kind 13. Each row passes its index to the
     * callback through ActionClickListener2, and the popup is placed again since its height
     * changed.
     */
    public final void showSettingsSubMenu(String title, String[] options, int selected, OptionListener callback) {
        View popupView = settingsPopupView;
        if (popupView == null) {
            return;
        }
        View mainMenu = popupView.findViewById(R.id.settings_main_menu);
        View subMenu = settingsPopupView.findViewById(R.id.settings_sub_menu);
        ViewGroup items = (LinearLayout) settingsPopupView.findViewById(R.id.settings_sub_items);
        TextView subTitle = settingsPopupView.findViewById(R.id.settings_sub_title);
        mainMenu.setVisibility(View.GONE);
        subMenu.setVisibility(View.VISIBLE);
        subTitle.setText(title);
        items.removeAllViews();
        settingsPopupView.findViewById(R.id.settings_sub_header).setOnClickListener(new PlayerClickListener(this, 13));
        for (int i = 0; i < options.length; i++) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            // Sizes are in dp converted by dpToPx, so the 42 dp minimum height is 126 px at
            // density 3.
            row.setPadding(dpToPx(16), dpToPx(2), dpToPx(16), dpToPx(2));
            row.setMinimumHeight(dpToPx(42));
            row.setClickable(true);
            row.setFocusable(true);
            row.setBackgroundResource(android.R.drawable.list_selector_background);
            TextView check = new TextView(this);
            check.setTextColor(Color.WHITE);
            check.setTextSize(16.0F);
            check.setWidth(dpToPx(24));
            check.setText(i == selected ? "\u2713" : "");
            row.addView(check);
            TextView label = new TextView(this);
            label.setText(options[i]);
            label.setTextColor(Color.WHITE);
            label.setTextSize(14.0F);
            label.setPadding(dpToPx(8), 0, 0, 0);
            row.addView(label);
            row.setOnClickListener(new ActionClickListener2(this, callback, i, 0));
            items.addView(row);
        }
        repositionSettingsPopup();
    }

    /**
     * Request 2 returns a chosen subtitle document, which gets a persistable read grant and is
     * stored as documentUri. Request 10 returns a folder tree that becomes the scope for subtitle
     * lookup, turns off the scope prompt and reruns the lookup.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Uri data = intent.getData();
                try {
                    // A refused persistable grant is only logged; the document is still stored.
                    getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
                Preconditions.ensureAccess(this);
                Uri uri = Preconditions.toDocumentUri(this, data);
                playbackPrefs.setDocumentUri(uri);
            }
        } else if (requestCode == 10 && resultCode == RESULT_OK) {
            Uri data = intent.getData();
            try {
                getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                SettingsState prefs = playbackPrefs;
                prefs.scopeUri = data;
                SharedPreferences.Editor editor = prefs.prefs.edit();
                if (data == null) {
                    editor.remove("scopeUri");
                } else {
                    editor.putString("scopeUri", data.toString());
                }
                editor.commit();
                SettingsState state = playbackPrefs;
                state.askScope = false;
                SharedPreferences.Editor scopeEditor = state.prefs.edit();
                scopeEditor.putBoolean("askScope", false);
                scopeEditor.commit();
                loadSubtitleForMedia();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * From fullscreen the first BACK restores the list layout, toolbar padding and background and
     * hides the controller; only when the toolbar is already visible does BACK finish the activity
     * and release the player.
     */
    @Override
    public final void onBackPressed() {
        if (firstLayout.getVisibility() == View.GONE) {
            firstLayout.setVisibility(View.VISIBLE);
        }
        if (rl_toolbar.getVisibility() == View.GONE) {
            rl_toolbar.setVisibility(View.VISIBLE);
            layout_to_hide.setVisibility(View.VISIBLE);
            layout_to_hide_six.setVisibility(View.VISIBLE);

            if (toolbarParent != null && toolbarPadding != null) {
                toolbarParent.setPadding(
                        toolbarPadding[0],
                        toolbarPadding[1],
                        toolbarPadding[2],
                        toolbarPadding[3]
                );
            }
            if (defaultBackground != null) {
                mainLayout.setBackground(defaultBackground);
            }
            if (playerView != null) {
                playerView.setControllerHideOnTouch(false);
                playerView.setControllerAutoShow(false);
                playerView.hideController();
                topLayout.setVisibility(View.GONE);
                playerErrorLayout.setVisibility(View.VISIBLE);
                if (AppState.isRunningOnTv && LiveStreamAdapter.lastSelectedView != null) {
                    LiveStreamAdapter.lastSelectedView.setFocusableInTouchMode(true);
                    LiveStreamAdapter.lastSelectedView.requestFocus();
                }
            }
        } else {
            super.onBackPressed();
            finish();
            if (player != null) {
                player.removeListener(playerListener);
                player.clearMediaItems();
                player.release();
                player = null;
            }
        }
    }

    /**
     * A configuration change resizes subtitles and their margins, except in picture-in-picture,
     * where onPictureInPictureModeChanged sets the size.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean checkPipMode = isPipSupported() && Build.VERSION.SDK_INT >= 24;
        if (!checkPipMode || !isInPictureInPictureMode()) {
            updateSubtitleSize(newConfig.orientation);
            if (player != null) updatePipAspect(player.getVideoFormat());
        }
    }

    /**
     * Builds the screen: dialogs and receivers, then layout, lists, player controls and the
     * category list, ending with loadChannels for the first visible category. No player is built
     * here; the first one is made when a channel is played.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        playbackPrefs = new SettingsState(this);
        super.onCreate(savedInstanceState);


        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_live_channel);

        noInternetMessage = getString(R.string.check_connection);
        SettingsProvider settingsProvider = AppSettings.Companion;
        isVpnRequired = settingsProvider.getInstance(this).isVpnDetectionEnabled();
        serverUrls = settingsProvider.getInstance(this).getBlockedPackages();
        connectingMessage = getString(R.string.connecting);
        if (AppState.isRunningOnTv)
            controllerTimeoutMs = 7000;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        noInternetDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        noInternetDialog.setContentView(R.layout.no_wifi_dialog);
        int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        int screenHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.95);
        noInternetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        noInternetDialog.getWindow().setLayout(screenWidth, screenHeight);

        noInternetDialog.setCancelable(false);
        // On TV BackKeyListener kind 1 handles the dialog's keys; elsewhere the dialog cannot be
        // cancelled.
        if (AppState.isRunningOnTv) {
            noInternetDialog.setOnKeyListener(new BackKeyListener(1));
        }
        txtNoInternet = noInternetDialog.findViewById(R.id.txtMessage);
        noInternetImage = noInternetDialog.findViewById(R.id.icon);
        progressBar = noInternetDialog.findViewById(R.id.progressBar);

        // From API 33 the receiver is registered through PlatformApi as not exported.
        if (Build.VERSION.SDK_INT >= 33) {
            PlatformApi.registerPrivateReceiver(this, networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        } else {
            registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        // The default network callback runs alongside the broadcast receiver; onDestroy
        // unregisters both.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService("connectivity");
        networkCallback = new NetworkChangeCallback(1, this);
        connMgr.registerDefaultNetworkCallback(networkCallback);

        ActivityManager manager = (ActivityManager) getSystemService("activity");
        boolean recordServiceRunning = false;
        // A recording left running from an earlier session is stopped when the screen opens.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (RecordService.class.getName().equals(service.service.getClassName())) {
                recordServiceRunning = true;
                break;
            }
        }
        if (recordServiceRunning) {
            stopService(new Intent(ChannelLiveActivity.this, RecordService.class));
        }

        IntentFilter intentFilter = new IntentFilter("closeNoInternetActivity");

        if (Build.VERSION.SDK_INT >= 33) {
            PlatformApi.registerPrivateReceiver(this, closeReceiver, intentFilter);
        } else {
            registerReceiver(closeReceiver, intentFilter);
        }
        firstLayout = findViewById(R.id.first);
        rl_toolbar = findViewById(R.id.rl_toolbar);
        mainLayout = findViewById(R.id.main_layout);
        toolbarParent = (ViewGroup) rl_toolbar.getParent();
        toolbarPadding = new int[]{
                toolbarParent.getPaddingLeft(),
                toolbarParent.getPaddingTop(),
                toolbarParent.getPaddingRight(),
                toolbarParent.getPaddingBottom()
        };
        // A custom background file replaces the theme background before it is captured as
        // defaultBackground.
        if (!AppState.backgroundImagePath.equals("default")) {
            Drawable drawable = Drawable.createFromPath(AppState.backgroundImagePath);
            mainLayout.setBackground(drawable);
        }
        defaultBackground = mainLayout.getBackground();
        applyImmersiveUi();
        // The toolbar blur uses RenderEffect on API 31 and later and RenderScript below; TV skips
        // it, and any setup failure leaves the toolbar unblurred.
        if (!AppState.isRunningOnTv) {
            try {
                final Drawable windowBackground = getWindow().getDecorView().getBackground();

                BlurAlgorithm algorithm;
                if (Build.VERSION.SDK_INT >= 31) {
                    algorithm = new RenderEffectBlur();
                } else {
                    algorithm = new RenderScriptBlur(this);
                }
                final BlurViewFacade blurConfig = rl_toolbar.setupWith(mainLayout, algorithm);
                blurConfig.setFrameClearDrawable(windowBackground);
                blurConfig.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        searchCategoryEdit = findViewById(R.id.search_view_cat);
        searchStreamEdit = findViewById(R.id.search_view_stream);
        channelLoader = findViewById(R.id.loader);
        noStreamText = findViewById(R.id.tv_noStream);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility((AppState.isRunningOnTv ? 4096 : 2048) | 0x307);
        noEpgLayout = findViewById(R.id.ll_no_guide_EPG);
        reloadEpgButton = findViewById(R.id.btn_reload_epg);
        reloadEpgButton.setOnClickListener(new PlayerClickListener(this, 0));
        categoryRecycler = findViewById(R.id.category_rcv);
        channelRecycler = findViewById(R.id.channel_rcv);
        streamAdapter = new LiveStreamAdapter(ChannelLiveActivity.this, this.streams, ChannelLiveActivity.this, ChannelLiveActivity.this, ChannelLiveActivity.this, this);
        // TV layouts use one-column leanback grids; other layouts use RecyclerViews with scroll
        // listeners.
        if (channelRecycler instanceof CustomVerticalGridView) {
            CustomVerticalGridView leanback = (CustomVerticalGridView) channelRecycler;
            leanback.setNumColumns(1);
            leanback.setAdapter(streamAdapter);

            leanback.setUpOnFirstItemListener(new ActivityCallbacks(this, 2));
        } else {
            RecyclerView recycler = (RecyclerView) channelRecycler;
            recycler.setAdapter(streamAdapter);
            recycler.addOnScrollListener(new ChannelLiveScrollListener(this, 0));
        }
        unknownProviderText = findViewById(R.id.txtUnknownProvider);
        RelativeLayout appLayout = findViewById(R.id.layout_app);

        searchLayout1 = findViewById(R.id.searchLayout1);
        searchLayout2 = findViewById(R.id.searchLayout2);
        itemSearch = findViewById(R.id.itemSearch);
        itemFilter = findViewById(R.id.itemFilter);
        itemHome = findViewById(R.id.itemHome);
        itemRefreshAll = findViewById(R.id.itemRefreshAll);
        itemRefreshTvGuide = findViewById(R.id.itemRefreshTvGuide);


        // With the filter button hidden, focus moves directly between search and guide refresh.
        if (itemFilter.getVisibility() == View.GONE) {
            itemSearch.setNextFocusRightId(R.id.itemRefreshTvGuide);
            itemRefreshTvGuide.setNextFocusLeftId(R.id.itemSearch);
        }


        itemSort = findViewById(R.id.itemSort);
        streamSuffix = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("UUU", "");
        itemSettings = findViewById(R.id.itemSettings);
        itemLogout = findViewById(R.id.itemLogout);

        logoView = findViewById(R.id.logo);
        rootBgImage = findViewById(R.id.rootBgImage);

        AppSettings appSettings = settingsProvider.getInstance(getApplicationContext());
        if (!appSettings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(appSettings.getBackgroundImageUrl()).into(rootBgImage);
        }
        if (!appSettings.getLogoUrl().isEmpty()) {
            Glide.with(this).load(appSettings.getLogoUrl()).into(logoView);
        } else {
            logoView.setImageResource(R.drawable.logo);
        }

        isAccountMode = appSettings.isLoadAllAtOnce();

        username = AppPrefs.getInstance(this).prefs.getString("username", "");
        password = AppPrefs.getInstance(this).prefs.getString("password", "");
        streamFormat = PrefsHolder.getInstance(this).preferences.getString("StreamFormat", "");
        serverUrl = settingsProvider.getInstance(this).getServerUrl();
        isTvBox = getResources().getBoolean(R.bool.tv_box);


        coordinatorLayout = findViewById(R.id.coordinatorLayout);


        audioManager =
                (AudioManager) getSystemService("audio");
        playerView = findViewById(R.id.video_view);
        buttonPlay = findViewById(R.id.exo_play_pause);
        focusedControl = buttonPlay;

        loadingBar = findViewById(R.id.loading);
        // The loading style defaults to "detailed"; in that mode the player's own buffering
        // spinner is turned off for the overlay.
        detailedLoading = "detailed".equalsIgnoreCase(PrefsHolder.getInstance(this).preferences.getString("loadingStyle", "detailed"));
        loadingInfoOverlay = findViewById(R.id.loading_info_overlay);
        loadingContentIdText = findViewById(R.id.tv_loading_content_id);
        loadingSpeedText = findViewById(R.id.tv_loading_speed);
        loadingBufferText = findViewById(R.id.tv_loading_buffer);
        loadingErrorText = findViewById(R.id.tv_loading_error);
        if (detailedLoading) {
            playerView.setShowBuffering(com.google.android.exoplayer2.ui.StyledPlayerView.SHOW_BUFFERING_NEVER);
        }
        playerView.setShutterBackgroundColor(Color.TRANSPARENT);
        playerView.setShowNextButton(true);
        playerView.setShowPreviousButton(true);
        playerView.setShowFastForwardButton(true);
        playerView.setShowRewindButton(true);
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(false);
        playerView.hideController();
        playerView.setControllerVisibilityListener(new ControlsVisibilityListener(this));
        playerView.findViewById(R.id.exo_controls_background).setOnClickListener(new ChannelLiveClickListener(this, 14));
        titleText = playerView.findViewById(R.id.title);
        durationText = (TextView) playerView.findViewById(R.id.exo_duration);
        realProgressLayout = (LinearLayout) playerView.findViewById(R.id.layout_real_progress);
        customProgressLayout = (LinearLayout) playerView.findViewById(R.id.layout_custom_progress);
        customProgressBar = playerView.findViewById(R.id.exo_progress_custom);

        backButton = playerView.findViewById(R.id.image_view_exo_player_back);
        LinearLayout epgLayout = playerView.findViewById(R.id.main_layout_epg);
        liveText = playerView.findViewById(R.id.exo_live);
        epgNowProgramText = playerView.findViewById(R.id.tv_EPG1_program_player);
        epgNowDateText = playerView.findViewById(R.id.tv_EPG1_date_player);
        epgNextProgramText = playerView.findViewById(R.id.tv_EPG2_program_player);
        epgNextDateText = playerView.findViewById(R.id.tv_EPG2_date_player);
        liveLabelText = playerView.findViewById(R.id.text_view_exo_player_live);
        topLayout = playerView.findViewById(R.id.layout_top);
        // Live layout: the custom progress bar and the live labels replace the real progress bar
        // and duration.
        realProgressLayout.setVisibility(View.GONE);
        customProgressLayout.setVisibility(View.VISIBLE);
        liveLabelText.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.GONE);
        liveText.setVisibility(View.VISIBLE);
        ((DoubleTapPlayerViewSky) playerView).setDoubleTapEnabled(false);
        seekBar = (TimeBar) playerView.findViewById(R.id.exo_progress);
        seekBar.addListener(new ProgressScrubListener(this));

        // Setup PiP
        if (isPipSupported() && !AppState.isRunningOnTv) {
            // The first PiP action is a play button sending control type 1 with request code 1.
            pipParamsBuilder = new PictureInPictureParams.Builder();
            updatePipActions(R.drawable.ic_play_arrow_24dp, R.string.exo_controls_play_description, 1, 1);
            pipButton = playerView.findViewById(R.id.btn_pip);
            pipButton.setOnClickListener(new PlayerClickListener(this, 3));
            pipButton.setOnLongClickListener(new ActivityLongClickListener(this, 0));
            PlayerUtils.setButtonEnabled(this, pipButton, false);
        } else {
            try {
                // A layout without the PiP button is tolerated.
                playerView.findViewById(R.id.btn_pip).setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
        aspectRatioButton = playerView.findViewById(R.id.aspect_ratio);
        int resizeMode = playbackPrefs.resizeMode;
        playerView.setResizeMode(resizeMode);
        aspectRatioButton.setOnClickListener(new PlayerClickListener(this, 4));
        PlayerUtils.setButtonEnabled(this, aspectRatioButton, false);

        next = playerView.findViewById(R.id.next_btn);
        previous = playerView.findViewById(R.id.exo_prev_btn);
        controlView = playerView.findViewById(R.id.exo_controller);
        controlView.setOnApplyWindowInsetsListener(new ControlInsetsListener(this, 0));

        // The control view's private trackNameProvider field is replaced by reflection with
        // CustomTrackNameProvider; if the field is missing the default names stay.
        try {
            Resources resources = getResources();
            CustomTrackNameProvider customTrackNameProvider =
                    new CustomTrackNameProvider(resources);
            Field trackNameProviderField =
                    StyledPlayerControlView.class.getDeclaredField("trackNameProvider");
            trackNameProviderField.setAccessible(true);
            trackNameProviderField.set(controlView, customTrackNameProvider);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        next.setOnClickListener(new ChannelLiveClickListener(this, 15));
        previous.setOnClickListener(new ChannelLiveClickListener(this, 16));
        buttonPlay.setOnClickListener(new PlayerClickListener(this, 5));

        findViewById(R.id.exo_bottom_bar).setOnTouchListener(new ConsumingTouchListener(0));
        playerListener = new ChannelLivePlayerListener(this);
        // HttpResponse kind 3 serves as the brightness controller and is shared through the static
        // field.
        HttpResponse controller = new HttpResponse(this, 3);
        brightnessController = controller;
        int saved_bright = playbackPrefs.brightness;
        // A saved level maps to brightness quadratically: level 10 gives (10 × 0.0312 + 0.064)² ≈
        // 0.141 and level 0 about 0.004.
        if (saved_bright >= 0) {
            controller.brightnessLevel = saved_bright;
            final double b = saved_bright * 0.0312 + 0.064;
            controller.setBrightness((float) (b * b));
        }

        // Hide the default exo_subtitle button; subtitles are controlled via the settings submenu.
        ImageButton exoSub = playerView.findViewById(R.id.exo_subtitle);
        if (exoSub != null) {
            exoSub.setVisibility(View.GONE);
            exoSub.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }

        ImageButton btnSettings = playerView.findViewById(R.id.exo_settings);
        ImageButton btnQuality = playerView.findViewById(R.id.exo_quality);
        btnQuality.setOnClickListener(new ChannelLiveClickListener(this, 17));

        // Settings button opens the speed, audio, subtitle and decoder popup
        btnSettings.setOnClickListener(new CacheClearListener(0, this, btnSettings));
        btnSettings.setOnLongClickListener(new ActivityLongClickListener(this, 1));
        ImageButton btnAudioSync = playerView.findViewById(R.id.exo_audio_sync);
        if (btnAudioSync != null) btnAudioSync.setOnClickListener(new PlayerClickListener(this, 6));
        layout_to_hide_six = findViewById(R.id.rl_layout_to_hide_six);
        layout_to_hide = findViewById(R.id.rl_layout_to_hide);
        errorLayout = findViewById(R.id.error_layout);
        errorMessageText = findViewById(R.id.tv_player_error_message);
        playerErrorLayout = findViewById(R.id.rl_nst_player_sky_layout);
        epgLoaderLayout = findViewById(R.id.ll_epg_loader_EPG);
        channelName = findViewById(R.id.channelName);
        txtSelectChannelText = findViewById(R.id.txtSelectChannel);
        txtSelectChannelText2 = findViewById(R.id.txtSelectChannel2);
        epg1Box = findViewById(R.id.ll_EPG1_box);
        epg2Box = findViewById(R.id.ll_EPG2_box);
        epg3Box = findViewById(R.id.ll_EPG3_box);
        epg4Box = findViewById(R.id.ll_EPG4_box);
        epgProgrammeProgress = findViewById(R.id.epg_programme_progress);
        epg1DateText = findViewById(R.id.tv_EPG11_date);
        epg1ProgramText = findViewById(R.id.tv_EPG11_program);
        epg2DateText = findViewById(R.id.tv_EPG22_date);
        epg2ProgramText = findViewById(R.id.tv_EPG22_program);
        epg3DateText = findViewById(R.id.tv_EPG3_date);
        epg3ProgramText = findViewById(R.id.tv_EPG3_program);
        epg4DateText = findViewById(R.id.tv_EPG4_date);
        epg4ProgramText = findViewById(R.id.tv_EPG4_program);
        categories = new ArrayList<>();
        // These three fixed entries come first; loadChannels treats ids -1, -2 and -3 specially.
        categories.add(new LiveCategoryGetterSetter(-1, "ALL", 0, 0, ""));
        categories.add(new LiveCategoryGetterSetter(-2, "FAVOURITES", 0, 0, ""));
        categories.add(new LiveCategoryGetterSetter(-3, "RECENTLY WATCHED", 0, 0, ""));
        categories.addAll(AppState.AllData.getLiveCategoryGetterSetters(this));


        // Select the first category that is not hidden
        for (int i = 3; i < categories.size(); i++) {
            // The search starts after the fixed entries; if every real category is hidden the last
            // one stays selected, and with no real categories the id stays 0.
            selectedCategory = i;
            selectedCategoryId = ((LiveCategoryGetterSetter) categories.get(i)).getCategory_id();
            boolean isToHide = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean(String.valueOf(selectedCategoryId), false);
            if (!isToHide)
                break;
        }


        // The adapter receives its categories through static fields, so other readers of
        // CategoryAdapter4.categories see this same list.
        CategoryAdapter4 adapter = new CategoryAdapter4();
        adapter.selectedPosition = -1;
        adapter.activity = this;
        CategoryAdapter4.categories = categories;
        CategoryAdapter4.cachedCategories = categories;
        adapter.playlistName = AppPrefs.getInstance(this).prefs.getString("username", "");
        AppPrefs.getInstance(this).prefs.getString("password", "");
        new DatabaseHelper(this);
        adapter.helper = settingsProvider.getInstance(this);
        adapter.selectedPosition = selectedCategory;
        String appLabel;
        try {
            ApplicationInfo applicationInfo = getApplicationInfo();
            int labelRes = applicationInfo.labelRes;
            if (labelRes == 0) {
                appLabel = applicationInfo.nonLocalizedLabel.toString();
            } else {
                appLabel = getString(labelRes);
            }
        } catch (Exception e) {
            appLabel = "abc";
        }
        String appConstant = AppConstants.identifier;
        String decodedValue = StringCipher.decode("hkylEGM/iEofDa1QvPBe+2cz8v7yGVkmvMc=");
        if (!StringCipher.decode("okanHks+tlIZC+3QaPM/dAnMJ9EBaHmBOU+WZ2WJwMK03+OeLjo/uQ==").equals("com.galvilix.player")
                && !decodedValue.equals(appLabel)) {
            getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putInt("ID", 1).apply();
        }
        categoryAdapter = adapter;

        if (categoryRecycler instanceof CustomVerticalGridView) {
            CustomVerticalGridView leanback = (CustomVerticalGridView) categoryRecycler;
            leanback.setNumColumns(1);
            leanback.setAdapter(categoryAdapter);
            leanback.setUpOnFirstItemListener(new ActivityCallbacks(this, 3));
        } else {
            RecyclerView recycler = (RecyclerView) categoryRecycler;
            recycler.setLayoutManager(new LinearLayoutManager(this));
            recycler.setAdapter(categoryAdapter);
            recycler.setNestedScrollingEnabled(false);
            if (!AppState.isRunningOnTv) {
                recycler.setFocusable(false);
            }
            recycler.addOnScrollListener(new ChannelLiveScrollListener(this, 1));
        }

        categoryAdapter.notifyDataSetChanged();
        // Fills the channel list for the preselected category, retrying on its own while the
        // catalogue is still loading.
        loadChannels(selectedCategoryId);
        logoView.setOnClickListener(new ChannelLiveClickListener(this, 7));

        itemSearch.setOnClickListener(new ChannelLiveClickListener(this, 21));
        itemHome.setOnClickListener(new ChannelLiveClickListener(this, 22));
        TextView tabLive = findViewById(R.id.tabLive);
        TextView tabMovies = findViewById(R.id.tabMovies);
        TextView tabSeries = findViewById(R.id.tabSeries);
        if (tabMovies != null) {
            tabMovies.setOnClickListener(new PlayerClickListener(this, 1));
        }
        if (tabSeries != null) {
            tabSeries.setOnClickListener(new PlayerClickListener(this, 2));
        }
        itemRefreshAll.setOnClickListener(new ChannelLiveClickListener(this, 0));
        itemRefreshTvGuide.setOnClickListener(new ChannelLiveClickListener(this, 1));
        itemSort.setOnClickListener(new ChannelLiveClickListener(this, 2));
        itemSettings.setOnClickListener(new ChannelLiveClickListener(this, 3));
        itemLogout.setOnClickListener(new ChannelLiveClickListener(this, 4));
        searchCategoryEdit.setOnFocusChangeListener(new FocusChangeListener(0));
        searchStreamEdit.setOnFocusChangeListener(new FocusChangeListener(1));
        searchCategoryEdit.addTextChangedListener(new SearchTextWatcher(this, 0));
        searchStreamEdit.addTextChangedListener(new SearchTextWatcher(this, 1));
        backButton.setOnClickListener(new ChannelLiveClickListener(this, 12));

        if (!AppState.isRunningOnTv)
            playerErrorLayout.setOnClickListener(new ChannelLiveClickListener(this, 13));
    }

    /**
     * Clears the static playback values and every pending handler callback, then unregisters the
     * connectivity receiver and network callback added in onCreate. The player is released
     * earlier, by onStop.
     */
    @Override
    public final void onDestroy() {
        playbackSpeed = 1f;
        lastStreamUrl = null;
        currentPlaybackPosition = -1;
        if (loadingHandler != null) {
            loadingHandler.removeCallbacksAndMessages(null);
            loadingHandler = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
        if (loadingInfoHandler != null && loadingInfoUpdater != null) {
            loadingInfoHandler.removeCallbacks(loadingInfoUpdater);
        }
        unregisterReceiver(networkReceiver);
        if (networkCallback != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        super.onDestroy();
    }

    /**
     * Main key map: HOME opens the dashboard, BACK on TV first hides a showing controller, play
     * keys toggle unless locked, OK on TV toggles when the controller is up or reveals it, page,
     * channel and media keys zap, D-pad and L2/R2 reveal the controller in fullscreen, and volume
     * keys adjust. Elsewhere than TV any other key shows the controller unless locked.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                startActivity(new Intent(this, NewDashboardActivity.class));
                break;
            case KeyEvent.KEYCODE_BACK:
                if (AppState.isRunningOnTv && controllerVisible && player != null && player.isPlaying()) {
                    playerView.hideController();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                if (player != null && !isLocked) {
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.play();
                    }
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (player == null || !AppState.isRunningOnTv) {
                    break;
                }
                if (playerView.isControllerFullyVisible()) {
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.play();
                    }
                    return true;
                }
                playerView.showController();
                if (focusedControl != null) {
                    focusedControl.setFocusableInTouchMode(true);
                    focusedControl.requestFocus();
                }
                break;
            // Media play and pause keys fall through to the default handling.
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                break;
            case KeyEvent.KEYCODE_PAGE_UP:
            case KeyEvent.KEYCODE_CHANNEL_UP:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_FORWARD:
                playNextChannel();
                return true;
            case KeyEvent.KEYCODE_PAGE_DOWN:
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                playPreviousChannel();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_BUTTON_R2:
                if (rl_toolbar.getVisibility() == View.GONE && !playerView.isControllerFullyVisible()) {
                    playerView.showController();
                    if (focusedControl != null) {
                        focusedControl.setFocusableInTouchMode(true);
                        focusedControl.requestFocus();
                    }
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // The pending hide of the volume message is cancelled while a key is held, and
                // onKeyUp posts it again 800 ms after release; only the first press of a hold has
                // repeat count 0.
                playerView.removeCallbacks(playerView.hideMessageRunnable);
                PlayerUtils.adjustVolume(audioManager, playerView, keyCode == KeyEvent.KEYCODE_VOLUME_UP,
                        event.getRepeatCount() == 0);
                return true;
            default:
                if (!AppState.isRunningOnTv && !isLocked) {
                    playerView.showController();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On TV, OK repeats the onKeyDown behaviour on release; D-pad, L2/R2 and volume schedule the
     * on-screen message to hide 800 ms later, and volume release is consumed.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (player != null && AppState.isRunningOnTv) {
                    if (playerView.isControllerFullyVisible()) {
                        if (player.isPlaying()) {
                            player.pause();
                        } else {
                            player.play();
                        }
                        return true;
                    }
                    playerView.showController();
                    if (focusedControl != null) {
                        focusedControl.setFocusableInTouchMode(true);
                        focusedControl.requestFocus();
                    }
                }
                return super.onKeyUp(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_BUTTON_R2:
                playerView.postDelayed(playerView.hideMessageRunnable, 800L);
                return super.onKeyUp(keyCode, event);
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                playerView.postDelayed(playerView.hideMessageRunnable, 800L);
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * The VPN service's toast suppression is on only while this screen is resumed.
     */
    @Override
    public final void onPause() {
        OpenVPNService.suppressToast = false;
        super.onPause();
    }

    /**
     * Entering PiP hides the controls, sets subtitles to 0.1066 (twice the landscape base), resets
     * the zoom and listens for "media_control" broadcasts from the PiP actions. Leaving restores
     * the subtitle size and, for resize mode 3, the saved zoom, drops that receiver and shows the
     * controller unless playing.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean isInPipMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPipMode, newConfig);
        if (isInPipMode) {
            playerView.hideController();
            SubtitleView subtitles = playerView.getSubtitleView();
            if (subtitles != null) subtitles.setFractionalTextSize(0.1066f);
            playerView.setScale(1f);
            ChannelLiveActivityReceiver receiver = new ChannelLiveActivityReceiver(this, 1);
            pipReceiver = receiver;
            if (Build.VERSION.SDK_INT >= 33) {
                PlatformApi.registerPrivateReceiver(this, receiver, new IntentFilter("media_control"));
            } else {
                registerReceiver(receiver, new IntentFilter("media_control"));
            }
        } else {
            updateSubtitleSize(getResources().getConfiguration().orientation);
            if (playbackPrefs.resizeMode == 3)
                playerView.setScale(playbackPrefs.scale);
            if (pipReceiver != null) {
                unregisterReceiver(pipReceiver);
                pipReceiver = null;
            }
            playerView.setControllerAutoShow(true);
            if (player != null) {
                if (player.isPlaying()) {
                    playerView.setSystemUiVisibility(4871);
                } else {
                    playerView.showController();
                }
            }
        }
    }

    /**
     * When the shared Fetch instance is missing it is rebuilt together with the theme and
     * background, and the channel list is reloaded. Every resume reapplies immersive mode, redraws
     * categories and rechecks whether external guide sources exist, which playChannel uses to pick
     * the guide.
     */
    @Override
    public final void onResume() {
        super.onResume();
        OpenVPNService.suppressToast = true;
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(
                    new FetchConfiguration.Builder(this)
                            .enableLogging(true)
                            .setDownloadConcurrentLimit(3), 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);
            SettingsProvider settingsProvider = AppSettings.Companion;
            if (settingsProvider.getInstance(this).getThemeMode() == 1) {
                ThemeManager.setDefaultNightMode(2);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("lightImage", "default");
            }
            if (!AppState.backgroundImagePath.equals("default")) {
                Drawable drawable = Drawable.createFromPath(AppState.backgroundImagePath);
                mainLayout.setBackground(drawable);
            }
            isAccountMode = settingsProvider.getInstance(this).isLoadAllAtOnce();
            loadChannels(selectedCategoryId);
        }
        applyImmersiveUi();
        if (categoryAdapter != null)
            categoryAdapter.notifyDataSetChanged();
        PrefsHolder.getInstance(this).preferences.getString("setTimeShiftEPG", "+0");
        hasEpgSources = !EpgSourceManager.getInstance(this).loadEpgSources().isEmpty();
    }

    /**
     * Leaving the screen releases the player; a channel that was playing resumes on the next
     * prepare.
     */
    @Override
    public final void onStop() {
        super.onStop();
        savePlaybackState();
    }

    /**
     * Home or recents while playing enters PiP when the "autoPip" setting is on and a PiP builder
     * exists.
     */
    @Override
    public final void onUserLeaveHint() {
        boolean pipEnabled = playbackPrefs != null && playbackPrefs.autoPip;
        if (pipEnabled && player != null && player.isPlaying() && isPipSupported() && pipParamsBuilder != null) {
            enterPictureInPicture();
        } else {
            super.onUserLeaveHint();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) applyImmersiveUi();
    }

    /**
     * Builds the VPN alert once and reuses it; showing it pauses playback, its button uses
     * ChannelLiveClickListener kind 8, and only on TV can BACK dismiss it.
     */
    public final void showVpnAlert() {

        if (vpnDialog == null) {
            vpnDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            vpnDialog.setContentView(R.layout.vpn_alert_dialog);
            vpnDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            vpnDialog.setCancelable(false);
            if (AppState.isRunningOnTv)
                vpnDialog.setCancelable(true);
            vpnDialog.setCanceledOnTouchOutside(false);

            TextView txtTitle = vpnDialog.findViewById(R.id.txtTitle);
            TextView txtMessage = vpnDialog.findViewById(R.id.txtMessage);
            Button btnCloseApp = vpnDialog.findViewById(R.id.btnCloseApp);

            AppSettings appSettings = AppSettings.Companion.getInstance(this);
            txtTitle.setText(appSettings.getVpnAlertTitle());
            txtMessage.setText(appSettings.getVpnAlertMessage());
            btnCloseApp.setOnClickListener(new ChannelLiveClickListener(this, 8));
        }
        if (!vpnDialog.isShowing()) {
            if (player != null && player.isPlaying()) {
                togglePlayPause();
            }
            vpnDialog.show();
        }
    }

    /**
     * Positive offsets use the string with an explicit sign; zero and negative offsets use the
     * plain one.
     */
    public final void showAudioSyncValue(TextView view, long syncMs) {
        if (syncMs > 0)
            view.setText(getString(R.string.player_audio_sync_positive, (int) syncMs));
        else
            view.setText(getString(R.string.player_audio_sync_value, (int) syncMs));
    }

    /**
     * fullscreen is the flag onChannelSelected received, which the channel list reports as
     * isAlreadyPlaying: then only the layout goes fullscreen. Otherwise the old player is saved
     * and released, the guide chosen, the URL built and a new player prepared and started, and the
     * channel added to recently watched once per name.
     */
    public final void playChannel(LiveStreamGetterSetter setter, int index, int streamId, boolean fullscreen) {
        this.currentStreamIndex = index;
        if (fullscreen) {
            playerView.setControllerAutoShow(true);
            playerView.setControllerHideOnTouch(true);
            topLayout.setVisibility(View.VISIBLE);
            layout_to_hide.setVisibility(View.GONE);
            layout_to_hide_six.setVisibility(View.GONE);
            rl_toolbar.setVisibility(View.GONE);
            firstLayout.setVisibility(View.GONE);
            playerErrorLayout.setVisibility(View.GONE);
            if (toolbarParent != null) {
                toolbarParent.setPadding(0, 0, 0, 0);
            }
            mainLayout.setBackgroundColor(Color.BLACK);
        } else {
            retryCount = 0;
            if (errorLayout.getVisibility() == View.VISIBLE) {
                playerView.setShutterBackgroundColor(Color.BLACK);
            } else {
                playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            }
            playerView.hideController();
            streamChangePending = true;
            // Saves the outgoing stream's position, offset and tracks and releases its player
            // before the ids below change.
            savePlaybackState();
            this.currentStreamIndex = index;
            this.currentStreamId = streamId;
            // With external guide sources the stream's assignment in "EPG_ASSIGNMENTS" decides;
            // otherwise the provider's guide for the row's epg channel id is shown directly.
            if (hasEpgSources) {
                String source = getSharedPreferences("EPG_ASSIGNMENTS", MODE_PRIVATE).getString("epg_" + streamId + "_source", null);
                String channel = getSharedPreferences("EPG_ASSIGNMENTS", MODE_PRIVATE).getString("epg_" + streamId + "_channel", null);
                if (source != null && !source.isEmpty() && channel != null && !channel.isEmpty()) {
                    epgSourceName = source;
                    epgStreamId = streamId;
                    epgChannelName = channel;
                    loadEpgForChannel(source, streamId, channel);
                } else {
                    epgSourceName = null;
                    epgStreamId = -1;
                    epgChannelName = null;
                    epgLoaderLayout.setVisibility(View.GONE);
                    noEpgLayout.setVisibility(View.VISIBLE);
                    epg1Box.setVisibility(View.GONE);
                    epg2Box.setVisibility(View.GONE);
                    epg3Box.setVisibility(View.GONE);
                    epg4Box.setVisibility(View.GONE);
                    if (epgProgrammeProgress != null) {
                        epgProgrammeProgress.setVisibility(View.GONE);
                    }
                }
                isEpgMissing = false;
            } else {
                String epgChannelId = setter.getEpg_channel_id();
                if (epgChannelId != null && !epgChannelId.isEmpty()) {
                    AllData allData = AppState.AllData;
                    if (allData != null) {
                        List<LiveEpg> programs = allData.getLiveEpgGetterSetters(epgChannelId);
                        if (programs != null && !programs.isEmpty()) {
                            isEpgMissing = false;
                            reloadEpgButton.setVisibility(View.GONE);
                            showEpgPrograms(programs);
                        } else {
                            isEpgMissing = true;
                        }
                    } else {
                        isEpgMissing = true;
                    }
                } else {
                    isEpgMissing = true;
                }
            }
            playerView.setControllerHideOnTouch(false);
            playerView.setControllerAutoShow(false);
            topLayout.setVisibility(View.GONE);
            if (streamFormat.equals("native")) {
                // Same URL rules as next and previous, with streamSuffix right after the id:
                // ".m3u8" format and id 123 give <server>/live/<user>/<pass>/123<suffix>.m3u8.
                resolvedStreamUrl = serverUrl + "/" + username + "/" + password + "/" + streamId + streamSuffix + AppState.getMacAddressParamForPlay(this);
                streamType = "embed";
            } else if (streamFormat.equals(".m3u8")) {
                resolvedStreamUrl = serverUrl + "/" + streamTypeLive + "/" + username + "/" + password + "/" + streamId + streamSuffix + ".m3u8" + AppState.getMacAddressParamForPlay(this);
                streamType = "m3u8";
            } else {
                resolvedStreamUrl = serverUrl + "/" + username + "/" + password + "/" + streamId + streamSuffix + AppState.getMacAddressParamForPlay(this);
                streamType = "embed";
            }
            errorLayout.setVisibility(View.GONE);
            String url = resolvedStreamUrl;
            playbackPrefs.setSource(this, Uri.parse(url), streamType);
            loadShortEpg(username, streamId, password);
            loadSubtitleForMedia();
            streamChangePending = true;
            applySubtitleStyle();
            preparePlayer();
            // A chosen channel plays, as next/previous do (restartPlayback); preparePlayer itself
            // only resumes what was playing before.
            player.play();
            // Apostrophes are stripped from the name for the lookup; the stored row copies the
            // channel with the current username.
            if (!getLiveDatabase().isLiveRecentWatched(setter.getName().replace("'", ""), username)) {
                getLiveDatabase().addLiveRecentWatch(new LiveStreamGetterSetter(setter.getNum(), setter.getName(), setter.getStream_type(),
                        setter.getStream_id(), setter.getStream_icon(), setter.getAdded(), setter.getCategory_id(),
                        setter.getTv_archive(), setter.getCustom_sid(), setter.getEpg_channel_id(),
                        setter.getTv_archive_duration(), username));
            }
        }
    }

    /**
     * Sets the PiP window's single action: a "media_control" broadcast carrying the control type,
     * created immutable as newer Android versions require. Different request codes keep the
     * PendingIntents apart, and failures are ignored.
     */
    public final void updatePipActions(int drawable, int title, int controlType, int requestCode) {
        ArrayList actions = new ArrayList<>();
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this, requestCode, new Intent("media_control").putExtra("control_type", controlType), PendingIntent.FLAG_IMMUTABLE);

        final Icon icon = Icon.createWithResource(this, drawable);

        final String titleStr = getString(title);

        actions.add(NotificationChannels.createRemoteAction(icon, titleStr, titleStr, pendingIntent));

        try {
            if (pipParamsBuilder != null) {
                ((PictureInPictureParams.Builder) pipParamsBuilder).setActions(actions);
                setPictureInPictureParams(((PictureInPictureParams.Builder) pipParamsBuilder).build());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Steps the offset within ±5000 ms, writes it to the renderer state in microseconds and moves
     * the bar to offset / 50 + 100, so -250 ms gives 95 and +5000 ms gives 200. Each step restarts
     * the hide timer.
     */
    public final void adjustAudioSync(long deltaMs) {
        audioSyncMs = Math.max(-5000L, Math.min(5000L, audioSyncMs + deltaMs));
        if (audioSyncController != null) audioSyncController.offset = audioSyncMs * 1000L;
        if (audioSyncView != null) {
            SeekBar syncBar = audioSyncView.findViewById(R.id.audio_sync_seekbar);
            TextView valText = audioSyncView.findViewById(R.id.audio_sync_value);
            int progress = Math.max(0, Math.min(200, (int) (audioSyncMs / 50) + 100));
            syncBar.setProgress(progress);
            showAudioSyncValue(valText, audioSyncMs);
        }
        scheduleAudioSyncHide();
    }

    /**
     * Without system captions, subtitles are white bold text with a black outline at scale 1.05
     * and embedded styles kept; with captions on, the user's style and font scale apply and
     * embedded styles are ignored. Both end with 5.33% bottom padding and a size update.
     */
    public final void applySubtitleStyle() {
        CaptioningManager captioningManager = (CaptioningManager) getSystemService("captioning");
        SubtitleView subtitleView = playerView.getSubtitleView();
        if (!captioningManager.isEnabled()) {
            subtitleFontScale = 1.05F;
            CaptionStyleCompat style = new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT,
                    CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, Typeface.DEFAULT_BOLD);
            if (subtitleView != null) {
                subtitleView.setStyle(style);
                subtitleView.setApplyEmbeddedStyles(true);
            }
        } else {
            subtitleFontScale = captioningManager.getFontScale();
            if (subtitleView != null) {
                subtitleView.setUserDefaultStyle();
                subtitleView.setApplyEmbeddedStyles(false);
            }
        }
        if (subtitleView != null) {
            subtitleView.setBottomPaddingFraction(0.05333333F);
        }
        updateSubtitleSize(getResources().getConfiguration().orientation);
    }

    /**
     * Loads this stream's saved offset in milliseconds into the renderer state as microseconds;
     * skipped before the renderer exists or without a stream id.
     */
    public final void loadAudioSyncOffset() {
        if (currentStreamId != -1 && audioSyncController != null) {
            audioSyncMs = AudioSyncStore.getInstance().load(currentStreamId, "live");
            audioSyncController.offset = audioSyncMs * 1000L;
        }
    }

    /**
     * Sets the subtitle view's side margins to the width of the bars beside the video in landscape
     * when the screen is wider than the video. A 2400×1080 screen with 1920×1080 video (reduced to
     * 16/9) gives (1080 / 9) × 16 = 1920 and margins of 240 px.
     */
    public final void updatePipAspect(Format format) {
        if (format == null) return;

        // Only a 270° rotation swaps width and height here.
        Rational ratio = format.rotationDegrees == 270
                ? new Rational(format.height, format.width)
                : new Rational(format.width, format.height);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        Rational screenRatio = new Rational(dm.widthPixels, dm.heightPixels);

        int horizontalPadding = 0;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && screenRatio.floatValue() > ratio.floatValue()) {
            int videoWidth = (dm.heightPixels / ratio.getDenominator()) * ratio.getNumerator();
            horizontalPadding = (dm.widthPixels - videoWidth) / 2;
        }

        SubtitleView subtitles = playerView.getSubtitleView();
        subtitles.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) subtitles.getLayoutParams();
        lp.setMargins(horizontalPadding, 0, horizontalPadding, 0);
        subtitles.setLayoutParams(lp);
    }

    /**
     * Fills up to four guide boxes with programmes that have not ended, in list order, and gives
     * the first a progress bar once started: 20:00 to 21:00 at 20:15 gives 15 × 100 / 60 = 25.
     * Entries that fail to parse are skipped; unfilled boxes hide, and none filled shows the empty
     * panel.
     */
    public final void showEpgPrograms(List<LiveEpg> programs) {
        epgLoaderLayout.setVisibility(View.GONE);
        if (epgProgrammeProgress != null)
            epgProgrammeProgress.setVisibility(View.GONE);
        if (programs.isEmpty()) {
            noEpgLayout.setVisibility(View.VISIBLE);
            epg1Box.setVisibility(View.GONE);
            epg2Box.setVisibility(View.GONE);
            epg3Box.setVisibility(View.GONE);
            epg4Box.setVisibility(View.GONE);
            return;
        }
        noEpgLayout.setVisibility(View.GONE);
        epg1Box.setVisibility(View.VISIBLE);
        epg2Box.setVisibility(View.VISIBLE);
        epg3Box.setVisibility(View.VISIBLE);
        epg4Box.setVisibility(View.VISIBLE);
        Date now = Calendar.getInstance().getTime();
        int shown = 0;

        for (int i = 0; i < programs.size() && shown < 4; i++) {
            LiveEpg programme = programs.get(i);
            try {
                Date start = epgTimeParser.parse(programme.getStart());
                Date end = epgTimeParser.parse(programme.getStop());
                if (end == null || !end.after(now)) continue;

                String timeRange = formatEpgTime(programme.getStart()) + "-"
                        + formatEpgTime(programme.getStop());
                String title = programme.getTitle();

                if (shown == 0) {
                    epg1DateText.setText(timeRange);
                    epg1ProgramText.setText(title);
                    if (epgProgrammeProgress != null && start != null && now.after(start)) {
                        long total = end.getTime() - start.getTime();
                        long elapsed = now.getTime() - start.getTime();
                        if (total > 0) {
                            int progress = (int) ((elapsed * 100) / total);
                            epgProgrammeProgress.setProgress(progress);
                            epgProgrammeProgress.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (shown == 1) {
                    epg2DateText.setText(timeRange);
                    epg2ProgramText.setText(title);
                } else if (shown == 2) {
                    epg3DateText.setText(timeRange);
                    epg3ProgramText.setText(title);
                } else if (shown == 3) {
                    epg4DateText.setText(timeRange);
                    epg4ProgramText.setText(title);
                }
                shown++;
            } catch (Exception ignored) {
            }
        }
        if (shown < 4) epg4Box.setVisibility(View.GONE);
        if (shown < 3) epg3Box.setVisibility(View.GONE);
        if (shown < 2) epg2Box.setVisibility(View.GONE);
        if (shown < 1) {
            epg1Box.setVisibility(View.GONE);
            noEpgLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The result is truncated, so 1 dp at density 2.625 gives 2 px.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Checks the picture-in-picture app-op first and opens the system PiP settings when it is not
     * allowed. With a known video format the surface is fixed to the video size and the aspect
     * clamped into the accepted range; 3840×1080 (3.56) becomes 239:100.
     */
    public final void enterPictureInPicture() {
        playerView.hideController();
        playerView.setControllerAutoShow(false);

        AppOpsManager appOps = (AppOpsManager) getSystemService("appops");
        int mode = appOps.checkOpNoThrow("android:picture_in_picture",
                android.os.Process.myUid(), getPackageName());
        if (mode != AppOpsManager.MODE_ALLOWED) {
            // Picture-in-picture is disabled for this app; open its settings page
            Intent intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS",
                    Uri.fromParts("package", getPackageName(), null));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            return;
        }

        Format format = player != null ? player.getVideoFormat() : null;

        if (format != null) {
            // Set surface view size
            View surface = playerView.getVideoSurfaceView();
            if (surface instanceof SurfaceView) {
                ((SurfaceView) surface).getHolder().setFixedSize(format.width, format.height);
            }

            Rational aspect = format.rotationDegrees == 270
                    ? new Rational(format.height, format.width)
                    : new Rational(format.width, format.height);
            Rational minAspect = ratio239_100;
            Rational maxAspect = ratio100_239;
            // Wider than 2.39 takes 239:100, taller than 1:2.39 takes 100:239, and anything in
            // between keeps the video's ratio.
            Rational clamped = (aspect.floatValue() > minAspect.floatValue() ? minAspect
                    : (aspect.floatValue() < maxAspect.floatValue() ? maxAspect : aspect));
            ((PictureInPictureParams.Builder) pipParamsBuilder).setAspectRatio(clamped);
        }

        try {
            // A failure to enter PiP is ignored and the activity stays full size.
            enterPictureInPictureMode(((PictureInPictureParams.Builder) pipParamsBuilder).build());

        } catch (Exception e) {

        }
    }

    /** Finds a related document next to the current media, if any. */
    public final Uri resolveDocumentUri() {
        SettingsState prefs = playbackPrefs;
        Uri scopeUri = prefs.scopeUri;
        if (scopeUri != null || isTvBox) {
            DocFile document;
            File file;
            // Same lookup as loadSubtitleForMedia, but Preconditions.findChild picks the related
            // file and its URI is returned rather than stored.
            if (!isTvBox && scopeUri != null) {
                if ("com.android.externalstorage.documents".equals(prefs.uri.getHost())) {
                    document = Preconditions.findDocumentFile(this, playbackPrefs.scopeUri, playbackPrefs.uri);
                } else {
                    ResolveRequest tree = DocFile.fromUri(this, playbackPrefs.scopeUri);
                    ResolveRequest media = new ResolveRequest(null);
                    media.context = this;
                    media.uri = playbackPrefs.uri;
                    document = Preconditions.resolveTreeFile(tree, media);
                }
                file = null;
            } else if (isTvBox) {
                file = new File(playbackPrefs.uri.getSchemeSpecificPart());
                document = DocFile.fromFile(file);
            } else {
                document = null;
                file = null;
            }
            if (document != null) {
                DocFile related;
                if (!isTvBox) {
                    related = Preconditions.findChild(document, document.root);
                } else {
                    related = Preconditions.findChild(document, DocFile.fromFile(file.getParentFile()));
                }
                if (related != null) {
                    return related.getUri();
                }
            }
        }
        return null;
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
    }
}
