/*
 * Shows a series catalogue screen: a vertical category list, a grid of series, search fields,
 * genre and actor filters, sorting and a row of navigation cards. onCreate puts four fixed
 * pseudo-categories first, with ids -1 ALL, -2 FAVOURITES, -3 RECENTLY WATCHED and -4 RECENTLY
 * ADDED, then adds the categories from AppState.AllData. It selects the first category that is not
 * hidden and calls loadStreams. loadStreams fills `streams` from the shared repository, the local
 * database or a server request made by loadSeries, hands the list to SeriesAdapter, applies the
 * saved sort and shows or hides the empty message. Listener objects built with an integer code
 * call back into this activity. The "LPTV_PREF" preferences hold a hidden flag for each category,
 * keyed by the category id as a string, and the "isSeriesAllLoaded" flag.
 */
package com.galvilix.player.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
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

import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.galvilix.player.GetterSetter.EpisodeGetterSetter;
import com.galvilix.player.Adapter.FilterItemsAdapter;
import com.galvilix.player.Adapter.SeriesAdapter;
import com.galvilix.player.GetterSetter.FilterItem;
import com.galvilix.player.GetterSetter.SeriesCategoryGetterSetter;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;
import com.galvilix.player.utility.CLinearLayoutManager;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.ScrollPostRunnable;
import unnamed.FocusChangeListener;
import unnamed.DialogBackKeyListener;
import unnamed.AppConstants;
import unnamed.ClickListener;
import unnamed.SeriesCategoryClickListener;
import eightbitlab.com.blurview.BlurAlgorithm;
import unnamed.SearchTextWatcher3;
import unnamed.PrefsHolder;
import unnamed.ScrollListener2;
import unnamed.DelayedLoadRunnable;
import unnamed.SeriesListResponseHandler;
import unnamed.StreamErrorListener;
import unnamed.AppPrefs;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.FilterUtils;
import unnamed.AppState;
import eightbitlab.com.blurview.BlurViewFacade;
import unnamed.CategoryAdapter2;
import unnamed.SeriesSortComparator;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.ColorUtils;
import unnamed.DatabaseHelper;
import unnamed.FetchConfigHelper;
import unnamed.AppSettings;
import unnamed.ThemeManager;
import unnamed.FeedbackListener;
import unnamed.StringCipher;

/**
 * Adapters and dialogs receive this activity as their callback target; it overrides
 * onFilterItemSelected for the filter picker and onAddFave for favourite changes.
 */
public class SeriesCategoryActivity extends BaseActivity implements FeedbackListener, SeriesAdapter.QuantityChange {

    public final String packageName = "com.galvilix.player";
    public RecyclerView categoryRecycler, channelRecycler;
    public CategoryAdapter2 categoryAdapter;
    public EditText searchCategoryInput, searchMoviesInput;
    /**
     * Negative values select a pseudo-category (-1 ALL, -2 FAVOURITES, -3 RECENTLY WATCHED, -4
     * RECENTLY ADDED); any other value is a real category id. It starts at -1, which matches
     * position 0 when onCreate finds no visible real category.
     */
    public int selectedCategoryId = -1;
    public String username, password, baseUrl;
    public BlurView headerBlurView;
    /**
     * Positions 0 to 3 always hold the four pseudo-categories, so real categories begin at index
     * 4. The category adapter holds this same list as both its full and its filtered list.
     */
    public ArrayList<SeriesCategoryGetterSetter> categories = new ArrayList<>();
    /**
     * loadStreams replaces this with a new list on every load and passes that object to the
     * adapter, so the adapter and this field share one list until the next load.
     */
    public ArrayList<SeriesStreamsGetterSetter> streams = new ArrayList<>();
    /**
     * Read from isLoadAllAtOnce. When true, loadStreams does not wait for the shared repository.
     * ALL then needs "isSeriesAllLoaded", and a real category with no local series is fetched
     * through loadSeries.
     */
    public boolean restrictedContent = false;
    public SeriesAdapter streamAdapter;
    public LinearLayout searchLayout, filterLayout;
    public RelativeLayout mainLayout;
    public ProgressBar loaderProgress;
    public TextView noStreamText, genresFilterText, actorsFilterText, resetFilterText;
    public LinearLayout alertContent;
    /**
     * genreFilters and actorFilters are rebuilt on each load of a non-ALL category; filterItems is
     * the list given to the picker dialog's adapter.
     */
    public ArrayList<FilterItem> genreFilters = new ArrayList<>(), actorFilters = new ArrayList<>(), filterItems = new ArrayList<>();
    public CardView searchCard;
    public CardView searchItemCard;
    public CardView filterItemCard;

