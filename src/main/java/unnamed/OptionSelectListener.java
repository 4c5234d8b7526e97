package unnamed;

/**
 * Told which row of a category's long-press option list (CategoryAdapter.showOptionsDialog,
 * CategoryAdapter2.showOptionPicker) was picked, by its index.
 */
public interface OptionSelectListener {
    /**
     * Implementations get only the row's index, not its label.
     */
    void onOptionSelected(int index);
}
