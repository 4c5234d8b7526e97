package unnamed;

/**
 * The audio/video offset of the player in microseconds; the renderers factory hands it to the
 * audio renderer, which shifts its clock by it.
 */
public final class AudioSyncState {
    /**
     * Volatile, so a write from one thread is seen at once by a reader on another.
     */
    public volatile long offset;
}
