package com.galvilix.player.GetterSetter;

/**
 * A live category as get_live_categories lists it. Negative ids are the screens' own
 * entries (all, favourites, recently watched ...).
 */
public class LiveCategoryGetterSetter {

    /**
     * category_id is an int, so the caller must turn the panel's id into a number before building
     * this.
     */
    int category_id, parent_id, count;
    String category_name, logo;

    /**
     * count is the panel's stream count, 0 when it gives none; logo is "" when it gives none.
     */
    public LiveCategoryGetterSetter(int category_id, String category_name, int parent_id, int count, String logo) {
        this.category_id = category_id;
        this.category_name = category_name;
        this.parent_id = parent_id;
        this.count = count;
        this.logo = logo;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getCount() {
        return count;
    }

    public String getLogo() {
        return logo;
    }
}
