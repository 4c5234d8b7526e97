/*
 * Queue segment whose slots live in an atomic array sized by numberOfSlots, which returns
 * SemaphoreConstants.segmentSize. Cancelling a slot stores the shared cancelled marker there and
 * then calls onSlotCleaned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends QueueSegment {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        this.slots = new AtomicReferenceArray(numberOfSlots());
    }

    @Override // unnamed.QueueSegment
    public final int numberOfSlots() {
        return SemaphoreConstants.segmentSize;
    }

    @Override // unnamed.QueueSegment
    public final void onCancellation(int i, CombinedContext combinedContext) {
        // The marker is written before onSlotCleaned runs.
        this.slots.set(i, SemaphoreConstants.cancelled);
        onSlotCleaned();
    }

    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
