/*
 * Walks LinkedEntry nodes from list.start along next links, returning each node. While first is
 * set, hasNext checks list.start and next begins there; afterwards both follow current.next.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends NodeIteratorBase implements Iterator {
    public final PagerAdapterBase list;
    public LinkedEntry current;
    public boolean first;

    public NodeIterator(final PagerAdapterBase list)
    {
        this.list = list;
        this.first = true;
    }

    @Override
    public void onNodeRemoved(final LinkedEntry node) {
        // Stepping back to prev keeps the walk going past a removed node; with no prev, iteration
        // restarts at list.start.
        if (node == this.current) {
            this.current = node.prev;
            this.first = this.current == null;
        }
    }

    @Override
    public boolean hasNext() {
        return this.first ? (this.list.start != null) :
                (this.current != null && this.current.next != null);
    }

    @Override
    public Object next() {
        if(this.first) {
            this.first = false;
            this.current = this.list.start;
        } else {
            this.current = this.current != null ? this.current.next : null;
        }
        return this.current;
    }
}
