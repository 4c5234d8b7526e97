/*
 * Immutable four-sided integer inset value that converts to and from android.graphics.Insets. The
 * of factory returns the shared EMPTY instance for all-zero values and a new object otherwise.
 * fromInsets goes through of, so zero insets from the platform map to EMPTY. Equality and hashing
 * compare the four sides by value.
 */
package unnamed;

import android.graphics.Insets;

public final class EdgeInsets {
    public static final EdgeInsets EMPTY;

    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    static {
        EdgeInsets edgeInsets = new EdgeInsets(0, 0, 0, 0);
        EMPTY = edgeInsets;
    }

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Callers may get EMPTY back, so comparing by identity against EMPTY works only for values
     * made through of or fromInsets; the public constructor always allocates.
     */
    public static EdgeInsets of(int left, int top, int right, int bottom) {
        EdgeInsets edgeInsets;
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            edgeInsets = EMPTY;
        }
        else {
            edgeInsets = new EdgeInsets(left, top, right, bottom);
        }
        return edgeInsets;
    }

    public static EdgeInsets fromInsets(Insets insets) {
        EdgeInsets of = of(insets.left, insets.top, insets.right, insets.bottom);
        return of;
    }

    public final Insets toInsets() {
        Insets of = Insets.of(this.left, this.top, this.right, this.bottom);
        return of;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this == other) {
            return result;
        }
        else {
            result = false;
            if (other != null) {
                Class clazz = other.getClass();
                // Matches the exact class rather than using instanceof; because EdgeInsets is
                // final, the two tests agree here.
                if (EdgeInsets.class == clazz) {
                    EdgeInsets edgeInsets = (EdgeInsets) other;
                    if (this.bottom != edgeInsets.bottom) {
                        return result;
                    }
                    if (this.left != edgeInsets.left) {
                        return result;
                    }
                    if (this.right != edgeInsets.right) {
                        return result;
                    }
                    if (this.top != edgeInsets.top) {
                        return result;
                    }
                    return true;
                }
            }
            return result;
        }
    }

    @Override
    public final int hashCode() {
        // Example: left 1, top 2, right 3, bottom 4 gives ((1*31+2)*31+3)*31+4 = 31810; for large
        // sides the int arithmetic wraps on overflow.
        return (((this.left * 31 + this.top) * 31 + this.right) * 31) + this.bottom;
    }

    @Override
    public final String toString() {
        // Produces, for example, Insets{left=1, top=2, right=3, bottom=4}.
        StringBuilder builder = new StringBuilder("Insets{left=");
        StringBuilder result = builder
                .append(left)
                .append(", top=")
                .append(top)
                .append(", right=")
                .append(right)
                .append(", bottom=")
                .append(Integer.valueOf(this.bottom)).append("}");
        return result.toString();
    }
}
