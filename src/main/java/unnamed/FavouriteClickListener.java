package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.galvilix.player.Adapter.LiveStreamAdapter;
import com.galvilix.player.Database.Database;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.R;

/**
 * The channel long-press menu's favourite items (MenuLongClickListener mode 3): kind 0 stores the
 * channel under the user's favourites, kind 1 removes it. The row's heart and the screen follow.
 */
public final class FavouriteClickListener implements View.OnClickListener {
    public final MenuLongClickListener owner;
    public final Dialog dialog;
    public final String username;
    public final int kind;

    public FavouriteClickListener(MenuLongClickListener owner, Dialog dialog, String username, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.username = username;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        LiveStreamAdapter adapter = (LiveStreamAdapter) owner.owner;
        LiveStreamAdapter.DataHolder holder = (LiveStreamAdapter.DataHolder) owner.item;
        int position = owner.position;
        // The channel is read by position from the adapter's shared static list, before any
        // removal below, so position must still point at the long-pressed row.
        LiveStreamGetterSetter s = LiveStreamAdapter.infoList.get(position);
        Database database = new Database(view.getContext());
        if (kind == 0) {
            // The stored copy carries the username, so favourites are kept per account.
            database.addFavChannels(new LiveStreamGetterSetter(s.getNum(), s.getName(), s.getStream_type(), s.getStream_id(), s.getStream_icon(), s.getAdded(), s.getCategory_id(), s.getTv_archive(), s.getCustom_sid(), s.getEpg_channel_id(), s.getTv_archive_duration(), username), username);
            s.setFave(true);
            holder.iv_favourite.setVisibility(View.VISIBLE);
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_added_to_favorites), Toast.LENGTH_SHORT).show();
        } else {
            database.RemoveFavChannels(s.getStream_id(), username);
            s.setFave(false);
            holder.iv_favourite.setVisibility(View.GONE);
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_removed_from_favorites), Toast.LENGTH_SHORT).show();
        }
        // The other screen is told in both directions; the flag is true for an add and false for a
        // removal.
        adapter.quantityChange.onAddFave(s.getStream_id(), kind == 0);
        // In the favourites list a removed channel leaves the shown list at once.
        if (kind != 0 && adapter.isFavs) {
            // Removing shifts every later row up by one, so position is valid only until this
            // line; notifyDataSetChanged then redraws the whole list.
            LiveStreamAdapter.infoList.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
