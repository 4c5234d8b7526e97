/*
 * Implements ExoEventListener while adding nothing, so only the interface's defaults apply.
 */
package unnamed;

public final class EmptyExoListener implements ExoEventListener {
}
