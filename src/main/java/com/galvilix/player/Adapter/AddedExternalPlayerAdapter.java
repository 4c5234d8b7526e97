/*
 * Shows a list of apps by package name, with each app's installed icon and label, where the last
 * entry is always drawn as an "ADD PLAYER" tile. Taps go to the ProductQuantityChange callback.
 * Tapping the last entry reports an add request with an empty package name. Tapping any other
 * entry opens a popup menu whose remove item reports that entry's position, app name and package.
 * The adapter only reads playerList; the caller owns the list and must keep the add entry at its
 * end.
 */
package com.galvilix.player.Adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.R;

import java.util.List;

public class AddedExternalPlayerAdapter extends RecyclerView.Adapter<AddedExternalPlayerAdapter.DataHolder> {

    /**
     * Receives both the add request and the removal choice; the receiver tells them apart by the
     * position and by the empty package name sent for the add tile.
     */
    ProductQuantityChange productQuantityChange;
    /**
     * The last element is treated as the add tile whatever it holds, so a one-element list shows
     * only the add tile.
     */
    public List<AppInfo> playerList;

    private Context mContext;

    public interface ProductQuantityChange {
        void onSelectPlayer(int position, String nicename, final String pkgName);
    }

    public AddedExternalPlayerAdapter(Context mContext, List<AppInfo> playerList, ProductQuantityChange productQuantityChange) {
        this.mContext = mContext;
        this.playerList = playerList;
        this.productQuantityChange = productQuantityChange;
    }

    @Override
    public AddedExternalPlayerAdapter.DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_externalplayer_layout, parent, false);

        return new AddedExternalPlayerAdapter.DataHolder(view);
    }

    @Override
    public void onBindViewHolder(DataHolder holder, final int position) {
        // The package name is set for every row, the add tile included, before the icon and label
        // are chosen.
        holder.tv_packagename.setText(playerList.get(position).getPkgName());
        Log.d("NiceName", playerList.get(position).getPkgName());
        try {

            // The last entry is the "add player" item
            if (position == playerList.size() - 1) {

                // The add tile's label and icon are fixed resources rather than a lookup, so its
                // entry's package need not be installed.
                Drawable addLogo = mContext.getResources().getDrawable(R.drawable.add_more_user);

                holder.tv_appname.setText("ADD PLAYER");

                holder.iv_app_logo.setImageDrawable(addLogo);

            } else {

                // The icon and the label are both looked up in the PackageManager by package name;
                // a package that is not installed throws NameNotFoundException, which the catch
                // below only prints.
                Drawable icon = mContext.getPackageManager().getApplicationIcon(playerList.get(position).getPkgName());

                // The label goes through getApplicationInfo with GET_META_DATA and is then cast to
                // String for display.
                String label = (String) mContext.getPackageManager().getApplicationLabel(
                        mContext.getPackageManager().getApplicationInfo(playerList.get(position).getPkgName(),
                                PackageManager.GET_META_DATA));


                holder.tv_appname.setText(label);
                holder.iv_app_logo.setImageDrawable(icon);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The listener keeps the position bound here; with three entries, a tap on position 2
        // sends the add request and a tap on position 0 or 1 opens the remove menu.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (position == playerList.size() - 1) {
                    productQuantityChange.onSelectPlayer(position, "ADD PLAYER", "");
                } else {

                    // The popup is anchored to the tapped row; nav_remove is the only menu item
                    // handled.
                    PopupMenu popupMenu = new PopupMenu(mContext, v);
                    popupMenu.inflate(R.menu.menu_remove_player);
                    popupMenu.show();

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {

                                case R.id.nav_remove:

                                    // Sends the AppInfo's stored app name, not the PackageManager
                                    // label shown in the row, together with its package name.
                                    productQuantityChange.onSelectPlayer(position, playerList.get(position).getAppName(), playerList.get(position).getPkgName());

                                    return true;

                            }
                            // Any other item is reported as not handled.
                            return false;
                        }
                    });

                }

            }

        });

    }

    @Override
    public int getItemCount() {
        Log.d("playerList", "" + playerList.size());
        return playerList.size();
    }

    /**
     * Holds the name, package and icon views of custom_externalplayer_layout, so binding does not
     * search the row again.
     */
    public class DataHolder extends RecyclerView.ViewHolder {

        TextView tv_appname;
        TextView tv_packagename;
        ImageView iv_app_logo;

        public DataHolder(final View itemView) {
            super(itemView);
            tv_appname = (TextView) itemView.findViewById(R.id.tv_appname);
            iv_app_logo = (ImageView) itemView.findViewById(R.id.iv_app_logo);

            tv_packagename = (TextView) itemView.findViewById(R.id.tv_packagename);

        }
    }
}
