/*
 * Holds a final format field and value range, returning them through the overridden getField and
 * getRange accessors.
 */
package unnamed;

public final class KeyFormat extends BaseFormat {

    public final FormatField field;

    public final ValueRange range;

    public KeyFormat(FormatField field, ValueRange range) {
        this.field = field;
        this.range = range;
    }

    @Override
    public final ValueRange getRange() {
        return this.range;
    }

    @Override
    public final FieldSpec getField() {
        return this.field;
    }
}
