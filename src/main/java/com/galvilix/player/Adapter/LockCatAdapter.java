/*
 * Lists categories with a lock or unlock icon. Tapping a row flips that category's locked flag in
 * the list and saves it to the "LPTV_PREF" SharedPreferences, keyed by category id. prevPosition
 * and the static lastSelectedView remember the last tapped row so it takes focus when bound again.
 * On TV, the first row takes focus once when the list is first bound.
 */
package com.galvilix.player.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.GetterSetter.LockCat;
import com.galvilix.player.R;
import com.galvilix.player.utility.Constants;

import java.util.ArrayList;
import java.util.List;
import unnamed.AppSettings;

public class LockCatAdapter extends RecyclerView.Adapter<LockCatAdapter.DataHolder> {

    /**
     * Static, so it is shared by every LockCatAdapter instance and holds the row view most
     * recently clicked or re-bound at prevPosition.
     */
    public static RelativeLayout lastSelectedView;
    public List<LockCat> infoList;
    /**
     * -1 matches no row because positions start at 0, so nothing takes focus until a row is
     * clicked.
     */
    public int prevPosition = -1;
    public Context mContext;
    /**
     * Makes the TV focus request on position 0 happen only once per adapter instance, so later
     * rebinds of row 0 don't take focus back.
     */
    private boolean isFirstTimeSet = false;
    private AppSettings configPrefManager;

    public LockCatAdapter(Context context, ArrayList<LockCat> list) {
        mContext = context;
        infoList = list;
        configPrefManager = AppSettings.Companion.getInstance(mContext);
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_catsettings, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(DataHolder dataHolder, final int position) {
        final LockCat lockCat=infoList.get(position);

        // On TV, D-pad navigation needs a focused view to start from, so the first row is made
        // focusable and focused.
        if (!isFirstTimeSet && position == 0 && Constants.isRunningOnTv) {
            dataHolder.endView.setFocusableInTouchMode(true);
            dataHolder.endView.requestFocus();
            isFirstTimeSet = true;
        }


        // Exactly one of the two icons is visible, chosen from the model's locked flag.
        if (lockCat.isLocked()){
            dataHolder.imgLock.setVisibility(View.VISIBLE);
            dataHolder.imgLockOpen.setVisibility(View.GONE);
        }else {
            dataHolder.imgLock.setVisibility(View.GONE);
            dataHolder.imgLockOpen.setVisibility(View.VISIBLE);
        }
        dataHolder.catogoryNname.setText(lockCat.getCatName());

        // Restores focus to the last tapped row whenever that row is bound again.
        if (prevPosition == position) {
            lastSelectedView = dataHolder.endView;
            dataHolder.endView.setFocusableInTouchMode(true);
            dataHolder.endView.requestFocus();
        }


        dataHolder.endView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lastSelectedView = dataHolder.endView;

                // The new state comes from which icon is showing. For example, a locked row shows
                // imgLock, so a click unlocks it and writes false under its category id.
                if (dataHolder.imgLock.getVisibility()==View.VISIBLE){

                    // position is the one captured when this row was bound.
                    infoList.get(position).setLocked(false);
                    dataHolder.imgLock.setVisibility(View.GONE);
                    dataHolder.imgLockOpen.setVisibility(View.VISIBLE);
                    // apply() saves in the background; the key is the category id and true means
                    // locked.
                    SharedPreferences.Editor pref = mContext.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).edit();
                    pref.putBoolean(lockCat.getCatId(), false).apply();

                }else {
                    infoList.get(position).setLocked(true);
                    dataHolder.imgLockOpen.setVisibility(View.GONE);
                    dataHolder.imgLock.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor pref = mContext.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).edit();
                    pref.putBoolean(lockCat.getCatId(), true).apply();

                }
                // No notify call follows, so focus is restored at prevPosition only when that row
                // is next bound.
                prevPosition=position;
            }
        });

        // The holder is never recycled, so the listener's captured position and views are not
        // reused for another item.
        dataHolder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        public RelativeLayout endView;
        public ImageView imgLock,imgLockOpen;
        TextView catogoryNname;

        public DataHolder(final View itemView) {
            super(itemView);
            endView = itemView.findViewById(R.id.end);
            catogoryNname = itemView.findViewById(R.id.category_name);
            imgLock =  itemView.findViewById(R.id.imgLock);
            imgLockOpen =  itemView.findViewById(R.id.imgLockOpen);
        }
    }
}
