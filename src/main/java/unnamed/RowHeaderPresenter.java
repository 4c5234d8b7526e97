/*
 * Presenter for row headers. onCreateViewHolder inflates the configured layout into a ResultData
 * holder, finds the header title and description views, and reads the unselected alpha from a
 * fraction resource. Binding null data and unbinding both clear the texts. When dimming is
 * enabled, applyAlpha sets the holder view's alpha from unselectAlpha, and new or unbound holders
 * are reset with amount 0.
 */
package unnamed;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.RowHeaderView;

public final class RowHeaderPresenter extends TypeHandler {
    public final int mLayoutResourceId;
    public final boolean mDimEnabled;

    public RowHeaderPresenter(int layoutResourceId, boolean dimEnabled) {
        new Paint(1);
        this.mLayoutResourceId = layoutResourceId;
        this.mDimEnabled = dimEnabled;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder viewType, Object viewData) {
        if (viewData != null) {
            AppUtils.throwIfNotNull(viewData);
            throw null;
        }
        // Binding null clears the title, the description and the view's content description; each
        // text view may be absent from the layout, hence the null checks.
        ResultData holder = (ResultData) viewType;
        TextView textView = holder.titleView;
        if (textView != null) {
            textView.setText(null);
        }
        TextView textView2 = holder.descriptionView;
        if (textView2 != null) {
            textView2.setText(null);
        }
        viewType.view.setContentDescription(null);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(this.mLayoutResourceId, parent, false);
        ResultData viewHolder = new ResultData(inflate);
        // Either view may be missing from the inflated layout; the holder then keeps null and
        // later clears skip it.
        RowHeaderView rowHeaderView = (RowHeaderView) inflate.findViewById(FrameIds.row_header);
        viewHolder.titleView = rowHeaderView;
        viewHolder.descriptionView = (TextView) inflate.findViewById(FrameIds.row_header_description);
        if (rowHeaderView != null) {
            rowHeaderView.getCurrentTextColor();
        }
        // getFraction with base 1 and pbase 1 returns the fraction as a plain number, e.g. a 50%
        // resource gives 0.5.
        viewHolder.unselectAlpha = inflate.getResources().getFraction(FractionIds.lb_browse_header_unselect_alpha, 1, 1);
        if (this.mDimEnabled) {
            applyAlpha(viewHolder, 0.0f);
        }
        return viewHolder;
    }

    @Override
    public final void onUnbindViewHolder(ItemViewHolder viewHolder) {
        ResultData holder = (ResultData) viewHolder;
        TextView textView = holder.titleView;
        if (textView != null) {
            textView.setText(null);
        }
        TextView textView2 = holder.descriptionView;
        if (textView2 != null) {
            textView2.setText(null);
        }
        if (this.mDimEnabled) {
            applyAlpha(holder, 0.0f);
        }
    }

    public final void applyAlpha(ResultData selectEffectViewHolder, float amount) {
        if (this.mDimEnabled) {
            float f2 = selectEffectViewHolder.unselectAlpha;
            // Derives alpha from full opacity, unselectAlpha and amount through AppUtils.lerp.
            // Nothing happens when dimming is disabled, so callers need not check.
            selectEffectViewHolder.view.setAlpha(AppUtils.lerp(1.0f, f2, amount, f2));
        }
    }
}
