/*
 * Immutable parcelable holding three ints and two booleans. It is written as five numbered fields
 * between an object header and its closing call, and read back through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FeatureFlags2 extends SafeParcelableBase {
    public static final Parcelable.Creator<FeatureFlags2> CREATOR = new ParcelCreator(13);
    public final int code;
    public final boolean enabled;
    public final boolean ready;
    public final int level;
    public final int count;

    /**
     * Argument order differs from field order: the ints come first (code, level, count) and the
     * booleans last (enabled, ready).
     */
    public FeatureFlags2(int i, int i2, int i3, boolean z, boolean z2) {
        this.code = i;
        this.enabled = z;
        this.ready = z2;
        this.level = i2;
        this.count = i3;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position must be passed to finishObjectHeader at the end, so every field
        // has to be written between these two calls.
        int headerPosition = ActivityThemer.beginObjectHeader(20293, dest);
        // Each field, booleans included, gets a header with second argument 4 and is written as an
        // int, with true becoming 1 and false 0.
        ActivityThemer.writeFieldHeader(dest, 1, 4);
        dest.writeInt(this.code);
        ActivityThemer.writeFieldHeader(dest, 2, 4);
        dest.writeInt(this.enabled ? 1 : 0);
        ActivityThemer.writeFieldHeader(dest, 3, 4);
        dest.writeInt(this.ready ? 1 : 0);
        ActivityThemer.writeFieldHeader(dest, 4, 4);
        dest.writeInt(this.level);
        ActivityThemer.writeFieldHeader(dest, 5, 4);
        dest.writeInt(this.count);
        ActivityThemer.finishObjectHeader(headerPosition, dest);
    }
}
