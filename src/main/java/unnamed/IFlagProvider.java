/*
 * Binder interface whose getters each take a string, a value of the returned type and an int. Only
 * the boolean getter and init declare RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IFlagProvider extends IInterface {
    boolean getBooleanFlagValue(String str, boolean z, int i) throws RemoteException;

    int getIntFlagValue(String str, int i, int i2);

    long getLongFlagValue(String str, long j, int i);

    String getStringFlagValue(String str, String str2, int i);

    void init(AndroidServiceInterface iObjectWrapper) throws RemoteException;
}
