/*
 * Abstract comparison chain in which each call compares one pair and returns the chain to continue
 * with. EQUAL is a comparing chain, while LESS and GREATER are built with the fixed results -1 and
 * 1.
 */
package unnamed;

public abstract class OrderingChain {
    public static final ComparingChain EQUAL = new ComparingChain();
    public static final FixedResultChain LESS = new FixedResultChain(-1);
    public static final FixedResultChain GREATER = new FixedResultChain(1);

    public abstract OrderingChain compareBooleanFalseFirst(boolean z, boolean z2);

    public abstract OrderingChain compareBooleanTrueFirst(boolean z, boolean z2);

    public abstract OrderingChain compareInts(int i, int i2);

    public abstract OrderingChain compareLongs(long j, long j2);

    public abstract OrderingChain compareObjects(Object obj, Object obj2, ReversibleComparator reversibleComparator);

    public abstract int getResult();
}
