/*
 * Handles the text body of a Volley login response. It parses the JSON reply, and on each
 * rejection it shows a toast and hides the activity's progress bar. For an active account it
 * stores the account and server details, resets player, EPG and sort settings to defaults, then
 * opens SplashActivity and closes the login screen. The checks run in a fixed order: empty body,
 * auth not "1", banned, disabled, active. Any other status falls through with no toast, no
 * navigation and the progress bar still showing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.R;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class UsernameLoginSuccessListener implements Response.Listener<String> {
    public final LoginUsernamePasswordActivity activity;

    public UsernameLoginSuccessListener(LoginUsernamePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String str) {
        LoginUsernamePasswordActivity activity = this.activity;
        // A null or empty body counts as a failed login before any JSON parsing is tried.
        if (str == null || str.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.error_auth_login_failed), Toast.LENGTH_SHORT).show();
            activity.progressBar.setVisibility(View.GONE);
            return;
        }
        try {
            JSONObject response = new JSONObject(str);
            JSONObject userInfo = response.getJSONObject("user_info");
            String auth = userInfo.getString("auth");
            // auth is compared as the string "1", so a server value of "true" is rejected.
            if (!auth.equals("1")) {
                Toast.makeText(activity, activity.getString(R.string.error_auth_wrong_credential), Toast.LENGTH_SHORT).show();
                activity.progressBar.setVisibility(View.GONE);
                return;
            }
            // All fields are read before the status checks, so a single missing key fails the
            // login even for a banned account.
            String username = userInfo.getString("username");
            String password = userInfo.getString("password");
            String message = userInfo.getString("message");
            String status = userInfo.getString("status");
            String expDate = userInfo.getString("exp_date");
            String isTrial = userInfo.getString("is_trial");
            String activeCons = userInfo.getString("active_cons");
            String createdAt = userInfo.getString("created_at");
            String maxConnections = userInfo.getString("max_connections");
            JSONObject serverInfo = response.getJSONObject("server_info");
            String url = serverInfo.getString("url");
            String port = serverInfo.getString("port");
            String httpsPort = serverInfo.getString("https_port");
            String serverProtocol = serverInfo.getString("server_protocol");
            String serverValue = serverInfo.getString("rtmp_port");
            String timezone = serverInfo.getString("timezone");
            String timestampNow = serverInfo.getString("timestamp_now");
            String timeNow = serverInfo.getString("time_now");
            if (status.equalsIgnoreCase("Banned")) {
                Toast.makeText(activity, activity.getString(R.string.error_auth_code_banned), Toast.LENGTH_SHORT).show();
                activity.progressBar.setVisibility(View.GONE);
                return;
            }
            if (status.equalsIgnoreCase("Disabled")) {
                Toast.makeText(activity, activity.getString(R.string.error_auth_code_disabled), Toast.LENGTH_SHORT).show();
                activity.progressBar.setVisibility(View.GONE);
                return;
            }
            if (status.equalsIgnoreCase("Active")) {
                // "Unlimited" is kept as it is, and the literal "null" or an empty value becomes
                // the no-expiry text. Any other value must be a numeric string, because
                // Long.parseLong throws NumberFormatException, which the JSONException handler
                // below does not catch.
                String expiry = (expDate.equalsIgnoreCase("Unlimited"))
                        ? expDate
                        : (expDate.equalsIgnoreCase("null") || expDate.isEmpty())
                        ? activity.getString(R.string.login_no_expiry)
                        : LoginUsernamePasswordActivity.formatTimestamp(activity, Long.parseLong(expDate));
                // A missing creation time is stored as an empty string rather than as a formatted
                // date.
                String createdDate = (createdAt.equalsIgnoreCase("null") || createdAt.isEmpty()) ? ""
                        : LoginUsernamePasswordActivity.formatTimestamp(activity, Long.parseLong(createdAt));
                // The argument order must match saveAccountInfo's parameter order, because all
                // eighteen arguments are Strings and a swap would not be caught by the compiler.
                AppPrefs.getInstance(activity).saveAccountInfo(
                        username, password, message, auth, status, expiry,
                        isTrial, activeCons, createdDate, maxConnections, url, port,
                        httpsPort, serverProtocol, serverValue, timezone, timestampNow, timeNow);

                // Move the saved timestamp one day ahead once it has passed
                long timestamp = activity.getSharedPreferences("LPTV_PREF", 0).getLong("savedTimestamp", 0L);
                if (Calendar.getInstance().getTimeInMillis() > timestamp) {
                    Calendar instance = Calendar.getInstance();
                    instance.add(Calendar.DAY_OF_MONTH, 1);
                    activity.getSharedPreferences("LPTV_PREF", 0).edit()
                            .putLong("savedTimestamp", instance.getTimeInMillis())
                            .apply();
                }
                // Stores false for the activation-code flag, which marks this session as a
                // username-and-password login.
                AppPrefs.getInstance(activity).setActivationCode(Boolean.FALSE);

                // Store default settings in PrefsHolder
                PrefsHolder.getInstance(activity).setRecordingFolder(activity.getString(R.string.app_name));
                // A fixed absolute path on primary shared storage.
                PrefsHolder.getInstance(activity).setRecordingPath("/storage/emulated/0/Movies");
                PrefsHolder.getInstance(activity).setLivePlayer("Build-In Player");
                PrefsHolder.getInstance(activity).setMoviePlayer("Build-In Player");
                PrefsHolder.getInstance(activity).setSeriesPlayer("Build-In Player");
                PrefsHolder.getInstance(activity).setCatchupPlayer("Build-In Player");
                PrefsHolder.getInstance(activity).setRecordingPlayer("Build-In Player");
                PrefsHolder.getInstance(activity).setPlayerEngine("native");
                PrefsHolder.getInstance(activity).setDecoderMode("auto");

                // Timezone offset in whole hours between the device and the server
                try {
                    TimeZone serverTimeZone = TimeZone.getTimeZone(timezone);
                    // The offset is device minus server, in whole hours. A device at UTC+2 and a
                    // server at UTC gives 7,200,000 / 3,600,000 = 2, stored as "+2". A device at
                    // UTC-5 gives -5, stored as "-5", since the sign comes from the number itself.
                    // Integer division truncates, so a 5.5-hour gap is stored as "+5".
                    int offsetDiff = (TimeZone.getDefault().getOffset(System.currentTimeMillis())
                            - serverTimeZone.getOffset(System.currentTimeMillis())) / 3600000;
                    StringBuilder sb = new StringBuilder();
                    sb.append(offsetDiff >= 0 ? "+" : "");
                    sb.append(offsetDiff);
                    PrefsHolder.getInstance(activity).setTimeZoneOffset(sb.toString());
                } catch (Exception e) {
                    // Any failure while computing the offset stores "0" instead of leaving the
                    // previous value.
                    PrefsHolder.getInstance(activity).setTimeZoneOffset("0");
                }

                PrefsHolder.getInstance(activity).setDefaultCategory("AllChannels");
                PrefsHolder.getInstance(activity).clearLastChannel();
                PrefsHolder.getInstance(activity).setEpgAutomation("true");
                // 60 * 24 minutes is one day, so the next EPG update is due 86,400,000 ms from
                // now.
                PrefsHolder.getInstance(activity).setEpgNextUpdate(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(60 * 24));
                PrefsHolder.getInstance(activity).setLiveAutomation("true");
                // Live-list refresh uses the same one-day interval as the EPG.
                PrefsHolder.getInstance(activity).setLiveNextUpdate(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(60 * 24));
                PrefsHolder.getInstance(activity).setLiveSortMode("Normal");
                PrefsHolder.getInstance(activity).setMovieSortMode("Normal");
                PrefsHolder.getInstance(activity).setSeriesSortMode("Normal");
                PrefsHolder.getInstance(activity).resetSeriesSort();
                PrefsHolder.getInstance(activity).setCatchUpSortMode("Normal");
                PrefsHolder.getInstance(activity).resetCatchUpSort();

                Intent intent = new Intent(activity, SplashActivity.class);
                // Lets SplashActivity tell that it was opened straight after a login.
                intent.putExtra("isFromLogin", true);
                activity.startActivity(intent);
                // Closing the login screen keeps Back from returning to it after a successful
                // login.
                activity.finish();
            }
        } catch (JSONException jsonEx) {
            jsonEx.toString();
            jsonEx.toString();
            jsonEx.getLocalizedMessage();
            // A missing key or malformed JSON anywhere in the reply ends here with the generic
            // failure toast.
            Toast.makeText(activity, activity.getString(R.string.error_auth_login_failed), Toast.LENGTH_SHORT).show();
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
