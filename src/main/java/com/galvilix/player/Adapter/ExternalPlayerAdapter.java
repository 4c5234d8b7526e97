/*
 * Shows installed apps as a selectable list, one row per AppInfo entry. Each row shows the entry's
 * package name, then asks the PackageManager for that package's icon and label. A tap hands the
 * row's position, the AppInfo's app name and its package name to the ProductQuantityChange
 * callback given to the constructor. The list is held by reference, so the caller must call the
 * adapter's notify methods after changing it.
 */
package com.galvilix.player.Adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.R;

import java.util.List;

public class ExternalPlayerAdapter extends RecyclerView.Adapter<ExternalPlayerAdapter.DataHolder> {
    private Context mContext;
    public List<AppInfo> playerList;
    ProductQuantityChange productQuantityChange;

    public ExternalPlayerAdapter(Context mainActivity, List<AppInfo> lstSchools, ProductQuantityChange productQuantityChange) {
        mContext = mainActivity;
        playerList = lstSchools;
        this.productQuantityChange = productQuantityChange;
    }

    @Override
    public ExternalPlayerAdapter.DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_externalplayer_layout, parent, false);
        return new ExternalPlayerAdapter.DataHolder(view);

    }

    @Override
    public void onBindViewHolder(ExternalPlayerAdapter.DataHolder holder, final int position) {
        // Set before the lookup so the package name still shows if the package cannot be found.
        holder.tv_packagename.setText(playerList.get(position).getPkgName());
        try {
            // Throws NameNotFoundException when the package is not installed, which also skips the
            // label lookup and both view updates below.
            Drawable icon = mContext.getPackageManager().getApplicationIcon(playerList.get(position).getPkgName());
            PackageManager packageManager = mContext.getPackageManager();
            ApplicationInfo applicationInformation = null;
            String applicationName = null;
            applicationInformation = packageManager.getApplicationInfo(playerList.get(position).getPkgName(), PackageManager.GET_META_DATA);
            // getApplicationLabel returns a CharSequence, so the cast relies on it being a String.
            applicationName =
                    (String) packageManager.getApplicationLabel(applicationInformation);


            holder.tv_appname.setText(applicationName);
            holder.iv_app_logo.setImageDrawable(icon);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Uses the position captured at bind time, and sends the name stored in AppInfo,
                // not the label looked up above.
                productQuantityChange.onSelectPlayer(position, playerList.get(position).getAppName(), playerList.get(position).getPkgName());

            }
        });
    }

    @Override
    public int getItemCount() {
        // Logs the list size on every call, and RecyclerView calls this often.
        Log.d("playerList", playerList.size() + "");
        return playerList.size();
    }

    public interface ProductQuantityChange {
        void onSelectPlayer(int pos, String app_name, String pkgName);
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        TextView tv_appname, tv_packagename;
        ImageView iv_app_logo;

        public DataHolder(final View itemView) {
            super(itemView);

            tv_appname = itemView.findViewById(R.id.tv_appname);
            iv_app_logo = itemView.findViewById(R.id.iv_app_logo);
            tv_packagename = itemView.findViewById(R.id.tv_packagename);
        }
    }


}
