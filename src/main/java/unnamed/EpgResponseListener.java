/*
 * Handles the server's programme-guide reply for one channel on the catch-up screen. It replaces
 * the activity's list with a fresh one and decodes each listing. Only finished programmes with an
 * archive are kept, each with a formatted date, time range and duration. The list is then reversed
 * and handed to the activity's adapter, the empty-state text and loader are updated, and on TV the
 * selected row regains focus.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.galvilix.player.Activities.CatchUpActivity;
import com.galvilix.player.GetterSetter.StreamDetailsGetterSetter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EpgResponseListener implements Response.Listener {

    public final CatchUpActivity activity;
    /**
     * Copied into every entry built, so all entries carry this request's channel.
     */
    public final int channelId;

    public EpgResponseListener(CatchUpActivity activity, int channelId) {
        this.activity = activity;
        this.channelId = channelId;
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;
        ArrayList streamDetails;
        streamDetails = new ArrayList();
        // Assigned before parsing so the activity never keeps entries from an earlier response,
        // even when this one is null, empty or fails.
        activity.streamDetails = streamDetails;
        if (response != null) {
            if (!response.isEmpty()) {
                try {
                    // A missing epg_listings key or malformed JSON throws straight to the outer
                    // catch, so the adapter is not updated.
                    JSONArray listings = new JSONObject(response).getJSONArray("epg_listings");
                    if (listings.length() > 0) {
                        activity.noRecordText.setVisibility(View.GONE);

                        for (int i = 0; i < listings.length(); i++) {

                            JSONObject programme = listings.getJSONObject(i);

                            programme.optInt("id");
                            programme.optInt("epg_id");
                            String encodedTitle = programme.optString("title");
                            programme.optString("lang");
                            String startTime = programme.optString("start");
                            String endTime = programme.optString("end");
                            String encodedDescription = programme.optString("description");
                            programme.optString("channel_id");
                            String startTimestamp = programme.optString("start_timestamp");
                            String stopTimestamp = programme.optString("stop_timestamp");
                            String nowPlaying = programme.optString("now_playing");
                            String hasArchive = programme.optString("has_archive");
                            // Title and description arrive Base64-encoded and are decoded as
                            // UTF-8.
                            String title = new String(Base64.decode(encodedTitle, Base64.DEFAULT), "UTF-8");
                            String description = new String(Base64.decode(encodedDescription, Base64.DEFAULT), "UTF-8");
                            // Seconds since the epoch, the unit the stop timestamp is compared in;
                            // an empty or non-numeric stop_timestamp makes parseLong throw and
                            // abandons the whole response.
                            long currentTimeStamp = System.currentTimeMillis() / 1000;

                            // only programmes that have already ended are listed
                            if (Long.parseLong(stopTimestamp) <= currentTimeStamp) {

                                String duration = "";
                                String date = "";
                                String time = "";
                                String formattedTime = "";

                                // Duration in whole minutes, truncated: a start of 1000 and stop
                                // of 4630 give 3630 / 60 = 60.
                                String timeduration = String.valueOf((Long.parseLong(stopTimestamp) - Long.parseLong(startTimestamp)) / 60);

                                try {
                                    TimeZone streamTimeZone = PrefsHolder.getServerTimeZone(activity);
                                    TimeZone deviceTimeZone = PrefsHolder.getDisplayTimeZone(activity);
                                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    // Start and end strings are read as server-zone wall-clock
                                    // times, and the sort key keeps that zone, while the display
                                    // formats below render them in the device's chosen zone.
                                    df.setTimeZone(streamTimeZone);

                                    DateFormat sortKeyFormat = new SimpleDateFormat("yyyy-MM-dd:HH-mm");
                                    sortKeyFormat.setTimeZone(streamTimeZone);
                                    Date startTimeDate = df.parse(startTime);
                                    Date endTimeDate = df.parse(endTime);

                                    formattedTime = sortKeyFormat.format(startTimeDate);

                                    DateFormat dayDateFormat = new SimpleDateFormat("hh:mm a");
                                    dayDateFormat.setTimeZone(deviceTimeZone);
                                    DateFormat dateDateFormat = new SimpleDateFormat("MMM dd");
                                    dateDateFormat.setTimeZone(deviceTimeZone);
                                    time = dayDateFormat.format(startTimeDate) + " - " + dayDateFormat.format(endTimeDate);
                                    date = dateDateFormat.format(startTimeDate);

                                } catch (Exception e) {
                                    // On a parse failure date, time and the sort key stay empty
                                    // strings, but the entry is still added.
                                    Log.e("CatchUpActivity", "Date parse error: " + e.getMessage());
                                }

                                duration = timeduration;
                                // Entries are added only when has_archive is exactly the string 1;
                                // any other value, including a missing one, drops the programme.
                                if (hasArchive.equals("1")) {
                                    // The cleanup first empties lines holding only whitespace,
                                    // then deletes newlines that begin a line, so A, a
                                    // blank-looking line and B end up as A and B on consecutive
                                    // lines.
                                    activity.streamDetails.add(new StreamDetailsGetterSetter(channelId, title, description.replaceAll("(?m)^\\s+$", "").replaceAll("(?m)^\\n", ""), date, time, nowPlaying, duration, formattedTime));
                                }

                            }
                        }
                    }

                    if (activity.streamDetails.isEmpty()) {
                        activity.noRecordText.setVisibility(View.VISIBLE);
                    } else {
                        activity.noRecordText.setVisibility(View.GONE);
                        // Reverses the order the response listed the programmes in.
                        Collections.reverse(activity.streamDetails);
                    }

                    activity.streamDetailsAdapter.setInfoList(activity.streamDetails);
                } catch (Exception e) {
                    // Failures are swallowed, leaving the adapter with its previous list while the
                    // loader is still hidden below.
                    e.toString();
                }

            } else {
                // An empty body shows the empty-state text and gives the adapter the new empty
                // list.
                activity.noRecordText.setVisibility(View.VISIBLE);
                activity.streamDetailsAdapter.setInfoList(activity.streamDetails);
            }
        } else {
            activity.noRecordText.setVisibility(View.VISIBLE);
            activity.streamDetailsAdapter.setInfoList(activity.streamDetails);
        }

        // Runs on every path, including after a swallowed exception.
        activity.loader.setVisibility(View.GONE);
        if (AppState.isRunningOnTv) {
            // Focus returns to the row remembered by the live stream adapter, made focusable in
            // touch mode first so requestFocus can take it.
            View focusedView = LiveStreamAdapter.selectedRow;
            if (focusedView != null) {
                focusedView.setFocusableInTouchMode(true);
                LiveStreamAdapter.selectedRow.requestFocus();
            }
        }
    }
}
