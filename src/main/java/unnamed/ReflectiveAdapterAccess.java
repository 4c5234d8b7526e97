/*
 * Looks up three list-view methods once, through reflection, when the class loads, and makes them
 * callable. Callers must check initialized before using any of them, because it is true only when
 * all three lookups succeed.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class ReflectiveAdapterAccess {

    public static final boolean initialized;

    public static final Method positionSelectorMethod;
    public static final Method setSelectedPositionIntMethod;
    public static final Method setNextSelectedPositionIntMethod;

    static {
        boolean initializedValue = false;

        Method positionSelectorMethodValue = null;
        Method setSelectedPositionIntMethodValue = null;
        Method setNextSelectedPositionIntMethodValue = null;

        // The lookups run in order. If one throws NoSuchMethodException, the methods after it stay
        // null, those found before it keep their values, and initialized stays false.
        try {
            positionSelectorMethodValue = AbsListView.class
                    .getDeclaredMethod("positionSelector",
                            int.class, View.class, boolean.class,
                            float.class, float.class);
            // setAccessible lifts the language access checks, so each method can be invoked from
            // this package.
            positionSelectorMethodValue.setAccessible(true);

            setSelectedPositionIntMethodValue =
                    AdapterView.class.getDeclaredMethod(
                            "setSelectedPositionInt", int.class);
            setSelectedPositionIntMethodValue.setAccessible(true);

            setNextSelectedPositionIntMethodValue =
                    AdapterView.class.getDeclaredMethod(
                            "setNextSelectedPositionInt", int.class);
            setNextSelectedPositionIntMethodValue.setAccessible(true);

            initializedValue = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // The locals are copied into the final fields in one place, because a static final field
        // must be assigned exactly once, on both the success path and the failure path.
        initialized = initializedValue;
        positionSelectorMethod = positionSelectorMethodValue;
        setSelectedPositionIntMethod = setSelectedPositionIntMethodValue;
        setNextSelectedPositionIntMethod = setNextSelectedPositionIntMethodValue;
    }
}
