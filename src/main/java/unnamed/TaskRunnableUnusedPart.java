/*
 * Imports a movie catalog from JSON on the thread that runs it, then reports back on the main
 * thread. For mode 4 it loads the JSON into MovieCatalogDb and passes the per-category counts to
 * KtUtil. It saves the total and recent-stream counts through the dashboard fragment's preferences
 * editor and stores the recent streams in AppState. Finally it posts a ScrollPostRunnable carrying
 * the imported count. Any exception posts a FocusPostRunnable with kind 17 instead, and other
 * modes return at once.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galvilix.player.Fragments.MainDashboardFragment;
import com.galvilix.player.utility.KtUtil;

import java.util.ArrayList;

/**
 * Mode 4 of TaskRunnable, written for another version's movie loader (MovieLoadTask.loadState,
 * MovieLoadState) that nothing in this one constructs; kept out of the build.
 */
public final class TaskRunnableUnusedPart implements Runnable {
    /**
     * Each field is cast per mode in run, so the constructor's arguments must match the types mode
     * 4 expects.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int mode;
    public final Object target;

    public TaskRunnableUnusedPart(Object target, Object arg1, Object arg2, Object arg3, int mode) {
        this.mode = mode;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object target = this.target;
        switch (this.mode) {
            case 4:
                Context context = (Context) arg1;
                String json = (String) arg2;
                String categoryKey = (String) arg3;
                MovieLoadTask movieLoadTask = (MovieLoadTask) target;
                // The load state supplies the fragment whose preferences editor receives every
                // count written below.
                MovieLoadState movieLoadState = movieLoadTask.loadState;
                try {
                    MovieCatalogDb movieCatalogDb = MovieCatalogDb.getInstance(context);
                    // The returned count is both saved as moviesCount and handed to the
                    // main-thread post.
                    int movieCount = movieCatalogDb.importFromJson(json);
                    MainDashboardFragment mainDashboardFragment = movieLoadState.fragment;
                    KtUtil.Companion.setMovieCategoriesCount(MainDashboardFragment.getPrefsEditor(mainDashboardFragment), categoryKey, AppState.AllData.getMovieCategoryGetterSetters(context), movieCatalogDb.countByCategory());
                    // Counts are stored as strings; for example, 250 imported movies are saved as
                    // "250".
                    MainDashboardFragment.getPrefsEditor(mainDashboardFragment).putString("moviesCount", String.valueOf(movieCount)).apply();
                    ArrayList recentStreams = movieCatalogDb.getRecentStreams();
                    AppState.AllData.setLatestMovieStreamsGetterSetters(recentStreams);
                    // The recent list's size is what gets saved, so a list of 12 streams stores
                    // "12" under latestMoviesCount.
                    MainDashboardFragment.getPrefsEditor(mainDashboardFragment).putString("latestMoviesCount", String.valueOf(recentStreams.size())).apply();
                    // The result goes through a Handler on the main looper, which runs it on the
                    // UI thread whatever thread this runnable ran on.
                    new Handler(Looper.getMainLooper()).post(new ScrollPostRunnable(movieCount, 0, movieLoadTask));
                    return;
                } catch (Exception e) {
                    // Any failure during the import or the preference writes lands here. Writes
                    // that completed before the failure are not undone.
                    new Handler(Looper.getMainLooper()).post(new FocusPostRunnable(17, movieLoadTask));
                    return;
                }
            default:
                return;
        }
    }
}
