/*
 * Shows one movie's details and lets the user play it, download it or mark it as a favourite.
 * onCreate and onResume call resolveStreams to find the movie for the intent's stream id, and
 * onCreate then asks the server for its VOD info through Volley; the response and error listeners
 * receive this activity. The static helpers take the activity as an argument and read its fields
 * (streams, position, credentials, serverUrl, lastUuid), so those fields must be filled before a
 * click reaches them. Download, theme and device-type state live in AppState and are shared with
 * other screens.
 */
package com.galvilix.player.Activities;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;

import unnamed.ActivityThemer;
import unnamed.MovieCatalogDb;
import unnamed.ButtonClickListener2;
import unnamed.MovieInfoResponseListener;
import unnamed.MovieInfoErrorListener;
import eightbitlab.com.blurview.BlurAlgorithm;
import unnamed.DownloadsCallback;
import unnamed.AppPrefs;
import unnamed.PrefsHolder;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.AppState;
import eightbitlab.com.blurview.BlurViewFacade;
import unnamed.DialogClickListener;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.ColorUtils;
import unnamed.DatabaseHelper;
import unnamed.FetchConfigHelper;
import unnamed.AppSettings;
import unnamed.ThemeManager;

public class MovieDetailActivity extends BaseActivity {

    /**
     * Only lastUuid starts as an empty string; the other three stay null until onCreate reads them
     * from preferences and settings.
     */
    public String username, password, serverUrl,lastUuid = "";
    public BlurView blurView;
    public RelativeLayout mainLayout;
    public CardView playCard, downloadCard;
    /**
     * After resolveStreams this holds at most one movie, the one matching streamId, so position is
     * 0 whenever an entry exists.
     */
    public ArrayList<MovieStreamsGetterSetter> streams;
    /**
     * Both come from the intent extras "position" and "streamID", but resolveStreams resets
     * position to 0 right after they are read.
     */
    public int position, streamId;
    public ProgressBar progressBar;
    public TextView movieNameText,releaseDateText,durationText,directorText,genreText,castText,plotText;
    public ImageView rootBgImage;
    public RatingBar ratingBar;
    public ImageView movieImage,coverImage,favouriteIcon;
    public boolean isFavourite = false;
    public View favouriteButton, backButton;
    public ImageView favouriteHeart;
    public TextView favouriteLabel;


    public ArrayList<AppInfo> playerApps = new ArrayList<>();
    public SharedPreferences prefs;
    /**
     * Kept on the activity so the listeners attached in showDownloadDialog can reach the dialog
     * that is showing.
     */
    public Dialog downloadLimitDialog;
    {
        // Gives streams a non-null empty list before onCreate runs, so code that reads it early
        // sees size 0 and not null.
        streams = new ArrayList<>();
    }
    public static final int DEFAULT_INDEX = 0;


