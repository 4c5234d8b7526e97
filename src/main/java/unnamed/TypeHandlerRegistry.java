/*
 * Maps classes to handlers and finds the handler for an object by its runtime class or the nearest
 * superclass that has an entry; registration also keeps an ordered list of distinct handlers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class TypeHandlerRegistry {
    public final ArrayList handlers = new ArrayList();
    public final HashMap handlersByType = new HashMap();

    public final void register(Class clazz, TypeHandler callback) {
        // Registering the same class again replaces its map entry, but the old callback stays in
        // handlers. Each callback is added to that list only once.
        handlersByType.put(clazz, callback);
        ArrayList arrayList = handlers;
        if (!arrayList.contains(callback)) {
            arrayList.add(callback);
        }
    }

    // Walks up the class hierarchy; nested registries are asked for a handler first.
    public final TypeHandler find(Object obj) {
        // The walk stops at the first class with a non-null result. For an ArrayList with entries
        // only for AbstractList and Object, AbstractList's handler wins. Interfaces are never
        // checked. A nested registry that finds nothing counts as no entry, so the walk continues
        // to the superclass.
        if (obj == null) {
            return null;
        }
        Class<?> aClass = obj.getClass();
        Object handler;
        do {
            handler = this.handlersByType.get(aClass);
            if (handler instanceof TypeHandlerRegistry) {
                TypeHandler nested = ((TypeHandlerRegistry) handler).find(obj);
                if (nested != null) {
                    return nested;
                }
                handler = null;
            }
            aClass = aClass.getSuperclass();
        } while ((handler == null) && (aClass != null));
        return (TypeHandler) handler;
    }
}
