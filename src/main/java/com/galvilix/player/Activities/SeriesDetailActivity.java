/*
 * Shows the series at the intent's position in SeriesAdapter.infoList: name, cover, cast,
 * director, genre and release date, with the N/A string for any empty text field. onCreate then
 * loads the user's series favourites from DatabaseHelper and, if one has the same series id, shows
 * the favourite icon and the remove label. The favourite, play and back buttons share
 * DetailClickListener, told apart by index, and the logo uses BackClickListener. onResume creates
 * the shared Fetch instance if it is absent, reapplies the full-screen flags, and re-reads the
 * intent and the favourites to refresh the favourite state. onResume relies on username and the
 * views assigned in onCreate.
 */
package com.galvilix.player.Activities;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;

import java.util.ArrayList;

import unnamed.AppPrefs;
import unnamed.AppState;
import unnamed.ColorUtils;
import unnamed.DatabaseHelper;
import unnamed.DetailClickListener;
import unnamed.BackClickListener;
import com.galvilix.player.Adapter.SeriesAdapter;
import unnamed.ThemeManager;
import unnamed.AppSettings;
import unnamed.FetchConfigHelper;
import com.galvilix.player.utility.FileUtils;

/**
 * Detail screen for one series taken from SeriesAdapter.infoList, with play and favourite actions.
 */
public class SeriesDetailActivity extends BaseActivity {  // Screen showing series metadata and actions

    public TextView movieName, directorText, genreText, castText, playButton, backButton, releaseDateText, addToFavButton;  // UI fields for series data
    public ImageView movieImage, favouriteIcon;  // Poster image and favourite marker
    public ProgressBar progressBar;
    /**
     * After onCreate this refers to the static SeriesAdapter.infoList itself, so it shares that
     * list's contents rather than holding a copy.
     */
    public ArrayList seriesList = new ArrayList<SeriesStreamsGetterSetter>();
    public ImageView rootBackgroundImage;
    public ImageView logoImage;
    public RelativeLayout mainLayout;
    /**
     * Both come from the intent with a default of 0. seriesId is compared with getSeries_id of
     * each favourite, while position only indexes the shared list.
     */
    public int position, seriesId;  // Selected series index and ID
    public static final int defaultPosition = 0;
    public SharedPreferences prefs;
    /**
     * Read in onCreate and reused by onResume for the favourites query, so onResume depends on
     * onCreate having run.
     */
    public String username;

