/*
 * Marker interface that extends BaseProvider and declares nothing of its own.
 */
package unnamed;

public interface ConfigProvider extends BaseProvider {}
