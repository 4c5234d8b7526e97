/*
 * Stand-in for the IPTV panel server (not part of the app; see PanelServer and the README).
 */
package com.galvilix.player.panel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the IPTV panel server: the data set in stubs/panel/data and the Xtream-style answers
 * built from it (account info, categories, stream lists filtered by category, movie and series
 * info, short EPG, EPG tables with catch-up flags, XMLTV).
 */
final class PanelData {
    // Nulls stay in the output: the app reads exp_date with getString, which gives "null" for them.
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter TIMESHIFT_START = DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm");
    private static final DateTimeFormatter LISTING_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter XMLTV_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z");
    private static final long DAY = 86400L;

    final ZoneId zone;
    private final JsonArray accounts;
    private final JsonObject categories;
    private final JsonArray live;
    private final JsonArray vod;
    private final JsonArray series;
    private final JsonObject epg;

    PanelData(Path dir) throws IOException {
        JsonObject panel = read(dir, "panel.json").getAsJsonObject();
        zone = ZoneId.of(panel.get("timezone").getAsString());
        accounts = panel.getAsJsonArray("accounts");
        categories = read(dir, "categories.json").getAsJsonObject();
        live = read(dir, "live.json").getAsJsonObject().getAsJsonArray("streams");
        vod = read(dir, "vod.json").getAsJsonObject().getAsJsonArray("movies");
        series = read(dir, "series.json").getAsJsonObject().getAsJsonArray("series");
        epg = read(dir, "epg.json").getAsJsonObject();
    }

    /** The data folder: -Dpanel.data, else stubs/panel/data in the working directory or above it. */
    static Path findDataDir() {
        String set = System.getProperty("panel.data");
        if (set != null) return Paths.get(set);
        for (Path p = Paths.get(System.getProperty("user.dir")).toAbsolutePath(); p != null; p = p.getParent()) {
            Path dir = p.resolve("stubs/panel/data");
            if (Files.isDirectory(dir)) return dir;
        }
        throw new IllegalStateException("stubs/panel/data not found above " + System.getProperty("user.dir"));
    }

