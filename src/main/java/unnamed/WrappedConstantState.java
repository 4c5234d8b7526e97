/*
 * A Drawable.ConstantState that works in one of two modes. Mode 0 wraps another ConstantState:
 * each newDrawable variant builds the inner drawable from it, places that drawable in a new
 * WrappedDrawable and sets the wrapper's callback on it. Mode 1 holds a WrappedConstantStateSource
 * and returns that same instance from newDrawable(), reports no changing configurations and leaves
 * the theme checks and other factory methods to the platform defaults.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {
    /**
     * 0 when built from a ConstantState, 1 when built from a WrappedConstantStateSource; each
     * override switches on it.
     */
    public final int mode;
    public final Object delegate;

    public WrappedConstantState(WrappedConstantStateSource drawable) {
        super();
        mode = 1;
        this.delegate = drawable;
    }

    @Override 
    public boolean canApplyTheme() {
        switch (mode) {
            case 0:
                return ((Drawable.ConstantState) delegate).canApplyTheme();
            default:
                return super.canApplyTheme();
        }
    }

    @Override 
    public final int getChangingConfigurations() {
        switch (mode) {
            case 0:
                return ((Drawable.ConstantState) this.delegate).getChangingConfigurations();
            default:
                return 0;
        }
    }

    @Override 
    public final Drawable newDrawable() {
        switch (mode) {
            case 0:
                WrappedDrawable s4 = new WrappedDrawable(null);
                Drawable newDrawable = ((Drawable.ConstantState) this.delegate).newDrawable();
                s4.drawable = newDrawable;
                // The inner drawable reports invalidations to the wrapper's callback, so a redraw
                // it requests reaches the wrapper.
                newDrawable.setCallback(s4.callback);
                return s4;
            default:
                // Returns the held drawable itself instead of a new copy, so all callers share one
                // instance.
                return (WrappedConstantStateSource) this.delegate;
        }
    }

    public WrappedConstantState(Drawable.ConstantState delegate) {
        super();
        mode = 0;
        this.delegate = delegate;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable(Resources res) {
        switch (mode) {
            case 0:
                WrappedDrawable s4 = new WrappedDrawable(null);
                Drawable newDrawable = ((Drawable.ConstantState) this.delegate).newDrawable(res);
                s4.drawable = newDrawable;
                newDrawable.setCallback(s4.callback);
                return s4;
            default:
                // The platform default forwards to newDrawable(), so in mode 1 this also returns
                // the shared source.
                return super.newDrawable(res);
        }
    }

    @Override 
    public Drawable newDrawable(Resources res, Resources.Theme theme) {
        switch (mode) {
            case 0:
                WrappedDrawable s4 = new WrappedDrawable(null);
                Drawable newDrawable = ((Drawable.ConstantState) this.delegate).newDrawable(res, theme);
                s4.drawable = newDrawable;
                newDrawable.setCallback(s4.callback);
                return s4;
            default:
                // The platform default ignores the theme and forwards to newDrawable(res).
                return super.newDrawable(res, theme);
        }
    }
}
