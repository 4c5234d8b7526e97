/*
 * Filters the item lists of several RecyclerView adapters by a typed query, with mode choosing the
 * adapter class. Android's Filter runs performFiltering on a worker thread. There the chosen
 * branch reads the adapter's full list and returns that same list for an empty query, or a new
 * list of matching items. publishResults then runs on the UI thread, stores the result in the
 * field the adapter displays (a static field in several modes) and calls notifyDataSetChanged. The
 * full lists are only read here, so they must be filled before filtering starts.
 */
package unnamed;

import android.widget.Filter;
import android.widget.Filterable;

import com.galvilix.player.Adapter.Episode2Adapter;
import com.galvilix.player.Adapter.EpisodeAdapter;
import com.galvilix.player.Adapter.SeasonAdapter;
import com.galvilix.player.Adapter.SeriesAdapter;
import com.galvilix.player.GetterSetter.EpgChannelItem;
import com.galvilix.player.GetterSetter.EpisodeGetterSetter;
import com.galvilix.player.GetterSetter.EpisodeGetterSetter2;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.GetterSetter.MovieCategoryGetterSetter;
import com.galvilix.player.GetterSetter.SeasonGetterSetter;
import com.galvilix.player.GetterSetter.SeriesCategoryGetterSetter;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One Filter implementation shared by many adapters; mode picks which owner type it casts to and
 * which lists it reads and writes, so mode and owner must always be set as a matching pair. The
 * search suggestions filter (mode 0) that R8 merged into it is appcompat's own, kept out of the
 * build in AdapterFilterLibraryPart.
 */
public final class AdapterFilter extends Filter {
    /**
     * Cast to a concrete adapter class on each call, so an owner whose class does not fit mode
     * fails with ClassCastException as soon as filtering or publishing reaches it.
     */
    public Filterable owner;
    public final int mode;

    /**
     * The adapter must also implement Filterable because the constructor casts it. Mode is fixed
     * from here on, while owner stays reassignable.
     */
    public AdapterFilter(androidx.recyclerview.widget.RecyclerView.Adapter adapter, int mode) {
        super();
        this.mode = mode;
        this.owner = (Filterable) adapter;
    }

