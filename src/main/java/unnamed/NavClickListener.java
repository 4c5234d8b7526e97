package unnamed;

import android.view.View;
import android.widget.Toast;

import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.ProxyManagerActivity;

/**
 * Buttons of the proxy list: kinds 0 and 1 (the header's and the empty list's add) open the
 * add-proxy dialog; 2 switches the proxy off and clears every profile's active mark.
 */
public final class NavClickListener implements View.OnClickListener {
    public final ProxyManagerActivity activity;
    public final int kind;

    public NavClickListener(ProxyManagerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind except 2 opens the add dialog, not only 0 and 1.
        if (kind == 2) {
            // The proxy is switched off and the marks are cleared before the status and list are
            // refreshed, so both show the new state.
            activity.proxyManager.disableProxy();
            activity.proxyDao.clearActive();
            activity.updateStatus();
            activity.refreshList();
            Toast.makeText(activity, activity.getString(R.string.proxy_disabled), Toast.LENGTH_SHORT).show();
        } else {
            ProxyManagerActivity.showAddProxyDialog(activity);
        }
    }
}
