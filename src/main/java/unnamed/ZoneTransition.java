/*
 * Caches a time zone's name, offset and savings as ZoneInfo reports them at startMillis, and links
 * to another node through previous. Each query first hands off to previous when the time is at or
 * after previous's start, so it walks the chain until the next node starts later than the
 * requested time. The node that answers computes each value once and keeps it.
 */
package unnamed;

public final class ZoneTransition {
    public String cachedName;
    public int cachedOffset;
    public int cachedSavings;
    public ZoneTransition previous;
    public final long startMillis;
    public final ZoneInfo zoneInfo;

    public ZoneTransition(ZoneInfo zoneInfo, long millis) {
        // Integer.MIN_VALUE marks an int that has not been computed yet; a ZoneInfo result equal
        // to it is fetched again on every call.
        this.cachedOffset = Integer.MIN_VALUE;
        this.cachedSavings = Integer.MIN_VALUE;
        this.startMillis = millis;
        this.zoneInfo = zoneInfo;
    }

    public final String getNameAt(long millis) {
        // Example: with this node starting at 1000 and previous at 5000, a query for 6000 is
        // answered by previous, while a query for 3000 is answered here with the name at 1000.
        if (previous != null && millis >= previous.startMillis) return previous.getNameAt(millis);
        if (cachedName == null) {
            cachedName = zoneInfo.getName(startMillis);
        }
        return cachedName;
    }

    public final int getOffsetAt(long millis) {
        if (previous != null && millis >= previous.startMillis) return previous.getOffsetAt(millis);
        if (cachedOffset == Integer.MIN_VALUE) {
            cachedOffset = zoneInfo.getOffset(startMillis);
        }
        return cachedOffset;
    }

    public final int getSavingsAt(long millis) {
        if (previous != null && millis >= previous.startMillis) return previous.getSavingsAt(millis);
        if (cachedSavings == Integer.MIN_VALUE) {
            cachedSavings = zoneInfo.getSavings(startMillis);
        }
        return cachedSavings;
    }
}
