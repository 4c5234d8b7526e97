package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Error of the login request to one server candidate: an HTML page in the error (an ISP block
 * page) is kept on the login screen, and the next candidate is tried with the same credentials.
 */
public final class ServerErrorListener implements Response.ErrorListener {
    public final LoginUsernamePasswordActivity activity;
    public final int index;
    public final ArrayList<String> candidates;
    public final String username;
    public final String password;

    /** The timing, attempt count, URL and base URL describe the request; only the chain is kept. */
    public ServerErrorListener(LoginUsernamePasswordActivity activity, long startTime, int attempt, int total, String url,
                               int index, String baseUrl, ArrayList<String> candidates, String username, String password) {
        this.activity = activity;
        this.index = index;
        this.candidates = candidates;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Only errors with a body are checked; a timeout or a lost connection has no
        // networkResponse.
        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            String body = new String(error.networkResponse.data, StandardCharsets.UTF_8);
            if (LoginUsernamePasswordActivity.isHtmlDocument(body)) {
                // Each later HTML error overwrites this, so it holds the latest block page.
                activity.blockPageHtml = body;
            }
        }
        // The chain is logged before the closing check, so it is recorded even when no candidate
        // follows.
        LoginUsernamePasswordActivity.logExceptionChain(error);
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The same credentials go to the next candidate.
        activity.tryLoginCandidate(candidates, index + 1, username, password);
    }
}
