package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.Fragments.MainDashboardFragment;
import com.galvilix.player.R;

/**
 * Failure of the dashboard's live categories refresh: a short message, and the count row leaves its
 * loading state with the count it had.
 */
public final class LiveCategoriesError implements Response.ErrorListener {
    public final MainDashboardFragment fragment;
    public final Context context;

    public LiveCategoriesError(MainDashboardFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The answer can arrive after the fragment has left its activity, where getString would
        // throw.
        if (!fragment.isAdded()) {
            return;
        }
        Toast.makeText(context, fragment.getString(R.string.error_reload_live_categories), Toast.LENGTH_SHORT).show();
        // Passing null leaves the count row with the count it already had.
        fragment.showChannelsCount(null);
    }
}
