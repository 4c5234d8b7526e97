/*
 * Wraps the app's local SQLite database, opened through SQLiteAssetHelper under the file name held
 * in DB_NAME, and maps its tables to and from the GetterSetter model objects. Catalog data comes
 * in through the add* batch methods. Each one inserts a whole list inside one transaction, with
 * every value bound as text by bindArgs. Data goes out through get* methods that build a SQL
 * string, walk the cursor and construct one model per row. Favorite and recently watched rows are
 * tied to an account by comparing the username with one of their columns, and the Delete* methods
 * empty whole tables before a reload.
 */
package com.galvilix.player.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;
import android.widget.Toast;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.GetterSetter.DownloadedMovies;
import com.galvilix.player.GetterSetter.DownloadedSeries;
import com.galvilix.player.GetterSetter.EpisodeGetterSetter;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.GetterSetter.MovieCategoryGetterSetter;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.GetterSetter.SeriesCategoryGetterSetter;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The query and insert methods each fetch a connection themselves through getReadableDatabase or
 * getWritableDatabase instead of holding one. The synchronized insert and update methods serialize
 * on this instance, while the plain readers, counters and Delete* methods run without that lock.
 * Several methods close the connection when they finish, and the next getReadableDatabase or
 * getWritableDatabase call on the helper reopens it.
 */
public class Database extends SQLiteAssetHelper {
    /**
     * Static and mutable. The constructor hands its current value to the asset helper, so a change
     * made through initializeMyDb reaches only Database objects created afterwards. Instances that
     * already exist keep the file name they were built with.
     */
    public static String DB_NAME = "LPTV.db";
    /**
     * Schema version given to the helper. A database created under an older value reaches
     * onUpgrade with oldVersion below 3, and that path adds the genre and actors columns.
     */
    private static final int DB_VER = 3;
    /**
     * Read by close() below; every data method declares its own local db, which hides this field
     * inside that method.
     */
    SQLiteDatabase db;
    /**
     * Kept for the Toast messages that several catch blocks show when a read or insert fails.
     */
    Context context;

    /**
     * Runs each time a connection is opened, after the helper's own setup, so the four ALTER TABLE
     * attempts repeat on every open. Once a column exists its attempt fails inside addColumnSafe
     * and is only logged, which lets the same four calls run again and again without stopping the
     * open.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // ✅ Use helper to add columns safely
        addColumnSafe(db, "movie_recent_watch", "genre", "TEXT");
        addColumnSafe(db, "movie_recent_watch", "actors", "TEXT");
        addColumnSafe(db, "movie_favorites", "genre", "TEXT");
        addColumnSafe(db, "movie_favorites", "actors", "TEXT");
    }

    // 🔧 Handles version upgrades safely
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A database created at version 1 or 2 arrives with oldVersion 1 or 2 and gets the movie
        // genre and actors columns through onOpen. With oldVersion 3 or higher, nothing runs here.
        if (oldVersion < 3) {
            onOpen(db); // call onOpen to add columns
        }
    }

    // 📌 Helper method to add column if not exists
    private void addColumnSafe(SQLiteDatabase db, String table, String column, String type) {
        try {
            // The column is added with DEFAULT '', so rows that existed before it read back an
            // empty string rather than NULL. getFavMovie and getRecWatchMovie pass that value
            // straight into the model's genre and actors.
            db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + type + " DEFAULT ''");
        } catch (Exception e) {
            // Any exception from the ALTER lands here, not only one for a column that already
            // exists, and each is logged with the same message. The caller carries on either way.
            Log.d("DB_UPGRADE", "Column exists: " + table + "." + column);
        }
    }

    // Binds every value as text, matching how the values have always been stored
    private static Object[] bindArgs(Object... values) {
        // Each value passes through String.valueOf, so an int 42 binds as "42", a rating string
        // binds unchanged, and a null getter result binds as the four-letter text "null" rather
        // than SQL NULL. The returned array has the same length and order as the arguments, so it
        // must line up with the placeholders of the statement it is used with.
        Object[] args = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    /**
     * Only records the name, the version and the Context for Toasts. The database file is not
     * opened or copied from assets until the first getReadableDatabase or getWritableDatabase
     * call.
     */
    public Database(Context context) {
        super(context, DB_NAME, null, DB_VER);
        this.context = context;
    }
/**
 * Reads every live_categories row into category models, in whatever order SQLite returns them,
 * since no ORDER BY is given. Unlike the movie and series category readers, it wraps the walk in a
 * transaction and closes both the cursor and the connection before returning.
 */
public ArrayList<LiveCategoryGetterSetter> getLiveCategory() {

    ArrayList<LiveCategoryGetterSetter> liveCategory = new ArrayList<>();
    SQLiteDatabase db = this.getReadableDatabase();
    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
    String[] sqlSelect = {"category_id", "category_name", "parent_id", "count", "logo"};
    String tableName = "live_categories";
    qb.setTables(tableName);
    Cursor c = qb.query(db, sqlSelect, null, null, null, null, null);
    // The transaction begins after query() returns. The cursor only fetches its rows on the first
    // moveToFirst, so the rows are actually read inside the transaction.
    db.beginTransaction();
    try {
        if (c.moveToFirst()) {
            do {
                liveCategory.add(new LiveCategoryGetterSetter(c.getInt(c.getColumnIndex("category_id")),
                        c.getString(c.getColumnIndex("category_name")),
                        c.getInt(c.getColumnIndex("parent_id")),
                        c.getInt(c.getColumnIndex("count")),
                        c.getString(c.getColumnIndex("logo"))));
            } while (c.moveToNext());

        }
        c.close();
        db.setTransactionSuccessful();
    } catch (Exception e) {
        // On failure the models collected so far are still returned. The caller then gets a
        // partial or empty list and a Toast instead of an exception.
        Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
    } finally {
        // endTransaction commits only if setTransactionSuccessful was reached; this walk only
        // reads, so either outcome leaves the table as it was. The close that follows makes the
        // next caller reopen the connection.
        db.endTransaction();
        db.close();

    }
    return liveCategory;
}

    /**
     * Takes effect only for helpers constructed after this call, because the constructor reads
     * DB_NAME once. Call it before new Database(...) to point at a different file.
     */
    public void initializeMyDb(String db_name) {
        DB_NAME = db_name;
    }

