package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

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
 * which lists it reads and writes, so mode and owner must always be set as a matching pair.
 */
public final class AdapterFilter extends Filter {
    public Filterable owner;
    public final int mode;

    /**
     * Leaves owner null, so any filtering or publishing on an instance built this way fails in
     * mode 0 until owner is set.
     */
    public AdapterFilter() {
        super();
        this.mode = 0;
    }

    /**
     * The adapter must also implement Filterable and be the concrete type that the chosen mode
     * casts to, or the casts throw ClassCastException.
     */
    public AdapterFilter(androidx.recyclerview.widget.RecyclerView.Adapter adapter, int mode) {
        super();
        this.mode = mode;
        this.owner = (Filterable) adapter;
    }

    @Override
    public CharSequence convertResultToString(Object result) {
        // Only mode 0 turns a result into text through the cursor owner; every other mode keeps
        // the default Filter conversion.
        switch (this.mode) {
            case 0:
                return ((CursorHolder) ((CursorState) this.owner)).convertToString((Cursor) result);
            default:
                return super.convertResultToString(result);
        }
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        switch (this.mode) {
            case 0: {
                String query;
                CursorHolder cursorHolder = (CursorHolder) ((CursorState) this.owner);
                Cursor cursor = null;
                // Only mode 0 accepts a null constraint and treats it as an empty query; every
                // other mode calls toString on it and throws on null.
                if (constraint == null) {
                    query = "";
                } else {
                    cursorHolder.getClass();
                    query = constraint.toString();
                }
                View searchView = cursorHolder.searchView;
                // Zero is View.VISIBLE; suggestions are queried only while the search view and its
                // window are both on screen, otherwise the result is empty.
                if (searchView.getVisibility() == 0 && searchView.getWindowVisibility() == 0) {
                    try {
                        Cursor suggestions = cursorHolder.querySuggestions(cursorHolder.searchConfig, query);
                        if (suggestions != null) {
                            // Calling getCount here makes the cursor run its query on this worker
                            // thread rather than later on the UI thread.
                            suggestions.getCount();
                            cursor = suggestions;
                        }
                    } catch (RuntimeException e) {
                        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                    }
                }
                FilterResults results = new FilterResults();
                if (cursor != null) {
                    results.count = cursor.getCount();
                    results.values = cursor;
                } else {
                    results.count = 0;
                    results.values = null;
                }
                return results;
            }
            case 1: {
                String query = constraint.toString();
                if (query.isEmpty()) {
                    // An empty query publishes the same list object as the source, not a copy, so
                    // later changes to one show in the other.
                    CategoryAdapter3.filteredCategories = CategoryAdapter3.allCategories;
                } else {
                    ArrayList filtered = new ArrayList();
                    Iterator<LiveCategoryGetterSetter> iterator = CategoryAdapter3.allCategories.iterator();
                    while (iterator.hasNext()) {
                        LiveCategoryGetterSetter category = iterator.next();
                        // Matches on a lower-cased substring, or on the raw constraint as typed;
                        // "new" matches "News 24" and "NEWS" alike.
                        if (category.getCategory_name().toLowerCase().contains(query.toLowerCase()) || category.getCategory_name().contains(constraint)) {
                            filtered.add(category);
                        }
                    }
                    CategoryAdapter3.filteredCategories = filtered;
                }
                // This result leaves count at 0 and carries only values; publishResults here reads
                // values alone and never looks at count.
                FilterResults results = new FilterResults();
                results.values = CategoryAdapter3.filteredCategories;
                return results;
            }
            case 2: {
                String query = constraint.toString();
                boolean isEmpty = query.isEmpty();
                LiveStreamAdapter liveStreamAdapter = (LiveStreamAdapter) this.owner;
                if (isEmpty) {
                    // The shown list is static while the full list belongs to the instance, so
                    // all LiveStreamAdapter instances share one filtered view.
                    LiveStreamAdapter.streams = liveStreamAdapter.items;
                } else {
                    ArrayList filtered = new ArrayList();
                    Iterator<LiveStreamGetterSetter> iterator = liveStreamAdapter.items.iterator();
                    while (iterator.hasNext()) {
                        LiveStreamGetterSetter stream = iterator.next();
                        if (stream.getName().toLowerCase().contains(query.toLowerCase()) || stream.getName().contains(constraint)) {
                            filtered.add(stream);
                        }
                    }
                    LiveStreamAdapter.streams = filtered;
                }
                FilterResults results = new FilterResults();
                results.values = LiveStreamAdapter.streams;
                return results;
            }
            case 3: {
                String text = constraint.toString();
                FilterResults results = new FilterResults();
                ArrayList matches = new ArrayList();
                // Unlike the other modes, this query is trimmed and always copied into a new list,
                // so an all-space query shows every channel.
                String query = text.toLowerCase().trim();
                EpgChannelAdapter epgChannelAdapter = (EpgChannelAdapter) this.owner;
                if (query.isEmpty()) {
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
                SeriesEpisodeAdapter seriesEpisodeAdapter = (SeriesEpisodeAdapter) this.owner;
                if (isEmpty) {
                    SeriesEpisodeAdapter.filteredEpisodes = seriesEpisodeAdapter.allEpisodes;
                } else {
                    ArrayList filtered = new ArrayList();
                    Iterator<EpisodeGetterSetter2> iterator = seriesEpisodeAdapter.allEpisodes.iterator();
                    while (iterator.hasNext()) {
                        EpisodeGetterSetter2 episode = iterator.next();
                        if (episode.getTitle().toLowerCase().contains(query.toLowerCase()) || episode.getTitle().contains(constraint)) {
                            filtered.add(episode);
                        }
                    }
                    SeriesEpisodeAdapter.filteredEpisodes = filtered;
                }
                FilterResults results = new FilterResults();
                results.values = SeriesEpisodeAdapter.filteredEpisodes;
                return results;
            }
            case 5: {
                String query = constraint.toString();
                boolean isEmpty = query.isEmpty();
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) this.owner;
                if (isEmpty) {
                    EpisodeAdapter.filteredEpisodes = episodeAdapter.allEpisodes;
                } else {
                    ArrayList filtered = new ArrayList();
                    Iterator<EpisodeGetterSetter> iterator = episodeAdapter.allEpisodes.iterator();
                    while (iterator.hasNext()) {
                        EpisodeGetterSetter episode = iterator.next();
                        if (episode.getTitle().toLowerCase().contains(query.toLowerCase()) || episode.getTitle().contains(constraint)) {
                            filtered.add(episode);
                        }
                    }
                    EpisodeAdapter.filteredEpisodes = filtered;
                }
                FilterResults results = new FilterResults();
                results.values = EpisodeAdapter.filteredEpisodes;
                return results;
            }
            case 6: {
                String query = constraint.toString();
                boolean isEmpty = query.isEmpty();
                if (isEmpty) {
                    CategoryAdapter4.categories = CategoryAdapter4.cachedCategories;
                } else {
                    ArrayList filtered = new ArrayList();
                    Iterator<LiveCategoryGetterSetter> iterator = CategoryAdapter4.cachedCategories.iterator();
                    while (iterator.hasNext()) {
                        LiveCategoryGetterSetter category = iterator.next();
                        if (category.getCategory_name().toLowerCase().contains(query.toLowerCase()) || category.getCategory_name().contains(constraint)) {
                            filtered.add(category);
                        }
                    }
                    CategoryAdapter4.categories = filtered;
                }
                FilterResults results = new FilterResults();
                results.values = CategoryAdapter4.categories;
                return results;
            }
            case 7: {
                String query = constraint.toString();
                boolean isEmpty = query.isEmpty();
                StreamAdapter streamAdapter = (StreamAdapter) this.owner;
                if (isEmpty) {
                    StreamAdapter.filteredStreams = streamAdapter.allStreams;
                } else {
                    ArrayList filtered = new ArrayList();
                    Iterator<LiveStreamGetterSetter> iterator = streamAdapter.allStreams.iterator();
                    while (iterator.hasNext()) {
                        LiveStreamGetterSetter stream = iterator.next();
                        if (stream.getName().toLowerCase().contains(query.toLowerCase()) || stream.getName().contains(constraint)) {
                            filtered.add(stream);
                        }
                    }
                    StreamAdapter.filteredStreams = filtered;
                }
                FilterResults results = new FilterResults();
                results.values = StreamAdapter.filteredStreams;
                return results;
            }
            case 8: {
                String query = constraint.toString();
                boolean isEmpty = query.isEmpty();
                CategoryAdapter categoryAdapter = (CategoryAdapter) this.owner;
                if (isEmpty) {
                    // Here both lists are instance fields, so each CategoryAdapter keeps its own
                    // filtered view.
                    categoryAdapter.filteredCategories = categoryAdapter.allCategories;
                } else {
                    ArrayList filtered = new ArrayList();
                    Iterator<MovieCategoryGetterSetter> iterator = categoryAdapter.allCategories.iterator();
                    while (iterator.hasNext()) {
                        MovieCategoryGetterSetter category = iterator.next();
                        if (category.getCategory_name().toLowerCase().contains(query.toLowerCase()) || category.getCategory_name().contains(constraint)) {
                            filtered.add(category);
                        }
                    }
                    categoryAdapter.filteredCategories = filtered;
                }
                FilterResults results = new FilterResults();
                results.values = categoryAdapter.filteredCategories;
                return results;
            }
            case 9: {
                String query = constraint.toString();
                boolean isEmpty = query.isEmpty();
                SeasonAdapter seasonAdapter = (SeasonAdapter) this.owner;
                if (isEmpty) {
                    seasonAdapter.filteredSeasons = seasonAdapter.allSeasons;
                } else {
                    ArrayList filtered = new ArrayList();
                    Iterator<SeasonGetterSetter> iterator = seasonAdapter.allSeasons.iterator();
                    while (iterator.hasNext()) {
                        SeasonGetterSetter season = iterator.next();
                        // Season numbers are matched as decimal text; query "1" matches seasons 1,
                        // 10 and 12.
                        if (String.valueOf(season.getSeason()).toLowerCase().contains(query.toLowerCase()) || String.valueOf(season.getSeason()).contains(constraint)) {
                            filtered.add(season);
                        }
                    }
                    seasonAdapter.filteredSeasons = filtered;
                }
                FilterResults results = new FilterResults();
                results.values = seasonAdapter.filteredSeasons;
                return results;
            }
            case 10: {
                String query = constraint.toString();
                boolean isEmpty = query.isEmpty();
                SeasonHolder seasonHolder = (SeasonHolder) this.owner;
                if (isEmpty) {
                    SeasonHolder.filteredSeries = seasonHolder.allSeries;
                } else {
                    ArrayList filtered = new ArrayList();
                    Iterator<SeriesStreamsGetterSetter> iterator = seasonHolder.allSeries.iterator();
                    while (iterator.hasNext()) {
                        SeriesStreamsGetterSetter series = iterator.next();
                        if (series.getName().toLowerCase().contains(query.toLowerCase()) || series.getName().contains(constraint)) {
                            filtered.add(series);
                        }
                    }
                    SeasonHolder.filteredSeries = filtered;
                }
                FilterResults results = new FilterResults();
                results.values = SeasonHolder.filteredSeries;
                return results;
            }
            // Any mode outside 0 to 10 falls through to the series category adapter.
            default: {
                String query = constraint.toString();
                boolean isEmpty = query.isEmpty();
                CategoryAdapter2 seriesCategoryAdapter = (CategoryAdapter2) this.owner;
                if (isEmpty) {
                    seriesCategoryAdapter.filteredCategories = seriesCategoryAdapter.allCategories;
                } else {
                    ArrayList filtered = new ArrayList();
                    Iterator<SeriesCategoryGetterSetter> iterator = seriesCategoryAdapter.allCategories.iterator();
                    while (iterator.hasNext()) {
                        SeriesCategoryGetterSetter category = iterator.next();
                        if (category.getCategory_name().toLowerCase().contains(query.toLowerCase()) || category.getCategory_name().contains(constraint)) {
                            filtered.add(category);
                        }
                    }
                    seriesCategoryAdapter.filteredCategories = filtered;
                }
                FilterResults results = new FilterResults();
                results.values = seriesCategoryAdapter.filteredCategories;
                return results;
            }
        }
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        switch (this.mode) {
            case 0: {
                CursorState cursorState = (CursorState) this.owner;
                Cursor cursor = cursorState.cursor;
                Object values = results.values;
                // A null result keeps the current cursor, and handing back the same cursor is
                // skipped so it is not swapped out for itself.
                if (values != null && values != cursor) {
                    ((CursorHolder) cursorState).changeCursor((Cursor) values);
                    return;
                }
                return;
            }
            case 1:
                CategoryAdapter3.filteredCategories = (ArrayList) results.values;
                ((CategoryAdapter3) this.owner).notifyDataSetChanged();
                return;
            case 2:
                LiveStreamAdapter.streams = (ArrayList) results.values;
                ((LiveStreamAdapter) this.owner).notifyDataSetChanged();
                return;
            case 3: {
                List list = (List) results.values;
                EpgChannelAdapter epgChannelAdapter = (EpgChannelAdapter) this.owner;
                epgChannelAdapter.filteredChannels = list;
                epgChannelAdapter.notifyDataSetChanged();
                return;
            }
            case 4:
                SeriesEpisodeAdapter.filteredEpisodes = (ArrayList) results.values;
                ((SeriesEpisodeAdapter) this.owner).notifyDataSetChanged();
                return;
            case 5:
                EpisodeAdapter.filteredEpisodes = (ArrayList) results.values;
                ((EpisodeAdapter) this.owner).notifyDataSetChanged();
                return;
            case 6:
                CategoryAdapter4.categories = (ArrayList) results.values;
                ((CategoryAdapter4) this.owner).notifyDataSetChanged();
                return;
            case 7:
                StreamAdapter.filteredStreams = (ArrayList) results.values;
                ((StreamAdapter) this.owner).notifyDataSetChanged();
                return;
            case 8: {
                ArrayList values = (ArrayList) results.values;
                CategoryAdapter categoryAdapter = (CategoryAdapter) this.owner;
                categoryAdapter.filteredCategories = values;
                categoryAdapter.notifyDataSetChanged();
                return;
            }
            case 9: {
                ArrayList values = (ArrayList) results.values;
                SeasonAdapter seasonAdapter = (SeasonAdapter) this.owner;
                seasonAdapter.filteredSeasons = values;
                seasonAdapter.notifyDataSetChanged();
                return;
            }
            case 10:
                SeasonHolder.filteredSeries = (ArrayList) results.values;
                ((SeasonHolder) this.owner).notifyDataSetChanged();
                return;
            default: {
                ArrayList values = (ArrayList) results.values;
                CategoryAdapter2 seriesCategoryAdapter = (CategoryAdapter2) this.owner;
                seriesCategoryAdapter.filteredCategories = values;
                seriesCategoryAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
