/*
 * Holds one shared SettingsProvider, built with argument 15 once when the class loads.
 */
package unnamed;

public final class SharedInstances {
    public static final SettingsProvider DEFAULT_INSTANCE = new SettingsProvider(15);
}
