package unnamed;

import android.view.View;
import android.widget.Toast;

import com.galvilix.player.Activities.EpgSourcesActivity;
import com.galvilix.player.R;

/**
 * UI-thread tasks of the EPG sources screen, chosen by kind: 0 reports a reload that the server
 * refused, 1 sizes the scrollbar, 2 sizes it after the list was rebuilt and gives the first row
 * focus for D-pad use, 3 closes the no-connection dialog once the network is back.
 */
public final class DelayedRunnable2 implements Runnable {
    public final EpgSourcesActivity activity;
    public final int kind;

    public DelayedRunnable2(EpgSourcesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        EpgSourcesActivity activity = this.activity;
        switch (kind) {
            case 0:
                // adapter can be null if the list was never set up; the toast is shown either way.
                if (activity.adapter != null) {
                    activity.adapter.clearLoadingState();
                }
                Toast.makeText(activity, activity.getString(R.string.player_epg_download_failed), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                activity.updateScrollbar();
                break;
            case 2:
                activity.updateScrollbar();
                // getChildAt(0) is the first row on screen, not necessarily item 0, and it is null
                // when the list is empty.
                View first = activity.sourcesList.getChildAt(0);
                if (first != null) {
                    first.requestFocus();
                }
                break;
            // Kind 3 and any unlisted kind end up here.
            default:
                if (activity.noWifiDialog != null && activity.noWifiDialog.isShowing()) {
                    activity.noWifiDialog.dismiss();
                }
                break;
        }
    }
}
