/*
 * Base task: subclasses implement execute and may override the no-op onPrepare.
 */
package unnamed;

public abstract class AbstractTask {

    public void onPrepare() {
    }

    public abstract void execute();
}
