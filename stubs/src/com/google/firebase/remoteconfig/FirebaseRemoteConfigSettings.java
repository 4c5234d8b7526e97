/*
 * Stand-in for Firebase Remote Config's settings (com.google.firebase:firebase-config), which no
 * registry here serves. Written from the app's calls (SplashActivity), with only those members.
 */
package com.google.firebase.remoteconfig;

/** Fetch settings handed to FirebaseRemoteConfig.setConfigSettingsAsync. */
public class FirebaseRemoteConfigSettings {
    final long fetchTimeoutInSeconds;
    final long minimumFetchIntervalInSeconds;

    FirebaseRemoteConfigSettings(Builder builder) {
        this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    /** Builds the settings; the defaults are a 60 s fetch timeout and a 12 h fetch interval. */
    public static class Builder {
        private long fetchTimeoutInSeconds = 60L;
        private long minimumFetchIntervalInSeconds = 12L * 60L * 60L;

        /**
         * A negative value is kept here; the library's builder throws IllegalArgumentException for
         * it.
         */
        public Builder setFetchTimeoutInSeconds(long seconds) {
            this.fetchTimeoutInSeconds = seconds;
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            this.minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
