/*
 * Immutable pair of an AuthOptions value and an enabled flag.
 */
package unnamed;

public final class TypedFlag {
    public final AuthOptions value;
    public final boolean enabled;

    public TypedFlag(AuthOptions value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

}
