/*
 * Wraps a mode number, a target object and an argument in a Runnable whose run method switches on
 * the mode to do one small job for one of several activities. Modes 7, 17 and 28 do blocking
 * network work on whatever thread runs them and hand their result to the UI thread through
 * runOnUiThread, sometimes as a fresh ActionRunnable (7 posts mode 8 on failure, 28 posts mode
 * 29). The other modes touch views or post further work directly, so they are expected to run on
 * the main thread. Any mode without its own case, including 29, lands in the default branch, which
 * treats the target as a WireGuardActivity.
 */
package unnamed;

import android.app.ProgressDialog;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;


import com.android.volley.toolbox.StringRequest;
import com.galvilix.player.Activities.EpgCategoryActivity;
import com.galvilix.player.Activities.EpgSourcesActivity;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.Adapter.EpgSourcesAdapter;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.GetterSetter.MovieQuery;
import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.IKEv2ConnectionActivity;
import com.galvilix.player.vpnFiles.ProxyManager;
import com.galvilix.player.vpnFiles.ProxyManagerActivity;
import com.galvilix.player.vpnFiles.ProxyProfile;
import com.galvilix.player.vpnFiles.VpnConnectionActivity;
import com.galvilix.player.vpnFiles.WireGuardActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;
import com.galvilix.player.Activities.SingeltonVolley;

