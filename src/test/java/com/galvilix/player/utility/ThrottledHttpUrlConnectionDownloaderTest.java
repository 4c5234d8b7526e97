/*
 * Runs a Fetch download through ThrottledHttpUrlConnectionDownloader against a JDK HttpServer on
 * loopback, pauses it half way and resumes it. The server handler and the test thread share
 * pausedLatch and the ranges list. The first request, with no Range, gets half the bytes and is
 * then held until the test has paused. The resume must come back as a single ranged request that
 * is answered with 206. awaitDownload polls Fetch and idles the Robolectric main looper so that
 * its callbacks run.
 */
package com.galvilix.player.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galvilix.player.fetch.fetch2.Download;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.fetch.fetch2.Request;
import com.galvilix.player.fetch.fetch2.Status;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/**
 * A movie download through the app's throttled downloader, paused half way and resumed: the
 * resume asks for the rest by Range and the file ends up whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThrottledHttpUrlConnectionDownloaderTest {

    @Test
    public void pausedDownloadResumesByRangeIntoTheWholeFile() throws Exception {
        // A 64 KiB body (65536 bytes) from a fixed seed, so every run sends the same bytes; half
        // is 32768.
        byte[] movie = new byte[64 * 1024];
        new Random(7).nextBytes(movie);
        int half = movie.length / 2;
        CountDownLatch pausedLatch = new CountDownLatch(1);
        // The handler writes to this list on a server thread while the test thread reads it, hence
        // a thread-safe list.
        List<String> ranges = new CopyOnWriteArrayList<>();
        // Serves the first half, then holds the rest back until the test has paused.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/movie/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Keeps only the digits of the Range header, so "bytes=32768-" gives 32768; this
            // relies on the open-ended "bytes=N-" form.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            if (range != null) {
                ranges.add(range);
                // For the resume this is "bytes 32768-65535/65536".
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (movie.length - 1) + "/" + movie.length);
            }
            // The declared length is what remains from the offset: 65536 for the plain 200
            // response, 32768 for the 206.
            exchange.sendResponseHeaders(range == null ? 200 : 206, movie.length - from);
            try (OutputStream body = exchange.getResponseBody()) {
                if (range == null) {
                    body.write(movie, 0, half);
                    body.flush();
                    // Holds the second half back for up to 10 s; if the latch is never released,
                    // the handler carries on regardless.
                    pausedLatch.await(10, TimeUnit.SECONDS);
                    // Moves the offset so the write below sends the second half on this same
                    // response; a client that has paused and gone makes that write throw, which
                    // the catch absorbs.
                    from = half;
                }
                body.write(movie, from, movie.length - from);
            } catch (IOException | InterruptedException e) {
                // the paused client has gone
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The progress reporting interval is kept short, so the half-way point is noticed
            // while the server is still holding.
            Fetch fetch = Fetch.Impl.getInstance(new FetchConfiguration.Builder(app)
                    .setHttpDownloader(new ThrottledHttpUrlConnectionDownloader(1_000_000L))
                    .setProgressReportingInterval(10L)
                    .build());
            File file = new File(app.getFilesDir(), "Movies/7.mp4");
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/movie/u/p/7.mp4";
            fetch.enqueue(new Request(url, "file://" + file), null, null);

            // The server stalls at 32768 bytes, so this waits until the download reaches exactly
            // that point.
            Download started = awaitDownload(fetch, d -> d.getDownloaded() >= half);
            fetch.pause(started.getId());
            // The server is released only after the pause, so it cannot finish the body before the
            // pause lands.
            pausedLatch.countDown();
            // The always-true predicate just fetches the current download; by then its status must
            // already be PAUSED.
            assertEquals(Status.PAUSED, awaitDownload(fetch, d -> true).getStatus());
            fetch.resume(started.getId());

            Download done = awaitDownload(fetch, d -> d.getStatus() == Status.COMPLETED);
            assertEquals(100, done.getProgress());
            // The first request had no Range, so only the resume is recorded, and it must start at
            // byte 32768.
            assertEquals(List.of("bytes=" + half + "-"), ranges);
            // Equal bytes prove the first half was kept and the rest was appended at the right
            // offset.
            assertArrayEquals(movie, Files.readAllBytes(file.toPath()));
        } finally {
            server.stop(0);
        }
    }

    /** Asks Fetch for its downloads until the first one matches. */
    private static Download awaitDownload(Fetch fetch, Predicate<Download> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000L;
        while (System.currentTimeMillis() < end) {
            AtomicReference<Download> found = new AtomicReference<>();
            // Fetch delivers this callback through the main looper, so without the idle below,
            // found would stay null.
            fetch.getDownloads(list -> {
                // Only the first download is considered; an empty list just keeps the polling
                // going.
                if (!list.isEmpty() && condition.test(list.get(0))) {
                    found.set(list.get(0));
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
            if (found.get() != null) {
                return found.get();
            }
            // Short sleep between polls, within the 10 s deadline.
            Thread.sleep(20L);
        }
        throw new AssertionError("the download did not get there in 10 s");
    }
}
