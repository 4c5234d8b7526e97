package com.galvilix.player.fetch.fetch2;

/**
 * Stand-in for the Fetch2 download library, written from the app's calls: a download as Fetch
 * reports it. Callers get copies, so a download they hold does not change under them.
 */
public final class Download {
    /**
     * Fetch2's Download is an interface with many more getters than this class.
     */
    final int id;
    final String url;
    final String file;
    final Priority priority;
    Status status = Status.QUEUED;
    long downloaded;
    /** -1 until the server tells the length. */
    long total = -1;

    Download(int id, String url, String file, Priority priority) {
        this.id = id;
        this.url = url;
        this.file = file;
        this.priority = priority;
    }

    Download copy() {
        Download copy = new Download(id, url, file, priority);
        copy.status = status;
        copy.downloaded = downloaded;
        copy.total = total;
        return copy;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public Status getStatus() {
        return status;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public long getTotal() {
        return total;
    }

    /** Percent done, or -1 while the length is unknown. */
    public int getProgress() {
        if (total < 1) {
            return -1;
        }
        return downloaded >= total ? 100 : (int) (downloaded * 100 / total);
    }
}
