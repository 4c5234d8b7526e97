/*
 * Wraps another KeyListener so that the backward and forward delete keys go to a shared delete
 * handler first, while every other call passes straight to the wrapped listener. For a delete key,
 * onKeyDown reaches the delegate only when that handler reports the key was not handled. The
 * delegate receives every other key unchanged.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class DelegatingKeyListener implements KeyListener {
    public final KeyListener delegate;
    public final VpnHelper metaKeyState;

    public DelegatingKeyListener(KeyListener listener) {
        // The object built here is held for the lifetime of the wrapper, and onKeyDown reads it on
        // each key press.
        VpnHelper keyState = new VpnHelper(25);
        this.delegate = listener;
        this.metaKeyState = keyState;
    }

    @Override
    public void clearMetaKeyState(View view, Editable editable, int states) {
        this.delegate.clearMetaKeyState(view, editable, states);
    }

    @Override
    public int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public boolean onKeyDown(View view, Editable editable, int i, KeyEvent event) {
        VpnHelper vpnHelper = this.metaKeyState;
        boolean changed = false;
        vpnHelper.getClass();
        boolean z = false;
        // 67 is KEYCODE_DEL, 112 is KEYCODE_FORWARD_DEL
        if (i != 67) {
            if (i == 112) {
                // Forward delete passes true and backward delete passes false. A true result is
                // taken to mean the key was consumed.
                z = ChooserConfigBuilder.handleDelete(editable, event, true);
            }
        } else {
            z = ChooserConfigBuilder.handleDelete(editable, event, false);
        }
        if (z) {
            // After a handled delete, the meta state stored in the editable is reset as after any
            // keypress, so a latched modifier such as shift does not carry over to the next key.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            changed = true;
        }
        // When the delete was handled here, the delegate is skipped, so the same key is not
        // applied to the text twice.
        if (changed || this.delegate.onKeyDown(view, editable, i, event)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyOther(View view, Editable editable, KeyEvent event) {
        return this.delegate.onKeyOther(view, editable, event);
    }

    @Override
    public boolean onKeyUp(View view, Editable changedViews, int states, KeyEvent info) {
        return this.delegate.onKeyUp(view, changedViews, states, info);
    }
}
