/*
 * Stand-in for BlurView (eightbitlab.com.blurview, Dimezis/BlurView), which no registry here
 * serves. Written from the app's calls (setupWith, and setBlurRadius/setFrameClearDrawable on what
 * it returns). A small working view: it draws a blurred copy of the root behind its children.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A FrameLayout that shows, behind its children, a blurred copy of what the root view draws under
 * it. The root is drawn at 1/8 size, blurred there and drawn back scaled up, which keeps it cheap.
 */
public class BlurView extends FrameLayout implements BlurViewFacade {
    private static final float SCALE = 8f;

    private ViewGroup root;
    private BlurAlgorithm algorithm;
    private float blurRadius = 16f;
    private Drawable frameClearDrawable;
    // The blurred backdrop shown, and the bitmap the next one is drawn into.
    private Bitmap backdrop;
    private Bitmap next;
    private boolean stale;
    // True while this view draws the root into its backdrop, so that it leaves itself out.
    private boolean capturing;
    private final int[] rootLocation = new int[2];
    private final int[] ownLocation = new int[2];
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect bounds = new Rect();

    // Before each frame: takes a new backdrop when the root may have changed, and redraws only when
    // the backdrop did change, so that the redraw does not set off frame after frame.
    private final ViewTreeObserver.OnPreDrawListener rootWatcher = () -> {
        if (root != null && isShown() && getWidth() > 0 && getHeight() > 0 && (stale || root.isDirty())
                && captureBackdrop()) {
            invalidate();
        }
        return true;
    };

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Blurs what the root draws behind this view, with the given algorithm. */
    public BlurViewFacade setupWith(ViewGroup root, BlurAlgorithm algorithm) {
        this.root = root;
        this.algorithm = algorithm;
        stale = true;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        blurRadius = radius;
        stale = true;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable drawable) {
        frameClearDrawable = drawable;
        stale = true;
        invalidate();
        return this;
    }

    /** Draws and blurs the root behind this view; returns whether that differs from the last. */
    private boolean captureBackdrop() {
        int w = (int) Math.ceil(getWidth() / SCALE);
        int h = (int) Math.ceil(getHeight() / SCALE);
        if (next == null || next.getWidth() != w || next.getHeight() != h) {
            next = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        next.eraseColor(0);
        getLocationInWindow(ownLocation);
        root.getLocationInWindow(rootLocation);
        Canvas canvas = new Canvas(next);
        canvas.scale(1f / SCALE, 1f / SCALE);
        // Window coordinates, shifted so that this view's top left is the bitmap's origin.
        canvas.translate(-ownLocation[0], -ownLocation[1]);
        if (frameClearDrawable != null) {
            frameClearDrawable.draw(canvas);
        }
        canvas.translate(rootLocation[0], rootLocation[1]);
        capturing = true;
        try {
            root.draw(canvas);
        } finally {
            capturing = false;
        }
        next = algorithm.applyBlur(next, blurRadius / SCALE);
        stale = false;
        if (backdrop != null && backdrop.sameAs(next)) {
            return false;
        }
        Bitmap shown = backdrop;
        backdrop = next;
        next = shown;
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            return;
        }
        if (backdrop != null && root != null) {
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(backdrop, null, bounds, paint);
        }
        super.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(rootWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(rootWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        stale = true;
    }
}
