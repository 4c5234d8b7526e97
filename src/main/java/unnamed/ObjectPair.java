package unnamed;

import java.io.Serializable;

/**
 * Represents a pair of two objects.
 *
 * A pair is similar to a Map.Entry object but isn't
 * linked to a map object.
 */
public final class ObjectPair implements Serializable {

    private final Object first;
    private final Object second;

    public ObjectPair(Object fst, Object snd) {
        this.first = fst;
        this.second = snd;
    }

    /**
     * Get the first value in this pair.
     * @return the first value in this pair.
     */
    public Object getFirst() {
        return first;
    }

    /**
     * Get the second value in the pair.
     * @return the second value in the pair.
     */
    public Object getSecond() {
        return second;
    }

    /**
     * Get the first value in this pair.
     * @return the first value in this pair.
     */
    public Object component1() {
        return first;
    }

    /**
     * Get the second value in the pair.
     * @return the second value in the pair.
     */
    public Object component2() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ObjectPair)) {
            return false;
        }
        ObjectPair other = (ObjectPair) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(first, other.first)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(second, other.second)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) * 31
                + (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
