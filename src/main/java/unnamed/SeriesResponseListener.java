/*
 * Volley success listener for the series list. It parses the String body into AppState through
 * MainDashboardFragment and saves a copy of the streams to the "seriesStreams" file. It then
 * stores the category counts, the total count and the latest-series count in preferences, and
 * shows the total on the dashboard. If any of these steps throws an exception, the dashboard shows
 * a count of "0" instead.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.galvilix.player.Fragments.MainDashboardFragment;

import java.util.ArrayList;
import java.util.List;
import com.galvilix.player.utility.FileUtils;
import com.galvilix.player.utility.KtUtil;

public final class SeriesResponseListener implements Response.Listener
{
    public final SeriesSyncState syncState;
    
    public SeriesResponseListener(final SeriesSyncState syncState) {
        this.syncState = syncState;
    }
    
    @Override
    public final void onResponse(final Object response) {
        // The cast is outside the try block, so a response that is not a String throws out of
        // onResponse rather than showing "0".
        final String body = (String) response;
        final SeriesSyncState syncState = this.syncState;
        try {
            final MainDashboardFragment fragment = syncState.fragment;
            final Context context = syncState.context;
            MainDashboardFragment.parseSeriesStreams(fragment, body);
            // Wrapping the list in a new ArrayList saves an ArrayList snapshot, whatever list type
            // the getter returns.
            FileUtils.saveObjectToFile(context, "seriesStreams", new ArrayList<>(AppState.AllData.getSeriesStreamsGetterSetters()));
            KtUtil.Companion.setSeriesCategoriesCount(MainDashboardFragment.getPrefsEditor(fragment), syncState.mode, AppState.AllData.getSeriesCategoryGetterSetters(context), AppState.AllData.getSeriesStreamsGetterSetters());
            // Example: 250 parsed series are stored as "250" and shown as that count.
            final String value = String.valueOf(AppState.AllData.getSeriesStreamsGetterSetters().size());
            MainDashboardFragment.getPrefsEditor(fragment).putString("seriesCount", value).apply();
            final List latestSeriesStreamsGetterSetters = KtUtil.Companion.getLatestSeriesStreams(AppState.AllData.getSeriesStreamsGetterSetters());
            AppState.AllData.setLatestSeriesStreamsGetterSetters(latestSeriesStreamsGetterSetters);
            MainDashboardFragment.getPrefsEditor(fragment).putString("latestSeriesCount", String.valueOf(latestSeriesStreamsGetterSetters.size())).apply();
            fragment.showSeriesCount(value);
            return;
        }
        catch (Exception e) {
            // Falls back to a zero count below.
        }
        // Steps that finished before the failure, such as the saved file or counts already stored,
        // stay in place while the dashboard shows 0.
        syncState.fragment.showSeriesCount("0");
    }
}
