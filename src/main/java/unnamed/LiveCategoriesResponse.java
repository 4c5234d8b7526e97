/*
 * Runs a two-step Volley chain that refreshes the dashboard's channel count. The instance built by
 * the public constructor handles the live categories answer: it parses and caches it, then queues
 * a get_live_streams request. That request's listener is a second instance with streamsStep true,
 * and its error listener is LiveCategoriesError. The second instance parses and caches the
 * streams, stores per-category and total counts in the fragment's preferences, and shows the
 * total. Each step stops early once the fragment is no longer added.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.galvilix.player.Activities.SingeltonVolley;
import com.galvilix.player.Fragments.MainDashboardFragment;
import com.galvilix.player.utility.FileUtils;
import com.galvilix.player.utility.KtUtil;

import java.util.ArrayList;

/**
 * Channel count refresh of the dashboard. The answer to the live categories is parsed and cached
 * and the channel list is requested; the answer to that list (the same class, second step) is
 * parsed, cached and counted, per category and in all, and the count is shown.
 */
public final class LiveCategoriesResponse implements Response.Listener<String> {
    public final MainDashboardFragment fragment;
    public final Context context;
    public final AppSettings settings;
    public final String baseUrl;
    public final String username;
    public final String password;
    /**
     * False for the categories answer and true for the streams answer; it picks which half of
     * onResponse runs.
     */
    public final boolean streamsStep;

    /** The secure flag of the settings does not change these requests. */
    public LiveCategoriesResponse(MainDashboardFragment fragment, Context context, AppSettings settings, boolean secure,
                                  String baseUrl, String username, String password) {
        // Public callers always start at the categories step; only onResponse builds the
        // streams-step instance, through the private constructor.
        this(fragment, context, settings, baseUrl, username, password, false);
    }

    private LiveCategoriesResponse(MainDashboardFragment fragment, Context context, AppSettings settings, String baseUrl,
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
        // A reply can arrive after the fragment has been detached. Parsing it then, or calling
        // getString or showChannelsCount on the fragment, would act on a page with no host, so the
        // answer is dropped.
        if (!fragment.isAdded()) {
            return;
        }
        if (!streamsStep) {
            MainDashboardFragment.parseLiveCategories(fragment, response, settings);
            FileUtils.writeCache(context, "liveCategories", response);
            // Username and password are URI-encoded, so characters such as & or spaces cannot
            // split the query string. The MAC parameter from AppState is appended unchanged.
            String url = baseUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password)
                    + "&action=get_live_streams" + AppState.getMacAddressParam(context);
            StringRequest request = new StringRequest(Request.Method.GET, url,
                    new LiveCategoriesResponse(fragment, context, settings, baseUrl, username, password, true),
                    new LiveCategoriesError(fragment, context));
            FetchConfigHelper.applyRetryPolicy(120000, 1, 1.0f, request);
            // The queue singleton is fetched with the application context rather than the
            // fragment's context.
            SingeltonVolley.getInstance(context.getApplicationContext()).addToRequestQueue(request);
            return;
        }
        MainDashboardFragment.parseLiveStreams(fragment, response);
        // new ArrayList copies the shared list, so the cache file gets a snapshot of the streams
        // as they are at this point.
        FileUtils.saveObjectToFile(context, "liveStreams", new ArrayList<>(AppState.AllData.getLiveStreamGetterSetters()));
        // Per-category counts are built from the categories parsed in the first step and the
        // streams just parsed, and are stored under this username.
        KtUtil.Companion.setLiveCategoriesCount(MainDashboardFragment.getPrefsEditor(fragment), username,
                AppState.AllData.getLiveCategoryGetterSetters(context), AppState.AllData.getLiveStreamGetterSetters());
        // The total is the size of the whole stream list, so an empty list is shown as "0".
        String count = String.valueOf(AppState.AllData.getLiveStreamGetterSetters().size());
        MainDashboardFragment.getPrefsEditor(fragment).putString("channelsCount", count)
                .putBoolean("isLiveAllLoaded", true).apply();
        fragment.showChannelsCount(count);
    }
}
