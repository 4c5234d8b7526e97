/*
 * Lists value kinds, each paired with a default value; the defaults for ENUM and MESSAGE are null.
 */
package unnamed;

import java.io.Serializable;

public enum JavaType {
    INT(0),
    LONG(0L),
    FLOAT(Float.valueOf(0.0f)),
    DOUBLE(Double.valueOf(0.0d)),
    BOOLEAN(Boolean.FALSE),
    STRING(""),
    BYTE_STRING(ByteStrings.EMPTY),
    ENUM(null),
    MESSAGE(null);

    private final Object defaultDefault;

    private JavaType(Serializable obj) {
        this.defaultDefault = obj;
    }
}
