package com.galvilix.player.fetch.fetch2;

/**
 * Stand-in for the Fetch2 download library, written from the app's calls: the state of a
 * download. ADDED and REMOVED are named by the app's status switches; this engine reports a new
 * download as QUEUED and a dropped one as DELETED, as the library does for enqueue and delete.
 */
public enum Status {
    ADDED, QUEUED, DOWNLOADING, PAUSED, COMPLETED, FAILED, REMOVED, DELETED
}
