/*
 * Holds one series episode's ids, title, image fields, season and container extension. The
 * ten-argument constructor fills it, and plain setters adjust it afterward.
 */
package com.galvilix.player.GetterSetter;

public class EpisodeGetterSetter {

    /**
     * episodeNum is not a constructor argument, so it stays 0 until setEpisodeNum is called.
     */
    int ID, EpisodeID, episodeNum, tmdb_id, season, seriesID;
    String title, cover_big, movie_image, kinopoisk_url, container_extension;

    /**
     * Order matters because neighbouring parameters share types: ID and episodeID are both ints,
     * title and kinopoisk_url both Strings, cover_big and movie_image both Strings, and season and
     * seriesID both ints. A swapped pair compiles and lands in the wrong field.
     */
    public EpisodeGetterSetter(int ID, int episodeID, String title, String kinopoisk_url, int tmdb_id,
                               String cover_big, String movie_image, int season, int seriesID,
                               String container_extension) {
        this.ID = ID;
        // Assigned without this because the parameter episodeID differs from the field EpisodeID
        // in case, so the two names do not clash.
        EpisodeID = episodeID;
        this.title = title;
        this.kinopoisk_url = kinopoisk_url;
        this.tmdb_id = tmdb_id;
        this.cover_big = cover_big;
        this.movie_image = movie_image;
        this.season = season;
        this.seriesID = seriesID;
        this.container_extension = container_extension;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public String getCover_big() {
        return cover_big;
    }

    public int getEpisodeID() {
        return EpisodeID;
    }

    public int getEpisodeNum() {
        return episodeNum;
    }

    /**
     * Reads a field separate from EpisodeID; the constructor fills ID from its first argument and
     * EpisodeID from its second.
     */
    public int getID() {
        return ID;
    }

    public String getKinopoisk_url() {
        return kinopoisk_url;
    }

    public String getMovie_image() {
        return movie_image;
    }

    public int getSeason() {
        return season;
    }

    public int getSeriesID() {
        return seriesID;
    }

    public String getTitle() {
        return title;
    }

    public int getTmdb_id() {
        return tmdb_id;
    }

    public void setContainer_extension(String container_extension) {
        this.container_extension = container_extension;
    }

    public void setCover_big(String cover_big) {
        this.cover_big = cover_big;
    }

    public void setEpisodeID(int episodeID) {
        EpisodeID = episodeID;
    }

    public void setEpisodeNum(int episodeNum) {
        this.episodeNum = episodeNum;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setKinopoisk_url(String kinopoisk_url) {
        this.kinopoisk_url = kinopoisk_url;
    }

    public void setMovie_image(String movie_image) {
        this.movie_image = movie_image;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public void setSeriesID(int seriesID) {
        this.seriesID = seriesID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmdb_id(int tmdb_id) {
        this.tmdb_id = tmdb_id;
    }
}
