/*
 * Handles a tap on an IKEv2 profile row for its adapter: the action code chosen at construction
 * decides whether the tap connects the profile through the adapter's listener activity or opens
 * the profile's popup menu anchored at the tapped view.
 */
package unnamed;

import android.view.View;

import com.galvilix.player.vpnFiles.IKEv2ManagerActivity;
import com.galvilix.player.vpnFiles.Ikev2Profile;

public final class ProfileClickListener implements View.OnClickListener {
    /**
     * 0 and 1 both connect; any other value opens the popup menu.
     */
    public final int action;
    public final MultiTypeAdapter owner;
    public final Ikev2Profile profile;

    public ProfileClickListener(MultiTypeAdapter iKEv2ProfilesAdapter, Ikev2Profile ikev2Profile, int i) {
        this.action = i;
        this.owner = iKEv2ProfilesAdapter;
        this.profile = ikev2Profile;
    }

    @Override
    public final void onClick(View view) {
        // Casting assumes the adapter's listener is an IKEv2ManagerActivity; anything else throws
        // ClassCastException.
        switch (this.action) {
            case 0:
                ((IKEv2ManagerActivity) this.owner.listener).connectToProfile(this.profile);
                return;
            case 1:
                ((IKEv2ManagerActivity) this.owner.listener).connectToProfile(this.profile);
                return;
            default:
                MultiTypeAdapter.showIkev2PopupMenu(this.owner, view, this.profile);
                return;
        }
    }
}
