/*
 * Turns a failed Volley request on the season screen into one short Toast naming the failure kind.
 * Connection failures are checked first; then it tests, in a fixed order, for a malformed URL,
 * parse errors, out-of-memory, auth failure, server errors and timeouts, falling back to an
 * unknown-error message. Only the first matching test shows its message.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.R;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public final class SeasonFeedbackErrorListener
implements Response.ErrorListener {
    public final SeasonActivity activity;

    public SeasonFeedbackErrorListener(SeasonActivity seasonActivity) {
        this.activity = seasonActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Any exception thrown while classifying, including from the connectivity lookup, ends in
        // the generic message.
        Context context = this.activity;
        try {
            handled : {
                classify : {
                    NetworkInfo networkInfo;
                    noConnection : {
                        offline : {
                            // Volley's NoConnectionError extends NetworkError, so it must be
                            // tested before the NetworkError line; otherwise it would always get
                            // the device-offline message without the connectivity check.
                            if (volleyError instanceof NoConnectionError) break noConnection;
                            if (volleyError instanceof NetworkError) break offline;
                            if (volleyError.getCause() instanceof ConnectException) break offline;
                            // The match is case-sensitive: a cause message "Connection timed out"
                            // does not contain "connection", so it skips this branch and reaches
                            // the timeout test below.
                            if (volleyError.getCause() == null || volleyError.getCause().getMessage() == null || !volleyError.getCause().getMessage().contains("connection")) break classify;
                        }
                        // Toast duration 0 is Toast.LENGTH_SHORT, used for every message in this
                        // method.
                        Toast.makeText((Context)context, (CharSequence)context.getString(R.string.error_network_device_offline), (int)0).show();
                        break handled;
                    }
                    // For NoConnectionError, the active network decides the message: if one is
                    // connected or connecting, the server is blamed; otherwise the device is
                    // reported offline.
                    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
                    networkInfo = null;
                    if (connectivityManager != null) {
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                    }
                    if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                        Toast.makeText((Context)context, (CharSequence)context.getString(R.string.error_network_server_offline), (int)0).show();
                        break handled;
                    }
                    // No connectivity service or no active network also counts as the device being
                    // offline.
                    Toast.makeText((Context)context, (CharSequence)context.getString(R.string.error_network_device_offline), (int)0).show();
                    break handled;
                }
                // From here on the error matched none of the connection cases; a malformed URL is
                // reported as a bad request before any other check.
                if (volleyError.getCause() instanceof MalformedURLException) {
                    Toast.makeText((Context)context, (CharSequence)context.getString(R.string.error_network_bad_request), (int)0).show();
                } else if (!(volleyError instanceof ParseError) && !(volleyError.getCause() instanceof IllegalStateException) && !(volleyError.getCause() instanceof JSONException) && !(volleyError.getCause() instanceof XmlPullParserException)) {
                    if (volleyError.getCause() instanceof OutOfMemoryError) {
                        Toast.makeText((Context)context, (CharSequence)context.getString(R.string.error_network_out_of_memory), (int)0).show();
                    } else if (volleyError instanceof AuthFailureError) {
                        Toast.makeText((Context)context, (CharSequence)context.getString(R.string.error_network_auth_failed), (int)0).show();
                    } else if (!(volleyError instanceof ServerError) && !(volleyError.getCause() instanceof ServerError)) {
                        // Timeouts are recognised from the error type, three socket-level cause
                        // types, or the cause message text; any error matching none of the earlier
                        // tests gets the unknown message.
                        if (!(volleyError instanceof TimeoutError) && !(volleyError.getCause() instanceof SocketTimeoutException) && !(volleyError.getCause() instanceof ConnectTimeoutException) && !(volleyError.getCause() instanceof SocketException) && (volleyError.getCause() == null || volleyError.getCause().getMessage() == null || !volleyError.getCause().getMessage().contains("Connection timed out"))) {
                            Toast.makeText((Context)context, (CharSequence)context.getString(R.string.error_network_unknown), (int)0).show();
                        } else {
                            Toast.makeText((Context)context, (CharSequence)context.getString(R.string.error_network_timeout), (int)0).show();
                        }
                    } else {
                        Toast.makeText((Context)context, (CharSequence)context.getString(R.string.error_network_not_responding), (int)0).show();
                    }
                } else {
                    Toast.makeText((Context)context, (CharSequence)context.getString(R.string.error_network_parse_error), (int)0).show();
                }
            }
        } catch (Exception exception) {
            // Showing this message still needs the activity as a Context.
            Toast.makeText((Context)context, (CharSequence)context.getString(R.string.error_network_generic), (int)0).show();
        }
    }
}
