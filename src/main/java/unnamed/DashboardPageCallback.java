package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page changes of the dashboard pager: once the page is in place, focus goes to its main control,
 * so D-pad navigation carries on from the new page.
 */
public final class DashboardPageCallback extends ViewPager2.OnPageChangeCallback {

    @Override
    public final void onPageSelected(int position) {
        // Any page's view will do here, since it only provides the main-thread queue that the
        // focus request is posted to.
        View anyPage = com.galvilix.player.Activities.NewDashboardActivity.firstPageView;
        // Before the first page view exists there is nothing to post to, so that focus request is
        // dropped.
        if (anyPage != null) {
            anyPage.post(new FocusRequester(position));
        }
    }
}
