package unnamed;

import android.view.View;

import com.galvilix.player.vpnFiles.Ikev2Profile;
import com.galvilix.player.vpnFiles.ProxyProfile;

/**
 * A long press on a profile row opens its menu: kind 1 an IKEv2 profile's, 2 a proxy's.
 */
public final class ProfileLongClickListener implements View.OnLongClickListener {
    public final MultiTypeAdapter owner;
    /**
     * Typed Object because its class depends on kind; a profile that does not match its kind
     * throws ClassCastException on the long press.
     */
    public final Object profile;
    public final int kind;

    public ProfileLongClickListener(MultiTypeAdapter owner, Object profile, int kind) {
        this.owner = owner;
        this.profile = profile;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        if (kind == 1) {
            MultiTypeAdapter.showIkev2PopupMenu(owner, view, (Ikev2Profile) profile);
        } else {
            // Any kind other than 1 is treated as a proxy profile, not only kind 2.
            MultiTypeAdapter.showProxyPopupMenu(owner, view, (ProxyProfile) profile);
        }
        // Consumed, so the row's click does not follow.
        return true;
    }
}
