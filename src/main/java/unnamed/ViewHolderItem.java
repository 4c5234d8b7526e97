package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the recordings list (MultiTypeAdapter's recordings type, layout recording_list): the
 * file's thumbnail, name, size, date and length, its status badge, and while it is being
 * recorded the progress row. MultiTypeAdapter.onCreateViewHolder fills the fields.
 */
public final class ViewHolderItem extends RecyclerView.ViewHolder {
    public ImageView logo;
    public TextView title;
    public TextView fileSize;
    public TextView date;
    public TextView duration;
    public TextView statusBadge;
    public TextView progressLabel;
    public TextView remaining;
    public ImageView deleteButton;
    public LinearLayout badgeStatus;
    public LinearLayout progressRow;
    public View statusDot;
    public ProgressBar progressBar;

    /**
     * The constructor leaves every field null. Binding a holder before onCreateViewHolder has
     * filled them throws NullPointerException.
     */
    public ViewHolderItem(View itemView) {
        super(itemView);
    }
}
