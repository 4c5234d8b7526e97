package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.Activities.NewDashboardActivity;
import com.galvilix.player.Fragments.LatestSeriesFragment;
import com.galvilix.player.GetterSetter.SeriesCategoryGetterSetter;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import com.galvilix.player.utility.FileUtils;

/**
 * RecyclerView adapter with two unrelated modes fixed by the constructor. Mode 0 shows series
 * cards from the static seriesStreams, and mode 1 shows a header and route list held in items. The
 * untyped fields change meaning by mode: items is a Context in mode 0 and a list of Item in mode
 * 1. fragment is the LatestSeriesFragment or a LayoutInflater, and owner is the stored username or
 * the MediaRouterController.
 */
public final class FragmentHolder2 extends RecyclerView.Adapter {
    // 0: latest series cards, 1: media route list
    public final int mode;
    public Object items;
    public final Object fragment;
    public final Object owner;
    public final Drawable loadingPosterThumbnail;
    public final Drawable noPosterThumbnail;
    public final Drawable loadingPosterBackdrop;
    public final Drawable noPosterBackdrop;
    /**
     * Static, so every mode-0 adapter reads the same list, and constructing another one replaces
     * it for all of them, including getItemCount and binding.
     */
    public static List seriesStreams;
    public FragmentHolder2(Context items, ArrayList data, LatestSeriesFragment fragment) {
        super();
        mode = 0;
        this.items = items;
        new DatabaseHelper(items);
        seriesStreams = data;
        this.fragment = fragment;
        // Empty string when no username is stored.
        this.owner = AppPrefs.getInstance(items).prefs.getString("username", "");
        loadingPosterThumbnail = FileUtils.getAttributeDrawable(items, R.attr.loading_poster_thumbnail);
        noPosterThumbnail = FileUtils.getAttributeDrawable(items, R.attr.no_poster_thumbnail);
        loadingPosterBackdrop = FileUtils.getAttributeDrawable(items, R.attr.loading_poster_backdrop);
        noPosterBackdrop = FileUtils.getAttributeDrawable(items, R.attr.no_poster_backdrop);
    }

