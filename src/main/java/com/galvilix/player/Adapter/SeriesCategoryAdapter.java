/*
 * Shows series categories as a searchable list in which one row, the one whose index equals
 * prevPosition, is drawn as selected. Each row gets its count from the row object, from the
 * "LPTV_PREF" preferences or from Database, depending on the category name. A click either opens
 * EpisodeActivity, or moves the highlight and reports the category id through
 * ProductQuantityChange. A category whose id is stored as true in the preferences first needs the
 * adult pin in a dialog; once the pin is accepted, its id goes into
 * Constants.unlockedCategoriesList. getFilter narrows infoList against the list passed to the
 * constructor and rebinds all rows.
 */
package com.galvilix.player.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvilix.player.Activities.EpisodeActivity;
import com.galvilix.player.Activities.SeriesCategoryActivity;
import com.galvilix.player.Database.Database;
import com.galvilix.player.GetterSetter.SeriesCategoryGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.utility.Constants;
import com.galvilix.player.utility.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import unnamed.AppSettings;
import unnamed.AppPrefs;

public class SeriesCategoryAdapter extends RecyclerView.Adapter<SeriesCategoryAdapter.DataHolder> implements Filterable {

    private Context mContext;
    public ArrayList<SeriesCategoryGetterSetter> infoList;
    /**
     * Holds the list passed to the constructor and is assigned nowhere else in this class, so
     * every search runs against the full list while infoList may shrink to a subset.
     */
    private ArrayList<SeriesCategoryGetterSetter> contactListFiltered;
    private String userName;
    /**
     * Adapter index of the highlighted row, or -1 for none; it is compared with bind positions, so
     * after a search it indexes the filtered list.
     */
    int prevPosition = -1;
    ProductQuantityChange productQuantityChange;
    private AppSettings configPrefManager;
    private Dialog VerifyPasswordDialog;

