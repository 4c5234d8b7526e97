package unnamed;

/**
 * Hands a credentials check outcome to its ValidationCallback; SubtitleSearchClient.postResult
 * posts it to the main looper.
 */
public final class ResultRunnable implements Runnable {
    public final ValidationCallback callback;
    public final boolean ok;
    public final String message;

    public ResultRunnable(ValidationCallback callback, boolean ok, String message) {
        this.callback = callback;
        this.ok = ok;
        this.message = message;
    }

    /**
     * Runs wherever it is posted; ok and message reach the callback exactly as given to the
     * constructor.
     */
    @Override
    public void run() {
        callback.onValidated(ok, message);
    }
}
