/*
 * Runnable that hands a request and its paired listener to one of two static callbacks of the
 * fetch implementation. Kind 0 runs the normal callback, and any other kind runs the fallback.
 */
package unnamed;

import com.galvilix.player.fetch.fetch2.fetch.FetchImpl;

public final class FetchRunnable implements Runnable {
    public final ResultCallback3 request;
    public final ObjectPair listener;
    public final int kind;

    public FetchRunnable(ResultCallback3 request, ObjectPair listener, int kind){
        this.kind = kind;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ObjectPair pair = this.listener;
                FetchImpl.runCallback(this.request, pair);
                break;
            default:
                ObjectPair pair2 = this.listener;
                FetchImpl.runFallbackCallback(this.request, pair2);
                break;
        }
    }
}
