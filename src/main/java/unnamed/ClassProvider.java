/*
 * Extends TypeContainer with a getter that returns a Class object.
 */
package unnamed;

public interface ClassProvider extends TypeContainer {
    Class getType();
}
