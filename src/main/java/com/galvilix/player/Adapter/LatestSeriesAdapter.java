/*
 * Binds a list of series entries into rows that show the name, category, cleaned plot, a poster
 * and a wide backdrop, and handles play and favorite taps. The backdrop path is parsed into
 * http(s) URLs. The first URL is shown at once, and when there are several, a per-holder
 * main-thread Handler cycles through them every 3 seconds. Without backdrops the cover is used,
 * and without a cover the no-poster drawable. Favorite toggles write through Database under the
 * username read from prefs and are reported, with play clicks and TV focus requests, to
 * LatestSeriesClickListener. Both binding and recycling stop a holder's slideshow, and preload
 * warms Glide's disk cache for a range of rows.
 */
package com.galvilix.player.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvilix.player.Database.Database;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.utility.Constants;
import com.galvilix.player.utility.FileUtils;
import com.galvilix.player.utility.KtUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import unnamed.AppState;
import unnamed.AppPrefs;

public class
        LatestSeriesAdapter extends RecyclerView.Adapter<LatestSeriesAdapter.DataHolder> {
    /**
     * Instance field: each adapter holds its own list, so setInfoList changes only what that
     * adapter displays.
     */
    public List<SeriesStreamsGetterSetter> infoList;
    private Context mContext;
    private Database database;
    /**
     * Receives play taps, favorite changes and focus requests; it is dereferenced without a null
     * check in bind and in the click handlers, so it must be non-null.
     */
    LatestSeriesClickListener clickListener;
    /**
     * Read once at construction, with an empty string when the preference is absent, and used as
     * the owner key for every favorite add and remove.
     */
    String username;

    // Shared placeholders for all items
    private final Drawable placeholderThumb, errorThumb, placeholderBackdrop, errorBackdrop;

    /**
     * Assigning through this replaces this adapter's list; the full refresh rebinds every
     * visible row.
     */
    public void setInfoList(List<SeriesStreamsGetterSetter> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list reference as the backing list, so later edits to that list appear only
     * after a notify call or setInfoList.
     */
    public LatestSeriesAdapter(Context context, ArrayList<SeriesStreamsGetterSetter> latestMoviesData, LatestSeriesClickListener clickListener) {
        this.mContext = context;
        this.database = new Database(context);
        this.infoList = latestMoviesData;
        this.clickListener = clickListener;
        this.username = AppPrefs.getInstance(context).prefs.getString("username", "");

        // Pre-extract theme drawables once
        placeholderThumb = FileUtils.getAttributeDrawable(context, R.attr.loading_poster_thumbnail);
        errorThumb = FileUtils.getAttributeDrawable(context, R.attr.no_poster_thumbnail);
        placeholderBackdrop = FileUtils.getAttributeDrawable(context, R.attr.loading_poster_backdrop);
        errorBackdrop = FileUtils.getAttributeDrawable(context, R.attr.no_poster_backdrop);
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout parameters declared on the item layout's root
        // are not applied by a parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_latestmovies, null);
        return new DataHolder(view);
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, final int pos) {
        // pos indexes infoList directly, so the list must not shrink between a notify and this
        // bind.
        final SeriesStreamsGetterSetter item = infoList.get(pos);

        holder.tv_movie_name_info.setText(item.getName());

        String name = KtUtil.Companion.getSeriesCatName(item.getCategory_id(), Constants.AllData.getSeriesCategoryGetterSetters(mContext));
        // The text is set only when the lookup yields a real name; the literal string "null"
        // counts as missing.
        if (name != null && !name.equals("null")) {
            holder.tv_category_name_info.setText(name);
        }

        // The first pattern blanks lines that hold only whitespace, and the second removes the
        // newline that starts each now-empty line, e.g. "A\n   \nB" becomes "A\n\nB" and then
        // "A\nB".
        holder.tv_movie_info.setText(item.getPlot()
                .replaceAll("(?m)^\\s+$", "")
                .replaceAll("(?m)^\\n", ""));

        // Set static background
        holder.mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));

        // Stop any running backdrop slideshow on this holder
        holder.stopBackdropSlider();

        // Parse and display backdropPath (single or slideshow)
        List<String> backdropUrls = parseBackdropUrls(item.getBackdrop_path());
        // The first URL is loaded here, so the slideshow only has to start at index 1 after its
        // first delay.
        if (!backdropUrls.isEmpty()) {
            // Show first backdrop immediately
            Glide.with(mContext)
                    .load(backdropUrls.get(0))
                    .placeholder(placeholderBackdrop)
                    .error(errorBackdrop)
                    .override(600, 340)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.coverImage);

            // If multiple backdrops, start slideshow
            if (backdropUrls.size() > 1) {
                holder.startBackdropSlider(backdropUrls, mContext, placeholderBackdrop, errorBackdrop);
            }
        } else {
            // Fallback to cover if no backdropPath
            String cover = item.getCover();
            // Unlike backdrop URLs, the cover needs no http(s) prefix; any non-empty string other
            // than "null" is handed to Glide.
            if (cover != null && !cover.isEmpty() && !cover.equals("null")) {
                Glide.with(mContext)
                        .load(cover)
                        .placeholder(placeholderBackdrop)
                        .error(errorBackdrop)
                        .override(600, 340)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.coverImage);
            } else {
                // Sets the no-poster backdrop directly, without going through Glide.
                holder.coverImage.setImageDrawable(FileUtils.getAttributeDrawable(mContext, R.attr.no_poster_backdrop));
            }
        }

        // Series poster (main thumbnail)
        Glide.with(mContext)
                .load(item.getCover())
                .placeholder(placeholderThumb)
                .error(errorThumb)
                .override(200, 300)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.3f)
                .into(holder.iv_movie_image);

        // The badge and the remove icon are shown together, and exactly one of the add and remove
        // icons is visible for the item's flag.
        if (item.isFave()) {
            holder.iv_favourite.setVisibility(View.VISIBLE);
            holder.iconFavorite.setVisibility(View.VISIBLE);
            holder.iconNotFavorite.setVisibility(View.GONE);
        } else {
            holder.iv_favourite.setVisibility(View.GONE);
            holder.iconFavorite.setVisibility(View.GONE);
            holder.iconNotFavorite.setVisibility(View.VISIBLE);
        }

        // On TV each bind asks the listener to focus this row's play card, and the favorite icon
        // group is hidden there.
        if (Constants.isRunningOnTv) {
            clickListener.requestMyFocus(holder.tvPlay);
            holder.favoritesIcon.setVisibility(View.GONE);
        }
        // The lambda captures the position passed to this bind, and that value is what the
        // listener receives.
        holder.tvPlay.setOnClickListener(view -> clickListener.onLatestPlayClick(pos));
        // The download card is hidden for series on every bind.
        holder.tvDownload.setVisibility(View.GONE);

        // Removes by series id and username through a fresh Database, then updates this holder's
        // icons in place instead of rebinding, and tells the listener the new state.
        holder.iconFavorite.setOnClickListener(view -> {
            Database db = new Database(mContext);
            db.RemoveFavSeries(infoList.get(pos).getSeries_id(), username);
            Toast.makeText(mContext, "Removed from favorites", Toast.LENGTH_SHORT).show();
            holder.iv_favourite.setVisibility(View.GONE);
            holder.iconFavorite.setVisibility(View.GONE);
            holder.iconNotFavorite.setVisibility(View.VISIBLE);
            clickListener.onFavChanged(pos, false);
        });

        holder.iconNotFavorite.setOnClickListener(view -> {
            Database db = new Database(mContext);
            // Builds a new entry from the item's fields with the current username, so the stored
            // favorite is tied to that user.
            db.addFavSeries(new SeriesStreamsGetterSetter(
                    infoList.get(pos).getNum(),
                    infoList.get(pos).getName(),
                    infoList.get(pos).getSeries_id(),
                    infoList.get(pos).getCover(),
                    infoList.get(pos).getPlot(),
                    infoList.get(pos).getCast(),
                    username,
                    infoList.get(pos).getGenre(),
                    infoList.get(pos).getReleaseDate(),
                    infoList.get(pos).getLast_modified(),
                    infoList.get(pos).getRating(),
                    infoList.get(pos).getRating_5based(),
                    infoList.get(pos).getBackdrop_path(),
                    infoList.get(pos).getYoutube_trailer(),
                    infoList.get(pos).getEpisode_run_time(),
                    infoList.get(pos).getCategory_id()
            ), username);
            // The icons are flipped directly after the database write, and onFavChanged lets the
            // owner sync its own copy of the flag.
            Toast.makeText(mContext, "Added to favorites", Toast.LENGTH_SHORT).show();
            holder.iv_favourite.setVisibility(View.VISIBLE);
            holder.iconFavorite.setVisibility(View.VISIBLE);
            holder.iconNotFavorite.setVisibility(View.GONE);
            clickListener.onFavChanged(pos, true);
        });
    }

    /**
     * A row leaving the screen has its pending slideshow callbacks removed, so no timer keeps
     * loading into a detached view.
     */
    @Override
    public void onViewRecycled(@NonNull DataHolder holder) {
        super.onViewRecycled(holder);
        holder.stopBackdropSlider();
    }

    /**
     * Parses backdropPath — could be a single URL string, a JSON array string,
     * or null. Returns a list of valid URLs.
     */
    private List<String> parseBackdropUrls(String backdropPath) {
        // Always returns a list and never null; a null, empty or "null" path gives an empty list.
        List<String> urls = new ArrayList<>();
        if (backdropPath == null || backdropPath.isEmpty() || backdropPath.equals("null")) {
            return urls;
        }
        if (backdropPath.startsWith("[")) {
            // JSON array format: ["url1","url2"]
            try {
                JSONArray arr = new JSONArray(backdropPath);
                for (int i = 0; i < arr.length(); i++) {
                    // Missing elements become "", which isValidUrl then drops.
                    String url = arr.optString(i, "");
                    if (isValidUrl(url)) urls.add(url);
                }
            } catch (Exception e) {
                // Fallback: treat as single URL if it looks valid
                if (isValidUrl(backdropPath)) urls.add(backdropPath);
            }
        } else {
            // Single URL string
            if (isValidUrl(backdropPath)) urls.add(backdropPath);
        }
        return urls;
    }

    /**
     * Only absolute http or https strings pass; relative paths and any other scheme are discarded.
     */
    private boolean isValidUrl(String url) {
        return url != null && !url.isEmpty() && !url.equals("null")
                && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Implemented by the screen that hosts the list; positions are adapter positions captured at
     * bind time.
     */
    public interface LatestSeriesClickListener {
        void onLatestPlayClick(int pos);
        void onFavChanged(int pos, boolean fav);
        void requestMyFocus(CardView layout);
    }

    /**
     * Holds the row's views plus its slideshow state; slideshowHandler is non-null only while a
     * slideshow may still be scheduled.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        TextView tv_movie_info, tv_category_name_info, tv_movie_name_info;
        RelativeLayout favoritesIcon;
        LinearLayout mainLayout;
        CardView tvPlay, tvDownload;
        ImageView iv_movie_image, iv_favourite, iconFavorite, iconNotFavorite,
                coverImage, coverImageShadow;
        RatingBar rating;

        private Handler slideshowHandler;
        private Runnable slideshowRunnable;

        /**
         * The view lookups run once per holder, so every id must exist in the item_latestmovies
         * layout.
         */
        @SuppressLint("WrongViewCast")
        public DataHolder(@NonNull final View itemView) {
            super(itemView);
            favoritesIcon = itemView.findViewById(R.id.favoritesIcons);
            tv_movie_info = itemView.findViewById(R.id.tv_movie_info);
            mainLayout = itemView.findViewById(R.id.main_layout);
            tvPlay = itemView.findViewById(R.id.tv_play);
            tvDownload = itemView.findViewById(R.id.tv_download);
            iconFavorite = itemView.findViewById(R.id.iconFavorite);
            iconNotFavorite = itemView.findViewById(R.id.iconNotFavorite);
            tv_category_name_info = itemView.findViewById(R.id.tv_category_name_info);
            tv_movie_name_info = itemView.findViewById(R.id.tv_movie_name_info);
            iv_favourite = itemView.findViewById(R.id.iv_favourite);
            iv_movie_image = itemView.findViewById(R.id.iv_movie_image);
            coverImage = itemView.findViewById(R.id.coverImage);
            coverImageShadow = itemView.findViewById(R.id.coverImageShadow);
            rating = itemView.findViewById(R.id.rating);
        }

        /**
         * Starts a slideshow that cycles through backdrop URLs every 3 seconds.
         */
        void startBackdropSlider(List<String> urls, Context context, Drawable placeholder, Drawable error) {
            // Calling start twice never leaves two timers writing to the same image.
            stopBackdropSlider(); // clear any existing slideshow

            // With one URL bind has already shown the only image, so there is nothing to cycle.
            if (urls == null || urls.size() <= 1) return;

            // A one-element array lets the anonymous Runnable update the index; with three URLs
            // the shown indices go 1, 2, 0, 1, …
            final int[] currentIndex = {0};
            // Bound to the main looper so the Glide call and view update run on the UI thread.
            slideshowHandler = new Handler(Looper.getMainLooper());
            slideshowRunnable = new Runnable() {
                @Override
                public void run() {
                    currentIndex[0] = (currentIndex[0] + 1) % urls.size();
                    try {
                        Glide.with(context)
                                .load(urls.get(currentIndex[0]))
                                .placeholder(placeholder)
                                .error(error)
                                .override(600, 340)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .transition(DrawableTransitionOptions.withCrossFade(500))
                                .into(coverImage);
                    } catch (Exception e) {
                        // Any exception from the load ends the slideshow instead of rescheduling.
                        stopBackdropSlider();
                        return;
                    }
                    // Reschedules itself, so the slideshow runs until stopBackdropSlider removes
                    // the pending callback; a failed Glide call ends the cycle.
                    slideshowHandler.postDelayed(this, 3000);
                }
            };
            // The first tick comes after 3 seconds because bind has already displayed index 0.
            slideshowHandler.postDelayed(slideshowRunnable, 3000);
        }

        void stopBackdropSlider() {
            if (slideshowHandler != null) {
                // Clears every pending post on this handler, and nulling the field makes repeated
                // stops harmless.
                slideshowHandler.removeCallbacksAndMessages(null);
                slideshowHandler = null;
            }
            slideshowRunnable = null;
        }
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    /**
     * The end is clamped to the list size, e.g. 10 items, startPos 8 and count 5 preload rows 8
     * and 9; a count of zero or less does nothing.
     */
    public void preload(int startPos, int count) {
        if (infoList == null || infoList.isEmpty()) return;

        int end = Math.min(startPos + count, infoList.size());
        for (int i = startPos; i < end; i++) {
            SeriesStreamsGetterSetter item = infoList.get(i);

            // Preload poster (small thumbnail)
            String cover = item.getCover();
            // The 200 by 300 size matches the poster override used in bind, so the cached resized
            // resource can be reused when the row appears.
            if (cover != null && !cover.isEmpty() && !cover.equals("null")) {
                try {
                    Glide.with(mContext.getApplicationContext())
                            .load(cover)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .override(200, 300)
                            .preload();
                } catch (Exception ignored) {}
            }

            // Preload first backdrop image
            List<String> backdropUrls = parseBackdropUrls(item.getBackdrop_path());
            // Only the first backdrop is warmed because bind shows it immediately, while later
            // slides load when the timer reaches them.
            if (!backdropUrls.isEmpty()) {
                try {
                    Glide.with(mContext.getApplicationContext())
                            .load(backdropUrls.get(0))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .override(600, 340)
                            .preload();
                } catch (Exception ignored) {}
            }
        }
    }
}
