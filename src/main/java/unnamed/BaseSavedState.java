/*
 * Holds a parent's saved Parcelable state so subclasses can add their own fields on top of it.
 * writeToParcel writes only that parent state, and the Parcel constructor reads it back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable state that wraps the saved state of a parent.
 */
public abstract class BaseSavedState implements Parcelable
{
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
    public static final Parcelable.Creator<BaseSavedState> CREATOR = new SavedStateCreator(0);
    public final Parcelable superState;

    public BaseSavedState() {
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
    }

    /**
     * Rejects null. Passing EMPTY_STATE stores null instead, so it is written as null and read
     * back as EMPTY_STATE.
     */
    public BaseSavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        } else {
            if (superState == BaseSavedState.EMPTY_STATE) {
                superState = null;
            }
            this.superState = superState;
        }
    }

    public BaseSavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // A null read becomes EMPTY_STATE, so this constructor never leaves superState null.
        this.superState = superState != null ? superState : EMPTY_STATE;
    }
}
