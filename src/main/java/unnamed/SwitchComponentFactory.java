/*
 * A Firebase ComponentFactory whose kind, fixed at construction, picks which of five static
 * Component methods gets the stored argument and the container. That method's result is returned
 * as the created component.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class SwitchComponentFactory implements ComponentFactory {
    public final int kind;
    public final Object arg;

    public SwitchComponentFactory(int i, Object obj) {
        this.kind = i;
        this.arg = obj;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (kind) {
            case 0:
                return Component.c(arg, componentContainer);
            case 1:
                return Component.e(arg, componentContainer);
            case 2:
                return Component.d(arg, componentContainer);
            case 3:
                return Component.b(arg, componentContainer);
            // Any kind outside 0 to 3, such as 4 or -1, goes to Component.a.
            default:
                return Component.a(arg, componentContainer);
        }
    }
}
