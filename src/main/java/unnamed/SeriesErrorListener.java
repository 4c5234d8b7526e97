/*
 * Volley error callback for a dashboard series request. On any VolleyError it shows a short toast
 * with the series-category reload error text, then calls the fragment's showSeriesCount with null.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.Fragments.MainDashboardFragment;
import com.galvilix.player.R;

public final class SeriesErrorListener implements Response.ErrorListener {
    public final Context context;
    public final MainDashboardFragment fragment;

    public SeriesErrorListener(MainDashboardFragment dashFragment, Context context) {
        this.fragment = dashFragment;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The error object itself is not inspected, so every failure produces the same message.
        String text = fragment.getString(R.string.error_reload_series_categories);
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        fragment.showSeriesCount(null);
    }
}
