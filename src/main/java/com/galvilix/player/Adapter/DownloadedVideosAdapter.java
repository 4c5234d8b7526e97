/*
 * Lists downloaded videos, showing each video's name, its size followed by its path, and a
 * thumbnail that Glide loads from the file path. Play, rename and delete taps go to an
 * OnVideoClick listener. Play and delete pass the video's path, rename passes the whole
 * DownloadedVideo, and rename and delete also pass the row position. The list lives in a static
 * field, so the constructor or setInfoList replaces it for every instance of this adapter. On TV,
 * binding the first row moves focus to its play button, so remote navigation starts there.
 */
package com.galvilix.player.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvilix.player.GetterSetter.DownloadedVideo;
import com.galvilix.player.R;
import com.galvilix.player.utility.Constants;
import com.galvilix.player.utility.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadedVideosAdapter extends RecyclerView.Adapter<DownloadedVideosAdapter.DataHolder> {
    private Context mContext;
    /**
     * Static, so every instance shares one list and the latest assignment from any instance wins.
     */
    public static List<DownloadedVideo> infoList;
    OnVideoClick videoClick;
    /**
     * Callbacks for the three row buttons; the position lets the receiver update or remove that
     * row after a rename or delete.
     */
    public interface OnVideoClick{
        public void onVideoClick(String  url);

        public  void  onRenameClick(DownloadedVideo downloadedVideo,int pos);
        public  void  onDeleteClick(String  url,int pos);
    }
    /**
     * Redraws every row, because no per-item change is worked out.
     */
    public void setInfoList(List<DownloadedVideo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public DownloadedVideosAdapter(Context mContext, ArrayList<DownloadedVideo> infoList, OnVideoClick videoClick) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.videoClick = videoClick;
    }
    @Override
    public DataHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_downloadedvideo,null);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(DataHolder dataHolder, int pos) {
        DownloadedVideo details = infoList.get(pos);
        // Only the first row on TV requests focus; setFocusableInTouchMode lets the play button
        // hold focus even in touch mode.
        if (pos==0 && Constants.isRunningOnTv) {
            dataHolder.imgPlay.setFocusableInTouchMode(true);
            dataHolder.imgPlay.requestFocus();
        }
        dataHolder.videoName.setText(details.getName());
        // The size and the full path share one line, written as the size followed by the path in
        // parentheses.
        dataHolder.videoSize.setText(details.getFileSize()+" ("+details.getPath()+")");
        // Glide loads the thumbnail from the file path; the placeholder and error drawables are
        // resolved from theme attributes, so they follow the current theme.
        Glide.with(mContext).load(details.getPath()).placeholder(FileUtils.getAttributeDrawable(mContext, R.attr.loading_poster_thumbnail)).
                error(FileUtils.getAttributeDrawable(mContext,R.attr.no_poster_thumbnail)).into(dataHolder.tv_movie_image);
        dataHolder.imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoClick.onVideoClick(details.getPath());
            }
        });

        dataHolder.imgRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time and returned so the caller can act on the
                // same row.
                videoClick.onRenameClick(details,pos);
            }
        });

        dataHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoClick.onDeleteClick(details.getPath(),pos);
            }
        });

    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    /**
     * Caches the row's views; the play, rename and delete controls are LinearLayouts that act as
     * buttons.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        TextView videoName,videoSize;
        ImageView tv_movie_image;
        LinearLayout imgPlay,imgRename,imgDelete;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            videoName= itemView.findViewById(R.id.video_name);
            videoSize=itemView.findViewById(R.id.video_size);
            imgPlay= itemView.findViewById(R.id.layoutPlay);
            imgRename= itemView.findViewById(R.id.layoutRename);
            imgDelete= itemView.findViewById(R.id.layoutDelete);
            tv_movie_image = itemView.findViewById(R.id.tv_movie_image);

        }
    }
}
