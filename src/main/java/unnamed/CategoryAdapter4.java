/*
 * Binds live-TV categories to RecyclerView rows, each showing a name, an optional logo and a
 * count, and highlights the row at selectedPosition. Rows come from the static categories list,
 * which every instance shares. The activity field supplies the Context for inflation, resources,
 * preferences and dialogs, so both must be set before the list is shown. Three names, ALL,
 * FAVOURITES and RECENTLY WATCHED, take their counts from preferences or DatabaseHelper, scoped by
 * playlistName, while the others use the category's own count. Taps and long presses go to
 * listener objects created on each bind. showOptionsDialog builds a menu of icon and label rows
 * and gives each row an ActionClickListener2 that holds its index.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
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
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.utility.FileUtils;

import java.util.ArrayList;

public final class CategoryAdapter4 extends RecyclerView.Adapter implements Filterable {
    /**
     * Static, so it is shared by all adapter instances and lives as long as the class.
     */
    public static ArrayList<LiveCategoryGetterSetter> cachedCategories;
    /**
     * Forms part of the preference key for per-category counts and scopes the favourite and recent
     * counts read from DatabaseHelper.
     */
    public String playlistName;

    /**
     * dpToPx, the options dialog, preferences and binding all use activity, so it must be set
     * before any of them run.
     */
    public ChannelLiveActivity activity, hostActivity, parentActivity;
    /**
     * getItemCount and onBindViewHolder read this static list directly, so it must be non-null
     * before the RecyclerView first asks for a count, and replacing it affects every instance.
     */
    public static ArrayList<LiveCategoryGetterSetter> categories;
    public AppSettings helper;
    /**
     * Adapter position that gets the highlight; onBindViewHolder compares it with the bound
     * position n.
     */
    public int selectedPosition;
    public Dialog dialog;
    /**
     * Each showOptionsDialog call replaces it, so it refers to the menu built last.
     */
    public AlertDialog optionsDialog;

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so dp is scaled by screen density and the cast
     * truncates toward zero: at density 2.0, 22 dp gives 44 px; at 1.5, 7 dp gives 10.5, which
     * becomes 10.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(1, (float) dp, this.activity.getResources().getDisplayMetrics());
    }

    /**
     * icons and labels are parallel arrays. Rows follow labels, so icons needs at least
     * labels.length entries or icons[i] throws ArrayIndexOutOfBoundsException. An empty labels
     * array gives a dialog with only the title. The method is static, and receiver stands in for
     * the adapter.
     */
    public static void showOptionsDialog(CategoryAdapter4 receiver, String title, int[] icons, String[] labels, ValueAcceptor listener) {
        LinearLayout linearLayout;
        AlertDialog.Builder dialogBuilder;
        linearLayout = new LinearLayout((Context) receiver.activity);
        // 1 is LinearLayout.VERTICAL, which stacks the rows top to bottom.
        linearLayout.setOrientation(1);
        linearLayout.setPadding(receiver.dpToPx(4), receiver.dpToPx(8), receiver.dpToPx(4), receiver.dpToPx(8));


        for (int i = 0; i < labels.length; ++i) {
            LinearLayout linearLayout2 = new LinearLayout((Context) receiver.activity);
            linearLayout2.setOrientation(0);
            // 0 is HORIZONTAL and gravity 16 is Gravity.CENTER_VERTICAL, so the icon and label sit
            // side by side, centred on one line.
            linearLayout2.setGravity(16);
            linearLayout2.setPadding(receiver.dpToPx(24), receiver.dpToPx(14), receiver.dpToPx(24), receiver.dpToPx(14));
            TypedValue typedValue = new TypedValue();
            // Resolving the theme's selectableItemBackground gives each clickable row the
            // platform's pressed feedback.
            receiver.activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            linearLayout2.setBackgroundResource(typedValue.resourceId);
            linearLayout2.setClickable(true);
            linearLayout2.setFocusable(true);
            ImageView imageView = new ImageView((Context) receiver.activity);
            imageView.setImageResource(icons[i]);
            imageView.setColorFilter(ColorUtils.getColor((Context) receiver.activity, R.color.white));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(receiver.dpToPx(22), receiver.dpToPx(22));
            layoutParams.setMarginEnd(receiver.dpToPx(16));
            imageView.setLayoutParams((ViewGroup.LayoutParams) layoutParams);
            linearLayout2.addView((View) imageView);
            TextView textView = new TextView((Context) receiver.activity);
            textView.setText((CharSequence) labels[i]);
            // Unit 2 is SP, so the label follows the user's font scale.
            textView.setTextSize(2, 15.0f);
            textView.setTextColor(ColorUtils.getColor((Context) receiver.activity, R.color.white));
            linearLayout2.addView((View) textView);
            linearLayout.addView((View) linearLayout2);

            // Each listener captures this row's index i, together with the receiver and the
            // caller's listener; the last argument, 1, is fixed.
            linearLayout2.setOnClickListener((View.OnClickListener) new ActionClickListener2(receiver, listener, i, 1));


        }



        dialogBuilder = new AlertDialog.Builder((Context) receiver.activity, R.style.DarkAlertDialog);
        // The dialog is stored on the receiver before show, so the field points at the dialog now
        // on screen.
        receiver.optionsDialog = dialogBuilder.setTitle((CharSequence) title).setView((View) linearLayout).create();



        receiver.optionsDialog.show();
    }

    @Override
    public Filter getFilter() {
        // A new AdapterFilter bound to this adapter is created on every call.
        return new AdapterFilter(this, 6);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, int n) {
        RecordViewHolder recordViewHolder = (RecordViewHolder) viewHolder1;
        LiveCategoryGetterSetter liveCategoryGetterSetter = categories.get(n);
        recordViewHolder.nameView.setText((CharSequence) liveCategoryGetterSetter.getCategory_name());

        if (liveCategoryGetterSetter.getLogo() != null && !liveCategoryGetterSetter.getLogo().isEmpty()) {
            // Any logo string containing "svg" anywhere goes to the SVG loader instead of Glide.
            if (liveCategoryGetterSetter.getLogo().contains("svg")) {
                FileUtils.fetchSvg((Context) this.activity, liveCategoryGetterSetter.getLogo(), (ImageView) recordViewHolder.iconView);
                recordViewHolder.cardView.setVisibility(View.VISIBLE);
            } else {
                recordViewHolder.cardView.setVisibility(View.VISIBLE);
                Glide.with((Context) this.activity).load(liveCategoryGetterSetter.getLogo())
                        .placeholder(FileUtils.getAttributeDrawable((Context) this.activity, R.attr.loading_poster_cat))
                        .error(FileUtils.getAttributeDrawable((Context) this.activity, R.attr.no_poster_cat))
                        .into((ImageView) recordViewHolder.iconView);
            }
        } else {
            // The card is hidden when there is no logo; the FAVOURITES and RECENTLY WATCHED
            // branches below make it visible again with a built-in icon.
            recordViewHolder.cardView.setVisibility(View.GONE);
        }

        Object object2;

        // Names are matched exactly and case-sensitively. ALL shows the total stored under
        // channelsCount, which defaults to "0".
        if (liveCategoryGetterSetter.getCategory_name().equals("ALL")) {
            SharedPreferences sharedPreferences = this.activity.getSharedPreferences("LPTV_PREF", 0);
            object2 = sharedPreferences.getString("channelsCount", "0");
            recordViewHolder.descriptionView.setText((CharSequence) String.valueOf(object2));
        } else {

            if (liveCategoryGetterSetter.getCategory_name().equals("FAVOURITES")) {
                // A new DatabaseHelper is created on each bind. The count goes through a
                // StringBuilder, so 7 becomes "7" for the visibility check below.
                object2 = new DatabaseHelper((Context) this.activity);
                StringBuilder stringBuilder = new StringBuilder();
                object2 = ((DatabaseHelper) object2).countLiveFavorites(this.playlistName);
                stringBuilder.append(object2);
                object2 = stringBuilder.toString();
                recordViewHolder.descriptionView.setText((CharSequence) object2);
                recordViewHolder.cardView.setVisibility(View.VISIBLE);
                recordViewHolder.iconView.setImageResource(R.drawable.favorites_ic);
            }
            else {
                if (liveCategoryGetterSetter.getCategory_name().equals("RECENTLY WATCHED")) {
                    object2 = new DatabaseHelper((Context) this.activity);
                    StringBuilder stringBuilder = new StringBuilder();
                    object2 = ((DatabaseHelper) object2).countLiveRecentWatch(this.playlistName);
                    stringBuilder.append(object2);
                    object2 = stringBuilder.toString();
                    recordViewHolder.descriptionView.setText((CharSequence) object2);
                    recordViewHolder.cardView.setRadius(12.5f);
                    recordViewHolder.cardView.setVisibility(View.VISIBLE);
                    recordViewHolder.iconView.setImageResource(R.drawable.recent_ic);
                }
                else {
                    // A non-zero count on the item wins. Otherwise the count is read from
                    // preferences under "tv_" + category id + "_" + playlistName, so id 12 in
                    // playlist "home" reads tv_12_home, and a missing key yields "0".
                    if (liveCategoryGetterSetter.getCount() != 0) {
                        object2 = String.valueOf(liveCategoryGetterSetter.getCount());
                    } else {
                        // Fall back to the per-category count cached in preferences
                        object2 = this.activity.getSharedPreferences("LPTV_PREF", 0)
                                .getString("tv_" + liveCategoryGetterSetter.getCategory_id() + "_" + this.playlistName, "0");
                    }
                    recordViewHolder.descriptionView.setText((CharSequence) String.valueOf(object2));
                }

            }

        }

        // Every branch leaves object2 holding a String, so the cast holds. A count of "0" hides
        // the count text, so an empty category shows no number.
        if (!((String) object2).equals("0")) {
            recordViewHolder.descriptionView.setVisibility(View.VISIBLE);
        } else {
            recordViewHolder.descriptionView.setVisibility(View.GONE);
        }

        // While the category search field has focus, this branch leaves the selected row's
        // highlight views unchanged, so they keep the recycled holder's state.
        if (this.selectedPosition == n) {
            if (!ChannelLiveActivity.isSearchLiveCatFocused) {
                recordViewHolder.overlayView.setVisibility(View.VISIBLE);
                recordViewHolder.selectedView.setVisibility(View.VISIBLE);
            }
        } else {
            // Rows that are not selected are always cleared, which undoes any highlight left on a
            // holder recycled from the selected row.
            recordViewHolder.overlayView.setVisibility(View.GONE);
            recordViewHolder.selectedView.setVisibility(View.GONE);
        }


        // Both listeners are rebuilt on each bind and capture n, the holder and the category as
        // they are at this bind.
        recordViewHolder.itemView.setOnClickListener((View.OnClickListener) new ItemClickListener(n, 4, this, recordViewHolder, liveCategoryGetterSetter));
        recordViewHolder.itemView.setOnLongClickListener((View.OnLongClickListener) new MenuLongClickListener(n, 2, this, liveCategoryGetterSetter, recordViewHolder));

        if (AppState.isRunningOnTv) {
            // On TV, rows can take focus from the D-pad, and pressing right moves focus to the
            // view with id channel_rcv.
            recordViewHolder.itemView.setFocusableInTouchMode(true);
            recordViewHolder.itemView.setNextFocusRightId(R.id.channel_rcv);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // attachToRoot is false because RecyclerView attaches the row itself. Child views are
        // looked up once here and reused on every bind.
        View view = LayoutInflater.from((Context) this.activity).inflate(R.layout.custom_category_live_layout, viewGroup, false);
        RecordViewHolder recordViewHolder = new RecordViewHolder(view);
        recordViewHolder.nameView = (TextView) view.findViewById(R.id.category_name);
        recordViewHolder.descriptionView = (TextView) view.findViewById(R.id.count);
        recordViewHolder.overlayView = view.findViewById(R.id.selectedBg);
        recordViewHolder.selectedView = view.findViewById(R.id.bottomLine);
        recordViewHolder.cardView = (CardView) view.findViewById(R.id.imageLayout);
        recordViewHolder.iconView = (ImageView) view.findViewById(R.id.imageCategory);
        return recordViewHolder;
    }
}
