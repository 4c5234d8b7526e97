package com.galvilix.player.fetch.fetch2;

/**
 * Stand-in for the Fetch2 download library, written from the app's calls: what to download and
 * where. The file may be a plain path or a "file://" path. A request's id, like the library's,
 * comes from its URL and file, so enqueueing the same pair again finds the same download.
 */
public class Request {
    final String url;
    final String file;
    final int id;
    Priority priority = Priority.NORMAL;
    NetworkType networkType = NetworkType.ALL;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        this.id = url.hashCode() * 31 + file.hashCode();
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }
}