    private static JsonElement read(Path dir, String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(dir.resolve(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    JsonObject account(String username) {
        for (JsonElement e : accounts) {
            if (e.getAsJsonObject().get("username").getAsString().equals(username)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Content is served only to Active accounts whose exp_date ("Unlimited" or null: none) has not passed. */
    static boolean allowed(JsonObject account, long now) {
        if (!"Active".equalsIgnoreCase(account.get("status").getAsString())) return false;
        JsonElement exp = account.get("exp_date");
        return exp.isJsonNull() || !exp.getAsString().matches("\\d+") || Long.parseLong(exp.getAsString()) > now;
    }

    /** player_api.php without action: {"user_info": .., "server_info": ..}. */
    JsonObject accountInfo(JsonObject account, String host, int port, int activeCons, long now) {
        JsonObject user = new JsonObject();
        for (String key : new String[]{"username", "password", "message"}) user.add(key, account.get(key));
        user.addProperty("auth", 1);
        for (String key : new String[]{"status", "exp_date", "is_trial"}) user.add(key, account.get(key));
        user.addProperty("active_cons", String.valueOf(activeCons));
        user.add("created_at", account.get("created_at"));
        user.add("max_connections", account.get("max_connections"));
        JsonArray formats = new JsonArray();
        formats.add("m3u8");
        formats.add("ts");
        user.add("allowed_output_formats", formats);
        JsonObject server = new JsonObject();
        server.addProperty("url", host);
        server.addProperty("port", String.valueOf(port));
        server.addProperty("https_port", "");
        server.addProperty("server_protocol", "http");
        server.addProperty("rtmp_port", "");
        server.addProperty("timezone", zone.getId());
        server.addProperty("timestamp_now", now);
        server.addProperty("time_now", LISTING_TIME.format(Instant.ofEpochSecond(now).atZone(zone)));
        JsonObject answer = new JsonObject();
        answer.add("user_info", user);
        answer.add("server_info", server);
        return answer;
    }

    /** The answer to player_api.php?action=..., or null for an action this panel does not have. */
    JsonElement action(String action, Map<String, String> q, long now) {
        switch (action) {
            case "get_live_categories":
                return counted(categories.get("live"), live);
            case "get_vod_categories":
                return counted(categories.get("vod"), vod);
            case "get_series_categories":
                return counted(categories.get("series"), series);
            case "get_live_streams":
                return list(live, q.get("category_id"), null);
            case "get_vod_streams":
                return list(vod, q.get("category_id"), "info");
            case "get_series":
                return list(series, q.get("category_id"), "episodes");
            case "get_vod_latest":
                return latest(vod, "added", "info", q.get("limit"));
            case "get_series_latest":
                return latest(series, "last_modified", "episodes", q.get("limit"));
            case "get_vod_info":
                return vodInfo(find(vod, "stream_id", q.get("vod_id")));
            case "get_series_info":
                return seriesInfo(find(series, "series_id", q.get("series_id")));
            case "get_short_epg":
                return shortEpg(find(live, "stream_id", q.get("stream_id")), q.get("limit"), now);
            case "get_simple_data_table":
                return epgTable(find(live, "stream_id", q.get("stream_id")), now);
            case "search":
                return search(q.get("type"), q.get("context"));
            case "feedback":
                return feedback(q);
            default:
                return null;
        }
    }

    static JsonObject find(JsonArray items, String idKey, String id) {
        if (id == null) return null;
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(idKey).getAsString().equals(id.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject liveStream(String id) {
        return find(live, "stream_id", id);
    }

    JsonObject movie(String id) {
        return find(vod, "stream_id", id);
    }

    JsonObject episode(String id) {
        for (JsonElement s : series) {
            for (Map.Entry<String, JsonElement> season : s.getAsJsonObject().getAsJsonObject("episodes").entrySet()) {
                JsonObject found = find(season.getValue().getAsJsonArray(), "id", id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A copy of an item for a list answer, without the detail that only its info call gives. */
    private static JsonObject listed(JsonElement item, String detailKey) {
        JsonObject copy = item.getAsJsonObject().deepCopy();
        if (detailKey != null) copy.remove(detailKey);
        return copy;
    }

    private static JsonArray list(JsonArray items, String categoryId, String detailKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (categoryId == null || categoryId.isEmpty()
                    || e.getAsJsonObject().get("category_id").getAsString().equals(categoryId)) {
                out.add(listed(e, detailKey));
            }
        }
        return out;
    }

    /** The categories, each with the "count" of its items, as the app reads its totals from them. */
    private static JsonArray counted(JsonElement categories, JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : categories.getAsJsonArray()) {
            JsonObject category = e.getAsJsonObject().deepCopy();
            category.addProperty("count", String.valueOf(list(items, category.get("category_id").getAsString(), null).size()));
            out.add(category);
        }
        return out;
    }

    /** The newest items first, by their epoch-second date field; 20 unless limit= says otherwise. */
    private static JsonArray latest(JsonArray items, String dateKey, String detailKey, String limit) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : items) sorted.add(listed(e, detailKey));
        sorted.sort((a, b) -> Long.compare(b.get(dateKey).getAsLong(), a.get(dateKey).getAsLong()));
        int max = limit != null && limit.matches("\\d+") ? Integer.parseInt(limit) : 20;
        JsonArray out = new JsonArray();
        for (int i = 0; i < sorted.size() && i < max; i++) out.add(sorted.get(i));
        return out;
    }

    /** Adds what a panel derives: "duration" (HH:mm:ss) from duration_secs, description and plot from each other. */
    private static JsonObject completedInfo(JsonObject info) {
        JsonObject out = info.deepCopy();
        if (out.has("duration_secs") && !out.has("duration")) {
            long s = out.get("duration_secs").getAsLong();
            out.addProperty("duration", String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
        }
        if (out.has("plot") && !out.has("description")) out.add("description", out.get("plot"));
        if (out.has("description") && !out.has("plot")) out.add("plot", out.get("description"));
        return out;
    }

    /** {"info": .., "movie_data": ..}; an unknown id gives [] as a panel does. */
    private static JsonElement vodInfo(JsonObject movie) {
        if (movie == null) return new JsonArray();
        JsonObject info = completedInfo(movie.getAsJsonObject("info"));
        info.add("name", movie.get("name"));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"stream_id", "name", "added", "category_id", "container_extension",
                "custom_sid", "direct_source"}) {
            data.add(key, movie.get(key));
        }
        JsonObject answer = new JsonObject();
        answer.add("info", info);
        answer.add("movie_data", data);
        return answer;
    }

    /** {"seasons": [..], "info": {..}, "episodes": {"1": [..], "2": [..]}}; an unknown id gives []. */
    private static JsonElement seriesInfo(JsonObject show) {
        if (show == null) return new JsonArray();
        JsonObject info = listed(show, "episodes");
        info.remove("num");
        info.remove("series_id");
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : show.getAsJsonObject("episodes").entrySet()) {
            JsonArray list = new JsonArray();
            for (JsonElement e : entry.getValue().getAsJsonArray()) {
                JsonObject episode = e.getAsJsonObject().deepCopy();
                episode.addProperty("season", Integer.parseInt(entry.getKey()));
                episode.addProperty("custom_sid", "");
                episode.addProperty("direct_source", "");
                JsonObject episodeInfo = completedInfo(episode.getAsJsonObject("info"));
                episodeInfo.addProperty("season", Integer.parseInt(entry.getKey()));
                episode.add("info", episodeInfo);
                list.add(episode);
            }
            episodes.add(entry.getKey(), list);
            JsonObject season = new JsonObject();
            season.addProperty("season_number", Integer.parseInt(entry.getKey()));
            season.addProperty("name", "Season " + entry.getKey());
            season.addProperty("episode_count", String.valueOf(list.size()));
            season.add("cover", show.get("cover"));
            season.add("air_date", list.get(0).getAsJsonObject().getAsJsonObject("info").get("releasedate"));
            seasons.add(season);
        }
        JsonObject answer = new JsonObject();
        answer.add("seasons", seasons);
        answer.add("info", info);
        answer.add("episodes", episodes);
        return answer;
    }

    private JsonElement search(String type, String text) {
        JsonArray items = "movies".equals(type) ? vod : "series".equals(type) ? series : "live".equals(type) ? live : null;
        JsonArray out = new JsonArray();
        if (items == null || text == null) return out;
        String needle = text.toLowerCase(Locale.ROOT);
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                out.add(listed(e, items == vod ? "info" : items == series ? "episodes" : null));
            }
        }
        return out;
    }

    /** A problem report about a stream: accepted when the stream exists in the list its type names. */
    private JsonElement feedback(Map<String, String> q) {
        String type = q.get("type");
        String id = q.get("stream_id");
        boolean known = "live".equals(type) ? liveStream(id) != null
                : "movie".equals(type) ? movie(id) != null
                : "series".equals(type) && (episode(id) != null || find(series, "series_id", id) != null);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", known ? "ok" : "error");
        answer.addProperty("message", known ? "Report received" : "Unknown stream");
        return answer;
    }

    /** One programme of a channel's schedule, epoch seconds. */
    static final class Programme {
        final String title;
        final String desc;
        final long start;
        final long stop;

        Programme(JsonObject item, long start) {
            this.title = item.get("title").getAsString();
            this.desc = item.get("desc").getAsString();
            this.start = start;
            this.stop = start + item.get("minutes").getAsLong() * 60;
        }
    }

    long startOfDay(long epochSecond) {
        return LocalDate.ofInstant(Instant.ofEpochSecond(epochSecond), zone).atStartOfDay(zone).toEpochSecond();
    }

    /** A channel's programmes that overlap [from, to): its list repeated back to back from midnight. */
    List<Programme> schedule(String epgChannelId, long from, long to) {
        List<Programme> out = new ArrayList<>();
        if (epgChannelId == null || !epg.has(epgChannelId) || epgChannelId.startsWith("_")) return out;
        JsonArray items = epg.getAsJsonArray(epgChannelId);
        long cycle = 0;
        for (JsonElement e : items) cycle += e.getAsJsonObject().get("minutes").getAsLong() * 60;
        long anchor = startOfDay(from);
        long t = anchor + Math.floorDiv(from - anchor, cycle) * cycle;
        while (t < to) {
            for (JsonElement e : items) {
                Programme p = new Programme(e.getAsJsonObject(), t);
                if (p.stop > from && p.start < to) out.add(p);
                t = p.stop;
            }
        }
        return out;
    }

    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject listing(Programme p, String epgChannelId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(p.start / 60));
        o.addProperty("epg_id", "1");
        o.addProperty("title", b64(p.title));
        o.addProperty("lang", "en");
        o.addProperty("start", LISTING_TIME.format(Instant.ofEpochSecond(p.start).atZone(zone)));
        o.addProperty("end", LISTING_TIME.format(Instant.ofEpochSecond(p.stop).atZone(zone)));
        o.addProperty("description", b64(p.desc));
        o.addProperty("channel_id", epgChannelId);
        o.addProperty("start_timestamp", String.valueOf(p.start));
        o.addProperty("stop_timestamp", String.valueOf(p.stop));
        return o;
    }

    private static JsonObject listings(JsonArray items) {
        JsonObject answer = new JsonObject();
        answer.add("epg_listings", items);
        return answer;
    }

    /** The programme on now and the next ones (4 unless limit= says otherwise). */
    private JsonObject shortEpg(JsonObject channel, String limit, long now) {
        JsonArray out = new JsonArray();
        if (channel != null) {
            String epgId = channel.get("epg_channel_id").getAsString();
            int max = limit != null && limit.matches("\\d+") ? Integer.parseInt(limit) : 4;
            for (Programme p : schedule(epgId, now, now + 2 * DAY)) {
                if (out.size() < max) out.add(listing(p, epgId));
            }
        }
        return listings(out);
    }

    /** The channel's guide from its archive window (at least a day back) to the end of tomorrow. */
    private JsonObject epgTable(JsonObject channel, long now) {
        JsonArray out = new JsonArray();
        if (channel != null) {
            String epgId = channel.get("epg_channel_id").getAsString();
            int archiveDays = channel.get("tv_archive").getAsInt() == 1 ? channel.get("tv_archive_duration").getAsInt() : 0;
            long archiveFrom = now - archiveDays * DAY;
            for (Programme p : schedule(epgId, now - Math.max(archiveDays, 1) * DAY, startOfDay(now) + 2 * DAY)) {
                JsonObject o = listing(p, epgId);
                o.addProperty("now_playing", p.start <= now && now < p.stop ? 1 : 0);
                o.addProperty("has_archive", archiveDays > 0 && p.stop <= now && p.start >= archiveFrom ? 1 : 0);
                out.add(o);
            }
        }
        return listings(out);
    }

    /** Whether a catch-up recording of the channel starting at this time is kept (in its archive window, ended or on). */
    boolean inArchive(JsonObject channel, long start, long now) {
        return channel.get("tv_archive").getAsInt() == 1 && start <= now
                && start >= now - channel.get("tv_archive_duration").getAsLong() * DAY;
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** xmltv.php: the channels that have a guide and their programmes from yesterday to the end of tomorrow. */
    String xmltv(long now) {
        long from = startOfDay(now) - DAY;
        long to = startOfDay(now) + 2 * DAY;
        StringBuilder channels = new StringBuilder();
        StringBuilder programmes = new StringBuilder();
        for (JsonElement e : live) {
            JsonObject channel = e.getAsJsonObject();
            String id = channel.get("epg_channel_id").getAsString();
            List<Programme> guide = schedule(id, from, to);
            if (guide.isEmpty()) continue;
            channels.append("  <channel id=\"").append(xml(id)).append("\"><display-name>")
                    .append(xml(channel.get("name").getAsString())).append("</display-name><icon src=\"")
                    .append(xml(channel.get("stream_icon").getAsString())).append("\"/></channel>\n");
            for (Programme p : guide) {
                programmes.append("  <programme start=\"").append(XMLTV_TIME.format(Instant.ofEpochSecond(p.start).atZone(zone)))
                        .append("\" stop=\"").append(XMLTV_TIME.format(Instant.ofEpochSecond(p.stop).atZone(zone)))
                        .append("\" channel=\"").append(xml(id)).append("\"><title>").append(xml(p.title))
                        .append("</title><desc>").append(xml(p.desc)).append("</desc></programme>\n");
            }
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"stand-in panel\">\n"
                + channels + programmes + "</tv>\n";
    }
}
