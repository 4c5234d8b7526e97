/*
 * Keeps one movie-listing filter state in final fields and derives new states without changing old
 * ones: each with-method builds a fresh instance copying every field except the one or two it
 * replaces. Calls chain, so q.withSearch("a").withSort("b") differs from q only in search and
 * sort.
 */
package com.galvilix.player.GetterSetter;

import java.util.List;

/**
 * Immutable set of filters for a movie listing. The {@code with*} methods return a
 * copy with only the given facets replaced.
 */
public class MovieQuery {
    public final int categoryId;
    public final String search;
    public final String genre;
    public final String actor;
    public final String sort;
    /**
     * Only the reference is final; every derived copy points at this same list, so changes to it
     * show in all of them.
     */
    public final List<Integer> lockedCategoryIds;

    public MovieQuery(int categoryId, String search, String genre, String actor, String sort,
                      List<Integer> lockedCategoryIds) {
        this.categoryId = categoryId;
        this.search = search;
        this.genre = genre;
        this.actor = actor;
        this.sort = sort;
        this.lockedCategoryIds = lockedCategoryIds;
    }

    /**
     * Genre and actor are replaced together; passing the current value keeps one of them
     * unchanged.
     */
    public MovieQuery withGenreActor(String newGenre, String newActor) {
        return new MovieQuery(categoryId, search, newGenre, newActor, sort, lockedCategoryIds);
    }

    public MovieQuery withSearch(String newSearch) {
        return new MovieQuery(categoryId, newSearch, genre, actor, sort, lockedCategoryIds);
    }

    public MovieQuery withSort(String newSort) {
        return new MovieQuery(categoryId, search, genre, actor, newSort, lockedCategoryIds);
    }
}
