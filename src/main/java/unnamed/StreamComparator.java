package unnamed;

import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;

import java.util.Comparator;

/**
 * The "Normal", "A-Z" and "Z-A" orders of the live channel lists; kind picks the screen and the
 * order. Normal is the panel's channel number (3 catch-up, 6 and 9 live, 20 TV guide), A-Z and
 * Z-A go by name without case (4, 7, 10, 21 and 5, 8, 11, 22). Kind 12, the live list with no
 * saved choice, keeps the order the channels came in.
 */
public final class StreamComparator implements Comparator<Object> {
    public final int kind;

    public StreamComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        LiveStreamGetterSetter x = (LiveStreamGetterSetter) a;
        LiveStreamGetterSetter y = (LiveStreamGetterSetter) b;
        switch (kind) {
            case 3:
            case 6:
            case 9:
            case 20:
                // Integer.compare avoids the overflow of subtracting channel numbers.
                return Integer.compare(x.getNum(), y.getNum());
            case 4:
            case 7:
            case 10:
            case 21:
                return x.getName().compareToIgnoreCase(y.getName());
            case 5:
            case 8:
            case 11:
            case 22:
                // The arguments are swapped for Z-A, so equal names still compare as 0.
                return y.getName().compareToIgnoreCase(x.getName());
            case 12:
                // Every pair compares equal, so a stable sort such as Collections.sort keeps the
                // arrival order.
                return 0;
            default:
                // An unknown kind fails at the first comparison instead of sorting silently.
                throw new IllegalArgumentException("sort kind " + kind);
        }
    }
}
