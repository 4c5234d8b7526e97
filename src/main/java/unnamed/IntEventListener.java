/*
 * Int-based callbacks for scrolling, scroll state, selection and deselection.
 */
package unnamed;

public interface IntEventListener 
{
    public void onScrolled(int position);
    public void onStateChanged(int newState);
    public void onSelected(int position);
    public void onDeselected(int position);
}
