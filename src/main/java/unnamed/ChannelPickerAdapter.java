/*
 * Draws rows from a list that the picker owns, fills and refreshes; the adapter only reads it on
 * each bind. kind decides how a row is cast and drawn, and a tap goes back to the picker's
 * matching handler with the row's current position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.R;

import java.util.List;

/**
 * A list of the multi-screen channel chooser: its categories (CATEGORIES, the chosen one marked)
 * or the chosen category's channels with their logos (CHANNELS). A tap goes to the picker.
 */
public final class ChannelPickerAdapter extends RecyclerView.Adapter<ChannelPickerAdapter.RowHolder> {
    public static final int CATEGORIES = 0;
    public static final int CHANNELS = 1;

    public final ChannelPicker picker;
    public final int kind;
    public final List items;
    /**
     * Index of the marked category row in the shown list, -1 for none; the picker sets it, and
     * only CATEGORIES binds read it.
     */
    public int selectedPosition = -1;

    public ChannelPickerAdapter(ChannelPicker picker, int kind, List items) {
        this.picker = picker;
        this.kind = kind;
        this.items = items;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        if (kind == CATEGORIES) {
            LiveCategoryGetterSetter category = (LiveCategoryGetterSetter) items.get(position);
            holder.icon.setVisibility(View.GONE);
            holder.name.setText(category.getCategory_name());
            // The selected state is set on every bind, so a reused view loses a stale mark.
            holder.itemView.setSelected(position == selectedPosition);
        } else {
            LiveStreamGetterSetter channel = (LiveStreamGetterSetter) items.get(position);
            holder.icon.setVisibility(View.VISIBLE);
            Glide.with(picker.activity).load(channel.getStream_icon()).into(holder.icon);
            holder.name.setText(channel.getName());
        }
        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time, not captured at bind time, because the list can be
            // refiltered after binding. NO_POSITION means the row is being removed, so the tap is
            // ignored.
            int row = holder.getAdapterPosition();
            if (row == RecyclerView.NO_POSITION) {
                return;
            }
            if (kind == CATEGORIES) {
                picker.onCategoryPicked(row);
            } else {
                picker.onChannelPicked(row);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public RowHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.picker_icon);
            name = itemView.findViewById(R.id.picker_name);
        }
    }
}
