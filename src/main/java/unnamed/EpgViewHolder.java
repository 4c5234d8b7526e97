package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of one channel row of the TV guide and catch-up lists (item_epgstreams); the adapter
 * fills the fields when it creates the holder.
 */
public final class EpgViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar channelProgress;
    public View bottomLine;
    public View selectedBg;
    public TextView nameText;
    public ImageView shadowImage;
    public ImageView favouriteIcon;
    public ImageView channelImage;
    public LinearLayout rootView;

    /**
     * The constructor sets nothing. Every field stays null until the adapter assigns it.
     */
    public EpgViewHolder(View itemView) {
        super(itemView);
    }
}
