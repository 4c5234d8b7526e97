/*
 * Resolves a working base URL from a list of candidates, then applies the remote start-up
 * configuration to the splash screen. A task built with the first constructor runs stage 0. It
 * shuffles the candidates and probes them in parallel for up to ten seconds, so it must not run on
 * the UI thread. It then records the candidate order, turns the JSON word and package arrays into
 * string arrays, and posts a second task, built with the second constructor, to the UI thread.
 * That stage-1 task writes the settings to shared preferences, starts helper singletons, loads
 * images, fills the VPN database, and then either plays the intro video or continues startup.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.galvilix.player.utility.TmdbManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.VideoView;

import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.VpnDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import com.galvilix.player.utility.FileUtils;
import com.galvilix.player.vpnFiles.VpnDatabaseClient;

/**
 * Splash start-up work in two stages: stage 0 probes the base URL candidates off the UI thread,
 * stage 1 stores the resolved configuration and continues the splash on the UI thread.
 * Field names describe the stage-1 contents; stage 0 keeps its raw values in the same slots.
 */
public final class SplashTask implements Runnable {
    /**
     * Selects the branch in run: 0 runs the probing stage, and any other value falls to the
     * default branch that applies the configuration.
     */
    public final int stage;
    public final SplashActivity activity;
    public final boolean allowedDownloads;
    public final boolean tvLoadEach;
    public final boolean mobLoadEach;
    public final String logoUrl;
    public final String themeBackground;
    public final String introVideo;
    public final String burl;
    public final boolean adultLock;
    public final boolean hideAdult;
    public final String adultPin;
    /**
     * In stage 0 this holds the JSONArray of candidate base URLs; in stage 1 it holds the String[]
     * of lock words. Its runtime type therefore depends on stage.
     */
    public final Object words;
    public final boolean authShowUsernamePassword;
    public final boolean authShowActivationCode;
    public final boolean authAllowMethodSwitch;
    public final String primaryMethod;
    public final int authCodeLength;
    public final boolean vpnDetectionEnabled;
    public final String vpnAlertTitle;
    public final String vpnAlertMessage;
    /**
     * In stage 0 this holds the JSONArray of lock words; in stage 1 it holds the String[] of
     * blocked package names.
     */
    public final Object blockedPackages;
    public final boolean matchShadulesEnabled;
    public final String matchShadulesLink;
    /**
     * In stage 0 this holds the JSONArray of blocked package names; in stage 1 it holds the
     * version history String.
     */
    public final Object versionHistory;
    public final String appVersion;
    public final String appLink;
    /**
     * These four lists pass through both stages unchanged. Stage 1 inserts them, in order, into
     * the VpnDao, WgProfileDao, ProxyProfileDao and Ikev2ProfileDao tables.
     */
    public final ArrayList packageList;
    public final ArrayList hostList;
    public final ArrayList urlList;
    public final ArrayList ipList;
    public final String tmdbFirebaseKey;
    public final boolean tmdbFirebaseActive;

    /**
     * Stage-0 constructor. Most values are stored one slot over from their own name: appVersion
     * goes into logoUrl, logoUrl into introVideo, introVideo into adultPin, and so on. The stage-1
     * construction at the end of the stage-0 branch reads each slot back into its matching
     * parameter, so the values arrive at stage 1 under their own names. Any change here must be
     * mirrored in that call.
     */
    public SplashTask(SplashActivity activity, JSONArray candidateUrls, String appVersion, String appLink, JSONArray words, JSONArray blockedPackages, boolean allowedDownloads, boolean tvLoadEach, boolean mobLoadEach, String logoUrl, String themeBackground, String introVideo, boolean adultLock, boolean hideAdult, String adultPin, boolean authShowUsernamePassword, boolean authShowActivationCode, boolean authAllowMethodSwitch, String primaryMethod, int authCodeLength, boolean vpnDetectionEnabled, String vpnAlertTitle, String vpnAlertMessage, boolean matchShadulesEnabled, String matchShadulesLink, ArrayList packageList, ArrayList hostList, ArrayList urlList, ArrayList ipList, String tmdbFirebaseKey, boolean tmdbFirebaseActive, String versionHistory) {
        this.stage = 0;
        this.activity = activity;
        this.words = candidateUrls;
        this.logoUrl = appVersion;
        this.themeBackground = appLink;
        this.blockedPackages = words;
        this.versionHistory = blockedPackages;
        this.allowedDownloads = allowedDownloads;
        this.tvLoadEach = tvLoadEach;
        this.mobLoadEach = mobLoadEach;
        this.introVideo = logoUrl;
        this.burl = themeBackground;
        this.adultPin = introVideo;
        this.adultLock = adultLock;
        this.hideAdult = hideAdult;
        this.primaryMethod = adultPin;
        this.authShowUsernamePassword = authShowUsernamePassword;
        this.authShowActivationCode = authShowActivationCode;
        this.authAllowMethodSwitch = authAllowMethodSwitch;
        this.vpnAlertTitle = primaryMethod;
        this.authCodeLength = authCodeLength;
        this.vpnDetectionEnabled = vpnDetectionEnabled;
        this.vpnAlertMessage = vpnAlertTitle;
        this.matchShadulesLink = vpnAlertMessage;
        this.matchShadulesEnabled = matchShadulesEnabled;
        this.appVersion = matchShadulesLink;
        this.packageList = packageList;
        this.hostList = hostList;
        this.urlList = urlList;
        this.ipList = ipList;
        this.appLink = tmdbFirebaseKey;
        this.tmdbFirebaseActive = tmdbFirebaseActive;
        this.tmdbFirebaseKey = versionHistory;
    }

