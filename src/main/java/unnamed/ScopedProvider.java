/*
 * Memoizes a delegate provider so its value is computed once and the same object is returned
 * afterwards. create wraps a DelegateProvider unless it is already scoped. provide uses
 * double-checked locking on the volatile instance field, with UNSET as the not-yet-computed
 * marker, and drops the delegate once the result is stored.
 */
package unnamed;

public final class ScopedProvider implements Provider2 {
    /**
     * A sentinel distinct from any provided value, including null, so a null result is cached too.
     */
    public static final Object UNSET = new Object();
    public volatile Object instance;
    public volatile DelegateProvider provider;

    public static Provider2 create(DelegateProvider factory) {
        // Wrapping an already scoped provider would add a second cache layer, so it is returned as
        // is.
        if ((Object) factory instanceof ScopedProvider) {
            return factory;
        }
        ScopedProvider result = new ScopedProvider();
        result.instance = UNSET;
        result.provider = factory;
        return result;
    }

    @Override
    public final Object provide() {
        Object currentValue = this.instance;

        if (currentValue == UNSET) {
            // The lock is taken only while the value is unset; after that, the volatile read alone
            // returns it.
            synchronized (this) {
                currentValue = this.instance;
                if (currentValue == UNSET) {
                    currentValue = this.provider.provide();
                    // A recursive provide() from the same thread re-enters the lock and may
                    // already have stored a value. A different object coming from that inner call
                    // indicates a cycle and throws.
                    Object firstValue = this.instance;

                    if (firstValue == UNSET || firstValue == currentValue) {
                        this.instance = currentValue;
                        // Clearing the delegate lets it be garbage-collected once the value is
                        // stored.
                        this.provider = null;
                    } else {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: " + firstValue + " & " + currentValue
                                        + ". " + "This is likely due to a circular dependency.");
                    }
                }
            }
        }

        return currentValue;
    }
}
