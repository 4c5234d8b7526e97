/*
 * Mutable holder for a RecyclerView view holder and four edge values.
 */
package unnamed;

public final class ViewOffsets {

  public androidx.recyclerview.widget.RecyclerView.ViewHolder owner;

  public int left;

  public int right;

  public int top;

  public int bottom;

}
