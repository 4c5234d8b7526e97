package unnamed;

/**
 * Tap on a category row of the TV guide and catch-up screens; the id is the category's, or -1,
 * -2, -3 for ALL, FAVOURITES and RECENTLY WATCHED.
 */
public interface CategorySelectListener {
    /**
     * Negative ids are the built-in rows; the ChannelPicker treats only ids of 0 or more as panel
     * categories.
     */
    void onCategorySelected(int categoryId);
}
