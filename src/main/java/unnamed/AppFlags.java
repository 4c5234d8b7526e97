package unnamed;

/**
 * App-wide behaviour flags read by the login input listeners.
 */
public final class AppFlags {
    // The IME Done key submits the login form, as the login screen's own field listeners do.
    public static final boolean submitOnDone = true;

    /**
     * This is a compile-time constant, so readers inline it and a change needs them rebuilt.
     */
    private AppFlags() {
    }
}
