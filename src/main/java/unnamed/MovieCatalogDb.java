/*
 * Keeps the movie catalogue in one SQLite table behind a single process-wide helper. Movies arrive
 * either as a raw JSON answer (importFromJson) or as already parsed objects (addStreams), and both
 * paths end in the same batched insert, where a row with an existing stream_id replaces the old
 * one. Reads go through a shared WHERE builder, so countStreams and queryStreamsPage always agree
 * on which movies a query matches. Every reading method turns cursor rows back into
 * MovieStreamsGetterSetter objects or counts and closes its cursor before returning.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvilix.player.GetterSetter.FilterItem;
import com.galvilix.player.GetterSetter.MovieQuery;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The movie catalogue (get_vod_streams rows) kept in its own SQLite file, so that catalogues of
 * tens of thousands of movies are counted, filtered and paged by the database rather than held
 * in memory. The movie screens query it through a {@link MovieQuery}: category (-1 is every
 * category not in lockedCategoryIds), name search, genre and actor filters and the sort order.
 */
public final class MovieCatalogDb extends SQLiteOpenHelper {
    /**
     * Concatenated into every SQL string; renaming it leaves the old table behind unless the
     * version rises and onUpgrade runs.
     */
    private static final String TABLE = "movie_streams";
    /** How many of the newest movies make the "recently added" list. */
    private static final int RECENT_LIMIT = 100;
    /**
     * Shared by all callers; getInstance is synchronized, so two threads asking at once still get
     * the same object.
     */
    private static MovieCatalogDb instance;

    private MovieCatalogDb(Context context) {
        // Version 1; raising it makes onUpgrade drop every stored movie.
        super(context, "movie_catalog.db", null, 1);
    }

