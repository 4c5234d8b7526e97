/*
 * Click handler that ties a WgProfile to an EpgLoadingDialog owner. Modes 0 and 1 both select the
 * profile on the owner's host, which must be a WireGuardActivity. Any other mode hands the owner,
 * the clicked view and the profile to EpgLoadingDialog.handleProfileClick.
 */
package unnamed;

import android.view.View;

import com.galvilix.player.vpnFiles.WgProfile;
import com.galvilix.player.vpnFiles.WireGuardActivity;

public final class WgProfileClickListener implements View.OnClickListener {
    public final int mode;
    public final EpgLoadingDialog owner;
    public final WgProfile profile;

    public WgProfileClickListener(EpgLoadingDialog epgLoadingDialog, WgProfile wgProfile, int i) {
        this.mode = i;
        this.owner = epgLoadingDialog;
        this.profile = wgProfile;
    }

    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                ((WireGuardActivity) this.owner.host).selectProfile(this.profile);
                return;
            case 1:
                ((WireGuardActivity) this.owner.host).selectProfile(this.profile);
                return;
            default:
                EpgLoadingDialog.handleProfileClick(this.owner, v, this.profile);
                return;
        }
    }
}
