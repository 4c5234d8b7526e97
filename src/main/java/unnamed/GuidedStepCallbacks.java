/*
 * Keeps a guided step fragment and answers the action and edit listener callbacks for cancel,
 * finish and selection change without doing anything.
 */
package unnamed;

import androidx.leanback.app.GuidedStepFragment;

public final class GuidedStepCallbacks implements GuidedStepActionListener, GuidedStepEditListener {
    public final GuidedStepFragment fragment;

    public GuidedStepCallbacks(GuidedStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        // Nothing to do.
    }

    @Override
    public void onFinish() {
        // Nothing to do.
    }

    @Override
    public void onSelectionChanged() {
        // Nothing to do.
    }

}
