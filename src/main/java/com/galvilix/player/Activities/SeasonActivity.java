/*
 * Shows one series' detail screen. onCreate builds the views and queues a Volley request for the
 * series info, which is handled by the listener objects it creates. The static helpers
 * populateSeriesInfo and populateEpisodes take the activity and a JSON object, then fill the hero
 * panel and the episodesBySeason map. The map is keyed by season number and only covers seasons
 * already in the seasons list, so that list must be filled before populateEpisodes runs. Picking a
 * season chip rebuilds the episode list from that map, and updateResumeButton reads the same map
 * against WatchProgressManager fractions to decide what the hero play button offers. Most state
 * sits in public fields so the separate listener and dialog classes can read and change it.
 */
package com.galvilix.player.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.galvilix.player.Adapter.Episode2Adapter;
import com.galvilix.player.Adapter.FeedbackReasonsAdapter;
import com.galvilix.player.Adapter.SeasonAdapter;
import com.galvilix.player.Adapter.SeriesAdapter;
import com.galvilix.player.GetterSetter.EpisodeGetterSetter2;
import com.galvilix.player.GetterSetter.FeedbackReason;
import com.galvilix.player.GetterSetter.SeasonGetterSetter;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.utility.WatchProgressManager;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActivityThemer;
import unnamed.FocusPostRunnable;
import unnamed.BackClickListener;
import eightbitlab.com.blurview.BlurAlgorithm;
import unnamed.AppPrefs;
import unnamed.PrefsHolder;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.ActionClickListener;
import unnamed.SeasonInfoListener;
import unnamed.AppState;
import unnamed.SeasonFeedbackErrorListener;
import eightbitlab.com.blurview.BlurViewFacade;
import unnamed.SeriesReloadListener;
import unnamed.SortComparator;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.ColorUtils;
import unnamed.SeasonClickListener;
import unnamed.DismissOnBackListener;
import unnamed.SubmitClickListener;
import unnamed.DatabaseHelper;
import unnamed.FetchConfigHelper;
import unnamed.SettingsProvider;
import unnamed.FeedbackHandler;
import unnamed.AppSettings;
import unnamed.ThemeManager;
import unnamed.PasswordSaveListener;
import com.galvilix.player.utility.FileUtils;

/**
 * The adapters and dialogs report season picks, feedback reasons, feedback clicks and download
 * clicks back through these four interfaces.
 */
