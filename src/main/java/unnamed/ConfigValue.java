/*
 * Immutable value of two longs and a set, compared field by field.
 */
package unnamed;

import java.util.Set;

public final class ConfigValue {

    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ConfigValue) {
            ConfigValue other = (ConfigValue) object;
            // flags must be non-null, because both equals and hashCode call methods on it.
            return this.delta == other.delta
                    && this.maxAllowedDelay == other.maxAllowedDelay
                    && this.flags.equals(other.flags);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds each long into an int by XORing its high and low halves, then mixes the fields
        // with multiplier 1000003 in the order delta, maxAllowedDelay, flags. For example, delta 1
        // folds to 0 ^ 1 = 1 before mixing.
        int h = 1000003;
        h ^= (int) ((delta >>> 32) ^ delta);
        h *= 1000003;
        h ^= (int) ((maxAllowedDelay >>> 32) ^ maxAllowedDelay);
        h *= 1000003;
        h ^= flags.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "ConfigValue{delta=" + delta + ", maxAllowedDelay=" + maxAllowedDelay + ", flags=" + flags + "}";
    }
}
