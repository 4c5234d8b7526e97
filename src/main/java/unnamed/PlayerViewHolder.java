package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An installed video app's tile in the external player list: name, icon and package.
 */
public final class PlayerViewHolder extends RecyclerView.ViewHolder {
    public TextView label;
    public ImageView icon;
    public TextView packageName;

    /**
     * The view fields start null and must be set before the row is bound.
     */
    public PlayerViewHolder(View itemView) {
        super(itemView);
    }
}
