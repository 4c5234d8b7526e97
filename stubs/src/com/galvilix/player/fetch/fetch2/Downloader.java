package com.galvilix.player.fetch.fetch2;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Fetch2 download library, written from the app's calls: opens the server
 * response that a download reads its bytes from. {@link HttpUrlConnectionDownloader} is the one
 * Fetch uses unless the configuration names another.
 */
public interface Downloader {

    /** Opens the response, or returns null when the monitor reports the download interrupted. */
    Response execute(ServerRequest request, InterruptMonitor interruptMonitor);

    /** Closes the response's stream and its connection. */
    void disconnect(Response response);

    /** What Fetch asks the server for: the URL and the headers (a Range to resume). */
    final class ServerRequest {
        private final String url;
        private final Map<String, String> headers;

        /**
         * Takes only a URL and headers; Fetch2's ServerRequest also carries the download id, file,
         * request method and more.
         */
        public ServerRequest(String url, Map<String, String> headers) {
            this.url = url;
            this.headers = headers;
        }

        public String getUrl() {
            return url;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }
    }

    /** The server's answer; contentLength is -1 when unknown, byteStream null on failure. */
    final class Response {
        private final int code;
        private final boolean isSuccessful;
        private final long contentLength;
        private final InputStream byteStream;
        private final ServerRequest request;
        private final String hash;
        private final Map<String, List<String>> responseHeaders;
        private final boolean acceptsRanges;
        private final String errorResponse;

        public Response(int code, boolean isSuccessful, long contentLength, InputStream byteStream,
                        ServerRequest request, String hash, Map<String, List<String>> responseHeaders,
                        boolean acceptsRanges, String errorResponse) {
            this.code = code;
            this.isSuccessful = isSuccessful;
            this.contentLength = contentLength;
            this.byteStream = byteStream;
            this.request = request;
            this.hash = hash;
            this.responseHeaders = responseHeaders;
            this.acceptsRanges = acceptsRanges;
            this.errorResponse = errorResponse;
        }

        public int getCode() {
            return code;
        }

        public boolean isSuccessful() {
            return isSuccessful;
        }

        public long getContentLength() {
            return contentLength;
        }

        public InputStream getByteStream() {
            return byteStream;
        }

        public ServerRequest getRequest() {
            return request;
        }

        public String getHash() {
            return hash;
        }

        public Map<String, List<String>> getResponseHeaders() {
            return responseHeaders;
        }

        public boolean getAcceptsRanges() {
            return acceptsRanges;
        }

        public String getErrorResponse() {
            return errorResponse;
        }
    }
}
