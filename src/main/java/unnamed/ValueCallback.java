/*
 * Callback base class that requires onUpdate and offers onSelect and onScroll as optional hooks
 * that do nothing by default.
 */
package unnamed;

public abstract class ValueCallback {

    public abstract void onUpdate(int position);

    public void onSelect(int position) {
    }

    public void onScroll(int position, float positionOffset, int positionOffsetPixels) {
    }
}
