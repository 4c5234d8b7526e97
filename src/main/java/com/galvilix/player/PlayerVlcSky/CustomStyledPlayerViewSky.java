package com.galvilix.player.PlayerVlcSky;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.FocusPostRunnable;

/**
 * The live player's view; its message is cleared by the live player's FocusPostRunnable kind.
 */
public class CustomStyledPlayerViewSky extends DoubleTapPlayerViewSky {

    public CustomStyledPlayerViewSky(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned after super(), so this replaces any runnable the superclass constructor put in
        // hideMessageRunnable.
        hideMessageRunnable = new FocusPostRunnable(7, this);
    }
}
