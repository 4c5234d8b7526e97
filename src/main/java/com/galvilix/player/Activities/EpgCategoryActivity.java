/*
 * Runs a live-TV guide screen with three linked lists: categories, the channels in the chosen
 * category, and the programme listings for the chosen channel. populateLists builds the categories
 * from AppState.AllData, with three fixed entries (-1, -2, -3) ahead of the server's own, and
 * opens the first real category. onCategorySelected fills streams from memory, the local database
 * or a get_live_streams request, and refreshStreamList pushes that list into LiveStreamAdapter's
 * shared state. onStreamClicked gets listings from per-stream EPG source assignments, from
 * AppState.AllData, or from a get_simple_data_table request; which one depends on hasEpgSources
 * and isPanelApi, both refreshed in onResume. applyEpgXml stores freshly downloaded XMLTV data,
 * stamps the source's update time and reloads the selected channel's listings.
 */
package com.galvilix.player.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.galvilix.player.Adapter.StreamDetailsAdapter;
import com.galvilix.player.R;
import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.LiveEpg;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.GetterSetter.StreamDetailsGetterSetter;
import com.galvilix.player.GetterSetter.XMLTVCallback;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;
import com.galvilix.player.utility.CLinearLayoutManager;
import com.galvilix.player.utility.EpgSourceManager;
import com.galvilix.player.utility.KtUtil;

import eightbitlab.com.blurview.BlurView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import org.simpleframework.xml.core.Persister;

import unnamed.EpgErrorListener;
import unnamed.EpgStringRequest;
import unnamed.DelayedRunnable;
import unnamed.BackClickListener;
import eightbitlab.com.blurview.BlurAlgorithm;
import unnamed.PrefsHolder;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.AppPrefs;
import unnamed.AppState;
import eightbitlab.com.blurview.BlurViewFacade;
import unnamed.StreamDetailsListener;
import unnamed.StreamSelectListener;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.ColorUtils;
import unnamed.CategoryAdapter3;
import unnamed.CategorySelectListener;
import unnamed.TaskDispatcher;
import unnamed.DatabaseHelper;
import unnamed.LiveStreamAdapter;
import unnamed.FetchConfigHelper;
import unnamed.AppSettings;
import unnamed.ThemeManager;
import unnamed.EpgCategoryClickListener;
import unnamed.SearchTextWatcher;
import unnamed.ScrollListener;
import unnamed.EpgLoadRunnable;
import unnamed.LiveStreamResponseListener;
import unnamed.StreamsErrorListener;
import unnamed.EpgListingsResponseListener;

/**
 * Passes itself as the listener to the category, stream and guide adapters, so their selections
 * come back through onCategorySelected, onStreamClicked and onStreamDetails.
 */
