/*
 * An empty interface: implementing types gain only the type tag.
 */
package unnamed;

public interface EmptyListenerMarker {
}
