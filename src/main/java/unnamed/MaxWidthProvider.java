/*
 * Contract for a print element: estimate the output length, then append text from a PartialTime,
 * or from an instant with zone and locale.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

public interface MaxWidthProvider {
    int estimatePrintedLength();

    void printPartialTo(StringBuilder sb, PartialTime partial, Locale locale) throws IOException;

    void printTo(StringBuilder sb, long j, DateTimeField dateTimeField, int i, ZoneInfo zoneInfo, Locale locale) throws IOException;
}
