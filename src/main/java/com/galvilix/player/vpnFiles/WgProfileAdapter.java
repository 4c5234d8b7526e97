/*
 * Shows WireGuard profiles as RecyclerView cards and sends taps, long presses and popup menu
 * choices to an OnWgProfileClick listener. A card is marked connected when its profile name equals
 * the connected profile name stored in SharedPreferenceWg. That name is read in the constructor
 * and again only in updateConnectedState, so callers must invoke it after the connection changes.
 * Profiles whose source is "remote" get a lock icon and no Delete item in their menu.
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

import java.util.List;

public class WgProfileAdapter extends RecyclerView.Adapter<WgProfileAdapter.DataHolder> {

    private Context mContext;
    OnWgProfileClick mListener;
    /**
     * Held by reference, not copied, so getItemCount follows the caller's list and the caller must
     * notify the adapter after changing it.
     */
    public List<WgProfile> profileList;
    /**
     * An empty string means nothing is connected; a null from preferences is turned into "" so the
     * equality check in onBindViewHolder needs no null guard.
     */
    private String connectedProfileName = "";

    public WgProfileAdapter(Context activity, List<WgProfile> streams, OnWgProfileClick listener) {
        mContext = activity;
        profileList = streams;
        mListener = listener;
        connectedProfileName = new SharedPreferenceWg(activity).getConnectedProfileName();
        if (connectedProfileName == null) connectedProfileName = "";
    }

    public void updateConnectedState() {
        connectedProfileName = new SharedPreferenceWg(mContext).getConnectedProfileName();
        if (connectedProfileName == null) connectedProfileName = "";
        // Rebinds every row, since both the previously connected card and the new one must change
        // and their positions are not tracked here.
        notifyDataSetChanged();
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_wg_profile, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(DataHolder holder, int position) {
        // All listeners below are set again on each bind and capture this profile, so a recycled
        // holder never reports the item it showed before.
        final WgProfile profile = profileList.get(position);

        // Logo
        if (profile.getLogo() != null && !profile.getLogo().isEmpty()) {
            Glide.with(mContext)
                    .load(profile.getLogo())
                    .placeholder(R.drawable.ic_wireguard)
                    .error(R.drawable.ic_wireguard)
                    .into(holder.img);
        } else {
            // Without a logo a pending load is cleared and the icon is set directly, so a recycled
            // view shows the default icon.
            Glide.with(mContext).clear(holder.img);
            holder.img.setImageResource(R.drawable.ic_wireguard);
        }

        // Name
        holder.profileName.setText(profile.getProfileName());

        // The same "remote" test in showPopupMenu decides whether Delete is offered, so the lock
        // icon and the missing Delete item stay in step.
        final boolean isManaged = "remote".equals(profile.getSource());
        holder.imgManagedLock.setVisibility(isManaged ? View.VISIBLE : View.GONE);

        // Detail: show endpoint or type
        if (profile.getEndpoint() != null && !profile.getEndpoint().isEmpty()) {
            // The endpoint passes through ProxyManager.maskAddress before display; a null or empty
            // endpoint falls back to the plain "WireGuard" label.
            holder.profileDetail.setText("Endpoint: " + ProxyManager.maskAddress(profile.getEndpoint()));
            holder.profileDetail.setVisibility(View.VISIBLE);
        } else {
            holder.profileDetail.setText("WireGuard");
            holder.profileDetail.setVisibility(View.VISIBLE);
        }

        // Connected state
        if (!connectedProfileName.isEmpty() && connectedProfileName.equals(profile.getProfileName())) {
            holder.profileStatus.setText("● " + mContext.getString(R.string.vpn_connected));
            holder.profileStatus.setVisibility(View.VISIBLE);
            holder.btnConnect.setText(R.string.vpn_connected);
            holder.btnConnect.setBackgroundResource(R.drawable.vpn_connect_btn_active_bg);
        } else {
            holder.profileStatus.setVisibility(View.GONE);
            holder.btnConnect.setText(R.string.vpn_connect);
            holder.btnConnect.setBackgroundResource(R.drawable.vpn_connect_btn_bg);
        }

        // Connect button click
        holder.btnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onProfileClick(profile);
            }
        });

        // Whole card click = same as connect
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onProfileClick(profile);
            }
        });

        // Options popup menu
        if (holder.optionsMenu != null) {
            holder.optionsMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupMenu(v, profile);
                }
            });
        }

        // Long-press
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopupMenu(v, profile);
                // Returning true consumes the long press so the card's click listener does not
                // also fire.
                return true;
            }
        });
    }

    private void showPopupMenu(View v, final WgProfile profile) {
        // The themed wrapper makes the popup take its look from the MenuItems style rather than
        // the plain context theme.
        ContextThemeWrapper ctw = new ContextThemeWrapper(mContext, R.style.MenuItems);
        PopupMenu popupMenu = new PopupMenu(ctw, v);
        final boolean isManaged = "remote".equals(profile.getSource());

        // Item ids 1 (Details) and 2 (Delete) are the menuId values the listener receives; order
        // values 0 and 1 put Details first.
        popupMenu.getMenu().add(0, 1, 0, "Details");
        // Custom profiles: allow delete. Remote: no delete.
        if (!isManaged) {
            popupMenu.getMenu().add(0, 2, 1, "Delete");
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Both ids go to the same callback, so the listener must branch on menuId; for a
                // remote profile only id 1 can arrive.
                mListener.onMenuClick(menuItem.getItemId(), profile);
                return true;
            }
        });
        popupMenu.show();
    }

    @Override
    public int getItemCount() {
        return profileList.size();
    }

    /**
     * Looks up each child view once per inflated card so binding does not search the view tree
     * again.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        TextView profileName;
        TextView profileDetail;
        TextView profileStatus;
        TextView btnConnect;
        ImageView optionsMenu;
        ImageView img;
        ImageView imgManagedLock;

        public DataHolder(final View itemView) {
            super(itemView);
            profileName = itemView.findViewById(R.id.profileName);
            profileDetail = itemView.findViewById(R.id.profileDetail);
            profileStatus = itemView.findViewById(R.id.profileStatus);
            btnConnect = itemView.findViewById(R.id.btnConnect);
            img = itemView.findViewById(R.id.img);
            imgManagedLock = itemView.findViewById(R.id.imgManagedLock);
            optionsMenu = itemView.findViewById(R.id.optionsMenu);
        }
    }

    /**
     * onProfileClick fires for both the connect button and the whole card; onMenuClick carries the
     * popup item id with its profile.
     */
    public interface OnWgProfileClick {
        void onProfileClick(WgProfile profile);
        void onMenuClick(int menuId, WgProfile profile);
    }
}
