/*
 * Shows stream schedule rows with title, time, date and an optional description, on backgrounds
 * that alternate between two theme colours. A bar marks the entry whose now-playing value is "1".
 * Taps go to OnItemClick with the row's object. On TV, the first bind of row 0 after construction
 * or setInfoList takes focus once, and isFirstTimeSet records that it has. Holders are marked
 * non-recyclable, so they are not reused for other rows.
 */
package com.galvilix.player.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.GetterSetter.StreamDetailsGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.utility.Constants;

import java.util.ArrayList;

public class StreamDetailsAdapter extends RecyclerView.Adapter<StreamDetailsAdapter.DataHolder> {
    public OnItemClick mListener;

    private Context mContext;
    public ArrayList<StreamDetailsGetterSetter> infoList;
    /**
     * Becomes true only after row 0 has requested focus on TV; off TV it stays false.
     */
    private boolean isFirstTimeSet = false;

    public StreamDetailsAdapter(Context mContext, ArrayList<StreamDetailsGetterSetter> infoList, OnItemClick Listener) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.mListener = Listener;
    }

    public void setInfoList(ArrayList<StreamDetailsGetterSetter> infoList) {
        this.infoList = infoList;
        // Reset so that the first row of the new list takes focus again.
        isFirstTimeSet = false;
        notifyDataSetChanged();
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_streamdetails, null);

        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(DataHolder dataHolder, final int i) {

        final StreamDetailsGetterSetter getterSetter = infoList.get(i);

        if (!isFirstTimeSet) {
            if (i == 0) {
                if (Constants.isRunningOnTv) {
                    dataHolder.itemView.setFocusableInTouchMode(true);
                    dataHolder.itemView.requestFocus();
                    isFirstTimeSet = true;

                }
            }
        }
        TypedValue typedValue = new TypedValue();
        // Even positions use row1 and odd positions use row2, so positions 0, 1 and 2 get row1,
        // row2 and row1.
        if (i % 2 == 0) {
            mContext.getTheme().resolveAttribute(R.attr.row1, typedValue, true);
        } else {
            mContext.getTheme().resolveAttribute(R.attr.row2, typedValue, true);
        }

        // The attribute must resolve to a colour resource, because its resourceId is handed to
        // ContextCompat.getColor.
        dataHolder.rootView.setBackgroundColor(ContextCompat.getColor(mContext, typedValue.resourceId));

        dataHolder.title.setText(getterSetter.getTitle());
        dataHolder.time.setText(getterSetter.getTime());
        dataHolder.date.setText(getterSetter.getDate());

        // A null or whitespace-only description hides the description view.
        String descriptionTemp = "";
        if (getterSetter.getDescription() != null) {
            descriptionTemp = getterSetter.getDescription().trim();
        }

        if (descriptionTemp.isEmpty()) {
            dataHolder.description.setVisibility(View.GONE);
        } else {
            dataHolder.description.setText(descriptionTemp);
            dataHolder.description.setVisibility(View.VISIBLE);
        }

        // getNowPlaying() must not be null; only the exact value "1" shows the bar.
        if (getterSetter.getNowPlaying().isEmpty()) {
            dataHolder.bgView.setVisibility(View.GONE);
        } else {
            if (getterSetter.getNowPlaying().equals("1")) {
                dataHolder.bgView.setVisibility(View.VISIBLE);
            } else {
                dataHolder.bgView.setVisibility(View.GONE);
            }
        }

        dataHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(getterSetter);
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) (mContext)).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The line view is stretched to the full screen width in pixels.
        dataHolder.lineView.getLayoutParams().width = displayMetrics.widthPixels;

        dataHolder.setIsRecyclable(false);
    }

    private int calculateWidth(int cDiff, int currentDiff, int wi) {
        // wi / cDiff is integer-divided first, so cDiff 3, currentDiff 2 and wi 100 give 2 * 33 =
        // 66; a cDiff of 0 throws ArithmeticException.
        return currentDiff * (wi / cDiff);
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        TextView title, description, date, time;
        LinearLayout rootView;
        View lineView, bgView;

        public DataHolder(final View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);
            description = itemView.findViewById(R.id.description);
            time = itemView.findViewById(R.id.time);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            lineView = itemView.findViewById(R.id.lineView);
            bgView = itemView.findViewById(R.id.bgView);
        }
    }

    public interface OnItemClick {
        void onItemClick(StreamDetailsGetterSetter item);
    }
}
