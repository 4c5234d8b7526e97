/*
 * Immutable pairing of a clock with per-backend schedule settings. It computes how long to wait
 * before retrying a backend and defines value equality over both parts.
 */
package unnamed;

import java.util.HashMap;

public final class SchedulerConfig {
    public final Clock clock;
    public final HashMap values;

    /**
     * Example: delta 1000 and attempt 2 give attempts 1 and base 1000. factor is
     * log(10000)/log(1000), about 4/3, so partialDelay is roughly 3 × 1000 × 4/3, about 4000,
     * before the clamps below.
     */
    public final long computeBackoffDelay(BackendKey key, long timestamp, int attempt) {
        long elapsed = timestamp - clock.now();
        // The key must be present in values, or reading schedule.delta throws
        // NullPointerException.
        BackendSchedule schedule = (BackendSchedule) values.get(key);
        long delta = schedule.delta;
        int attempts = attempt - 1;
        long base = delta > 1L ? delta : 2L;
        // With attempt 1, attempts is 0 and log(0) is negative infinity, so the quotient is -0.0.
        // factor then falls back to 1.0, and the delay equals delta.
        double factor = Math.max(1.0, Math.log(10_000.0) / Math.log(base * attempts));

        long partialDelay = (long)(Math.pow(3.0, attempts) * delta * factor);

        // The result is at least the time left until timestamp, then capped at the schedule's
        // maxAllowedDelay.
        long delayWithJITTER = Math.max(partialDelay, elapsed);
        return Math.min(delayWithJITTER, schedule.maxAllowedDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SchedulerConfig) {
            SchedulerConfig other = (SchedulerConfig) obj;
            return clock.equals(other.clock) && values.equals(other.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Built from both fields that equals compares, so equal configs hash alike.
        int h = clock.hashCode();
        return (h ^ 1000003) * 1000003 ^ values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
    }

    public SchedulerConfig(Clock clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }
}
