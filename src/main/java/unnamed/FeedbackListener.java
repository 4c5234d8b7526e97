package unnamed;

import com.galvilix.player.Adapter.FilterItemsAdapter;
import com.galvilix.player.GetterSetter.FilterItem;

/**
 * A screen with a genre / actor picker: it is told the item picked in the picker list, which the
 * filter adapter reports as a click.
 */
public interface FeedbackListener extends FilterItemsAdapter.OnFilterItemClick {

    void onFilterItemSelected(FilterItem item);

    @Override
    default void onFilterItemClick(FilterItem item) {
        onFilterItemSelected(item);
    }
}
