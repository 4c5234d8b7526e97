/*
 * A minimal RecyclerView holder that only wraps the item view passed to it.
 */
package unnamed;

import android.view.View;

public final class SimpleViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;
    

    public SimpleViewHolder(View itemView) { super(itemView); }
}
