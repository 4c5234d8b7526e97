/*
 * Records a network stream to the service's recording file on a background thread. It copies the
 * HTTP response body until the service asks to stop, the end time passes or the stream ends, and
 * posts an error message to the main thread on a non-2xx status or an I/O failure. After the copy
 * or either error path, it clears the saved active-recording state and posts a completion task
 * carrying whether a stop was requested.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvilix.player.R;
import com.galvilix.player.RecordingService.RecordService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public final class StreamDownloadTask implements Runnable {
    public final RecordService service;
    public final String url;
    public final long endTime;

    public StreamDownloadTask(RecordService service, String url, long endTime) {
        this.service = service;
        this.url = url;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        File outputFile = this.service.recordingFile;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        RandomAccessFile output = null;
        try {
            URL target = new URL(this.url);
            connection = (HttpURLConnection) target.openConnection();
            // 15-second limits on connecting and on each read; a stalled read throws a timeout,
            // which is an IOException and takes the error path.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setInstanceFollowRedirects(true);
            connection.connect();
            int responseCode = connection.getResponseCode();
            // Only 2xx counts as success; redirects are already followed, so a 3xx here is
            // a response that could not be followed.
            if (responseCode < 200 || responseCode >= 300) {
                Log.w("RecordService", "Stream URL returned HTTP " + responseCode + " for " + this.url);
                String string = this.service.getString(R.string.recording_http_error, Integer.valueOf(responseCode));
                new Handler(Looper.getMainLooper()).post(new DownloadRunnable(17, this.service, string));
            } else {
                inputStream = connection.getInputStream();
                // Missing parent directories are created before the file is opened, and the file
                // is written from its start.
                outputFile.getParentFile().mkdirs();
                output = new RandomAccessFile(outputFile, "rw");
                byte[] buffer = new byte[65536];
                // Copy until stopped, the end time passes or the stream ends
                while (!this.service.stopRequested && System.currentTimeMillis() < this.endTime) {
                    int n = inputStream.read(buffer);
                    if (n < 0) {
                        break;
                    }
                    output.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            Log.e("RecordService", "Stream download failed", e);
            String string = this.service.getString(R.string.recording_io_error);
            new Handler(Looper.getMainLooper()).post(new DownloadRunnable(17, this.service, string));
        } finally {
            // Streams are closed and the connection dropped on every path, the error ones
            // included.
            RecordService.closeQuietly(inputStream);
            RecordService.closeQuietly(output);
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Read after the copy ends so the completion task can tell a requested stop from the end
        // time or stream end.
        boolean stopped = this.service.stopRequested;
        this.service.getSharedPreferences("recording_state", 0)
                .edit()
                .remove("active_file")
                .remove("active_start")
                .remove("active_duration_min")
                .apply();
        new Handler(Looper.getMainLooper()).post(new DownloadCompleteTask(this, stopped));
    }

}
