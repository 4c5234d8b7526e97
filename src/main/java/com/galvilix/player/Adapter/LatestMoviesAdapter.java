/*
 * Shows a list of movies as cards, each with a poster, name, category, favorite toggle and play
 * and download buttons. When a row is bound, it loads that movie's details from a get_vod_info
 * request, keeps the returned "info" object in a cache keyed by stream id, and fills in the
 * backdrop, rating and description from it. A row with several backdrops cycles through them every
 * three seconds, using a Handler owned by its holder. preload warms the Glide cache and the info
 * cache for rows about to appear. Play and download first check a provider flag in shared
 * preferences; they show a blocking dialog or pass the click to the listener.
 */
package com.galvilix.player.Adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvilix.player.Activities.SingeltonVolley;
import com.galvilix.player.Database.Database;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.utility.Constants;
import com.galvilix.player.utility.FileUtils;
import com.galvilix.player.utility.KtUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.AppState;
import unnamed.AppSettings;
import unnamed.AppPrefs;

public class LatestMoviesAdapter extends RecyclerView.Adapter<LatestMoviesAdapter.DataHolder> {
    /**
     * Because the field is static, every adapter instance reads the same list, and constructing
     * another adapter or calling setInfoList on any instance replaces it for all of them.
     */
    public static List<MovieStreamsGetterSetter> infoList;
    private Context mContext;
    /**
     * Holds the "info" objects from get_vod_info responses, keyed by stream id. fetchMovieDetail
     * and prefetchMovieDetail fill it, and onBindViewHolder and preload read it. Entries are only
     * added, never removed, for the adapter's life.
     */
    private final Map<Integer, JSONObject> movieInfoCache = new HashMap<>();
    String userName;
    LatestMovieClickListener clickListener;
    private Database database;
    private AppSettings configPrefManager;
    /**
     * Login name, password and base URL, used only to build the get_vod_info request URL.
     */
    String emailLogin_str, passwordLogin_str, burl;
    /**
     * These four drawables are resolved once from theme attributes in the constructor and reused
     * on every bind instead of being looked up per row.
     */
    private final Drawable placeholderThumb;
    private final Drawable errorThumb;
    private final Drawable placeholderBackdrop;
    private final Drawable errorBackdrop;

    /**
     * userName comes from the "username" preference, defaulting to empty, and is the owner key
     * passed to the database when favorites are added or removed.
     */
    public LatestMoviesAdapter(Context context, ArrayList<MovieStreamsGetterSetter> list, LatestMovieClickListener clickListener, String emailLogin_str, String passwordLogin_str, String burl) {
        this.database = new Database(context);
        this.mContext = context;
        this.infoList = list;
        configPrefManager = AppSettings.Companion.getInstance(context);
        this.clickListener = clickListener;
        this.emailLogin_str = emailLogin_str;
        this.passwordLogin_str = passwordLogin_str;
        this.burl = burl;
        userName = AppPrefs.getInstance(context).prefs.getString("username", "");

        placeholderThumb = FileUtils.getAttributeDrawable(context, R.attr.loading_poster_thumbnail);
        errorThumb = FileUtils.getAttributeDrawable(context, R.attr.no_poster_thumbnail);
        placeholderBackdrop = FileUtils.getAttributeDrawable(context, R.attr.loading_poster_backdrop);
        errorBackdrop = FileUtils.getAttributeDrawable(context, R.attr.no_poster_backdrop);
    }

