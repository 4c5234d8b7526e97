/*
 * Circular ConstraintLayout that inflates material_radial_view_group into itself and draws a
 * shaped background filled white by default, with the same 0.5 fraction corner size on all four
 * corners. Children are placed on circle constraints around the view with id circle_center, at the
 * radius read from the materialCircleRadius attribute. Placement runs once after inflation and
 * again, via a posted runnable, after each child is added or removed.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.WeakHashMap;

public abstract class RadialViewGroup extends ConstraintLayout {
    public final ShapedDrawable shapeDrawable;
    /**
     * Radius in pixels taken from materialCircleRadius, or 0 when the attribute is absent. Every
     * placed child gets this same radius.
     */
    public int circleRadius;
    public final DelayedDismissRunnable arrangeRunnable;

    public RadialViewGroup(Context context, AttributeSet attributeSet, int attr) {
        super(context, attributeSet, attr);
        LayoutInflater.from(context).inflate(LayoutIds.material_radial_view_group, this);
        shapeDrawable = new ShapedDrawable();
        FractionCornerSize cornerSize = new FractionCornerSize(0.5f);
        ShapeModelBuilder builder = this.shapeDrawable.drawableState.shapeAppearance.toBuilder();
        builder.topLeftCornerSize = cornerSize;
        builder.topRightCornerSize = cornerSize;
        builder.bottomRightCornerSize = cornerSize;
        builder.bottomLeftCornerSize = cornerSize;
        this.shapeDrawable.setShapeAppearanceModel(builder.build());
        // The colour int -1 is opaque white (0xFFFFFFFF).
        this.shapeDrawable.setFillColor(ColorStateList.valueOf(-1));
        WeakHashMap weakHashMap = ViewCompatHelper.viewPropertyMap;
        this.setBackground(this.shapeDrawable);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.RadialViewGroup, attr, 0);
        this.circleRadius = obtainStyledAttributes.getDimensionPixelSize(StyleableIds.RadialViewGroup_materialCircleRadius, 0);
        // Posted after child additions and removals.
        this.arrangeRunnable = new DelayedDismissRunnable(12, this);
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void addView(View view, int n, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, n, layoutParams);
        // Children without an id (View.NO_ID, -1) get a generated one, because constraints are
        // looked up by view id.
        if ((view).getId() == -1) {
            WeakHashMap weakHashMap = ViewCompatHelper.viewPropertyMap;
            (view).setId(View.generateViewId());
        }
        // The handler is null until the view is attached, so no run is posted then; inflated
        // children are placed by onFinishInflate instead. Removing before posting means several
        // changes in one pass lead to a single queued run.
        Handler handler = this.getHandler();
        if (handler != null) {
            DelayedDismissRunnable runnable = this.arrangeRunnable;
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.arrangeChildren();
    }

    @Override
    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);
        Handler handler = this.getHandler();
        if (handler != null) {
            DelayedDismissRunnable runnable = this.arrangeRunnable;
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    // Spreads the children evenly on a circle around the center view, ignoring those tagged "skip"
    public final void arrangeChildren() {
        // n2 starts at 1 to count the center view, then adds one for each child tagged "skip". The
        // angle step is 360 / (n - n2); for example, 5 children with one skipped gives 3 placed
        // views at 0, 120 and 240 degrees.
        int n = this.getChildCount();
        int n2 = 1;
        int n3 = 0;
        for (int i = 0; i < n; ++i) {
            if ("skip".equals(this.getChildAt(i).getTag())) {
                ++n2;
            }
        }
        ConstraintSetCompat constraintSet = new ConstraintSetCompat();
        // Starts from the current constraints of every child, so only the circle fields of placed
        // children change before the set is applied back.
        constraintSet.cloneFrom(this);
        float f = 0.0f;
        for (int i = n3; i < n; ++i) {
            View child = this.getChildAt(i);
            if (child.getId() != ViewIds.circle_center && !"skip".equals(child.getTag())) {
                int childId = child.getId();
                int id = ViewIds.circle_center;
                int cr = this.circleRadius;
                ConstraintLayoutSpec layoutParams = constraintSet.getConstraint(childId).layout;
                layoutParams.circleConstraint = id;
                layoutParams.circleRadius = cr;
                layoutParams.circleAngle = f;
                // The angle advances only for placed children, so skipped children and the center
                // leave no gap in the spacing.
                f = 360.0f / (n - n2) + f;
            }
        }
        constraintSet.applyTo(this);
    }

    @Override
    public final void setBackgroundColor(int n) {
        // Changes only the fill of the shaped drawable rather than replacing the background, so
        // the rounded shape is kept.
        this.shapeDrawable.setFillColor(ColorStateList.valueOf(n));
    }
}
