/*
 * Feeds a RecyclerView a route chooser list built from a MediaRouterController: one header, the
 * controller's non-system routes, a second header, then the system routes. The constructor caches
 * four fallback icons in static FontResultCallback fields, so each is created once and shared by
 * later adapters. It then calls rebuildItems, which splits the controller's list and notifies the
 * view. Header rows bind their text. Route rows bind a name, an icon and a click listener carrying
 * the route. Icons come from the route's URI when it opens, otherwise from the cached drawables
 * chosen by device type.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The library-internal role R8 merged into FragmentHolder2: mediarouter's route chooser list
 * (mode 1, a header and route list held in items as Item), kept out of the build.
 */
public final class FragmentHolder2LibraryPart extends RecyclerView.Adapter {
    public final int mode;
    /**
     * Holds an ArrayList of Item, which rebuildItems replaces whole; every read casts it, so
     * anything else stored here fails in getItemViewType, getItemCount and binding.
     */
    public Object items;
    /**
     * Holds the LayoutInflater from the controller's context, cast back in onCreateViewHolder.
     */
    public final Object fragment;
    /**
     * The MediaRouterController; its list feeds rebuildItems and its context opens route icon URIs
     * while binding.
     */
    public final Object owner;
    /**
     * The four fallback route icons, fixed at construction from the shared static cache.
     */
    public final Drawable loadingPosterThumbnail;
    public final Drawable noPosterThumbnail;
    public final Drawable loadingPosterBackdrop;
    public final Drawable noPosterBackdrop;

    @Override
    public int getItemViewType(int i) {
        return ((Item) ((ArrayList) items).get(i)).type;
    }

    @Override
    public final int getItemCount() {
        return ((ArrayList) items).size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) fragment;
        RecyclerView.ViewHolder viewHolder;
        View view;
        // View type 1 is a header and 2 a route; any other type logs a warning and returns null.
        if (viewType != 1) {
            if (viewType != 2) {
                Log.w("RecyclerAdapter", "Cannot create ViewHolder because of wrong view type");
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

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type =  getItemViewType(position);
        Item item = (Item) ((ArrayList) items).get(position);
        if (type == 1) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            CharSequence headerItemText = item.data.toString();
            headerViewHolder.label.setText(headerItemText);
        } else if (type == 2) {
            RouteViewHolder routeViewHolder = (RouteViewHolder) holder;
            RouteInfo route = (RouteInfo) item.data;
            // A new listener carrying this route is set on each bind, so a recycled row always
            // acts on the route it now shows.
            ActivityClickListener2LibraryPart clickListener = new ActivityClickListener2LibraryPart(15, route);
            routeViewHolder.container.setOnClickListener(clickListener);
            CharSequence routeName = route.name;
            routeViewHolder.title.setText(routeName);
            FragmentHolder2LibraryPart adapter = routeViewHolder.adapter;
            Uri iconUri = route.iconUri;
            Drawable iconDrawable;
            // The icon URI is read through the content resolver; a failed open logs and falls back
            // just like a route with no URI.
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

            // The fallback depends on device type: 1 gives noPosterThumbnail and 2 gives
            // loadingPosterBackdrop. Any other type gives noPosterBackdrop for a SystemRouteInfo,
            // or loadingPosterThumbnail otherwise.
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

    public FragmentHolder2LibraryPart(MediaRouterController controller) {
        super();
        this.mode = 1;
        this.owner = controller;
        this.fragment = LayoutInflater.from(controller.context);
        Context context = controller.context;

        // Each drawable is built only while its static slot is null, so the first adapter in the
        // process creates it and later ones reuse it.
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
        // rebuildItems must run after owner is set, since it reads the controller's list and
        // context.
        this.rebuildItems();

    }
    public void rebuildItems() {
		this.items = new ArrayList();
		ArrayList systemRoutes = new ArrayList();
		MediaRouterController controller = (MediaRouterController) this.owner;
		int index = controller.items.size();

		// Move system routes out of the controller's list, keeping the others
		while (true) {
			// Walking from the end means remove(index) shifts only entries already visited. For
			// [A, S1, B, S2], where S marks a SystemRouteInfo, indices 3 down to 0 move S2 and
			// then S1. That leaves the controller's own list as [A, B] and systemRoutes as [S2,
			// S1], in reverse order.
			--index;
			if (index < 0) {
				break;
			}

			RouteInfo candidate = (RouteInfo) controller.items.get(index);
			if (candidate instanceof SystemRouteInfo) {
				systemRoutes.add(candidate);
				controller.items.remove(index);
			}
		}

		((ArrayList) this.items).add(new Item(controller.context.getString(AppResourceIds.mr_dialog_device_header)));


		RouteInfo deviceRoute;
		// Device routes keep the controller's order; for the example above the final list is
		// device header, A, B, route header, S2, S1.
		for(Iterator deviceIterator = controller.items.iterator(); deviceIterator.hasNext(); ((ArrayList) this.items).add(new Item(deviceRoute))) {
			deviceRoute = (RouteInfo) deviceIterator.next();
		}
		RouteInfo systemRoute;
		((ArrayList) this.items).add(new Item(controller.context.getString(AppResourceIds.mr_dialog_route_header)));

		for(Iterator systemIterator = systemRoutes.iterator(); systemIterator.hasNext(); ((ArrayList) items).add(new Item(systemRoute))) {
			systemRoute = (RouteInfo) systemIterator.next();
		}

		// The whole list was replaced, so the view is told everything changed rather than a range.
		this.notifyDataSetChanged();
    }
}
