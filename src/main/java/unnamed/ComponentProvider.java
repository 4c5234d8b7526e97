/*
 * Firebase component factory whose create call is routed by a kind code. Kind 0 passes the name, a
 * Component source and the container to ComponentMonitor.a, and any other kind passes them with a
 * version extractor to LibraryVersionComponent.a.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class ComponentProvider implements ComponentFactory {

    public final int kind;

    public final String name;

    /**
     * Cast in create according to kind, so a source that does not match its kind fails with
     * ClassCastException only when create runs.
     */
    public final Object source;

    public ComponentProvider(int kind, Object source, String name) {
        this.kind = kind;
        this.name = name;
        this.source = source;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                return ComponentMonitor.a(this.name, (Component) this.source, componentContainer);
            default:
                return LibraryVersionComponent.a(this.name, (LibraryVersionComponent.VersionExtractor) this.source, componentContainer);
        }
    }
}
