/*
 * Writes a bundle, an entry array, a count and a payload into a parcel as one framed object, each
 * under its own field id from 1 to 4.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultBundle extends ParcelableModel {
    public static final Parcelable.Creator<ResultBundle> CREATOR = new ParcelCreator(18);
    public Bundle extras;
    public NamedValue[] entries;
    public int count;
    public ExtendedOptions payload;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The returned position must be passed to finishObject to close the frame.
        int start_pos = ActivityThemer.beginObject(20293, out);
        ActivityThemer.writeBundle(out, 1, this.extras);
        ActivityThemer.writeParcelableArray(out, 2, this.entries, flags);
        // The count has no helper call, so its header is written by hand and followed by the raw
        // int.
        ActivityThemer.writeHeader(out, 3, 4);
        out.writeInt(this.count);
        ActivityThemer.writeParcelable(out, 4, this.payload, flags);
        ActivityThemer.finishObject(start_pos, out);
    }
}
