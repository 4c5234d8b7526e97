/*
 * Duration field whose unit is a fixed length in milliseconds, iUnitMillis, so each addition is a
 * multiplication followed by FontResultCallback.addMillis on the instant.
 */
package unnamed;

public final class FixedUnitDurationField extends BaseDurationField {
    private static final long serialVersionUID = -8346152187724495365L;
    private final long iUnitMillis;

    public FixedUnitDurationField(Chronology chronology, long unitMillis) {
        super(chronology);
        this.iUnitMillis = unitMillis;
    }

    @Override
    public final long addWithCount(int value, long instant) {
        // The int value is widened to long before multiplying, e.g. 5 units of 60000 ms add 300000
        // ms.
        return FontResultCallback.addMillis(instant, value * this.iUnitMillis);
    }

    @Override
    public final long addWithDuration(long instant, long count) {
        long unitMillis = this.iUnitMillis;
        // Shortcuts: with a 1 ms unit the count is used as is, and a count of 1 becomes one unit
        // with no multiply.
        if (unitMillis != 1) {
            if (count == 1) {
                count = unitMillis;
            } else {
                long product = 0;
                if (count != 0 && unitMillis != 0) {
                    product = count * unitMillis;
                    // Dividing back must return count, e.g. 3 * 1000 = 3000 and 3000 / 1000 = 3;
                    // Long.MIN_VALUE times -1 is tested explicitly because that division can
                    // itself overflow. A zero factor leaves product 0.
                    if (product / unitMillis != count || ((count == Long.MIN_VALUE && unitMillis == -1) || (unitMillis == Long.MIN_VALUE && count == -1))) {
                        throw new ArithmeticException("Multiplication overflows a long: " + count + " * " + unitMillis);
                    }
                }
                count = product;
            }
        }
        return FontResultCallback.addMillis(instant, count);
    }

    @Override
    public final long getUnitMillis() {
        return this.iUnitMillis;
    }

    @Override
    public final boolean isPrecise() {
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedUnitDurationField)) {
            return false;
        }
        FixedUnitDurationField fixedUnitDurationField = (FixedUnitDurationField) obj;
        // Chronologies are compared by identity, not equals.
        return getChronology() == fixedUnitDurationField.getChronology() && this.iUnitMillis == fixedUnitDurationField.iUnitMillis;
    }

    @Override
    public final int hashCode() {
        long unitMillis = this.iUnitMillis;
        return getChronology().hashCode() + ((int) (unitMillis ^ (unitMillis >>> 32)));
    }
}
