/*
 * Dialog contract: show, dismiss, check visibility and reach its PopupListView content.
 */
package unnamed;

public interface DialogHandle {
    void dismiss();

    void show();

    PopupListView getContent();

    boolean isShowing();
}
