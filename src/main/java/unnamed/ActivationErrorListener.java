package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.galvilix.player.Activities.Application;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.R;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Volley error handler for the login screen: keeps an HTML error page on the activity
 * and shows a message for each kind of network failure.
 */
public final class ActivationErrorListener implements Response.ErrorListener {

    /**
     * Only the activity is kept; the start time passed to the constructor is not stored.
     */
    public final LoginUsernamePasswordActivity activity;

    public ActivationErrorListener(LoginUsernamePasswordActivity activity, long startTime) {
        this.activity = activity;
    }

    // ─── Error handler ────────────────────────────────────────────────────────

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // The timestamp is read but never used afterwards.
        final long now = System.currentTimeMillis();

        // read the HTTP response if present
        if (volleyError != null) {
            final NetworkResponse response = volleyError.networkResponse;
        }

        // read the error message if present
        if (volleyError != null && volleyError.getMessage() != null) {
            volleyError.getMessage();
        }

        // try to grab the raw response body and keep an HTML page on the activity
        final LoginUsernamePasswordActivity act = this.activity;
        // Any failure while decoding the body or headers is swallowed here, so the error is still
        // classified and a message is still shown below.
        try {
            if (volleyError != null && volleyError.networkResponse != null) {
                // get the raw bytes from the response
                final byte[] rawBody = volleyError.networkResponse.data;
                // A response can arrive with no body bytes; the body step is skipped then, and the
                // headers are still read.
                if (rawBody != null) {
                    // convert bytes to a UTF-8 string
                    final String bodyString = new String(rawBody, "UTF-8");
                    // check if this looks like a block/error page
                    LoginUsernamePasswordActivity.isBlockedPageText(bodyString);

                    // if it is an HTML document, keep it on the activity
                    if (LoginUsernamePasswordActivity.isHtmlDocument(bodyString)) {
                        // Only a body that passes the HTML check is kept on the activity; a
                        // previously stored page is left in place when this one is not HTML.
                        act.blockPageHtml = bodyString;
                    }
                    // trim long responses for preview (keep first 2000 chars)
                    if (bodyString.length() > 2000) {
                        // The substring result is discarded, so the stored page keeps its full
                        // length.
                        bodyString.substring(0, 2000);
                    }
                }

                // also read the response headers as a string
                final Map<String, String> respHeaders = volleyError.networkResponse.headers;
                // Headers are read independently of the body, so a missing body does not skip this
                // step.
                if (respHeaders != null) {
                    // convert headers to string
                    final String headersStr = respHeaders.toString();
                    // trim long header strings
                    if (headersStr.length() > 1000) {
                        // As with the body, the shortened header string is discarded.
                        headersStr.substring(0, 1000);
                    }
                }
            }
        } catch (final Throwable throwable) {
            // suppressed — ignore errors while reading the response
        }

        // log the exception chain
        LoginUsernamePasswordActivity.logExceptionChain(volleyError);

        // This value is not read again in this method.
        final int result = Application.DEFAULT_VALUE;

