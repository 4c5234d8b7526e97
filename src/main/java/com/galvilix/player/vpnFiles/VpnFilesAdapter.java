/*
 * Shows each ServerFile as a list row with its logo, name, a lock icon for remote entries and a
 * Connect button, and marks as connected the row whose country name equals the server name saved
 * in SharedPreferenceVpn. The saved name is read once when the adapter is built and again in
 * updateConnectedState, which then rebinds every row. Taps on the row or button and choices from
 * the popup menu go to the OnVpnFileClick listener together with that row's ServerFile; the
 * adapter itself changes no stored data.
 */
package com.galvilix.player.vpnFiles;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvilix.player.R;
import com.galvilix.player.utility.Constants;

import java.util.List;

public class VpnFilesAdapter extends RecyclerView.Adapter<VpnFilesAdapter.DataHolder> {

    private Context mContext;
    /**
     * Kept by reference, so a caller that changes this list must also call a notify method before
     * the view reads it again.
     */
    public List<ServerFile> infoList;
    OnVpnFileClick mListener;
    /**
     * An empty string means no connection; the constructor and updateConnectedState never leave it
     * null.
     */
    private String connectedServerName = "";

    /**
     * action is the popup item id: 1 means Details for remote entries and Edit for local ones, and
     * 2 means Delete, which is offered only for local ones.
     */
    public interface OnVpnFileClick {
        void onFileClick(ServerFile file);
        void onMenuClick(int action, ServerFile file);
    }

    public VpnFilesAdapter(Context mContext, List<ServerFile> infoList, OnVpnFileClick listener) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.mListener = listener;
        
        // Get currently connected server name
        SharedPreferenceVpn prefs = new SharedPreferenceVpn(mContext);
        String server = prefs.getConnectedServerName();
        // The name is not reread on its own; after a connect or disconnect, call
        // updateConnectedState to refresh the rows.
        connectedServerName = server != null ? server : "";
    }

    /**
     * Reloads the connected server name and refreshes the list
     */
    public void updateConnectedState() {
        SharedPreferenceVpn prefs = new SharedPreferenceVpn(mContext);
        String server = prefs.getConnectedServerName();
        connectedServerName = server != null ? server : "";
        // Every row is rebound, because both the old and the new connected rows can change.
        notifyDataSetChanged();
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vpnfiles, parent, false);
        
        // On TV the row itself takes D-pad focus and its children are blocked, so selecting a row
        // fires the itemView click listener set in onBindViewHolder.
        if (Constants.isRunningOnTv) {
            // Let the whole row take focus instead of its children
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).setDescendantFocusability(
                        ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
        }
        
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(DataHolder dataHolder, final int position) {
        final ServerFile serverFile = infoList.get(position);

        // Set logo/icon
        if (!serverFile.getLogo().isEmpty()) {
            // The logo must not be null when a row binds; a non-empty value is loaded by Glide,
            // with the default icon shown while it loads and if it fails.
            Glide.with(mContext)
                    .load(serverFile.getLogo())
                    .placeholder(R.drawable.outline_file_open_24)
                    .error(R.drawable.outline_file_open_24)
                    .into(dataHolder.img);
        } else {
            // Clearing first cancels any Glide load still pending from this recycled row, which
            // could otherwise replace the default icon when it finished.
            Glide.with(mContext).clear(dataHolder.img);
            dataHolder.img.setImageResource(R.drawable.outline_file_open_24);
        }

        // Set server name
        dataHolder.countryName.setText(serverFile.getCountryName());

        // Show/hide managed lock icon
        if (serverFile.isRemoteVpn()) {
            dataHolder.imgManagedLock.setVisibility(View.VISIBLE);
        } else {
            dataHolder.imgManagedLock.setVisibility(View.GONE);
        }

        // Set detail text
        if (serverFile.getFilePath() != null && !serverFile.getFilePath().isEmpty()) {
            String path = serverFile.getFilePath();
            if (path.toLowerCase().endsWith(".ovpn") || !path.startsWith("content://")) {
                dataHolder.profileDetail.setText(".ovpn file");
            } else {
                dataHolder.profileDetail.setText(".ovpn file");
            }
        } else {
            dataHolder.profileDetail.setText(".ovpn file");
        }

        // Show/hide connected status
        if (connectedServerName != null && !connectedServerName.isEmpty()
                && connectedServerName.equals(serverFile.getCountryName())) {
            // Matching is by country name, so two rows with the same name would both show as
            // connected; an empty saved name matches no row.
            dataHolder.profileStatus.setText("● " + mContext.getString(R.string.vpn_connected));
            dataHolder.profileStatus.setVisibility(View.VISIBLE);
            dataHolder.btnConnect.setText(R.string.vpn_connected);
            dataHolder.btnConnect.setBackgroundResource(R.drawable.vpn_connect_btn_active_bg);
        } else {
            dataHolder.profileStatus.setVisibility(View.GONE);
            dataHolder.btnConnect.setText(R.string.vpn_connect);
            dataHolder.btnConnect.setBackgroundResource(R.drawable.vpn_connect_btn_bg);
        }

        // Click listener on Connect button
        dataHolder.btnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Connect button and the whole row both call onFileClick, so either tap starts
                // the same action.
                mListener.onFileClick(serverFile);
            }
        });

        // Click listener on item
        dataHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onFileClick(serverFile);
            }
        });

        // Options menu click
        if (dataHolder.optionsMenu != null) {
            // Set only when the layout has an options button; the long press below opens the same
            // menu in any case.
            dataHolder.optionsMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupMenu(v, serverFile);
                }
            });
        }

        // Long click for menu
        dataHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopupMenu(v, serverFile);
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });
    }

    private void showPopupMenu(View anchor, ServerFile serverFile) {
        // Wrapping the context applies the MenuItems style to the popup.
        Context contextWrapper = new ContextThemeWrapper(mContext, R.style.MenuItems);
        PopupMenu popup = new PopupMenu(contextWrapper, anchor);
        
        // Remote entries offer only id 1, while local ones offer ids 1 and 2, ordered by the
        // fourth argument.
        if (serverFile.isRemoteVpn()) {
            popup.getMenu().add(0, 1, 0, "Details");
        } else {
            popup.getMenu().add(0, 1, 0, "Edit");
            popup.getMenu().add(0, 2, 1, "Delete");
        }
        
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                mListener.onMenuClick(menuItem.getItemId(), serverFile);
                return true;
            }
        });
        popup.show();
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    /**
     * Looks up each child view once when a row is inflated, so binding only sets values.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        TextView countryName, profileDetail, profileStatus, btnConnect;
        ImageView img, optionsMenu, imgManagedLock;

        public DataHolder(final View itemView) {
            super(itemView);
            countryName = itemView.findViewById(R.id.countryName);
            profileDetail = itemView.findViewById(R.id.profileDetail);
            profileStatus = itemView.findViewById(R.id.profileStatus);
            btnConnect = itemView.findViewById(R.id.btnConnect);
            img = itemView.findViewById(R.id.img);
            imgManagedLock = itemView.findViewById(R.id.imgManagedLock);
            optionsMenu = itemView.findViewById(R.id.optionsMenu);
        }
    }
}