    public ImageView logoImage;
    public ImageView rootBgImage;
    public PrefsHolder settings;
    /**
     * Created on first use by the FAVOURITES or RECENTLY WATCHED branch of loadStreams and kept
     * for later loads.
     */
    public DatabaseHelper favouritesStore = null;
    public FilterItemsAdapter playerAdapter;
    public Dialog playerDialog, seriesAlertDialog;
    public String searchText = "";
    public ProgressBar alertProgress;
    public TextView loadingText;
    public static boolean sFirstRunDone = false;
    /** Whether the category or the series search field has the focus (FocusChangeListener). */
    public static boolean isSearchSeriesCatFocused = false, isSearchSeriesStreamFocused = false;
    public static boolean sSeriesLoaded = false;
    /**
     * Created lazily by loadStreams to post retries on the main looper; onDestroy clears its
     * callbacks and sets it to null.
     */
    public Handler handler;
    public Dialog infoDialog, alertDialog;
    public boolean hasPendingFilter = false;
    /**
     * Dismisses only when the dialog exists and is showing. The dialog object is kept, so the next
     * restricted ALL load shows the same instance again.
     */
    public static void dismissAlertDialog(SeriesCategoryActivity activity) {
        if (activity.seriesAlertDialog != null && activity.seriesAlertDialog.isShowing())
            activity.seriesAlertDialog.dismiss();
    }
    public CardView homeItemCard;
    public CardView refreshAllItemCard;

    public CardView downloadsItemCard;
    public CardView sortItemCard;
    public CardView settingsItemCard;
    public CardView logoutItemCard;

    /**
     * Builds a new picker dialog on every call and replaces the previous playerDialog and
     * playerAdapter references. The title comes from filterType: 0 shows the genre prompt and any
     * other value shows the actor prompt. The back key is handled by DialogBackKeyListener with
     * code 10, and the close button by ClickListener with code 2.
     */
    public static void showPlayerDialog(SeriesCategoryActivity activity, int i) {
        activity.playerDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        activity.playerDialog.setContentView(R.layout.selector_player);
        // The dialog is 45% of the screen width; for a 1920 px wide display that is (int) 864.0,
        // so 864 px, and its height wraps the content.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.45);
        activity.playerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        activity.playerDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.playerDialog.setOnKeyListener(new DialogBackKeyListener(10, activity));

        // The integer argument of this method is passed straight to the adapter together with
        // filterItems and this activity as the selection callback.
        activity.playerAdapter = new FilterItemsAdapter(activity, activity.filterItems, activity, i);
        RecyclerView rcv = activity.playerDialog.findViewById(R.id.playersRecycler);
        rcv.setAdapter(activity.playerAdapter);

        TextView dialogTitle = activity.playerDialog.findViewById(R.id.dialog_title);
        TextView dialogEyebrow = activity.playerDialog.findViewById(R.id.dialog_eyebrow);
        if (dialogTitle != null) dialogTitle.setText(activity.getString(activity.filterType == 0 ? R.string.select_genre : R.string.select_actor));
        if (dialogEyebrow != null) dialogEyebrow.setText("FILTER");
        android.view.View btnClose = activity.playerDialog.findViewById(R.id.btn_close_modal);
        if (btnClose != null) btnClose.setOnClickListener(new ClickListener(activity, 2));

        activity.playerDialog.setCanceledOnTouchOutside(true);
        activity.playerDialog.show();
    }

    /**
     * 0 means the genre picker and 1 the actor picker; showPlayerDialog reads it for the title,
     * and onFilterItemSelected reads it to choose which filter to apply.
     */
    public int filterType = -1;
    /** The sort picked in the sort dialog and not yet saved ("Normal", "A-Z" or "Z-A"). */
    public String pendingQuery = "";
    public SharedPreferences.Editor prefsEditor = null;

    /**
     * Lazily creates one Editor for "LPTV_PREF" and returns the same one on later calls; edits
     * stay pending until a caller applies or commits them.
     */
    public static SharedPreferences.Editor getPrefsEditor(SeriesCategoryActivity activity) {
        if (activity.prefsEditor == null) {
            activity.prefsEditor = activity.getSharedPreferences("LPTV_PREF", 0).edit();
        }
        return activity.prefsEditor;
    }



