/*
 * Runnable download task that exposes its DownloadInfo, reports whether it is active, pauses,
 * starts and takes a state listener.
 */
package unnamed;

import com.tonyodev.fetch2.database.DownloadInfo;

public interface DownloadRunnable2 extends Runnable {
    public DownloadInfo getDownload();

    public boolean isActive();

    public void pause();

    public void setStateListener(DownloadStateListener listener);

    public void startDownload();
}
