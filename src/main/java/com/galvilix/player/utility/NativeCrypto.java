package com.galvilix.player.utility;

/**
 * Decrypts the remote-config blobs and the fallback config URL. The native library and key that
 * did this are not part of this source, so nothing is decrypted: the result is always "", the
 * value the callers already handle as a failed decrypt (the splash falls back to the cached
 * settings or shows its network error).
 */
public final class NativeCrypto {

    /**
     * No instances; only the static method is used.
     */
    private NativeCrypto() {
    }

    /**
     * Never throws; returns "" on failure, and without its key every call fails.
     */
    public static String decryptSafe(String cipherText, String key) {
        // The arguments are not read, so every input, null included, gives the same result.
        return "";
    }
}
