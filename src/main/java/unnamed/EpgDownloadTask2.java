/*
 * Runs one step of refreshing an EPG source for ChannelLiveActivity, chosen by mode. Mode 0
 * downloads the source's gzip-compressed guide over HTTP, decompresses it to a UTF-8 string and
 * passes it to refreshEpgSource. A non-200 reply posts a mode 2 instance to the UI thread, and any
 * exception posts an EpgErrorTask. The other modes each call onEpgReloaded with the source name
 * and show a toast; the default mode also reloads the guide for the current channel when that
 * channel uses this source.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public final class EpgDownloadTask2 implements Runnable {
    /**
     * Selects the branch in run: 0 downloads, 1 reports an empty response, 2 reports a failed
     * download, and any other value reports a reload.
     */
    public final int mode;
    public final EpgSource source;
    public final ChannelLiveActivity activity;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                this.activity.getClass();
                InputStream inputStream = null;
                GZIPInputStream gzipInputStream = null;
                HttpURLConnection httpURLConnection = null;
                ByteArrayOutputStream byteArrayOutputStream = null;
                try {
                    httpURLConnection = (HttpURLConnection) new URL(source.getUrl()).openConnection();
                    // Connecting and each read may wait up to 120000 ms (two minutes) before
                    // throwing, and the exception lands in the catch below.
                    httpURLConnection.setConnectTimeout(120000);
                    httpURLConnection.setReadTimeout(120000);
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.connect();
                    if (httpURLConnection.getResponseCode() == 200) {
                        InputStream bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                        inputStream = bufferedInputStream;
                        // The body is always treated as gzip, so an uncompressed reply throws here
                        // or while reading and goes to the catch block.
                        GZIPInputStream gzipStream = new GZIPInputStream(bufferedInputStream);
                        gzipInputStream = gzipStream;
                        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                        byteArrayOutputStream = byteOut;
                        byte[] bytes = new byte[4096];
                        // Copies in 4096-byte chunks until read returns -1 at end of stream, so
                        // the whole decompressed guide is held in memory.
                        while (true) {
                            int bytesRead = gzipStream.read(bytes);
                            if (bytesRead == -1) {
                                break;
                            }
                            byteOut.write(bytes, 0, bytesRead);
                        }
                        ChannelLiveActivity target = this.activity;
                        EpgSource epgSource = source;
                        target.refreshEpgSource(epgSource, byteOut.toString("UTF-8"));
                    } else {
                        // On a non-200 status the body is never read, and the mode 2 task shows
                        // the failure toast on the UI thread.
                        this.activity.runOnUiThread(new EpgDownloadTask2(this.activity, source, 2));
                    }
                } catch (Exception e) {
                    // Network, gzip and decoding errors are all passed with their exception to
                    // EpgErrorTask, again on the UI thread.
                    this.activity.runOnUiThread(new EpgErrorTask(this.activity, source, e, 0));
                } finally {
                    // Closes the streams from the outermost wrapper inward and then drops the
                    // connection; an exception here skips the remaining closes and is swallowed.
                    try {
                        if (byteArrayOutputStream != null) {
                            byteArrayOutputStream.close();
                        }
                        if (gzipInputStream != null) {
                            gzipInputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            case 1: {
                this.activity.getClass();
                ChannelLiveActivity target = this.activity;
                EpgSource epgSource = source;
                target.onEpgReloaded(epgSource.getName());
                Toast.makeText(this.activity, this.activity.getString(R.string.player_epg_empty_response), Toast.LENGTH_SHORT).show();
                return;
            }
            case 2: {
                this.activity.getClass();
                ChannelLiveActivity target = this.activity;
                EpgSource epgSource = source;
                target.onEpgReloaded(epgSource.getName());
                Toast.makeText(this.activity, this.activity.getString(R.string.player_epg_download_failed), Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                this.activity.getClass();
                ChannelLiveActivity channelLiveActivity = this.activity;
                EpgSource epgSource = source;
                channelLiveActivity.onEpgReloaded(epgSource.getName());
                Toast.makeText(this.activity, this.activity.getString(R.string.player_epg_reloaded), Toast.LENGTH_SHORT).show();
                // Reloads only when the activity's remembered EPG target uses this source, has a
                // stream id other than -1 and has a channel name; for example, reloading source
                // "A" while the channel targets "B" only shows the toast.
                if (activity.epgSourceName != null && activity.epgSourceName.equals(epgSource.getName()) && activity.epgStreamId != -1 && activity.epgChannelName != null) {
                    // Hides the reload button, then fetches the guide for the stored stream id and
                    // channel name.
                    activity.reloadEpgButton.setVisibility(View.GONE);
                    ChannelLiveActivity current = activity;
                    current.loadEpgForChannel(epgSource.getName(), current.epgStreamId, current.epgChannelName);
                }
                return;
            }
        }
    }

    public EpgDownloadTask2(ChannelLiveActivity channelLiveActivity, EpgSource epgSource, int n) {
        mode = n;
        activity = channelLiveActivity;
        source = epgSource;
    }
}