public class SeasonActivity extends BaseActivity implements
        SeasonAdapter.OnSeasonClick, FeedbackHandler, Episode2Adapter.OnFeedbackClick, Episode2Adapter.OnEpisodeDownloadClick {

    public static final int DEFAULT_STATE = 0;

    public ImageView coverImage;
    public RelativeLayout mainLayout;
    public BlurView blurView;
    public View backButton;
    public ImageView rootBgImage;

    public RecyclerView channelRecycler, seasonRecycler;
    public SharedPreferences prefs;

    public ArrayList<SeasonGetterSetter> seasons = new ArrayList<>();
    public ArrayList extraList = new ArrayList();
    public String username, password, serverUrl;
    /**
     * Series id taken from the "seriesID" intent extra. It is 0 when the extra is absent, and it
     * is the id matched against favorites and sent in the info request.
     */
    public int seriesId;

    public int catId = 0;
    public Dialog infoDialog;

    public ProgressBar loader;

    // Series info panel
    public LinearLayout seriesInfoPanel;
    public ImageView seriesPoster;
    public RatingBar ratingBar;
    public TextView genreText, releaseDateText, directorText, castText;
    public TextView heroMetaText;
    public TextView heroPlotText;
    public TextView heroPlayLabel;
    public TextView topBarTitle;
    /**
     * Cover URL from the "cover" intent extra. It is the backdrop source, the poster fallback in
     * populateSeriesInfo, and it is handed to every Episode2Adapter.
     */
    public String coverUrl;

    public View heroPlayButton;
    public NestedScrollView heroScroll;

    public View favoriteButton;
    public ImageView favoriteHeart;
    public TextView favoriteLabel;
    /**
     * Recomputed from the database on every updateFavoriteButton call, so it reflects the stored
     * favorites rather than any earlier click.
     */
    public boolean isFavorite = false;

    /**
     * Refers to SeriesAdapter.infoList itself, not a copy. It is used only to find this series'
     * position.
     */
    public ArrayList<SeriesStreamsGetterSetter> favoriteSeries;

    // Resume/continue
    public EpisodeGetterSetter2 resumeEpisode; // Episode to resume/play

    /**
     * Value of the reason picked in the reason list. It is reset to "" each time the feedback
     * dialog opens, so an earlier pick is not carried into a new report.
     */
    public String selectedReason = "";
    public Episode2Adapter adapter;
    public Dialog reasonDialog, reasonListDialog;
    public SeasonAdapter seasaonAdapter;
    /**
     * Season number, not list position, of the season whose episodes are shown.
     * selectCurrentSeason compares it with getSeason() to find the chip to highlight.
     */
    public int seasaonId = 1;
    public String seriesName = "";
    public CardView settingsItem, logoutItem;

    public CardView homeItem, refreshAllItem, downloadsItem;
    public Dialog downloadLimitDialog;

    /**
     * Position of this series in favoriteSeries, or -1 when it is not there. With -1 the favorite
     * button is hidden.
     */
    public int favoriteIndex = -1;

    /**
     * Insertion order follows activity.seasons at the time populateEpisodes runs, and
     * updateResumeButton walks seasons in exactly that order.
     */
    public final LinkedHashMap<Integer, List<EpisodeGetterSetter2>>
            episodesBySeason = new LinkedHashMap<>();

    /**
     * Remembers the URL and episode of the most recent download request next to the dialog that
     * asks about it.
     */
    public String pendingText = "";
    public EpisodeGetterSetter2 pendingEpisode = null;

    // ══════════════════════════════════════════════════════════
    //  Lifecycle
    // ══════════════════════════════════════════════════════════

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, because Android refuses window
        // features once content has been added.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_series_season);

        new DatabaseHelper(this);


        // Stores this screen's fragment manager in shared global state.
        AppState.mFragmentManager = getSupportFragmentManager();

        Window w = getWindow();
        // The translucent flag is cleared and system-bar drawing enabled, because
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));

        mainLayout = findViewById(R.id.main_layout);

        // The text "default" marks that no custom background image was chosen. Any other value is
        // treated as a file path.
        if (!AppState.backgroundImagePath.equals("default")) {
            Drawable d = Drawable.createFromPath(AppState.backgroundImagePath);
            mainLayout.setBackground(d);
        }

        // Blur is set up only off TV. Devices on API 31 and above use RenderEffectBlur, older ones
        // RenderScriptBlur. Any failure is printed and the screen simply shows without blur.
        if (!AppState.isRunningOnTv) {
            try {
                blurView = findViewById(R.id.top);
                Drawable windowBg = getWindow().getDecorView().getBackground();

                BlurAlgorithm algo;
                if (android.os.Build.VERSION.SDK_INT >= 31) {
                    algo = new RenderEffectBlur();
                } else {
                    algo = new RenderScriptBlur(this);
                }

                BlurViewFacade blurConfig = blurView.setupWith(mainLayout, algo);
                // The window background is drawn under the blurred area first, so parts of the
                // frame with no content behind them are not left transparent.
                blurConfig.setFrameClearDrawable(windowBg);
                blurConfig.setBlurRadius(AppState.BLUR_VIEW_RADIUS);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        backButton = findViewById(R.id.backButton);
        rootBgImage = findViewById(R.id.rootBgImage);

        SettingsProvider settingsProvider = AppSettings.Companion;

        AppSettings settings = settingsProvider.getInstance(getApplicationContext());

        // An optional remote background from the app settings is loaded over rootBgImage. When the
        // setting is empty, the view keeps its layout default.
        if (!settings.getBackgroundImageUrl().isEmpty()) {
            Glide
                    .with(this)
                    .load(settings.getBackgroundImageUrl())
                    .into(rootBgImage);
        }

        backButton.setOnClickListener(new SeasonClickListener(this, 3));

        coverImage = findViewById(R.id.coverImage);
        ImageView coverImageShadow = findViewById(R.id.coverImageShadow);
        channelRecycler = findViewById(R.id.channel_rcv);
        seasonRecycler = findViewById(R.id.series_season_recycler_view);
        // Episodes scroll vertically and season chips horizontally. Nested scrolling is turned off
        // on both lists so they do not consume scroll gestures themselves.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        channelRecycler.setLayoutManager(layoutManager);
        channelRecycler.setNestedScrollingEnabled(false);

        // On touch devices the lists themselves take no focus. On TV they stay focusable so the
        // D-pad can reach them.
        if (!AppState.isRunningOnTv) {
            channelRecycler.setFocusable(false);
        }

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        seasonRecycler.setLayoutManager(layoutManager1);
        seasonRecycler.setNestedScrollingEnabled(false);

        if (!AppState.isRunningOnTv) {
            seasonRecycler.setFocusable(false);
        }

        ActivityThemer.apply(this);

        // Credentials come from the shared preferences, and they are sent in every info request
        // built by this class.
        prefs = AppPrefs.getInstance(this).prefs;
        username = prefs.getString("username", "");
        password = prefs.getString("password", "");
        serverUrl = settingsProvider.getInstance(this).getServerUrl();
        seriesId = getIntent().getIntExtra("seriesID", 0);
        catId = getIntent().getIntExtra("catId", 0);
        seriesName = getIntent().getStringExtra("name");
        coverUrl = getIntent().getStringExtra("cover");

        // The backdrop is scaled to 800×450, with a 30% size thumbnail shown first. Its
        // placeholder and error drawables come from theme attributes. An empty URL shows the
        // no-poster drawable directly.
        if (!coverUrl.isEmpty()) {
            Glide
                    .with(this)
                    .load(coverUrl)
                    .placeholder(FileUtils.getAttributeDrawable(this, R.attr.loading_poster_backdrop))
                    .error(FileUtils.getAttributeDrawable(this, R.attr.no_poster_backdrop))
                    .override(800, 450)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .thumbnail(0.3F)
                    .into(coverImage);
        } else {
            coverImage.setImageDrawable(FileUtils.getAttributeDrawable(this, R.attr.no_poster_backdrop));
        }

        loader = findViewById(R.id.pb_loader);

        // Series info panel
        seriesInfoPanel = findViewById(R.id.seriesInfoPanel);
        seriesPoster = findViewById(R.id.seriesPoster);
        ratingBar = findViewById(R.id.ratingBar);
        genreText = findViewById(R.id.tvGenre);
        releaseDateText = findViewById(R.id.tvReleaseDate);
        directorText = findViewById(R.id.tvDirector);
        castText = findViewById(R.id.tvCast);
        heroMetaText = findViewById(R.id.tvHeroMeta);
        heroPlotText = findViewById(R.id.tvHeroPlot);
        heroPlayButton = findViewById(R.id.btnHeroPlay);
        heroPlayLabel = findViewById(R.id.tvHeroPlayLabel);
        topBarTitle = findViewById(R.id.tv_topbar_title);
        heroScroll = findViewById(R.id.heroScroll);

        RelativeLayout layout_app = findViewById(R.id.layout_app);

        TextView tv_settings = findViewById(R.id.tv_settings);
        tv_settings.setText(seriesName);
        // findViewById returns null when the layout has no view with this id, hence the check.
        if (topBarTitle != null) {
            topBarTitle.setText(seriesName);
        }

        homeItem = findViewById(R.id.itemHome);
        refreshAllItem = findViewById(R.id.itemRefreshAll);
        downloadsItem = findViewById(R.id.itemDownloads);

        // When downloads are disabled the Downloads item is hidden, and D-pad focus is rewired so
        // Home and Refresh All point at each other instead of at the gone item.
        if (!settings.isDownloadsAllowed()) {
            downloadsItem.setVisibility(View.GONE);

            homeItem.setNextFocusRightId(R.id.itemRefreshAll);
            refreshAllItem.setNextFocusLeftId(R.id.itemHome);
        }

        settingsItem = findViewById(R.id.itemSettings);
        logoutItem = findViewById(R.id.itemLogout);
        favoriteButton = findViewById(R.id.btnFavorite);
        favoriteHeart = findViewById(R.id.ivFavoriteHeart);
        favoriteLabel = findViewById(R.id.tvFavoriteLabel);

        // Find this series in the loaded series list
        favoriteSeries = SeriesAdapter.infoList;
        favoriteIndex = -1;
        if (favoriteSeries != null) {
            for (int i = 0; i < favoriteSeries.size(); i++) {
                if (favoriteSeries.get(i).getSeries_id() == seriesId) {
                    favoriteIndex = i;
                    break;
                }
            }
        }

        updateFavoriteButton();

        String url, user, pass;
        int seriesID;
        user = username;
        pass = password;
        seriesID = seriesId;

        // Load series info (cover, plot, rating, etc.) and seasons
        loader.setVisibility(View.VISIBLE);
        // The URL is built by concatenation, for example server + "/player_api.php?username=" +
        // user + "&password=" + pass + "&action=get_series_info&series_id=42" plus the MAC
        // parameter. Uri.encode turns a password like "a&b" into "a%26b", so it cannot split the
        // query.
        StringBuilder urlBuilder = new StringBuilder();
        FetchConfigHelper.appendAll(urlBuilder, serverUrl, "/player_api.php?username=", Uri.encode(user), "&password=");
        url = urlBuilder.append(Uri.encode(pass))
                .append("&action=get_series_info&series_id=")
                .append(seriesID)
                .append(AppState.getMacAddressParam(this))
                .toString();

        Response.Listener<String> responseListener = new SeasonInfoListener(this, seriesID, user, pass);
        Response.ErrorListener errorListener = new SeasonFeedbackErrorListener(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, responseListener, errorListener);
        // The request gets a 30 s timeout and one retry. With a backoff multiplier of 1.0, Volley
        // doubles the timeout to 60 s for that retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        SingeltonVolley.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);

        homeItem.setOnClickListener(new SeasonClickListener(this, 10));

        refreshAllItem.setOnClickListener(new SeasonClickListener(this, 11));

        downloadsItem.setOnClickListener(new SeasonClickListener(this, 12));

        settingsItem.setOnClickListener(new SeasonClickListener(this, 0));

        logoutItem.setOnClickListener(new SeasonClickListener(this, 1));

        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(new SeasonClickListener(this, 2));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Different system UI visibility flag sets are used on TV and on other devices, and they
        // are reapplied on every resume.
        findViewById(R.id.main_layout).setSystemUiVisibility(AppState.isRunningOnTv ? 4871 : 2823);

        // When the shared Fetch instance is missing, the global state this screen uses is rebuilt
        // here: the fragment manager, the TV flag, a Fetch instance limited to three concurrent
        // downloads, the night mode, and the background path.
        if (AppState.fetchInstance == null) {
            AppState.mFragmentManager = getSupportFragmentManager();
            AppState.isRunningOnTv = AppState.isTvDevice(this);

            FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3)
                    .build();
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);

            // Theme mode 1 reads the "darkImage" path and any other mode reads "lightImage", both
            // defaulting to "default", which means no image.
            if (AppSettings.Companion.getInstance(this).getThemeMode() == 1) {
                ThemeManager.setDefaultNightMode(2);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE)
                        .getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE)
                        .getString("lightImage", "default");
            }

            if (!AppState.backgroundImagePath.equals("default")) {
                Drawable d = Drawable.createFromPath(AppState.backgroundImagePath);
                mainLayout.setBackground(d);
            }
        }

        // "Normal" keeps the current order, while "A-Z" and "Z-A" sort seasons in place. Any other
        // stored value, including the default "", sets no adapter here. An in-place sort also
        // changes the order populateEpisodes later walks.
        String sortOrder = PrefsHolder.getInstance(this).preferences.getString("seasonSort", "");

        if (sortOrder.equals("Normal")) {
            seasaonAdapter = new SeasonAdapter(this, seasons, this);
            seasonRecycler.setAdapter(seasaonAdapter);
            seasaonAdapter.notifyDataSetChanged();
        } else if (sortOrder.equals("A-Z")) {
            Collections.sort(seasons, new SortComparator(10));
            seasaonAdapter = new SeasonAdapter(this, seasons, this);
            seasonRecycler.setAdapter(seasaonAdapter);
            seasaonAdapter.notifyDataSetChanged();
        } else if (sortOrder.equals("Z-A")) {
            Collections.sort(seasons, new SortComparator(9));
            seasaonAdapter = new SeasonAdapter(this, seasons, this);
            seasonRecycler.setAdapter(seasaonAdapter);
            seasaonAdapter.notifyDataSetChanged();
        }

        // Reapplies the highlight for seasaonId on the current adapter, which may have just been
        // replaced and would otherwise show no chip as selected.
        selectCurrentSeason();

        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));

        // Rebinds the episode rows on return to the screen.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // The resume target is recomputed only after episodes exist, since watch progress is read
        // fresh from WatchProgressManager on each call.
        if (!episodesBySeason.isEmpty()) {
            updateResumeButton();
        }

        // Favorites are queried from the database again on every resume.
        updateFavoriteButton();
    }

    // ══════════════════════════════════════════════════════════
    //  Input handling
    // ══════════════════════════════════════════════════════════

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events on TV are intercepted. Every other event goes to the normal
        // dispatch.
        if (AppState.isRunningOnTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_ENTER
                    || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
                    || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // On TV, confirm keys click the focused view (except text inputs)
                View currentFocus = getCurrentFocus();
                // Enter, numpad Enter and D-pad center click the focused view and consume the
                // event. An EditText is excluded so it still receives confirm keys for typing.
                // With no focused view the key falls through.
                if (currentFocus != null && !(currentFocus instanceof EditText)) {
                    currentFocus.performClick();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onReasonSelected(FeedbackReason reason) {
        // The reason's value is stored for submission and its title is shown in the field.
        selectedReason = reason.getValue();
        ((TextView) reasonDialog.findViewById(R.id.txtReason)).setText(reason.getTitle());
        // Only the "other" reason shows the free-text query. The text is cleared on every pick so
        // an earlier entry does not carry over to the next report.
        if (reason.getValue().equals("other")) {
            reasonDialog.findViewById(R.id.edtQuery).setVisibility(View.VISIBLE);
            reasonDialog.findViewById(R.id.txtQuery).setVisibility(View.VISIBLE);
        } else {
            reasonDialog.findViewById(R.id.edtQuery).setVisibility(View.GONE);
            reasonDialog.findViewById(R.id.txtQuery).setVisibility(View.GONE);
        }
        ((EditText) reasonDialog.findViewById(R.id.edtQuery)).setText("");
        // Closing the list returns the user to the feedback dialog, which stays open underneath.
        reasonListDialog.dismiss();
    }

    /** A season chip was picked: its episodes are shown and the chip marked. */
    @Override
    public final void onSeasonItemClick(int seasonNumber) {
        // A fresh adapter is built on each pick. It gets its own copy of the season's list, or an
        // empty list when no episodes were parsed for that season number.
        seasaonId = seasonNumber;
        List<EpisodeGetterSetter2> episodes = episodesBySeason.get(seasonNumber);
        adapter = new Episode2Adapter(this, episodes == null ? new ArrayList<>() : new ArrayList<>(episodes),
                coverUrl, this, this);
        channelRecycler.setAdapter(adapter);
        selectCurrentSeason();
    }

    /** "Report a problem" on an episode: the feedback dialog, whose reason field opens the list. */
    @Override
    public final void OnFeedbackClick(int streamID) {
        // Cleared so a reason from an earlier report is not submitted again.
        selectedReason = "";
        reasonDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        reasonDialog.setContentView(R.layout.dialog_feedback);
        reasonDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog fills 99% of the screen's width and height, and its background is transparent
        // so only the layout's own frame shows.
        reasonDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.99),
                (int) (getResources().getDisplayMetrics().heightPixels * 0.99));
        reasonDialog.setOnKeyListener(new DismissOnBackListener(this, 0));
        reasonDialog.findViewById(R.id.txtReason).setOnClickListener(v -> {
            // The reason list dialog is rebuilt on every tap of the field. Tapping its background
            // view or the back key listener closes it.
            reasonListDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            reasonListDialog.setContentView(R.layout.feedback_reasons);
            reasonListDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            ((RecyclerView) reasonListDialog.findViewById(R.id.reasonsRecycler))
                    .setAdapter(new FeedbackReasonsAdapter(this, AppState.EPISODES_REASONS_LIST, this));
            reasonListDialog.setOnKeyListener(new DismissOnBackListener(this, 1));
            reasonListDialog.findViewById(R.id.bgView).setOnClickListener(b -> reasonListDialog.dismiss());
            reasonListDialog.show();
        });
        // The submit listener receives the stream id of the episode being reported.
        reasonDialog.findViewById(R.id.btnSubmit).setOnClickListener(new SubmitClickListener(streamID, 8, this));
        reasonDialog.findViewById(R.id.bt_close).setOnClickListener(v -> reasonDialog.dismiss());
        reasonDialog.show();
    }

    /** Download of an episode: the download question, whose "yes" enqueues it. */
    @Override
    public final void onEpisodeDownloadClick(String videoURL, EpisodeGetterSetter2 info) {
        // The request is kept on the activity as well as passed to the dialog.
        pendingText = videoURL;
        pendingEpisode = info;
        showDownloadLimitDialog(this, videoURL, info);
    }

    // ══════════════════════════════════════════════════════════
    //  Resume / Play button logic
    // ══════════════════════════════════════════════════════════

    public final void updateResumeButton() {
        // Walk all seasons/episodes to find the first partially-watched episode
        EpisodeGetterSetter2 found         = null;
        EpisodeGetterSetter2 firstUnwatched = null;
        EpisodeGetterSetter2 firstOverall   = null;
        boolean previousWasSeen = false;

        outer:
        for (Map.Entry<Integer, List<EpisodeGetterSetter2>> entry
                : episodesBySeason.entrySet()) {
            for (EpisodeGetterSetter2 ep : entry.getValue()) {
                // Remembered so a series with nothing in progress and nothing after a seen episode
                // still has a target. This also covers the case where every episode is seen, which
                // restarts from the first.
                if (firstOverall == null) firstOverall = ep;

                float pct = WatchProgressManager.getInstance()
                        .getProgress("series", ep.getEpisodeID());

                // The thresholds treat up to 1% as not started and 95% or more as seen. The first
                // in-progress episode ends both loops at once.
                if (pct > 0.01f && pct < 0.95f) {
                    found = ep;
                    break outer;
                }

                // Track the first episode after the last seen block
                if (pct >= 0.95f) {
                    // Once set, the flag never resets. So [1.0, 0, 1.0, 0] picks episode 2, the
                    // first gap after any seen episode.
                    previousWasSeen = true;
                    continue;
                }

                if (previousWasSeen && firstUnwatched == null) {
                    firstUnwatched = ep;
                }
            }
        }

        resumeEpisode = found != null
                ? found
                : (firstUnwatched != null
                ? firstUnwatched
                : firstOverall);

        if (resumeEpisode != null && heroPlayButton != null) {
            heroPlayButton.setVisibility(View.VISIBLE);

            // Update label: "Play S1E3" or "Resume S1E3"
            boolean hasProgress = false;
            // Progress is read again for the label. Any exception falls back to the "Play" wording
            // rather than "Resume".
            try {
                float pct = WatchProgressManager.getInstance()
                        .getProgress("series", resumeEpisode.getEpisodeID());
                hasProgress = pct > 0.01f && pct < 0.95f;
            } catch (Exception e) {
                hasProgress = false;
            }

            if (heroPlayLabel != null) {
                if (hasProgress) {
                    // Both format strings receive the season number and then the episode number of
                    // the chosen episode.
                    heroPlayLabel.setText(getString(
                            R.string.series_resume_episode_format,
                            resumeEpisode.getSeason(),
                            resumeEpisode.getEpisodeNum()));
                } else {
                    heroPlayLabel.setText(getString(
                            R.string.series_play_episode_format,
                            resumeEpisode.getSeason(),
                            resumeEpisode.getEpisodeNum()));
                }
            }

            heroPlayButton.setOnClickListener(new BackClickListener(13, this));
        } else {
            if (heroPlayButton != null) {
                // With no episodes loaded, or no hero button in the layout, the button is hidden
                // instead of pointing at nothing.
                heroPlayButton.setVisibility(View.GONE);
            }
        }
    }

    // ══════════════════════════════════════════════════════════
    //  Series reload + favorites
    // ══════════════════════════════════════════════════════════

    public final void reloadSeriesInfo(String username, int seriesId, String password) {
        // Builds the same get_series_info URL as onCreate, but hands the response to
        // SeriesReloadListener. The parameters arrive as username, series id, password.
        loader.setVisibility(View.VISIBLE);
        StringBuilder urlBuilder = new StringBuilder();
        FetchConfigHelper.appendAll(urlBuilder, serverUrl, "/player_api.php?username=", Uri.encode(username), "&password=");
        String url = urlBuilder.append(Uri.encode(password))
                .append("&action=get_series_info&series_id=")
                .append(seriesId)
                .append(AppState.getMacAddressParam(this))
                .toString();

        Response.Listener<String> responseListener = new SeriesReloadListener(this, seriesId);

        Response.ErrorListener errorListener = new SeasonFeedbackErrorListener(this);

        StringRequest stringRequest =
                new StringRequest(Request.Method.GET, url, responseListener, errorListener);
        // Same 30 s timeout, single retry and 1.0 multiplier as the initial request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        SingeltonVolley.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }

    public final void updateFavoriteButton() {
        // Does nothing when any of the three favorite views is missing from the layout.
        if (favoriteButton == null || favoriteHeart == null || favoriteLabel == null) return;

        // The button shows only for a series found in the loaded series list. Whether it counts as
        // a favorite is then decided by the database favorites stored for the current username.
        if (favoriteIndex >= 0 && favoriteSeries != null) {
            favoriteButton.setVisibility(View.VISIBLE);
            isFavorite = false;

            ArrayList<SeriesStreamsGetterSetter> favorites =
                    new DatabaseHelper(this).querySeriesFavorites(username);

            for (int i = 0; i < favorites.size(); i++) {
                if (favorites.get(i).getSeries_id() == seriesId) {
                    isFavorite = true;
                    break;
                }
            }

            // A favorite gets a yellow heart and the remove label. Otherwise the heart is white
            // with the add label.
            if (isFavorite) {
                favoriteHeart.setColorFilter(
                        ColorUtils.getColor(this, R.color.yellow));
                favoriteLabel.setText(R.string.remove_from_favourite);
            } else {
                favoriteHeart.setColorFilter(
                        ColorUtils.getColor(this, R.color.white));
                favoriteLabel.setText(R.string.add_to_favourite);
            }
        } else {
            favoriteButton.setVisibility(View.GONE);
        }
    }

    // ══════════════════════════════════════════════════════════
    //  Season selection helper
    // ══════════════════════════════════════════════════════════

    public final void selectCurrentSeason() {
        // Returns when no season adapter exists yet, for example before any sort preference
        // matched in onResume.
        if (seasaonAdapter == null || seasons == null) return;

        for (int i = 0; i < seasons.size(); i++) {
            // Matches by season number, so after an A-Z or Z-A sort the highlighted position still
            // follows the same season.
            if (seasons.get(i).getSeason() == seasaonId) {
                SeasonAdapter seasonAdapter = seasaonAdapter;
                int previous = seasonAdapter.prevPosition;
                // prevPosition now holds the new position. Both the old and new rows are notified
                // so each rebinds against it. When no season matches, nothing changes.
                seasonAdapter.prevPosition = i;
                if (previous != -1) {
                    seasonAdapter.notifyItemChanged(previous);
                }
                if (i != -1) {
                    seasonAdapter.notifyItemChanged(i);
                }
                return;
            }
        }
    }

    // ══════════════════════════════════════════════════════════
    //  Download limit dialog
    // ══════════════════════════════════════════════════════════

    public static void showDownloadLimitDialog(SeasonActivity activity, String text, EpisodeGetterSetter2 episode) {
        // The storage choice, "phone" by default, is read at dialog time and passed on to the yes
        // listener.
        String path = activity.getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("path", "phone");
        activity.downloadLimitDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        activity.downloadLimitDialog.setContentView(R.layout.alert_download_limit);
        // Sized to 95% of the screen. setCancelable(false) means back and outside taps do not
        // close it, so only the two buttons do.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
        activity.downloadLimitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        activity.downloadLimitDialog.getWindow().setLayout(width, height);
        activity.downloadLimitDialog.setCancelable(false);
        Button yesButton = activity.downloadLimitDialog.findViewById(R.id.btn_yes);
        Button noButton = activity.downloadLimitDialog.findViewById(R.id.btn_no);
        activity.downloadLimitDialog.show();
        // The yes listener gets the storage choice, the URL and the episode. The buttons are wired
        // after show(), which is fine because clicks are only delivered once the user acts.
        yesButton.setOnClickListener(new PasswordSaveListener(activity, path, text, episode));
        noButton.setOnClickListener(new SeasonClickListener(activity, 7));
    }

    // ══════════════════════════════════════════════════════════
    //  Hero focus when nothing has been watched yet
    // ══════════════════════════════════════════════════════════

    public static void scheduleHeroFocusIfUnwatched(SeasonActivity activity) {
        // Needs both the scroll view and the season list. Without either, no focus is scheduled.
        if (activity.heroScroll != null && activity.seasonRecycler != null) {
            LinkedHashMap<Integer, List<EpisodeGetterSetter2>> bySeason = activity.episodesBySeason;
            // Any episode past 1% progress cancels the focus move. An empty map counts as
            // unwatched, so focus is still scheduled.
            if (!bySeason.isEmpty()) {
                WatchProgressManager tracker = WatchProgressManager.getInstance();
                for (List<EpisodeGetterSetter2> eps : bySeason.values()) {
                    for (EpisodeGetterSetter2 ep : eps) {
                        if (tracker.getProgress("series", ep.getEpisodeID()) > 0.01F) {
                            return;
                        }
                    }
                }
            }
            // The focus runnable is posted 250 ms later on the scroll view's handler, letting
            // layout settle first.
            activity.heroScroll.postDelayed(new FocusPostRunnable(25, activity), 250L);
        }
    }

    // ══════════════════════════════════════════════════════════
    //  populateSeriesInfo
    // ══════════════════════════════════════════════════════════

    public static void populateSeriesInfo(SeasonActivity activity, JSONObject data) {
        try {
            // An empty "cover" falls back to the intent's cover URL. The poster is then loaded at
            // 400×600 with its own thumbnail-sized placeholder and error drawables.
            String cover = data.optString("cover", "");
            if (cover.isEmpty()) cover = activity.coverUrl;

            if (cover != null && !cover.isEmpty()) {
                Glide
                        .with(activity)
                        .load(cover)
                        .placeholder(FileUtils.getAttributeDrawable(activity, R.attr.loading_poster_thumbnail))
                        .error(FileUtils.getAttributeDrawable(activity, R.attr.no_poster_thumbnail))
                        .override(400, 600)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .thumbnail(0.3F)
                        .into(activity.seriesPoster);
            }

            // First non-empty of plot, description, overview
            String[] plotCandidates = {data.optString("plot", ""), data.optString("description", ""),
                    data.optString("overview", "")};
            String plot = "";
            for (String candidate : plotCandidates) {
                if (candidate != null && !candidate.isEmpty() && !candidate.equalsIgnoreCase("null")) {
                    plot = candidate;
                    break;
                }
            }

            if (activity.heroPlotText != null) {
                if (!plot.isEmpty()) {
                    activity.heroPlotText.setText(plot);
                    activity.heroPlotText.setVisibility(View.VISIBLE);
                } else {
                    activity.heroPlotText.setVisibility(View.GONE);
                }
            }

            String rating = data.optString("rating", "");
            String rating5based = data.optString("rating_5based", "");
            float ratingValue = -1f;

            try {
                // A usable rating_5based is used as is. Otherwise rating is halved, so "8.4"
                // becomes 4.2 stars. Values of "0", "null", or anything unparsable leave -1, which
                // hides the bar.
                if (!rating5based.isEmpty() && !rating5based.equals("0")
                        && !rating5based.equals("null")) {
                    ratingValue = Float.parseFloat(rating5based);
                } else if (!rating.isEmpty() && !rating.equals("0")
                        && !rating.equals("null")) {
                    ratingValue = Float.parseFloat(rating) / 2.0f;
                }
            } catch (NumberFormatException e) {
                ratingValue = -1f;
            }

            if (ratingValue > 0) {
                activity.ratingBar.setRating(ratingValue);
                activity.ratingBar.setVisibility(View.VISIBLE);
            } else {
                activity.ratingBar.setVisibility(View.GONE);
            }

            String genre = data.optString("genre", "");
            String releaseDate = data.optString("releaseDate", "");
            // When releaseDate is empty or "null", the alternative key release_date is used.
            if (releaseDate.isEmpty() || releaseDate.equals("null")) {
                releaseDate = data.optString("release_date", "");
            }

            // Build hero meta: "2023 . Drama . 3 Seasons"
            StringBuilder metaBuilder = new StringBuilder();

            String year;
            Matcher matcher;
            // The first run of four digits is taken as the year, so "2023-05-01" gives "2023". A
            // date without one leaves the year empty.
            if (releaseDate != null && !releaseDate.isEmpty() && !releaseDate.equalsIgnoreCase("null")
                    && (matcher = Pattern.compile("(\\d{4})").matcher(releaseDate)).find()) {
                year = matcher.group(1);
            } else {
                year = "";
            }
            if (year != null && !year.isEmpty()) {
                metaBuilder.append(year);
            }
            // Parts are joined with the separator string only between present parts. Year 2023,
            // genre Drama and 3 seasons give "2023", separator, "Drama", separator, then the
            // seasons format applied to 3.
            if (genre != null && !genre.isEmpty() && !genre.equals("null")) {
                if (metaBuilder.length() > 0) {
                    metaBuilder.append(
                            activity.getString(R.string.series_meta_separator));
                }
                metaBuilder.append(genre);
            }

            // The count comes from activity.seasons, so it appears only if that list was filled
            // before this call.
            int seasonCount = activity.seasons != null ? activity.seasons.size() : 0;

            if (seasonCount > 0) {
                if (metaBuilder.length() > 0) {
                    metaBuilder.append(
                            activity.getString(R.string.series_meta_separator));
                }
                metaBuilder.append(activity.getString(
                        R.string.series_meta_seasons_format,
                        seasonCount));
            }

            if (activity.heroMetaText != null) {
                if (metaBuilder.length() > 0) {
                    activity.heroMetaText.setText(metaBuilder.toString());
                    activity.heroMetaText.setVisibility(View.VISIBLE);
                } else {
                    activity.heroMetaText.setVisibility(View.GONE);
                }
            }

            // Genre and release date already appear in the meta line, so their own views are
            // hidden.
            if (activity.genreText != null) activity.genreText.setVisibility(View.GONE);
            if (activity.releaseDateText != null)
                activity.releaseDateText.setVisibility(View.GONE);

            String director = data.optString("director", "");
            // A bold span covers only the label text "Director: ", and the name follows in normal
            // weight. When the field is absent, the view is left as it was.
            if (!director.isEmpty() && !director.equals("null")) {
                android.text.SpannableStringBuilder builder =
                        new android.text.SpannableStringBuilder();
                builder.append("Director: ");
                builder.setSpan(
                        new android.text.style.StyleSpan(
                                android.graphics.Typeface.BOLD),
                        0, "Director: ".length(),
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(director);
                activity.directorText.setText(builder);
                activity.directorText.setVisibility(View.VISIBLE);
            }

            String cast = data.optString("cast", "");
            // Same scheme as the director line, with a bold "Cast: " label.
            if (!cast.isEmpty() && !cast.equals("null")) {
                android.text.SpannableStringBuilder builder =
                        new android.text.SpannableStringBuilder();
                builder.append("Cast: ");
                builder.setSpan(
                        new android.text.style.StyleSpan(
                                android.graphics.Typeface.BOLD),
                        0, "Cast: ".length(),
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(cast);
                activity.castText.setText(builder);
                activity.castText.setVisibility(View.VISIBLE);
            }

            // The panel becomes visible only after every field above was handled. Any exception is
            // logged, and the panel keeps its previous visibility.
            activity.seriesInfoPanel.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            FetchConfigHelper.logError(e, new StringBuilder("Error populating series info: "), "SeasonActivity");
        }
    }

    // ══════════════════════════════════════════════════════════
    //  populateEpisodes
    // ══════════════════════════════════════════════════════════

    public static void populateEpisodes(
            SeasonActivity activity, JSONObject data, int catId) {

        LinkedHashMap<Integer, List<EpisodeGetterSetter2>> bySeason =
                activity.episodesBySeason;
        // Cleared first, so a reload replaces the episodes of every season instead of merging with
        // the old ones.
        bySeason.clear();

        for (SeasonGetterSetter season : activity.seasons) {

            int seasonNumber = season.getSeason();

            // Episodes are looked up under the season number as a string key, so season 2 reads
            // the array at "2". Seasons without an array get no map entry, and picking them shows
            // an empty list.
            JSONArray episodesJson = data.optJSONArray(String.valueOf(seasonNumber));
            if (episodesJson == null) continue;

            ArrayList<EpisodeGetterSetter2> eps = new ArrayList<>();

            for (int i = 0; i < episodesJson.length(); i++) {

                JSONObject epJson = episodesJson.optJSONObject(i);
                // Entries that are not JSON objects are skipped. The fallback numbering still uses
                // their index, so positions stay consistent.
                if (epJson == null) continue;

                int episodeId = epJson.optInt("id");
                // Without "episode_num", the episode gets its 1-based position in the array, so
                // the third entry becomes episode 3.
                int episodeNum = epJson.optInt("episode_num", i + 1);
                String title = epJson.optString("title");
                String containerExt = epJson.optString("container_extension");

                // The nested "info" object is optional. When it is missing, the fields read from
                // it fall back to "" for strings and 0 for the int.
                JSONObject info = epJson.optJSONObject("info");

                String streamUrl =
                        info != null ? info.optString("cover_big") : "";

                String movieName =
                        info != null ? info.optString("movie_image") : "";

                String plot =
                        info != null ? info.optString("description") : "";

                String duration =
                        info != null ? info.optString("duration") : "";

                int rating =
                        info != null ? info.optInt("tmdb_id") : 0;

                String releaseDate =
                        info != null ? info.optString("kinopoisk_url") : "";

                EpisodeGetterSetter2 episode =
                        new EpisodeGetterSetter2(
                                -1,
                                episodeId,
                                title,
                                releaseDate,
                                rating,
                                streamUrl,
                                movieName,
                                seasonNumber,
                                catId,
                                containerExt,
                                plot,
                                duration);

                // The episode number is set after construction, since the constructor takes no
                // episode number.
                episode.setEpisodeNum(episodeNum);

                eps.add(episode);
            }

            // The map gets a new list per season key, in the order of activity.seasons at the time
            // of this call.
            bySeason.put(seasonNumber, eps);
        }
    }

}
