/*
 * Contract for asking whether a DataSource is selectable and for setting its selection.
 */
package unnamed;

public interface EventCallback {
    public abstract boolean isSelectable(DataSource dataSource);

    public abstract void setSelected(DataSource dataSource, boolean selected);
}
