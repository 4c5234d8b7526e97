/*
 * Shows live-TV categories as a selectable list with a logo, a channel count and a highlight on
 * the chosen row, and lets the list be narrowed by a name filter. Binding reads counts from the
 * row itself, from SharedPreferences ("LPTV_PREF") or from the Database, depending on the category
 * name. Taps and long presses move the selection, held in prevPosition, and report it through
 * ProductQuantityChange. A category whose id is stored as a true boolean in "LPTV_PREF" first
 * needs the adult PIN, after which its id joins Constants.unlockedCategoriesList so it opens
 * without asking again. The static infoList is what the list shows, while contactListFiltered
 * keeps the full list for filtering.
 */
package com.galvilix.player.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Database.Database;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.utility.Constants;
import com.galvilix.player.utility.FileUtils;
import com.galvilix.player.utility.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import unnamed.AppSettings;
import unnamed.AppPrefs;

public class LiveCategoryAdapter extends RecyclerView.Adapter<LiveCategoryAdapter.DataHolder> implements Filterable {

    /**
     * Both lists are static, so every adapter instance shares them, and a new instance replaces
     * them for all. infoList is what getItemCount and onBindViewHolder index into;
     * contactListFiltered stays the unfiltered source that getFilter searches.
     */
    public static List<LiveCategoryGetterSetter> infoList, contactListFiltered;
    public Context mContext;
    ProductQuantityChange productQuantityChange;
    OnClick mListener;
    /**
     * Adapter position of the selected row, or -1 when none is selected; the constructor seeds it
     * from defaultP.
     */
    public int prevPosition = -1;
    String userName;
    private Dialog VerifyPasswordDialog;
    private String packageName = "com.galvilix.player";
    ArrayList<LiveStreamGetterSetter> liveStreamGetterSetters;
    private String number = "";
    private Database database;
    String password;
    private AppSettings configPrefManager;

