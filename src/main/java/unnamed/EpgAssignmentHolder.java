package unnamed;

/**
 * Holds the assignment the EPG channel picker is filling in; CacheClearListener 3 does nothing
 * while it is null.
 */
public final class EpgAssignmentHolder {
    /**
     * Left null by default, so it must be set before the picker's choice has any effect.
     */
    public EpgAssignment assignment;
}
