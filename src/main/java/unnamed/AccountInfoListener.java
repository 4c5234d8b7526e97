/*
 * Handles the reply to an account refresh for AccountInfoActivity, acting as both the Volley
 * success listener and the error listener. A successful body is parsed from its user_info and
 * server_info objects, the two timestamps are turned into readable dates, and all values are
 * stored through AppPrefs before the activity is asked to redisplay. Either outcome ends by
 * clearing the activity's hasLoaded flag, hiding the progress view and showing the refresh button
 * again.
 */
package unnamed;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.Activities.AccountInfoActivity;
import com.galvilix.player.R;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public final class AccountInfoListener implements Response.Listener<String>, Response.ErrorListener {
    /**
     * The activity whose flag, views and string resources every callback uses.
     */
    public final AccountInfoActivity activity;

    public AccountInfoListener(AccountInfoActivity accountInfoActivity) {
        this.activity = accountInfoActivity;
    }

    @Override
    public void onResponse(String str) {
        AccountInfoActivity activity = this.activity;
        try {
            // A body that is not JSON, or that lacks any key read below, throws JSONException; the
            // catch then shows the parse-failure toast and nothing is saved.
            JSONObject root = new JSONObject(str);
            JSONObject userInfo = root.getJSONObject("user_info");
            String status = userInfo.getString("status");
            String expDateRaw = userInfo.getString("exp_date");
            String isTrial = userInfo.getString("is_trial");
            String activeCons = userInfo.getString("active_cons");
            String createdAtRaw = userInfo.getString("created_at");
            String maxConnections = userInfo.getString("max_connections");
            String username = userInfo.getString("username");
            String password = userInfo.getString("password");
            String message = userInfo.getString("message");
            String auth = userInfo.getString("auth");
            String expDate;
            // Three outcomes: "Unlimited" in any letter case gives the localized unlimited label,
            // the text "null" or an empty value gives the no-expiry label, and anything else is
            // parsed as Unix seconds, so non-numeric text throws and ends in the parse-failure
            // toast.
            if (expDateRaw.equalsIgnoreCase("Unlimited")) {
                expDate = activity.getString(R.string.unlimited);
            } else if (!expDateRaw.equalsIgnoreCase("null") && !expDateRaw.isEmpty()) {
                long expSeconds = Long.parseLong(expDateRaw);
                Calendar expCalendar = Calendar.getInstance(Locale.ENGLISH);
                // Seconds become milliseconds, so 1700000000 becomes 1700000000000.
                expCalendar.setTimeInMillis(expSeconds * 1000L);
                expDate = DateFormat.format("MMMM dd, yyyy", expCalendar).toString();
            } else {
                expDate = activity.getString(R.string.account_no_expiry);
            }
            // Unlike the expiry, a missing creation time stays empty, and saveAccountInfo skips
            // empty values, so the stored created_at keeps its earlier value.
            String createdAt = "";
            if (!createdAtRaw.equalsIgnoreCase("null") && !createdAtRaw.isEmpty()) {
                long createdSeconds = Long.parseLong(createdAtRaw);
                Calendar createdCalendar = Calendar.getInstance(Locale.ENGLISH);
                createdCalendar.setTimeInMillis(createdSeconds * 1000L);
                createdAt = DateFormat.format("MMMM dd, yyyy", createdCalendar).toString();
            }
            JSONObject serverInfo = root.getJSONObject("server_info");
            String url = serverInfo.getString("url");
            String port = serverInfo.getString("port");
            String httpsPort = serverInfo.getString("https_port");
            String serverProtocol = serverInfo.getString("server_protocol");
            String rtmpPort = serverInfo.getString("rtmp_port");
            String timezone = serverInfo.getString("timezone");
            String timestampNow = serverInfo.getString("timestamp_now");
            String timeNow = serverInfo.getString("time_now");
            // The 18 arguments are positional and must follow saveAccountInfo's parameter order,
            // since every one is a String and a swap would still compile.
            AppPrefs.getInstance(activity).saveAccountInfo(username, password, message, auth, status, expDate,
                    isTrial, activeCons, createdAt, maxConnections, url, port, httpsPort, serverProtocol, rtmpPort,
                    timezone, timestampNow, timeNow);
            // saveAccountInfo finishes with apply(), which updates the in-memory preferences at
            // once, so any preference reads made here already see the new values.
            activity.populateAccountInfo();
            Toast.makeText(activity, activity.getString(R.string.account_status_refreshed), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, activity.getString(R.string.account_failed_parse), Toast.LENGTH_SHORT).show();
        } finally {
            activity.hasLoaded = false;
            activity.refreshProgress.setVisibility(View.GONE);
            activity.refreshButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        AccountInfoActivity activity = this.activity;
        volleyError.printStackTrace();
        // Network and HTTP failures get their own message, separate from a body that arrived but
        // could not be parsed.
        Toast.makeText(activity, activity.getString(R.string.account_failed_refresh), Toast.LENGTH_SHORT).show();
        activity.hasLoaded = false;
        activity.refreshProgress.setVisibility(View.GONE);
        activity.refreshButton.setVisibility(View.VISIBLE);
    }
}
