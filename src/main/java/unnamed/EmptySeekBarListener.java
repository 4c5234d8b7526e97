/*
 * Seek bar listener whose three callbacks all do nothing, so attaching it ignores every progress
 * change and touch.
 */
package unnamed;

import android.widget.SeekBar;

public final class EmptySeekBarListener
implements SeekBar.OnSeekBarChangeListener {
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
