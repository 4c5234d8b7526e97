/*
 * IOException raised when writing into a fixed byte array runs past its end, keeping the
 * IndexOutOfBoundsException as its cause.
 */
package unnamed;

import java.io.IOException;

public final class FlatBufferOverflowException extends IOException {

    private static final long serialVersionUID = -6947486886997889499L;

    public FlatBufferOverflowException(final IndexOutOfBoundsException e) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", e);
    }

    public FlatBufferOverflowException(final String details, final IndexOutOfBoundsException e) {
        // The details follow the fixed message after ": ".
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: "
                .concat(details), e);
    }

}
