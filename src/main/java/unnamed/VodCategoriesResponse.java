package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.galvilix.player.Activities.SingeltonVolley;
import com.galvilix.player.Fragments.MainDashboardFragment;
import com.galvilix.player.utility.FileUtils;
import com.galvilix.player.utility.KtUtil;

import java.util.ArrayList;

/**
 * Movie count refresh of the dashboard. The answer to the movie categories is parsed and cached
 * and the movie list is requested; the answer to that list (the same class, second step) is
 * imported into the movie catalogue off the main thread, the counts are saved per category and in
 * all, the latest movies are taken from the catalogue, and the count is shown.
 */
public final class VodCategoriesResponse implements Response.Listener<String> {
    public final MainDashboardFragment fragment;
    public final Context context;
    public final AppSettings settings;
    public final String baseUrl;
    public final String username;
    public final String password;
    public final boolean streamsStep;

    /** The secure flag of the settings does not change these requests. */
    public VodCategoriesResponse(MainDashboardFragment fragment, Context context, AppSettings settings, boolean secure,
                                 String baseUrl, String username, String password) {
        this(fragment, context, settings, baseUrl, username, password, false);
    }

    private VodCategoriesResponse(MainDashboardFragment fragment, Context context, AppSettings settings, String baseUrl,
                                  String username, String password, boolean streamsStep) {
        this.fragment = fragment;
        this.context = context;
        this.settings = settings;
        this.baseUrl = baseUrl;
        this.username = username;
        this.password = password;
        this.streamsStep = streamsStep;
    }

    @Override
    public final void onResponse(String response) {
        // Both steps drop an answer that arrives after the fragment was detached.
        if (!fragment.isAdded()) {
            return;
        }
        // The public constructor starts this first step; the stream list is answered by a second
        // instance with streamsStep true.
        if (!streamsStep) {
            MainDashboardFragment.parseMovieCategories(fragment, response, settings);
            FileUtils.writeCache(context, "movieCategories", response);
            // Credentials are URL-encoded so an "&" or "=" in them cannot split the query.
            String url = baseUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password)
                    + "&action=get_vod_streams" + AppState.getMacAddressParam(context);
            StringRequest request = new StringRequest(Request.Method.GET, url,
                    new VodCategoriesResponse(fragment, context, settings, baseUrl, username, password, true),
                    new VodCategoriesError(fragment, context));
            // These are the same retry settings as the other list requests.
            FetchConfigHelper.applyRetryPolicy(120000, 1, 1.0f, request);
            SingeltonVolley.getInstance(context.getApplicationContext()).addToRequestQueue(request);
            return;
        }
        // A large catalogue takes a while to import, so the database work runs in the background.
        BackgroundExecutor.INSTANCE.execute(() -> {
            String count;
            try {
                MovieCatalogDb catalogDb = MovieCatalogDb.getInstance(context);
                // The shown count is the value importFromJson returns.
                count = String.valueOf(catalogDb.importFromJson(response));
                // Per-category counts come from the catalogue, not the answer text, and are saved
                // under the username.
                KtUtil.Companion.setMovieCategoriesCount(MainDashboardFragment.getPrefsEditor(fragment), username,
                        AppState.AllData.getMovieCategoryGetterSetters(context), catalogDb.countByCategory());
                ArrayList recent = catalogDb.getRecentStreams();
                AppState.AllData.setLatestMovieStreamsGetterSetters(recent);
                // These values are saved only when the import and both queries succeeded.
                MainDashboardFragment.getPrefsEditor(fragment).putString("moviesCount", count)
                        .putString("latestMoviesCount", String.valueOf(recent.size())).apply();
            } catch (Exception e) {
                // Any failure leaves count null, and null is still passed to showMoviesCount.
                count = null;
            }
            String shown = count;
            // The count goes back to the main thread. isAdded is checked again because the
            // fragment may have left during the import.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (fragment.isAdded()) {
                    fragment.showMoviesCount(shown);
                }
            });
        });
    }
}
