package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The player and EPG preferences (its older name is SharedPrefOthers): the player chosen for
 * each kind of content, stream format and decoder, the sort orders, the EPG time shift, the
 * recording folder and the automatic refresh switches. Login writes the defaults; the settings
 * screens change them. Each setter ignores an empty value, so a blank field keeps the stored one.
 */
public final class PrefsHolder {

    /**
     * At most this many downloads may be started within {@link #DOWNLOAD_WINDOW_MS}.
     */
    private static final long DOWNLOAD_WINDOW_MS = 24L * 60 * 60 * 1000;

    private static PrefsHolder instance;

    public final SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    private PrefsHolder(SharedPreferences preferences) {
        this.preferences = preferences;
        // Each write below opens its own editor and leaves the latest one in this field.
        editor = preferences.edit();
    }

    /**
     * One holder per store; a new application (each test run starts one) gets a new holder.
     */
    public static synchronized PrefsHolder getInstance(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("shared_pref_others", Context.MODE_PRIVATE);
        // Compared by reference: when the context returns a different preferences object, a new
        // holder replaces the old one.
        if (instance == null || instance.preferences != preferences) {
            instance = new PrefsHolder(preferences);
        }
        return instance;
    }

    private void putString(String key, String value) {
        editor = preferences.edit();
        // A null or empty value is not written; apply still runs, and the stored value stays.
        if (value != null && !value.equalsIgnoreCase("")) {
            editor.putString(key, value);
        }
        // apply saves to disk in the background, but reads through preferences see the change at
        // once.
        editor.apply();
    }

