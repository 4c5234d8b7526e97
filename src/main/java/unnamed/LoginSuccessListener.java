/*
 * Handles the text reply to a login request made for LoginActivity. Several cases each show a
 * toast and hide the activity's progress bar: an empty reply, a failed auth flag, a banned or
 * disabled account, and a JSON error. For an active account it saves the account and server
 * fields, sets refresh deadlines and player defaults, and works out the hour offset to the
 * server's time zone. It then opens SplashActivity and closes the login screen.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.galvilix.player.Activities.LoginActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginSuccessListener implements Response.Listener {
    public final LoginActivity activity;

    public LoginSuccessListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onResponse(Object o) {
        String response = (String) o;
        LoginActivity loginActivity = activity;
        // A null or empty reply counts as a failed login, and no parsing is attempted.
        if (response == null || response.isEmpty()) {
            Toast.makeText(loginActivity, loginActivity.getString(R.string.error_auth_login_failed), Toast.LENGTH_SHORT).show();
            loginActivity.progressBar.setVisibility(View.GONE);
            return;
        }
        try {
            // A missing key makes getJSONObject or getString throw JSONException, which reaches
            // the final catch. Every field listed from user_info and server_info is therefore
            // required, even those that are only passed through.
            JSONObject responseJson = new JSONObject(response);
            JSONObject jsonObject = responseJson.getJSONObject("user_info");
            String authStatus = jsonObject.getString("auth");
            // auth must read exactly "1"; anything else is reported as wrong credentials.
            if (!authStatus.equals("1")) {
                Toast.makeText(loginActivity, loginActivity.getString(R.string.error_auth_wrong_credential), Toast.LENGTH_SHORT).show();
                loginActivity.progressBar.setVisibility(View.GONE);
                return;
            }
            String userName = jsonObject.getString("username");
            String pass = jsonObject.getString("password");
            String userMessage = jsonObject.getString("message");
            String status = jsonObject.getString("status");
            String expDate = jsonObject.getString("exp_date");
            String isTrial = jsonObject.getString("is_trial");
            String activeCons = jsonObject.getString("active_cons");
            String createdDate = jsonObject.getString("created_at");
            String maxCons = jsonObject.getString("max_connections");
            JSONObject serverInfo = responseJson.getJSONObject("server_info");
            String url = serverInfo.getString("url");
            String port = serverInfo.getString("port");
            String httpsPort = serverInfo.getString("https_port");
            String protocol = serverInfo.getString("server_protocol");
            String rtmpPort = serverInfo.getString("rtmp_port");
            String zone = serverInfo.getString("timezone");
            String currentTime = serverInfo.getString("timestamp_now");
            String timeNow = serverInfo.getString("time_now");
            // status is checked, ignoring case, only after every field above has been read, so a
            // banned account with a missing field still reports a failed login.
            if (status.equalsIgnoreCase("Banned")) {
                Toast.makeText(loginActivity, loginActivity.getString(R.string.error_auth_code_banned), Toast.LENGTH_SHORT).show();
                loginActivity.progressBar.setVisibility(View.GONE);
                return;
            }
            if (status.equalsIgnoreCase("Disabled")) {
                Toast.makeText(loginActivity, loginActivity.getString(R.string.error_auth_code_disabled), Toast.LENGTH_SHORT).show();
                loginActivity.progressBar.setVisibility(View.GONE);
                return;
            }
            // A status other than Active, Banned or Disabled returns with no toast, saves nothing
            // and leaves the progress bar as it is.
            if (!status.equalsIgnoreCase("Active")) {
                return;
            }
            String expiryDate;
            // exp_date becomes display text. Unlimited maps to a localized string, the text null
            // or an empty value maps to the no-expiry string, and anything else is read as seconds
            // since the epoch.
            if (expDate.equalsIgnoreCase("Unlimited")) {
                expiryDate = loginActivity.getString(R.string.unlimited);
            } else if (!expDate.equalsIgnoreCase("null") && !expDate.isEmpty()) {
                // Seconds are multiplied by 1000 to give Calendar milliseconds (1000 becomes
                // 1,000,000 ms), then formatted as full month name, two-digit day and four-digit
                // year.
                long expirySeconds = Long.parseLong(expDate);
                int loginCode = LoginActivity.DEFAULT_CODE;
                loginActivity.getClass();
                Calendar expiryCal = Calendar.getInstance(Locale.ENGLISH);
                expiryCal.setTimeInMillis(expirySeconds * 1000L);
                expiryDate = android.text.format.DateFormat.format("MMMM dd, yyyy", expiryCal).toString();
            } else {
                expiryDate = loginActivity.getString(R.string.login_no_expiry);
            }
            // A created_at that is no number, such as "null", is stored as an empty string.
            String createdText;
            try {
                // Same seconds-to-milliseconds step and date pattern as the expiry, so both dates
                // look alike.
                long createdSeconds = Long.parseLong(createdDate);
                int loginCode = LoginActivity.DEFAULT_CODE;
                loginActivity.getClass();
                Calendar createdCal = Calendar.getInstance(Locale.ENGLISH);
                createdCal.setTimeInMillis(createdSeconds * 1000L);
                createdText = android.text.format.DateFormat.format("MMMM dd, yyyy", createdCal).toString();
            } catch (NumberFormatException e) {
                createdText = "";
            }
            // The two dates are stored as formatted text rather than seconds; every other field is
            // stored as the raw string from the reply.
            AppPrefs.getInstance(loginActivity).saveAccountInfo(userName, pass, userMessage,
                    authStatus, status, expiryDate, isTrial, activeCons, createdText
                    , maxCons, url, port, httpsPort, protocol, rtmpPort, zone, currentTime, timeNow);
            // LPTV_PREF is opened in private mode (0). savedTimestamp defaults to 0, so a first
            // login always passes the check. A deadline that has passed is moved to now plus one
            // calendar day.
            SharedPreferences prefs = loginActivity.getSharedPreferences("LPTV_PREF", 0);
            if ((prefs.getLong("savedTimestamp", 0L)) < (Calendar.getInstance().getTimeInMillis())) {
                Calendar savedCal = Calendar.getInstance();
                savedCal.add(Calendar.DATE, 1);
                SharedPreferences sharedPrefs = loginActivity.getSharedPreferences("LPTV_PREF", 0);
                sharedPrefs.edit().putLong("savedTimestamp", savedCal.getTimeInMillis()).apply();
            }
            // dataTimestamp works the same way but is pushed two hours ahead; both writes use
            // apply, which saves in the background.
            long dataTimestamp = prefs.getLong("dataTimestamp", 0L);
            if (Calendar.getInstance().getTimeInMillis() > dataTimestamp) {
                Calendar dataCal = Calendar.getInstance();
                dataCal.add(Calendar.HOUR_OF_DAY, 2);
                SharedPreferences sharedPrefs = loginActivity.getSharedPreferences("LPTV_PREF", 0);
                sharedPrefs.edit().putLong("dataTimestamp", dataCal.getTimeInMillis()).apply();
            }
            AppPrefs.getInstance(loginActivity).setActivationCode(true);
            // Each successful login overwrites these recording and player preferences with fixed
            // defaults.
            PrefsHolder.getInstance(loginActivity).setRecordingPath("/storage/emulated/0/Movies");
            PrefsHolder.getInstance(loginActivity).setRecordingFolder(loginActivity.getString(R.string.app_name));
            PrefsHolder.getInstance(loginActivity).setLivePlayer("Build-In Player");
            PrefsHolder.getInstance(loginActivity).setMoviePlayer("Build-In Player");
            PrefsHolder.getInstance(loginActivity).setSeriesPlayer("Build-In Player");
            PrefsHolder.getInstance(loginActivity).setCatchupPlayer("Build-In Player");
            PrefsHolder.getInstance(loginActivity).setRecordingPlayer("Build-In Player");
            PrefsHolder.getInstance(loginActivity).setPlayerEngine("native");
            PrefsHolder.getInstance(loginActivity).setDecoderMode("auto");

            try {
                // The offset is device offset minus server offset at this moment, in milliseconds,
                // divided by 3,600,000 with truncation. A device at UTC+2 and a server at UTC give
                // "+2", the reverse gives "-2", zero gives "+0", and a 5.5-hour gap gives 5. An
                // unknown zone ID resolves to GMT, and any exception stores "0".
                TimeZone timeZone = TimeZone.getTimeZone(zone);
                TimeZone defaultTimeZone = TimeZone.getDefault();
                int difference = (defaultTimeZone.getOffset(System.currentTimeMillis()) - timeZone.getOffset(System.currentTimeMillis())) / (60 * 60 * 1000);
                String offsetText = (difference >= 0 ? "+" : "") + difference;
                PrefsHolder.getInstance(loginActivity).setTimeZoneOffset(offsetText);
            } catch (Exception e) {
                PrefsHolder.getInstance(loginActivity).setTimeZoneOffset("0");
            }

            PrefsHolder.getInstance(loginActivity).setDefaultCategory("AllChannels");

            // The last channel is cleared, and live and EPG auto-updates are switched on, each
            // next due in 1440 minutes (24 hours).
            PrefsHolder.getInstance(loginActivity).clearLastChannel();
            PrefsHolder.getInstance(loginActivity).setLiveAutomation("true");
            PrefsHolder.getInstance(loginActivity).setLiveNextUpdate(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(1440));
            PrefsHolder.getInstance(loginActivity).setEpgAutomation("true");
            PrefsHolder.getInstance(loginActivity).setEpgNextUpdate(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(1440));
            PrefsHolder.getInstance(loginActivity).setLiveSortMode("Normal");
            PrefsHolder.getInstance(loginActivity).setMovieSortMode("Normal");
            PrefsHolder.getInstance(loginActivity).setSeriesSortMode("Normal");
            PrefsHolder.getInstance(loginActivity).resetSeriesSort();
            PrefsHolder.getInstance(loginActivity).setCatchUpSortMode("Normal");
            PrefsHolder.getInstance(loginActivity).resetCatchUpSort();
            // finish runs after startActivity, so the login screen leaves the back stack and
            // SplashActivity sees isFromLogin set to true.
            Intent intent = new Intent(loginActivity, SplashActivity.class);
            intent.putExtra("isFromLogin", true);
            loginActivity.startActivity(intent);
            loginActivity.finish();
        } catch (JSONException e) {
            e.toString();
            e.toString();
            e.getLocalizedMessage();
            // Same toast and progress-bar handling as the empty-reply branch.
            Toast.makeText(loginActivity, loginActivity.getString(R.string.error_auth_login_failed), Toast.LENGTH_SHORT).show();
            loginActivity.progressBar.setVisibility(View.GONE);
        }
    }

}
