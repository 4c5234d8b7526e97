/*
 * Finds a key management client for a key URI in a shared copy-on-write list, which can be scanned
 * while other threads add clients. The URI test ignores case and does not depend on the client, so
 * the first listed client is returned for any matching URI.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KmsClients {
    public static final CopyOnWriteArrayList clients = new CopyOnWriteArrayList();

    public static KeyManagementClient getClient(String str) throws GeneralSecurityException {
        Iterator<KeyManagementClient> it = clients.iterator();
        while (it.hasNext()) {
            KeyManagementClient next = it.next();
            // Only Android Keystore key URIs are supported.
            boolean supported;
            synchronized (next) {
                supported = str.toLowerCase(Locale.US).startsWith("android-keystore://");
            }
            if (supported) {
                return next;
            }
        }
        // An empty list, or a URI without that prefix, ends here.
        throw new GeneralSecurityException(FetchConfigHelper.concat("No KMS client does support: ", str));
    }
}
