package com.galvilix.player.fetch.fetch2;

/**
 * Stand-in for the Fetch2 download library, written from the app's calls: why an enqueue or a
 * download failed, as handed to the enqueue error callback and to {@link FetchListener#onError}.
 */
public enum Error {
    /** Another download, of another URL, already writes to the requested file. */
    REQUEST_WITH_FILE_PATH_ALREADY_EXIST,
    /** The server answered with a status outside 2xx. */
    REQUEST_NOT_SUCCESSFUL,
    /** The target file or its folder could not be made. */
    FILE_NOT_CREATED,
    CONNECTION_TIMED_OUT,
    /** The connection broke, or ended before the announced length. */
    UNKNOWN_IO_ERROR
}
