/*
 * Marks a callback type that adds nothing to ProviderBase.
 */
package unnamed;

public interface StreamCallback extends ProviderBase {
}
