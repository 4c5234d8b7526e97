/*
 * Handles the server's EPG listings response for an EpgCategoryActivity: it decodes each
 * programme, converts its start and end from the server time zone to the display time zone, keeps
 * only programmes starting on the activity's selected month and day, and hands the result to the
 * activity's adapter. Results are written straight into the activity's epgItems, noRecordText,
 * epgAdapter and loader, so the activity must have those set up before the response arrives. After
 * loading, on TV the focus goes back to LiveStreamAdapter's selected row.
 */
package unnamed;

import android.util.Base64;
import android.view.View;

import com.android.volley.Response;
import com.galvilix.player.Activities.EpgCategoryActivity;
import com.galvilix.player.GetterSetter.StreamDetailsGetterSetter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EpgListingsResponseListener implements Response.Listener {
    public final EpgCategoryActivity activity;

    public EpgListingsResponseListener(EpgCategoryActivity epgCategoryActivity) {
        this.activity = epgCategoryActivity;
    }

    @Override 
    public final void onResponse(Object response) {

        String body = (String) response;
        EpgCategoryActivity epgCategoryActivity = this.activity;
        // Replaced before parsing so listings from an earlier request never mix with this
        // response.
        epgCategoryActivity.epgItems = new ArrayList<>();

        if (body != null && !body.isEmpty()) {

            try {

                // A body without an epg_listings array throws here, which skips the adapter update
                // below; only the loader is still hidden.
                JSONArray listings = new JSONObject(body).getJSONArray("epg_listings");
                if (listings.length() > 0) {

                    epgCategoryActivity.noRecordText.setVisibility(View.GONE);

                    for (int i = 0; i < listings.length(); i++) {

                        JSONObject programme = listings.getJSONObject(i);
                        int id = programme.optInt("id");
                        programme.optInt("epg_id");

                        String encodedTitle = programme.optString("title");
                        programme.optString("lang");
                        String startTime = programme.optString("start");
                        String endTime = programme.optString("end");
                        String encodedDescription = programme.optString("description");
                        programme.optString("channel_id");
                        programme.optString("start_timestamp");
                        programme.optString("stop_timestamp");

                        String nowPlaying = programme.optString("now_playing");
                        programme.optString("has_archive");

                        // Title and description arrive as Base64-encoded UTF-8; invalid Base64
                        // throws to the outer catch and ends the whole loop.
                        String decodedTitle = new String(Base64.decode(encodedTitle, Base64.DEFAULT), "UTF-8");
                        String decodedDescription = new String(Base64.decode(encodedDescription, Base64.DEFAULT), "UTF-8");
                        String timeTxt = "";
                        String dateTxt = "";
                        String monthDayTxt = "";

                        try {
                            TimeZone currentTimeZone = PrefsHolder.getServerTimeZone(epgCategoryActivity);
                            TimeZone displayTimeZone = PrefsHolder.getDisplayTimeZone(epgCategoryActivity);

                            // Start and end are read in the server zone and formatted in the
                            // display zone, so a server start of 22:00 with a display zone two
                            // hours ahead shows as 12:00 AM on the following day.
                            SimpleDateFormat baseDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            baseDateFormat.setTimeZone(currentTimeZone);

                            Date startDate = baseDateFormat.parse(startTime);
                            Date endDate = baseDateFormat.parse(endTime);

                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            dateFormat.setTimeZone(displayTimeZone);

                            dateTxt = dateFormat.format(startDate);

                            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
                            timeFormat.setTimeZone(displayTimeZone);

                            SimpleDateFormat monthdayFormat = new SimpleDateFormat("MMM dd");
                            monthdayFormat.setTimeZone(displayTimeZone);

                            timeTxt = timeFormat.format(startDate) + " - " + timeFormat.format(endDate);
                            monthDayTxt = monthdayFormat.format(startDate);

                         }
                         catch (Exception e) {
                            // Texts that could not be formatted stay empty.
                        }

                        // An unparseable start or end leaves dateTxt empty, so that programme is
                        // dropped rather than listed without a time.
                        if (!dateTxt.isEmpty()) {
                            String[] dateParts = dateTxt.split("-");
                            // dateTxt is yyyy-MM-dd, so a start formatted as ...-03-07 gives month
                            // 3 and day 7 for the match below.
                            int month = Integer.parseInt(dateParts[1]);
                            int dayOfMonth = Integer.parseInt(dateParts[2]);

                            if (epgCategoryActivity.dayOfMonth == dayOfMonth && epgCategoryActivity.month == month) {

                                // Whitespace-only and empty lines are stripped from the
                                // description before it is stored.
                                epgCategoryActivity.epgItems.add(new StreamDetailsGetterSetter(id, decodedTitle, decodedDescription.replaceAll("(?m)^\\s+$", "").replaceAll("(?m)^\\n", ""), monthDayTxt, timeTxt, nowPlaying, "", ""));
                                // The programme playing now is moved to the top of the list.
                                if (!nowPlaying.isEmpty() && nowPlaying.equals("1")) {
                                    ArrayList<StreamDetailsGetterSetter> items = epgCategoryActivity.epgItems;
                                    // Swapping puts the new item first and moves the old first
                                    // item to the end: [A, B] plus now-playing N becomes [N, B,
                                    // A].
                                    Collections.swap(items, items.size() - 1, 0);
                                }
                            }
                        }

                    }
                } else {
                    epgCategoryActivity.noRecordText.setVisibility(View.VISIBLE);

                }
                // Also runs when no programme matched the selected day, giving the adapter an
                // empty list while noRecordText stays hidden.
                epgCategoryActivity.epgAdapter.setInfoList(epgCategoryActivity.epgItems);
            }
            catch (Exception e) {
                e.toString();
            }
        } else {
            epgCategoryActivity.noRecordText.setVisibility(View.VISIBLE);
            epgCategoryActivity.epgAdapter.setInfoList(epgCategoryActivity.epgItems);

        }

        // Hidden on every path, including after a parse failure.
        epgCategoryActivity.loader.setVisibility(View.GONE);

        if (AppState.isRunningOnTv && LiveStreamAdapter.selectedRow != null) {

            // Enabling focus in touch mode lets requestFocus succeed even when the device is in
            // touch mode.
            LiveStreamAdapter.selectedRow.setFocusableInTouchMode(true);
            LiveStreamAdapter.selectedRow.requestFocus();
        }
    }
}
