package com.galvilix.player.GetterSetter;

/**
 * A folder of the downloaded-series tree. type is its level (0 category, 1 series, 2 season);
 * parentId is the myId of the folder above it.
 */
public class SeriesPath {

    /**
     * A type outside 0 to 2 is not rejected here.
     */
    int myId, parentId, type;
    String myPath, name;

    /**
     * The argument order differs from the field order: name follows myPath and type comes last.
     */
    public SeriesPath(int myId, int parentId, String myPath, String name, int type) {
        this.myId = myId;
        this.parentId = parentId;
        this.myPath = myPath;
        this.name = name;
        this.type = type;
    }

    public int getMyId() {
        return myId;
    }

    public int getParentId() {
        return parentId;
    }

    public String getMyPath() {
        return myPath;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
