package com.galvilix.player.GetterSetter;

/**
 * A channel of an EPG source, offered when a guide channel is assigned to a live stream.
 */
public class EpgChannelItem {

    String channelId, displayText;

    /**
     * XMLTVCallback passes the channel id as displayText when the channel has no display name.
     */
    public EpgChannelItem(String channelId, String displayText) {
        this.channelId = channelId;
        this.displayText = displayText;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDisplayText() {
        return displayText;
    }
}
