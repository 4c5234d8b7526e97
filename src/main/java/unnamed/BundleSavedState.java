/*
 * Extends the superclass's saved view state with one Bundle. The Parcel constructor reads the
 * Bundle after the superclass's data, in the same order that writeToParcel writes it, so the two
 * must change together.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleSavedState extends AbsSavedState {
    public static final Creator<BundleSavedState> CREATOR = new SavedStateCreator(9);
    public Bundle savedBundle;

    public BundleSavedState(Parcelable superState) {
        super(superState);
    }

    public BundleSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // With no class loader given, this class's own loader is used to read the Bundle.
        if (loader == null) {
            loader = BundleSavedState.class.getClassLoader();
        }
        savedBundle = in.readBundle(loader);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeBundle(savedBundle);
    }
}
