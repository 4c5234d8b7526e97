/*
 * Forwards a dialog's dismissal to the DialogFragment's own onDismiss, passing the fragment's
 * current dialog rather than the interface received.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogDismissListener3 implements DialogInterface.OnDismissListener {
    public final DialogFragment fragment;

    public DialogDismissListener3(DialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogFragment dialogFragment = this.fragment;
        // This is skipped when the fragment has no dialog, so onDismiss is not called with null
        // here.
        if (dialogFragment.getDialog() != null) {
            dialogFragment.onDismiss(dialogFragment.getDialog());
        }
    }
}
