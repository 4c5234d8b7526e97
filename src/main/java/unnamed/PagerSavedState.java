/*
 * Saved state for a pager that adds a position and one nested Parcelable after the base state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PagerSavedState extends BaseSavedState {
    public static final Parcelable.Creator<PagerSavedState> CREATOR = new SavedStateCreator(17);
    public Parcelable parcelable;

    public PagerSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public PagerSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // A null loader falls back to this class's loader, so readParcelable can still resolve the
        // nested state's class.
        classLoader = classLoader == null ? PagerSavedState.class.getClassLoader() : classLoader;
        this.position = parcel.readInt();
        this.parcelable = parcel.readParcelable(classLoader);
    }

    public int position;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FragmentPager.SavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" position=");
        sb.append(position);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The write order must match the parcel constructor's read order: base state, then
        // position, then the nested parcelable. Any other order would misread the parcel.
        parcel.writeInt(this.position);
        parcel.writeParcelable(this.parcelable, flags);
    }
}
