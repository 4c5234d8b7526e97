/*
 * Returns one transport backend per backend name, building it on first request from the factory
 * that the factory registry finds for that name and caching it for later calls. Creation gets the
 * config's application context and both clocks along with the name.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

// Caches one transport backend per backend name, created through the CCT backend factory.
public final class BackendRegistry {
    public final BackendConfig config;
    public final TransportFactoryRegistry factoryRegistry;
    public final HashMap backends;

    public BackendRegistry(Context applicationContext, BackendConfig backendConfig) {
        TransportFactoryRegistry transportFactoryRegistry = new TransportFactoryRegistry(applicationContext, 19);
        this.backends = new HashMap<>();
        this.factoryRegistry = transportFactoryRegistry;
        this.config = backendConfig;
    }

    /**
     * Synchronized, so two threads asking for the same name share one backend. A name with no
     * factory returns null and is not cached, so each later call for it repeats the factory
     * lookup.
     */
    public final synchronized TransportBackend getBackend(String str) {
        if (this.backends.containsKey(str)) {
            return (TransportBackend) this.backends.get(str);
        }
        CctBackendFactory backendFactory = this.factoryRegistry.getBackendFactory(str);
        if (backendFactory == null) {
            return null;
        }
        BackendConfig backendConfig = this.config;
        BackendCreationContext backendCreationContext =
            new BackendCreationContext(backendConfig.applicationContext, backendConfig.wallClock, backendConfig.monotonicClock, str);
        TransportBackend create = backendFactory.create(backendCreationContext);
        HashMap hashMap = this.backends;
        hashMap.put(str, create);
        return create;
    }
}
