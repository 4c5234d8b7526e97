/*
 * Feeds a RecyclerView with series cards built from the static seriesStreams list, which the
 * constructor replaces, and loads posters and backdrops through Glide. onCreateViewHolder inflates
 * a card and fills the view fields of a SeriesCardHolder. onBindViewHolder sets a position's text,
 * category label, images, favourite icons and click listeners. When a series has more than one
 * backdrop URL, bind starts a BackdropSlideshowRunnable on a main-looper Handler kept in the
 * holder: rebind, recycle and detach stop it, and reattach restarts it. The favourite listeners
 * write to Database for the stored username, then update the card's icons and call the fragment.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.galvilix.player.Database.Database;
import com.galvilix.player.Fragments.LatestSeriesFragment;
import com.galvilix.player.GetterSetter.SeriesCategoryGetterSetter;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import com.galvilix.player.utility.FileUtils;

/**
 * RecyclerView adapter of the latest series cards (mode 0), from the static seriesStreams: items
 * is the Context, fragment the LatestSeriesFragment and owner the stored username. The media route
 * list (mode 1) that R8 merged into it is mediarouter's own, kept in FragmentHolder2LibraryPart.
 */
public final class FragmentHolder2 extends RecyclerView.Adapter {
    // 0: latest series cards
    public final int mode;
    /**
     * Declared as Object and not final, so every use casts it back to Context.
     */
    public Object items;
    public final Object fragment;
    /**
     * Read once in the constructor, with "" when no username is stored; the favourite listeners
     * pass this value to Database, so a later change in preferences does not reach this adapter.
     */
    public final Object owner;
    /**
     * The four drawables are resolved once from theme attributes and reused as Glide placeholder
     * and error images on every bind and slideshow step.
     */
    public final Drawable loadingPosterThumbnail;
    public final Drawable noPosterThumbnail;
    public final Drawable loadingPosterBackdrop;
    public final Drawable noPosterBackdrop;
    /**
     * Static, so a new adapter replaces the list for every instance and for every listener that
     * reads it by position; getItemCount calls size() on it directly, so it must be non-null
     * before the RecyclerView asks for the count.
     */
    public static List seriesStreams;
    public FragmentHolder2(Context items, ArrayList data, LatestSeriesFragment fragment) {
        super();
        mode = 0;
        this.items = items;
        // The helper is not kept; the favourite listeners open their own Database on each click.
        new DatabaseHelper(items);
        seriesStreams = data;
        this.fragment = fragment;
        this.owner = AppPrefs.getInstance(items).prefs.getString("username", "");
        loadingPosterThumbnail = FileUtils.getAttributeDrawable(items, R.attr.loading_poster_thumbnail);
        noPosterThumbnail = FileUtils.getAttributeDrawable(items, R.attr.no_poster_thumbnail);
        loadingPosterBackdrop = FileUtils.getAttributeDrawable(items, R.attr.loading_poster_backdrop);
        noPosterBackdrop = FileUtils.getAttributeDrawable(items, R.attr.no_poster_backdrop);
    }

    public static boolean isValidUrl(String url) {
        return url != null
                && !url.isEmpty()
                && !url.equals("null")
                && (url.startsWith("http://") || url.startsWith("https://"));
    }

    // Accepts a single URL or a JSON array of URLs
    public static ArrayList parseUrls(String value) {
        ArrayList urls = new ArrayList();
        if (value != null && !value.isEmpty() && !value.equals("null")) {
            if (value.startsWith("[")) {
                try {
                    JSONArray array = new JSONArray(value);

                    for(int index = 0; index < array.length(); ++index) {
                        // Entries that are not strings are turned into text here and then fail the
                        // URL check unless that text starts with http.
                        String entry = array.optString(index, "");
                        if (isValidUrl(entry)) {
                            urls.add(entry);
                        }
                    }
                } catch (Exception e) {
                    if (isValidUrl(value)) {
                        urls.add(value);
                    }
                }
            } else if (isValidUrl(value)) {
                urls.add(value);
            }
        }

        return urls;
    }

