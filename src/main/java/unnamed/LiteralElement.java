/*
 * Fixed text element for date-time formatting and parsing: it prints its text whatever instant,
 * zone or locale is given, and parses only that exact text.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

public final class LiteralElement implements MaxWidthProvider, ParseStrategy {
    public final String text;

    public LiteralElement(String text) {
        this.text = text;
    }

    @Override
    public final void printInstant(StringBuilder builder, long instant, DateTimeField dateTimeField, int offset, ZoneInfo zoneInfo, Locale locale) throws IOException {
        builder.append(this.text);
    }

    @Override
    public final int estimatePrintedLength() {
        return this.text.length();
    }

    @Override
    public final void printPartial(StringBuilder builder, PartialValue partialValue, Locale locale) throws IOException {
        builder.append(this.text);
    }

    @Override
    public final int parseInto(ParseContext parseContext, String input, int position) {
        String literal = this.text;
        // A match returns the index just past the literal, so "T" at position 10 gives 11. A miss
        // returns the bitwise complement, so position 10 gives -11 and the caller recovers 10 with
        // another complement.
        if (StringMatcher.matchesAt(input, position, literal)) {
            return literal.length() + position;
        }
        // a negative result encodes the failing position
        return position ^ -1;
    }

    @Override
    public final int estimateParsedLength() {
        return this.text.length();
    }
}
