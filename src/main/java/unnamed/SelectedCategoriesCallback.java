package unnamed;

import android.net.Uri;

import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.utility.FileUtils;

import java.util.ArrayList;

/**
 * Runs when the category lists of the types chosen in the content dialog have arrived: it parses
 * them, then loads the chosen stream lists and the guide one after another, and finishes the
 * splash when the last one is in.
 */
public final class SelectedCategoriesCallback implements Runnable {
    public final SplashActivity activity;
    public final boolean loadLive;
    public final boolean loadMovies;
    public final boolean loadSeries;
    public final String base;
    public final String suffix;
    public final boolean loadEpg;

    public SelectedCategoriesCallback(SplashActivity activity, boolean loadLive, boolean loadMovies, boolean loadSeries,
                                      String base, String suffix, boolean loadEpg) {
        this.activity = activity;
        this.loadLive = loadLive;
        this.loadMovies = loadMovies;
        this.loadSeries = loadSeries;
        this.base = base;
        this.suffix = suffix;
        this.loadEpg = loadEpg;
    }

    @Override
    public final void run() {
        SplashActivity s = activity;
        // The lists can arrive after the splash began closing; then nothing is parsed or
        // requested.
        if (s.isFinishing() || s.isDestroyed()) {
            return;
        }
        // The categories come first, because the stream counts are saved per category.
        if (loadLive) s.parseLiveCategories(FileUtils.readFile(s, "liveCategories"));
        if (loadMovies) s.parseMovieCategories(FileUtils.readFile(s, "movieCategories"));
        if (loadSeries) s.parseSeriesCategories(FileUtils.readFile(s, "seriesCategories"));

        ArrayList<String[]> streamRequests = new ArrayList<>();
        // Each entry holds a URL and the cache name for its answer. Entries run in the order live,
        // movies, series, guide.
        if (loadLive) streamRequests.add(new String[]{base + "&action=get_live_streams" + suffix, "liveStreams"});
        if (loadMovies) streamRequests.add(new String[]{base + "&action=get_vod_streams" + suffix, "movieStreams"});
        if (loadSeries) streamRequests.add(new String[]{base + "&action=get_series" + suffix, "seriesStreams"});
        if (loadEpg) {
            // The guide uses xmltv.php on the activity's own baseUrl with freshly encoded
            // credentials, not base; only suffix is shared.
            streamRequests.add(new String[]{s.baseUrl + "/xmltv.php?username=" + Uri.encode(s.username) + "&password=" + Uri.encode(s.password) + suffix, "liveEpg"});
        }
        // Loading starts at the first entry.
        s.loadRequestsSequentially(streamRequests, 0, new SplashCallback(s, 3));
    }
}
