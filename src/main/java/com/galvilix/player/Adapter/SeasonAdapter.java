/*
 * Shows a series' seasons as selectable rows, each labelled with its season number and, when it is
 * positive, an episode count, and forwards each tap's season number to the OnSeasonClick listener.
 * prevPosition holds the single highlighted row (0 at start, -1 for none). A tap repaints only the
 * old and new highlighted rows through notifyItemChanged. getFilter matches text against the
 * season number, always searching contactListFiltered, the list given at construction, and
 * replaces infoList with the result.
 */
package com.galvilix.player.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.GetterSetter.SeasonGetterSetter;
import com.galvilix.player.R;

import java.util.ArrayList;

public class SeasonAdapter extends RecyclerView.Adapter<SeasonAdapter.DataHolder> implements Filterable {

    OnSeasonClick mListener;
    public ArrayList<SeasonGetterSetter> infoList;
    /**
     * Adapter position of the highlighted row; it starts at the first row and is -1 when no row is
     * highlighted.
     */
    public int prevPosition;
    private Context mContext;
    /**
     * Source list the filter always searches, so a new query is not applied on top of earlier
     * results.
     */
    public ArrayList<SeasonGetterSetter> contactListFiltered;

    public SeasonAdapter(Context context, ArrayList<SeasonGetterSetter> infoList, OnSeasonClick Listener) {
        this.mContext = context;
        this.infoList = infoList;
        this.contactListFiltered = infoList;
        mListener = Listener;
        prevPosition = 0;
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row's layout params are resolved
        // for the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_seriesseason, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(DataHolder Dataholder, @SuppressLint("RecyclerView") final int listPosition) {

        final SeasonGetterSetter item = infoList.get(listPosition);
        Dataholder.catogoryNname.setText("Season " + item.getSeason());
        // A zero or negative count hides the count view entirely instead of showing "(0)".
        if (item.getEpisodeCount() > 0) {
            Dataholder.episodeCount.setText("(" + item.getEpisodeCount() + ")");
            Dataholder.episodeCount.setVisibility(View.VISIBLE);
        } else {
            Dataholder.episodeCount.setVisibility(View.GONE);
        }

        // Both the marker and the underline follow prevPosition, so the highlight moves only when
        // the rows are rebound.
        if ((prevPosition == listPosition)) {
            Dataholder.demoView.setVisibility(View.VISIBLE);
            Dataholder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            Dataholder.demoView.setVisibility(View.GONE);
            Dataholder.bottomLine.setVisibility(View.GONE);
        }

        Dataholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told on every tap, even when the highlight does not change.
                mListener.onSeasonItemClick(item.getSeason());
                // Only a row whose marker is currently hidden changes the highlight; tapping the
                // row that is already highlighted leaves prevPosition as it is.
                if (Dataholder.demoView.getVisibility() != View.VISIBLE) {
                    if (prevPosition == listPosition) {
                        prevPosition = -1;
                        notifyItemChanged(listPosition);
                    } else {
                        // With row 2 highlighted and row 5 tapped, prevPosition becomes 5 and rows
                        // 2 and 5 are rebound. When prevPosition is -1, only the tapped row is
                        // rebound.
                        int temp = prevPosition;
                        prevPosition = listPosition;

                        if (temp != -1) {
                            notifyItemChanged(temp);
                        }

                        notifyItemChanged(listPosition);

                    }
                }
            }
        });
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<SeasonGetterSetter> result;
                // An empty query restores the full source list.
                if (charString.isEmpty()) {
                    result = contactListFiltered;
                } else {
                    ArrayList<SeasonGetterSetter> filteredList = new ArrayList<>();
                    for (SeasonGetterSetter row : contactListFiltered) {
                        // Season numbers are compared as decimal text, so typing 1 matches seasons
                        // 1, 10 and 21.
                        if (String.valueOf(row.getSeason()).toLowerCase().contains(charString.toLowerCase()) || String.valueOf(row.getSeason()).contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }
                    // infoList is assigned only in publishResults on the main thread.
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast holds because performFiltering always stores an ArrayList of
                // seasons in values.
                infoList = (ArrayList<SeasonGetterSetter>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public int getItemCount() {
        return infoList.size();
    }

    public interface OnSeasonClick {
        void onSeasonItemClick(int seasonNumber);
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        TextView catogoryNname;
        TextView episodeCount;
        RelativeLayout mainLayout;
        LinearLayout rootView;
        View bottomLine;
        View demoView;

        public DataHolder(@NonNull final View itemView) {
            super(itemView);
            bottomLine = itemView.findViewById(R.id.bottomLine);
            demoView = itemView.findViewById(R.id.demoView);
            catogoryNname = itemView.findViewById(R.id.category_name);
            episodeCount = itemView.findViewById(R.id.episode_count);
            mainLayout = itemView.findViewById(R.id.main_layout);
            rootView = itemView.findViewById(R.id.rootView);
        }
    }

}
