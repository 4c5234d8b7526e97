package com.galvilix.player.fetch.fetch2;

/**
 * Stand-in for the Fetch2 download library, written from the app's calls: lets a
 * {@link Downloader} see that the download it serves was paused or deleted meanwhile.
 */
public interface InterruptMonitor {
    boolean isInterrupted();
}
