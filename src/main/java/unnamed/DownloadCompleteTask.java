package unnamed;

import android.widget.Toast;

import com.galvilix.player.R;
import com.galvilix.player.RecordingService.RecordService;

/**
 * Runs on the main thread when a recording ends: the service leaves the foreground and stops.
 * A recording that ran to its end time (not stopped by the user) is announced.
 */
public final class DownloadCompleteTask implements Runnable {
    public final StreamDownloadTask task;
    public final boolean stopped;

    public DownloadCompleteTask(StreamDownloadTask task, boolean stopped) {
        this.task = task;
        this.stopped = stopped;
    }

    @Override
    public void run() {
        RecordService service = task.service;
        // stopped is true when the user ended the recording; only a run to its end time gets the
        // toast.
        if (!stopped) {
            Toast.makeText(service, service.getString(R.string.recording_finished,
                    service.recordingFile.getName()), Toast.LENGTH_LONG).show();
        }
        // true also removes the notification; stopSelf then ends the service.
        service.stopForeground(true);
        service.stopSelf();
    }
}
