/*
 * Walks the registered observers and tells each one, according to its type code, that its data
 * changed. Type 0 refreshes an ItemAdapter directly; type 1 or any other value reposts a results
 * runnable on a search fragment's handler.
 */
package unnamed;

import android.database.Observable;
import android.os.Handler;

import androidx.leanback.app.SearchFragment;
import androidx.leanback.app.SearchSupportFragment;

public final class ObserverDispatcher extends Observable {
    public final void runPendingNotifications() {
        // Walks from the last observer to the first, so if the current observer is removed during
        // its callback, the ones still to be visited keep their indices.
        for (int i = -1 + this.mObservers.size(); i >= 0; --i) {
            AdapterChangeObserver observer = (AdapterChangeObserver)this.mObservers.get(i);
            int n = observer.type;
            if (n != 0) {
                if (n == 1) {
                    // Type 1 targets are cast to SearchFragment; any type other than 0 or 1 falls
                    // through to the SearchSupportFragment branch below, and a target of another
                    // class throws ClassCastException.
                    SearchFragment searchFragment = (SearchFragment)observer.target;
                    Handler handler = searchFragment.c;
                    SearchResultsRunnable resultsRunnable = searchFragment.f;
                    // Removing the runnable before posting it leaves at most one copy queued, so
                    // several notifications in a row collapse into one pending run.
                    handler.removeCallbacks((Runnable)resultsRunnable);
                    searchFragment.c.post((Runnable)resultsRunnable);
                    continue;
                }
                SearchSupportFragment searchSupportFragment = (SearchSupportFragment)observer.target;
                Handler handler = searchSupportFragment.c;
                SupportSearchResultsRunnable supportResultsRunnable = searchSupportFragment.f;
                handler.removeCallbacks((Runnable)supportResultsRunnable);
                searchSupportFragment.c.post((Runnable)supportResultsRunnable);
                continue;
            }
            ((ItemAdapter)observer.target).notifyDataSetChanged();
        }
    }
}