    @Override
    public final void onCreate(Bundle savedInstanceState) {  // Prepares layout and card content

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_series_detail);
        Window window = getWindow();
        // The status bar colour set below takes effect only with translucent status cleared and
        // system bar backgrounds drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
        logoImage = findViewById(R.id.logo);
        rootBackgroundImage = findViewById(R.id.rootBgImage);
        AppSettings settings = AppSettings.Companion.getInstance(this.getApplicationContext());
        if (!settings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(settings.getBackgroundImageUrl()).into(rootBackgroundImage);  // Load background from settings
        }
        if (!settings.getLogoUrl().isEmpty()) {
            Glide.with(this).load(settings.getLogoUrl()).into(logoImage);  // Load logo from settings
        } else {
            logoImage.setImageResource(R.drawable.logo);
        }
        // Logo clicks go to BackClickListener with code 14.
        logoImage.setOnClickListener(new BackClickListener(14, this));
        mainLayout = findViewById(R.id.main_layout);  // Root container
        // "default" keeps the layout background; any other value is treated as an image file path.
        if (!AppState.backgroundImagePath.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));   // Apply saved background
        }
        // position indexes into SeriesAdapter.infoList and defaults to 0. The list must hold an
        // element at that index, otherwise the get calls below throw.
        position = getIntent().getIntExtra("position", 0);
        // The id is kept apart from position because favourites are matched by id, not by list
        // index.
        seriesId = getIntent().getIntExtra("series_id", 0);
        seriesList = SeriesAdapter.infoList;
        prefs = AppPrefs.getInstance(this).prefs;
        username = prefs.getString("username", "");
        prefs.getString("password", "");
        movieName = findViewById(R.id.tv_movie_name);
        progressBar = findViewById(R.id.tv_detail_ProgressBar);
        TextView trailerButton = findViewById(R.id.tv_watch_trailer);
        playButton = findViewById(R.id.tv_play);
        addToFavButton = findViewById(R.id.tv_add_to_fav);
        backButton = findViewById(R.id.tv_detail_back_btn);
        directorText = findViewById(R.id.tv_director_info);
        releaseDateText = findViewById(R.id.tv_release_date_info);
        TextView durationText = findViewById(R.id.tv_movie_duration_info);
        genreText = findViewById(R.id.tv_genre_info);
        TextView readMoreGenre = findViewById(R.id.tv_readmore_genre);
        castText = findViewById(R.id.tv_cast_info);
        TextView readMore = findViewById(R.id.tv_readmore);
        favouriteIcon = findViewById(R.id.iv_favourite);
        movieImage = findViewById(R.id.iv_movie_image);
        RatingBar ratingBar = findViewById(R.id.rating);
        movieName.setText(((SeriesStreamsGetterSetter)seriesList.get(position)).getName());
        // The cover is sized to 200 by 300 pixels, and a 30% scale thumbnail is shown first. Theme
        // attributes supply the loading and no-poster images, and only the transformed resource is
        // cached on disk.
        Glide.with(this).load(((SeriesStreamsGetterSetter)seriesList.get(position)).getCover())
                .placeholder(FileUtils.getAttributeDrawable(this, R.attr.loading_poster_thumbnail))
                .error(FileUtils.getAttributeDrawable(this, R.attr.no_poster_thumbnail))
                .override(200, 300)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.3F)
                .into(movieImage);
        // Each of the four text fields shows placeholder_na when its getter returns an empty
        // string; a null from a getter would throw at isEmpty.
        if (((SeriesStreamsGetterSetter)seriesList.get(position)).getCast().isEmpty()) {
            castText.setText(this.getString(R.string.placeholder_na));  // Cast unknown
        } else {
            castText.setText(((SeriesStreamsGetterSetter)seriesList.get(position)).getCast());
        }
        if (((SeriesStreamsGetterSetter)seriesList.get(position)).getDirector().isEmpty()) {
            directorText.setText(this.getString(R.string.placeholder_na));  // Director unknown
        } else {
            directorText.setText(((SeriesStreamsGetterSetter)seriesList.get(position)).getDirector());
        }
        if (((SeriesStreamsGetterSetter)seriesList.get(position)).getGenre().isEmpty()) {
            genreText.setText(this.getString(R.string.placeholder_na));  // Genre unknown
        } else {
            genreText.setText(((SeriesStreamsGetterSetter)seriesList.get(position)).getGenre());
        }
        if (((SeriesStreamsGetterSetter)seriesList.get(position)).getReleaseDate().isEmpty()) {
            releaseDateText.setText(this.getString(R.string.placeholder_na));   // Release date unknown
        } else {
            releaseDateText.setText(((SeriesStreamsGetterSetter)seriesList.get(position)).getReleaseDate());
        }
        // Hidden once the text fields are filled, without waiting for Glide to finish loading the
        // cover.
        progressBar.setVisibility(View.GONE);
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        // This local list shadows the field, so the field still holds SeriesAdapter.infoList.
        ArrayList seriesList = dbHelper.querySeriesFavorites(username);
        // The loop stops at the first match, and each non-matching entry before it sets the add
        // state. For example, favourites with ids 5 and 9 and seriesId 9 set "add" and then
        // "remove", ending with the icon visible. With no favourites the body never runs, and the
        // layout's defaults stay.
        for (int i = 0; i < seriesList.size(); i++) {
            if (seriesId == ((SeriesStreamsGetterSetter) seriesList.get(i)).getSeries_id()) {
                favouriteIcon.setVisibility(View.VISIBLE);
                addToFavButton.setText(getResources().getString(R.string.remove_from_favourite));  // Toggle label based on favourite
                break;
            } else {
                favouriteIcon.setVisibility(View.GONE);
                addToFavButton.setText(getResources().getString(R.string.add_to_favourite));
            }
        }
        // DetailClickListener tells the actions apart by index: 0 for the favourite button, 1 for
        // play and 2 for back.
        addToFavButton.setOnClickListener(new DetailClickListener(this,0));
        playButton.setOnClickListener(new DetailClickListener(this,1));
        backButton.setOnClickListener(new DetailClickListener(this,2));
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Same TV key handling as in RecordingActivity: centre or Enter clicks the focused view
        // unless it is a text field, and consumes the event.
        if (AppState.isRunningOnTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    View focusedView = getCurrentFocus();  // Trigger the focused view
                    if (focusedView != null && !(focusedView instanceof EditText)) {
                        focusedView.performClick();
                        return true;
                    }
            }
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public final void onResume() {

        super.onResume();
        // Unlike in PlayerScreenActivity, this block also applies the new background to
        // mainLayout, because onCreate has already built the views by the time onResume runs.
        if (AppState.fetchInstance == null) {  // Recreate fetcher if needed
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            FetchConfiguration.Builder configBuilder = new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3);  // How many downloads at once
            FetchConfiguration configuration = FetchConfigHelper.buildConfiguration(configBuilder, 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(configuration);
            if (AppSettings.Companion.getInstance(this).getThemeMode() == 1) {  // Sync theme
                ThemeManager.setDefaultNightMode(2);
                AppState.backgroundImagePath = this.getSharedPreferences("LPTV_PREF", 0).getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath = this.getSharedPreferences("LPTV_PREF", 0).getString("lightImage", "default");
            }
            if (!AppState.backgroundImagePath.equals("default")) {
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
            }
        }
        RelativeLayout rootLayout = findViewById(R.id.main_layout);  // Root container
        int visibilityFlags = View.SYSTEM_UI_FLAG_FULLSCREEN  // Full-screen flags
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        // Devices that are not TVs get plain immersive instead of sticky immersive, so the bars
        // stay visible after a swipe until these flags are set again.
        if (!AppState.isRunningOnTv) {
            visibilityFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide navigation bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN; // Hide status bar
        }

        rootLayout.setSystemUiVisibility(visibilityFlags);
        // position and the list reference are refreshed here, but the text fields are not redrawn;
        // only the favourite state below is updated.
        position = getIntent().getIntExtra("position", 0);
        seriesId = getIntent().getIntExtra("series_id", 0);
        seriesList = new ArrayList<SeriesStreamsGetterSetter>();
        seriesList = SeriesAdapter.infoList;
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        // This local list again shadows the field. Only a match changes the views, showing the
        // icon and the remove label. With no match, whatever onCreate or an earlier resume set
        // stays in place.
        ArrayList seriesList = dbHelper.querySeriesFavorites(username);
        for (int i = 0; i < seriesList.size(); i++) {
            if (seriesId == ((SeriesStreamsGetterSetter) seriesList.get(i)).getSeries_id()) {
                favouriteIcon.setVisibility(View.VISIBLE);
                addToFavButton.setText(getResources().getString(R.string.remove_from_favourite));  // Update icon state
            }
        }
    }
}
