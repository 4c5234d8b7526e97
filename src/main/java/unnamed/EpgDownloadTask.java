/*
 * Moves EPG data from the network to the activity in two hops. A mode-0 instance blocks on HTTP
 * I/O and decompression, then posts a mode-1 instance carrying the text to the UI thread. That
 * instance calls loadEpg with the same source, progress bar, anchor view, dialog and refresh flag.
 * The two constructors differ only in argument order, URL then source versus source then data, and
 * that order alone sets the mode.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

import com.galvilix.player.Activities.EpgSourcesActivity;
import com.galvilix.player.GetterSetter.EpgSource;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * Runnable task that downloads gzipped EPG data from a URL, unzips the
 * response, then passes the text to
 * {@link EpgSourcesActivity#loadEpg} on the UI thread. On HTTP errors
 * or exceptions, schedules a UI-thread runnable to display error messages.
 */
public final class EpgDownloadTask implements Runnable {
    /** 0 downloads the data, any other value hands the data to the activity. */
    public final int mode;

    /** URL to fetch EPG data from, or the downloaded data when handing it over. */
    public final String url;

    /**
     * EPG source entry the data belongs to; forwarded unchanged to loadEpg.
     */
    public final EpgSource source;

    /**
     * Handed to both the error runnable and loadEpg.
     */
    public final ProgressBar progressBar;

    public final View anchorView;

    /**
     * Forwarded only on success; the error runnable is built without it.
     */
    public final Dialog dialog;

    /**
     * Not read during the download; only passed on to loadEpg.
     */
    public final boolean refresh;

    /** Reference back to the parent activity */
    public final EpgSourcesActivity activity;

    public EpgDownloadTask(EpgSourcesActivity activity, String url, EpgSource source, ProgressBar progressBar, View anchorView, Dialog dialog, boolean refresh) {
        mode = 0;
        this.activity = activity;
        this.url = url;
        this.source = source;
        this.progressBar = progressBar;
        this.anchorView = anchorView;
        this.dialog = dialog;
        this.refresh = refresh;
    }

    /**
     * Built by run after a successful download, with data kept in the url field for reuse.
     */
    public EpgDownloadTask(EpgSourcesActivity activity, EpgSource source, String data, ProgressBar progressBar, View anchorView, Dialog dialog, boolean refresh) {
        mode = 1;
        this.activity = activity;
        this.source = source;
        this.url = data;
        this.progressBar = progressBar;
        this.anchorView = anchorView;
        this.dialog = dialog;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        InputStream inputStream;
        HttpURLConnection httpURLConnection;
        ByteArrayOutputStream byteArrayOutputStream;

        switch (mode) {
            case 0:
                String address = url;
                EpgSource epgSource = source;
                ProgressBar bar = progressBar;
                View anchor = anchorView;
                Dialog shownDialog = dialog;
                boolean refreshAll = refresh;
                EpgSourcesActivity host = activity;
                byteArrayOutputStream = null;
                GZIPInputStream gZIPInputStream = null;
                inputStream = null;
                httpURLConnection = null;
                try {
                    httpURLConnection = (HttpURLConnection) new URL(address).openConnection();
                    // 120000 ms is two minutes, applied separately to connecting and to each read.
                    httpURLConnection.setConnectTimeout(120000);
                    httpURLConnection.setReadTimeout(120000);
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.connect();
                    int responseCode = httpURLConnection.getResponseCode();
                    // Only exactly 200 counts as success; a 204, for example, is reported as an
                    // IOException with the message "HTTP 204".
                    if (responseCode != 200) {
                        host.runOnUiThread(new TaskRunnable(host, bar, anchor, new IOException("HTTP " + responseCode), 2));
                    } else {
                        inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                        // The body must be gzip; a plain body makes this constructor throw, which
                        // the catch below reports.
                        gZIPInputStream = new GZIPInputStream(inputStream);
                        byteArrayOutputStream = new ByteArrayOutputStream();
                        // Reads in 4096-byte chunks and writes only the count returned, so a short
                        // final chunk adds no stale bytes.
                        byte[] buffer = new byte[4096];
                        while (true) {
                            int read = gZIPInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            byteArrayOutputStream.write(buffer, 0, read);
                        }
                        // The whole decompressed text is held in memory and decoded as UTF-8 only
                        // after the stream ends.
                        String content = byteArrayOutputStream.toString("UTF-8");
                        // Uses the data-first constructor, so the posted task takes the mode-1
                        // branch on the UI thread.
                        host.runOnUiThread(new EpgDownloadTask(host, epgSource, content, bar, anchor, shownDialog, refreshAll));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Also catches a malformed URL or connection failure, since those are thrown
                    // inside the same try.
                    host.runOnUiThread(new TaskRunnable(host, bar, anchor, e, 2));
                } finally {
                    // Runs after success and failure alike; each resource is checked for null
                    // because a failure can happen before it is created.
                    try {
                        if (byteArrayOutputStream != null) {
                            byteArrayOutputStream.close();
                        }
                        if (gZIPInputStream != null) {
                            gZIPInputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                    } catch (Exception closeError) {
                        closeError.printStackTrace();
                    }
                }
                return;
            default:
                // In mode 1 the url field holds the downloaded text, not an address.
                activity.loadEpg(source, url, progressBar, anchorView, dialog, refresh);
                return;
        }
    }
}