    /**
     * Warms Glide's disk cache for up to three items starting at startPosition. It uses the same
     * override sizes and RESOURCE strategy that onBindViewHolder uses for the poster (200x300) and
     * the first backdrop (600x340).
     */
    public void preloadImages(int startPosition) {
        List streams = seriesStreams;
        if (streams != null && !streams.isEmpty()) {
            // Clipped to the list size. With size 10 and start 8, end is 10, so two items are
            // preloaded; a start at or past the size runs no iterations.
            int end = Math.min(startPosition + 3, seriesStreams.size());

            for(int i = startPosition; i < end; ++i) {
                SeriesStreamsGetterSetter item = (SeriesStreamsGetterSetter) seriesStreams.get(i);

                String posterUrl = item.getCover();
                DiskCacheStrategy cacheStrategy = DiskCacheStrategy.RESOURCE;
                Context context = (Context) items;
                if (posterUrl != null && !posterUrl.isEmpty() && !posterUrl.equals("null")) {
                    try {
                        // Tied to the application context, so the preload does not follow the
                        // activity's lifecycle. Any exception is swallowed, so one bad item does
                        // not stop the rest.
                        RequestBuilder<Drawable> builder = Glide.with(context.getApplicationContext()).load(posterUrl);
                        builder.diskCacheStrategy(cacheStrategy)
                                .override(200, 300)
                                .preload();

                    } catch (Exception ignored) {
                    }
                }

                // Only the first backdrop is preloaded; the slideshow fetches the others when it
                // reaches them.
                ArrayList<String> backdrops = parseUrls(item.getBackdrop_path());
                if (!backdrops.isEmpty()) {
                    try {
                        RequestBuilder<Drawable> backdropBuilder = Glide.with(context.getApplicationContext()).load(
                                backdrops.get(0));
                        backdropBuilder.diskCacheStrategy(cacheStrategy)
                                .override(600, 340)
                                .preload();

                    } catch (Exception ignored) {
                    }
                }
            }

        }
    }

