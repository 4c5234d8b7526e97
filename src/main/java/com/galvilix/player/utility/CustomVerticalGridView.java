package com.galvilix.player.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

/**
 * The leanback list of the live screen on TV: pressing up on its first row calls the listener
 * (to move to the search field or the toolbar) instead of leaving focus where it is.
 */
public class CustomVerticalGridView extends VerticalGridView {
    /** Told when up is pressed on the first row. */
    public interface OnUpOnFirstItemListener {
        void onUpOnFirstItem();
    }

    private OnUpOnFirstItemListener upOnFirstItemListener;

    public CustomVerticalGridView(Context context) {
        super(context);
    }

    public CustomVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUpOnFirstItemListener(OnUpOnFirstItemListener listener) {
        this.upOnFirstItemListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of up is intercepted. Its key-up and all other keys reach the grid
        // unchanged, and without a listener nothing is intercepted.
        if (upOnFirstItemListener != null && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            View focused = getFocusedChild();
            // Position 0 is the first adapter item. Returning true consumes the key, so the grid
            // does not also move focus.
            if (focused != null && getChildAdapterPosition(focused) == 0) {
                upOnFirstItemListener.onUpOnFirstItem();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
