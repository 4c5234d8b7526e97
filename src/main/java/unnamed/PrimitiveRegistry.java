/*
 * Registers key handling once, when the class is first initialized. It builds a one-entry factory
 * map and registers the shared wrapper with KeyRegistry. Unless FeatureFlags.flag is set, it also
 * registers a key manager.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class PrimitiveRegistry {
    public static final int registryVersion = 0;

    static {
        ClassRef2[] refs = {new ClassRef2(TargetPrimitive.class, 8)};
        HashMap hashMap = new HashMap();
        ClassRef2 ref = refs[0];
        if (hashMap.containsKey(ref.clazz)) {
            throw new IllegalArgumentException(AppUtils.appendCanonicalName(ref.clazz, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
        }
        hashMap.put(ref.clazz, ref);
        Class cls = refs[0].clazz;
        Collections.unmodifiableMap(hashMap);
        int i = RegistryConfigProto.CONFIG_NAME_FIELD_NUMBER;
        try {
            KeyRegistry.registerWrapper(WrapperHolder.instance);
            if (!FeatureFlags.flag.get()) {
                KeyRegistry.registerKeyManager(new IndexedKeyManager(9), true);
            }
        } catch (GeneralSecurityException e) {
            // A GeneralSecurityException makes class initialization fail, and any later use of the
            // class then throws NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }
}
