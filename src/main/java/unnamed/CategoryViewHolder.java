package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the series category list (custom_category_live_layout); CategoryAdapter2 looks its
 * views up. selectedBg shows on the selected row, which the click handler reads as its indicator.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView categoryName;
    public TextView count;
    public View bottomLine;
    public View selectedBg;
    public ImageView imageView;
    public CardView imageLayout;

    public CategoryViewHolder(View itemView) {
        // Only the item view is set here; every field stays null until CategoryAdapter2 assigns
        // the looked-up views.
        super(itemView);
    }
}
