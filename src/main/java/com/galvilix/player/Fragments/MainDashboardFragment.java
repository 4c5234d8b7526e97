/*
 * Runs the home dashboard screen. It inflates the dashboard layout, wires its tiles to
 * DashboardActionListener and DashboardClickListener instances, shows catalogue counts read from
 * the LPTV_PREF preferences, and shows one icon when an OpenVPN, WireGuard, IKEv2 or proxy
 * connection is up and another when none is. Static helpers parse provider JSON for live, movie
 * and series categories and streams, and XMLTV guide data, then store the results in
 * AppState.AllData and write per-category flags and epgCount to LPTV_PREF. onViewCreated must run
 * before onResume, because it binds the count views and VPN icons that onResume and updateCounts
 * use. Stale VPN profile names are cleared before each icon refresh.
 */
package com.galvilix.player.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.galvilix.player.Activities.NewDashboardActivity;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.LiveEpg;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.GetterSetter.MovieCategoryGetterSetter;
import com.galvilix.player.GetterSetter.SeriesCategoryGetterSetter;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.GetterSetter.XMLTVCallback;
import com.galvilix.player.GetterSetter.XMLTVProgrammePojo;
import com.galvilix.player.R;

import de.blinkt.openvpn.core.OpenVPNService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

import unnamed.AppPrefs;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.DashboardActionListener;
import unnamed.DashboardClickListener;
import unnamed.DashboardListener;
import unnamed.ScreenPopupKeyListener;
import unnamed.PrefsHolder;
import com.galvilix.player.vpnFiles.IKEv2Manager;
import com.galvilix.player.vpnFiles.ProxyManager;
import com.galvilix.player.vpnFiles.WireGuardManager;
import unnamed.ViewTouchListener;
import unnamed.VpnHelper;

/**
 * A Fragment whose view fields are public, and whose static helpers take the fragment as an
 * explicit argument, so listener objects and other callers can read and change its state directly.
 */
public class MainDashboardFragment extends Fragment {
    /**
     * View references below are null until onCreateView or onViewCreated binds them, so only code
     * that runs after view creation may use them.
     */
    public LinearLayout multiscreenLayout;

    public LinearLayout epgLayout;

    public LinearLayout catchUpLayout;

    public LinearLayout reloadEpgLayout;

    /**
     * Host callback. It is set in onAttach only when the hosting context implements
     * DashboardListener; otherwise it stays null.
     */
    public DashboardListener listener;

    public CardView settingsCard;
    public CardView switchUserCard;
    /**
     * footballCard is bound in onCreateView, not onViewCreated, because its visibility and click
     * handler depend on a setting read while the view is inflated.
     */
    public CardView recordingCard,footballCard;

    /**
     * Only one of these two icons is visible at a time. onViewCreated and onResume pick which one
     * from the live status of all four connection types.
     */
    public CardView vpnConnectedIcon,vpnDisconnectedIcon;


    public CardView accountInfoCard;

    public LinearLayout channelsCountLayout;

    public LinearLayout moviesCountLayout;

    public LinearLayout seriesCountLayout;

    public TextView channelsCountText;

    public TextView moviesCountText;

    public TextView seriesCountText;

    public TextView epgCountText;

    public ProgressBar channelsProgress;

    public ProgressBar moviesProgress;

    public ProgressBar seriesProgress;

    public ProgressBar epgProgress;

    public ImageView logoImage;

    public ImageView backgroundImage;

    public RelativeLayout mainLayout;

    public TextView expirationDate;

    /**
     * Preferences from AppPrefs, bound in onViewCreated. They supply the exp_date text shown as
     * the expiration date.
     */
    public SharedPreferences preferences;

    public View liveTvView;

    public View moviesView;

    public View seriesView;

    /**
     * Copied from AppSettings.isLoadEach in onViewCreated. When true, onResume refreshes counts
     * even without loaded data, and the separate reload-EPG button stays hidden.
     */
    public boolean shouldReload = false;

    /**
     * Loading flags for each catalogue section. The matching show*Count method clears each flag
     * once its count is displayed.
     */
    public boolean channelsLoading = false;
    public boolean moviesLoading = false;
    public boolean seriesLoading = false;
    public boolean epgLoading = false;
    /**
     * Dialog handles are kept in fields so they stay reachable after the method that created them
     * returns. showNoContentDialog replaces noContentDialog on each call.
     */
    public Dialog noContentDialog;
    public Dialog errorDialog;
    public Dialog loadingDialog;

    /**
     * The no-argument constructor is required so the framework can recreate the fragment after a
     * configuration change.
     */
    public MainDashboardFragment() {
        new OpenVPNService();
    }

    /**
     * Returns a fresh editor on the LPTV_PREF file. Nothing is saved until the caller invokes
     * apply or commit on it. requireActivity throws if the fragment is not attached.
     */
    public static SharedPreferences.Editor getPrefsEditor(MainDashboardFragment mainDashboardFragment) {
        return mainDashboardFragment.requireActivity().getSharedPreferences("LPTV_PREF", 0).edit();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The instanceof check keeps attachment from failing when the host does not implement the
        // callback. listener then stays null, and users of it must allow for that.
        if (context instanceof DashboardListener) {
            this.listener = (DashboardListener) context;
        }
    }

