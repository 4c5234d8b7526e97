package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galvilix.player.vpnFiles.ServerFile;
import com.galvilix.player.vpnFiles.VpnActivity;

import java.util.List;

/**
 * Span sizes of the two-column VPN grids (kind 0 IKEv2, 1 proxies, 2 OpenVPN, 3 WireGuard): each
 * profile takes one column; on the OpenVPN list a row named "Add New", which acts as the add
 * button, takes both.
 */
public final class SpanSizeFactory extends GridLayoutManager.SpanSizeLookup {
    public final Activity activity;
    public final int kind;

    public SpanSizeFactory(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int position) {
        if (kind == 2) {
            // The list is read on every call, so spans follow changes to it; the cast holds only
            // when a kind 2 lookup is built with a VpnActivity.
            List<ServerFile> servers = ((VpnActivity) activity).servers;
            // Positions past the end of the server list get one column instead of failing on get.
            if (position < servers.size() && "Add New".equals(servers.get(position).getCountryName())) {
                return 2;
            }
        }
        return 1;
    }
}
