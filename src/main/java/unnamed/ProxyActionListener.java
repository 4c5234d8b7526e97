package unnamed;

import android.view.View;

import com.galvilix.player.vpnFiles.ProxyManagerActivity;
import com.galvilix.player.vpnFiles.ProxyProfile;

/**
 * Clicks on a proxy row: kind 0 (its button) and 1 (the row) switch the proxy on or off, 2 (the
 * options icon) opens its menu.
 */
public final class ProxyActionListener implements View.OnClickListener {
    public final MultiTypeAdapter owner;
    public final ProxyProfile profile;
    /**
     * Kinds 0 and 1 behave the same; any kind other than 2 toggles the proxy.
     */
    public final int kind;

    public ProxyActionListener(MultiTypeAdapter owner, ProxyProfile profile, int kind) {
        this.owner = owner;
        this.profile = profile;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // For a toggle, owner.listener must be the ProxyManagerActivity, or the cast throws
        // ClassCastException.
        if (kind == 2) {
            MultiTypeAdapter.showProxyPopupMenu(owner, view, profile);
        } else {
            ((ProxyManagerActivity) owner.listener).toggleProxy(profile);
        }
    }
}
