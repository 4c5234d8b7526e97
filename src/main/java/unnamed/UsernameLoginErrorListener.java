/*
 * Turns a failed Volley login request into a toast on the login activity and hides its progress
 * bar on every path. The branches are tested in order and the first match wins, so an error that
 * fits several gets the earlier message. For example, Volley's NoConnectionError is also a
 * NetworkError but always takes the connectivity branch, and a 404 ServerError is read as bad
 * credentials before the general server branch.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.R;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

// Error listener for username/password login requests
public final class UsernameLoginErrorListener implements Response.ErrorListener {
    // Activity that started the login request
    public final LoginUsernamePasswordActivity activity;

    public UsernameLoginErrorListener(LoginUsernamePasswordActivity activity) {
        this.activity = activity;
    }

    // Any exception while handling the error shows "Generic Network Error" on the login screen.
    @Override
    public final void onErrorResponse(final VolleyError error) {
        try {
            // 404 Server error
            if (error instanceof ServerError && error.networkResponse != null && error.networkResponse.statusCode == 404) {
                // The null check keeps a ServerError without a response from reaching the status
                // read; such errors fall to the later server branch.
                Toast.makeText(this.activity, this.activity.getString(R.string.error_auth_invalid_credentials), Toast.LENGTH_SHORT).show();
                this.activity.progressBar.setVisibility(View.GONE);

                // Server not responding
            } else if (error instanceof NoConnectionError) {
                // Check if internet available
                ConnectivityManager connectivityManager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                // No ConnectivityManager or no active network both count as the device being
                // offline.
                NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                // A network that is still connecting counts as active, so the server-offline
                // message is shown rather than device-offline.
                boolean networkActive = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                // If network available
                if (networkActive) {
                    // Here it means that there is no connection to the server. Show message
                    Toast.makeText(this.activity, this.activity.getString(R.string.error_network_server_offline), Toast.LENGTH_SHORT).show();
                    this.activity.progressBar.setVisibility(View.GONE);
                    // network offline
                } else {
                    Toast.makeText(this.activity, this.activity.getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
                    this.activity.progressBar.setVisibility(View.GONE);
                }
                // Connection problems
            } else if (error instanceof NetworkError || error.getCause() instanceof ConnectException ||
                    (error.getCause() != null && error.getCause().getMessage() != null
                    && error.getCause().getMessage().contains("connection"))) {
                // The message test is case-sensitive: a cause saying "connection refused" lands
                // here, but "Connection timed out" does not and can reach the timeout branch.
                Toast.makeText(this.activity, this.activity.getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
                this.activity.progressBar.setVisibility(View.GONE);
                // The url seems to be wrong
            } else if (error.getCause() instanceof MalformedURLException) {
                Toast.makeText(this.activity, this.activity.getString(R.string.error_network_bad_request), Toast.LENGTH_SHORT).show();
                this.activity.progressBar.setVisibility(View.GONE);
                // error in parsing
            } else if (error instanceof ParseError || error.getCause() instanceof IllegalStateException || error.getCause() instanceof JSONException ||
                    error.getCause() instanceof XmlPullParserException) {
                // An IllegalStateException cause is also shown as a parse error, alongside
                // ParseError and JSON or XML parser causes.
                Toast.makeText(this.activity, this.activity.getString(R.string.error_network_parse_error), Toast.LENGTH_SHORT).show();
                this.activity.progressBar.setVisibility(View.GONE);
                // Out Of Memory error
            } else if (error.getCause() instanceof OutOfMemoryError) {
                // Only an OutOfMemoryError carried as the cause lands here.
                Toast.makeText(this.activity, this.activity.getString(R.string.error_network_out_of_memory), Toast.LENGTH_SHORT).show();
                this.activity.progressBar.setVisibility(View.GONE);
                // Authentication failed
            } else if (error instanceof AuthFailureError) {
                // Checked after the parse and memory tests, so an AuthFailureError whose cause is
                // a JSONException shows the parse message instead.
                Toast.makeText(this.activity, this.activity.getString(R.string.error_network_auth_failed), Toast.LENGTH_SHORT).show();
                this.activity.progressBar.setVisibility(View.GONE);
                // Other server errors
            } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
                // Reached with status 404 only when the error is not itself a ServerError but its
                // cause is, since a 404 ServerError took the first branch.
                if (error.networkResponse != null && error.networkResponse.statusCode == 404)
                    Toast.makeText(this.activity, this.activity.getString(R.string.error_auth_invalid_login_details), Toast.LENGTH_SHORT).show();
                else
                    // Server not responding
                    Toast.makeText(this.activity, this.activity.getString(R.string.error_network_not_responding), Toast.LENGTH_SHORT).show();

                this.activity.progressBar.setVisibility(View.GONE);
                // Timeout occurred
            } else if (error instanceof TimeoutError || error.getCause() instanceof SocketTimeoutException ||
                    error.getCause() instanceof ConnectTimeoutException ||
                    error.getCause() instanceof SocketException || (error.getCause() != null && error.getCause().getMessage() != null
                    && error.getCause().getMessage().contains("Connection timed out"))) {
                // ConnectException is a SocketException but was taken by the connection branch, so
                // only other socket failures reach here as timeouts.
                Toast.makeText(this.activity, this.activity.getString(R.string.error_network_timeout), Toast.LENGTH_SHORT).show();
                this.activity.progressBar.setVisibility(View.GONE);
                //default upon unhandled exception
            } else {
                // Any error matching none of the checks, such as a bare VolleyError with no cause,
                // gets the unknown message.
                Toast.makeText(this.activity, this.activity.getString(R.string.error_network_unknown), Toast.LENGTH_SHORT).show();
                this.activity.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Catches Exception only; an Error thrown while showing a message, including
            // OutOfMemoryError, is not handled here.
            Toast.makeText(this.activity, this.activity.getString(R.string.error_network_generic), Toast.LENGTH_SHORT).show();
            this.activity.progressBar.setVisibility(View.GONE);
        }
    }
}
