package unnamed;

/**
 * Hidden constants of the app. Their values are not part of this source, so each is empty: an
 * empty config key makes every remote-config decrypt fail the way the splash already handles.
 */
public final class AppConstants {

    /**
     * Base64 of the remote-config key.
     */
    public static final String encodedKey = "";

    /**
     * A hidden reference read by the tamper checks.
     */
    public static final String identifier = "";

    /**
     * Never instantiated. Both fields are compile-time constants inlined into their readers, so a
     * new value needs those readers rebuilt.
     */
    private AppConstants() {
    }
}
