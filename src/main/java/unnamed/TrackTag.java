package unnamed;

/**
 * The group and track a row of TrackSelectionView2 stands for, kept as the row's tag.
 */
public final class TrackTag {
    public final int groupIndex;
    public final int trackIndex;

    /**
     * Both indexes are final, so a tag never changes after it is constructed.
     */
    public TrackTag(int groupIndex, int trackIndex) {
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }
}
