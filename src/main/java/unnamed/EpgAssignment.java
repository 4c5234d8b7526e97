package unnamed;

/**
 * A channel-to-guide assignment being chosen (CacheClearListener 3): the live channel adapter
 * (manager), the EPG_ASSIGNMENTS preferences, the stream id (index), the EPG source and the
 * channel-picker dialog to close.
 */
public final class EpgAssignment {
    /**
     * Every field is an untyped Object and unset until filled in; none is checked here.
     */
    public Object manager;
    public Object prefs;
    public int index;
    public Object source;
    public Object dialog;
}
