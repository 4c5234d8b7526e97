package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Continuation after a suspension point.
 */
public interface Continuation {
    /**
     * Return the context of the coroutine represented by this Continuation.
     */
    CoroutineContext getContext();

    /**
     * Resume the execution of the corresponding coroutine, passing the result as the
     * return value of the last suspension point.
     */
    void resumeWith(Object obj);
}
