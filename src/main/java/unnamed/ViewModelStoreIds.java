/*
 * Holds a single integer identifier, assigned in a static initializer.
 */
package unnamed;

public abstract class ViewModelStoreIds {
    public static final int view_tree_view_model_store_owner;

    static {
        view_tree_view_model_store_owner = 2131429123;
    }
}
