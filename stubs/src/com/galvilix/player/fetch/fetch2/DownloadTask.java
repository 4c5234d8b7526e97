package com.galvilix.player.fetch.fetch2;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Part of the stand-in for the Fetch2 download library: one run of one download on a worker
 * thread. It asks for the bytes after those the file holds (Range), writes them at that offset,
 * reports progress each interval, and stops at once when paused or deleted.
 */
final class DownloadTask implements Runnable, InterruptMonitor {
    final Download download;
    volatile boolean interrupted;
    private final Fetch fetch;
    private volatile Downloader.Response response;

    DownloadTask(Fetch fetch, Download download) {
        this.fetch = fetch;
        this.download = download;
    }

    @Override
    public boolean isInterrupted() {
        return interrupted;
    }

    /** Marks the task stopped and closes its connection, which ends a read that waits on the server. */
    void interrupt(Executor executor) {
        interrupted = true;
        // Closing may wait for that read, so it is done off the caller's thread.
        executor.execute(this::disconnect);
    }

    @Override
    public void run() {
        File file = Fetch.fileOf(download.file);
        File folder = file.getParentFile();
        if (folder != null) {
            folder.mkdirs();
        }
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            transfer(out);
        } catch (IOException | RuntimeException e) {
            // A broken connection of a stopped task is its stop, not a failure (finished ignores it).
            Throwable cause = e instanceof UncheckedIOException ? e.getCause() : e;
            Error error = !file.exists() ? Error.FILE_NOT_CREATED
                    : cause instanceof SocketTimeoutException ? Error.CONNECTION_TIMED_OUT : Error.UNKNOWN_IO_ERROR;
            fetch.finished(this, error, cause);
        } finally {
            disconnect();
            fetch.ended(this);
        }
    }

    private void transfer(RandomAccessFile out) throws IOException {
        long offset;
        synchronized (fetch) {
            offset = Math.min(download.downloaded, out.length());
        }
        Map<String, String> headers = new HashMap<>();
        if (offset > 0) {
            headers.put("Range", "bytes=" + offset + "-");
        }
        response = fetch.configuration.httpDownloader.execute(new Downloader.ServerRequest(download.url, headers), this);
        if (interrupted) {
            return;
        }
        if (response == null || !response.isSuccessful() || response.getByteStream() == null) {
            fetch.finished(this, Error.REQUEST_NOT_SUCCESSFUL, null);
            return;
        }
        // Only a 206 answer goes on at the offset; any other success sends the whole file again.
        if (response.getCode() != HttpURLConnection.HTTP_PARTIAL) {
            offset = 0;
        }
        long length = response.getContentLength();
        long total = length < 0 ? -1 : offset + length;
        out.setLength(offset);
        out.seek(offset);
        long downloaded = offset;
        if (!fetch.started(this, downloaded, total)) {
            return;
        }
        long interval = fetch.configuration.progressReportingIntervalMillis;
        long lastReport = System.nanoTime();
        long lastBytes = downloaded;
        byte[] buffer = new byte[8192];
        InputStream in = response.getByteStream();
        int read;
        while (!interrupted && (read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            downloaded += read;
            long elapsedMillis = (System.nanoTime() - lastReport) / 1_000_000L;
            boolean report = elapsedMillis >= interval;
            long bytesPerSecond = report ? (downloaded - lastBytes) * 1000L / Math.max(1L, elapsedMillis) : 0;
            long eta = bytesPerSecond > 0 && total > 0 ? (total - downloaded) * 1000L / bytesPerSecond : -1;
            fetch.progressed(this, downloaded, report, eta, bytesPerSecond);
            if (report) {
                lastReport = System.nanoTime();
                lastBytes = downloaded;
            }
        }
        if (interrupted) {
            return;
        }
        if (total > 0 && downloaded < total) {
            fetch.finished(this, Error.UNKNOWN_IO_ERROR, new EOFException(downloaded + " of " + total + " bytes"));
        } else {
            fetch.finished(this, null, null);
        }
    }

    private void disconnect() {
        Downloader.Response current = response;
        if (current != null) {
            fetch.configuration.httpDownloader.disconnect(current);
        }
    }
}
