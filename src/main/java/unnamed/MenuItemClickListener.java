package unnamed;

import android.app.Dialog;
import android.view.View;

import com.galvilix.player.Adapter.LiveSkyStreamAdapter;
import com.galvilix.player.Adapter.LiveStreamAdapter;

/**
 * The Sky channel menu's items (MenuLongClickListener mode 0): action 0 opens the host screen's
 * feedback dialog for the channel, 1 plays it as a tap on its row does. Both close the menu first.
 */
public final class MenuItemClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;
    public final MenuLongClickListener holder;

    /**
     * i becomes action: 0 sends feedback, any other value plays.
     */
    public MenuItemClickListener(MenuLongClickListener menuLongClickListener, Dialog dialog, int i) {
        this.action = i;
        this.holder = menuLongClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The menu closes before either action, so nothing new opens beneath it.
        dialog.dismiss();
        if (action == 0) {
            // The host activity implements the live list's feedback callback.
            int streamId = LiveSkyStreamAdapter.infoList.get(holder.position).getStream_id();
            ((LiveStreamAdapter.OnFeedbackClick) ((LiveSkyStreamAdapter) holder.owner).mContext).OnFeedbackClick(streamId);
        } else {
            // The row's own click handler plays the channel and moves the selection.
            ((LiveSkyStreamAdapter.DataHolder) holder.item).itemView.performClick();
        }
    }
}
