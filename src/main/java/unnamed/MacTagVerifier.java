/*
 * Computes and checks fixed-length authentication tags by delegating to a MacPrimitive. verify
 * recomputes the tag over the data and compares it with MessageDigest.isEqual, throwing on
 * mismatch.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;

public final class MacTagVerifier implements MessageAuthenticator {
    public final MacPrimitive cipher;
    public final int tagSize;

    public MacTagVerifier(MacPrimitive cipher, int tagSize) throws GeneralSecurityException {
        this.cipher = cipher;
        this.tagSize = tagSize;
        // Tag sizes below 10 bytes are refused before the primitive is used.
        if (tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        // One computation over empty input at construction makes any exception the primitive
        // raises for this tag size surface here; the result is discarded.
        cipher.compute(tagSize, new byte[0]);
    }

    @Override
    public final void verify(byte[] tag, byte[] data) throws GeneralSecurityException {
        if (!MessageDigest.isEqual(computeMac(data), tag)) {
            throw new GeneralSecurityException("invalid MAC");
        }
    }

    @Override
    public final byte[] computeMac(byte[] data) throws GeneralSecurityException {
        return cipher.compute(tagSize, data);
    }
}
