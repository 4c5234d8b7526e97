package unnamed;

import com.galvilix.player.Activities.RecordingActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Delayed main-thread task, chosen by kind. Kind 13 refreshes the recordings list while a
 * recording runs: LoadRecordingsTask posts it again each second for as long as "recording_state"
 * names an active file, so the growing file and its progress are shown.
 */
public final class DelayedDismissRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedDismissRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13:
                RecordingActivity activity = (RecordingActivity) target;
                File[] files = new File(PrefsHolder.getInstance(activity).preferences.getString("path", "")).listFiles();
                if (files != null) {
                    activity.recordings = new ArrayList<>();
                    new LoadRecordingsTask(activity, files).execute();
                }
                break;
            default:
                break;
        }
    }
}
