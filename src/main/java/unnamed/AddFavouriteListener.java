package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.R;

/**
 * The movie long-press menu's "add to favourites" item: stores the movie under the user's
 * favourites and shows the heart on its row. FavoriteRemoveClickListener undoes it.
 */
public final class AddFavouriteListener implements View.OnClickListener {
    public final MenuLongClickListener owner;
    public final Dialog dialog;
    public final MovieStreamsGetterSetter movie;
    public final ItemViewHolder3 viewHolder;

    public AddFavouriteListener(MenuLongClickListener owner, Dialog dialog, MovieStreamsGetterSetter movie, ItemViewHolder3 viewHolder) {
        this.owner = owner;
        this.dialog = dialog;
        this.movie = movie;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The menu closes first, so it is gone even if the database write below throws.
        dialog.dismiss();
        MovieLoader loader = (MovieLoader) owner.owner;
        MovieStreamsGetterSetter m = movie;
        // The stored copy carries the username as its direct source, the key favourites are read by.
        new DatabaseHelper(loader.activity).addMovieFavorite(new MovieStreamsGetterSetter(m.getNum(), m.getName(), m.getGenre(), m.getActors(), m.getStream_type(), m.getStream_id(), m.getStream_icon(), m.getRating(), m.getRating_5based(), m.getAdded(), m.getCategory_id(), m.getContainer_extension(), m.getCustom_sid(), loader.username), loader.username);
        Toast.makeText(loader.activity, loader.activity.getString(R.string.msg_added_to_favorites), Toast.LENGTH_SHORT).show();
        // The heart and the flags change only after the write returns. A write that throws leaves
        // the row unmarked.
        viewHolder.favouriteIcon.setVisibility(View.VISIBLE);
        m.setFave(true);
        // This keeps the calling screen's own record, keyed by stream id, in step with the row.
        loader.callerActivity.setFavourite(m.getStream_id(), true);
    }
}
