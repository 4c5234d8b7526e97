package com.galvilix.player.Activities;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** What the movie and series tests read off their lists. */
final class VodScreens {

    /**
     * Static helpers only; no instances.
     */
    private VodScreens() {
    }

    /** The text of the view with this id in each row of the list, in order (empty rows left out). */
    static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView cell = list.getChildAt(i).findViewById(id);
            // Rows without this view, or where it is empty, are left out, so headers or blank rows
            // do not shift the column.
            if (cell != null && cell.getText().length() > 0) {
                out.add(cell.getText().toString());
            }
        }
        return out;
    }
}
