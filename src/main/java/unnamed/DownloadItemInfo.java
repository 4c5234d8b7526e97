/*
 * Immutable record of an item's title, type, description, dimensions and url.
 */
package unnamed;

public final class DownloadItemInfo {
    public final String description;
    public final int height;
    public final int width;
    public final String url;
    /**
     * Always the empty string; the constructor takes no subtitle.
     */
    public final String subtitle = "";
    public final String title;
    public final int type;

    public DownloadItemInfo(String title, int type, String description, int width, int height, String url) {
        this.title = title;
        this.type = type;
        // A null description becomes empty, while title and url are stored as given.
        this.description = description == null ? "" : description;
        this.width = width;
        this.height = height;
        this.url = url;
    }
}
