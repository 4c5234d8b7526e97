package com.galvilix.player.fetch.fetch2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Stand-in for the Fetch2 download library, written from the app's calls: the default
 * {@link Downloader}, over HttpURLConnection. A subclass may wrap the response it returns (the app
 * throttles its stream), so connections are looked up by the request, which the wrapper keeps.
 */
public class HttpUrlConnectionDownloader implements Downloader {
    private static final int TIMEOUT_MS = 20_000;

    private final Map<ServerRequest, HttpURLConnection> connections =
            Collections.synchronizedMap(new IdentityHashMap<>());

    /**
     * Only a no-argument constructor here; Fetch2's also takes connection preferences and a file
     * downloader type.
     */
    public HttpUrlConnectionDownloader() {
    }

    @Override
    public Response execute(ServerRequest request, InterruptMonitor interruptMonitor) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            if (interruptMonitor.isInterrupted()) {
                connection.disconnect();
                return null;
            }
            boolean successful = code >= 200 && code < 300;
            InputStream body = successful ? connection.getInputStream() : null;
            String error = successful ? null : readText(connection.getErrorStream());
            // A 206 answer proves ranges work; a 200 may still announce them.
            boolean acceptsRanges = code == HttpURLConnection.HTTP_PARTIAL
                    || "bytes".equalsIgnoreCase(connection.getHeaderField("Accept-Ranges"));
            String hash = connection.getHeaderField("Content-MD5");
            connections.put(request, connection);
            return new Response(code, successful, connection.getContentLengthLong(), body, request,
                    hash == null ? "" : hash, connection.getHeaderFields(), acceptsRanges, error);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void disconnect(Response response) {
        HttpURLConnection connection = connections.remove(response.getRequest());
        if (connection != null) {
            connection.disconnect();
        }
    }

    private static String readText(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
