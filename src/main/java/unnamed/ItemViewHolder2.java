/*
 * RecyclerView holder with six view fields for one row. The constructor only passes the item view
 * to the base class, so every field stays null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public View divider;
    public ImageView icon;
    public TextView title;
    public ImageView thumbnail;
    public RelativeLayout container;
    public View overlay;

    public ItemViewHolder2(View view) {
        super(view);
    }
}
