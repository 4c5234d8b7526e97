package unnamed;

import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;
import android.view.KeyEvent;
import android.view.View;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.utility.CustomVerticalGridView;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

/**
 * Callbacks of the live screen, chosen by kind: 0 handles media buttons (next/previous and
 * channel up/down zap), 1 gives the media session the channel's title, 2 and 3 take the focus up
 * from the first row of the channel list (2) or category list (3) to its search field, or to the
 * toolbar while the search is hidden.
 */
public final class ActivityCallbacks implements MediaSessionConnector.MediaButtonEventHandler,
        MediaSessionConnector.MediaMetadataProvider, CustomVerticalGridView.OnUpOnFirstItemListener {
    public final ChannelLiveActivity activity;
    public final int kind;

    /**
     * Only onUpOnFirstItem reads kind: 2 picks the channel list's search, and any other value
     * picks the category list's.
     */
    public ActivityCallbacks(ChannelLiveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onMediaButtonEvent(Player player, ControlDispatcher controlDispatcher, Intent mediaButtonEvent) {
        KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only key-down is acted on, so one press zaps once. The key-up, and an intent without a
        // key event, return false.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_CHANNEL_UP:
                activity.playNextChannel();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                activity.playPreviousChannel();
                return true;
            // Returning false lets the connector apply its own handling to other keys, such as
            // play and pause.
            default:
                return false;
        }
    }

    @Override
    public MediaMetadataCompat getMetadata(Player player) {
        // The title is read from the screen on each call, so it follows the channel currently
        // shown.
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, activity.titleText.getText().toString())
                .build();
    }

    @Override
    public void onUpOnFirstItem() {
        View search = kind == 2 ? activity.searchStreamEdit : activity.searchCategoryEdit;
        View searchLayout = kind == 2 ? activity.searchLayout2 : activity.searchLayout1;
        View target = searchLayout.getVisibility() == View.VISIBLE ? search : activity.itemSearch;
        // Without touch-mode focusability, requestFocus fails while the device is in touch mode.
        target.setFocusableInTouchMode(true);
        target.requestFocus();
    }
}
