/*
 * Handles the response that carries series categories during splash loading. A non-empty body is
 * written to the file cache and to AppState.AllDataMap, and then the next load step starts: latest
 * movies when load-all is enabled, series otherwise. Any exception in that step is logged and the
 * app is prepared anyway. A null or empty body is treated as an unusable account: login info and
 * preferences are cleared and the login screen opens.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.R;
import com.galvilix.player.utility.FileUtils;

public final class SplashResponseListener implements Response.Listener {
    public final SplashActivity activity;

    public SplashResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override 
    public final void onResponse(Object obj) {
        String str = (String) obj;
        SplashActivity splashActivity = this.activity;
        if (str != null && !str.isEmpty()) {
            try {
                FileUtils.writeCache(splashActivity, "seriesCategories", str);
                AppState.AllDataMap.put("seriesCategories", str);
                // The load-all setting chooses which request follows this one in the splash
                // sequence.
                if (AppSettings.Companion.getInstance(splashActivity).isLoadAllAtOnce()) {
                    SplashActivity.requestLatestMovies(splashActivity);
                    return;
                }
                SplashActivity.requestSeries(splashActivity);
                return;
            } catch (Exception exception) {
                FetchConfigHelper.logError(exception, new StringBuilder("Series Categories Error: "), "SplashActivity");
                int i2 = SplashActivity.ZERO_VALUE;
                splashActivity.prepareApp();
            }
        } else {
            // Clearing both AppPrefs login info and the splash preferences before openLogin makes
            // the user sign in again from scratch.
            Toast.makeText(splashActivity, splashActivity.getString(R.string.error_account_unavailable), Toast.LENGTH_SHORT).show();
            AppPrefs.getInstance(splashActivity).clearLoginInfo();
            int i = SplashActivity.ZERO_VALUE;
            splashActivity.getPrefsEditor().clear().apply();
            splashActivity.openLogin();
        }
    }
}
