/*
 * Supplies one component on demand, chosen by the index fixed at construction. Index 0 yields an
 * empty set, indexes 1 to 4 each delegate to a different ExecutorsRegistrar method, and any other
 * index goes to RemoteConfigComponent.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;

public final class ComponentProvider2 implements Provider {
    public final int index;

    public ComponentProvider2(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        int component_index = this.index;
        switch (component_index) {
            case 0:
                return Collections.emptySet();
            case 1:
                return ExecutorsRegistrar.f();
            case 2:
                return ExecutorsRegistrar.c();
            case 3:
                return ExecutorsRegistrar.h();
            case 4:
                return ExecutorsRegistrar.b();
            // Every index outside 0 to 4, negatives included, lands here.
            default:
                return RemoteConfigComponent.a();
        }
    }
}
