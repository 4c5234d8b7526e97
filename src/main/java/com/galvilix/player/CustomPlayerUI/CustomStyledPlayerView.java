package com.galvilix.player.CustomPlayerUI;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.galvilix.player.CustomPlayerUI.dtpv.DoubleTapPlayerView;
import com.galvilix.player.R;

import unnamed.FocusPostRunnable;

/**
 * The player's view: the double-tap styled view with an on-screen message (seek offset, volume,
 * lock) shown in the view's error-message slot, a highlight for that message and a zoom scale
 * applied to the video surface.
 */
public class CustomStyledPlayerView extends DoubleTapPlayerView {

    /**
     * Read by the click listeners as their "no state" marker.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * The message and error text are one view, exo_error_message, under the two names callers use.
     */
    public final TextView messageView;
    public final TextView errorTextView;
    /**
     * Clears the message; key handlers post it with a delay after the last key.
     */
    public Runnable hideMessageRunnable = new FocusPostRunnable(6, this);
    /**
     * 1.0 means no zoom. The value is kept so an aspect change in zoom mode can put it back.
     */
    public float scale = 1.0f;

    public CustomStyledPlayerView(Context context) {
        this(context, null);
    }

    public CustomStyledPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomStyledPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Looked up after super, which inflates the layout. It is null if the layout lacks the
        // view, which setHighlight checks.
        messageView = findViewById(R.id.exo_error_message);
        errorTextView = messageView;
        setAspectRatioListener((targetAspectRatio, naturalAspectRatio, aspectRatioMismatch) -> handleAspectRatioUpdate(this));
    }

    /**
     * A new video aspect keeps the zoom only in zoom mode; any other mode shows the whole picture.
     */
    public static void handleAspectRatioUpdate(CustomStyledPlayerView view) {
        // E.g. scale 1.3: zoom mode keeps 1.3. Any other mode shows 1.0 while the field keeps 1.3
        // for a later return to zoom.
        view.applySurfaceScale(view.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_ZOOM ? view.scale : 1.0f);
    }

    /**
     * Tints the message background, e.g. for a volume boost past 100%.
     */
    public void setHighlight(boolean active) {
        if (messageView != null && messageView.getBackground() != null) {
            int color = getResources().getColor(active ? R.color.player_message_highlight : R.color.player_message_background);
            // mutate() keeps the tint on this view's drawable and off others loaded from the same
            // resource.
            messageView.getBackground().mutate().setTintList(ColorStateList.valueOf(color));
        }
    }

    public void setScale(float scale) {
        // The value is stored first, so later aspect updates in zoom mode reapply it.
        this.scale = scale;
        applySurfaceScale(scale);
    }

    private void applySurfaceScale(float scale) {
        View surface = getVideoSurfaceView();
        // Before a surface exists, the scale is only stored.
        if (surface != null) {
            surface.setScaleX(scale);
            surface.setScaleY(scale);
        }
    }
}
