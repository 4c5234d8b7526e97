/*
 * Shows a season's episodes, or a locally stored list of episodes, as a five-column grid under a
 * header of action cards, and runs the episode feedback dialog. onCreate reads the intent extras
 * "key", "name", "season" and "seriesID". With key "main" the list comes from DatabaseHelper for
 * the saved username. Otherwise a series-info request is queued, and its reply goes to
 * EpisodeResponseListener or EpisodeFeedbackErrorListener. episodeList, adapter and recyclerView
 * are shared by onCreate, onResume and the callbacks, and onResume sorts the list and installs a
 * fresh adapter each time. Reporting a problem runs in order: OnFeedbackClick builds
 * reportErrorDialog, its reason field opens a list, and onReasonSelected writes the choice back
 * into that dialog.
 */
package com.galvilix.player.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.galvilix.player.GetterSetter.FeedbackReason;
import com.galvilix.player.Adapter.EpisodeAdapter;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppPrefs;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.BackClickListener;
import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurViewFacade;
import unnamed.ColorUtils;
import unnamed.DatabaseHelper;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.FeedbackHandler;
import unnamed.FetchConfigHelper;
import unnamed.PrefsHolder;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.RequestQueueHolder;
import unnamed.ScrollPositionListener;
import unnamed.TextWatcherAdapter;
import unnamed.EpisodeFeedbackErrorListener;
import unnamed.EpisodeResponseListener;
import unnamed.DialogKeyListener;
import unnamed.SubmitClickListener;
import unnamed.SettingsProvider;
import unnamed.ThemeManager;
import unnamed.SortComparator;
import unnamed.ViewClickListener;

/**
 * The activity passes itself to EpisodeAdapter twice, once as the feedback callback and once as
 * the quantity-change callback, so both adapter events land in the methods below.
 */
public class EpisodeActivity extends BaseActivity implements EpisodeAdapter.OnFeedbackClick, FeedbackHandler, EpisodeAdapter.QuantityChange {

    public EpisodeAdapter adapter;
    public RecyclerView recyclerView;
    public EditText editText;
    public ImageView rootBgImage,logo;
    /**
     * The one list behind the grid: onCreate may replace it with the database result, onResume
     * sorts it in place, and onRemoveRw deletes rows from it.
     */
    public ArrayList episodeList = new ArrayList<>();
    public TextView titleView;
    public SharedPreferences prefs;
    public String userName,userPass,hostUrl;
    public ProgressBar progressBar;
    public RelativeLayout mainLayout;
    public int season;
    public CardView itemSearch,searchLayout,itemHome,itemRefreshAll,itemDownloads,itemSort,itemSettings,itemLogout;
    public BlurView blurView;
    /**
     * key picks the data source in onCreate, where "main" means the local database, and name
     * becomes the title text.
     */
    public String extraText="",key="",name="";
    public Dialog searchDialog,deleteDialog,reportErrorDialog,reasonList;
    public boolean check=false;
    /**
     * Value of the chosen feedback reason: OnFeedbackClick clears it to "" for each new report,
     * and onReasonSelected sets it from FeedbackReason.getValue().
     */
    public String reason = "";
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Points the static fragment manager in AppState at this activity; onResume sets it again
        // when it rebuilds the downloader.
        AppState.mFragmentManager = getSupportFragmentManager();
        setContentView(R.layout.activity_episode_detail);
        editText = findViewById(R.id.search_view_episodes);

        Window window = this.getWindow();
        // Clearing the translucent-status flag and enabling system bar backgrounds are both needed
        // for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));

        logo = findViewById(R.id.logo);
        rootBgImage = findViewById(R.id.rootBgImage);

        SettingsProvider provider = AppSettings.Companion;
        AppSettings settings = provider.getInstance(getApplicationContext());
        // Remote images from AppSettings override the layout. An empty logo URL falls back to the
        // bundled R.drawable.logo, while an empty background URL leaves rootBgImage untouched.
        if (!settings.getBackgroundImageUrl().isEmpty()){
            Glide.with(this)
                    .load(settings.getBackgroundImageUrl())
                    .into(rootBgImage);
        }
        if (!settings.getLogoUrl().isEmpty()){
            Glide.with(this)
                    .load(settings.getLogoUrl())
                    .into(logo);
        }else{
            logo.setImageResource(R.drawable.logo);
        }

        logo.setOnClickListener(new BackClickListener(5, this));

        mainLayout = findViewById(R.id.main_layout);
        // "default" means no custom background is set; any other value is a file path, turned into
        // a Drawable with createFromPath.
        if (!AppState.backgroundImagePath.equals("default")){
            Drawable drawable= Drawable.createFromPath(AppState.backgroundImagePath);
            mainLayout.setBackground(drawable);
        }

