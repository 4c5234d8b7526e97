/*
 * Shows live TV categories with an item count next to each name and reports the tapped category's
 * id and name through ProductQuantityChange. Where a count comes from depends on the category
 * name. "FAVOURITES" and "RECENTLY WATCHED" use database counts for the current user, "ALL" uses a
 * stored total, and every other category uses a stored value keyed by category and user. The
 * username is read once from app preferences in the constructor.
 */
package com.galvilix.player.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.Database.Database;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.List;
import unnamed.AppPrefs;

public class PopupCategoriesAdapter extends RecyclerView.Adapter<PopupCategoriesAdapter.DataHolder> {

    public List<LiveCategoryGetterSetter> infoList;
    ProductQuantityChange productQuantityChange;

    private String userName;
    private Context mContext;

    public PopupCategoriesAdapter(Context context, ArrayList<LiveCategoryGetterSetter> arrayList, ProductQuantityChange productQuantityChange) {
        this.mContext = context;
        this.infoList = arrayList;
        this.productQuantityChange = productQuantityChange;
        SharedPreferences LPTV_PREF = AppPrefs.getInstance(context).prefs;
        // userName scopes the favourite and recent counts as well as the per-category preference
        // keys.
        userName = LPTV_PREF.getString("username", "");
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View mitemView = LayoutInflater.from(mContext).inflate(R.layout.layout_live_new_flow_list_item, null);

        return new DataHolder(mitemView);
    }

    @Override
    public void onBindViewHolder(final DataHolder dataHolder, final int i) {
        final LiveCategoryGetterSetter c = infoList.get(i);
        String count = "0";
        dataHolder.catogoryName.setText(c.getCategory_name());

        // Names are matched exactly and with case.
        if (c.getCategory_name().equals("ALL")) {
            // getSharedPreferences with mode 0 opens the private LPTV_PREF file, and "0" is the
            // default when nothing is stored.
            SharedPreferences LPTV_PREF = mContext.getSharedPreferences("LPTV_PREF", 0);
            count = LPTV_PREF.getString("channelsCount", "0");
            dataHolder.count.setText("(" + count + ")");
        } else if (c.getCategory_name().equals("FAVOURITES")) {
            // These database counts are queried again on every bind of these rows.
            count = "" + new Database(mContext).getCountFavLive(userName);
            dataHolder.count.setText("(" + count + ")");
        } else if (c.getCategory_name().equals("RECENTLY WATCHED")) {
            count = "" + new Database(mContext).getCountRecWatchLive(userName);
            dataHolder.count.setText("(" + count + ")");
        } else {
            SharedPreferences LPTV_PREF = mContext.getSharedPreferences("LPTV_PREF", 0);
            // For example, category id 12 reads the key "tv_12_" followed by the username.
            count = LPTV_PREF.getString("tv_" + c.getCategory_id() + "_" + userName, "0");
            dataHolder.count.setText("(" + count + ")");
        }

        // A count of "0", including a value that was never stored, hides the label, even though
        // its text was set above.
        if (!count.equals("0")) {
            dataHolder.count.setVisibility(View.VISIBLE);
        } else {
            dataHolder.count.setVisibility(View.GONE);
        }

        dataHolder.testing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host gets both the id and the name; within this adapter the special
                // categories are told apart only by name.
                productQuantityChange.onSelectCategory(c.getCategory_id(), c.getCategory_name());
            }
        });
    }

    public interface ProductQuantityChange {
        void onSelectCategory(int cat_id, String cat_name);
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }


    public class DataHolder extends RecyclerView.ViewHolder {
        TextView count, catogoryName;
        RelativeLayout testing;

        public DataHolder(final View itemView) {
            super(itemView);

            count = itemView.findViewById(R.id.tv_sub_cat_count);
            catogoryName = itemView.findViewById(R.id.tv_movie_category_name);
            testing = itemView.findViewById(R.id.rl_list_of_categories);


        }
    }
}
