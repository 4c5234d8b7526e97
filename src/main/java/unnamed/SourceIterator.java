/*
 * Adapts one of three iterators, with the mode fixed by whichever constructor is called. Mode 0
 * walks map entries and yields their values. Modes 1 and 2 walk the delegate of a string list view
 * or string collection view and yield its strings. hasNext forwards to the wrapped iterator in
 * every mode. Removal works only in mode 0.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class SourceIterator implements Iterator {
   public final int mode;
   public final Iterator iterator;

   public SourceIterator(Iterator it) {
      this.mode = 0;
      // Fails at construction with NullPointerException if the iterator is null.
      it.getClass();
      this.iterator = it;
   }

   public SourceIterator(StringListView list) {
        this.mode = 1;
        this.iterator = list.delegate.iterator();
    }

   public SourceIterator(StringCollectionView collection) {
        this.mode = 2;
        this.iterator = collection.delegate.iterator();
    }

   public boolean hasNext() {
      switch (this.mode) {
         case 0:
         case 1:
            return this.iterator.hasNext();
         default:
            return this.iterator.hasNext();
      }
   }

   public Object next() {
      switch (this.mode) {
         case 0:
            // Each element must be a Map.Entry; only its value is returned, never its key.
            return ((Map.Entry) this.iterator.next()).getValue();
         case 1:
            // The cast throws ClassCastException if the delegate holds an element that is not a
            // String.
            return (String) this.iterator.next();
         default:
            return (String) this.iterator.next();
      }
   }

   public void remove() {
      switch (this.mode) {
         case 0:
            // Removes the current entry from the map being iterated.
            this.iterator.remove();
            return;
         case 1:
         default:
            // The view-backed modes are read-only, so removal always fails with
            // UnsupportedOperationException.
            throw new UnsupportedOperationException();
      }
   }
}
