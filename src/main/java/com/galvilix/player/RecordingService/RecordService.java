package com.galvilix.player.RecordingService;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.galvilix.player.R;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import unnamed.MediaFormatUtils;
import unnamed.PrefsHolder;
import unnamed.StreamDownloadTask;

/**
 * Records a live stream to a file in the background. The recording dialog starts it with the
 * extras stream_url, file_name and duration_min (minutes, as text); it writes the stream into the
 * "path" folder of the settings until the time is up, the stream ends or the service is stopped,
 * and keeps the running recording in the "recording_state" preferences so the recordings screen
 * can show its progress.
 */
public class RecordService extends Service {
    private static final String CHANNEL_ID = "recording";

    /** The file being written; StreamDownloadTask writes into it. */
    public File recordingFile;
    /** Set when the service is stopped, so the download loop ends at the next read. */
    public volatile boolean stopRequested;

    /**
     * A null closeable is allowed, and an error on close is dropped.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent there is no URL or file name, so this start request only stops itself.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String url = intent.getStringExtra("stream_url");
        String fileName = intent.getStringExtra("file_name");
        int minutes;
        // A missing, blank or non-numeric duration becomes 0. A null extra fails here as a
        // NullPointerException. The end time then equals the start time.
        try {
            minutes = Integer.parseInt(intent.getStringExtra("duration_min").trim());
        } catch (RuntimeException e) {
            minutes = 0;
        }
        // A blank name falls back to one made unique by the current epoch milliseconds.
        if (fileName == null || fileName.trim().isEmpty()) {
            fileName = "recording_" + System.currentTimeMillis();
        }
        String lower = fileName.toLowerCase();
        // The check ignores case. Any name that does not end in .ts or .mp4 gets .ts appended, so
        // "show.mkv" becomes "show.mkv.ts".
        if (!lower.endsWith(".ts") && !lower.endsWith(".mp4")) {
            fileName = fileName + ".ts";
        }
        String folder = PrefsHolder.getInstance(this).preferences.getString("path", "");
        recordingFile = new File(folder, fileName);
        // Cleared before the download thread starts, so the thread does not stop at its first
        // read.
        stopRequested = false;
        long start = System.currentTimeMillis();
        // This is written before the download starts, so the recordings screen can show progress
        // from the first moment. apply writes in the background.
        getSharedPreferences("recording_state", MODE_PRIVATE).edit()
                .putString("active_file", recordingFile.getName())
                .putLong("active_start", start)
                .putInt("active_duration_min", minutes)
                .apply();
        MediaFormatUtils.startRecordingForeground(this, buildNotification(getString(R.string.recording_in_progress, fileName)));
        // End time is in epoch milliseconds: 30 minutes from start gives start + 1,800,000. The
        // long literal keeps the product from overflowing, which an int would do past 35,791
        // minutes. The download runs on its own thread because onStartCommand runs on the main
        // thread.
        new Thread(new StreamDownloadTask(this, url, start + minutes * 60_000L)).start();
        // If the process is killed, the system does not restart the service, and the recording is
        // not resumed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The download thread is not waited for; it ends at its next read.
        stopRequested = true;
        super.onDestroy();
    }

    private Notification buildNotification(String text) {
        // Notification channels exist from API 26. Creating a channel that already exists changes
        // nothing, so this can run on every start.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.recording_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Ongoing, so the user cannot swipe it away while the recording runs; the channel's low
        // importance keeps it silent.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setOngoing(true)
                .build();
    }
}
