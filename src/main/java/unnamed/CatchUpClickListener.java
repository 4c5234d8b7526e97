package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.galvilix.player.Activities.CatchUpActivity;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;

/**
 * Buttons of the catch-up screen: kind 0 (reload) asks the server again for the archive of the
 * selected channel, kind 1 (the date and time) opens the system date settings, since the archive
 * times are read against the device clock.
 */
public final class CatchUpClickListener implements View.OnClickListener {
    public final CatchUpActivity activity;
    public final int kind;

    public CatchUpClickListener(CatchUpActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            int position = activity.streamsAdapter.selectedPosition;
            // A position outside the list, such as no row picked yet or a list that has shrunk,
            // makes reload do nothing.
            if (position >= 0 && position < activity.streams.size()) {
                LiveStreamGetterSetter stream = (LiveStreamGetterSetter) activity.streams.get(position);
                activity.onStreamClicked(stream, position, stream.getStream_id(), stream.getName(), false);
            }
        } else {
            try {
                // Some devices have no screen for this action; the exception is caught so the tap
                // simply does nothing.
                activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
            } catch (ActivityNotFoundException ignored) {
                // No settings screen on this device.
            }
        }
    }
}
