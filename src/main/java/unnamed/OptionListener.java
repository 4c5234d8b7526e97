package unnamed;

/**
 * Receives the row picked in one of the player's settings submenus.
 */
public interface OptionListener {
    /**
     * option is the row's position in the submenu; implementations use it as an index.
     */
    void onOptionSelected(int option);
}
