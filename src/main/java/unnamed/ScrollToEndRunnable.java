package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.VpnActivity;
import com.galvilix.player.vpnFiles.WireGuardActivity;

/**
 * Posted UI steps of the VPN lists, by kind: 1 puts the TV focus on the first OpenVPN server once
 * the list is laid out; 3 ends a WireGuard import whose text is no config (no [Interface]).
 */
public final class ScrollToEndRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ScrollToEndRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Any kind other than 1 is treated as the end of a WireGuard import.
        if (kind == 1) {
            RecyclerView list = ((VpnActivity) target).serverList;
            // scrollToPosition only requests a layout, so row 0's holder may still be null here;
            // focus is then left unset.
            list.scrollToPosition(0);
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            if (first != null) {
                first.itemView.requestFocus();
            }
        } else {
            WireGuardActivity activity = (WireGuardActivity) target;
            // Posted work can run after the activity has begun closing; its views and the toast
            // are then left alone.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity, activity.getString(R.string.wg_invalid_config), Toast.LENGTH_SHORT).show();
        }
    }
}