        // The header is blurred only on non-TV devices, and any exception during setup is printed
        // and swallowed, so the screen still opens without blur.
        if (!AppState.isRunningOnTv) {
            try {

                blurView = findViewById(R.id.header);
                Drawable windowBackground = getWindow().getDecorView().getBackground();
                BlurAlgorithm algorithm;
                // On API 31 (S) and later the RenderEffect blur is used; older devices use the
                // RenderScript one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                    algorithm = new RenderEffectBlur();
                } else {
                    algorithm = new RenderScriptBlur(this);
                }
                BlurViewFacade blurConfig = blurView.setupWith(mainLayout, algorithm);
                blurConfig.setFrameClearDrawable(windowBackground);
                blurConfig.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // key is dereferenced below without a null check, so every caller must put the "key" extra
        // in the intent.
        key = getIntent().getStringExtra("key");
        name = getIntent().getStringExtra("name");

        prefs = AppPrefs.getInstance(this).prefs;
        // Missing credentials default to "", and the same values feed both the database query and
        // the series URL.
        userName = prefs.getString("username", "");
        userPass = prefs.getString("password", "");
        hostUrl = provider.getInstance(this).getServerUrl();

        recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.addOnScrollListener(new ScrollPositionListener(3, this));
        RelativeLayout layout = findViewById(R.id.layout_app);
        titleView = findViewById(R.id.tv_settings);
        progressBar = findViewById(R.id.pb_loader);
        titleView.setText(name);
        itemSearch = findViewById(R.id.itemSearch);
        searchLayout = findViewById(R.id.searchLayout1);
        itemHome = findViewById(R.id.itemHome);
        itemRefreshAll = findViewById(R.id.itemRefreshAll);
        itemDownloads = findViewById(R.id.itemDownloads);
        itemSort = findViewById(R.id.itemSort);
        // With downloads off, the downloads card is hidden and D-pad focus is rewired so Search
        // and Sort point straight at each other.
        if (!settings.isDownloadsAllowed()) {
            itemDownloads.setVisibility(View.GONE);
            itemSearch.setNextFocusRightId(R.id.itemSort);
            itemSort.setNextFocusLeftId(R.id.itemSearch);
        }
        itemSettings=findViewById(R.id.itemSettings);
        itemLogout = findViewById(R.id.itemLogout);
        // The "main" branch fills the grid at once and hides the progress bar; the other branch
        // shows the progress bar and leaves filling the list to the request's listeners.
        if (key.equals("main")) {
            DatabaseHelper db = new DatabaseHelper(this);
            episodeList = db.queryEpisodes(userName);
            adapter = new EpisodeAdapter(this,episodeList,"grid",this,this);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);

            // Touch devices make the RecyclerView itself unfocusable, while on TV it stays
            // focusable for D-pad navigation.
            if (!AppState.isRunningOnTv) {
                recyclerView.setFocusable(false);
            }

            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
        } else {
            // Both extras default to 0 when absent, so a missing seriesID sends series_id=0.
            season = getIntent().getIntExtra("season", 0);
            int seriesID = getIntent().getIntExtra("seriesID",0);

            progressBar.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            // The username and password are URI-encoded, so a user "a b" becomes "a%20b"; the
            // series ID and the MAC parameter from AppState are appended after them.
            FetchConfigHelper.appendAll(builder, hostUrl, "/player_api.php?username=", Uri.encode(userName), "&password=");
            final String url = builder.append(Uri.encode(userPass)).append("&action=get_series_info&series_id=").append(seriesID).append(AppState.getMacAddressParam(this)).toString();
            StringRequest seriesRequest = new StringRequest(Request.Method.GET, url, new EpisodeResponseListener(this, seriesID), new EpisodeFeedbackErrorListener(this));
            // 30 000 ms socket timeout, combined with Volley's default retry count and backoff
            // multiplier.
            int socketTimeout = 30000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            seriesRequest.setRetryPolicy(policy);
            SingeltonVolley.getInstance(getApplicationContext()).addToRequestQueue(seriesRequest);
        }
        itemSearch.setOnClickListener(new ViewClickListener(this, 7));
        itemHome.setOnClickListener(new ViewClickListener(this, 8));
        itemRefreshAll.setOnClickListener(new ViewClickListener(this, 9));
        itemDownloads.setOnClickListener(new ViewClickListener(this, 10));
        itemSort.setOnClickListener(new ViewClickListener(this, 11));
        itemSettings.setOnClickListener(new ViewClickListener(this, 12));
        itemLogout.setOnClickListener(new ViewClickListener(this, 13));
        editText.addTextChangedListener(new TextWatcherAdapter(1, this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The downloader, TV flag, theme and background path live in static AppState, so they are
        // rebuilt here only when no Fetch instance exists yet.
        if (AppState.fetchInstance == null) {
            AppState.mFragmentManager = getSupportFragmentManager();
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            // At most three downloads run at once; FetchConfigHelper finishes the builder using
            // the 1000L value.
            FetchConfiguration.Builder builder = new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3);
            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(builder, 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);

            int mode = AppSettings.Companion.getInstance(this).getThemeMode();

            // Theme mode 1 selects night mode and the "darkImage" preference; any other mode
            // selects day mode and "lightImage", with "default" as the fallback.
            if (mode == 1) {
                ThemeManager.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("lightImage", "default");
            }
            if (!AppState.backgroundImagePath.equals("default")) {
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
            }
        }


        // Apply the correct UI visibility every time the activity becomes active
        View decorView = findViewById(R.id.main_layout);
        // The system UI flag set differs between TV and other devices and is applied on every
        // resume.
        int uiOptions = AppState.isRunningOnTv ? 4871 : 2823;
        decorView.setSystemUiVisibility(uiOptions);
        // Re-sort based on the current preference every time we return to this screen.
        if (PrefsHolder.getInstance(this).preferences.getString("episodeSort","").equals("Normal")) Collections.sort(episodeList, new SortComparator(26));
        else if (PrefsHolder.getInstance(this).preferences.getString("episodeSort","").equals("A-Z")) Collections.sort(episodeList, new SortComparator(27));
        else if (PrefsHolder.getInstance(this).preferences.getString("episodeSort","").equals("Z-A")) Collections.sort(episodeList, new SortComparator(28));
        // Only "Normal", "A-Z" and "Z-A" trigger a sort; any other value, including the ""
        // default, keeps the current order. A new five-column adapter is then built on every
        // resume, replacing the one set in onCreate.
        adapter = new EpisodeAdapter(this,episodeList,"grid",this,this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        if (!AppState.isRunningOnTv) {
            recyclerView.setFocusable(false);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // On TV, a key-down of Enter, numpad Enter or D-pad center clicks the focused view and
        // consumes the event; key-ups and all other keys go through normal dispatch.
        if (AppState.isRunningOnTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                View focused = getCurrentFocus();
                // An EditText is excluded so text fields keep their own Enter handling.
                if (focused != null && !(focused instanceof EditText)) {
                    focused.performClick();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /** "Report a problem" on an episode: the feedback dialog, whose reason field opens the list. */
    @Override
    public final void OnFeedbackClick(int episodeId) {
        // Clearing reason first means a choice made for an earlier episode never carries into this
        // report.
        reason = "";
        reportErrorDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        reportErrorDialog.setContentView(R.layout.dialog_feedback);
        reportErrorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog takes 99% of each screen dimension, truncated to whole pixels: a
        // 1920-pixel-wide screen gives 1900 (1900.8 cast to int).
        reportErrorDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.99),
                (int) (getResources().getDisplayMetrics().heightPixels * 0.99));
        reportErrorDialog.setOnKeyListener(new DialogKeyListener(this, 0));
        reportErrorDialog.findViewById(R.id.txtReason).setOnClickListener(new ViewClickListener(this, 3));
        // The submit listener carries the episode ID, so the report is tied to the episode whose
        // feedback button was pressed.
        reportErrorDialog.findViewById(R.id.btnSubmit).setOnClickListener(new SubmitClickListener(episodeId, 3, this));
        reportErrorDialog.findViewById(R.id.bt_close).setOnClickListener(new ViewClickListener(this, 4));
        reportErrorDialog.show();
    }

    /** An episode was removed from the recently watched ones: its row goes too. */
    @Override
    public final void onRemoveRw(int episodeId, int position) {
        // A position outside the list is ignored, but the adapter is still told to refresh.
        if (position >= 0 && position < episodeList.size()) {
            episodeList.remove(position);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onReasonSelected(FeedbackReason report) {
        reason = report.getValue();
        ((TextView) reportErrorDialog.findViewById(R.id.txtReason)).setText(report.getTitle());
        // Only the "other" reason shows the free-text query label and field; every other reason
        // hides them.
        if (report.getValue().equals("other")) {
            reportErrorDialog.findViewById(R.id.edtQuery).setVisibility(View.VISIBLE);
            reportErrorDialog.findViewById(R.id.txtQuery).setVisibility(View.VISIBLE);
        } else {
            reportErrorDialog.findViewById(R.id.edtQuery).setVisibility(View.GONE);
            reportErrorDialog.findViewById(R.id.txtQuery).setVisibility(View.GONE);
        }
        ((EditText) reportErrorDialog.findViewById(R.id.edtQuery)).setText("");
        // Assumes reasonList was created and shown before a reason can be picked; it is
        // dereferenced here without a check.
        reasonList.dismiss();
    }
}
