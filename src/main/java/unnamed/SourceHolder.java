/*
 * Holder that keeps one ChooserConfigBuilder reference in a final field.
 */
package unnamed;

public final class SourceHolder {

    public final ChooserConfigBuilder source;

    public SourceHolder(ChooserConfigBuilder source) {
        this.source = source;
    }
}
