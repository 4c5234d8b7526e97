/*
 * Single-method callback that is handed a DataSource on an item event.
 */
package unnamed;

public interface ItemEventListener2 {
   void onItemEvent(DataSource source);
}
