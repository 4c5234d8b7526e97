/*
 * Keeps the views of one proxy row, so the recycler can bind a reused row to another profile.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the proxy grid (item_proxy_profile); MultiTypeAdapter fills the views.
 */
public final class ProxyViewHolder extends RecyclerView.ViewHolder {
    public TextView profileName;
    public TextView profileDetail;
    public TextView profileStatus;
    public TextView connectButton;
    public ImageView logo;
    public ImageView lockIcon;
    public ImageView optionsMenu;

    /**
     * Only passes the row to the base holder, so every view field stays null until the binding
     * code assigns it.
     */
    public ProxyViewHolder(View itemView) {
        super(itemView);
    }
}
