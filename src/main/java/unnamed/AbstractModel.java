/*
 * Empty abstract subclass of Dispatch that adds no members to what it inherits.
 */
package unnamed;

public abstract class AbstractModel extends Dispatch
{
}
