/*
 * Mutable holder for a season's id, number, owning series id and episode count, filled through
 * either constructor and adjustable afterwards through setters.
 */
package com.galvilix.player.GetterSetter;

public class SeasonGetterSetter {
    /**
     * Fields are package-private, so classes in this package can read or write them without the
     * accessors.
     */
    int ID,Season,seriesID,episodeCount;

    /**
     * Leaves episodeCount at its default of 0 until setEpisodeCount is called.
     */
    public SeasonGetterSetter(int id, int season, int seriesID) {
        ID = id;
        Season = season;
        this.seriesID = seriesID;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public int getID() {
        return ID;
    }

    public int getSeason() {
        return Season;
    }

    public int getSeriesID() {
        return seriesID;
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setSeason(int season) {
        Season = season;
    }

    public void setSeriesID(int seriesID) {
        this.seriesID = seriesID;
    }

    public SeasonGetterSetter(int id, int season, int seriesID, int episodeCount) {
        ID = id;
        Season = season;
        this.seriesID = seriesID;
        this.episodeCount = episodeCount;
    }
}
