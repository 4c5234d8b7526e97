package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.Activities.SplashActivity;

import org.json.JSONObject;

/**
 * Answer and error of the fallback configuration request of the splash screen. The answer holds
 * the same encrypted entries as the remote configuration and goes through the same processing;
 * an error, or an answer that is not such an object, shows the error that led to the fallback.
 */
public final class FallbackConfigListener implements Response.Listener<String>, Response.ErrorListener {
    public final SplashActivity activity;
    public final Exception originalError;

    public FallbackConfigListener(SplashActivity activity, Exception originalError) {
        this.activity = activity;
        this.originalError = originalError;
    }

    @Override
    public final void onResponse(String response) {
        // A splash screen that is closing gets nothing, so no error or next step starts on a
        // finished activity.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            // app_data is required: getString throws when it is missing, which ends on the error
            // path. The profile and history entries default to empty strings.
            JSONObject config = new JSONObject(response);
            activity.processEncryptedConfig(config.getString("app_data"), config.optString("vpn_profiles", ""),
                    config.optString("wireguard_profiles", ""), config.optString("proxies_profiles", ""),
                    config.optString("ikev2_profiles", ""), config.optString("version_history", ""));
        } catch (Exception e) {
            Log.w("SplashActivity", "Fallback config unreadable: " + e.getMessage());
            activity.showNetworkError(originalError);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Logged before the lifecycle check, so the failure is recorded even when the screen is
        // gone. A null error is logged as "null".
        Log.w("SplashActivity", "Fallback config failed: " + (error != null ? error.getMessage() : "null"));
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The error that led to the fallback is shown, not this request's own error.
        activity.showNetworkError(originalError);
    }
}
