/*
 * Entry point for sending events. initialize builds one process-wide component from a Context,
 * getInstance asks that component for the factory and throws until initialize has run, and
 * createTransport turns a destination into a Transport bound to this factory.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

public final class TransportFactory {
    public static volatile TransportRuntimeComponent instance;
    public final Clock wallClock;
    public final Clock uptimeClock;
    public final EventStore eventStore;
    public final EventStoreOwner workScheduler;

    public TransportFactory(Clock wallClock, Clock uptimeClock, EventStore eventStore, EventStoreOwner workScheduler, WorkInitializer workInitializer) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        workInitializer.getClass();
        // The startup task is handed to workInitializer's executor, so construction does not wait
        // for it to run.
        ScrollToEndRunnable runnable = new ScrollToEndRunnable(4, workInitializer);
        workInitializer.executor.execute(runnable);
    }

    public static TransportFactory getInstance() {
        if (instance != null) return (TransportFactory) instance.transportFactoryProvider.provide();
        else throw new IllegalStateException("Not initialized!");
    }

    /**
     * Double-checked locking on the volatile field builds the component once, even under
     * concurrent calls; later calls with another Context change nothing.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (TransportFactory.class) {
                if (instance == null) {
                    TransportRuntimeComponentBuilder builder = new TransportRuntimeComponentBuilder();
                    context.getClass();
                    builder.context = context;
                    instance = builder.build();
                }
            }
        }
    }

    public final Transport createTransport(Destination event) {
        Set<Encoding> set;
        if (event instanceof EncodedDestination) {
            event.getClass();
            // An EncodedDestination supplies its shared encodings set as a read-only view; any
            // other destination gets proto only.
            set = Collections.unmodifiableSet(Destination.encodings);
        } else {
            set = Collections.singleton(new Encoding("proto"));
        }
        ProxyManager builder = TransportContext.builder();
        event.getClass();
        builder.backendName = "cct";
        String str = event.extrasPrefix;
        String str2 = event.extrasSuffix;
        // Extras are only attached when at least one part is present.
        byte[] bArr;
        if (str2 == null && str == null) bArr = null;
        else {
            // The bytes are the UTF-8 form of 1$, the prefix, a backslash and the suffix. A null
            // suffix is written as empty and a null prefix as the text null, so prefix a with
            // suffix b gives 1$a\b, and prefix a alone gives 1$a\.
            StringBuilder sb = new StringBuilder();
            sb.append("1$");
            sb.append(str);
            sb.append("\\");
            if (str2 == null) str2 = "";
            sb.append(str2);
            bArr = sb.toString().getBytes(Charset.forName("UTF-8"));
        }
        builder.extras = bArr;
        return new Transport(set, builder.build(), this);
    }
}
