package unnamed;

/**
 * What the OpenSubtitles search of TaskDispatcher (kind 12) asks for: the stream url (the cache
 * key), title "episode" for an episode, description the file name used as a text query, type the
 * TMDB id (of the series for an episode), width and height the season and episode numbers, and
 * subtitle the IMDb id.
 */
public final class DownloadInfo2 {
    public String url;
    public String title;
    public String description;
    public int type;
    /**
     * width and height hold season and episode numbers here, not sizes.
     */
    public int width;
    public int height;
    public String subtitle;
}
