/*
 * On confirm, closes the dialog, deletes the stream's favorite row for the fragment's user and
 * shows a toast, then updates the view holder's icon, the stream object and the calling activity
 * so the row, the model and the activity all show it as not favorite.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.R;

// Implementation of the onclick listener for the Dialog confirm button when
// removing entry from Favorites
public final class FavoriteRemoveClickListener implements View.OnClickListener {
	public final MenuLongClickListener owner;
	public final MovieStreamsGetterSetter movieStream;
	public final ItemViewHolder3 viewHolder;
	public final Dialog dialog;
	/**
	 * Item position in the fragment's list, used only by MovieLoader.removeAt.
	 */
	public final int position;
	
	public FavoriteRemoveClickListener(MenuLongClickListener menuLongClickListener, Dialog dialog, MovieStreamsGetterSetter movieStream, ItemViewHolder3 viewHolder, int position) {
		this.owner = menuLongClickListener;
		this.dialog = dialog;
		this.movieStream = movieStream;
		this.viewHolder = viewHolder;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view) {
		MenuLongClickListener listener = owner;
		dialog.dismiss();
		// Assumes the long-click listener's owner is a MovieLoader; any other owner type throws
		// ClassCastException here.
		MovieLoader fragment = (MovieLoader) listener.owner;

		new DatabaseHelper(fragment.activity)
				.deleteMovieFavorite(this.movieStream.getStream_id(), fragment.username);

		Toast.makeText(fragment.activity, fragment.activity.getString(R.string.msg_removed_from_favorites), Toast.LENGTH_SHORT).show();
		viewHolder.favouriteIcon.setVisibility(View.GONE);
		movieStream.setFave(false);
		fragment.callerActivity.setFavourite(movieStream.getStream_id(), false);
		
		// also drop the entry from the loaded list when more entries can be loaded
		if(fragment.hasMore)
			MovieLoader.removeAt(fragment, position);
	}
}
