/*
 * Processes the server's reply to one login attempt made against one base URL out of a list of
 * candidates. An HTML reply is stored on the activity and control goes back to the activity to try
 * the next candidate. An empty reply, a reply missing expected JSON fields, or a rejected account
 * shows an error toast and hides the activity's progress bar. An accepted, active account is
 * saved, the working URL and the candidate list are persisted, many player and refresh settings
 * are reset to defaults, and the splash screen replaces the login screen.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.galvilix.player.Activities.Application;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the login response for one base URL candidate: an HTML page moves on to the next
 * candidate, a valid account is stored together with the default settings.
 */
public final class LoginResponseListener implements Response.Listener<String> {

    public final LoginUsernamePasswordActivity activity;
    /**
     * Base URL this attempt was sent to; saved as the working URL on success.
     */
    public final String burl;
    /**
     * Index of burl within candidates; an HTML reply retries with position + 1.
     */
    public final int position;
    /**
     * Full candidate list, also written to preferences after a successful login.
     */
    public final ArrayList candidates;
    public final String username;
    public final String password;

    public LoginResponseListener(LoginUsernamePasswordActivity activity, long startTime,
                                  int activeUrl, int idx, int[] idx2, String[] idx3, String offset, String[] version,
                                  String burl, int position, ArrayList candidates,
                                  String username, String password) {
        this.activity = activity;
        this.burl = burl;
        this.position = position;
        this.candidates = candidates;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onResponse(String response) {
        String url = burl;
        System.currentTimeMillis();
        if (response != null && response.length() > 4000) {
            response.substring(0, 4000);
        }
        boolean isHtml = LoginUsernamePasswordActivity.isHtmlDocument(response);
        ArrayList candidates = this.candidates;
        LoginUsernamePasswordActivity activity = this.activity;
        // An HTML page means this URL did not answer as the API, so the page is kept on the
        // activity and the same credentials are tried on the next candidate.
        if (isHtml) {
            LoginUsernamePasswordActivity.isBlockedPageText(response);
            activity.blockPageHtml = response;
            activity.tryLoginCandidate(candidates, position + 1, username, password);
        } else if (response != null && !response.isEmpty()) {
            JSONException e;
            try {
                JSONObject jsonObj = new JSONObject(response);
                // getJSONObject and getString throw JSONException when a key is missing, which
                // jumps to the error handling further down. Only an auth value of exactly "1"
                // counts as accepted; anything else shows the wrong-credential toast.
                JSONObject userInfo = jsonObj.getJSONObject("user_info");
                String auth = userInfo.getString("auth");
                if (!auth.equals("1")) {
                    Toast.makeText(activity, activity.getString(R.string.error_auth_wrong_credential), Toast.LENGTH_SHORT).show();
                    activity.progressBar.setVisibility(View.GONE);
                    return;
                }
                // Remember the working base URL, followed by the other candidates as a comma list.
                try {
                    // Any failure while writing these preferences is swallowed, so it cannot stop
                    // the login.
                    AppSettings store = AppSettings.Companion.getInstance(activity);
                    SharedPreferences pref = (SharedPreferences) store.prefs;
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("burl", url);
                    editor.apply();
                    // Example: url A with candidates [A, B, empty] gives "A,B"; the working URL
                    // comes first, and empty entries or repeats of it are skipped. This runs
                    // before the status checks, so the URL is kept even for a banned or disabled
                    // account.
                    StringBuilder csv = new StringBuilder(url);
                    for (String cand : (ArrayList<String>) candidates) {
                        if (cand != null && !cand.isEmpty() && !cand.equals(url)) {
                            csv.append(',');
                            csv.append(cand);
                        }
                    }
                    String joined = csv.toString();
                    SharedPreferences.Editor editor2 = pref.edit();
                    editor2.putString("burl_candidates", joined);
                    editor2.apply();
                } catch (Throwable ignored) {
                }
                String user_name = userInfo.getString("username");
                String user_password = userInfo.getString("password");
                String message = userInfo.getString("message");
                String user_status = userInfo.getString("status");
                String expireUtime = userInfo.getString("exp_date");
                String isTrial = userInfo.getString("is_trial");
                String activeCons = userInfo.getString("active_cons");
                String createdAt = userInfo.getString("created_at");
                String maxConnections = userInfo.getString("max_connections");
                JSONObject serverInfo = jsonObj.getJSONObject("server_info");
                String serverUrl = serverInfo.getString("url");
                String port = serverInfo.getString("port");
                String httpsPort = serverInfo.getString("https_port");
                String serverProtocol = serverInfo.getString("server_protocol");
                String rtmpPort = serverInfo.getString("rtmp_port");
                String timezone = serverInfo.getString("timezone");
                String timestampNow = serverInfo.getString("timestamp_now");
                String timeNow = serverInfo.getString("time_now");
                // Status is compared ignoring case. Banned and Disabled each get their own toast;
                // any status other than Active ends here with no toast and without touching the
                // progress bar.
                if (user_status.equalsIgnoreCase("Banned")) {
                    Toast.makeText(activity, activity.getString(R.string.error_auth_code_banned), Toast.LENGTH_SHORT).show();
                    activity.progressBar.setVisibility(View.GONE);
                    return;
                }
                if (user_status.equalsIgnoreCase("Disabled")) {
                    Toast.makeText(activity, activity.getString(R.string.error_auth_code_disabled), Toast.LENGTH_SHORT).show();
                    activity.progressBar.setVisibility(View.GONE);
                    return;
                }
                if (!user_status.equalsIgnoreCase("Active")) {
                    return;
                }
                String expiry;
                // exp_date may be "Unlimited", a number, or "null" or empty, each giving a
                // different display string; only the number goes through the activity's formatter.
                if (expireUtime.equalsIgnoreCase("Unlimited")) {
                    expiry = activity.getString(R.string.unlimited);
                } else if (!expireUtime.equalsIgnoreCase("null") && !expireUtime.isEmpty()) {
                    expiry = LoginUsernamePasswordActivity.formatTimestamp(activity, Long.parseLong(expireUtime));
                } else {
                    expiry = activity.getString(R.string.login_no_expiry);
                }
                // Like exp_date, created_at is parsed only when it is neither "null" nor empty;
                // otherwise an empty string is stored.
                String createdAtFormatted = (createdAt.equalsIgnoreCase("null") || createdAt.isEmpty()) ? ""
                        : LoginUsernamePasswordActivity.formatTimestamp(activity, Long.parseLong(createdAt));
                // Stores account and server fields; auth is always "1" here, and expiry and
                // created-at are the formatted strings rather than the raw values.
                AppPrefs.getInstance(activity).saveAccountInfo(user_name, user_password, message, auth, user_status,
                        expiry, isTrial, activeCons, createdAtFormatted, maxConnections, serverUrl, port, httpsPort,
                        serverProtocol, rtmpPort, timezone, timestampNow, timeNow);
                // Mode 0 is Context.MODE_PRIVATE. A missing key reads as 0, so the first login
                // always passes the check. Calendar field 5 is DATE, so savedTimestamp becomes now
                // plus one day, and it is moved only once the stored time has passed.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("LPTV_PREF", 0);
                long savedTimestamp = sharedPreferences.getLong("savedTimestamp", 0L);
                if (Calendar.getInstance().getTimeInMillis() > savedTimestamp) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(5, 1);
                    activity.getSharedPreferences("LPTV_PREF", 0).edit()
                            .putLong("savedTimestamp", calendar.getTimeInMillis()).apply();
                }
                long dataTimestamp = sharedPreferences.getLong("dataTimestamp", 0L);
                if (Calendar.getInstance().getTimeInMillis() > dataTimestamp) {
                    Calendar calendar = Calendar.getInstance();
                    // Field 11 is HOUR_OF_DAY, so dataTimestamp becomes now plus two hours, again
                    // only once the old value has passed.
                    calendar.add(11, 2);
                    activity.getSharedPreferences("LPTV_PREF", 0).edit()
                            .putLong("dataTimestamp", calendar.getTimeInMillis()).apply();
                }
                // The account is marked active and the player settings below are set to fixed
                // defaults on every successful login, replacing whatever was chosen before.
                AppPrefs.getInstance(activity).setActivationCode(Boolean.TRUE);
                PrefsHolder.getInstance(activity).setRecordingPath("/storage/emulated/0/Movies");
                PrefsHolder.getInstance(activity).setRecordingFolder(activity.getString(R.string.app_name));
                PrefsHolder.getInstance(activity).setLivePlayer("Build-In Player");
                PrefsHolder.getInstance(activity).setMoviePlayer("Build-In Player");
                PrefsHolder.getInstance(activity).setSeriesPlayer("Build-In Player");
                PrefsHolder.getInstance(activity).setCatchupPlayer("Build-In Player");
                PrefsHolder.getInstance(activity).setRecordingPlayer("Build-In Player");
                PrefsHolder.getInstance(activity).setPlayerEngine("native");
                PrefsHolder.getInstance(activity).setDecoderMode("auto");
                // Hour difference between the device time zone and the server time zone, e.g. "+2".
                try {
                    // An unrecognised ID makes TimeZone.getTimeZone return GMT rather than throw.
                    TimeZone tz = TimeZone.getTimeZone(timezone);
                    // Device offset minus server offset, both in ms at the current instant,
                    // divided by 3,600,000 and truncated toward zero. Example: device UTC+3,
                    // server UTC+1 gives (10800000 - 3600000) / 3600000 = 2, stored as "+2";
                    // device UTC, server UTC+5 gives "-5", its sign coming from the number itself;
                    // a 5.5 hour gap stores "+5".
                    int offsetHours = (TimeZone.getDefault().getOffset(System.currentTimeMillis())
                            - tz.getOffset(System.currentTimeMillis())) / 3600000;
                    StringBuilder sb = new StringBuilder();
                    String str = "";
                    if (offsetHours >= 0) {
                        str = "+";
                    }
                    sb.append(str);
                    sb.append(offsetHours);
                    String timezoneOffset = sb.toString();
                    PrefsHolder.getInstance(activity).setTimeZoneOffset(timezoneOffset);
                } catch (Exception e4) {
                    PrefsHolder.getInstance(activity).setTimeZoneOffset("0");
                }
                PrefsHolder.getInstance(activity).setDefaultCategory("AllChannels");
                PrefsHolder.getInstance(activity).clearLastChannel();
                PrefsHolder.getInstance(activity).setLiveAutomation("true");
                PrefsHolder prefsHolder = PrefsHolder.getInstance(activity);
                // Live list and EPG are both scheduled for their next update 1440 minutes, that is
                // 24 hours or 86,400,000 ms, from now.
                long now = System.currentTimeMillis();
                TimeUnit unit = TimeUnit.MINUTES;
                prefsHolder.setLiveNextUpdate(now + unit.toMillis(1440L));
                PrefsHolder.getInstance(activity).setEpgAutomation("true");
                PrefsHolder.getInstance(activity).setEpgNextUpdate(System.currentTimeMillis() + unit.toMillis(1440L));
                PrefsHolder.getInstance(activity).setLiveSortMode("Normal");
                PrefsHolder.getInstance(activity).setMovieSortMode("Normal");
                PrefsHolder.getInstance(activity).setSeriesSortMode("Normal");
                PrefsHolder.getInstance(activity).resetSeriesSort();
                PrefsHolder.getInstance(activity).setCatchUpSortMode("Normal");
                PrefsHolder.getInstance(activity).resetCatchUpSort();
                // The splash screen is told it comes from login, and the login activity is
                // finished so back does not return to it.
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.putExtra("isFromLogin", true);
                activity.startActivity(intent);
                activity.finish();
                return;
            } catch (JSONException e8) {
                e = e8;
            }
            System.currentTimeMillis();
            String stackTrace = Log.getStackTraceString(e);
            if (stackTrace.length() > 2500) {
                stackTrace.substring(0, 2500);
            }
            if (response.length() > 500) {
                response.substring(0, 500);
            }
            // Reached when the reply is not JSON or an expected key is missing. The message is
            // chosen in order: blocked-page text gives the ISP-blocked message, other HTML gives
            // server offline, and anything else gives login failed.
            boolean isHtml2 = LoginUsernamePasswordActivity.isHtmlDocument(response);
            boolean isBlocked = isHtml2 && LoginUsernamePasswordActivity.isBlockedPageText(response);
            LoginUsernamePasswordActivity.logExceptionChain(e);
            e.toString();
            e.toString();
            e.getLocalizedMessage();
            Toast.makeText(activity, isBlocked ? activity.getString(R.string.error_isp_blocked) : isHtml2 ? activity.getString(R.string.error_network_server_offline) : activity.getString(R.string.error_auth_login_failed), Toast.LENGTH_LONG).show();
            activity.progressBar.setVisibility(View.GONE);
        } else {
            // Null or empty reply: the short login-failed toast, with no retry on another
            // candidate.
            Toast.makeText(activity, activity.getString(R.string.error_auth_login_failed), Toast.LENGTH_SHORT).show();
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
