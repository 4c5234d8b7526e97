/*
 * Abstract base type that joins Animatable and Tracked and adds no members.
 */
package unnamed;

public abstract class BaseSerializer implements Animatable, Tracked {

}
