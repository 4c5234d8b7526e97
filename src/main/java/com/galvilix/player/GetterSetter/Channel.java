/*
 * Maps a channel XML element through Simple XML: a required id attribute plus optional inline
 * display-name and icon lists. Unknown content is ignored because strict is false. The two getters
 * return the first entry, or an empty string and null respectively when nothing was parsed.
 */
package com.galvilix.player.GetterSetter;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "channel", strict = false)
class Channel {
    @Attribute(name = "id")
    public String id;

    @ElementList(entry = "display-name", inline = true, required = false)
    public List<String> displayNames;

    @ElementList(entry = "icon", inline = true, required = false)
    public List<Icon> icons;

    public String getDisplayName() {
        return (displayNames != null && !displayNames.isEmpty()) ? displayNames.get(0) : "";
    }

    public Icon getIcon() {
        return (icons != null && !icons.isEmpty()) ? icons.get(0) : null;
    }
}
