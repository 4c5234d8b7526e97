package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the IKEv2 profile grid (item_ikev2_profile); MultiTypeAdapter fills the views.
 */
public final class Ikev2ViewHolder extends RecyclerView.ViewHolder {
    public TextView profileName;
    public TextView profileDetail;
    public TextView profileStatus;
    public TextView connectButton;
    public ImageView logo;
    public ImageView lockIcon;
    public ImageView optionsMenu;

    /**
     * No views are looked up here. Every field stays null until MultiTypeAdapter assigns it.
     */
    public Ikev2ViewHolder(View itemView) {
        super(itemView);
    }
}