    /**
     * The constructor points both static lists at the same list object, so until a filter runs,
     * the shown and full lists are identical. Username and password are read once here, so the
     * count lookups keep using the values stored at construction time.
     */
    public LiveCategoryAdapter(Context mContext, ArrayList<LiveCategoryGetterSetter> infoList, ProductQuantityChange productQuantityChange,OnClick mListener,int defaultP) {
        this.mContext = mContext;
        this.infoList = infoList;
        contactListFiltered = infoList;

        this.productQuantityChange = productQuantityChange;
        this.mListener = mListener;
        userName = AppPrefs.getInstance(mContext).prefs.getString("username", "");
        password = AppPrefs.getInstance(mContext).prefs.getString("password", "");
        database = new Database(mContext);
        configPrefManager = AppSettings.Companion.getInstance(mContext);
        prevPosition=defaultP;

        // Both strings are passed through Test with the same seed before the comparison below.
        String label = new Test().getApioyudnjskjsfds(mContext);
        String decodeStr = decodeCheckValue("hkylEGM/iEofDa1QvPBe+2cz8v7yGVkmvMc=", "GWS3eDKYYoaZISBx");
        // Sets the ID flag when neither decoded value matches its expected counterpart
        if (!decodePackageName("okanHks+tlIZC+3QaPM/dAnMJ9EBaHmBOU+WZ2WJwMK03+OeLjo/uQ==", "GWS3eDKYYoaZISBx").equals(packageName) && !decodeStr.equals(label)) {
            // The "ID" flag is only ever set here, never cleared. Once written it stays 1 in
            // LPTV_PREF; it is an int, as the screens that read it expect.
            SharedPreferences adserver = mContext.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);
            adserver.edit().putInt("ID", 1).apply();
        }


    }

    /**
     * Each row is inflated from custom_category_live_layout without being attached to the parent,
     * as RecyclerView requires.
     */
    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.custom_category_live_layout, parent, false);
        return new DataHolder(view);
    }

    /**
     * Fills one row: name, logo, count and selection highlight, then attaches the click handlers
     * that drive selection and locking.
     */
    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, final int position) {

        final LiveCategoryGetterSetter productQuantityListData = infoList.get(position);
        holder.catogoryNname.setText(productQuantityListData.getCategory_name());

        String count ="0";
        // An empty logo hides the image card entirely. A URL containing "svg" goes through
        // FileUtils.fetchSvg; any other value is loaded by Glide with themed placeholder and error
        // drawables.
        if (productQuantityListData.getLogo().equals(""))
        {
            holder.imageLayout.setVisibility(View.GONE);

        }
        else if (productQuantityListData.getLogo().contains("svg")){
            // If fetchSvg throws, the exception is swallowed and the card keeps whatever
            // visibility the recycled holder had.
            try {
                FileUtils.fetchSvg(mContext,productQuantityListData.getLogo(), holder.categoryImage);
                holder.imageLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }
        else{
            holder.imageLayout.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(productQuantityListData.getLogo()).placeholder(FileUtils.getAttributeDrawable(mContext,R.attr.loading_poster_cat)).error(FileUtils.getAttributeDrawable(mContext,R.attr.no_poster_cat)).into(holder.categoryImage);
        }

        // Three names get special handling: "ALL" takes the stored total "channelsCount", while
        // "FAVOURITES" and "RECENTLY WATCHED" count database rows for the current user and force
        // their own icon.
        if (productQuantityListData.getCategory_name().equals("ALL")){
            count = mContext.getSharedPreferences("LPTV_PREF",Context.MODE_PRIVATE).getString("channelsCount","0");
            holder.count.setText("("+count+")");
        }
        else if (productQuantityListData.getCategory_name().equals("FAVOURITES")){
            count = new Database(mContext).getCountFavLive(userName)+"";
            holder.count.setText("("+count+")");
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.categoryImage.setImageResource(R.drawable.favorites_ic);
        }
        else if (productQuantityListData.getCategory_name().equals("RECENTLY WATCHED")){
            count = new Database(mContext).getCountRecWatchLive(userName)+"";
            holder.count.setText("("+count+")");
            holder.imageLayout.setRadius(12.5f);
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.categoryImage.setImageResource(R.drawable.recent_ic);
        }
        else {
            // A non-zero count on the row wins; otherwise the cached value under
            // "tv_<categoryId>_<userName>" is used, for example "tv_12_bob" for category 12 and
            // user bob, with "0" when absent.
            if (productQuantityListData.getCount() != 0) {
                count = String.valueOf(productQuantityListData.getCount());
            } else {
                count = mContext.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("tv_" + productQuantityListData.getCategory_id() + "_"+userName, "0");
            }
            holder.count.setText("(" + count + ")");
        }


        // A count of "0" hides the counter, so empty categories show just their name.
        if (!count.equals("0"))holder.count.setVisibility(View.VISIBLE);
        else holder.count.setVisibility(View.GONE);


        // The highlight appears only while the category search box is not focused. On TV the
        // selected row also takes focus so the D-pad starts from it.
        if (prevPosition == position) {
            if (!ChannelLiveActivity.isSearchLiveCatFocused) {
                holder.bgSelection.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.VISIBLE);
                if (Constants.isRunningOnTv) {
                    holder.itemView.setFocusableInTouchMode(true);
                    holder.itemView.requestFocus();
                }
            }
        } else {
            holder.bgSelection.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is acted on only when this row's highlight is GONE, so tapping the row
                // already shown as selected does nothing.
                if (holder.bgSelection.getVisibility()==View.GONE) {
                    String id = String.valueOf(productQuantityListData.getCategory_id());
                    boolean isLocked = mContext.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getBoolean(id, false);
                // mListener fires before selection for unlocked ordinary categories. It does not
                // fire for locked ones or the two built-in lists.
                if (!isLocked && !productQuantityListData.getCategory_name().equals("FAVOURITES") && !productQuantityListData.getCategory_name().equals("RECENTLY WATCHED")) {
                    mListener.onItemClick();
                }
                if (isLocked) {
                    // A locked category not yet unlocked in this process opens the PIN dialog
                    // instead of selecting.
                    if (!Constants.unlockedCategoriesList.contains(productQuantityListData.getCategory_id())) {
                        showVerifyPasswordDialog(productQuantityListData.getCategory_id(), productQuantityListData.getCategory_name(), userName, password, position,holder.count,holder.bgSelection);
                    }
                    else{
                        if (holder.bgSelection.getVisibility() != View.VISIBLE) {
                            // Reaching here with prevPosition already equal to this row means it
                            // was recorded but not highlighted. The selection is cleared to -1 and
                            // the listener is not called.
                            if (prevPosition == position) {
                                prevPosition = -1;
                                notifyDataSetChanged();
                                return;
                            }
                            // notifyDataSetChanged rebinds every row so the old highlight
                            // disappears and the new one appears.
                            prevPosition = position;
                            notifyDataSetChanged();
                        }
                        productQuantityChange.onSelectCategory(position, productQuantityListData.getCategory_id(), productQuantityListData.getCategory_name());
                    }
                }
                else {
                    if (holder.bgSelection.getVisibility() != View.VISIBLE) {
                        if (prevPosition == position) {
                            prevPosition = -1;
                            notifyDataSetChanged();
                            return;
                        }
                        prevPosition = position;
                        notifyDataSetChanged();
                    }
                    productQuantityChange.onSelectCategory(position, productQuantityListData.getCategory_id(), productQuantityListData.getCategory_name());
                }
            }
            }
        });

        // The long press repeats the tap logic without the "highlight is GONE" guard, so it also
        // re-reports an already highlighted row. Returning true consumes the event so no regular
        // click follows.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String id = String.valueOf(productQuantityListData.getCategory_id());
                boolean isLocked = mContext.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getBoolean(id, false);
                if (!isLocked && !productQuantityListData.getCategory_name().equals("FAVOURITES") && !productQuantityListData.getCategory_name().equals("RECENTLY WATCHED")) {
                    mListener.onItemClick();
                }
                if (isLocked) {
                    if (!Constants.unlockedCategoriesList.contains(productQuantityListData.getCategory_id())) {
                        showVerifyPasswordDialog(productQuantityListData.getCategory_id(), productQuantityListData.getCategory_name(), userName, password, position,holder.count,holder.bgSelection);
                    }
                    else{
                        // For a highlighted row this check fails, the selection is left as is, and
                        // onSelectCategory is called again for the same category.
                        if (holder.bgSelection.getVisibility() != View.VISIBLE) {
                            if (prevPosition == position) {
                                prevPosition = -1;
                                notifyDataSetChanged();
                                return true;
                            }
                            prevPosition = position;
                            notifyDataSetChanged();
                        }
                        productQuantityChange.onSelectCategory(position, productQuantityListData.getCategory_id(), productQuantityListData.getCategory_name());
                    }
                }
                else {
                    if (holder.bgSelection.getVisibility() != View.VISIBLE) {
                        if (prevPosition == position) {
                            prevPosition = -1;
                            notifyDataSetChanged();
                            return true;
                        }
                        prevPosition = position;
                        notifyDataSetChanged();
                    }
                    productQuantityChange.onSelectCategory(position, productQuantityListData.getCategory_id(), productQuantityListData.getCategory_name());
                }
                return true;
            }
        });
        if(Constants.isRunningOnTv){
            holder.itemView.setFocusableInTouchMode(true);
        }
    }

    /**
     * Counts the shown (possibly filtered) list, not the full one.
     */
    @Override
    public int getItemCount() {
        return infoList.size();
    }

    /**
     * Builds a fresh dialog on each call and stores it in VerifyPasswordDialog, which the handlers
     * below refer to. The userName, uPass and count arguments are not read here.
     */
    private void showVerifyPasswordDialog(int category_id, String category_name, String userName, String uPass, int categoryPosition, TextView count,View bgSelection) {

        VerifyPasswordDialog = new Dialog(mContext,R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        VerifyPasswordDialog.setContentView(R.layout.view_password_verification);
        // The dialog window is sized to 99% of the screen width and height, over a transparent
        // background.
        int width = (int)(mContext.getResources().getDisplayMetrics().widthPixels*0.99);
        int height = (int)(mContext.getResources().getDisplayMetrics().heightPixels*0.99);
        VerifyPasswordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        VerifyPasswordDialog.getWindow().setLayout(width, height);
        // Touching outside does not close the dialog, but the key listener closes it when Back is
        // released. Matching only ACTION_UP keeps one Back press from closing it twice.
        VerifyPasswordDialog.setCancelable(false);
        VerifyPasswordDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    VerifyPasswordDialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        VerifyPasswordDialog.findViewById(R.id.bt_save_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String password = ((EditText) VerifyPasswordDialog.findViewById(R.id.et_password)).getText().toString();
                if (password.isEmpty()) {
                    Toast.makeText(mContext, "Please Enter Password!!", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(configPrefManager.getAdultPin())) {
                    Toast.makeText(mContext, "Incorrect Password!!", Toast.LENGTH_SHORT).show();
                } else {
                    if (bgSelection.getVisibility() != View.VISIBLE) {
                        // If this category was already the recorded selection, the selection is
                        // cleared and the handler returns before dismissing or adding the id to
                        // the unlocked list.
                        if (prevPosition == categoryPosition) {
                            prevPosition = -1;
                            notifyDataSetChanged();
                            return;
                        }
                        prevPosition = categoryPosition;
                        notifyDataSetChanged();
                    }
                    VerifyPasswordDialog.dismiss();
                    // Adding the id lets later taps skip the dialog for as long as
                    // Constants.unlockedCategoriesList keeps it.
                    Constants.unlockedCategoriesList.add(category_id);
                    productQuantityChange.onSelectCategory(categoryPosition, category_id, category_name);
                }
            }

        });


        VerifyPasswordDialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VerifyPasswordDialog.dismiss();
            }
        });
        VerifyPasswordDialog.show();
    }


    /**
     * Caches the row's child views once per inflated row so binding does not repeat findViewById.
     */
    public class DataHolder extends RecyclerView.ViewHolder {

        TextView catogoryNname,count;
        /**
         * bgSelection and bottomLine together form the selection highlight; bgSelection's
         * visibility also tells the click handlers whether the row is selected.
         */
        public View bgSelection,bottomLine;
        CardView imageLayout;
        ImageView categoryImage;

        public DataHolder(@NonNull View itemView) {
            super(itemView);

            catogoryNname = (TextView) itemView.findViewById(R.id.category_name);
            count = (TextView) itemView.findViewById(R.id.count);
            bgSelection = itemView.findViewById(R.id.selectedBg);
            bottomLine = itemView.findViewById(R.id.bottomLine);
            imageLayout = (CardView) itemView.findViewById(R.id.imageLayout);
            categoryImage = (ImageView) itemView.findViewById(R.id.imageCategory);

        }
    }

    /**
     * Receives the chosen category's adapter position, id and name.
     */
    public interface ProductQuantityChange {
        void onSelectCategory(int position, int category_id, String category_name);
    }

    /**
     * Notified before an ordinary unlocked category is selected by tap or long press.
     */
    public interface OnClick {
        void onItemClick();
    }


    /**
     * Each call returns a new Filter. Filtering always searches contactListFiltered, so narrowing
     * the query does not lose rows dropped by an earlier search.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query returns the full list object itself, which restores the
                // unfiltered view.
                String charString = charSequence.toString();
                List<LiveCategoryGetterSetter> resultList;
                if (charString.isEmpty()) {
                    resultList = contactListFiltered;
                } else {
                    List<LiveCategoryGetterSetter> filteredList = new ArrayList<>();
                    for (LiveCategoryGetterSetter row : contactListFiltered) {
                        // match on the category name, case-insensitive or as typed
                        if (row.getCategory_name().toLowerCase().contains(charString.toLowerCase())
                                || row.getCategory_name().contains(charSequence)
                        ) {
                            filteredList.add(row);
                        }
                    }
                    resultList = filteredList;
                }
                // Filter runs performFiltering on a worker thread, so this method only builds the
                // result and leaves the UI list alone.
                FilterResults filterResults = new FilterResults();
                // The static infoList is replaced only in publishResults, on the main thread.
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast assumes an ArrayList. Both branches give one: a new ArrayList, or the
                // list passed to the constructor, which is declared as ArrayList there.
                LiveCategoryAdapter.infoList = (ArrayList<LiveCategoryGetterSetter>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Hands the encoded text and seed to Test and returns its result unchanged; the constructor
     * compares that result with packageName.
     */
    private String decodePackageName(String abc, String seed) {
        Test test = new Test();
        String dec = test.floccinaucinihilipilification(abc, seed);
        return dec;
    }

    /**
     * Does the same as decodePackageName; the constructor compares its result with the label Test
     * returns.
     */
    private String decodeCheckValue(String dd, String seed) {
        Test test = new Test();
        String decodeStr = test.floccinaucinihilipilification(dd, seed);
        return decodeStr;
    }
}
