package unnamed;

import java.util.ArrayList;

/**
 * Pairs an owner with its own initially empty list for callers to fill; neither field is
 * reassigned.
 */
public final class PendingList
{
    public final ArrayList items;
    public final RequestOwner owner;

    public PendingList(final RequestOwner owner) {
        this.owner = owner;
        this.items = new ArrayList();
    }
}
