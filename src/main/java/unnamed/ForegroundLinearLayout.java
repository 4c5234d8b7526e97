/*
 * LinearLayout that draws its own foreground drawable over its children on setups where the
 * platform is not relied on for it. The constructor decides whether the drawable goes to the
 * platform or into the foreground field. Once the drawable is in the field, draw paints it last,
 * onLayout marks its bounds stale through foregroundBoundsChanged, and the state, jump and verify
 * overrides keep it in step with the view.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class ForegroundLinearLayout extends LinearLayout {
    public Drawable foreground;
    public final Rect foregroundBounds;
    public boolean foregroundBoundsChanged;

    public ForegroundLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.foregroundBounds = new Rect();
        // When both the app target and the device are at API 23 or later, the platform's own
        // foreground handling applies, so no attribute is read here.
        if (context.getApplicationInfo().targetSdkVersion >= 23 && Build.VERSION.SDK_INT >= 23) {
            return;
        }
        // android.R.attr.foreground
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{16843017});
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        if (drawable != null) {
            // On a device at 23 or later with an older target, the drawable goes to the platform
            // setForeground and the field stays null, so draw adds nothing.
            if (Build.VERSION.SDK_INT >= 23) {
                if (Build.VERSION.SDK_INT >= 23) {
                    setForeground(drawable);
                }
            } else if (this.foreground != drawable) {
                this.foreground = drawable;
                this.foregroundBoundsChanged = true;
                // setWillNotDraw(false) makes sure draw runs for this layout, and the callback
                // routes the drawable's invalidations to this view.
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(getDrawableState());
                }
            }
        }
        obtainStyledAttributes.recycle();
    }

    public final void draw(Canvas canvas) {
        super.draw(canvas);
        Drawable drawable = this.foreground;
        if (drawable != null) {
            if (this.foregroundBoundsChanged) {
                this.foregroundBoundsChanged = false;
                Rect rect = this.foregroundBounds;
                // Bounds cover the whole view in local coordinates: a view spanning 10 to 310
                // horizontally and 20 to 220 vertically gets 0, 0, 300, 200.
                rect.set(0, 0, getRight() - getLeft(), getBottom() - getTop());
                drawable.setBounds(rect);
            }
            drawable.draw(canvas);
        }
    }

    public final void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable drawable = this.foreground;
        if (drawable != null && drawable.isStateful()) {
            drawable.setState(getDrawableState());
        }
    }

    public final boolean hasOverlappingRendering() {
        return false;
    }

    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.foreground;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // The OR stops a layout that reports no change from clearing a resize that is still
        // pending.
        this.foregroundBoundsChanged = z | this.foregroundBoundsChanged;
    }

    public final boolean verifyDrawable(Drawable drawable) {
        // Accepting the foreground here lets its invalidation callbacks redraw this view.
        return super.verifyDrawable(drawable) || drawable == this.foreground;
    }
}
