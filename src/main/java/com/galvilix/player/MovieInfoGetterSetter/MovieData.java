package com.galvilix.player.MovieInfoGetterSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the movie_data object of a movie details response: the stream it describes.
 */
public class MovieData {

    /**
     * An Integer, so this is null when the response omits stream_id, and unboxing it then throws.
     */
    @SerializedName("stream_id")
    @Expose
    private Integer streamId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("container_extension")
    @Expose
    private String containerExtension;

    public Integer getStreamId() {
        return streamId;
    }

    public String getName() {
        return name;
    }

    public String getContainerExtension() {
        return containerExtension;
    }
}
