/*
 * Mutable set of four corner treatments, four corner sizes and four edge objects describing a
 * shape. The no-argument constructor fills each slot with a fresh CornerTreatment, a
 * FixedCornerSize of 0 or a SettingsProvider(0). The int constructor leaves all twelve slots null.
 * toBuilder copies the references into a ShapeAppearanceBuilder, and setAllCornerSizes replaces
 * the four sizes with one fixed value.
 */
package unnamed;

public final class ShapeAppearance {
    /**
     * Corner fields are typed FileSizeUtils, and the no-argument constructor puts a
     * CornerTreatment in each.
     */
    public FileSizeUtils bottomLeftCorner;
    public CornerSize bottomLeftCornerSize;
    public SettingsProvider bottomEdge;
    public FileSizeUtils bottomRightCorner;
    public CornerSize bottomRightCornerSize;
    public SettingsProvider leftEdge;
    public SettingsProvider rightEdge;
    public FileSizeUtils topLeftCorner;
    public CornerSize topLeftCornerSize;
    public FileSizeUtils topRightCorner;
    public CornerSize topRightCornerSize;
    public SettingsProvider topEdge;

    /**
     * Defaults to corners of size 0 and to edges built with argument 0, each slot holding its own
     * instance.
     */
    public ShapeAppearance() {
        this.topLeftCorner = new CornerTreatment();
        this.topRightCorner = new CornerTreatment();
        this.bottomRightCorner = new CornerTreatment();
        this.bottomLeftCorner = new CornerTreatment();
        this.topLeftCornerSize = new FixedCornerSize(0.0f);
        this.topRightCornerSize = new FixedCornerSize(0.0f);
        this.bottomRightCornerSize = new FixedCornerSize(0.0f);
        this.bottomLeftCornerSize = new FixedCornerSize(0.0f);
        this.topEdge = new SettingsProvider(0);
        this.rightEdge = new SettingsProvider(0);
        this.bottomEdge = new SettingsProvider(0);
        this.leftEdge = new SettingsProvider(0);
    }

    public static void checkCornerType(FileSizeUtils fileSizeUtils) {
        if (fileSizeUtils instanceof CornerTreatment) {
            return;
        }
        boolean z = fileSizeUtils instanceof CustomCornerTreatment;
    }

    public final ShapeAppearanceBuilder toBuilder() {
        // Copies references, not objects, so the builder and this appearance share the same
        // corner, size and edge instances until one of them assigns a new one.
        ShapeAppearanceBuilder shapeAppearanceBuilder = new ShapeAppearanceBuilder(0);
        shapeAppearanceBuilder.topLeftCorner = this.topLeftCorner;
        shapeAppearanceBuilder.topRightCorner = this.topRightCorner;
        shapeAppearanceBuilder.bottomRightCorner = this.bottomRightCorner;
        shapeAppearanceBuilder.bottomLeftCorner = this.bottomLeftCorner;
        shapeAppearanceBuilder.topLeftCornerSize = this.topLeftCornerSize;
        shapeAppearanceBuilder.topRightCornerSize = this.topRightCornerSize;
        shapeAppearanceBuilder.bottomRightCornerSize = this.bottomRightCornerSize;
        shapeAppearanceBuilder.bottomLeftCornerSize = this.bottomLeftCornerSize;
        shapeAppearanceBuilder.topEdge = this.topEdge;
        shapeAppearanceBuilder.rightEdge = this.rightEdge;
        shapeAppearanceBuilder.bottomEdge = this.bottomEdge;
        shapeAppearanceBuilder.leftEdge = this.leftEdge;
        return shapeAppearanceBuilder;
    }

    /**
     * Each corner gets its own FixedCornerSize; for example, 8f sets all four corners to size 8
     * and replaces any earlier per-corner sizes.
     */
    public final void setAllCornerSizes(float f) {
        this.topLeftCornerSize = new FixedCornerSize(f);
        this.topRightCornerSize = new FixedCornerSize(f);
        this.bottomRightCornerSize = new FixedCornerSize(f);
        this.bottomLeftCornerSize = new FixedCornerSize(f);
    }

    /**
     * Unlike the no-argument constructor, this one sets none of the twelve fields, so all of them
     * stay null.
     */
    public ShapeAppearance(int i) {}
}
