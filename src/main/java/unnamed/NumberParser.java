/*
 * Reads a decimal integer at a given index, up to maxDigits digits plus an optional leading sign
 * when signAllowed, and stores it as the offset of the context's parsed rule. It returns the index
 * after the last digit, or the bitwise complement of the start index when no digit is read.
 */
package unnamed;

public abstract class NumberParser implements MaxWidthProvider, ParseStrategy {

    public final FieldType fieldType;

    public final int maxDigits;

    public final boolean signAllowed;

    public NumberParser(FieldType fieldType, int maxDigits, boolean signAllowed) {
        this.fieldType = fieldType;
        this.maxDigits = maxDigits;
        this.signAllowed = signAllowed;
    }

    @Override
    public final int getMaxDigits() {
        return this.maxDigits;
    }

    @Override
    public int parse(final ParseContext parseContext, final String str, int position) {
        int length = str.length() - position;
        int limit = Math.min(this.maxDigits, length);
        boolean negative = false;
        int count = 0;
        while (count < limit) {
            char c = str.charAt(position + count);
            // A sign counts only as the first character and only when a digit follows it; a lone
            // '-' or "+x" ends the loop with count 0 and fails.
            if (count == 0 && (c == '-' || c == '+') && this.signAllowed) {
                negative = c == '-';
                if (count + 1 < limit) {
                    char next = str.charAt(position + count + 1);
                    if (next >= '0' && next <= '9') {
                        // A minus sign is kept in the parsed span, a plus sign is skipped
                        if (negative) {
                            count++;
                        } else {
                            position++;
                        }
                        // The sign takes no digit slot, so limit grows by one, capped by what
                        // remains; e.g. "+42" at 0 with maxDigits 2 moves position to 1 and keeps
                        // limit 2, reading 42.
                        limit = Math.min(limit + 1, str.length() - position);
                        continue;
                    }
                }
            } else if (c >= '0' && c <= '9') {
                count++;
                continue;
            }
            break;
        }
        if (count == 0) {
            // E.g. a failure at index 5 returns -6, and ~ of that gives back 5.
            return ~position;
        }
        // Spans of nine or more characters, sign included, go through Integer.parseInt, which
        // accepts the kept '-' and throws NumberFormatException past the int range.
        if (count >= 9) {
            int end = count + position;
            int value = Integer.parseInt(str.subSequence(position, end).toString());
            ParsedTimeRule parsedRule = parseContext.obtainParsedRule();
            parsedRule.chronology = this.fieldType.chronologyFor(parseContext.field);
            parsedRule.offset = value;
            parsedRule.zoneName = null;
            parsedRule.locale = null;
            return end;
        }
        // Shorter spans hold at most eight digits, so they fit an int and are summed by hand, with
        // start skipping the '-' kept in count.
        int start = negative ? position + 1 : position;
        int end = position + count;
        int index = start + 1;
        int value;
        try {
            value = str.charAt(start) - '0';
        } catch (StringIndexOutOfBoundsException e) {
            return ~position;
        }
        while (index < end) {
            // (value << 3) + (value << 1) is value * 10, and subtracting 48, the code of '0',
            // turns the character into its digit; e.g. value 4 and '2' (50) give 40 + 50 - 48 =
            // 42.
            value = (str.charAt(index) + (value << 3) + (value << 1)) - 48;
            index++;
        }
        if (negative) {
            value = -value;
        }
        ParsedTimeRule parsedRule = parseContext.obtainParsedRule();
        parsedRule.chronology = this.fieldType.chronologyFor(parseContext.field);
        parsedRule.offset = value;
        parsedRule.zoneName = null;
        parsedRule.locale = null;
        return end;
    }
}
