/*
 * Builds focus options from whether a view and its parent hold focus.
 */
package unnamed;

public interface FocusSettingsFactory {

    FocusOptions createOptions(
            boolean viewHasFocus, boolean hasParentFocus);

}
