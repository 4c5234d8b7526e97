package com.galvilix.player.GetterSetter;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A whole XMLTV document, read with simple-xml: the {@code <channel>} and {@code <programme>}
 * elements directly under {@code <tv>}. With strict off, attributes and elements it does not map
 * are skipped.
 */
@Root(name = "tv", strict = false)
public class XMLTVCallback {

    /**
     * Null when the document has no such elements, like programmes.
     */
    @ElementList(entry = "channel", inline = true, required = false)
    public List<Channel> channels;

    /**
     * Null when the document has no programme elements, because required is false; check before
     * iterating.
     */
    @ElementList(entry = "programme", inline = true, required = false)
    public List<XMLTVProgrammePojo> programmes;

    /**
     * The channels in document order, each shown by its first display name, or by its id when it
     * has none. Empty when the document lists no channels.
     */
    public List<EpgChannelItem> getChannelsAsEpgItems() {
        // A new list on every call, so callers may change it without touching channels.
        List<EpgChannelItem> items = new ArrayList<>();
        if (channels != null) {
            for (Channel channel : channels) {
                // getDisplayName must not return null, since isEmpty is called on its result.
                String name = channel.getDisplayName();
                items.add(new EpgChannelItem(channel.id, name.isEmpty() ? channel.id : name));
            }
        }
        return items;
    }
}
