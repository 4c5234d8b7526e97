/*
 * Runs the launch screen: it applies language, theme and cached artwork, then starts an update
 * check, a remote configuration fetch or continueStartup. continueStartup chooses between the
 * login screen, a full catalogue reload through resetCachesAndLoad, and prepareApp, which works
 * from stored data. Catalogue requests go to the server's player_api.php and xmltv.php through a
 * shared Volley queue, either in parallel, in batches of two or one at a time. handleResponse
 * parses each answer into the shared AppState.AllData and writes counts to LPTV_PREF.
 * processEncryptedConfig decrypts the remote configuration and hands it to a background
 * SplashTask, and navigationBlocked stops continueStartup and openDashboard once an update prompt
 * is shown.
 */
package com.galvilix.player.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.galvilix.player.GetterSetter.AllData;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.LiveEpg;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.GetterSetter.MovieCategoryGetterSetter;
import com.galvilix.player.GetterSetter.SeriesCategoryGetterSetter;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.GetterSetter.XMLTVCallback;
import com.galvilix.player.GetterSetter.XMLTVProgrammePojo;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.NativeCrypto;
import com.galvilix.player.utility.ThrottledHttpUrlConnectionDownloader;
import com.galvilix.player.vpnFiles.Ikev2Profile;
import com.galvilix.player.vpnFiles.ProxyProfile;
import com.galvilix.player.vpnFiles.ServerFile;
import com.galvilix.player.vpnFiles.WgProfile;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