    /**
     * Creates the shared Fetch download manager on first use and asks it for the list of
     * downloads; the callback's last argument is 0 when the instance was just built here and 1
     * when an existing one is reused.
     */
    public static void loadDownloads(MovieDetailActivity activity, boolean flag) {
        Fetch fetch = AppState.fetchInstance;
        if (fetch == null) {
            // The fragment manager and TV flag are refreshed only on this first-time path, since
            // other code reads them from AppState.
            AppState.mFragmentManager = activity.getSupportFragmentManager();
            AppState.isRunningOnTv = AppState.isTvDevice(activity);

            // At most three downloads run at once; the builder and the 1000L value are handed to
            // FetchConfigHelper, which returns the finished configuration.
            final FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(
                    new FetchConfiguration.Builder(activity)
                            .enableLogging(true)
                            .setDownloadConcurrentLimit(3), 1000L);

            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);
            AppState.fetchInstance.getDownloads(new DownloadsCallback(activity, flag, 0));
        } else {
            fetch.getDownloads(new DownloadsCallback(activity, flag, 1));
        }
    }

    /**
     * Starts playback with the player named under "movieValue"; with no player chosen (empty
     * string) the method does nothing. It reads streams at position, so that list must hold an
     * entry there.
     */
    public static void playMovie(MovieDetailActivity activity) {
        String playerName = PrefsHolder.getInstance(activity).preferences.getString("movieValue", "");
        if (playerName != null && !playerName.equals("")) {
            MovieStreamsGetterSetter movie = activity.streams.get(activity.position);
            // Builds the stream address as serverUrl/movie/username/password/ then stream id,
            // lastUuid, a dot and the container extension, then the MAC parameter. For example
            // stream 42, empty lastUuid and extension mkv give <server>/movie/u/p/42.mkv followed
            // by that parameter.
            String url = activity.serverUrl + "/movie/" + activity.username + "/" + activity.password + "/"
                    + movie.getStream_id() + activity.lastUuid + "."
                    + movie.getContainer_extension() + AppState.getMacAddressParamForPlay(activity);

            // The built-in player gets the stream id and metadata rather than the URL; the
            // broadcast first tells any open no-internet screen to close.
            if (playerName.equalsIgnoreCase("Build-In Player")) {
                activity.sendBroadcast(new Intent("closeNoInternetActivity"));
                AppState.mFragmentManager = activity.getSupportFragmentManager();
                Intent intent = new Intent(activity, PlayerActivity.class);
                intent.putExtra("id", movie.getStream_id());
                intent.putExtra("name", movie.getName());
                intent.putExtra("position", activity.position);
                intent.putExtra("isLive", false);
                intent.putExtra("LiveCheck", "Nothing");
                intent.putExtra("type", "movie");
                activity.startActivity(intent);
            } else {
                // Hand the stream to the external player the user picked
                activity.playerApps = new DatabaseHelper(activity).queryExternalPlayers();
                // Every stored external player whose name matches exactly is launched, so two
                // entries with the same name start two activities.
                for (AppInfo app : activity.playerApps) {
                    if (app.getAppName().equals(playerName)) {
                        Uri uri = Uri.parse(url);
                        // Read and write access to the URI is granted directly to the target
                        // package before the intent is sent.
                        activity.grantUriPermission(app.getPkgName(), uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setPackage(app.getPkgName());
                        intent.setDataAndType(uri, "video/*");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        try {
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            // A player that is missing or refuses the intent only shows its error
                            // message as a toast instead of crashing the screen.
                            Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    public static void showDownloadDialog(MovieDetailActivity activity) {
        // The storage choice saved under "path" defaults to "phone" and is handed to the Yes
        // listener so the download goes to that location.
        String path = activity.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("path", "phone");
        activity.downloadLimitDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        activity.downloadLimitDialog.setContentView(R.layout.alert_download_limit);
        // The dialog covers 95% of each screen dimension; on a 1920 by 1080 screen that is 1824 by
        // 1026 pixels after truncation to int.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
        activity.downloadLimitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        activity.downloadLimitDialog.getWindow().setLayout(width, height);
        // Touch devices must answer with a button, while on TV the remote's back key may also
        // dismiss the dialog.
        activity.downloadLimitDialog.setCancelable(false);
        if (AppState.isRunningOnTv) {
            activity.downloadLimitDialog.setCancelable(true);
        }
        Button yesButton = activity.downloadLimitDialog.findViewById(R.id.btn_yes);
        Button noButton = activity.downloadLimitDialog.findViewById(R.id.btn_no);
        // The buttons are looked up before show() and get their listeners right after; they come
        // from the content view set above, so they exist before the dialog is shown.
        activity.downloadLimitDialog.show();
        yesButton.setOnClickListener(new ButtonClickListener2(activity, path));
        noButton.setOnClickListener(new ButtonClickListener2(activity, 2));
    }

    /**
     * Reuses the download-limit layout and replaces its message and button labels to warn that the
     * provider is not official; both buttons go to DialogClickListener, told apart by the codes 17
     * and 18.
     */
    public static void showProviderNotOfficialDialog(MovieDetailActivity activity) {
        Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        dialog.setContentView(R.layout.alert_download_limit);
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(width, height);
        dialog.setCancelable(false);
        if (AppState.isRunningOnTv) {
            dialog.setCancelable(true);
        }
        TextView messageText = dialog.findViewById(R.id.txtMessage);
        Button yesButton = dialog.findViewById(R.id.btn_yes);
        Button noButton = dialog.findViewById(R.id.btn_no);
        messageText.setText(activity.getString(R.string.msg_provider_not_official));
        yesButton.setText(activity.getString(R.string.action_ok));
        noButton.setText(activity.getString(R.string.cancel_small));
        dialog.show();
        yesButton.setOnClickListener(new DialogClickListener(dialog, 17));
        noButton.setOnClickListener(new DialogClickListener(dialog, 18));
    }

    /**
     * On TV, a key-down of D-pad center or either Enter key clicks the focused view and consumes
     * the event, so remote users can press cards that have no other key handling.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (AppState.isRunningOnTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                View view = getCurrentFocus();
                if (view != null) {
                    // Text fields are excluded so Enter still reaches the keyboard and editor as
                    // usual.
                    if (!(view instanceof android.widget.EditText)) {
                        view.performClick();
                        return true;
                    }
                }
            }
        }
        // Every other key, and every key on non-TV devices, follows normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Closes the screen with finish() before the default back handling runs.
     */
    @Override
    public final void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_movie_details);
        Window w= this.getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));

        DatabaseHelper myDb = new DatabaseHelper(this);
        mainLayout = findViewById(R.id.main_layout);
        // A custom background chosen by the user is stored as a file path; "default" means keep
        // the layout's own background.
        if (!AppState.backgroundImagePath.equals("default"))
        {
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }
        ActivityThemer.apply(this);
        // Blur is set up only on non-TV devices.
        if (!AppState.isRunningOnTv)
        {
            try {
                blurView = findViewById(R.id.rl_settings);
                final float radius = 4;

// Set drawable to draw in the beginning of each blurred frame (Optional).
// Can be used in case your layout has a lot of transparent space and your content
// gets a too low alpha value after blur is applied.
                android.graphics.drawable.Drawable windowBackground = getWindow().getDecorView().getBackground();
                final BlurAlgorithm algorithm;
                // RenderEffectBlur needs API 31 (S) or newer; older versions fall back to
                // RenderScriptBlur.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                {
                    algorithm = new RenderEffectBlur();
                } else
                {
                    algorithm = new RenderScriptBlur(this);
                }
                BlurViewFacade config = blurView.setupWith(mainLayout, algorithm);
                // Drawing the window background first keeps mostly transparent areas from losing
                // their alpha after blurring.
                config.setFrameClearDrawable(windowBackground);
                config.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
            } catch (Exception e)
            {
                // Blur is optional; failures are only logged
                e.printStackTrace();
            }
        }

        backButton =findViewById(R.id.backButton);
        backButton.setOnClickListener(new ButtonClickListener2(this,0));

        // These extras are read before resolveStreams because it looks the movie up by streamId.
        position = getIntent().getIntExtra("position", 0);
        streamId = getIntent().getIntExtra("streamID", 0);
        // This runs before username is read from preferences, which is why resolveStreams falls
        // back to the stored username.
        resolveStreams();

        prefs = AppPrefs.getInstance(this).prefs;
        username = prefs.getString("username", "");
        password = prefs.getString("password", "");
        AppSettings settings = AppSettings.Companion.getInstance(this);
        serverUrl = settings.getServerUrl();
        movieNameText = findViewById(R.id.tv_movie_name);
        progressBar = findViewById(R.id.tv_detail_ProgressBar);
        playCard = findViewById(R.id.tv_play);
        downloadCard = findViewById(R.id.tv_download);
        favouriteButton = findViewById(R.id.btnFavorite);
        favouriteHeart = findViewById(R.id.ivFavoriteHeart);
        favouriteLabel = findViewById(R.id.tvFavoriteLabel);

        // When downloads are not allowed the download card is removed, and the D-pad links are
        // rewired so Play and Favourite point at each other.
        if (!settings.isDownloadsAllowed()) {
            downloadCard.setVisibility(View.GONE);
            // Download is hidden, so focus moves between Play and Favorite directly
            playCard.setNextFocusDownId(R.id.btnFavorite);
            playCard.setNextFocusRightId(R.id.btnFavorite);
            if (favouriteButton != null) {
                favouriteButton.setNextFocusUpId(R.id.tv_play);
                favouriteButton.setNextFocusLeftId(R.id.tv_play);
            }
        }

        directorText = findViewById(R.id.tv_director_info);
        releaseDateText = findViewById(R.id.tv_release_date_info);
        plotText = findViewById(R.id.tv_movie_info);
        durationText = findViewById(R.id.tv_movie_duration_info);
        genreText = findViewById(R.id.tv_genre_info);
        castText = findViewById(R.id.tv_cast_info);
        favouriteIcon = findViewById(R.id.iv_favourite);
        movieImage = findViewById(R.id.iv_movie_image);
        coverImage = findViewById(R.id.coverImage);
        // Value appended after the stream id in playback URLs; empty when nothing is stored under
        // "UUU".
        lastUuid = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("UUU", "");
        ImageView coverImageShadow = findViewById(R.id.coverImageShadow);
        ratingBar = findViewById(R.id.rating);
        // The name is set only when resolveStreams found a movie; otherwise the title stays as the
        // layout defines it.
        if (streams != null && position < streams.size())
        {
            movieNameText.setText(streams.get(position).getName());
        }
        // Called after username is set, since the favourites query uses that field.
        updateFavouriteState();

        rootBgImage = findViewById(R.id.rootBgImage);
        if (!settings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(settings.getBackgroundImageUrl()).into(rootBgImage);
        }

        // Local copies of the credentials and stream id are what the request URL below is built
        // from.
        String username = this.username;
        String password = this.password;
        int streamId = this.streamId;
        progressBar.setVisibility(View.VISIBLE);

        StringBuilder url = new StringBuilder();
        // Produces serverUrl/player_api.php?username=U&password=P&action=get_vod_info&vod_id=ID
        // plus the MAC parameter; Uri.encode escapes characters such as & or spaces in the
        // credentials so they cannot break the query.
        FetchConfigHelper.appendAll(url, serverUrl, "/player_api.php?username=", Uri.encode(username), "&password=");
        url.append(Uri.encode(password)).append("&action=get_vod_info&vod_id=").append(streamId);

        url.append(AppState.getMacAddressParam(this));

        // The progress bar shown above stays visible until one of these listeners handles the
        // reply.
        MovieInfoResponseListener listener = new MovieInfoResponseListener(this);

        MovieInfoErrorListener errorListener = new MovieInfoErrorListener(this);

        StringRequest request = new StringRequest(Request.Method.GET, url.toString(),
                listener,
                errorListener);

            // A 120000 ms (two minute) timeout per attempt, with Volley's default retry count and
            // backoff.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    120000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            SingeltonVolley.getInstance(getApplicationContext()).addToRequestQueue(request);

        // ButtonClickListener2 is also used for the back, download, play and favourite buttons,
        // each with its own code (0, 3, 4, 5).
        downloadCard.setOnClickListener(new ButtonClickListener2(this,3));

        playCard.setOnClickListener(new ButtonClickListener2(this,4));

        if (favouriteButton != null) {
            favouriteButton.setOnClickListener(new ButtonClickListener2(this,5));
        }

        // On TV the play card is made focusable in touch mode as well, so the requestFocus below
        // can land on it.
        if (AppState.isRunningOnTv) {
            playCard.setFocusableInTouchMode(true);

        }
        playCard.requestFocus();

    }


    @Override
    public final void onResume() {
        super.onResume();

        RelativeLayout mLayout = findViewById(R.id.main_layout);

        // hides status bar
        mLayout.setSystemUiVisibility(AppState.isRunningOnTv ? View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        // Rereads the intent extras in case the movie changed, but resolveStreams again resets
        // position to 0.
        position = getIntent().getIntExtra("position", 0);
        streamId = getIntent().getIntExtra("streamID", 0);

        // If the shared download manager is gone, it is rebuilt here with the same limit of three
        // downloads, and the theme and background path are restored with it.
        if (AppState.fetchInstance == null)
        {
            AppState.mFragmentManager = getSupportFragmentManager();
            AppState.isRunningOnTv = AppState.isTvDevice(this);

            final FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3)
                    .build();

            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);

            AppSettings s1 = AppSettings.Companion.getInstance(this);
            // Theme mode 1 selects the dark background image key "darkImage"; any other mode uses
            // "lightImage"; either defaults to "default" when unset.
            if (s1.getThemeMode() == 1)
            {
                ThemeManager.setDefaultNightMode(2);
                SharedPreferences prefs = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);
                AppState.backgroundImagePath = prefs.getString("darkImage", "default");
            }else
            {
                ThemeManager.setDefaultNightMode(1);
                SharedPreferences prefs = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);
                AppState.backgroundImagePath = prefs.getString("lightImage", "default");
            }
            if (!AppState.backgroundImagePath.equals("default"))
            {
                // This reuses mainLayout, which onCreate already looked up.
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
            }
        }

        // Resolving again and refreshing the favourite button means changes made on another screen
        // show up when the user comes back.
        resolveStreams();
        updateFavouriteState();
    }

    /**
     * Looks up the stream with {@link #streamId} in the catalog, then the favourites, the stored
     * streams and the cached stream list, and keeps it as the only entry of {@link #streams}.
     */
    public final void resolveStreams() {
        // The list holds at most one movie, so its index is always 0.
        position = 0;
        // username is still null during the first call from onCreate, so the stored username is
        // read directly.
        String effectiveUsername = (username != null && !username.isEmpty())
                ? username
                : AppPrefs.getInstance(this).prefs.getString("username", "");

        ArrayList<MovieStreamsGetterSetter> resolved = new ArrayList<>();

        // Sources are tried in order: catalog, favourites, recently watched, then the list cached
        // by MovieStreamActivity; the first match wins and later sources are skipped.
        MovieStreamsGetterSetter movie = MovieCatalogDb.getInstance(this).getStreamById(streamId);

        if (movie == null) {
            for (MovieStreamsGetterSetter stream : new DatabaseHelper(this).queryMovieFavorites(effectiveUsername)) {
                if (stream.getStream_id() == streamId) {
                    movie = stream;
                    break;
                }
            }
        }

        if (movie == null) {
            for (MovieStreamsGetterSetter stream : new DatabaseHelper(this).queryMovieRecentWatch(effectiveUsername)) {
                if (stream.getStream_id() == streamId) {
                    movie = stream;
                    break;
                }
            }
        }

        if (movie == null) {
            for (MovieStreamsGetterSetter stream : MovieStreamActivity.cachedStreams) {
                if (stream.getStream_id() == streamId) {
                    movie = stream;
                    break;
                }
            }
        }

        // If no source knows the id, streams becomes empty and later code sees size 0.
        if (movie != null) {
            resolved.add(movie);
        }

        streams = resolved;
    }

    /**
     * Refreshes the UI to show the right favourite icon + label depending on whether the
     * currently displayed movie is already marked as favourite in the database.
     */
    public final void updateFavouriteState() {
        // Views missing from the layout end the method without changing anything.
        if (favouriteButton == null || favouriteHeart == null || favouriteLabel == null) {
            return;
        }
        // With no resolved movie there is nothing to toggle, so the button is hidden.
        if (streams == null || position < 0 || position >= streams.size()) {
            favouriteButton.setVisibility(View.GONE);
            return;
        }

        favouriteButton.setVisibility(View.VISIBLE);

        // Reset first so a movie removed from favourites since the last call shows as not
        // favourite.
        isFavourite = false;
        int currentStreamId = streams.get(position).getStream_id();

        DatabaseHelper myDb = new DatabaseHelper(this);
        // Linear scan of the user's favourites; for example, with favourites holding ids 7 and 42,
        // the current id 42 sets isFavourite to true on the second entry and the loop stops.
        ArrayList<MovieStreamsGetterSetter> favourites = myDb.queryMovieFavorites(username);
        for (int index = 0; index < favourites.size(); index++) {
            if (favourites.get(index).getStream_id() == currentStreamId) {
                isFavourite = true;
                break;
            }
        }

        // A favourite gets a yellow heart, the remove label and the badge icon; otherwise a white
        // heart, the add label and no badge.
        if (isFavourite) {
            favouriteHeart.setColorFilter(ColorUtils.getColor(this, R.color.yellow));
            favouriteLabel.setText(R.string.remove_from_favourite);
            if (favouriteIcon != null) {
                favouriteIcon.setVisibility(View.VISIBLE);
            }
        } else {
            favouriteHeart.setColorFilter(ColorUtils.getColor(this, R.color.white));
            favouriteLabel.setText(R.string.add_to_favourite);
            if (favouriteIcon != null) {
                favouriteIcon.setVisibility(View.GONE);
            }
        }
    }

}
