/*
 * Immutable holder for a single HashUtil reference, set once by the constructor.
 */
package unnamed;

public final class ResourceHolder {
    public final HashUtil context;

    public ResourceHolder(HashUtil context) {
        this.context = context;
    }
}
