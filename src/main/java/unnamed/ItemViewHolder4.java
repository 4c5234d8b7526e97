/*
 * RecyclerView holder that exposes an icon, two text views and three row layouts as public fields.
 * The constructor leaves every field null until something assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder4 extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public LinearLayout topRow;
    public LinearLayout middleRow;
    public LinearLayout bottomRow;

    public ItemViewHolder4(View itemView) {
        super(itemView);
    }
}
