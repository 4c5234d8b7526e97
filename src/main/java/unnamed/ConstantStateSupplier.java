package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Supplies a new Drawable on every get(), made from the holder's constant state.
 */
public abstract class ConstantStateSupplier implements Resource {
    public final DrawableHolder drawable;

    public ConstantStateSupplier(DrawableHolder drawable) {
        this.drawable = drawable;
    }

    @Override
    public final Object get() {
        Drawable.ConstantState constantState = drawable.getConstantState();

        // Returns a new Drawable built from the holder's constant state, or the held drawable if it has none.
        if (constantState == null) {
            return drawable;
        }
        return constantState.newDrawable();
    }
}
