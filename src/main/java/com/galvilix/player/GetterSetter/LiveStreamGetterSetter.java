package com.galvilix.player.GetterSetter;

import java.io.Serializable;

/**
 * A live channel as get_live_streams lists it, and as the favourites and recently-watched tables
 * store it. Serializable because the parsed list is cached to a file between starts.
 */
public class LiveStreamGetterSetter implements Serializable {

    /**
     * No serialVersionUID is declared, so adding, removing or retyping a field makes an earlier
     * cache file fail to read.
     */
    int num, stream_id, category_id, custom_sid;
    /**
     * tv_archive and tv_archive_duration stay as the panel's text and are not parsed or checked
     * here.
     */
    String name, stream_type, stream_icon, added, tv_archive, epg_channel_id, tv_archive_duration,
            direct_source;
    /**
     * Not part of the panel data: the lists mark a channel as a favourite in memory.
     */
    boolean fave;

    /**
     * Arguments follow the panel's field order. The favourites and recent tables keep the account
     * name in direct_source, so those callers pass the username last.
     */
    public LiveStreamGetterSetter(int num, String name, String stream_type, int stream_id, String stream_icon,
                                  String added, int category_id, String tv_archive, int custom_sid,
                                  String epg_channel_id, String tv_archive_duration, String direct_source) {
        // fave is not an argument and always starts false; it is not transient, so the cache file
        // stores it too.
        this.num = num;
        this.name = name;
        this.stream_type = stream_type;
        this.stream_id = stream_id;
        this.stream_icon = stream_icon;
        this.added = added;
        this.category_id = category_id;
        this.tv_archive = tv_archive;
        this.custom_sid = custom_sid;
        this.epg_channel_id = epg_channel_id;
        this.tv_archive_duration = tv_archive_duration;
        this.direct_source = direct_source;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getStream_type() {
        return stream_type;
    }

    public int getStream_id() {
        return stream_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getAdded() {
        return added;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getTv_archive() {
        return tv_archive;
    }

    public int getCustom_sid() {
        return custom_sid;
    }

    public String getEpg_channel_id() {
        return epg_channel_id;
    }

    public String getTv_archive_duration() {
        return tv_archive_duration;
    }

    public String getDirect_source() {
        return direct_source;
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
