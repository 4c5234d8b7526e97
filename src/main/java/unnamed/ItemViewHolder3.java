/*
 * Holds the views of one poster card in the movie grid: name, rating, poster, favourite mark,
 * rating box, blur and watch progress. The constructor only hands the row view to RecyclerView, so
 * each field stays null until code outside assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import eightbitlab.com.blurview.BlurView;

/**
 * A poster card of the movie grid (custom_layout_live_channel); MovieLoader looks its views up.
 */
public final class ItemViewHolder3 extends RecyclerView.ViewHolder {
    public View cardView;
    public LinearLayout movieLayout;
    public TextView nameText;
    public TextView ratingText;
    public ImageView posterImage;
    public ImageView favouriteIcon;
    public CardView ratingBox;
    public BlurView blurView;
    public View watchProgress;
    public View watchProgressBg;

    public ItemViewHolder3(View itemView) {
        super(itemView);
    }
}
