/*
 * A Callable whose kind picks the work. 0 trims a Storage and rebuilds it when needed. Any other
 * kind opens a named shared-preferences file on the given Context in private mode and returns it.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DeferredTask implements Callable {
    public final Object target;
    public final int kind;

    public DeferredTask(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0:
                // Holding the storage's own lock keeps the trim and rebuild from interleaving with
                // other code synchronized on it. Nothing runs once writer is null, and pendingOps
                // is reset only after a rebuild.
                synchronized (target) {
                    Storage storage = (Storage) this.target;
                    if (storage.writer != null) {
                        storage.trimToSize();
                        if (((Storage) this.target).needsRebuild()) {
                            ((Storage) this.target).rebuild();
                            ((Storage) this.target).pendingOps = 0;
                        }
                    }
                }
                return null;

            default:
                return ((Context) target)
                        .getSharedPreferences("google_sdk_flags", 0);
        }
    }

}
