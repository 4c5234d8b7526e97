/*
 * Plain holder tying a path to the category and stream ids it belongs to. The no-argument
 * constructor leaves both ids at 0 and the path null.
 */
package com.galvilix.player.GetterSetter;

public class DownloadedMovies {

   String path;
   int category_id;
   int stream_id;

    public DownloadedMovies() {
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getPath() {
        return path;
    }

    public int getStream_id() {
        return stream_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStream_id(int stream_id) {
        this.stream_id = stream_id;
    }

    /**
     * Argument order is category id, stream id, then path.
     */
    public DownloadedMovies(int category_id, int stream_id, String path) {
        this.category_id = category_id;
        this.stream_id = stream_id;
        this.path = path;
    }

}