    /**
     * Redraws every row. Cached details survive the swap because they are keyed by stream id, not
     * by position.
     */
    public void setInfoList(List<MovieStreamsGetterSetter> list) {
        this.infoList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        DataHolder dataHolder = new DataHolder(LayoutInflater.from(mContext).inflate(R.layout.item_latestmovies, null));
        return dataHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final DataHolder dataHolder, @SuppressLint("RecyclerView") int i) {
        // The click listeners below capture this bind-time position and look it up in infoList
        // when clicked.
        final int pos = i;

        // The background is decoded from the file path again on every bind; if the path is null or
        // cannot be decoded, createFromPath returns null and the background is cleared.
        Drawable bgDrawable = Drawable.createFromPath(AppState.backgroundImagePath);
        dataHolder.mainLayout.setBackground(bgDrawable);

        MovieStreamsGetterSetter item = infoList.get(pos);
        final int streamId = item.getStream_id();
        final String streamIcon = item.getStream_icon();

        // The tag records which stream this holder shows, so populateMovieInfo can discard a late
        // response once the holder has been rebound to another movie.
        dataHolder.itemView.setTag(streamId);

        dataHolder.tv_movie_name_info.setText(item.getName());

        // The category is looked up by id. The text is set only when the lookup gives a real name,
        // not null and not the literal string "null".
        String categoryName = KtUtil.Companion.getMovieCatName(item.getCategory_id(), Constants.AllData.getMovieCategoryGetterSetters(mContext));
        if (null != categoryName && !categoryName.equals("null")) {
            dataHolder.tv_category_name_info.setText(categoryName);
        }

        // The list poster is decoded at 200x300 with a 30% size thumbnail shown first; preload
        // uses the same size and disk strategy.
        Glide.with(mContext)
                .load(streamIcon)
                .placeholder(placeholderThumb)
                .error(errorThumb)
                .override(200, 300)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.3f)
                .into(dataHolder.iv_movie_image);

        // Clears what a recycled holder shows from its previous movie (slideshow, backdrop,
        // rating, description) before this movie's details are applied; otherwise the old backdrop
        // loop would keep running until the new response arrived.
        dataHolder.stopBackdropSlider();
        dataHolder.coverImage.setImageDrawable(placeholderBackdrop);
        dataHolder.rating.setRating(0);
        dataHolder.tv_movie_info.setVisibility(View.GONE);

        // A cache hit fills the row at once; a miss sends a request that fills it later, if the
        // holder still shows this stream by then.
        if (movieInfoCache.containsKey(streamId)) {
            populateMovieInfo(dataHolder, movieInfoCache.get(streamId), streamIcon, streamId);
        } else {
            fetchMovieDetail(streamId, dataHolder, streamIcon);
        }

        // The filled badge, the remove icon and the add icon are toggled together, so exactly one
        // of the two icons is visible.
        if (item.isFave()) {
            dataHolder.iv_favourite.setVisibility(View.VISIBLE);
            dataHolder.iconFavorite.setVisibility(View.VISIBLE);
            dataHolder.iconNotFavorite.setVisibility(View.GONE);
        } else {
            dataHolder.iv_favourite.setVisibility(View.GONE);
            dataHolder.iconFavorite.setVisibility(View.GONE);
            dataHolder.iconNotFavorite.setVisibility(View.VISIBLE);
        }

        // On TV, every bind asks the listener to focus this row's play card, and the favorite
        // icons are hidden.
        if (Constants.isRunningOnTv) {
            clickListener.requestMyFocus(dataHolder.tvPlay);
            dataHolder.favoritesIcon.setVisibility(View.GONE);
        }

        if (!configPrefManager.isDownloadsAllowed()) {
            dataHolder.tvDownload.setVisibility(View.GONE);
        }

