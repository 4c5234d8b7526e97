/*
 * Combines a name with a nested DigestKey: updateDigest feeds the name's UTF-8 bytes into the
 * digest first, then lets the nested key add its own bytes. Swapping that order would change the
 * resulting hash.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class KeyPair implements DigestKey {

  public final String name;
  public final DigestKey key;

  public KeyPair(String name, DigestKey key) {
    this.name = name;
    this.key = key;
  }

  @Override
  public final void updateDigest(MessageDigest md) throws UnsupportedEncodingException {
    md.update(name.getBytes("UTF-8"));
    key.updateDigest(md);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    KeyPair that = (KeyPair) o;
    // Both the name and the key must match, and a subclass instance never equals a KeyPair because
    // the classes must be identical.
    return name.equals(that.name) && key.equals(that.key);
  }

  @Override
  public final int hashCode() {
    // For example, a name hash of 2 and a key hash of 5 give 31 * 2 + 5 = 67.
    int result = 31 * name.hashCode();
    result = result + key.hashCode();
    return result;
  }
}
