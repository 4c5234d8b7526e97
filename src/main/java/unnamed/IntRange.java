/*
 * Closed integer range that is empty whenever lower exceeds upper; equality and hashing treat all
 * empty ranges as one value.
 */
package unnamed;

public final class IntRange extends IntRangeBase {
   public static final IntRange EMPTY;

   public final boolean contains(int value) {
      // Both ends are inclusive, so 3..7 contains 3 and 7, and an empty range contains nothing.
      return this.lower <= value && value <= this.upper;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = other instanceof IntRange;
      if (!result) {
         return false;
      } else if (!this.isEmpty() || !((IntRange)other).isEmpty()) {
         IntRange range = (IntRange)other;
         int otherValue = range.lower;
         int ownValue = this.lower;
         if (ownValue != otherValue) {
            return false;
         }

         otherValue = range.upper;
         ownValue = this.upper;
         if (ownValue != otherValue) {
            return false;
         }
      }

      result = true;
      return result;
   }

   @Override
   public final int hashCode() {
      // Every empty range hashes to -1, matching equals.
      boolean empty = this.isEmpty();
      int hash;
      if (empty) {
         hash = -1;
      } else {
         hash = this.lower;
         hash = hash * 31 + this.upper;
      }

      return hash;
   }

   @Override
   public final boolean isEmpty() {
      boolean empty;
      if (this.lower > this.upper) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.lower);
      builder.append("..");
      builder.append(this.upper);
      return builder.toString();
   }

   static {
      // EMPTY passes 1 and 0 as its first and last bounds.
      IntRange empty = new IntRange(1, 0, 1);
      EMPTY = empty;
   }

   public IntRange(int first, int last, int step) {
      super(first, last, step);
   }
}
