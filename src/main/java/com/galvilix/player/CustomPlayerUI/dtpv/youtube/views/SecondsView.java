/*
 * Shows a seek indicator made of three icons in a rotatable container plus a seconds label, all
 * inflated from a layout into this ConstraintLayout. The constructor builds five SecondsAnimator
 * objects, each from two ViewAnimatorFactory objects and one IconAlphaConsumer tied to this view.
 * setCycleDuration splits one cycle evenly across the five animators, and resetAnimation cancels
 * all of them and hides the icons. The other setters write straight to child views found by id and
 * then record the value in a public field.
 */
package com.galvilix.player.CustomPlayerUI.dtpv.youtube.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvilix.player.R;

import unnamed.ViewAnimatorFactory;
import unnamed.IconAlphaConsumer;
import unnamed.SecondsAnimator;

public final class SecondsView extends ConstraintLayout {

    public final SecondsAnimator firstAnimator;
    public final SecondsAnimator secondAnimator;
    public final SecondsAnimator thirdAnimator;
    public final SecondsAnimator fourthAnimator;
    public final SecondsAnimator fifthAnimator;

    /**
     * Defaults to 750 ms. Assigning this field directly does not reach the animators, and the
     * constructor passes no duration to them. Only setCycleDuration hands a duration on.
     */
    public long cycleDuration = 750L;
    public int seconds = 0;

    public SecondsView(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater.from(context).inflate(R.layout.yt_seconds_view, this, true);

        // The integer arguments are passed through unchanged. Each triple built here feeds exactly
        // one animator below, in order, so reordering these lines changes which animator receives
        // which object.
        final ViewAnimatorFactory viewAnimatorFactory = new ViewAnimatorFactory(this, 4);
        final IconAlphaConsumer iconAlphaConsumer = new IconAlphaConsumer(this, 2);
        final ViewAnimatorFactory viewAnimatorFactory2 = new ViewAnimatorFactory(this, 5);
        final ViewAnimatorFactory viewAnimatorFactory3 = new ViewAnimatorFactory(this, 6);
        final IconAlphaConsumer iconAlphaConsumer2 = new IconAlphaConsumer(this, 3);
        final ViewAnimatorFactory viewAnimatorFactory4 = new ViewAnimatorFactory(this, 7);
        final ViewAnimatorFactory viewAnimatorFactory5 = new ViewAnimatorFactory(this, 8);
        final IconAlphaConsumer iconAlphaConsumer3 = new IconAlphaConsumer(this, 4);
        final ViewAnimatorFactory viewAnimatorFactory6 = new ViewAnimatorFactory(this, 9);
        final ViewAnimatorFactory viewAnimatorFactory7 = new ViewAnimatorFactory(this, 0);
        final IconAlphaConsumer iconAlphaConsumer4 = new IconAlphaConsumer(this, 0);
        final ViewAnimatorFactory viewAnimatorFactory8 = new ViewAnimatorFactory(this, 1);
        final ViewAnimatorFactory viewAnimatorFactory9 = new ViewAnimatorFactory(this, 2);
        final IconAlphaConsumer iconAlphaConsumer5 = new IconAlphaConsumer(this, 1);
        final ViewAnimatorFactory viewAnimatorFactory10 = new ViewAnimatorFactory(this, 3);
        this.firstAnimator = new SecondsAnimator(this, viewAnimatorFactory, iconAlphaConsumer, viewAnimatorFactory2);
        this.secondAnimator = new SecondsAnimator(this, viewAnimatorFactory3, iconAlphaConsumer2, viewAnimatorFactory4);
        this.thirdAnimator = new SecondsAnimator(this, viewAnimatorFactory5, iconAlphaConsumer3, viewAnimatorFactory6);
        this.fourthAnimator = new SecondsAnimator(this, viewAnimatorFactory7, iconAlphaConsumer4, viewAnimatorFactory8);
        this.fifthAnimator = new SecondsAnimator(this, viewAnimatorFactory9, iconAlphaConsumer5, viewAnimatorFactory10);
    }

    public final TextView getTextView() {
        return (TextView)this.findViewById(R.id.tv_seconds);
    }

    /**
     * Cancels all five animators first and only then sets the alpha of the three icons to 0,
     * leaving every icon invisible.
     */
    public final void resetAnimation() {
        this.firstAnimator.cancel();
        this.secondAnimator.cancel();
        this.thirdAnimator.cancel();
        this.fourthAnimator.cancel();
        this.fifthAnimator.cancel();
        this.findViewById(R.id.icon_1).setAlpha(0.0F);
        this.findViewById(R.id.icon_2).setAlpha(0.0F);
        this.findViewById(R.id.icon_3).setAlpha(0.0F);
    }

    public final long getCycleDuration() {
        return this.cycleDuration;
    }

    public final void setCycleDuration(long value) {
        // Each of the five animation steps takes a fifth of the cycle
        long duration = value / (long)5;
        // Integer division truncates. 750 gives 150 ms per animator, and 752 also gives 150, so
        // the five steps together can be slightly shorter than the stored cycle.
        this.firstAnimator.setDuration(duration);
        this.secondAnimator.setDuration(duration);
        this.thirdAnimator.setDuration(duration);
        this.fourthAnimator.setDuration(duration);
        this.fifthAnimator.setDuration(duration);
        this.cycleDuration = value;
    }

    public final int getSeconds() {
        return this.seconds;
    }

    /**
     * With false, the whole triangle row is rotated by 180 degrees so the icons point the other
     * way; true puts it back to 0.
     */
    public final void setForward(boolean forward) {
        ((LinearLayout)this.findViewById(R.id.triangle_container)).setRotation(forward ? 0.0F : 180.0F);
    }

    public int icon = R.drawable.ic_play_triangle;

    public final int getIcon() {
        return this.icon;
    }

    public final void setIcon(int value) {
        // Only positive resource ids update the three icons. A value of 0 or below leaves the
        // current images in place but is still stored, so getIcon then returns it.
        if (value > 0) {
            ((ImageView)this.findViewById(R.id.icon_1)).setImageResource(value);
            ((ImageView)this.findViewById(R.id.icon_2)).setImageResource(value);
            ((ImageView)this.findViewById(R.id.icon_3)).setImageResource(value);
        }

        this.icon = value;
    }

    /**
     * The count is both the plural quantity and the format argument, so 10 picks the plural form
     * for 10 and fills it with 10.
     */
    public final void setSeconds(int value) {
        ((TextView)this.findViewById(R.id.tv_seconds)).setText(this.getContext().getResources().getQuantityString(R.plurals.quick_seek_x_second, value, value));
        this.seconds = value;
    }
}
