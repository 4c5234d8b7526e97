/*
 * Callback base class whose one method receives a result as an untyped Object.
 */
package unnamed;

public abstract class ResultHandler {
    public abstract void onResult(Object obj);
}
