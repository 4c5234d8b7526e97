package unnamed;

import android.app.Activity;

import com.galvilix.player.GetterSetter.LiveEpg;
import com.galvilix.player.GetterSetter.StreamDetailsGetterSetter;
import com.galvilix.player.GetterSetter.XMLTVProgrammePojo;
import com.galvilix.player.utility.EpgSourceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Loads a channel's programmes from a custom EPG source off the UI thread. The programmes stored
 * for the stream are used; when there are none yet they are first extracted from the source's
 * saved XMLTV file. Kind 0 hands LiveEpg rows to the live screen (TaskDispatcher kind 2), kind 1
 * hands guide rows to the TV guide screen (TaskDispatcher kind 9).
 */
public final class EpgLoadRunnable implements Runnable {
    public final Activity activity;
    public final EpgSourceManager epgManager;
    public final int streamId;
    public final String sourceName;
    public final String channelId;
    public final int kind;

    public EpgLoadRunnable(Activity activity, EpgSourceManager epgManager, int streamId, String sourceName,
                           String channelId, int kind) {
        this.activity = activity;
        this.epgManager = epgManager;
        this.streamId = streamId;
        this.sourceName = sourceName;
        this.channelId = channelId;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // Extraction is tried only when nothing is stored, and then the store is read again.
            // If extraction still finds nothing, an empty row list is delivered.
            List<XMLTVProgrammePojo> programmes = epgManager.loadProgrammesForChannel(streamId);
            if (programmes.isEmpty()) {
                epgManager.extractAndSaveProgrammesForSingleChannel(streamId, sourceName, channelId);
                programmes = epgManager.loadProgrammesForChannel(streamId);
            }
            // This is a raw list because it holds LiveEpg rows for kind 0 and
            // StreamDetailsGetterSetter rows for every other kind.
            ArrayList rows = new ArrayList();
            if (kind == 0) {
                for (XMLTVProgrammePojo p : programmes) {
                    rows.add(new LiveEpg(p.title, p.desc, p.start, p.stop, channelId));
                }
                activity.runOnUiThread(new TaskDispatcher(activity, rows, 2, sourceName));
            } else {
                // Same row shape as the server guide: "MMM dd", "hh:mm a - hh:mm a" in the
                // chosen time zone, and "1" for the programme on air.
                TimeZone zone = PrefsHolder.getDisplayTimeZone(activity);
                // XMLTV times carry their own offset after a space, so the parser gets no zone.
                // Only the two output formats use the chosen one.
                SimpleDateFormat parser = new SimpleDateFormat("yyyyMMddHHmmss Z");
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
                timeFormat.setTimeZone(zone);
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd");
                dateFormat.setTimeZone(zone);
                Date now = new Date();
                for (XMLTVProgrammePojo p : programmes) {
                    String date = "";
                    String time = "";
                    String nowPlaying = "0";
                    // A programme whose start or stop cannot be parsed is still listed, with empty
                    // date and time and "0".
                    try {
                        Date start = parser.parse(p.start);
                        Date stop = parser.parse(p.stop);
                        date = dateFormat.format(start);
                        time = timeFormat.format(start) + " - " + timeFormat.format(stop);
                        // The bounds are strict, so at exactly the start or stop instant the
                        // programme is not marked on air.
                        if (now.after(start) && now.before(stop)) {
                            nowPlaying = "1";
                        }
                    } catch (Exception ignored) {
                    }
                    rows.add(new StreamDetailsGetterSetter(streamId, p.title, p.desc, date, time, nowPlaying, "", ""));
                }
                activity.runOnUiThread(new TaskDispatcher(activity, rows, 9, sourceName));
            }
        } catch (Exception e) {
            // Any failure, extraction included, still answers the screen: an empty live list for
            // kind 0, and ActionRunnable 5 for the guide.
            if (kind == 0) {
                activity.runOnUiThread(new TaskDispatcher(activity, new ArrayList(), 2, sourceName));
            } else {
                activity.runOnUiThread(new ActionRunnable(5, activity, sourceName));
            }
        }
    }
}
