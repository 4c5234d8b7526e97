/*
 * Shows feedback reasons as a list of rows, each with a title and an image. A tap passes the row's
 * FeedbackReason to the OnReasonClick listener. The list is static, so each new adapter replaces
 * the one that every other instance reads. Binding sets each row's width to half the screen width,
 * so the context must be an Activity.
 */
package com.galvilix.player.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.GetterSetter.FeedbackReason;
import com.galvilix.player.R;
import com.galvilix.player.utility.Constants;

import java.util.ArrayList;
import java.util.List;

public class FeedbackReasonsAdapter extends RecyclerView.Adapter<FeedbackReasonsAdapter.DataHolder> {
    private Context mContext;
    /**
     * Static and shared: constructing another adapter swaps the data under any adapter already
     * attached to a view.
     */
    public static List<FeedbackReason> infoList;
    private OnReasonClick mListener;

    public interface OnReasonClick {
        void OnReasonClick(FeedbackReason feedbackReason);
    }

    public FeedbackReasonsAdapter(Context mainActivity, ArrayList<FeedbackReason> lstSchools, OnReasonClick clickListener) {
        mContext = mainActivity;
        infoList = lstSchools;
        mListener = clickListener;
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item's root gets no layout params from its parent.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_menu_stream, null);
        return new DataHolder(view);

    }

    @Override
    public void onBindViewHolder(DataHolder holder, int position) {
        final FeedbackReason feedbackReason = infoList.get(position);
        holder.txtTitle.setText(feedbackReason.getTitle());
        holder.itemImg.setImageResource(feedbackReason.getImgId());

        // The first row hides its divider. On a TV it also takes focus, so the remote starts at
        // the top entry.
        if (position == 0) {
            holder.lineView.setVisibility(View.GONE);
            if (Constants.isRunningOnTv) {
                holder.layoutTitle.setFocusableInTouchMode(true);
                holder.layoutTitle.requestFocus();
            }
        }

        holder.layoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnReasonClick(feedbackReason);
            }
        });
        // Screen width in pixels, read on every bind. For example, a 1920-pixel width gives rows
        // 960 pixels wide.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Only changes the layout params object. The new width is applied on the next layout pass.
        holder.mainLayout.getLayoutParams().width = (int)(displayMetrics  .widthPixels/2);
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView itemImg, lineView;
        LinearLayout layoutTitle;
        LinearLayout mainLayout;

        public DataHolder(final View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            itemImg = itemView.findViewById(R.id.itemImg);
            lineView = itemView.findViewById(R.id.lineView);
            mainLayout = itemView.findViewById(R.id.parentLayout);
            layoutTitle = itemView.findViewById(R.id.layoutTitle);
        }
    }


}
