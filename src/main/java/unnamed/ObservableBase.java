/*
 * Declares an empty abstract subclass of Dispatch that adds no members.
 */
package unnamed;

public abstract class ObservableBase extends Dispatch {}
