/*
 * Models motion under constant deceleration. Given elapsed time, it returns the distance travelled
 * plus startOffset and writes the current speed into the layout's w field, which getVelocity reads
 * back. Time is capped at the moment speed reaches zero, so the position stops changing after
 * that.
 */
package unnamed;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionDecelerationInterpolator extends BaseInterpolator
{
    public final MotionLayout layout;
    public float startOffset;
    public float velocity;
    public float deceleration;
    
    public MotionDecelerationInterpolator(final MotionLayout layout) {
        this.layout = layout;
        this.velocity = 0.0f;
        this.startOffset = 0.0f;
    }
    
    @Override
    public final float getVelocity() {
        return this.layout.w;
    }
    
    @Override
    public final float getInterpolation(float startOffset) {
        final float velocity = this.velocity;
        final MotionLayout layout = this.layout;
        if (velocity > 0.0f) {
            final float deceleration = this.deceleration;
            // Example: velocity 4, deceleration 2 and time 3 cap time to 2, so w becomes 0 and the
            // result is 8-4 = 4 plus startOffset.
            if (velocity / deceleration < startOffset) {
                startOffset = velocity / deceleration;
            }
            layout.w = velocity - deceleration * startOffset;
            return velocity * startOffset - deceleration * startOffset * startOffset / 2.0f + this.startOffset;
        }
        // Zero or negative velocity mirrors the branch above, with deceleration pulling speed up
        // toward zero.
        final float deceleration2 = this.deceleration;
        if (-velocity / deceleration2 < startOffset) {
            startOffset = -velocity / deceleration2;
        }
        layout.w = deceleration2 * startOffset + velocity;
        return deceleration2 * startOffset * startOffset / 2.0f + velocity * startOffset + this.startOffset;
    }
}
