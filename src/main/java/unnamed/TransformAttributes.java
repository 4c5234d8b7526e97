/*
 * Holds one set of view transform values read from XML. parseAttributes walks the attributes
 * present in a TypedArray for TransformStyleable.Transform, maps each index through the static
 * attributeMap to a code from 1 to 11, and stores the value in the matching field. copyFrom copies
 * every field from another instance. The scales start at 1, every other number at 0 and both flags
 * at false.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class TransformAttributes {
    /**
     * Maps styleable indexes to switch codes. SparseIntArray.get returns 0 for an unknown index,
     * which matches no case, so such attributes are skipped.
     */
    public static final SparseIntArray attributeMap = new SparseIntArray();
    /**
     * Separates an elevation given in XML from the default 0; only case 11 sets it.
     */
    public boolean elevationSet;
    public float elevation;
    public float rotation;
    public float rotationX;
    public float rotationY;
    /**
     * Starting at 1 means a scale never parsed leaves the size unchanged.
     */
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    /**
     * Set to true by every parseAttributes call, even when the XML holds none of these attributes.
     */
    public boolean specified;
    public float transformPivotX;
    public float transformPivotY;
    public float translationX;
    public float translationY;
    public float translationZ;

    static {
        attributeMap.append(TransformStyleable.Transform_android_rotation, 1);
        attributeMap.append(TransformStyleable.Transform_android_rotationX, 2);
        attributeMap.append(TransformStyleable.Transform_android_rotationY, 3);
        attributeMap.append(TransformStyleable.Transform_android_scaleX, 4);
        attributeMap.append(TransformStyleable.Transform_android_scaleY, 5);
        attributeMap.append(TransformStyleable.Transform_android_transformPivotX, 6);
        attributeMap.append(TransformStyleable.Transform_android_transformPivotY, 7);
        attributeMap.append(TransformStyleable.Transform_android_translationX, 8);
        attributeMap.append(TransformStyleable.Transform_android_translationY, 9);
        attributeMap.append(TransformStyleable.Transform_android_translationZ, 10);
        attributeMap.append(TransformStyleable.Transform_android_elevation, 11);
    }

    /**
     * Copies all thirteen instance fields, flags included, so this instance ends up matching the
     * source.
     */
    public final void copyFrom(TransformAttributes other) {
        this.specified = other.specified;
        this.rotation = other.rotation;
        this.rotationX = other.rotationX;
        this.rotationY = other.rotationY;
        this.scaleX = other.scaleX;
        this.scaleY = other.scaleY;
        this.transformPivotX = other.transformPivotX;
        this.transformPivotY = other.transformPivotY;
        this.translationX = other.translationX;
        this.translationY = other.translationY;
        this.translationZ = other.translationZ;
        this.elevationSet = other.elevationSet;
        this.elevation = other.elevation;
    }

    public final void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, TransformStyleable.Transform);
        this.specified = true;
        // getIndexCount covers only the attributes actually set, so absent ones leave their fields
        // as they were.
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            switch (attributeMap.get(attr)) {
                case 1:
                    // The current value serves as the fallback, so reparsing keeps earlier values.
                    // Rotations and scales are read as plain floats.
                    this.rotation = a.getFloat(attr, this.rotation);
                    break;
                case 2:
                    this.rotationX = a.getFloat(attr, this.rotationX);
                    break;
                case 3:
                    this.rotationY = a.getFloat(attr, this.rotationY);
                    break;
                case 4:
                    this.scaleX = a.getFloat(attr, this.scaleX);
                    break;
                case 5:
                    this.scaleY = a.getFloat(attr, this.scaleY);
                    break;
                case 6:
                    // Pivots, translations and elevation use getDimension, which converts units to
                    // pixels; for example, "8dp" at density 2 gives 16f.
                    this.transformPivotX = a.getDimension(attr, this.transformPivotX);
                    break;
                case 7:
                    this.transformPivotY = a.getDimension(attr, this.transformPivotY);
                    break;
                case 8:
                    this.translationX = a.getDimension(attr, this.translationX);
                    break;
                case 9:
                    this.translationY = a.getDimension(attr, this.translationY);
                    break;
                case 10:
                    this.translationZ = a.getDimension(attr, this.translationZ);
                    break;
                case 11:
                    // The flag is set before the value is read, so it marks the attribute as
                    // present even if the value equals the previous one.
                    this.elevationSet = true;
                    this.elevation = a.getDimension(attr, this.elevation);
                    break;
            }
        }
        // Returns the TypedArray to the system, so it must not be read after this point.
        a.recycle();
    }
}
