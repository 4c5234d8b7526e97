/*
 * Listener-set event whose invoke casts the listener to Player.EventListener and reports a
 * processed seek.
 */
package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SeekProcessedEvent implements ListenerSet.Event {
    @Override
    public final void invoke(Object obj) {
        ((Player.EventListener) obj).onSeekProcessed();
    }
}