public class EpgCategoryActivity extends BaseActivity implements StreamDetailsListener, CategorySelectListener, StreamSelectListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Raw list of LiveCategoryGetterSetter; indexes 0 to 2 always hold the synthetic ALL,
     * FAVOURITES and RECENTLY WATCHED entries, so real categories start at index 3.
     */
    public ArrayList categories = new ArrayList();
    public Dialog confirmDialog;
    public StreamDetailsAdapter epgAdapter;
    /**
     * Replaced with a new list on each channel click rather than cleared, then handed to
     * epgAdapter through setInfoList.
     */
    public ArrayList epgItems = new ArrayList();
    /**
     * Only created by populateLists while it waits for data; onDestroy drops its pending
     * callbacks.
     */
    public Handler handler;
    public Dialog infoDialog;
    public CategoryAdapter3 categoryAdapter;
    public LiveStreamAdapter streamAdapter;
    public ArrayList streams = new ArrayList();
    /**
     * Created on first use, the first time favourites or recently watched is chosen.
     */
    public DatabaseHelper favouritesDb = null;
    public String serverUrl;
    public String username;
    public String password;
    /**
     * Copied from the settings' isLoadAllAtOnce in onCreate and onResume; when true, every server
     * category is listed, empty categories are fetched from the server, and channel clicks ask the
     * server for listings.
     */
    public boolean isPanelApi = false;
    public RecyclerView catsRecycler;
    public RecyclerView streamsRecycler;
    public RecyclerView streamDetailsRecycler;
    public ProgressBar loader;
    public ProgressBar loader2;
    public TextView noStreamText, noRecordText;
    public CardView searchCard, homeCard, refreshAllCard, refreshTvGuideCard, sortCard, settingsCard, logoutCard;
    public EditText searchStreamsView, searchCatsView;
    public LinearLayout searchLayoutCats, searchLayoutStreams;
    public String searchQuery = "";
    public ImageView logoImage, bgImage;
    public SharedPreferences prefs;
    public RelativeLayout mainLayout;
    public BlurView blurView;
    public int dayOfMonth = 0;
    public int month = 0;
    public SharedPreferences.Editor editor = null;

    /**
     * Fills streams for a category id: -2 and -3 read favourites and recently watched for the
     * current username from the database, -1 takes every in-memory stream with an EPG channel id,
     * and other ids filter that list by category. Only when isPanelApi is true and memory holds no
     * stream at all for the id does it call fetchLiveStreams instead. Example: with isPanelApi
     * false and id 7, getLiveStreams(7, filtered) is used even if it is empty, which leads
     * refreshStreamList to show the no-EPG-channel message.
     */
    @Override
    public final void onCategorySelected(int i) {
        // refreshStreamList hides this again; on the fetchLiveStreams path this method leaves it
        // visible.
        this.loader2.setVisibility(View.VISIBLE);
        if (i == -2) {
            if (this.favouritesDb == null) {
                this.favouritesDb = new DatabaseHelper(this);
            }
            this.streams = this.favouritesDb.queryLiveFavorites(this.username);
            refreshStreamList();
            return;
        }
        if (i == -3) {
            if (this.favouritesDb == null) {
                this.favouritesDb = new DatabaseHelper(this);
            }
            this.streams = this.favouritesDb.queryLiveRecentWatch(this.username);
            refreshStreamList();
            return;
        }
        this.streams = new ArrayList();
        // Only channels with an EPG channel id belong in the guide.
        ArrayList arrayListList = new ArrayList(KtUtil.Companion.getFilteredEpgStreams(AppState.AllData.getLiveStreamGetterSetters()));
        // The emptiness test runs on all streams, not the EPG-filtered list, so a category whose
        // streams all lack an EPG id shows as empty instead of being fetched.
        if (i == -1 || !this.isPanelApi || !KtUtil.Companion.getLiveStreams(i, AppState.AllData.getLiveStreamGetterSetters()).isEmpty()) {
            if (i == -1) {
                this.streams = arrayListList;
                refreshStreamList();
                return;
            } else {
                this.streams = new ArrayList(KtUtil.Companion.getLiveStreams(i, arrayListList));
                refreshStreamList();
                return;
            }
        }
        fetchLiveStreams(i);
    }

    @Override
    public final void onStreamDetails(StreamDetailsGetterSetter streamDetailsGetterSetter) {
    }

    /**
     * Finds every view first, because populateLists, called near the end, uses the recyclers,
     * loaders, noStreamText and reloadButton. isPanelApi must also be read before that call, since
     * it decides how the category list is built.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(1);
        setContentView(R.layout.activity_epg_categories_new_flow);
        this.searchStreamsView = (EditText) findViewById(R.id.search_view_streams);
        this.searchCatsView = (EditText) findViewById(R.id.search_view_cats);
        this.logoImage = (ImageView) findViewById(R.id.logo);
        this.bgImage = (ImageView) findViewById(R.id.rootBgImage);
        AppSettings settings = AppSettings.Companion.getInstance(getApplicationContext());
        // An empty URL skips Glide; the background then keeps the layout's own image, while the
        // logo falls back to the bundled drawable.
        if (!settings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(settings.getBackgroundImageUrl()).into(this.bgImage);
        }
        if (!settings.getLogoUrl().isEmpty()) {
            Glide.with(this).load(settings.getLogoUrl()).into(this.logoImage);
        } else {
            this.logoImage.setImageResource(R.drawable.logo);
        }
        this.isPanelApi = settings.isLoadAllAtOnce();
        Window window = getWindow();
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
        this.mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        // The string "default" means no custom background was chosen; any other value is a file
        // path loaded as the layout background.
        if (!AppState.backgroundImagePath.equals("default")) {
            this.mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }
        // The blur is set up only off TV, and any failure is caught and printed, so the screen
        // still opens without blur.
        if (!AppState.isRunningOnTv) {
            try {
                this.blurView = (BlurView) findViewById(R.id.rl_settings);
                Drawable background = getWindow().getDecorView().getBackground();
                // RenderEffectBlur needs API 31 or later; older devices use RenderScriptBlur.
                BlurAlgorithm fallbackBlur = Build.VERSION.SDK_INT >= 31 ? new RenderEffectBlur() : new RenderScriptBlur(this);
                BlurViewFacade blurConfigB = this.blurView.setupWith(this.mainLayout, fallbackBlur);
                // Uses the window's decor background to clear each blurred frame, so the area
                // behind the blur matches the window.
                blurConfigB.setFrameClearDrawable(background);
                blurConfigB.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SharedPreferences sharedPreferences = AppPrefs.getInstance(this).prefs;
        this.prefs = sharedPreferences;
        // Missing credentials read as empty strings and are sent as such in the player_api
        // requests.
        this.username = sharedPreferences.getString("username", "");
        this.password = this.prefs.getString("password", "");
        this.serverUrl = AppSettings.Companion.getInstance(this).getServerUrl();
        // The same flags are applied again in onResume, so the chosen system bar state returns
        // after the screen is resumed.
        findViewById(R.id.main_layout).setSystemUiVisibility((AppState.isRunningOnTv ? 4096 : 2048) | 1 | 2 | 4 | 256 | 512);
        this.noStreamText = (TextView) findViewById(R.id.tv_noStream);
        this.noRecordText = (TextView) findViewById(R.id.tv_no_record_found);
        this.loader = (ProgressBar) findViewById(R.id.pb_loader);
        this.loader2 = (ProgressBar) findViewById(R.id.pb_loader2);
        this.streamDetailsRecycler = (RecyclerView) findViewById(R.id.streamsDetailsRecycler);
        this.streamsRecycler = (RecyclerView) findViewById(R.id.streams_rcv);
        this.catsRecycler = (RecyclerView) findViewById(R.id.cats_rcv);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_app);
        this.searchLayoutStreams = (LinearLayout) findViewById(R.id.searchLayout1);
        this.searchLayoutCats = (LinearLayout) findViewById(R.id.searchLayout0);
        this.searchCard = (CardView) findViewById(R.id.itemSearch);
        this.homeCard = (CardView) findViewById(R.id.itemHome);
        this.refreshAllCard = (CardView) findViewById(R.id.itemRefreshAll);
        this.refreshTvGuideCard = (CardView) findViewById(R.id.itemRefreshTvGuide);
        this.sortCard = (CardView) findViewById(R.id.itemSort);
        this.settingsCard = (CardView) findViewById(R.id.itemSettings);
        this.logoutCard = (CardView) findViewById(R.id.itemLogout);
        Button button = (Button) findViewById(R.id.btn_reload_epg);
        this.reloadButton = button;
        button.setOnClickListener(new BackClickListener(3, this));
        populateLists();
        // The integer passed to EpgCategoryClickListener is the only thing that tells these click
        // listeners apart.
        this.searchCard.setOnClickListener(new EpgCategoryClickListener(this, 5));
        this.homeCard.setOnClickListener(new EpgCategoryClickListener(this, 6));
        this.refreshAllCard.setOnClickListener(new EpgCategoryClickListener(this, 7));
        this.refreshTvGuideCard.setOnClickListener(new EpgCategoryClickListener(this, 8));
        this.sortCard.setOnClickListener(new EpgCategoryClickListener(this, 9));
        this.settingsCard.setOnClickListener(new EpgCategoryClickListener(this, 10));
        this.logoutCard.setOnClickListener(new EpgCategoryClickListener(this, 11));
        this.logoImage.setOnClickListener(new EpgCategoryClickListener(this, 0));
        // Tag 0 watches the streams search box and tag 1 the categories search box.
        this.searchStreamsView.addTextChangedListener(new SearchTextWatcher(this, 0));
        this.searchCatsView.addTextChangedListener(new SearchTextWatcher(this, 1));
    }

    @Override
    public final void onDestroy() {
        // Removing every pending callback keeps the DelayedRunnable queued by populateLists from
        // running after the activity is gone.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        super.onDestroy();
    }

    /**
     * Uses the first source that applies: saved per-stream EPG assignments when any EPG source
     * exists, listings held in AppState.AllData when isPanelApi is false, and otherwise a server
     * request. The chosen source, stream id and channel are kept in the selected fields so that
     * applyEpgXml can reload the same channel after a refresh.
     */
    @Override
    public final void onStreamClicked(LiveStreamGetterSetter liveStreamGetterSetter, int i, int streamId, String streamName, boolean fullscreen) {
        String sourceName;
        String channelOrPassword;
        this.reloadButton.setVisibility(View.GONE);
        if (this.hasEpgSources) {
            SharedPreferences prefs = getSharedPreferences("EPG_ASSIGNMENTS", 0);
            // Assignments are keyed by stream id; for stream 42 the keys are epg_42_source and
            // epg_42_channel, and both must be non-empty to load anything.
            sourceName = prefs.getString("epg_" + streamId + "_source", null);
            channelOrPassword = getSharedPreferences("EPG_ASSIGNMENTS", 0).getString("epg_" + streamId + "_channel", null);
            if (sourceName == null || sourceName.isEmpty() || channelOrPassword == null || channelOrPassword.isEmpty()) {
                this.selectedEpgSource = null;
                this.selectedStreamId = -1;
                this.selectedEpgChannel = null;
                this.loader.setVisibility(View.GONE);
                this.noRecordText.setVisibility(View.VISIBLE);
                ArrayList arrayList = new ArrayList();
                this.epgItems = arrayList;
                this.epgAdapter.setInfoList(arrayList);
                // On TV, focus goes back to the chosen channel row so that D-pad navigation stays
                // in the channel list after the guide changes.
                if (AppState.isRunningOnTv) {
                    View selectedRow = LiveStreamAdapter.selectedRow;
                    if (selectedRow != null) {
                        selectedRow.setFocusableInTouchMode(true);
                        LiveStreamAdapter.selectedRow.requestFocus();
                    }
                }
            } else {
                this.selectedEpgSource = sourceName;
                this.selectedStreamId = streamId;
                this.selectedEpgChannel = channelOrPassword;
                loadEpgForStream(sourceName, streamId, channelOrPassword);
            }
            return;
        }
        // Clearing the selection here stops applyEpgXml from reloading a channel picked earlier
        // through assignments.
        this.selectedEpgSource = null;
        this.selectedStreamId = -1;
        this.selectedEpgChannel = null;
        if (!this.isPanelApi) {
            // Taken once before the loop, so every entry is compared against the same instant.
            Date time = Calendar.getInstance().getTime();
            this.loader.setVisibility(View.VISIBLE);
            this.noRecordText.setVisibility(View.GONE);
            this.epgItems = new ArrayList();
            // An EPG channel id that is null, empty or the literal text null or NULL counts as
            // none.
            if (liveStreamGetterSetter.getEpg_channel_id() != null && !liveStreamGetterSetter.getEpg_channel_id().isEmpty() && !liveStreamGetterSetter.getEpg_channel_id().equals("null") && !liveStreamGetterSetter.getEpg_channel_id().equals("NULL")) {
                List<LiveEpg> liveEpgGetterSetters = AppState.AllData.getLiveEpgGetterSetters(liveStreamGetterSetter.getEpg_channel_id());
                if (!liveEpgGetterSetters.isEmpty()) {
                    for (int j = 0; j < liveEpgGetterSetters.size(); j++) {
                        // Entries whose times cannot be parsed are still listed, with empty date and time
                        String format = "";
                        String timeRange = "";
                        String nowPlaying = "0";
                        try {
                            TimeZone timeZoneTimeZone = PrefsHolder.getDisplayTimeZone(this);
                            // Start and stop must be compact digit timestamps followed by a
                            // numeric zone offset; output then uses the display time zone from
                            // PrefsHolder, for example 09:30 PM - 10:00 PM, with a day label such
                            // as Mar 05.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss Z");
                            Date date = simpleDateFormat.parse(liveEpgGetterSetters.get(j).getStart());
                            Date date2 = simpleDateFormat.parse(liveEpgGetterSetters.get(j).getStop());
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm a");
                            simpleDateFormat2.setTimeZone(timeZoneTimeZone);
                            SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("MMM dd");
                            simpleDateFormat3.setTimeZone(timeZoneTimeZone);
                            format = simpleDateFormat3.format(date);
                            timeRange = simpleDateFormat2.format(date) + " - " + simpleDateFormat2.format(date2);
                            // Marked as now playing only when the current time lies strictly
                            // between start and stop.
                            if (time.after(date) && time.before(date2)) {
                                nowPlaying = "1";
                            }
                        } catch (Exception e) {
                            FetchConfigHelper.logError(e, new StringBuilder("Exception: "), "call");
                        }
                        ArrayList arrayList2 = this.epgItems;
                        String title = liveEpgGetterSetters.get(j).getTitle();
                        String desc = liveEpgGetterSetters.get(j).getDesc();
                        arrayList2.add(new StreamDetailsGetterSetter(0, title, desc, format, timeRange, nowPlaying, "", ""));
                    }
                    this.noRecordText.setVisibility(View.GONE);
                } else {
                    this.noRecordText.setVisibility(View.VISIBLE);
                }
            } else {
                this.noRecordText.setVisibility(View.VISIBLE);
            }
            // Set even when nothing was found, so the previous channel's listings disappear.
            this.epgAdapter.setInfoList(this.epgItems);
            this.loader.setVisibility(View.GONE);
            if (AppState.isRunningOnTv) {
                View selectedRow = LiveStreamAdapter.selectedRow;
                if (selectedRow != null) {
                    selectedRow.setFocusableInTouchMode(true);
                    LiveStreamAdapter.selectedRow.requestFocus();
                }
            }
            return;
        }
        String panelUsername = this.username;
        channelOrPassword = this.password;
        this.loader.setVisibility(View.VISIBLE);
        this.noRecordText.setVisibility(View.GONE);
        // The panel API path asks the server for the stream's guide table; credentials go in the
        // query string and the result arrives through EpgListingsResponseListener or EpgErrorListener.
        EpgStringRequest simpleDataRequest = new EpgStringRequest(0, this.serverUrl + "/player_api.php?username=" + Uri.encode(panelUsername) + "&password=" + Uri.encode(channelOrPassword) + "&action=get_simple_data_table&stream_id=" + streamId + AppState.getMacAddressParam(this), new EpgListingsResponseListener(this), new EpgErrorListener(this));
        simpleDataRequest.setRetryPolicy(new DefaultRetryPolicy(80000, 1, 1.0f));
        SingeltonVolley.getInstance(getApplicationContext()).addToRequestQueue(simpleDataRequest);
    }

    public boolean pendingReload = false;
    public boolean epgLoaded = false;
    public boolean hasEpgSources = false;
    public Button reloadButton;
    public String selectedEpgSource = null;
    public int selectedStreamId = -1;
    public String selectedEpgChannel = null;

    /**
     * On TV, a key press with action 0 and one of the three listed key codes clicks the focused
     * view and consumes the event. A focused EditText is left out, so text entry gets the key as
     * usual.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (AppState.isRunningOnTv && keyEvent.getAction() == 0) {
            int keyCode = keyEvent.getKeyCode();
            if (keyCode == 66 || keyCode == 160 || keyCode == 23) {
                View currentFocus = getCurrentFocus();
                if (currentFocus != null && !(currentFocus instanceof EditText)) {
                    currentFocus.performClick();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * The first block runs only while AppState.fetchInstance is null. It detects TV, builds a
     * Fetch instance limited to three concurrent downloads, sets night mode from the theme setting
     * and loads the matching dark or light background path from LPTV_PREF. Every resume then
     * reapplies the window flags, records the current day and month, and refreshes isPanelApi and
     * hasEpgSources.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            FetchConfiguration fetchConfigurationBuild = FetchConfigHelper.buildConfiguration(new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3), 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfigurationBuild);
            if (AppSettings.Companion.getInstance(this).getThemeMode() == 1) {
                ThemeManager.setDefaultNightMode(2);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", 0).getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", 0).getString("lightImage", "default");
            }
            if (!AppState.backgroundImagePath.equals("default")) {
                this.mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
            }
        }
        Window window = getWindow();
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
        findViewById(R.id.main_layout).setSystemUiVisibility((AppState.isRunningOnTv ? 4096 : 2048) | 1 | 2 | 4 | 256 | 512);
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        this.month = calendar.get(2) + 1;
        this.dayOfMonth = calendar.get(5);
        PrefsHolder.getInstance(this).preferences.getString("setTimeShiftEPG", "+0");
        this.isPanelApi = AppSettings.Companion.getInstance(this).isLoadAllAtOnce();
        // True when at least one EPG source is saved; onStreamClicked then uses only the
        // EPG_ASSIGNMENTS path.
        this.hasEpgSources = !EpgSourceManager.getInstance(this).loadEpgSources().isEmpty();
    }

    /**
     * Requests the live streams of one category with the stored credentials and a 120-second
     * timeout; the reply is handled by LiveStreamResponseListener and failures by
     * StreamsErrorListener.
     */
    public final void fetchLiveStreams(int i) {
        StringRequest stringRequest = new StringRequest(0, this.serverUrl + "/player_api.php?username=" + Uri.encode(this.username) + "&password=" + Uri.encode(this.password) + "&action=get_live_streams&category_id=" + i + AppState.getMacAddressParam(this), new LiveStreamResponseListener(this), new StreamsErrorListener(this));
        FetchConfigHelper.applyRetryPolicy(120000, 1, 1.0f, stringRequest);
        try {
            SingeltonVolley.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
        }
    }

    /**
     * When isPanelApi is false and live streams are not yet loaded, it shows a loading message,
     * posts DelayedRunnable on the main looper after 500 ms and returns without building anything.
     * Otherwise it builds the category list, both list adapters and the guide adapter, then opens
     * the first real category.
     */
    public final void populateLists() {
        if (!this.isPanelApi && !AppState.isLiveStreamsLoaded) {
            this.loader2.setVisibility(View.VISIBLE);
            this.noStreamText.setVisibility(View.VISIBLE);
            this.noStreamText.setText(getString(R.string.msg_content_loading_please_wait));
            this.streamsRecycler.setVisibility(View.GONE);
            Handler handler = new Handler(Looper.getMainLooper());
            this.handler = handler;
            handler.postDelayed(new DelayedRunnable(24, this), 500L);
            return;
        }
        List<LiveStreamGetterSetter> liveStreamGetterSetters = AppState.AllData.getLiveStreamGetterSetters();
        Intrinsics.checkNotNullParameter(liveStreamGetterSetters, "streams");
        ArrayList<LiveStreamGetterSetter> listWithEpg = new ArrayList<>();
        for (LiveStreamGetterSetter liveStream : liveStreamGetterSetters) {
            String epgChannelId = liveStream.getEpg_channel_id();
            // Unlike onStreamClicked, only null, empty and the lowercase text null are excluded
            // here.
            if (epgChannelId != null && epgChannelId.length() != 0 && !Intrinsics.areEqual(liveStream.getEpg_channel_id(), "null")) {
                listWithEpg.add(liveStream);
            }
        }
        this.categories = new ArrayList();
        this.categories.add(new LiveCategoryGetterSetter(-1, "ALL", 0, 0, ""));
        this.categories.add(new LiveCategoryGetterSetter(-2, "FAVOURITES", 0, 0, ""));
        this.categories.add(new LiveCategoryGetterSetter(-3, "RECENTLY WATCHED", 0, 0, ""));
        // isPanelApi lists every server category; otherwise only categories holding at least one
        // stream with an EPG id are kept, in server order. Example: EPG streams in categories 5
        // and 9 give ALL, FAVOURITES, RECENTLY WATCHED, then category 5 and category 9.
        if (this.isPanelApi) {
            this.categories.addAll(AppState.AllData.getLiveCategoryGetterSetters(this));
        } else {
            List<LiveCategoryGetterSetter> liveCategoryGetterSetters = AppState.AllData.getLiveCategoryGetterSetters(this);
            Intrinsics.checkNotNullParameter(liveCategoryGetterSetters, "list");
            // Only categories that contain at least one stream with an EPG channel
            ArrayList<Integer> categoryIds = new ArrayList<>(listWithEpg.size());
            for (LiveStreamGetterSetter liveStream : listWithEpg) {
                categoryIds.add(Integer.valueOf(liveStream.getCategory_id()));
            }
            // The set removes duplicate ids and makes each category lookup a constant-time check.
            Set categoryIdSet = new HashSet<>(categoryIds);
            ArrayList matchingCategories = new ArrayList();
            for (LiveCategoryGetterSetter category : liveCategoryGetterSetters) {
                if (categoryIdSet.contains(category.getCategory_id())) {
                    matchingCategories.add(category);
                }
            }
            this.categories.addAll(matchingCategories);
        }
        this.categoryAdapter = new CategoryAdapter3(this, this.categories, this);
        CLinearLayoutManager cLinearLayoutManager = new CLinearLayoutManager(1);
        this.catsRecycler.setLayoutManager(cLinearLayoutManager);
        this.catsRecycler.setAdapter(this.categoryAdapter);
        this.catsRecycler.setNestedScrollingEnabled(false);
        if (!AppState.isRunningOnTv) {
            this.catsRecycler.setFocusable(false);
        }
        this.catsRecycler.addOnScrollListener(new ScrollListener(this, 0));
        // Starts on the current streams list; refreshStreamList later swaps in each new list.
        LiveStreamAdapter liveStreamAdapter = new LiveStreamAdapter(this, this.streams, this);
        this.streamAdapter = liveStreamAdapter;
        this.streamsRecycler.setAdapter(liveStreamAdapter);
        this.streamsRecycler.addOnScrollListener(new ScrollListener(this, 1));
        // A size above 3 means at least one real category exists; index 3 is the first one, which
        // is loaded right away.
        if (this.categories != null && !this.categories.isEmpty() && this.categories.size() > 3) {
            this.streams = new ArrayList();
            int category_id = ((LiveCategoryGetterSetter) this.categories.get(3)).getCategory_id();
            boolean needsFetch = false;
            // Only with isPanelApi true can the first category be fetched, and only when memory
            // holds no stream in it at all.
            if (this.isPanelApi) {
                List<LiveStreamGetterSetter> liveStreamGetterSetters2 = AppState.AllData.getLiveStreamGetterSetters();
                Intrinsics.checkNotNullParameter(liveStreamGetterSetters2, "liveStreams");
                ArrayList inCategory = new ArrayList();
                for (LiveStreamGetterSetter liveStream : liveStreamGetterSetters2) {
                    if (liveStream.getCategory_id() == category_id) {
                        inCategory.add(liveStream);
                    }
                }
                needsFetch = inCategory.isEmpty();
            }
            if (needsFetch) {
                fetchLiveStreams(category_id);
            } else {
                ArrayList streamsInCategory = new ArrayList();
                for (LiveStreamGetterSetter liveStream : listWithEpg) {
                    if (liveStream.getCategory_id() == category_id) {
                        streamsInCategory.add(liveStream);
                    }
                }
                this.streams = streamsInCategory;
                refreshStreamList();
            }
        }
        // The guide adapter starts on the current epgItems; each channel click replaces its list
        // through setInfoList.
        this.epgAdapter = new StreamDetailsAdapter(this, this.epgItems, this);
        this.streamDetailsRecycler.setAdapter(this.epgAdapter);
    }

    /**
     * Looks up a source by exact, case-sensitive name and returns true when its last update is
     * missing, unparseable, or at least 24 whole hours old. The age is truncated to hours, so 30
     * hours gives true while 23 hours 59 minutes gives 23 and false. A name with no matching
     * source returns false.
     */
    public final boolean isEpgOutdated(String sourceName) {
        boolean outdated;
        ArrayList sources = EpgSourceManager.getInstance(this).loadEpgSources();
        for (int i = 0; i < sources.size(); i++) {
            if (((EpgSource) sources.get(i)).getName().equals(sourceName)) {
                String lastUpdated = ((EpgSource) sources.get(i)).getLastUpdated();
                if (lastUpdated == null || lastUpdated.isEmpty()) {
                    outdated = true;
                } else {
                    try {
                        // Same pattern and default locale that applyEpgXml uses to write
                        // lastUpdated.
                        Date date = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).parse(lastUpdated);
                        if (date != null) {
                            long jCurrentTimeMillis = (System.currentTimeMillis() - date.getTime()) / 3600000;
                            outdated = jCurrentTimeMillis >= 24;
                        } else {
                            outdated = false;
                        }
                    } catch (ParseException e) {
                        Log.e("EpgCategoryActivity", "Error parsing lastUpdated: " + e.getMessage());
                        outdated = true;
                    }
                }
                return outdated;
            }
        }
        return false;
    }

    /**
     * Resets the guide list, then either shows no record at once for an unusable channel id or
     * starts a new EpgLoadRunnable thread. The loader stays visible until that runnable reports
     * back, and each call starts its own thread.
     */
    public final void loadEpgForStream(String sourceName, int streamId, String channelId) {
        this.loader.setVisibility(View.VISIBLE);
        this.noRecordText.setVisibility(View.GONE);
        this.epgItems = new ArrayList();
        if (channelId == null || channelId.isEmpty() || channelId.equals("null") || channelId.equals("NULL")) {
            this.loader.setVisibility(View.GONE);
            this.noRecordText.setVisibility(View.VISIBLE);
            this.epgAdapter.setInfoList(this.epgItems);
            return;
        }
        EpgSourceManager epgManagerGet = EpgSourceManager.getInstance(this);
        new Thread(new EpgLoadRunnable(this, epgManagerGet, streamId, sourceName, channelId, 1)).start();
    }

    /**
     * Parses the XML with the Simple XML Persister before anything is stored, so data that fails
     * to parse is never saved. It then saves the raw XML under the source key, stamps lastUpdated
     * in the format isEpgOutdated reads, hands the parsed result to a TaskDispatcher thread, and
     * reloads the selected channel. An empty response or any exception dismisses the dialog and
     * shows a toast.
     */
    public final void applyEpgXml(EpgSource epgSource, String xmlData, ProgressDialog progressDialog) {
        if (xmlData == null || xmlData.isEmpty()) {
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.player_epg_empty_response), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            XMLTVCallback xMLTVCallback = new Persister().read(XMLTVCallback.class, xmlData);
            EpgSourceManager epgManagerGet = EpgSourceManager.getInstance(this);
            epgManagerGet.saveEpgData(epgSource.getKey(), xmlData);
            String strFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date());
            ArrayList sources = epgManagerGet.loadEpgSources();
            for (int i = 0; i < sources.size(); i++) {
                // Names match here without regard to case, and only the first match gets the new
                // timestamp.
                if (((EpgSource) sources.get(i)).getName().equalsIgnoreCase(epgSource.getName())) {
                    ((EpgSource) sources.get(i)).setLastUpdated(strFormat);
                    break;
                }
            }
            epgManagerGet.saveEpgSources(sources);
            new Thread(new TaskDispatcher(epgManagerGet, epgSource, 7, xMLTVCallback)).start();
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.player_epg_reloaded), Toast.LENGTH_SHORT).show();
            this.reloadButton.setVisibility(View.GONE);
            // Reloads under the refreshed source's name, not selectedEpgSource, and only when a
            // channel is currently selected.
            if (this.selectedStreamId != -1 && this.selectedEpgChannel != null) {
                loadEpgForStream(epgSource.getName(), this.selectedStreamId, this.selectedEpgChannel);
            }
        } catch (Exception e) {
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.player_epg_parse_error, e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Puts the same list object into both the static LiveStreamAdapter.streams and the adapter's
     * items, so both see later changes to it. Resetting selectedPosition, focusRequested and the
     * static selectedRow keeps a row view from the previous list from being refocused.
     */
    public final void refreshStreamList() {
        this.loader2.setVisibility(View.VISIBLE);
        LiveStreamAdapter liveStreamAdapter = this.streamAdapter;
        ArrayList streams = this.streams;
        LiveStreamAdapter.streams = streams;
        liveStreamAdapter.items = streams;
        liveStreamAdapter.selectedPosition = -1;
        liveStreamAdapter.focusRequested = false;
        LiveStreamAdapter.selectedRow = null;
        liveStreamAdapter.notifyDataSetChanged();
        this.loader2.setVisibility(View.GONE);
        // An empty list shows the no-EPG-channel message in place of the channel list.
        if (this.streams.isEmpty()) {
            this.noStreamText.setText(R.string.no_epg_channel_in_category);
            this.noStreamText.setVisibility(View.VISIBLE);
        } else {
            this.noStreamText.setVisibility(View.GONE);
        }
    }
}
