package com.galvilix.player.GetterSetter;

/**
 * An entry of the genre, actor and player pickers: the name and, as text, how many items have it.
 */
public class FilterItem {

    /**
     * count is text, so sorting on it puts "10" before "9".
     */
    String name, count;

    public FilterItem(String name, String count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
