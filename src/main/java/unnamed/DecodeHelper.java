package unnamed;

/**
 * Holder of the activation-code password decoder. The decoder and its key are hidden from this
 * source, so nothing is decoded: the login that follows is refused by the server and the screen
 * shows the refusal.
 */
public final class DecodeHelper {

    /**
     * Static helper only; the private constructor keeps it from being instantiated.
     */
    private DecodeHelper() {
    }

    public static String decode(String cipherText, String key) {
        return "";
    }
}
