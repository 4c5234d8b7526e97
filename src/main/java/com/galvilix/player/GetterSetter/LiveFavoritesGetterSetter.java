/*
 * Wraps one favourite's int id, set by the constructor and replaceable through setFavorites_id.
 */
package com.galvilix.player.GetterSetter;

public class LiveFavoritesGetterSetter {

    int favorites_id;

    public LiveFavoritesGetterSetter(int favorites_id) {
        this.favorites_id = favorites_id;
    }

    public int getFavorites_id() {
        return favorites_id;
    }

    public void setFavorites_id(int favorites_id) {
        this.favorites_id = favorites_id;
    }
}
