package com.galvilix.player.GetterSetter;

/**
 * A category row of the parental-control lists. catId is the LPTV_PREF key of its lock flag.
 */
public class LockCat {

    String catId, catName;
    boolean locked;

    public LockCat(String catId, String catName, boolean locked) {
        this.catId = catId;
        this.catName = catName;
        this.locked = locked;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Changes only this row; the LPTV_PREF flag is not written here.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
