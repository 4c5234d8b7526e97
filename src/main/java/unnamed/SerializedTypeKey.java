/*
 * Value key that pairs a key class with its serialization class. equals, hashCode and toString all
 * use both classes, so the key works in hash maps.
 */
package unnamed;

import java.util.Objects;

/**
 * Pairs a key class with the class of its serialized form.
 */
public final class SerializedTypeKey {
    public final Class keyClass;
    public final Class serializationClass;

    public SerializedTypeKey(Class keyClass, Class serializationClass) {
        this.keyClass = keyClass;
        this.serializationClass = serializationClass;
    }


    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof SerializedTypeKey)) {
            return false;
        }

        SerializedTypeKey other = (SerializedTypeKey) o;
        // Both fields of the other key must be non-null. A null keyClass or serializationClass
        // there throws NullPointerException.
        return other.keyClass.equals(this.keyClass)
                && other.serializationClass.equals(this.serializationClass);
    }


    @Override
    public final int hashCode() {
        // Objects.hash depends on order, so keys with the two classes swapped usually hash
        // differently.
        return Objects.hash(keyClass, serializationClass);
    }


    @Override
    public final String toString() {
        // For String and Integer this gives "String with serialization type: Integer".
        return keyClass.getSimpleName() + " with serialization type: " + serializationClass.getSimpleName();
    }
}
