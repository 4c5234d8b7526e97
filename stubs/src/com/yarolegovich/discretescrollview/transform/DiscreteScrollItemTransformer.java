/*
 * Stand-in for DiscreteScrollView's item transformer type
 * (com.yarolegovich.discretescrollview.transform), which no registry here serves. Written from the
 * app's calls: the type that DiscreteScrollView.setItemTransformer takes.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Restyles a carousel item by its place: 0 is centred, -1 and 1 are one item or more away. */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
