/*
 * Mutable holder of Chronology and Resolvable references. Every field is public, starts null until
 * assigned, and may be replaced at any time. Two static helpers test whether a given reference is
 * both set and active.
 */
package unnamed;

public final class ViewStateHolder {
    public Chronology nodeA;
    public Chronology nodeB;
    public Chronology nodeC;
    public Chronology nodeD;
    public Chronology nodeE;
    public Chronology nodeF;
    public Chronology nodeG;
    public Chronology nodeH;
    public Chronology nodeI;
    public Resolvable resolverA;
    public Resolvable resolverB;
    public Resolvable resolverC;
    public Resolvable resolverD;
    public Resolvable resolverE;
    public Resolvable resolverF;
    public Resolvable resolverG;
    public Resolvable resolverH;
    public Resolvable resolverI;
    public Resolvable resolverJ;
    public Resolvable resolverK;
    public Resolvable resolverL;
    public Chronology nodeM;
    public Chronology nodeN;
    public Chronology nodeO;
    public Chronology nodeP;
    public Chronology nodeQ;
    public Chronology nodeR;
    public Chronology nodeS;
    public Chronology nodeT;
    public Chronology nodeU;
    public Chronology nodeV;
    public Chronology nodeW;
    public Chronology nodeX;
    public Chronology nodeY;
    public Chronology nodeZ;

    /**
     * Returns false for null instead of throwing, so an unset field can be tested directly. For
     * example, isNodeActive(holder.nodeA) is false until nodeA is assigned.
     */
    public static boolean isNodeActive(Chronology node) {
        return node != null && node.isActive();
    }

    /**
     * The same null-tolerant check for Resolvable: it returns true only when the reference is set
     * and its own isActive reports true.
     */
    public static boolean isResolverActive(Resolvable resolver) {
        return resolver != null && resolver.isActive();
    }
}
