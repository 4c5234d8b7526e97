/*
 * Runs the movie catalogue screen: a category list beside a grid of movie posters, under a toolbar
 * of action cards. onCreate puts four pseudo-categories first (-1 ALL, -2 favourites, -3 recently
 * watched, -4 recently added), then the stored categories, picks a starting category and hands it
 * to loadCategoryWithFilters. That method routes each category to a local database query, the
 * server API or a 500 ms retry, depending on the load-all setting and on
 * AppState.isMovieStreamsLoaded. The genre and actor filters flow from showPlayerDialog to
 * onFilterItemSelected, then through buildQuery into the adapter's loadQuery. State is shared
 * through static fields here and in AppState and through the "LPTV_PREF" preferences, and
 * dispatchKeyEvent adds D-pad handling on TV.
 */
package com.galvilix.player.Activities;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.FocusFinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.galvilix.player.Adapter.FilterItemsAdapter;
import com.galvilix.player.GetterSetter.FeedbackReason;
import com.galvilix.player.GetterSetter.FilterItem;
import com.galvilix.player.GetterSetter.MovieCategoryGetterSetter;
import com.galvilix.player.GetterSetter.MovieQuery;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;
import com.galvilix.player.utility.CLinearLayoutManager;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ScrollPostRunnable;
import unnamed.DelayedRunnable;
import unnamed.FocusChangeListener;
import unnamed.MovieCatalogDb;
import unnamed.CategoryAdapter;
import eightbitlab.com.blurview.BlurAlgorithm;
import unnamed.AppPrefs;
import unnamed.PrefsHolder;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.MovieLoader;
import unnamed.AppState;
import unnamed.ClickListener;
import eightbitlab.com.blurview.BlurViewFacade;
import unnamed.MovieStreamClickListener;
import unnamed.SearchTextWatcher3;
import unnamed.DelayedLoadTask;
import unnamed.ScrollListener2;
import unnamed.DialogKeyListener;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.ColorUtils;
import unnamed.ResponseListener;
import unnamed.ErrorListener;
import unnamed.SortComparator;
import unnamed.DatabaseHelper;
import unnamed.FetchConfigHelper;
import unnamed.MovieLoaderTask;
import unnamed.SettingsProvider;
import unnamed.FeedbackHandler;
import unnamed.ActionRunnable;
import unnamed.AppSettings;
import unnamed.ThemeManager;
import unnamed.FeedbackListener;
import unnamed.StringCipher;

/**
 * The activity passes itself as the listener to MovieLoader and FilterItemsAdapter, so their
 * filter-item and feedback-reason choices come back through onFilterItemSelected and
 * onReasonSelected.
 */
