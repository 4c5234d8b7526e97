/*
 * Top-level object of a movie details response: Gson fills info from the "info" key and movieData
 * from "movie_data", and either stays null when its key is missing, so callers need to null-check
 * both before reading nested values.
 */
package com.galvilix.player.MovieInfoGetterSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MovieInfoModel {
    public MovieInfoModel() {
    }

    @SerializedName("info")
    @Expose
    private Info info;
    @SerializedName("movie_data")
    @Expose
    private MovieData movieData;

    public Info getInfo() {
        return info;
    }

    public MovieData getMovieData() {
        return movieData;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public void setMovieData(MovieData movieData) {
        this.movieData = movieData;
    }

    public MovieInfoModel(Info info, MovieData movieData) {
        this.info = info;
        this.movieData = movieData;
    }
}
