package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

/**
 * The players' error bar: a Snackbar over the player with the short message and an optional
 * action (the "Details" dialog).
 */
public final class PlayerController {
    public final Snackbar snackbar;
    public final Context context;

    /**
     * Private, so instances come only from make().
     */
    private PlayerController(Snackbar snackbar) {
        this.snackbar = snackbar;
        this.context = snackbar.getContext();
    }

    /**
     * duration takes Snackbar's values, so 0 is LENGTH_LONG.
     */
    public static PlayerController make(View view, int duration, CharSequence text) {
        return new PlayerController(Snackbar.make(view, text, duration));
    }

    public PlayerController setAction(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }

    /**
     * Lets a long error message wrap over a few lines instead of being cut to one.
     */
    public void applyStyle() {
        // findViewById returns null if the layout has no such id, and the line limit is then left
        // alone.
        TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (text != null) {
            text.setMaxLines(4);
        }
    }

    public void show() {
        snackbar.show();
    }
}
