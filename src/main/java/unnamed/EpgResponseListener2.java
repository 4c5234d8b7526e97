/*
 * Turns an EPG JSON response into the player's now/next display. Entries from "epg_listings" are
 * decoded into ShortEPGGetterSetter objects in the activity's shared epgEntries list. The entry
 * whose start/stop range contains the current time fills the now label and date, and its length
 * and elapsed time feed customTimeBar. The entry after it fills the next label. The listener reads
 * and writes PlayerActivity fields directly, and an empty list resets the labels and the bar.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import com.android.volley.Response;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.GetterSetter.ShortEPGGetterSetter;
import com.galvilix.player.R;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EpgResponseListener2 implements Response.Listener {

    public final PlayerActivity activity;
    public EpgResponseListener2(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {

        // Null or empty responses are ignored, so the list and views keep what the previous
        // response set.
        String response = (String) result;
        if (response != null && !response.isEmpty()) {

            try {

                JSONObject mainObject = new JSONObject(response);
                JSONArray jsonArray = mainObject.getJSONArray("epg_listings");

                // Each response replaces the programmes of the previous one.
                activity.epgEntries.clear();
                int length = jsonArray.length();
                if (length > 0) {

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonobject = jsonArray.getJSONObject(i);
                        int id = jsonobject.optInt("id");
                        int epgId = jsonobject.optInt("epg_id");
                        String title = jsonobject.optString("title");
                        String lang = jsonobject.optString("lang");
                        String start = jsonobject.optString("start");
                        String end = jsonobject.optString("end");
                        String description = jsonobject.optString("description");
                        String channelId = jsonobject.optString("channel_id");
                        String startTimestamp = jsonobject.optString("start_timestamp");
                        String stopTimestamp = jsonobject.optString("stop_timestamp");

                        //////////// CONVERT TITLE
                        byte[] data = Base64.decode(title, Base64.DEFAULT);
                        // Titles arrive Base64-encoded; they are decoded to bytes and read as
                        // UTF-8. Invalid Base64 raises IllegalArgumentException, which is caught
                        // at the end.
                        title = new String(data, "UTF-8");

                        ShortEPGGetterSetter shortEPGGetterSetter = new ShortEPGGetterSetter(title, startTimestamp, stopTimestamp);
                        activity.epgEntries.add(shortEPGGetterSetter);
                    }
                }

                // Scans every entry without stopping at a match, so if several ranges contain the
                // current time, the last one wins the labels and the bar.
                if (activity.epgEntries.size() > 0) {
                    for (int j = 0; j < activity.epgEntries.size(); j++) {

                        // The stored start and stop strings go through Long.parseLong and
                        // formatDateTimeAlt before isTimeInRange compares them with now. A
                        // non-numeric value throws NumberFormatException and aborts the rest of
                        // the update.
                        if (PlayerActivity.isTimeInRange(activity, PlayerActivity.formatDateTimeAlt(activity, Long.parseLong(((ShortEPGGetterSetter) activity.epgEntries.get(j)).getStart_timestamp())), PlayerActivity.formatDateTimeAlt(activity, Long.parseLong(((ShortEPGGetterSetter) activity.epgEntries.get(j)).getStop_timestamp())))) {

                            ////////// Now //////////////
                            activity.epg1Program.setText(activity.getString(R.string.player_epg_now, ((ShortEPGGetterSetter) activity.epgEntries.get(j)).getText()));

                            //////////////// SEEKBAR///////
                            long minuts = 0;
                            // Programme length in whole minutes, from the two timestamps formatted
                            // and re-parsed at minute precision; e.g. 20:00 to 21:30 gives
                            // 5,400,000 ms / 1000 / 60 = 90. A parse failure is logged and leaves
                            // minuts at 0.
                            try {
                                String endTime = PlayerActivity.formatDateTime(activity, Long.parseLong(((ShortEPGGetterSetter) activity.epgEntries.get(j)).getStop_timestamp()));
                                String startTime = PlayerActivity.formatDateTime(activity, Long.parseLong(((ShortEPGGetterSetter) activity.epgEntries.get(j)).getStart_timestamp()));
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                Date date1 = format.parse(endTime);
                                Date date2 = format.parse(startTime);
                                long difference = Math.abs(date1.getTime() - date2.getTime());
                                long differenceDates = difference / 1000 / 60;
                                minuts = differenceDates;
                            } catch (Exception e) {
                                Log.e("DIDNTWORK", "exception " + e);
                            }

                            long currentTime = System.currentTimeMillis();
                            long remainingTime = 0;
                            // Elapsed minutes since the start: now is formatted with the same
                            // minute pattern, so seconds drop out; with a 20:00 start and now
                            // 20:45:50 this gives 45. Math.abs keeps the value positive even when
                            // now is before the start.
                            try {
                                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(currentTime);
                                String today = format2.format(calendar.getTime());
                                String startTime2 = PlayerActivity.formatDateTime(activity, Long.parseLong(((ShortEPGGetterSetter) activity.epgEntries.get(j)).getStart_timestamp()));

                                SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                Date date1 = format3.parse(today);
                                Date date2 = format3.parse(startTime2);

                                long difference = Math.abs(date1.getTime() - date2.getTime());
                                long differenceDates = difference / 1000 / 60;

                                remainingTime = differenceDates;

                            } catch (Exception e) {
                                Log.e("DIDNTWORK", "exception " + e);
                            }


                            // Both values are minutes times 1000, so the example gives duration
                            // 90000 and position 45000, keeping the same 0.5 ratio as in minutes.
                            activity.customTimeBar.setDuration(minuts * 1000);
                            activity.customTimeBar.setPosition(remainingTime * 1000);
                            //////////////// SEEKBAR///////

                            activity.epg1Date.setText(PlayerActivity.formatHourMinute(activity, Long.parseLong(((ShortEPGGetterSetter) activity.epgEntries.get(j)).getStart_timestamp())) + "-" + PlayerActivity.formatHourMinute(activity, Long.parseLong(((ShortEPGGetterSetter) activity.epgEntries.get(j)).getStop_timestamp())));

                            // The next label is set only when another entry follows the current
                            // one; for the last entry, the next-programme label and date keep
                            // their earlier text.
                            if (j + 1 < activity.epgEntries.size() && activity.epgEntries.size() > 0) {

                                activity.epg2Program.setText(activity.getString(R.string.player_epg_next, ((ShortEPGGetterSetter) activity.epgEntries.get(j + 1)).getText()));
                                activity.epg2Date.setText(PlayerActivity.formatHourMinute(activity, Long.parseLong(((ShortEPGGetterSetter) activity.epgEntries.get(j + 1)).getStart_timestamp())) + "-" + PlayerActivity.formatHourMinute(activity, Long.parseLong(((ShortEPGGetterSetter) activity.epgEntries.get(j + 1)).getStop_timestamp())));
                            }
                        }
                    }

                } else {
                    // With no entries at all, the labels show placeholder texts, the dates are
                    // cleared and the time bar is zeroed.
                    activity.epg1Program.setText(activity.getString(R.string.player_epg_now_no_program));
                    activity.epg2Program.setText(activity.getString(R.string.player_epg_next_no_program));
                    activity.epg1Date.setText("");
                    activity.epg2Date.setText("");

                    activity.customTimeBar.setDuration(0);
                    activity.customTimeBar.setPosition(0);
                }


            } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
                // Reached on malformed JSON, a missing "epg_listings" array, invalid Base64 or a
                // non-numeric timestamp (NumberFormatException is an IllegalArgumentException).
                // Entries added before the failure stay in epgEntries, and the remaining steps are
                // skipped.
                String errorString = e.toString();
            }
        }
    }
}