    /**
     * Picks the singular string only for exactly 1. Every other value, including 0 and negatives,
     * uses the plural form, e.g. 3 gives the plural text formatted with 3.
     */
    public static String getSubscriptionScreenText(MainDashboardFragment mainDashboardFragment, int i) {
        return i == 1 ? mainDashboardFragment.getString(R.string.dashboard_subscription_screen_singular, i) : mainDashboardFragment.getString(R.string.dashboard_subscription_screen_plural, i);
    }

    /**
     * Builds two live category lists from a JSON array: one that leaves out keyword-hidden
     * categories when hiding is switched on, and one with every category. Both are stored in
     * AppState.AllData. Any exception, including one thrown by a single bad item, aborts the whole
     * batch before anything is stored.
     */
    public static void parseLiveCategories(MainDashboardFragment mainDashboardFragment, String json, AppSettings settings) {
        // checkApiConfig chooses which hide switch applies. When true (the default), the
        // AppSettings hideCategories flag decides; when false, the local hideCats preference does.
        boolean checkApiConfig = mainDashboardFragment.requireActivity().getSharedPreferences("LPTV_PREF", 0).getBoolean("checkApiConfig", true);
        boolean hideCats = mainDashboardFragment.requireActivity().getSharedPreferences("LPTV_PREF", 0).getBoolean("hideCats", false);
        boolean hiddenCategoryState = settings.getLockedCategoryDefault();
        boolean hideCategories = settings.isHideCategories();
        String[] hiddenKeywords = settings.getHiddenCategoryKeywords();
        ArrayList<LiveCategoryGetterSetter> visibleCategories = new ArrayList<>();
        ArrayList<LiveCategoryGetterSetter> allCategories = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                int categoryId = item.getInt("category_id");
                String categoryName = item.getString("category_name");
                // The keyword check runs on the raw name, before apostrophes are stripped further
                // down, so keywords match the name as the provider sent it.
                boolean isHidden = AppState.containsAny(categoryName, hiddenKeywords);
                int count;
                // The count may arrive under either key and as text. "12" parses to 12, a missing
                // key gives 0, and non-numeric text throws NumberFormatException, which ends the
                // whole parse.
                if (item.has("count")) {
                    count = Integer.parseInt(item.getString("count"));
                } else if (item.has("stream_count")) {
                    count = Integer.parseInt(item.getString("stream_count"));
                } else {
                    count = 0;
                }
                String logo;
                if (item.has("logo")) {
                    // A JSON null becomes the text "null" through toString, so it is normalised to
                    // an empty string below.
                    logo = item.get("logo").toString();
                } else {
                    logo = "";
                }
                if (logo.equals("null")) {
                    logo = "";
                }
                // An icon value is used only when logo is missing or null. For example, logo null
                // with icon "a.png" yields "a.png".
                if (logo.isEmpty() && item.has("icon")) {
                    logo = item.get("icon").toString();
                    if (logo.equals("null")) {
                        logo = "";
                    }
                }
                int parentId = item.getInt("parent_id");
                // Apostrophes are removed from the stored name, so "Kid's TV" becomes "Kids TV".
                if (categoryName.contains("'")) {
                    categoryName = categoryName.replaceAll("'", "");
                }
                // Each hidden category gets its own boolean preference, keyed by its id as text
                // (id 42 uses key "42"), set to the locked-category default from AppSettings. Each
                // write is a separate asynchronous apply.
                if (isHidden) {
                    mainDashboardFragment.requireActivity().getSharedPreferences("LPTV_PREF", 0).edit()
                            .putBoolean(String.valueOf(categoryId), hiddenCategoryState).apply();
                }
                // A hidden category still shows when the active switch is off. For example, with
                // isHidden true, checkApiConfig true and hideCategories true, all three terms are
                // false, so it goes only into allCategories.
                if (!isHidden || (checkApiConfig && !hideCategories) || (!checkApiConfig && !hideCats)) {
                    visibleCategories.add(new LiveCategoryGetterSetter(categoryId, categoryName, parentId, count, logo));
                }
                allCategories.add(new LiveCategoryGetterSetter(categoryId, categoryName, parentId, count, logo));
            }
            // Both lists are replaced only after every item has parsed, so readers never see a
            // partially built list.
            AppState.AllData.setLiveCategoryGetterSetters(visibleCategories);
            AppState.AllData.setHLiveCategoryGetterSetters(allCategories);
        } catch (Exception e) {
            // Malformed data leaves the stored lists untouched.
        }
    }

    /**
     * Converts a JSON array of live streams into LiveStreamGetterSetter objects and stores them in
     * AppState.AllData. A null or empty input leaves the stored list as it was. The opt* getters
     * give 0 or "" for missing keys instead of throwing, so one sparse item does not abort the
     * batch.
     */
    public static void parseLiveStreams(MainDashboardFragment mainDashboardFragment, String json) {
        ArrayList<LiveStreamGetterSetter> streams = new ArrayList<>();
        if (json != null && !json.isEmpty()) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    int num = item.optInt("num");
                    String name = item.optString("name");
                    String streamType = item.optString("stream_type");
                    int streamId = item.optInt("stream_id");
                    String streamIcon = item.optString("stream_icon");
                    int categoryId = item.optInt("category_id");
                    String added = item.optString("added");
                    String epgChannelId = item.optString("epg_channel_id");
                    int customSid = item.optInt("custom_sid");
                    String tvArchive = item.optString("tv_archive");
                    String directSource = item.optString("direct_source");
                    String tvArchiveDuration = item.optString("tv_archive_duration");
                    // Both branches build the same object; the only difference is that apostrophes
                    // are stripped from the name.
                    if (name.contains("'")) {
                        String cleanName = name.replaceAll("'", "");
                        streams.add(new LiveStreamGetterSetter(num, cleanName, streamType, streamId, streamIcon, added, categoryId, tvArchive,
                                customSid, epgChannelId, tvArchiveDuration, directSource));
                    } else {
                        streams.add(new LiveStreamGetterSetter(num, name, streamType, streamId, streamIcon, added, categoryId, tvArchive,
                                customSid, epgChannelId, tvArchiveDuration, directSource));
                    }
                }
                AppState.AllData.setLiveStreamGetterSetters(streams);
            } catch (Exception e) {
                // Malformed data leaves the stored list untouched.
            }
        }
    }

    /**
     * Movie counterpart of parseLiveCategories, with the same visibility rule, hidden-category
     * preference writes and all-or-nothing storage into the movie lists of AppState.AllData.
     */
    public static void parseMovieCategories(MainDashboardFragment mainDashboardFragment, String json, AppSettings settings) {
        boolean checkApiConfig = mainDashboardFragment.requireActivity().getSharedPreferences("LPTV_PREF", 0).getBoolean("checkApiConfig", true);
        boolean hideCats = mainDashboardFragment.requireActivity().getSharedPreferences("LPTV_PREF", 0).getBoolean("hideCats", false);
        boolean hiddenCategoryState = settings.getLockedCategoryDefault();
        boolean hideCategories = settings.isHideCategories();
        String[] hiddenKeywords = settings.getHiddenCategoryKeywords();
        ArrayList<MovieCategoryGetterSetter> visibleCategories = new ArrayList<>();
        ArrayList<MovieCategoryGetterSetter> allCategories = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                int categoryId = item.getInt("category_id");
                String categoryName = item.getString("category_name");
                // As with live categories, hidden keywords are matched against the name before
                // apostrophes are stripped.
                boolean isHidden = AppState.containsAny(categoryName, hiddenKeywords);
                int parentId = item.getInt("parent_id");
                int count;
                if (item.has("count")) {
                    count = Integer.parseInt(item.getString("count"));
                } else if (item.has("stream_count")) {
                    count = Integer.parseInt(item.getString("stream_count"));
                } else {
                    count = 0;
                }
                String logo;
                if (item.has("logo")) {
                    logo = item.get("logo").toString();
                } else {
                    logo = "";
                }
                if (logo.equals("null")) {
                    logo = "";
                }
                if (logo.isEmpty() && item.has("icon")) {
                    logo = item.get("icon").toString();
                    if (logo.equals("null")) {
                        logo = "";
                    }
                }
                if (categoryName.contains("'")) {
                    categoryName = categoryName.replaceAll("'", "");
                }
                if (isHidden) {
                    mainDashboardFragment.requireActivity().getSharedPreferences("LPTV_PREF", 0).edit()
                            .putBoolean(String.valueOf(categoryId), hiddenCategoryState).apply();
                }
                // Hidden movie categories go only into the full list when the active hide switch
                // is on. Every parsed category still reaches allCategories.
                if (!isHidden || (checkApiConfig && !hideCategories) || (!checkApiConfig && !hideCats)) {
                    visibleCategories.add(new MovieCategoryGetterSetter(categoryId, categoryName, parentId, count, logo));
                }
                allCategories.add(new MovieCategoryGetterSetter(categoryId, categoryName, parentId, count, logo));
            }
            AppState.AllData.setMovieCategoryGetterSetters(visibleCategories);
            AppState.AllData.setHMovieCategoryGetterSetters(allCategories);
        } catch (Exception e) {
            // Malformed data leaves the stored lists untouched.
        }
    }

    /**
     * Series counterpart of parseLiveCategories. It also accepts category_id as either text or a
     * number, and skips entries whose id is empty or null.
     */
    public static void parseSeriesCategories(MainDashboardFragment mainDashboardFragment, String json, AppSettings settings) {
        boolean checkApiConfig = mainDashboardFragment.requireActivity().getSharedPreferences("LPTV_PREF", 0).getBoolean("checkApiConfig", true);
        boolean hideCats = mainDashboardFragment.requireActivity().getSharedPreferences("LPTV_PREF", 0).getBoolean("hideCats", false);
        boolean hiddenCategoryState = settings.getLockedCategoryDefault();
        boolean hideCategories = settings.isHideCategories();
        String[] hiddenKeywords = settings.getHiddenCategoryKeywords();
        ArrayList<SeriesCategoryGetterSetter> visibleCategories = new ArrayList<>();
        ArrayList<SeriesCategoryGetterSetter> allCategories = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // Reading the raw value and calling toString accepts both "7" and 7, giving "7". A
                // JSON null gives "null", so the entry is left out of both lists.
                String categoryIdText = item.get("category_id").toString();
                if (!categoryIdText.isEmpty() && !categoryIdText.equals("null")) {
                    int categoryId = Integer.parseInt(categoryIdText);
                    String categoryName = item.getString("category_name");
                    boolean isHidden = AppState.containsAny(categoryName, hiddenKeywords);
                    int parentId = item.getInt("parent_id");
                    int count;
                    if (item.has("count")) {
                        count = Integer.parseInt(item.getString("count"));
                    } else if (item.has("stream_count")) {
                        count = Integer.parseInt(item.getString("stream_count"));
                    } else {
                        count = 0;
                    }
                    String logo;
                    if (item.has("logo")) {
                        logo = item.get("logo").toString();
                    } else {
                        logo = "";
                    }
                    if (logo.equals("null")) {
                        logo = "";
                    }
                    if (logo.isEmpty() && item.has("icon")) {
                        logo = item.get("icon").toString();
                        if (logo.equals("null")) {
                            logo = "";
                        }
                    }
                    if (categoryName.contains("'")) {
                        categoryName = categoryName.replaceAll("'", "");
                    }
                    // The preference key uses the parsed numeric id, so "007" and "7" write the
                    // same key "7".
                    if (isHidden) {
                        mainDashboardFragment.requireActivity().getSharedPreferences("LPTV_PREF", 0).edit()
                                .putBoolean(String.valueOf(categoryId), hiddenCategoryState).apply();
                    }
                    if (!isHidden || (checkApiConfig && !hideCategories) || (!checkApiConfig && !hideCats)) {
                        visibleCategories.add(new SeriesCategoryGetterSetter(categoryId, categoryName, parentId, count, logo));
                    }
                    allCategories.add(new SeriesCategoryGetterSetter(categoryId, categoryName, parentId, count, logo));
                }
            }
            AppState.AllData.setSeriesCategoryGetterSetters(visibleCategories);
            AppState.AllData.setHSeriesCategoryGetterSetters(allCategories);
        } catch (Exception e) {
            // Malformed data leaves the stored lists untouched.
        }
    }

    /**
     * Converts a JSON array of series into SeriesStreamsGetterSetter objects and stores them in
     * AppState.AllData. Items without a usable category id are skipped; a null or empty input
     * leaves the stored list unchanged.
     */
    public static void parseSeriesStreams(MainDashboardFragment mainDashboardFragment, String json) {
        ArrayList<SeriesStreamsGetterSetter> series = new ArrayList<>();
        if (json != null && !json.isEmpty()) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Same category id handling as parseSeriesCategories. Here a bad id skips only
                    // that item through continue, while a non-numeric id still throws and ends the
                    // batch.
                    String categoryIdText = item.get("category_id").toString();
                    if (categoryIdText.isEmpty() || categoryIdText.equals("null")) {
                        continue;
                    }
                    int categoryId = Integer.parseInt(categoryIdText);
                    int num = item.optInt("num");
                    String name = item.optString("name");
                    int seriesId = item.optInt("series_id");
                    String cover = item.optString("cover");
                    String plot = item.optString("plot");
                    String cast = item.optString("cast");
                    String director = item.optString("director");
                    String genre = item.optString("genre");
                    String releaseDate = item.optString("releaseDate");
                    String lastModified = item.optString("last_modified");
                    String rating = item.optString("rating");
                    String rating5Based = item.optString("rating_5based");
                    String youtubeTrailer = item.optString("youtube_trailer");
                    String episodeRunTime = item.optString("episode_run_time");
                    // The backdrop can arrive either as an array or as a plain string.
                    String backdropPath;
                    try {
                        JSONArray backdropArray = item.optJSONArray("backdrop_path");
                        if (backdropArray != null) {
                            // An array backdrop is kept as its JSON text, e.g. ["a.jpg","b.jpg"].
                            // A plain string is kept as is, and a missing key gives "".
                            backdropPath = backdropArray.toString();
                        } else {
                            backdropPath = item.optString("backdrop_path", "");
                        }
                    } catch (Exception e) {
                        backdropPath = item.optString("backdrop_path", "");
                    }
                    // If any of the five text fields contains an apostrophe, the else branch
                    // strips apostrophes from all five. Fields without one are unchanged by
                    // replaceAll, so both branches agree for clean input. Other fields such as
                    // cover are never stripped.
                    if (!name.contains("'") && !plot.contains("'") && !cast.contains("'")
                            && !director.contains("'") && !genre.contains("'")) {
                        series.add(new SeriesStreamsGetterSetter(num, name, seriesId, cover, plot, cast, director, genre, releaseDate,
                                lastModified, rating, rating5Based, backdropPath, youtubeTrailer, episodeRunTime, categoryId));
                    } else {
                        String cleanName = name.replaceAll("'", "");
                        String cleanPlot = plot.replaceAll("'", "");
                        String cleanCast = cast.replaceAll("'", "");
                        String cleanDirector = director.replaceAll("'", "");
                        String cleanGenre = genre.replaceAll("'", "");
                        series.add(new SeriesStreamsGetterSetter(num, cleanName, seriesId, cover, cleanPlot, cleanCast, cleanDirector,
                                cleanGenre, releaseDate, lastModified, rating, rating5Based, backdropPath, youtubeTrailer,
                                episodeRunTime, categoryId));
                    }
                }
                AppState.AllData.setSeriesStreamsGetterSetters(series);
            } catch (Exception e) {
                // Malformed data leaves the stored list untouched.
            }
        }
    }

    /**
     * Builds and shows a near-full-screen dialog with the given message and reload and close
     * buttons. The dialog is held in noContentDialog so handlers given this fragment can reach it.
     */
    public static void showNoContentDialog(MainDashboardFragment mainDashboardFragment, String message) {
        mainDashboardFragment.noContentDialog = new Dialog(mainDashboardFragment.requireContext(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        mainDashboardFragment.noContentDialog.setContentView(R.layout.dialog_nocontent);
        // The dialog takes 99% of each screen dimension, truncated to whole pixels: 1920x1080
        // gives 1900x1069.
        int width = (int) (mainDashboardFragment.getResources().getDisplayMetrics().widthPixels * 0.99);
        int height = (int) (mainDashboardFragment.getResources().getDisplayMetrics().heightPixels * 0.99);
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default frame.
        mainDashboardFragment.noContentDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mainDashboardFragment.noContentDialog.getWindow().setLayout(width, height);
        // Back press cannot dismiss the dialog on phones. On TV it can, because the setting is
        // switched to cancelable when AppState.isRunningOnTv is true.
        mainDashboardFragment.noContentDialog.setCancelable(false);
        if (AppState.isRunningOnTv) {
            mainDashboardFragment.noContentDialog.setCancelable(true);
        }
        ((TextView) mainDashboardFragment.noContentDialog.findViewById(R.id.txtMessage)).setText(message);
        // Key events go to ScreenPopupKeyListener, and the buttons to DashboardActionListener,
        // each built with this fragment and a fixed number.
        mainDashboardFragment.noContentDialog.setOnKeyListener(new ScreenPopupKeyListener(mainDashboardFragment, 1));
        mainDashboardFragment.noContentDialog.findViewById(R.id.btnReload).setOnClickListener(new DashboardActionListener(mainDashboardFragment, 7));
        mainDashboardFragment.noContentDialog.findViewById(R.id.btnClose).setOnClickListener(new DashboardActionListener(mainDashboardFragment, 8));
        mainDashboardFragment.noContentDialog.show();
    }

    /**
     * Parses XMLTV text with the Simple XML Persister, keeps programmes whose stop time is still
     * ahead, stores them as LiveEpg objects in AppState.AllData, and saves the number of distinct
     * channels as epgCount in LPTV_PREF. Nothing changes for null or empty input, a parse failure,
     * or a guide with no programmes.
     */
    public static void parseEpg(Context context, String xml) {
        if (xml != null && !xml.isEmpty()) {
            try {
                XMLTVCallback callback = new Persister().read(XMLTVCallback.class, xml);
                if (callback != null) {
                    List<XMLTVProgrammePojo> programmes = callback.programmes;
                    if (programmes != null && !programmes.isEmpty()) {
                        // XMLTV stop times carry a zone offset, e.g. "yyyyMMddHHmmss +0000". A new
                        // SimpleDateFormat is created on each call, as these formatters are not
                        // thread-safe.
                        DateFormat xmltvFormat = new SimpleDateFormat("yyyyMMddHHmmss Z");
                        DateFormat displayFormat = new SimpleDateFormat("dd\\MM\\yyyy hh:mm a");
                        // now is taken once, so every programme is compared against the same
                        // instant.
                        Date now = Calendar.getInstance().getTime();
                        ArrayList<LiveEpg> epgList = new ArrayList<>();
                        for (XMLTVProgrammePojo programme : callback.programmes) {
                            String stop = programme.stop;
                            try {
                                // Keep only programmes that have not ended yet.
                                if (displayFormat.parse(displayFormat.format(xmltvFormat.parse(stop))).after(now)) {
                                    epgList.add(new LiveEpg(programme.title, programme.desc, programme.start, programme.stop, programme.channel));
                                }
                            } catch (Exception e) {
                                // Programmes with an unreadable stop time are skipped.
                            }
                        }
                        // The HashSet counts each channel once: three remaining programmes on two
                        // channels give epgCount 2. If every programme has ended, the count
                        // becomes 0 and an empty list is stored.
                        HashSet<String> channelIds = new HashSet<>();
                        for (LiveEpg epg : epgList) {
                            channelIds.add(epg.getChannelId());
                        }
                        // epgCount is written before the list is stored; updateCounts later reads
                        // it from this preference.
                        context.getSharedPreferences("LPTV_PREF", 0).edit().putInt("epgCount", channelIds.size()).apply();
                        AppState.AllData.setLiveEpgGetterSetters(epgList);
                    }
                }
            } catch (Exception e) {
                // Malformed guide data leaves the stored list untouched.
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates the dashboard without attaching it, since the Fragment framework adds the
        // returned view to the container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_main_dashboard, viewGroup, false);
        this.liveTvView = (View) inflate.findViewById(R.id.live_tv);

        footballCard=inflate.findViewById(R.id.iv_football);
        // The football tile setting is read from the AppSettings preferences under the key exactly
        // as spelled.
        boolean footballCheck= ((SharedPreferences) AppSettings.Companion.getInstance(requireContext()).prefs).getBoolean("match_shadules_enabled", false);

        // A static field on NewDashboardActivity receives the live TV tile, so the activity can
        // reach the dashboard's first tile without a reference to this fragment.
        NewDashboardActivity.firstPageView = this.liveTvView;

        // When enabled, the football card is made visible and gets its click handler. Otherwise it
        // is left as the layout defines it, and d-pad focus moving right from account info goes
        // straight to the disconnected VPN icon.
        if(footballCheck)
        {
            footballCard.setVisibility(View.VISIBLE);
            footballCard.setOnClickListener(new DashboardActionListener(this,5));
        }
        else{
            CardView accountInfo = (CardView) inflate.findViewById(R.id.account_info);
            if (accountInfo != null) {
                accountInfo.setNextFocusRightId(R.id.iconVpnDisconnected);
            }
        }
        // Only the football card and live TV tile are bound here; every other view is looked up in
        // onViewCreated.
        return inflate;
    }

    @Override
    public final void onResume() {
            // On each return to the screen, stale VPN names are cleared and the VPN icon is set
            // again, because a connection may have changed while another screen was shown.
            super.onResume();


        clearStaleVpnState();

        // The connected icon shows if any one of the four connection types reports active. The
        // OpenVPN check is an exact match on the status text "CONNECTED".
        if (OpenVPNService.getStatus().equals("CONNECTED") || WireGuardManager.isWireGuardConnected() || IKEv2Manager.isIkev2Connected() || ProxyManager.isProxyActive())
        {
            vpnConnectedIcon.setVisibility(View.VISIBLE);
            vpnDisconnectedIcon.setVisibility(View.GONE);
        }
        else
        {
            vpnConnectedIcon.setVisibility(View.GONE);
            vpnDisconnectedIcon.setVisibility(View.VISIBLE);
        }

        PrefsHolder.getInstance(requireActivity()).preferences.getString("automationLive", "");
        PrefsHolder.getInstance(requireActivity()).preferences.getString("automationEPG", "");
        PrefsHolder.getInstance(requireActivity()).preferences.getString("screen", "");

        // Counts are refreshed when reload mode is on or data is loaded. updateCounts reads only
        // preferences, so it does not depend on AppState.AllData itself.
        if(shouldReload || AppState.AllData != null) {
            updateCounts();
        }
    }

    /**
     * Removes stored "connected" profile names for OpenVPN, WireGuard and IKEv2 whenever the
     * matching manager reports no live connection, and marks the proxy inactive when ProxyManager
     * says so. Each connection type has its own preference file. commit writes synchronously, so
     * reads right after this method see the cleaned values.
     */
    public final void clearStaleVpnState() {
        String serverName;

        SharedPreferences openvpnPrefs = requireActivity().getSharedPreferences("VPNPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor openvpnEditor = openvpnPrefs.edit();
        serverName = openvpnPrefs.getString("connected_server_name", "");
        // A name is removed only when one is stored and the service is not connected. An empty
        // name causes no write.
        if (serverName != null && !serverName.isEmpty() && !OpenVPNService.getStatus().equals("CONNECTED")) {
            openvpnEditor.remove("connected_server_name");
            openvpnEditor.commit();
        }

        SharedPreferences wgPrefs = requireActivity().getSharedPreferences("WireGuardPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor wgEditor = wgPrefs.edit();
        serverName = wgPrefs.getString("wg_connected_profile_name", "");
        if (serverName != null && !serverName.isEmpty() && !WireGuardManager.isWireGuardConnected()) {
            wgEditor.remove("wg_connected_profile_name");
            wgEditor.commit();
        }

        SharedPreferences ikev2Prefs = requireActivity().getSharedPreferences("Ikev2Preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor ikev2Editor = ikev2Prefs.edit();
        serverName = ikev2Prefs.getString("ikev2_connected_profile_name", "");
        if (serverName != null && !serverName.isEmpty() && !IKEv2Manager.isIkev2Connected()) {
            ikev2Editor.remove("ikev2_connected_profile_name");
            ikev2Editor.commit();
        }

        // Unlike the three VPN checks, the proxy preferences are written every time the proxy is
        // inactive, even when they already hold these values.
        if (!ProxyManager.isProxyActive()) {
            SharedPreferences proxyPrefs = requireActivity().getSharedPreferences("ProxyPreference", Context.MODE_PRIVATE);
            SharedPreferences.Editor proxyEditor = proxyPrefs.edit();
            proxyEditor.putBoolean("proxy_is_active", false);
            proxyEditor.remove("proxy_active_profile_name");
            proxyEditor.commit();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Binds every remaining dashboard view, applies branding images, sets the VPN icon, shows
        // stored counts, and attaches click and touch handlers. It needs liveTvView and
        // footballCard from onCreateView.
        super.onViewCreated(view, bundle);
        this.mainLayout = (RelativeLayout) view.findViewById(R.id.main_layout);
        // The text "default" means keep the layout's own background; any other value is loaded as
        // a drawable from that file path.
        if (!AppState.backgroundImagePath.equals("default")) {
            this.mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }

        this.logoImage = (ImageView) view.findViewById(R.id.logo);
        this.backgroundImage = (ImageView) view.findViewById(R.id.rootBgImage);

        AppSettings settings = AppSettings.Companion.getInstance(requireActivity());
        // Glide loads the remote background and logo into the views. The bundled logo is used only
        // when no logo URL is configured.
        if (!settings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(requireActivity()).load(settings.getBackgroundImageUrl()).into(this.backgroundImage);
        }

        if (!settings.getLogoUrl().isEmpty()) {
            Glide.with(requireActivity()).load(settings.getLogoUrl()).into(this.logoImage);
        } else {
            this.logoImage.setImageResource(R.drawable.logo);
        }

        this.shouldReload = settings.isLoadEach();
        this.channelsCountLayout = (LinearLayout) view.findViewById(R.id.cd_bottom);
        this.moviesCountLayout = (LinearLayout) view.findViewById(R.id.cd_bottom1);
        this.seriesCountLayout = (LinearLayout) view.findViewById(R.id.cd_bottom2);
        this.channelsCountText = (TextView) view.findViewById(R.id.txtTVChannelsCount);
        this.moviesCountText = (TextView) view.findViewById(R.id.txtMoviesCount);
        this.seriesCountText = (TextView) view.findViewById(R.id.txtSeriesCount);
        this.channelsProgress = (ProgressBar) view.findViewById(R.id.progress1);
        this.moviesProgress = (ProgressBar) view.findViewById(R.id.progress2);
        this.seriesProgress = (ProgressBar) view.findViewById(R.id.progress3);
        this.epgProgress = (ProgressBar) view.findViewById(R.id.progressEpg);
        this.vpnConnectedIcon = (CardView) view.findViewById(R.id.iconVpnConnected);
        this.vpnDisconnectedIcon = (CardView) view.findViewById(R.id.iconVpnDisconnected);

        // Stale names are cleared first, so the icon choice below matches the stored VPN state.
        clearStaleVpnState();

        if (OpenVPNService.getStatus().equals("CONNECTED") || WireGuardManager.isWireGuardConnected() || IKEv2Manager.isIkev2Connected() || ProxyManager.isProxyActive()) {
            this.vpnConnectedIcon.setVisibility(View.VISIBLE);
            this.vpnDisconnectedIcon.setVisibility(View.GONE);
        } else {
            this.vpnConnectedIcon.setVisibility(View.GONE);
            this.vpnDisconnectedIcon.setVisibility(View.VISIBLE);
        }

        PrefsHolder.getInstance(requireActivity()).preferences.getString("automationEPG", "");
        this.preferences = AppPrefs.getInstance(requireActivity()).prefs;
        PrefsHolder.getInstance(requireActivity()).preferences.getString("automationLive", "");
        PrefsHolder.getInstance(requireActivity()).preferences.getString("screen", "");

        this.accountInfoCard = (CardView) view.findViewById(R.id.account_info);
        this.epgLayout = (LinearLayout) view.findViewById(R.id.epg);
        this.epgCountText = (TextView) view.findViewById(R.id.txtEpgCount);
        this.reloadEpgLayout = (LinearLayout) view.findViewById(R.id.reload_epg);
        this.catchUpLayout = (LinearLayout) view.findViewById(R.id.catch_up);
        this.moviesView = (View) view.findViewById(R.id.movies);
        this.seriesView = (View) view.findViewById(R.id.series);
        this.multiscreenLayout = (LinearLayout) view.findViewById(R.id.multiscreen);
        this.recordingCard = (CardView) view.findViewById(R.id.iv_recording);
        this.expirationDate = (TextView) view.findViewById(R.id.expiration_date);
        this.settingsCard = (CardView) view.findViewById(R.id.settings_new);
        this.switchUserCard = (CardView) view.findViewById(R.id.switch_user);

        // Shows the stored expiry text as it is; a missing value shows an empty string.
        this.expirationDate.setText(this.preferences.getString("exp_date", ""));

        // Counts are shown here only when data exists; onResume also refreshes them when reload
        // mode is on.
        if (AppState.AllData != null) {
            updateCounts();
        }

        // In reload mode, or when the layout has no reload-EPG view, focus is linked directly
        // between the EPG and catch-up tiles. Otherwise the reload-EPG button is shown between
        // them and gets a click handler.
        if (this.shouldReload || this.reloadEpgLayout == null) {
            LinearLayout linearLayout = this.epgLayout;
            if (linearLayout != null) {
                linearLayout.setNextFocusDownId(R.id.catch_up);
            }
            LinearLayout linearLayout2 = this.catchUpLayout;
            if (linearLayout2 != null) {
                linearLayout2.setNextFocusUpId(R.id.epg);
            }
        } else {
            this.reloadEpgLayout.setVisibility(View.VISIBLE);
            this.reloadEpgLayout.setOnClickListener(new DashboardClickListener(this, 4));
        }

        // One VpnHelper instance is shared by the content tiles that receive it, while the other
        // handlers are built without one.
        VpnHelper vpnHelper = new VpnHelper(18);
        this.vpnConnectedIcon.setOnClickListener(new DashboardClickListener(this, 0));
        this.vpnDisconnectedIcon.setOnClickListener(new DashboardActionListener(this, 9));
        this.recordingCard.setOnClickListener(new DashboardActionListener(this, 10));
        this.multiscreenLayout.setOnClickListener(new DashboardActionListener(this, 11));
        this.accountInfoCard.setOnClickListener(new DashboardActionListener(this, 12));
        this.epgLayout.setOnClickListener(new DashboardActionListener(this, vpnHelper, 13));
        this.catchUpLayout.setOnClickListener(new DashboardActionListener(this, vpnHelper, 14));
        this.moviesView.setOnClickListener(new DashboardActionListener(this, vpnHelper, 15));
        this.liveTvView.setOnClickListener(new DashboardActionListener(this, vpnHelper, 16));
        this.seriesView.setOnClickListener(new DashboardActionListener(this, vpnHelper, 0));
        this.settingsCard.setOnClickListener(new DashboardActionListener(this, 1));
        this.switchUserCard.setOnClickListener(new DashboardActionListener(this, 2));
        this.channelsCountLayout.setOnClickListener(new DashboardClickListener(this, 1));
        this.moviesCountLayout.setOnClickListener(new DashboardClickListener(this, 2));
        this.seriesCountLayout.setOnClickListener(new DashboardClickListener(this, 3));

        // Touch listeners go only on non-TV devices, where the tiles are tapped rather than
        // focused with a remote.
        if (!AppState.isRunningOnTv) {
            View[] viewArr = {this.liveTvView, this.moviesView, this.seriesView, this.multiscreenLayout, this.epgLayout, this.catchUpLayout, this.settingsCard, this.switchUserCard, this.accountInfoCard, this.vpnConnectedIcon, this.vpnDisconnectedIcon, this.recordingCard, this.footballCard, this.reloadEpgLayout};
            ViewTouchListener touchListener = new ViewTouchListener(1);
            // The loop covers all 14 entries of viewArr. The null check skips views missing from
            // the layout, such as reloadEpgLayout or footballCard.
            for (int i = 0; i < 14; i++) {
                View view2 = viewArr[i];
                if (view2 != null) {
                    view2.setOnTouchListener(touchListener);
                }
            }
        }
    }

    /**
     * Ends the channels loading state: clears the flag, hides the spinner and shows the count
     * area. A null count leaves the previous text in place.
     */
    public final void showChannelsCount(String str) {
        this.channelsLoading = false;
        this.channelsProgress.setVisibility(View.GONE);
        this.channelsCountLayout.setVisibility(View.VISIBLE);
        if (str != null) {
            this.channelsCountText.setText(getString(R.string.dashboard_channels_count, str));
        }
    }

    /**
     * Movie counterpart of showChannelsCount, with the same null handling.
     */
    public final void showMoviesCount(String str) {
        this.moviesLoading = false;
        this.moviesProgress.setVisibility(View.GONE);
        this.moviesCountLayout.setVisibility(View.VISIBLE);
        if (str != null) {
            this.moviesCountText.setText(getString(R.string.dashboard_movies_count, str));
        }
    }

    /**
     * Series counterpart of showChannelsCount, with the same null handling.
     */
    public final void showSeriesCount(String str) {
        this.seriesLoading = false;
        this.seriesProgress.setVisibility(View.GONE);
        this.seriesCountLayout.setVisibility(View.VISIBLE);
        if (str != null) {
            this.seriesCountText.setText(getString(R.string.dashboard_series_count, str));
        }
    }

    /**
     * Fills the count labels from LPTV_PREF. A missing key shows "0", while a stored empty string
     * leaves that section untouched. The channel, movie and series views must already be bound, so
     * this may run only after onViewCreated.
     */
    public final void updateCounts() {
        SharedPreferences prefs = requireActivity().getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);

        // The default "0" means a section with no stored count still becomes visible, showing
        // zero.
        String channelsCount = prefs.getString("channelsCount", "0");
        if (!channelsCount.isEmpty()) {
            this.channelsCountLayout.setVisibility(View.VISIBLE);
            this.channelsCountText.setText(getString(R.string.dashboard_channels_count, channelsCount));
        }

        String moviesCount = prefs.getString("moviesCount", "0");
        if (!moviesCount.isEmpty()) {
            this.moviesCountLayout.setVisibility(View.VISIBLE);
            this.moviesCountText.setText(getString(R.string.dashboard_movies_count, moviesCount));
        }

        String seriesCount = prefs.getString("seriesCount", "0");
        if (!seriesCount.isEmpty()) {
            this.seriesCountLayout.setVisibility(View.VISIBLE);
            this.seriesCountText.setText(getString(R.string.dashboard_series_count, seriesCount));
        }

        // The EPG label appears only for a positive count, e.g. 2 channels shows it and 0 leaves
        // it as it was. Its null check lets layouts without the label skip this step.
        int epgCount = prefs.getInt("epgCount", 0);
        if (epgCount > 0 && this.epgCountText != null) {
            this.epgCountText.setText(getString(R.string.dashboard_epg_count, epgCount));
            this.epgCountText.setVisibility(View.VISIBLE);
        }
    }



}
