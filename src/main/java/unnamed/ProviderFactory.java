/*
 * Returns a service instance for a class, optionally using creation extras.
 */
package unnamed;

public interface ProviderFactory {
    ServiceInstance getOrCreate(Class cls);

    ServiceInstance getOrCreateWithExtras(Class cls, CreationExtras creationExtras);
}
