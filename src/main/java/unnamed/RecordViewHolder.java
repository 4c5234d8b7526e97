/*
 * RecyclerView holder whose public view fields start null. The constructor only passes the item
 * view up, so whoever creates it must assign them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class RecordViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public TextView nameView;
   public TextView descriptionView;
   public View overlayView;
   public View selectedView;
   public CardView cardView;
   public ImageView iconView;

   public RecordViewHolder(View view) {
      super(view);
   }
}
