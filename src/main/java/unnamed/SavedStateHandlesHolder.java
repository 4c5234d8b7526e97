/*
 * Keeps the saved-state bundle for a set of state handles and registers with StateRegistry as a
 * bundle provider. performRestore must run before handles depend on restored data: it consumes the
 * registry's bundle once, merges it into restoredState and forces the lazily built
 * HandlesViewModel. saveState then writes restoredState plus each handle's current bundle and
 * clears restored.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class SavedStateHandlesHolder implements StateBundleProvider {
    public final StateRegistry registry;
    public final LazyValue handles$delegate;
    public boolean restored;
    public Bundle restoredState;

    public SavedStateHandlesHolder(StateRegistry savedStateRegistry, ViewModelOwner viewModelStoreOwner) {
        Preconditions.checkNotNullParameter(savedStateRegistry, "savedStateRegistry");
        this.registry = savedStateRegistry;
        final HandlesViewModelInitializer initializer = new HandlesViewModelInitializer(viewModelStoreOwner);
        // The handles view model is not built here; LazyValue runs the initializer on the first
        // getHandles call.
        this.handles$delegate = new LazyValue(initializer);
    }

    private final HandlesViewModel getHandles() {
        return (HandlesViewModel) this.handles$delegate.getValue();
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        Bundle state = this.restoredState;
        if (state != null) {
            bundle.putAll(state);
        }

        // Each handle's bundle is stored under its key, replacing any same-key entry copied from
        // restoredState.
        for (Map.Entry entry : (Set<Map.Entry>) this.getHandles().handles.entrySet()) {
            String key = (String) entry.getKey();
            Bundle handleState = ((StateHandle) entry.getValue()).savedStateProvider.saveState();
            // Handles with nothing to save return Bundle.EMPTY and are left out, so the older
            // restored entry for that key, if any, survives.
            if (!Preconditions.areEqual(handleState, Bundle.EMPTY)) {
                bundle.putBundle(key, handleState);
            }
        }

        // Resetting restored lets the next performRestore merge again.
        this.restored = false;
        return bundle;
    }

    public final void performRestore() {
        if (!this.restored) {
            // consumeRestoredState is called only while restored is false, so after a restore the
            // registry's bundle is read once per cycle.
            Bundle consumed = this.registry.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle merged = new Bundle();
            Bundle state = this.restoredState;
            if (state != null) {
                merged.putAll(state);
            }

            if (consumed != null) {
                // Consumed values are put last, so they win over older restoredState entries with
                // the same key.
                merged.putAll(consumed);
            }

            this.restoredState = merged;
            this.restored = true;
            // Called for its side effect: it builds the handles view model now if it does not
            // exist yet.
            this.getHandles();
        }
    }
}
