/*
 * Maps an icon element's required src attribute through Simple XML.
 */
package com.galvilix.player.GetterSetter;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "icon", strict = false)
class Icon {
    @Attribute(name = "src")
    public String src;
}
