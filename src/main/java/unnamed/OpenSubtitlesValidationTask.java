/*
 * Validates OpenSubtitles credentials by logging in once: blank inputs are rejected locally,
 * otherwise a JSON body with username and password is POSTed through the SubtitleSearchClient, and
 * the status code and token decide the result. Every outcome is reported by manager.postResult
 * with a success flag and, on failure, a message for the user.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * Checks the OpenSubtitles credentials:
 * {@code POST /api/v1/login} must return 200 with a {@code token}.
 */
public final class OpenSubtitlesValidationTask implements Runnable {

    public final SubtitleSearchClient manager;
    public final String apiKey;

    public final ValidationCallback callback;

    public final String username;

    public final String password;

    public OpenSubtitlesValidationTask(
            SubtitleSearchClient manager,
            String apiKey,
            ValidationCallback callback,
            String username,
            String password
    ) {
        this.manager = manager;
        this.apiKey = apiKey;
        this.callback = callback;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() {
        // Checked first, so a missing key is reported even when the username and password are
        // empty too.
        if (TextUtils.isEmpty(apiKey)) {
            manager.postResult(callback, false, "Enter your OpenSubtitles API key");
            return;
        }
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            manager.postResult(callback, false, "Enter your username and password");
            return;
        }
        try {
            JSONObject body = new JSONObject()
                    .put("username", username)
                    .put("password", password);
            HttpResponse loginHttpResponse = manager.sendRequest(
                    "POST",
                    "https://api.opensubtitles.com/api/v1/login",
                    apiKey,
                    null,
                    body.toString()
            );
            // A body that is not a String throws ClassCastException, which the catch below reports
            // as unreachable.
            String responseBody = (String) loginHttpResponse.body;
            int statusCode = loginHttpResponse.statusCode;
            if (statusCode == HttpURLConnection.HTTP_OK) {
                JSONObject json = new JSONObject(responseBody);
                // A 200 whose JSON lacks a token, or has an empty one, is still a failure.
                String token = json.optString("token", "");
                if (!TextUtils.isEmpty(token)) {
                    manager.postResult(callback, true, null);
                } else {
                    manager.postResult(callback, false, "OpenSubtitles login failed");
                }
                return;
            }
            // 401 and 403 both mean bad credentials and 400 means a bad key; any other status is
            // logged with the body and shown with its code, e.g. 500 gives "OpenSubtitles error
            // (500)".
            if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                manager.postResult(callback, false, "Invalid username or password");
                return;
            }
            if (statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                manager.postResult(callback, false, "Invalid API key");
                return;
            }
            Log.w("OpenSubtitlesManager", "validate HTTP " + statusCode + ": " + responseBody);
            manager.postResult(callback, false, "OpenSubtitles error (" + statusCode + ")");
        } catch (Exception e) {
            Log.e("OpenSubtitlesManager", "validate error", e);
            manager.postResult(callback, false, "Couldn't reach OpenSubtitles");
        }
    }
}
