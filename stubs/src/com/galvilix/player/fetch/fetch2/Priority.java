package com.galvilix.player.fetch.fetch2;

/**
 * Stand-in for the Fetch2 download library, written from the app's calls: queued downloads of a
 * higher priority start first; NORMAL is what a request has until the app sets one.
 */
public enum Priority {
    NORMAL, HIGH
}
