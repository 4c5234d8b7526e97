/*
 * Runs one EPG, subtitle or splash job per instance, chosen by kind in run(). Kinds 1, 8 and 12 do
 * blocking network, file or XML work and hand results back by posting a follow-up Runnable through
 * runOnUiThread or a Handler. Kinds 2, 6, 9 and 13 change views, so they belong on the UI thread.
 * Kind 8 chains into other tasks: success posts a TaskRunnable with the decompressed XML, and
 * failure posts a TaskDispatcher of kind 6. Kind 12 keeps its login token, base URL and token time
 * in SharedPreferences, so later runs can reuse them.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.EpgCategoryActivity;
import com.galvilix.player.Activities.EpgSourcesActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.GetterSetter.XMLTVCallback;
import com.galvilix.player.R;
import com.galvilix.player.utility.EpgSourceManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

/**
 * Runnable that multiplexes unrelated jobs through one class: kind selects the job, and target,
 * arg1 and arg2 are cast to the types that job expects. A mismatched kind and argument set fails
 * with ClassCastException at run time, not at construction. The library-internal kinds that R8
 * merged into it are kept, out of the build, in TaskDispatcherLibraryPart.
 */
public final class TaskDispatcher implements Runnable {

    /**
     * Job selector read only by run(); a value with no case, such as 0, 3 or 11, makes run() do
     * nothing because the switch has no default.
     */
    public final int kind;

    /**
     * Object the job acts on; its expected type depends on kind, e.g. ChannelLiveActivity for 1
     * and 2, EpgCategoryActivity for 6, 8 and 9, SubtitleSearchClient for 12.
     */
    public final Object target;

    /**
     * First job argument, e.g. the XML string for kind 1, the ProgressDialog for kind 6, the
     * EpgSource for kinds 8 and 10.
     */
    public final Object arg1;

    /**
     * Second job argument, e.g. the EpgSource for kind 1, the Exception for kind 6, the
     * SubtitleCallback for kind 12.
     */
    public final Object arg2;

