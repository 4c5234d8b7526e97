package com.galvilix.player.CustomPlayerUI.dtpv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.galvilix.player.R;

import unnamed.DoubleTapGestureListener;

/**
 * Player view whose touches go through a GestureDetector fed by DoubleTapGestureListener, so a
 * single tap toggles the controller and a double tap opens the quick-seek window. With double tap
 * turned off the touches take the default StyledPlayerView handling.
 */
public class DoubleTapPlayerView extends StyledPlayerView {

    public final DoubleTapGestureListener gestureListener;
    public final GestureDetector gestureDetector;
    /**
     * On by default. When off, touches go to StyledPlayerView.
     */
    public boolean doubleTapEnabled = true;

    public DoubleTapPlayerView(Context context) {
        this(context, null);
    }

    public DoubleTapPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleTapPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is called from the constructor, so an override runs before the subclass's own field
        // initializers.
        gestureListener = createGestureListener();
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    /**
     * The live player's subclass hands in its own listener mode.
     */
    protected DoubleTapGestureListener createGestureListener() {
        return new DoubleTapGestureListener(this);
    }

    public void setDoubleTapEnabled(boolean enabled) {
        doubleTapEnabled = enabled;
    }

    /**
     * Puts the closed or open lock icon beside the on-screen message; callers show the message
     * itself (an empty text) just before.
     */
    public void setIconLock(boolean locked) {
        // The view is looked up on each call. Without it, nothing happens.
        TextView message = findViewById(R.id.exo_error_message);
        if (message != null) {
            // The icon goes on the start side. The zeros leave the other sides without one.
            message.setCompoundDrawablesWithIntrinsicBounds(locked ? R.drawable.ic_lock_24dp : R.drawable.ic_lock_open_24dp, 0, 0, 0);
        }
    }

    /**
     * Lint warns when onTouchEvent does not call performClick; this silences the warning.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (doubleTapEnabled) {
            gestureDetector.onTouchEvent(event);
            // Every touch is consumed so the detector sees the whole gesture.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
