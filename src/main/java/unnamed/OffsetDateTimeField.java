/*
 * Shifts a wrapped date-time field by a fixed non-zero offset. Values read are the wrapped value
 * plus the offset. Values written have the offset subtracted before they reach the wrapped field.
 * The minimum and maximum limits are shifted by the same amount. Rounding, remainder, leap and
 * duration queries pass straight to the wrapped field, because the offset changes only how values
 * are numbered, not which instants they fall on.
 */
package unnamed;

public final class OffsetDateTimeField extends DateTimeField2{

    public final int offset;
    public final int maxValue;
    public final int minValue;

    public OffsetDateTimeField(DateTimeField2 field, FieldType type, int offset) {
        super(field, type);
        // A zero offset would make this field identical to the wrapped one, so it is rejected.
        if (offset == 0) {
            throw new IllegalArgumentException("The offset cannot be zero");
        }
        this.offset = offset;
        // Both limits are shifted by offset. Example: a wrapped range of 1..12 with offset -1
        // gives minValue 0 and maxValue 11.
        if (Integer.MIN_VALUE < field.getMinimumValue() + offset) {
            this.minValue = field.getMinimumValue() + offset;
        } else {
            this.minValue = Integer.MIN_VALUE;
        }
        if (Integer.MAX_VALUE > field.getMaximumValue() + offset) {
            this.maxValue = field.getMaximumValue() + offset;
        } else {
            this.maxValue = Integer.MAX_VALUE;
        }
    }

    @Override
    public final long add(int value, long instant) {
        // The superclass does the arithmetic. The result is then read back through getValue, so
        // the shifted value is checked against minValue and maxValue before the instant is
        // returned.
        long result = super.add(value, instant);
        int newValue = getValue(result);
        FieldUtils.checkValueBounds(this, newValue, minValue, maxValue);
        return result;
    }

    @Override
    public final int getValue(long instant) {
        return wrapped.getValue(instant) + offset;
    }

    @Override
    public final DurationField getDurationField() {
        return this.wrapped.getDurationField();
    }
    @Override
    public final int getMaximumValue() {
        return maxValue;
    }

    @Override
    public final int getMinimumValue() {
        return minValue;
    }

    @Override
    public final boolean isLeap(long instant) {
        return wrapped.isLeap(instant);
    }
    @Override
    public final long roundFloor(long instant) {
        return wrapped.roundFloor(instant);
    }

    @Override
    public final long roundCeiling(long instant) {
        return wrapped.roundCeiling(instant);
    }

    @Override
    public final long roundHalfFloor(long instant) {
        return wrapped.roundHalfFloor(instant);
    }

    @Override
    public final long roundHalfCeiling(long instant) {
        return wrapped.roundHalfCeiling(instant);
    }

    @Override
    public final long roundHalfEven(long instant) {
        return wrapped.roundHalfEven(instant);
    }

    @Override
    public final long remainder(long instant) {
        return wrapped.remainder(instant);
    }

    @Override
    public final long set(int value, long instant) {
        // The value is checked against the shifted limits before the offset is removed. With
        // offset -1, setting 0 writes 1 to the wrapped field.
        FieldUtils.checkValueBounds(this, value, minValue, maxValue);
        return wrapped.set(value - offset, instant);
    }

}
