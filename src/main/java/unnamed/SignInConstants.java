/*
 * Builds the shared SIGN_IN_API constant named "SignIn.API" once in a static initializer, from a
 * new ClientKey and a ContentHolder; it also creates "profile" and "email" scopes.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class SignInConstants {
    public static final ClientKey CLIENT_KEY;
    public static final SignInApi SIGN_IN_API;

    static {
        ContentHolder builder = new ContentHolder();
        ClientKey clientKey = new ClientKey();
        CLIENT_KEY = clientKey;
        new Scope(1, "profile");
        new Scope(1, "email");
        SIGN_IN_API = new SignInApi("SignIn.API", clientKey, builder);
    }
}
