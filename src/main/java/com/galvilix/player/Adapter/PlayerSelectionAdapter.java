/*
 * Lists player names as selectable rows and hands the chosen name to the host through OnItemClick.
 * The row at the position given as selectedItem takes focus when it is bound, and setInfoList
 * swaps the list and redraws all rows.
 */
package com.galvilix.player.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.R;

import java.util.ArrayList;

public class PlayerSelectionAdapter extends RecyclerView.Adapter<PlayerSelectionAdapter.DataHolder> {
    public ArrayList<String> infoList;
    OnItemClick mListener;
    private Context mContext;
    private int selection;

    public PlayerSelectionAdapter(Context context, ArrayList<String> arrayList, OnItemClick listener, int selectedItem) {
        this.mContext = context;
        infoList = arrayList;
        this.mListener = listener;
        this.selection = selectedItem;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setInfoList(ArrayList<String> list) {
        infoList = list;
        notifyDataSetChanged();
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mitemView = LayoutInflater.from(mContext).inflate(R.layout.item_player_selection, null);
        return new DataHolder(mitemView);
    }

    @Override
    public void onBindViewHolder(DataHolder dataHolder, final int pos) {

        final String infoModal = infoList.get(pos);

        // Only the preselected row asks for focus, so on a remote the list opens on the current
        // choice.
        if (pos == selection) {
            dataHolder.itemView.setFocusableInTouchMode(true);
            dataHolder.itemView.requestFocus();
        }

        dataHolder.name.setText(infoModal);

        // The last row hides its divider line.
        if (pos == infoList.size()-1)
            dataHolder.lineView.setVisibility(View.GONE);

        dataHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host receives the player name string, not the position.
                mListener.onItemClick(infoModal);
            }
        });

        // The divider is hidden above but never shown again in this method. Keeping holders out of
        // reuse stops a hidden divider from appearing on another row.
        dataHolder.setIsRecyclable(false);

    }

    public interface OnItemClick {
        void onItemClick(String type);
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView lineView;
        LinearLayout root;

        public DataHolder(final View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.rootView);
            name = itemView.findViewById(R.id.txtPlayer);
            lineView = itemView.findViewById(R.id.lineView);
        }
    }
}
