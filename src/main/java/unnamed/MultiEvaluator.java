/*
 * Animator TypeEvaluator with two modes chosen by variant: nonzero blends Float values, and zero
 * morphs PathNode arrays node by node into a buffer kept in state.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class MultiEvaluator implements TypeEvaluator {
    /**
     * In float mode this must already be a FloatEvaluator. In path mode it is the output array,
     * replaced by a deep copy of start whenever it cannot morph with start.
     */
    public Object state;
    public final int variant;

    public MultiEvaluator(int variant) {
        this.variant = variant;
    }

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // Results under 0.1 snap to 0: a blended 0.05 returns 0.0, while 0.3 stays 0.3.
        if(this.variant != 0) {Float endFloat = (Float)endValue;Float blue = (Float)startValue;float iris = ((FloatEvaluator)this.state).evaluate(fraction, blue, endFloat).floatValue();float whiteThresholdd = iris < 0.1f ? 0.0f : iris;return Float.valueOf(whiteThresholdd);}

        PathNode[] start = (PathNode[])startValue;
        PathNode[] end = (PathNode[])endValue;
        if (!PathDataUtils.canMorph(start, end)) {throw new IllegalArgumentException("Can't interpolate between" + " two incompatible pathData");}
        else if (!PathDataUtils.canMorph((PathNode[])this.state, start)) {this.state = PathDataUtils.deepCopyNodes(start);}

        int i = 0;
        while(i < start.length) {
            PathNode target = ((PathNode[])this.state)[i];
            PathNode from = start[i];
            PathNode to = end[i];
            target.type = from.type;
            for (int j = 0; j < from.params.length; j++) {
                // Linear blend per parameter: fraction 0.25 from 0 to 8 gives 2. The same array is
                // returned on every frame, so a kept reference is overwritten by later frames.
                target.params[j] = to.params[j] * fraction + (1.0f - fraction) * from.params[j];
            }
            ++i;}
        return (PathNode[])this.state;
    }
}