/**
 * Runs one of several unrelated actions chosen by mode; target and argument are cast per mode, so
 * a mismatched pair fails with ClassCastException only when run, not when constructed. The
 * library-internal modes that R8 merged into it are kept, out of the build, in
 * ActionRunnableLibraryPart.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Picks the branch in run; 5–8, 10, 11, 13, 14, 16, 17, 20–23, 27 and 28 have their own case,
     * and every other value takes the default branch.
     */
    public final int mode;
    /**
     * An activity or helper object whose runtime type has to match the cast made by the chosen
     * mode, for example an EpgSourcesActivity for modes 7 and 8.
     */
    public final Object target;
    /**
     * Mode-specific payload: an Exception for modes 8, 10, 22 and the default branch, a Throwable
     * for 23, an address string for 11 and 27, a URL string for 28, and an AtomicBoolean for 20.
     */
    public final Object argument;

    /**
     * Also created inside run itself, so that background modes can queue their follow-up step on
     * the UI thread.
     */
    public ActionRunnable(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String encodedQuery;
        switch (this.mode) {
            // Puts the EPG category screen into its empty state: hides the loader, shows the
            // no-record text and clears the adapter list.
            case 5:
                EpgCategoryActivity epgCategoryActivity = (EpgCategoryActivity) this.target;
                epgCategoryActivity.loader.setVisibility(View.GONE);
                epgCategoryActivity.noRecordText.setVisibility(View.VISIBLE);
                epgCategoryActivity.epgAdapter.setInfoList(new ArrayList<>());
                String sourceName = (String) this.argument;
                // The reload button is offered only when the named source's EPG is reported as
                // outdated; otherwise it is hidden.
                if (epgCategoryActivity.isEpgOutdated(sourceName)) {
                    epgCategoryActivity.reloadButton.setVisibility(View.VISIBLE);
                    return;
                } else {
                    epgCategoryActivity.reloadButton.setVisibility(View.GONE);
                    return;
                }
            // The argument is the progress dialog that was shown for the download, and it is
            // dismissed before the failure toast appears.
            case 6:
                EpgCategoryActivity epgCategoryActivity2 = (EpgCategoryActivity) this.target;
                epgCategoryActivity2.getClass();
                ((ProgressDialog) this.argument).dismiss();
                Toast.makeText(epgCategoryActivity2, epgCategoryActivity2.getString(R.string.player_epg_download_failed), Toast.LENGTH_SHORT).show();
                return;
            // Downloads a gzip-compressed EPG document from the source URL and blocks the calling
            // thread while doing so, so this mode has to run off the main thread.
            case 7:
                EpgSource epgSource = (EpgSource) this.argument;
                EpgSourcesActivity epgSourcesActivity = (EpgSourcesActivity) this.target;
                epgSourcesActivity.getClass();
                HttpURLConnection httpURLConnection = null;
                BufferedInputStream bufferedInputStream = null;
                GZIPInputStream gZIPInputStream = null;
                ByteArrayOutputStream byteArrayOutputStream = null;
                try {
                    httpURLConnection = (HttpURLConnection) new URL(epgSource.getUrl()).openConnection();
                    // 120000 ms gives two minutes for connecting and two minutes for each
                    // individual read.
                    httpURLConnection.setConnectTimeout(120000);
                    httpURLConnection.setReadTimeout(120000);
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.connect();
                    // Any status other than 200, redirects and 204 included, reads no body and
                    // only posts DelayedRunnable2 with code 0.
                    if (httpURLConnection.getResponseCode() != 200) {
                        epgSourcesActivity.runOnUiThread(new DelayedRunnable2(epgSourcesActivity, 0));
                    } else {
                        bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                        // The body has to be gzip; a body without a gzip header makes this
                        // constructor throw, and the catch then reports the error through mode 8.
                        gZIPInputStream = new GZIPInputStream(bufferedInputStream);
                        byteArrayOutputStream = new ByteArrayOutputStream();
                        // Copies the body in 4096-byte chunks until read returns -1, so the whole
                        // decompressed document is held in memory.
                        byte[] bArr = new byte[4096];
                        while (true) {
                            int read = gZIPInputStream.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            byteArrayOutputStream.write(bArr, 0, read);
                        }
                        // The text is decoded as UTF-8 and handed, together with the source, to
                        // TaskDispatcher code 10 on the UI thread.
                        String xmlContent = byteArrayOutputStream.toString("UTF-8");
                        epgSourcesActivity.runOnUiThread(new TaskDispatcher(epgSourcesActivity, epgSource, 10, xmlContent));
                    }
                } catch (Exception e) {
                    // Every exception in the request, including a malformed URL, is shown through
                    // mode 8 on the UI thread.
                    epgSourcesActivity.runOnUiThread(new ActionRunnable(8, epgSourcesActivity, e));
                } finally {
                    // A failing close skips the remaining cleanup, including the disconnect
                    try {
                        if (byteArrayOutputStream != null) {
                            byteArrayOutputStream.close();
                        }
                        if (gZIPInputStream != null) {
                            gZIPInputStream.close();
                        }
                        if (bufferedInputStream != null) {
                            bufferedInputStream.close();
                        }
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                    } catch (Exception ignored) {
                    }
                }
                return;
            // Clears the adapter's loading state only when an adapter exists, then shows the
            // exception message in a toast.
            case 8:
                EpgSourcesActivity epgSourcesActivity2 = (EpgSourcesActivity) this.target;
                EpgSourcesAdapter epgSourceAdapter = epgSourcesActivity2.adapter;
                if (epgSourceAdapter != null) {
                    epgSourceAdapter.clearLoadingState();
                }
                Exception exc = (Exception) this.argument;
                Toast.makeText(epgSourcesActivity2, epgSourcesActivity2.getString(R.string.player_epg_error, exc.getMessage()), Toast.LENGTH_SHORT).show();
                return;
            // The IKEv2 screen may already be closing when this arrives, so its views are updated
            // only while the activity is still alive.
            case 10:
                IKEv2ConnectionActivity iKEv2ConnectionActivity = (IKEv2ConnectionActivity) this.target;
                if (iKEv2ConnectionActivity.isFinishing() || iKEv2ConnectionActivity.isDestroyed()) {
                    return;
                }
                // Resets the connection flag and both texts before showDisconnected, leaving the
                // screen in its disconnected state before the error toast.
                iKEv2ConnectionActivity.connected = false;
                iKEv2ConnectionActivity.statusText.setText(iKEv2ConnectionActivity.getString(R.string.ikev2_error));
                iKEv2ConnectionActivity.connectButton.setText(iKEv2ConnectionActivity.getString(R.string.ikev2_connect_now));
                iKEv2ConnectionActivity.showDisconnected();
                Exception exc2 = (Exception) this.argument;
                Toast.makeText(iKEv2ConnectionActivity, iKEv2ConnectionActivity.getString(R.string.vpn_error_prefix, exc2.getMessage()), Toast.LENGTH_SHORT).show();
                return;
            // Shows the masked form of the address argument; nothing happens if the activity is
            // finishing or the text view is absent.
            case 11:
                IKEv2ConnectionActivity iKEv2ConnectionActivity2 = (IKEv2ConnectionActivity) this.target;
                if (iKEv2ConnectionActivity2.isFinishing() || iKEv2ConnectionActivity2.isDestroyed()) {
                    return;
                }
                TextView textView = iKEv2ConnectionActivity2.ipAddressText;
                if (textView != null) {
                    textView.setText(ProxyManager.maskAddress((String) this.argument));
                    return;
                }
                return;
            // The stream count is queried on the thread running this mode, and only the result
            // travels to mainHandler as MovieLoadTask code 1.
            case 13:
                MovieLoader movieLoader = (MovieLoader) this.target;
                MovieQuery movieQuery = (MovieQuery) this.argument;
                int streamCount = movieLoader.catalogDb.countStreams(movieQuery);
                movieLoader.mainHandler.post(new MovieLoadTask(movieLoader, movieQuery, streamCount, 1));
                return;
            // Runs a server-side movie search; each call bumps pagingCounter and hands the new
            // value as a token to both Volley listeners.
            case 14:
                MovieStreamActivity movieStreamActivity = ((SearchTextWatcher3) this.target).activity;
                int token = movieStreamActivity.pagingCounter + 1;
                movieStreamActivity.pagingCounter = token;
                try {
                    // If encoding throws, the raw query text goes into the URL unencoded.
                    encodedQuery = URLEncoder.encode((String) this.argument, "UTF-8");
                } catch (Exception unused2) {
                    encodedQuery = (String) this.argument;
                }
                movieStreamActivity.loader.setVisibility(View.VISIBLE);
                movieStreamActivity.tvNoStreamFound.setVisibility(View.GONE);
                // Builds
                // baseUrl/player_api.php?username=U&password=P&action=search&type=movies&context=Q
                // plus the MAC parameter; for example, the query "star wars" becomes
                // context=star+wars.
                StringBuilder sb = new StringBuilder();
                sb.append(movieStreamActivity.baseUrl);
                sb.append("/player_api.php?username=");
                sb.append(Uri.encode(movieStreamActivity.userName));
                sb.append("&password=");
                sb.append(Uri.encode(movieStreamActivity.password));
                sb.append("&action=search&type=movies&context=");
                sb.append(encodedQuery);
                sb.append(AppState.getMacAddressParam(movieStreamActivity));
                // Method 0 is a Volley GET request.
                StringRequest stringRequest = new StringRequest(0, sb.toString(), new SearchResponseListener(movieStreamActivity, token), new SearchErrorListener(movieStreamActivity, token));
                FetchConfigHelper.applyRetryPolicy(30000, 1, 1.0f, stringRequest);
                try {
                    SingeltonVolley.getInstance(movieStreamActivity.getApplicationContext()).addToRequestQueue(stringRequest);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            // Shows the argument text as a long toast on the PlayerActivity held as the
            // SubtitleCallback's target.
            case 16:
                Toast.makeText((PlayerActivity) ((SubtitleCallback) this.target).target, (String) this.argument, Toast.LENGTH_LONG).show();
                return;
            // Checks whether the proxy's host and port accept a TCP connection within 5000 ms; the
            // check blocks, so it runs on a background thread.
            case 17:
                ProxyManagerActivity proxyManagerActivity = (ProxyManagerActivity) this.target;
                proxyManagerActivity.getClass();
                ProxyProfile proxyProfile = (ProxyProfile) this.argument;
                String host = proxyProfile.getHost();
                int port = proxyProfile.getPort();
                boolean reachable = false;
                try {
                    // try-with-resources closes the socket on both success and failure; reachable
                    // turns true only when connect returns.
                    try (Socket socket = new Socket()) {
                        socket.connect(new InetSocketAddress(host, port), 5000);
                    }
                    reachable = true;
                } catch (Exception e11) {
                    Log.w("ProxyManager", "Proxy test failed: " + e11.getMessage());
                }
                // The result, reachable or not, is always posted to the UI thread as
                // ProxyResultRunnable code 1.
                proxyManagerActivity.runOnUiThread(new ProxyResultRunnable(1, proxyManagerActivity, reachable));
                return;
            // Watchdog for the splash config fetch: compareAndSet from false to true lets only
            // whoever first claims the flag go on, so this branch does nothing if the flag is
            // already set.
            case 20:
                SplashActivity splashActivity = (SplashActivity) this.target;
                splashActivity.getClass();
                if (((AtomicBoolean) this.argument).compareAndSet(false, true)) {
                    Log.w("SplashActivity", "Firebase fetch watchdog fired after 25s — falling back to cached config");
                    // No fallback fetch is started when the activity is gone or when
                    // useCachedConfig returns true.
                    if (splashActivity.isFinishing() || splashActivity.isDestroyed() || splashActivity.useCachedConfig()) {
                        return;
                    }
                    splashActivity.fetchFallbackConfig(new Exception("Firebase fetch timed out (no callback fired)"));
                    return;
                }
                return;
            // Modes 21, 22 and 23 share one error screen that hides the API number, progress bar
            // and logo, then shows the error text and the retry button; only the text differs.
            case 21:
                SplashActivity splashActivity2 = (SplashActivity) this.target;
                splashActivity2.txtError.setText((String) this.argument);
                splashActivity2.txtApiNum.setVisibility(View.GONE);
                splashActivity2.progressBar.setVisibility(View.GONE);
                splashActivity2.iv_logo_center.setVisibility(View.GONE);
                splashActivity2.txtError.setVisibility(View.VISIBLE);
                splashActivity2.showRetryButton();
                return;
            case 22:
                SplashActivity splashActivity3 = (SplashActivity) this.target;
                // Places the exception message into the config-error format string.
                splashActivity3.txtError.setText(splashActivity3.getString(R.string.error_config_error_format, ((Exception) this.argument).getMessage()));
                splashActivity3.txtApiNum.setVisibility(View.GONE);
                splashActivity3.progressBar.setVisibility(View.GONE);
                splashActivity3.iv_logo_center.setVisibility(View.GONE);
                splashActivity3.txtError.setVisibility(View.VISIBLE);
                splashActivity3.showRetryButton();
                return;
            case 23:
                SplashActivity splashActivity4 = (SplashActivity) this.target;
                Throwable th5 = (Throwable) this.argument;
                // For example, an IOException with the message "timeout" is shown as "Error:
                // IOException - timeout".
                splashActivity4.txtError.setText("Error: " + th5.getClass().getSimpleName() + " - " + th5.getMessage());
                splashActivity4.txtApiNum.setVisibility(View.GONE);
                splashActivity4.progressBar.setVisibility(View.GONE);
                splashActivity4.iv_logo_center.setVisibility(View.GONE);
                splashActivity4.txtError.setVisibility(View.VISIBLE);
                splashActivity4.showRetryButton();
                return;
            // Same as mode 11 but for VpnConnectionActivity, and without the finishing or
            // destroyed check.
            case 27:
                TextView textView2 = ((VpnConnectionActivity) this.target).ipAddressText;
                if (textView2 != null) {
                    textView2.setText(ProxyManager.maskAddress((String) this.argument));
                    return;
                }
                return;
            // Downloads a WireGuard config as text and accepts it only if it contains an
            // [Interface] section; otherwise it posts ScrollToEndRunnable code 3.
            case 28:
                String configUrl = (String) this.argument;
                WireGuardActivity wireGuardActivity = (WireGuardActivity) this.target;
                wireGuardActivity.getClass();
                try {
                    // No status check is made: for 4xx and 5xx responses HttpURLConnection's
                    // getInputStream throws, which reaches the catch below.
                    HttpURLConnection httpURLConnection2 = (HttpURLConnection) new URL(configUrl).openConnection();
                    httpURLConnection2.setConnectTimeout(10000);
                    httpURLConnection2.setReadTimeout(10000);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection2.getInputStream()));
                    StringBuilder sb2 = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        // Lines are joined with "\n" and the result is trimmed, so any line
                        // endings in the source are normalised.
                        sb2.append(readLine);
                        sb2.append("\n");
                    }
                    bufferedReader.close();
                    httpURLConnection2.disconnect();
                    String trim = sb2.toString().trim();
                    if (!trim.contains("[Interface]")) {
                        wireGuardActivity.runOnUiThread(new ScrollToEndRunnable(3, wireGuardActivity));
                        return;
                    }
                    String extractEndpoint = WireGuardActivity.extractEndpoint(trim);
                    // The profile name is the last path segment after '/' with ".conf" removed:
                    // ".../cfg/home.conf" gives "home", while a URL that ends in '/' gives an
                    // empty name and falls back to "WireGuard".
                    String substring = configUrl.substring(configUrl.lastIndexOf(47) + 1);
                    if (substring.endsWith(".conf")) {
                        substring = substring.substring(0, substring.length() - 5);
                    }
                    if (substring.isEmpty()) {
                        substring = "WireGuard";
                    }
                    // The name, the config text and the extracted endpoint go to TaskRunnable code
                    // 7 on the UI thread.
                    wireGuardActivity.runOnUiThread(new TaskRunnable(wireGuardActivity, substring, trim, extractEndpoint, 7));
                    return;
                } catch (Exception e12) {
                    // Mode 29 has no case of its own, so it runs the default branch below.
                    wireGuardActivity.runOnUiThread(new ActionRunnable(29, wireGuardActivity, e12));
                    return;
                }
            // Reports a failed WireGuard download: skipped if the activity is closing, otherwise
            // it hides the progress bar and toasts the message.
            default:
                WireGuardActivity wireGuardActivity2 = (WireGuardActivity) this.target;
                if (wireGuardActivity2.isFinishing() || wireGuardActivity2.isDestroyed()) {
                    return;
                }
                wireGuardActivity2.progressBar.setVisibility(View.GONE);
                Exception exc3 = (Exception) this.argument;
                Toast.makeText(wireGuardActivity2, wireGuardActivity2.getString(R.string.wg_download_failed, exc3.getMessage()), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
