package unnamed;

/**
 * Hears the outcome of an OpenSubtitles credentials check (OpenSubtitlesValidationTask), on the
 * main thread: ok, or not with the message to show.
 */
public interface ValidationCallback {
    /**
     * Runs on the main thread, so the callee may update views directly.
     */
    void onValidated(boolean ok, String message);
}
