/*
 * Describes one EPG source by name, URL and last-update text, and getKey derives a lookup key from
 * the name.
 */
package com.galvilix.player.GetterSetter;

public class EpgSource {

    private String name;
    private String url;
    private String lastUpdated;

    public EpgSource() {
    }

    public EpgSource(String name, String url) {
        this.name = name;
        this.url = url;
        // The two-argument form sets lastUpdated to empty text, whereas the no-argument form
        // leaves it null.
        this.lastUpdated = "";
    }

    public EpgSource(String name, String url, String lastUpdated) {
        this.name = name;
        this.url = url;
        this.lastUpdated = lastUpdated;
    }

    public String getKey() {
        // Lowercases using the default locale and strips all whitespace, so "My Guide 2" becomes
        // "myguide2". A null or empty name yields an empty key, so every such source shares the
        // same key.
        return (name != null && !name.isEmpty())
                ? name.toLowerCase().replaceAll("\\s+", "")
                : "";
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "EpgSource{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", lastUpdated='" + lastUpdated + '\'' +
                '}';
    }
}