    private void putLong(String key, long value) {
        editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private void remove(String... keys) {
        editor = preferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    public void setLivePlayer(String player) {
        putString("liveValue", player);
    }

    public void setMoviePlayer(String player) {
        putString("movieValue", player);
    }

    public void setSeriesPlayer(String player) {
        putString("seriesValue", player);
    }

    public void setRecordingPlayer(String player) {
        putString("recordingValue", player);
    }

    /**
     * The player for catch-up (EPG) streams.
     */
    public void setCatchupPlayer(String player) {
        putString("epgValue", player);
    }

    /**
     * How live stream URLs are built: "native", ".m3u8", or the bare stream id otherwise.
     */
    public void setPlayerEngine(String streamFormat) {
        putString("StreamFormat", streamFormat);
    }

    /**
     * "auto", "hardware" or "software" decoding in the built-in player.
     */
    public String getDecoderMode() {
        return preferences.getString("decoderMode", "auto");
    }

    public void setDecoderMode(String mode) {
        putString("decoderMode", mode);
    }

    /**
     * The folder recordings and downloads go to.
     */
    public void setRecordingPath(String path) {
        putString("path", path);
    }

    /**
     * The sub-folder (the app's name) under the recording path.
     */
    public void setRecordingFolder(String folder) {
        putString("folderName", folder);
    }

    /**
     * Hours added to the EPG times, e.g. "+2" or "-1".
     */
    public void setTimeZoneOffset(String offset) {
        putString("setTimeShiftEPG", offset);
    }

    /**
     * "auto" derives the EPG time shift from the device and server zones; "manual" keeps the
     * user's shift.
     */
    public void setTimezoneMode(String mode) {
        putString("epgTimezoneMode", mode);
    }

    public void setDefaultCategory(String category) {
        putString("lastCategory", category);
    }

    public void clearLastChannel() {
        remove("lastChannel");
    }

    public void setLiveAutomation(String enabled) {
        putString("automationLive", enabled);
    }

    public void setLiveNextUpdate(long timeMillis) {
        putLong("liveNextUpdate", timeMillis);
    }

    public void setEpgAutomation(String enabled) {
        putString("automationEPG", enabled);
    }

    public void setEpgNextUpdate(long timeMillis) {
        putLong("epgNextUpdate", timeMillis);
    }

    public void setLiveSortMode(String sort) {
        putString("liveSort", sort);
    }

    public void setMovieSortMode(String sort) {
        putString("movieSort", sort);
    }

    public void setSeriesSortMode(String sort) {
        putString("seriesSort", sort);
    }

    public void setEpisodeSort(String sort) {
        putString("episodeSort", sort);
    }

    /**
     * The order of the catch-up and EPG guide lists.
     */
    public void setCatchUpSortMode(String sort) {
        putString("epgSort", sort);
    }

    /**
     * Season and episode lists go back to the panel's order.
     */
    public void resetSeriesSort() {
        remove("seasonSort", "episodeSort");
    }

    /**
     * The EPG timeline goes back to showing no preset filter.
     */
    public void resetCatchUpSort() {
        remove("timeLineEPG");
    }

    /**
     * The user agent the player sends, from the general settings' text field.
     */
    public void setEditValue(String userAgent) {
        putString("userAgent", userAgent);
    }

    public void setSubtitleStyle(String style) {
        putString("subtitleStyle", style);
    }

    /**
     * Counts a started download, for the quota.
     */
    public void recordDownload(long timeMillis) {
        // Newest first, and times outside the window are dropped on each write, e.g. "5000,2000"
        // after a start at 5000 with one at 2000 still counting.
        StringBuilder times = new StringBuilder(String.valueOf(timeMillis));
        for (long time : recentDownloadTimes(timeMillis)) {
            times.append(',').append(time);
        }
        editor = preferences.edit();
        editor.putString("downloadTimes", times.toString());
        editor.apply();
    }

    /**
     * Downloads started within the quota window; callers refuse a new one at 3.
     */
    public int recentDownloadCount() {
        // Nothing is written here, so expired entries stay stored until the next recordDownload.
        return recentDownloadTimes(System.currentTimeMillis()).length;
    }

    private long[] recentDownloadTimes(long now) {
        String stored = preferences.getString("downloadTimes", "");
        // No key or an empty value means no downloads.
        if (stored.isEmpty()) {
            return new long[0];
        }
        String[] parts = stored.split(",");
        long[] recent = new long[parts.length];
        int count = 0;
        for (String part : parts) {
            // A part that is not a number throws NumberFormatException.
            long time = Long.parseLong(part);
            // A start 86,400,000 ms (24 h) or more ago no longer counts; a time in the future
            // still does.
            if (now - time < DOWNLOAD_WINDOW_MS) {
                recent[count++] = time;
            }
        }
        return java.util.Arrays.copyOf(recent, count);
    }

    /**
     * The panel's time zone ("timezone" of the account's server info); the device's zone before
     * the first login.
     */
    public static TimeZone getServerTimeZone(Context context) {
        String id = AppPrefs.getInstance(context).prefs.getString("timezone", "");
        // TimeZone.getTimeZone gives GMT for an id it does not know.
        return id.isEmpty() ? TimeZone.getDefault() : TimeZone.getTimeZone(id);
    }

    /**
     * The zone EPG times are shown in: the server's zone moved by the EPG time shift, so a shift
     * computed in "auto" mode gives the device's own offset.
     */
    public static TimeZone getDisplayTimeZone(Context context) {
        String shift = getInstance(context).preferences.getString("setTimeShiftEPG", "0");
        int hours;
        try {
            // "+2" gives 2 and "-1" gives -1; text that is not a whole number gives 0.
            hours = Integer.parseInt(shift.startsWith("+") ? shift.substring(1) : shift);
        } catch (NumberFormatException e) {
            hours = 0;
        }
        // The server's offset at this moment, summer time included, plus the shift: a UTC+1 server
        // with "+2" gives UTC+3. SimpleTimeZone keeps this offset fixed and does not follow later
        // clock changes.
        int offset = getServerTimeZone(context).getOffset(System.currentTimeMillis()) + hours * 3600000;
        return new SimpleTimeZone(offset, "EPG");
    }
}
