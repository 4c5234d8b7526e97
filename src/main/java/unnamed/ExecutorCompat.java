/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once by reflection.
 * REMOVE_ON_CANCEL_METHOD stays null if the lookup throws, so any caller must check it before
 * invoking.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ExecutorCompat {
    public static final Method REMOVE_ON_CANCEL_METHOD;
    static {
        Method param = null;
        try {
            param = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
        } catch (Throwable ignored) {
        }
        REMOVE_ON_CANCEL_METHOD = param;
    }
}
