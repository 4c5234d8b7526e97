package unnamed;

import android.view.View;
import android.view.WindowInsets;

import com.galvilix.player.Activities.ChannelLiveActivity;

/**
 * The live player's window-insets handler (kind 0): pads the controller by the system bars and
 * display cutout, so its buttons stay clear of them while the video runs edge to edge.
 */
public final class ControlInsetsListener implements View.OnApplyWindowInsetsListener {
    public final ChannelLiveActivity activity;
    public final int kind;

    public ControlInsetsListener(ChannelLiveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // This padding replaces any padding from the layout on every insets pass.
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        // Consuming stops the same insets from being applied again to the controller's children.
        // kind is not read.
        return insets.consumeSystemWindowInsets();
    }
}
