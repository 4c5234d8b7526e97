/*
 * Maps the info object of a movie details JSON response through Gson: each field is bound to a
 * snake_case key by @SerializedName, and @Expose keeps it when Gson is built to handle only
 * exposed fields. Numbers use boxed types so a missing key leaves null rather than 0, and video
 * and audio are nested objects mapped to their own classes. Accessors only read and write the
 * fields; nothing is validated or converted.
 */
package com.galvilix.player.MovieInfoGetterSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Info {

    @SerializedName("kinopoisk_url")
    @Expose
    private String kinopoiskUrl;
    /**
     * Integer rather than int, so a JSON null or a missing key yields null, and auto-unboxing that
     * into an int throws NullPointerException; callers must null-check first.
     */
    @SerializedName("tmdb_id")
    @Expose
    private Integer tmdbId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("o_name")
    @Expose
    private String oName;
    @SerializedName("cover_big")
    @Expose
    private String coverBig;
    @SerializedName("movie_image")
    @Expose
    private String movieImage;
    /**
     * Kept as the raw string from the response; no date parsing happens here.
     */
    @SerializedName("releasedate")
    @Expose
    private String releasedate;
    @SerializedName("episode_run_time")
    @Expose
    private Integer episodeRunTime;
    @SerializedName("youtube_trailer")
    @Expose
    private String youtubeTrailer;
    @SerializedName("director")
    @Expose
    private String director;
    /**
     * Actors and cast are separate keys, each stored as one unsplit string.
     */
    @SerializedName("actors")
    @Expose
    private String actors;
    @SerializedName("cast")
    @Expose
    private String cast;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("plot")
    @Expose
    private String plot;
    /**
     * Age and mpaa_rating are separate string fields kept exactly as received.
     */
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("mpaa_rating")
    @Expose
    private String mpaaRating;
    @SerializedName("rating_count_kinopoisk")
    @Expose
    private Integer ratingCountKinopoisk;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("genre")
    @Expose
    private String genre;
    /**
     * Must arrive as a JSON array of strings; Gson fails with a JsonSyntaxException if the key
     * holds a plain string instead. The null initializer matches what Gson leaves when the key is
     * absent.
     */
    @SerializedName("backdrop_path")
    @Expose
    private List<String> backdropPath = null;
    /**
     * durationSecs and duration come from two independent keys; neither is computed from the
     * other, so they can disagree.
     */
    @SerializedName("duration_secs")
    @Expose
    private Integer durationSecs;
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * Gson builds the nested Video and Audio objects from the matching JSON objects; either stays
     * null if its key is missing.
     */
    @SerializedName("video")
    @Expose
    private Video video;
    @SerializedName("audio")
    @Expose
    private Audio audio;
    @SerializedName("bitrate")
    @Expose
    private Integer bitrate;

    /**
     * Float, so a JSON number such as 7.5 is read directly; null when the key is absent.
     */
    @SerializedName("rating")
    @Expose
    private Float rating;

    public String getActors() {
        return actors;
    }

    public String getAge() {
        return age;
    }

    public Audio getAudio() {
        return audio;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this object too.
     */
    public List<String> getBackdropPath() {
        return backdropPath;
    }

    public Integer getBitrate() {
        return bitrate;
    }

    public String getCast() {
        return cast;
    }

    public String getCountry() {
        return country;
    }

    public String getCoverBig() {
        return coverBig;
    }

    public String getDescription() {
        return description;
    }

    public String getDirector() {
        return director;
    }

    public String getDuration() {
        return duration;
    }

    public Integer getDurationSecs() {
        return durationSecs;
    }

    public Integer getEpisodeRunTime() {
        return episodeRunTime;
    }

    public String getGenre() {
        return genre;
    }

    public String getKinopoiskUrl() {
        return kinopoiskUrl;
    }

    public String getMovieImage() {
        return movieImage;
    }

    public String getMpaaRating() {
        return mpaaRating;
    }

    public String getName() {
        return name;
    }

    public String getPlot() {
        return plot;
    }

    public Float getRating() {
        return rating;
    }

    public Integer getRatingCountKinopoisk() {
        return ratingCountKinopoisk;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public Integer getTmdbId() {
        return tmdbId;
    }

    public Video getVideo() {
        return video;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }

    /**
     * Accessor names keep the field's lowercase o, giving getoName and setoName.
     */
    public String getoName() {
        return oName;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public void setBackdropPath(List<String> backdropPath) {
        this.backdropPath = backdropPath;
    }

    public void setBitrate(Integer bitrate) {
        this.bitrate = bitrate;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCoverBig(String coverBig) {
        this.coverBig = coverBig;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationSecs(Integer durationSecs) {
        this.durationSecs = durationSecs;
    }

    public void setEpisodeRunTime(Integer episodeRunTime) {
        this.episodeRunTime = episodeRunTime;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setKinopoiskUrl(String kinopoiskUrl) {
        this.kinopoiskUrl = kinopoiskUrl;
    }

    public void setMovieImage(String movieImage) {
        this.movieImage = movieImage;
    }

    public void setMpaaRating(String mpaaRating) {
        this.mpaaRating = mpaaRating;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public void setRatingCountKinopoisk(Integer ratingCountKinopoisk) {
        this.ratingCountKinopoisk = ratingCountKinopoisk;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public void setTmdbId(Integer tmdbId) {
        this.tmdbId = tmdbId;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public void setYoutubeTrailer(String youtubeTrailer) {
        this.youtubeTrailer = youtubeTrailer;
    }

    public void setoName(String oName) {
        this.oName = oName;
    }

    /**
     * Arguments are positional in field declaration order; with many neighbouring String and
     * Integer parameters, swapping two of them still compiles, so callers must match the order
     * exactly.
     */
    public Info(String kinopoiskUrl, Integer tmdbId, String name, String oName, String coverBig, String movieImage, String releasedate, Integer episodeRunTime, String youtubeTrailer, String director, String actors, String cast, String description, String plot, String age, String mpaaRating, Integer ratingCountKinopoisk, String country, String genre, List<String> backdropPath, Integer durationSecs, String duration, Video video, Audio audio, Integer bitrate, Float rating) {
        this.kinopoiskUrl = kinopoiskUrl;
        this.tmdbId = tmdbId;
        this.name = name;
        this.oName = oName;
        this.coverBig = coverBig;
        this.movieImage = movieImage;
        this.releasedate = releasedate;
        this.episodeRunTime = episodeRunTime;
        this.youtubeTrailer = youtubeTrailer;
        this.director = director;
        this.actors = actors;
        this.cast = cast;
        this.description = description;
        this.plot = plot;
        this.age = age;
        this.mpaaRating = mpaaRating;
        this.ratingCountKinopoisk = ratingCountKinopoisk;
        this.country = country;
        this.genre = genre;
        this.backdropPath = backdropPath;
        this.durationSecs = durationSecs;
        this.duration = duration;
        this.video = video;
        this.audio = audio;
        this.bitrate = bitrate;
        this.rating = rating;
    }

    /**
     * Gson can use this no-arg constructor to create the object before filling fields by
     * reflection, so every field not present in the JSON remains null.
     */
    public Info() {
        backdropPath = null;
    }


}
