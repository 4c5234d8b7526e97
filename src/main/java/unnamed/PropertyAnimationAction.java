/*
 * Applies one computed float per frame to a single view property chosen by an integer code, then
 * reports whether the animation should keep running.
 */
package unnamed;

import android.view.View;

public final class PropertyAnimationAction extends TransformationBase {
    /**
     * Codes 0 to 8 select alpha, elevation, rotation, rotationX, rotationY, scaleX, scaleY,
     * translationX and translationY; any other value selects translationZ.
     */
    public final int propertyType;

    public PropertyAnimationAction(int type) {
        super();
        this.propertyType = type;
    }

    /**
     * The inherited computeValue turns the inputs and cache into the property value; every branch
     * returns keepRunning as it stands afterwards.
     */
    @Override
    public final boolean applyToView(float v, long l, AnimationCache cache, View view) {
        switch(this.propertyType) {
            case 0:
                float alpha = this.computeValue(v, l, cache, view);
                view.setAlpha(alpha);
                return this.keepRunning;
            case 1:
                float elevation = this.computeValue(v, l, cache, view);
                view.setElevation(elevation);
                return this.keepRunning;
            case 2:
                float rotation = this.computeValue(v, l, cache, view);
                view.setRotation(rotation);
                return this.keepRunning;
            case 3:
                float rotationX = this.computeValue(v, l, cache, view);
                view.setRotationX(rotationX);
                return this.keepRunning;
            case 4:
                float rotationY = this.computeValue(v, l, cache, view);
                view.setRotationY(rotationY);
                return this.keepRunning;
            case 5:
                float scaleX = this.computeValue(v, l, cache, view);
                view.setScaleX(scaleX);
                return this.keepRunning;
            case 6:
                float scaleY = this.computeValue(v, l, cache, view);
                view.setScaleY(scaleY);
                return this.keepRunning;
            case 7:
                float txX = this.computeValue(v, l, cache, view);
                view.setTranslationX(txX);
                return this.keepRunning;
            case 8:
                float txY = this.computeValue(v, l, cache, view);
                view.setTranslationY(txY);
                return this.keepRunning;
            // Reached for code 9 and for any out-of-range code, including negatives.
            default: {
                float txZ = this.computeValue(v, l, cache, view);
                view.setTranslationZ(txZ);
                return this.keepRunning;
            }
        }
    }
}
