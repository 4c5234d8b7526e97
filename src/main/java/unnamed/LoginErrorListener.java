/*
 * Turns a Volley failure on the login screen into exactly one toast and hides the activity's
 * progress bar. The branches are tested in order, so an error that matches several checks gets the
 * first message. Because NoConnectionError is a kind of NetworkError, it must be tested first to
 * be told apart. It is then checked against the device's active network, to separate
 * server-offline from device-offline.
 */
package unnamed;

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

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public final class LoginErrorListener implements Response.ErrorListener {
    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        LoginActivity activity = this.activity;

        // Any exception thrown while classifying falls to the catch, which shows the generic
        // message. An example is getCause() returning null in the later checks.
        try {
            if (error instanceof NoConnectionError) {
                // connectivity is the system service name for ConnectivityManager; a null manager
                // is treated as no network.
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService("connectivity");
                NetworkInfo activeNetworkInfo;
                if (connectivityManager != null) {
                    activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                } else {
                    activeNetworkInfo = null;
                }

                // A network that is up or coming up means the server failed, so the server-offline
                // message shows; otherwise the device-offline message shows.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                    Toast.makeText(activity, activity.getString(R.string.error_network_server_offline), Toast.LENGTH_SHORT).show();
                    activity.progressBar.setVisibility(View.GONE);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
                    activity.progressBar.setVisibility(View.GONE);
                }
            } else if (error instanceof NetworkError || error.getCause() instanceof ConnectException || error.getCause().getMessage() != null && error.getCause().getMessage().contains("connection")) {
                Toast.makeText(activity, activity.getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
                activity.progressBar.setVisibility(View.GONE);
            } else if (error.getCause() instanceof MalformedURLException) {
                Toast.makeText(activity, activity.getString(R.string.error_network_bad_request), Toast.LENGTH_SHORT).show();
                activity.progressBar.setVisibility(View.GONE);
            } else if (error instanceof ParseError || error.getCause() instanceof IllegalStateException || error.getCause() instanceof JSONException || error.getCause() instanceof XmlPullParserException) {
                Toast.makeText(activity, activity.getString(R.string.error_network_parse_error), Toast.LENGTH_SHORT).show();
                activity.progressBar.setVisibility(View.GONE);
            } else if (error.getCause() instanceof OutOfMemoryError) {
                Toast.makeText(activity, activity.getString(R.string.error_network_out_of_memory), Toast.LENGTH_SHORT).show();
                activity.progressBar.setVisibility(View.GONE);
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(activity, activity.getString(R.string.error_network_auth_failed), Toast.LENGTH_SHORT).show();
                activity.progressBar.setVisibility(View.GONE);
            } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
                Toast.makeText(activity, activity.getString(R.string.error_network_not_responding), Toast.LENGTH_SHORT).show();
                activity.progressBar.setVisibility(View.GONE);
            } else if (!(error instanceof TimeoutError) && !(error.getCause() instanceof SocketTimeoutException) && !(error.getCause() instanceof ConnectTimeoutException) && !(error.getCause() instanceof SocketException) && (error.getCause().getMessage() == null || !error.getCause().getMessage().contains("Connection timed out"))) {
                Toast.makeText(activity, activity.getString(R.string.error_network_unknown), Toast.LENGTH_SHORT).show();
                activity.progressBar.setVisibility(View.GONE);
            } else {
                Toast.makeText(activity, activity.getString(R.string.error_network_timeout), Toast.LENGTH_SHORT).show();
                activity.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            Toast.makeText(activity, activity.getString(R.string.error_network_generic), Toast.LENGTH_SHORT).show();
            activity.progressBar.setVisibility(View.GONE);
        }

    }
}
