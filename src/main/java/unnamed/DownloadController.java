package unnamed;

import com.galvilix.player.fetch.fetch2.NetworkType;
import java.io.Closeable;

public interface DownloadController extends Closeable {

    /**
     * Starts the controller.
     */
    void start();

    /**
     * Stops the controller.
     */
    void stop();

    /**
     * Sends a signal that resets back-off.
     */
    void sendBackOffResetSignal();

    /**
     * Pauses the controller; {@link #resume()} resumes it.
     */
    void pause();

    void resume();

    boolean isStopped();

    boolean isPaused();

    /**
     * Sets how many downloads may run at once.
     */
    void setDownloadConcurrentLimit(final int downloadConcurrentLimit);

    void setGlobalNetworkType(final NetworkType networkType);
}
