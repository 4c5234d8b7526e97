/*
 * Holds one segment of a channel's slot array and resolves slots whose waiter was interrupted,
 * keeping each slot's element and state side by side in one AtomicReferenceArray. completeSlot
 * maps an index to a sender or receiver slot and moves a waiting slot into an interrupted state
 * through casState. It then clears the element and either reports the cancelled request to the
 * queue or hands the lost element to the queue's undelivered-element callback. getState, casState,
 * setElement and setState encapsulate the two-cells-per-slot layout.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends SegmentNode {
    public final ChannelQueue queue;
    public final AtomicReferenceArray slots;

    public ChannelSegment(long id, ChannelSegment previous, ChannelQueue queue, int i) {
        super(id, previous, i);
        this.queue = queue;
        // Slot i keeps its element at 2*i and its state at 2*i+1, so the array is twice the
        // segment size.
        slots = new AtomicReferenceArray(2 * SegmentStates.SEGMENT_SIZE);
    }

    @Override
    public final int getSegmentSize() {
        return SegmentStates.SEGMENT_SIZE;
    }

    /**
     * Indexes from getSegmentSize() upward denote the sender side of the same slot. With a segment
     * size of 32, index 40 is sender slot 8, whose element sits at 16 and whose state sits at 17.
     */
    @Override
    public final void completeSlot(int index, CombinedContext context) {
        boolean isSender = true;
        if (index < getSegmentSize()) {
            isSender = false;
        }
        if (isSender) {
            index -= getSegmentSize();
        }
        // The element is read once, before the loop, so it can still be passed to the
        // undelivered-element callback after the slot is cleared.
        Object element = slots.get(index * 2);

        while (true) {
            Object value = getState(index);
            // A waiter that is still present is replaced by the matching interrupted marker. If
            // another thread changes the state first, the loop reads it again.
            if (value instanceof PendingWaiter || value instanceof CancelledWaiter) {
                if (casState(
                        index,
                        value,
                        isSender ? SegmentStates.INTERRUPTED_SEND : (Object) SegmentStates.INTERRUPTED_RECEIVE
                )) {
                    setElement(index, null);
                    // Only the receiver side passes true, which makes the queue record the
                    // cancelled request. A sender reports its element as undelivered instead.
                    cleanupSlot(index, !isSender);
                    if (isSender) {
                        Preconditions.checkNotNull(queue);
                        UnitFunction unitFunction = queue.onUndeliveredElement;
                        if (unitFunction != null) {
                            Dispatch.callUndeliveredElement(unitFunction, element, context);
                        }
                    }
                    return;
                }
                continue;
            }

            // The slot is already interrupted, so only the element is cleared. A sender still
            // delivers its element to the callback, and cleanupSlot is skipped.
            if (value == SegmentStates.INTERRUPTED_SEND || value == SegmentStates.INTERRUPTED_RECEIVE) {
                setElement(index, null);
                if (isSender) {
                    Preconditions.checkNotNull(queue);
                    UnitFunction onUndeliveredElement = queue.onUndeliveredElement;
                    if (onUndeliveredElement != null) {
                        Dispatch.callUndeliveredElement(onUndeliveredElement, element, context);
                    }
                }
                return;
            }

            // Another party is resuming this slot; read the state again.
            if (value == SegmentStates.RESUMING_BY_EXPANSION || value == SegmentStates.RESUMING_BY_RECEIVER) {
                continue;
            }

            // The slot is already finished, buffered or closed, so there is nothing to undo.
            if (value == SegmentStates.DONE_RECEIVE || value == SegmentStates.BUFFERED || value == SegmentStates.CHANNEL_CLOSED) {
                return;
            }

            throw new IllegalStateException(new StringBuilder("unexpected state: ").append(value).toString().toString());
        }
    }

    /**
     * Returns true once the state changes from obj to obj2, compared by reference identity. It
     * keeps retrying while the slot still holds obj and returns false as soon as the slot holds
     * anything else.
     */
    public final boolean casState(int index, Object obj, Object obj2) {
        AtomicReferenceArray atomicReferenceArray = slots;
        int stateIndex = (index * 2) + 1;
        while (true) {
            if (atomicReferenceArray.compareAndSet(stateIndex, obj, obj2)) {
                return true;
            }
            if (atomicReferenceArray.get(stateIndex) != obj) {
                return false;
            }
        }
    }

    public final Object getState(int index) {
        return slots.get((index * 2) + 1);
    }

    public final void cleanupSlot(int index, boolean notifyQueue) {
        if (notifyQueue) {
            ChannelQueue channelQueue = queue;
            Preconditions.checkNotNull(channelQueue);
            // Converts the slot to a channel-wide position: a segment size of 32, id 2 and index 5
            // give 69.
            channelQueue.onCancelledRequest((((long) SegmentStates.SEGMENT_SIZE) * id) + ((long) index));
        }
        onSlotCleaned();
    }

    public final void setElement(int index, SuspendedHandle value) {
        // lazySet gives an ordered write that is cheaper than the volatile set used for states in
        // setState.
        slots.lazySet(index * 2, value);
    }

    public final void setState(int index, ValueState value) {
        slots.set((index * 2) + 1, value);
    }
}
