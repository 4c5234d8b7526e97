package unnamed;

import com.galvilix.player.GetterSetter.StreamDetailsGetterSetter;

public interface StreamSelectListener {
    void onStreamDetails(StreamDetailsGetterSetter details);
}
