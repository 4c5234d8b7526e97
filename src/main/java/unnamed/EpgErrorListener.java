/*
 * Turns a failed Volley request into one short toast. The checks run in a fixed order and the
 * first match wins. A NoConnectionError is split by live connectivity before any test on the
 * cause. Timeout causes are reached only after the offline, URL, parse, memory, auth and server
 * tests.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.galvilix.player.Activities.CatchUpActivity;
import com.galvilix.player.Activities.EpgCategoryActivity;
import com.galvilix.player.R;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Volley error listener for the programme list of the EPG category and catch-up screens: hides
 * the loader, shows one toast chosen by error class or cause, then in TV mode gives focus back to
 * the selected row.
 */
public final class EpgErrorListener implements Response.ErrorListener {

    /**
     * Supplies system services, strings and the toast context. Both constructors set it.
     */
    public final Activity activity;
    /**
     * Copied from the activity at construction, so later changes to the activity's loader field
     * are not seen here.
     */
    public final ProgressBar loader;

    public EpgErrorListener(EpgCategoryActivity activity) {
        this.activity = activity;
        this.loader = activity.loader;
    }

    public EpgErrorListener(CatchUpActivity activity) {
        this.activity = activity;
        this.loader = activity.loader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Activity activity = this.activity;

        // Hidden before choosing a message, so the loader stops even if the checks below throw.
        loader.setVisibility(View.GONE);
        try {
            if (error instanceof NoConnectionError) {
                ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A missing ConnectivityManager counts as offline.
                NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

                // Volley found no connection although the device reports one, so the message
                // blames the server side.
                if (isConnected) {
                    Toast.makeText(activity, activity.getString(R.string.error_network_server_offline), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
                }
            } else if (error instanceof NetworkError || error.getCause() instanceof ConnectException || (error.getCause().getMessage() != null && error.getCause().getMessage().contains("connection"))) {
                Toast.makeText(activity, activity.getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
            } else if (error.getCause() instanceof MalformedURLException) {
                Toast.makeText(activity, activity.getString(R.string.error_network_bad_request), Toast.LENGTH_SHORT).show();
            } else if (error instanceof ParseError || error.getCause() instanceof IllegalStateException || error.getCause() instanceof JSONException || error.getCause() instanceof XmlPullParserException) {
                Toast.makeText(activity, activity.getString(R.string.error_network_parse_error), Toast.LENGTH_SHORT).show();
            } else if (error.getCause() instanceof OutOfMemoryError) {
                Toast.makeText(activity, activity.getString(R.string.error_network_out_of_memory), Toast.LENGTH_SHORT).show();
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(activity, activity.getString(R.string.error_network_auth_failed), Toast.LENGTH_SHORT).show();
            } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
                Toast.makeText(activity, activity.getString(R.string.error_network_not_responding), Toast.LENGTH_SHORT).show();
            } else if (error instanceof TimeoutError || error.getCause() instanceof SocketTimeoutException || error.getCause() instanceof ConnectTimeoutException || error.getCause() instanceof SocketException || (error.getCause().getMessage() != null && error.getCause().getMessage().contains("Connection timed out"))) {
                Toast.makeText(activity, activity.getString(R.string.error_network_timeout), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.error_network_unknown), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // e.g. an error without a cause
            Toast.makeText(activity, activity.getString(R.string.error_network_generic), Toast.LENGTH_SHORT).show();
        }
        // On TV the remembered row gets focus again so that remote navigation can continue. Making
        // it focusable in touch mode first lets requestFocus succeed in touch mode.
        if (AppState.isRunningOnTv) {
            View selectedRow = LiveStreamAdapter.selectedRow;
            if (selectedRow != null) {
                selectedRow.setFocusableInTouchMode(true);
                LiveStreamAdapter.selectedRow.requestFocus();
            }
        }
    }
}
