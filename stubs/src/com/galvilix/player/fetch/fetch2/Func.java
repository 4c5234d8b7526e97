package com.galvilix.player.fetch.fetch2;

/**
 * Stand-in for the Fetch2 download library (not served by any registry), written from the app's
 * calls: the callback that Fetch answers a query or an enqueue with, on the main thread.
 */
public interface Func<R> {
    void call(R result);
}
