/*
 * Queue node with a numeric id that packs, into one atomic int, the count of its cleaned slots and
 * the count of pointers to it. The node counts as removed once all slots are cleaned, no pointers
 * remain and a next node exists. From then on, pointer increments fail.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class SegmentNode extends QueueNode implements MarkerInterface {
	public static final AtomicIntegerFieldUpdater CLEANED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(
		SegmentNode.class,
		"cleanedAndPointers"
	);

	public final long id;

	// Upper bits (from bit 16) count pointers, lower bits count cleaned slots.
	private volatile int cleanedAndPointers;

	public SegmentNode(long id, SegmentNode prev, int pointers) {
		super(prev);
		this.id = id;
		// Starts with zero cleaned slots and the given pointer count shifted into the upper bits.
		cleanedAndPointers = pointers << 16;
	}

	@Override
	public final boolean isRemoved() {
		return CLEANED_UPDATER.get(this) == getMaxSlots() && getNext() != null;
	}

	public final boolean tryDecrementPointers() {
		// Subtracting 65536 removes one pointer. With 4 slots all cleaned and one pointer, the
		// word goes from 65540 to 4, so this returns true when a next node exists.
		return CLEANED_UPDATER.addAndGet(this, -65536) == getMaxSlots() && getNext() != null;
	}

	public final void cleanupCheck() {
		// Only the cleanup that brings the whole word to the slot count calls onFullyCleaned,
		// which needs zero pointers as well as every slot cleaned.
		if (CLEANED_UPDATER.incrementAndGet(this) == getMaxSlots()) {
			onFullyCleaned();
		}
	}

	public final boolean tryIncrementPointers() {
		AtomicIntegerFieldUpdater updater;
		int current;
		do {
			updater = CLEANED_UPDATER;
			current = updater.get(this);
			if (current == getMaxSlots() && getNext() != null) {
				return false;
			}
		} while (!updater.compareAndSet(this, current, 65536 + current));
		return true;
	}

	public abstract int getMaxSlots();

	public abstract void cleanSlot(
		int index,
		CombinedContext context
	);
}
