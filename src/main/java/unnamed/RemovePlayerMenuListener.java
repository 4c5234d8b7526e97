package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.galvilix.player.Activities.AddedExternalPlayerActivity;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.R;

import java.util.ArrayList;

/**
 * The "Remove" entry of a saved external player's menu: asks the added-players screen to confirm
 * removing the player of the clicked row.
 */
public final class RemovePlayerMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SubmitClickListener row;

    public RemovePlayerMenuListener(SubmitClickListener row) {
        this.row = row;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Other items return false and are left to the menu's own handling.
        if (item.getItemId() != R.id.nav_remove) {
            return false;
        }
        MultiTypeAdapter adapter = (MultiTypeAdapter) row.target;
        // The row's target must be the added-players adapter, and its item at this position must
        // be an AppInfo. Nothing is removed here: the activity gets the position and package name
        // to confirm first.
        AppInfo player = (AppInfo) ((ArrayList) adapter.items).get(row.position);
        ((AddedExternalPlayerActivity) adapter.listener).confirmRemovePlayer(row.position, player.getPkgName());
        return true;
    }
}