    /**
     * Mode 0 has a single view type. In mode 1 the type comes from the Item, and the create and
     * bind paths treat 1 as a header and 2 as a route.
     */
    @Override
    public int getItemViewType(int i) {
        switch (mode) {
            case 1:
                return ((Item) ((ArrayList) items).get(i)).type;
            default:
                return super.getItemViewType(i);
        }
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
     * Warms the image loader for up to three cards from startPosition, using the same sizes and
     * cache strategy that onBindViewHolder requests. The end is clamped: with 10 streams and start
     * 8, only 8 and 9 load.
     */
    public void preloadImages(int startPosition) {
        List streams = seriesStreams;
        if (streams != null && !streams.isEmpty()) {
            int end = Math.min(startPosition + 3, seriesStreams.size());

            for(int i = startPosition; i < end; ++i) {
                SeriesStreamsGetterSetter item = (SeriesStreamsGetterSetter) seriesStreams.get(i);

                String posterUrl = item.getCover();
                CacheStrategy cacheStrategy = CacheStrategy.RESULT;
                Context context = (Context) items;
                if (posterUrl != null && !posterUrl.isEmpty() && !posterUrl.equals("null")) {
                    // Each load has its own try, so one failing item doesn't stop the rest.
                    try {
                        GlideRequestBuilder builder = ImageLoader.instance.with(context.getApplicationContext()).load(posterUrl);
                        builder.cacheStrategy = cacheStrategy;
                        builder.overrideSizeCompat(200, 300);
                        builder.listener(new PreloadTarget());

                    } catch (Exception ignored) {
                    }
                }

                // Only the first backdrop is preloaded, and the others appear later through the
                // slideshow.
                ArrayList<String> backdrops = parseUrls(item.getBackdrop_path());
                if (!backdrops.isEmpty()) {
                    try {
                        GlideRequestBuilder backdropBuilder = ImageLoader.instance.with(context.getApplicationContext()).load(
                                backdrops.get(0));
                        backdropBuilder.cacheStrategy = cacheStrategy;
                        backdropBuilder.overrideSizeCompat(600, 340);
                        backdropBuilder.listener(new PreloadTarget());

                    } catch (Exception ignored) {
                    }
                }
            }

        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                return seriesStreams.size();
            default:
                return ((ArrayList) items).size();
        }
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0:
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
            default:
                // In mode 1, fragment holds the LayoutInflater built from the controller's
                // context.
                LayoutInflater inflater = (LayoutInflater) fragment;
                RecyclerView.ViewHolder viewHolder;
                View view;
                if (viewType != 1) {
                    if (viewType != 2) {
                        Log.w("RecyclerAdapter", "Cannot create ViewHolder because of wrong view type");
                        // Any type other than 1 or 2 yields a null holder and is only logged.
                        viewHolder = null;
                    } else {
                        viewHolder = new RouteViewHolder(this, view = inflater.inflate(LayoutIds.mr_picker_route_item, parent, false));
                    }
                } else {
                    HeaderViewHolder headerHolder = new HeaderViewHolder(view = inflater.inflate(LayoutIds.mr_dialog_header_item, parent, false));
                    viewHolder = headerHolder;
                    headerHolder.label = view.findViewById(ViewIds.mr_dialog_header_name);
                }
                return viewHolder;
        }
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                SeriesCardHolder seriesHolder = (SeriesCardHolder) holder;
                SeriesStreamsGetterSetter currentItem = (SeriesStreamsGetterSetter) seriesStreams.get(position);
                seriesHolder.movieName.setText(currentItem.getName());
                int categoryId = currentItem.getCategory_id();
                // Linear search over all series categories on every bind, where the first matching
                // id wins. With no match, the numeric id is shown instead.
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

                // A label of "null" leaves the category text as it was.
                if (!categoryLabel.equals("null")) {
                    seriesHolder.categoryName.setText(categoryLabel);
                }

                String plot = currentItem.getPlot();
                // Whitespace-only lines are emptied first, then empty lines are removed. For
                // example, "A\n  \nB" becomes "A\n\nB", then "A\nB".
                String blankLinesRegex = "(?m)^\\s+$";
                String leadingNewlineRegex = "(?m)^\\n";
                plot = plot.replaceAll(blankLinesRegex, "").replaceAll(leadingNewlineRegex, "");
                seriesHolder.movieInfo.setText(plot);
                Drawable background = Drawable.createFromPath(AppState.backgroundImagePath);
                seriesHolder.mainLayout.setBackground(background);
                // A recycled holder may still carry the previous item's slideshow. It is cancelled
                // before binding so its callbacks can't swap this card's backdrop.
                if (seriesHolder.slideshowHandler != null) {
                    seriesHolder.slideshowHandler.removeCallbacksAndMessages((Object) null);
                    seriesHolder.slideshowHandler = null;
                }

                ArrayList backdrops = parseUrls(currentItem.getBackdrop_path());
                Context context = (Context) this.items;
                CacheStrategy cacheStrategy = CacheStrategy.RESULT;
                // With no backdrop, the cover fills the backdrop slot, or the no-poster backdrop
                // if the cover is missing.
                if (backdrops.isEmpty()) {
                    String posterUrl = currentItem.getCover();
                    if (posterUrl == null
                            || posterUrl.isEmpty()
                            || posterUrl.equals("null")) {
                        seriesHolder.coverImage.setImageDrawable(FileUtils.getAttributeDrawable((Context) items, R.attr.no_poster_backdrop));
                    } else {
                        GlideRequestBuilder coverRequest = ImageLoader.instance.with(context).load(posterUrl);
                        coverRequest.placeholder = this.loadingPosterBackdrop;
                        coverRequest.error = this.noPosterBackdrop;
                        coverRequest.overrideSizeCompat(600, 340);
                        coverRequest.cacheStrategy = cacheStrategy;
                        coverRequest.into(seriesHolder.coverImage);
                    }
                } else {
                    String backdropUrl = (String) backdrops.get(0);
                    GlideRequestBuilder backdropRequest = ImageLoader.instance.with(context).load(backdropUrl);
                    backdropRequest.placeholder = this.loadingPosterBackdrop;
                    backdropRequest.error = this.noPosterBackdrop;
                    backdropRequest.overrideSizeCompat(600, 340);
                    backdropRequest.cacheStrategy = cacheStrategy;
                    backdropRequest.into(seriesHolder.coverImage);
                    if (backdrops.size() > 1) {
                        if (seriesHolder.slideshowHandler != null) {
                            seriesHolder.slideshowHandler.removeCallbacksAndMessages((Object) null);
                            seriesHolder.slideshowHandler = null;
                        }

                        if (backdrops.size() > 1) {
                            // One-element array, so the index can be changed from inside the
                            // runnable. The first switch happens after 3000 ms.
                            int[] slideshowIndex = {0};
                            seriesHolder.slideshowHandler = new Handler(Looper.getMainLooper());
                            seriesHolder.slideshowHandler.postDelayed(new BackdropSlideshowRunnable(seriesHolder, slideshowIndex, backdrops, (Context) this.items, this.loadingPosterBackdrop, this.noPosterBackdrop, 1), 3000L);
                        }
                    }
                }

                String posterUrl = currentItem.getCover();
                GlideRequestBuilder thumbnailRequest = ImageLoader.instance.with(context).load(posterUrl);
                thumbnailRequest.placeholder = this.loadingPosterThumbnail;
                thumbnailRequest.error = this.noPosterThumbnail;
                thumbnailRequest.overrideSizeCompat(200, 300);
                thumbnailRequest.cacheStrategy = cacheStrategy;
                thumbnailRequest.thumbnail(0.3F);
                thumbnailRequest.into(seriesHolder.movieImage);
                // Both branches set all three views, so a recycled holder never keeps the previous
                // item's favourite state.
                if (currentItem.isFave()) {
                    seriesHolder.favouriteImage.setVisibility(View.VISIBLE);
                    seriesHolder.iconFavorite.setVisibility(View.VISIBLE);
                    seriesHolder.iconNotFavorite.setVisibility(View.GONE);
                } else {
                    seriesHolder.favouriteImage.setVisibility(View.GONE);
                    seriesHolder.iconFavorite.setVisibility(View.GONE);
                    seriesHolder.iconNotFavorite.setVisibility(View.VISIBLE);
                }

                // Only ever hides the layout; nothing here makes it visible again.
                if (AppState.isRunningOnTv) {
                    View dashboardView = NewDashboardActivity.rootView;
                    seriesHolder.favoritesLayout.setVisibility(View.GONE);
                }

                // Listeners capture the position at bind time, so they are set again on every
                // bind.
                SubmitClickListener playm3uQuery = new SubmitClickListener(position, 6, this);
                seriesHolder.playCard.setOnClickListener(playm3uQuery);
                // 8 is View.GONE.
                seriesHolder.downloadCard.setVisibility(8);
                seriesHolder.iconFavorite.setOnClickListener(new SeriesFavoriteClickListener(this, position, seriesHolder, 0));
                seriesHolder.iconNotFavorite.setOnClickListener(new SeriesFavoriteClickListener(this, position, seriesHolder, 1));
                break;
            default:
                int type =  getItemViewType(position);
                Item item = (Item) ((ArrayList) items).get(position);
                if (type == 1) {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    CharSequence headerItemText = item.data.toString();
                    headerViewHolder.label.setText(headerItemText);
                } else if (type == 2) {
                    RouteViewHolder routeViewHolder = (RouteViewHolder) holder;
                    RouteInfo route = (RouteInfo) item.data;
                    ActivityClickListener2 clickListener = new ActivityClickListener2(15, route);
                    routeViewHolder.container.setOnClickListener(clickListener);
                    CharSequence routeName = route.name;
                    routeViewHolder.title.setText(routeName);
                    FragmentHolder2 adapter = routeViewHolder.adapter;
                    Uri iconUri = route.iconUri;
                    Drawable iconDrawable;
                    // An icon URI that fails to open is logged, and the default icon below is
                    // used.
                    if (iconUri != null) {
                        try {
                            iconDrawable = Drawable.createFromStream(((MediaRouterController) adapter.owner).context.getContentResolver().openInputStream(iconUri), null);
                        } catch (IOException e) {
                            Log.w("RecyclerAdapter", "Failed to load " + iconUri, e);
                            iconDrawable = null;
                        }
                    } else {
                        iconDrawable = null;
                    }

                    // In mode 1 these fields hold FontResultCallback.createDrawable indices 0 to
                    // 3, whatever their names. deviceType 1 maps to index 1 and 2 to index 2. Any
                    // other type maps to 3 for a system route and 0 otherwise.
                    if (iconDrawable == null) {
                        switch (route.deviceType) {
                            case 1:
                                iconDrawable = adapter.noPosterThumbnail;
                                break;
                            case 2:
                                iconDrawable = adapter.loadingPosterBackdrop;
                                break;
                            default: {
                                iconDrawable = route instanceof SystemRouteInfo ? adapter.noPosterBackdrop : adapter.loadingPosterThumbnail;
                                break;
                            }
                        }
                    }

                    routeViewHolder.icon.setImageDrawable(iconDrawable);
                } else {
                    Log.w("RecyclerAdapter", "Cannot bind item to ViewHolder because of wrong view type");
                }
        }

    }
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (mode) {
            case 0:
                SeriesCardHolder holder2 = (SeriesCardHolder) holder;
                super.onViewRecycled(holder2);
                // Stops the slideshow so a pooled holder doesn't keep posting image swaps.
                if (holder2.slideshowHandler != null) {
                    holder2.slideshowHandler.removeCallbacksAndMessages(null);
                    holder2.slideshowHandler = null;
                }
                break;
            default:
                super.onViewRecycled(holder);
        }
    }

    public FragmentHolder2(MediaRouterController controller) {
        super();
        this.mode = 1;
        this.owner = controller;
        this.fragment = LayoutInflater.from(controller.context);
        Context context = controller.context;

        // The four icons are created once per process from the first controller's context and kept
        // in static fields. Later adapters reuse them.
        if (FontResultCallback.loadingPosterThumbnail == null) {
            FontResultCallback.loadingPosterThumbnail = FontResultCallback.createDrawable(
                    context, 0);
        }
        this.loadingPosterThumbnail = FontResultCallback.loadingPosterThumbnail;

        if (FontResultCallback.noPosterThumbnail == null) {
            FontResultCallback.noPosterThumbnail = FontResultCallback.createDrawable(
                    context, 1);
        }
        this.noPosterThumbnail = FontResultCallback.noPosterThumbnail;

        if (FontResultCallback.loadingPosterBackdrop == null) {
            FontResultCallback.loadingPosterBackdrop = FontResultCallback.createDrawable(
                    context, 2);
        }
        this.loadingPosterBackdrop = FontResultCallback.loadingPosterBackdrop;

        if (FontResultCallback.noPosterBackdrop == null) {
            FontResultCallback.noPosterBackdrop = FontResultCallback.createDrawable(
                    context, 3);
        }
        this.noPosterBackdrop = FontResultCallback.noPosterBackdrop;
        this.rebuildItems();

    }
    public void rebuildItems() {
		// Rebuilds the whole list: device header, non-system routes, route header, then system
		// routes. Both headers are added even when their section is empty.
		this.items = new ArrayList();
		ArrayList systemRoutes = new ArrayList();
		MediaRouterController controller = (MediaRouterController) this.owner;
		// Walks backwards so remove(index) doesn't shift entries not yet visited.
		int index = controller.items.size();

		// Move system routes out of the controller's list, keeping the others
		while (true) {
			--index;
			if (index < 0) {
				break;
			}

			RouteInfo candidate = (RouteInfo) controller.items.get(index);
			if (candidate instanceof SystemRouteInfo) {
				systemRoutes.add(candidate);
				// This edits controller.items itself, so a second call without refilling that list
				// finds no system routes. System routes end up reversed: [A, S1, B, S2] gives
				// header, A, B, header, S2, S1.
				controller.items.remove(index);
			}
		}

		((ArrayList) this.items).add(new Item(controller.context.getString(AppResourceIds.mr_dialog_device_header)));


		RouteInfo deviceRoute;
		for(Iterator deviceIterator = controller.items.iterator(); deviceIterator.hasNext(); ((ArrayList) this.items).add(new Item(deviceRoute))) {
			deviceRoute = (RouteInfo) deviceIterator.next();
		}
		RouteInfo systemRoute;
		((ArrayList) this.items).add(new Item(controller.context.getString(AppResourceIds.mr_dialog_route_header)));

		for(Iterator systemIterator = systemRoutes.iterator(); systemIterator.hasNext(); ((ArrayList) items).add(new Item(systemRoute))) {
			systemRoute = (RouteInfo) systemIterator.next();
		}

		// The whole list was replaced, so a full data-set change is signalled.
		this.notifyDataSetChanged();
    }
}
