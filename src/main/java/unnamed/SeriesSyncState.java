package unnamed;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.galvilix.player.Activities.SingeltonVolley;
import com.galvilix.player.Fragments.MainDashboardFragment;
import com.galvilix.player.utility.FileUtils;

/**
 * Series count refresh of the dashboard, first step: the new series categories are parsed and
 * cached, then the series list is requested; SeriesResponseListener counts it. The username is the
 * key under which the per-category counts are saved.
 */
public final class SeriesSyncState implements Response.Listener<String> {
    public final MainDashboardFragment fragment;
    public final Context context;
    public final AppSettings settings;
    public final String baseUrl;
    /**
     * Holds the username passed to the constructor; it goes into the URL and serves as the key of
     * the per-category counts.
     */
    public final String mode;
    public final String password;

    /** The secure flag of the settings does not change this request. */
    public SeriesSyncState(MainDashboardFragment fragment, Context context, AppSettings settings, boolean secure,
                           String baseUrl, String username, String password) {
        this.fragment = fragment;
        this.context = context;
        this.settings = settings;
        this.baseUrl = baseUrl;
        this.mode = username;
        this.password = password;
    }

    @Override
    public final void onResponse(String response) {
        // An answer that arrives after the fragment was detached is dropped before any parsing or
        // caching.
        if (!fragment.isAdded()) {
            return;
        }
        MainDashboardFragment.parseSeriesCategories(fragment, response, settings);
        FileUtils.writeCache(context, "seriesCategories", response);
        // Credentials are URL-encoded so an "&" or "=" in them cannot split the query.
        String url = baseUrl + "/player_api.php?username=" + Uri.encode(mode) + "&password=" + Uri.encode(password) + "&action=get_series"
                + AppState.getMacAddressParam(context);
        // The listener gets this instance and reads the fragment, context and username from it.
        StringRequest request = new StringRequest(Request.Method.GET, url, new SeriesResponseListener(this),
                new SeriesErrorListener(fragment, context));
        // These are the same retry settings as the other list requests.
        FetchConfigHelper.applyRetryPolicy(120000, 1, 1.0f, request);
        SingeltonVolley.getInstance(context.getApplicationContext()).addToRequestQueue(request);
    }
}
