/*
 * Reports a failed Volley request on the movie detail screen as one toast. The progress bar is
 * hidden first, before any classification, so it ends hidden whenever that first step succeeds.
 * The error is sorted by its type and cause in a fixed first-match order: no connection,
 * connection-related errors, bad URL, parsing, memory, authentication, server, timeout and socket
 * errors, then unknown. If classification throws, the exception's own text is shown, followed by
 * the generic message.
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
import com.galvilix.player.Activities.MovieDetailActivity;
import com.galvilix.player.R;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Objects;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public final class MovieInfoErrorListener implements Response.ErrorListener {
    /**
     * Supplies the progress bar, the strings and the Context for each toast.
     */
    public final MovieDetailActivity activity;

    public MovieInfoErrorListener(MovieDetailActivity movieDetailActivity) {
        this.activity = movieDetailActivity;
    }


    @Override
    public final void onErrorResponse(final VolleyError volleyError) {

        try {

            // Hiding the bar up front means no branch below needs to. If this line throws, the
            // catch shows its toasts instead of a classified one.
            activity.progressBar.setVisibility(View.GONE);

            // Checked ahead of NetworkError because in Volley NoConnectionError extends it. The
            // connectivity lookup then tells an unreachable server apart from an offline device.
            if (volleyError instanceof NoConnectionError) {
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                if (activeNetworkInfo != null) {
                    // A connected or connecting network means the server, not the device, is
                    // unreachable.
                    if (activeNetworkInfo.isConnectedOrConnecting()) {
                        Toast.makeText(activity, activity.getString(R.string.error_network_server_offline), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Toast.makeText(activity, activity.getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
                return;
            }
            // Network errors and connection causes bypass every check below and reach the
            // device-offline toast. The message match is case-sensitive, so "Connection timed out"
            // does not match here and is caught by the timeout text check further down.
            if (!(volleyError instanceof NetworkError) && !(volleyError.getCause() instanceof ConnectException)) {
                if ((volleyError.getCause() == null || volleyError.getCause().getMessage() == null || !Objects.requireNonNull(volleyError.getCause().getMessage()).contains("connection"))) {
                    if (volleyError.getCause() instanceof MalformedURLException) {
                        Toast.makeText(activity, activity.getString(R.string.error_network_bad_request), Toast.LENGTH_SHORT).show();
                        return;

                    }
                    if (!(volleyError instanceof ParseError)) {
                        if (!(volleyError.getCause() instanceof IllegalStateException)) {
                            if (!(volleyError.getCause() instanceof JSONException)) {
                                if (!(volleyError.getCause() instanceof XmlPullParserException)) {
                                    // An OutOfMemoryError can only show up here as a cause, since
                                    // catch (Exception) does not cover Errors.
                                    if (volleyError.getCause() instanceof OutOfMemoryError) {
                                        Toast.makeText(activity, activity.getString(R.string.error_network_out_of_memory), Toast.LENGTH_SHORT).show();
                                        return;

                                    }
                                    if (!(volleyError instanceof AuthFailureError)) {
                                        if (!(volleyError instanceof ServerError) && !(volleyError.getCause() instanceof ServerError)) {
                                            if (!(volleyError instanceof TimeoutError)) {
                                                if (!(volleyError.getCause() instanceof SocketTimeoutException)) {
                                                    if (!(volleyError.getCause() instanceof ConnectTimeoutException)) {
                                                        if (!(volleyError.getCause() instanceof SocketException)) {
                                                            // Last fallback: a cause message containing
                                                            // "Connection timed out" is still reported as a
                                                            // timeout.
                                                            if (volleyError.getCause() != null && volleyError.getCause().getMessage() != null) {
                                                                if (volleyError.getCause().getMessage().contains("Connection timed out")) {
                                                                    Toast.makeText(activity, activity.getString(R.string.error_network_timeout), Toast.LENGTH_SHORT).show();
                                                                    return;

                                                                }
                                                            }
                                                            Toast.makeText(activity, activity.getString(R.string.error_network_unknown), Toast.LENGTH_SHORT).show();
                                                            return;

                                                        }
                                                        // Reached when the cause is a SocketException.
                                                        Toast.makeText(activity, activity.getString(R.string.error_network_timeout), Toast.LENGTH_SHORT).show();
                                                        return;

                                                    }
                                                    // Reached for a ConnectTimeoutException cause.
                                                    Toast.makeText(activity, activity.getString(R.string.error_network_timeout), Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                // Reached for a SocketTimeoutException cause.
                                                Toast.makeText(activity, activity.getString(R.string.error_network_timeout), Toast.LENGTH_SHORT).show();
                                                return;

                                            }
                                            // Reached when the error itself is a TimeoutError.
                                            Toast.makeText(activity, activity.getString(R.string.error_network_timeout), Toast.LENGTH_SHORT).show();
                                            return;

                                        }
                                        // Reached for a ServerError, either as the error or as its
                                        // cause.
                                        Toast.makeText(activity, activity.getString(R.string.error_network_not_responding), Toast.LENGTH_SHORT).show();
                                        return;

                                    }
                                    // Reached when the error is an AuthFailureError.
                                    Toast.makeText(activity, activity.getString(R.string.error_network_auth_failed), Toast.LENGTH_SHORT).show();
                                    return;

                                }
                                // Reached for an XmlPullParserException cause.
                                Toast.makeText(activity, activity.getString(R.string.error_network_parse_error), Toast.LENGTH_SHORT).show();
                                return;

                            }
                            // Reached for a JSONException cause.
                            Toast.makeText(activity, activity.getString(R.string.error_network_parse_error), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Reached for an IllegalStateException cause.
                        Toast.makeText(activity, activity.getString(R.string.error_network_parse_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reached when the error itself is a ParseError.
                    Toast.makeText(activity, activity.getString(R.string.error_network_parse_error), Toast.LENGTH_SHORT).show();
                    return;

                }

            }

            // Reached for a NetworkError, a ConnectException cause, or a cause message containing
            // "connection".
            Toast.makeText(activity, activity.getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
            return;

        } catch (Exception e) {
            // Shows the exception's toString text, then the generic message; the two toasts are
            // queued one after the other.
            Toast.makeText(activity, e + "", Toast.LENGTH_SHORT).show();
            Toast.makeText(activity, activity.getString(R.string.error_network_generic), Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