import unnamed.ActionDispatcher;
import unnamed.ActionRunnable;
import unnamed.ActivityClickListener2;
import unnamed.AppConstants;
import unnamed.AppPrefs;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.BackClickListener;
import unnamed.BackgroundExecutor;
import unnamed.ColorUtils;
import unnamed.ContentItemClickListener;
import unnamed.DatabaseHelper;
import unnamed.EventRowMapper;
import unnamed.FallbackConfigListener;
import unnamed.FetchConfigHelper;
import com.galvilix.player.utility.KtUtil;
import unnamed.HttpErrorTask;
import unnamed.MovieCatalogDb;
import unnamed.MultiTaskCallback;
import unnamed.ParallelResponseListener;
import unnamed.SaveProfileListener;
import unnamed.SelectedCategoriesCallback;
import unnamed.SequentialRequestListener;
import unnamed.SplashCallback;
import unnamed.SplashTask;
import unnamed.StreamsLoadTask;
import unnamed.TaskDispatcher;
import unnamed.ThemeManager;
import unnamed.UpdateInfoListener;
import unnamed.UpdatePromptRunnable;
import unnamed.StringCipher;
import com.galvilix.player.utility.FileUtils;
import com.galvilix.player.utility.VpnUtils;
import com.galvilix.player.utility.WatchProgressManager;
import com.galvilix.player.utility.AudioDelayManager;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Fields and most methods are public, and almost every listener, runnable and task created here is
 * given this activity as an argument. State therefore lives in these fields and in AppState
 * instead of being passed along call by call, so field changes affect those objects too.
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends Activity {


    /**
     * Compared in onCreate with a StringCipher-decoded value. Together with a second check on the
     * app label, it decides whether the "RR" preference is written.
     */
    public final String pn = "com.galvilix.player";
    /**
     * These start empty and are filled in onCreate: username and password come from AppPrefs, and
     * baseUrl from the cached AppSettings server URL. Each request URL built here concatenates
     * them, passing username and password through Uri.encode so characters such as & or spaces
     * cannot break the query string.
     */
    public String username = "", password = "", baseUrl = "";
    /**
     * The views are bound in onCreate. The static loaders and the parse and error paths write to
     * txtApiNum, txtError and the others, so onCreate must have run before any of them is called.
     */
    public TextView txtApiNum, txtError;
    public ImageView iv_logo, iv_logo_center, iv_splash_bg;
    public ProgressBar progressBar;
    public Button btn_retry;
    /**
     * This is true only when the launching intent carries an isFromLogin extra set to true. It
     * makes onCreate skip the remote config fetch when Play Core fails, makes continueStartup
     * always reload when online, and is forwarded to the dashboard.
     */
    public boolean isFromLogin = false;
    /**
     * Filled lazily by continueStartup the first time it needs the savedTimestamp value; other
     * methods open LPTV_PREF themselves.
     */
    public SharedPreferences prefs = null;
    /**
     * A single Editor is kept by getPrefsEditor and reused for all its callers. Each put is
     * followed by apply, which commits everything pending on that shared editor.
     */
    public SharedPreferences.Editor editor = null;
    /**
     * showVpnAlert builds this dialog once and then reuses it, so the title and message it shows
     * come from the settings read on that first build.
     */
    public Dialog vpnAlertDialog;


    // AppUpdateManager for checking updates
    public AppUpdateManager appUpdateManager;
    @SuppressWarnings("unused")
    public static final int ZERO_VALUE = 0;

    public int pendingCount = 0;

    /**
     * checkAppVersion sets this to true before posting the prompt. No method here sets it back, so
     * for the rest of this activity's life continueStartup and openDashboard return at once.
     */
    public boolean navigationBlocked = false; // set when an update prompt is shown


    /**
     * Sets the AppState loaded flag that matches a content type. Only the four stream and EPG
     * types have a flag; category and "latest" types fall to the default branch and change
     * nothing. loadSelectedCategories sets the same flags up front for types the user did not
     * choose.
     */
    public static void markTypeLoaded(String type) {
        switch (type) {
            case "seriesStreams":
                AppState.isSeriesStreamsLoaded = true;
                break;
            case "liveEpg":
                AppState.isEpgLoaded = true;
                break;
            case "movieStreams":
                AppState.isMovieStreamsLoaded = true;
                break;
            case "liveStreams":
                AppState.isLiveStreamsLoaded = true;
                break;
            default:
                break;
        }
    }

    /**
     * Listener of one request of the step-by-step loaders below: the answer is handled like a
     * request of a sequential chain of one, and then the app is prepared.
     */
    public static SequentialRequestListener loadStep(SplashActivity activity, String url, String type) {
        // A one-element list at index 0 lets the sequential listener treat this request as the
        // only and last step of a chain. When that step finishes, its completion is a
        // SplashCallback built the same way as onContentDone in loadRequestsInParallelContent.
        ArrayList<String[]> single = new ArrayList<>();
        single.add(new String[]{url, type});
        return new SequentialRequestListener(activity, type, single, 0, new SplashCallback(activity, 7));
    }

    /**
     * This and the loaders below share one pattern: show a status text, build the URL from
     * baseUrl, the encoded credentials, an action and the AppState.getMacAddressParam suffix, then
     * queue a GET. That request uses one SequentialRequestListener for both success and error.
     */
    public static void loadLatestMovies(SplashActivity activity) {
        activity.txtApiNum.setText(activity.getString(R.string.splash_loading_latest_movies));
        String url = activity.baseUrl + "/player_api.php?username=" + Uri.encode(activity.username) + "&password=" + Uri.encode(activity.password) + "&action=get_vod_latest" + AppState.getMacAddressParam(activity);
        SequentialRequestListener step = loadStep(activity, url, "latestMovieStreams");
        // The same listener object is passed as both the Response.Listener and the ErrorListener,
        // so it must handle a body and a VolleyError alike.
        StringRequest request = new StringRequest(Request.Method.GET, url, step, step);
        // applyRetryPolicy receives 120000, 1 and 1f here, the same values used for each content
        // request in this class. The fallback configuration request instead builds a
        // DefaultRetryPolicy of 10000 ms, 2 retries and backoff 1.0.
        FetchConfigHelper.applyRetryPolicy(120000, 1, 1f, request);
        // If queuing throws, only a log line is written. Neither listener runs for this request,
        // so the step's completion is not reached from here.
        try {
            SingeltonVolley.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
        } catch (Exception e) {
            Log.e("SplashActivity", "Error adding request: " + e.getMessage());
        }
    }

    /**
     * Same as loadLatestMovies, but with the get_series_latest action and the
     * "latestSeriesStreams" type.
     */
    public static void loadLatestSeries(SplashActivity activity) {
        activity.txtApiNum.setText(activity.getString(R.string.splash_loading_latest_series));
        String url = activity.baseUrl + "/player_api.php?username=" + Uri.encode(activity.username) + "&password=" + Uri.encode(activity.password) + "&action=get_series_latest" + AppState.getMacAddressParam(activity);
        SequentialRequestListener step = loadStep(activity, url, "latestSeriesStreams");
        StringRequest request = new StringRequest(Request.Method.GET, url, step, step);
        FetchConfigHelper.applyRetryPolicy(120000, 1, 1f, request);
        try {
            SingeltonVolley.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
        } catch (Exception e) {
            Log.e("SplashActivity", "Error adding request: " + e.getMessage());
        }
    }

    /**
     * Unlike the player_api.php loaders, this calls xmltv.php with no action parameter and gets
     * XML back, which handleResponse reads with the SimpleXML Persister under the "liveEpg" type.
     * The status text is not changed, and a queuing failure is not even logged.
     */
    public static void loadEpg(SplashActivity activity) {
        String url = activity.baseUrl + "/xmltv.php?username=" + Uri.encode(activity.username) + "&password=" + Uri.encode(activity.password) + AppState.getMacAddressParam(activity);
        SequentialRequestListener step = loadStep(activity, url, "liveEpg");
        StringRequest request = new StringRequest(Request.Method.GET, url, step, step);
        FetchConfigHelper.applyRetryPolicy(120000, 1, 1f, request);
        try {
            SingeltonVolley.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
        } catch (Exception e) {
        }
    }

    /**
     * Requests the full live channel list with the "liveStreams" type and leaves the status text
     * as it is.
     */
    public static void loadLiveStreams(SplashActivity activity) {
        String url = activity.baseUrl + "/player_api.php?username=" + Uri.encode(activity.username) + "&password=" + Uri.encode(activity.password) + "&action=get_live_streams" + AppState.getMacAddressParam(activity);
        SequentialRequestListener step = loadStep(activity, url, "liveStreams");
        StringRequest request = new StringRequest(Request.Method.GET, url, step, step);
        FetchConfigHelper.applyRetryPolicy(120000, 1, 1f, request);
        try {
            SingeltonVolley.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
        } catch (Exception e) {
        }
    }

    /**
     * Requests movie categories; handleResponse sends "movieCategories" to parseMovieCategories.
     */
    public static void loadMovieCategories(SplashActivity activity) {
        activity.txtApiNum.setText(activity.getString(R.string.splash_loading_movies));
        String url = activity.baseUrl + "/player_api.php?username=" + Uri.encode(activity.username) + "&password=" + Uri.encode(activity.password) + "&action=get_vod_categories" + AppState.getMacAddressParam(activity);
        SequentialRequestListener step = loadStep(activity, url, "movieCategories");
        StringRequest request = new StringRequest(Request.Method.GET, url, step, step);
        FetchConfigHelper.applyRetryPolicy(120000, 1, 1f, request);
        try {
            SingeltonVolley.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
        } catch (Exception e) {
        }
    }

    /**
     * Requests the full movie list; handleResponse imports "movieStreams" into MovieCatalogDb
     * rather than keeping it in memory.
     */
    public static void loadMovieStreams(SplashActivity activity) {
        activity.txtApiNum.setText(activity.getString(R.string.splash_loading_movie_streams));
        String url = activity.baseUrl + "/player_api.php?username=" + Uri.encode(activity.username) + "&password=" + Uri.encode(activity.password) + "&action=get_vod_streams" + AppState.getMacAddressParam(activity);
        SequentialRequestListener step = loadStep(activity, url, "movieStreams");
        StringRequest request = new StringRequest(Request.Method.GET, url, step, step);
        FetchConfigHelper.applyRetryPolicy(120000, 1, 1f, request);
        try {
            SingeltonVolley.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
        } catch (Exception e) {
        }
    }

    /**
     * Requests the full series list as "seriesStreams" and does not update the status text.
     */
    public static void loadSeriesStreams(SplashActivity activity) {
        String url = activity.baseUrl + "/player_api.php?username=" + Uri.encode(activity.username) + "&password=" + Uri.encode(activity.password) + "&action=get_series" + AppState.getMacAddressParam(activity);
        SequentialRequestListener step = loadStep(activity, url, "seriesStreams");
        StringRequest request = new StringRequest(Request.Method.GET, url, step, step);
        FetchConfigHelper.applyRetryPolicy(120000, 1, 1f, request);
        try {
            SingeltonVolley.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
        } catch (Exception e) {
        }
    }

    /**
     * Requests series categories; handleResponse sends "seriesCategories" to
     * parseSeriesCategories.
     */
    public static void loadSeriesCategories(SplashActivity activity) {
        activity.txtApiNum.setText(activity.getString(R.string.splash_loading_series));
        String url = activity.baseUrl + "/player_api.php?username=" + Uri.encode(activity.username) + "&password=" + Uri.encode(activity.password) + "&action=get_series_categories" + AppState.getMacAddressParam(activity);
        SequentialRequestListener step = loadStep(activity, url, "seriesCategories");
        StringRequest request = new StringRequest(Request.Method.GET, url, step, step);
        FetchConfigHelper.applyRetryPolicy(120000, 1, 1f, request);
        try {
            SingeltonVolley.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
        } catch (Exception e) {
        }
    }

    // Returns the TCP connect time in ms to the first reachable address of the url's host, or -1.
    public static long measureLatency(String url) {
        try {
            // For a URL with scheme https, host h, port 8443 and path /p, the scheme and the path
            // are dropped, leaving "h:8443".
            String host = url.replaceFirst("^https?://", "");
            int slash = host.indexOf('/');
            if (slash != -1) {
                host = host.substring(0, slash);
            }
            // A host with a colon is split into name and port, so "h:8443" gives host h and port
            // 8443. A port that is not a number throws, and the outer catch returns -1.
            int port;
            if (host.contains(":")) {
                String[] parts = host.split(":");
                host = parts[0];
                port = Integer.parseInt(parts[1]);
            } else {
                // Without an explicit port, the original URL's prefix decides: a URL starting with
                // "https" uses 443 and anything else uses 80.
                port = url.startsWith("https") ? 443 : 80;
            }
            // Each resolved address is tried in turn with a 3000 ms connect timeout. The first one
            // that connects gives the result, and if none connects, or the name cannot be
            // resolved, the method falls through to -1.
            for (InetAddress address : InetAddress.getAllByName(host)) {
                long start;
                long end;
                try {
                    start = System.currentTimeMillis();
                    Socket socket = new Socket();
                    socket.connect(new InetSocketAddress(address, port), 3000);
                    socket.close();
                    end = System.currentTimeMillis();
                } catch (Exception e) {
                    // try the next address
                    continue;
                }
                // Only the connect and close are timed, because the name lookup happens before the
                // loop starts. Wall-clock milliseconds are used, so a clock change during a
                // connect would skew the value.
                return end - start;
            }
        } catch (Exception e) {
        }
        // -1 means no address could be reached or the URL could not be read; a reachable host
        // always gives a value of 0 or more.
        return -1L;
    }

    // Shows the retry button and stops the spinner whenever an error is displayed
    public final void showRetryButton() {
        // The button gets focus so that a device driven by a remote or D-pad lands on it straight
        // away. clearWindowFlag turns touch back on so that touch users can press it.
        btn_retry.setVisibility(View.VISIBLE);
        btn_retry.requestFocus();
        clearWindowFlag();
    }

    /**
     * Maps the request type keys used throughout this class to the labels shown by
     * loadRequestsSequentially. Any other key, such as the "latest" types, gets the generic
     * label_data text.
     */
    public final String getLabelForType(String type) {
        switch (type) {
            case "liveStreams":
                return getString(R.string.label_live_tv);
            case "movieStreams":
                return getString(R.string.label_movies);
            case "seriesStreams":
                return getString(R.string.label_series);
            case "liveCategories":
                return getString(R.string.label_live_categories);
            case "movieCategories":
                return getString(R.string.label_movie_categories);
            case "seriesCategories":
                return getString(R.string.label_series_categories);
            case "liveEpg":
                return getString(R.string.label_epg);

            default:
                return getString(R.string.label_data);
        }
    }

    /**
     * Turns touch input back on after onCreate blocked it. Clearing a flag that is already clear
     * does nothing, so callers such as showNetworkError may call this more than once.
     */
    public final void clearWindowFlag() {
        try {
            // FLAG_NOT_TOUCHABLE — accept touches again
            getWindow().clearFlags(16);
        } catch (Exception ignored) {}
    }

    /**
     * The order of steps matters here: the title feature and theme are set before setContentView,
     * the views are bound before anything can write to them, and only then does the update check
     * or config fetch start the network work.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Wrap super.onCreate in try/catch so the framework failure is reported with context.
        try {
            // super.onCreate is wrapped so that a failure there is rethrown with this class named
            // in the message, rather than going on with a half-created activity.
            super.onCreate(savedInstanceState);
        } catch (Throwable t) {
            throw new RuntimeException("super.onCreate failed in SplashActivity", t);
        }
        Log.e("AppBoot", "SplashActivity.onCreate() entered");
        // Clear any stale isProviderValid cache
        {
            // Only a stored "0" is removed; any other value for isProviderValid is kept as it is.
            SharedPreferences cachePrefs = getSharedPreferences("LPTV_PREF", MODE_PRIVATE);
            if ("0".equals(cachePrefs.getString("isProviderValid", null))) {
                cachePrefs.edit().remove("isProviderValid").apply();
            }
        }

        // requestWindowFeature must come before setContentView, or Android throws because content
        // has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Touches stay blocked from here until clearWindowFlag runs, which happens on errors, on
        // the retry button and when moving to the dashboard or login.
        try {
            // FLAG_NOT_TOUCHABLE — block touches while loading
            getWindow().setFlags(16, 16);
        } catch (Exception ignored) {}

        // The stored language code defaults to an empty string when none was saved. It is applied
        // before any layout is inflated so that the strings load in that language.
        String mLangLC = getSharedPreferences("language", MODE_PRIVATE).getString("my_lang", "");
        SettingActivity.setLocale(this, mLangLC);

        // Apply theme mode (dark/light) from settings
        int themeMode = AppSettings.Companion.getInstance(this).getThemeMode();
        // The current configuration is copied and changed, so the night-mode bits come from the
        // theme setting rather than the system.
        Resources res = getResources();
        Configuration config = new Configuration(res.getConfiguration());
        // First every night-mode bit is cleared, then YES or NO is set, so exactly one state
        // remains. A theme mode of 1 gives night; 0 or any other value gives day.
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
        if (themeMode == 1) {
            config.uiMode |= Configuration.UI_MODE_NIGHT_YES;
        } else {
            config.uiMode |= Configuration.UI_MODE_NIGHT_NO;
        }
        res.updateConfiguration(config, res.getDisplayMetrics());

        setContentView(R.layout.activity_splash);
        Log.e("AppBoot", "SplashActivity setContentView done");

        txtApiNum = findViewById(R.id.txtApiNum);
        txtError = findViewById(R.id.txtError);
        iv_logo = findViewById(R.id.iv_logo);
        iv_logo_center = findViewById(R.id.iv_logo_center);
        iv_splash_bg = findViewById(R.id.iv_splash_bg);
        progressBar = findViewById(R.id.progressBar);
        btn_retry = findViewById(R.id.btn_retry);
        btn_retry.setOnClickListener(new BackClickListener(15, this));
        RelativeLayout main_layout = findViewById(R.id.main_layout);



        // This must be set before the later steps that read it: the system UI flags below, whether
        // dialogs can be cancelled, and the batched loading in loadRequestsInParallelContent.
        AppState.isRunningOnTv = AppState.isTvDevice(this);

        // The app label feeds the check below.
        String appLabel;
        try {
            ApplicationInfo applicationInfo = this.getApplicationInfo();
            // A labelRes of 0 means the label was given as literal text, so nonLocalizedLabel is
            // used. Any exception, including a null label, falls back to "abc".
            appLabel = applicationInfo.labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : this.getString(applicationInfo.labelRes);
        } catch (Exception exception) {
            appLabel = "abc";
        }


        // "RR" is set to "1" only when both comparisons fail, that is when pn differs from the
        // first decoded value and the label differs from the second. A match on either one skips
        // the write, and a decode failure is only logged.
        try {
            String decodedLabel = StringCipher.decode("hkylEGM/iEofDa1QvPBe+2cz8v7yGVkmvMc=");
            if (!StringCipher.decode("okanHks+tlIZC+3QaPM/dAnMJ9EBaHmBOU+WZ2WJwMK03+OeLjo/uQ==").equals(pn)
                    && !decodedLabel.equals(appLabel)) {
                getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putString("RR", "1").apply();
            }
        } catch (IllegalArgumentException e) {
            Log.e("SplashActivity", "Base64 decode error in runSplash: " + e.getMessage());
        } catch (Exception e) {
            Log.e("SplashActivity", "Error in runSplash: " + e.getMessage());
            e.printStackTrace();
        }
        // The Fetch download manager is configured with up to three downloads at once, a throttled
        // downloader built with 0L, and a progress report every 1000 ms. The instance goes into
        // AppState.fetchInstance; if building fails, the field is left unchanged.
        try {
            FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3)
                    .setHttpDownloader(new ThrottledHttpUrlConnectionDownloader(0L))
                    .setProgressReportingInterval(1000L)
                    .build();
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);
        } catch (Exception e) {
            Log.e("SplashActivity", "Error initializing Fetch: " + e.getMessage());
        }

        new DatabaseHelper(this);

        // The theme mode is read again here: mode 1 picks ThemeManager mode 2 and the darkImage
        // background, while every other value picks mode 1 and lightImage. "default" means no
        // custom background image.
        int theme_mode_state = AppSettings.Companion.getInstance(this).getThemeMode();
        if (theme_mode_state == 1)
        {
            ThemeManager.setDefaultNightMode(2); // night
            AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("darkImage", "default");
        }
        else {
            ThemeManager.setDefaultNightMode(1); // day
            AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("lightImage", "default");
        }
        // A stored path replaces the layout background with the image loaded from that file.
        // Drawable.createFromPath returns null for a file it cannot decode, which clears the
        // background.
        if (!AppState.backgroundImagePath.equals("default")) {
            main_layout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }

        // Load splash background and logo from cached app config
        final AppSettings cachedSettings = AppSettings.Companion.getInstance(getApplicationContext());
        // The background and logo come from URLs kept in AppSettings, so they can be shown before
        // any network configuration arrives. An empty logo URL falls back to the bundled
        // R.drawable.logo in both places.
        if (!cachedSettings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(cachedSettings.getBackgroundImageUrl()).into(iv_splash_bg);
        }

        if (!cachedSettings.getLogoUrl().isEmpty()) {
            Glide.with(this).load(cachedSettings.getLogoUrl()).into(iv_logo);
            Glide.with(this).load(cachedSettings.getLogoUrl()).into(iv_logo_center);
        } else {
            iv_logo.setImageResource(R.drawable.logo);
            iv_logo_center.setImageResource(R.drawable.logo);
        }

        // The value is reset first, then taken from the intent extra only when that key is
        // present; a missing extra or no extras at all leaves it false.
        isFromLogin = false;

        if (getIntent().getExtras() == null) {
            isFromLogin = false;
        } else {
            if (getIntent().getExtras().containsKey("isFromLogin")) {
                isFromLogin = getIntent().getExtras().getBoolean("isFromLogin");
            }
        }

        // Credentials come from AppPrefs and the server from cached settings. Before any
        // configuration has been saved, baseUrl is empty, which also makes useCachedConfig return
        // false.
        username = AppPrefs.getInstance(SplashActivity.this).prefs.getString("username", "");
        password = AppPrefs.getInstance(SplashActivity.this).prefs.getString("password", "");
        baseUrl = cachedSettings.getServerUrl();


        final RelativeLayout viewSplash = findViewById(R.id.main_layout);
        viewSplash.setSystemUiVisibility(AppState.isRunningOnTv ? 4871 : 2823);

        // Only check for updates if Play Services is available; without it this call throws.
        try {
            // The update result arrives on the main thread: success goes to an UpdateInfoListener
            // and failure to an ActionDispatcher. Only the catch branch below moves startup on
            // directly; when creation succeeds, the next step is up to those listeners.
            appUpdateManager = AppUpdateManagerFactory.create(this);
            Task<AppUpdateInfo> updateInfoTask = appUpdateManager.getAppUpdateInfo();
            updateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateInfoListener(20, this));
            updateInfoTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ActionDispatcher(14, this));
        } catch (Exception gmsException) {
            // Play Services unavailable – proceed without update check
            Log.w("SplashActivity", "Play Services unavailable, skipping update check: " + gmsException.getMessage());
            // After a login the configuration has just been used, so startup goes on directly.
            // Otherwise the remote configuration is fetched first.
            if (isFromLogin) {
                continueStartup();
            } else {
                fetchRemoteConfig();
            }
        }
        // The status bar is switched from translucent to an opaque background drawn in
        // colorPrimaryDark.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(SplashActivity.this, R.color.colorPrimaryDark));
    }

    /**
     * Checks run in order: a pending update prompt, then a blocked VPN, then saved credentials.
     * Each failed check ends the method, and an empty username always leads to the login screen.
     */
    public final void continueStartup() {
        if (navigationBlocked) return;
        // Watch progress and audio delays are loaded once, from their "watch_progress" and
        // "audio_delay" files. Both the remote-config and the cached-config paths come here.
        WatchProgressManager.getInstance().init(getApplicationContext());
        // Both managers are set up here, because the remote-config and cached-config paths both
        // reach this method before any player screen opens.
        AudioDelayManager.getInstance().init(getApplicationContext());

        AppSettings settingsAfter = AppSettings.Companion.getInstance(this);
        // VPN detection uses the saved settings. An active blocked VPN shows the alert and stops
        // startup, and nothing here resumes it.
        if (VpnUtils.isBlockedVpnActive(this, settingsAfter.isVpnDetectionEnabled(), settingsAfter.getBlockedPackages())) {
            showVpnAlert();
            return;
        }
        if (!AppPrefs.getInstance(this).prefs.getString("username", "").equals("")) {
            // Coming from login always reloads the catalogue when a network is up.
            // isConnectedOrConnecting also accepts a network that is still coming up.
            if (isFromLogin) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                if (isConnected) {
                    resetCachesAndLoad();

                } else {
                    Toast.makeText(this, getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
                    // Offline after login: try again a little later, so the check repeats while
                    // the device stays offline without blocking the main thread.
                    new Handler(getMainLooper()).postDelayed(new SplashCallback(SplashActivity.this, 8), 3000L);
                }


            } else {

                // prefs is kept in a field so later calls reuse it.
                if (prefs == null) {
                    prefs = getSharedPreferences("LPTV_PREF", MODE_PRIVATE);
                }

                // savedTimestamp holds the next time a daily reload is due; 0 means it was never
                // set.
                long lastUpdateTime = prefs.getLong("savedTimestamp", 0);
                long currentTime = Calendar.getInstance().getTimeInMillis();

                boolean autoLoad = AppSettings.Companion.getInstance(this).isLoadAllAtOnce();
                boolean dataAlreadyLoaded = getSharedPreferences("LPTV_PREF", MODE_PRIVATE)
                        .getBoolean("at_once_data_loaded", false);

                // The branches are tested in order. Without load-all and without a completed load,
                // a reload always happens. Otherwise a reload happens only when a non-zero
                // savedTimestamp has passed, and everything else goes to prepareApp.
                if (!autoLoad && !dataAlreadyLoaded) {
                    // First time — show dialog before fetching
                    resetCachesAndLoad();
                } else if ((currentTime > lastUpdateTime) && lastUpdateTime != 0) {
                    // The next due time is now plus one calendar day. For example, a launch one
                    // hour after the due time pushes it to one day after this launch, not one day
                    // after the old due time.
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, 1);
                    getPrefsEditor().putLong("savedTimestamp",
                            calendar.getTimeInMillis()).apply();
                    resetCachesAndLoad();
                } else {
                    // This method writes savedTimestamp only inside the branch above, so a value
                    // of 0 keeps choosing prepareApp on this path.
                    prepareApp();
                }
            }
        } else {
            openLogin();
        }
    }

    // Shows an update prompt when the configured app version is newer than this build.
    public final void checkAppVersion() {
        // app_version and app_link are read from LPTV_PREF. An empty version means no check is
        // made.
        String remoteVersion = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("app_version", "");
        String appLink = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("app_link", "");
        if (remoteVersion.isEmpty()) {
            return;
        }
        try {
            // Versions are compared part by part as numbers, with a missing part counted as 0. For
            // remote "1.7" against current "1.6.4": 1 equals 1, then 7 beats 6, so the loop breaks
            // and a prompt follows. Remote "1.6" against "1.6.4" gives 0 below 4 in the third
            // part, so nothing happens.
            String[] remoteParts = remoteVersion.split("\\.");
            String[] currentParts = "1.6.4".split("\\.");
            // With equal versions, every part matches and i reaches max, so the method returns
            // without a prompt.
            int max = Math.max(remoteParts.length, currentParts.length);
            for (int i = 0; ; i++) {
                if (i >= max) {
                    return;
                }
                // A part that is not a number, such as "6b", throws NumberFormatException, and the
                // catch below returns with no prompt.
                int remote = i < remoteParts.length ? Integer.parseInt(remoteParts[i]) : 0;
                int current = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
                if (remote > current) {
                    break;
                }
                if (remote < current) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The flag is set before the prompt is posted, so a continueStartup or openDashboard call
        // still on its way finds navigation blocked.
        navigationBlocked = true;
        runOnUiThread(new UpdatePromptRunnable(this, remoteVersion, appLink, 0));
    }

    /**
     * Resets stored counts, in-memory data, loaded flags and file caches before starting a fresh
     * load. The steps run in this order so that nothing loaded from before survives into the new
     * data.
     */
    public final void resetCachesAndLoad() {
        // Each put goes through the single cached editor and is applied at once.
        getPrefsEditor().putBoolean("isLiveAllLoaded", false).apply();
        getPrefsEditor().putBoolean("isMoviesAllLoaded", false).apply();
        getPrefsEditor().putBoolean("isSeriesAllLoaded", false).apply();
        getPrefsEditor().putString("latestMoviesCount", "").apply();
        getPrefsEditor().putString("latestSeriesCount", "").apply();
        getPrefsEditor().putString("moviesCount", "").apply();
        getPrefsEditor().putString("seriesCount", "").apply();
        getPrefsEditor().putString("channelsCount", "").apply();
        // AllData and AllDataMap are replaced, not cleared. Any other object that still holds the
        // old instances keeps seeing the old content.
        AppState.AllData = new AllData();
        AppState.AllDataMap = new HashMap<>();
        // Clear the loaded flags so all content is fetched again
        AppState.isLiveStreamsLoaded = false;
        // Setting the four flags to false means a later check sees every content type as not
        // loaded until a loader or markTypeLoaded sets it again.
        AppState.isMovieStreamsLoaded = false;
        AppState.isSeriesStreamsLoaded = false;
        AppState.isEpgLoaded = false;

        // Drop cached data files, keeping the watch progress
        File cacheDir = new File(getFilesDir() + "/data_cache/");
        // Every file in data_cache is deleted except watch_progress.ser, so watch progress
        // survives a reload. Failed deletes are ignored.
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            File[] cacheFiles = cacheDir.listFiles();
            if (cacheFiles != null) {
                for (File file : cacheFiles) {
                    if (!"watch_progress.ser".equals(file.getName())) {
                        file.delete();
                    }
                }
            }
        }
        // alldata.txt is also removed when it exists.
        File fileAllData = new File(getFilesDir() + "/alldata.txt");
        if (fileAllData.exists()) {
            fileAllData.delete();
        }

        // Load in parallel, falling back to sequential loading on failure
        try {
            // Only exceptions thrown while the requests are being set up reach this catch.
            // Failures that arrive later inside Volley listeners do not, so they never trigger the
            // fallback loader.
            loadRequestsInParallelContent();
        } catch (Exception e) {
            Log.e("SplashActivity", "Parallel loading failed, falling back to sequential: " + e.getMessage());
            try { loadLiveTvFallback(); } catch (Exception ignored) {}
        }
    }

    /**
     * Chooses how the catalogue is loaded. With load-all on, requests are queued at once. With it
     * off, the user picks content types in a dialog, unless a one-time skip flag says to reuse the
     * last choice.
     */
    public final void loadRequestsInParallelContent() {
        AppSettings settings = AppSettings.Companion.getInstance(this);
        // The VPN check is repeated here because this method can also be reached from
        // resetCachesAndLoad after startup has passed continueStartup.
        if (VpnUtils.isBlockedVpnActive(this, settings.isVpnDetectionEnabled(), settings.getBlockedPackages())) {
            showVpnAlert();
            return;
        }

        boolean autoLoad = AppSettings.Companion.getInstance(this).isLoadAllAtOnce();
        // In load-all mode all four loaded flags are set to true, although no stream or EPG
        // request is queued in this branch; only categories and the two "latest" lists are
        // requested.
        if (autoLoad) {
            txtApiNum.setText(getString(R.string.splash_loading_data));
            AppState.AllDataMap = new HashMap<>();
            AppState.isLiveStreamsLoaded = true;
            AppState.isMovieStreamsLoaded = true;
            AppState.isSeriesStreamsLoaded = true;
            AppState.isEpgLoaded = true;

            // The MAC-address suffix and the credential base are built once and shared by all five
            // request URLs.
            String suffix = AppState.getMacAddressParam(this);
            String base = baseUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password);

            // onContentDone runs once the whole content load is finished, whichever of the two
            // routes below is taken.
            SplashCallback onContentDone = new SplashCallback(SplashActivity.this, 7);

            // Categories come first in both routes. In the batched route they fill the first
            // batches, and in the other route they load before dataRequests start.
            ArrayList<String[]> categoryRequests = new ArrayList<>();
            categoryRequests.add(new String[]{base + "&action=get_live_categories" + suffix, "liveCategories"});
            categoryRequests.add(new String[]{base + "&action=get_vod_categories" + suffix, "movieCategories"});
            categoryRequests.add(new String[]{base + "&action=get_series_categories" + suffix, "seriesCategories"});

            ArrayList<String[]> dataRequests = new ArrayList<>();
            dataRequests.add(new String[]{base + "&action=get_vod_latest" + suffix, "latestMovieStreams"});
            dataRequests.add(new String[]{base + "&action=get_series_latest" + suffix, "latestSeriesStreams"});

            // A low-RAM device or a TV moves to batches of two requests, so fewer large responses
            // are held in memory at the same time.
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            boolean isLowRam = (am != null && am.isLowRamDevice());
            boolean forceSequentialForSupportedStick = isLowRam || AppState.isRunningOnTv;

            if (forceSequentialForSupportedStick) {
                // Low-memory and TV devices load in batches of two requests
                ArrayList<String[]> all = new ArrayList<>(categoryRequests);
                // all holds three category requests and then the two latest-list requests, five in
                // total.
                all.addAll(dataRequests);
                if (all.isEmpty()) {
                    onContentDone.run();
                } else {
                    // Five requests split into [live categories, movie categories], [series
                    // categories, latest movies] and [latest series]; Math.min gives the last
                    // batch a single item.
                    ArrayList<List<String[]>> batches = new ArrayList<>();
                    for (int i = 0; i < all.size(); i += 2) {
                        batches.add(new ArrayList<>(all.subList(i, Math.min(i + 2, all.size()))));
                    }
                    if (batches.size() > 0) {
                        // Only the first batch is queued here. The HttpErrorTask completion is
                        // given every batch, the index 0 and onContentDone.
                        loadRequestsInParallel(batches.get(0), new HttpErrorTask(this, batches, 0, onContentDone, 3));
                    } else {
                        onContentDone.run();
                    }
                }
            } else {
                // The three category requests load in parallel, and their completion is a
                // TaskDispatcher that holds dataRequests and onContentDone.
                loadRequestsInParallel(categoryRequests, new TaskDispatcher(this, dataRequests, 13, onContentDone));
            }
        } else {
            // at_once_data_loaded is cleared first, so continueStartup treats the load as not done
            // until markDataLoaded runs again.
            final SharedPreferences contentPrefs = getSharedPreferences("LPTV_PREF", MODE_PRIVATE);
            contentPrefs.edit().putBoolean("at_once_data_loaded", false).apply();

            // Skip the dialog once if requested
            boolean skipDialog = contentPrefs.getBoolean("at_once_skip_dialog", false);
            // The skip flag works once: it is cleared before use, so the next launch shows the
            // dialog again. The last saved choices are reused, and types never saved default to
            // on, except EPG.
            if (skipDialog) {
                contentPrefs.edit().putBoolean("at_once_skip_dialog", false).apply();
                boolean liveLoad = contentPrefs.getBoolean("content_load_live", true);
                boolean movieLoad = contentPrefs.getBoolean("content_load_movies", true);
                boolean seriesLoad = contentPrefs.getBoolean("content_load_series", true);
                boolean epgLoad = contentPrefs.getBoolean("content_load_epg", false);
                loadSelectedCategories(liveLoad, movieLoad, seriesLoad, epgLoad);
                return;
            }

            // Show the content selection dialog
            progressBar.setVisibility(View.GONE);
            txtApiNum.setVisibility(View.GONE);

            // Read saved preferences for defaults
            final SharedPreferences splashPrefs = getSharedPreferences("LPTV_PREF", MODE_PRIVATE);
            // The dialog starts from the last saved choices, with the same defaults as the skip
            // path: live, movies and series on, EPG off.
            boolean savedLive = splashPrefs.getBoolean("content_load_live", true);
            boolean savedMovies = splashPrefs.getBoolean("content_load_movies", true);
            boolean savedSeries = splashPrefs.getBoolean("content_load_series", true);
            boolean savedEpg = splashPrefs.getBoolean("content_load_epg", false);

            // The progress bar and status text were hidden above so that the dialog stands alone.
            // loadSelectedCategories shows them again.
            final Dialog contentDialog = new Dialog(SplashActivity.this, R.style.DarkDialogTheme);
            contentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            contentDialog.setContentView(R.layout.dialog_content_selection);
            // The dialog cannot be dismissed without choosing, except on TV, where back can cancel
            // it.
            contentDialog.setCancelable(false);
            if (AppState.isRunningOnTv) contentDialog.setCancelable(true);

            final CheckBox cbLive = contentDialog.findViewById(R.id.cb_live);
            final CheckBox cbMovies = contentDialog.findViewById(R.id.cb_movies);
            final CheckBox cbSeries = contentDialog.findViewById(R.id.cb_series);
            final CheckBox cbEpg = contentDialog.findViewById(R.id.cb_epg);

            LinearLayout itemLive = contentDialog.findViewById(R.id.item_live);
            LinearLayout itemMovies = contentDialog.findViewById(R.id.item_movies);
            LinearLayout itemSeries = contentDialog.findViewById(R.id.item_series);
            LinearLayout itemEpg = contentDialog.findViewById(R.id.item_epg);

            // Restore saved selection states
            cbLive.setChecked(savedLive);
            cbMovies.setChecked(savedMovies);
            cbSeries.setChecked(savedSeries);
            cbEpg.setChecked(savedEpg);

            // Set initial item backgrounds from the selection state
            itemLive.setBackgroundResource(savedLive ? R.drawable.bg_content_item_selected : R.drawable.bg_content_item_unselected);
            itemMovies.setBackgroundResource(savedMovies ? R.drawable.bg_content_item_selected : R.drawable.bg_content_item_unselected);
            itemSeries.setBackgroundResource(savedSeries ? R.drawable.bg_content_item_selected : R.drawable.bg_content_item_unselected);
            itemEpg.setBackgroundResource(savedEpg ? R.drawable.bg_content_item_selected : R.drawable.bg_content_item_unselected);

            // Handle item clicks to toggle selection and backgrounds
            View.OnClickListener stateListener = new ContentItemClickListener(cbLive, itemLive, cbMovies, itemMovies, cbSeries, itemSeries, cbEpg, itemEpg);

            // One shared listener receives all four checkbox and row pairs, so it can work out
            // from the clicked view which row to toggle and restyle.
            itemLive.setOnClickListener(stateListener);
            itemMovies.setOnClickListener(stateListener);
            itemSeries.setOnClickListener(stateListener);
            itemEpg.setOnClickListener(stateListener);

            final View btnLoad = contentDialog.findViewById(R.id.btnLoad);

            // SaveProfileListener receives the four checkboxes, the preferences to write to and
            // the dialog, so it handles the Load press with the current selection.
            btnLoad.setOnClickListener(new SaveProfileListener(
                    this, cbLive, cbMovies, cbSeries, cbEpg,
                    splashPrefs, contentDialog, 1));

            contentDialog.show();
        }
    }

    /**
     * at_once_data_loaded lets continueStartup skip the forced first-time reload on later
     * launches.
     */
    public final void markDataLoaded() {
        getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putBoolean("at_once_data_loaded", true).apply();
    }

    /**
     * Loads only the chosen content types. The category requests run in parallel, and
     * SelectedCategoriesCallback is given the choices, the URL base and the suffix so it can carry
     * on with the rest.
     */
    public final void loadSelectedCategories(boolean load_live, boolean load_movies, boolean load_series, boolean load_epg) {
        // Show progress while loading selected categories
        progressBar.setVisibility(View.VISIBLE);
        txtApiNum.setVisibility(View.VISIBLE);

        // A type that was not chosen is marked as already loaded, so nothing waits for it. For
        // example, choosing only live leaves isMovieStreamsLoaded, isSeriesStreamsLoaded and
        // isEpgLoaded true.
        AppState.AllDataMap = new HashMap<>();
        AppState.isLiveStreamsLoaded = !load_live;
        AppState.isMovieStreamsLoaded = !load_movies;
        AppState.isSeriesStreamsLoaded = !load_series;
        AppState.isEpgLoaded = !load_epg;

        String suffix = AppState.getMacAddressParam(this);
        String base = baseUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password);

        txtApiNum.setText(getString(R.string.splash_loading_categories));

        // Build list of selected content requests.
        ArrayList<String[]> selectedRequests = new ArrayList<>();
        // Only the categories of chosen types are requested, in the order live, movies, series.
        if (load_live) selectedRequests.add(new String[]{base + "&action=get_live_categories" + suffix, "liveCategories"});
        if (load_movies) selectedRequests.add(new String[]{base + "&action=get_vod_categories" + suffix, "movieCategories"});
        if (load_series) selectedRequests.add(new String[]{base + "&action=get_series_categories" + suffix, "seriesCategories"});

        // With no category type chosen, only EPG can remain. EPG alone runs as a one-step
        // sequential load of xmltv.php, and an empty choice marks the load done and opens the
        // dashboard straight away.
        if (selectedRequests.isEmpty()) {
            if (load_epg) {
                ArrayList<String[]> epgRequest = new ArrayList<>();
                epgRequest.add(new String[]{baseUrl + "/xmltv.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + suffix, "liveEpg"});
                loadRequestsSequentially(epgRequest, 0, new SplashCallback(SplashActivity.this, 1));
            } else {
                markDataLoaded();
                openDashboard();
            }
            return;
        }

        // Load all selected content types in parallel
        loadRequestsInParallel(selectedRequests, new SelectedCategoriesCallback(this, load_live, load_movies, load_series, base, suffix, load_epg));
    }

    /**
     * Queues every request at once and runs onComplete after the last one has ended, whether it
     * succeeded or failed. A null or empty list runs onComplete on the calling thread, so
     * onComplete must never be null.
     */
    public final void loadRequestsInParallel(List<String[]> requests, final Runnable onComplete) {
        if (requests == null || requests.isEmpty()) {
            onComplete.run();
            return;
        }
        // The counter starts at the request count and is shared by every listener pair and by the
        // queuing failure path below. Whichever brings it to 0 runs onComplete.
        final AtomicInteger remaining = new AtomicInteger(requests.size());
        for (String[] req : requests) {
            String url = req[0];
            String type = req[1];
            // Each entry must hold the URL at index 0 and the type key at index 1.
            final StringRequest strReq = new StringRequest(Request.Method.GET, url,
                    new ParallelResponseListener(SplashActivity.this, type, remaining, onComplete),
                    new EventRowMapper(type, remaining, 14, onComplete));
            FetchConfigHelper.applyRetryPolicy(120000, 1, 1f, strReq);
            try {
                SingeltonVolley.getInstance(getApplicationContext()).addToRequestQueue(strReq);
            } catch (Exception e) {
                Log.e("SplashActivity", "Error adding parallel request for " + type + ": " + e.getMessage());
                // A request that cannot be queued counts as finished. With three requests, one
                // failing to queue leaves the counter at 2, so completion waits for the two that
                // were queued.
                if (remaining.decrementAndGet() == 0) {
                    onComplete.run();
                }
            }
        }
    }

    /**
     * The editor is created once from LPTV_PREF and reused. Changes put on it stay pending until
     * someone calls apply or commit on it.
     */
    public final SharedPreferences.Editor getPrefsEditor() {
        if (editor != null) return editor;
        editor = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit();
        return editor;
    }

    /**
     * Runs requests one after another. This method queues the request at index; moving to the next
     * one is left to SequentialRequestListener, which is given the list, the index and onComplete.
     */
    public final void loadRequestsSequentially(ArrayList<String[]> requests, int index, final Runnable onComplete) {
        // Past the end of the list, onComplete is posted to the UI thread, so it can touch views
        // even when this call comes from another thread.
        if (index >= requests.size()) {
            runOnUiThread(onComplete);
            return;
        }

        String[] req = requests.get(index);
        String url = req[0];
        String type = req[1];

        // Show the data type being loaded
        txtApiNum.setText(getString(R.string.splash_loading_format, getLabelForType(type)));

        // nextIndex is only used when queuing fails. The failed request is skipped by a direct
        // recursive call, and after a run of failures the list ends and onComplete is posted.
        final int nextIndex = index + 1;
        // Two separate SequentialRequestListener instances with the same arguments handle success
        // and error.
        final StringRequest strReq = new StringRequest(Request.Method.GET, url,
                new SequentialRequestListener(this, type, requests, index, onComplete),
                new SequentialRequestListener(this, type, requests, index, onComplete));

        FetchConfigHelper.applyRetryPolicy(120000, 1, 1f, strReq);
        try {
            SingeltonVolley.getInstance(getApplicationContext()).addToRequestQueue(strReq);
        } catch (Exception e) {
            Log.e("SplashActivity", "Error queuing " + type + ": " + e.getMessage());
            // Skip this request and continue with next
            loadRequestsSequentially(requests, nextIndex, onComplete);
        }
    }

    /**
     * Used when parallel setup throws. After the VPN check, AllDataMap is reset and only the live
     * categories request is queued, as a one-step sequential load.
     */
    public final void loadLiveTvFallback() {
        AppSettings appSettings = AppSettings.Companion.getInstance(this);
        if (VpnUtils.isBlockedVpnActive(this, appSettings.isVpnDetectionEnabled(), appSettings.getBlockedPackages())) {
            showVpnAlert();
            return;
        }
        txtApiNum.setText(getString(R.string.splash_loading_live_tv));
        AppState.AllDataMap = new HashMap<>();
        String url = baseUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&action=get_live_categories" + AppState.getMacAddressParam(this);
        SequentialRequestListener step = loadStep(this, url, "liveCategories");
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, step, step);
        FetchConfigHelper.applyRetryPolicy(120000, 1, 1f, stringRequest);
        try {
            SingeltonVolley.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Parses one response by type into AppState.AllData and stores counts in LPTV_PREF, then
     * writes a serialized cache for some types. Types with no case here, such as
     * latestMovieStreams and latestSeriesStreams, are neither parsed nor cached by this method.
     */
    public final void handleResponse(String type, String json) {
        switch (type) {
            case "liveCategories":
                parseLiveCategories(json);
                break;
            case "movieCategories":
                parseMovieCategories(json);
                break;
            case "seriesCategories":
                parseSeriesCategories(json);
                break;
            // The channel list is rebuilt from scratch. When the body is null or empty, nothing is
            // set and the earlier list stays, and a body that is not a JSON array is caught
            // silently, which also leaves it in place.
            case "liveStreams":
                ArrayList<LiveStreamGetterSetter> liveData = new ArrayList<>();
                if (json != null && !json.isEmpty()) {
                    try {
                        JSONArray jFileLiveStreams = new JSONArray(json);
                        for (int i = 0; i < jFileLiveStreams.length(); i++) {
                            JSONObject jObjSub = jFileLiveStreams.getJSONObject(i);
                            int num = jObjSub.optInt("num");
                            String name = jObjSub.optString("name");
                            // All fields are read with opt* calls, so a missing field falls back
                            // to 0 or "" and does not drop the whole live list.
                            String stream_type = jObjSub.optString("stream_type");
                            int stream_id = jObjSub.optInt("stream_id");
                            String stream_icon = jObjSub.optString("stream_icon");
                            int category_id = jObjSub.optInt("category_id");
                            String added = jObjSub.optString("added");
                            String epg_channel_id = jObjSub.optString("epg_channel_id");
                            int custom_sid = jObjSub.optInt("custom_sid");
                            String tv_archive = jObjSub.optString("tv_archive");
                            String direct_source = jObjSub.optString("direct_source");
                            String tv_archive_duration = jObjSub.optString("tv_archive_duration");

                            // Apostrophes are removed from channel names, so "Kid's TV" is stored
                            // as "Kids TV". Names without one are stored unchanged.
                            if (name.contains("'")) {
                                String names = name.replaceAll("'", "");
                                liveData.add(new LiveStreamGetterSetter(num, names, stream_type, stream_id,
                                        stream_icon, added, category_id, tv_archive, custom_sid, epg_channel_id, tv_archive_duration, direct_source));
                            } else {
                                liveData.add(new LiveStreamGetterSetter(num, name, stream_type, stream_id,
                                        stream_icon, added, category_id, tv_archive, custom_sid, epg_channel_id, tv_archive_duration, direct_source));
                            }
                        }
                        // A "[]" body sets an empty list and a channelsCount of "0".
                        AppState.AllData.setLiveStreamGetterSetters(liveData);
                        // The category counts use the live categories that AllData already holds,
                        // so they depend on liveCategories having been handled before liveStreams.
                        KtUtil.Companion.setLiveCategoriesCount(getPrefsEditor(), username,
                                AppState.AllData.getLiveCategoryGetterSetters(SplashActivity.this),
                                AppState.AllData.getLiveStreamGetterSetters());

                        getPrefsEditor().putString("channelsCount", "" + liveData.size()).apply();

                        Log.e("EEEEEEEEEEEEEEEE", "Count: " + AppState.AllData.getLiveStreamGetterSetters().size());
                    } catch (Exception e) {
                    }
                }
                break;
            // Parses XMLTV and keeps only programmes whose stop time is after now. The kept list
            // replaces the EPG only when the file has at least one programme, and a parse failure
            // is only logged.
            case "liveEpg":
                if (json != null && !json.isEmpty()) {
                    try {
                        XMLTVCallback playList2 = new Persister().read(XMLTVCallback.class, json);
                        if (playList2 != null && playList2.programmes != null && !playList2.programmes.isEmpty()) {
                            Date currentDate = Calendar.getInstance().getTime();
                            ArrayList<LiveEpg> liveEpgs = new ArrayList<>();
                            for (XMLTVProgrammePojo xmltvProgrammePojo2 : playList2.programmes) {
                                String stop = xmltvProgrammePojo2.stop;
                                // Each programme is parsed on its own, so one bad stop time drops
                                // only that entry.
                                try {
                                    // Keep only programmes that have not ended yet
                                    Date endDate = xmltvTimeFormat.parse(stop);
                                    // The stop time goes through the display format and back,
                                    // which keeps only whole minutes, so a stop time with 30
                                    // seconds is compared as the start of that minute. Both
                                    // conversions use the device time zone, so the instant itself
                                    // is unchanged apart from the dropped seconds.
                                    String endDateStr = displayDateFormat.format(endDate);
                                    Date endDate2 = displayDateFormat.parse(endDateStr);
                                    if (endDate2.after(currentDate)) {
                                        liveEpgs.add(new LiveEpg(
                                                xmltvProgrammePojo2.title,
                                                xmltvProgrammePojo2.desc,
                                                xmltvProgrammePojo2.start,
                                                xmltvProgrammePojo2.stop,
                                                xmltvProgrammePojo2.channel
                                        ));
                                    }
                                } catch (Exception e) {
                                    // Skip invalid entry
                                }
                            }
                            // epgCount stores the number of distinct channels with a kept
                            // programme, not the number of programmes. For example, five
                            // programmes on two channels store 2.
                            Log.e("EEEEEEEEEEEE", "Epg: " + liveEpgs.size());

                            HashSet<String> channelIds = new HashSet<>();
                            for (LiveEpg epg : liveEpgs) {
                                channelIds.add(epg.getChannelId());
                            }
                            getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putInt("epgCount", channelIds.size()).apply();
                            AppState.AllData.setLiveEpgGetterSetters(liveEpgs);
                        }
                    } catch (Exception e) {
                        Log.e("EEEEEEEEEEEE", "Epg Error: " + e.getMessage());
                    }
                } else {
                    Log.e("EEEEEEEEEEEE", "Empty Epg");
                }
                break;
            // Movies go into MovieCatalogDb instead of AllData. importFromJson returns the count
            // that is stored as moviesCount, and the category counts come from the database's
            // per-category totals.
            case "movieStreams":
                if (json != null && !json.isEmpty()) {
                    MovieCatalogDb catalogDb = MovieCatalogDb.getInstance(this);
                    int importedCount = catalogDb.importFromJson(json);
                    KtUtil.Companion.setMovieCategoriesCount(getPrefsEditor(), username,
                            AppState.AllData.getMovieCategoryGetterSetters(this), catalogDb.countByCategory());
                    getPrefsEditor().putString("moviesCount", "" + importedCount).apply();

                    // Without load-all, the latest-movies list and its count come from the
                    // database's recent streams; with load-all, they are left to the
                    // get_vod_latest response.
                    boolean load_all_movie = AppSettings.Companion.getInstance(this).isLoadAllAtOnce();
                    if (!load_all_movie) {
                        ArrayList recentMovies = catalogDb.getRecentStreams();
                        AppState.AllData.setLatestMovieStreamsGetterSetters(recentMovies);
                        getPrefsEditor().putString("latestMoviesCount", "" + recentMovies.size()).apply();
                    }
                }
                break;
            // Builds the series list like the live list. Here, though, category_id is read with
            // get, which throws when the key is missing, so any entry without it ends the parse
            // for the whole list.
            case "seriesStreams":
                ArrayList<SeriesStreamsGetterSetter> seriesStreams = new ArrayList<>();
                if (json != null && !json.isEmpty()) {
                    try {
                        JSONArray jFileSeriesStreams = new JSONArray(json);
                        for (int i = 0; i < jFileSeriesStreams.length(); i++) {
                            JSONObject jObjSubSeries = jFileSeriesStreams.getJSONObject(i);
                            // A category_id that is empty or JSON null skips only that entry. "12"
                            // becomes 12, while a value that is not a number throws and ends the
                            // whole parse.
                            String ci = jObjSubSeries.get("category_id").toString();
                            if (ci.isEmpty() || ci.equals("null")) {
                                continue;
                            }
                            int category_id = Integer.parseInt(ci);
                            int num2 = jObjSubSeries.optInt("num");
                            String name2 = jObjSubSeries.optString("name");
                            int series_id = jObjSubSeries.optInt("series_id");
                            String cover = jObjSubSeries.optString("cover");
                            String plot = jObjSubSeries.optString("plot");
                            String cast = jObjSubSeries.optString("cast");
                            String director = jObjSubSeries.optString("director");
                            String genre = jObjSubSeries.optString("genre");
                            String releaseDate = jObjSubSeries.optString("releaseDate");
                            String last_modified = jObjSubSeries.optString("last_modified");
                            String rating = jObjSubSeries.optString("rating");
                            String rating_5based = jObjSubSeries.optString("rating_5based");
                            String youtube_trailer = jObjSubSeries.optString("youtube_trailer");
                            String episode_run_time = jObjSubSeries.optString("episode_run_time");
                            String backdrop_path;
                            // backdrop_path may be an array or a string; an array is kept as its
                            // JSON text, so it can be stored in the same String field.
                            try {
                                JSONArray backdropArray = jObjSubSeries.optJSONArray("backdrop_path");
                                backdrop_path = backdropArray != null ? backdropArray.toString() : jObjSubSeries.optString("backdrop_path", "");
                            } catch (Exception e) {
                                backdrop_path = jObjSubSeries.optString("backdrop_path", "");
                            }


                            // When any of the five text fields has an apostrophe, it is removed
                            // from all five. Fields without one come through unchanged, so the
                            // result matches the other branch for them.
                            if (name2.contains("'") || plot.contains("'") || cast.contains("'") || director.contains("'") || genre.contains("'")) {
                                String names = name2.replaceAll("'", "");
                                String plotn = plot.replaceAll("'", "");
                                String castn = cast.replaceAll("'", "");
                                String directorn = director.replaceAll("'", "");
                                String genren = genre.replaceAll("'", "");

                                seriesStreams.add(new SeriesStreamsGetterSetter(num2, names, series_id, cover, plotn, castn, directorn, genren,
                                        releaseDate, last_modified, rating, rating_5based, backdrop_path, youtube_trailer, episode_run_time, category_id));

                            } else {
                                seriesStreams.add(new SeriesStreamsGetterSetter(num2, name2, series_id, cover, plot, cast, director, genre,
                                        releaseDate, last_modified, rating, rating_5based, backdrop_path, youtube_trailer, episode_run_time, category_id));
                            }

                        }
                        // As with live streams, the category counts use the series categories
                        // already in AllData, so seriesCategories should be handled first.
                        AppState.AllData.setSeriesStreamsGetterSetters(seriesStreams);
                        KtUtil.Companion.setSeriesCategoriesCount(getPrefsEditor(), username,
                                AppState.AllData.getSeriesCategoryGetterSetters(SplashActivity.this),
                                AppState.AllData.getSeriesStreamsGetterSetters());
                        getPrefsEditor().putString("seriesCount", "" + seriesStreams.size()).apply();

                        // Without load-all, KtUtil picks the latest series from the list just
                        // parsed; with load-all, the get_series_latest response fills that list.
                        boolean load_all_series = AppSettings.Companion.getInstance(this).isLoadAllAtOnce();
                        if (!load_all_series) {
                            List lastSeries = KtUtil.Companion.getLatestSeriesStreams(
                                    seriesStreams
                            );
                            AppState.AllData.setLatestSeriesStreamsGetterSetters(lastSeries);
                            getPrefsEditor().putString("latestSeriesCount", "" + lastSeries.size()).apply();
                        }

                    } catch (Exception e) {
                    }
                }
                break;
            // The save step below still runs for every type, including those without a parse case
            // here.
            default:
                break;
        }

        // Save serialized cache right after the data is parsed
        try {
            // Only liveStreams, seriesStreams and liveEpg are written to files; movies already
            // live in MovieCatalogDb. Copies are saved rather than the live collections, and the
            // current AllData content is written even when the parse above failed and left older
            // data.
            switch (type) {
                case "liveStreams":
                    FileUtils.saveObjectToFile(SplashActivity.this, "liveStreams",
                            new ArrayList<>(AppState.AllData.getLiveStreamGetterSetters()));
                    break;
                case "seriesStreams":
                    FileUtils.saveObjectToFile(SplashActivity.this, "seriesStreams",
                            new ArrayList<>(AppState.AllData.getSeriesStreamsGetterSetters()));
                    break;
                case "liveEpg":
                    FileUtils.saveObjectToFile(SplashActivity.this, "liveEpg",
                            new HashMap<>(AppState.AllData.getFullLiveEpgMap()));
                    break;
            }
        } catch (Exception e) {
            Log.e("SplashActivity", "Error saving serialized cache for " + type + ": " + e.getMessage());
        }
    }

    /**
     * Builds two lists: one with the locked categories that are hidden left out, which the UI
     * shows, and a full "H" list. The three category parsers follow the same rules and differ only
     * in their types and the count key they write.
     */
    public final void parseLiveCategories(String json) {
        // checkApiConfig chooses which hide switch counts: with it true (the default), the hide
        // setting from AppSettings applies; with it false, the local hideCats preference applies.
        boolean checkApi = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean("checkApiConfig", true);
        boolean hideCats = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean("hideCats", false);
        AppSettings settings = AppSettings.Companion.getInstance(this);
        boolean defaultSelected = settings.getLockedCategoryDefault();
        boolean defaultLocked = settings.isHideCategories();
        String[] lockedWords = settings.getHiddenCategoryKeywords();

        ArrayList<LiveCategoryGetterSetter> catData = new ArrayList<>();
        ArrayList<LiveCategoryGetterSetter> allCatData = new ArrayList<>();

        if (json != null && !json.isEmpty()) {
            try {
                JSONArray jFileLiveCategory = new JSONArray(json);
                for (int i = 0; i < jFileLiveCategory.length(); i++) {
                    JSONObject jObjCategory = jFileLiveCategory.getJSONObject(i);
                    // category_id, category_name and parent_id are read with getInt and getString,
                    // so any entry missing one throws. That ends the whole parse, and nothing is
                    // stored.
                    int category_id = jObjCategory.getInt("category_id");
                    String category_name = jObjCategory.getString("category_name");
                    // A category counts as locked when AppState.containsAny finds any hidden
                    // keyword in the name. The check runs before apostrophes are removed.
                    boolean categoryLock = AppState.containsAny(category_name, lockedWords);
                    int count = 0;
                    // count comes from "count", otherwise from "stream_count", otherwise 0. Either
                    // value is parsed from text, so a value that is not a number ends the whole
                    // parse.
                    if (jObjCategory.has("count")) {
                        count = Integer.parseInt(jObjCategory.getString("count"));
                    } else if (jObjCategory.has("stream_count")) {
                        count = Integer.parseInt(jObjCategory.getString("stream_count"));
                    }
                    // The logo comes from "logo", falling back to "icon". The text "null", which
                    // JSON null becomes through toString, is treated as no logo.
                    String category_logo = "";
                    if (jObjCategory.has("logo")) {
                        category_logo = jObjCategory.get("logo").toString();
                    }
                    if (category_logo.equals("null")) category_logo = "";
                    if (category_logo.isEmpty() && jObjCategory.has("icon")) {
                        category_logo = jObjCategory.get("icon").toString();
                        if (category_logo.equals("null")) category_logo = "";
                    }
                    int parent_id = jObjCategory.getInt("parent_id");

                    if (category_name.contains("'")) {
                        category_name = category_name.replaceAll("'", "");
                    }
                    // Each locked category has its default lock state written under its bare id as
                    // the key, on every parse. Live, movie and series categories with the same id
                    // therefore write the same key.
                    if (categoryLock) {
                        getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putBoolean(String.valueOf(category_id), defaultSelected).apply();
                    }
                    // A category is hidden only when it is locked and the active hide switch is
                    // on. For example, with checkApiConfig true and the settings' hide flag on, a
                    // matching category goes only into the full list.
                    if (categoryLock && ((checkApi && defaultLocked) || (!checkApi && hideCats))) {

                    } else {
                        catData.add(new LiveCategoryGetterSetter(category_id, category_name, parent_id, count, category_logo));
                    }

                    allCatData.add(new LiveCategoryGetterSetter(category_id, category_name, parent_id, count, category_logo));
                }
                AppState.AllData.setLiveCategoryGetterSetters(catData);
                AppState.AllData.setHLiveCategoryGetterSetters(allCatData);
                // In load-all mode the total sums only top-level categories, those with parent_id
                // 0. For example, top-level counts of 10 and 5 plus a child category of 3 store
                // "15".
                if (AppSettings.Companion.getInstance(this).isLoadAllAtOnce()) {
                    int total_count = 0;
                    for (LiveCategoryGetterSetter c : allCatData) {
                        if (c.getParent_id() == 0) {
                            total_count = total_count + c.getCount();
                        }
                    }
                    getPrefsEditor().putString("channelsCount", String.valueOf(total_count)).apply();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same rules as parseLiveCategories, applied to movie categories and the moviesCount key.
     */
    public final void parseMovieCategories(String json) {
        boolean checkApi = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean("checkApiConfig", true);
        boolean hideCats = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean("hideCats", false);
        AppSettings settings = AppSettings.Companion.getInstance(this);
        boolean defaultSelected = settings.getLockedCategoryDefault();
        boolean defaultLocked = settings.isHideCategories();
        String[] lockedWords = settings.getHiddenCategoryKeywords();

        ArrayList<MovieCategoryGetterSetter> catData2 = new ArrayList<>();
        ArrayList<MovieCategoryGetterSetter> allCatData2 = new ArrayList<>();

        if (json != null && !json.isEmpty()) {
            try {
                JSONArray jFileMovieCategory = new JSONArray(json);
                for (int i = 0; i < jFileMovieCategory.length(); i++) {
                    JSONObject jObjCategory = jFileMovieCategory.getJSONObject(i);
                    int category_id = jObjCategory.getInt("category_id");
                    String category_name = jObjCategory.getString("category_name");
                    boolean categoryLock = AppState.containsAny(category_name, lockedWords);
                    int parent_id = jObjCategory.getInt("parent_id");
                    int count = 0;
                    if (jObjCategory.has("count")) {
                        count = Integer.parseInt(jObjCategory.getString("count"));
                    } else if (jObjCategory.has("stream_count")) {
                        count = Integer.parseInt(jObjCategory.getString("stream_count"));
                    }
                    String category_logo = "";
                    if (jObjCategory.has("logo")) {
                        category_logo = jObjCategory.get("logo").toString();
                    }
                    if (category_logo.equals("null")) category_logo = "";
                    if (category_logo.isEmpty() && jObjCategory.has("icon")) {
                        category_logo = jObjCategory.get("icon").toString();
                        if (category_logo.equals("null")) category_logo = "";
                    }

                    if (category_name.contains("'")) {
                        category_name = category_name.replaceAll("'", "");
                    }
                    if (categoryLock) {
                        getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putBoolean(String.valueOf(category_id), defaultSelected).apply();
                    }

                    if (categoryLock && ((checkApi && defaultLocked) || (!checkApi && hideCats))) {

                    } else {
                        catData2.add(new MovieCategoryGetterSetter(category_id, category_name, parent_id, count, category_logo));
                    }

                    allCatData2.add(new MovieCategoryGetterSetter(category_id, category_name, parent_id, count, category_logo));
                }
                AppState.AllData.setMovieCategoryGetterSetters(catData2);
                AppState.AllData.setHMovieCategoryGetterSetters(allCatData2);
                if (AppSettings.Companion.getInstance(this).isLoadAllAtOnce()) {
                    int total_count = 0;
                    for (MovieCategoryGetterSetter c : allCatData2) {
                        if (c.getParent_id() == 0) {
                            total_count = total_count + c.getCount();
                        }
                    }
                    getPrefsEditor().putString("moviesCount", String.valueOf(total_count)).apply();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same rules as parseLiveCategories, but category_id is read the lenient way, as in the series
     * stream parse.
     */
    public final void parseSeriesCategories(String json) {
        boolean checkApi = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean("checkApiConfig", true);
        boolean hideCats = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean("hideCats", false);
        AppSettings settings = AppSettings.Companion.getInstance(this);
        boolean defaultSelected = settings.getLockedCategoryDefault();
        boolean defaultLocked = settings.isHideCategories();
        String[] lockedWords = settings.getHiddenCategoryKeywords();

        ArrayList<SeriesCategoryGetterSetter> catData3 = new ArrayList<>();
        ArrayList<SeriesCategoryGetterSetter> allCatData3 = new ArrayList<>();

        if (json != null && !json.isEmpty()) {
            try {
                JSONArray jFileSeriesCategory = new JSONArray(json);
                for (int i = 0; i < jFileSeriesCategory.length(); i++) {
                    JSONObject jObjCategory = jFileSeriesCategory.getJSONObject(i);
                    // An empty or JSON null category_id skips the entry instead of ending the
                    // parse; other missing fields still end it.
                    String ci = jObjCategory.get("category_id").toString();
                    if (ci.isEmpty() || ci.equals("null")) {
                        continue;
                    }
                    int category_id = Integer.parseInt(ci);
                    String category_name = jObjCategory.getString("category_name");

                    boolean categoryLock = AppState.containsAny(category_name, lockedWords);
                    int parent_id = jObjCategory.getInt("parent_id");
                    int count = 0;
                    if (jObjCategory.has("count")) {
                        count = Integer.parseInt(jObjCategory.getString("count"));
                    } else if (jObjCategory.has("stream_count")) {
                        count = Integer.parseInt(jObjCategory.getString("stream_count"));
                    }
                    String category_logo = "";
                    if (jObjCategory.has("logo")) {
                        category_logo = jObjCategory.get("logo").toString();
                    }
                    if (category_logo.equals("null")) category_logo = "";
                    if (category_logo.isEmpty() && jObjCategory.has("icon")) {
                        category_logo = jObjCategory.get("icon").toString();
                        if (category_logo.equals("null")) category_logo = "";
                    }

                    if (category_name.contains("'")) {
                        category_name = category_name.replaceAll("'", "");
                    }
                    if (categoryLock) {
                        getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putBoolean(String.valueOf(category_id), defaultSelected).apply();
                    }

                    if (categoryLock && ((checkApi && defaultLocked) || (!checkApi && hideCats))) {

                    } else {
                        catData3.add(new SeriesCategoryGetterSetter(category_id, category_name, parent_id, count, category_logo));
                    }

                    allCatData3.add(new SeriesCategoryGetterSetter(category_id, category_name, parent_id, count, category_logo));
                }
                AppState.AllData.setSeriesCategoryGetterSetters(catData3);
                AppState.AllData.setHSeriesCategoryGetterSetters(allCatData3);
                if (AppSettings.Companion.getInstance(this).isLoadAllAtOnce()) {
                    int total_count = 0;
                    for (SeriesCategoryGetterSetter c : allCatData3) {
                        if (c.getParent_id() == 0) {
                            total_count = total_count + c.getCount();
                        }
                    }
                    getPrefsEditor().putString("seriesCount", String.valueOf(total_count)).apply();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns true and schedules startup to go on when a server URL was saved earlier; callers
     * must return on true and try another source on false. The 500 ms delay leaves the status text
     * visible briefly.
     */
    public final boolean useCachedConfig() {
        String baseUrl = AppSettings.Companion.getInstance(getApplicationContext()).getServerUrl();
        if (!baseUrl.isEmpty()) {
            txtApiNum.setText(getString(R.string.splash_using_cached_config));
            // The same kind of delayed SplashCallback retries startup in continueStartup when the
            // device is offline after login.
            new Handler(getMainLooper()).postDelayed(new SplashCallback(SplashActivity.this, 8), 500L);
            return true;
        }
        return false;
    }

    /**
     * navigationBlocked is checked before anything else, so an update prompt keeps the user on
     * this screen.
     */
    public final void openDashboard() {
        if (navigationBlocked) return;
        clearWindowFlag();
        Intent dashboardIntent = new Intent(this, NewDashboardActivity.class);
        // The isFromLogin extra is only added when true, so a missing extra at the dashboard means
        // a normal launch.
        if (isFromLogin) {
            dashboardIntent.putExtra("isFromLogin", isFromLogin);
        }
        startActivity(dashboardIntent);
        // finish removes the splash from the back stack, so back from the dashboard does not
        // return here.
        finish();
    }

    /**
     * Unlike openDashboard, this method does not check navigationBlocked.
     */
    public final void openLogin() {
        clearWindowFlag();
        Intent intent = new Intent(SplashActivity.this, LoginUsernamePasswordActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Prepares the app from stored data without a full reload. StreamsLoadTask runs on
     * BackgroundExecutor and is told whether load-all mode is on.
     */
    public final void prepareApp() {
        txtApiNum.setText(getString(R.string.splash_getting_ready));
        boolean autoLoad = AppSettings.Companion.getInstance(this).isLoadAllAtOnce();

        // Preparation runs in the background; its callbacks post back to the UI.
        BackgroundExecutor.INSTANCE.execute(new StreamsLoadTask(this, autoLoad));
    }

    // Decrypts and applies the remote app configuration.
    public final void processEncryptedConfig(String encryptedDataStr, String encryptedRootCAStr, String encryptedRootCA2Str,
                                             String encryptedAppLinksStr, String encryptedInternalRootCAStr, String encryptedJunkStr) {
        // The main data and the server list are decrypted without their own try blocks, so a
        // failure in either goes to the handlers at the end. The four optional payloads each turn
        // a failure into an empty string.
        try {
            // decodeConfigString is called again for each decryption, and each call decodes the
            // same constant from scratch.
            String decryptedData = NativeCrypto.decryptSafe(encryptedDataStr, decodeConfigString());
            String decryptedRootCA = NativeCrypto.decryptSafe(encryptedRootCAStr, decodeConfigString());

            String decryptedVersionHistory = "";
            if (encryptedJunkStr != null && !encryptedJunkStr.isEmpty()) {
                try {
                    decryptedVersionHistory = NativeCrypto.decryptSafe(encryptedJunkStr, decodeConfigString());
                } catch (Exception e) {
                    Log.w("SplashActivity", "Version history decrypt failed: " + e.getMessage());
                    decryptedVersionHistory = "";
                }
            }

            boolean tvEach;
            boolean mobEach;
            ArrayList<ServerFile> servers = new ArrayList<>();

            String decryptedWireGuard = "";
            String decryptedProxy = "";
            String decryptedIkev2 = "";
            if (encryptedRootCA2Str != null && !encryptedRootCA2Str.isEmpty()) {
                try {
                    decryptedWireGuard = NativeCrypto.decryptSafe(encryptedRootCA2Str, decodeConfigString());
                } catch (Exception e) {
                    Log.w("SplashActivity", "WireGuard profiles decrypt failed: " + e.getMessage());
                    decryptedWireGuard = "";
                }
            }

            if (encryptedAppLinksStr != null && !encryptedAppLinksStr.isEmpty()) {
                try {
                    decryptedProxy = NativeCrypto.decryptSafe(encryptedAppLinksStr, decodeConfigString());
                } catch (Exception e) {
                    Log.w("SplashActivity", "Proxy profiles decrypt failed: " + e.getMessage());
                    decryptedProxy = "";
                }
            }

            if (encryptedInternalRootCAStr != null && !encryptedInternalRootCAStr.isEmpty()) {
                try {
                    decryptedIkev2 = NativeCrypto.decryptSafe(encryptedInternalRootCAStr, decodeConfigString());
                } catch (Exception e) {
                    Log.w("SplashActivity", "IKEv2 profiles decrypt failed: " + e.getMessage());
                    decryptedIkev2 = "";
                }
            }


            // The decrypted payload must be a JSON object with a "status" field; anything else
            // throws JSONException and goes to the JSON error handler.
            JSONObject finalObj = new JSONObject(decryptedData);
            String status = finalObj.getString("status");

            // Any status other than "success" shows the server's message, or a default text when
            // there is none, on the UI thread and stops here.
            if (!status.equals("success")) {
                final String msg = finalObj.optString("message", getString(R.string.error_unable_to_fetch_data));
                runOnUiThread(new ActionRunnable(21, this, msg));
                return;
            }
            // --- Settings & Flags ---
            final JSONObject config = finalObj.getJSONObject("configuration");
            // Optional values use opt* with defaults, so a missing key never ends processing. The
            // five sections read with getJSONObject, and blocked_packages, are required and throw
            // when missing.
            String appVersion = config.optString("app_version", "");
            String appLinks = config.optString("app_links", "");
            boolean downloadsAllowed = config.optBoolean("downloads_allowed", false);

            String tmdbKey = config.optString("tmdb_key", "");
            boolean tmdbActive = config.optBoolean("tmdb_active", false);
            // OpenSubtitles settings are saved at once, unlike the other values, which SplashTask
            // receives; the active flag defaults to true.
            AppSettings.Companion.getInstance(getApplicationContext()).setOpenSubtitles(config.optString("opensubtitles_key", ""), config.optBoolean("opensubtitles_active", true));

            String tvContentLoadMethod = config.optString("tv_content_load_method", "");
            String mobContentLoadMethod = config.optString("mob_content_load_method", "");
            // Only the exact text "each" turns a load-method flag on; an empty or any other value
            // leaves it off.
            tvEach = tvContentLoadMethod.equals("each");
            mobEach = mobContentLoadMethod.equals("each");

            String logoUrl = config.optString("logo_url", "");
            String themeBackground = config.optString("theme_background", "");
            String introVideo = config.optString("intro_video", "");

            JSONObject adultSettings = finalObj.getJSONObject("adult_settings");
            boolean adultLock = adultSettings.optBoolean("adult_lock", false);
            boolean hideAdult = adultSettings.optBoolean("hide_adult", false);
            String adultPin = adultSettings.optString("adult_pin", "");
            JSONArray wordsLock = adultSettings.optJSONArray("words_lock");

            JSONObject authSettings = finalObj.getJSONObject("authentication");
            boolean showUsernamePassword = authSettings.optBoolean("show_username_password", true);
            boolean showActivationCode = authSettings.optBoolean("show_activation_code", true);
            boolean allowMethodSwitch = authSettings.optBoolean("allow_method_switch", true);
            String primaryMethod = authSettings.optString("primary_method", "");
            int fixedCodeLength = authSettings.optInt("fixed_code_length", 0);

            // The key is read exactly as written here, so the server must send the same spelling.
            JSONObject matchSchedule = finalObj.getJSONObject("match_shadules");
            boolean matchEnable = matchSchedule.optBoolean("enable", false);
            String matchLink = matchSchedule.optString("link", "");

            JSONObject security = finalObj.getJSONObject("security_settings");
            JSONObject vpnDetection = security.getJSONObject("vpn_detection");
            boolean isEnabledvpnDetection = vpnDetection.optBoolean("enabled", true);
            String customTitle = vpnDetection.optString("custom_title", "");
            String customMessaging = vpnDetection.optString("custom_message", "");
            // blocked_packages is required, and it is also checked right away against the fresh
            // settings, before any of them are saved by SplashTask.
            JSONArray blockedPackages = vpnDetection.getJSONArray("blocked_packages");

            // The check uses the fresh detection flag and package list, so a newly blocked VPN
            // stops startup even before these settings are saved.
            if (VpnUtils.isBlockedVpnActive(SplashActivity.this, isEnabledvpnDetection, VpnUtils.jsonArrayToStringArray(blockedPackages))) {
                showVpnAlert();
                return;
            }

            // Servers
            if (decryptedRootCA != null && !decryptedRootCA.isEmpty()) {
                // The server list is parsed outside any inner try block, so malformed JSON here
                // stops the whole configuration through the JSON handler. The proxy, WireGuard and
                // IKEv2 lists each catch their own errors.
                JSONArray serverArray = new JSONArray(decryptedRootCA);
                Log.e("SplashActivity", "ArraySize: " + serverArray.length());
                for (int i = 0; i < serverArray.length(); i++) {
                    JSONObject serverObj = serverArray.getJSONObject(i);
                    String serverCountry = serverObj.has("country") ? serverObj.optString("country", "") : "";
                    String serverName = serverObj.has("name") ? serverObj.optString("name", "") : "";
                    String serverConfig = serverObj.has("config") ? serverObj.optString("config", "") : "";
                    String serverLogo = serverObj.has("logo") ? serverObj.optString("logo", "") : "";
                    // Each server gets id 0 and empty strings for the two unread fields; a missing
                    // key becomes an empty string.
                    servers.add(new ServerFile(0, serverName, "", "", serverConfig, true, serverCountry, serverLogo));
                }
            }

            // WireGuard profiles; the endpoint is read from the config when not given
            ArrayList<WgProfile> wgProfiles = new ArrayList<>();
            // A parse error stops the list at the failing entry, keeping profiles added before it.
            if (decryptedWireGuard != null && !decryptedWireGuard.isEmpty()) {
                try {
                    JSONArray wgArray = new JSONArray(decryptedWireGuard);
                    for (int i = 0; i < wgArray.length(); i++) {
                        JSONObject wg = wgArray.getJSONObject(i);
                        String wgName = wg.optString("name", "");
                        String wgConfig = wg.optString("config", "");
                        String wgCountry = wg.optString("country", "");
                        String wgLogo = wg.optString("logo", "");
                        String wgEndpoint = wg.optString("endpoint", "");
                        // With no endpoint given, the first config line starting with "endpoint"
                        // in any case is used. For example, "Endpoint = h:51820" gives "h:51820".
                        // Splitting at the first "=" keeps any later "=" in the value, and the
                        // loop stops at that line even when it has no "=".
                        if (wgEndpoint.isEmpty() && !wgConfig.isEmpty()) {
                            for (String line : wgConfig.split("\n")) {
                                if (line.trim().toLowerCase().startsWith("endpoint")) {
                                    String[] kv = line.split("=", 2);
                                    if (kv.length == 2) wgEndpoint = kv[1].trim();
                                    break;
                                }
                            }
                        }
                        // Remote profiles are tagged "remote", get id 0, start with false, and are
                        // stamped with the current time in ms.
                        wgProfiles.add(new WgProfile(0, wgName, wgConfig, "remote", wgCountry, wgLogo, wgEndpoint, false, System.currentTimeMillis()));
                    }
                } catch (Exception e) {
                    Log.w("SplashActivity", "WireGuard parse error: " + e.getMessage());
                }
            }

            // Proxy profiles
            ArrayList<ProxyProfile> proxyProfiles = new ArrayList<>();
            if (decryptedProxy != null && !decryptedProxy.isEmpty()) {
                try {
                    JSONArray proxyArray = new JSONArray(decryptedProxy);
                    for (int i = 0; i < proxyArray.length(); i++) {
                        JSONObject p = proxyArray.getJSONObject(i);
                        // Proxy defaults: a 1-based name such as "Proxy 3" for the third entry,
                        // type "http" and port 8080.
                        String pName = p.optString("name", "Proxy " + (i + 1));
                        String pType = p.optString("proxy_type", "http");
                        String pHost = p.optString("host", "");
                        int pPort = p.optInt("port", 8080);
                        String pUser = p.optString("username", "");
                        String pPass = p.optString("password", "");
                        String pCountry = p.optString("country", "");
                        String pLogo = p.optString("logo", "");
                        proxyProfiles.add(new ProxyProfile(0, pName, pType, pHost, pPort, pUser, pPass, "remote", pCountry, pLogo, false, System.currentTimeMillis()));
                    }
                } catch (Exception e) {
                    Log.w("SplashActivity", "Proxy parse error: " + e.getMessage());
                }
            }

            // IKEv2 profiles
            ArrayList<Ikev2Profile> ikev2Profiles = new ArrayList<>();
            if (decryptedIkev2 != null && !decryptedIkev2.isEmpty()) {
                try {
                    JSONArray ikev2Array = new JSONArray(decryptedIkev2);
                    for (int i = 0; i < ikev2Array.length(); i++) {
                        JSONObject ip = ikev2Array.getJSONObject(i);
                        // A nameless IKEv2 entry gets a 1-based name such as "IKEv2 1".
                        String iName = ip.optString("name", "IKEv2 " + (i + 1));
                        String iServer = ip.optString("server", "");
                        String iRemoteId = ip.optString("remote_id", "");
                        String iUser = ip.optString("username", "");
                        String iPass = ip.optString("password", "");
                        String iCountry = ip.optString("country", "");
                        String iLogo = ip.optString("logo", "");
                        ikev2Profiles.add(new Ikev2Profile(0, iName, iServer, iRemoteId, iUser, iPass, "remote", iCountry, iLogo, false, System.currentTimeMillis()));
                    }
                } catch (Exception e) {
                    Log.w("SplashActivity", "IKEv2 parse error: " + e.getMessage());
                }
            }

            // At least one DNS entry is required. A missing or empty array shows the no-DNS error
            // with a retry button, and SplashTask does not run.
            JSONArray dnsArray = finalObj.optJSONArray("dns_entries");
            if (dnsArray == null || dnsArray.length() <= 0) {
                txtError.setText(getString(R.string.error_no_valid_dns));
                txtApiNum.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                iv_logo_center.setVisibility(View.GONE);
                txtError.setVisibility(View.VISIBLE);
                showRetryButton();
                return;
            }

            final JSONArray finalDnsArray = dnsArray;
            final boolean finalTvEach = tvEach;
            final boolean finalMobEach = mobEach;
            final String finalLogoUrl = logoUrl;
            final String finalThemeBackground = themeBackground;
            final String finalIntroVideo = introVideo;
            final boolean finalAdultLock = adultLock;
            final boolean finalHideAdult = hideAdult;
            final String finalAdultPin = adultPin;
            final JSONArray finalWordsLock = wordsLock;
            final boolean finalShowUsernamePassword = showUsernamePassword;
            final boolean finalShowActivationCode = showActivationCode;
            final boolean finalAllowMethodSwitch = allowMethodSwitch;
            final String finalPrimaryMethod = primaryMethod;
            final int finalFixedCodeLength = fixedCodeLength;
            final boolean finalIsEnabledvpnDetection = isEnabledvpnDetection;
            final String finalCustomTitle = customTitle;
            final String finalCustomMessaging = customMessaging;
            final boolean finalMatchEnable = matchEnable;
            final String finalMatchLink = matchLink;
            final ArrayList<ServerFile> finalServers = servers;
            final String finalAppVersion = appVersion;
            final String finalAppLinks = appLinks;
            final boolean finalDownloadsAllowed = downloadsAllowed;
            final ArrayList<WgProfile> finalWgProfiles = wgProfiles;
            final ArrayList<ProxyProfile> finalProxyProfiles = proxyProfiles;
            final ArrayList<Ikev2Profile> finalIkev2Profiles = ikev2Profiles;
            final String finalTmdbKey = tmdbKey;
            final boolean finalTmdbActive = tmdbActive;

            // SplashTask takes every parsed value on a new thread, so saving the configuration
            // runs off the calling thread.
            new Thread(new SplashTask(
                    this, finalDnsArray,
                    finalAppVersion, finalAppLinks,
                    finalWordsLock, blockedPackages, finalDownloadsAllowed,
                    finalTvEach, finalMobEach,
                    finalLogoUrl, finalThemeBackground, finalIntroVideo,
                    finalAdultLock, finalHideAdult, finalAdultPin,
                    finalShowUsernamePassword, finalShowActivationCode,
                    finalAllowMethodSwitch, finalPrimaryMethod, finalFixedCodeLength,
                    finalIsEnabledvpnDetection, finalCustomTitle, finalCustomMessaging,
                    finalMatchEnable, finalMatchLink,
                    finalServers, finalWgProfiles, finalProxyProfiles, finalIkev2Profiles,
                    finalTmdbKey, finalTmdbActive,
                    decryptedVersionHistory
            )).start();
        } catch (JSONException e) {
            // Missing required keys or malformed JSON in the main data end up here.
            Log.e("SplashActivity", "JSON parsing error: ", e);
            runOnUiThread(new SplashCallback(SplashActivity.this, 4));
        } catch (Exception e) {
            // Errors are handed to UI runnables through runOnUiThread, because this method may run
            // off the main thread.
            Log.e("SplashActivity", "Error processing data: ", e);
            final Exception ex = e;
            runOnUiThread(new ActionRunnable(22, this, ex));
        } catch (Throwable t) {
            // Throwables that are not Exceptions reach this third handler instead of escaping the
            // method.
            Log.e("SplashActivity", "Error processing data (Throwable): ", t);
            final Throwable th = t;
            runOnUiThread(new ActionRunnable(23, this, th));
        }
    }

    // Requests the configuration from the fallback URL; shows the original error if that fails.
    public final void fetchFallbackConfig(final Exception originalError) {
        // Used when Firebase cannot supply the configuration. Whenever the fallback URL cannot be
        // built or the request cannot be sent, the error originally passed in is shown, not the
        // fallback failure.
        try {
            String fallbackUrl = NativeCrypto.decryptSafe("oDj7J+pR3rJOvINpB7jeK85IE434pEwxN0CbLbayQrXPa+2aLmUVyJQPIYiWR4oxyWPA2k0NVvOIFuSnbwBVa7uvI8bz/y6s/8qHh4rR2Vk=", decodeConfigString());
            if (fallbackUrl == null || fallbackUrl.isEmpty()) {
                Log.w("SplashActivity", "Fallback URL decrypt returned empty \u2014 showing original error");
                showNetworkError(originalError);
                return;
            }
            // A fixed suffix is appended to the decrypted URL before the request is built.
            fallbackUrl = fallbackUrl + "LIC-PLACEHOLDER";

            // The error view and retry button are hidden and the progress shown again, because
            // this path can start after an error screen.
            txtApiNum.setText(getString(R.string.splash_fetching_dns));
            txtApiNum.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            iv_logo_center.setVisibility(View.VISIBLE);
            txtError.setVisibility(View.GONE);
            btn_retry.setVisibility(View.GONE);

            // Each FallbackConfigListener instance is given the original error, so the failure
            // path can still report it.
            StringRequest fallbackRequest = new StringRequest(Request.Method.GET, fallbackUrl,
                    new FallbackConfigListener(this, originalError),
                    new FallbackConfigListener(this, originalError));
            // 10000 ms timeout, up to 2 retries and no backoff growth.
            fallbackRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1.0f));

            SingeltonVolley.getInstance(getApplicationContext()).addToRequestQueue(fallbackRequest);
        } catch (Throwable t) {
            Log.w("SplashActivity", "fetchFallbackConfig threw: " + t.getMessage());
            showNetworkError(originalError);
        }
    }

    /**
     * Chooses the error text. With no network, or one with none of the Wi-Fi, cellular, Ethernet
     * or VPN transports, the generic connection message is shown. When a network is present, the
     * exception's localized message is shown, or a default when it has none, so the exception must
     * not be null then.
     */
    public final void showNetworkError(Exception exception) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        String errorMessage;

        if (connectivityManager != null) {
            // From API 23 the active Network and its capabilities are checked; older versions use
            // the deprecated NetworkInfo.isConnected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 23+ (Android 6.0+): check the active network
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork == null) {
                    errorMessage = getString(R.string.network_error_connection);
                } else {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    // Check for common transport types
                    if (networkCapabilities != null &&
                            (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))) {

                        // Network is connected, but possibly an issue with the server or internet access
                        errorMessage = exception.getLocalizedMessage() != null ?
                                exception.getLocalizedMessage() : getString(R.string.error_failed_load_config);
                    } else {
                        errorMessage = getString(R.string.network_error_connection);
                    }
                }
            } else {
                // API < 23: deprecated check for the active network info
                @SuppressWarnings("deprecation")
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

                if (activeNetwork != null && activeNetwork.isConnected()) {
                    // Network is connected
                    errorMessage = exception.getLocalizedMessage() != null ?
                            exception.getLocalizedMessage() : getString(R.string.error_failed_load_config);
                } else {
                    errorMessage = getString(R.string.network_error_connection);
                }
            }
        } else {
            errorMessage = getString(R.string.network_error_connection);
        }

        // --- UI updates ---
        txtError.setText(errorMessage);
        // The progress views are hidden and txtError shown before the retry button gets focus.
        txtApiNum.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        iv_logo_center.setVisibility(View.GONE);
        txtError.setVisibility(View.VISIBLE);
        showRetryButton();

        // Clear the window flag after error UI is displayed
        clearWindowFlag();
    }


    /**
     * Gets the configuration through Firebase Remote Config. When Play Services is missing or
     * broken, or Firebase cannot start, it falls back first to the cached server URL and then to
     * the fallback URL.
     */
    public final void fetchRemoteConfig() {
        // Skip the Firebase fetch when Google Play Services is missing or broken.
        try {
            // Any status other than 0, ConnectionResult.SUCCESS, counts as unavailable.
            int gmsStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            if (gmsStatus != 0) {
                Log.w("SplashActivity", "GMS unavailable (status=" + gmsStatus + ") \u2014 skipping Firebase fetch, using cached config");
                // Fall back to the cached config or the fallback URL.
                if (useCachedConfig()) {
                    return;
                }
                fetchFallbackConfig(new Exception("Google Play Services unavailable (status=" + gmsStatus + ")"));
                return;
            }
        } catch (Throwable ignored) {
            // If the GMS check itself throws, also bail out.
            if (useCachedConfig()) {
                // The same order applies when the availability check itself throws: cached config
                // first, then the fallback URL with a new exception as the error to show.
                return;
            }
            fetchFallbackConfig(new Exception("Cannot verify Google Play Services"));
            return;
        }

        // Show progress
        txtApiNum.setText(getString(R.string.splash_fetching_dns));
        // The progress state is reset, because retries can reach this method from the error
        // screen.
        txtApiNum.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        iv_logo_center.setVisibility(View.VISIBLE);
        txtError.setVisibility(View.GONE);
        btn_retry.setVisibility(View.GONE);

        FirebaseRemoteConfig remoteConfig;
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
        } catch (Exception firebaseInitError) {
            Log.w("SplashActivity", "Firebase unavailable (no Play Services?): " + firebaseInitError.getMessage());
            if (useCachedConfig()) {
                return;
            }
            fetchFallbackConfig(firebaseInitError);
            return;
        }
        // A 15 second fetch timeout and a minimum interval of 0 mean each launch asks the server
        // for fresh values instead of using throttled cached ones.
        remoteConfig.setConfigSettingsAsync(
                new FirebaseRemoteConfigSettings.Builder()
                        .setFetchTimeoutInSeconds(15L)
                        .setMinimumFetchIntervalInSeconds(0L)
                        .build());

        // Give up on the fetch after 25 seconds.
        final AtomicBoolean fetchDone = new AtomicBoolean(false);
        // The same AtomicBoolean is handed to the 25 second timeout runnable and to both task
        // listeners, so all three share one done state.
        ActionRunnable timeoutRunnable = new ActionRunnable(20, this, fetchDone);
        new Handler(getMainLooper()).postDelayed(timeoutRunnable, 25000L);

        // A cache expiration of 0 also forces a network fetch for this call.
        Task<Void> fetchTask = remoteConfig.fetch(0L);
        fetchTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new EventRowMapper(SplashActivity.this, fetchDone, 15, remoteConfig));
        fetchTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new MultiTaskCallback(14, SplashActivity.this, fetchDone));
    }

    /**
     * Turns the Base64 constant in AppConstants into a UTF-8 string for NativeCrypto. A null,
     * empty or invalid value is logged and gives "".
     */
    public static String decodeConfigString() {
        String b64 = AppConstants.encodedKey;
        try {
            if (b64 != null && !b64.isEmpty()) {
                // NO_WRAP decoding expects the value on a single line, without line breaks.
                byte[] decodedBytes = Base64.decode(b64, Base64.NO_WRAP);
                return new String(decodedBytes, StandardCharsets.UTF_8);
            } else {
                Log.e("SplashActivity", "Base64 string is null or empty");
                return "";
            }
        } catch (IllegalArgumentException e) {
            Log.e("SplashActivity", "Invalid Base64 string: " + e.getMessage());
            return "";
        } catch (Exception e) {
            Log.e("SplashActivity", "Error decoding Base64: " + e.getMessage());
            return "";
        }
    }

    // Date formats for XMLTV programme times and for comparing end times
    public final SimpleDateFormat xmltvTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss Z");
    /**
     * Both formats use the device's default locale and time zone, and the "a" marker is
     * locale-dependent, so the EPG round trip works because both directions use the same locale.
     * SimpleDateFormat instances are not thread-safe, so these shared fields must be used from one
     * thread at a time.
     */
    public final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * The dialog is built on the first call and reused afterwards. It cannot be cancelled except
     * on TV, and touching outside it never closes it.
     */
    public final void showVpnAlert() {
        if (vpnAlertDialog == null) {

            vpnAlertDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
            vpnAlertDialog.setContentView(R.layout.vpn_alert_dialog);

            vpnAlertDialog.getWindow()
                    .setBackgroundDrawableResource(android.R.color.transparent);

            vpnAlertDialog.setCancelable(false);
            if (AppState.isRunningOnTv) vpnAlertDialog.setCancelable(true);

            TextView txtTitle = vpnAlertDialog.findViewById(R.id.txtTitle);
            TextView txtMessage = vpnAlertDialog.findViewById(R.id.txtMessage);
            Button btnClose = vpnAlertDialog.findViewById(R.id.btnCloseApp);

            // The title and message come from AppSettings only when the dialog is first built.
            AppSettings settings = AppSettings.Companion.getInstance(this);

            txtTitle.setText(settings.getVpnAlertTitle());
            txtMessage.setText(settings.getVpnAlertMessage());

            btnClose.setOnClickListener(new ActivityClickListener2(25, this));

            vpnAlertDialog.setCanceledOnTouchOutside(false);
        }

        // Calls from continueStartup, the loaders and processEncryptedConfig can all get here, and
        // the check keeps a dialog that is already showing from being shown again.
        if (!vpnAlertDialog.isShowing()) {
            vpnAlertDialog.show();
        }
    }

}
