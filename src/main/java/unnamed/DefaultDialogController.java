/*
 * A final subclass of DialogController that declares no members of its own.
 */
package unnamed;

public final class DefaultDialogController extends DialogController {
}