        // --- begin error classification ---
        try {
            // 404 on network = invalid credentials
            if (volleyError instanceof ServerError
                    && volleyError.networkResponse != null
                    && volleyError.networkResponse.statusCode == 404) {

                // show toast: invalid login credentials
                final String msg = activity.getString(R.string.error_auth_invalid_credentials);
                // Every branch below shows a short toast and hides the progress bar, except the
                // ServerError branch, which hides it once after choosing between two messages.
                final Toast toast = Toast.makeText(act, msg, Toast.LENGTH_SHORT);
                toast.show();
                // hide progress bar
                act.progressBar.setVisibility(View.GONE);

            } else if (volleyError instanceof NoConnectionError) {

                // get connectivity manager to check if we have a network connection
                final ConnectivityManager connectivityManager = (ConnectivityManager) act.getSystemService("connectivity");
                final NetworkInfo activeNetwork;
                // getSystemService can return null, and then the device is treated as having no
                // network.
                if (connectivityManager != null) {
                    activeNetwork = connectivityManager.getActiveNetworkInfo();
                } else {
                    activeNetwork = null;
                }

                // if we have an active connection, but the server didn't respond
                if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                    String msg = act.getString(R.string.error_network_server_offline);
                    Toast toast = Toast.makeText(act, msg, Toast.LENGTH_SHORT);
                    toast.show();
                    act.progressBar.setVisibility(View.GONE);
                } else {
                    // no network at all on this device
                    String msg = act.getString(R.string.error_network_device_offline);
                    Toast toast = Toast.makeText(act, msg, Toast.LENGTH_SHORT);
                    toast.show();
                    act.progressBar.setVisibility(View.GONE);
                }

            } else if (volleyError instanceof NetworkError
                    || volleyError.getCause() instanceof ConnectException
                    || (volleyError.getCause() != null
                        && volleyError.getCause().getMessage() != null
                        && volleyError.getCause().getMessage().contains("connection"))) {

                // network-level failure = device offline
                String msg = act.getString(R.string.error_network_device_offline);
                Toast toast = Toast.makeText(act, msg, Toast.LENGTH_SHORT);
                toast.show();
                act.progressBar.setVisibility(View.GONE);

            } else if (volleyError.getCause() instanceof MalformedURLException) {

                // bad URL constructed = bad request
                String msg = act.getString(R.string.error_network_bad_request);
                Toast toast = Toast.makeText(act, msg, Toast.LENGTH_SHORT);
                toast.show();
                act.progressBar.setVisibility(View.GONE);

            } else if (volleyError instanceof ParseError
                    || volleyError.getCause() instanceof IllegalStateException
                    || volleyError.getCause() instanceof JSONException
                    || volleyError.getCause() instanceof XmlPullParserException) {

                // response could not be parsed as expected
                String msg = act.getString(R.string.error_network_parse_error);
                Toast toast = Toast.makeText(act, msg, Toast.LENGTH_SHORT);
                toast.show();
                act.progressBar.setVisibility(View.GONE);

            } else if (volleyError.getCause() instanceof OutOfMemoryError) {

                // app ran out of memory
                String msg = act.getString(R.string.error_network_out_of_memory);
                Toast toast = Toast.makeText(act, msg, Toast.LENGTH_SHORT);
                toast.show();
                act.progressBar.setVisibility(View.GONE);

            } else if (volleyError instanceof AuthFailureError) {

                // auth failure at HTTP level
                String msg = act.getString(R.string.error_network_auth_failed);
                Toast toast = Toast.makeText(act, msg, Toast.LENGTH_SHORT);
                toast.show();
                act.progressBar.setVisibility(View.GONE);

            } else if (volleyError instanceof ServerError
                    || volleyError.getCause() instanceof ServerError) {

                // 404 = wrong login details
                if (volleyError.networkResponse != null
                        && volleyError.networkResponse.statusCode == 404) {
                    String msg = act.getString(R.string.error_auth_invalid_login_details);
                    Toast toast = Toast.makeText(act, msg, Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    String msg = act.getString(R.string.error_network_not_responding);
                    Toast toast = Toast.makeText(act, msg, Toast.LENGTH_SHORT);
                    toast.show();
                }
                act.progressBar.setVisibility(View.GONE);

            } else if (volleyError instanceof TimeoutError
                    || volleyError.getCause() instanceof SocketTimeoutException
                    || volleyError.getCause() instanceof ConnectTimeoutException
                    || volleyError.getCause() instanceof SocketException
                    || (volleyError.getCause() != null
                        && volleyError.getCause().getMessage() != null
                        && volleyError.getCause().getMessage().contains("Connection timed out"))) {

                // request timed out
                String msg = act.getString(R.string.error_network_timeout);
                Toast toast = Toast.makeText(act, msg, Toast.LENGTH_SHORT);
                toast.show();
                act.progressBar.setVisibility(View.GONE);

            } else {

                // unknown error type
                String msg = act.getString(R.string.error_network_unknown);
                Toast toast = Toast.makeText(act, msg, Toast.LENGTH_SHORT);
                toast.show();
                act.progressBar.setVisibility(View.GONE);
            }

        } catch (final Exception ex) {
            // anything thrown while classifying shows the generic message
            String msg = act.getString(R.string.error_network_generic);
            Toast toast = Toast.makeText(act, msg, Toast.LENGTH_SHORT);
            toast.show();
            // hide progress bar
            act.progressBar.setVisibility(View.GONE);
        }
    }
}
