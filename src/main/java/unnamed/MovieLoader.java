/*
 * RecyclerView adapter that shows movie cards in one of two modes. In list mode, setMovies
 * supplies a full in-memory list. In query mode, loadQuery leaves movies null and rows come from
 * pageCache, with pages of 200 fetched on a single background thread as positions are bound. Each
 * bind fills the name, rating, poster (from the stream icon or a TMDB lookup), favourite mark,
 * watch progress and blur, then attaches click and long-click listeners that capture that position
 * and movie.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.GetterSetter.MovieQuery;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.R;

import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderEffectBlur;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.galvilix.player.utility.FileUtils;
import com.galvilix.player.utility.TmdbManager;
import com.galvilix.player.utility.WatchProgressManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class MovieLoader extends RecyclerView.Adapter {
    public final String username;
    /**
     * A single-thread executor runs the query action and page loads one at a time, in the order
     * they were submitted.
     */
    public final ExecutorService executor;
    public final Handler mainHandler;
    public final MovieCatalogDb catalogDb;
    public final MovieStreamActivity callerActivity;
    public final MovieStreamActivity parentActivity;
    public MovieQuery query;
    /**
     * Non-null in list mode. Null in query mode, where rows are read from pageCache instead.
     */
    public List movies;
    public boolean hasMore;
    public boolean loadedAll;
    /**
     * Row count reported by getItemCount while movies is null; setMovies and removeAt keep it
     * equal to the list size.
     */
    public int itemCount;
    public RequestCallback pendingLoader;
    public final PageLoader pageCache;
    /**
     * Page indexes already queued for the current query, so a page is requested at most once; it
     * is cleared together with pageCache whenever the mode or query changes.
     */
    public final HashSet requestedPages;
    public final MovieStreamActivity activity;
    public final Drawable noPosterPlaceholder;
    public final Drawable loadingPlaceholder;


    /**
     * Works only in list mode: it returns at once when movies is null or the index is out of
     * range. Example: with 5 movies, removing index 1 leaves itemCount at 4 and reports rows 1 to
     * 3 as changed.
     */
    public static void removeAt(MovieLoader loader, int index) {
        if (loader.movies == null) return;
        if (index < 0 || index >= loader.movies.size()) return;
        loader.movies.remove(index);
        loader.itemCount = loader.movies.size();
        loader.notifyItemRemoved(index);
        // Rebinding every row after the removed one rebuilds its listeners with its new position,
        // since each listener captured the position it was bound at.
        loader.notifyItemRangeChanged(index, loader.getItemCount() - index);
    }

    public MovieLoader(MovieStreamActivity activity, MovieCatalogDb catalogDb, MovieStreamActivity callerActivity, MovieStreamActivity parentActivity) {
        this.hasMore = false;
        this.loadedAll = false;
        this.itemCount = 0;
        this.pageCache = new PageLoader(this);
        this.requestedPages = new HashSet();
        this.executor = Executors.newSingleThreadExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.activity = activity;
        this.catalogDb = catalogDb;
        this.callerActivity = callerActivity;
        this.parentActivity = parentActivity;
        // A missing username preference yields an empty string.
        this.username = AppPrefs.getInstance(activity).prefs.getString("username", "");
        // Both placeholders are resolved once from theme attributes and reused for every row.
        this.loadingPlaceholder = FileUtils.getAttributeDrawable(activity, R.attr.loading_poster_thumbnail);
        this.noPosterPlaceholder = FileUtils.getAttributeDrawable(activity, R.attr.no_poster_thumbnail);
    }

    public final int dpToPx(int dp) {
        // Unit 1 is density-independent pixels; the result is truncated, so 10 dp at density 2.0
        // gives 20 px.
        return (int) TypedValue.applyDimension(1, dp, this.activity.getResources().getDisplayMetrics());
    }

    /**
     * Enters query mode: drops the list, resets the flags and page bookkeeping, then queues the
     * query action on the executor, which runs it before any page load queued later.
     */
    public final void loadQuery(MovieQuery query) {
        this.movies = null;
        this.query = query;
        this.hasMore = false;
        this.loadedAll = false;
        this.pageCache.clear();
        this.requestedPages.clear();
        ActionRunnable action = new ActionRunnable(13, this, query);
        this.executor.execute(action);
    }

    public final void setMovies(List list, boolean hasMore, boolean loadedAll) {
        this.query = null;
        // A null list becomes an empty one, so getItemCount reports 0 instead of falling back to
        // itemCount.
        if (list == null) {
            list = new ArrayList();
        }
        this.movies = list;
        this.hasMore = hasMore;
        this.loadedAll = loadedAll;
        this.pageCache.clear();
        this.requestedPages.clear();
        this.itemCount = this.movies.size();
        // Clearing query stops page fetches, and the full refresh rebinds every visible row from
        // the new list.
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        List list = this.movies;
        return list != null ? list.size() : this.itemCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder3 vh = (ItemViewHolder3) holder;

        // On TV, moving focus left from any card goes to the category list.
        if (AppState.isRunningOnTv) {
            vh.cardView.setNextFocusLeftId(R.id.category_rcv);
        }
        // Only the first card is made focusable in touch mode, and only on TV while no search is
        // active.
        if (position == 0 && AppState.isRunningOnTv && !MovieStreamActivity.searching) {
            vh.cardView.setFocusableInTouchMode(true);
        }

        MovieStreamsGetterSetter movie = null;
        if (this.movies == null) {
            if (position >= 0 && position < this.itemCount) {
                // query results are loaded in pages of 200 rows
                int pageIndex = position / 200;
                List page = (List) this.pageCache.get(pageIndex);
                if (page != null) {
                    int posInPage = position % 200;
                    // A page shorter than 200 rows (the last one) gives a blank card for offsets
                    // past its end.
                    if (posInPage < page.size()) {
                        movie = (MovieStreamsGetterSetter) page.get(posInPage);
                    } else {
                        movie = null;
                    }
                } else {
                    // A page that is not cached is queued once; the card stays blank until the
                    // loaded page makes the row bind again, and requestedPages keeps rebinds of
                    // other rows on the same page from queuing it again.
                    if (this.query != null && !this.requestedPages.contains(pageIndex)) {
                        this.requestedPages.add(pageIndex);
                        MovieQuery q = this.query;
                        MovieLoadTask task = new MovieLoadTask(this, q, pageIndex, 0);
                        this.executor.execute(task);
                    }
                    movie = null;
                }
            } else {
                movie = null;
            }
        } else {
            if (position >= 0 && position < this.movies.size()) {
                movie = (MovieStreamsGetterSetter) this.movies.get(position);
            } else {
                movie = null;
            }
        }

        Drawable posterPlaceholder = this.loadingPlaceholder;

        // Blank card: clearing the Glide request keeps a recycled view from receiving a poster
        // still loading for its previous row, and removing the listeners makes the card do nothing
        // when tapped.
        if (movie == null) {
            vh.nameText.setText("");
            vh.ratingBox.setVisibility(View.GONE);
            vh.favouriteIcon.setVisibility(View.GONE);
            vh.watchProgressBg.setVisibility(View.GONE);
            vh.watchProgress.setVisibility(View.GONE);

            ImageView target = vh.posterImage;
            Glide.with(this.activity).clear(target);
            target.setImageDrawable(posterPlaceholder);
            vh.cardView.setOnClickListener(null);
            vh.cardView.setOnLongClickListener(null);
            return;
        }

        vh.nameText.setText(movie.getName());

        String ratingStr = movie.getRating();
        // The string "null", "NaN" and fractions like "7/10" are skipped; any other text that is
        // not a number hides the rating box.
        if (ratingStr != null && !ratingStr.equals("null") && !ratingStr.isEmpty()
                && !ratingStr.equals("NaN") && !ratingStr.contains("/")) {
            vh.ratingBox.setVisibility(View.VISIBLE);
            try {
                double ratingVal = Double.parseDouble(movie.getRating());
                String ratingDisplay = String.valueOf(FileUtils.roundDoubleValue(ratingVal, 1));
                vh.ratingText.setText(ratingDisplay);
            } catch (NumberFormatException e) {
                vh.ratingBox.setVisibility(View.GONE);
            }
        } else {
            vh.ratingBox.setVisibility(View.GONE);
        }

        String posterUrl = movie.getStream_icon();
        // Only absolute http or https URLs count as a usable stream icon; anything else goes to
        // the TMDB lookup.
        boolean hasIcon = (posterUrl != null && !posterUrl.isEmpty() && !posterUrl.equals("null")
                && (posterUrl.startsWith("http://") || posterUrl.startsWith("https://")));
        // A missing or non-http poster URL is looked up on TMDB; the row is bound again once the
        // image is known.
        if (!hasIcon) {
            final int row = position;
            posterUrl = TmdbManager.getInstance().getImageUrl("movie", movie.getStream_id(), movie.getName(), null,
                    url -> notifyItemChanged(row));
        }

        MovieStreamActivity ctx = this.activity;
        // Decodes at 200 by 300, caches the decoded resource on disk and shows a 30 percent-size
        // thumbnail first; the loading placeholder shows meanwhile, and the no-poster drawable
        // shows if the load fails.
        Glide.with(ctx).load(posterUrl)
                .placeholder(posterPlaceholder)
                .error(this.noPosterPlaceholder)
                .override(200, 300)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.3f)
                .into(vh.posterImage);

        boolean isFave = movie.isFave();
        ImageView heart = vh.favouriteIcon;
        if (isFave) {
            heart.setVisibility(View.VISIBLE);
        } else {
            heart.setVisibility(View.GONE);
        }

        // Progress is a fraction of the movie watched. Example: 0.4 on a 250 px track gives a 100
        // px bar.
        float progress = WatchProgressManager.getInstance().getProgress("movie", movie.getStream_id());

        View progressBar = vh.watchProgress;
        View trackBg = vh.watchProgressBg;

        // Values at or below 0.01 count as not started and hide both the track and the bar.
        if (progress > 0.01f) {
            trackBg.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            // The bar is sized after layout, once the track width is known: progress is the
            // fraction of the track's width.
            trackBg.post(() -> {
                int width = trackBg.getWidth();
                if (width > 0) {
                    ViewGroup.LayoutParams params = progressBar.getLayoutParams();
                    // Scaling by the track width means a progress of 1.0 fills the whole track.
                    params.width = (int) (width * progress);
                    progressBar.setLayoutParams(params);
                }
            });
        } else {
            trackBg.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        // TV cards skip the blur and get a fixed background colour.
        boolean noBlur = AppState.isRunningOnTv;
        BlurView blurView = vh.blurView;
        if (!noBlur) {
            try {
                // API 31 and above use RenderEffect and older versions use RenderScript; a setup
                // failure is only logged, so the rest of the card still binds.
                BlurAlgorithm blur = Build.VERSION.SDK_INT >= 31 ? new RenderEffectBlur() : new RenderScriptBlur(ctx);
                float scaleFactor = 0.1f;
                blurView.setupWith(vh.movieLayout, blur).setBlurRadius(scaleFactor);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            int bgColor = -785502674;
            blurView.setBackgroundColor(bgColor);
        }

        // Both listeners capture this bind's position and movie, which is why removeAt rebinds the
        // rows after a removal.
        ConfirmDeleteListener clickListener = new ConfirmDeleteListener(this, position, movie, 6);
        vh.cardView.setOnClickListener(clickListener);

        MenuLongClickListener longClickListener = new MenuLongClickListener(position, 4, this, vh, movie);
        vh.cardView.setOnLongClickListener(longClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View itemView = inflater.inflate(R.layout.custom_layout_live_channel, null);

        ItemViewHolder3 holder = new ItemViewHolder3(itemView);
        // Every sub-view is looked up once here, so binding does no view searches.
        holder.cardView = itemView.findViewById(R.id.card_view);
        holder.movieLayout = itemView.findViewById(R.id.rl_movie);
        holder.nameText = itemView.findViewById(R.id.tv_movie_name1);
        holder.ratingText = itemView.findViewById(R.id.ratingTxt);
        holder.posterImage = itemView.findViewById(R.id.tv_movie_image);
        holder.favouriteIcon = itemView.findViewById(R.id.iv_favourite);
        holder.ratingBox = itemView.findViewById(R.id.ratingBox);
        holder.blurView = itemView.findViewById(R.id.header);
        holder.watchProgress = itemView.findViewById(R.id.watchProgress);
        holder.watchProgressBg = itemView.findViewById(R.id.watchProgressBg);

        return holder;
    }

}
