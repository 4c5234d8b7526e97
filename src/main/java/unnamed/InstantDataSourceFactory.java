package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;

/**
 * The players' data sources: each source of the wrapped factory reports its transfers to the
 * player screen's byte counter (TransferCounterListener), which feeds the download speed of the
 * detailed loading overlay.
 */
public final class InstantDataSourceFactory implements DataSource.Factory {
    public final DataSource.Factory upstream;
    public final TransferListener transferListener;

    /**
     * The context must be a PlayerActivity or a FragmentActivity, or the cast throws.
     */
    public InstantDataSourceFactory(Context context, DataSource.Factory upstream) {
        this.upstream = upstream;
        // The player keeps its own counter; the live player (kind 0) gets one here.
        this.transferListener = context instanceof PlayerActivity
                ? ((PlayerActivity) context).transferListener
                : new TransferCounterListener((FragmentActivity) context, 0);
    }

    @Override
    public DataSource createDataSource() {
        // Every source is given the listener before it is returned, so all transfers are counted.
        // One listener is shared by all sources of this factory.
        DataSource dataSource = upstream.createDataSource();
        dataSource.addTransferListener(transferListener);
        return dataSource;
    }
}
