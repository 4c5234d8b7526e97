package com.galvilix.player.GetterSetter;

/**
 * One entry of the panel's short EPG (get_short_epg): the decoded title and the start and stop
 * times as the Unix-seconds text the panel sends.
 */
public class ShortEPGGetterSetter {

    /**
     * The timestamps are seconds, not milliseconds: multiply by 1000 before building a Date, so
     * "60" is one minute after the epoch.
     */
    String text, start_timestamp, stop_timestamp;

    public ShortEPGGetterSetter(String text, String start_timestamp, String stop_timestamp) {
        this.text = text;
        this.start_timestamp = start_timestamp;
        this.stop_timestamp = stop_timestamp;
    }

    public String getText() {
        return text;
    }

    public String getStart_timestamp() {
        return start_timestamp;
    }

    public String getStop_timestamp() {
        return stop_timestamp;
    }
}
