/*
 * Binds a list of series categories to row views, one row per entry in items, showing each
 * category's name, logo, count badge and selection highlight and attaching click and long-click
 * listeners. Four fixed category names get their own counts: two come from shared preferences and
 * two from database queries keyed by userName. Other categories use their own count or a
 * per-category preference. selectedPosition chooses the highlighted row. showOptionPicker builds
 * an icon-and-label list dialog on the same activity, sizing it with dpToPx.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvilix.player.Activities.SeriesCategoryActivity;
import com.galvilix.player.GetterSetter.SeriesCategoryGetterSetter;
import com.galvilix.player.R;

import java.io.IOException;
import java.util.ArrayList;
import com.galvilix.player.utility.FileUtils;

public final class CategoryAdapter2 extends RecyclerView.Adapter<CategoryViewHolder> implements Filterable {
    /**
     * Context for inflation, preferences, DatabaseHelper, Glide, dpToPx and the picker dialog, so
     * it must be set before any row is created or bound.
     */
    public SeriesCategoryActivity activity;
    /**
     * Raw list whose elements are cast to SeriesCategoryGetterSetter when bound; its size is the
     * adapter's item count.
     */
    public ArrayList items;
    public ArrayList filteredItems;
    /**
     * Adapter position drawn with the highlight; the default of 0 highlights the first row.
     */
    public int selectedPosition = 0;
    /**
     * Used as the query argument and inside preference keys; String.valueOf turns a null value
     * into the text "null".
     */
    public String userName;
    public SeriesCategoryActivity clickListener;
    public Dialog loadingDialog;

    @Override
    public final CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_category_live_layout, parent, false);
        CategoryViewHolder viewHolder = new CategoryViewHolder(view);
        // Child views are looked up once per created holder, so binding does not search the
        // hierarchy again.
        viewHolder.count = (TextView) view.findViewById(R.id.count);
        viewHolder.categoryName = (TextView) view.findViewById(R.id.category_name);
        viewHolder.imageView    = (ImageView) view.findViewById(R.id.imageCategory);
        viewHolder.imageLayout  = (CardView) view.findViewById(R.id.imageLayout);
        viewHolder.selectedBg   = view.findViewById(R.id.selectedBg);
        viewHolder.bottomLine   = view.findViewById(R.id.bottomLine);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(CategoryViewHolder holder, int position) {
        // Precondition: every element of items must be a SeriesCategoryGetterSetter, or this cast
        // throws.
        SeriesCategoryGetterSetter item = (SeriesCategoryGetterSetter) items.get(position);

        // ── Name ──
        holder.categoryName.setText(item.getCategory_name());

        // ── Logo / image ──
        if (item.getLogo() == null || item.getLogo().isEmpty()) {
            // A missing or empty logo hides the card, but the special-category branches below can
            // make it visible again.
            holder.imageLayout.setVisibility(View.GONE);
        } else if (item.getLogo().contains("svg")) {
            // Any logo string containing "svg" takes this path; if fetchSvg throws, the card keeps
            // whatever visibility the recycled holder had.
            try {
                SeriesCategoryActivity activity = this.activity;
                FileUtils.fetchSvg(activity, item.getLogo(), holder.imageView);
                holder.imageLayout.setVisibility(View.VISIBLE);
            } catch (Exception unused) {
            }
        } else {
            holder.imageLayout.setVisibility(View.VISIBLE);
            // The placeholder and error images come from theme attributes, so they follow the
            // active theme.
            Glide
                    .with(this.activity)
                    .load(item.getLogo())
                    .placeholder(FileUtils.getAttributeDrawable(this.activity, R.attr.loading_poster_cat))
                    .error(FileUtils.getAttributeDrawable(this.activity, R.attr.no_poster_cat))
                    .into(holder.imageView);
        }

        // ── Count badge ──
        String countStr = "";
        // Names are matched exactly and case-sensitively, and getCategory_name must not be null.
        if (item.getCategory_name().equals("ALL")) {
            // The stored default of "0" makes the badge hide below.
            countStr = activity.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE)
                    .getString("seriesCount", "0");
            holder.count.setText(String.valueOf(countStr));

        } else if (item.getCategory_name().equals("RECENTLY ADDED")) {
            countStr = activity.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE)
                    .getString("latestSeriesCount", "0");
            holder.count.setText(String.valueOf(countStr));
            // The fixed icon replaces whatever the logo block loaded for this row.
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.latest_ic);

        } else if (item.getCategory_name().equals("FAVOURITES")) {
            // The builder only turns the integer count into text.
            StringBuilder sb = new StringBuilder("");
            DatabaseHelper helper = new DatabaseHelper(this.activity);
            int favCount = 0;
            try {
                // This counts rows matching the user on each bind and closes the cursor and
                // database afterwards. Any failure shows 0 instead of crashing the list.
                SQLiteDatabase db = helper.getWritableDatabase();
                // Counts favourite rows whose director column equals userName; the rows are only
                // counted, never read.
                Cursor cursor = db.rawQuery("SELECT * FROM series_favorites WHERE director = ?",
                        new String[]{String.valueOf(userName)});
                try {
                    favCount = cursor.getCount();
                } finally {
                    cursor.close();
                    db.close();
                }
            } catch (Exception e) {
                favCount = 0;
            }
            countStr = sb.append(favCount).toString();
            holder.count.setText(String.valueOf(countStr));
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.favorites_ic);

        } else if (item.getCategory_name().equals("RECENTLY WATCHED")) {
            // Counts Episode_Table rows whose kinopoisk_url equals userName. Unlike the favourites
            // branch, failures here are not caught.
            SQLiteDatabase recentDb = new DatabaseHelper(this.activity).getWritableDatabase();
            Cursor recentCursor = recentDb.rawQuery("SELECT * FROM Episode_Table WHERE kinopoisk_url = ?",
                    new String[]{String.valueOf(userName)});
            try {
                countStr = "" + recentCursor.getCount();
            } finally {
                recentCursor.close();
                recentDb.close();
            }
            holder.count.setText(String.valueOf(countStr));
            // The radius is in pixels.
            holder.imageLayout.setRadius(12.5f);
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.recent_ic);

        } else {
            // A nonzero item count wins. Zero falls back to a key such as "series_12_u1" for
            // category id 12 and user "u1".
            if (item.getCount() != 0) {
                countStr = String.valueOf(item.getCount());
            } else {
                countStr = activity.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE)
                        .getString("series_" + item.getCategory_id() + "_" + userName, "0");
            }
            holder.count.setText(String.valueOf(countStr));
        }

        // ── Visibility ──
        if (!countStr.equals("0")) {
            holder.count.setVisibility(View.VISIBLE);
        } else {
            holder.count.setVisibility(View.GONE);
        }

        // ── Selection highlight ──
        if (this.selectedPosition == position) {
            // While SeriesCategoryActivity.sFirstRunDone is set, the selected row keeps whatever
            // highlight state its recycled holder already had.
            if (!SeriesCategoryActivity.sFirstRunDone) {
                // The highlight is the bottom line plus the background view together.
                holder.bottomLine.setVisibility(View.VISIBLE);
                holder.selectedBg.setVisibility(View.VISIBLE);
                // On TV, focus moves to the selected row so remote-control navigation starts
                // there.
                if (AppState.isRunningOnTv) {
                    holder.itemView.setFocusableInTouchMode(true);
                    holder.itemView.requestFocus();
                }
            }
        } else {
            // Hidden explicitly because a recycled holder may still show the highlight from an
            // earlier position.
            holder.bottomLine.setVisibility(View.GONE);
            holder.selectedBg.setVisibility(View.GONE);
        }

        // ── Click ──
        holder.itemView.setOnClickListener(
                new ItemClickListener(position, 8, this, holder, item));

        // ── Long-click ──
        holder.itemView.setOnLongClickListener(
                new CategoryLongClickListener(this, item, holder, 1));

        // On TV, pressing right from any row moves focus to the view with id channel_rcv.
        if (AppState.isRunningOnTv) {
            holder.itemView.setFocusableInTouchMode(true);
            holder.itemView.setNextFocusRightId(R.id.channel_rcv);
        }
    }

    @Override
    public final int getItemCount() {
        // The count comes from items, not filteredItems.
        return items.size();
    }

    @Override
    public final Filter getFilter() {
        // A new filter is built on each call and given this adapter.
        return new AdapterFilter(this, 11);
    }

    // ── Picker dialog ──
    public AlertDialog dialog;

    /**
     * Shows a styled list picker that matches the app's dark theme.
     * Each row has an icon on the left and text.
     *
     * @param adapter     Adapter whose activity hosts the dialog
     * @param title       Dialog title
     * @param icons       Drawable resource IDs for each row
     * @param labels      Text labels for each row
     * @param listener    Notified with the chosen row
     */
    public static void showOptionPicker(CategoryAdapter2 adapter, String title, int[] icons, String[] labels, OptionSelectListener listener) {
        // The dialog uses the adapter's activity, so that field must be set first.
        Context context = adapter.activity;
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(adapter.dpToPx(4), adapter.dpToPx(8), adapter.dpToPx(4), adapter.dpToPx(8));
        // labels sets the row count; icons needs at least as many entries, or indexing it throws.
        for (int index = 0; index < labels.length; index++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(adapter.dpToPx(24), adapter.dpToPx(14), adapter.dpToPx(24), adapter.dpToPx(14));
            TypedValue outValue = new TypedValue();
            // Resolving the theme's selectableItemBackground gives rows the standard press and
            // focus feedback; true follows attribute references.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            row.setBackgroundResource(outValue.resourceId);
            // Rows are clickable and focusable so both touch and directional keys can pick them.
            row.setClickable(true);
            row.setFocusable(true);

            ImageView icon = new ImageView(context);
            icon.setImageResource(icons[index]);
            icon.setColorFilter(ColorUtils.getColor(context, R.color.white));
            // At a density of 2.0, the 22dp icon is 44px and the 16dp gap is 32px.
            ViewGroup.MarginLayoutParams iconParams = new LinearLayout.LayoutParams(adapter.dpToPx(22), adapter.dpToPx(22));
            iconParams.setMarginEnd(adapter.dpToPx(16));
            icon.setLayoutParams(iconParams);
            row.addView(icon);

            TextView label = new TextView(context);
            label.setText(labels[index]);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            label.setTextColor(ColorUtils.getColor(context, R.color.white));
            row.addView(label);

            container.addView(row);
            // Each listener keeps its own loop index, so a choice is reported by its position in
            // labels.
            row.setOnClickListener(new ActionClickListener2(adapter, listener, index, 8));
        }
        // The new dialog replaces any earlier one stored in the field.
        adapter.dialog = new AlertDialog.Builder(context, R.style.DarkAlertDialog)
                .setTitle(title)
                .setView(container)
                .create();
        adapter.dialog.show();
    }

    /** Convert dp to pixels. */
    public final int dpToPx(int dp) {
        // applyDimension multiplies by the screen density and the cast truncates: 3dp at density
        // 1.5 gives 4.5, which becomes 4px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                activity.getResources().getDisplayMetrics()
        );
    }
}
