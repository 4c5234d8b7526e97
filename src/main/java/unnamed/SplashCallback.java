/*
 * A Runnable for splash-screen steps, where phase picks the step that runs. Phases 1 and 3 both
 * show the done text, mark data loaded and open the dashboard, while 4 and 6 swap the progress
 * views for an error message and a retry button. Phase 5 updates the status text; phase 7 also
 * clears AppState.AllDataMap and calls prepareApp. Phase 2 and the default do nothing once the
 * activity is finishing or destroyed. Phase 0 fills AppState.AllData from caches, each part
 * guarded by its loaded flag.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.galvilix.player.utility.FileUtils;
import com.galvilix.player.utility.KtUtil;

public final class SplashCallback implements Runnable
{
    public final int phase;
    public final SplashActivity activity;
    
    public SplashCallback(final SplashActivity activity, final int phase) {
        this.phase = phase;
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        switch (this.phase) {
            default: {
                final int zeroValue = SplashActivity.ZERO_VALUE;
                final SplashActivity activity2 = this.activity;
                // The runnable can run after the activity is closing, so continueStartup is
                // skipped in that case.
                if (activity2.isFinishing() || activity2.isDestroyed()) {
                    return;
                }
                activity2.continueStartup();
                return;
            }
            case 7: {
                final SplashActivity activity3 = this.activity;
                activity3.txtApiNum.setText((CharSequence)activity3.getString(R.string.splash_saving_data));
                // The map is emptied before prepareApp runs, so prepareApp starts with no entries
                // left from earlier data.
                AppState.AllDataMap.clear();
                activity3.prepareApp();
                return;
            }
            case 6: {
                final SplashActivity activity4 = this.activity;
                // Hides the status text, progress bar and centre logo so that only the error and
                // the retry button stay visible.
                activity4.txtError.setText((CharSequence)activity4.getString(R.string.error_no_valid_dns));
                activity4.txtApiNum.setVisibility(View.GONE);
                activity4.progressBar.setVisibility(View.GONE);
                activity4.iv_logo_center.setVisibility(View.GONE);
                activity4.txtError.setVisibility(View.VISIBLE);
                activity4.showRetryButton();
                return;
            }
            case 5: {
                final SplashActivity activity5 = this.activity;
                activity5.txtApiNum.setText((CharSequence)activity5.getString(R.string.splash_checking_dns));
                return;
            }
            case 4: {
                final SplashActivity activity6 = this.activity;
                activity6.txtError.setText((CharSequence)activity6.getString(R.string.error_invalid_config_format));
                activity6.txtApiNum.setVisibility(View.GONE);
                activity6.progressBar.setVisibility(View.GONE);
                activity6.iv_logo_center.setVisibility(View.GONE);
                activity6.txtError.setVisibility(View.VISIBLE);
                activity6.showRetryButton();
                return;
            }
            case 3: {
                final SplashActivity activity7 = this.activity;
                activity7.txtApiNum.setText((CharSequence)activity7.getString(R.string.splash_done));
                // Data is marked loaded before the dashboard opens, the same order as phase 1.
                activity7.markDataLoaded();
                activity7.openDashboard();
                return;
            }
            case 2: {
                final int zeroValue = SplashActivity.ZERO_VALUE;
                final SplashActivity activity8 = this.activity;
                if (activity8.isFinishing() || activity8.isDestroyed()) {
                    return;
                }
                // The same finishing-or-destroyed guard as the default case protects
                // fetchRemoteConfig.
                activity8.fetchRemoteConfig();
                return;
            }
            case 1: {
                final SplashActivity activity9 = this.activity;
                activity9.txtApiNum.setText((CharSequence)activity9.getString(R.string.splash_done));
                activity9.markDataLoaded();
                activity9.openDashboard();
                return;
            }
            case 0: {
                final SplashActivity activity10 = this.activity;
                final int zeroValue = SplashActivity.ZERO_VALUE;
                activity10.getClass();
                // Each section runs only while its flag is false, and the flag is set true
                // afterwards even when no cache exists or the read returns null, so a later run of
                // phase 0 never retries it.
                if (!AppState.isLiveStreamsLoaded) {
                    System.currentTimeMillis();
                    if (FileUtils.hasCache(activity10, "liveStreams")) {
                        final List list = (List)FileUtils.readObjectFromFile(activity10, "liveStreams");
                        // A null read leaves AllData's live streams untouched.
                        if (list != null) {
                            AppState.AllData.setLiveStreamGetterSetters(list);
                            list.size();
                            System.currentTimeMillis();
                        }
                    }
                }
                AppState.isLiveStreamsLoaded = true;
                if (!AppState.isEpgLoaded) {
                    System.currentTimeMillis();
                    if (FileUtils.hasCache(activity10, "liveEpg")) {
                        final Map map = (Map)FileUtils.readObjectFromFile(activity10, "liveEpg");
                        // As with live streams, a null EPG map leaves AllData unchanged.
                        if (map != null) {
                            AppState.AllData.setFullLiveEpgMap(map);
                            map.size();
                            System.currentTimeMillis();
                        }
                    }
                }
                AppState.isEpgLoaded = true;
                if (!AppState.isMovieStreamsLoaded) {
                    System.currentTimeMillis();
                    // Movie streams are read from the SQLite catalog rather than from a serialized
                    // cache file.
                    final MovieCatalogDb instance = MovieCatalogDb.getInstance(activity10);
                    final SQLiteDatabase readableDatabase = instance.getReadableDatabase();
                    Cursor cursor = null;
                    boolean b;
                    try {
                        // EXISTS returns 1 when movie_streams has at least one row and 0
                        // otherwise, and recent streams load only in the first case.
                        cursor = readableDatabase.rawQuery("SELECT EXISTS(SELECT 1 FROM movie_streams LIMIT 1)", null);
                        b = (cursor.moveToFirst() && cursor.getInt(0) == 1);
                    }
                    catch (final Throwable e) {
                        // On failure the cursor is closed before the throwable is rethrown; the
                        // normal path closes it after the try.
                        if (cursor != null) {
                            cursor.close();
                        }
                        throw e;
                    }
                    cursor.close();
                    if (b) {
                        final ArrayList recentStreams = instance.getRecentStreams();
                        AppState.AllData.setLatestMovieStreamsGetterSetters(recentStreams);
                        recentStreams.size();
                        System.currentTimeMillis();
                    }
                    // Any leftover movieStreams.ser under data_cache is deleted whether or not the
                    // table had rows.
                    final File file = new File(activity10.getFilesDir() + "/data_cache/movieStreams.ser");
                    if (file.exists()) {
                        file.delete();
                    }
                }
                AppState.isMovieStreamsLoaded = true;
                if (!AppState.isSeriesStreamsLoaded) {
                    System.currentTimeMillis();
                    if (FileUtils.hasCache(activity10, "seriesStreams")) {
                        final List list2 = (List)FileUtils.readObjectFromFile(activity10, "seriesStreams");
                        if (list2 != null) {
                            AppState.AllData.setSeriesStreamsGetterSetters(list2);
                            // The latest series are derived from the full list by KtUtil and
                            // stored next to it.
                            final List q = KtUtil.Companion.getLatestSeriesStreams(list2);
                            AppState.AllData.setLatestSeriesStreamsGetterSetters(q);
                            list2.size();
                            q.size();
                            System.currentTimeMillis();
                        }
                    }
                }
                AppState.isSeriesStreamsLoaded = true;
                return;
            }
        }
    }
}
