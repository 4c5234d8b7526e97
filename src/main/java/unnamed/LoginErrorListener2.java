/*
 * Turns a failed Volley request from the login screen into one toast and hides the activity's
 * progress bar on every return path. The error is classified by its own type and by its cause in a
 * fixed order, and the first match wins. The order is: NoConnectionError, connection-related
 * errors, bad URL, parse failures, out of memory, authentication, server errors, timeouts and
 * socket errors, and finally unknown. Any Exception thrown while classifying produces the generic
 * message instead.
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
import com.galvilix.player.Activities.LoginActivity;
import com.galvilix.player.R;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Objects;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public final class LoginErrorListener2 implements Response.ErrorListener {
    /**
     * Supplies the strings and the progress bar; every path reads it, so it must be non-null.
     */
    public final LoginActivity activity;

    public LoginErrorListener2(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        LoginActivity loginActivity = this.activity;
        try {

            // This is tested first because Volley's NoConnectionError is a subclass of
            // NetworkError, and the check below would otherwise report it as device offline.
            if (volleyError instanceof NoConnectionError) {
                ConnectivityManager connectivityManager = (ConnectivityManager) loginActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A missing ConnectivityManager is treated like having no active network.
                NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                if (activeNetworkInfo != null) {
                    // The device has a network but the request still failed to connect, so the
                    // server is reported as offline.
                    if (activeNetworkInfo.isConnectedOrConnecting()) {
                        Toast.makeText(loginActivity, loginActivity.getString(R.string.error_network_server_offline), Toast.LENGTH_SHORT).show();
                        this.activity.progressBar.setVisibility(View.GONE);
                        return;
                    }
                }
                Toast.makeText(loginActivity, loginActivity.getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
                this.activity.progressBar.setVisibility(View.GONE);
                return;
            }


            // A NetworkError, a ConnectException cause, or a cause message containing lowercase
            // "connection" skips straight to the device-offline toast at the end. The match is
            // case-sensitive: "Connection timed out" does not contain "connection", so that error
            // continues down to the timeout text check.
            if (!(volleyError instanceof NetworkError) && !(volleyError.getCause() instanceof ConnectException)) {
                if (volleyError.getCause() == null || volleyError.getCause().getMessage() == null || !Objects.requireNonNull(volleyError.getCause().getMessage()).contains("connection")) {
                    if (volleyError.getCause() instanceof MalformedURLException) {
                        Toast.makeText(loginActivity, loginActivity.getString(R.string.error_network_bad_request), Toast.LENGTH_SHORT).show();
                        this.activity.progressBar.setVisibility(View.GONE);
                        return;

                    }

                    // A ParseError, or a cause of IllegalStateException, JSONException or
                    // XmlPullParserException, ends in the same parse-error toast in the else
                    // branches below.
                    if (!(volleyError instanceof ParseError)) {
                        if (!(volleyError.getCause() instanceof IllegalStateException)) {
                            if (!(volleyError.getCause() instanceof JSONException)) {
                                if (!(volleyError.getCause() instanceof XmlPullParserException)) {
                                    // OutOfMemoryError is an Error, not an Exception, so it is
                                    // reported only when it arrives as the cause; the catch below
                                    // would not take it.
                                    if (volleyError.getCause() instanceof OutOfMemoryError) {
                                        Toast.makeText(loginActivity, loginActivity.getString(R.string.error_network_out_of_memory), Toast.LENGTH_SHORT).show();
                                        this.activity.progressBar.setVisibility(View.GONE);
                                        return;

                                    }

                                    if (!(volleyError instanceof AuthFailureError)) {
                                        if (!(volleyError instanceof ServerError) && !(volleyError.getCause() instanceof ServerError)) {
                                            if (!(volleyError instanceof TimeoutError)) {
                                                if (!(volleyError.getCause() instanceof SocketTimeoutException)) {
                                                    if (!(volleyError.getCause() instanceof ConnectTimeoutException)) {
                                                        if (!(volleyError.getCause() instanceof SocketException)) {
                                                            // A cause of any other type still counts as a
                                                            // timeout when its message contains "Connection
                                                            // timed out"; anything else left is reported as
                                                            // unknown.
                                                            if (volleyError.getCause() != null && volleyError.getCause().getMessage() != null) {
                                                                if (volleyError.getCause().getMessage().contains("Connection timed out")) {
                                                                    Toast.makeText(loginActivity, loginActivity.getString(R.string.error_network_timeout), Toast.LENGTH_SHORT).show();
                                                                    this.activity.progressBar.setVisibility(View.GONE);
                                                                    return;

                                                                }
                                                            }
                                                            Toast.makeText(loginActivity, loginActivity.getString(R.string.error_network_unknown), Toast.LENGTH_SHORT).show();
                                                            this.activity.progressBar.setVisibility(View.GONE);
                                                            return;
                                                        }

                                                        // Reached when the cause is a SocketException.
                                                        Toast.makeText(loginActivity, loginActivity.getString(R.string.error_network_timeout), Toast.LENGTH_SHORT).show();
                                                        this.activity.progressBar.setVisibility(View.GONE);
                                                        return;

                                                    }

                                                    // Reached for a ConnectTimeoutException cause.
                                                    Toast.makeText(loginActivity, loginActivity.getString(R.string.error_network_timeout), Toast.LENGTH_SHORT).show();
                                                    this.activity.progressBar.setVisibility(View.GONE);
                                                    return;

                                                }

                                                // Reached for a SocketTimeoutException cause.
                                                Toast.makeText(loginActivity, loginActivity.getString(R.string.error_network_timeout), Toast.LENGTH_SHORT).show();
                                                this.activity.progressBar.setVisibility(View.GONE);
                                                return;

                                            }

                                            // Reached when the error itself is a TimeoutError.
                                            Toast.makeText(loginActivity, loginActivity.getString(R.string.error_network_timeout), Toast.LENGTH_SHORT).show();
                                            this.activity.progressBar.setVisibility(View.GONE);
                                            return;

                                        }

                                        // Reached for a ServerError, either as the error itself or
                                        // as its cause.
                                        Toast.makeText(loginActivity, loginActivity.getString(R.string.error_network_not_responding), Toast.LENGTH_SHORT).show();
                                        this.activity.progressBar.setVisibility(View.GONE);
                                        return;

                                    }

                                    // Reached when the error is an AuthFailureError.
                                    Toast.makeText(loginActivity, loginActivity.getString(R.string.error_network_auth_failed), Toast.LENGTH_SHORT).show();
                                    this.activity.progressBar.setVisibility(View.GONE);
                                    return;

                                }

                                // Reached for an XmlPullParserException cause.
                                Toast.makeText(loginActivity, loginActivity.getString(R.string.error_network_parse_error), Toast.LENGTH_SHORT).show();
                                this.activity.progressBar.setVisibility(View.GONE);
                                return;

                            }
                            // Reached for a JSONException cause.
                            Toast.makeText(loginActivity, loginActivity.getString(R.string.error_network_parse_error), Toast.LENGTH_SHORT).show();
                            this.activity.progressBar.setVisibility(View.GONE);
                            return;

                        }

                        // Reached for an IllegalStateException cause.
                        Toast.makeText(loginActivity, loginActivity.getString(R.string.error_network_parse_error), Toast.LENGTH_SHORT).show();
                        this.activity.progressBar.setVisibility(View.GONE);
                        return;

                    }

                    // Reached when the error itself is a ParseError.
                    Toast.makeText(loginActivity, loginActivity.getString(R.string.error_network_parse_error), Toast.LENGTH_SHORT).show();
                    this.activity.progressBar.setVisibility(View.GONE);
                    return;

                }
            }

            // Reached for a NetworkError, a ConnectException cause, or a cause message containing
            // "connection".
            Toast.makeText(loginActivity, loginActivity.getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
            this.activity.progressBar.setVisibility(View.GONE);
            return;

        } catch (Exception ignored) {

            // Only Exception is caught, so an Error thrown above propagates, and a toast shown
            // before the failure stays queued next to this one.
            Toast.makeText(loginActivity, loginActivity.getString(R.string.error_network_generic), Toast.LENGTH_SHORT).show();
            this.activity.progressBar.setVisibility(View.GONE);
            return;
        }
    }

}
