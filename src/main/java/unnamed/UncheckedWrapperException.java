/*
 * Unchecked exception that only carries a cause, wrapping any Throwable as a RuntimeException.
 */
package unnamed;

public final class UncheckedWrapperException extends RuntimeException {

	public UncheckedWrapperException(Throwable cause) {
		super(cause);
	}
	
}
