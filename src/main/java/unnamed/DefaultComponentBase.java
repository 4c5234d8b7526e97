/*
 * Final class extending ComponentBase without adding members, giving a concrete form of that base
 * that cannot be subclassed.
 */
package unnamed;

public final class DefaultComponentBase extends ComponentBase
{
}
