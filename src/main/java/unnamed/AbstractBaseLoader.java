/*
 * Declares an abstract subtype of BaseLoader that adds no members of its own.
 */
package unnamed;

public abstract class AbstractBaseLoader extends BaseLoader {}
