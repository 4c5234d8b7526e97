/*
 * Adds nothing to ViewState; it only provides a distinct final subtype.
 */
package unnamed;

public final class ContentHolder extends ViewState {
}
