/*
 * Shows a catch-up browser limited to live streams whose tv_archive is "1". onCreate builds the
 * category list and loads the streams of the first archived category. A category tap goes to
 * onCategorySelected, which fills the streams field from the local database, from AppState's
 * cached live streams, or by a server request through fetchLiveStreams; refreshStreamList then
 * hands that list to the adapter. A stream tap in onStreamClicked requests its archive table from
 * player_api.php, and choosing a programme in onStreamDetails builds a timeshift URL and opens
 * VideoViewActivity. onCreate reads username, password and serverUrl, so they are set before any
 * request method can run.
 */
package com.galvilix.player.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.GetterSetter.StreamDetailsGetterSetter;
import com.galvilix.player.Adapter.StreamDetailsAdapter;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;
import com.galvilix.player.utility.CLinearLayoutManager;
import com.galvilix.player.utility.EpgSourceManager;
import com.galvilix.player.utility.KtUtil;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import unnamed.AppPrefs;
import unnamed.AppSettings;
import unnamed.AppState;
import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurViewFacade;
import unnamed.CatchUpClickListener;
import unnamed.CatchUpClickListener2;
import unnamed.CategoryAdapter3;
import unnamed.CategorySelectListener;
import unnamed.ColorUtils;
import unnamed.DatabaseHelper;
import unnamed.EpgErrorListener;
import unnamed.EpgResponseListener;
import unnamed.EpgStringRequest;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.FetchConfigHelper;
import unnamed.LiveStreamAdapter;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.PrefsHolder;
import unnamed.ScrollListener;
import unnamed.SearchTextWatcher2;
import unnamed.StreamDetailsListener;
import unnamed.StreamSelectListener;
import unnamed.StreamsErrorListener;
import unnamed.StreamsResponseListener;
import unnamed.ThemeManager;

public class CatchUpActivity extends BaseActivity implements CategorySelectListener, StreamSelectListener, StreamDetailsListener {
    public static final int ZERO_INDEX = 0;
    public RecyclerView categoriesRecycler;
    public RecyclerView streamsRecycler;
    public RecyclerView streamDetailsRecycler;
    public String username;
    public String password;

    public LiveStreamAdapter streamsAdapter;
    public StreamDetailsAdapter streamDetailsAdapter;
    public ProgressBar loader;

    public ProgressBar secondLoader;
    public TextView noStreamText;
    public TextView noRecordText;
    public EditText searchStreamsView;
    public EditText searchCatsView;
    public String serverUrl;

    /**
     * Indexes 0 to 2 always hold the fixed entries with ids -1, -2 and -3, so real categories
     * start at index 3.
     */
    public ArrayList categories = new ArrayList();
    /**
     * Holds the list currently shown. It is replaced by a new list rather than edited in place,
     * and refreshStreamList shares this same object with the adapter.
     */
    public ArrayList streams = new ArrayList();
    /**
     * Handed to StreamDetailsAdapter when it is created in onCreate; nothing else in this class
     * reassigns it.
     */
    public ArrayList streamDetails = new ArrayList();

    public ImageView logoImage;
    public ImageView backgroundImage;
    public Dialog firstDialog;
    public Dialog secondDialog;
    public String filterText;

    public BlurView blurView;
    public Button reloadEpgButton;
    public RelativeLayout mainLayout;
    public DatabaseHelper localDb;
    public SharedPreferences preferences;
    public LinearLayout searchCatsLayout;
    public LinearLayout searchStreamsLayout;
    public CategoryAdapter3 categoriesAdapter;
    public CardView searchCard;
    public CardView homeCard;
    public CardView refreshAllCard;
    public CardView refreshTvGuideCard;
    public CardView sortCard;
    public CardView settingsCard;
    public CardView logoutCard;

    public boolean searchStreamsEnabled = false;
    public boolean searchCatsEnabled = false;

    /**
     * Copied from AppSettings.isLoadAllAtOnce in both onCreate and onResume. When true, a real
     * category with no cached archive streams is requested from the server instead of being shown
     * empty.
     */
    public boolean hideEmptyStreams;

    public SharedPreferences.Editor prefsEditor;

    /**
     * localDb stays null until a favourites or recently-watched category first needs it;
     * onCategorySelected then creates it.
     */
    public CatchUpActivity() {
        this.filterText = "";
        this.localDb = null;
        this.hideEmptyStreams = false;
        this.prefsEditor = null;
    }

