package unnamed;

/**
 * Base of the background tasks handed to BackgroundExecutor: each subclass does its work in run().
 */
public abstract class BaseTask implements Runnable {
}
