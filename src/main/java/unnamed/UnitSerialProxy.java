package unnamed;

import java.io.Serializable;

public final class UnitSerialProxy implements Serializable
{
    public static final UnitSerialProxy INSTANCE;
    private static final long serialVersionUID = 0L;
    
    static {
        INSTANCE = new UnitSerialProxy();
    }
    
    /**
     * Deserializing this proxy always gives back the Unit singleton, not a new instance.
     */
    private final Object readResolve() {
        return kotlin.Unit.INSTANCE;
    }
}
