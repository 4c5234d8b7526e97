/*
 * Routes toString for every subclass through the shared default formatter; being final, it cannot
 * be overridden.
 */
package unnamed;

public abstract class ToStringBase extends AbstractBase {
    @Override
    public final String toString() {
        return ToStringFormatter.DEFAULT.format(this);
    }
}
