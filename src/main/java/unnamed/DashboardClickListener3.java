/*
 * Click handler for NewDashboardActivity, with action choosing what a click does. Action 0 shows
 * the progress bar, hides the content and queues a Volley GET for the live-stream list. Action 1
 * dismisses the loading dialog. Actions 2, 3 and 4 and any other value switch the view pager to
 * pages 3, 0, 1 and 2.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.galvilix.player.Activities.NewDashboardActivity;
import com.galvilix.player.Activities.SingeltonVolley;

public final class DashboardClickListener3 implements View.OnClickListener {
    public final int action;
    public final NewDashboardActivity activity;

    public DashboardClickListener3(NewDashboardActivity newDashboardActivity, int i) {
        this.action = i;
        this.activity = newDashboardActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                NewDashboardActivity dashboardActivity = this.activity;
                dashboardActivity.progressBar.setVisibility(View.VISIBLE);
                dashboardActivity.contentLayout.setVisibility(View.GONE);

                // Credentials default to empty strings when never saved, so the request is still
                // sent, with empty username and password parameters.
                String username = AppPrefs.getInstance(dashboardActivity).prefs.getString("username", "");
                String password = AppPrefs.getInstance(dashboardActivity).prefs.getString("password", "");
                String baseUrl = AppSettings.Companion.getInstance(dashboardActivity).getServerUrl();

                // Both credentials pass through Uri.encode, so characters such as & or = in them
                // cannot break the query string. The MAC parameter suffix is appended exactly as
                // AppState returns it.
                StringRequest channelRequest = new StringRequest(Request.Method.GET, baseUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&action=get_live_streams" + AppState.getMacAddressParam(dashboardActivity),
                        new LiveStreamsResponseListener(dashboardActivity, username),
                        new LiveStreamsResponseListener(dashboardActivity, username));

                // The retry policy is applied before queueing, so it is already in place when
                // Volley first sends the request.
                FetchConfigHelper.applyRetryPolicy(120000, 1, 1.0f, channelRequest);

                try {
                    SingeltonVolley.getInstance(dashboardActivity).addToRequestQueue(channelRequest);
                } catch (Exception e) {
                }
                return;
            case 1:
                NewDashboardActivity.dismissLoadingDialog(this.activity);
                return;
            case 2:
                NewDashboardActivity dashboardActivity3 = this.activity;
                dashboardActivity3.viewPager.setCurrentItem(3);
                return;
            case 3:
                NewDashboardActivity dashboardActivity4 = this.activity;
                dashboardActivity4.viewPager.setCurrentItem(0);
                return;
            case 4:
                NewDashboardActivity dashboardActivity5 = this.activity;
                dashboardActivity5.viewPager.setCurrentItem(1);
                return;
            default:
                NewDashboardActivity dashboardActivity2 = this.activity;
                dashboardActivity2.viewPager.setCurrentItem(2);
                return;
        }
    }
}
