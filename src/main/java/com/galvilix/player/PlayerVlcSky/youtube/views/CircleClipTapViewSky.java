package com.galvilix.player.PlayerVlcSky.youtube.views;

import android.content.Context;
import android.util.AttributeSet;

import com.galvilix.player.CustomPlayerUI.dtpv.youtube.views.CircleClipTapView;

import unnamed.CircleAnimatorCallback;

/**
 * The live player's tap circle; its animation is reported through CircleAnimatorCallback type 1.
 */
public class CircleClipTapViewSky extends CircleClipTapView {

    public CircleClipTapViewSky(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Removes the listeners the superclass attached, so only the type 1 callback receives the
        // animation's events.
        animator.removeAllListeners();
        animator.addListener(new CircleAnimatorCallback(1, this));
    }
}
