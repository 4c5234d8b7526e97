/*
 * Empty abstract base with only a public no-argument constructor.
 */
package unnamed;

public abstract class MarkerBase {
    public MarkerBase() {
    }
}
