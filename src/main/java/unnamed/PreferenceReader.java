/*
 * Reads one SharedPreferences value each time it is called, so the read can be deferred or run
 * wherever a Callable is accepted.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class PreferenceReader implements Callable {

    public final SharedPreferences prefs;
    public final String key;
    public final Object defaultValue;
    /**
     * Selects the getter: 0 boolean, 1 int, 2 long, any other value string.
     */
    public final int kind;

    public PreferenceReader(SharedPreferences prefs, String key, Object defaultValue,
                                            int i) {
        this.kind = i;
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // Unboxing throws NullPointerException for a null default and ClassCastException
                // for a default of the wrong box type; only the string branch accepts null.
                boolean booleanValue = (Boolean) this.defaultValue;
                return prefs.getBoolean(this.key, booleanValue);
            case 1:
                int intValue = (Integer) this.defaultValue;
                return prefs.getInt(this.key, intValue);
            case 2:
                long longValue = (Long) this.defaultValue;
                return prefs.getLong(this.key, longValue);
            default:
                String key = this.key;
                String defaultValue = (String) this.defaultValue;
                return prefs.getString(key, defaultValue);
        }
    }


}
