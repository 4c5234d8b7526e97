/*
 * Lists movie categories as rows with a logo, a name and an item count, and marks the selected
 * row. onBindViewHolder picks how to load the logo from the logo string. It then takes the count
 * from one of four sources by category name: a stored preference for ALL and RECENTLY ADDED, a row
 * count from the favourites or recent-watch table for the current user, or the category's own
 * count with a per-category preference as fallback. Clicks, long presses and filtering go to
 * separate classes built with this adapter. showOptionsDialog builds an icon-and-label dialog and
 * keeps it in alertDialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.GetterSetter.MovieCategoryGetterSetter;
import com.galvilix.player.R;

import java.io.IOException;
import java.util.ArrayList;
import com.galvilix.player.utility.FileUtils;

public final class CategoryAdapter extends RecyclerView.Adapter implements Filterable {

    public Dialog dialog;

    /**
     * Both lists start as the same list object passed to the constructor.
     */
    public ArrayList categories;
    public ArrayList filteredCategories;
    /**
     * All three fields hold the one activity passed to the constructor.
     */
    public MovieStreamActivity activity, movieActivity, streamActivity;
    public int selectedPosition;
    /**
     * The username is read once, at construction, and defaults to an empty string. It is used as
     * the direct_source query argument and inside the per-category preference keys.
     */
    public String directSource;
    public AlertDialog alertDialog;
    public TypedHolder holder;

    public CategoryAdapter(MovieStreamActivity activity, ArrayList categories, int selectedPosition) {
        this.activity = activity;
        this.movieActivity = activity;
        this.streamActivity = activity;
        this.categories = categories;
        this.filteredCategories = categories;
        this.selectedPosition = selectedPosition;
        // Favourite and recently watched rows are stored per user.
        this.directSource = AppPrefs.getInstance(activity).prefs.getString("username", "");
    }

    /**
     * A new filter, given this adapter, is made on every call.
     */
    @Override
    public final Filter getFilter() {
        return new AdapterFilter(this, 8);
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MovieCategoryHandler viewHolder = (MovieCategoryHandler) holder;
        MovieCategoryGetterSetter categoryGetterSetter = ((MovieCategoryGetterSetter) categories.get(position));
        String mt = categoryGetterSetter.getCategory_name();
        viewHolder.categoryName.setText(mt);

        // Every name branch below assigns count. The value then decides whether the count label is
        // shown.
        String count = null;
        if(categoryGetterSetter.getLogo() != null && !categoryGetterSetter.getLogo().isEmpty()) {
            // A logo string that contains "svg" anywhere is loaded with FileUtils.fetchSvg. Any
            // other logo goes through Glide, with themed drawables for loading and for errors.
            if (categoryGetterSetter.getLogo().contains("svg")) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    FileUtils.fetchSvg(activity, categoryGetterSetter.getLogo(), viewHolder.categoryImage); viewHolder.imageLayout.setVisibility(View.VISIBLE);
                } catch (IOException e) {

                }
            } else {
                viewHolder.imageLayout.setVisibility(View.VISIBLE);
                Glide.with(activity).load(categoryGetterSetter.getLogo())
                        .placeholder(FileUtils.getAttributeDrawable(activity, R.attr.loading_poster_cat))
                        .error(FileUtils.getAttributeDrawable(activity, R.attr.no_poster_cat))
                        .into(viewHolder.categoryImage);
            }
        }else{
            // A row with no logo hides its image card. The special categories below show the card
            // again with a built-in icon.
            viewHolder.imageLayout.setVisibility(View.GONE);
        }

        // Names are matched exactly, with case. ALL and RECENTLY ADDED read counts stored under
        // fixed keys in LPTV_PREF, and each defaults to "0".
        if (categoryGetterSetter.getCategory_name().equals("ALL")) {
            count = this.activity.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("moviesCount", "0");
            viewHolder.countText.setText(String.valueOf(count));

        } else if (categoryGetterSetter.getCategory_name().equals("FAVOURITES")) {
            // The count is the number of movie_favorites rows for the current user. If any step
            // throws, "0" is appended instead.
            StringBuilder sb = new StringBuilder();
            sb.append("");
            MovieStreamActivity currentActivity = this.activity;
            String msg = "SELECT * FROM movie_favorites WHERE direct_source = ?";
            // A new helper and database handle are opened and closed on every bind of this row.
            DatabaseHelper helper = new DatabaseHelper(currentActivity);
            try {
                SQLiteDatabase db = helper.getWritableDatabase();
                Cursor cursor = db.rawQuery(msg, new String[]{String.valueOf(this.directSource)});
                count = sb.append(cursor.getCount()).toString();
                cursor.close();
                db.close();
            } catch (Exception e) {
                count = sb.append(0).toString();
            }

            viewHolder.countText.setText(String.valueOf(count));
            viewHolder.imageLayout.setVisibility(View.VISIBLE);
            viewHolder.categoryImage.setImageResource(R.drawable.favorites_ic);
        } else if (categoryGetterSetter.getCategory_name().equals("RECENTLY WATCHED")) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            // Counts movie_recent_watch rows the same way. This branch has no try block, so a
            // database error propagates out of onBindViewHolder.
            String queryStr = "SELECT * FROM movie_recent_watch WHERE direct_source = ?";
            SQLiteDatabase db = new DatabaseHelper(this.activity).getWritableDatabase();
            Cursor c = db.rawQuery(queryStr, new String[]{String.valueOf(this.directSource)});
            count = sb.append(c.getCount()).toString();
            c.close();
            db.close();
            viewHolder.countText.setText(String.valueOf(count));
            // Only this branch sets a corner radius on the image card, 12.5 pixels.
            viewHolder.imageLayout.setRadius(12.5f);
            viewHolder.imageLayout.setVisibility(View.VISIBLE);
            viewHolder.categoryImage.setImageResource(R.drawable.recent_ic);
        } else if (categoryGetterSetter.getCategory_name().equals("RECENTLY ADDED")) {
            count = this.activity.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("latestMoviesCount", "0");
            viewHolder.countText.setText(String.valueOf(count));
            viewHolder.imageLayout.setVisibility(View.VISIBLE);
            viewHolder.categoryImage.setImageResource(R.drawable.latest_ic);
        } else {
            String count2;
            // A non-zero count on the category itself is used. Zero falls back to the preference
            // key movies_<category id>_<username>; for example, category 12 and username u1 read
            // movies_12_u1.
            if (categoryGetterSetter.getCount() != 0) {
                count2 = String.valueOf(categoryGetterSetter.getCount());
            } else {
                SharedPreferences sharedPreferences = this.activity.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);
                count2 = sharedPreferences.getString("movies_" + categoryGetterSetter.getCategory_id() + "_" + this.directSource, "0");
            }
            viewHolder.countText.setText(String.valueOf(count2));
            count = count2;
        }

        // The count label is hidden only when the count is exactly "0".
        if (!count.equals("0")) {
            viewHolder.countText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.countText.setVisibility(View.GONE);
        }

        // The selected row shows its highlight and bottom line only while
        // MovieStreamActivity.loadingAll is false, and on TV it also takes focus. Every other row
        // has both hidden, which clears them from recycled views.
        if (this.selectedPosition == position) {
            if (!MovieStreamActivity.loadingAll) {
                viewHolder.selectedBg.setVisibility(View.VISIBLE);
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
                if (AppState.isRunningOnTv) {
                    viewHolder.itemView.setFocusableInTouchMode(true);
                    viewHolder.itemView.requestFocus();
                }
            }
        } else {
            viewHolder.selectedBg.setVisibility(View.GONE);
            viewHolder.bottomLine.setVisibility(View.GONE);
        }
        // New click and long-click listeners are built on each bind with the current position,
        // holder and category.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, viewHolder, position, categoryGetterSetter, 7));
        viewHolder.itemView.setOnLongClickListener(new CategoryLongClickListener(this, categoryGetterSetter, viewHolder, 0));
        // On TV every row is focusable, and pressing right moves focus to the view with id
        // channel_rcv.
        if (AppState.isRunningOnTv) {
            viewHolder.itemView.setFocusableInTouchMode(true);
            viewHolder.itemView.setNextFocusRightId(R.id.channel_rcv);
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(activity);
        // Inflating with the parent, but not attaching to it, keeps the layout attributes from the
        // XML root.
        View v = li.inflate(R.layout.custom_category_live_layout, parent, false);

        MovieCategoryHandler viewHolder = new MovieCategoryHandler(v);
        viewHolder.categoryName = v.findViewById(R.id.category_name);
        viewHolder.countText = (TextView) v.findViewById(R.id.count);
        viewHolder.bottomLine = (View) v.findViewById(R.id.bottomLine);
        viewHolder.selectedBg = v.findViewById(R.id.selectedBg);
        LinearLayout ll = (LinearLayout) v.findViewById(R.id.rootView);
        viewHolder.categoryImage = (ImageView) v.findViewById(R.id.imageCategory);
        viewHolder.imageLayout = (CardView) v.findViewById(R.id.imageLayout);
        return viewHolder;
    }

    /**
     * Converts dp to pixels with the screen density, and the cast truncates. At density 2.0, 8 dp
     * gives 16 px; at 1.5, 3 dp gives 4.5, which becomes 4.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                activity.getResources().getDisplayMetrics());
    }

    /**
     * Builds one clickable row per label, using the icon at the same index, so iconResIds must be
     * at least as long as labels. Each row's click is handed to an ActionClickListener2 with the
     * listener and that row's index. The dialog replaces any earlier one in adapter.alertDialog
     * and is shown at once.
     */
    public static void showOptionsDialog(
            final CategoryAdapter adapter,
            final String title,
            final int[] iconResIds,
            final String[] labels,
            final OptionSelectListener listener) {

        final Context context = adapter.activity;

        LinearLayout dialogLayout = new LinearLayout(context);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.setPadding(adapter.dpToPx(4), adapter.dpToPx(8), adapter.dpToPx(4), adapter.dpToPx(8));

        for (int i = 0; i < labels.length; i++) {
            final int index = i;

            LinearLayout itemRow = new LinearLayout(context);
            itemRow.setOrientation(LinearLayout.HORIZONTAL);
            itemRow.setGravity(Gravity.CENTER_VERTICAL);
            itemRow.setPadding(adapter.dpToPx(24), adapter.dpToPx(14), adapter.dpToPx(24), adapter.dpToPx(14));

            TypedValue tv = new TypedValue();
            // Resolving the theme's selectableItemBackground gives each row the platform's press
            // and focus feedback.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv, true);
            itemRow.setBackgroundResource(tv.resourceId);
            itemRow.setClickable(true);
            itemRow.setFocusable(true);

            ImageView iconView = new ImageView(context);
            iconView.setImageResource(iconResIds[i]);
            iconView.setColorFilter(ColorUtils.getColor(context, R.color.white));
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(adapter.dpToPx(22), adapter.dpToPx(22));
            iconLp.setMarginEnd(adapter.dpToPx(16));
            iconView.setLayoutParams(iconLp);
            itemRow.addView(iconView);

            TextView labelView = new TextView(context);
            labelView.setText(labels[i]);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            labelView.setTextColor(ColorUtils.getColor(context, R.color.white));
            itemRow.addView(labelView);

            dialogLayout.addView(itemRow);

            // The row's index matches the positions in labels and iconResIds, so the listener can
            // tell which option was chosen.
            itemRow.setOnClickListener(new ActionClickListener2(adapter, listener, index, 3));
        }

        adapter.alertDialog = new AlertDialog.Builder(context, R.style.DarkAlertDialog)
                .setTitle(title)
                .setView(dialogLayout)
                .create();
        adapter.alertDialog.show();
    }

}
