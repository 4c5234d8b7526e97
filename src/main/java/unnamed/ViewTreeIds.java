/*
 * Two int identifiers stored as compile-time constants, which are inlined wherever they are read.
 */
package unnamed;

public abstract class ViewTreeIds {
    public static final int report_drawn = 2131428590;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131429121;
}
