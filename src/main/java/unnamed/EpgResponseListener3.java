/*
 * Handles the text body of an EPG request for the live-channel screen. It parses the epg_listings
 * array, turns each listing into a ShortEPGGetterSetter that holds the Base64-decoded title and
 * the start and stop timestamps, and appends these to the activity's shortEpgList. It then walks
 * that list. For each entry whose time span contains the current moment, it fills the now and next
 * text views and sets the progress bar from the program's length and the minutes already played.
 * If the list is empty it shows the no-program texts and zeroes the bar. This method only adds to
 * the list and never clears it.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import com.android.volley.Response;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.GetterSetter.ShortEPGGetterSetter;
import com.galvilix.player.R;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EpgResponseListener3 implements Response.Listener {

    public final ChannelLiveActivity activity;

    public EpgResponseListener3(ChannelLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        String str = (String) obj;
        // A null or empty body returns at once and leaves every view as it was.
        if (str != null && !str.isEmpty()) {
            try {
                // A missing or non-array epg_listings throws JSONException, which is caught at the
                // end, so nothing is added or shown.
                JSONArray listings = new JSONObject(str).getJSONArray("epg_listings");
                if (listings.length() > 0) {
                    for (int i = 0; i < listings.length(); i++) {
                        JSONObject stringObj = listings.getJSONObject(i);
                        stringObj.optInt("id");
                        stringObj.optInt("epg_id");
                        // Flags 0 is Base64.DEFAULT. A missing title gives an empty string and so
                        // an empty title. Malformed Base64 throws IllegalArgumentException, which
                        // stops the loop; listings added before it stay in the list.
                        String title = new String(Base64.decode(stringObj.optString("title"), 0), "UTF-8");
                        stringObj.optString("lang");
                        stringObj.optString("start");
                        stringObj.optString("end");
                        stringObj.optString("description");
                        stringObj.optString("channel_id");
                        // The timestamps stay as strings and are parsed with Long.parseLong only
                        // in the scan below. A non-numeric value there throws
                        // NumberFormatException, which is an IllegalArgumentException, so the
                        // outer handler catches it too.
                        String startTimestamp = stringObj.optString("start_timestamp");
                        String stopTimestamp = stringObj.optString("stop_timestamp");
                        ChannelLiveActivity activity = this.activity;
                        activity.shortEpgList.add(new ShortEPGGetterSetter(title, startTimestamp, stopTimestamp));
                    }
                }
                ChannelLiveActivity activity1 = this.activity;
                if (activity1.shortEpgList.size() > 0) {
                    int index = 0;
                    while (true) {
                        ChannelLiveActivity activity2 = this.activity;
                        if (index >= activity2.shortEpgList.size()) {
                            break;
                        }
                        // Every entry is tested, so if several spans contain the current moment,
                        // the texts and bar values of the last one win.
                        if (ChannelLiveActivity.isNowBetween(activity2, ChannelLiveActivity.formatStartDateTime(activity2, Long.parseLong(((ShortEPGGetterSetter) activity2.shortEpgList.get(index)).getStart_timestamp())), ChannelLiveActivity.formatStartDateTime(activity2, Long.parseLong(((ShortEPGGetterSetter) activity2.shortEpgList.get(index)).getStop_timestamp())))) {
                            activity2.epgNowProgramText.setText(activity2.getString(R.string.player_epg_now, ((ShortEPGGetterSetter) activity2.shortEpgList.get(index)).getText()));
                            long durationMinutes;
                            try {
                                String stopText = ChannelLiveActivity.formatStartDateTime(activity2, Long.parseLong(((ShortEPGGetterSetter) activity2.shortEpgList.get(index)).getStop_timestamp()));
                                String startText = ChannelLiveActivity.formatStartDateTime(activity2, Long.parseLong(((ShortEPGGetterSetter) activity2.shortEpgList.get(index)).getStart_timestamp()));
                                // Both times pass through minute-resolution strings, so seconds
                                // are dropped. A program from 20:00 to 21:30 differs by 5,400,000
                                // ms, which is 5400 seconds or 90 minutes. Math.abs keeps the
                                // result positive even if stop comes before start, and any parse
                                // failure gives 0.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                Date stopDate = simpleDateFormat.parse(stopText);
                                Date startDate = simpleDateFormat.parse(startText);
                                long diffSeconds = Math.abs(stopDate.getTime() - startDate.getTime()) / 1000;
                                durationMinutes = diffSeconds / 60;
                            } catch (Exception ex) {
                                Log.e("DIDNTWORK", "exception " + ex);
                                durationMinutes = 0;
                            }
                            long elapsedMinutes;
                            try {
                                long currentTimeMillis = System.currentTimeMillis();
                                // The current time is also cut to the minute before subtracting.
                                // At 20:45:40 with a 20:00 start, 45 minutes have elapsed.
                                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                Calendar instance = Calendar.getInstance();
                                instance.setTimeInMillis(currentTimeMillis);
                                String nowText = simpleDateFormat2.format(instance.getTime());
                                String startText = ChannelLiveActivity.formatStartDateTime(activity2, Long.parseLong(((ShortEPGGetterSetter) activity2.shortEpgList.get(index)).getStart_timestamp()));
                                SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                Date nowDate = simpleDateFormat3.parse(nowText);
                                Date startDate = simpleDateFormat3.parse(startText);
                                long diffSeconds = Math.abs(nowDate.getTime() - startDate.getTime()) / 1000;
                                elapsedMinutes = diffSeconds / 60;
                            } catch (Exception ex) {
                                Log.e("DIDNTWORK", "exception " + ex);
                                elapsedMinutes = 0;
                            }
                            // Both values are scaled by the same 1000, so the bar fills by elapsed
                            // over duration; for example, 45000 of 90000 is half.
                            activity2.customProgressBar.setDuration(durationMinutes * 1000);
                            activity2.customProgressBar.setPosition(elapsedMinutes * 1000);
                            activity2.epgNowDateText.setText(ChannelLiveActivity.formatStartTime(activity2, Long.parseLong(((ShortEPGGetterSetter) activity2.shortEpgList.get(index)).getStart_timestamp())) + "-" + ChannelLiveActivity.formatStartTime(activity2, Long.parseLong(((ShortEPGGetterSetter) activity2.shortEpgList.get(index)).getStop_timestamp())));
                            // When the matching entry is the last in the list, no next program is
                            // set, so the next views keep whatever they showed before.
                            if (index != activity2.shortEpgList.size() - 1 && activity2.shortEpgList.size() > 0) {
                                activity2.epgNextProgramText.setText(activity2.getString(R.string.player_epg_next, ((ShortEPGGetterSetter) activity2.shortEpgList.get(index + 1)).getText()));
                                activity2.epgNextDateText.setText(ChannelLiveActivity.formatStartTime(activity2, Long.parseLong(((ShortEPGGetterSetter) activity2.shortEpgList.get(index + 1)).getStart_timestamp())) + "-" + ChannelLiveActivity.formatStartTime(activity2, Long.parseLong(((ShortEPGGetterSetter) activity2.shortEpgList.get(index + 1)).getStop_timestamp())));
                            }
                        }
                        index++;
                    }
                    // Returns after the scan even when no entry contains the current moment, so
                    // the now and next views keep their previous contents. The reset below runs
                    // only for an empty list.
                    return;
                }
                ChannelLiveActivity activity22 = this.activity;
                activity22.epgNowProgramText.setText(activity22.getString(R.string.player_epg_now_no_program));
                ChannelLiveActivity activity222 = this.activity;
                activity222.epgNextProgramText.setText(activity222.getString(R.string.player_epg_next_no_program));
                this.activity.epgNowDateText.setText("");
                this.activity.epgNextDateText.setText("");
                this.activity.customProgressBar.setDuration(0L);
                this.activity.customProgressBar.setPosition(0L);
            } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
                e.toString();
            }
        }
    }
}
