package com.galvilix.player.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.List;
import unnamed.AppSettings;
import unnamed.AppPrefs;

public class MenuStreamAppInfoAdapter extends RecyclerView.Adapter<MenuStreamAppInfoAdapter.DataHolder> {

    /**
     * Static, so each new adapter replaces the list seen by every instance.
     */
    public static List<AppInfo> infoList;
    int prevPosition = -1;
    private Context mContext;
    /**
     * Overwritten on every click; it holds the URL built most recently.
     */
    String videoUrl = "";
    private int streamId;

    public MenuStreamAppInfoAdapter(Context context, ArrayList<AppInfo> list, int stream_id) {
        mContext = context;
        infoList = list;
        streamId = stream_id;
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_menu_stream, null);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(DataHolder dataHolder, final int position) {

        final AppInfo appInfo = infoList.get(position);
        dataHolder.txtTitle.setText(appInfo.getAppName());

        // Gives focus to the selected row after the notifyDataSetChanged rebinds.
        if (prevPosition == position) {
            dataHolder.txtTitle.setFocusableInTouchMode(true);
            dataHolder.txtTitle.requestFocus();
        }

        dataHolder.txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Missing preferences default to empty strings, which give empty segments in the
                // URL.
                String username = AppPrefs.getInstance(mContext).prefs.getString("username", "");
                String password = AppPrefs.getInstance(mContext).prefs.getString("password", "");
                String burl = AppSettings.Companion.getInstance(mContext).getServerUrl();
                String streamFormat = AppPrefs.getInstance(mContext).prefs.getString("StreamFormat", "");
                // With stream id 42, ".m3u8" gives burl/live/user/pass/42.m3u8, while "native" and
                // every other value give burl/user/pass/42.
                if (streamFormat.equals("native")) {

                    videoUrl = burl + "/" + username + "/" + password + "/" + streamId;
                } else
                    if (streamFormat.equals(".m3u8")) {

                    videoUrl = burl + "/live/" + username + "/" + password + "/" + streamId + ".m3u8";
                } else {

                    videoUrl = burl + "/" + username + "/" + password + "/" + streamId;
                }

                // The permission is granted to the target package before launch, and the intent
                // below carries the same read and write flags.
                mContext.grantUriPermission(appInfo.getPkgName(), Uri.parse(videoUrl), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // setPackage limits the launch to the chosen app; startActivity throws
                // ActivityNotFoundException if that package has no matching activity.
                intent.setPackage(appInfo.getPkgName());
                intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                mContext.startActivity(intent);

                // Clicking the selected row clears the selection; clicking any other row selects
                // it.
                if (prevPosition == position) {
                    prevPosition = -1;
                    notifyDataSetChanged();
                } else {
                    prevPosition = position;
                    notifyDataSetChanged();
                }
            }
        });

        // The cast requires mContext to be an Activity. On a 1920-pixel-wide display, each row
        // gets 960 pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        dataHolder.mainLayout.getLayoutParams().width = displayMetrics.widthPixels / 2;
    }

    /**
     * Toggles the selection in the same way as a click, but launches nothing.
     */
    public void getItemPosition(int position) {
        if (prevPosition == position) {
            prevPosition = -1;
            notifyDataSetChanged();
        } else {
            prevPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        TextView txtTitle;
        LinearLayout mainLayout;

        public DataHolder(final View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.parentLayout);
            txtTitle = itemView.findViewById(R.id.txtTitle);
        }
    }
}
