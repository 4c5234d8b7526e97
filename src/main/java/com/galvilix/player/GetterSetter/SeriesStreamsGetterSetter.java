package com.galvilix.player.GetterSetter;

import java.io.Serializable;

/**
 * A series as get_series lists it, and as the favourites, recent and latest tables store it.
 * Serializable because the parsed list is cached to a file between starts.
 */
public class SeriesStreamsGetterSetter implements Serializable {

    /**
     * No serialVersionUID is declared, so any change to the fields makes an earlier cache file
     * fail to read.
     */
    int num, series_id, category_id;
    /**
     * backdrop_path is the JSON text of the panel's array (or its plain string), kept as it came.
     */
    String name, cover, plot, cast, director, genre, releaseDate, last_modified, rating, rating_5based,
            backdrop_path, youtube_trailer, episode_run_time;
    /**
     * Not part of the panel data: the lists mark a series as a favourite in memory.
     */
    boolean fave;

    /**
     * Arguments follow the panel's field order. The favourites table keeps the account name in the
     * director column, so those callers pass the username there.
     */
    public SeriesStreamsGetterSetter(int num, String name, int series_id, String cover, String plot, String cast,
                                     String director, String genre, String releaseDate, String last_modified,
                                     String rating, String rating_5based, String backdrop_path,
                                     String youtube_trailer, String episode_run_time, int category_id) {
        // fave is not an argument and starts false; it is not transient, so the cache file stores
        // it too.
        this.num = num;
        this.name = name;
        this.series_id = series_id;
        this.cover = cover;
        this.plot = plot;
        this.cast = cast;
        this.director = director;
        this.genre = genre;
        this.releaseDate = releaseDate;
        this.last_modified = last_modified;
        this.rating = rating;
        this.rating_5based = rating_5based;
        this.backdrop_path = backdrop_path;
        this.youtube_trailer = youtube_trailer;
        this.episode_run_time = episode_run_time;
        this.category_id = category_id;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public int getSeries_id() {
        return series_id;
    }

    public String getCover() {
        return cover;
    }

    public String getPlot() {
        return plot;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getRating() {
        return rating;
    }

    public String getRating_5based() {
        return rating_5based;
    }

    public String getBackdrop_path() {
        return backdrop_path;
    }

    public String getYoutube_trailer() {
        return youtube_trailer;
    }

    public String getEpisode_run_time() {
        return episode_run_time;
    }

    public int getCategory_id() {
        return category_id;
    }

    public boolean isFave() {
        return fave;
    }

    /**
     * Changes only this object; the favourites table is not written here.
     */
    public void setFave(boolean fave) {
        this.fave = fave;
    }
}
