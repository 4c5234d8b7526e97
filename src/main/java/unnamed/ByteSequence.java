/*
 * Holds a byte array as a ByteStrings value whose contents run from offset() for size() bytes, and
 * compares such values by content. The constructor keeps the caller's array itself, so later
 * changes to that array show through byteAt, equals and the iterator. equals checks identity, type
 * and size first, uses cached hashes to reject early, then compares byte by byte; any other
 * ByteStrings type decides equality itself.
 */
package unnamed;

import java.util.Iterator;

public class ByteSequence extends ByteStrings {

   private static final long serialVersionUID = 1L;

   protected final byte[] bytes;

   /**
    * Rejects null up front so every later method can read bytes without a check.
    */
   public ByteSequence(byte[] bytes) {
       if (bytes == null) {
           throw new NullPointerException();
       } else {
           this.bytes = bytes;
       }
   }

   @Override
   public byte byteAt(int index) {
       // An index outside 0..size()-1 throws ArrayIndexOutOfBoundsException from the array access.
       return this.bytes[index];
   }

   @Override
   public final boolean equals(Object that) {
       if (that == this) {
           return true;
       } else if (!(that instanceof ByteStrings)) {
           return false;
       } else if (this.size() != ((ByteStrings)that).size()) {
           return false;
       } else if (this.size() == 0) {
           return true;
       } else if (that instanceof ByteSequence) {
           ByteSequence otherByteSequence = (ByteSequence) that;

           int thisHash = this.peekCachedHashCode();
           int thatHash = otherByteSequence.peekCachedHashCode();
           // A zero hash means it has not been computed yet
           if (thisHash != 0 && thatHash != 0 && thisHash != thatHash) {
               return false;
           }
           int length = this.size();
           if (length > otherByteSequence.size()) {
               throw new IllegalArgumentException("Length too large: " + length + this.size());
           }
           if (length > otherByteSequence.size()) {
               throw new IllegalArgumentException(StringConcat.builder("Ran off end of other: 0, ", length, ", ")
                       .append(otherByteSequence.size()).toString());
           }
           byte[] thisBytes = this.bytes;
           byte[] thatBytes = otherByteSequence.bytes;
           // Each side starts at its own offset(), so a subclass that moves the start compares the
           // right window; for [1,2,3] against [1,2,4] the loop returns false at the third byte.
           int thisLimit = this.offset() + length;
           int thisIndex = this.offset();
           int thatIndex = otherByteSequence.offset();
           while (thisIndex < thisLimit) {
               if (thisBytes[thisIndex] != thatBytes[thatIndex]) {
                   return false;
               }
               thisIndex++;
               thatIndex++;
           }
           return true;
       } else {
           // Any other ByteStrings type gets the final say and applies its own comparison.
           return that.equals(this);
       }
   }

   @Override
   public final Iterator iterator() {
       return new SequenceIterator(this);
   }

   public int offset() {
       return 0;
   }

   @Override
   public int size() {
       return this.bytes.length;
   }
}
