/*
 * Shows live channels as a RecyclerView list of name-and-icon rows and reports a tapped row's
 * stream id and name to the ProductQuantityChangeChannel callback given at construction. Rows are
 * always built from infoList; contactListFiltered holds the same list reference, and no code in
 * this adapter reads it. Icons load through Glide at one fixed square size, computed once in the
 * constructor from the display density.
 */
package com.galvilix.player.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.List;

public class PopupStreamChannelAdapter extends RecyclerView.Adapter<PopupStreamChannelAdapter.DataHolder> {

    public List<LiveStreamGetterSetter> infoList;
    ProductQuantityChangeChannel productQuantityChangeChannel;
    private Context mContext;
    private List<LiveStreamGetterSetter> contactListFiltered;
    /**
     * Icon edge in pixels, fixed for the adapter's lifetime because the display density is read
     * only once.
     */
    private int iconSizePx;

    public PopupStreamChannelAdapter(Context context, ArrayList<LiveStreamGetterSetter> infoList, ProductQuantityChangeChannel productQuantityChange) {
        this.mContext = context;
        this.infoList = infoList;
        this.contactListFiltered = infoList;
        this.productQuantityChangeChannel = productQuantityChange;
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 27 dp to pixels, rounding to the nearest whole pixel; at density 2.0 this gives
        // (int) 54.5 = 54, and at 1.5 it gives (int) 41.0 = 41.
        this.iconSizePx = (int) (27 * density + 0.5f);
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the row's root element are
        // ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_channels_on_video, null);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(DataHolder Dataholder, @SuppressLint("RecyclerView") final int listPosition) {

        final LiveStreamGetterSetter item = infoList.get(listPosition);

        Dataholder.tv_movie_name1.setText(item.getName());
        // Decodes the icon at iconSizePx square and keeps the transformed result in the disk
        // cache. A 10% thumbnail is shown first, with the noposter drawable until anything loads.
        Glide.with(mContext)
                .load(item.getStream_icon())
                .override(iconSizePx, iconSizePx)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.1f)
                .placeholder(R.drawable.noposter)
                .into(Dataholder.tv_movie_image);

        // The listener captures this bind's item, so a tap reports the channel shown when the row
        // was last bound.
        Dataholder.rl_list_of_categories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productQuantityChangeChannel.onSelectChannel(item.getStream_id(), item.getName());
            }
        });

    }


    public int getItemCount() {
        return infoList.size();
    }

    /**
     * Receives the stream id (passed as post) and the name of the tapped channel.
     */
    public interface ProductQuantityChangeChannel {
        void onSelectChannel(int post, String name);
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        TextView tv_movie_name1;
        ImageView tv_movie_image;
        RelativeLayout rl_list_of_categories;

        public DataHolder(@NonNull final View itemView) {
            super(itemView);
            tv_movie_name1 = itemView.findViewById(R.id.tv_movie_category_name);
            rl_list_of_categories = itemView.findViewById(R.id.rl_list_of_categories);
            tv_movie_image = itemView.findViewById(R.id.channelIcon);

        }
    }


}
