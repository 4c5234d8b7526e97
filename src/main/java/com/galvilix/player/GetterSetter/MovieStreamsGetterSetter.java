package com.galvilix.player.GetterSetter;

/**
 * A movie as get_vod_streams lists it, and as the favourites, recent and latest tables store it.
 */
public class MovieStreamsGetterSetter {

    /**
     * Unlike the live and series models this class is not Serializable, so it cannot go into a
     * file cache as they do.
     */
    int num, stream_id, category_id, custom_sid;
    /**
     * rating and rating_5based are the panel's text; an empty or non-numeric value is not rejected
     * here.
     */
    String name, genre, actors, stream_type, stream_icon, rating, rating_5based, added,
            container_extension, direct_source;
    /**
     * Not part of the panel data: the lists mark a movie as a favourite in memory.
     */
    boolean fave;

    /**
     * Arguments follow the panel's field order. The favourites and recent tables keep the account
     * name in direct_source, so those callers pass the username last.
     */
    public MovieStreamsGetterSetter(int num, String name, String genre, String actors, String stream_type,
                                    int stream_id, String stream_icon, String rating, String rating_5based,
                                    String added, int category_id, String container_extension, int custom_sid,
                                    String direct_source) {
        // fave is not an argument, so it starts false even for rows rebuilt from the favourites
        // table.
        this.num = num;
        this.name = name;
        this.genre = genre;
        this.actors = actors;
        this.stream_type = stream_type;
        this.stream_id = stream_id;
        this.stream_icon = stream_icon;
        this.rating = rating;
        this.rating_5based = rating_5based;
        this.added = added;
        this.category_id = category_id;
        this.container_extension = container_extension;
        this.custom_sid = custom_sid;
        this.direct_source = direct_source;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getGenre() {
        return genre;
    }

    public String getActors() {
        return actors;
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

    public String getRating() {
        return rating;
    }

    public String getRating_5based() {
        return rating_5based;
    }

    public String getAdded() {
        return added;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public int getCustom_sid() {
        return custom_sid;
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
