/*
 * Callbacks for select and unselect by int, and for scroll by int and float.
 */
package unnamed;

public interface TabChangeListener {
    void onTabSelected(int i);

    void onTabUnselected(int i);

    void onTabScrolled(int i, float f);
}