    /**
     * Changes key handling only on TV and only for key-down events. Enter, numpad enter and D-pad
     * centre click the focused view and consume the key, except inside an EditText, where the key
     * goes on to the field. D-pad left from inside the series grid moves focus back to the
     * selected category whenever the next view on the left would lie outside the grid. All other
     * keys take the default path.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (AppState.isRunningOnTv) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                int keyCode = event.getKeyCode();
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    View focusedView = getCurrentFocus();
                    if (focusedView != null && !(focusedView instanceof EditText)) {
                        focusedView.performClick();
                        return true;
                    }
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && channelRecycler != null && categoryRecycler != null && categoryAdapter != null) {
                    View focusedView = getCurrentFocus();
                    boolean isLeftMost = false;
                    // Walks up the parents of the focused view to test whether it sits anywhere
                    // inside the series grid; despite the variable name, this checks containment,
                    // not column position.
                    if (focusedView != null) {
                        RecyclerView episodeRv = channelRecycler;
                        if (episodeRv != null) {
                            ViewParent parent = focusedView.getParent();
                            while (parent != null) {
                                if (parent == episodeRv) {
                                    isLeftMost = true;
                                    break;
                                }
                                parent = parent.getParent();
                            }
                        }
                    }
                    if (isLeftMost) {
                        // The search covers the whole decor view, so the result may lie in the
                        // category list, the navigation cards or nowhere (null). Null counts as
                        // leaving the grid.
                        View nextFocus = FocusFinder.getInstance().findNextFocus((android.view.ViewGroup) getWindow().getDecorView(), focusedView, android.view.View.FOCUS_LEFT);
                        boolean isInEpisodeRecycler = false;
                        if (nextFocus != null) {
                            RecyclerView episodeRv = channelRecycler;
                            if (episodeRv != null) {
                                ViewParent parent = nextFocus.getParent();
                                while (parent != null) {
                                    if (parent == episodeRv) {
                                        isInEpisodeRecycler = true;
                                        break;
                                    }
                                    parent = parent.getParent();
                                }
                            }
                        }
                        // Jump back to the selected category only when focus would leave the grid
                        if (!isInEpisodeRecycler) {
                            int activeIndex = categoryAdapter.selectedPosition;
                            // A negative selectedPosition means no category is selected; the key
                            // then falls through to the default handling.
                            if (activeIndex >= 0) {
                                // Scrolls first so the selected row gets laid out, then posts
                                // ScrollPostRunnable with that index and code 4 so it runs after
                                // the current layout pass. The key is consumed so default focus
                                // search does not also move.
                                categoryRecycler.scrollToPosition(activeIndex);
                                categoryRecycler.post(new ScrollPostRunnable(activeIndex, 4, this));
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
    public final void onFilterItemSelected(FilterItem item) {
        switch (filterType) {
            case 0:
                actorsFilterText.setText(getString(R.string.select_actor));
                genresFilterText.setText(item.getName());
                streamAdapter.filterItems(item.getName(), "");
                break;
            case 1:
                genresFilterText.setText(getString(R.string.select_genre));
                actorsFilterText.setText(item.getName());
                streamAdapter.filterItems("", item.getName());
                break;
        }
        playerDialog.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_series_activty_new_flow);
        searchCategoryInput = findViewById(R.id.search_view_cat);
        searchMoviesInput = findViewById(R.id.search_view_movies);
        loaderProgress = findViewById(R.id.pb_loader);
        noStreamText = findViewById(R.id.tv_noStream);
        settings = PrefsHolder.getInstance(this);

        Window window = getWindow();
        // Clears the translucent status flag and lets the window draw the bar background, which
        // setStatusBarColor needs to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));

        // labelRes 0 means the manifest label is a literal, held in nonLocalizedLabel. If either
        // lookup throws, "abc" stays as the name.
        String appName = "abc";
        try {
            appName = getApplicationInfo().labelRes == 0 ? getApplicationInfo().nonLocalizedLabel.toString()
                    : getString(getApplicationInfo().labelRes);
        } catch (Exception ignored) {}

        String identifier = AppConstants.identifier;
        String expectedLabel = StringCipher.decode("hkylEGM/iEofDa1QvPBe+2cz8v7yGVkmvMc=");
        // Compares one decoded value with packageName and another with the app label. Only when
        // both differ does it store ID = 1 in "LPTV_PREF".
        if (!StringCipher.decode("okanHks+tlIZC+3QaPM/dAnMJ9EBaHmBOU+WZ2WJwMK03+OeLjo/uQ==").equals(packageName) && !expectedLabel.equals(appName)) {
            getSharedPreferences("LPTV_PREF", 0).edit().putInt("ID", 1).apply();
        }

        mainLayout = findViewById(R.id.main_layout);
        // "default" means no custom background is set; any other value is treated as a file path
        // for the layout background.
        if (!AppState.backgroundImagePath.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }
        // The header blur is set up only off TV. API 31 and above use RenderEffectBlur and older
        // versions use RenderScriptBlur. Any exception is printed, and the screen then shows
        // without blur.
        if (!AppState.isRunningOnTv) {
            try {
                headerBlurView = findViewById(R.id.header);
                Drawable windowBackground = getWindow().getDecorView().getBackground();
                BlurAlgorithm blurAlgorithm;
                if (Build.VERSION.SDK_INT >= 31) {
                    blurAlgorithm = new RenderEffectBlur();
                } else {
                    blurAlgorithm = new RenderScriptBlur(this);
                }
                BlurViewFacade config = headerBlurView.setupWith(mainLayout, blurAlgorithm);
                config.setFrameClearDrawable(windowBackground);
                config.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        logoImage = findViewById(R.id.logo);
        rootBgImage = findViewById(R.id.rootBgImage);
        AppSettings appSettings = AppSettings.Companion.getInstance(getApplicationContext());
        if (!appSettings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(appSettings.getBackgroundImageUrl()).into(rootBgImage);
        }
        if (!appSettings.getLogoUrl().isEmpty()) {
            Glide.with(this).load(appSettings.getLogoUrl()).into(logoImage);
        } else {
            logoImage.setImageResource(R.drawable.logo);
        }
        restrictedContent = appSettings.isLoadAllAtOnce();
        baseUrl = appSettings.getServerUrl();
        logoImage.setOnClickListener(new SeriesCategoryClickListener(this, 4));
        channelRecycler = findViewById(R.id.channel_rcv);
        channelRecycler.setItemViewCacheSize(20);
        // Phones (smallest width below 600 dp) derive the column count from the longest side in dp
        // divided by 65, clamped to 3..6. For example, 2400 px at density 2.75 is 872 dp, and 872
        // / 65 = 13 is clamped to 6. Larger screens keep 6 columns, and TV devices or tv_box
        // builds use 7.
        int spanCount = 6;
        if (getResources().getConfiguration().smallestScreenWidthDp < 600) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int largestDimension = Math.max(metrics.widthPixels, metrics.heightPixels);
            spanCount = Math.max(3, Math.min(6, (int) (largestDimension / metrics.density) / 65));
        } else if (AppState.isRunningOnTv || getResources().getBoolean(R.bool.tv_box)) {
            spanCount = 7;
        }
        channelRecycler.setLayoutManager(new GridLayoutManager(this, spanCount));
        categoryRecycler = findViewById(R.id.series_category_recycler_view);
        streamAdapter = new SeriesAdapter(this, streams, this);
        channelRecycler.setAdapter(streamAdapter);
        // Code 0 marks this listener as the grid's; the category list gets the same class with
        // code 1 further down.
        channelRecycler.addOnScrollListener(new ScrollListener2(this, 0));
        searchLayout = findViewById(R.id.searchLayout1);
        searchCard = findViewById(R.id.searchLayout2);
        filterLayout = findViewById(R.id.filterLayout);
        genresFilterText = findViewById(R.id.genresFilter);
        actorsFilterText = findViewById(R.id.actorsFilter);
        resetFilterText = findViewById(R.id.resetFilter);
        searchItemCard = findViewById(R.id.itemSearch);
        filterItemCard = findViewById(R.id.itemFilter);
        homeItemCard = findViewById(R.id.itemHome);
        refreshAllItemCard = findViewById(R.id.itemRefreshAll);

        downloadsItemCard = findViewById(R.id.itemDownloads);
        sortItemCard = findViewById(R.id.itemSort);
        // After the downloads card is hidden, the focus chain is recomputed so left and right
        // moves skip it. filterItemCard has already been looked up, which updateNavFocus needs.
        if (!appSettings.isDownloadsAllowed()) {
            downloadsItemCard.setVisibility(android.view.View.GONE);
            updateNavFocus();
        }
        settingsItemCard = findViewById(R.id.itemSettings);
        logoutItemCard = findViewById(R.id.itemLogout);
        SharedPreferences sp = getSharedPreferences("LPTV_PREF", 0);
        // Reads the "ID" value written by the check above; the result is not kept.
        sp.getInt("ID", 0);


        AppPrefs prefs = AppPrefs.getInstance(this);
        username = prefs.prefs.getString("username", "");
        password = prefs.prefs.getString("password", "");

        // A fresh list is built here, so the four pseudo-categories always occupy positions 0 to 3
        // ahead of the loaded categories.
        categories = new ArrayList<>();
        categories.add(new SeriesCategoryGetterSetter(-1, "ALL", 0, 0, ""));
        categories.add(new SeriesCategoryGetterSetter(-2, "FAVOURITES", 0, 0, ""));
        categories.add(new SeriesCategoryGetterSetter(-3, "RECENTLY WATCHED", 0, 0, ""));
        categories.add(new SeriesCategoryGetterSetter(-4, "RECENTLY ADDED", 0, 0, ""));

        categories.addAll(AppState.AllData.getSeriesCategoryGetterSetters(this));

        // First category that is not hidden; falls back to position 0 when all are hidden
        int categoryPosition = 4;
        while (true) {
            if (categoryPosition >= categories.size()) {
                categoryPosition = 0;
                break;
            }
            String categoryId = String.valueOf(categories.get(categoryPosition).getCategory_id());
            if (!sp.getBoolean(categoryId, false)) {
                selectedCategoryId = Integer.parseInt(categoryId);
                break;
            }
            categoryPosition++;
        }
        // items and filteredItems point to the same categories list; the adapter's
        // selectedPosition is set to the position found above so the list highlights it.
        CategoryAdapter2 adapter = new CategoryAdapter2();
        adapter.selectedPosition = -1;
        adapter.activity = this;
        adapter.items = categories;
        adapter.filteredItems = categories;
        adapter.userName = AppPrefs.getInstance(this).prefs.getString("username", "");
        adapter.clickListener = this;
        adapter.selectedPosition = categoryPosition;
        categoryAdapter = adapter;
        CLinearLayoutManager cLinearLayoutManager = new CLinearLayoutManager(RecyclerView.VERTICAL);
        categoryRecycler.setLayoutManager(cLinearLayoutManager);
        categoryRecycler.setAdapter(categoryAdapter);
        categoryRecycler.setNestedScrollingEnabled(true);

        // Off TV, the category list itself is not focusable; on TV it stays focusable for D-pad
        // navigation.
        if (!AppState.isRunningOnTv) categoryRecycler.setFocusable(false);
        categoryAdapter.notifyDataSetChanged();
        categoryRecycler.addOnScrollListener(new ScrollListener2(this, 1));

        // Whether the full series list has already been loaded is passed to loadStreams, which
        // uses it for the restricted ALL case.
        boolean isAllContents = sp.getBoolean("isSeriesAllLoaded", false);
        loadStreams(selectedCategoryId, isAllContents);

        genresFilterText.setOnClickListener(new SeriesCategoryClickListener(this, 5));
        actorsFilterText.setOnClickListener(new SeriesCategoryClickListener(this, 6));
        resetFilterText.setOnClickListener(new SeriesCategoryClickListener(this, 7));

        // Each navigation card gets a SeriesCategoryClickListener with its own action code; the
        // two tab labels are wired only when the layout contains them.
        searchItemCard.setOnClickListener(new SeriesCategoryClickListener(this, 11));
        filterItemCard.setOnClickListener(new SeriesCategoryClickListener(this, 12));
        homeItemCard.setOnClickListener(new SeriesCategoryClickListener(this, 13));
        android.widget.TextView tvTabLive = (android.widget.TextView) findViewById(R.id.tabLive);
        android.widget.TextView tvTabMovies = (android.widget.TextView) findViewById(R.id.tabMovies);
        android.widget.TextView tvTabSeries = (android.widget.TextView) findViewById(R.id.tabSeries);
        if (tvTabLive != null) tvTabLive.setOnClickListener(new ClickListener(this, 0));
        if (tvTabMovies != null) tvTabMovies.setOnClickListener(new ClickListener(this, 1));
        refreshAllItemCard.setOnClickListener(new SeriesCategoryClickListener(this, 14));
        downloadsItemCard.setOnClickListener(new SeriesCategoryClickListener(this, 15));
        sortItemCard.setOnClickListener(new SeriesCategoryClickListener(this, 16));
        settingsItemCard.setOnClickListener(new SeriesCategoryClickListener(this, 17));
        logoutItemCard.setOnClickListener(new SeriesCategoryClickListener(this, 0));

        // Codes 4 and 5 tie these listeners to the category and series search fields, whose focus
        // they report through the static flags.
        searchCategoryInput.setOnFocusChangeListener(new FocusChangeListener(4));
        searchMoviesInput.setOnFocusChangeListener(new FocusChangeListener(5));
        // Code 0 attaches the watcher to the category search and code 1 to the series search.
        searchCategoryInput.addTextChangedListener(new SearchTextWatcher3(this, 0));
        searchMoviesInput.addTextChangedListener(new SearchTextWatcher3(this, 1));
    }


    @Override
    public final void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3), 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);
            
            AppSettings currentSettings = AppSettings.Companion.getInstance(this);
            if ((currentSettings).getThemeMode() == 1) {
                ThemeManager.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", 0).getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", 0).getString("lightImage", "default");
            }
            if (!AppState.backgroundImagePath.equals("default")) {
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
            }
            restrictedContent = currentSettings.isLoadAllAtOnce();
        }
        android.view.View rootLayout = findViewById(R.id.main_layout);
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        // TV uses sticky immersive mode, where a swipe shows the bars only briefly; other devices
        // use plain immersive mode.
        if (AppState.isRunningOnTv) {
            uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        }
        rootLayout.setSystemUiVisibility(uiFlags);
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
        if (selectedCategoryId == -3 && streamAdapter != null) {
            boolean isAllContents = getSharedPreferences("LPTV_PREF", 0).getBoolean("isSeriesAllLoaded", false);
            loadStreams(-3, isAllContents);
        } else if (streamAdapter != null) {
            streamAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends a GET to player_api.php with action=get_series for one category. The username and
     * password are URI-encoded, and the MAC parameter from AppState is appended.
     * SeriesListResponseHandler receives the response along with categoryId, and
     * StreamErrorListener receives failures. An exception while enqueuing is swallowed, and the
     * loader shown by loadStreams stays visible.
     */
    public final void loadSeries(int categoryId) {
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET,
                baseUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&action=get_series&category_id=" + categoryId + AppState.getMacAddressParam(this),
                new SeriesListResponseHandler(this, categoryId), new StreamErrorListener(this));
        FetchConfigHelper.applyRetryPolicy(120000, 1, 1.0f, stringRequest);
        try {
            SingeltonVolley.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
        }
    }


    @Override
    public final void onAddFave(int streamId, boolean isFavourite) {
        if (categoryAdapter != null) {
            List<SeriesStreamsGetterSetter> allStreams = AppState.AllData.getSeriesStreamsGetterSetters();
            List<SeriesStreamsGetterSetter> matchingStreams = allStreams;
            Iterator<?> iterator = matchingStreams.iterator();
            SeriesStreamsGetterSetter targetStream = null;
            while (iterator.hasNext()) {
                SeriesStreamsGetterSetter stream = (SeriesStreamsGetterSetter) iterator.next();
                if (stream.getSeries_id() == streamId) {
                    targetStream = stream;
                    break;
                }
            }
            if (targetStream != null) {
                ((SeriesStreamsGetterSetter) targetStream).setFave(isFavourite);
            }
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * && binds tighter than ||, so this reloads when the category changes, always for RECENTLY
     * WATCHED, and for ALL when restricted and not fully loaded. For example, tapping ALL again
     * while it is selected in restricted mode before the full load shows the alert dialog again.
     * Any series search text is cleared before loading.
     */
    public final void onCategoryChanged(int categoryId) {
        boolean isAllContents = getSharedPreferences("LPTV_PREF", 0).getBoolean("isSeriesAllLoaded", false);
        if (categoryId != selectedCategoryId || categoryId == -3 || categoryId == -1 && restrictedContent && !isAllContents) {
            selectedCategoryId = categoryId;
            if (searchMoviesInput != null && searchMoviesInput.getText().length() > 0) {
                searchMoviesInput.setText("");
            }
            loadStreams(categoryId, isAllContents);
        }
    }


    public final void loadStreams(int categoryId, boolean isAllContents) {
        // Until the shared data has loaded (unrestricted mode), this schedules itself again every
        // 500 ms with the same arguments. All retries share one handler, and each new call drops
        // any retry still pending, so onDestroy clears them all.
        if (!restrictedContent && !AppState.isSeriesStreamsLoaded) {
            // Data is not ready yet: show a loading hint and retry shortly
            loaderProgress.setVisibility(android.view.View.VISIBLE);
            // The loading text is created once and reused. It is attached centred, 8 dp below the
            // progress bar, only when the bar's parent is a ConstraintLayout.
            if (loadingText == null) {
                loadingText = new TextView(this);
                loadingText.setId(View.generateViewId());
                loadingText.setText(getString(R.string.msg_content_loading_please_wait));
                loadingText.setTextColor(Color.WHITE);
                loadingText.setGravity(Gravity.CENTER);
                loadingText.setTextSize(14.0F);
                ViewGroup parent = (ViewGroup) loaderProgress.getParent();
                if (parent instanceof ConstraintLayout) {
                    androidx.constraintlayout.widget.ConstraintLayout.LayoutParams params = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topToBottom = loaderProgress.getId();
                    // 0 is ConstraintLayout's parent id, so start and end are tied to the parent
                    // edges and the text is centred horizontally.
                    params.startToStart = 0;
                    params.endToEnd = 0;
                    // Converts 8 dp to pixels; at density 2.0 the margin is 16 px.
                    params.topMargin = (int) (getResources().getDisplayMetrics().density * 8.0F);
                    parent.addView(loadingText, params);
                }
            }
            loadingText.setVisibility(android.view.View.VISIBLE);
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new DelayedLoadRunnable(this, categoryId, isAllContents), 500L);
            return;
        }
        if (loadingText != null) {
            loadingText.setVisibility(android.view.View.GONE);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Each load starts from a new empty list, and the loader stays visible until this load
        // ends or, on the network path, until the response handler takes over.
        streams = new ArrayList<>();
        loaderProgress.setVisibility(android.view.View.VISIBLE);
        // Restricted mode with ALL before the full list is loaded shows a blocking alert instead
        // of data. The grid is not updated, because setInfoList is not reached, so the adapter
        // keeps its previous list.
        if (restrictedContent && categoryId == -1 && !isAllContents) {
            loaderProgress.setVisibility(android.view.View.GONE);
            if (seriesAlertDialog == null) {
                // The alert is built once and reused. It covers 99% of both screen dimensions and
                // cannot be cancelled by back or an outside touch, so only Reload (code 9) or
                // Close (code 10) leaves it.
                seriesAlertDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                seriesAlertDialog.setContentView(R.layout.epg_content_alert_dialog);
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.99);
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.99);

                seriesAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                seriesAlertDialog.getWindow().setLayout(width, height);
                seriesAlertDialog.setCancelable(false);
                seriesAlertDialog.setCanceledOnTouchOutside(false);
                alertProgress = seriesAlertDialog.findViewById(R.id.progressBar);
                alertContent = seriesAlertDialog.findViewById(R.id.contentLayout);
                TextView messageText = seriesAlertDialog.findViewById(R.id.txtMessage1);
                TextView topicText = seriesAlertDialog.findViewById(R.id.txtMessage2);
                messageText.setText(getString(R.string.msg_series_not_loaded));
                topicText.setText(getString(R.string.msg_load_all_series));
                android.widget.Button reloadButton = seriesAlertDialog.findViewById(R.id.btnReload);
                android.widget.Button closeButton = seriesAlertDialog.findViewById(R.id.btnClose);
                AppSettings.Companion.getInstance(this);
                reloadButton.setOnClickListener(new SeriesCategoryClickListener(this, 9));
                closeButton.setOnClickListener(new SeriesCategoryClickListener(this, 10));

            }
            if (!seriesAlertDialog.isShowing()) {
                seriesAlertDialog.show();
            }
        } else {
            // For a real category in restricted mode, the shared repository is searched first;
            // when it holds no series with that category id, the list is fetched from the server
            // and this call returns with the loader still visible.
            if (restrictedContent && categoryId != -1 && categoryId != -2 && categoryId != -3 && categoryId != -4) {
                List<SeriesStreamsGetterSetter> allStreams = AppState.AllData.getSeriesStreamsGetterSetters();
                List<SeriesStreamsGetterSetter> matchingStreams = allStreams;
                List<SeriesStreamsGetterSetter> filteredStreams = new ArrayList<>();
                Iterator<?> iterator = matchingStreams.iterator();
                while (iterator.hasNext()) {
                    SeriesStreamsGetterSetter stream = (SeriesStreamsGetterSetter) iterator.next();
                    if (stream.getCategory_id() == categoryId) {
                        filteredStreams.add(stream);
                    }
                }
                if (filteredStreams.isEmpty()) {
                    loadSeries(categoryId);
                    return;
                }
            }
            boolean isFavourites = false;
            // When the repository is empty, only FAVOURITES and RECENTLY WATCHED are read (from
            // the local database); otherwise streams stays empty and the filter controls keep
            // their previous state. The code below then shows the "no series" message.
            if (AppState.AllData.getSeriesStreamsGetterSetters().size() > 0 || categoryId == -2 || categoryId == -3) {
                if (categoryId == -1) {
                    // ALL takes every series in the repository except those whose category id is
                    // flagged hidden in "LPTV_PREF".
                    ArrayList<SeriesStreamsGetterSetter> allStreams = (ArrayList<SeriesStreamsGetterSetter>) AppState.AllData.getSeriesStreamsGetterSetters();
                    for (int i = 0; i < allStreams.size(); i++) {
                        SeriesStreamsGetterSetter stream = allStreams.get(i);
                        String categoryIdStr = String.valueOf(stream.getCategory_id());
                        boolean shouldHide = getSharedPreferences("LPTV_PREF", 0).getBoolean(categoryIdStr, false);
                        if (!shouldHide) {
                            streams.add(stream);
                        }
                    }
                } else if (categoryId == -2) {
                    if (favouritesStore == null) {
                        favouritesStore = new DatabaseHelper(this);
                    }
                    // FAVOURITES comes from the database for the current username, and every entry
                    // is marked as favourite. isFavourites is passed to the adapter with the list.
                    streams = favouritesStore.querySeriesFavorites(username);
                    for (int i = 0; i < streams.size(); i++) {
                        ((SeriesStreamsGetterSetter) streams.get(i)).setFave(true);
                    }
                    isFavourites = true;
                } else if (categoryId == -3) {
                    if (favouritesStore == null) {
                        favouritesStore = new DatabaseHelper(this);
                    }
                    // RECENTLY WATCHED turns each stored episode into a series entry. It passes
                    // the episode id, title, series id, the big cover or, when that is null or
                    // empty, the movie image, then empty strings and -3, the same id as this
                    // pseudo-category.
                    List<EpisodeGetterSetter> recentEpisodes = favouritesStore.queryEpisodes(username);
                    Iterator<?> iterator = recentEpisodes.iterator();
                    while (iterator.hasNext()) {
                        EpisodeGetterSetter episode = (EpisodeGetterSetter) iterator.next();
                        String image = episode.getCover_big() != null && !episode.getCover_big().isEmpty() ? episode.getCover_big() : episode.getMovie_image();
                        streams.add(new SeriesStreamsGetterSetter(
                                episode.getEpisodeID(),
                                episode.getTitle(),
                                episode.getSeriesID(),
                                image,
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                -3
                        ));
                    }
                } else if (categoryId == -4) {
                    // RECENTLY ADDED uses the repository's latest-series list as is.
                    streams = (ArrayList<SeriesStreamsGetterSetter>) AppState.AllData.getLatestSeriesStreamsGetterSetters();
                } else {
                    Iterator<SeriesStreamsGetterSetter> it = AppState.AllData.getSeriesStreamsGetterSetters().iterator();
                    while (it.hasNext()) {
                        SeriesStreamsGetterSetter stream = it.next();
                        if (stream.getCategory_id() == categoryId) {
                            streams.add(stream);
                        }
                    }
                }
                // Both filter labels go back to their prompts on every load. Genre and actor
                // options are rebuilt from the new list, and for ALL the filter row and filter
                // card are hidden instead.
                genresFilterText.setText(getString(R.string.select_genre));
                actorsFilterText.setText(getString(R.string.select_actor));
                if (categoryId != -1) {
                    genreFilters = FilterUtils.extractGenres(streams);
                    actorFilters = FilterUtils.extractActors(streams);
                    // With no genres and no actors, the whole filter row and its card are hidden;
                    // otherwise each label is shown only when it has options.
                    if (genreFilters.isEmpty() && actorFilters.isEmpty()) {
                        filterLayout.setVisibility(android.view.View.GONE);
                        filterItemCard.setVisibility(android.view.View.GONE);
                    } else {
                        if (genreFilters.isEmpty()) {
                            genresFilterText.setVisibility(android.view.View.GONE);
                        } else {
                            genresFilterText.setVisibility(android.view.View.VISIBLE);
                        }
                        if (actorFilters.isEmpty()) {                                actorsFilterText.setVisibility(android.view.View.GONE);
                        } else {
                            actorsFilterText.setVisibility(android.view.View.VISIBLE);
                        }
                        filterItemCard.setVisibility(android.view.View.VISIBLE);
                    }
                } else {
                    filterLayout.setVisibility(android.view.View.GONE);
                    filterItemCard.setVisibility(android.view.View.GONE);
                }
                // Filter card visibility may have changed above, so the left and right focus links
                // are rebuilt.
                updateNavFocus();
            }
            // The adapter's shown list and its filter base are this same list object.
            // Sorting it below in place therefore reorders what is displayed, which is why
            // notifyDataSetChanged is called again after sorting.
            streamAdapter.setInfoList(streams, isFavourites);
            // Scrolls to the top only when there is something to show, so an empty result keeps
            // the old scroll state.
            if (streams.size() > 0) {
                channelRecycler.scrollToPosition(0);
            }
            loaderProgress.setVisibility(android.view.View.GONE);
            // The saved "seriesSort" value picks comparator code 15 for A-Z, 16 for Normal and 17
            // for Z-A. Any other value, such as the empty default, keeps the load order.
            if (settings.preferences.getString("seriesSort", "").equals("A-Z")) {
                Collections.sort(streams, new SeriesSortComparator(15));
            } else if (settings.preferences.getString("seriesSort", "").equals("Normal")) {
                Collections.sort(streams, new SeriesSortComparator(16));
            } else if (settings.preferences.getString("seriesSort", "").equals("Z-A")) {
                Collections.sort(streams, new SeriesSortComparator(17));
            }
            streamAdapter.notifyDataSetChanged();
            if (streams.size() != 0) {
                noStreamText.setVisibility(android.view.View.GONE);
            } else {
                // An empty RECENTLY WATCHED shows the no-record message; every other empty
                // category shows the no-series message.
                noStreamText.setText(getString(categoryId == -3 ? R.string.no_record_found : R.string.no_series_found));
                noStreamText.setVisibility(android.view.View.VISIBLE);
            }
        }
    }

    /** Links focus between the search, filter, downloads and sort cards, skipping hidden ones. */
    public final void updateNavFocus() {
        // Only the search card's right link, the filter card's right link and the left links of
        // downloads and sort are set; other directions keep their layout values. For example, with
        // the filter hidden and downloads visible, search goes right to downloads, downloads goes
        // left to search and sort goes left to downloads.
        boolean filterVisible = filterItemCard.getVisibility() == android.view.View.VISIBLE;
        boolean downloadsVisible = downloadsItemCard.getVisibility() == android.view.View.VISIBLE;
        int idRight = R.id.itemSort;
        if (filterVisible) {
            searchItemCard.setNextFocusRightId(R.id.itemFilter);
        } else if (downloadsVisible) {
            searchItemCard.setNextFocusRightId(R.id.itemDownloads);
        } else {
            searchItemCard.setNextFocusRightId(R.id.itemSort);
        }
        if (filterVisible) {
            filterItemCard.setNextFocusRightId(downloadsVisible ? R.id.itemDownloads : idRight);
        }
        if (downloadsVisible) {
            downloadsItemCard.setNextFocusLeftId(filterVisible ? R.id.itemFilter : R.id.itemSearch);
        }
        if (downloadsVisible) {
            sortItemCard.setNextFocusLeftId(R.id.itemDownloads);
        } else if (filterVisible) {
            sortItemCard.setNextFocusLeftId(R.id.itemFilter);
        } else {
            sortItemCard.setNextFocusLeftId(R.id.itemSearch);
        }
    }

}
