package unnamed;

import android.view.View;

import com.galvilix.player.vpnFiles.ProxyManagerActivity;

/**
 * Buttons of the proxy list: kind 0 goes back, any other closes the add-proxy dialog.
 */
public final class ActivityClickListener5 implements View.OnClickListener {
    public final int kind;
    public final ProxyManagerActivity activity;

    public ActivityClickListener5(ProxyManagerActivity proxyManagerActivity, int i) {
        this.kind = i;
        this.activity = proxyManagerActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0 -> {
                activity.finish();
            }
            default -> activity.addProxyDialog.dismiss();
        }
    }
}
