/*
 * Keeps one SQLite database file in the app's databases directory, copying it from the app's
 * assets (plain, .zip or .gz) when the file is missing or cannot be opened, and serves favorites,
 * recently watched items, external players and episodes from it. getWritableDatabase and
 * getReadableDatabase replace the base helper's opening logic: they go through openOrCopyDatabase,
 * stamp the stored version, run onUpgrade and onOpen to add missing columns, and keep the handle
 * in cachedDatabase. The opening flag marks an open in progress so that a nested call fails
 * instead of opening twice. Each data method fetches its handle through these getters, and several
 * close that handle when done, so a later call reopens the file along the same path. Favorite and
 * recent-watch rows are filtered by a direct_source string, stored in the director column for
 * series favorites.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;
import android.widget.Toast;

import com.galvilix.player.GetterSetter.AppInfo;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.galvilix.player.GetterSetter.EpisodeGetterSetter;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extends SQLiteOpenHelper but overrides both getters, so the base class's own create and upgrade
 * path is not used; onCreate, onDowngrade, onConfigure and close have empty bodies.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Static and not final: the constructor reads it once, so changing it before construction
     * changes both the file name and the asset name, which are "LPTV.db" and "databases/LPTV.db"
     * by default.
     */
    public static String DATABASE_NAME = "LPTV.db";
    public final Context context;
    public final String databaseDir;
    public final String databaseName;
    public final int databaseVersion;
    public final Context displayContext;
    public final String assetPath;
    /**
     * The last handle handed out by a getter. It is reused while it stays open. Methods that call
     * db.close() on the handle they got close this shared one too, which makes the next getter
     * call open the file again.
     */
    public SQLiteDatabase cachedDatabase = null;
    /**
     * Set only while a getter is inside its open sequence, so that a re-entrant call on the same
     * thread throws IllegalStateException.
     */
    public boolean opening = false;

    public DatabaseHelper(Context displayContext) {
        // The version 3 given to the superclass is also stored in databaseVersion, and that field
        // is the one the overriding getters compare and stamp.
        super(displayContext, DATABASE_NAME, (SQLiteDatabase.CursorFactory) null, 3);
        // Runs after super because DATABASE_NAME is a mutable static and may have been set to
        // null.
        if (DATABASE_NAME == null) {
            throw new IllegalArgumentException("Database name cannot be null");
        }
        this.context = displayContext;
        this.databaseName = DATABASE_NAME;
        this.databaseVersion = 3;
        // Base asset path, for example "databases/LPTV.db". copyDatabaseFromAssets also tries this
        // path with ".zip" and then ".gz" appended.
        this.assetPath = "databases/".concat(this.databaseName);
        // The database file itself is databaseDir + "/" + databaseName. The read-only fallback in
        // getReadableDatabase builds its path with context.getDatabasePath instead.
        this.databaseDir = displayContext.getApplicationInfo().dataDir + "/databases";
        this.displayContext = displayContext;
    }

    /**
     * Adds a TEXT column that defaults to the empty string. Any exception from execSQL is
     * swallowed, so repeated calls for a column that already exists leave the table unchanged.
     * Table and column are joined into the SQL text, so they must be plain identifiers.
     */
    public static void addTextColumn(SQLiteDatabase db, String table, String column) {
        try {
            db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " TEXT DEFAULT ''");
        } catch (Exception ignored) {
            // the column already exists
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        // The getters call onOpen on every fresh open, so these four ALTER statements are tried
        // each time. On a file that already has the columns, each attempt fails quietly.
        super.onOpen(db);
        // Columns that older bundled databases may lack
        addTextColumn(db, "movie_recent_watch", "genre");
        addTextColumn(db, "movie_recent_watch", "actors");
        addTextColumn(db, "movie_favorites", "genre");
        addTextColumn(db, "movie_favorites", "actors");
    }

    @Override
    public final void onConfigure(SQLiteDatabase db) {
    }

    /**
     * Called inside the version-stamping transaction of getWritableDatabase. Only a stored version
     * below 3 leads to onOpen; a version of 3 or higher does nothing here.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 3) {
            onOpen(db);
        }
    }

    /**
     * Returns the cached handle when it is open and writable. Otherwise it opens the file (copying
     * it from assets if needed), brings the stored version to databaseVersion, runs onOpen, closes
     * the previous cached handle and caches the new one. Because the method is synchronized,
     * threads wait for one open sequence at a time.
     */
    @Override
    public final synchronized SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db;
        SQLiteDatabase cached = this.cachedDatabase;
        if (cached != null && cached.isOpen() && !this.cachedDatabase.isReadOnly()) {
            return this.cachedDatabase;
        }
        if (!this.opening) {
            db = null;
            try {
                this.opening = true;
                db = openOrCopyDatabase(false);
                // A freshly copied asset that has never been stamped reports user_version 0.
                int version = db.getVersion();
                // Only a negative stored version takes this branch. In that case the file is
                // overwritten from assets and stamped with databaseVersion before the checks
                // below.
                if (version != 0 && version < 0) {
                    db = openOrCopyDatabase(true);
                    db.setVersion(this.databaseVersion);
                    version = db.getVersion();
                }
                // Examples: version 0 skips onUpgrade and is stamped 3. Version 2 runs
                // onUpgrade(db, 2, 3), which runs onOpen, and is then stamped 3. Version 4 logs
                // the warning, onUpgrade does nothing because 4 is not below 3, and the file is
                // stamped 3.
                if (version != this.databaseVersion) {
                    db.beginTransaction();
                    try {
                        // A version of 0 means a new file, so there is nothing to upgrade and only
                        // the version stamp is written.
                        if (version != 0) {
                            int i = this.databaseVersion;
                            if (version > i) {
                                Log.w("kj", "Can't downgrade read-only database from version " + version + " to " + i + ": " + db.getPath());
                            }
                            onUpgrade(db, version, this.databaseVersion);
                        }
                        db.setVersion(this.databaseVersion);
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                // Runs after the stamping transaction has committed. On a file that was upgraded,
                // the column additions therefore run a second time, and addTextColumn absorbs the
                // failures.
                onOpen(db);
                this.opening = false;
                // The handle being replaced is either closed already or read-only, because an open
                // writable one was returned at the top. Close errors are ignored so that the new
                // handle is still cached.
                SQLiteDatabase previous = this.cachedDatabase;
                if (previous != null) {
                    try {
                        previous.close();
                    } catch (Exception ignored) {
                    }
                }
                this.cachedDatabase = db;
                return db;
            } catch (Throwable t) {
                this.opening = false;
                if (db != null) {
                    db.close();
                }
                throw t;
            }
        }
        // Reached when opening is still set. Within this synchronized method, that means a call
        // made from inside the open sequence on the same thread, such as from onOpen or onUpgrade.
        throw new IllegalStateException("getWritableDatabase called recursively");
    }

    /**
     * Any open cached handle is returned, even a read-only one. Otherwise it tries
     * getWritableDatabase and, only on SQLiteException, falls back to opening the file read-only.
     */
    @Override
    public final synchronized SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase db;
        SQLiteDatabase cached = this.cachedDatabase;
        if (cached != null && cached.isOpen()) {
            return this.cachedDatabase;
        }
        if (!this.opening) {
            try {
                return getWritableDatabase();
            } catch (SQLiteException e) {
                // databaseName is final and set from a checked value, so this rethrow only guards
                // the fallback's use of the name.
                if (this.databaseName == null) {
                    throw e;
                }
                Log.e("kj", "Couldn't open " + this.databaseName + " for writing (will try read-only):", e);
                db = null;
                try {
                    this.opening = true;
                    String path = this.context.getDatabasePath(this.databaseName).getPath();
                    // Flag 1 is SQLiteDatabase.OPEN_READONLY. No copy from assets happens on this
                    // path, so the file must already exist.
                    db = SQLiteDatabase.openDatabase(path, null, 1);
                    // A read-only handle cannot be stamped, so any version mismatch aborts here
                    // instead of upgrading.
                    if (db.getVersion() != this.databaseVersion) {
                        throw new SQLiteException("Can't upgrade read-only database from version " + db.getVersion() + " to " + this.databaseVersion + ": " + path);
                    }
                    onOpen(db);
                    Log.w("kj", "Opened " + this.databaseName + " in read-only mode");
                    this.cachedDatabase = db;
                    return db;
                } finally {
                    this.opening = false;
                    // On success the handle equals the cached one and stays open. On any failure
                    // it was never cached, so it is closed here.
                    SQLiteDatabase current = this.cachedDatabase;
                    if (db != null && db != current) {
                        db.close();
                    }
                }
            }
        } else {
            throw new IllegalStateException("getReadableDatabase called recursively");
        }
    }

    /**
     * A no-op, so the helper itself never closes cachedDatabase. Handles are closed by the data
     * methods, or replaced inside getWritableDatabase.
     */
    @Override
    public final synchronized void close() {
    }

    /**
     * If the file exists and opens, it is returned as is, or re-copied from assets and reopened
     * when forceOverwrite is true. If the file is missing, or openDatabaseFile returns null, the
     * asset is copied and opened. The result can still be null if the copied file will not open.
     */
    public final SQLiteDatabase openOrCopyDatabase(boolean forceOverwrite) {
        SQLiteDatabase db = null;
        if (new File(this.databaseDir + "/" + this.databaseName).exists()) {
            db = openDatabaseFile();
        }
        if (db != null) {
            if (forceOverwrite) {
                Log.w("kj", "forcing database upgrade!");
                copyDatabaseFromAssets();
                db = openDatabaseFile();
            }
            return db;
        }
        copyDatabaseFromAssets();
        return openDatabaseFile();
    }

    /**
     * Flag 0 is SQLiteDatabase.OPEN_READWRITE. A SQLiteException becomes a logged warning and a
     * null result, which openOrCopyDatabase treats as a reason to copy.
     */
    public final SQLiteDatabase openDatabaseFile() {
        String dbFile = this.databaseDir + "/" + this.databaseName;
        try {
            return SQLiteDatabase.openDatabase(dbFile, null, 0);
        } catch (SQLiteException e) {
            Log.w("kj", "could not open database " + this.databaseName + " - " + e.getMessage());
            return null;
        }
    }

    /**
     * Asset lookup order is path, then path + ".zip", then path + ".gz". When none can be opened,
     * a SQLiteAssetException is thrown that carries the stack trace of the last lookup failure.
     * The chosen stream is written over the database file.
     */
    public final void copyDatabaseFromAssets() {
        InputStream is;
        boolean isZip = false;
        Context ctx = this.context;
        Log.w("kj", "copying database from assets...");
        String path = this.assetPath;
        String dbPath = this.databaseDir + "/" + this.databaseName;
        try {
            is = ctx.getAssets().open(path);
        } catch (IOException e) {
            try {
                is = ctx.getAssets().open(path + ".zip");
                // Only a .zip asset sets isZip. A .gz asset goes through the plain branch, and its
                // bytes are written to the database path unchanged.
                isZip = true;
            } catch (IOException e2) {
                try {
                    is = ctx.getAssets().open(path + ".gz");
                } catch (IOException e3) {
                    SQLiteAssetHelper.SQLiteAssetException dbe = new SQLiteAssetHelper.SQLiteAssetException("Missing " + path + " file (or .zip, .gz archive) in assets, or target folder not writable");
                    dbe.setStackTrace(e3.getStackTrace());
                    throw dbe;
                }
            }
        }
        try {
            // The directory is created if it is absent. The result of mkdir is not checked, so a
            // failure shows up as an IOException when the file is opened for writing.
            File directory = new File(this.databaseDir + "/");
            if (!directory.exists()) {
                directory.mkdir();
            }
            if (isZip) {
                String tempdb = "kj";
                ZipInputStream zis = new ZipInputStream(is);
                // getNextEntry positions the stream at the first entry, and later reads return
                // only that entry's bytes. An archive with several entries therefore yields only
                // its first file.
                ZipEntry ze = zis.getNextEntry();
                if (ze != null) {
                    Log.w("kj", "extracting file: '" + ze.getName() + "'...");
                } else {
                    zis = null;
                }
                if (zis == null) {
                    throw new SQLiteAssetHelper.SQLiteAssetException("Archive is missing a SQLite database file");
                }
                OutputStream os = new FileOutputStream(dbPath);
                // Copies in 1024-byte chunks until read returns 0 or -1. For example, a 2500-byte
                // entry is written as 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                while (true) {
                    int length = zis.read(buffer);
                    if (length <= 0) {
                        break;
                    }
                    os.write(buffer, 0, length);
                }
                os.flush();
                os.close();
                zis.close();
            } else {
                // FileOutputStream truncates an existing file, which is how a forced copy replaces
                // the old database contents.
                OutputStream os2 = new FileOutputStream(dbPath);
                String tempdb2 = "kj";
                byte[] buffer2 = new byte[1024];
                while (true) {
                    int length2 = is.read(buffer2);
                    if (length2 <= 0) {
                        break;
                    }
                    os2.write(buffer2, 0, length2);
                }
                os2.flush();
                os2.close();
                is.close();
            }
            Log.w("kj", "database copy complete");
        } catch (IOException ioe) {
            // Write failures are rethrown as SQLiteAssetHelper.SQLiteAssetException, keeping the IOException's stack
            // trace.
            SQLiteAssetHelper.SQLiteAssetException f = new SQLiteAssetHelper.SQLiteAssetException("Unable to write " + dbPath + " to data directory");
            f.setStackTrace(ioe.getStackTrace());
            throw f;
        }
    }

    /**
     * Reads every appName/pkgName row of ExternalPlayer into AppInfo objects, inside a
     * transaction. Any exception shows its text in a toast and returns the rows collected so far.
     * The handle is closed afterwards, which also closes cachedDatabase.
     */
    public final ArrayList<AppInfo> queryExternalPlayers() {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        String[] sqlSelect = {"appName", "pkgName"};
        builder.setTables("ExternalPlayer");
        Cursor c = builder.query(db, sqlSelect, null, null, null, null, null);
        ArrayList<AppInfo> list = new ArrayList<>();
        db.beginTransaction();
        try {
            if (c.moveToFirst()) {
                do {
                    AppInfo vo = new AppInfo(c.getString(c.getColumnIndex("appName")), c.getString(c.getColumnIndex("pkgName")));
                    list.add(vo);
                } while (c.moveToNext());
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Toast.makeText(this.displayContext, "" + e, Toast.LENGTH_SHORT).show();
        } finally {
            db.endTransaction();
            db.close();
        }
        return list;
    }

    /**
     * Does nothing when a row with the same stream_id and the direct_source argument already
     * exists. The duplicate check uses the argument, but the inserted direct_source column comes
     * from movie.getDirect_source(). String.valueOf stores a null field as the text "null".
     */
    public final synchronized void addMovieFavorite(MovieStreamsGetterSetter movie, String direct_source) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        Cursor cursor = null;
        try {
            // stream_id is an int joined into the SQL text, while direct_source is bound as a
            // parameter.
            cursor = db.rawQuery("SELECT COUNT(*) FROM movie_favorites WHERE stream_id = " + movie.getStream_id() + " AND direct_source = ?", new String[]{String.valueOf(direct_source)});
            if (cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0) {
                cursor.close();
                // This return still runs the finally block: the transaction ends without
                // setTransactionSuccessful, so nothing is written, and the handle is closed.
                return;
            }
            String query = "INSERT INTO movie_favorites(number,name,genre,actors,stream_type,stream_id,stream_icon,rating,rating_5based,added,category_id,container_extension,custom_sid,direct_source) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            db.execSQL(query, new Object[]{String.valueOf(movie.getNum()), String.valueOf(movie.getName()), String.valueOf(movie.getGenre()), String.valueOf(movie.getActors()), String.valueOf(movie.getStream_type()), String.valueOf(movie.getStream_id()), String.valueOf(movie.getStream_icon()), String.valueOf(movie.getRating()), String.valueOf(movie.getRating_5based()), String.valueOf(movie.getAdded()), String.valueOf(movie.getCategory_id()), String.valueOf(movie.getContainer_extension()), String.valueOf(movie.getCustom_sid()), String.valueOf(movie.getDirect_source())});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Toast.makeText(this.displayContext, "" + e, Toast.LENGTH_SHORT).show();
        } finally {
            try {
                db.endTransaction();
            } catch (Exception ignored) {
            }
            try {
                db.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Removes every row that matches both stream_id and direct_source. getReadableDatabase tries
     * getWritableDatabase first, so the DELETE runs on a writable handle unless only the read-only
     * fallback could open.
     */
    public final void deleteMovieFavorite(int stream_id, String direct) {
        SQLiteDatabase db = getReadableDatabase();
        String query = "DELETE  FROM movie_favorites Where stream_id=" + stream_id + " AND direct_source=?";
        // With no format arguments, String.format returns the query text unchanged as long as it
        // contains no '%'.
        db.execSQL(String.format(query), new Object[]{String.valueOf(direct)});
    }

    /**
     * Matches the director column, which addSeriesFavorite fills with the caller's direct_source.
     */
    public final void deleteSeriesFavorite(int series_id, String director) {
        SQLiteDatabase db = getReadableDatabase();
        String query = "DELETE  FROM series_favorites Where series_id=" + series_id + " AND director=?";
        db.execSQL(String.format(query), new Object[]{String.valueOf(director)});
    }

    /**
     * Returns the movie favorites for direct_source in the order the cursor yields them, or an
     * empty list when there are none. The stored text values are read back as ints for number,
     * stream_id, category_id and custom_sid.
     */
    public final ArrayList<MovieStreamsGetterSetter> queryMovieFavorites(String direct_source) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        String query = "SELECT number,name,genre,actors,stream_type,stream_id,stream_icon,rating,rating_5based,added,category_id,container_extension,custom_sid,direct_source FROM movie_favorites WHERE direct_source = ?";
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(direct_source)});
        ArrayList<MovieStreamsGetterSetter> list = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                MovieStreamsGetterSetter vo = new MovieStreamsGetterSetter(c.getInt(c.getColumnIndex("number")), c.getString(c.getColumnIndex("name")), c.getString(c.getColumnIndex("genre")), c.getString(c.getColumnIndex("actors")), c.getString(c.getColumnIndex("stream_type")), c.getInt(c.getColumnIndex("stream_id")), c.getString(c.getColumnIndex("stream_icon")), c.getString(c.getColumnIndex("rating")), c.getString(c.getColumnIndex("rating_5based")), c.getString(c.getColumnIndex("added")), c.getInt(c.getColumnIndex("category_id")), c.getString(c.getColumnIndex("container_extension")), c.getInt(c.getColumnIndex("custom_sid")), c.getString(c.getColumnIndex("direct_source")));
                list.add(vo);
            } while (c.moveToNext());
        }
        return list;
    }

    /**
     * Returns live favorites for direct_source in cursor order, mapped field by field into
     * LiveStreamGetterSetter. The result is empty when no row matches.
     */
    public final ArrayList<LiveStreamGetterSetter> queryLiveFavorites(String direct_source) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        String query = "SELECT num,name,stream_type,stream_id,stream_icon,added,category_id,tv_archive,custom_sid,epg_channel_id,tv_archive_duration,direct_source FROM live_favorites WHERE direct_source = ?";
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(direct_source)});
        ArrayList<LiveStreamGetterSetter> list = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                LiveStreamGetterSetter vo = new LiveStreamGetterSetter(c.getInt(c.getColumnIndex("num")), c.getString(c.getColumnIndex("name")), c.getString(c.getColumnIndex("stream_type")), c.getInt(c.getColumnIndex("stream_id")), c.getString(c.getColumnIndex("stream_icon")), c.getString(c.getColumnIndex("added")), c.getInt(c.getColumnIndex("category_id")), c.getString(c.getColumnIndex("tv_archive")), c.getInt(c.getColumnIndex("custom_sid")), c.getString(c.getColumnIndex("epg_channel_id")), c.getString(c.getColumnIndex("tv_archive_duration")), c.getString(c.getColumnIndex("direct_source")));
                list.add(vo);
            } while (c.moveToNext());
        }
        return list;
    }

    /**
     * Follows the same check-then-insert flow as addMovieFavorite. The cast comes from getCast
     * into castSeries, and direct_source goes into the director slot instead of the series' own
     * value. The handle is closed in finally.
     */
    public final synchronized void addSeriesFavorite(SeriesStreamsGetterSetter series, String direct_source) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        Cursor cursor = null;
        try {
            // Duplicates are detected by series_id plus director, the column that holds the
            // direct_source (the user) here, as the query and delete read it. Errors in this
            // method are dropped without a toast.
            cursor = db.rawQuery("SELECT COUNT(*) FROM series_favorites WHERE series_id = " + series.getSeries_id() + " AND director = ?", new String[]{String.valueOf(direct_source)});
            if (cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0) {
                cursor.close();
                return;
            }
            String query = "INSERT INTO series_favorites(num,name,series_id,cover,plot,castSeries,director,genre,releaseDate,last_modified,rating,rating_5based,backdrop_path,youtube_trailer,episode_run_time,category_id) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            db.execSQL(query, new Object[]{String.valueOf(series.getNum()), String.valueOf(series.getName()), String.valueOf(series.getSeries_id()), String.valueOf(series.getCover()), String.valueOf(series.getPlot()), String.valueOf(series.getCast()), String.valueOf(direct_source), String.valueOf(series.getGenre()), String.valueOf(series.getReleaseDate()), String.valueOf(series.getLast_modified()), String.valueOf(series.getRating()), String.valueOf(series.getRating_5based()), String.valueOf(series.getBackdrop_path()), String.valueOf(series.getYoutube_trailer()), String.valueOf(series.getEpisode_run_time()), String.valueOf(series.getCategory_id())});
            db.setTransactionSuccessful();
        } catch (Exception ignored) {
        } finally {
            try {
                db.endTransaction();
            } catch (Exception ignored) {
            }
            try {
                db.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Filters on director, which pairs with addSeriesFavorite and deleteSeriesFavorite. The
     * series_id and category_id text values are read back as ints.
     */
    public final ArrayList<SeriesStreamsGetterSetter> querySeriesFavorites(String direct_source) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        String query = "SELECT num,name,series_id,cover,plot,castSeries,director,genre,releaseDate,last_modified,rating,rating_5based,backdrop_path,youtube_trailer,episode_run_time,category_id FROM series_favorites WHERE director = ?";
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(direct_source)});
        ArrayList<SeriesStreamsGetterSetter> list = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                SeriesStreamsGetterSetter vo = new SeriesStreamsGetterSetter(c.getInt(c.getColumnIndex("num")), c.getString(c.getColumnIndex("name")), c.getInt(c.getColumnIndex("series_id")), c.getString(c.getColumnIndex("cover")), c.getString(c.getColumnIndex("plot")), c.getString(c.getColumnIndex("castSeries")), c.getString(c.getColumnIndex("director")), c.getString(c.getColumnIndex("genre")), c.getString(c.getColumnIndex("releaseDate")), c.getString(c.getColumnIndex("last_modified")), c.getString(c.getColumnIndex("rating")), c.getString(c.getColumnIndex("rating_5based")), c.getString(c.getColumnIndex("backdrop_path")), c.getString(c.getColumnIndex("youtube_trailer")), c.getString(c.getColumnIndex("episode_run_time")), c.getInt(c.getColumnIndex("category_id")));
                list.add(vo);
            } while (c.moveToNext());
        }
        return list;
    }

    /**
     * Inserts on every call with no duplicate check; isLiveRecentWatched is the separate lookup by
     * name. A failure is printed, shown in a toast and rolled back.
     */
    public final synchronized void addLiveRecentWatch(LiveStreamGetterSetter live) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            try {
                String query = "INSERT INTO live_recent_watch(num,name,stream_type,stream_id,stream_icon,added,category_id,tv_archive,custom_sid,epg_channel_id,tv_archive_duration,direct_source) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
                db.execSQL(query, new Object[]{String.valueOf(live.getNum()), String.valueOf(live.getName()), String.valueOf(live.getStream_type()), String.valueOf(live.getStream_id()), String.valueOf(live.getStream_icon()), String.valueOf(live.getAdded()), String.valueOf(live.getCategory_id()), String.valueOf(live.getTv_archive()), String.valueOf(live.getCustom_sid()), String.valueOf(live.getEpg_channel_id()), String.valueOf(live.getTv_archive_duration()), String.valueOf(live.getDirect_source())});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this.displayContext, "" + e, Toast.LENGTH_SHORT).show();
            }
        } finally {
            db.endTransaction();
            // Closing here also closes cachedDatabase, so the next getter call reopens the file.
            db.close();
        }
    }

    /**
     * Returns the live recent-watch rows for direct_source in cursor order, with the same column
     * mapping as queryLiveFavorites.
     */
    public final ArrayList<LiveStreamGetterSetter> queryLiveRecentWatch(String direct_source) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        String query = "SELECT num,name,stream_type,stream_id,stream_icon,added,category_id,tv_archive,custom_sid,epg_channel_id,tv_archive_duration,direct_source FROM live_recent_watch WHERE direct_source =?";
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(direct_source)});
        ArrayList<LiveStreamGetterSetter> list = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                LiveStreamGetterSetter vo = new LiveStreamGetterSetter(c.getInt(c.getColumnIndex("num")), c.getString(c.getColumnIndex("name")), c.getString(c.getColumnIndex("stream_type")), c.getInt(c.getColumnIndex("stream_id")), c.getString(c.getColumnIndex("stream_icon")), c.getString(c.getColumnIndex("added")), c.getInt(c.getColumnIndex("category_id")), c.getString(c.getColumnIndex("tv_archive")), c.getInt(c.getColumnIndex("custom_sid")), c.getString(c.getColumnIndex("epg_channel_id")), c.getString(c.getColumnIndex("tv_archive_duration")), c.getString(c.getColumnIndex("direct_source")));
                list.add(vo);
            } while (c.moveToNext());
        }
        return list;
    }

    /**
     * Returns true when at least one row matches both name and the direct_source value s. The loop
     * only sets the flag and walks the remaining rows without changing the result. The handle is
     * closed afterwards.
     */
    public final boolean isLiveRecentWatched(String name, String s) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM live_recent_watch WHERE  name=? AND direct_source=?", new String[]{name, s});
        boolean run = false;
        if (c.moveToFirst()) {
            do {
                run = true;
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return run;
    }

    /**
     * Counts matching rows through Cursor.getCount. Unlike countLiveFavorites, an exception here
     * reaches the caller.
     */
    public final int countLiveRecentWatch(String direct_source) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM live_recent_watch WHERE direct_source = ?", new String[]{String.valueOf(direct_source)});
        int i = cursor.getCount();
        return i;
    }

    /**
     * Any failure, such as an open error or a missing table, makes the count 0.
     */
    public final int countLiveFavorites(String direct_source) {
        int i;
        try {
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM live_favorites WHERE direct_source = ?", new String[]{String.valueOf(direct_source)});
            i = cursor.getCount();
        } catch (Exception e) {
            i = 0;
        }
        return i;
    }

    /**
     * Inserts into movie_recent_watch on every call, including the genre and actors columns that
     * onOpen adds. Unlike addLiveRecentWatch, it leaves the handle open.
     */
    public final synchronized void addMovieRecentWatch(MovieStreamsGetterSetter movie) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            try {
                String query = "INSERT INTO movie_recent_watch(num,name,genre,actors,stream_type,stream_id,stream_icon,rating,rating_5based,added,category_id,container_extension,custom_sid,direct_source) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                db.execSQL(query, new Object[]{String.valueOf(movie.getNum()), String.valueOf(movie.getName()), String.valueOf(movie.getGenre()), String.valueOf(movie.getActors()), String.valueOf(movie.getStream_type()), String.valueOf(movie.getStream_id()), String.valueOf(movie.getStream_icon()), String.valueOf(movie.getRating()), String.valueOf(movie.getRating_5based()), String.valueOf(movie.getAdded()), String.valueOf(movie.getCategory_id()), String.valueOf(movie.getContainer_extension()), String.valueOf(movie.getCustom_sid()), String.valueOf(movie.getDirect_source())});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Toast.makeText(this.displayContext, "" + e, Toast.LENGTH_SHORT).show();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Gives the same name and direct_source match as isLiveRecentWatched, run against
     * movie_recent_watch, and closes the handle afterwards.
     */
    public final boolean isMovieRecentWatched(String name, String s) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM movie_recent_watch WHERE  name=? AND direct_source=?", new String[]{name, s});
        boolean run = false;
        if (c.moveToFirst()) {
            do {
                run = true;
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return run;
    }

    /**
     * Returns movie recent-watch rows for direct_source in cursor order. The num column fills the
     * first constructor argument, the slot that queryMovieFavorites fills from number.
     */
    public final ArrayList<MovieStreamsGetterSetter> queryMovieRecentWatch(String direct_source) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        String query = "SELECT num,name,genre,actors,stream_type,stream_id,stream_icon,rating,rating_5based,added,category_id,container_extension,custom_sid,direct_source FROM movie_recent_watch WHERE direct_source =?";
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(direct_source)});
        ArrayList<MovieStreamsGetterSetter> list = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                MovieStreamsGetterSetter vo = new MovieStreamsGetterSetter(c.getInt(c.getColumnIndex("num")), c.getString(c.getColumnIndex("name")), c.getString(c.getColumnIndex("genre")), c.getString(c.getColumnIndex("actors")), c.getString(c.getColumnIndex("stream_type")), c.getInt(c.getColumnIndex("stream_id")), c.getString(c.getColumnIndex("stream_icon")), c.getString(c.getColumnIndex("rating")), c.getString(c.getColumnIndex("rating_5based")), c.getString(c.getColumnIndex("added")), c.getInt(c.getColumnIndex("category_id")), c.getString(c.getColumnIndex("container_extension")), c.getInt(c.getColumnIndex("custom_sid")), c.getString(c.getColumnIndex("direct_source")));
                list.add(vo);
            } while (c.moveToNext());
        }
        return list;
    }

    /**
     * Inserts one Episode_Table row per call with no duplicate check, stores every value as text,
     * and leaves the handle open.
     */
    public final synchronized void addEpisode(EpisodeGetterSetter episodes) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            String query = "INSERT INTO Episode_Table(EpisodeID,title,kinopoisk_url,tmdb_id,cover_big,movie_image,season,seriesID,container_extension) VALUES(?,?,?,?,?,?,?,?,?)";
            db.execSQL(query, new Object[]{String.valueOf(episodes.getEpisodeID()), String.valueOf(episodes.getTitle()), String.valueOf(episodes.getKinopoisk_url()), String.valueOf(episodes.getTmdb_id()), String.valueOf(episodes.getCover_big()), String.valueOf(episodes.getMovie_image()), String.valueOf(episodes.getSeason()), String.valueOf(episodes.getSeriesID()), String.valueOf(episodes.getContainer_extension())});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Toast.makeText(this.displayContext, "" + e, Toast.LENGTH_SHORT).show();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns episodes whose kinopoisk_url equals the argument. The ID column is read first and
     * passed ahead of EpisodeID, and the result is empty when nothing matches.
     */
    public final ArrayList<EpisodeGetterSetter> queryEpisodes(String kinopoisk_url) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        String query = "SELECT ID, EpisodeID,title,kinopoisk_url,tmdb_id,cover_big,movie_image,season,seriesID,container_extension FROM Episode_Table WHERE kinopoisk_url = ?";
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(kinopoisk_url)});
        ArrayList<EpisodeGetterSetter> list = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                EpisodeGetterSetter vo = new EpisodeGetterSetter(c.getInt(c.getColumnIndex("ID")), c.getInt(c.getColumnIndex("EpisodeID")), c.getString(c.getColumnIndex("title")), c.getString(c.getColumnIndex("kinopoisk_url")), c.getInt(c.getColumnIndex("tmdb_id")), c.getString(c.getColumnIndex("cover_big")), c.getString(c.getColumnIndex("movie_image")), c.getInt(c.getColumnIndex("season")), c.getInt(c.getColumnIndex("seriesID")), c.getString(c.getColumnIndex("container_extension")));
                list.add(vo);
            } while (c.moveToNext());
        }
        return list;
    }
}
