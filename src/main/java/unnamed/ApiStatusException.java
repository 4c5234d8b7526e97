/*
 * Wraps a Play services Status as a StatusException by passing it straight to the parent
 * constructor.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class ApiStatusException extends StatusException {
    public ApiStatusException(Status status) {
        super(status);
    }
}