    public static synchronized MovieCatalogDb getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the long-lived singleton does not hold on to
            // whichever activity asked first.
            instance = new MovieCatalogDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // stream_id as PRIMARY KEY is what lets CONFLICT_REPLACE in addStreams overwrite a movie
        // that is stored again.
        db.execSQL("CREATE TABLE " + TABLE + " (stream_id INTEGER PRIMARY KEY, num INTEGER, name TEXT,"
                + " genre TEXT, actors TEXT, stream_type TEXT, stream_icon TEXT, rating TEXT,"
                + " rating_5based TEXT, added TEXT, category_id INTEGER, container_extension TEXT,"
                + " custom_sid INTEGER, direct_source TEXT)");
        // Serves the category_id conditions used by where(), getFilterItems and countByCategory.
        db.execSQL("CREATE INDEX movie_streams_category ON " + TABLE + " (category_id)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration: an upgrade discards the whole catalogue, which must then be imported
        // again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Stores the movies of a get_vod_streams answer (a JSON array), replacing rows with the same
     * stream_id; rows without stream_id are skipped. Returns how many were stored.
     */
    public int importFromJson(String json) {
        ArrayList<MovieStreamsGetterSetter> streams = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                // optJSONObject gives null for elements that are not objects, so these are skipped
                // along with entries lacking an id.
                if (obj == null || !obj.has("stream_id")) {
                    continue;
                }
                // Apostrophes are stripped from names, as the movie screens do.
                streams.add(new MovieStreamsGetterSetter(obj.optInt("num"), obj.optString("name").replace("'", ""),
                        obj.optString("genre"), obj.optString("actors"), obj.optString("stream_type"),
                        obj.optInt("stream_id"), obj.optString("stream_icon"), obj.optString("rating"),
                        obj.optString("rating_5based"), obj.optString("added"), obj.optInt("category_id"),
                        obj.optString("container_extension"), obj.optInt("custom_sid"), obj.optString("direct_source")));
            }
        } catch (JSONException e) {
            // A parse error stores nothing at all, because addStreams is only reached after the
            // whole array has been read.
            return 0;
        }
        addStreams(streams);
        // Counts parsed entries, not distinct rows: two entries with stream_id 5 return 2, yet the
        // table keeps one row, the later entry.
        return streams.size();
    }

    /** Stores movies already parsed (one category fetched on demand), replacing equal ids. */
    public void addStreams(List<MovieStreamsGetterSetter> streams) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction for the batch; if an insert throws, setTransactionSuccessful is skipped
        // and endTransaction rolls back every row of the batch.
        db.beginTransaction();
        try {
            for (MovieStreamsGetterSetter s : streams) {
                ContentValues v = new ContentValues();
                v.put("stream_id", s.getStream_id());
                v.put("num", s.getNum());
                v.put("name", s.getName());
                v.put("genre", s.getGenre());
                v.put("actors", s.getActors());
                v.put("stream_type", s.getStream_type());
                v.put("stream_icon", s.getStream_icon());
                v.put("rating", s.getRating());
                v.put("rating_5based", s.getRating_5based());
                v.put("added", s.getAdded());
                v.put("category_id", s.getCategory_id());
                v.put("container_extension", s.getContainer_extension());
                v.put("custom_sid", s.getCustom_sid());
                v.put("direct_source", s.getDirect_source());
                // REPLACE deletes the old row and inserts the new one, so no column of an earlier
                // copy survives.
                db.insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public MovieStreamsGetterSetter getStreamById(int streamId) {
        ArrayList<MovieStreamsGetterSetter> rows = read("SELECT * FROM " + TABLE + " WHERE stream_id = ?",
                new String[]{String.valueOf(streamId)});
        // null when no movie has this id.
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int countStreams(MovieQuery query) {
        ArrayList<String> args = new ArrayList<>();
        String where = where(query, args);
        // Uses the same where() and argument order as queryStreamsPage, so this count equals the
        // total over all pages.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE + where, args.toArray(new String[0]))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** One page of the query's movies in its order, limit rows from offset. */
    public ArrayList<MovieStreamsGetterSetter> queryStreamsPage(MovieQuery query, int limit, int offset) {
        ArrayList<String> args = new ArrayList<>();
        String where = where(query, args);
        String order;
        // Any other sort value, null included, falls to num order; the constant-first equals
        // avoids a null dereference.
        if ("A-Z".equals(query.sort)) {
            order = " ORDER BY name COLLATE NOCASE ASC";
        } else if ("Z-A".equals(query.sort)) {
            order = " ORDER BY name COLLATE NOCASE DESC";
        } else {
            order = " ORDER BY num ASC";
        }
        // LIMIT and OFFSET values go after the WHERE values, matching placeholder order; page 3 of
        // 50 is limit 50, offset 100.
        args.add(String.valueOf(limit));
        args.add(String.valueOf(offset));
        return read("SELECT * FROM " + TABLE + where + order + " LIMIT ? OFFSET ?", args.toArray(new String[0]));
    }

    /**
     * The genres (column "genre") or actors (column "actors") named by the movies of a category,
     * each with how many movies name it, sorted by name. The columns hold comma-separated lists.
     */
    public ArrayList<FilterItem> getFilterItems(int categoryId, String column) {
        // Only these two column names can reach the SQL text; any other value becomes genre.
        String field = "actors".equals(column) ? "actors" : "genre";
        // Case-insensitive keys merge "Drama" and "drama" under the spelling seen first and sort
        // names ignoring case.
        TreeMap<String, Integer> counts = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        try (Cursor c = getReadableDatabase().rawQuery("SELECT " + field + " FROM " + TABLE + " WHERE category_id = ?",
                new String[]{String.valueOf(categoryId)})) {
            while (c.moveToNext()) {
                String value = c.getString(0);
                if (value == null) {
                    continue;
                }
                // "Action, Drama ,null" counts Action and Drama once each; blank parts and the
                // literal text null are dropped.
                for (String part : value.split(",")) {
                    String name = part.trim();
                    if (!name.isEmpty() && !name.equalsIgnoreCase("null")) {
                        Integer n = counts.get(name);
                        counts.put(name, n == null ? 1 : n + 1);
                    }
                }
            }
        }
        ArrayList<FilterItem> items = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            items.add(new FilterItem(e.getKey(), String.valueOf(e.getValue())));
        }
        return items;
    }

    /** Number of stored movies per category id. */
    public HashMap<Integer, Integer> countByCategory() {
        HashMap<Integer, Integer> counts = new HashMap<>();
        // No placeholders, so null arguments; movies whose JSON lacked category_id were stored as
        // 0 by optInt and count there.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT category_id, COUNT(*) FROM " + TABLE + " GROUP BY category_id", null)) {
            while (c.moveToNext()) {
                counts.put(c.getInt(0), c.getInt(1));
            }
        }
        return counts;
    }

    /** The newest movies by their "added" time, newest first. */
    public ArrayList<MovieStreamsGetterSetter> getRecentStreams() {
        // The cast sorts "added" numerically rather than as text; values SQLite cannot read as a
        // number become 0 and sort last.
        return read("SELECT * FROM " + TABLE + " ORDER BY CAST(added AS INTEGER) DESC LIMIT ?",
                new String[]{String.valueOf(RECENT_LIMIT)});
    }

    /** The WHERE clause of a query, its values added to args. */
    private static String where(MovieQuery query, List<String> args) {
        // "1 = 1" lets every condition begin with AND and still yields a valid clause when no
        // filter applies.
        StringBuilder sql = new StringBuilder(" WHERE 1 = 1");
        // Category -1 with locked [3, 7] adds two "category_id != ?" conditions with "3" and "7";
        // a null locked list matches every category.
        if (query.categoryId >= 0) {
            sql.append(" AND category_id = ?");
            args.add(String.valueOf(query.categoryId));
        } else if (query.lockedCategoryIds != null) {
            for (Integer locked : query.lockedCategoryIds) {
                sql.append(" AND category_id != ?");
                args.add(String.valueOf(locked));
            }
        }
        // The three text filters are ANDed, each only when non-empty.
        like(sql, args, "name", query.search);
        like(sql, args, "genre", query.genre);
        like(sql, args, "actors", query.actor);
        return sql.toString();
    }

    private static void like(StringBuilder sql, List<String> args, String column, String value) {
        if (value != null && !value.isEmpty()) {
            sql.append(" AND ").append(column).append(" LIKE ?");
            // Matches the value anywhere in the column, so "star" finds "Lone Star"; SQLite's LIKE
            // ignores case for ASCII letters.
            args.add("%" + value + "%");
        }
    }

    private ArrayList<MovieStreamsGetterSetter> read(String sql, String[] args) {
        ArrayList<MovieStreamsGetterSetter> rows = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                // Columns are found by name, so the order SELECT * returns them in does not
                // matter; a missing column throws.
                rows.add(new MovieStreamsGetterSetter(c.getInt(c.getColumnIndexOrThrow("num")),
                        c.getString(c.getColumnIndexOrThrow("name")), c.getString(c.getColumnIndexOrThrow("genre")),
                        c.getString(c.getColumnIndexOrThrow("actors")), c.getString(c.getColumnIndexOrThrow("stream_type")),
                        c.getInt(c.getColumnIndexOrThrow("stream_id")), c.getString(c.getColumnIndexOrThrow("stream_icon")),
                        c.getString(c.getColumnIndexOrThrow("rating")), c.getString(c.getColumnIndexOrThrow("rating_5based")),
                        c.getString(c.getColumnIndexOrThrow("added")), c.getInt(c.getColumnIndexOrThrow("category_id")),
                        c.getString(c.getColumnIndexOrThrow("container_extension")),
                        c.getInt(c.getColumnIndexOrThrow("custom_sid")), c.getString(c.getColumnIndexOrThrow("direct_source"))));
            }
        }
        return rows;
    }
}
