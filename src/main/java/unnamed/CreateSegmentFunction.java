/*
 * Adapts a segment constructor to a two-argument function: the first argument is read as a long
 * id, the second as an existing segment, and the result is a new segment built from both plus that
 * segment's queue.
 */
package unnamed;

public final class CreateSegmentFunction extends FunctionReferenceBase implements FoldOperation {
    public static final CreateSegmentFunction CREATE_SEGMENT = new CreateSegmentFunction(2, SegmentStates.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        ChannelSegment channelSegment = (ChannelSegment) obj2;
        ChannelSegment channelSegment2 = SegmentStates.initial;
        ChannelQueue channelQueue = channelSegment.queue;
        // The existing segment must already have a queue, or this fails before construction.
        Preconditions.checkNotNull(channelQueue);
        return new ChannelSegment(longValue, channelSegment, channelQueue, 0);
    }

    public CreateSegmentFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
