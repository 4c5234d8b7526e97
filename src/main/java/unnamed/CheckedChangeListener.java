/*
 * Reacts to a checked-state change in one of two ways, chosen by mode: it either shows or hides a
 * layout, or records the new state as the settings screen's pending-changes flag.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.galvilix.player.Activities.SettingActivity;
import com.galvilix.player.vpnFiles.ProxyManagerActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * Must match mode: a LinearLayout for 0, a SettingActivity for any other value, or the cast in
     * onCheckedChanged throws ClassCastException.
     */
    public final KeyEvent.Callback target;

    public CheckedChangeListener(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.target = callback;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        KeyEvent.Callback callback = this.target;
        switch (mode) {
            case 0:
                ((LinearLayout) callback).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                return;
            default:
                ((SettingActivity) callback).hasChanges = isChecked;
                return;
        }
    }
}
