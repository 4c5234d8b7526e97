package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.GetterSetter.EpgChannelItem;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel list of the "assign EPG channel" dialog: the channels of one XMLTV source, the one
 * already assigned marked, filtered by the search field (AdapterFilter kind 3). A tap hands the
 * channel to the listener, which saves the assignment.
 */
public final class EpgChannelAdapter extends RecyclerView.Adapter<EpgChannelAdapter.Holder> implements Filterable {
    /** Receives the chosen channel. */
    public interface OnChannelClick {
        void onChannelClick(EpgChannelItem item);
    }

    public final Context context;
    public final List<EpgChannelItem> allChannels;
    /**
     * This is what the list shows. It starts as its own copy, so the filter can replace it while
     * allChannels, kept as passed in, stays whole.
     */
    public List<EpgChannelItem> filteredChannels;
    public final String currentChannelId;
    public final OnChannelClick listener;

    public EpgChannelAdapter(Context context, List<EpgChannelItem> channels, String currentChannelId, OnChannelClick listener) {
        this.context = context;
        this.allChannels = channels;
        this.filteredChannels = new ArrayList<>(channels);
        this.currentChannelId = currentChannelId;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_epg_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        EpgChannelItem item = filteredChannels.get(position);
        holder.name.setText(item.getDisplayText());
        // equals is called on the item's id, so an item with a null channel id throws here. A null
        // currentChannelId simply marks no row.
        holder.name.setSelected(item.getChannelId().equals(currentChannelId));
        // The listener captures the bound item, not the position, so a later filter change cannot
        // hand over a different channel.
        holder.itemView.setOnClickListener(view -> listener.onChannelClick(item));
    }

    @Override
    public int getItemCount() {
        return filteredChannels.size();
    }

    @Override
    public Filter getFilter() {
        // A new filter is built on every call; kind 3 selects this adapter's search behaviour.
        return new AdapterFilter(this, 3);
    }

    /** One channel row (item_epg_channel). */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tvChannelName);
        }
    }
}
