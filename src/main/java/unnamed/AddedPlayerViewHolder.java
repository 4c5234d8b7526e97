package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A saved external player's tile (or the final "add player" tile): name, icon and package.
 */
public final class AddedPlayerViewHolder extends RecyclerView.ViewHolder {
    /**
     * The fields start null, so whoever creates the holder must assign them before binding.
     */
    public TextView label;
    public ImageView icon;
    public TextView packageName;

    public AddedPlayerViewHolder(View itemView) {
        super(itemView);
    }
}
