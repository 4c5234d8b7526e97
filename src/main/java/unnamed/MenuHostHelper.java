/*
 * Keeps the registered menu providers, offers each selected menu item to them in list order, and
 * on removal detaches a provider's lifecycle observer before running the invalidation callback
 * given at construction.
 */
package unnamed;

import android.view.MenuItem;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuHostHelper
{
    public final Runnable onInvalidateMenu;
    public final CopyOnWriteArrayList menuProviders;
    public final HashMap providerCleanups;
    
    public MenuHostHelper(final Runnable onInvalidateMenu) {
        this.menuProviders = new CopyOnWriteArrayList();
        this.providerCleanups = new HashMap();
        this.onInvalidateMenu = onInvalidateMenu;
    }
    
    /**
     * Each provider is cast to DelegatingMenuProvider, and the first target that handles the item
     * ends the loop. The copy-on-write list iterates a snapshot, so removals during dispatch don't
     * disturb the loop.
     */
    public final boolean onMenuItemSelected(final MenuItem menuItem) {
        for (final MenuProvider provider : (CopyOnWriteArrayList<MenuProvider>) this.menuProviders) {
            if (((DelegatingMenuProvider) provider).target.dispatchMenuItemSelected(menuItem)) {
                return true;
            }
        }
        return false;
    }

    public final void removeMenuProvider(final MenuProvider o) {
        this.menuProviders.remove(o);
        final ProviderCleanup providerCleanup = (ProviderCleanup)this.providerCleanups.remove(o);
        if (providerCleanup != null) {
            providerCleanup.registry.removeObserver(providerCleanup.observer);
            providerCleanup.observer = null;
        }
        // The callback runs even when o was never registered.
        this.onInvalidateMenu.run();
    }
}