    @Override
    public final int getItemCount() {
        return seriesStreams.size();
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The only constructor sets mode to 0, so the default branch builds every card.
        switch (mode) {
            default:
                // Inflated without a parent, so the inflater does not apply the root's layout_
                // attributes; the RecyclerView gives the view default layout params.
                View inflate = LayoutInflater.from(((Context) this.items)).inflate(R.layout.item_latestmovies, null);
                SeriesCardHolder holder2 = new SeriesCardHolder(inflate);
                holder2.favoritesLayout = inflate.findViewById(R.id.favoritesIcons);
                holder2.movieInfo = inflate.findViewById(R.id.tv_movie_info);
                holder2.mainLayout = inflate.findViewById(R.id.main_layout);
                holder2.playCard = inflate.findViewById(R.id.tv_play);
                holder2.downloadCard = inflate.findViewById(R.id.tv_download);
                holder2.iconFavorite = inflate.findViewById(R.id.iconFavorite);
                holder2.iconNotFavorite = inflate.findViewById(R.id.iconNotFavorite);
                holder2.categoryName = inflate.findViewById(R.id.tv_category_name_info);
                holder2.movieName = inflate.findViewById(R.id.tv_movie_name_info);
                holder2.favouriteImage = inflate.findViewById(R.id.iv_favourite);
                holder2.movieImage = inflate.findViewById(R.id.iv_movie_image);
                holder2.coverImage = inflate.findViewById(R.id.coverImage);
                ImageView coverImageShadow = inflate.findViewById(R.id.coverImageShadow); // Unused
                RatingBar rating = inflate.findViewById(R.id.rating); // Unused
                return holder2;
        }
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                // Every holder comes from onCreateViewHolder, so this cast holds.
                SeriesCardHolder seriesHolder = (SeriesCardHolder) holder;
                SeriesStreamsGetterSetter currentItem = (SeriesStreamsGetterSetter) seriesStreams.get(position);
                seriesHolder.movieName.setText(currentItem.getName());
                int categoryId = currentItem.getCategory_id();
                // A linear search over the series categories on each bind, taking the first id
                // match. When nothing matches, the numeric id becomes the label: category_id 12
                // with no matching category shows "12".
                List cats = AppState.AllData.getSeriesCategoryGetterSetters((Context) items);
                Iterator catIterator = ((Iterable) cats).iterator();

                Object found;
                while (true) {
                    if (!catIterator.hasNext()) {
                        found = null;
                        break;
                    }

                    Object candidate = catIterator.next();
                    if (((SeriesCategoryGetterSetter) candidate).getCategory_id() == categoryId) {
                        found = candidate;
                        break;
                    }
                }

                SeriesCategoryGetterSetter category = (SeriesCategoryGetterSetter) found;

                String categoryLabel;
                if (category == null) {
                    categoryLabel = String.valueOf(categoryId);
                } else {
                    categoryLabel = category.getCategory_name().toString();
                }

                // A label of "null" skips setText, so the TextView keeps the text it already had.
                if (!categoryLabel.equals("null")) {
                    seriesHolder.categoryName.setText(categoryLabel);
                }

                String plot = currentItem.getPlot();
                String blankLinesRegex = "(?m)^\\s+$";
                String leadingNewlineRegex = "(?m)^\\n";
                // The first pattern empties lines that hold only whitespace, and the second
                // removes a newline at the start of a line. Example: "A\n  \nB" becomes "A\n\nB"
                // and then "A\nB".
                plot = plot.replaceAll(blankLinesRegex, "").replaceAll(leadingNewlineRegex, "");
                seriesHolder.movieInfo.setText(plot);
                // The file is decoded again on every bind; createFromPath returns null when the
                // path cannot be decoded, and setBackground(null) then clears the background.
                Drawable background = Drawable.createFromPath(AppState.backgroundImagePath);
                seriesHolder.mainLayout.setBackground(background);
                // A recycled holder may still run the slideshow of its previous item, so that
                // slideshow is stopped before this item's images are set.
                if (seriesHolder.slideshowHandler != null) {
                    seriesHolder.slideshowHandler.removeCallbacksAndMessages((Object) null);
                    seriesHolder.slideshowHandler = null;
                }

                ArrayList backdrops = parseUrls(currentItem.getBackdrop_path());
                Context context = (Context) this.items;
                DiskCacheStrategy cacheStrategy = DiskCacheStrategy.RESOURCE;
                // With no valid backdrop, the cover is loaded at backdrop size in its place; with
                // no cover either, the no_poster_backdrop drawable is shown at once.
                if (backdrops.isEmpty()) {
                    String posterUrl = currentItem.getCover();
                    if (posterUrl == null
                            || posterUrl.isEmpty()
                            || posterUrl.equals("null")) {
                        seriesHolder.coverImage.setImageDrawable(FileUtils.getAttributeDrawable((Context) items, R.attr.no_poster_backdrop));
                    } else {
                        RequestBuilder<Drawable> coverRequest = Glide.with(context).load(posterUrl);
                        coverRequest.placeholder(this.loadingPosterBackdrop)
                                .error(this.noPosterBackdrop)
                                .override(600, 340)
                                .diskCacheStrategy(cacheStrategy)
                                .into(seriesHolder.coverImage);
                    }
                } else {
                    String backdropUrl = (String) backdrops.get(0);
                    RequestBuilder<Drawable> backdropRequest = Glide.with(context).load(backdropUrl);
                    backdropRequest.placeholder(this.loadingPosterBackdrop)
                            .error(this.noPosterBackdrop)
                            .override(600, 340)
                            .diskCacheStrategy(cacheStrategy)
                            .into(seriesHolder.coverImage);
                    if (backdrops.size() > 1) {
                        if (seriesHolder.slideshowHandler != null) {
                            seriesHolder.slideshowHandler.removeCallbacksAndMessages((Object) null);
                            seriesHolder.slideshowHandler = null;
                        }

                        if (backdrops.size() > 1) {
                            // A one-element array lets the runnable advance the index in place. A
                            // fresh array on each bind makes every new item start from its first
                            // backdrop.
                            int[] slideshowIndex = {0};
                            // Bound to the main looper, so run() changes the ImageView on the UI
                            // thread.
                            seriesHolder.slideshowHandler = new Handler(Looper.getMainLooper());
                            seriesHolder.slideshowRunnable = new BackdropSlideshowRunnable(seriesHolder, slideshowIndex, backdrops, (Context) this.items, this.loadingPosterBackdrop, this.noPosterBackdrop);
                            // The first switch comes 3000 ms after the bind.
                            seriesHolder.slideshowHandler.postDelayed(seriesHolder.slideshowRunnable, 3000L);
                        }
                    }
                }

                // Unlike the backdrop path, the cover is not checked here; a cover that fails to
                // load ends on noPosterThumbnail.
                String posterUrl = currentItem.getCover();
                RequestBuilder<Drawable> thumbnailRequest = Glide.with(context).load(posterUrl);
                // thumbnail(0.3F) loads a version at 30% of the target size alongside the full
                // request, so something appears sooner.
                thumbnailRequest.placeholder(this.loadingPosterThumbnail)
                        .error(this.noPosterThumbnail)
                        .override(200, 300)
                        .diskCacheStrategy(cacheStrategy)
                        .thumbnail(0.3F)
                        .into(seriesHolder.movieImage);
                // Both branches set all three views because holders are reused, and a skipped
                // setter would keep the previous item's state.
                if (currentItem.isFave()) {
                    seriesHolder.favouriteImage.setVisibility(View.VISIBLE);
                    seriesHolder.iconFavorite.setVisibility(View.VISIBLE);
                    seriesHolder.iconNotFavorite.setVisibility(View.GONE);
                } else {
                    seriesHolder.favouriteImage.setVisibility(View.GONE);
                    seriesHolder.iconFavorite.setVisibility(View.GONE);
                    seriesHolder.iconNotFavorite.setVisibility(View.VISIBLE);
                }

                // On TV the play card takes the focus, and the layout is only ever hidden; nothing
                // here makes it visible again.
                if (AppState.isRunningOnTv) {
                    ((LatestSeriesFragment) fragment).requestMyFocus(seriesHolder.playCard);
                    seriesHolder.favoritesLayout.setVisibility(View.GONE);
                }

                SubmitClickListener playm3uQuery = new SubmitClickListener(position, 6, this);
                seriesHolder.playCard.setOnClickListener(playm3uQuery);
                // The download card is hidden on every bind.
                seriesHolder.downloadCard.setVisibility(View.GONE);
                // Both listeners keep the position from this bind and read seriesStreams at that
                // index when clicked, so the list must not change between bind and click without a
                // rebind.
                seriesHolder.iconFavorite.setOnClickListener(new SeriesFavoriteClickListener(this, position, seriesHolder, 0));
                seriesHolder.iconNotFavorite.setOnClickListener(new SeriesFavoriteClickListener(this, position, seriesHolder, 1));
                break;
        }

    }
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (mode) {
            case 0:
                SeriesCardHolder holder2 = (SeriesCardHolder) holder;
                // Clearing the handler matters here: the runnable reposts only while
                // slideshowHandler is non-null, so a recycled holder stops cycling even if a run
                // is already queued.
                super.onViewRecycled(holder2);
                if (holder2.slideshowHandler != null) {
                    holder2.slideshowHandler.removeCallbacksAndMessages(null);
                    holder2.slideshowHandler = null;
                }
                break;
            default:
                super.onViewRecycled(holder);
        }
    }


    /** The views of one series card, and the handler of its backdrop slideshow. */
    public static final class SeriesCardHolder extends RecyclerView.ViewHolder {
        public View favoritesLayout;
        public TextView movieInfo;
        public View mainLayout;
        public CardView playCard;
        public CardView downloadCard;
        public ImageView iconFavorite;
        public ImageView iconNotFavorite;
        public TextView categoryName;
        public TextView movieName;
        public ImageView favouriteImage;
        public ImageView movieImage;
        public ImageView coverImage;
        /**
         * Non-null only while the bound item has more than one backdrop; setting it to null ends
         * the runnable's repost loop.
         */
        public Handler slideshowHandler;
        public Runnable slideshowRunnable;

        public SeriesCardHolder(View itemView) {
            super(itemView);
            // Registered once per holder and kept across recycling; it reads the holder's current
            // handler and runnable each time it fires.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Restarts a slideshow that stopped while the card was off the window.
                    if (slideshowHandler != null && slideshowRunnable != null) {
                        // Removed before it is posted again, so a runnable still queued is not
                        // posted a second time and the cycle never runs twice.
                        slideshowHandler.removeCallbacks(slideshowRunnable);
                        slideshowHandler.postDelayed(slideshowRunnable, 3000L);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Stops every queued step but keeps the handler and runnable, so reattaching
                    // can restart the cycle.
                    if (slideshowHandler != null) slideshowHandler.removeCallbacksAndMessages(null);
                }
            });
        }
    }

    /**
     * Shows the card's next backdrop every 3000 ms, wrapping to the first: index 0 is already
     * shown by the bind, so the first run shows 1. It posts itself again until the holder's
     * handler is cleared on rebind or recycle, or its card is no longer attached to the window.
     */
    public static final class BackdropSlideshowRunnable implements Runnable {
        private final SeriesCardHolder holder;
        private final int[] index;
        private final ArrayList urls;
        private final Context context;
        private final Drawable placeholder;
        private final Drawable error;

        public BackdropSlideshowRunnable(SeriesCardHolder holder, int[] index, ArrayList urls, Context context,
                                         Drawable placeholder, Drawable error) {
            this.holder = holder;
            this.index = index;
            this.urls = urls;
            this.context = context;
            this.placeholder = placeholder;
            this.error = error;
        }

        @Override
        public void run() {
            // A detached card stops without reposting; onViewAttachedToWindow posts the runnable
            // again.
            if (!holder.itemView.isAttachedToWindow()) {
                return;
            }
            // Wraps with a modulo: with three URLs the index goes 1, 2, 0, 1 and so on.
            index[0] = (index[0] + 1) % urls.size();
            try {
                // Uses the adapter's context, not the application context that preloadImages uses.
                Glide.with(context).load((String) urls.get(index[0]))
                        .placeholder(placeholder)
                        .error(error)
                        .override(600, 340)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .into(holder.coverImage);
            } catch (Exception ignored) {
            }
            // A failed load still keeps the cycle going.
            if (holder.slideshowHandler != null) {
                holder.slideshowHandler.postDelayed(this, 3000L);
            }
        }
    }

    /**
     * The favourite icons of a card: kind 0 (the filled icon) removes the series from the
     * favourites, kind 1 adds it, for the stored user; the card's icons follow and the fragment is
     * told.
     */
    public static final class SeriesFavoriteClickListener implements View.OnClickListener {
        private final FragmentHolder2 adapter;
        private final int position;
        private final SeriesCardHolder holder;
        private final int kind;

        public SeriesFavoriteClickListener(FragmentHolder2 adapter, int position, SeriesCardHolder holder, int kind) {
            this.adapter = adapter;
            this.position = position;
            this.holder = holder;
            this.kind = kind;
        }

        @Override
        public void onClick(View view) {
            Context context = (Context) adapter.items;
            String username = (String) adapter.owner;
            // The position is the one captured at bind; if the list has shrunk since, get throws.
            SeriesStreamsGetterSetter item = (SeriesStreamsGetterSetter) seriesStreams.get(position);
            // A new Database is opened on every click.
            Database db = new Database(context);
            boolean fave = kind == 1;
            if (fave) {
                // Stores a new record built from the item's fields, with the username passed among
                // them right after the cast.
                db.addFavSeries(new SeriesStreamsGetterSetter(item.getNum(), item.getName(), item.getSeries_id(),
                        item.getCover(), item.getPlot(), item.getCast(), username, item.getGenre(),
                        item.getReleaseDate(), item.getLast_modified(), item.getRating(), item.getRating_5based(),
                        item.getBackdrop_path(), item.getYoutube_trailer(), item.getEpisode_run_time(),
                        item.getCategory_id()), username);
                Toast.makeText(context, "Added to favorites", Toast.LENGTH_SHORT).show();
            } else {
                db.RemoveFavSeries(item.getSeries_id(), username);
                Toast.makeText(context, "Removed from favorites", Toast.LENGTH_SHORT).show();
            }
            // The icons are set directly, without a rebind. The item's own fave flag is not
            // changed here, and bind reads isFave(), so what a later bind shows depends on the
            // list item.
            holder.favouriteImage.setVisibility(fave ? View.VISIBLE : View.GONE);
            holder.iconFavorite.setVisibility(fave ? View.VISIBLE : View.GONE);
            holder.iconNotFavorite.setVisibility(fave ? View.GONE : View.VISIBLE);
            ((LatestSeriesFragment) adapter.fragment).onFavChanged(position, fave);
        }
    }
}
