/*
 * Declares a type that exposes an AndroidX Lifecycle through one getter.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
