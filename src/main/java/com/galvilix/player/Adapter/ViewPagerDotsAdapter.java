/*
 * Draws one row per entry in infoList and highlights the row whose index equals curPosition.
 * changeItemTint moves the highlight and setInfoList swaps the list, and both then rebind every
 * row. Each row's holder caches its two views once, and onBindViewHolder sets both views on every
 * bind.
 */
package com.galvilix.player.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerDotsAdapter extends RecyclerView.Adapter<ViewPagerDotsAdapter.DataHolder> {
    private Context mContext;
    /**
     * Static, so every adapter instance shares this one list, and each constructor or setInfoList
     * call replaces it for all of them. getItemCount reads its size, so it must be non-null before
     * the adapter is attached.
     */
    public static List<Integer> infoList;
    /**
     * Index of the highlighted row. A value outside 0 to size-1 highlights nothing.
     */
    int curPosition;

    public void changeItemTint(int posi) {
        curPosition = posi;
        // Rebinds all rows, because both the old and the new highlighted row must be redrawn.
        notifyDataSetChanged();
    }
    public void setInfoList(List<Integer> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }
    public ViewPagerDotsAdapter(Context mContext, ArrayList<Integer> infoList, int postion) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.curPosition = postion;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dot, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder dataHolder, final int position) {
        // Both branches set visibility and colour, so a row never keeps a highlight it had before.
        if (curPosition==position){
            dataHolder.bgSelection.setVisibility(View.VISIBLE);
            dataHolder.imageLayout.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.light_blue));
        }else{
            dataHolder.bgSelection.setVisibility(View.GONE);
            dataHolder.imageLayout.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.clr_light_white));
        }
        // Keeps this holder out of the recycle pool, so rows are not reused from it.
        dataHolder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        View bgSelection;
        CardView imageLayout;
        public DataHolder(@NonNull final View itemView) {
            super(itemView);
            this.bgSelection = itemView.findViewById(R.id.selectedBg);
            this.imageLayout = itemView.findViewById(R.id.imageLayout);
        }
    }
}
