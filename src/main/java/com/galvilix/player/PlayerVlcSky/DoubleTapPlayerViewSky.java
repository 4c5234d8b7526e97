package com.galvilix.player.PlayerVlcSky;

import android.content.Context;
import android.util.AttributeSet;

import com.galvilix.player.CustomPlayerUI.CustomStyledPlayerView;

import unnamed.DoubleTapGestureListener;

/**
 * The live player's double-tap view: the player's styled view with its gestures handled in the
 * live player's mode of DoubleTapGestureListener.
 */
public class DoubleTapPlayerViewSky extends CustomStyledPlayerView {

    public DoubleTapPlayerViewSky(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * CustomStyledPlayerViewSky does not override this, so the live player's view inherits the
     * same listener.
     */
    @Override
    protected DoubleTapGestureListener createGestureListener() {
        return new DoubleTapGestureListener(this);
    }
}
