/*
 * Lists stored series folders, each with its name and its computed size on disk, and forwards row,
 * rename and delete taps to OnPathClick. Rename and delete also pass the position at bind time.
 */
package com.galvilix.player.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.GetterSetter.SeriesPath;
import com.galvilix.player.R;
import com.galvilix.player.utility.Constants;
import com.galvilix.player.utility.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SeriesPathAdapter extends RecyclerView.Adapter<SeriesPathAdapter.DataHolder> {

    OnPathClick mListener;
    private Context mContext;
    /**
     * This list is static, so every instance shares it, and the most recent constructor or
     * setInfoList call decides what all of them show.
     */
    public static List<SeriesPath> infoList;
    int prevPosition;

    /**
     * The given list is used as is and every row is redrawn.
     */
    public void setInfoList(List<SeriesPath> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public interface OnPathClick {
        void onPathClick(SeriesPath obj);

        void onPathRenameClick(SeriesPath path, int position);

        void onPathDeleteClick(SeriesPath path, int position);
    }

    public SeriesPathAdapter(Context context, ArrayList<SeriesPath> allseries_models, OnPathClick Listener) {
        this.mContext = context;
        this.infoList = allseries_models;
        this.mListener = Listener;
        prevPosition = 0;
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Because it is inflated with a null parent, the root view's XML layout parameters are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_seriespath, null);

        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(DataHolder dataHolder, final int i) {

        final SeriesPath seriesPath = infoList.get(i);

        // On TV, row 0 takes focus each time it is bound, which puts D-pad focus at the top of the
        // list.
        if (i == 0) {
            if (Constants.isRunningOnTv) {
                dataHolder.mainLayout.setFocusableInTouchMode(true);
                dataHolder.mainLayout.requestFocus();
            }
        }
        dataHolder.catogoryNname.setText(seriesPath.getName());
        // The folder size is computed on the calling thread at every bind by walking the directory
        // with FileUtils.getDirSize.
        dataHolder.txtSize.setText(FileUtils.getDirSize(new File(seriesPath.getMyPath())));
        dataHolder.layoutRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // i is the position captured at bind time, not a value read at click time.
                mListener.onPathRenameClick(seriesPath,i);
            }
        });

        dataHolder.layoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onPathDeleteClick(seriesPath,i);
            }
        });

        dataHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onPathClick(seriesPath);
            }
        });
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        TextView catogoryNname;
        LinearLayout mainLayout;
        LinearLayout layoutDelete, layoutRename;
        TextView txtSize;


        public DataHolder(final View itemView) {
            super(itemView);

            catogoryNname = itemView.findViewById(R.id.category_name);
            mainLayout = itemView.findViewById(R.id.main_layout);
            layoutDelete = itemView.findViewById(R.id.layoutDelete);
            layoutRename = itemView.findViewById(R.id.layoutRename);
            txtSize = itemView.findViewById(R.id.file_size);
        }
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }



}