    @Override
    public void onStreamDetails(StreamDetailsGetterSetter streamDetail) {
        // The stored CatchupFormat is appended directly after the stream id as the file extension,
        // and ".m3u8" is used when nothing is stored.
        String catchupFormat = PrefsHolder.getInstance(this).preferences.getString("CatchupFormat", ".m3u8");
        Intent intent = new Intent(CatchUpActivity.this, VideoViewActivity.class);
        intent.putExtra("title", streamDetail.getTitle());
        // The URL is serverUrl/timeshift/username/password/duration/start/stream_id plus the
        // format. For example, duration 120, start S and stream_id 55 with the default format give
        // serverUrl/timeshift/u/p/120/S/55.m3u8 for user u and password p.
        intent.putExtra("url", serverUrl + "/timeshift/" + username + "/" + password + "/" + streamDetail.getDuration() + "/" + streamDetail.getStart() + "/" + streamDetail.getStream_id() + catchupFormat);
        startActivity(intent);
    }

    @Override
    public void onCategorySelected(int categoryId) {
        // The loader is hidden again only inside refreshStreamList. On the fetch path below this
        // method never calls it, so the loader stays visible here.
        secondLoader.setVisibility(View.VISIBLE);
        ArrayList arrayList;
        // The ids -2 and -3 match the fixed FAVOURITES and RECENTLY WATCHED entries added in
        // onCreate. Both are read per username from the local database.
        if (categoryId == -2) {
            if (localDb == null) {
                // The helper is created lazily and kept in localDb, so both database branches
                // reuse one instance.
                localDb = new DatabaseHelper(this);
            }
            streams = localDb.queryLiveFavorites(username);
            refreshStreamList();
        } else if (categoryId == -3) {
            if (localDb == null) {
                localDb = new DatabaseHelper(this);
            }
            streams = localDb.queryLiveRecentWatch(username);
            refreshStreamList();
        } else {
            streams = new ArrayList();
            // arrayList holds every catch-up stream from the cached data. It is used as-is for
            // ALL, or filtered by category below.
            arrayList = new ArrayList(KtUtil.Companion.getCatchupLiveStreams(AppState.AllData.getLiveStreamGetterSetters()));
            // Only a real category can trigger a request. This happens when hideEmptyStreams is
            // set and the cached data has no catch-up stream for that id; ALL (-1) always uses the
            // cache.
            if (categoryId != -1 && hideEmptyStreams && KtUtil.Companion.getCatchupLiveStreams(categoryId, AppState.AllData.getLiveStreamGetterSetters()).isEmpty()) {
                fetchLiveStreams(categoryId);
            } else {
                if (categoryId == -1) {
                    streams = arrayList;
                } else {
                    // For a real category the two-argument filter is applied to the already
                    // reduced arrayList, not to the full cached list.
                    streams = new ArrayList(KtUtil.Companion.getCatchupLiveStreams(categoryId, arrayList));
                }
                refreshStreamList();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The remote-control path runs only when AppState.isRunningOnTv is set. Enter or D-pad centre clicks
        // the focused view, but EditText is left out so the key still reaches the input field.
        if (AppState.isRunningOnTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                View focusedView = getCurrentFocus();
                if (focusedView != null && !(focusedView instanceof EditText)) {
                    focusedView.performClick();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onStreamClicked(LiveStreamGetterSetter stream, int position, int streamId, String streamName, boolean selected) {
        // The reload button and the no-record text are hidden and the loader is shown before the
        // request, so the previous stream's state is cleared while the new table loads.
        reloadEpgButton.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
        noRecordText.setVisibility(View.GONE);
        StringBuilder builder = new StringBuilder();
        // Username and password are URI-encoded here. For stream id 55 the query ends with
        // &action=get_simple_data_table&stream_id=55, followed by whatever
        // AppState.getMacAddressParam appends.
        FetchConfigHelper.appendAll(builder, serverUrl, "/player_api.php?username=", Uri.encode(username), "&password=");
        String url = builder.append(Uri.encode(password)).append("&action=get_simple_data_table&stream_id=").append(streamId).append(AppState.getMacAddressParam(this))
                .toString();
        // The response listener receives this activity and the stream id of the tapped stream;
        // failures go to EpgErrorListener.
        EpgStringRequest request = new EpgStringRequest(Request.Method.GET, url, new EpgResponseListener(this, streamId), new EpgErrorListener(this));
        // The request uses an 80000 ms timeout with one retry. Because Volley grows the timeout by
        // timeout times the multiplier, 1.0f makes the retry wait 160000 ms, so the worst case is
        // about 240 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(80000, 1, 1.0f));
        SingeltonVolley.getInstance(getApplicationContext()).addToRequestQueue(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to be called before setContentView; calling it
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_catch_up);
        searchStreamsView = findViewById(R.id.search_view_streams);
        searchCatsView = findViewById(R.id.search_view_cats);
        logoImage = findViewById(R.id.logo);
        backgroundImage = findViewById(R.id.rootBgImage);
        AppSettings appSettings = AppSettings.Companion.getInstance(getApplicationContext());
        // Each remote image is loaded only when its URL is non-empty. The logo falls back to the
        // bundled drawable, while the background keeps whatever the layout defines.
        if (!appSettings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(appSettings.getBackgroundImageUrl()).into(backgroundImage);
        }
        if (!appSettings.getLogoUrl().isEmpty()) {
            Glide.with(this).load(appSettings.getLogoUrl()).into(logoImage);
        } else {
            logoImage.setImageResource(R.drawable.logo);
        }
        hideEmptyStreams = appSettings.isLoadAllAtOnce();
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
        mainLayout = findViewById(R.id.main_layout);
        // The value "default" means the layout's own background is kept; any other value is
        // treated as a file path and decoded into a drawable.
        if (!AppState.backgroundImagePath.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }
        // Blur is set up only when AppState.isRunningOnTv is unset. Any failure in setting it up is logged and
        // the screen carries on without blur.
        if (!AppState.isRunningOnTv) {
            try {
                blurView = findViewById(R.id.rl_settings);
                View decorView = getWindow().getDecorView();
                Drawable windowBackground = decorView.getBackground();
                // The blur backend depends on the API level: RenderEffectBlur from API 31 (S) and
                // RenderScriptBlur below it.
                BlurAlgorithm blurBackend = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new RenderEffectBlur() : new RenderScriptBlur(this);
                BlurViewFacade blurConfig = blurView.setupWith(mainLayout, blurBackend);
                // The window decor background is drawn under each blurred frame before the
                // content.
                blurConfig.setFrameClearDrawable(windowBackground);
                blurConfig.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        preferences = AppPrefs.getInstance(this).prefs;
        // Missing credentials default to empty strings, which are still placed into request URLs.
        username = preferences.getString("username", "");
        password = preferences.getString("password", "");
        serverUrl = AppSettings.Companion.getInstance(this).getServerUrl();
        RelativeLayout mainLayoutInternal = findViewById(R.id.main_layout);
        mainLayoutInternal.setSystemUiVisibility(AppState.isRunningOnTv ? 4871 : 2823);
        ((RelativeLayout) findViewById(R.id.main_layout)).setSystemUiVisibility(16);
        noStreamText = findViewById(R.id.tv_noStream);
        noRecordText = findViewById(R.id.tv_no_record_found);
        loader = findViewById(R.id.pb_loader);
        secondLoader = findViewById(R.id.pb_loader2);
        streamDetailsRecycler = findViewById(R.id.streamsDetailsRecycler);
        streamsRecycler = findViewById(R.id.streams_rcv);
        categoriesRecycler = findViewById(R.id.cats_rcv);
        RelativeLayout appLayout = findViewById(R.id.layout_app);
        searchStreamsLayout = findViewById(R.id.searchLayout1);
        searchCatsLayout = findViewById(R.id.searchLayout0);
        searchCard = findViewById(R.id.itemSearch);
        homeCard = findViewById(R.id.itemHome);
        refreshAllCard = findViewById(R.id.itemRefreshAll);
        refreshTvGuideCard = findViewById(R.id.itemRefreshTvGuide);
        sortCard = findViewById(R.id.itemSort);
        settingsCard = findViewById(R.id.itemSettings);
        logoutCard = findViewById(R.id.itemLogout);
        reloadEpgButton = findViewById(R.id.btn_reload_epg);
        reloadEpgButton.setOnClickListener(new CatchUpClickListener(this, 0));
        ((LinearLayout) findViewById(R.id.dateTimeLayout)).setOnClickListener(new CatchUpClickListener(this, 1));

        // Only streams that offer an archive are shown on this screen
        List<LiveStreamGetterSetter> liveStreams = AppState.AllData.getLiveStreamGetterSetters();
        ArrayList<LiveStreamGetterSetter> archivedStreams = new ArrayList<>();
        for (LiveStreamGetterSetter stream : liveStreams) {
            // The comparison is written as "1".equals(...) so that a null tv_archive simply
            // excludes the stream instead of throwing.
            if ("1".equals(stream.getTv_archive())) {
                archivedStreams.add(stream);
            }
        }

        categories = new ArrayList();
        // These fixed entries use negative ids so that they cannot clash with server category ids,
        // and onCategorySelected branches on exactly these values.
        categories.add(new LiveCategoryGetterSetter(-1, "ALL", 0, 0, ""));
        categories.add(new LiveCategoryGetterSetter(-2, "FAVOURITES", 0, 0, ""));
        categories.add(new LiveCategoryGetterSetter(-3, "RECENTLY WATCHED", 0, 0, ""));
        List<LiveCategoryGetterSetter> liveCategories = AppState.AllData.getLiveCategoryGetterSetters(this);
        ArrayList<Integer> archivedCategoryIds = new ArrayList<>(archivedStreams.size());
        for (LiveStreamGetterSetter stream : archivedStreams) {
            // The category ids of archived streams are boxed and put into a set to remove
            // duplicates. For example, streams in categories 5, 5 and 9 give the set {5, 9}.
            archivedCategoryIds.add(Integer.valueOf(stream.getCategory_id()));
        }
        Set categoryIds = new HashSet<>(archivedCategoryIds);
        ArrayList<LiveCategoryGetterSetter> archivedCategories = new ArrayList<>();
        for (LiveCategoryGetterSetter category : liveCategories) {
            // getCategory_id is autoboxed to Integer, so contains matches the boxed ids in the
            // set. Kept categories follow the order of the live category list, not the order of
            // the streams.
            if (categoryIds.contains(category.getCategory_id())) {
                archivedCategories.add(category);
            }
        }
        categories.addAll(archivedCategories);

        categoriesAdapter = new CategoryAdapter3(this, categories, this);
        categoriesRecycler.setAdapter(categoriesAdapter);
        CLinearLayoutManager layoutManager = new CLinearLayoutManager(1);
        categoriesRecycler.setLayoutManager(layoutManager);
        categoriesRecycler.setNestedScrollingEnabled(false);
        // Outside TV mode the category list itself is not focusable, so focus handling is left to
        // the remote-control path only when on TV.
        if (!AppState.isRunningOnTv) {
            categoriesRecycler.setFocusable(false);
        }

        categoriesRecycler.addOnScrollListener(new ScrollListener(this, 0));
        // The adapter is created with the current streams list, which is still empty at this
        // point; refreshStreamList later swaps in the real list.
        streamsAdapter = new LiveStreamAdapter(this, streams, this);
        streamsRecycler.setAdapter(streamsAdapter);
        streamsRecycler.addOnScrollListener(new ScrollListener(this, 1));
        // A size above 3 means at least one archived category exists beyond the three fixed
        // entries. Its index-3 entry is loaded first.
        if (categories != null && categories.size() > 3) {
            streams = new ArrayList();
            int catId = ((LiveCategoryGetterSetter) categories.get(3)).getCategory_id();
            boolean fetchStarted = false;
            // With hideEmptyStreams set, the full cached list is checked for archived streams in
            // this category. If there are none, a server request is made and the list is not
            // refreshed here.
            if (hideEmptyStreams) {
                ArrayList<LiveStreamGetterSetter> categoryStreams = new ArrayList<>();
                for (LiveStreamGetterSetter stream : AppState.AllData.getLiveStreamGetterSetters()) {
                    if (stream.getCategory_id() == catId && "1".equals(stream.getTv_archive())) {
                        categoryStreams.add(stream);
                    }
                }

                if (categoryStreams.isEmpty()) {
                    fetchLiveStreams(catId);
                    fetchStarted = true;
                }
            }

            // Otherwise the category's streams are taken from archivedStreams, and
            // refreshStreamList shows them or the empty message.
            if (!fetchStarted) {
                ArrayList<LiveStreamGetterSetter> categoryStreams = new ArrayList<>();
                for (LiveStreamGetterSetter stream : archivedStreams) {
                    if (stream.getCategory_id() == catId && "1".equals(stream.getTv_archive())) {
                        categoryStreams.add(stream);
                    }
                }
                streams = categoryStreams;
                refreshStreamList();
            }
        }

        // This adapter is set up after the streams block, so the programme list starts out empty
        // until a stream is tapped.
        streamDetailsAdapter = new StreamDetailsAdapter(this, streamDetails, this);
        streamDetailsRecycler.setAdapter(streamDetailsAdapter);
        categoriesAdapter.notifyDataSetChanged();
        searchCard.setOnClickListener(new CatchUpClickListener2(this, 5));
        homeCard.setOnClickListener(new CatchUpClickListener2(this, 6));
        refreshAllCard.setOnClickListener(new CatchUpClickListener2(this, 7));
        refreshTvGuideCard.setOnClickListener(new CatchUpClickListener2(this, 8));
        sortCard.setOnClickListener(new CatchUpClickListener2(this, 9));
        settingsCard.setOnClickListener(new CatchUpClickListener2(this, 10));
        logoutCard.setOnClickListener(new CatchUpClickListener2(this, 11));
        logoImage.setOnClickListener(new CatchUpClickListener2(this, 0));
        searchStreamsView.addTextChangedListener(new SearchTextWatcher2(this, 0));
        searchCatsView.addTextChangedListener(new SearchTextWatcher2(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // AppState.fetchInstance being null means the process state was lost, so the shared download client,
        // theme and background image are rebuilt. The same block also runs in other activities.
        if (AppState.fetchInstance == null) {
            // The TV flag is recomputed first, because the system UI flags below and the key and
            // blur handling depend on it.
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            // The rebuilt download client allows at most three downloads at the same time.
            FetchConfiguration config = FetchConfigHelper.buildConfiguration(new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3), 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(config);
            // Theme mode 1 reads the stored "darkImage" path and any other mode reads
            // "lightImage". Both fall back to "default", which leaves the background unchanged.
            if (AppSettings.Companion.getInstance(this).getThemeMode() == 1) {
                ThemeManager.setDefaultNightMode(2);
                SharedPreferences pref = getSharedPreferences("LPTV_PREF", 0);
                AppState.backgroundImagePath = pref.getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(1);
                SharedPreferences pref = getSharedPreferences("LPTV_PREF", 0);
                AppState.backgroundImagePath = pref.getString("lightImage", "default");
            }

            if (!AppState.backgroundImagePath.equals("default")) {
                // mainLayout is assigned in onCreate, which runs before onResume, so it is set by
                // the time this runs.
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
            }
        }

        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
        findViewById(R.id.main_layout).setSystemUiVisibility(AppState.isRunningOnTv ? 4871 : 2823);
        Calendar c = Calendar.getInstance(TimeZone.getDefault());
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        PrefsHolder prefsHolder = PrefsHolder.getInstance(CatchUpActivity.this);
        String localSetTimeShiftEPG = prefsHolder.preferences.getString("setTimeShiftEPG", "+0");
        // The setting is reread on every resume, so a change made on another screen applies to the
        // next category tap.
        hideEmptyStreams = AppSettings.Companion.getInstance(this).isLoadAllAtOnce();
        if (EpgSourceManager.getInstance(CatchUpActivity.this).loadEpgSources().isEmpty()) ;
    }

    public void fetchLiveStreams(int categoryId) {
        // The request asks the server for the live streams of one category. Its result is handled
        // by StreamsResponseListener, not by this method.
        StringRequest fetchLiveStreamsRequest = new StringRequest(
                Request.Method.GET,
                serverUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&action=get_live_streams&category_id=" + categoryId + AppState.getMacAddressParam(CatchUpActivity.this),
                new StreamsResponseListener(CatchUpActivity.this),
                new StreamsErrorListener(CatchUpActivity.this));
        // The timeout is 120000 ms with one retry and a backoff multiplier of 1.0.
        FetchConfigHelper.applyRetryPolicy(120000, 1, 1.0f, fetchLiveStreamsRequest);
        try {
            SingeltonVolley.getInstance(getApplicationContext()).addToRequestQueue(fetchLiveStreamsRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Swaps in the current streams, clears any selection (position -1 and the static selectedRow)
     * and shows a "no catch-up channel" message when the list is empty.
     */
    public void refreshStreamList() {
        // Showing and hiding the loader both happen inside one call on the main thread.
        secondLoader.setVisibility(View.VISIBLE);
        // The shown list is static and shared by every LiveStreamAdapter instance. The instance
        // list is set to the same object.
        LiveStreamAdapter.streams = streams;
        streamsAdapter.items = streams;
        // The selected position is reset to -1, focus is no longer requested and the static
        // selectedRow is cleared. This keeps a highlight from the old list from carrying over to a
        // row in the new one.
        streamsAdapter.selectedPosition = -1;
        streamsAdapter.focusRequested = false;
        LiveStreamAdapter.selectedRow = null;
        streamsAdapter.notifyDataSetChanged();
        secondLoader.setVisibility(View.GONE);
        // An empty list replaces the text with the no-catch-up-channel string each time, so a
        // message set elsewhere does not remain.
        if (streams.size() > 0) {
            noStreamText.setVisibility(View.GONE);
        } else {
            noStreamText.setText(R.string.no_catchup_channel_in_category);
            noStreamText.setVisibility(View.VISIBLE);
        }
    }
}
