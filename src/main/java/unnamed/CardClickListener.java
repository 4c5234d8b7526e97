/*
 * Turns a tap on one of the VPN type picker's cards into the start of the matching screen, chosen
 * by the kind fixed when the listener is built. The picker activity serves both as the Intent's
 * context and as the one that starts it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galvilix.player.vpnFiles.IKEv2ManagerActivity;
import com.galvilix.player.vpnFiles.ProxyManagerActivity;
import com.galvilix.player.vpnFiles.VpnActivity;
import com.galvilix.player.vpnFiles.VpnTypeSelectionActivity;
import com.galvilix.player.vpnFiles.WireGuardActivity;

/**
 * The cards of the VPN type picker: kind 0 opens the OpenVPN servers, 1 the WireGuard profiles,
 * 2 the proxies and 3 the IKEv2 profiles.
 */
public final class CardClickListener implements View.OnClickListener {
    public final VpnTypeSelectionActivity activity;
    public final int kind;

    public CardClickListener(VpnTypeSelectionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Class<?> screen;
        switch (kind) {
            case 0:
                screen = VpnActivity.class;
                break;
            case 1:
                screen = WireGuardActivity.class;
                break;
            case 2:
                screen = ProxyManagerActivity.class;
                break;
            // Any kind other than 0, 1 or 2 lands here, not just 3, so an out-of-range kind opens
            // the IKEv2 screen instead of failing.
            default:
                screen = IKEv2ManagerActivity.class;
                break;
        }
        activity.startActivity(new Intent(activity, screen));
    }
}
