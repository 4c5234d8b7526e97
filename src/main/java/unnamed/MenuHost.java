/*
 * Declares registration and removal of MenuProvider instances on a menu host.
 */
package unnamed;

import androidx.core.view.MenuProvider;

public interface MenuHost {
    void addMenuProvider(MenuProvider menuProvider);

    void removeMenuProvider(MenuProvider menuProvider);
}
