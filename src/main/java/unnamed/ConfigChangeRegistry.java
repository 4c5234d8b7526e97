package unnamed;

/**
 * Lets listeners be added and removed for configuration changes.
 */
public interface ConfigChangeRegistry {
    void addOnConfigurationChangedListener(ConfigurationChangeListener listener);

    void removeOnConfigurationChangedListener(ConfigurationChangeListener listener);
}
