/*
 * Routes clicks, long clicks, list item clicks and popup dismissal to the ActivityChooserView it
 * wraps, and tells views apart by comparing their identity against the chooser's fields j and h.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ActivityChooserView;

public final class ActivityChooserViewListener implements AdapterView.OnItemClickListener, View.OnClickListener, View.OnLongClickListener, PopupWindow.OnDismissListener
{
    public final ActivityChooserView chooser;

    public ActivityChooserViewListener(final ActivityChooserView chooser) {
        this.chooser = chooser;
    }

    /**
     * A click on j first calls chooser.a(), a click on h raises IllegalStateException asking for a
     * data model, and any other view raises IllegalArgumentException.
     */
    @Override
    public final void onClick(final View view) {
        final FrameLayout overflowButton = this.chooser.j;
        final ChooserAdapter c = this.chooser.c;
        if (view == overflowButton) {
            this.chooser.a();
            c.getClass();
            throw null;
        }
        if (view == this.chooser.h) {
            c.getClass();
            throw new IllegalStateException("No data model. Did you call #setDataModel?");
        }
        throw new IllegalArgumentException();
    }

    /**
     * Passes the dismissal on to chooser.n when it is set, then closes the source inside
     * chooser.k's data with false, checking each link of that chain for null first.
     */
    @Override
    public final void onDismiss() {
        if (this.chooser.n != null) {
            this.chooser.n.onDismiss();
        }
        final ActivityChooserView chooser = this.chooser;
        if (chooser.k != null) {
            final ChooserModelHolder chooserModelHolder = chooser.k;
            final ChooserModelData b = chooserModelHolder.data;
            if (b != null) {
                final DataSource g = b.source;
                if (g != null) {
                    g.close(false);
                }
            }
        }
    }

    /**
     * The adapter is cast to ChooserAdapter before chooser.a() runs, so any other adapter fails
     * with ClassCastException.
     */
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        ((ChooserAdapter)adapterView.getAdapter()).getClass();
        this.chooser.a();
        this.chooser.c.getClass();
        throw null;
    }

    /**
     * Only a long press on j is handled; any other view raises IllegalArgumentException.
     */
    @Override
    public final boolean onLongClick(final View view) {
        final ChooserAdapter c = this.chooser.c;
        if (view == this.chooser.j) {
            c.getClass();
            throw null;
        }
        throw new IllegalArgumentException();
    }
}
