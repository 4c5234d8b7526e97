package com.galvilix.player.MovieInfoGetterSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the video object of a movie's info: the video track's codec and frame size.
 */
public class Video {

    @SerializedName("codec_name")
    @Expose
    private String codecName;
    /**
     * width and height are null when the response omits them, so unboxing them or doing arithmetic
     * on them then throws.
     */
    @SerializedName("width")
    @Expose
    private Integer width;
    @SerializedName("height")
    @Expose
    private Integer height;

    public String getCodecName() {
        return codecName;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}
