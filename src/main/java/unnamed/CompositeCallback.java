/*
 * Combines EventCallback and StateCallback into one type and adds no members.
 */
package unnamed;

public interface CompositeCallback extends EventCallback, StateCallback {
}
