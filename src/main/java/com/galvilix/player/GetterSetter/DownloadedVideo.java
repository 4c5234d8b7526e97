package com.galvilix.player.GetterSetter;

/**
 * A downloaded video file: the name shown, its path, its extension and its size as shown text.
 */
public class DownloadedVideo {

    /**
     * fileSize is text made for display, so it cannot be sorted or summed as a number without
     * parsing it back.
     */
    String name, path, extension, fileSize;

    public DownloadedVideo(String name, String path, String extension, String fileSize) {
        this.name = name;
        this.path = path;
        this.extension = extension;
        this.fileSize = fileSize;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getExtension() {
        return extension;
    }

    public String getFileSize() {
        return fileSize;
    }
}
