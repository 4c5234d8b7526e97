/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
 * serves. Written from the app's calls (SplashActivity and its task listeners), with only those
 * members. There is no config server here, so every fetch fails as it does with no network; the
 * app then takes its cached-setting path.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/** The app's remote config: settings in, fetch and activate out, string values by key. */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    /**
     * No initialised FirebaseApp is needed here; the library's getInstance throws
     * IllegalStateException without one.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Fails at once: there is no config server to reach, as with no network. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forException(new IOException("No remote config server reachable (timeout "
                + settings.fetchTimeoutInSeconds + " s, interval " + minimumFetchIntervalInSeconds + " s)"));
    }

    /** Nothing has been fetched, so there is nothing to activate. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** No value was ever activated, so every key has the library's static default, "". */
    public String getString(String key) {
        return "";
    }
}
