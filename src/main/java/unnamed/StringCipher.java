package unnamed;

/**
 * Holder for the app's hidden strings (the expected package name and label, the
 * activation-code key). Their key is not part of this source, so nothing is decoded: every
 * string reads as "", which the callers treat as a failed decode (the tamper flags are set, the
 * activation-code password stays closed).
 */
public final class StringCipher {

    private StringCipher() {
    }

    /**
     * Never throws; returns "" for every input.
     */
    public static String decode(String encoded) {
        // No input is read, so null is accepted too.
        return "";
    }
}
