package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.galvilix.player.R;

/**
 * Rows of the splash content selection: a click on a row flips its check box and shows the row
 * as chosen or not.
 */
public final class ContentItemClickListener implements View.OnClickListener {
    public final CheckBox[] boxes;
    public final LinearLayout[] items;

    public ContentItemClickListener(CheckBox liveBox, LinearLayout liveItem, CheckBox moviesBox, LinearLayout moviesItem,
                                    CheckBox seriesBox, LinearLayout seriesItem, CheckBox epgBox, LinearLayout epgItem) {
        // Both arrays are filled in the same order, so index i pairs each row with its check box.
        this.boxes = new CheckBox[]{liveBox, moviesBox, seriesBox, epgBox};
        this.items = new LinearLayout[]{liveItem, moviesItem, seriesItem, epgItem};
    }

    @Override
    public final void onClick(View view) {
        for (int i = 0; i < items.length; i++) {
            // Rows are matched by identity; a click from a view that is not in items changes
            // nothing.
            if (items[i] == view) {
                boolean checked = !boxes[i].isChecked();
                boxes[i].setChecked(checked);
                // The background follows the new check state, so row and box agree after every
                // click.
                items[i].setBackgroundResource(checked ? R.drawable.bg_content_item_selected : R.drawable.bg_content_item_unselected);
                return;
            }
        }
    }
}
