/*
 * Shows a list of EPG sources, each row giving the source's name, URL and last-updated text, and
 * passes row taps and Edit/Reload/Delete menu choices to an OnEpgSourceClickListener. The source
 * being loaded is tracked by name in loadingSourceName: setLoadingSource stores that name and
 * rebinds only the old and new matching rows. onBindViewHolder then shows that row's overlay and
 * ignores its clicks. updateList swaps the whole list and rebinds every row.
 */
package com.galvilix.player.Adapter;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.R;

import java.util.List;

public class EpgSourcesAdapter extends RecyclerView.Adapter<EpgSourcesAdapter.DataHolder> {

    private Context mContext;
    private List<EpgSource> sourceList;
    private OnEpgSourceClickListener mListener;
    /**
     * Holds the name of the source currently loading, or null when none is. Rows are matched by
     * name equality, so every row whose name equals this one shows as loading once it is rebound.
     */
    private String loadingSourceName = null;

    /**
     * onMenuClick receives the popup item id: 1 for Edit, 2 for Reload, 3 for Delete.
     */
    public interface OnEpgSourceClickListener {
        void onSourceClick(EpgSource source);
        void onMenuClick(int menuId, EpgSource source);
    }

    public EpgSourcesAdapter(Context mContext, List<EpgSource> sourceList, OnEpgSourceClickListener listener) {
        this.mContext = mContext;
        this.sourceList = sourceList;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_epg_source, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        EpgSource source = sourceList.get(position);

        holder.tvSourceName.setText(source.getName());
        holder.tvSourceUrl.setText(source.getUrl());

        // Show last updated info
        if (source.getLastUpdated() != null && !source.getLastUpdated().isEmpty()) {
            holder.tvLastUpdated.setText("Last updated: " + source.getLastUpdated());
        } else {
            // Covers both a null and an empty last-updated value.
            holder.tvLastUpdated.setText("Not loaded yet");
        }
        holder.tvLastUpdated.setVisibility(View.VISIBLE);

        // Loading state management
        boolean isLoading = source.getName().equals(loadingSourceName);
        // findViewById gives null when the inflated layout has no view with that id, so the
        // overlay is only toggled when it exists.
        if (holder.loadingOverlay != null){
            holder.loadingOverlay.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }

        // Disable clicks during loading for this item only
        holder.itemView.setClickable(!isLoading);
        holder.itemView.setFocusable(!isLoading);
        holder.optionsMenu.setClickable(!isLoading);
        holder.optionsMenu.setFocusable(!isLoading);

        // Clicks are ignored while this item is loading
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading name is checked again at click time because it may have changed
                // since this row was bound, so the clickable flags set above can be out of date.
                if (mListener != null && !source.getName().equals(loadingSourceName)) {
                    mListener.onSourceClick(source);
                }
            }
        });

        holder.optionsMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!source.getName().equals(loadingSourceName)) {
                    showPopupMenu(view, source);
                }
            }
        });

        // Long click for options menu
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!source.getName().equals(loadingSourceName)) {
                    showPopupMenu(view, source);
                }
                // Returns true even while the row is loading, so a long press on a loading row is
                // consumed and does nothing.
                return true;
            }
        });
    }

    private void showPopupMenu(View v, EpgSource source) {
        // Wrapping the context applies the MenuItems style to the popup.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(mContext, R.style.MenuItems);
        PopupMenu popup = new PopupMenu(wrapper, v);
        popup.getMenu().add(0, 1, 0, "Edit");
        popup.getMenu().add(0, 2, 1, "Reload");
        popup.getMenu().add(0, 3, 2, "Delete");

        popup.setOnMenuItemClickListener(item -> {
            if (mListener != null) {
                mListener.onMenuClick(item.getItemId(), source);
            }
            // Returning true marks every menu choice as handled, whether or not a listener is set.
            return true;
        });
        popup.show();
    }

    @Override
    public int getItemCount() {
        return sourceList.size();
    }

    /**
     * Replaces the list reference and rebinds all rows; the current loading name is kept, so a row
     * in the new list with that name still shows as loading.
     */
    public void updateList(List<EpgSource> newList) {
        this.sourceList = newList;
        notifyDataSetChanged();
    }

    // Loading Methods for selected item
    public void setLoadingSource(String sourceName) {
        String oldLoadingSource = loadingSourceName;
        loadingSourceName = sourceName;

        // Only update the items that changed:
        // Find and update the previous source (if any)
        if (oldLoadingSource != null) {
            for (int i = 0; i < sourceList.size(); i++) {
                if (sourceList.get(i).getName().equals(oldLoadingSource)) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }

        // Find and update the new source
        if (sourceName != null) {
            for (int i = 0; i < sourceList.size(); i++) {
                if (sourceList.get(i).getName().equals(sourceName)) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Passing null refreshes only the previously loading row, which then drops its overlay and
     * accepts clicks again.
     */
    public void clearLoadingState() {
        setLoadingSource(null);
    }

    // ViewHolder
    public class DataHolder extends RecyclerView.ViewHolder {
        TextView tvSourceName, tvSourceUrl, tvLastUpdated;
        ImageView imgIcon, optionsMenu;
        View loadingOverlay;

        public DataHolder(@NonNull View itemView) {
            super(itemView);

            tvSourceName = itemView.findViewById(R.id.tvSourceName);
            tvSourceUrl = itemView.findViewById(R.id.tvSourceUrl);
            tvLastUpdated = itemView.findViewById(R.id.tvLastUpdated);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            optionsMenu = itemView.findViewById(R.id.optionsMenu);
            loadingOverlay = itemView.findViewById(R.id.loadingOverlay);
        }
    }
}
