/*
 * Wraps one adapter entry, tagging it 1 for a String, 2 for a ListItem, or 0 with a logged warning
 * for anything else, including null.
 */
package unnamed;

import android.util.Log;

public final class Item {
    public final Object data;

    public final int type;

    public Item(Object data) {
        this.data = data;
        if (data instanceof String) {
            this.type = 1;
        } else if (data instanceof ListItem) {
            this.type = 2;
        } else {
            this.type = 0;
            Log.w("RecyclerAdapter", "Wrong type of data passed to Item constructor");
        }
    }
}
