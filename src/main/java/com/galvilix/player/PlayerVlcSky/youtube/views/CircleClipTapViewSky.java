package com.galvilix.player.PlayerVlcSky.youtube.views;

import android.content.Context;
import android.util.AttributeSet;

import com.galvilix.player.CustomPlayerUI.dtpv.youtube.views.CircleClipTapView;

import unnamed.AnimatorCallback;

/**
 * The live player's tap circle; its animation is reported through AnimatorCallback's live kind.
 */
public class CircleClipTapViewSky extends CircleClipTapView {

    public CircleClipTapViewSky(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.removeAllListeners();
        animator.addListener(new AnimatorCallback(1, this));
    }
}
