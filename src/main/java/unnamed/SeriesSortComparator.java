/*
 * The kind given at construction picks one of the three orders. Z-A swaps the operands instead of
 * negating the result. An unknown kind throws only on the first comparison.
 */
package unnamed;

import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;

import java.util.Comparator;

/**
 * The series list's orders: 15 A-Z, 16 Normal (the panel's num), 17 Z-A. Names compare without
 * case.
 */
public final class SeriesSortComparator implements Comparator<SeriesStreamsGetterSetter> {
    public final int kind;

    public SeriesSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(SeriesStreamsGetterSetter a, SeriesStreamsGetterSetter b) {
        switch (kind) {
            case 15:
                return a.getName().compareToIgnoreCase(b.getName());
            case 16:
                // Integer.compare cannot overflow the way subtracting two nums could.
                return Integer.compare(a.getNum(), b.getNum());
            case 17:
                return b.getName().compareToIgnoreCase(a.getName());
            default:
                throw new IllegalArgumentException("sort kind " + kind);
        }
    }
}
