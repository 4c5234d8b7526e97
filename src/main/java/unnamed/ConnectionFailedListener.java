/*
 * Marker interface that adds nothing to ErrorCallback and only gives it another type name.
 */
package unnamed;

public interface ConnectionFailedListener extends ErrorCallback
{
}