public class MovieStreamActivity extends BaseActivity implements FeedbackListener, FeedbackHandler {
    /**
     * Static, so one list is shared by every instance. It is cleared whenever a category other
     * than ALL loads and in onDestroy, and it is only read when ALL opens in search mode.
     */
    public static final ArrayList<MovieStreamsGetterSetter> cachedStreams = new ArrayList<>();
    public static boolean loadingAll = false;
    public static boolean searching = false;
    /** Whether the category or the movie search field has the focus (FocusChangeListener). */
    public static boolean isSearchMoviesCatFocused = false, isSearchMoviesStreamFocused = false;
    /**
     * Removed from uiHandler in onDestroy, so a pending category load never runs after the
     * activity is gone.
     */
    public DelayedRunnable categoryLoadRunnable;
    /**
     * Removed from uiHandler in onDestroy, just like categoryLoadRunnable.
     */
    public ActionRunnable filterRunnable;
    public RecyclerView categoryRcv;
    public RecyclerView movieRcv;
    public ProgressBar loader;
    public TextView tvNoStreamFound;
    /**
     * Read from AppPrefs in onCreate with "" as the default. It is URL-encoded into API requests
     * and used as the key for the favourites and recently-watched queries.
     */
    public String userName;
    /**
     * Read together with userName and only sent URL-encoded in the API query string.
     */
    public String password;
    public EditText searchViewCategories;
    public EditText searchViewMovies;
    public ImageView logoImg;
    public ImageView rootBgImg;
    public LinearLayout searchLayout;
    public LinearLayout filterLayout;
    public CardView searchCard;
    public CardView itemFilter;
    public CardView itemSearch;
    public CardView itemHome;
    public CardView itemRefreshAll;
    public CardView itemDownloads;
    public CardView itemSort;
    public CardView itemSettings;
    public CardView itemLogout;
    public Dialog filterDialog;
    public Dialog optionsDialog;
    public Dialog feedBackDialog;
    public Dialog reasonDialog;
    /**
     * The server URL from AppSettings; loadCategoryFromApi appends the API path and parameters to
     * it.
     */
    public String baseUrl;
    public BlurView headerBlur;
    public RelativeLayout mainLayout;
    public TextView genresFilterTxt;
    public TextView actorsFilterTxt;
    public TextView resetFilterTxt;
    public Dialog playerDialog;
    /**
     * Rebuilt on each showPlayerDialog call, over playerList and the current dialog type.
     */
    public FilterItemsAdapter dialogHolder;
    public CategoryAdapter categoryAdapter;
    public MovieLoader streamAdapter;
    /**
     * Created lazily by the retry path of loadCategoryWithFilters and set to null in onDestroy
     * after its queue is emptied.
     */
    public Handler loadingHandler;
    /**
     * Created once by showLoadingText and hidden again as soon as a load goes through.
     */
    public TextView loadingTextView;
    public ArrayList<MovieCategoryGetterSetter> categories = new ArrayList<>();
    public ArrayList<MovieStreamsGetterSetter> allMovieStreamsList = new ArrayList<>();
    /**
     * Reset to "" on every load that goes through loadCategoryWithFilters, before buildQuery reads
     * it.
     */
    public String searchQuery = "";
    /**
     * onFilterItemSelected sets at most one of the genre and the actor filter and clears the
     * other, so a query never carries both from there.
     */
    public String selectedGenre = null;
    public String selectedActor = null;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * True only while ALL is shown in search mode, before the full catalogue has been loaded.
     */
    public boolean allMoviesLoading = false;
    public int pagingCounter = 0;
    /**
     * The load-all-at-once setting. It is read in onCreate, and onResume refreshes it only on the
     * pass where it rebuilds AppState.fetchInstance.
     */
    public boolean settingEnabled = false;
    /**
     * The starting category from onCreate's loop over the real categories, or 0 if there are none.
     */
    public int lastSelectedCategoryId = 0;
    /**
     * The adapter position of that starting category; real categories start at index 4, after the
     * four pseudo-categories.
     */
    public int lastCategoryIndex = 0;
    /**
     * Do not read this directly: getRepository creates it on first use.
     */
    public DatabaseHelper databaseHelper = null;
    public String feedbackMessage = "";
    /** The sort picked in the sort dialog and not yet saved ("Normal", "A-Z" or "Z-A"). */
    public String unusedText = "";
    public String selectedReason = "";
    /**
     * A fixed constant rather than getPackageName(); setThemeColors compares it with a decoded
     * value.
     */
    public final String packageName = "com.galvilix.player";
    /**
     * Set to true only in the ALL search-mode branch of loadCategoryWithFilters.
     */
    public boolean searchMode = false;
    /**
     * The list shown by the filter dialog; showPlayerDialog hands it to FilterItemsAdapter.
     */
    public ArrayList<FilterItem> playerList = new ArrayList<>();
    /**
     * Refilled from MovieCatalogDb for each real category that loads, next to actorList.
     */
    public ArrayList<FilterItem> genreList = new ArrayList<>();
    public ArrayList<FilterItem> actorList = new ArrayList<>();
    /**
     * 0 means genre and 1 means actor. It decides the dialog title and which filter
     * onFilterItemSelected sets; any other value there just closes the dialog.
     */
    public int filterDialogType = -1;
    /**
     * The category now on screen; the filter callbacks and onResume's recently-watched refresh use
     * it.
     */
    public int currentCategoryId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or Android throws.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_movie_streams);
        searchViewCategories = (EditText) findViewById(R.id.search_view_cat);
        searchViewMovies = (EditText) findViewById(R.id.search_view_movies);
        // Runs after the search fields are found; it only touches the window and preferences.
        setThemeColors();

        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        // "default" means no custom background; otherwise the path is decoded into a drawable from
        // the file.
        if (!AppState.backgroundImagePath.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }
        // The header blur is set up on non-TV devices only. API 31 and up uses RenderEffectBlur,
        // older versions RenderScriptBlur, and any failure is just printed, leaving the header
        // unblurred.
        if (!AppState.isRunningOnTv) {
            try {
                headerBlur = (BlurView) findViewById(R.id.header);
                Drawable windowBackground = getWindow().getDecorView().getBackground();
                BlurAlgorithm algorithm = Build.VERSION.SDK_INT >= 31 ? new RenderEffectBlur() : new RenderScriptBlur(this);
                BlurViewFacade blurSetup = headerBlur.setupWith(mainLayout, algorithm);
                blurSetup.setFrameClearDrawable(windowBackground);
                blurSetup.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        logoImg = (ImageView) findViewById(R.id.logo);
        rootBgImg = (ImageView) findViewById(R.id.rootBgImage);
        SettingsProvider settingsProvider = AppSettings.Companion;
        AppSettings appSettings = settingsProvider.getInstance(getApplicationContext());
        // An empty URL keeps whatever background the layout defines.
        if (!appSettings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(appSettings.getBackgroundImageUrl()).into(rootBgImg);
        }
        // An empty logo URL falls back to the bundled logo drawable.
        if (!appSettings.getLogoUrl().isEmpty()) {
            Glide.with(this).load(appSettings.getLogoUrl()).into(logoImg);
        } else {
            logoImg.setImageResource(R.drawable.logo);
        }
        baseUrl = appSettings.getServerUrl();
        settingEnabled = appSettings.isLoadAllAtOnce();
        // The integer given to each MovieStreamClickListener selects which action that listener
        // runs.
        logoImg.setOnClickListener(new MovieStreamClickListener(this, 4));

        categoryRcv = (RecyclerView) findViewById(R.id.category_rcv);
        movieRcv = (RecyclerView) findViewById(R.id.channel_rcv);
        // Twenty off-screen poster views are kept cached, which cuts rebinding while scrolling the
        // grid.
        movieRcv.setItemViewCacheSize(20);
        movieRcv.setLayoutManager(new GridLayoutManager(this, calculateOptimalGridColumns()));
        loader = (ProgressBar) findViewById(R.id.pb_loader);
        tvNoStreamFound = (TextView) findViewById(R.id.tv_noStream);
        MovieCatalogDb movieCatalogDb = MovieCatalogDb.getInstance(this);
        // The adapter gets the catalogue database plus the activity twice, once for each listener
        // role it fills.
        streamAdapter = new MovieLoader(this, movieCatalogDb, this, this);
        movieRcv.setAdapter(streamAdapter);
        // The same scroll listener class serves both lists; 0 marks the movie grid here and 1
        // marks the category list below.
        movieRcv.addOnScrollListener(new ScrollListener2(this, 0));

        RelativeLayout appLayout = (RelativeLayout) findViewById(R.id.layout_app);
        searchCard = (CardView) findViewById(R.id.searchLayout2);
        searchLayout = (LinearLayout) findViewById(R.id.searchLayout1);
        filterLayout = (LinearLayout) findViewById(R.id.filterLayout);
        genresFilterTxt = (TextView) findViewById(R.id.genresFilter);
        actorsFilterTxt = (TextView) findViewById(R.id.actorsFilter);
        resetFilterTxt = (TextView) findViewById(R.id.resetFilter);
        itemSearch = (CardView) findViewById(R.id.itemSearch);
        itemFilter = (CardView) findViewById(R.id.itemFilter);
        itemHome = (CardView) findViewById(R.id.itemHome);
        itemRefreshAll = (CardView) findViewById(R.id.itemRefreshAll);
        itemDownloads = (CardView) findViewById(R.id.itemDownloads);
        itemSort = (CardView) findViewById(R.id.itemSort);
        // Hiding Downloads breaks the toolbar's left/right focus chain, so updateFocusOrder
        // relinks Search, Filter and Sort around it.
        if (!appSettings.isDownloadsAllowed()) {
            itemDownloads.setVisibility(View.GONE);
            updateFocusOrder();
        }
        itemSettings = (CardView) findViewById(R.id.itemSettings);
        itemLogout = (CardView) findViewById(R.id.itemLogout);

        userName = AppPrefs.getInstance(this).prefs.getString("username", "").toString();
        password = AppPrefs.getInstance(this).prefs.getString("password", "").toString();

        // The pseudo-categories take positions 0-3 and the real categories from AppState start at
        // 4. The starting-category loop relies on that offset.
        categories = new ArrayList<>();
        categories.add(new MovieCategoryGetterSetter(-1, "ALL", 0, 0, ""));
        categories.add(new MovieCategoryGetterSetter(-2, "FAVOURITES", 0, 0, ""));
        categories.add(new MovieCategoryGetterSetter(-3, "RECENTLY WATCHED", 0, 0, ""));
        categories.add(new MovieCategoryGetterSetter(-4, "RECENTLY ADDED", 0, 0, ""));
        categories.addAll(AppState.AllData.getMovieCategoryGetterSetters(this));

        // Pick the first real category whose preference flag is not set
        for (int i = 4; i < categories.size(); i++) {
            MovieCategoryGetterSetter category = categories.get(i);
            lastSelectedCategoryId = category.getCategory_id();
            lastCategoryIndex = i;
            String categoryId = String.valueOf(lastSelectedCategoryId);
            if (!getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean(categoryId, false)) {
                break;
            }
        }

        // lastCategoryIndex tells the adapter which row to show as selected at first.
        categoryAdapter = new CategoryAdapter(this, categories, lastCategoryIndex);
        CLinearLayoutManager layoutManager = new CLinearLayoutManager(1);
        categoryRcv.setLayoutManager(layoutManager);
        categoryRcv.setAdapter(categoryAdapter);
        categoryRcv.setNestedScrollingEnabled(false);
        // On touch devices the category list itself does not take focus.
        if (!AppState.isRunningOnTv) {
            categoryRcv.setFocusable(false);
        }
        categoryAdapter.notifyDataSetChanged();
        categoryRcv.addOnScrollListener(new ScrollListener2(this, 1));

        // The first load uses the chosen category id. If the streams are not ready yet, it drops
        // into the 500 ms retry path.
        loadCategoryWithFilters(lastSelectedCategoryId);

        genresFilterTxt.setOnClickListener(new MovieStreamClickListener(this, 5));
        actorsFilterTxt.setOnClickListener(new MovieStreamClickListener(this, 6));
        resetFilterTxt.setOnClickListener(new MovieStreamClickListener(this, 7));
        itemSearch.setOnClickListener(new MovieStreamClickListener(this, 11));
        itemFilter.setOnClickListener(new MovieStreamClickListener(this, 13));
        itemHome.setOnClickListener(new MovieStreamClickListener(this, 14));
        TextView tabLive = (TextView) findViewById(R.id.tabLive);
        TextView tabMovies = (TextView) findViewById(R.id.tabMovies);
        TextView tabSeries = (TextView) findViewById(R.id.tabSeries);
        // The tabs are null-checked because the layout may not contain them.
        if (tabLive != null) {
            tabLive.setOnClickListener(new ClickListener(this, 0));
        }
        if (tabSeries != null) {
            tabSeries.setOnClickListener(new ClickListener(this, 1));
        }
        itemRefreshAll.setOnClickListener(new MovieStreamClickListener(this, 15));
        itemDownloads.setOnClickListener(new MovieStreamClickListener(this, 16));
        itemSort.setOnClickListener(new MovieStreamClickListener(this, 17));
        itemSettings.setOnClickListener(new MovieStreamClickListener(this, 18));
        itemLogout.setOnClickListener(new MovieStreamClickListener(this, 0));

        // Category search
        searchViewCategories.addTextChangedListener(new SearchTextWatcher3(this, 0));
        // The integer tells the shared FocusChangeListener which of the two static search-focus
        // flags to set.
        searchViewCategories.setOnFocusChangeListener(new FocusChangeListener(2));
        // Movie search
        searchViewMovies.setOnFocusChangeListener(new FocusChangeListener(3));
        searchViewMovies.addTextChangedListener(new SearchTextWatcher3(this, 1));
    }

    /**
     * Uses the larger screen dimension, so a phone shows the same column count in portrait and
     * landscape. Example: 480x320 px at density 2 gives 240 dp, and 240/65 = 3 columns. 1920x1080
     * px at density 2.625 gives 731 dp, 731/65 = 11, clamped to 6.
     */
    private int calculateOptimalGridColumns() {
        // Phones: 3-6 columns by screen size; larger screens: 6, or 7 on TV
        int smallestScreenWidth = getResources().getConfiguration().smallestScreenWidthDp;

        if (smallestScreenWidth < 600) {

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int largerDimension = Math.max(metrics.widthPixels, metrics.heightPixels);
            int heightDp = (int) (largerDimension / metrics.density);
            int columns = Math.max(3, Math.min(6, heightDp / 65));

            return columns;
        } else {
            // The TV case counts a device flagged either by AppState or by the tv_box resource.
            if (AppState.isRunningOnTv || getResources().getBoolean(R.bool.tv_box)) {
                return 7;
            }
            return 6;
        }
    }

    /**
     * Builds a new Dialog on each call and replaces activity.playerDialog, so onFilterItemSelected
     * always dismisses the latest one. The title follows activity.filterDialogType, not the type
     * argument, so that field must be set before the call.
     */
    public static void showPlayerDialog(MovieStreamActivity activity, int type) {
        activity.playerDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        activity.playerDialog.setContentView(R.layout.selector_player);

        // The dialog is 45% of the screen width; for example, 1920 px gives 864 px. Its height
        // wraps the content.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.45);
        // A transparent window background lets the layout's own card shape show instead of the
        // default dialog frame.
        activity.playerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        activity.playerDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Key events on the dialog go to a DialogKeyListener bound to the activity.
        activity.playerDialog.setOnKeyListener(new DialogKeyListener(activity, 0));

        activity.dialogHolder = new FilterItemsAdapter(activity, activity.playerList, activity, type);
        RecyclerView rv = (RecyclerView) activity.playerDialog.findViewById(R.id.playersRecycler);
        rv.setAdapter(activity.dialogHolder);

        TextView dialogTitle = (TextView) activity.playerDialog.findViewById(R.id.dialog_title);
        TextView dialogEyebrow = (TextView) activity.playerDialog.findViewById(R.id.dialog_eyebrow);
        if (dialogTitle != null) {
            int titleRes = (activity.filterDialogType == 0) ? R.string.select_genre : R.string.select_actor;
            dialogTitle.setText(activity.getString(titleRes));
        }
        if (dialogEyebrow != null) dialogEyebrow.setText("FILTER");

        View btnClose = activity.playerDialog.findViewById(R.id.btn_close_modal);
        if (btnClose != null) {
            btnClose.setOnClickListener(new ClickListener(activity, 2));
        }

        activity.playerDialog.setCanceledOnTouchOutside(true);
        activity.playerDialog.show();
    }

    /**
     * Sorts the list in place with a raw comparator. Any order other than "A-Z" or "Z-A",
     * including the "" default from preferences, uses comparator 13.
     */
    public static void sortList(ArrayList list, String sortOrder) {
        if ("A-Z".equals(sortOrder)) {
            Collections.sort(list, new SortComparator(11));
        } else if ("Z-A".equals(sortOrder)) {
            Collections.sort(list, new SortComparator(12));
        } else {
            Collections.sort(list, new SortComparator(13));
        }
    }

    @Override
    public void onFilterItemSelected(FilterItem item) {
        // A genre choice resets the actor label and filter, and an actor choice resets the genre.
        // The new query always uses currentCategoryId.
        if (filterDialogType == 0) {
            actorsFilterTxt.setText(getString(R.string.select_actor));
            genresFilterTxt.setText(item.getName());
            selectedActor = null;
            selectedGenre = item.getName();
            streamAdapter.loadQuery(buildQuery(currentCategoryId));
        } else if (filterDialogType == 1) {
            genresFilterTxt.setText(getString(R.string.select_genre));
            actorsFilterTxt.setText(item.getName());
            selectedGenre = null;
            selectedActor = item.getName();
            streamAdapter.loadQuery(buildQuery(currentCategoryId));
        }

        playerDialog.dismiss();
    }

    @Override
    public void onReasonSelected(FeedbackReason feedbackReason) {
        selectedReason = feedbackReason.getValue();
        ((TextView) feedBackDialog.findViewById(R.id.txtReason)).setText(feedbackReason.getTitle());
        // Only the reason value "other" shows the free-text field and its label.
        if (feedbackReason.getValue().equals("other")) {
            feedBackDialog.findViewById(R.id.edtQuery).setVisibility(View.VISIBLE);
            feedBackDialog.findViewById(R.id.txtQuery).setVisibility(View.VISIBLE);
        } else {
            feedBackDialog.findViewById(R.id.edtQuery).setVisibility(View.GONE);
            feedBackDialog.findViewById(R.id.txtQuery).setVisibility(View.GONE);
        }
        ((EditText) feedBackDialog.findViewById(R.id.edtQuery)).setText("");
        reasonDialog.dismiss();
    }

    /* Dispatch keys at activity level so DPAD navigation works on TV. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events on TV are handled here; everything else goes straight to the
        // default dispatch.
        if (AppState.isRunningOnTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();

            // Enter/OK keys perform a click on the focused view
            if (keyCode == KeyEvent.KEYCODE_ENTER
                    || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
                    || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                View focused = getCurrentFocus();
                // Enter on a text field is not consumed, so typing and the on-screen keyboard keep
                // their usual Enter handling.
                if (focused != null && !(focused instanceof EditText)) {
                    focused.performClick();
                    return true;
                }
            }
            // Left is intercepted only when both lists and the category adapter exist.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    && movieRcv != null && categoryRcv != null && categoryAdapter != null) {
                View focused = getCurrentFocus();
                if (focused != null) {
                    // Check if focused view is inside movie RecyclerView
                    boolean inMovieRcv = false;
                    // Walks up the parent chain, because a focused poster view can be nested below
                    // the RecyclerView's direct children.
                    ViewParent parent = focused.getParent();
                    while (parent != null) {
                        if (parent == movieRcv) {
                            inMovieRcv = true;
                            break;
                        }
                        parent = parent.getParent();
                    }
                    if (inMovieRcv) {
                        // Leftmost column when focus would leave the movie RecyclerView
                        View nextFocus = FocusFinder.getInstance()
                                .findNextFocus((ViewGroup) getWindow().getDecorView(),
                                        focused, View.FOCUS_LEFT);
                        // Assumes the leftmost column until FocusFinder shows that left would land
                        // on another view inside the movie grid. A null result, or a target
                        // outside the grid, counts as leftmost.
                        boolean atLeftmost = true;

                        if (nextFocus != null) {
                            // Check if nextFocus is within the same movie RecyclerView
                            ViewParent np = nextFocus.getParent();
                            while (np != null) {
                                if (np == movieRcv) {
                                    atLeftmost = false;
                                    break;
                                }
                                np = np.getParent();
                            }
                        }

                        if (atLeftmost) {

                            // Scroll the selected category into view and focus it
                            int selectedPos = categoryAdapter.selectedPosition;
                            // With no selected category (position below 0) the event falls through
                            // to normal focus search.
                            if (selectedPos >= 0) {

                                // scrollToPosition only schedules the scroll, so the row may not
                                // exist yet. The posted runnable runs after layout to move focus
                                // onto it, and returning true stops the default focus move.
                                categoryRcv.scrollToPosition(selectedPos);
                                // Post to ensure layout is complete after scroll
                                categoryRcv.post(new ScrollPostRunnable(selectedPos, 1, this));
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Every caller in this file shares the single DatabaseHelper created on first use.
     */
    public DatabaseHelper getRepository() {
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(this);
        }
        return databaseHelper;
    }

    @Override
    public void onDestroy() {
        // Cancel the pending deferred category load
        if (loadingHandler != null) {
            // Drops any pending DelayedLoadTask so a retry never runs on a destroyed activity.
            loadingHandler.removeCallbacksAndMessages(null);
            loadingHandler = null;
        }
        if (categoryLoadRunnable != null) {
            uiHandler.removeCallbacks(categoryLoadRunnable);
        }
        if (filterRunnable != null) {
            uiHandler.removeCallbacks(filterRunnable);
        }
        // Clear static cache to avoid memory leak
        cachedStreams.clear();
        // Shutdown movie loader executor
        if (streamAdapter != null) {
            // shutdownNow stops the adapter's queued work and interrupts tasks still running.
            streamAdapter.executor.shutdownNow();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null fetchInstance means AppState has to be set up again. This pass redetects TV,
        // builds the download client with at most three downloads at once and reapplies the saved
        // theme and background.
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(
                    new FetchConfiguration.Builder(this)
                            .enableLogging(true)
                            .setDownloadConcurrentLimit(3),
                    1000L
            );
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);
            AppSettings appSettings = AppSettings.Companion.getInstance(this);
            // Theme mode 1 selects night mode and the "darkImage" background; any other mode uses
            // light mode and "lightImage". Both fall back to "default".
            if (appSettings.getThemeMode() == 1) {
                ThemeManager.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("lightImage", "default");
            }

            if (!AppState.backgroundImagePath.equals("default")) {
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
            }

            settingEnabled = appSettings.isLoadAllAtOnce();
        }

        // The fullscreen flags are reapplied on every resume. TV gets sticky immersive mode, other
        // devices plain immersive.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        int immersiveFlag = AppState.isRunningOnTv ?
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_IMMERSIVE;
        findViewById(R.id.main_layout).setSystemUiVisibility(uiOptions | immersiveFlag);
        // Both adapters are told to redraw on each resume.
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
        if (streamAdapter != null) {
            streamAdapter.notifyDataSetChanged();
        }

        // Refresh "RECENTLY WATCHED" on resume
        if (currentCategoryId == -3 && streamAdapter != null) {

            loadCategoryWithFilters(-3);
        }
    }

    /**
     * Builds the query for the current filters.
     * For the "ALL" category it also lists the category IDs enabled in SharedPreferences.
     */
    public MovieQuery buildQuery(int categoryId) {
        String search = searchQuery;
        String genre = selectedGenre;
        String actor = selectedActor;
        // The saved "movieSort" value, or "" when none is stored, which sortList treats like
        // Normal.
        String sortOrder = PrefsHolder.getInstance(this).preferences.getString("movieSort", "");

        ArrayList<Integer> enabledCategoryIds = null;
        // Only ALL gets an id list; any other category passes null. Example: real categories 10,
        // 20 and 30 with only key "20" set to true gives [20]. If none are flagged, the list is
        // empty, not null.
        if (categoryId == -1) {
            List<MovieCategoryGetterSetter> list = AppState.AllData.getMovieCategoryGetterSetters(this);
            enabledCategoryIds = new ArrayList<>();
            for (MovieCategoryGetterSetter cat : list) {
                String key = String.valueOf(cat.getCategory_id());
                if (getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean(key, false)) {
                    enabledCategoryIds.add(cat.getCategory_id());
                }
            }
        }

        return new MovieQuery(categoryId, search, genre, actor, sortOrder, enabledCategoryIds);
    }

    public void loadCategoryFromApi(int categoryId) {

        // The credentials are URL-encoded into the query string; the category id goes in as it is.
        String url = baseUrl + "/player_api.php?username=" + Uri.encode(userName) +
                "&password=" + Uri.encode(password) + "&action=get_vod_streams&category_id=" + categoryId
                + AppState.getMacAddressParam(this);

        // The response listener keeps categoryId so the reply can be tied to the category that
        // asked for it; failures go to ErrorListener.
        StringRequest streamRequest = new StringRequest(Request.Method.GET, url,
                new ResponseListener(this, categoryId),
                new ErrorListener(this));

        // Set timeout
        FetchConfigHelper.applyRetryPolicy(120000, 1, 1.0F, streamRequest);

        // Add request to queue
        try {
            // A failure to queue the request is swallowed, so no response or error callback will
            // follow.
            SingeltonVolley.getInstance(getApplicationContext()).addToRequestQueue(streamRequest);
        } catch (Exception e) {

        }
    }

    public void setFavourite(int streamId, boolean isFavourite) {
        // A linear scan over every stream that keeps the first id match. An unknown id changes
        // nothing, but the category list is still redrawn.
        MovieStreamsGetterSetter stream = AppState.AllData.getMovieStreamsGetterSetters()
                .stream()
                .filter(s -> s.getStream_id() == streamId)
                .findFirst()
                .orElse(null);
        if (stream != null) {
            stream.setFave(isFavourite);
        }
        categoryAdapter.notifyDataSetChanged();
    }

    public void selectCategory(int categoryId) {
        // The spinner is shown first. The branches of loadCategoryWithFilters that go through hide
        // it, and the API branch leaves it up until the response arrives.
        loader.setVisibility(View.VISIBLE);
        currentCategoryId = categoryId;

        // Clear search when switching categories
        if (searchViewMovies != null && searchViewMovies.getText().length() > 0) {
            searchViewMovies.setText("");
        }

        loadCategoryWithFilters(categoryId);
    }

    /**
     * Load category content from local DB or API.
     * Otherwise shows the spinner with a loading text and retries after 500ms.
     */
    public void loadCategoryWithFilters(int categoryId) {
        // Loads go through when load-all-at-once is on or the streams are already loaded;
        // otherwise the method falls through to the retry path at its end.
        if (settingEnabled || AppState.isMovieStreamsLoaded) {
            // A retry still pending for another category would load over this one; as it no
            // longer runs, the loading text is hidden here.
            if (loadingTextView != null) {
                loadingTextView.setVisibility(View.GONE);
            }
            if (loadingHandler != null) {
                loadingHandler.removeCallbacksAndMessages(null);
            }
            currentCategoryId = categoryId;
            searchQuery = "";

            // Any category other than ALL ends ALL's search mode state and empties the shared
            // cache.
            if (categoryId != -1) {
                allMoviesLoading = false;
                cachedStreams.clear();
            }

            boolean allMoviesLoaded = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean("isMoviesAllLoaded", false);

            // In load-all mode, ALL before the full catalogue is stored opens a search view
            // instead of a list. It shows cached results if there are any, or else the search
            // hint, then puts focus in the movie search field.
            if (settingEnabled && categoryId == -1 && !allMoviesLoaded) {
                allMoviesLoading = true;
                currentCategoryId = -1;
                selectedGenre = null;
                selectedActor = null;

                loader.setVisibility(View.GONE);
                filterLayout.setVisibility(View.GONE);
                itemFilter.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                searchCard.setVisibility(View.VISIBLE);

                searchMode = true;
                updateFocusOrder();

                if (cachedStreams != null && !cachedStreams.isEmpty()) {
                    // The adapter gets a copy, so later changes to the static cache do not alter
                    // the list on screen.
                    ArrayList<MovieStreamsGetterSetter> limited = new ArrayList<>(cachedStreams);
                    streamAdapter.setMovies(limited, false, false);
                    tvNoStreamFound.setVisibility(View.GONE);
                } else {
                    streamAdapter.setMovies(new ArrayList<>(), false, false);
                    tvNoStreamFound.setText(getString(R.string.search_movies_hint));
                    tvNoStreamFound.setVisibility(View.VISIBLE);
                }

                searchViewMovies.requestFocus();
                return;
            }

            // For a real category in load-all mode, an empty local table triggers a server fetch.
            // The method returns before the spinner is hidden, so it stays up until the response
            // handler runs.
            if (settingEnabled && categoryId != -1 && categoryId != -2
                    && categoryId != -3 && categoryId != -4) {
                int catCount = MovieCatalogDb.getInstance(this).countStreams(
                        new MovieQuery(categoryId, null, null, null, "", null)
                );
                if (catCount == 0) {
                    loadCategoryFromApi(categoryId);
                    return;
                }
            }

            loader.setVisibility(View.GONE);

            // Favourites come from the database for this user and are all marked as favourites
            // before sorting. The boolean flags passed to setMovies differ between the favourites
            // and recently-watched lists.
            if (categoryId == -2) {
                ArrayList<MovieStreamsGetterSetter> favourites = getRepository()
                        .queryMovieFavorites(userName);
                for (MovieStreamsGetterSetter stream : favourites) {
                    stream.setFave(true);
                }
                sortList(favourites, PrefsHolder.getInstance(MovieStreamActivity.this).preferences.getString("movieSort", ""));
                streamAdapter.setMovies(favourites, true, false);
                filterLayout.setVisibility(View.GONE);
                itemFilter.setVisibility(View.GONE);
                updateEmptyState(categoryId, favourites.size());
                updateFocusOrder();
                return;
            }

            if (categoryId == -3) {
                ArrayList<MovieStreamsGetterSetter> recentlyWatched = getRepository()
                        .queryMovieRecentWatch(userName);
                sortList(recentlyWatched, PrefsHolder.getInstance(MovieStreamActivity.this).preferences.getString("movieSort", ""));
                streamAdapter.setMovies(recentlyWatched, false, true);
                filterLayout.setVisibility(View.GONE);
                itemFilter.setVisibility(View.GONE);
                updateEmptyState(categoryId, recentlyWatched.size());
                updateFocusOrder();
                return;
            }

            // Recently added is shown in the order AppState gives it, without sorting. A null list
            // counts as empty.
            if (categoryId == -4) {
                List<MovieStreamsGetterSetter> recentlyAdded = AppState.AllData
                        .getLatestMovieStreamsGetterSetters();
                streamAdapter.setMovies(recentlyAdded, false, false);
                filterLayout.setVisibility(View.GONE);
                itemFilter.setVisibility(View.GONE);
                updateEmptyState(categoryId, recentlyAdded != null ? recentlyAdded.size() : 0);
                updateFocusOrder();
                return;
            }

            // Every real-category or ALL load starts with both filters cleared and the labels
            // reset.
            selectedGenre = null;
            selectedActor = null;
            genresFilterTxt.setText(getString(R.string.select_genre));
            actorsFilterTxt.setText(getString(R.string.select_actor));

            // Genre and actor choices are read per category from the local database. Each label
            // shows only if it has entries, and the toolbar filter card hides only when both lists
            // are empty.
            if (categoryId != -1) {
                genreList = MovieCatalogDb.getInstance(this).getFilterItems(categoryId, "genre");
                actorList = MovieCatalogDb.getInstance(this).getFilterItems(categoryId, "actors");

                boolean hasGenres = !genreList.isEmpty();
                boolean hasActors = !actorList.isEmpty();

                genresFilterTxt.setVisibility(hasGenres ? View.VISIBLE : View.GONE);
                actorsFilterTxt.setVisibility(hasActors ? View.VISIBLE : View.GONE);

                if (!hasGenres && !hasActors) {
                    filterLayout.setVisibility(View.GONE);
                    itemFilter.setVisibility(View.GONE);
                } else {
                    itemFilter.setVisibility(View.VISIBLE);
                }
            } else {
                filterLayout.setVisibility(View.GONE);
                itemFilter.setVisibility(View.GONE);
            }

            updateFocusOrder();

            // The query is built after the filters are reset, so it carries only the sort order
            // plus, for ALL, the flagged category ids.
            MovieQuery query = buildQuery(categoryId);
            streamAdapter.loadQuery(query);

            // Load movies in background thread
            Thread backgroundThread = new Thread(new MovieLoaderTask(
                    MovieStreamActivity.this, query, categoryId, 5));
            backgroundThread.start();
            return;
        }

        // Show spinner immediately; defer the load by 500ms
        loader.setVisibility(View.VISIBLE);
        movieRcv.setVisibility(View.GONE);
        showLoadingText();

        // All retries share one handler, and each new call drops any retry still pending, so
        // onDestroy clears them all.
        if (loadingHandler == null) {
            loadingHandler = new Handler(Looper.getMainLooper());
        }
        loadingHandler.removeCallbacksAndMessages(null);
        loadingHandler.postDelayed(new DelayedLoadTask(categoryId, 5, this), 500L);
    }

    /**
     * The text view is created once and reused. It is attached below the spinner only when the
     * spinner's parent is a ConstraintLayout; otherwise it is never added and showing it has no
     * visible effect.
     */
    private void showLoadingText() {
        if (loadingTextView == null) {
            loadingTextView = new TextView(this);
            loadingTextView.setId(View.generateViewId());
            loadingTextView.setText(getString(R.string.msg_content_loading_please_wait));
            loadingTextView.setTextColor(Color.WHITE);
            loadingTextView.setGravity(Gravity.CENTER);
            loadingTextView.setTextSize(14);
            ViewGroup parent = (ViewGroup) loader.getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topToBottom = loader.getId();
                lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                // 8 dp turned into pixels; at density 2.75 that is a margin of 22 px.
                lp.topMargin = (int) (getResources().getDisplayMetrics().density * 8.0F);
                parent.addView(loadingTextView, lp);
            }
        }
        loadingTextView.setVisibility(View.VISIBLE);
    }

    /**
     * The toolbar runs Search, Filter, Downloads, Sort, and each link skips hidden cards. Example:
     * with Filter hidden and Downloads shown, Search goes right to Downloads, Downloads goes left
     * to Search, and Sort goes left to Downloads. Call it after changing either card's visibility.
     */
    public void updateFocusOrder() {
        boolean filterVisible = itemFilter.getVisibility() == View.VISIBLE;
        boolean downloadsVisible = itemDownloads.getVisibility() == View.VISIBLE;

        // Search -> right to next available
        if (filterVisible) {
            itemSearch.setNextFocusRightId(R.id.itemFilter);
        } else if (downloadsVisible) {
            itemSearch.setNextFocusRightId(R.id.itemDownloads);
        } else {
            itemSearch.setNextFocusRightId(R.id.itemSort);
        }
        // Filter -> right to next available
        if (filterVisible) {
            itemFilter.setNextFocusRightId(downloadsVisible ? R.id.itemDownloads : R.id.itemSort);
        }
        // Downloads -> left to prev available
        if (downloadsVisible) {
            itemDownloads.setNextFocusLeftId(filterVisible ? R.id.itemFilter : R.id.itemSearch);
        }
        // Sort -> left to prev available
        if (downloadsVisible) {
            itemSort.setNextFocusLeftId(R.id.itemDownloads);
        } else if (filterVisible) {
            itemSort.setNextFocusLeftId(R.id.itemFilter);
        } else {
            itemSort.setNextFocusLeftId(R.id.itemSearch);
        }
    }

    /**
     * The favourites and recently-watched categories use the "no record" text; every other
     * category uses "no video".
     */
    public void updateEmptyState(int categoryId, int count) {
        if (count == 0) {
            String emptyMessage;
            if (categoryId == -3 || categoryId == -2) {
                emptyMessage = getString(R.string.no_record_found);
            } else {
                emptyMessage = getString(R.string.no_video_found);
            }
            tvNoStreamFound.setText(emptyMessage);
            tvNoStreamFound.setVisibility(View.VISIBLE);
        } else {
            tvNoStreamFound.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty response gives an empty list. Otherwise the text must be a JSON array, or
     * JSONException reaches the caller.
     */
    public static ArrayList<MovieStreamsGetterSetter> parseStreams(MovieStreamActivity activity, String responseText) throws JSONException {
        ArrayList<MovieStreamsGetterSetter> streams = new ArrayList<>();
        if (responseText == null || responseText.isEmpty()) return streams;

        JSONArray j = new JSONArray(responseText);
        for (int i = 0; i < j.length(); i++) {
            JSONObject obj = j.getJSONObject(i);
            // Entries without "stream_id" are skipped, and missing numbers or texts take the
            // optInt and optString defaults, 0 or "".
            if (obj.has("stream_id")) {
                int stream_id = obj.optInt("stream_id");
                int category_id = obj.optInt("category_id", 0);
                int num = obj.optInt("num");
                String name = obj.optString("name");
                String genre = obj.has("genre") ? obj.optString("genre") : "";
                String actors = obj.has("actors") ? obj.optString("actors") : "";
                String streamType = obj.optString("stream_type");
                String streamIcon = obj.optString("stream_icon");
                String rating = obj.optString("rating");
                String addedDate = obj.optString("added");
                int streamIdInCustomApi = obj.optInt("custom_sid");
                String rating5Based = obj.optString("rating_5based");
                String directSource = obj.optString("direct_source");
                String containerExt = obj.optString("container_extension");
                // Apostrophes are removed from titles, so "Don't Stop" is stored as "Dont Stop".
                if (name.contains("'")) name = name.replaceAll("'", "");
                streams.add(new MovieStreamsGetterSetter(num, name, genre, actors, streamType, stream_id,
                        streamIcon, rating, rating5Based, addedDate, category_id,
                        containerExt, streamIdInCustomApi, directSource));
            }
        }
        return streams;
    }

    private void setThemeColors() {
        Window window = getWindow();
        // Android only applies setStatusBarColor with the translucent flag cleared and the
        // system-bar drawing flag set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(ColorUtils.getColor(MovieStreamActivity.this, R.color.colorPrimaryDark));

        String name;
        try {
            ApplicationInfo applicationInfo = this.getApplicationInfo();
            int stringId = applicationInfo.labelRes;
            // A label with no resource id falls back to the non-localized label, and any failure
            // to read it gives "abc".
            name = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : this.getString(stringId);
        } catch (Exception e) {
            name = "abc";
        }
        String s = "hkylEGM/iEofDa1QvPBe+2cz8v7yGVkmvMc=";
        String expect = StringCipher.decode(s);
        String p = "okanHks+tlIZC+3QaPM/dAnMJ9EBaHmBOU+WZ2WJwMK03+OeLjo/uQ==";
        // The "ID" preference is written as "1" only when the decoded package value differs from
        // packageName and the decoded name differs from the app label as well; if either one
        // matches, nothing is written.
        if (!StringCipher.decode(p).equals(packageName) && !expect.equals(name)) {
            getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putString("ID", "1").apply();
        }
    }
}
