/*
 * Empty abstract base with no members, state or behaviour of its own.
 */
package unnamed;

public abstract class AbstractPlaceholder {
  }
