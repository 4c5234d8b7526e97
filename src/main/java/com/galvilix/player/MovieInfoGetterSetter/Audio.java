package com.galvilix.player.MovieInfoGetterSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the audio object of a movie's info: the audio track's codec and channel count.
 */
public class Audio {

    @SerializedName("codec_name")
    @Expose
    private String codecName;
    /**
     * An Integer, so this is null when the response omits channels, and unboxing it then throws.
     */
    @SerializedName("channels")
    @Expose
    private Integer channels;

    public String getCodecName() {
        return codecName;
    }

    public Integer getChannels() {
        return channels;
    }
}
