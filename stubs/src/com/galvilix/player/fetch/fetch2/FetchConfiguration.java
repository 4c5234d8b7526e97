package com.galvilix.player.fetch.fetch2;

import android.content.Context;

/**
 * Stand-in for the Fetch2 download library, written from the app's calls: how Fetch runs, built
 * with {@link Builder}. The defaults are the library's: one download at a time, progress every
 * two seconds, no logging, HttpURLConnection.
 */
public final class FetchConfiguration {
    final Context appContext;
    final int concurrentLimit;
    final long progressReportingIntervalMillis;
    final boolean loggingEnabled;
    final Downloader httpDownloader;

    private FetchConfiguration(Builder builder) {
        this.appContext = builder.appContext;
        this.concurrentLimit = builder.concurrentLimit;
        this.progressReportingIntervalMillis = builder.progressReportingIntervalMillis;
        this.loggingEnabled = builder.loggingEnabled;
        this.httpDownloader = builder.httpDownloader;
    }

    public static final class Builder {
        private final Context appContext;
        private int concurrentLimit = 1;
        private long progressReportingIntervalMillis = 2000L;
        private boolean loggingEnabled;
        private Downloader httpDownloader = new HttpUrlConnectionDownloader();

        public Builder(Context context) {
            this.appContext = context.getApplicationContext();
        }

        public Builder enableLogging(boolean enabled) {
            this.loggingEnabled = enabled;
            return this;
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            // Fetch2 throws a FetchException for a negative limit and accepts 0, but this stub
            // raises anything below 1 to 1, so both -3 and 0 give a limit of 1.
            this.concurrentLimit = Math.max(1, limit);
            return this;
        }

        public Builder setProgressReportingInterval(long millis) {
            // Fetch2 throws a FetchException for a negative interval, but this stub stores any
            // value unchecked.
            this.progressReportingIntervalMillis = millis;
            return this;
        }

        public Builder setHttpDownloader(Downloader downloader) {
            this.httpDownloader = downloader;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
