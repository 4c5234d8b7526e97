package com.galvilix.player.utility;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The category lists' layout manager, built from an orientation alone (RecyclerView.VERTICAL
 * or HORIZONTAL, not reversed); a linear layout manager does not use its context.
 */
public class CLinearLayoutManager extends LinearLayoutManager {

    /**
     * orientation must be RecyclerView.HORIZONTAL or VERTICAL; LinearLayoutManager throws on any
     * other value.
     */
    public CLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }
}
