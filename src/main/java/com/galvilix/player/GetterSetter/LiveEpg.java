package com.galvilix.player.GetterSetter;

import java.io.Serializable;

/**
 * One programme of the XMLTV guide. start and stop are kept in the XMLTV form
 * "yyyyMMddHHmmss Z". Serializable because the guide is cached to a file between starts.
 */
public class LiveEpg implements Serializable {

    /**
     * start and stop compare correctly as strings only when both carry the same offset; parse them
     * before comparing times across zones.
     */
    String title, desc, start, stop, channelId;

    /**
     * No serialVersionUID is declared, so any change to the fields makes an earlier guide cache
     * file fail to read.
     */
    public LiveEpg(String title, String desc, String start, String stop, String channelId) {
        this.title = title;
        this.desc = desc;
        this.start = start;
        this.stop = stop;
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getStart() {
        return start;
    }

    public String getStop() {
        return stop;
    }

    public String getChannelId() {
        return channelId;
    }
}
