package unnamed;

import com.galvilix.player.Adapter.StreamDetailsAdapter;
import com.galvilix.player.GetterSetter.StreamDetailsGetterSetter;

/**
 * Tap on a programme row. The row adapter reports it as onItemClick; the screens take it as
 * onStreamDetails.
 */
public interface StreamSelectListener extends StreamDetailsAdapter.OnItemClick {
    void onStreamDetails(StreamDetailsGetterSetter details);

    @Override
    default void onItemClick(StreamDetailsGetterSetter item) {
        onStreamDetails(item);
    }
}
