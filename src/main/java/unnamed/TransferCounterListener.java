/*
 * Adds the bytes a media data source transfers over the network to a counter on the hosting
 * activity. Kind 0 adds to a live channel screen's bytesLoaded, and any other kind adds to a
 * player screen's loadingElapsed. The start, initializing and end callbacks do nothing.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;

public final class TransferCounterListener implements TransferListener {
    public final FragmentActivity activity;
    public final int kind;

    /**
     * The activity must be the type that matches kind, because onBytesTransferred casts it. A
     * mismatch throws ClassCastException on the first counted transfer.
     */
    public TransferCounterListener(FragmentActivity fragmentActivity, int i) {
        this.kind = i;
        this.activity = fragmentActivity;
    }

    private final void notifyTransferBegin(DataSource dataSource, DataSpec dataSpec, boolean z) {
    }

    private final void notifyTransferEnd(DataSource dataSource, DataSpec dataSpec, boolean z) {
    }

    private final void notifyTransferError(DataSource dataSource, DataSpec dataSpec, boolean z) {
    }

    private final void notifyTransferIdle(DataSource dataSource, DataSpec dataSpec, boolean z) {
    }

    private final void notifyTransferProgress(DataSource dataSource, DataSpec dataSpec, boolean z) {
    }

    private final void notifyTransferStart(DataSource dataSource, DataSpec dataSpec, boolean z) {
    }

    @Override
    public final void onBytesTransferred(DataSource dataSource, DataSpec dataSpec, boolean z, int i) {
        switch (this.kind) {
            case 0:
                // Only network transfers (z true) with a positive byte count are added, so other
                // reads and empty callbacks leave the counter unchanged. addAndGet updates the
                // total atomically.
                if (z && i > 0) {
                    ((ChannelLiveActivity) this.activity).bytesLoaded.addAndGet(i);
                    return;
                }
                return;
            default:
                if (z && i > 0) {
                    ((PlayerActivity) this.activity).loadingElapsed.addAndGet(i);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onTransferEnd(DataSource dataSource, DataSpec dataSpec, boolean z) {
    }

    @Override
    public final void onTransferInitializing(DataSource dataSource, DataSpec dataSpec, boolean z) {
    }

    @Override
    public final void onTransferStart(DataSource dataSource, DataSpec dataSpec, boolean z) {
    }
}
