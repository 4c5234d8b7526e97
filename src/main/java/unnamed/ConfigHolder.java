/*
 * Pairs a fixed Config with its own freshly created TaskCompletion.
 */
package unnamed;

public final class ConfigHolder {
    public final TaskCompletion store = new TaskCompletion();
    public final Config config;

    public ConfigHolder(Config config) {
        this.config = config;
    }
}
