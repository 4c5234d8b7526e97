/*
 * Reads one Variant element's attributes from an XML resource: optional width and height bounds
 * and a referenced constraints resource. It then tests whether a given width and height fall
 * inside those bounds. NaN marks a bound that was not given, and such a bound sets no limit.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

public final class RegionConstraint {
    /**
     * NaN means the attribute was absent; isInRegion skips each NaN bound.
     */
    public float mWidthMin = Float.NaN;
    public float mHeightMin = Float.NaN;
    public float mWidthMax = Float.NaN;
    public float mHeightMax = Float.NaN;
    /**
     * Stays -1 unless the constraints attribute is present.
     */
    public int mConstraintID = -1;

    public RegionConstraint(Context context, XmlResourceParser xmlResourceParser) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), TransformStyleable.Variant);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == TransformStyleable.Variant_constraints) {
                this.mConstraintID = obtainStyledAttributes.getResourceId(index, this.mConstraintID);
                // Both lookups throw Resources.NotFoundException when the id names no resource.
                String resourceTypeName = context.getResources().getResourceTypeName(this.mConstraintID);
                context.getResources().getResourceName(this.mConstraintID);
                "layout".equals(resourceTypeName);
            } else if (index == TransformStyleable.Variant_region_heightLessThan) {
                this.mHeightMax = obtainStyledAttributes.getDimension(index, this.mHeightMax);
            } else if (index == TransformStyleable.Variant_region_heightMoreThan) {
                this.mHeightMin = obtainStyledAttributes.getDimension(index, this.mHeightMin);
            } else if (index == TransformStyleable.Variant_region_widthLessThan) {
                this.mWidthMax = obtainStyledAttributes.getDimension(index, this.mWidthMax);
            } else if (index == TransformStyleable.Variant_region_widthMoreThan) {
                this.mWidthMin = obtainStyledAttributes.getDimension(index, this.mWidthMin);
            }
        }
        // Returns the TypedArray to the system pool; it must not be read after this call.
        obtainStyledAttributes.recycle();
    }

    /**
     * f is compared with the width bounds and f2 with the height bounds; every bound is inclusive,
     * so with mWidthMin 600 a width of 600 passes and 599.9 fails.
     */
    public final boolean isInRegion(float f, float f2) {
        if (!Float.isNaN(this.mWidthMin) && f < this.mWidthMin) {
            return false;
        }
        if (!Float.isNaN(this.mHeightMin) && f2 < this.mHeightMin) {
            return false;
        }
        if (!Float.isNaN(this.mWidthMax) && f > this.mWidthMax) {
            return false;
        }
        if (Float.isNaN(this.mHeightMax) || f2 <= this.mHeightMax) {
            return true;
        }
        return false;
    }
}
