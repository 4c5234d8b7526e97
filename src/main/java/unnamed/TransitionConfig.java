/*
 * Holds the settings of one transition in a MotionSceneConfig. The XML constructor sets fixed
 * defaults and overrides duration and layoutDuringTransition with the scene's defaults. It then
 * applies each styled attribute present on the parser's current element. Start or end sets given
 * as layout resources are loaded and registered in the scene's constraintSetMap as a side effect.
 * The copy constructor takes only timing and interpolation from another transition.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import java.util.ArrayList;

public final class TransitionConfig {
    public final ArrayList keyAttributes;
    public final MotionSceneConfig motionScene;
    public int autoTransition;
    public boolean transitionDisable;
    public int constraintSetEndId;
    public int constraintSetStartId;
    public SwipeConfig onSwipe;
    public int duration;
    public int layoutDuringTransition;
    public ArrayList keyFrames;
    public int id;
    public boolean isDefault;
    public int motionInterpolatorType;
    public String motionInterpolatorName;
    public int motionInterpolatorResId;
    public float staggered;
    public int pathMotionArc;
    public int transitionFlags;

    public TransitionConfig(MotionSceneConfig motionScene, Context context, XmlResourceParser pullParser) {
        this.id = -1;
        this.isDefault = false;
        this.constraintSetEndId = -1;
        this.constraintSetStartId = -1;
        this.motionInterpolatorType = 0;
        this.motionInterpolatorName = null;
        this.motionInterpolatorResId = -1;
        this.duration = 400;
        this.staggered = 0.0f;
        keyFrames = new ArrayList();
        this.onSwipe = null;
        keyAttributes = new ArrayList();
        this.autoTransition = 0;
        this.transitionDisable = false;
        this.pathMotionArc = -1;
        this.layoutDuringTransition = 0;
        this.transitionFlags = 0;
        // Scene defaults replace the fixed 400 and 0 before attributes are read, so an explicit
        // attribute still wins.
        this.duration = motionScene.defaultDuration;
        this.layoutDuringTransition = motionScene.defaultLayoutDuringTransition;
        this.motionScene = motionScene;

        // Attributes come from the parser's current tag, so the caller must have it positioned on
        // the transition element; getIndex visits only attributes actually present.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(pullParser), TransformStyleable.Transition);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; ++i) {
            int n = obtainStyledAttributes.getIndex(i);
            if (n == TransformStyleable.Transition_constraintSetEnd) {
                this.constraintSetEndId = obtainStyledAttributes.getResourceId(n, this.constraintSetEndId);
                final String resourceTypeName = context.getResources().getResourceTypeName(this.constraintSetEndId);
                // a layout resource is loaded and registered as a constraint set
                if ("layout".equals(resourceTypeName)) {
                    final ConstraintSetData set = new ConstraintSetData();
                    set.load( context, this.constraintSetEndId);
                    motionScene.constraintSetMap.append(this.constraintSetEndId, set);
                }
            } else if (n == TransformStyleable.Transition_constraintSetStart) {
                this.constraintSetStartId = obtainStyledAttributes.getResourceId(n, this.constraintSetStartId);
                final String resourceTypeName2 = context.getResources().getResourceTypeName(this.constraintSetStartId);
                if ("layout".equals(resourceTypeName2)) {
                    final ConstraintSetData set2 = new ConstraintSetData();
                    set2.load( context, this.constraintSetStartId);
                    motionScene.constraintSetMap.append(this.constraintSetStartId, set2);
                }
            } else if (n == TransformStyleable.Transition_motionInterpolator) {
                // Type 1 is TypedValue.TYPE_REFERENCE and 3 is TYPE_STRING. A reference gives type
                // -2 only if its id is not -1. A string with "/" after its first character, like
                // "pkg/name", is resolved as a resource (-2), while one without keeps its name
                // with type -1. Any other value, such as an enum integer, becomes the type itself.
                final int type = obtainStyledAttributes.peekValue(n).type;
                if (type == 1) {
                    if ((this.motionInterpolatorResId = obtainStyledAttributes.getResourceId(n, -1)) != -1) {
                        this.motionInterpolatorType = -2;
                    }
                } else if (type == 3) {
                    this.motionInterpolatorName = obtainStyledAttributes.getString(n);
                    if (this.motionInterpolatorName.indexOf("/") > 0) {
                        this.motionInterpolatorResId = obtainStyledAttributes.getResourceId(n, -1);
                        this.motionInterpolatorType = -2;
                    } else {
                        this.motionInterpolatorType = -1;
                    }
                } else {
                    this.motionInterpolatorType = obtainStyledAttributes.getInteger(n, this.motionInterpolatorType);
                }
            } else if (n == TransformStyleable.Transition_duration) {
                this.duration = obtainStyledAttributes.getInt(n, this.duration);
            } else if (n == TransformStyleable.Transition_staggered) {
                this.staggered = obtainStyledAttributes.getFloat(n, this.staggered);
            } else if (n == TransformStyleable.Transition_autoTransition) {
                this.autoTransition = obtainStyledAttributes.getInteger(n, this.autoTransition);
            } else if (n == TransformStyleable.Transition_android_id) {
                this.id = obtainStyledAttributes.getResourceId(n, this.id);
            } else if (n == TransformStyleable.Transition_transitionDisable) {
                this.transitionDisable = obtainStyledAttributes.getBoolean(n, this.transitionDisable);
            } else if (n == TransformStyleable.Transition_pathMotionArc) {
                // These three fall back to fixed defaults (-1, 0, 0) instead of the current field
                // value.
                this.pathMotionArc = obtainStyledAttributes.getInteger(n, -1);
            } else if (n == TransformStyleable.Transition_layoutDuringTransition) {
                this.layoutDuringTransition = obtainStyledAttributes.getInteger(n, 0);
            } else if (n == TransformStyleable.Transition_transitionFlags) {
                this.transitionFlags = obtainStyledAttributes.getInteger(n, 0);
            }
        }
        // A transition without a start constraint set is marked isDefault.
        if (this.constraintSetStartId == -1) {
            this.isDefault = true;
        }
        // Recycled only after every read; the TypedArray must not be used afterwards.
        obtainStyledAttributes.recycle();
    }

    /**
     * Copies only arc, interpolator settings, duration, stagger, layout mode and keyFrames; id,
     * start and end sets, autoTransition, flags, the disable flag, onSwipe and keyAttributes keep
     * their defaults. Scene defaults are not applied, so a null source leaves duration at 400.
     */
    public TransitionConfig(MotionSceneConfig motionScene, TransitionConfig transition) {
        this.id = -1;
        this.isDefault = false;
        this.constraintSetEndId = -1;
        this.constraintSetStartId = -1;
        this.motionInterpolatorType = 0;
        this.motionInterpolatorName = null;
        this.motionInterpolatorResId = -1;
        this.duration = 400;
        this.staggered = 0.0f;
        keyFrames = new ArrayList();
        this.onSwipe = null;
        keyAttributes = new ArrayList();
        this.autoTransition = 0;
        this.transitionDisable = false;
        this.pathMotionArc = -1;
        this.layoutDuringTransition = 0;
        this.transitionFlags = 0;
        this.motionScene = motionScene;
        if (transition != null) {
            this.pathMotionArc = transition.pathMotionArc;
            this.motionInterpolatorType = transition.motionInterpolatorType;
            this.motionInterpolatorName = transition.motionInterpolatorName;
            this.motionInterpolatorResId = transition.motionInterpolatorResId;
            this.duration = transition.duration;
            // The same list object is shared, so key frames added through either transition are
            // seen by both.
            keyFrames = transition.keyFrames;
            this.staggered = transition.staggered;
            this.layoutDuringTransition = transition.layoutDuringTransition;
        }
    }
}