    public SeriesCategoryAdapter(Context mContext, ArrayList<SeriesCategoryGetterSetter> infoList, ProductQuantityChange productQuantityChange, int prevPosition) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.contactListFiltered = infoList;
        // Read once per adapter; it keys the per-user count preferences and the Database count
        // queries.
        this.userName = AppPrefs.getInstance(mContext).prefs.getString("username", "");
        this.productQuantityChange = productQuantityChange;
        this.prevPosition = prevPosition;
        this.configPrefManager = AppSettings.Companion.getInstance(mContext);
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_category_live_layout, parent, false);

        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(DataHolder dataHolder, final int i) {

        final SeriesCategoryGetterSetter categoryGetter = infoList.get(i);

        dataHolder.catogoryNname.setText(categoryGetter.getCategory_name());

        // getLogo() must not be null here; an empty logo hides the image card entirely.
        if (categoryGetter.getLogo().equals("")) {
            dataHolder.imageLayout.setVisibility(View.GONE);
        } else {
            // A logo whose text contains "svg" anywhere goes through FileUtils.fetchSvg instead of
            // Glide, and the card is made visible only if that call returns without throwing.
            if (categoryGetter.getLogo().contains("svg")) {
                try {
                    FileUtils.fetchSvg(mContext, categoryGetter.getLogo(), dataHolder.categoryImage);
                    dataHolder.imageLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            } else {
                dataHolder.imageLayout.setVisibility(View.VISIBLE);
                // Glide shows the themed loading drawable while fetching and the themed no-poster
                // drawable on failure, both resolved from theme attributes.
                Glide.with(mContext)
                        .load(categoryGetter.getLogo()).placeholder(FileUtils.getAttributeDrawable(mContext, R.attr.loading_poster_cat)).error(FileUtils.getAttributeDrawable(mContext, R.attr.no_poster_cat)).into(dataHolder.categoryImage);
            }
        }

        // This string is both displayed and tested below; the value "0" hides the count view.
        String catCount = "";
        // Four fixed names take their counts from outside the row, and the last three also replace
        // the image with a built-in icon.
        if (categoryGetter.getCategory_name().equals("ALL")) {
            catCount = mContext.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("seriesCount", "0");
            dataHolder.count.setText("(" + catCount + ")");
        } else if (categoryGetter.getCategory_name().equals("RECENTLY ADDED")) {
            catCount = mContext.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("latestSeriesCount", "0");
            dataHolder.count.setText("(" + catCount + ")");
            dataHolder.imageLayout.setVisibility(View.VISIBLE);
            dataHolder.categoryImage.setImageResource(R.drawable.latest_ic);
        } else if (categoryGetter.getCategory_name().equals("FAVOURITES")) {
            // A new Database is opened on each bind, so the favourites count reflects changes made
            // since the last rebind.
            catCount = "" + new Database(mContext).getCountFavSeries(userName);
            dataHolder.count.setText("(" + catCount + ")");
            dataHolder.imageLayout.setVisibility(View.VISIBLE);
            dataHolder.categoryImage.setImageResource(R.drawable.favorites_ic);
        } else if (categoryGetter.getCategory_name().equals("RECENTLY WATCHED")) {
            catCount = "" + new Database(mContext).getCountRecWatchSeries(userName);
            dataHolder.count.setText("(" + catCount + ")");
            // setRadius takes pixels, so this card gets 12.5 px rounded corners.
            dataHolder.imageLayout.setRadius(12.5f);
            dataHolder.imageLayout.setVisibility(View.VISIBLE);
            dataHolder.categoryImage.setImageResource(R.drawable.recent_ic);
        } else {
            // An ordinary category uses its own count when it is nonzero; otherwise it reads the
            // stored key, for example "series_12_u1" for id 12 and user "u1", with a default of
            // "0".
            if (categoryGetter.getCount() != 0) {
                catCount = String.valueOf(categoryGetter.getCount());
            } else {
                catCount = mContext.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("series_" + categoryGetter.getCategory_id() + "_" + userName, "0");
            }
            dataHolder.count.setText("(" + catCount + ")");
        }

        if (!catCount.equals("0")) {
            dataHolder.count.setVisibility(View.VISIBLE);
        } else {
            dataHolder.count.setVisibility(View.GONE);
        }

        // The highlight is drawn only while the search field is unfocused; on TV the row also
        // takes focus, so D-pad navigation starts from the selection.
        if (prevPosition == i) {
            if (!SeriesCategoryActivity.isSearchSeriesCatFocused) {
                dataHolder.bottomLine.setVisibility(View.VISIBLE);
                dataHolder.bgSelection.setVisibility(View.VISIBLE);
                if (Constants.isRunningOnTv) {
                    dataHolder.itemView.setFocusableInTouchMode(true);
                    dataHolder.itemView.requestFocus();
                }
            }
        } else {
            dataHolder.bottomLine.setVisibility(View.GONE);
            dataHolder.bgSelection.setVisibility(View.GONE);
        }

        dataHolder.itemView.setOnClickListener(v -> {

            // Id -3 opens the recently watched episode screen instead of selecting a category, and
            // the highlight stays where it is.
            if (infoList.get(i).getCategory_id() == -3) {
                Intent intent = new Intent(mContext, EpisodeActivity.class);
                intent.putExtra("key", "main");
                intent.putExtra("name", mContext.getResources().getString(R.string.recent_watch));
                mContext.startActivity(intent);
            } else {
                boolean isSeriesAllLoaded = mContext.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getBoolean("isSeriesAllLoaded", false);
                boolean isLoadEach = configPrefManager.isLoadEach();

                // Nothing happens on a click of an already highlighted row, except on the id -1
                // row while load-each mode is on and the full series list is not yet loaded; this
                // lets that row be clicked again to start loading.
                if (dataHolder.bgSelection.getVisibility() == View.GONE || (categoryGetter.getCategory_id() == -1 && isLoadEach && !isSeriesAllLoaded)) {
                    // Locked categories are stored as booleans keyed by the id as text, for
                    // example "7" for id 7.
                    if (mContext.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getBoolean(String.valueOf(categoryGetter.getCategory_id()), false)) {
                        // An id already in the static unlocked list skips the pin until that list
                        // loses it.
                        if (!Constants.unlockedCategoriesList.contains(categoryGetter.getCategory_id())) {
                            showVerifyPasswordDialog(categoryGetter.getCategory_id(), i, dataHolder.bgSelection);
                        } else {
                            if (dataHolder.bgSelection.getVisibility() != View.VISIBLE) {
                                // This is reached when the row index equals prevPosition but its
                                // selection view is hidden, for example while search is focused.
                                // With prevPosition 2 and row 2 clicked, prevPosition becomes -1
                                // and no category is reported.
                                if (prevPosition == i) {
                                    prevPosition = -1;
                                    notifyDataSetChanged();
                                    return;
                                } else {
                                    prevPosition = i;
                                    notifyDataSetChanged();
                                }
                            }
                            // This is also reached when the row is already highlighted (the id -1
                            // reload case), so the callback fires without a highlight change.
                            productQuantityChange.onSelectCategory(categoryGetter.getCategory_id());
                        }
                    } else {
                        if (dataHolder.bgSelection.getVisibility() != View.VISIBLE) {
                            if (prevPosition == i) {
                                prevPosition = -1;
                                notifyDataSetChanged();
                                return;
                            } else {
                                prevPosition = i;
                                notifyDataSetChanged();
                            }
                            productQuantityChange.onSelectCategory(categoryGetter.getCategory_id());
                        } else {
                            // For the highlighted id -1 row in load-each mode, the selection is
                            // requested again without touching the highlight.
                            if (categoryGetter.getCategory_id() == -1 && isLoadEach && !isSeriesAllLoaded) {
                                productQuantityChange.onSelectCategory(categoryGetter.getCategory_id());
                            }
                        }
                    }
                }
            }
        });
        // On TV every row is made focusable in touch mode, so D-pad focus can land on any of them,
        // not only on the selected one.
        if (Constants.isRunningOnTv) {
            dataHolder.itemView.setFocusableInTouchMode(true);
        }
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call; the Filter class runs performFiltering on a worker
        // thread and publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<SeriesCategoryGetterSetter> resultList;
                // An empty query returns the original list object itself, which restores the full
                // category list.
                if (charString.isEmpty()) {
                    resultList = contactListFiltered;
                } else {
                    ArrayList<SeriesCategoryGetterSetter> filteredList = new ArrayList<>();
                    for (SeriesCategoryGetterSetter row : contactListFiltered) {
                        // The match is a substring test after lowercasing both sides with the
                        // default locale; for example "dra" matches "Drama". The second test
                        // matches the exact-case query.
                        if (row.getCategory_name().toLowerCase().contains(charString.toLowerCase()) || row.getCategory_name().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // infoList is only replaced here, on the UI thread. This assignment and the
                // notify bring the UI thread up to date.
                infoList = (ArrayList<SeriesCategoryGetterSetter>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which is the filtered subset after a search.
        return infoList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        TextView count, catogoryNname;
        ImageView categoryImage;
        CardView imageLayout;
        View bgSelection, bottomLine;

        public DataHolder(final View itemView) {
            super(itemView);
            count = itemView.findViewById(R.id.count);
            catogoryNname = itemView.findViewById(R.id.category_name);
            categoryImage = itemView.findViewById(R.id.imageCategory);
            imageLayout = itemView.findViewById(R.id.imageLayout);
            bgSelection = itemView.findViewById(R.id.selectedBg);
            bottomLine = itemView.findViewById(R.id.bottomLine);
        }
    }

    /**
     * Callers pass getCategory_id(), so the argument is a category id, not an adapter position.
     */
    public interface ProductQuantityChange {
        void onSelectCategory(int position);
    }

    /**
     * A new dialog is built on each call. An empty entry shows a toast, and a wrong pin shows a
     * toast and leaves the dialog open.
     */
    private void showVerifyPasswordDialog(final int cat_or_pro, int position, View bgSelection) {
        VerifyPasswordDialog = new Dialog(mContext, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        VerifyPasswordDialog.setContentView(R.layout.view_password_verification);
        // With a 1920x1080 screen the dialog is 1900x1069, since the int cast drops the fractions
        // of 1900.8 and 1069.2.
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.99);
        int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.99);
        VerifyPasswordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        VerifyPasswordDialog.getWindow().setLayout(width, height);
        // Because the dialog is not cancelable, back and outside touches do not close it; the key
        // listener below closes it on back key release and consumes that event.
        VerifyPasswordDialog.setCancelable(false);
        VerifyPasswordDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    VerifyPasswordDialog.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        VerifyPasswordDialog.findViewById(R.id.bt_save_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText userPassword = VerifyPasswordDialog.findViewById(R.id.et_password);
                String userPasswordStr = userPassword.getText().toString();
                if (userPasswordStr.isEmpty()) {
                    Toast.makeText(mContext, "Please Enter Password!!", Toast.LENGTH_SHORT).show();
                } else {
                    // The entry is compared exactly with the adult pin stored in AppSettings.
                    if (userPasswordStr.equals(configPrefManager.getAdultPin())) {
                        if (bgSelection.getVisibility() != View.VISIBLE) {
                            // If the pin matches while prevPosition already equals this row, the
                            // highlight is cleared and the method returns, so the dialog stays
                            // open and the id is not recorded.
                            if (prevPosition == position) {
                                prevPosition = -1;
                                notifyDataSetChanged();
                                return;
                            } else {
                                prevPosition = position;
                                notifyDataSetChanged();
                            }
                        }
                        VerifyPasswordDialog.dismiss();
                        // The id is recorded before the callback, so later clicks on this category
                        // bypass the dialog.
                        Constants.unlockedCategoriesList.add(cat_or_pro);
                        productQuantityChange.onSelectCategory(cat_or_pro);
                    } else {
                        Toast.makeText(mContext, "Incorrect Password!!", Toast.LENGTH_SHORT).show();
                    }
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
}
