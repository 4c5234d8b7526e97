/*
 * Immutable pair of two nullable objects with value equality: two pairs are equal when both
 * elements match under Objects.equals.
 */
package unnamed;

import java.util.Objects;

public final class ObjectPair2 {
    public final Object first;
    public final Object second;

    public ObjectPair2(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof ObjectPair2)) {
            return false;
        }
        ObjectPair2 objectPair = (ObjectPair2) obj;
        if (!Objects.equals(objectPair.first, this.first) || !Objects.equals(objectPair.second, this.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        Object obj = this.first;
        int i2 = 0;
        if (obj == null) {
            i = 0;
        } else {
            i = obj.hashCode();
        }
        Object obj2 = this.second;
        if (obj2 != null) {
            i2 = obj2.hashCode();
        }
        // XOR of the element hashes, with null counting as 0, so equal pairs hash alike. For
        // example, hashes 5 and 3 give 6 in either order, and (x, x) gives 0.
        return i ^ i2;
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
