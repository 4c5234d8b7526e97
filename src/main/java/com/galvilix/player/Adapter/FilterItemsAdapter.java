/*
 * Shows filter options as rows of a name and a count in parentheses. A tap passes the row's
 * FilterItem to the OnFilterItemClick listener. The row whose index equals selection requests
 * focus when bound. setInfoList replaces the data and redraws every row.
 */
package com.galvilix.player.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.GetterSetter.FilterItem;
import com.galvilix.player.R;

import java.util.ArrayList;

public class FilterItemsAdapter extends RecyclerView.Adapter<FilterItemsAdapter.DataHolder> {
    public Context mContext;
    public ArrayList<FilterItem> infoList;
    OnFilterItemClick mListener;
    /**
     * Index of the row to focus when bound. A value outside the list leaves every row unfocused.
     */
    public int selection;

    public interface OnFilterItemClick {
        void onFilterItemClick(FilterItem filterItem);
    }

    public FilterItemsAdapter(Context mainActivity, ArrayList<FilterItem> lstSchools, OnFilterItemClick onFilterItemClick, int selection) {
        mContext = mainActivity;
        infoList = lstSchools;
        mListener = onFilterItemClick;
        this.selection = selection;
    }

    public void setInfoList(ArrayList<FilterItem> list) {
        infoList = list;
        // Rebinds all rows, so the row at selection asks for focus again.
        notifyDataSetChanged();
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_filter_selection, null);
        return new FilterItemsAdapter.DataHolder(view);

    }

    @Override
    public void onBindViewHolder(FilterItemsAdapter.DataHolder holder, final int position) {
        final FilterItem filterItem = infoList.get(position);
        if (position == selection) {
            holder.itemView.setFocusableInTouchMode(true);
            holder.itemView.requestFocus();
        }
        holder.name.setText(filterItem.getName());
        // A count of 12 shows as "(12)".
        holder.count.setText("(" + filterItem.getCount() + ")");

        // Only the last row hides its divider line.
        if (position == infoList.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onFilterItemClick(filterItem);
            }
        });

        // Turns off view reuse, so the focus request and the hidden divider, which are never
        // undone, cannot carry over to other rows.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        // Counts the current infoList, which setInfoList may have replaced.
        return infoList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        TextView name, count;
        ImageView lineView;

        public DataHolder(final View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.rootView);
            name = itemView.findViewById(R.id.txtName);
            count = itemView.findViewById(R.id.count);
            lineView = itemView.findViewById(R.id.lineView);
        }
    }
}
