/*
 * Handles buttons in a media route controller dialog. Mode 0 just dismisses it; any other mode
 * first calls RouteSelection.unselect when the dialog's route is selected, then dismisses it.
 */
package unnamed;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final MediaRouteControllerImpl owner;
    public final int mode;

    public DialogButtonListener(MediaRouteControllerImpl owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                this.owner.dismiss();
                return;
            default:
                MediaRouteControllerImpl dialog = this.owner;
                if (dialog.route.isSelected()) {
                    dialog.router.getClass();
                    RouteSelection.unselect(2);
                }
                // Dismissal happens whether or not the route was selected.
                dialog.dismiss();
                return;
        }
    }
}
