/*
 * Handles a long press on a category row in either the movie or the series category list, with
 * variant choosing which casts to use. A category whose id is -3 gets a one-option dialog offering
 * to flush all records, handled by an EventRowMapper. A category with a positive id gets a
 * one-option dialog offering a refresh, handled by a MultiTaskCallback. Any other id shows
 * nothing. In every case the adapter, the category and the view holder must be of the types that
 * variant implies.
 */
package unnamed;

import android.view.View;

import com.galvilix.player.GetterSetter.MovieCategoryGetterSetter;
import com.galvilix.player.GetterSetter.SeriesCategoryGetterSetter;
import com.galvilix.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryLongClickListener implements View.OnLongClickListener {
    // 0 = movie category, anything else = series category
    public final int variant;
    /**
     * Holds a CategoryAdapter when variant is 0 and a CategoryAdapter2 otherwise; it builds the
     * dialog and supplies the activity used to resolve the option label.
     */
    public final RecyclerView.Adapter callback;
    /**
     * Holds a MovieCategoryGetterSetter for variant 0 and a SeriesCategoryGetterSetter otherwise,
     * or the casts in onLongClick throw ClassCastException.
     */
    public final Object categories;
    /**
     * Cast to MovieCategoryHandler for variant 0 and to CategoryViewHolder otherwise, but only on
     * the flush path; the refresh path does not use it.
     */
    public final RecyclerView.ViewHolder menu;

    /**
     * The last argument becomes variant, so callers pass 0 for a movie row and any other value for
     * a series row.
     */
    public CategoryLongClickListener(RecyclerView.Adapter callback, Object categoriesMovie, RecyclerView.ViewHolder menu, int classId) {
        this.variant = classId;
        this.callback = callback;
        this.categories = categoriesMovie;
        this.menu = menu;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean handled;
        // Each branch passes one icon and one label array of equal length, so the dialog always
        // has exactly one option.
        switch (this.variant) {
            case 0:
                MovieCategoryGetterSetter category = (MovieCategoryGetterSetter) this.categories;
                if (category.getCategory_id() == -3) {
                    CategoryAdapter.showOptionsDialog((CategoryAdapter) this.callback, category.getCategory_name(),
                            new int[]{R.drawable.delete_icon2}, new String[]{((CategoryAdapter) this.callback).activity.getString(R.string.flush_all_records)},
                            new EventRowMapper(this, (MovieCategoryHandler) this.menu, 8, category));
                    handled = true;
                } else if (category.getCategory_id() > 0) {
                    CategoryAdapter.showOptionsDialog((CategoryAdapter) this.callback, category.getCategory_name(),
                            new int[]{R.drawable.refresh_icon2}, new String[]{((CategoryAdapter) this.callback).activity.getString(R.string.refresh_category)},
                            new MultiTaskCallback(8, this, category));
                    handled = true;
                } else {
                    // Returning false reports the long press as not consumed, so ids of 0 or
                    // negatives other than -3, such as -1, leave the view's default handling in
                    // place.
                    handled = false;
                }
                return handled;
            default:
                SeriesCategoryGetterSetter category2 = (SeriesCategoryGetterSetter) this.categories;
                if (category2.getCategory_id() == -3) {
                    CategoryAdapter2.showOptionPicker((CategoryAdapter2) this.callback, category2.getCategory_name(),
                            new int[]{R.drawable.delete_icon2}, new String[]{((CategoryAdapter2) this.callback).activity.getString(R.string.flush_all_records)},
                            new EventRowMapper(this, (CategoryViewHolder) this.menu, 13, category2));
                    handled = true;
                } else if (category2.getCategory_id() > 0) {
                    CategoryAdapter2.showOptionPicker((CategoryAdapter2) this.callback, category2.getCategory_name(),
                            new int[]{R.drawable.refresh_icon2}, new String[]{((CategoryAdapter2) this.callback).activity.getString(R.string.refresh_category)},
                            new MultiTaskCallback(12, this, category2));
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
        }
    }
}
