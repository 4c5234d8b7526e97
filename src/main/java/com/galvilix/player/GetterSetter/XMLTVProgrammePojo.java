/*
 * Simple XML mapping of one programme element, with strict false so unknown elements and
 * attributes are skipped rather than failing the parse.
 */
package com.galvilix.player.GetterSetter;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "programme", strict = false)
public class XMLTVProgrammePojo {
    @Element(name = "title", required = false)
    public String title = "";

    @Element(name = "desc", required = false)
    public String desc = "";

    /**
     * These three attributes are required by default, while title and desc keep their empty-string
     * initializers when absent.
     */
    @Attribute(name = "start")
    public String start = "";
    @Attribute(name = "stop")
    public String stop = "";
    @Attribute(name = "channel")
    public String channel = "";
}
