/*
 * Firebase Provider whose get builds a fresh value from source on every call, with no caching.
 * Kind 0 passes source as a String to ComponentDiscovery.a, and any other kind passes it as a
 * FirebaseApp to FirebaseInstallations.e.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

public final class FirebaseComponentProvider implements Provider {
    public final int kind;
    public final Object source;

    /**
     * obj must match the kind, or get throws ClassCastException.
     */
    public FirebaseComponentProvider(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ComponentDiscovery.a((String) this.source);
            default:
                return FirebaseInstallations.e((FirebaseApp) this.source);
        }
    }
}
