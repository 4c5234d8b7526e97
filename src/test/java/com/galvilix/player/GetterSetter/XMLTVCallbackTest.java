/*
 * Checks that the Simple XML Persister reads an XMLTV document into XMLTVCallback, whose
 * programmes list keeps document order and whose getChannelsAsEpgItems turns the channel elements
 * into EpgChannelItem entries. The input carries parts the assertions never look at
 * (generator-info-name, lang, url, category), and the read has to get through them without
 * failing.
 */
package com.galvilix.player.GetterSetter;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

/**
 * The guide loaders read the panel's xmltv.php answer and EPG sources through XMLTVCallback.
 */
public class XMLTVCallbackTest {

    @Test
    public void readsProgrammesAndChannelsSkippingUnmappedParts() throws Exception {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<tv generator-info-name=\"panel\">"
                + "<channel id=\"news.uk\"><display-name lang=\"en\">News UK</display-name><url>http://x</url></channel>"
                + "<channel id=\"film.uk\"/>"
                + "<programme start=\"20240101200000 +0000\" stop=\"20240101210000 +0000\" channel=\"news.uk\">"
                + "<title lang=\"en\">Evening News</title><desc>Today.</desc><category>News</category></programme>"
                + "<programme start=\"20240101210000 +0000\" stop=\"20240101230000 +0000\" channel=\"film.uk\">"
                + "<title>Film</title></programme>"
                + "</tv>";

        XMLTVCallback guide = new Persister().read(XMLTVCallback.class, xml);

        // Two programme elements in the input, so exactly two entries are expected.
        assertEquals(2, guide.programmes.size());
        XMLTVProgrammePojo first = guide.programmes.get(0);
        // Joining the five fields with "|" checks them in one assertion, and a mismatch shows all
        // of them side by side.
        assertEquals("news.uk|20240101200000 +0000|20240101210000 +0000|Evening News|Today.",
                first.channel + "|" + first.start + "|" + first.stop + "|" + first.title + "|" + first.desc);
        // The second programme has no desc element, and its field reads as an empty string rather
        // than null.
        assertEquals("", guide.programmes.get(1).desc);

        List<EpgChannelItem> channels = guide.getChannelsAsEpgItems();
        assertEquals("news.uk", channels.get(0).getChannelId());
        // The display name comes from the display-name text; its lang attribute does not show up
        // in the result.
        assertEquals("News UK", channels.get(0).getDisplayText());
        // A channel without a display name is shown by its id.
        assertEquals("film.uk", channels.get(1).getDisplayText());
    }
}
