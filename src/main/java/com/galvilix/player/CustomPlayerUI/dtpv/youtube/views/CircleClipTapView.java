package com.galvilix.player.CustomPlayerUI.dtpv.youtube.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CircleAnimatorCallback;

/**
 * Quick-seek tap feedback: the left or right half of the player, clipped by an arc, with a circle
 * growing from the tap point. CircleAnimatorCallback shows the view when the circle starts and
 * runs endAction when it ends, unless skipEndAction is set because a new tap restarted it.
 */
public class CircleClipTapView extends View {

    public boolean skipEndAction;
    public Runnable endAction = () -> { };
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shapePath = new Path();
    private final float arcSize;
    private final float minRadius;
    private final float maxRadius;
    private float centerX;
    private float centerY;
    private float radius;
    private boolean isLeft = true;

    public CircleClipTapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // At density 2, the arc is 160 px and the radius runs from 60 to 800 px.
        arcSize = 80 * density;
        minRadius = 30 * density;
        maxRadius = 400 * density;
        // The half is white at alpha 0x30 (about 19%). The circle drawn over it uses 0x40 (about
        // 25%).
        backgroundPaint.setColor(0x30FFFFFF);
        circlePaint.setColor(0x40FFFFFF);
        animator.setDuration(650);
        animator.addUpdateListener(a -> {
            // The radius grows linearly over 650 ms. At 0.5 with density 2: 60 + 740 × 0.5 = 430
            // px.
            radius = minRadius + (maxRadius - minRadius) * (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new CircleAnimatorCallback(0, this));
    }

    /**
     * Moves the circle to a tap; a tap on the other half flips the clipped side.
     */
    public void updatePosition(float x, float y) {
        centerX = x;
        centerY = y;
        // The split is half the display width, not half of this view.
        boolean left = x <= getResources().getDisplayMetrics().widthPixels / 2f;
        // The path is rebuilt only on a side change. isLeft starts true, so the first path is the
        // left one.
        if (left != isLeft) {
            isLeft = left;
            updatePathShape();
        }
    }

    /**
     * Ends the running circle without its end action, runs body, then starts a new circle.
     */
    public void resetAnimation(Runnable body) {
        // Set before end(), which runs the end callback at once, so the cut-off circle skips
        // endAction. It is cleared before start() so the new circle runs endAction.
        skipEndAction = true;
        animator.end();
        body.run();
        skipEndAction = false;
        animator.start();
    }

    private void updatePathShape() {
        float half = getWidth() * 0.5f;
        float edge = isLeft ? 0f : getWidth();
        int direction = isLeft ? 1 : -1;
        shapePath.reset();
        shapePath.moveTo(edge, 0f);
        // Example: width 1000, arc 160, left side. The top point is at 340, the control at 660 and
        // the bottom at 340. The curve reaches 500, the middle, at half height. The right side
        // mirrors this from 1000.
        shapePath.lineTo(direction * (half - arcSize) + edge, 0f);
        shapePath.quadTo(direction * (half + arcSize) + edge, getHeight() / 2f, direction * (half - arcSize) + edge, getHeight());
        shapePath.lineTo(edge, getHeight());
        shapePath.close();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shape depends on width and height, so it is rebuilt on every size change.
        updatePathShape();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clip keeps the circle inside the half shape.
        canvas.clipPath(shapePath);
        canvas.drawPath(shapePath, backgroundPaint);
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
    }
}
