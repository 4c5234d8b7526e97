/*
 * Routes a dashboard tap to one of five actions chosen by the integer given at construction:
 * opening the screen for whichever VPN or proxy link is active, or fetching live, VOD or series
 * categories or the EPG guide. Each fetch branch keeps the same order: return if that tile's
 * loading flag is set, check connectivity, set the flag and show its spinner, build a
 * player_api.php or xmltv.php URL from saved settings and credentials, then queue a Volley GET.
 * The loading flags and progress views live on the shared MainDashboardFragment, which is also
 * handed to every response and error listener built here.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.galvilix.player.Fragments.MainDashboardFragment;
import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.IKEv2ConnectionActivity;
import com.galvilix.player.vpnFiles.IKEv2Manager;
import com.galvilix.player.vpnFiles.ProxyManager;
import com.galvilix.player.vpnFiles.ProxyManagerActivity;
import com.galvilix.player.vpnFiles.VpnConnectionActivity;
import com.galvilix.player.vpnFiles.VpnTypeSelectionActivity;
import com.galvilix.player.vpnFiles.WireGuardConnectionActivity;
import com.galvilix.player.vpnFiles.WireGuardManager;

import de.blinkt.openvpn.core.OpenVPNService;
import com.galvilix.player.Activities.SingeltonVolley;

public final class DashboardClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 opens a VPN or proxy screen, 1 fetches live categories, 2
     * VOD categories, 3 series categories, and any other value the EPG download.
     */
    public final int action;
    /**
     * Fragment whose context, loading flags and views every branch reads and writes; it is also
     * passed to the listeners.
     */
    public final MainDashboardFragment fragment;

    public DashboardClickListener(MainDashboardFragment mainDashboardFragment, int i) {
        this.action = i;
        this.fragment = mainDashboardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            // The checks run in a fixed order and the first active link wins: OpenVPN status,
            // WireGuard, IKEv2, then proxy. For example, with OpenVPN down but both WireGuard and
            // a proxy up, the WireGuard screen opens.
            case 0:
                MainDashboardFragment fragment = this.fragment;
                // Compared as an exact, case-sensitive string; any other status text falls through
                // to the next check.
                if (OpenVPNService.getStatus().equals("CONNECTED")) {
                    fragment.startActivity(new Intent(fragment.requireActivity(), VpnConnectionActivity.class));
                    return;
                }
                if (WireGuardManager.isWireGuardConnected()) {
                    fragment.startActivity(new Intent(fragment.requireActivity(), WireGuardConnectionActivity.class));
                    return;
                } else if (IKEv2Manager.isIkev2Connected()) {
                    fragment.startActivity(new Intent(fragment.requireActivity(), IKEv2ConnectionActivity.class));
                    return;
                } else if (ProxyManager.isProxyActive()) {
                    fragment.startActivity(new Intent(fragment.requireActivity(), ProxyManagerActivity.class));
                    return;
                } else {
                    // With nothing active the user picks a connection type; the extra marks the
                    // caller as "dashboard".
                    Intent i = new Intent(fragment.requireActivity(), VpnTypeSelectionActivity.class);
                    i.putExtra("extra_caller", "dashboard");
                    fragment.startActivity(i);
                    return;
                }
            case 1:
                MainDashboardFragment fragment2 = this.fragment;
                // A tap while this tile's fetch is pending is ignored, so repeated taps do not
                // queue a second request while the flag stays set.
                if (fragment2.channelsLoading) {
                    return;
                }
                // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; a null active
                // network means no network is available at all.
                NetworkInfo networkInfo = ((ConnectivityManager) fragment2.requireContext().getSystemService("connectivity")).getActiveNetworkInfo();
                // isConnectedOrConnecting also accepts a network that is still coming up, so the
                // request can be sent before the link is fully connected.
                if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                    // The flag is not set on this path, so the user can tap again later.
                    Toast.makeText(fragment2.requireContext(), fragment2.getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Marks the live tile busy before any URL or request work, so the guard above
                // rejects further taps from here on.
                fragment2.channelsLoading = true;
                // INVISIBLE, not GONE, so the count layout keeps its space and the spinner takes
                // its place without shifting the layout.
                fragment2.channelsCountLayout.setVisibility(View.INVISIBLE);
                fragment2.channelsProgress.setVisibility(View.VISIBLE);
                Context applicationContext = fragment2.requireContext();
                AppSettings forContext = AppSettings.Companion.getInstance(applicationContext);
                // Missing username or password preferences fall back to the empty string, which is
                // still encoded and sent.
                String username = AppPrefs.getInstance(fragment2.requireActivity()).prefs.getString("username", "");
                String password = AppPrefs.getInstance(fragment2.requireActivity()).prefs.getString("password", "");
                String baseUrl = forContext.getServerUrl();
                // The load-all-at-once setting is carried to the response handler under the name
                // secure.
                boolean secure = forContext.isLoadAllAtOnce();
                // Credentials are URL-encoded into the query string, the action goes in as it is;
                // the suffix from AppState is appended last.
                String apkLiveCategories = baseUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&action=get_live_categories" + AppState.getMacAddressParam(applicationContext);
                // The handler receives the exact server URL, credentials and settings used to
                // build this request, together with the fragment and context.
                LiveCategoriesResponse liveCategoriesResponse = new LiveCategoriesResponse(fragment2, applicationContext, forContext, secure, baseUrl, username, password);
                // Method 0 is Volley's GET; the response goes to the categories handler and a
                // failure to LiveCategoriesError.
                StringRequest stringRequest = new StringRequest(0, apkLiveCategories, liveCategoriesResponse, new LiveCategoriesError(fragment2, applicationContext));
                // Every fetch branch passes the same three values here, so all four requests share
                // one retry setup.
                FetchConfigHelper.applyRetryPolicy(120000, 1, 1.0f, stringRequest);
                try {
                    // The queue is looked up with the application context, while the listeners
                    // keep the fragment's own context.
                    SingeltonVolley.getInstance(applicationContext.getApplicationContext()).addToRequestQueue(stringRequest);
                    return;
                } catch (Exception e2) {
                    // If queuing throws, showChannelsCount is called with null in place of a
                    // response.
                    fragment2.showChannelsCount(null);
                    return;
                }
            // Same steps as the live branch, with the VOD flag and views, the get_vod_categories
            // action and the VOD listeners.
            case 2:
                MainDashboardFragment fragment3 = this.fragment;
                if (fragment3.moviesLoading) {
                    return;
                }
                NetworkInfo networkInfo2 = ((ConnectivityManager) fragment3.requireContext().getSystemService("connectivity")).getActiveNetworkInfo();
                if (networkInfo2 == null || !networkInfo2.isConnectedOrConnecting()) {
                    Toast.makeText(fragment3.requireContext(), fragment3.getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
                    return;
                }
                fragment3.moviesLoading = true;
                fragment3.moviesCountLayout.setVisibility(View.INVISIBLE);
                fragment3.moviesProgress.setVisibility(View.VISIBLE);
                Context applicationContext2 = fragment3.requireContext();
                AppSettings forContext2 = AppSettings.Companion.getInstance(applicationContext2);
                String username2 = AppPrefs.getInstance(fragment3.requireActivity()).prefs.getString("username", "");
                String password2 = AppPrefs.getInstance(fragment3.requireActivity()).prefs.getString("password", "");
                String baseUrl2 = forContext2.getServerUrl();
                boolean secure2 = forContext2.isLoadAllAtOnce();
                String apkVodCategories = baseUrl2 + "/player_api.php?username=" + Uri.encode(username2) + "&password=" + Uri.encode(password2) + "&action=get_vod_categories" + AppState.getMacAddressParam(applicationContext2);
                VodCategoriesResponse vodCategoriesResponse = new VodCategoriesResponse(fragment3, applicationContext2, forContext2, secure2, baseUrl2, username2, password2);
                StringRequest stringRequest2 = new StringRequest(0, apkVodCategories, vodCategoriesResponse, new VodCategoriesError(fragment3, applicationContext2));
                FetchConfigHelper.applyRetryPolicy(120000, 1, 1.0f, stringRequest2);
                try {
                    SingeltonVolley.getInstance(applicationContext2.getApplicationContext()).addToRequestQueue(stringRequest2);
                    return;
                } catch (Exception e3) {
                    fragment3.showMoviesCount(null);
                    return;
                }
            // Same steps again for series, using get_series_categories with the series sync state
            // as response listener and SeriesErrorListener for failures.
            case 3:
                MainDashboardFragment fragment4 = this.fragment;
                if (fragment4.seriesLoading) {
                    return;
                }
                NetworkInfo networkInfo3 = ((ConnectivityManager) fragment4.requireContext().getSystemService("connectivity")).getActiveNetworkInfo();
                if (networkInfo3 == null || !networkInfo3.isConnectedOrConnecting()) {
                    Toast.makeText(fragment4.requireContext(), fragment4.getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
                    return;
                }
                fragment4.seriesLoading = true;
                fragment4.seriesCountLayout.setVisibility(View.INVISIBLE);
                fragment4.seriesProgress.setVisibility(View.VISIBLE);
                Context applicationContext3 = fragment4.requireContext();
                AppSettings forContext3 = AppSettings.Companion.getInstance(applicationContext3);
                String username3 = AppPrefs.getInstance(fragment4.requireActivity()).prefs.getString("username", "");
                String password3 = AppPrefs.getInstance(fragment4.requireActivity()).prefs.getString("password", "");
                String baseUrl3 = forContext3.getServerUrl();
                boolean secure3 = forContext3.isLoadAllAtOnce();
                String apkSeriesCategories = baseUrl3 + "/player_api.php?username=" + Uri.encode(username3) + "&password=" + Uri.encode(password3) + "&action=get_series_categories" + AppState.getMacAddressParam(applicationContext3);
                SeriesSyncState seriesSyncState = new SeriesSyncState(fragment4, applicationContext3, forContext3, secure3, baseUrl3, username3, password3);
                StringRequest stringRequest3 = new StringRequest(0, apkSeriesCategories, seriesSyncState, new SeriesErrorListener(fragment4, applicationContext3));
                FetchConfigHelper.applyRetryPolicy(120000, 1, 1.0f, stringRequest3);
                try {
                    SingeltonVolley.getInstance(applicationContext3.getApplicationContext()).addToRequestQueue(stringRequest3);
                    return;
                } catch (Exception e4) {
                    fragment4.showSeriesCount(null);
                    return;
                }
            // Reached for any action value other than 0 to 3, so an unexpected value starts an EPG
            // download.
            default:
                MainDashboardFragment fragment5 = this.fragment;
                if (fragment5.epgLoading) {
                    return;
                }
                NetworkInfo networkInfo4 = ((ConnectivityManager) fragment5.requireContext().getSystemService("connectivity")).getActiveNetworkInfo();
                if (networkInfo4 == null || !networkInfo4.isConnectedOrConnecting()) {
                    Toast.makeText(fragment5.requireContext(), fragment5.getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
                    return;
                }
                fragment5.epgLoading = true;
                View view2 = fragment5.epgProgress;
                // Only this branch guards its progress view against null, and it has no count
                // layout to hide.
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                Context applicationContext4 = fragment5.requireContext();
                AppSettings settings4 = AppSettings.Companion.getInstance(applicationContext4);
                String username4 = AppPrefs.getInstance(fragment5.requireActivity()).prefs.getString("username", "");
                String password4 = AppPrefs.getInstance(fragment5.requireActivity()).prefs.getString("password", "");
                // The xmltv.php URL carries only the encoded credentials and the AppState suffix,
                // with no action parameter.
                String apkEpgTvOnDemand = settings4.getServerUrl() + "/xmltv.php?username=" + Uri.encode(username4) + "&password=" + Uri.encode(password4) + AppState.getMacAddressParam(applicationContext4);
                EpgResponseHandler epgResponseHandler = new EpgResponseHandler(fragment5, applicationContext4);
                // Two separate EpgResponseHandler instances serve as the success and the error
                // listener, both built from the same fragment and context.
                StringRequest stringRequest4 = new StringRequest(0, apkEpgTvOnDemand, epgResponseHandler, new EpgResponseHandler(fragment5, applicationContext4));
                FetchConfigHelper.applyRetryPolicy(120000, 1, 1.0f, stringRequest4);
                try {
                    SingeltonVolley.getInstance(applicationContext4.getApplicationContext()).addToRequestQueue(stringRequest4);
                    return;
                } catch (Exception e5) {
                    // On enqueue failure the flag and spinner are reset here directly,
                    // then the counts are refreshed.
                    fragment5.epgLoading = false;
                    View view3 = fragment5.epgProgress;
                    if (view3 != null) {
                        view3.setVisibility(View.GONE);
                    }
                    fragment5.updateCounts();
                    return;
                }
        }
    }
}
