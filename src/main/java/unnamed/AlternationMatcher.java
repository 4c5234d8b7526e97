/*
 * Combines several parse strategies into one that tries each alternative at the same input
 * position and keeps the one that reaches furthest. The parse context state is captured in a
 * DataSnapshot before the alternatives run and is restored after each attempt, so every
 * alternative starts from the same state. The snapshot of the winning attempt is put back at the
 * end. A non-negative result is the end position of a match, and a negative result is the bitwise
 * complement of the position where matching failed.
 */
package unnamed;

public final class AlternationMatcher implements ParseStrategy {
    public final ParseStrategy[] matchers;
    public final int maxLength;

    /**
     * Returns the largest getVersion of the non-null alternatives, computed once in the
     * constructor.
     */
    @Override
    public final int getVersion() {
        return this.maxLength;
    }

    /**
     * Scans the array from the last element to the first, skips null entries and keeps the largest
     * getVersion. An empty or all-null array gives 0, and entries reporting 3, null and 7 give 7.
     */
    public AlternationMatcher(ParseStrategy[] parseStrategyArr) {
        this.matchers = parseStrategyArr;
        int length = parseStrategyArr.length;
        int longest = 0;
        while (true) {
            length--;
            if (length < 0) {
                this.maxLength = longest;
                return;
            }
            ParseStrategy parseStrategy = parseStrategyArr[length];
            if (parseStrategy != null) {
                int version = parseStrategy.getVersion();
                if (version > longest) {
                    longest = version;
                }
            }
        }
    }

    // Tries every matcher from the same position and keeps the longest match; a null entry ends the list.
    @Override
    public final int resolveKey(ParseContext parseContext, String str, int position) {
        ParseStrategy[] parseStrategyArr = this.matchers;
        int length = parseStrategyArr.length;
        // The snapshot is taken lazily, so there is always a starting state to roll back to
        // between alternatives.
        if (parseContext.snapshot == null) {
            parseContext.snapshot = new DataSnapshot(parseContext);
        }
        DataSnapshot initialSnapshot = parseContext.snapshot;
        boolean stoppedAtNull = false;
        DataSnapshot bestSnapshot = null;
        int best = position;
        int furthestFailure = position;
        int index = 0;
        while (index < length) {
            ParseStrategy parseStrategy = parseStrategyArr[index];
            if (parseStrategy == null) {
                // A null slot met before any alternative advanced returns the start position
                // unchanged, which is an empty match rather than a failure.
                if (best <= position) {
                    return position;
                }
                stoppedAtNull = true;
                break;
            }
            int resolved = parseStrategy.resolveKey(parseContext, str, position);
            if (resolved >= position) {
                if (resolved > best) {
                    // A match that consumes the rest of the input cannot be beaten, so it is
                    // returned at once and keeps the context state it produced.
                    if (resolved >= str.length()) {
                        return resolved;
                    }
                    int next = index + 1;
                    // The same applies when this is the last alternative: its state is left in
                    // place rather than snapshotted and rolled back.
                    if (next >= length || parseStrategyArr[next] == null) {
                        return resolved;
                    }
                    // Captures the state after this longer match, so it can be reinstated after
                    // later alternatives roll the context back.
                    if (parseContext.snapshot == null) {
                        parseContext.snapshot = new DataSnapshot(parseContext);
                    }
                    bestSnapshot = parseContext.snapshot;
                    best = resolved;
                }
            } else if (resolved < 0) {
                // Failures come complemented: ~5 is -6, and ~(-6) gives 5 back. The furthest
                // failure is kept in case nothing matches.
                int failedAt = ~resolved;
                if (failedAt > furthestFailure) {
                    furthestFailure = failedAt;
                }
            }
            parseContext.restoreSnapshot(initialSnapshot);
            index++;
        }
        // Reached with best still at the start only when every alternative failed or matched
        // nothing and no null slot was met. The furthest failure, at least the start position, is
        // then returned complemented, so a zero-length match alone counts as failure.
        if (best <= position && (best != position || !stoppedAtNull)) {
            return ~furthestFailure;
        }
        // bestSnapshot is set whenever best advanced without an early return, so the winner's
        // state replaces the rolled-back one.
        if (bestSnapshot != null) {
            parseContext.restoreSnapshot(bestSnapshot);
        }
        return best;
    }
}
