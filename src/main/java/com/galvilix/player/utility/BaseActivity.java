package com.galvilix.player.utility;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvilix.player.R;

/**
 * Base of the app's screens: while the screen exists it watches the network and covers the
 * screen with the no-connection dialog when the network is lost, until it comes back.
 */
public class BaseActivity extends AppCompatActivity {

    public Dialog networkDialog;
    /**
     * Held so onDestroy can unregister the same instance. The anonymous callback refers to this
     * activity, so leaving it registered would keep the activity alive.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // The callback runs on a connectivity thread; the dialog is shown from the main one.
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Each change is posted separately, so changes run on the main thread in the
                    // order they were received.
                    runOnUiThread(() -> onNetworkChanged(true));
                }

                @Override
                public void onLost(Network network) {
                    runOnUiThread(() -> onNetworkChanged(false));
                }
            };
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        }
    }

    @Override
    protected void onDestroy() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        // Dismissed before the window goes away, so the dialog does not outlive its activity.
        if (networkDialog != null) {
            networkDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Called on the main thread. A lost network shows the dialog, which the user cannot close;
     * a returning one closes it.
     */
    public void onNetworkChanged(boolean available) {
        // A posted change can arrive while the activity is finishing. Showing a dialog then fails
        // with a bad window token.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (available) {
            if (networkDialog != null && networkDialog.isShowing()) {
                networkDialog.dismiss();
            }
            return;
        }
        // Built once and reused, so repeated losses never stack dialogs.
        if (networkDialog == null) {
            networkDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            networkDialog.setContentView(R.layout.no_wifi_dialog);
            networkDialog.setCancelable(false);
            ((TextView) networkDialog.findViewById(R.id.txtMessage)).setText(R.string.check_connection);
            networkDialog.findViewById(R.id.icon).setVisibility(View.VISIBLE);
            ((ProgressBar) networkDialog.findViewById(R.id.progressBar)).setVisibility(View.GONE);
        }
        if (!networkDialog.isShowing()) {
            networkDialog.show();
        }
    }
}