    /**
     * Stage-1 constructor. Each field takes the parameter of the same name. Stage 0 builds it with
     * the resolved URL as burl and the converted string arrays as words and blockedPackages.
     */
    public SplashTask(SplashActivity activity, boolean allowedDownloads, boolean tvLoadEach, boolean mobLoadEach, String logoUrl, String themeBackground, String introVideo, String burl, boolean adultLock, boolean hideAdult, String adultPin, String[] words, boolean authShowUsernamePassword, boolean authShowActivationCode, boolean authAllowMethodSwitch, String primaryMethod, int authCodeLength, boolean vpnDetectionEnabled, String vpnAlertTitle, String vpnAlertMessage, String[] blockedPackages, boolean matchShadulesEnabled, String matchShadulesLink, String appVersion, String appLink, ArrayList packageList, ArrayList hostList, ArrayList urlList, ArrayList ipList, String tmdbFirebaseKey, boolean tmdbFirebaseActive, String versionHistory) {
        this.stage = 1;
        this.activity = activity;
        this.allowedDownloads = allowedDownloads;
        this.tvLoadEach = tvLoadEach;
        this.mobLoadEach = mobLoadEach;
        this.logoUrl = logoUrl;
        this.themeBackground = themeBackground;
        this.introVideo = introVideo;
        this.burl = burl;
        this.adultLock = adultLock;
        this.hideAdult = hideAdult;
        this.adultPin = adultPin;
        this.words = words;
        this.authShowUsernamePassword = authShowUsernamePassword;
        this.authShowActivationCode = authShowActivationCode;
        this.authAllowMethodSwitch = authAllowMethodSwitch;
        this.primaryMethod = primaryMethod;
        this.authCodeLength = authCodeLength;
        this.vpnDetectionEnabled = vpnDetectionEnabled;
        this.vpnAlertTitle = vpnAlertTitle;
        this.vpnAlertMessage = vpnAlertMessage;
        this.blockedPackages = blockedPackages;
        this.matchShadulesEnabled = matchShadulesEnabled;
        this.matchShadulesLink = matchShadulesLink;
        this.appVersion = appVersion;
        this.appLink = appLink;
        this.packageList = packageList;
        this.hostList = hostList;
        this.urlList = urlList;
        this.ipList = ipList;
        this.tmdbFirebaseKey = tmdbFirebaseKey;
        this.tmdbFirebaseActive = tmdbFirebaseActive;
        this.versionHistory = versionHistory;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The three Object fields are read up front because their casts differ by stage: JSONArray
        // in stage 0, String[] or String in stage 1.
        Object blockedPackagesValue = this.blockedPackages;
        Object wordsValue = this.words;
        Object versionHistoryValue = this.versionHistory;
        switch (this.stage) {
            case 0: {
                int zeroValue = SplashActivity.ZERO_VALUE;
                SplashActivity splashActivity = this.activity;
                ArrayList candidates = new ArrayList();
                JSONArray candidateArray = (JSONArray) wordsValue;
                int length = candidateArray.length();
                // A candidate that cannot be read as a string is logged and skipped, so candidates
                // can be shorter than the JSON array.
                for (int index = 0; index < length; index++) {
                    try {
                        candidates.add(candidateArray.getString(index));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Shuffling gives each start-up a different candidate order. The same shuffled
                // order is later used when the fallback list is stored.
                Collections.shuffle(candidates);
                splashActivity.runOnUiThread(new SplashCallback(splashActivity, 5));
                // The first candidate that answers is stored here and releases the latch.
                AtomicReference atomicReference = new AtomicReference("");
                CountDownLatch countDownLatch = new CountDownLatch(1);
                // The pool has between one and four threads. For example, 7 candidates give 4
                // threads and 2 candidates give 2. With no candidates it still creates one thread,
                // but nothing is submitted.
                ExecutorService executor = Executors.newFixedThreadPool(Math.max(1, Math.min(candidates.size(), 4)));
                Iterator it = candidates.iterator();
                while (it.hasNext()) {
                    // Each candidate gets its own probe task, and every task shares the same
                    // reference and latch.
                    executor.submit(new TaskRunnable(splashActivity, (String) it.next(), atomicReference, countDownLatch, 6));
                }
                try {
                    // Waits at most ten seconds. If the latch is never released, for example when
                    // there are no candidates, the reference keeps its initial empty string.
                    countDownLatch.await(10L, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                // Interrupts probes that are still running once a result is in or the wait has
                // ended, so no further tasks start.
                executor.shutdownNow();
                String resolvedUrl = (String) atomicReference.get();
                try {
                    // Working URL first, followed by the remaining candidates.
                    StringBuilder sb = new StringBuilder();
                    // Builds a comma-separated list with the resolved URL first. For example,
                    // shuffled [b, a, c] with a resolved gives "a,b,c"; with nothing resolved it
                    // gives "b,a,c". Empty entries are dropped.
                    if (resolvedUrl != null && !resolvedUrl.isEmpty()) {
                        sb.append(resolvedUrl);
                    }
                    Iterator others = candidates.iterator();
                    while (others.hasNext()) {
                        String candidate = (String) others.next();
                        if (candidate != null && !candidate.isEmpty() && (resolvedUrl == null || !candidate.equals(resolvedUrl))) {
                            if (sb.length() > 0) {
                                sb.append(',');
                            }
                            sb.append(candidate);
                        }
                    }
                    // Any failure while saving the list is swallowed, so startup continues without
                    // the stored fallback list.
                    AppSettings settings = AppSettings.Companion.getInstance(splashActivity.getApplicationContext());
                    String value = sb.toString();
                    ((SharedPreferences) settings.prefs).edit().putString("burl_candidates", value).apply();
                } catch (Throwable ignored) {
                }
                // No candidate answered in time, so a different UI callback is posted and no
                // configuration is applied.
                if (resolvedUrl.isEmpty()) {
                    splashActivity.runOnUiThread(new SplashCallback(splashActivity, 6));
                    return;
                }
                JSONArray wordsArray = (JSONArray) blockedPackagesValue;
                // The arrays keep the JSON length. An element that fails to read stays null in its
                // slot, and a missing JSON array gives an empty String[].
                String[] wordList = wordsArray != null ? new String[wordsArray.length()] : new String[0];
                if (wordsArray != null) {
                    for (int index = 0; index < wordsArray.length(); index++) {
                        try {
                            wordList[index] = wordsArray.getString(index);
                        } catch (JSONException ignored) {
                        }
                    }
                }
                JSONArray blockedArray = (JSONArray) versionHistoryValue;
                String[] blockedList = blockedArray != null ? new String[blockedArray.length()] : new String[0];
                if (blockedArray != null) {
                    for (int index = 0; index < blockedArray.length(); index++) {
                        try {
                            blockedList[index] = blockedArray.getString(index);
                        } catch (JSONException ignored) {
                        }
                    }
                }
                // Posts stage 1 to the UI thread. The arguments undo the slot shift made by the
                // stage-0 constructor, and resolvedUrl becomes burl.
                splashActivity.runOnUiThread(new SplashTask(splashActivity, this.allowedDownloads, this.tvLoadEach, this.mobLoadEach, this.introVideo, this.burl, this.adultPin, resolvedUrl, this.adultLock, this.hideAdult, this.primaryMethod, wordList, this.authShowUsernamePassword, this.authShowActivationCode, this.authAllowMethodSwitch, this.vpnAlertTitle, this.authCodeLength, this.vpnDetectionEnabled, this.vpnAlertMessage, this.matchShadulesLink, blockedList, this.matchShadulesEnabled, this.appVersion, this.logoUrl, this.themeBackground, this.packageList, this.hostList, this.urlList, this.ipList, this.appLink, this.tmdbFirebaseActive, this.tmdbFirebaseKey));
                return;
            }
            default: {
                ArrayList packageList = this.packageList;
                ArrayList hostList = this.hostList;
                ArrayList urlList = this.urlList;
                ArrayList ipList = this.ipList;
                int zeroValue = SplashActivity.ZERO_VALUE;
                SplashActivity splashActivity = this.activity;
                // Stage 1 runs after a posted delay, so the activity may already be closing. In
                // that case nothing is saved or shown.
                if (splashActivity.isFinishing() || splashActivity.isDestroyed()) {
                    return;
                }
                AppSettings settings = AppSettings.Companion.getInstance(splashActivity.getApplicationContext());
                SharedPreferences preferences = (SharedPreferences) settings.prefs;
                // Each preference group is written with apply, which commits asynchronously. Later
                // reads in the same process still see the new values.
                preferences.edit().putBoolean("allowed_downloads", this.allowedDownloads).apply();
                preferences.edit().putBoolean("tv_load_each", this.tvLoadEach).apply();
                preferences.edit().putBoolean("mob_load_each", this.mobLoadEach).apply();
                String logoUrl = this.logoUrl;
                preferences.edit().putString("logo_url", logoUrl).apply();
                // The theme control key is always set to "dark", whatever the remote configuration
                // holds.
                preferences.edit().putString("theme_control", "dark").apply();
                String themeBackground = this.themeBackground;
                preferences.edit().putString("theme_background", themeBackground).apply();
                String introVideo = this.introVideo;
                preferences.edit().putString("intro_video", introVideo).apply();
                String burl = this.burl;
                preferences.edit().putString("burl", burl).apply();
                boolean matchShadulesEnabled = this.matchShadulesEnabled;
                String matchShadulesLink = this.matchShadulesLink;
                SharedPreferences.Editor matchEditor = preferences.edit();
                matchEditor.putBoolean("match_shadules_enabled", matchShadulesEnabled);
                matchEditor.putString("match_shadules_link", matchShadulesLink);
                matchEditor.apply();
                String tmdbFirebaseKey = this.tmdbFirebaseKey;
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("tmdb_firebase_key", tmdbFirebaseKey);
                edit.putBoolean("tmdb_firebase_active", this.tmdbFirebaseActive);
                edit.apply();
                String versionHistory = (String) versionHistoryValue;
                // A null or empty history leaves any previously stored version history in place.
                if (versionHistory != null && !versionHistory.isEmpty()) {
                    preferences.edit().putString("version_history", versionHistory).apply();
                }
                // The app version, app link and parental password go to the separate "LPTV_PREF"
                // file. The same pin is also stored as adult_pin in the main preferences below.
                SharedPreferences.Editor putString = splashActivity.getSharedPreferences("LPTV_PREF", 0).edit().putString("app_version", this.appVersion);
                String appLink = this.appLink;
                SharedPreferences.Editor putString2 = putString.putString("app_link", appLink);
                String adultPin = this.adultPin;
                putString2.putString("parentalPassword", adultPin).apply();
                String[] words = (String[]) wordsValue;
                SharedPreferences.Editor adultEditor = preferences.edit();
                // Stored as a string set, so word order and duplicates are lost.
                adultEditor.putStringSet("words_lock", new HashSet<>(Arrays.asList(words)));
                adultEditor.putBoolean("adult_lock", this.adultLock);
                adultEditor.putBoolean("hide_adult", this.hideAdult);
                adultEditor.putString("adult_pin", adultPin);
                adultEditor.apply();
                String primaryMethod = this.primaryMethod;
                SharedPreferences.Editor authEditor = preferences.edit();
                authEditor.putBoolean("auth_show_username_password", this.authShowUsernamePassword);
                authEditor.putBoolean("auth_show_activation_code", this.authShowActivationCode);
                authEditor.putBoolean("auth_allow_method_switch", this.authAllowMethodSwitch);
                authEditor.putString("auth_primary_method", primaryMethod);
                authEditor.putInt("auth_code_length", this.authCodeLength);
                authEditor.apply();
                String vpnAlertTitle = this.vpnAlertTitle;
                String vpnAlertMessage = this.vpnAlertMessage;
                String[] blockedPackages = (String[]) blockedPackagesValue;
                SharedPreferences.Editor vpnEditor = preferences.edit();
                vpnEditor.putBoolean("vpn_detection_enabled", this.vpnDetectionEnabled);
                vpnEditor.putString("vpn_alert_title", vpnAlertTitle);
                vpnEditor.putString("vpn_alert_message", vpnAlertMessage);
                // Blocked package names are also stored as a set, without order or duplicates.
                vpnEditor.putStringSet("blocked_packages", new HashSet<>(Arrays.asList(blockedPackages)));
                vpnEditor.apply();
                // The TMDB poster cache is loaded once, from its "tmdb_cache" file.
                TmdbManager.getInstance().init(splashActivity.getApplicationContext());
                // Subtitle search is initialised with the activity itself, while the TMDB manager
                // above receives the application context.
                SubtitleSearchClient.getInstance().init(splashActivity);
                // The resolved URL is kept on the activity as well as in preferences.
                splashActivity.baseUrl = burl;
                // The logo is loaded into both the corner and the centre image views. An empty URL
                // leaves both views unchanged.
                if (!logoUrl.isEmpty()) {
                    Context applicationContext = splashActivity.getApplicationContext();
                    Glide.with(applicationContext).load(logoUrl).into(splashActivity.iv_logo);
                    Glide.with(splashActivity.getApplicationContext()).load(logoUrl).into(splashActivity.iv_logo_center);
                }
                if (!themeBackground.isEmpty()) {
                    Context applicationContext = splashActivity.getApplicationContext();
                    Glide.with(applicationContext).load(themeBackground).into(splashActivity.iv_splash_bg);
                }
                // Theme mode 1 selects the stored "darkImage" background, and any other mode
                // selects "lightImage". Each falls back to "default" when unset.
                if (AppSettings.Companion.getInstance(splashActivity).getThemeMode() == 1) {
                    ThemeManager.setDefaultNightMode(2);
                    AppState.backgroundImagePath = splashActivity.getSharedPreferences("LPTV_PREF", 0).getString("darkImage", "default");
                } else {
                    ThemeManager.setDefaultNightMode(1);
                    AppState.backgroundImagePath = splashActivity.getSharedPreferences("LPTV_PREF", 0).getString("lightImage", "default");
                }
                // Each insert has its own try, so a failure in one table does not stop the other
                // three from being filled. Failures are not reported.
                try {
                    VpnDatabaseClient.Companion.getInstance(splashActivity).getVpnDatabase().getVpnDao().insertAll(packageList);
                } catch (Exception ignored) {
                }
                try {
                    VpnDatabaseClient.Companion.getInstance(splashActivity).getVpnDatabase().getWgProfileDao().insertAll(hostList);
                } catch (Exception ignored) {
                }
                try {
                    VpnDatabaseClient.Companion.getInstance(splashActivity).getVpnDatabase().getProxyProfileDao().insertAll(urlList);
                } catch (Exception ignored) {
                }
                try {
                    VpnDatabaseClient.Companion.getInstance(splashActivity).getVpnDatabase().getIkev2ProfileDao().insertAll(ipList);
                } catch (Exception ignored) {
                }
                // When an intro video is set, it is played and this method returns. The listeners
                // attached to the video take over the next step of startup.
                if (!introVideo.isEmpty()) {
                    VideoView videoView = (VideoView) splashActivity.findViewById(R.id.video_splash);
                    videoView.setVideoURI(Uri.parse(introVideo));
                    videoView.start();
                    videoView.setOnPreparedListener(new SplashVideoPreparedListener(splashActivity));
                    videoView.setOnCompletionListener(new SplashVideoCompletionListener(splashActivity, videoView));
                    videoView.setOnErrorListener(new SplashVideoErrorListener(splashActivity, videoView));
                    return;
                }
                // Without an intro video, the version check and the rest of startup run straight
                // away.
                splashActivity.checkAppVersion();
                splashActivity.continueStartup();
                return;
            }
        }
    }
}
