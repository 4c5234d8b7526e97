/*
 * Callback with one method, onComplete, which receives the ConfigTask it reports on.
 */
package unnamed;

public interface CompletionCallback
{
    void onComplete(final ConfigTask task);
}
