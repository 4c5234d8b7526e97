package unnamed;

import android.view.View;
import android.view.WindowInsets;

import com.galvilix.player.CustomPlayerUI.PlayerActivity;

/**
 * The player's window-insets handler (kind 1): pads the player's controller by the system bars
 * and display cutout, so its buttons stay clear of them while the video itself runs edge to edge.
 */
public final class PlayerInsetsListener implements View.OnApplyWindowInsetsListener {
    public final PlayerActivity activity;
    public final int kind;

    public PlayerInsetsListener(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        // Consuming the insets stops them from reaching the view's children, so nothing inside is
        // padded a second time.
        return insets.consumeSystemWindowInsets();
    }
}
