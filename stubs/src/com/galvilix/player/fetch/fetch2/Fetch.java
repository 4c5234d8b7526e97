package com.galvilix.player.fetch.fetch2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

/**
 * Stand-in for the Fetch2 download library (not served by any registry), written from the app's
 * calls: a small download manager. Each download runs on a worker thread over the configured
 * {@link Downloader}, writes straight into its file, resumes by an HTTP Range from the bytes it
 * has, and at most the configured number run at once, higher priority first. The list of
 * downloads is kept in a JSON file, so the downloads screens find them again after a restart.
 * Callbacks and listeners are called on the main thread.
 */
public final class Fetch {
    private static final String TAG = "fetch2";

    /** The library's companion: one Fetch per application, shared by every screen that asks. */
    public static final class Impl {
        private static Fetch instance;

        private Impl() {
        }

        public static synchronized Fetch getInstance(FetchConfiguration configuration) {
            // A new application (a new process, or a new test) gets a Fetch of its own.
            if (instance == null || instance.configuration.appContext != configuration.appContext) {
                instance = new Fetch(configuration);
            }
            return instance;
        }
    }

    final FetchConfiguration configuration;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        return thread;
    });
    private final File store;
    private final Set<FetchListener> listeners = new CopyOnWriteArraySet<>();
    /** The downloads not deleted, in the order added; this and running are guarded by this. */
    private final Map<Integer, Download> downloads = new LinkedHashMap<>();
    /** Tasks by download id, kept until their thread ends, so one file never has two writers. */
    private final Map<Integer, DownloadTask> running = new HashMap<>();

    private Fetch(FetchConfiguration configuration) {
        this.configuration = configuration;
        // Fetch2 keeps its downloads in a Room database; here they are a JSON file in the app's
        // files folder.
        this.store = new File(configuration.appContext.getFilesDir(), "fetch_downloads.json");
        synchronized (this) {
            load();
            schedule();
        }
    }

    /** Hands a copy of every download to func. */
    public Fetch getDownloads(Func<? super List<Download>> func) {
        List<Download> list = new ArrayList<>();
        synchronized (this) {
            for (Download download : downloads.values()) {
                list.add(download.copy());
            }
        }
        mainHandler.post(() -> func.call(list));
        return this;
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    /**
     * Queues the request. The same URL and file again leaves a queued, running, paused or finished
     * download as it is; a failed one, or one whose file is gone, starts again from what its file
     * holds. Either way func gets the request; func2 gets the error when another URL already
     * writes to that file.
     */
    public Fetch enqueue(Request request, Func<? super Request> func, Func<? super Error> func2) {
        Error error = null;
        synchronized (this) {
            Download existing = downloads.get(request.id);
            for (Download other : downloads.values()) {
                if (other.id != request.id && other.file.equals(request.file)) {
                    error = Error.REQUEST_WITH_FILE_PATH_ALREADY_EXIST;
                }
            }
            boolean keep = existing != null && (isActive(existing.status)
                    || existing.status == Status.COMPLETED && fileOf(existing.file).exists());
            if (error == null && !keep) {
                Download download = new Download(request.id, request.url, request.file, request.priority);
                if (existing != null) {
                    download.downloaded = existing.downloaded;
                    download.total = existing.total;
                }
                downloads.put(download.id, download);
                changed(download, (listener, copy) -> {
                    listener.onAdded(copy);
                    listener.onQueued(copy, false);
                });
                log("queued " + download.url);
                schedule();
            }
        }
        Error failure = error;
        mainHandler.post(() -> {
            if (failure == null && func != null) {
                func.call(request);
            } else if (failure != null && func2 != null) {
                func2.call(failure);
            }
        });
        return this;
    }

    /** Stops a queued or running download; its bytes stay for resume. */
    public synchronized Fetch pause(int id) {
        Download download = downloads.get(id);
        if (download != null && (download.status == Status.QUEUED || download.status == Status.DOWNLOADING)) {
            download.status = Status.PAUSED;
            stopTask(id);
            changed(download, FetchListener::onPaused);
            log("paused " + download.url);
        }
        return this;
    }

    /** Queues a paused download again; it goes on from the bytes it has. */
    public synchronized Fetch resume(int id) {
        Download download = downloads.get(id);
        if (download != null && download.status == Status.PAUSED) {
            download.status = Status.QUEUED;
            changed(download, FetchListener::onResumed);
            schedule();
        }
        return this;
    }

    /** Queues a failed download again; it goes on from the bytes it has. */
    public synchronized Fetch retry(int id) {
        Download download = downloads.get(id);
        if (download != null && download.status == Status.FAILED) {
            download.status = Status.QUEUED;
            changed(download, (listener, copy) -> listener.onQueued(copy, false));
            schedule();
        }
        return this;
    }

    /** Stops the download, forgets it and deletes its file. */
    public synchronized Fetch delete(int id) {
        Download download = downloads.remove(id);
        if (download != null) {
            stopTask(id);
            download.status = Status.DELETED;
            File file = fileOf(download.file);
            if (file.exists() && !file.delete()) {
                log("cannot delete " + file);
            }
            changed(download, FetchListener::onDeleted);
            log("deleted " + download.url);
        }
        return this;
    }

    /** The file a download writes, from a plain path or a "file://" one (the app's paths are not escaped). */
    static File fileOf(String file) {
        return new File(file.startsWith("file://") ? file.substring("file://".length()) : file);
    }

    private static boolean isActive(Status status) {
        return status == Status.QUEUED || status == Status.DOWNLOADING || status == Status.PAUSED;
    }

    // The calls below come from the download threads.

    /** Records where the transfer starts; false when the download was stopped meanwhile. */
    synchronized boolean started(DownloadTask task, long downloaded, long total) {
        if (task.interrupted) {
            return false;
        }
        task.download.downloaded = downloaded;
        task.download.total = total;
        // The first progress event tells the screens that the download runs.
        changed(task.download, (listener, copy) -> listener.onProgress(copy, -1, 0));
        log("started " + task.download.url + " at byte " + downloaded);
        return true;
    }

    synchronized void progressed(DownloadTask task, long downloaded, boolean report, long eta, long bytesPerSecond) {
        if (!task.interrupted) {
            task.download.downloaded = downloaded;
            if (report) {
                changed(task.download, (listener, copy) -> listener.onProgress(copy, eta, bytesPerSecond));
            }
        }
    }

    /** Completes the download when error is null, else fails it. */
    synchronized void finished(DownloadTask task, Error error, Throwable cause) {
        if (task.interrupted) {
            return;
        }
        Download download = task.download;
        if (error == null) {
            download.status = Status.COMPLETED;
            download.total = download.downloaded;
            changed(download, FetchListener::onCompleted);
            log("completed " + download.url);
        } else {
            download.status = Status.FAILED;
            changed(download, (listener, copy) -> listener.onError(copy, error, cause));
            log("failed " + download.url + ": " + error + (cause == null ? "" : " " + cause));
        }
    }

    synchronized void ended(DownloadTask task) {
        if (running.get(task.download.id) == task) {
            running.remove(task.download.id);
        }
        schedule();
    }

    /** Starts queued downloads, higher priority first, while the limit allows. */
    private void schedule() {
        List<Download> queued = new ArrayList<>();
        for (Download download : downloads.values()) {
            if (download.status == Status.QUEUED && !running.containsKey(download.id)) {
                queued.add(download);
            }
        }
        queued.sort(Comparator.comparing((Download download) -> download.priority).reversed());
        for (Download download : queued) {
            if (running.size() >= configuration.concurrentLimit) {
                return;
            }
            DownloadTask task = new DownloadTask(this, download);
            running.put(download.id, task);
            download.status = Status.DOWNLOADING;
            executor.execute(task);
        }
    }

    private void stopTask(int id) {
        DownloadTask task = running.get(id);
        if (task != null) {
            task.interrupt(executor);
        }
    }

    /** Saves the list and hands a copy of the download to each listener on the main thread. */
    private void changed(Download download, BiConsumer<FetchListener, Download> event) {
        save();
        Download copy = download.copy();
        mainHandler.post(() -> {
            for (FetchListener listener : listeners) {
                event.accept(listener, copy);
            }
        });
    }

    private void load() {
        if (!store.exists()) {
            return;
        }
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Download download = new Download(item.getInt("id"), item.getString("url"),
                        item.getString("file"), Priority.valueOf(item.getString("priority")));
                download.status = Status.valueOf(item.getString("status"));
                download.downloaded = item.getLong("downloaded");
                download.total = item.getLong("total");
                // The process ended while it ran: it goes back to the queue and resumes.
                if (download.status == Status.DOWNLOADING) {
                    download.status = Status.QUEUED;
                }
                downloads.put(download.id, download);
            }
        } catch (IOException | JSONException | IllegalArgumentException e) {
            Log.e(TAG, "cannot read " + store + ": " + e);
        }
    }

    private void save() {
        try {
            JSONArray array = new JSONArray();
            for (Download download : downloads.values()) {
                array.put(new JSONObject()
                        .put("id", download.id)
                        .put("url", download.url)
                        .put("file", download.file)
                        .put("priority", download.priority.name())
                        .put("status", download.status.name())
                        .put("downloaded", download.downloaded)
                        .put("total", download.total));
            }
            // Written aside and moved over, so a crash never leaves half a list.
            File temp = new File(store.getPath() + ".tmp");
            Files.write(temp.toPath(), array.toString().getBytes(StandardCharsets.UTF_8));
            Files.move(temp.toPath(), store.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | JSONException e) {
            Log.e(TAG, "cannot save " + store + ": " + e);
        }
    }

    private void log(String message) {
        if (configuration.loggingEnabled) {
            Log.d(TAG, message);
        }
    }
}
