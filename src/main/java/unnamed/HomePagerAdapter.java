/*
 * Supplies the dashboard's ViewPager2 pages, building a new fragment for each position it is asked
 * for, and holds whether a fourth page exists. That fourth page is a WebView fragment showing a
 * link read from the app's preferences.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.galvilix.player.Fragments.LatestMoviesFragment;
import com.galvilix.player.Fragments.LatestSeriesFragment;
import com.galvilix.player.Fragments.MainDashboardFragment;

/**
 * Pages of the dashboard: home, latest movies, latest series, and the match schedules when the
 * configuration enables them.
 */
public final class HomePagerAdapter extends FragmentStateAdapter {
    /**
     * Final, so the page count stays at 3 or 4 for this adapter's whole life.
     */
    public final boolean matchSchedulesEnabled;

    public HomePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, boolean matchSchedulesEnabled) {
        super(fragmentManager, lifecycle);
        this.matchSchedulesEnabled = matchSchedulesEnabled;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 and any unexpected position give the main dashboard. Position 3 is requested
        // only when getItemCount reports 4.
        switch (position) {
            case 1:
                return new LatestMoviesFragment();
            case 2:
                return new LatestSeriesFragment();
            case 3:
                return new MatchSchedulesFragment();
            default:
                return new MainDashboardFragment();
        }
    }

    @Override
    public int getItemCount() {
        return matchSchedulesEnabled ? 4 : 3;
    }

    /**
     * The match schedules page: the configured schedules link in a web view.
     */
    public static final class MatchSchedulesFragment extends Fragment {

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            WebView webView = new WebView(requireContext());
            // Setting a WebViewClient keeps navigations inside this view instead of handing them
            // to a browser app.
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            String link = ((SharedPreferences) AppSettings.Companion.getInstance(requireContext()).prefs)
                    .getString("match_shadules_link", "");
            // An empty or missing preference loads no URL, so the page stays blank.
            if (!link.isEmpty()) {
                webView.loadUrl(link);
            }
            return webView;
        }
    }
}
