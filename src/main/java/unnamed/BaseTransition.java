/*
 * Abstract base combining the Animatable and Tracked contracts; it declares no members.
 */
package unnamed;

public abstract class BaseTransition implements Animatable, Tracked {
}
