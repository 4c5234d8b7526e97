package com.galvilix.player.GetterSetter;

/**
 * A recorded file: its absolute path and the name shown for it (the file name without extension).
 */
public class ModelStatus {

    /**
     * path holds a display name, not a location; open the file through full_path.
     */
    String full_path, path;
    /**
     * Given by the recordings loader (always 0); nothing reads it.
     */
    int status;

    public ModelStatus(String full_path, String path, int status) {
        this.full_path = full_path;
        this.path = path;
        this.status = status;
    }

    public String getFull_path() {
        return full_path;
    }

    public String getPath() {
        return path;
    }
}
