/*
 * Looks up Throwable.addSuppressed(Throwable) by reflection once, when the class is initialised,
 * and keeps it in addSuppressedMethod. The field stays null if no public method has that name with
 * a single Throwable parameter.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableSuppression {

    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        Preconditions.checkNotNull(methods);
        Method method = null;
        for (Method candidate : methods) {
            if (Preconditions.checkEqual(candidate.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = candidate.getParameterTypes();
                Preconditions.checkNotNullMessage(parameterTypes, "getParameterTypes(...)");
                // A candidate with any other parameter count maps to null, which fails the
                // comparison.
                if (Preconditions.checkEqual(((parameterTypes.length == 1) ? parameterTypes[0] : null), Throwable.class)) {
                    method = candidate;
                    break;
                }
            }
        }
        addSuppressedMethod = method;

        // The result of this lookup is not kept.
        for (int index = 0; index < methods.length && !Preconditions.checkEqual(methods[index].getName(), "getSuppressed"); index++) {
        }
    }
}
