/*
 * Creates a ProviderResult from a context, a name and an arguments object.
 */
package unnamed;

import android.content.Context;

public interface ProviderFactory2 {
    ProviderResult createProvider(Context context, String name, ProviderArgs args);
}
