package unnamed;

import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;

/**
 * Tap on a channel row of the TV guide and catch-up screens. fullscreen is true when the row was
 * already selected.
 */
public interface StreamDetailsListener {
    void onStreamClicked(LiveStreamGetterSetter stream, int position, int streamId, String name, boolean fullscreen);
}
