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

/**
 * Parses the EPG listings reply and fills the activity's list with the programmes of the selected
 * day, then hides the loader.
 */
public final class EpgListingsResponseListener implements Response.Listener {
    public final EpgCategoryActivity activity;

    public EpgListingsResponseListener(EpgCategoryActivity epgCategoryActivity) {
        this.activity = epgCategoryActivity;
    }

    @Override 
    public final void onResponse(Object obj) {

        String str = (String) obj;
        EpgCategoryActivity epgCategoryActivity = this.activity;
        // A fresh list each reply, so an empty or failed reply leaves no stale programmes behind.
        epgCategoryActivity.epgItems = new ArrayList<>();

        if (str != null && !str.isEmpty()) {

            try {

                JSONArray jSONArray = new JSONObject(str).getJSONArray("epg_listings");
                if (jSONArray.length() > 0) {

                    epgCategoryActivity.noRecordText.setVisibility(View.GONE);

                    for (int i = 0; i < jSONArray.length(); i++) {

                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        int i2 = jSONObject.optInt("id");
                        jSONObject.optInt("epg_id");

                        String optString = jSONObject.optString("title");
                        jSONObject.optString("lang");
                        String optString2 = jSONObject.optString("start");
                        String optString3 = jSONObject.optString("end");
                        String optString4 = jSONObject.optString("description");
                        jSONObject.optString("channel_id");
                        jSONObject.optString("start_timestamp");
                        jSONObject.optString("stop_timestamp");

                        String optString5 = jSONObject.optString("now_playing");
                        jSONObject.optString("has_archive");

                        // Titles and descriptions arrive Base64 encoded; a bad value throws and
                        // the outer catch drops the whole reply.
                        String decodedTitle = new String(Base64.decode(optString, Base64.DEFAULT), "UTF-8");
                        String decodedDescription = new String(Base64.decode(optString4, Base64.DEFAULT), "UTF-8");
                        String timeTxt = "";
                        String dateTxt = "";
                        String monthDayTxt = "";

                        try {
                            TimeZone currentTimeZone = PrefsHolder.getServerTimeZone(epgCategoryActivity);
                            TimeZone timeZone = PrefsHolder.getDisplayTimeZone(epgCategoryActivity);

                            // Server times are parsed in the server zone, then shown in the
                            // display zone, so a date can move to a neighbouring day.
                            SimpleDateFormat baseDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            baseDateFormat.setTimeZone(currentTimeZone);

                            Date startDate = baseDateFormat.parse(optString2);
                            Date endDate = baseDateFormat.parse(optString3);

                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            simpleDateFormat.setTimeZone(timeZone);

                            dateTxt = simpleDateFormat.format(startDate);

                            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
                            timeFormat.setTimeZone(timeZone);

                            SimpleDateFormat monthdayFormat = new SimpleDateFormat("MMM dd");
                            monthdayFormat.setTimeZone(timeZone);

                            timeTxt = timeFormat.format(startDate) + " - " + timeFormat.format(endDate);
                            monthDayTxt = monthdayFormat.format(startDate);

                         }
                         catch (Exception e10) {
                            // Texts that could not be formatted stay empty.
                        }

                        // An empty date means the times failed to parse; such a programme is
                        // skipped.
                        if (!dateTxt.isEmpty()) {
                            // For "2024-03-07", split gives month 3 and day 7; the year is not
                            // compared.
                            String[] split = dateTxt.split("-");
                            int month = Integer.parseInt(split[1]);
                            int dayOfMonth = Integer.parseInt(split[2]);

                            if (epgCategoryActivity.dayOfMonth == dayOfMonth && epgCategoryActivity.month == month) {

                                // Blank lines and whitespace-only lines are removed from the
                                // description before display.
                                epgCategoryActivity.epgItems.add(new StreamDetailsGetterSetter(i2, decodedTitle, decodedDescription.replaceAll("(?m)^\\s+$", "").replaceAll("(?m)^\\n", ""), monthDayTxt, timeTxt, optString5, "", ""));
                                // The programme playing now is moved to the top of the list.
                                if (!optString5.isEmpty() && optString5.equals("1")) {
                                    ArrayList<StreamDetailsGetterSetter> arrayList = epgCategoryActivity.epgItems;
                                    // Swaps the new last entry with the first; the item it
                                    // displaces moves to the end, so later order is not kept.
                                    Collections.swap(arrayList, arrayList.size() - 1, 0);
                                }
                            }
                        }

                    }
                } else {
                    epgCategoryActivity.noRecordText.setVisibility(View.VISIBLE);

                }
                // Reached only when the reply parsed; an exception leaves the adapter showing its
                // earlier items.
                epgCategoryActivity.epgAdapter.setInfoList(epgCategoryActivity.epgItems);
            }
            catch (Exception e12) {
                e12.toString();
            }
        } else {
            epgCategoryActivity.noRecordText.setVisibility(View.VISIBLE);
            epgCategoryActivity.epgAdapter.setInfoList(epgCategoryActivity.epgItems);

        }

        epgCategoryActivity.loader.setVisibility(View.GONE);

        // Focus is given back to the last focused view once loading ends, when restoring is
        // enabled.
        if (AppState.isRunningOnTv && LiveStreamAdapter.selectedRow != null) {

            LiveStreamAdapter.selectedRow.setFocusableInTouchMode(true);
            LiveStreamAdapter.selectedRow.requestFocus();
        }
    }
}
