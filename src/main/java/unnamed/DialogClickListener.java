package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler of a dialog's cancel, "no" and background views; kind tells the calling dialog.
 * Every dialog kind (1 to 20: delete and rename prompts, the provider notice, the menus' dimmed
 * backgrounds, ...) only closes the dialog it was given.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Every kind does the same thing; kind is only kept, and target must be a Dialog.
     */
    @Override
    public void onClick(View view) {
        ((Dialog) target).dismiss();
    }
}
