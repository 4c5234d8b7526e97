/*
 * Callback with a single onComplete method that takes no arguments and returns nothing.
 */
package unnamed;

public interface ObserverTarget {
    void onComplete();
}
