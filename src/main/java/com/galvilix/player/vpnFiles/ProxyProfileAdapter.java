/*
 * RecyclerView adapter that shows each proxy profile as a row with its logo, name, a lock icon for
 * remotely sourced profiles, type and masked address, and an active badge and connect button that
 * follow the profile's active flag. Tapping the row or its button calls the listener's
 * onProfileClick, while a long press or the options icon opens a popup whose item id goes to
 * onMenuClick. The adapter reads the caller's list directly and keeps no state of its own.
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

public class ProxyProfileAdapter extends RecyclerView.Adapter<ProxyProfileAdapter.DataHolder> {
    private Context mContext;
    /**
     * Read on every bind and count, so a caller that edits this list must also call the adapter's
     * notify methods.
     */
    public List<ProxyProfile> profileList;
    OnProxyProfileClick mListener;

    public ProxyProfileAdapter(Context context, List<ProxyProfile> profileList, OnProxyProfileClick listener) {
        this.mContext = context;
        this.profileList = profileList;
        this.mListener = listener;
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_proxy_profile, parent, false);
        return new DataHolder(item);
    }

    @Override
    public void onBindViewHolder(final DataHolder holder, final int position) {
        final ProxyProfile profile = profileList.get(position);

        // A null or empty logo goes to the else branch and shows the default proxy icon.
        if (profile.getLogo() != null && !profile.getLogo().isEmpty()) {
            Glide.with(mContext)
                    .load(profile.getLogo())
                    .placeholder(R.drawable.ic_proxy)
                    .error(R.drawable.ic_proxy)
                    .into(holder.img);
        } else {
            // Set explicitly, after clearing a pending load, so a recycled row does not keep the
            // previous profile's logo.
            Glide.with(mContext).clear(holder.img);
            holder.img.setImageResource(R.drawable.ic_proxy);
        }

        holder.profileName.setText(profile.getProfileName());

        // Managed lock icon
        boolean isManaged = "remote".equals(profile.getSource());
        holder.imgManagedLock.setVisibility(isManaged ? View.VISIBLE : View.GONE);

        // Proxy type + masked address detail
        String type = profile.getProxyType() != null ? profile.getProxyType().toUpperCase() : "HTTP";
        String address = profile.getHost() + ":" + profile.getPort();
        holder.profileDetail.setText(type + " · " + ProxyManager.maskAddress(address));

        // Status text
        if (profile.isActive()) {
            holder.profileStatus.setVisibility(View.VISIBLE);
            holder.profileStatus.setText("● " + mContext.getString(R.string.vpn_status_active));
        } else {
            holder.profileStatus.setVisibility(View.GONE);
        }

        // Button state
        if (profile.isActive()) {
            holder.btnConnect.setText(R.string.vpn_disconnect_btn);
            holder.btnConnect.setBackgroundResource(R.drawable.vpn_connect_btn_active_bg);
        } else {
            holder.btnConnect.setText(R.string.vpn_connect);
            holder.btnConnect.setBackgroundResource(R.drawable.vpn_connect_btn_bg);
        }

        // Listeners are set again on every bind, so a recycled row always reports the profile it
        // now shows.
        holder.btnConnect.setOnClickListener(v -> mListener.onProfileClick(profile));
        holder.itemView.setOnClickListener(v -> mListener.onProfileClick(profile));

        // findViewById returns null when the layout has no optionsMenu view, so the click listener
        // is only set when that view exists.
        if (holder.optionsMenu != null) {
            holder.optionsMenu.setOnClickListener(v -> showPopupMenu(v, profile));
        }

        // Returning true consumes the long press, so the row's normal click does not fire as well.
        holder.itemView.setOnLongClickListener(v -> {
            showPopupMenu(v, profile);
            return true;
        });
    }

    private void showPopupMenu(View v, final ProxyProfile profile) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(mContext, R.style.MenuItems);
        PopupMenu popup = new PopupMenu(ctw, v);
        boolean isManaged = "remote".equals(profile.getSource());

        // The ids 1, 2 and 3 are what onMenuClick receives. Delete is left out for "remote"
        // profiles, the same rows that show the lock icon.
        popup.getMenu().add(0, 1, 0, "Details");
        popup.getMenu().add(0, 2, 1, "Test");
        if (!isManaged) {
            popup.getMenu().add(0, 3, 2, "Delete");
        }

        popup.setOnMenuItemClickListener((MenuItem item) -> {
            mListener.onMenuClick(item.getItemId(), profile);
            return true;
        });
        popup.show();
    }

    @Override
    public int getItemCount() {
        return profileList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        TextView profileName, profileDetail, profileStatus, btnConnect;
        ImageView img, imgManagedLock, optionsMenu;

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

    public interface OnProxyProfileClick {
        void onProfileClick(ProxyProfile profile);
        void onMenuClick(int menuId, ProxyProfile profile);
    }
}
