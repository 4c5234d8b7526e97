package unnamed;

import java.util.Locale;

public final class ParsedTimeRule implements Comparable {
    public TimeField chronology;
    public String zoneName;

    public Locale locale;

    public int offset;

    /**
     * Applies the saved value, or the saved text when present, to the given
     * instant and optionally normalizes the result.
     */
    public final long resolve(long millis, boolean normalize) {
        String text = this.zoneName;
        // Uses the stored text when one is present, so offset is ignored whenever zoneName is
        // non-null.
        long result = text == null ? this.chronology.applyValue(this.offset, millis) : this.chronology.applyText(millis, text, this.locale);
        return normalize ? this.chronology.normalize(result) : result;
    }

    @Override
    public final int compareTo(Object obj) {
        TimeField other = ((ParsedTimeRule) obj).chronology;
        // Orders by the primary sort key first and falls back to the secondary key only on a tie;
        // a cast failure occurs if obj is not a ParsedTimeRule.
        int order = IntUtil.compare(this.chronology.primarySortKey(), other.primarySortKey());
        return order == 0 ? IntUtil.compare(this.chronology.secondarySortKey(), other.secondarySortKey()) : order;
    }
}