        dataHolder.tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time. Only the value "0" blocks playback; a missing
                // key defaults to "1" and lets the click through.
                SharedPreferences mPrefs = mContext.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);
                String isProviderValid = mPrefs.getString("isProviderValid", "1");
                if (isProviderValid != null && isProviderValid.equals("0")) {
                    showUnknownProviderDialog();
                } else {
                    clickListener.onLatestPlayClick(pos);
                }
            }
        });

        dataHolder.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same provider check as play, then the position is handed to the download
                // callback.
                SharedPreferences mPrefs = mContext.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);
                String isProviderValid = mPrefs.getString("isProviderValid", "1");
                if (isProviderValid != null && isProviderValid.equals("0")) {
                    showUnknownProviderDialog();
                } else {
                    clickListener.onLatestDownloadClick(pos);
                }
            }
        });

        dataHolder.iconFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the favorite by stream id for the current user, then flips the three
                // views in place without rebinding and reports the change to the listener.
                Database database = new Database(mContext);
                database.RemoveFavMovie(infoList.get(pos).getStream_id(), userName);
                Toast.makeText(mContext, "Removed from favorites", Toast.LENGTH_SHORT).show();

                dataHolder.iv_favourite.setVisibility(View.GONE);
                dataHolder.iconFavorite.setVisibility(View.GONE);
                dataHolder.iconNotFavorite.setVisibility(View.VISIBLE);

                clickListener.onFavChanged(pos, false);
            }
        });

        dataHolder.iconNotFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Database database = new Database(mContext);
                // Copies the item's fields into a new object, with userName as its last argument,
                // and stores it under userName; the views are then flipped to the favorite state.
                database.addFavMovie(new MovieStreamsGetterSetter(
                        infoList.get(pos).getNum(),
                        infoList.get(pos).getName(),
                        infoList.get(pos).getGenre(),
                        infoList.get(pos).getActors(),
                        infoList.get(pos).getStream_type(),
                        infoList.get(pos).getStream_id(),
                        infoList.get(pos).getStream_icon(),
                        infoList.get(pos).getRating(),
                        infoList.get(pos).getRating_5based(),
                        infoList.get(pos).getAdded(),
                        infoList.get(pos).getCategory_id(),
                        infoList.get(pos).getContainer_extension(),
                        infoList.get(pos).getCustom_sid(),
                        userName), userName);
                Toast.makeText(mContext, "Added to favorites", Toast.LENGTH_SHORT).show();

                dataHolder.iv_favourite.setVisibility(View.VISIBLE);
                dataHolder.iconFavorite.setVisibility(View.VISIBLE);
                dataHolder.iconNotFavorite.setVisibility(View.GONE);

                clickListener.onFavChanged(pos, true);
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull DataHolder holder) {
        // Stopping the slider here keeps a recycled holder from posting backdrop loads for the
        // movie it showed before.
        super.onViewRecycled(holder);
        holder.stopBackdropSlider();
    }

    /**
     * Applies the poster, backdrops, rating and description from an info object to the holder.
     * Everything runs inside one try, so an exception partway through only logs, and the fields
     * not yet reached keep the reset values from onBindViewHolder.
     */
    private void populateMovieInfo(DataHolder dataHolder, JSONObject info, String streamIcon, int streamId) {
        try {
            // The holder may have been rebound to another movie while the request was running
            if (dataHolder.itemView.getTag() == null || (int) dataHolder.itemView.getTag() != streamId) return;

            // movie_image replaces the list poster only when it is present and neither empty nor
            // "null".
            if (info.has("movie_image")) {
                String movieImage = info.getString("movie_image");
                if (movieImage != null && !movieImage.isEmpty() && !movieImage.equals("null")) {
                    Glide.with(mContext)
                            .load(movieImage)
                            .placeholder(placeholderThumb)
                            .error(errorThumb)
                            .override(200, 300)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .thumbnail(0.3f)
                            .into(dataHolder.iv_movie_image);
                }
            }

            // backdrop_path may be an array or a plain string. For example, ["a","","null","b"]
            // yields [a, b]: "a" is shown at once, and because there are two URLs the slider
            // starts.
            List<String> backdropUrls = new ArrayList<>();
            if (info.has("backdrop_path")) {
                try {
                    JSONArray backdropArray = info.getJSONArray("backdrop_path");
                    for (int j = 0; j < backdropArray.length(); j++) {
                        String url = backdropArray.optString(j, "");
                        if (!url.isEmpty() && !url.equals("null")) {
                            backdropUrls.add(url);
                        }
                    }
                } catch (Exception e) {
                    // backdrop_path may be a single string instead of an array
                    String url = info.optString("backdrop_path", "");
                    if (!url.isEmpty() && !url.equals("null")) {
                        backdropUrls.add(url);
                    }
                }
            }

            if (!backdropUrls.isEmpty()) {
                Glide.with(mContext)
                        .load(backdropUrls.get(0))
                        .placeholder(placeholderBackdrop)
                        .error(errorBackdrop)
                        .override(600, 340)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(dataHolder.coverImage);

                // The slider begins with the second URL, because index 0 has just been loaded
                // above.
                if (backdropUrls.size() > 1) {
                    dataHolder.startBackdropSlider(backdropUrls, mContext, placeholderBackdrop, errorBackdrop);
                }
            } else {
                // With no usable backdrop the no-poster drawable, from the same attribute as
                // errorBackdrop, replaces the loading placeholder.
                Drawable noPosterDrawable = FileUtils.getAttributeDrawable(mContext, R.attr.no_poster_backdrop);
                dataHolder.coverImage.setImageDrawable(noPosterDrawable);
            }

            // The rating is read as a string and parsed as a float, so "7.5" gives 7.5. A value
            // that is not numeric, or a missing key, gives 0.
            if (info.has("rating")) {
                try {
                    String ratingStr = info.getString("rating");
                    float rating = Float.parseFloat(ratingStr);
                    dataHolder.rating.setRating(rating);
                } catch (NumberFormatException e) {
                    dataHolder.rating.setRating(0);
                }
            } else {
                dataHolder.rating.setRating(0);
            }

            if (info.has("description")) {
                String desc = info.getString("description");
                if (desc != null && !desc.isEmpty() && !desc.equals("null")) {
                    // The first pattern blanks lines that hold only whitespace, and the second
                    // deletes a newline at the start of a line, which removes empty lines. For
                    // example, "A\n  \nB" becomes "A\n\nB" and then "A\nB".
                    desc = desc.replaceAll("(?m)^\\s+$", "");
                    desc = desc.replaceAll("(?m)^\\n", "");
                    dataHolder.tv_movie_info.setVisibility(View.VISIBLE);
                    dataHolder.tv_movie_info.setText(desc);
                } else {
                    dataHolder.tv_movie_info.setVisibility(View.GONE);
                }
            } else {
                dataHolder.tv_movie_info.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Missing keys that getString would reject, or a bad tag cast, end here and are only
            // logged at debug level.
            Log.d("LatestMoviesAdapter", "populateMovieInfo error: " + e.toString());
        }
    }

    /**
     * Builds the get_vod_info URL with the login name and password URI-encoded and the MAC
     * parameter appended. A parsed "info" object is cached before it is applied, so a response for
     * a holder that was rebound in the meantime still serves later binds. An empty response, or
     * one with no "info" object, caches nothing, so the next bind of that movie sends another
     * request.
     */
    private void fetchMovieDetail(final int streamId, final DataHolder dataHolder, final String streamIcon) {
        String movieInfo_url = burl + "/player_api.php?username=" + Uri.encode(emailLogin_str) + "&password=" + Uri.encode(passwordLogin_str) + "&action=get_vod_info&vod_id=" + streamId + Constants.getMacAddressParam(mContext);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, movieInfo_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null && !response.isEmpty()) {
                    try {
                        JSONObject data = new JSONObject(response);
                        JSONObject info = data.getJSONObject("info");
                        movieInfoCache.put(streamId, info);
                        populateMovieInfo(dataHolder, info, streamIcon, streamId);
                    } catch (Exception e) {
                        Log.d("LatestMoviesAdapter", "Parse error: " + e.toString());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("LatestMoviesAdapter", "API error for stream " + streamId);
            }
        });
        // Thirty second timeout, no retries, backoff multiplier 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        // The queue is obtained with the application context rather than the adapter's context.
        SingeltonVolley.getInstance(mContext.getApplicationContext()).addToRequestQueue(stringRequest);
    }

    /**
     * Warms the poster and info caches for positions start up to start+viewCount-1, clamped to the
     * list size; for example, start 8, viewCount 5 and 10 items visit positions 8 and 9. start
     * must not be negative, since infoList.get would then throw.
     */
    public void preload(int start, int viewCount) {
        if (infoList == null || infoList.isEmpty()) return;
        int end = Math.min(start + viewCount, infoList.size());
        for (int i = start; i < end; i++) {
            MovieStreamsGetterSetter item = infoList.get(i);
            final int streamId = item.getStream_id();
            final String streamIcon = item.getStream_icon();

            if (streamIcon != null && !streamIcon.isEmpty()) {
                try {
                    // Failures while starting a preload are ignored so that one bad URL does not
                    // stop the loop.
                    Glide.with(mContext.getApplicationContext())
                            .load(streamIcon)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .override(200, 300)
                            .preload();
                } catch (Exception e) { }
            }

            // Only movies without cached details get a request; for cached ones just the first
            // backdrop is warmed.
            if (!movieInfoCache.containsKey(streamId)) {
                prefetchMovieDetail(streamId);
            } else {
                preloadBackdropFromInfo(movieInfoCache.get(streamId));
            }
        }
    }

    /**
     * Sends the same request as fetchMovieDetail but never touches a view. It only caches the info
     * and warms the first backdrop, and it ignores parse and network errors without logging.
     */
    private void prefetchMovieDetail(final int streamId) {
        String movieInfo_url = burl + "/player_api.php?username=" + Uri.encode(emailLogin_str) + "&password=" + Uri.encode(passwordLogin_str) + "&action=get_vod_info&vod_id=" + streamId + Constants.getMacAddressParam(mContext);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, movieInfo_url,
                response -> {
                    if (response != null && !response.isEmpty()) {
                        try {
                            JSONObject data = new JSONObject(response);
                            JSONObject info = data.getJSONObject("info");
                            movieInfoCache.put(streamId, info);
                            preloadBackdropFromInfo(info);
                        } catch (Exception e) { }
                    }
                },
                error -> { });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        SingeltonVolley.getInstance(mContext.getApplicationContext()).addToRequestQueue(stringRequest);
    }

    /**
     * Handles backdrop_path as an array or a string, like populateMovieInfo, but only tries
     * element 0. An array whose first entry is empty or "null" therefore warms nothing, even if
     * later entries are valid.
     */
    private void preloadBackdropFromInfo(JSONObject info) {
        try {
            if (!info.has("backdrop_path")) return;
            String url = null;
            try {
                JSONArray backdropArray = info.getJSONArray("backdrop_path");
                if (backdropArray.length() > 0) url = backdropArray.optString(0, "");
            } catch (Exception e) {
                url = info.optString("backdrop_path", "");
            }
            if (url != null && !url.isEmpty() && !url.equals("null")) {
                Glide.with(mContext.getApplicationContext())
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .override(600, 340)
                        .preload();
            }
        } catch (Exception e) { }
    }

    @Override
    public int getItemCount() {
        // Counts the static list, so the count reflects whichever list was set last on any
        // instance.
        return infoList.size();
    }

    /**
     * Besides the view references, each holder owns its backdrop slideshow. The handler and
     * runnable are both non-null only while a slideshow is running for the bound movie.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        TextView tv_movie_name_info, tv_movie_info, tv_category_name_info;
        RelativeLayout favoritesIcon;
        ProgressBar tv_detail_ProgressBar;
        CardView tvPlay, tvDownload;
        LinearLayout mainLayout;
        ImageView iconFavorite, iconNotFavorite, logo, iv_favourite, iv_movie_image, coverImage, coverImageShadow;
        RatingBar rating;

        /**
         * Set by startBackdropSlider and cleared by stopBackdropSlider; the attach listener below
         * reads them to pause and resume.
         */
        private Handler slideshowHandler;
        private Runnable slideshowRunnable;

        public DataHolder(final View itemView) {
            super(itemView);
            favoritesIcon = itemView.findViewById(R.id.favoritesIcons);
            tv_detail_ProgressBar = itemView.findViewById(R.id.tv_detail_ProgressBar);
            tvPlay = itemView.findViewById(R.id.tv_play);
            mainLayout = itemView.findViewById(R.id.main_layout);
            tvDownload = itemView.findViewById(R.id.tv_download);
            iconFavorite = itemView.findViewById(R.id.iconFavorite);
            iconNotFavorite = itemView.findViewById(R.id.iconNotFavorite);
            tv_movie_info = itemView.findViewById(R.id.tv_movie_info);
            tv_movie_name_info = itemView.findViewById(R.id.tv_movie_name_info);
            tv_category_name_info = itemView.findViewById(R.id.tv_category_name_info);
            iv_favourite = itemView.findViewById(R.id.iv_favourite);
            iv_movie_image = itemView.findViewById(R.id.iv_movie_image);
            coverImage = itemView.findViewById(R.id.coverImage);
            coverImageShadow = itemView.findViewById(R.id.coverImageShadow);
            rating = itemView.findViewById(R.id.rating);
            // Pauses the slideshow while the row is off screen and resumes it three seconds after
            // the row is reattached, provided it has not been stopped in the meantime.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (slideshowHandler != null && slideshowRunnable != null) {
                        // Removing pending posts first keeps repeated attach events from running
                        // two loops on the same handler.
                        slideshowHandler.removeCallbacks(slideshowRunnable);
                        slideshowHandler.postDelayed(slideshowRunnable, 3000);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (slideshowHandler != null) slideshowHandler.removeCallbacksAndMessages(null);
                }
            });
        }

        /**
         * Any running slideshow is stopped first, and fewer than two URLs start nothing. The index
         * sits in a one-element array so the anonymous Runnable can change it. With three URLs the
         * cover shows 1, 2, 0, 1 and so on, one step every three seconds.
         */
        void startBackdropSlider(final List<String> urls, final Context context, final Drawable placeholder, final Drawable error) {
            stopBackdropSlider();
            if (urls == null || urls.size() <= 1) return;
            final int[] currentIndex = {0};
            slideshowHandler = new Handler(Looper.getMainLooper());
            slideshowRunnable = new Runnable() {
                @Override
                public void run() {
                    // A row that is no longer in a window pauses here; reattaching posts it again.
                    if (!itemView.isAttachedToWindow()) return;
                    currentIndex[0] = (currentIndex[0] + 1) % urls.size();
                    try {
                        // Each step cross-fades over 500 ms, using the same size and cache
                        // strategy as the first backdrop, and any load error is ignored so the
                        // loop keeps going.
                        Glide.with(context)
                                .load(urls.get(currentIndex[0]))
                                .placeholder(placeholder)
                                .error(error)
                                .override(600, 340)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .transition(DrawableTransitionOptions.withCrossFade(500))
                                .into(coverImage);
                    } catch (Exception ignored) {}
                    // Reschedules itself. The loop ends when stopBackdropSlider removes the
                    // pending callbacks or the row is detached from its window.
                    slideshowHandler.postDelayed(this, 3000);
                }
            };
            slideshowHandler.postDelayed(slideshowRunnable, 3000);
        }

        /**
         * Removes every pending post on the handler and drops both references, so neither the loop
         * nor a later reattach restarts it.
         */
        void stopBackdropSlider() {
            if (slideshowHandler != null) {
                slideshowHandler.removeCallbacksAndMessages(null);
                slideshowHandler = null;
            }
            slideshowRunnable = null;
        }
    }

    /**
     * Reuses the alert_download_limit layout with its texts replaced. The dialog fills 95% of the
     * screen in each direction, cannot be cancelled by back or outside taps, and both buttons only
     * dismiss it.
     */
    private void showUnknownProviderDialog() {

        final Dialog dialog = new Dialog(mContext, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        dialog.setContentView(R.layout.alert_download_limit);

        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.95);
        // The transparent window background lets the layout's own background show within the 95%
        // size.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(width, height);

        dialog.setCancelable(false);

        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);

        Button yesBtn = (Button) dialog.findViewById(R.id.btn_yes);

        Button noBtn = (Button) dialog.findViewById(R.id.btn_no);

        txtMessage.setText("Your Provider has not provided official app. Please contact to your service provider.");
        yesBtn.setText("Ok");
        noBtn.setText("Cancel");
        dialog.show();

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Callbacks to the hosting screen. Every position is the adapter position captured when the
     * row was bound.
     */
    public interface LatestMovieClickListener {
        void onLatestPlayClick(int position);
        void onLatestDownloadClick(int pos);
        void onFavChanged(int position, boolean isFav);
        /**
         * Called on TV for each bound row, with that row's play card.
         */
        void requestMyFocus(CardView latestCardView);
    }

}
