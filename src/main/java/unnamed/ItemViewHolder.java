/*
 * Row holder whose title, image and container views start null. The constructor only passes the
 * row view up, so callers must assign these views themselves.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView imageView;
    public View containerView;

    public ItemViewHolder(View view) {
        super(view);
    }
}
