package unnamed;

/**
 * A row set of a recent-list options dialog (MenuLongClickListener): the long-click listener that
 * opened it, the list position it was opened at and the movie or series it acts on.
 * ActionClickListener2 reads them when an option is picked.
 */
public final class StreamMenuItem {
    public final MenuLongClickListener listener;
    public final int position;
    public final Object item;
    /** The options dialog, set once it is built, so the picked row's handler can close it. */
    public androidx.appcompat.app.AlertDialog dialog;

    /** The movie list's form (MovieStreamsGetterSetter item). */
    public StreamMenuItem(MenuLongClickListener listener, int position, Object item) {
        this.listener = listener;
        this.position = position;
        this.item = item;
    }

    /** The series list's form (SeriesStreamsGetterSetter item). */
    public StreamMenuItem(int position, MenuLongClickListener listener, Object item) {
        // Both forms store the same fields; only the parameter order tells the two callers apart.
        this(listener, position, item);
    }
}
