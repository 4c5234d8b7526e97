/*
 * Holds a session id with an Account, a GoogleSignInAccount and a version number, and writes them
 * into a Parcel as four numbered fields.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountRequest extends SafeParcelableBase {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new ParcelCreator(9);
    public final Account account;
    public final GoogleSignInAccount signInAccount;
    public final int sessionId;
    public final int versionCode;

    public AccountRequest(int i, Account account, int i2, GoogleSignInAccount googleSignInAccount) {
        this.versionCode = i;
        this.account = account;
        this.sessionId = i2;
        this.signInAccount = googleSignInAccount;
    }

    /**
     * Fields go out in id order 1 to 4, between a begin call and a finish call that share the
     * returned handle k0. The two ints each get an explicit field header before their raw
     * writeInt, while the two Parcelable fields pass the flags i through.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        int k0 = CctLogger.beginObjectHeader(20293, parcel);
        CctLogger.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        CctLogger.writeParcelable(parcel, 2, this.account, i);
        CctLogger.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.sessionId);
        CctLogger.writeParcelable(parcel, 4, this.signInAccount, i);
        CctLogger.finishObjectHeader(k0, parcel);
    }
}
