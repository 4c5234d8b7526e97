/*
 * Final subclass of PlayerSession2 that adds no members of its own.
 */
package unnamed;

public final class EmptyCollection extends PlayerSession2 {
}