    /**
     * Every branch calls constraint.toString() first, so a null constraint throws
     * NullPointerException. An empty string instead selects the unfiltered list.
     */
    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        switch (this.mode) {
            case 1: {
                String query = constraint.toString();
                CategoryAdapter3 categoryAdapter3 = (CategoryAdapter3) this.owner;
                Object shown;
                // An empty query hands back the full list object itself, not a copy, so after
                // publishResults both categories and allCategories refer to one list.
                if (query.isEmpty()) {
                    shown = categoryAdapter3.allCategories;
                } else {
                    ArrayList filtered = new ArrayList();
                    Iterator<LiveCategoryGetterSetter> iterator = categoryAdapter3.allCategories.iterator();
                    while (iterator.hasNext()) {
                        LiveCategoryGetterSetter category = iterator.next();
                        // A category is kept if its lower-cased name contains the lower-cased
                        // query, or its raw name contains the raw constraint. For example, the
                        // query "news" keeps "World NEWS" through the first test. The query is not
                        // trimmed, so a trailing space in it must also appear in the name.
                        if (category.getCategory_name().toLowerCase().contains(query.toLowerCase()) || category.getCategory_name().contains(constraint)) {
                            filtered.add(category);
                        }
                    }
                    shown = filtered;
                }
                // count is never set; publishResults reads only values.
                FilterResults results = new FilterResults();
                results.values = shown;
                return results;
            }
            case 2: {
                String query = constraint.toString();
                boolean isEmpty = query.isEmpty();
                LiveStreamAdapter liveStreamAdapter = (LiveStreamAdapter) this.owner;
                Object shown;
                if (isEmpty) {
                    // The shown list is static while the full list belongs to the instance, so
                    // all LiveStreamAdapter instances share one filtered view.
                    shown = liveStreamAdapter.items;
                } else {
                    ArrayList filtered = new ArrayList();
                    // Each query is tested against the whole stream list, not against the results
                    // of the previous query, so deleting characters widens the results again.
                    Iterator<LiveStreamGetterSetter> iterator = liveStreamAdapter.items.iterator();
                    while (iterator.hasNext()) {
                        LiveStreamGetterSetter stream = iterator.next();
                        if (stream.getName().toLowerCase().contains(query.toLowerCase()) || stream.getName().contains(constraint)) {
                            filtered.add(stream);
                        }
                    }
                    shown = filtered;
                }
                FilterResults results = new FilterResults();
                results.values = shown;
                return results;
            }
            case 3: {
                String text = constraint.toString();
                FilterResults results = new FilterResults();
                ArrayList matches = new ArrayList();
                // Unlike the other modes, the query is trimmed and compared only in lower case. So
                // "  sport " and "SPORT" both keep a channel whose display text is "Sports 1".
                String query = text.toLowerCase().trim();
                EpgChannelAdapter epgChannelAdapter = (EpgChannelAdapter) this.owner;
                if (query.isEmpty()) {
                    // Copies every channel into a fresh list, so after publishing filteredChannels
                    // never shares its list object with allChannels.
                    matches.addAll(epgChannelAdapter.allChannels);
                } else {
                    for (EpgChannelItem epgChannelItem : epgChannelAdapter.allChannels) {
                        if (epgChannelItem.getDisplayText().toLowerCase().contains(query)) {
                            matches.add(epgChannelItem);
                        }
                    }
                }
                results.values = matches;
                return results;
            }
            case 4: {
                String query = constraint.toString();
                boolean isEmpty = query.isEmpty();
                Episode2Adapter seriesEpisodeAdapter = (Episode2Adapter) this.owner;
                Object shown;
                if (isEmpty) {
                    // contactListFiltered is the source searched here, and publishResults writes
                    // the result to the static infoList. Every Episode2Adapter instance therefore
                    // reads the latest filtered list, while only the owner is notified.
                    shown = seriesEpisodeAdapter.contactListFiltered;
                } else {
                    ArrayList filtered = new ArrayList();
                    Iterator<EpisodeGetterSetter2> iterator = seriesEpisodeAdapter.contactListFiltered.iterator();
                    while (iterator.hasNext()) {
                        EpisodeGetterSetter2 episode = iterator.next();
                        if (episode.getTitle().toLowerCase().contains(query.toLowerCase()) || episode.getTitle().contains(constraint)) {
                            filtered.add(episode);
                        }
                    }
                    shown = filtered;
                }
                FilterResults results = new FilterResults();
                results.values = shown;
                return results;
            }
            case 5: {
                String query = constraint.toString();
                boolean isEmpty = query.isEmpty();
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) this.owner;
                Object shown;
                if (isEmpty) {
                    // Mode 5 repeats mode 4 for EpisodeAdapter and EpisodeGetterSetter. Matching
                    // uses getTitle() alone, with the same lower-case and raw tests.
                    shown = episodeAdapter.contactListFiltered;
                } else {
                    ArrayList filtered = new ArrayList();
                    Iterator<EpisodeGetterSetter> iterator = episodeAdapter.contactListFiltered.iterator();
                    while (iterator.hasNext()) {
                        EpisodeGetterSetter episode = iterator.next();
                        if (episode.getTitle().toLowerCase().contains(query.toLowerCase()) || episode.getTitle().contains(constraint)) {
                            filtered.add(episode);
                        }
                    }
                    shown = filtered;
                }
                FilterResults results = new FilterResults();
                results.values = shown;
                return results;
            }
            case 6: {
                String query = constraint.toString();
                boolean isEmpty = query.isEmpty();
                Object shown;
                if (isEmpty) {
                    // This branch never casts owner: it reads the static cachedCategories, so the
                    // result is the same whichever CategoryAdapter4 created the filter.
                    shown = CategoryAdapter4.cachedCategories;
                } else {
                    ArrayList filtered = new ArrayList();
                    Iterator<LiveCategoryGetterSetter> iterator = CategoryAdapter4.cachedCategories.iterator();
                    while (iterator.hasNext()) {
                        LiveCategoryGetterSetter category = iterator.next();
                        if (category.getCategory_name().toLowerCase().contains(query.toLowerCase()) || category.getCategory_name().contains(constraint)) {
                            filtered.add(category);
                        }
                    }
                    shown = filtered;
                }
                FilterResults results = new FilterResults();
                results.values = shown;
                return results;
            }
            case 7: {
                String query = constraint.toString();
                boolean isEmpty = query.isEmpty();
                // The package-qualified LiveStreamAdapter is a different class from the same-named
                // one in this package that mode 2 uses, and it keeps its full list in
                // contactListFiltered.
                com.galvilix.player.Adapter.LiveStreamAdapter streamAdapter = (com.galvilix.player.Adapter.LiveStreamAdapter) this.owner;
                Object shown;
                if (isEmpty) {
                    shown = streamAdapter.contactListFiltered;
                } else {
                    ArrayList filtered = new ArrayList();
                    Iterator<LiveStreamGetterSetter> iterator = streamAdapter.contactListFiltered.iterator();
                    while (iterator.hasNext()) {
                        LiveStreamGetterSetter stream = iterator.next();
                        if (stream.getName().toLowerCase().contains(query.toLowerCase()) || stream.getName().contains(constraint)) {
                            filtered.add(stream);
                        }
                    }
                    shown = filtered;
                }
                FilterResults results = new FilterResults();
                results.values = shown;
                return results;
            }
            case 8: {
                String query = constraint.toString();
                boolean isEmpty = query.isEmpty();
                CategoryAdapter categoryAdapter = (CategoryAdapter) this.owner;
                Object shown;
                if (isEmpty) {
                    // Here both lists are instance fields, so each CategoryAdapter keeps its own
                    // filtered view: categories is the one shown, filteredCategories the full copy.
                    shown = categoryAdapter.filteredCategories;
                } else {
                    ArrayList filtered = new ArrayList();
                    // Movie categories are matched by name with the same two tests as mode 1.
                    Iterator<MovieCategoryGetterSetter> iterator = categoryAdapter.filteredCategories.iterator();
                    while (iterator.hasNext()) {
                        MovieCategoryGetterSetter category = iterator.next();
                        if (category.getCategory_name().toLowerCase().contains(query.toLowerCase()) || category.getCategory_name().contains(constraint)) {
                            filtered.add(category);
                        }
                    }
                    shown = filtered;
                }
                FilterResults results = new FilterResults();
                results.values = shown;
                return results;
            }
            case 9: {
                String query = constraint.toString();
                boolean isEmpty = query.isEmpty();
                SeasonAdapter seasonAdapter = (SeasonAdapter) this.owner;
                Object shown;
                if (isEmpty) {
                    shown = seasonAdapter.contactListFiltered;
                } else {
                    ArrayList filtered = new ArrayList();
                    Iterator<SeasonGetterSetter> iterator = seasonAdapter.contactListFiltered.iterator();
                    while (iterator.hasNext()) {
                        SeasonGetterSetter season = iterator.next();
                        // Seasons are matched on the String.valueOf text of getSeason(). If
                        // getSeason() returns 12, its text "12" matches the queries "1", "2" and
                        // "12".
                        if (String.valueOf(season.getSeason()).toLowerCase().contains(query.toLowerCase()) || String.valueOf(season.getSeason()).contains(constraint)) {
                            filtered.add(season);
                        }
                    }
                    shown = filtered;
                }
                FilterResults results = new FilterResults();
                results.values = shown;
                return results;
            }
            case 10: {
                String query = constraint.toString();
                boolean isEmpty = query.isEmpty();
                SeriesAdapter seasonHolder = (SeriesAdapter) this.owner;
                Object shown;
                if (isEmpty) {
                    shown = seasonHolder.contactListFiltered;
                } else {
                    ArrayList filtered = new ArrayList();
                    Iterator<SeriesStreamsGetterSetter> iterator = seasonHolder.contactListFiltered.iterator();
                    while (iterator.hasNext()) {
                        SeriesStreamsGetterSetter series = iterator.next();
                        // Series are matched on getName(), with the same lower-case and raw tests
                        // as the other name-based modes.
                        if (series.getName().toLowerCase().contains(query.toLowerCase()) || series.getName().contains(constraint)) {
                            filtered.add(series);
                        }
                    }
                    shown = filtered;
                }
                FilterResults results = new FilterResults();
                results.values = shown;
                return results;
            }
            // Every mode outside 1 to 10, including zero and negative values, lands here and
            // treats owner as a CategoryAdapter2.
            default: {
                String query = constraint.toString();
                boolean isEmpty = query.isEmpty();
                CategoryAdapter2 seriesCategoryAdapter = (CategoryAdapter2) this.owner;
                Object shown;
                if (isEmpty) {
                    shown = seriesCategoryAdapter.filteredItems;
                } else {
                    ArrayList filtered = new ArrayList();
                    Iterator<SeriesCategoryGetterSetter> iterator = seriesCategoryAdapter.filteredItems.iterator();
                    while (iterator.hasNext()) {
                        SeriesCategoryGetterSetter category = iterator.next();
                        if (category.getCategory_name().toLowerCase().contains(query.toLowerCase()) || category.getCategory_name().contains(constraint)) {
                            filtered.add(category);
                        }
                    }
                    shown = filtered;
                }
                FilterResults results = new FilterResults();
                results.values = shown;
                return results;
            }
        }
    }

    /**
     * Runs on the UI thread after performFiltering. Every mode except 3 casts results.values to
     * ArrayList, so any full list returned as-is for an empty query must itself be an ArrayList.
     * Otherwise the cast fails here rather than in performFiltering.
     */
    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        switch (this.mode) {
            case 1:
                ((CategoryAdapter3) this.owner).categories = (ArrayList) results.values;
                ((CategoryAdapter3) this.owner).notifyDataSetChanged();
                return;
            case 2:
                // Assigning the static field replaces the shown list for every LiveStreamAdapter
                // instance, but only this owner receives notifyDataSetChanged.
                LiveStreamAdapter.streams = (ArrayList) results.values;
                ((LiveStreamAdapter) this.owner).notifyDataSetChanged();
                return;
            case 3: {
                List list = (List) results.values;
                EpgChannelAdapter epgChannelAdapter = (EpgChannelAdapter) this.owner;
                // Mode 3 accepts any List and stores it in filteredChannels. allChannels, the
                // source for the next query, is left untouched.
                epgChannelAdapter.filteredChannels = list;
                epgChannelAdapter.notifyDataSetChanged();
                return;
            }
            case 4:
                // Static target, as in mode 2: the result is visible through every
                // Episode2Adapter, and only the owner is told to redraw.
                Episode2Adapter.infoList = (ArrayList) results.values;
                ((Episode2Adapter) this.owner).notifyDataSetChanged();
                return;
            case 5:
                EpisodeAdapter.infoList = (ArrayList) results.values;
                ((EpisodeAdapter) this.owner).notifyDataSetChanged();
                return;
            case 6:
                // Both lists in mode 6 are static, so owner serves here only to send the change
                // notification.
                CategoryAdapter4.categories = (ArrayList) results.values;
                ((CategoryAdapter4) this.owner).notifyDataSetChanged();
                return;
            case 7:
                com.galvilix.player.Adapter.LiveStreamAdapter.infoList = (ArrayList) results.values;
                ((com.galvilix.player.Adapter.LiveStreamAdapter) this.owner).notifyDataSetChanged();
                return;
            case 8: {
                ArrayList values = (ArrayList) results.values;
                CategoryAdapter categoryAdapter = (CategoryAdapter) this.owner;
                categoryAdapter.categories = values;
                categoryAdapter.notifyDataSetChanged();
                return;
            }
            case 9: {
                ArrayList values = (ArrayList) results.values;
                SeasonAdapter seasonAdapter = (SeasonAdapter) this.owner;
                seasonAdapter.infoList = values;
                seasonAdapter.notifyDataSetChanged();
                return;
            }
            case 10:
                SeriesAdapter.infoList = (ArrayList) results.values;
                ((SeriesAdapter) this.owner).notifyDataSetChanged();
                return;
            // The displayed list is items, while filteredItems, read by performFiltering, keeps
            // holding the full set.
            default: {
                ArrayList values = (ArrayList) results.values;
                CategoryAdapter2 seriesCategoryAdapter = (CategoryAdapter2) this.owner;
                seriesCategoryAdapter.items = values;
                seriesCategoryAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
