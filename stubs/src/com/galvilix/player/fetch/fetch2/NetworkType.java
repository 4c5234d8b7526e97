package com.galvilix.player.fetch.fetch2;

/**
 * Stand-in for the Fetch2 download library, written from the app's calls: the networks a download
 * may use. The app asks only for ALL, so this engine never waits for a particular network.
 */
public enum NetworkType {
    ALL
}
