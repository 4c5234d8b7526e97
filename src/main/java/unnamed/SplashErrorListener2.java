/*
 * Turns a failed Volley request from the splash screen into exactly one toast after hiding the
 * loading view. The checks run in a fixed order: NoConnectionError is split by whether the device
 * has an active network, then connection failures, malformed URLs, parse errors, out-of-memory,
 * authentication, server and timeout cases are tested, and anything left shows the unknown-error
 * message. The order matters because Volley's NoConnectionError extends NetworkError, so it must
 * be caught first to get its network check. Any exception thrown while classifying shows the
 * generic message instead.
 */
package unnamed;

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
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.R;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Objects;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public final class SplashErrorListener2 implements Response.ErrorListener {
    public final SplashActivity activity;

    public SplashErrorListener2(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        SplashActivity activity = this.activity;
        // Hidden first, so the loading view disappears even if classification throws.
        activity.hideLoading();
        try {
            if (volleyError instanceof NoConnectionError) {
                // "connectivity" is the value of Context.CONNECTIVITY_SERVICE;
                // getActiveNetworkInfo returns null when there is no default network.
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService("connectivity");
                NetworkInfo activeNetworkInfo;
                if (connectivityManager != null) {
                    activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                } else {
                    activeNetworkInfo = null;
                }
                // An active network means the device is online, so the failure is blamed on the
                // server.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                    Toast.makeText(activity, activity.getString(R.string.error_network_server_offline), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
                }
            } else {
                // break offline leaves this labeled block and reaches the device-offline toast
                // after it; every other outcome inside returns directly.
                offline: {
                    // A NetworkError or a ConnectException cause skips this block and goes
                    // straight to the device-offline toast.
                    if (!(volleyError instanceof NetworkError) && !(volleyError.getCause() instanceof ConnectException)) {
                        Throwable cause = volleyError.getCause();
                        if (cause != null && cause.getMessage() != null) {
                            String message = volleyError.getCause().getMessage();
                            Objects.requireNonNull(message);
                            // The match is case-sensitive: "no connection" breaks out as offline,
                            // but "Connection timed out" does not match and reaches the timeout
                            // check further down.
                            if (message.contains("connection")) {
                                break offline;
                            }
                        }
                        if (volleyError.getCause() instanceof MalformedURLException) {
                            Toast.makeText(activity, activity.getString(R.string.error_network_bad_request), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // ParseError, or a cause of IllegalStateException, JSONException or
                        // XmlPullParserException, skips this block and shows the parse-error
                        // toast.
                        if (!(volleyError instanceof ParseError) && !(volleyError.getCause() instanceof IllegalStateException)
                                && !(volleyError.getCause() instanceof JSONException)
                                && !(volleyError.getCause() instanceof XmlPullParserException)) {
                            // OutOfMemoryError is an Error, not an Exception, so it is recognised
                            // here only as a recorded cause; the catch below would not catch one
                            // thrown directly.
                            if (volleyError.getCause() instanceof OutOfMemoryError) {
                                Toast.makeText(activity, activity.getString(R.string.error_network_out_of_memory), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (volleyError instanceof AuthFailureError) {
                                Toast.makeText(activity, activity.getString(R.string.error_network_auth_failed), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // A ServerError given directly or as the cause skips this block and
                            // shows the not-responding toast.
                            if (!(volleyError instanceof ServerError) && !(volleyError.getCause() instanceof ServerError)) {
                                // Timeouts cover TimeoutError, socket and connect timeout causes,
                                // any SocketException cause, and a cause message containing
                                // "Connection timed out"; the null checks keep that message test
                                // from throwing.
                                if (!(volleyError instanceof TimeoutError) && !(volleyError.getCause() instanceof SocketTimeoutException)
                                        && !(volleyError.getCause() instanceof ConnectTimeoutException)
                                        && !(volleyError.getCause() instanceof SocketException)
                                        && (volleyError.getCause() == null || volleyError.getCause().getMessage() == null
                                        || !volleyError.getCause().getMessage().contains("Connection timed out"))) {
                                    Toast.makeText(activity, activity.getString(R.string.error_network_unknown), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Toast.makeText(activity, activity.getString(R.string.error_network_timeout), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(activity, activity.getString(R.string.error_network_not_responding), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(activity, activity.getString(R.string.error_network_parse_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Toast.makeText(activity, activity.getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Catches Exception only; an Error thrown while classifying is not caught here.
            Toast.makeText(activity, activity.getString(R.string.error_network_generic), Toast.LENGTH_SHORT).show();
        }
    }
}
