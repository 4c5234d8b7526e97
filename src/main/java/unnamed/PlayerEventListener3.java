/*
 * Base for player event callbacks: lifecycle hooks do nothing by default, onClose forwards to
 * onDestroy, and handleIntent declines every intent unless overridden.
 */
package unnamed;

import android.content.Intent;

public abstract class PlayerEventListener3 {
    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onClose(int i) {
        onDestroy();
    }

    public abstract void onProgress(int i);

    public abstract void onSelect(int i);

    public boolean handleIntent(Intent intent, PlayerHost listener) {
        return false;
    }
}
