/*
 * A RecyclerView view holder for one favourites row; the constructor only passes the view up, so
 * its four public view fields stay null until the creating code assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FavoritesHolder extends RecyclerView.ViewHolder {
    public ImageView iconFavorite;
    public ImageView iconNotFavorite;
    public RelativeLayout favoritesIcons;
    public TextView label;
    public FavoritesHolder(View itemView) {
        super(itemView);
    }
}
