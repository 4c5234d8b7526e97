/*
 * Holds start and end spacing and maps them onto left and right according to isRtl.
 */
package unnamed;

public final class RtlSpacingHelper {
    public int explicitLeft;
    public int explicitRight;
    public boolean hasRelative = false;
    public boolean isRtl = false;
    public int left;
    public int right;
    public int start;
    public int end;

    /**
     * Integer.MIN_VALUE means unset and keeps the old side. In RTL, start maps to right and end to
     * left, so setRelative(8, MIN_VALUE) sets right to 8 and leaves left unchanged.
     */
    public final void setRelative(int i, int i2) {
        this.start = i;
        this.end = i2;
        this.hasRelative = true;
        if (this.isRtl) {
            if (i2 != Integer.MIN_VALUE) {
                this.left = i2;
            }
            if (i != Integer.MIN_VALUE) {
                this.right = i;
                return;
            }
            return;
        }
        if (i != Integer.MIN_VALUE) {
            this.left = i;
        }
        if (i2 != Integer.MIN_VALUE) {
            this.right = i2;
        }
    }
}
