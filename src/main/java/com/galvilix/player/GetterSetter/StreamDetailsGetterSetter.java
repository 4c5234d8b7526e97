package com.galvilix.player.GetterSetter;

/**
 * One row of a channel's programme list in the TV guide and catch-up screens. nowPlaying is "1"
 * for the programme on air; duration (minutes) and start ("yyyy-MM-dd:HH-mm") build the catch-up
 * URL and are "" where the screen has no archive.
 */
public class StreamDetailsGetterSetter {

    int stream_id;
    /**
     * nowPlaying is compared as text, so only the exact string "1" marks the programme on air. In
     * start, hyphens separate the time parts: 21:05 is written "21-05".
     */
    String title, description, date, time, nowPlaying, duration, start;

    /**
     * Six String arguments follow each other, so swapping two of them still compiles.
     */
    public StreamDetailsGetterSetter(int stream_id, String title, String description, String date, String time,
                                     String nowPlaying, String duration, String start) {
        this.stream_id = stream_id;
        this.title = title;
        this.description = description;
        this.date = date;
        this.time = time;
        this.nowPlaying = nowPlaying;
        this.duration = duration;
        this.start = start;
    }

    public int getStream_id() {
        return stream_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getNowPlaying() {
        return nowPlaying;
    }

    public String getDuration() {
        return duration;
    }

    public String getStart() {
        return start;
    }
}
