/*
 * Turns a server reply carrying a code's password into a login attempt. The body is parsed as
 * JSON, its unique_password field is decoded with a key held by the screen, and the result goes
 * with the stored username to that screen's login routine. The constructor used decides the
 * screen: a non-null loginScreen routes to its candidate login, otherwise LoginActivity sends the
 * request. Every failure path shows the login-failed toast and hides the screen's progress bar.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.galvilix.player.Activities.LoginActivity;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of getactivecodepass: the code's password is decoded and the login continues with the
 * code as username, on the activation screen or on the login screen's server candidates.
 */
public final class ActivationSuccessListener implements Response.Listener {
    /**
     * Set only by the first constructor; it is null whenever loginScreen is set, so exactly one of
     * the two screens is held.
     */
    public final LoginActivity activity;
    public final String username;
    /**
     * A non-null value selects the login-screen branch in onResponse before any LoginActivity code
     * runs.
     */
    public final LoginUsernamePasswordActivity loginScreen;

    public ActivationSuccessListener(LoginActivity activity, String username) {
        this.activity = activity;
        this.username = username;
        this.loginScreen = null;
    }

    /** The start time is the request's; the login screen measures its candidates itself. */
    public ActivationSuccessListener(LoginUsernamePasswordActivity loginScreen, String username, long startTime) {
        this.activity = null;
        this.username = username;
        this.loginScreen = loginScreen;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast assumes the request delivers a String body; any other type throws
        // ClassCastException.
        String response2 = (String) response;
        if (loginScreen != null) {
            onLoginScreenResponse(response2);
            return;
        }
        LoginActivity activity1 = activity;
        // A null or empty body counts as a failed login and is not parsed.
        if (response2 == null || response2.isEmpty()) {
            Toast.makeText(activity1, activity1.getString(R.string.error_auth_login_failed), Toast.LENGTH_SHORT).show();
            activity1.progressBar.setVisibility(View.GONE);
            return;
        }
        try {
            String string2 = new JSONObject(response2).getString("unique_password");
            // The decoded text, not the raw unique_password value, is sent as the password, using
            // the activity's keyText as the key.
            LoginActivity.sendLoginRequest(activity1, username, DecodeHelper.decode(string2, activity1.keyText));
        } catch (JSONException e) {
            Log.e("call", "LoginException: " + e);
            String localizedMessage = e.getLocalizedMessage();
            Log.e("", e + "\n" + localizedMessage);
            Toast.makeText(activity1, activity1.getString(R.string.error_auth_login_failed), Toast.LENGTH_SHORT).show();
            activity1.progressBar.setVisibility(View.GONE);
        }
    }

    private void onLoginScreenResponse(String response) {
        LoginUsernamePasswordActivity screen = loginScreen;
        try {
            String uniquePassword = new JSONObject(response).getString("unique_password");
            LoginUsernamePasswordActivity.loginWithCandidates(screen, username,
                    DecodeHelper.decode(uniquePassword, screen.configValue));
        } catch (Exception e) {
            Log.e("call", "LoginException: " + e);
            Toast.makeText(screen, screen.getString(R.string.error_auth_login_failed), Toast.LENGTH_SHORT).show();
            screen.progressBar.setVisibility(View.GONE);
        }
    }
}
