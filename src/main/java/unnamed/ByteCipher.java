package unnamed;

import java.security.GeneralSecurityException;

/** Encrypts and decrypts byte arrays together with associated data. */
public interface ByteCipher {
  /**
   * The same associated data must be supplied to decrypt, or decryption fails.
   */
  byte[] encrypt(byte[] plaintext, byte[] associatedData)
      throws GeneralSecurityException;

  byte[] decrypt(byte[] ciphertext, byte[] associatedData)
      throws GeneralSecurityException;
}