    /**
     * Arguments arrive as (target, arg1, kind, arg2), not in field order; kind 8 builds new
     * TaskDispatcher(activity, progressDialog, 6, e), giving target=activity, arg1=dialog and
     * arg2=exception, which is what case 6 casts them to.
     */
    public TaskDispatcher(Object obj, Object obj2, int i, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 1 stores a downloaded XMLTV document for one source. The Persister parse comes
            // first, so malformed XML throws before anything is saved, and only the error task
            // runs.
            case 1: {
                final String xmlContent = (String) this.arg1;
                final EpgSource epgSource = (EpgSource) this.arg2;
                final String currentChannelTitle = ChannelLiveActivity.currentChannelTitle;
                final ChannelLiveActivity channelLiveActivity = (ChannelLiveActivity) target;
                String lastUpdated;
                try {
                    final XMLTVCallback xmltvCallback =
                            (XMLTVCallback) new Persister().read(XMLTVCallback.class, xmlContent);
                    final EpgSourceManager instance = EpgSourceManager.getInstance(channelLiveActivity);
                    instance.saveEpgData(epgSource.getKey(), xmlContent);
                    // Formatted in the default locale at minute precision, so two saves within the
                    // same minute get equal stamps.
                    lastUpdated = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date());
                    final ArrayList<EpgSource> sources = instance.loadEpgSources();
                    // Only the first source whose name matches case-insensitively gets the stamp;
                    // if none matches, the list is saved back unchanged.
                    for (int i = 0; i < sources.size(); ++i) {
                        if (((EpgSource) sources.get(i)).getName().equalsIgnoreCase(epgSource.getName())) {
                            ((EpgSource) sources.get(i)).setLastUpdated(lastUpdated);
                            break;
                        }
                    }
                    instance.saveEpgSources(sources);
                    // Programme extraction reuses the object parsed above instead of parsing
                    // xmlContent again.
                    instance.extractAndSaveProgrammesForSourceFromParsed(epgSource.getName(), xmltvCallback);
                    channelLiveActivity.runOnUiThread(new EpgDownloadTask2(channelLiveActivity, epgSource, 3));
                } catch (Exception ex) {
                    // Any exception from parsing, saving or extraction lands here, including one
                    // thrown after the raw XML and source list were already saved.
                    channelLiveActivity.runOnUiThread(new EpgErrorTask(channelLiveActivity, epgSource, ex, 1));
                }
            }
            break;
            // Kind 2 shows the loaded programmes and sets up the reload button; it touches views
            // directly, so it must run on the UI thread.
            case 2: {
                final String currentChannelTitle = ChannelLiveActivity.currentChannelTitle;
                final ArrayList list = (ArrayList) this.arg1;
                final ChannelLiveActivity channelLiveActivity2 = (ChannelLiveActivity) target;
                channelLiveActivity2.showEpgPrograms(list);
                final String s = (String) this.arg2;
                // The order of checks matters: a source that is being reloaded shows a disabled
                // button even when stale. Only a source that is not reloading can get the enabled
                // reload button; otherwise the button is hidden.
                if (channelLiveActivity2.epgReloadingSourcesSet.contains(s)) {
                    channelLiveActivity2.reloadEpgButton.setVisibility(View.VISIBLE);
                    channelLiveActivity2.reloadEpgButton.setText((CharSequence) channelLiveActivity2.getString(R.string.player_reloading));
                    channelLiveActivity2.reloadEpgButton.setEnabled(false);
                } else if (channelLiveActivity2.isEpgStale(s)) {
                    channelLiveActivity2.reloadEpgButton.setVisibility(View.VISIBLE);
                    channelLiveActivity2.reloadEpgButton.setText((CharSequence) channelLiveActivity2.getString(R.string.player_reload_epg));
                    channelLiveActivity2.reloadEpgButton.setEnabled(true);
                } else {
                    channelLiveActivity2.reloadEpgButton.setVisibility(View.GONE);
                }
            }
            break;
            // Kind 6 is the failure end of kind 8: it closes the progress dialog and toasts the
            // exception message, and a null message is formatted as "null".
            case 6: {
                final EpgCategoryActivity epgCategoryActivity = (EpgCategoryActivity) this.target;
                ((ProgressDialog) this.arg1).dismiss();
                Toast.makeText(epgCategoryActivity, epgCategoryActivity.getString(R.string.player_epg_error, ((Exception) this.arg2).getMessage()), Toast.LENGTH_SHORT).show();
            }
            break;
            // Kind 7 only extracts programmes from an already parsed document; target must be an
            // EpgSourceManager.
            case 7: {
                ((EpgSourceManager) this.target).extractAndSaveProgrammesForSourceFromParsed(((EpgSource) this.arg1).getName(), (XMLTVCallback) this.arg2);
            }
            break;
            // Kind 8 downloads the source URL, expects a gzip-compressed body, and hands the whole
            // decoded XML to a TaskRunnable of kind 1 on the UI thread.
            case 8: {
                final EpgSource epgSource2 = (EpgSource) this.arg1;
                final ProgressDialog progressDialog = (ProgressDialog) this.arg2;
                final Activity activity = (EpgCategoryActivity) this.target;
                HttpURLConnection httpURLConnection = null;
                ByteArrayOutputStream out = null;
                GZIPInputStream input = null;
                BufferedInputStream input2 = null;
                try {
                    httpURLConnection = (HttpURLConnection)
                            new URL(epgSource2.getUrl()).openConnection();
                    // Both timeouts are 120000 ms, so a stalled server can hold this thread for up
                    // to two minutes while connecting and again while reading.
                    httpURLConnection.setConnectTimeout(120000);
                    httpURLConnection.setReadTimeout(120000);
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.connect();
                    // Any status other than 200 posts ActionRunnable kind 6 without reading the
                    // body.
                    if (httpURLConnection.getResponseCode() != 200) {
                        activity.runOnUiThread(new ActionRunnable(6, activity, progressDialog));
                    } else {
                        input2 = new BufferedInputStream(httpURLConnection.getInputStream());
                        // A body that is not gzip makes GZIPInputStream throw; the catch below
                        // then posts kind 6 with the exception.
                        input = new GZIPInputStream((InputStream) input2);
                        out = new ByteArrayOutputStream();
                        // The whole decompressed document is held in memory, read 4096 bytes at a
                        // time, before decoding, so memory use grows with the size of the feed.
                        byte[] buf = new byte[4096];
                        while (true) {
                            int len = input.read(buf);
                            if (len == -1)
                                break;
                            out.write(buf, 0, len);
                        }
                        // Decoded as UTF-8 regardless of any charset the server declares.
                        String xml = out.toString("UTF-8");
                        activity.runOnUiThread(
                                new TaskRunnable(activity, epgSource2, xml, progressDialog, 1));
                    }
                } catch (Exception e) {
                    activity.runOnUiThread(
                            new TaskDispatcher(activity, progressDialog, 6, e));
                } finally {
                    // Closes from the outermost stream to the innermost; an exception from one
                    // close is swallowed and skips the closes after it.
                    try {
                        if (out != null)
                            out.close();
                        if (input != null)
                            input.close();
                        if (input2 != null)
                            input2.close();
                        if (httpURLConnection != null)
                            httpURLConnection.disconnect();
                    } catch (Exception ex) {
                    }
                }
            }
            break;
            // Kind 9 fills the EPG list: it hides the loader, shows the empty-state text only for
            // an empty list, and then sets the reload button from isEpgOutdated.
            case 9: {
                final EpgCategoryActivity epgCategoryActivity2 = (EpgCategoryActivity) this.target;
                epgCategoryActivity2.loader.setVisibility(View.GONE);
                final ArrayList programs = (ArrayList) this.arg1;
                if (programs.isEmpty()) {
                    epgCategoryActivity2.noRecordText.setVisibility(View.VISIBLE);
                } else {
                    epgCategoryActivity2.noRecordText.setVisibility(View.GONE);
                }
                epgCategoryActivity2.epgAdapter.setInfoList(programs);
                if (epgCategoryActivity2.isEpgOutdated((String) this.arg2)) {
                    epgCategoryActivity2.reloadButton.setVisibility(View.VISIBLE);
                } else {
                    epgCategoryActivity2.reloadButton.setVisibility(View.GONE);
                }
                // On TV, focus returns to the row that LiveStreamAdapter holds as selected; this
                // is skipped when no row is recorded.
                if (AppState.isRunningOnTv && LiveStreamAdapter.selectedRow != null) {
                    LiveStreamAdapter.selectedRow.setFocusableInTouchMode(true);
                    LiveStreamAdapter.selectedRow.requestFocus();
                }
            }
            break;
            // Kind 10 passes the source and string straight to EpgSourcesActivity.reloadEpg.
            case 10: {
                ((EpgSourcesActivity) target).reloadEpg((EpgSource) this.arg1, (String) this.arg2);
            }
            break;
            // Kind 12 gets a subtitle for downloadInfo2.url in this order: cache, login, search,
            // download link, file download. Every branch ends with one post to subtitleCallback,
            // either a Uri result or a message.
            case 12: {
                final SubtitleSearchClient subtitleSearchClient = (SubtitleSearchClient) this.target;
                final SettingsProvider instance2 = AppSettings.Companion;
                final AppSettings value = instance2.getInstance((Context) subtitleSearchClient.appCtx);
                // apiKey goes to getSubtitleFile, buildQuery and pickBestFileId, so both the cache
                // file and the search depend on it.
                final String apiKey = value.getOpenSubsLanguage();
                final DownloadInfo2 downloadInfo2 = (DownloadInfo2) this.arg1;
                final String url = downloadInfo2.url;
                final File cacheFile = subtitleSearchClient.getSubtitleFile(url, apiKey);
                final SubtitleCallback subtitleCallback = (SubtitleCallback) this.arg2;
                Uri fromFile;
                // A cached file counts only if it exists and is non-empty; it is delivered with
                // remaining -1, the same default used when the download reply lacks that field.
                if (cacheFile != null && cacheFile.exists() && cacheFile.length() > 0L) {
                    fromFile = Uri.fromFile(cacheFile);
                    ((Handler) subtitleSearchClient.handler).post(new MovieLoaderTask(subtitleCallback, fromFile, -1, 7));
                } else {
                    final String userAgent = value.getApiKey();
                    final long currentTimeMillis = System.currentTimeMillis();
                    final SharedPreferences prefs = (SharedPreferences) value.prefs;
                    String savedToken;
                    if ((savedToken = prefs.getString("os_token", "")) == null) {
                        savedToken = "";
                    }
                    String s3;
                    // A cached login token is reused for up to 23 hours
                    if (savedToken.length() > 0 && currentTimeMillis - prefs.getLong("os_token_time", 0L) < 82800000L) {
                        if ((s3 = prefs.getString("os_token", "")) == null) {
                            s3 = "";
                        }
                    } else {
                        try {
                            final JSONObject jsonObject = new JSONObject();
                            String s4;
                            if ((s4 = prefs.getString("os_username", "")) == null) {
                                s4 = "";
                            }
                            final JSONObject put = jsonObject.put("username", (Object) s4);
                            String s5;
                            if ((s5 = prefs.getString("os_password", "")) == null) {
                                s5 = "";
                            }
                            // The getApiKey value is the third sendRequest argument on all three
                            // API calls; the fourth argument is null here and carries the token
                            // only on the download call.
                            final HttpResponse request = subtitleSearchClient.sendRequest("POST", "https://api.opensubtitles.com/api/v1/login", userAgent, null, put.put("password", (Object) s5).toString());
                            final String b = (String) request.body;
                            final int f = request.statusCode;
                            // A non-200 login, an empty token or an exception leaves s3 null,
                            // which skips the search and posts the login-failed message.
                            if (f != 200) {
                                final StringBuilder sb = new StringBuilder();
                                Log.w("OpenSubtitlesManager", sb.append("login HTTP ").append(f).append(": ").append(b).toString());
                                s3 = null;
                            } else {
                                final JSONObject jsonObject2 = new JSONObject(b);
                                s3 = jsonObject2.optString("token", "");
                                if (TextUtils.isEmpty((CharSequence) s3)) {
                                    s3 = null;
                                } else {
                                    Intrinsics.checkNotNullExpressionValue(s3, "token");
                                    final String baseUrl = jsonObject2.optString("base_url", "");
                                    Intrinsics.checkNotNullExpressionValue(baseUrl, "baseUrl");
                                    // Token, base URL and the time taken before the login request
                                    // are saved together, so the reuse window counts from when
                                    // login began; an absent base_url is saved as empty.
                                    final SharedPreferences.Editor edit = prefs.edit();
                                    edit.putString("os_token", s3);
                                    edit.putString("os_base_url", baseUrl);
                                    edit.putLong("os_token_time", currentTimeMillis);
                                    edit.apply();
                                }
                            }
                        } catch (Exception ex2) {
                            Log.e("OpenSubtitlesManager", "login error", (Throwable) ex2);
                            s3 = null;
                        }
                    }
                    if (s3 != null) {
                        String s6;
                        // An empty stored base URL falls back to api.opensubtitles.com; an empty
                        // base_url saved by login ends up here too.
                        if ((s6 = prefs.getString("os_base_url", "")) == null) {
                            s6 = "";
                        }
                        if (TextUtils.isEmpty((CharSequence) s6)) {
                            s6 = "api.opensubtitles.com";
                        }
                        final int fileId;
                        try {
                            final HttpResponse request2 = subtitleSearchClient.sendRequest("GET", "https://" + s6 + "/api/v1/subtitles?" + SubtitleSearchClient.buildQuery((DownloadInfo2) this.arg1, apiKey), userAgent, null, null);
                            final String g = (String) request2.body;
                            final int f2 = request2.statusCode;
                            if (f2 != 200) {
                                final StringBuilder sb2 = new StringBuilder();
                                Log.w("OpenSubtitlesManager", sb2.append("search HTTP ").append(f2).append(": ").append(g).toString());
                                subtitleSearchClient.postCallback(subtitleCallback, "No subtitles found");
                                return;
                            }
                            fileId = SubtitleSearchClient.pickBestFileId(g, apiKey);
                        } catch (Exception ex6) {
                            Log.e("OpenSubtitlesManager", "search error", (Throwable) ex6);
                            subtitleSearchClient.postCallback(subtitleCallback, "Couldn't reach OpenSubtitles");
                            return;
                        }
                        // A fileId of 0 or below means no usable match and is reported as no
                        // subtitles found.
                        if (fileId <= 0) {
                            subtitleSearchClient.postCallback(subtitleCallback, "No subtitles found");
                            return;
                        }
                        final String downloadLink;
                        final int remaining;
                        try {
                            final HttpResponse request3 = subtitleSearchClient.sendRequest("POST", "https://" + s6 + "/api/v1/download", userAgent, s3, new JSONObject().put("file_id", fileId).toString());
                            final int f3 = request3.statusCode;
                            // 406 and 429 are checked before the body is read and are reported as
                            // the daily limit instead of as a generic download failure.
                            if (f3 == 406 || f3 == 429) {
                                subtitleSearchClient.postCallback(subtitleCallback, "Daily subtitle download limit reached");
                                return;
                            }
                            final String g2 = (String) request3.body;
                            if (f3 != 200) {
                                final StringBuilder sb3 = new StringBuilder();
                                Log.w("OpenSubtitlesManager", sb3.append("download HTTP ").append(f3).append(": ").append(g2).toString());
                                subtitleSearchClient.postCallback(subtitleCallback, "Couldn't download subtitle");
                                return;
                            }
                            final JSONObject jsonObject3 = new JSONObject(g2);
                            downloadLink = jsonObject3.optString("link", "");
                            // remaining defaults to -1 when the reply lacks it, and is passed to
                            // the callback on success.
                            remaining = jsonObject3.optInt("remaining", -1);
                        } catch (Exception ex3) {
                            Log.e("OpenSubtitlesManager", "download-link error", (Throwable) ex3);
                            subtitleSearchClient.postCallback(subtitleCallback, "Couldn't download subtitle");
                            return;
                        }
                        if (TextUtils.isEmpty((CharSequence) downloadLink)) {
                            subtitleSearchClient.postCallback(subtitleCallback, "Couldn't download subtitle");
                            return;
                        }
                        // The cache path is fetched again; a null path skips the download and ends
                        // in "Couldn't save subtitle".
                        final File cacheFile2 = subtitleSearchClient.getSubtitleFile(url, apiKey);
                        if (cacheFile2 != null) {
                            HttpURLConnection httpURLConnection3 = null;
                            boolean b2;
                            try {
                                final HttpURLConnection httpURLConnection4 = (HttpURLConnection)
                                        new URL(downloadLink).openConnection();
                                httpURLConnection3 = httpURLConnection4;
                                // 15 s to connect and 20 s to read, far shorter than the two
                                // minutes used for the EPG download.
                                httpURLConnection3.setConnectTimeout(15000);
                                httpURLConnection3.setReadTimeout(20000);
                                httpURLConnection3.setRequestProperty("User-Agent", (String) subtitleSearchClient.userAgent);
                                if (httpURLConnection3.getResponseCode() != 200) {
                                    b2 = false;
                                } else {
                                    final InputStream inputStream = httpURLConnection3.getInputStream();
                                    final FileOutputStream fileOutputStream = new FileOutputStream(cacheFile2);
                                    final byte[] array = new byte[8192];
                                    while (true) {
                                        final int read = inputStream.read(array);
                                        if (read == -1) {
                                            break;
                                        }
                                        fileOutputStream.write(array, 0, read);
                                    }
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                    inputStream.close();
                                    // Success needs status 200 and a non-empty file; an empty body
                                    // counts as failure.
                                    b2 = (cacheFile2.length() > 0L);
                                }
                            } catch (Exception ex5) {
                                Log.e("OpenSubtitlesManager", "downloadToFile error", (Throwable) ex5);
                                // The partial file is deleted so the cache check at the top does
                                // not later treat it as a valid subtitle.
                                cacheFile2.delete();
                                b2 = false;
                            } finally {
                                if (httpURLConnection3 != null) {
                                    httpURLConnection3.disconnect();
                                }
                            }
                            // A non-200 status or an empty file leaves b2 false, which falls
                            // through to the save-failed message.
                            if (b2) {
                                fromFile = Uri.fromFile(cacheFile2);
                                ((Handler) subtitleSearchClient.handler).post(new MovieLoaderTask(subtitleCallback, fromFile, remaining, 7));
                                return;
                            }
                        }
                        subtitleSearchClient.postCallback(subtitleCallback, "Couldn't save subtitle");
                        return;
                    }
                    // Reached only when s3 is null: a login HTTP error, an empty token or a login
                    // exception.
                    subtitleSearchClient.postCallback(subtitleCallback, "OpenSubtitles login failed \u2014 check credentials in Settings");
                }
            }
            break;
            // Kind 13 shows the loading text on the splash screen and then starts
            // loadRequestsInParallel with the request list and callback; it touches views, so it
            // runs on the UI thread.
            case 13: {
                final SplashActivity splashActivity = (SplashActivity) this.target;
                splashActivity.txtApiNum.setText((CharSequence) splashActivity.getString(R.string.splash_loading_latest));
                splashActivity.loadRequestsInParallel((ArrayList) this.arg1, (SplashCallback) this.arg2);
            }
            break;
        }
    }
}
