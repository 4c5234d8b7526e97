package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the movie category list (custom_category_live_layout); CategoryAdapter looks its views
 * up. selectedBg shows on the selected row, which the click handler reads as its indicator.
 */
public final class MovieCategoryHandler extends RecyclerView.ViewHolder {
    public TextView categoryName;
    public TextView countText;
    public View bottomLine;
    public View selectedBg;
    public ImageView categoryImage;
    public CardView imageLayout;

    /**
     * Only itemView is stored. The view fields stay null until CategoryAdapter assigns them.
     */
    public MovieCategoryHandler(View itemView) {
        super(itemView);
    }
}
