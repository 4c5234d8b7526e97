/*
 * Holds the loaded catalogue in memory. It keeps category lists for live, movie and series
 * content, one plain and one prefixed with h for each, plus the stream lists, latest movie and
 * series lists, and live EPG entries grouped by channel id. Getters hand back the stored
 * collection itself, and setters swap in the caller's reference without copying. A change made
 * through a returned list is therefore seen by every later reader. The category fragments read the
 * h-prefixed category lists.
 */
package com.galvilix.player.GetterSetter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class AllData {

    /**
     * Every field starts as an empty collection rather than null, so a getter called before its
     * setter returns something empty.
     */
    private List<LiveCategoryGetterSetter> liveCategoryGetterSetters = new ArrayList<>();
    private List<LiveCategoryGetterSetter> hLiveCategoryGetterSetters = new ArrayList<>();
    private List<LiveStreamGetterSetter> liveStreamGetterSetters = new ArrayList<>();
    /**
     * Keyed by channel id, each value holding that channel's EPG entries. It is built from a flat
     * list by setLiveEpgGetterSetters or replaced whole by setFullLiveEpgMap.
     */
    private Map<String, List<LiveEpg>> liveEpgGetterSetters = new HashMap<>();

    private List<MovieCategoryGetterSetter> movieCategoryGetterSetters = new ArrayList<>();
    private List<MovieCategoryGetterSetter> hMovieCategoryGetterSetters = new ArrayList<>();
    private List<MovieStreamsGetterSetter> movieStreamsGetterSetters = new ArrayList<>();
    private List<MovieStreamsGetterSetter> latestMovieStreamsGetterSetters = new ArrayList<>();

    private List<SeriesCategoryGetterSetter> seriesCategoryGetterSetters = new ArrayList<>();
    private List<SeriesCategoryGetterSetter> hSeriesCategoryGetterSetters = new ArrayList<>();
    private List<SeriesStreamsGetterSetter> seriesStreamsGetterSetters = new ArrayList<>();
    private List<SeriesStreamsGetterSetter> latestSeriesStreamsGetterSetters = new ArrayList<>();

    public AllData() {
    }

    public List<LiveCategoryGetterSetter> getLiveCategoryGetterSetters(Context context) {
        return this.liveCategoryGetterSetters;
    }

    public List<LiveCategoryGetterSetter> getHLiveCategoryGetterSetters(Context context) {
        return this.hLiveCategoryGetterSetters;
    }

    public List<LiveStreamGetterSetter> getLiveStreamGetterSetters() {
        return this.liveStreamGetterSetters;
    }

    /**
     * Get EPG data for a specific channel
     */
    public List<LiveEpg> getLiveEpgGetterSetters(String channelId) {
        // A channel with no entries gets a fresh empty ArrayList that is not stored, so adding to
        // it leaves the map unchanged.
        if (liveEpgGetterSetters.containsKey(channelId)) {
            return liveEpgGetterSetters.get(channelId);
        }
        return new ArrayList<>();
    }

    /**
     * Get full EPG map (all channels)
     */
    public Map<String, List<LiveEpg>> getFullLiveEpgMap() {
        return this.liveEpgGetterSetters;
    }

    public List<MovieCategoryGetterSetter> getMovieCategoryGetterSetters(Context context) {
        return this.movieCategoryGetterSetters;
    }

    public List<MovieCategoryGetterSetter> getHMovieCategoryGetterSetters(Context context) {
        return this.hMovieCategoryGetterSetters;
    }

    public List<MovieStreamsGetterSetter> getMovieStreamsGetterSetters() {
        return this.movieStreamsGetterSetters;
    }

    public List<MovieStreamsGetterSetter> getLatestMovieStreamsGetterSetters() {
        return this.latestMovieStreamsGetterSetters;
    }

    public List<SeriesCategoryGetterSetter> getSeriesCategoryGetterSetters(Context context) {
        return this.seriesCategoryGetterSetters;
    }

    public List<SeriesCategoryGetterSetter> getHSeriesCategoryGetterSetters(Context context) {
        return this.hSeriesCategoryGetterSetters;
    }

    public List<SeriesStreamsGetterSetter> getSeriesStreamsGetterSetters() {
        return this.seriesStreamsGetterSetters;
    }

    public List<SeriesStreamsGetterSetter> getLatestSeriesStreamsGetterSetters() {
        return this.latestSeriesStreamsGetterSetters;
    }

    /**
     * Like every setter here, keeps the caller's list reference, so later changes the caller makes
     * to that list show through the getter.
     */
    public void setLiveCategoryGetterSetters(List<LiveCategoryGetterSetter> liveCategoryGetterSetters) {
        this.liveCategoryGetterSetters = liveCategoryGetterSetters;
    }

    public void setHLiveCategoryGetterSetters(List<LiveCategoryGetterSetter> hLiveCategoryGetterSetters) {
        this.hLiveCategoryGetterSetters = hLiveCategoryGetterSetters;
    }

    public void setLiveStreamGetterSetters(List<LiveStreamGetterSetter> liveStreamGetterSetters) {
        this.liveStreamGetterSetters = liveStreamGetterSetters;
    }

    /**
     * Set EPG list (converts to map internally)
     */
    public void setLiveEpgGetterSetters(List<LiveEpg> liveEpg) {
        // Regroups the whole list by getChannelId into a LinkedHashMap, which keeps channels in
        // first-seen order and entries in input order. For example, entries A1, B1, A2 give
        // {A=[A1, A2], B=[B1]}. The previous map is discarded. A null list or an entry whose
        // channel id is null makes this throw NullPointerException.
        this.liveEpgGetterSetters = liveEpg.stream()
                .collect(Collectors.groupingBy(LiveEpg::getChannelId, LinkedHashMap::new, Collectors.toList()));
    }

    /**
     * Set full EPG map
     */
    public void setFullLiveEpgMap(Map<String, List<LiveEpg>> liveEpgMap) {
        // Stores the given map as is, so its key order and any later changes to it carry over, and
        // no regrouping happens.
        this.liveEpgGetterSetters = liveEpgMap;
    }

    public void setMovieCategoryGetterSetters(List<MovieCategoryGetterSetter> movieCategoryGetterSetters) {
        this.movieCategoryGetterSetters = movieCategoryGetterSetters;
    }

    public void setHMovieCategoryGetterSetters(List<MovieCategoryGetterSetter> hMovieCategoryGetterSetters) {
        this.hMovieCategoryGetterSetters = hMovieCategoryGetterSetters;
    }

    public void setMovieStreamsGetterSetters(List<MovieStreamsGetterSetter> movieStreamsGetterSetters) {
        this.movieStreamsGetterSetters = movieStreamsGetterSetters;
    }

    /**
     * The latest lists are separate fields from the full stream lists; setting one leaves the
     * other untouched.
     */
    public void setLatestMovieStreamsGetterSetters(List<MovieStreamsGetterSetter> latestMovieStreamsGetterSetters) {
        this.latestMovieStreamsGetterSetters = latestMovieStreamsGetterSetters;
    }

    public void setSeriesCategoryGetterSetters(List<SeriesCategoryGetterSetter> seriesCategoryGetterSetters) {
        this.seriesCategoryGetterSetters = seriesCategoryGetterSetters;
    }

    public void setHSeriesCategoryGetterSetters(List<SeriesCategoryGetterSetter> hSeriesCategoryGetterSetters) {
        this.hSeriesCategoryGetterSetters = hSeriesCategoryGetterSetters;
    }

    public void setSeriesStreamsGetterSetters(List<SeriesStreamsGetterSetter> seriesStreamsGetterSetters) {
        this.seriesStreamsGetterSetters = seriesStreamsGetterSetters;
    }

    public void setLatestSeriesStreamsGetterSetters(List<SeriesStreamsGetterSetter> latestSeriesStreamsGetterSetters) {
        this.latestSeriesStreamsGetterSetters = latestSeriesStreamsGetterSetters;
    }
}