    /**
     * Inserts the whole list in one transaction. If any row throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back every row of this call, so the table never keeps half
     * a list. An empty list commits an empty transaction. Rows are appended, so unless
     * DeleteLive_categories empties the table first, a second call stores the same categories
     * again, or rolls back entirely if the schema refuses the duplicates.
     */
    public synchronized void addLiveCategory(ArrayList<LiveCategoryGetterSetter> getterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < getterSetter.size(); i++) {
                String statement = "INSERT INTO live_categories(category_id,category_name,parent_id,count,logo) VALUES(?,?,?,?,?)";
                // The five values are converted to text by bindArgs in the same order as the
                // column list, so reordering either side shifts values into the wrong columns.
                db.execSQL(statement, bindArgs(getterSetter.get(i).getCategory_id(), getterSetter.get(i).getCategory_name(), getterSetter.get(i).getParent_id(), getterSetter.get(i).getCount(),
                        getterSetter.get(i).getLogo()));
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception is logged and not rethrown. The method returns normally whether the
            // batch was committed or rolled back.
            Log.d("response_login__error", e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Maps Movie_categories rows to MovieCategoryGetterSetter with the same five columns as
     * getLiveCategory. This reader uses no transaction and leaves the connection open for the next
     * call.
     */
    public ArrayList<MovieCategoryGetterSetter> getMovieCategory() {

        ArrayList<MovieCategoryGetterSetter> movieCategory = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"category_id", "category_name", "parent_id", "count", "logo"};
        // The capital M differs from the other table names. SQLite matches table names without
        // regard to case, so this spelling and any other casing refer to the same table.
        String tableName = "Movie_categories";
        qb.setTables(tableName);
        Cursor c = qb.query(db, sqlSelect, null, null, null, null, null);

        // An empty table makes moveToFirst return false, so the do-while is skipped and an empty
        // list is returned.
        if (c.moveToFirst()) {
            do {
                movieCategory.add(new MovieCategoryGetterSetter(c.getInt(c.getColumnIndex("category_id")),
                        c.getString(c.getColumnIndex("category_name")),
                        c.getInt(c.getColumnIndex("parent_id")),
                        c.getInt(c.getColumnIndex("count")),
                        c.getString(c.getColumnIndex("logo"))));
            } while (c.moveToNext());
        }
        return movieCategory;
    }

    /**
     * Batch insert into Movie_categories with the same all-or-nothing transaction as
     * addLiveCategory. A failure rolls back every row of this call, and only the exception message
     * is logged.
     */
    public synchronized void addMovieCategory(ArrayList<MovieCategoryGetterSetter> getterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < getterSetter.size(); i++) {
                String statement = "INSERT INTO Movie_categories(category_id,category_name,parent_id,count,logo) VALUES(?,?,?,?,?)";
                db.execSQL(statement, bindArgs(getterSetter.get(i).getCategory_id(), getterSetter.get(i).getCategory_name(),
                        getterSetter.get(i).getParent_id(), getterSetter.get(i).getCount(), getterSetter.get(i).getLogo()));

            }

            db.setTransactionSuccessful();

        } catch (Exception e) {
            Log.d("alex", "--" + e.getMessage());

        } finally {
            db.endTransaction();
        }
    }

    /**
     * Reads all of series_categories into SeriesCategoryGetterSetter objects. The five cursor
     * values are passed positionally, so their order here must match the model's constructor.
     */
    public ArrayList<SeriesCategoryGetterSetter> getSeriesCategory() {

        ArrayList<SeriesCategoryGetterSetter> getterSetter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"category_id", "category_name", "parent_id", "count", "logo"};
        String tableName = "series_categories";
        qb.setTables(tableName);
        Cursor c = qb.query(db, sqlSelect, null, null, null, null, null);

        if (c.moveToFirst()) {
            do {
                getterSetter.add(new SeriesCategoryGetterSetter(c.getInt(c.getColumnIndex("category_id")),
                        c.getString(c.getColumnIndex("category_name")),
                        c.getInt(c.getColumnIndex("parent_id")),
                        c.getInt(c.getColumnIndex("count")),
                        c.getString(c.getColumnIndex("logo"))));
            } while (c.moveToNext());
        }
        return getterSetter;
    }

    /**
     * Same batch pattern for series_categories. The catch block is empty, so a failed batch is
     * rolled back without any log line or message.
     */
    public synchronized void addSeriesCategory(ArrayList<SeriesCategoryGetterSetter> getterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < getterSetter.size(); i++) {
                String statement = "INSERT INTO series_categories(category_id,category_name,parent_id,count,logo) VALUES(?,?,?,?,?)";
                db.execSQL(statement, bindArgs(getterSetter.get(i).getCategory_id(), getterSetter.get(i).getCategory_name(), getterSetter.get(i).getParent_id(), getterSetter.get(i).getCount(),
                        getterSetter.get(i).getLogo()));

            }

            db.setTransactionSuccessful();

        } catch (Exception e) {

        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts a list of channels into live_streams in one transaction, binding twelve values per
     * row in the order of the column list. One failing row rolls back the whole list, the stack
     * trace is printed, and the connection stays open.
     */
    public void addLiveStreams(List<LiveStreamGetterSetter> getterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < getterSetter.size(); i++) {
                String statement = "INSERT INTO live_streams(num,name,stream_type,stream_id,stream_icon,added,category_id,tv_archive,custom_sid,epg_channel_id,tv_archive_duration,direct_source) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
                db.execSQL(statement, bindArgs(getterSetter.get(i).getNum(), getterSetter.get(i).getName(), getterSetter.get(i).getStream_type(), getterSetter.get(i).getStream_id(),
                        getterSetter.get(i).getStream_icon(), getterSetter.get(i).getAdded(), getterSetter.get(i).getCategory_id(), getterSetter.get(i).getTv_archive(),
                        getterSetter.get(i).getCustom_sid(), getterSetter.get(i).getEpg_channel_id(), getterSetter.get(i).getTv_archive_duration(), getterSetter.get(i).getDirect_source()));
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Renames one category. The new name is bound as a parameter, while the int id is written into
     * the SQL text, which reproduces an int exactly. An id with no matching row changes nothing
     * and raises no error. getReadableDatabase normally hands back the same writable connection as
     * getWritableDatabase, and the UPDATE relies on that.
     */
    public synchronized void updateLiveCategories(int category_id, String category_name) {
        SQLiteDatabase db = this.getReadableDatabase();
        Log.e("EEEEEEEEEE1", category_name);
        String statement = "UPDATE live_categories SET category_name=? WHERE category_id=" + category_id;
        db.execSQL(statement, new Object[]{category_name});

    }

    /**
     * Same rename for Movie_categories; every row that shares the id gets the new name.
     */
    public synchronized void updateMovieCategories(int category_id, String category_name) {
        SQLiteDatabase db = this.getReadableDatabase();
        String statement = "UPDATE Movie_categories SET category_name=? WHERE category_id=" + category_id;
        db.execSQL(statement, new Object[]{category_name});
    }

    /**
     * Same rename for series_categories, with the name bound and the id written into the
     * statement.
     */
    public synchronized void updateSeriesCategories(int category_id, String category_name) {
        SQLiteDatabase db = this.getReadableDatabase();
        String statement = "UPDATE series_categories SET category_name=? WHERE category_id=" + category_id;
        db.execSQL(statement, new Object[]{category_name});
    }

    /**
     * Returns the channels of one category, or of every category for the special id. For any other
     * id it first queries the whole table, and if live_streams holds no rows at all it returns an
     * empty list at once. Example: category_id 7 with 500 stored channels runs SELECT ... FROM
     * live_streams Where category_id=7 and returns only the rows stored with 7, possibly none.
     */
    public ArrayList<LiveStreamGetterSetter> getLiveStreams(int category_id) {
        ArrayList<LiveStreamGetterSetter> getterSetter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String sqlSelect = "SELECT num,name,stream_type,stream_id,stream_icon,added,category_id,tv_archive,custom_sid,epg_channel_id,tv_archive_duration,direct_source FROM live_streams";
        String where = " Where category_id=" + category_id;

        // category id 10000 selects every category
        if (category_id == 10000) {
            sqlSelect += "";
        } else {
            String select = "SELECT * FROM live_streams";
            // This probe only decides whether the table is empty. Its rows are not read, and a
            // table with rows still goes on to the filtered query below.
            Cursor cursor = db.rawQuery(select, null);
            int count = cursor.getCount();
            if (count == 0) {
                return getterSetter;
            }
            sqlSelect += where;
        }
        // Both branches reach this point with a finished statement and no bind arguments, because
        // the id is already part of the text.
        Cursor c = db.rawQuery(sqlSelect, null);
        if (c.moveToFirst()) {
            do {
                // Columns are looked up by name, so the order of the SELECT list doesn't matter.
                // Each name used here must still appear in that list, because getColumnIndex
                // returns -1 for a missing column and the getter then throws.
                getterSetter.add(new LiveStreamGetterSetter(c.getInt(c.getColumnIndex("num")),
                        c.getString(c.getColumnIndex("name")),
                        c.getString(c.getColumnIndex("stream_type")),
                        c.getInt(c.getColumnIndex("stream_id")),
                        c.getString(c.getColumnIndex("stream_icon")),
                        c.getString(c.getColumnIndex("added")),
                        c.getInt(c.getColumnIndex("category_id")),
                        c.getString(c.getColumnIndex("tv_archive")),
                        c.getInt(c.getColumnIndex("custom_sid")),
                        c.getString(c.getColumnIndex("epg_channel_id")),
                        c.getString(c.getColumnIndex("tv_archive_duration")),
                        c.getString(c.getColumnIndex("direct_source"))));
            } while (c.moveToNext());
        }

        return getterSetter;
    }

    /**
     * Inserts a list of movies into Movie_streams in one transaction. genre and actors are not
     * part of this insert, which is why the Movie_streams readers select them as empty literals.
     * The finally block also closes the connection.
     */
    public synchronized void addMovieStreams(List<MovieStreamsGetterSetter> getterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < getterSetter.size(); i++) {
                String statement = "INSERT INTO Movie_streams(num,name,stream_type,stream_id,stream_icon,rating,rating_5based,added,category_id,container_extension,custom_sid,direct_source) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
                db.execSQL(statement, bindArgs(getterSetter.get(i).getNum(), getterSetter.get(i).getName(), getterSetter.get(i).getStream_type(), getterSetter.get(i).getStream_id(),
                        getterSetter.get(i).getStream_icon(), getterSetter.get(i).getRating(), getterSetter.get(i).getRating_5based(), getterSetter.get(i).getAdded(), getterSetter.get(i).getCategory_id(),
                        getterSetter.get(i).getContainer_extension(), getterSetter.get(i).getCustom_sid(), getterSetter.get(i).getDirect_source()));
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("sam", "--" + e.getMessage());
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Same twelve-column insert as addMovieStreams, but into Latest_movies, the table that
     * getLatestMovieStreams reads and DeleteMovie_Latest empties. A failure rolls back the whole
     * list.
     */
    public synchronized void addLatestMovieStreams(List<MovieStreamsGetterSetter> getterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < getterSetter.size(); i++) {
                String statement = "INSERT INTO Latest_movies(num,name,stream_type,stream_id,stream_icon,rating,rating_5based,added,category_id,container_extension,custom_sid,direct_source) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
                db.execSQL(statement, bindArgs(getterSetter.get(i).getNum(), getterSetter.get(i).getName(), getterSetter.get(i).getStream_type(), getterSetter.get(i).getStream_id(),
                        getterSetter.get(i).getStream_icon(), getterSetter.get(i).getRating(), getterSetter.get(i).getRating_5based(), getterSetter.get(i).getAdded(), getterSetter.get(i).getCategory_id(),
                        getterSetter.get(i).getContainer_extension(), getterSetter.get(i).getCustom_sid(), getterSetter.get(i).getDirect_source()));
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("sam", "--" + e.getMessage());
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Inserts a list of series into series_streams, sixteen values per row in column-list order;
     * the model's getCast value goes into the castSeries column. A failing row rolls back the
     * whole list, and the connection stays open.
     */
    public synchronized void addSeriesStreams(ArrayList<SeriesStreamsGetterSetter> getterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < getterSetter.size(); i++) {
                String statement = "INSERT INTO series_streams(num,name,series_id,cover,plot,castSeries,director,genre,releaseDate,last_modified,rating,rating_5based,backdrop_path,youtube_trailer,episode_run_time,category_id) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                db.execSQL(statement, bindArgs(getterSetter.get(i).getNum(), getterSetter.get(i).getName(), getterSetter.get(i).getSeries_id(), getterSetter.get(i).getCover(), getterSetter.get(i).getPlot(),
                        getterSetter.get(i).getCast(), getterSetter.get(i).getDirector(), getterSetter.get(i).getGenre(), getterSetter.get(i).getReleaseDate(), getterSetter.get(i).getLast_modified(),
                        getterSetter.get(i).getRating(), getterSetter.get(i).getRating_5based(), getterSetter.get(i).getBackdrop_path(), getterSetter.get(i).getYoutube_trailer(), getterSetter.get(i).getEpisode_run_time(),
                        getterSetter.get(i).getCategory_id()));
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("sam", "--" + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Same sixteen-column insert into Latest_series, the table read by getLatestSeriesStreams and
     * counted by getCountSeriesLatest.
     */
    public synchronized void addLatestSeriesStreams(ArrayList<SeriesStreamsGetterSetter> getterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < getterSetter.size(); i++) {
                String statement = "INSERT INTO Latest_series(num,name,series_id,cover,plot,castSeries,director,genre,releaseDate,last_modified,rating,rating_5based,backdrop_path,youtube_trailer,episode_run_time,category_id) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                db.execSQL(statement, bindArgs(getterSetter.get(i).getNum(), getterSetter.get(i).getName(), getterSetter.get(i).getSeries_id(), getterSetter.get(i).getCover(), getterSetter.get(i).getPlot(),
                        getterSetter.get(i).getCast(), getterSetter.get(i).getDirector(), getterSetter.get(i).getGenre(), getterSetter.get(i).getReleaseDate(), getterSetter.get(i).getLast_modified(),
                        getterSetter.get(i).getRating(), getterSetter.get(i).getRating_5based(), getterSetter.get(i).getBackdrop_path(), getterSetter.get(i).getYoutube_trailer(), getterSetter.get(i).getEpisode_run_time(),
                        getterSetter.get(i).getCategory_id()));
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("sam", "--" + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Looks up movies by stream_id and returns a list. It is empty when the id is unknown. It
     * holds more than one entry when the same stream_id was inserted more than once, for example
     * by two addMovieStreams calls with no DeleteMovie_streams between them.
     */
    public ArrayList<MovieStreamsGetterSetter> getMovieStreamDetails(int stream_id) {
        ArrayList<MovieStreamsGetterSetter> getterSetter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        // addMovieStreams writes no genre or actors, so the query supplies '' AS genre and '' AS
        // actors. The cursor then has both columns the fourteen-argument MovieStreamsGetterSetter
        // constructor reads, and both always come back as empty strings.
        String sqlSelect = "SELECT num,name,'' AS genre,'' AS actors,stream_type,stream_id,stream_icon,rating,rating_5based,added,category_id,container_extension,custom_sid,direct_source FROM Movie_streams";
        String where = " Where stream_id=" + stream_id;
        sqlSelect = sqlSelect + where;

        Cursor c = db.rawQuery(sqlSelect, null);
        if (c.moveToFirst()) {
            do {
                getterSetter.add(new MovieStreamsGetterSetter(c.getInt(c.getColumnIndex("num")),
                        c.getString(c.getColumnIndex("name")),
                        c.getString(c.getColumnIndex("genre")),
                        c.getString(c.getColumnIndex("actors")),
                        c.getString(c.getColumnIndex("stream_type")),
                        c.getInt(c.getColumnIndex("stream_id")),
                        c.getString(c.getColumnIndex("stream_icon")),
                        c.getString(c.getColumnIndex("rating")),
                        c.getString(c.getColumnIndex("rating_5based")),
                        c.getString(c.getColumnIndex("added")),
                        c.getInt(c.getColumnIndex("category_id")),
                        c.getString(c.getColumnIndex("container_extension")),
                        c.getInt(c.getColumnIndex("custom_sid")),
                        c.getString(c.getColumnIndex("direct_source"))));
            } while (c.moveToNext());
        }

        return getterSetter;
    }


    /**
     * Looks up series by series_id in series_streams. An unknown id gives an empty list, and
     * repeated inserts of one series give repeated entries.
     */
    public ArrayList<SeriesStreamsGetterSetter> getSeriesStreamDetails(int series_id) {
        ArrayList<SeriesStreamsGetterSetter> getterSetter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String sqlSelect = "SELECT num,name,series_id,cover,plot,castSeries,director,genre,releaseDate,last_modified,rating,rating_5based,backdrop_path,youtube_trailer,episode_run_time,category_id FROM series_streams";
        String where = " Where series_id=" + series_id;

        sqlSelect = sqlSelect + where;


        Cursor c = db.rawQuery(sqlSelect, null);
        if (c.moveToFirst()) {
            do {
                getterSetter.add(new SeriesStreamsGetterSetter(c.getInt(c.getColumnIndex("num")),
                        c.getString(c.getColumnIndex("name")),
                        c.getInt(c.getColumnIndex("series_id")),
                        c.getString(c.getColumnIndex("cover")),
                        c.getString(c.getColumnIndex("plot")),
                        c.getString(c.getColumnIndex("castSeries")),
                        c.getString(c.getColumnIndex("director")),
                        c.getString(c.getColumnIndex("genre")),
                        c.getString(c.getColumnIndex("releaseDate")),
                        c.getString(c.getColumnIndex("last_modified")),
                        c.getString(c.getColumnIndex("rating")),
                        c.getString(c.getColumnIndex("rating_5based")),
                        c.getString(c.getColumnIndex("backdrop_path")),
                        c.getString(c.getColumnIndex("youtube_trailer")),
                        c.getString(c.getColumnIndex("episode_run_time")),
                        c.getInt(c.getColumnIndex("category_id"))));
            } while (c.moveToNext());
        }

        return getterSetter;
    }

    /**
     * Returns the movies of one category, or all movies for the special id. There is no
     * empty-table probe as in getLiveStreams; an empty table simply gives an empty cursor and an
     * empty list.
     */
    public ArrayList<MovieStreamsGetterSetter> getMovieStreams(int category_id) {
        ArrayList<MovieStreamsGetterSetter> getterSetter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String sqlSelect = "SELECT num,name,'' AS genre,'' AS actors,stream_type,stream_id,stream_icon,rating,rating_5based,added,category_id,container_extension,custom_sid,direct_source FROM Movie_streams";
        String where = " Where category_id=" + category_id;

        if (category_id == 10000) {
            sqlSelect = sqlSelect + "";
        } else {
            sqlSelect = sqlSelect + where;
        }

        Cursor c = db.rawQuery(sqlSelect, null);
        if (c.moveToFirst()) {
            do {
                getterSetter.add(new MovieStreamsGetterSetter(c.getInt(c.getColumnIndex("num")),
                        c.getString(c.getColumnIndex("name")),
                        c.getString(c.getColumnIndex("genre")),
                        c.getString(c.getColumnIndex("actors")),
                        c.getString(c.getColumnIndex("stream_type")),
                        c.getInt(c.getColumnIndex("stream_id")),
                        c.getString(c.getColumnIndex("stream_icon")),
                        c.getString(c.getColumnIndex("rating")),
                        c.getString(c.getColumnIndex("rating_5based")),
                        c.getString(c.getColumnIndex("added")),
                        c.getInt(c.getColumnIndex("category_id")),
                        c.getString(c.getColumnIndex("container_extension")),
                        c.getInt(c.getColumnIndex("custom_sid")),
                        c.getString(c.getColumnIndex("direct_source"))));
            } while (c.moveToNext());
        }

        return getterSetter;
    }

    /**
     * Searches movie names by substring. The keyword is wrapped as %keyword% and bound, so "man"
     * matches "Batman" and "Manhattan". SQLite's LIKE ignores case only for ASCII letters by
     * default, so "man" also matches "MAN". A % or _ inside the keyword acts as a wildcard. An
     * empty keyword gives %% and matches every row whose name is not NULL.
     */
    public ArrayList<MovieStreamsGetterSetter> getFilteredMovieStreams(String keyword) {
        ArrayList<MovieStreamsGetterSetter> getterSetter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String sqlSelect = "SELECT num,name,'' AS genre,'' AS actors,stream_type,stream_id,stream_icon,rating,rating_5based,added,category_id,container_extension,custom_sid,direct_source FROM Movie_streams";
        String where = " WHERE name LIKE ?";

        sqlSelect = sqlSelect + where;

        // A null keyword is concatenated as the text null, giving the pattern %null%, which
        // matches only names containing those four letters.
        Cursor c = db.rawQuery(sqlSelect, new String[]{"%" + keyword + "%"});
        if (c.moveToFirst()) {
            do {
                getterSetter.add(new MovieStreamsGetterSetter(c.getInt(c.getColumnIndex("num")),
                        c.getString(c.getColumnIndex("name")),
                        c.getString(c.getColumnIndex("genre")),
                        c.getString(c.getColumnIndex("actors")),
                        c.getString(c.getColumnIndex("stream_type")),
                        c.getInt(c.getColumnIndex("stream_id")),
                        c.getString(c.getColumnIndex("stream_icon")),
                        c.getString(c.getColumnIndex("rating")),
                        c.getString(c.getColumnIndex("rating_5based")),
                        c.getString(c.getColumnIndex("added")),
                        c.getInt(c.getColumnIndex("category_id")),
                        c.getString(c.getColumnIndex("container_extension")),
                        c.getInt(c.getColumnIndex("custom_sid")),
                        c.getString(c.getColumnIndex("direct_source"))));
            } while (c.moveToNext());
        }

        return getterSetter;
    }


    /**
     * Series of one category, or all series for the special id, mapped with the same
     * sixteen-column layout that addSeriesStreams writes.
     */
    public ArrayList<SeriesStreamsGetterSetter> getSeriesStreams(int category_id) {
        ArrayList<SeriesStreamsGetterSetter> getterSetter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String sqlSelect = "SELECT num,name,series_id,cover,plot,castSeries,director,genre,releaseDate,last_modified,rating,rating_5based,backdrop_path,youtube_trailer,episode_run_time,category_id FROM series_streams";
        String where = " Where category_id=" + category_id;

        if (category_id == 10000) {
            sqlSelect = sqlSelect + "";
        } else {
            sqlSelect = sqlSelect + where;
        }
        Cursor c = db.rawQuery(sqlSelect, null);
        if (c.moveToFirst()) {
            do {
                getterSetter.add(new SeriesStreamsGetterSetter(c.getInt(c.getColumnIndex("num")),
                        c.getString(c.getColumnIndex("name")),
                        c.getInt(c.getColumnIndex("series_id")),
                        c.getString(c.getColumnIndex("cover")),
                        c.getString(c.getColumnIndex("plot")),
                        c.getString(c.getColumnIndex("castSeries")),
                        c.getString(c.getColumnIndex("director")),
                        c.getString(c.getColumnIndex("genre")),
                        c.getString(c.getColumnIndex("releaseDate")),
                        c.getString(c.getColumnIndex("last_modified")),
                        c.getString(c.getColumnIndex("rating")),
                        c.getString(c.getColumnIndex("rating_5based")),
                        c.getString(c.getColumnIndex("backdrop_path")),
                        c.getString(c.getColumnIndex("youtube_trailer")),
                        c.getString(c.getColumnIndex("episode_run_time")),
                        c.getInt(c.getColumnIndex("category_id"))));
            } while (c.moveToNext());
        }

        return getterSetter;
    }

    /**
     * Reads the whole Latest_series table without a filter. It holds whatever
     * addLatestSeriesStreams inserted since the last DeleteSeries_Latest.
     */
    public ArrayList<SeriesStreamsGetterSetter> getLatestSeriesStreams() {
        ArrayList<SeriesStreamsGetterSetter> getterSetter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String sqlSelect = "SELECT num,name,series_id,cover,plot,castSeries,director,genre,releaseDate,last_modified,rating,rating_5based,backdrop_path,youtube_trailer,episode_run_time,category_id FROM Latest_series";
        Cursor c = db.rawQuery(sqlSelect, null);
        if (c.moveToFirst()) {
            do {
                getterSetter.add(new SeriesStreamsGetterSetter(c.getInt(c.getColumnIndex("num")),
                        c.getString(c.getColumnIndex("name")),
                        c.getInt(c.getColumnIndex("series_id")),
                        c.getString(c.getColumnIndex("cover")),
                        c.getString(c.getColumnIndex("plot")),
                        c.getString(c.getColumnIndex("castSeries")),
                        c.getString(c.getColumnIndex("director")),
                        c.getString(c.getColumnIndex("genre")),
                        c.getString(c.getColumnIndex("releaseDate")),
                        c.getString(c.getColumnIndex("last_modified")),
                        c.getString(c.getColumnIndex("rating")),
                        c.getString(c.getColumnIndex("rating_5based")),
                        c.getString(c.getColumnIndex("backdrop_path")),
                        c.getString(c.getColumnIndex("youtube_trailer")),
                        c.getString(c.getColumnIndex("episode_run_time")),
                        c.getInt(c.getColumnIndex("category_id"))));
            } while (c.moveToNext());
        }

        return getterSetter;
    }

    /**
     * Copies a channel list into EPG_Streams using the same twelve columns as live_streams, so
     * getEPGStreams can rebuild LiveStreamGetterSetter objects from it. A failure rolls back the
     * list and shows a Toast, and the connection is closed at the end.
     */
    public void addEPGStreams(List<LiveStreamGetterSetter> getterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < getterSetter.size(); i++) {
                String statement = "INSERT INTO EPG_Streams(num,name,stream_type,stream_id,stream_icon,added,category_id,tv_archive,custom_sid,epg_channel_id,tv_archive_duration,direct_source) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
                db.execSQL(statement, bindArgs(getterSetter.get(i).getNum(), getterSetter.get(i).getName(), getterSetter.get(i).getStream_type(), getterSetter.get(i).getStream_id(),
                        getterSetter.get(i).getStream_icon(), getterSetter.get(i).getAdded(), getterSetter.get(i).getCategory_id(), getterSetter.get(i).getTv_archive(),
                        getterSetter.get(i).getCustom_sid(), getterSetter.get(i).getEpg_channel_id(), getterSetter.get(i).getTv_archive_duration(), getterSetter.get(i).getDirect_source()));
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Reads EPG_Streams for one category or, for the special id, all of it, mapping rows the same
     * way getLiveStreams does.
     */
    public ArrayList<LiveStreamGetterSetter> getEPGStreams(int category_id) {
        ArrayList<LiveStreamGetterSetter> getterSetter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String sqlSelect = "SELECT num,name,stream_type,stream_id,stream_icon,added,category_id,tv_archive,custom_sid,epg_channel_id,tv_archive_duration,direct_source FROM EPG_Streams";
        String where = " Where category_id=" + category_id;

        if (category_id == 10000) {
            sqlSelect = sqlSelect + "";
        } else {
            sqlSelect = sqlSelect + where;
        }
        Cursor c = db.rawQuery(sqlSelect, null);
        if (c.moveToFirst()) {
            do {
                getterSetter.add(new LiveStreamGetterSetter(c.getInt(c.getColumnIndex("num")),
                        c.getString(c.getColumnIndex("name")),
                        c.getString(c.getColumnIndex("stream_type")),
                        c.getInt(c.getColumnIndex("stream_id")),
                        c.getString(c.getColumnIndex("stream_icon")),
                        c.getString(c.getColumnIndex("added")),
                        c.getInt(c.getColumnIndex("category_id")),
                        c.getString(c.getColumnIndex("tv_archive")),
                        c.getInt(c.getColumnIndex("custom_sid")),
                        c.getString(c.getColumnIndex("epg_channel_id")),
                        c.getString(c.getColumnIndex("tv_archive_duration")),
                        c.getString(c.getColumnIndex("direct_source"))));
            } while (c.moveToNext());
        }

        return getterSetter;
    }

    /**
     * Counts the channels of one category by running the matching SELECT and taking the cursor
     * size. A category with no channels gives 0.
     */
    public int getCountLive(int category_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        String sqlSelect = "SELECT * FROM live_streams";
        String where = " Where category_id=" + category_id;

        sqlSelect = sqlSelect + where;


        Cursor c = db.rawQuery(sqlSelect, null);
        // getCount makes the cursor step through the whole result to learn its total, so the cost
        // grows with the number of matching rows.
        int count = c.getCount();
        return count;
    }

    /**
     * Returns the name stored for a Movie_categories id, or an empty string when no row matches.
     * When several rows share the id, the loop keeps overwriting, so the last row read wins.
     * Example: rows (3, Action) then (3, Drama) return Drama.
     */
    public String getMovieCategoryName(int category_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String category_name = "";

        String sqlSelect = "SELECT category_name FROM Movie_categories";
        String where = " Where category_id=" + category_id;

        sqlSelect = sqlSelect + where;

        Cursor c = db.rawQuery(sqlSelect, null);
        try {
            // The finally block closes the cursor and then the connection on every exit from the
            // try, so the next helper call reopens it.
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        category_name = c.getString(0);
                    } while (c.moveToNext());
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return category_name;
    }

    /**
     * Same last-row-wins lookup against series_categories. It returns an empty string for an
     * unknown id and closes the connection afterwards.
     */
    public String getSeriesCategoryName(int category_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String category_name = "";

        String sqlSelect = "SELECT category_name FROM series_categories";
        String where = " Where category_id=" + category_id;

        sqlSelect = sqlSelect + where;

        Cursor c = db.rawQuery(sqlSelect, null);
        try {
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        category_name = c.getString(0);
                    } while (c.moveToNext());
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return category_name;
    }

    /**
     * Reverse lookup from an exact category name to its id. 0 comes back both when no row matches
     * and when the stored id is 0. A null name is bound as the text null through String.valueOf.
     * With duplicate names, the last row read wins.
     */
    public int getSeriesCategoryId(String category_name) {
        SQLiteDatabase db = this.getWritableDatabase();
        int category_id = 0;

        String sqlSelect = "SELECT category_id FROM series_categories";
        String where = " Where category_name=?";

        sqlSelect = sqlSelect + where;
        Cursor c = db.rawQuery(sqlSelect, new String[]{String.valueOf(category_name)});
        try {
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        category_id = c.getInt(0);
                    } while (c.moveToNext());
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return category_id;

    }

    /**
     * Finds a series_id by exact series name. When two series share a name, the last row read
     * wins, and 0 comes back when none matches. The connection is closed afterwards.
     */
    public int getSeriesId(String series_name) {
        SQLiteDatabase db = this.getWritableDatabase();
        int series_id = 0;

        String sqlSelect = "SELECT series_id FROM series_streams";
        String where = " Where name=?";

        sqlSelect = sqlSelect + where;
        Cursor c = db.rawQuery(sqlSelect, new String[]{String.valueOf(series_name)});
        try {
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        series_id = c.getInt(0);
                    } while (c.moveToNext());
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return series_id;

    }

    /**
     * Total number of rows in live_streams across all categories, taken from the cursor size.
     */
    public int getCountLiveAll() {
        SQLiteDatabase db = this.getWritableDatabase();

        String sqlSelect = "SELECT * FROM live_streams";
        Cursor c = db.rawQuery(sqlSelect, null);
        int count = c.getCount();
        return count;
    }

    /**
     * Number of Movie_streams rows stored with this category_id, or 0 when there are none.
     */
    public int getCountMovie(int category_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        String sqlSelect = "SELECT * FROM Movie_streams";
        String where = " Where category_id=" + category_id;

        sqlSelect = sqlSelect + where;


        Cursor c = db.rawQuery(sqlSelect, null);
        int count = c.getCount();
        return count;
    }

    /**
     * Total number of rows in Movie_streams across all categories.
     */
    public int getCountMovieAll() {
        SQLiteDatabase db = this.getWritableDatabase();

        String sqlSelect = "SELECT * FROM Movie_streams";

        Cursor c = db.rawQuery(sqlSelect, null);
        int count = c.getCount();
        return count;
    }

    /**
     * Number of series_streams rows stored with this category_id.
     */
    public int getCountSeries(int category_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        String sqlSelect = "SELECT * FROM series_streams";
        String where = " Where category_id=" + category_id;

        sqlSelect = sqlSelect + where;


        Cursor c = db.rawQuery(sqlSelect, null);
        int count = c.getCount();
        return count;
    }

    /**
     * Total number of rows in series_streams.
     */
    public int getCountSeriesAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        String sqlSelect = "SELECT * FROM series_streams";
        Cursor c = db.rawQuery(sqlSelect, null);
        int count = c.getCount();
        return count;
    }

    /**
     * Number of rows currently in Latest_series.
     */
    public int getCountSeriesLatest() {
        SQLiteDatabase db = this.getWritableDatabase();
        String sqlSelect = "SELECT * FROM Latest_series";
        Cursor c = db.rawQuery(sqlSelect, null);
        int count = c.getCount();
        return count;
    }

    /**
     * Empties Movie_categories so addMovieCategory can reload it. String.format with no arguments
     * returns the text unchanged, since it holds no format specifiers. The DELETE runs outside any
     * transaction and takes effect at once.
     */
    public void DeleteMovie_categories() {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE FROM Movie_categories");
        db.execSQL(deleteEmp);
    }

    /**
     * Empties Latest_movies before addLatestMovieStreams refills it.
     */
    public void DeleteMovie_Latest() {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE FROM Latest_movies");
        db.execSQL(deleteEmp);
    }

    /**
     * Clears the movie history of every account at once, as no direct_source condition is applied.
     */
    public void DeleteRECENTWATCH_MOVIES() {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE FROM movie_recent_watch");
        db.execSQL(deleteEmp);
    }

    /**
     * Clears the live channel history of every account at once.
     */
    public void DeleteRECENTWATCH_LIVE() {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE FROM live_recent_watch");
        db.execSQL(deleteEmp);
    }

    /**
     * Clears Episode_Table, the table that holds the series history read by getRecWatchSeries.
     * DeleteEpisode empties the same table.
     */
    public void DeleteRECENTWATCH_SERIES() {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE FROM Episode_Table");
        db.execSQL(deleteEmp);
    }

    /**
     * Removes the live favorites of every account, not only the current one.
     */
    public void DeleteFavLive() {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE FROM live_favorites");
        db.execSQL(deleteEmp);
    }

    /**
     * Removes the movie favorites of every account.
     */
    public void DeleteFavMovies() {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE FROM movie_favorites");
        db.execSQL(deleteEmp);
    }

    /**
     * Removes the series favorites of every account.
     */
    public void DeleteFavSeries() {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE FROM series_favorites");
        db.execSQL(deleteEmp);
    }

    /**
     * Empties EPG_Streams before addEPGStreams refills it.
     */
    public void DeleteEPG_Streams() {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE FROM EPG_Streams");
        db.execSQL(deleteEmp);
    }

    /**
     * Empties Movie_streams only; downloaded_movies and the favorite and history tables keep their
     * rows, including stream ids no longer present here.
     */
    public void DeleteMovie_streams() {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE FROM Movie_streams");
        db.execSQL(deleteEmp);
    }

    /**
     * Empties live_categories before addLiveCategory refills it.
     */
    public void DeleteLive_categories() {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE FROM live_categories");
        db.execSQL(deleteEmp);
    }

    /**
     * Empties live_streams. getLiveStreams then returns an empty list for any id, through its
     * table-empty probe.
     */
    public void DeleteLive_streams() {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE FROM live_streams");
        db.execSQL(deleteEmp);
    }

    /**
     * Empties series_categories before addSeriesCategory refills it.
     */
    public void DeleteSeries_categories() {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE FROM series_categories");
        db.execSQL(deleteEmp);
    }

    /**
     * Empties Latest_series before addLatestSeriesStreams refills it.
     */
    public void DeleteSeries_Latest() {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE FROM Latest_series");
        db.execSQL(deleteEmp);
    }

    /**
     * Empties series_streams before addSeriesStreams refills it.
     */
    public void DeleteSeries_streams() {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE FROM series_streams");
        db.execSQL(deleteEmp);
    }

    /**
     * Empties the Season table.
     */
    public void DeleteSeason() {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE FROM Season");
        db.execSQL(deleteEmp);
    }

    /**
     * Empties Episode_Table, which removes every account's recently watched episodes.
     */
    public void DeleteEpisode() {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE FROM Episode_Table");
        db.execSQL(deleteEmp);
    }

    /**
     * Records one download as category id, stream id and file path in its own transaction, then
     * closes the connection. There is no check for an existing row, so recording the same stream
     * twice leaves two rows.
     */
    public synchronized void addDownloadedMovie(DownloadedMovies getterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            String statement = "INSERT INTO downloaded_movies(category_id,stream_id,path) VALUES(?,?,?)";
            db.execSQL(statement, bindArgs(getterSetter.getCategory_id(), getterSetter.getStream_id(), getterSetter.getPath()));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns every downloaded_movies row in storage order, with ids read as ints and the path as
     * stored.
     */
    public ArrayList<DownloadedMovies> getDownloadedMovies() {
        ArrayList<DownloadedMovies> getterSetter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String sqlSelect = "SELECT category_id,stream_id,path FROM downloaded_movies";
        Cursor c = db.rawQuery(sqlSelect, null);
        if (c.moveToFirst()) {
            do {
                getterSetter.add(new DownloadedMovies(c.getInt(c.getColumnIndex("category_id")),
                        c.getInt(c.getColumnIndex("stream_id")),
                        c.getString(c.getColumnIndex("path"))));
            } while (c.moveToNext());
        }

        return getterSetter;
    }

    /**
     * Same single-row insert for an episode download, storing category, stream, season and episode
     * ids plus the file path, then closing the connection.
     */
    public synchronized void addDownloadedSeries(DownloadedSeries getterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            String statement = "INSERT INTO downloaded_series(category_id,stream_id,season_id,episode_id,path) VALUES(?,?,?,?,?)";
            db.execSQL(statement, bindArgs(getterSetter.getCategory_id(), getterSetter.getStream_id(), getterSetter.getSeason_id(), getterSetter.getEpisode_id(), getterSetter.getPath()));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns every downloaded_series row, mapping the five columns into DownloadedSeries in the
     * order the constructor takes them.
     */
    public ArrayList<DownloadedSeries> getDownloadedSeries() {
        ArrayList<DownloadedSeries> getterSetter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String sqlSelect = "SELECT category_id,stream_id,season_id,episode_id,path FROM downloaded_series";
        Cursor c = db.rawQuery(sqlSelect, null);
        if (c.moveToFirst()) {
            do {
                getterSetter.add(new DownloadedSeries(c.getInt(c.getColumnIndex("category_id")),
                        c.getInt(c.getColumnIndex("stream_id")),
                        c.getInt(c.getColumnIndex("season_id")),
                        c.getInt(c.getColumnIndex("episode_id")),
                        c.getString(c.getColumnIndex("path"))));
            } while (c.moveToNext());
        }

        return getterSetter;
    }

    /**
     * Adds a channel to one account's favorites unless that account already has it. The duplicate
     * check compares direct_source with username, but the insert stores the model's own
     * getDirect_source value. This check, getFavChannels and RemoveFavChannels only find the row
     * again when the model carries the username there. Example: stream 12 saved for account A and
     * added again for A counts 1 and returns; for account B it counts 0 and is inserted.
     */
    public synchronized void addFavChannels(LiveStreamGetterSetter getterSetter, String username) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            String query = "SELECT COUNT(*) FROM live_favorites WHERE stream_id = " + getterSetter.getStream_id() + " AND direct_source = ?";
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(username)});
            if (cursor != null && cursor.moveToFirst()) {
                int count = cursor.getInt(0);
                // Returning here skips setTransactionSuccessful, so the finally block ends a
                // transaction that wrote nothing and still closes the connection.
                if (count > 0) {
                    cursor.close();
                    return;
                }
            }
            String statement = "INSERT INTO live_favorites(num,name,stream_type,stream_id,stream_icon,added,category_id,tv_archive,custom_sid,epg_channel_id,tv_archive_duration,direct_source) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
            db.execSQL(statement, bindArgs(getterSetter.getNum(), getterSetter.getName(), getterSetter.getStream_type(), getterSetter.getStream_id(),
                    getterSetter.getStream_icon(), getterSetter.getAdded(), getterSetter.getCategory_id(), getterSetter.getTv_archive(),
                    getterSetter.getCustom_sid(), getterSetter.getEpg_channel_id(), getterSetter.getTv_archive_duration(), getterSetter.getDirect_source()));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
        } finally {
            // endTransaction and close each sit in their own try, so a failure in one neither
            // stops the other nor leaves the method.
            try {
                db.endTransaction();
            } catch (Exception e) {
            }
            try {
                db.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reports whether ExternalPlayer already has a row with this package name. moveToFirst alone
     * decides the answer, and the cursor and connection are closed on both branches.
     */
    public boolean CheckIsDataAlreadyInDBorNot(String fieldValue) {
        SQLiteDatabase db = this.getWritableDatabase();
        String Query = "SELECT * FROM " + "ExternalPlayer" + " WHERE " + "pkgName" + " =?";
        Cursor cursor = db.rawQuery(Query, new String[]{fieldValue});
        if (cursor.moveToFirst()) {
            while (cursor.moveToNext()) ;
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

    /**
     * Stores one external player as app name and package name, with no duplicate check of its own;
     * CheckIsDataAlreadyInDBorNot answers whether the package is already stored. The connection
     * stays open.
     */
    public synchronized void addPlayer(AppInfo getterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            String statement = "INSERT INTO ExternalPlayer(appName,pkgName) VALUES(?,?)";
            db.execSQL(statement, bindArgs(getterSetter.getAppName(), getterSetter.getPkgName()));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Lists every stored player, using the same transaction, Toast-on-error and close pattern as
     * getLiveCategory. On an error, the players read so far are returned.
     */
    public ArrayList<AppInfo> getAllPlayer() {
        ArrayList<AppInfo> getterSetter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"appName", "pkgName"};
        String tableName = "ExternalPlayer";
        qb.setTables(tableName);
        Cursor c = qb.query(db, sqlSelect, null, null, null, null, null);
        db.beginTransaction();
        try {
            if (c.moveToFirst()) {
                do {
                    getterSetter.add(new AppInfo(c.getString(c.getColumnIndex("appName")),
                            c.getString(c.getColumnIndex("pkgName"))));
                } while (c.moveToNext());
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
        } finally {
            db.endTransaction();
            db.close();

        }
        return getterSetter;
    }

    /**
     * Deletes every ExternalPlayer row with that package name, binding it as a parameter, then
     * closes the connection.
     */
    public void RemovePlayer(String PackageName) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM ExternalPlayer WHERE pkgName=?", new Object[]{String.valueOf(PackageName)});
        db.close();
    }

    /**
     * Returns one account's live favorites by comparing direct_source with the username, the
     * column addFavChannels expects the model to fill with it.
     */
    public ArrayList<LiveStreamGetterSetter> getFavChannels(String username) {
        ArrayList<LiveStreamGetterSetter> getterSetter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String sqlSelect = "SELECT num,name,stream_type,stream_id,stream_icon,added,category_id,tv_archive,custom_sid,epg_channel_id,tv_archive_duration,direct_source FROM live_favorites WHERE direct_source = ?";
        Cursor c = db.rawQuery(sqlSelect, new String[]{String.valueOf(username)});
        if (c.moveToFirst()) {
            do {
                getterSetter.add(new LiveStreamGetterSetter(c.getInt(c.getColumnIndex("num")),
                        c.getString(c.getColumnIndex("name")),
                        c.getString(c.getColumnIndex("stream_type")),
                        c.getInt(c.getColumnIndex("stream_id")),
                        c.getString(c.getColumnIndex("stream_icon")),
                        c.getString(c.getColumnIndex("added")),
                        c.getInt(c.getColumnIndex("category_id")),
                        c.getString(c.getColumnIndex("tv_archive")),
                        c.getInt(c.getColumnIndex("custom_sid")),
                        c.getString(c.getColumnIndex("epg_channel_id")),
                        c.getString(c.getColumnIndex("tv_archive_duration")),
                        c.getString(c.getColumnIndex("direct_source"))));
            } while (c.moveToNext());
        }

        return getterSetter;
    }

    /**
     * Removes a channel from one account's favorites only. The same stream saved by another
     * account stays, because direct_source must match as well.
     */
    public void RemoveFavChannels(int streamId, String username) {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE " + " FROM live_favorites Where stream_id=" + streamId + " AND direct_source=?");
        db.execSQL(deleteEmp, new Object[]{String.valueOf(username)});
    }

    /**
     * Same add-once logic as addFavChannels for movie_favorites: a stream already saved with this
     * username in direct_source is skipped. Unlike the Movie_streams inserts, this one writes
     * genre and actors, and the first value goes into a column named number rather than num.
     * Errors show a Toast and roll back.
     */
    public synchronized void addFavMovie(MovieStreamsGetterSetter getterSetter, String username) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            String query = "SELECT COUNT(*) FROM movie_favorites WHERE stream_id = " + getterSetter.getStream_id() + " AND direct_source = ?";
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(username)});
            if (cursor != null && cursor.moveToFirst()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    cursor.close();
                    return;
                }
            }
            String statement = "INSERT INTO movie_favorites(number,name,genre,actors,stream_type,stream_id,stream_icon,rating,rating_5based,added,category_id,container_extension,custom_sid,direct_source) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            db.execSQL(statement, bindArgs(getterSetter.getNum(), getterSetter.getName(), getterSetter.getGenre(), getterSetter.getActors(), getterSetter.getStream_type(), getterSetter.getStream_id(),
                    getterSetter.getStream_icon(), getterSetter.getRating(), getterSetter.getRating_5based(), getterSetter.getAdded(), getterSetter.getCategory_id(),
                    getterSetter.getContainer_extension(), getterSetter.getCustom_sid(), getterSetter.getDirect_source()));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
            }
            try {
                db.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the number column back into the constructor's first argument, mirroring addFavMovie.
     * genre and actors come from the stored row, so a favorite keeps whatever the model held when
     * it was saved.
     */
    public ArrayList<MovieStreamsGetterSetter> getFavMovie(String username) {
        ArrayList<MovieStreamsGetterSetter> getterSetter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String sqlSelect = "SELECT number,name,genre,actors,stream_type,stream_id,stream_icon,rating,rating_5based,added,category_id,container_extension,custom_sid,direct_source FROM movie_favorites WHERE direct_source = ?";
        Cursor c = db.rawQuery(sqlSelect, new String[]{String.valueOf(username)});
        if (c.moveToFirst()) {
            do {
                getterSetter.add(new MovieStreamsGetterSetter(c.getInt(c.getColumnIndex("number")),
                        c.getString(c.getColumnIndex("name")),
                        c.getString(c.getColumnIndex("genre")),
                        c.getString(c.getColumnIndex("actors")),
                        c.getString(c.getColumnIndex("stream_type")),
                        c.getInt(c.getColumnIndex("stream_id")),
                        c.getString(c.getColumnIndex("stream_icon")),
                        c.getString(c.getColumnIndex("rating")),
                        c.getString(c.getColumnIndex("rating_5based")),
                        c.getString(c.getColumnIndex("added")),
                        c.getInt(c.getColumnIndex("category_id")),
                        c.getString(c.getColumnIndex("container_extension")),
                        c.getInt(c.getColumnIndex("custom_sid")),
                        c.getString(c.getColumnIndex("direct_source"))));
            } while (c.moveToNext());
        }

        return getterSetter;
    }

    /**
     * Deletes the movie from this account's favorites only, matching stream_id and direct_source.
     */
    public void RemoveFavMovie(int streamId, String username) {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE " + " FROM movie_favorites Where stream_id=" + streamId + " AND direct_source=?");
        db.execSQL(deleteEmp, new Object[]{String.valueOf(username)});
    }

    /**
     * Adds a series to one account's favorites once, keyed by series_id and the username. The
     * insert writes getDirector into director, so the model's director field must hold the
     * username for this check, getFavSeries and RemoveFavSeries to find the row. Any error ends
     * the transaction without committing and is not reported.
     */
    public synchronized void addFavSeries(SeriesStreamsGetterSetter getterSetter, String username) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // series favorites are matched to the account through the director column
            String query = "SELECT COUNT(*) FROM series_favorites WHERE series_id = " + getterSetter.getSeries_id() + " AND director = ?";
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(username)});
            if (cursor != null && cursor.moveToFirst()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    cursor.close();
                    return;
                }
            }
            String statement = "INSERT INTO series_favorites(num,name,series_id,cover,plot,castSeries,director,genre,releaseDate,last_modified,rating,rating_5based,backdrop_path,youtube_trailer,episode_run_time,category_id) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            db.execSQL(statement, bindArgs(getterSetter.getNum(), getterSetter.getName(), getterSetter.getSeries_id(), getterSetter.getCover(), getterSetter.getPlot(),
                    getterSetter.getCast(), getterSetter.getDirector(), getterSetter.getGenre(), getterSetter.getReleaseDate(), getterSetter.getLast_modified(),
                    getterSetter.getRating(), getterSetter.getRating_5based(), getterSetter.getBackdrop_path(), getterSetter.getYoutube_trailer(),
                    getterSetter.getEpisode_run_time(), getterSetter.getCategory_id()));
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
            }
            try {
                db.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the series favorites whose director column equals the username, mapped with the
     * sixteen-column series layout.
     */
    public ArrayList<SeriesStreamsGetterSetter> getFavSeries(String username) {
        ArrayList<SeriesStreamsGetterSetter> getterSetter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String sqlSelect = "SELECT num,name,series_id,cover,plot,castSeries,director,genre,releaseDate,last_modified,rating,rating_5based,backdrop_path,youtube_trailer,episode_run_time,category_id FROM series_favorites WHERE director = ?";
        Cursor c = db.rawQuery(sqlSelect, new String[]{String.valueOf(username)});
        if (c.moveToFirst()) {
            do {
                getterSetter.add(new SeriesStreamsGetterSetter(c.getInt(c.getColumnIndex("num")),
                        c.getString(c.getColumnIndex("name")),
                        c.getInt(c.getColumnIndex("series_id")),
                        c.getString(c.getColumnIndex("cover")),
                        c.getString(c.getColumnIndex("plot")),
                        c.getString(c.getColumnIndex("castSeries")),
                        c.getString(c.getColumnIndex("director")),
                        c.getString(c.getColumnIndex("genre")),
                        c.getString(c.getColumnIndex("releaseDate")),
                        c.getString(c.getColumnIndex("last_modified")),
                        c.getString(c.getColumnIndex("rating")),
                        c.getString(c.getColumnIndex("rating_5based")),
                        c.getString(c.getColumnIndex("backdrop_path")),
                        c.getString(c.getColumnIndex("youtube_trailer")),
                        c.getString(c.getColumnIndex("episode_run_time")),
                        c.getInt(c.getColumnIndex("category_id"))));
            } while (c.moveToNext());
        }

        return getterSetter;
    }

    /**
     * The streamId argument is compared with series_id, so a series id is expected here, and
     * director must equal the username.
     */
    public void RemoveFavSeries(int streamId, String username) {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE " + " FROM series_favorites Where series_id=" + streamId + " AND director=?");
        db.execSQL(deleteEmp, new Object[]{String.valueOf(username)});
    }

    /**
     * Counts one account's live favorites. Any exception, such as a failure to open the database,
     * is turned into 0.
     */
    public int getCountFavLive(String username) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String sqlSelect = "SELECT * FROM live_favorites WHERE direct_source = ?";
            Cursor c = db.rawQuery(sqlSelect, new String[]{String.valueOf(username)});
            int count = c.getCount();
            return count;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Counts one account's movie favorites, with 0 also returned on any exception.
     */
    public int getCountFavMovie(String username) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            String sqlSelect = "SELECT * FROM movie_favorites WHERE direct_source = ?";
            Cursor c = db.rawQuery(sqlSelect, new String[]{String.valueOf(username)});
            int count = c.getCount();
            return count;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Counts one account's series favorites through the director column, with 0 on any exception.
     */
    public int getCountFavSeries(String username) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String sqlSelect = "SELECT * FROM series_favorites WHERE director = ?";
            Cursor c = db.rawQuery(sqlSelect, new String[]{String.valueOf(username)});
            int count = c.getCount();
            return count;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Counts the live history rows whose direct_source equals the username. Unlike the favorite
     * counters, an exception here reaches the caller.
     */
    public int getCountRecWatchLive(String username) {
        SQLiteDatabase db = this.getWritableDatabase();

        String sqlSelect = "SELECT * FROM live_recent_watch WHERE direct_source = ?";

        Cursor c = db.rawQuery(sqlSelect, new String[]{String.valueOf(username)});
        int count = c.getCount();
        return count;
    }

    /**
     * Counts the movie history rows whose direct_source equals the username.
     */
    public int getCountRecWatchMovie(String username) {
        SQLiteDatabase db = this.getWritableDatabase();

        String sqlSelect = "SELECT * FROM movie_recent_watch WHERE direct_source = ?";

        Cursor c = db.rawQuery(sqlSelect, new String[]{String.valueOf(username)});
        int count = c.getCount();
        return count;
    }

    /**
     * Counts the history episodes for the account, using the same column that getRecWatchSeries
     * filters on.
     */
    public int getCountRecWatchSeries(String username) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sqlSelect = "SELECT * FROM Episode_Table WHERE kinopoisk_url = ?";

        Cursor c = db.rawQuery(sqlSelect, new String[]{String.valueOf(username)});
        int count = c.getCount();
        return count;
    }

    /**
     * Closes the db field and then the helper, but only when that field is set. When it is null,
     * the call returns without touching the helper or any connection it holds.
     */
    @Override
    public synchronized void close() {
        if (db != null) {
            db.close();
            super.close();
        }
    }

    /**
     * Appends a channel to live_recent_watch without a duplicate check;
     * CheckIsRecentWatchLiveAlreadyInDBorNot, keyed by name and direct_source, answers whether it
     * is already there. The connection is closed afterwards.
     */
    public synchronized void addRecentWatchChannels(LiveStreamGetterSetter getterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            String statement = "INSERT INTO live_recent_watch(num,name,stream_type,stream_id,stream_icon,added,category_id,tv_archive,custom_sid,epg_channel_id,tv_archive_duration,direct_source) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
            db.execSQL(statement, bindArgs(getterSetter.getNum(), getterSetter.getName(), getterSetter.getStream_type(), getterSetter.getStream_id(),
                    getterSetter.getStream_icon(), getterSetter.getAdded(), getterSetter.getCategory_id(), getterSetter.getTv_archive(),
                    getterSetter.getCustom_sid(), getterSetter.getEpg_channel_id(), getterSetter.getTv_archive_duration(), getterSetter.getDirect_source()));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns one account's live history by direct_source, in storage order, since no ORDER BY is
     * given.
     */
    public ArrayList<LiveStreamGetterSetter> getRecentWatchChannels(String username) {
        ArrayList<LiveStreamGetterSetter> getterSetter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String sqlSelect = "SELECT num,name,stream_type,stream_id,stream_icon,added,category_id,tv_archive,custom_sid,epg_channel_id,tv_archive_duration,direct_source FROM live_recent_watch WHERE direct_source =?";

        Cursor c = db.rawQuery(sqlSelect, new String[]{String.valueOf(username)});
        if (c.moveToFirst()) {
            do {
                getterSetter.add(new LiveStreamGetterSetter(c.getInt(c.getColumnIndex("num")),
                        c.getString(c.getColumnIndex("name")),
                        c.getString(c.getColumnIndex("stream_type")),
                        c.getInt(c.getColumnIndex("stream_id")),
                        c.getString(c.getColumnIndex("stream_icon")),
                        c.getString(c.getColumnIndex("added")),
                        c.getInt(c.getColumnIndex("category_id")),
                        c.getString(c.getColumnIndex("tv_archive")),
                        c.getInt(c.getColumnIndex("custom_sid")),
                        c.getString(c.getColumnIndex("epg_channel_id")),
                        c.getString(c.getColumnIndex("tv_archive_duration")),
                        c.getString(c.getColumnIndex("direct_source"))));
            } while (c.moveToNext());
        }

        return getterSetter;
    }

    /**
     * True when this account already has a history row with exactly this channel name. Both values
     * are bound, and the connection is closed before returning.
     */
    public boolean CheckIsRecentWatchLiveAlreadyInDBorNot(String fieldValue, String username) {
        SQLiteDatabase db = this.getWritableDatabase();
        String Query = "SELECT * FROM " + "live_recent_watch" + " WHERE " + "name" + "=? AND " + "direct_source" + "=?";
        Cursor cursor = db.rawQuery(Query, new String[]{fieldValue, username});
        if (cursor.moveToFirst()) {
            while (cursor.moveToNext()) ;
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

    /**
     * Deletes the channel from live_recent_watch by stream_id for every account, as no
     * direct_source condition is applied.
     */
    public void RemoveRemoveWatchChannels(int streamId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE " + " FROM live_recent_watch Where stream_id=" + streamId);
        db.execSQL(deleteEmp);
    }

    /**
     * Appends a movie, including genre and actors, to movie_recent_watch. Those two columns are
     * the ones onOpen adds to databases that lack them. The connection stays open.
     */
    public synchronized void addRecWatchMovie(MovieStreamsGetterSetter getterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            String statement = "INSERT INTO movie_recent_watch(num,name,genre,actors,stream_type,stream_id,stream_icon,rating,rating_5based,added,category_id,container_extension,custom_sid,direct_source) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            db.execSQL(statement, bindArgs(getterSetter.getNum(), getterSetter.getName(), getterSetter.getGenre(), getterSetter.getActors(), getterSetter.getStream_type(), getterSetter.getStream_id(),
                    getterSetter.getStream_icon(), getterSetter.getRating(), getterSetter.getRating_5based(), getterSetter.getAdded(), getterSetter.getCategory_id(),
                    getterSetter.getContainer_extension(), getterSetter.getCustom_sid(), getterSetter.getDirect_source()));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * True when this account already has a movie history row with exactly this name; the
     * connection is closed on both branches.
     */
    public boolean CheckIsRecentWatchMoviesAlreadyInDBorNot(String fieldValue, String username) {
        SQLiteDatabase db = this.getWritableDatabase();
        String Query = "SELECT * FROM " + "movie_recent_watch" + " WHERE " + "name" + "=? AND " + "direct_source" + "=?";
        Cursor cursor = db.rawQuery(Query, new String[]{fieldValue, username});
        if (cursor.moveToFirst()) {
            while (cursor.moveToNext()) ;
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

    /**
     * Returns one account's movie history. genre and actors come from the stored row, where older
     * rows read back the empty default added by addColumnSafe.
     */
    public ArrayList<MovieStreamsGetterSetter> getRecWatchMovie(String username) {
        ArrayList<MovieStreamsGetterSetter> getterSetter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String sqlSelect = "SELECT num,name,genre,actors,stream_type,stream_id,stream_icon,rating,rating_5based,added,category_id,container_extension,custom_sid,direct_source FROM movie_recent_watch WHERE direct_source =?";

        Cursor c = db.rawQuery(sqlSelect, new String[]{String.valueOf(username)});
        if (c.moveToFirst()) {
            do {
                getterSetter.add(new MovieStreamsGetterSetter(c.getInt(c.getColumnIndex("num")),
                        c.getString(c.getColumnIndex("name")),
                        c.getString(c.getColumnIndex("genre")),
                        c.getString(c.getColumnIndex("actors")),
                        c.getString(c.getColumnIndex("stream_type")),
                        c.getInt(c.getColumnIndex("stream_id")),
                        c.getString(c.getColumnIndex("stream_icon")),
                        c.getString(c.getColumnIndex("rating")),
                        c.getString(c.getColumnIndex("rating_5based")),
                        c.getString(c.getColumnIndex("added")),
                        c.getInt(c.getColumnIndex("category_id")),
                        c.getString(c.getColumnIndex("container_extension")),
                        c.getInt(c.getColumnIndex("custom_sid")),
                        c.getString(c.getColumnIndex("direct_source"))));
            } while (c.moveToNext());
        }

        return getterSetter;
    }

    /**
     * Reads all of Latest_movies, supplying empty genre and actors as the Movie_streams readers
     * do, since addLatestMovieStreams doesn't store them.
     */
    public ArrayList<MovieStreamsGetterSetter> getLatestMovieStreams() {
        ArrayList<MovieStreamsGetterSetter> getterSetter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String sqlSelect = "SELECT num,name,'' AS genre,'' AS actors,stream_type,stream_id,stream_icon,rating,rating_5based,added,category_id,container_extension,custom_sid,direct_source FROM Latest_movies";

        Cursor c = db.rawQuery(sqlSelect, null);
        if (c.moveToFirst()) {
            do {
                getterSetter.add(new MovieStreamsGetterSetter(c.getInt(c.getColumnIndex("num")),
                        c.getString(c.getColumnIndex("name")),
                        c.getString(c.getColumnIndex("genre")),
                        c.getString(c.getColumnIndex("actors")),
                        c.getString(c.getColumnIndex("stream_type")),
                        c.getInt(c.getColumnIndex("stream_id")),
                        c.getString(c.getColumnIndex("stream_icon")),
                        c.getString(c.getColumnIndex("rating")),
                        c.getString(c.getColumnIndex("rating_5based")),
                        c.getString(c.getColumnIndex("added")),
                        c.getInt(c.getColumnIndex("category_id")),
                        c.getString(c.getColumnIndex("container_extension")),
                        c.getInt(c.getColumnIndex("custom_sid")),
                        c.getString(c.getColumnIndex("direct_source"))));
            } while (c.moveToNext());
        }

        return getterSetter;
    }

    /**
     * Deletes the movie from movie_recent_watch by stream_id for every account.
     */
    public void RemoveRecWatchMovie(int streamId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE " + " FROM movie_recent_watch Where stream_id=" + streamId);
        db.execSQL(deleteEmp);
    }

    /**
     * Deletes history rows by EpisodeID for every account, as only the episode id is compared.
     */
    public void RemoveRecWatchEpisode(int episodeId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteEmp = String.format("DELETE " + " FROM Episode_Table Where EpisodeID=" + episodeId);
        db.execSQL(deleteEmp);
    }

    /**
     * True when Episode_Table has a row with this title for the account, compared through the same
     * column getRecWatchSeries filters on.
     */
    public boolean CheckIsRecentWatchSeriesAlreadyInDBorNot(String fieldValue, String username) {
        SQLiteDatabase db = this.getWritableDatabase();
        String Query = "SELECT * FROM " + "Episode_Table" + " WHERE " + "title" + "=? AND " + "kinopoisk_url" + "=?";
        Cursor cursor = db.rawQuery(Query, new String[]{fieldValue, username});
        if (cursor.moveToFirst()) {

            while (cursor.moveToNext()) ;
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

    /**
     * Appends one episode to Episode_Table with nine bound values. The third value lands in the
     * column that getRecWatchSeries and getCountRecWatchSeries compare with the username, so the
     * model must carry the username there. No duplicate check is made here.
     */
    public synchronized void addRecWatchSeries(EpisodeGetterSetter getterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            String statement = "INSERT INTO Episode_Table(EpisodeID,title,kinopoisk_url,tmdb_id,cover_big,movie_image,season,seriesID,container_extension) VALUES(?,?,?,?,?,?,?,?,?)";
            db.execSQL(statement, bindArgs(getterSetter.getEpisodeID(), getterSetter.getTitle(), getterSetter.getKinopoisk_url(), getterSetter.getTmdb_id(), getterSetter.getCover_big(), getterSetter.getMovie_image(), getterSetter.getSeason(),
                    getterSetter.getSeriesID(), getterSetter.getContainer_extension()));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
        } finally {
            db.endTransaction();
        }
    }

    public ArrayList<EpisodeGetterSetter> getRecWatchSeries(String username) {
        ArrayList<EpisodeGetterSetter> getterSetter = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        // recently watched episodes are matched to the account through the kinopoisk_url column
        String sqlSelect = "SELECT ID, EpisodeID,title,kinopoisk_url,tmdb_id,cover_big,movie_image,season,seriesID,container_extension FROM Episode_Table WHERE kinopoisk_url = ?";

        // Also reads the row's own ID, which addRecWatchSeries doesn't supply, and passes it as
        // the first constructor argument ahead of EpisodeID.
        Cursor c = db.rawQuery(sqlSelect, new String[]{String.valueOf(username)});
        if (c.moveToFirst()) {
            do {
                getterSetter.add(new EpisodeGetterSetter(c.getInt(c.getColumnIndex("ID")),
                        c.getInt(c.getColumnIndex("EpisodeID")),
                        c.getString(c.getColumnIndex("title")),
                        c.getString(c.getColumnIndex("kinopoisk_url")),
                        c.getInt(c.getColumnIndex("tmdb_id")),
                        c.getString(c.getColumnIndex("cover_big")),
                        c.getString(c.getColumnIndex("movie_image")),
                        c.getInt(c.getColumnIndex("season")),
                        c.getInt(c.getColumnIndex("seriesID")),
                        c.getString(c.getColumnIndex("container_extension"))));
            } while (c.moveToNext());
        }
        return getterSetter;
    }

}
