/*
 * Pairs add and remove methods for Configuration consumers, so a registered listener can later be
 * removed.
 */
package unnamed;

import android.content.res.Configuration;
import androidx.core.util.Consumer;

public interface ConfigChangeRegistry {
    void addOnConfigurationChangedListener(Consumer<Configuration> listener);

    void removeOnConfigurationChangedListener(Consumer<Configuration> listener);
}
