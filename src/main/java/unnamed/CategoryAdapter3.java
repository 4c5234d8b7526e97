/*
 * Shows category rows in a RecyclerView and keeps the full list apart from the one on screen, so a
 * search can narrow the rows and later widen them again. Selection is tracked by category id, not
 * by position, so the highlight stays with its category when filtering moves the row. A tap stores
 * the new id, redraws every row, then reports the id through the listener.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.R;

import java.util.ArrayList;

/**
 * Category list of the TV guide and catch-up screens: the three built-in rows and the panel's
 * categories, the selected row highlighted. A tap selects the row and hands its id to the
 * screen; the search field filters the rows by name.
 */
public final class CategoryAdapter3 extends RecyclerView.Adapter<CategoryAdapter3.Holder> implements Filterable {
    public final Activity activity;
    /**
     * The unfiltered rows; each search filters from these, so an emptied search field brings every
     * row back.
     */
    public final ArrayList<LiveCategoryGetterSetter> allCategories;
    /**
     * The rows on screen; at first this is the same list object as allCategories, and each filter
     * result list replaces it.
     */
    public ArrayList<LiveCategoryGetterSetter> categories;
    public final CategorySelectListener listener;
    /** Category id of the selected row; the first panel category is shown first. */
    public int selectedId;

    public CategoryAdapter3(Activity activity, ArrayList categories, CategorySelectListener listener) {
        this.activity = activity;
        this.allCategories = categories;
        this.categories = categories;
        this.listener = listener;
        // Index 3 is the first entry after the three leading rows; with rows of ids -1, -2, -3,
        // 12, 15, selection starts at 12. With three or fewer rows the fallback is -1, so any row
        // whose id is -1 shows as selected.
        this.selectedId = categories.size() > 3 ? ((LiveCategoryGetterSetter) categories.get(3)).getCategory_id() : -1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.custom_category_live_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LiveCategoryGetterSetter category = categories.get(position);
        holder.name.setText(category.getCategory_name());
        holder.count.setVisibility(View.GONE);
        holder.imageLayout.setVisibility(View.GONE);
        // Highlight comes from the id on every bind, so a recycled view is set to the right state
        // for its new row.
        boolean selected = category.getCategory_id() == selectedId;
        holder.selectedBg.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.bottomLine.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            selectedId = category.getCategory_id();
            // The whole list is refreshed because the previously highlighted row, wherever it
            // sits, must lose its background.
            notifyDataSetChanged();
            listener.onCategorySelected(category.getCategory_id());
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // Both sides are lowercased with the default locale; an empty query matches every
                // name and restores the full list.
                String query = text.toString().toLowerCase();
                ArrayList<LiveCategoryGetterSetter> found = new ArrayList<>();
                for (LiveCategoryGetterSetter category : allCategories) {
                    if (category.getCategory_name().toLowerCase().contains(query)) {
                        found.add(category);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // The shown list is replaced, not edited, so allCategories stays whole; selectedId
                // is kept even when its row is filtered out.
                categories = (ArrayList<LiveCategoryGetterSetter>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /** Views of one category row (custom_category_live_layout). */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView count;
        public final View selectedBg;
        public final View bottomLine;
        public final CardView imageLayout;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.category_name);
            count = view.findViewById(R.id.count);
            selectedBg = view.findViewById(R.id.selectedBg);
            bottomLine = view.findViewById(R.id.bottomLine);
            imageLayout = view.findViewById(R.id.imageLayout);
        }
    }
}
