/*
 * Declares no members of its own and only extends ProviderBase.
 */
package unnamed;

public interface ItemStateCallback extends ProviderBase {
}
