/*
 * Shows IKEv2 profiles as RecyclerView rows and hands user actions back to an OnIkev2ProfileClick
 * listener. Each bound row shows the logo, name, masked server address, a lock badge for profiles
 * whose source is "remote", and a connected status tied to both the profile's active flag and
 * IKEv2Manager's global state. Tapping the row or its connect button calls onProfileClick; a long
 * press or the options icon opens a popup whose choice reaches onMenuClick with the item id. The
 * list passed in is used directly, so callers that change it must notify the adapter.
 */
package com.galvilix.player.vpnFiles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvilix.player.R;

import java.util.List;

public class Ikev2ProfileAdapter extends RecyclerView.Adapter<Ikev2ProfileAdapter.DataHolder> {

    private Context mContext;
    /**
     * The same List object the caller passed; getItemCount and onBindViewHolder read it on every
     * call.
     */
    public List<Ikev2Profile> profileList;
    OnIkev2ProfileClick mListener;

    /**
     * onMenuClick receives 1 for Details or 2 for Delete, the ids set in showPopupMenu.
     */
    public interface OnIkev2ProfileClick {
        void onProfileClick(Ikev2Profile profile);
        void onMenuClick(int itemId, Ikev2Profile profile);
    }

    public Ikev2ProfileAdapter(Context context, List<Ikev2Profile> list, OnIkev2ProfileClick listener) {
        mContext = context;
        profileList = list;
        mListener = listener;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ikev2_profile, parent, false);
        return new DataHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, final int position) {
        final Ikev2Profile profile = profileList.get(position);

        // Logo image
        if (profile.getLogo() != null && !profile.getLogo().isEmpty()) {
            // The default ic_ikev2 icon shows while loading and stays if the URL fails.
            Glide.with(mContext)
                    .load(profile.getLogo())
                    .placeholder(R.drawable.ic_ikev2)
                    .error(R.drawable.ic_ikev2)
                    .into(holder.img);
        } else {
            // Clearing cancels any earlier load for this recycled row, which could otherwise
            // finish later and replace the default icon.
            Glide.with(mContext).clear(holder.img);
            holder.img.setImageResource(R.drawable.ic_ikev2);
        }

        // Profile name
        holder.profileName.setText(profile.getProfileName());

        // Managed badge
        boolean isManaged = "remote".equals(profile.getSource());
        // The lock shows only for source exactly "remote"; null or any other value counts as
        // local.
        holder.imgManagedLock.setVisibility(isManaged ? View.VISIBLE : View.GONE);

        // Detail: server + protocol
        if (profile.getServerAddress() != null && !profile.getServerAddress().isEmpty()) {
            holder.profileDetail.setText("Server: " + ProxyManager.maskAddress(profile.getServerAddress()) + " \u00b7 IKEv2/IPsec");
            holder.profileDetail.setVisibility(View.VISIBLE);
        } else {
            holder.profileDetail.setText("IKEv2/IPsec");
            holder.profileDetail.setVisibility(View.VISIBLE);
        }

        // Status
        if (profile.isActive() && IKEv2Manager.isIkev2Connected()) {
            holder.profileStatus.setVisibility(View.VISIBLE);
            holder.profileStatus.setText("\u25CF " + mContext.getString(R.string.vpn_status_connected));
        } else {
            holder.profileStatus.setVisibility(View.GONE);
        }

        // Connect button
        if (profile.isActive() && IKEv2Manager.isIkev2Connected()) {
            // Same condition as the status, so the button reads Disconnect only where the status
            // is shown; the listener gets the same onProfileClick call either way.
            holder.btnConnect.setText(R.string.vpn_disconnect_btn);
            holder.btnConnect.setBackgroundResource(R.drawable.vpn_connect_btn_active_bg);
        } else {
            holder.btnConnect.setText(R.string.vpn_connect);
            holder.btnConnect.setBackgroundResource(R.drawable.vpn_connect_btn_bg);
        }

        holder.btnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onProfileClick(profile);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onProfileClick(profile);
            }
        });

        // findViewById gives null when the inflated layout has no optionsMenu view, hence the
        // check.
        if (holder.optionsMenu != null) {
            holder.optionsMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupMenu(v, profile);
                }
            });
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopupMenu(v, profile);
                // Returning true consumes the long press so the row's click listener does not also
                // fire.
                return true;
            }
        });
    }

    private void showPopupMenu(View v, final Ikev2Profile profile) {
        // The wrapper applies the MenuItems style to the popup.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(mContext, R.style.MenuItems);
        PopupMenu popupMenu = new PopupMenu(wrapper, v);

        // Managed profiles get no Delete entry, matching the lock badge shown in onBindViewHolder.
        boolean isManaged = "remote".equals(profile.getSource());
        popupMenu.getMenu().add(Menu.NONE, 1, 0, "Details");
        if (!isManaged) {
            popupMenu.getMenu().add(Menu.NONE, 2, 1, "Delete");
        }

        popupMenu.setOnMenuItemClickListener(menuItem -> {
            mListener.onMenuClick(menuItem.getItemId(), profile);
            return true;
        });
        popupMenu.show();
    }

    @Override
    public int getItemCount() {
        return profileList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        TextView profileName, profileDetail, profileStatus, btnConnect;
        ImageView img, imgManagedLock, optionsMenu;

        public DataHolder(@NonNull final View itemView) {
            // Each row view is looked up once here so binding does not search the hierarchy again.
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
}
