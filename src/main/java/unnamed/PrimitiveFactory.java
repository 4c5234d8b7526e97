/*
 * Factory that builds an object from a FileSizeUtils input and may fail with
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory
{
    Object create(final FileSizeUtils input) throws GeneralSecurityException;
}
