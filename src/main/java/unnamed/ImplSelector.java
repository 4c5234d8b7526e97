/*
 * Wraps an ImplFactory in an Impl whose kind is chosen from the runtime when the selector is
 * constructed. It uses NativeImpl when ConscryptState.enabled is set, RequestQueueHolder when
 * java.vendor is "The Android Project", and AppSettings otherwise. primary and secondary are
 * created during class initialization.
 */
package unnamed;

public final class ImplSelector {
    public static final ImplSelector primary = new ImplSelector(new SettingsProvider(27));
    public static final ImplSelector secondary = new ImplSelector(new SettingsProvider(29));
    public final Impl impl;

    static {
        new ImplSelector(new EngineKey(0));
        new ImplSelector(new VpnHelper(29));
        new ImplSelector(new VpnHelper(27));
        new ImplSelector(new VpnHelper(28));
        new ImplSelector(new SettingsProvider(28));
    }

    public ImplSelector(ImplFactory implFactory) {
        Impl myRequestQueueHolder;
        // ConscryptState is checked first, so it takes precedence even on an Android runtime.
        if (ConscryptState.enabled.get()) {
            myRequestQueueHolder = new NativeImpl(20, implFactory);
        } else {
            if ("The Android Project".equals(System.getProperty("java.vendor"))) {
                myRequestQueueHolder = new RequestQueueHolder(22, implFactory);
            } else {
                myRequestQueueHolder = new AppSettings(21, implFactory);
            }
        }
        this.impl = myRequestQueueHolder;
    }
}
