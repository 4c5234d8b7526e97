package unnamed;

import java.util.LinkedHashMap;

public final class SingletonHolder {

    /**
     * Set once in the static initializer and never changed.
     */
    public static final SingletonHolder INSTANCE;

    static {
        SingletonHolder holder = new SingletonHolder();
        // The map is allocated but not retained.
        new LinkedHashMap<>();
        INSTANCE = holder;
    }
}
