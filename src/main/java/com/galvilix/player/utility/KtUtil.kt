/*
 * Helpers that work over in-memory lists of live channels, movies, series and live EPG entries.
 * The count writers group streams by category id and store one count per category in a
 * SharedPreferences.Editor, under a key made of a kind prefix, the category id and the username.
 * Lookups scan a list for the first match and fall back to the id as text or to -1. The favourite
 * setters change the matched item in place, and the filter and facet helpers build new sublists or
 * sorted name/count lists. Nothing keeps state between calls, and every function sits on the
 * companion object, so callers use KtUtil.name without an instance.
 */
package com.galvilix.player.utility

import android.content.SharedPreferences
import com.galvilix.player.GetterSetter.FilterItem
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter
import com.galvilix.player.GetterSetter.LiveEpg
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter
import com.galvilix.player.GetterSetter.MovieCategoryGetterSetter
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter
import com.galvilix.player.GetterSetter.SeriesCategoryGetterSetter
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter

class KtUtil {
    companion object {
        /**
         * Counts streams per category and writes one entry for each listed category. For example,
         * streams in categories 3, 3 and 7 with categories 3 and 5 give tv_3_<username> = "2" and
         * tv_5_<username> = "0". Category 7 is counted but never written because it is not in
         * liveCategories.
         */
        fun setLiveCategoriesCount(
            sp: SharedPreferences.Editor, username: String,
            liveCategories: List<LiveCategoryGetterSetter>, liveStreams: List<LiveStreamGetterSetter>
        ) {
            liveStreams
                .groupBy { it.category_id }
                .mapValues { it.value.size }
                .also { groups ->
                    liveCategories.forEach {
                        // The count is stored as a string, so readers must use getString and parse
                        // it. apply() runs once per category, not once for the whole batch.
                        sp.putString("tv_${it.category_id}_$username", "${groups[it.category_id] ?: 0}")
                            .apply()
                    }
                }
        }

        /**
         * Uses the same grouping as the live version, but writes under the movies_ prefix.
         */
        fun setMovieCategoriesCount(
            sp: SharedPreferences.Editor, username: String,
            movieCategories: List<MovieCategoryGetterSetter>, movieStreams: List<MovieStreamsGetterSetter>
        ) {
            movieStreams
                .groupBy { it.category_id }
                .mapValues { it.value.size }
                .also { groups ->
                    movieCategories.forEach {
                        sp.putString("movies_${it.category_id}_$username", "${groups[it.category_id] ?: 0}")
                            .apply()
                    }
                }
        }

        // The same keys from counts already made per category id (MovieCatalogDb.countByCategory),
        // for movies kept in the database rather than in a list.
        fun setMovieCategoriesCount(
            sp: SharedPreferences.Editor, username: String,
            movieCategories: List<MovieCategoryGetterSetter>, counts: Map<Int, Int>
        ) {
            movieCategories.forEach {
                // Any category id missing from counts is written as "0".
                sp.putString("movies_${it.category_id}_$username", "${counts[it.category_id] ?: 0}").apply()
            }
        }

        /**
         * Uses the same grouping again, with the series_ prefix.
         */
        fun setSeriesCategoriesCount(
            sp: SharedPreferences.Editor, username: String,
            seriesCategories: List<SeriesCategoryGetterSetter>, seriesStreams: List<SeriesStreamsGetterSetter>
        ) {
            seriesStreams
                .groupBy { it.category_id }
                .mapValues { it.value.size }
                .also { groups ->
                    seriesCategories.forEach {
                        sp.putString("series_${it.category_id}_$username", "${groups[it.category_id] ?: 0}")
                            .apply()
                    }
                }
        }

        fun getMovieCatName(catId: Int, movieCats: List<MovieCategoryGetterSetter>): String {
            // The return inside let exits the whole function, so the fallback below runs only when
            // no category matches.
            movieCats.find { it.category_id == catId }?.let { return it.category_name.toString() }
            // With no match the id itself becomes the label, so 12 gives "12".
            return catId.toString()
        }

        fun getSeriesCatName(catId: Int, seriesCats: List<SeriesCategoryGetterSetter>): String {
            seriesCats.find { it.category_id == catId }?.let { return it.category_name.toString() }
            return catId.toString()
        }

        fun getMovieName(streamId: Int, movieStreams: List<MovieStreamsGetterSetter>): String {
            // The first stream with the id wins; without a match the stream id is returned as
            // text.
            movieStreams.find { it.stream_id == streamId }?.let { return it.name.toString() }
            return streamId.toString()
        }

        fun getSeriesCatId(catName: String, seriesCats: List<SeriesCategoryGetterSetter>): Int {
            // The name comparison is exact and case-sensitive. If names repeat, the first category
            // wins, and -1 means not found.
            seriesCats.find { it.category_name == catName }?.let { return it.category_id }
            return -1
        }

        fun getSeriesId(serieName: String, seriesStreams: List<SeriesStreamsGetterSetter>): Int {
            // Matches the exact series name and returns series_id, or -1 when nothing matches.
            seriesStreams.find { it.name == serieName }?.let { return it.series_id }
            return -1
        }

        fun setSeriesFav(streamId: Int, isFav: Boolean, streams: List<SeriesStreamsGetterSetter>) {
            // Only the first stream with this series_id is changed, and no match does nothing. The
            // object in the list is mutated, so anyone holding the same object sees the new flag.
            streams.find { it.series_id == streamId }?.let { it.isFave = isFav }
        }

        fun setLatestSeriesFav(streamId: Int, isFav: Boolean, streams: List<SeriesStreamsGetterSetter>) {
            // Uses the same lookup and mutation as setSeriesFav.
            streams.find { it.series_id == streamId }?.let { it.isFave = isFav }
        }

        fun setLatestMoviesFav(streamId: Int, isFav: Boolean, streams: List<MovieStreamsGetterSetter>) {
            // Matches on stream_id, not series_id. Only the first match is changed.
            streams.find { it.stream_id == streamId }?.let { it.isFave = isFav }
        }

        fun setMoviesFav(streamId: Int, isFav: Boolean, streams: List<MovieStreamsGetterSetter>) {
            streams.find { it.stream_id == streamId }?.let { it.isFave = isFav }
        }

        fun setChannelsFav(streamId: Int, isFav: Boolean, streams: List<LiveStreamGetterSetter>) {
            streams.find { it.stream_id == streamId }?.let { it.isFave = isFav }
        }

        fun getLiveStreams(catId: Int, liveStreams: List<LiveStreamGetterSetter>): List<LiveStreamGetterSetter> {
            // Returns a new list that keeps the input order. An unknown id gives an empty list.
            return liveStreams.filter { it.category_id == catId }
        }

        fun getMovieStreams(catId: Int, streams: List<MovieStreamsGetterSetter>): List<MovieStreamsGetterSetter> {
            return streams.filter { it.category_id == catId }
        }

        fun getMovieStreamsGenres(streams: List<MovieStreamsGetterSetter>): ArrayList<FilterItem> {
            // Builds genre facets. For example, genres "Drama, Action" and "Action" split and trim
            // to Action twice and Drama once. They come back sorted in natural string order as
            // FilterItem("Action","2") and FilterItem("Drama","1"). Null or blank fields and empty
            // pieces from ",," are dropped. A genre repeated inside one stream is counted each
            // time.
            streams
                .mapNotNull { it.genre }
                .filterNot { it.isBlank() }
                .flatMap { it.split(",") }
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .groupingBy { it }
                .eachCount()
                .toSortedMap()
                .also { counted ->
                    return ArrayList(counted.map { genre ->
                        FilterItem(genre.key, genre.value.toString())
                    })
                }
        }

        fun getMovieStreamsActors(streams: List<MovieStreamsGetterSetter>): ArrayList<FilterItem> {
            // Runs the same pipeline as the genres, but over the actors field.
            streams
                .mapNotNull { it.actors }
                .filterNot { it.isBlank() }
                .flatMap { it.split(",") }
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .groupingBy { it }
                .eachCount()
                .toSortedMap()
                .also { counted ->
                    return ArrayList(counted.map { genre ->
                        FilterItem(genre.key, genre.value.toString())
                    })
                }
        }

        fun getSeriesStreamsGenres(streams: List<SeriesStreamsGetterSetter>): ArrayList<FilterItem> {
            // Runs the same pipeline over the series genre field.
            streams
                .mapNotNull { it.genre }
                .filterNot { it.isBlank() }
                .flatMap { it.split(",") }
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .groupingBy { it }
                .eachCount()
                .toSortedMap()
                .also { counted ->
                    return ArrayList(counted.map { genre ->
                        FilterItem(genre.key, genre.value.toString())
                    })
                }
        }

        fun getSeriesStreamsActors(streams: List<SeriesStreamsGetterSetter>): ArrayList<FilterItem> {
            // For series the people come from the cast field, not actors.
            streams
                .mapNotNull { it.cast }
                .filterNot { it.isBlank() }
                .flatMap { it.split(",") }
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .groupingBy { it }
                .eachCount()
                .toSortedMap()
                .also { counted ->
                    return ArrayList(counted.map { genre ->
                        FilterItem(genre.key, genre.value.toString())
                    })
                }
        }

        fun getSeriesStreams(catId: Int, streams: List<SeriesStreamsGetterSetter>): List<SeriesStreamsGetterSetter> {
            return streams.filter { it.category_id == catId }
        }

        fun getLiveEpg(channelId: String, liveEpg: List<LiveEpg>): List<LiveEpg> {
            // Matching is exact on channelId. The input order is kept.
            return liveEpg.filter { it.channelId == channelId }
        }

        fun getGroupedLiveEpg(liveEpg: List<LiveEpg>): Map<String, List<LiveEpg>> {
            // Keys appear in the order each channelId is first seen, and each list keeps the input
            // order.
            return liveEpg.groupBy { it.channelId }
        }

        // Matches by name and skips streams whose category id is flagged true in the preferences.
        fun getFilteredMovieStreams(query: String,
                                    sp: SharedPreferences,
                                    movieStreams: List<MovieStreamsGetterSetter>
        ): List<MovieStreamsGetterSetter> {
            // The name match ignores case, so an empty query matches every name. The preference
            // key is the bare category id, with no prefix or username.
            return movieStreams.filter {
                (it.name.contains(query, true) && !sp.getBoolean(it.category_id.toString(), false))
            }
        }

        fun getMovieCategoryName(catId: Int, categories: List<MovieCategoryGetterSetter>): MovieCategoryGetterSetter? {
            return categories.find { it.category_id == catId }
        }

        fun getCatchupLiveStreams(liveStreams: List<LiveStreamGetterSetter>): List<LiveStreamGetterSetter> {
            // Only the exact text "1" counts. Values like "0" or a missing value are left out.
            return liveStreams.filter { it.tv_archive == "1" }
        }

        fun getCatchupLiveStreams(catId: Int, liveStreams: List<LiveStreamGetterSetter>): List<LiveStreamGetterSetter> {
            // Combines the category filter with the same tv_archive == "1" test.
            return liveStreams.filter { it.category_id == catId && it.tv_archive == "1" }
        }

        fun getLatestMovieStreams(movies: List<MovieStreamsGetterSetter>): List<MovieStreamsGetterSetter> {
            // The sort is stable, so entries with equal added values keep their input order. A
            // list shorter than 100 is returned whole.
            return movies.sortedByDescending { it.added }.take(100)
        }

        fun getLatestSeriesStreams(list: List<SeriesStreamsGetterSetter>): List<SeriesStreamsGetterSetter> {
            // Uses the same stable newest-first cut, ordered by last_modified.
            return list.sortedByDescending { it.last_modified }.take(100)
        }

        fun getFilteredEpgCategories(list: List<LiveCategoryGetterSetter>,
                                     streams: List<LiveStreamGetterSetter>
        ): List<LiveCategoryGetterSetter> {
            // Collecting the ids into a set first makes each category check constant time, instead
            // of scanning the streams again for every category.
            val set = HashSet<Int>()

            streams.forEach { set.add(it.category_id) }

            // Keeps the categories that at least one given stream belongs to, in list order.
            // Categories with no streams drop out.
            return list.filter { set.contains(it.category_id) }
        }

        fun getFilteredEpgStreams(streams: List<LiveStreamGetterSetter>): List<LiveStreamGetterSetter> {
            // Drops streams whose epg_channel_id is null, empty or the literal text "null".
            return streams.filter { !it.epg_channel_id.isNullOrEmpty() && it.epg_channel_id != "null" }
        }

        fun getFilteredCatchupCategories(list: List<LiveCategoryGetterSetter>,
                                         streams: List<LiveStreamGetterSetter>): List<LiveCategoryGetterSetter> {
            val set = HashSet<Int>()

            streams.forEach { set.add(it.category_id) }

            // Applies the same set-based rule as getFilteredEpgCategories to whatever streams are
            // passed in.
            return list.filter { set.contains(it.category_id)  }
        }
    }
}
