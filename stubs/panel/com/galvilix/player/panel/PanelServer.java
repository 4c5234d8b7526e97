/*
 * Stand-in for the IPTV panel server (not part of the app). No registry serves one, so this small
 * HTTP server answers the Xtream-style API the app calls, on 127.0.0.1, from the data set in
 * stubs/panel/data. Tests and the start command run it; the app reaches it through the config_pref
 * setting "burl".
 */
package com.galvilix.player.panel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the IPTV panel server: player_api.php (account info without action=, the actions the
 * app sends, getactivecodepass), xmltv.php, a gzip XMLTV source, and stream files under /live/,
 * /movie/, /series/, /timeshift/ and the plain /user/pass/id live form, with Content-Length and
 * Range. Credentials and account status are checked on every call and lists are filtered by
 * category_id. Tests call {@link #start()} and {@link #stop()}; {@link #main} runs it alone.
 */
public final class PanelServer {
    /**
     * A generated stream is made of 10-second segments: a PAT, a PMT, then the segment's audio in
     * packets of five MPEG-1 Layer I frames (8 ms each), then null-packet filler where a stream is
     * to be larger. Live and catch-up segments carry no filler.
     */
    private static final int SEGMENT_SECONDS = 10;
    private static final int AUDIO_PACKETS = SEGMENT_SECONDS * 25;
    private static final int SEGMENT_PACKETS = 2 + AUDIO_PACKETS;
    private static final int PACKET = 188;
    /** A live .ts answer is this many segments long. */
    private static final int LIVE_SEGMENTS = 6;
    /**
     * A movie or episode lasts its info's duration_secs and is at least this large: the app takes a
     * downloaded file under 16 MiB (utility.FileUtils.isInvalidSize) for an unfinished one.
     */
    private static final long VOD_BYTES = 17L * 1024 * 1024;
    private static final Pattern LEADING_ID = Pattern.compile("^(\\d+)");
    private static final Pattern IMAGE_NAME = Pattern.compile("/images/([a-z0-9-]+)\\.png");

    private static PanelServer running;

    private final PanelData data;
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** Stream transfers in progress per username, reported as active_cons. */
    private final Map<String, AtomicInteger> activeCons = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private PanelServer(PanelData data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "panel-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the stand-in on a free port (once; later calls return the same) and returns its base URL. */
    public static synchronized String start() {
        if (running == null) {
            // Started from a daemon thread, the server's dispatcher thread is a daemon too, so a
            // run that never calls stop() can still end.
            FutureTask<PanelServer> task = new FutureTask<>(() -> new PanelServer(new PanelData(PanelData.findDataDir()), 0));
            Thread starter = new Thread(task, "panel-stand-in-start");
            starter.setDaemon(true);
            starter.start();
            try {
                running = task.get();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in panel did not start", e);
            }
        }
        return baseUrl();
    }

    /** "http://127.0.0.1:PORT" of the running stand-in, or null. */
    public static synchronized String baseUrl() {
        return running == null ? null : "http://127.0.0.1:" + running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    /** The requests received so far, as "METHOD /path?query", oldest first. */
    public static synchronized List<String> requests() {
        return running == null ? new ArrayList<>() : new ArrayList<>(running.requests);
    }

    /** Runs the stand-in alone: {@code PanelServer [port]} prints the base URL and serves until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        PanelServer server = new PanelServer(new PanelData(PanelData.findDataDir()), port);
        System.out.println("http://127.0.0.1:" + server.http.getAddress().getPort());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        try {
            Map<String, String> q = params(query);
            if (path.equals("/player_api.php")) {
                api(ex, q);
            } else if (path.equals("/xmltv.php")) {
                if (account(ex, q.get("username"), q.get("password")) != null) {
                    text(ex, 200, "application/xml", withBase(ex, data.xmltv(now())));
                }
            } else if (path.equals("/xmltv.xml.gz")) {
                // A public EPG source as the app's EPG-source screen downloads it: raw gzip, no Content-Encoding.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
                    gz.write(withBase(ex, data.xmltv(now())).getBytes(StandardCharsets.UTF_8));
                }
                send(ex, 200, "application/gzip", new Body(bytes.toByteArray()));
            } else if (path.startsWith("/images/")) {
                image(ex, path);
            } else if (path.startsWith("/vpn/")) {
                // VPN profiles as a provider publishes them for import by URL: the files of data/vpn as they are.
                java.nio.file.Path file = PanelData.findDataDir().resolve(path.substring(1)).normalize();
                if (java.nio.file.Files.isRegularFile(file)) {
                    send(ex, 200, "application/octet-stream", new Body(java.nio.file.Files.readAllBytes(file)));
                } else {
                    text(ex, 404, "text/plain", "Not Found");
                }
            } else {
                stream(ex, path);
            }
        } catch (RuntimeException e) {
            text(ex, 500, "text/plain", "stand-in panel error: " + e);
        } finally {
            ex.close();
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> q = new HashMap<>();
        if (rawQuery == null) return q;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!q.containsKey(key)) q.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String raw) {
        try {
            return URLDecoder.decode(raw, "UTF-8");
        } catch (Exception e) {
            return raw;
        }
    }

    /** The base URL as the client addressed this server; '{base}' in the data becomes it. */
    private String withBase(HttpExchange ex, String text) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + http.getAddress().getPort();
        return text.replace("{base}", "http://" + host);
    }

    /**
     * The account for these credentials when it may have content; otherwise answers the refusal
     * (401 for unknown credentials, 403 for a banned, disabled or expired account) and gives null.
     */
    private JsonObject account(HttpExchange ex, String username, String password) throws IOException {
        JsonObject account = data.account(username);
        if (account == null || !account.get("password").getAsString().equals(password)) {
            text(ex, 401, "text/plain", "Unauthorized");
            return null;
        }
        if (!PanelData.allowed(account, now())) {
            text(ex, 403, "text/plain", "Forbidden");
            return null;
        }
        return account;
    }

    private void api(HttpExchange ex, Map<String, String> q) throws IOException {
        String action = q.get("action");
        if ("getactivecodepass".equals(action)) {
            // The real panel answers the password encrypted with the app's hidden key; the stand-in
            // has no such key, so it sends random bytes that decode to nothing.
            byte[] opaque = new byte[32];
            random.nextBytes(opaque);
            JsonObject answer = new JsonObject();
            answer.addProperty("unique_password", Base64.getEncoder().encodeToString(opaque));
            json(ex, 200, answer);
            return;
        }
        JsonObject account = data.account(q.get("username"));
        if (account == null) {
            // The login screens read a 404 as bad credentials.
            text(ex, 404, "text/plain", "Not Found");
            return;
        }
        if (!account.get("password").getAsString().equals(q.get("password"))) {
            JsonObject user = new JsonObject();
            user.addProperty("auth", 0);
            JsonObject answer = new JsonObject();
            answer.add("user_info", user);
            json(ex, 200, answer);
            return;
        }
        if (action == null || action.isEmpty()) {
            AtomicInteger cons = activeCons.get(q.get("username"));
            json(ex, 200, data.accountInfo(account, "127.0.0.1", http.getAddress().getPort(),
                    cons == null ? 0 : cons.get(), now()));
            return;
        }
        if (!PanelData.allowed(account, now())) {
            text(ex, 403, "text/plain", "Forbidden");
            return;
        }
        JsonElement answer = data.action(action, q, now());
        if (answer == null) {
            text(ex, 400, "text/plain", "Unknown action");
        } else {
            json(ex, 200, answer);
        }
    }

    private void json(HttpExchange ex, int code, JsonElement answer) throws IOException {
        text(ex, code, "application/json", withBase(ex, PanelData.GSON.toJson(answer)));
    }

    private static void text(HttpExchange ex, int code, String type, String body) throws IOException {
        // The charset matters: Volley reads text as ISO-8859-1 when the type names none.
        send(ex, code, type + "; charset=utf-8", new Body(body.getBytes(StandardCharsets.UTF_8)));
    }

    /** Stream files: /live|movie|series/U/P/ID.ext, /live/U/P/ID/N.ts, /U/P/ID, /timeshift/U/P/MIN/START/ID[.ext|/N.ts]. */
    private void stream(HttpExchange ex, String rawPath) throws IOException {
        String[] p = rawPath.substring(1).split("/");
        for (int i = 0; i < p.length; i++) p[i] = decode(p[i]);
        boolean typed = p.length >= 4 && (p[0].equals("live") || p[0].equals("movie") || p[0].equals("series")
                || p[0].equals("timeshift"));
        if (!typed && p.length != 3) {
            text(ex, 404, "text/plain", "Not Found");
            return;
        }
        String kind = typed ? p[0] : "live";
        int at = typed ? 1 : 0;
        String username = p[at];
        if (account(ex, username, p[at + 1]) == null) return;
        String[] rest = Arrays.copyOfRange(p, at + 2, p.length);
        AtomicInteger cons = activeCons.computeIfAbsent(username, k -> new AtomicInteger());
        cons.incrementAndGet();
        try {
            switch (kind) {
                case "live":
                    live(ex, rest);
                    break;
                case "movie":
                case "series":
                    JsonObject item = rest.length == 1 ? (kind.equals("movie") ? data.movie(id(rest[0])) : data.episode(id(rest[0]))) : null;
                    if (item == null) {
                        text(ex, 404, "text/plain", "Not Found");
                    } else {
                        String ext = item.get("container_extension").getAsString();
                        long segments = (item.getAsJsonObject("info").get("duration_secs").getAsLong() + SEGMENT_SECONDS - 1) / SEGMENT_SECONDS;
                        // A real panel's file is as large as its encoded content, but here each
                        // segment is padded with null packets so that a short item still comes out
                        // near VOD_BYTES. For example, 60 s gives 6 segments of (94,818 + 5) / 6 =
                        // 15,803 packets, or 17,825,784 bytes, which is above the 16 MiB limit. A
                        // 5,400 s film already needs more than SEGMENT_PACKETS per segment, so it
                        // gets no filler.
                        int packets = (int) Math.max(SEGMENT_PACKETS, (VOD_BYTES / PACKET + segments - 1) / segments);
                        send(ex, 200, ext.equals("mkv") ? "video/x-matroska" : "video/" + ext, new Body(0, segments, packets));
                    }
                    break;
                default:
                    timeshift(ex, rest);
                    break;
            }
        } finally {
            cons.decrementAndGet();
        }
    }

    /** The stream id at the start of a path segment ("42", "42.ts", or an id with a suffix after it). */
    private static String id(String segment) {
        Matcher m = LEADING_ID.matcher(segment);
        return m.find() ? m.group(1) : "";
    }

    private void live(HttpExchange ex, String[] rest) throws IOException {
        JsonObject channel = rest.length <= 2 ? data.liveStream(id(rest[0])) : null;
        if (channel == null) {
            text(ex, 404, "text/plain", "Not Found");
        } else if (rest.length == 2) {
            send(ex, 200, "video/mp2t", new Body(Long.parseLong(id(rest[1])), 1, SEGMENT_PACKETS));
        } else if (rest[0].endsWith(".m3u8")) {
            // A sliding live window of the last three segments, named by their absolute number.
            long seq = now() / SEGMENT_SECONDS;
            StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                    + "\n#EXT-X-MEDIA-SEQUENCE:" + (seq - 2) + "\n");
            for (long n = seq - 2; n <= seq; n++) {
                m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append(id(rest[0])).append('/').append(n).append(".ts\n");
            }
            text(ex, 200, "application/vnd.apple.mpegurl", m3u8.toString());
        } else {
            // A live .ts answer here ends after LIVE_SEGMENTS segments (60 s of timeline), unlike
            // a real panel's live stream, which keeps running for as long as the client reads.
            send(ex, 200, "video/mp2t", new Body(0, LIVE_SEGMENTS, SEGMENT_PACKETS));
        }
    }

    /** Catch-up: MINUTES/yyyy-MM-dd:HH-mm (server time zone)/ID.ext, as an HLS list or one TS file. */
    private void timeshift(HttpExchange ex, String[] rest) throws IOException {
        JsonObject channel = rest.length == 3 || rest.length == 4 ? data.liveStream(id(rest[2])) : null;
        long minutes;
        long start;
        try {
            minutes = Long.parseLong(rest[0]);
            start = LocalDateTime.parse(rest[1], PanelData.TIMESHIFT_START).atZone(data.zone).toEpochSecond();
        } catch (RuntimeException e) {
            channel = null;
            minutes = 0;
            start = 0;
        }
        if (channel == null || minutes <= 0 || !data.inArchive(channel, start, now())) {
            text(ex, 404, "text/plain", "Not Found");
            return;
        }
        long segments = (minutes * 60 + SEGMENT_SECONDS - 1) / SEGMENT_SECONDS;
        if (rest.length == 4) {
            send(ex, 200, "video/mp2t", new Body(Long.parseLong(id(rest[3])), 1, SEGMENT_PACKETS));
        } else if (rest[2].endsWith(".m3u8")) {
            StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                    + "\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (long n = 0; n < segments; n++) {
                m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append(id(rest[2])).append('/').append(n).append(".ts\n");
            }
            text(ex, 200, "application/vnd.apple.mpegurl", m3u8.append("#EXT-X-ENDLIST\n").toString());
        } else {
            send(ex, 200, "video/mp2t", new Body(0, segments, SEGMENT_PACKETS));
        }
    }

    /** Artwork named in the data: a small solid PNG whose colour comes from the name. */
    private void image(HttpExchange ex, String path) throws IOException {
        Matcher m = IMAGE_NAME.matcher(path);
        if (!m.matches()) {
            text(ex, 404, "text/plain", "Not Found");
            return;
        }
        send(ex, 200, "image/png", new Body(images.computeIfAbsent(m.group(1), PanelServer::png)));
    }

    private static byte[] png(String name) {
        int w = 96;
        int h = 96;
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] head = {(byte) (body.length >>> 24), (byte) (body.length >>> 16), (byte) (body.length >>> 8), (byte) body.length};
        out.write(head, 0, 4);
        CRC32 crc = new CRC32();
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(name, 0, 4);
        out.write(body, 0, body.length);
        crc.update(name);
        crc.update(body);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }

    /**
     * Sends a body whole (200 or the given code) or, for a "Range: bytes=" request, the asked part
     * (206 with Content-Range; 416 when it lies outside). HEAD gets the headers only.
     */
    private static void send(HttpExchange ex, int code, String type, Body body) throws IOException {
        long length = body.length();
        long from = 0;
        long to = length - 1;
        String range = code == 200 ? ex.getRequestHeaders().getFirst("Range") : null;
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String spec = range.substring(6).trim();
            int dash = spec.indexOf('-');
            try {
                if (dash == 0) {
                    from = Math.max(0, length - Long.parseLong(spec.substring(1)));
                } else if (dash > 0) {
                    from = Long.parseLong(spec.substring(0, dash));
                    if (dash < spec.length() - 1) to = Math.min(length - 1, Long.parseLong(spec.substring(dash + 1)));
                }
                if (from >= length || from > to) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                    ex.sendResponseHeaders(416, -1);
                    return;
                }
                code = 206;
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
            } catch (NumberFormatException e) {
                from = 0;
                to = length - 1;
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (type.startsWith("video/")) ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(to - from + 1));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, to - from + 1);
        try (OutputStream out = ex.getResponseBody()) {
            body.write(out, from, to);
        } catch (IOException e) {
            // The client stopped reading (a paused download, a closed player): nothing to do.
        }
    }

    /**
     * A response body: fixed bytes, or a generated MPEG-TS stream of whole 188-byte packets, from
     * segment firstSegment on (an HLS segment file goes on the timeline where its number puts it).
     * Each segment starts with a PAT and a PMT (one program: MPEG-1 audio on PID 0x101, which also
     * carries the PCR), then one PES packet per 40 ms with its PTS and a PCR of the same time, each
     * holding five silent Layer I frames (48 kHz, 32 kbit/s, no bits allocated), so a player finds
     * the duration from the first and last PCR and can seek; a device decodes silence, and a
     * player with no decoder for it still runs the timeline. Null packets whose payload numbers the
     * packet fill the segment up, so that a wrongly resumed range shows.
     */
    static final class Body {
        private static final long TICKS_PER_SEGMENT = 90_000L * SEGMENT_SECONDS;
        private static final long TICKS_PER_PACKET = TICKS_PER_SEGMENT / AUDIO_PACKETS;
        /** A Layer I frame header: MPEG-1, no CRC, 32 kbit/s, 48 kHz, mono; the frame is 32 bytes. */
        private static final int[] FRAME_HEADER = {0xff, 0xff, 0x14, 0xc0};
        private static final int FRAME_BYTES = 32;
        private static final int FRAMES_PER_PACKET = 5;

        private final byte[] bytes;
        private final long firstSegment;
        private final long segments;
        private final int packetsPerSegment;

        Body(byte[] bytes) {
            this.bytes = bytes;
            this.firstSegment = 0;
            this.segments = 0;
            this.packetsPerSegment = 0;
        }

        Body(long firstSegment, long segments, int packetsPerSegment) {
            this.bytes = null;
            this.firstSegment = firstSegment;
            this.segments = segments;
            this.packetsPerSegment = packetsPerSegment;
        }

        long length() {
            return bytes != null ? bytes.length : segments * packetsPerSegment * PACKET;
        }

        void write(OutputStream out, long from, long to) throws IOException {
            if (bytes != null) {
                out.write(bytes, (int) from, (int) (to - from + 1));
                return;
            }
            for (long k = from / PACKET; k <= to / PACKET; k++) {
                byte[] packet = packet(k);
                int start = k == from / PACKET ? (int) (from % PACKET) : 0;
                int end = k == to / PACKET ? (int) (to % PACKET) : PACKET - 1;
                out.write(packet, start, end - start + 1);
            }
        }

        private byte[] packet(long k) {
            long segment = firstSegment + k / packetsPerSegment;
            int inSegment = (int) (k % packetsPerSegment);
            byte[] p = new byte[PACKET];
            if (inSegment < 2) {
                Arrays.fill(p, (byte) 0xff);
                // PAT: program 1 at PID 0x100. PMT on PID 0x100: PCR on PID 0x101, which holds
                // MPEG-1 audio (stream type 3).
                int cc = (int) (segment % 16);
                int[] head = inSegment == 0
                        ? new int[]{0x47, 0x40, 0x00, 0x10 | cc, 0, 0x00, 0xb0, 13, 0, 1, 0xc1, 0, 0, 0, 1, 0xe1, 0x00}
                        : new int[]{0x47, 0x41, 0x00, 0x10 | cc, 0, 0x02, 0xb0, 18, 0, 1, 0xc1, 0, 0, 0xe1, 0x01, 0xf0, 0x00,
                                0x03, 0xe1, 0x01, 0xf0, 0x00};
                put(p, 0, head);
                int crc = mpegCrc(p, 5, head.length);
                for (int i = 0; i < 4; i++) p[head.length + i] = (byte) (crc >>> (24 - 8 * i));
            } else if (inSegment < SEGMENT_PACKETS) {
                long audio = segment * AUDIO_PACKETS + inSegment - 2;
                // 33-bit PTS and PCR base, wrapping as a real stream's do.
                long pts = audio * TICKS_PER_PACKET & 0x1ffffffffL;
                // Header (payload start, adaptation field and payload), an adaptation field of 9
                // bytes with the PCR and two stuffing bytes, then a PES header with the PTS.
                put(p, 0, new int[]{0x47, 0x41, 0x01, 0x30 | (int) (audio % 16), 9, 0x10,
                        (int) (pts >>> 25), (int) (pts >>> 17), (int) (pts >>> 9), (int) (pts >>> 1),
                        (int) (pts << 7) & 0x80 | 0x7e, 0, 0xff, 0xff,
                        0, 0, 1, 0xc0, 0, 8 + FRAMES_PER_PACKET * FRAME_BYTES, 0x80, 0x80, 5,
                        0x21 | (int) (pts >>> 29) & 0x0e, (int) (pts >>> 22), 0x01 | (int) (pts >>> 14) & 0xfe,
                        (int) (pts >>> 7), 0x01 | (int) (pts << 1) & 0xfe});
                for (int f = 0; f < FRAMES_PER_PACKET; f++) put(p, PACKET - (FRAMES_PER_PACKET - f) * FRAME_BYTES, FRAME_HEADER);
            } else {
                p[0] = 0x47;
                p[1] = 0x1f;
                p[2] = (byte) 0xff;
                p[3] = 0x10;
                for (int i = 4; i < PACKET; i++) p[i] = (byte) (k * 31 + i);
            }
            return p;
        }

        private static void put(byte[] p, int at, int[] values) {
            for (int i = 0; i < values.length; i++) p[at + i] = (byte) values[i];
        }

        /** CRC-32/MPEG-2 of p[from, to). */
        private static int mpegCrc(byte[] p, int from, int to) {
            int crc = 0xffffffff;
            for (int i = from; i < to; i++) {
                crc ^= (p[i] & 0xff) << 24;
                for (int b = 0; b < 8; b++) crc = crc < 0 ? crc << 1 ^ 0x04c11db7 : crc << 1;
            }
            return crc;
        }
    }
}
