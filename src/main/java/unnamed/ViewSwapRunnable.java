/*
 * A Runnable that swaps firstView and secondView inside one of the owner's two containers: kind 0
 * uses primaryContainer, and any other value uses secondaryContainer.
 */
package unnamed;

import android.view.View;

public final class ViewSwapRunnable implements Runnable {
    public final int kind;
    public final ScrollSync owner;
    public final View firstView;
    public final View secondView;

    public ViewSwapRunnable(ScrollSync owner, View firstView, View secondView, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ScrollSync.swapViews(owner.primaryContainer, firstView, secondView);
                return;
            default:
                ScrollSync.swapViews(owner.secondaryContainer, firstView, secondView);
                return;
        }
    }
}
