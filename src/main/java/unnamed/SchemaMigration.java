/*
 * Runs one of several fixed SQL scripts when Room upgrades the database between the start and end
 * versions given to Migration, picking the script by a step code set at construction. The scripts
 * create, extend or rebuild four tables: WgProfile, ProxyProfile, Ikev2Profile and ServerFile.
 * CREATE TABLE IF NOT EXISTS leaves a table that is already there untouched whatever its columns,
 * while ALTER TABLE ADD COLUMN throws when the table is missing or the column already exists, so
 * the step passed in must fit the schema actually found at the start version.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SchemaMigration extends Migration {
    /**
     * Values 0 to 10 have their own case; any other value runs the default branch.
     */
    public final int schemaStep;

    /**
     * Room selects a migration by startVersion and endVersion alone; step is stored separately and
     * only decides which SQL runs.
     */
    public SchemaMigration(int startVersion, int endVersion, int step) {
        super(startVersion, endVersion);
        this.schemaStep = step;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // Room checks the tables against its expected schema after migrating, so column names,
        // types and nullability here have to agree with the entity definitions.
        switch (schemaStep) {
            case 0: {
                // Step 0 only adds the three profile tables and leaves ServerFile alone. In
                // WgProfile every text column except profileName and configData is NOT NULL with a
                // default of 'local' or '', and is_active and date_added default to 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS WgProfile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, profileName TEXT, " +
                        "configData TEXT, source TEXT NOT NULL DEFAULT 'local', country TEXT NOT NULL DEFAULT '', " +
                        "logo TEXT NOT NULL DEFAULT '', endpoint TEXT NOT NULL DEFAULT '', " +
                        "is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");

                // ProxyProfile keeps profileName, proxyType and host nullable; port, username,
                // password, source, country, logo, is_active and date_added are NOT NULL with
                // defaults.
                db.execSQL("CREATE TABLE IF NOT EXISTS ProxyProfile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "profileName TEXT, proxyType TEXT, host TEXT, port INTEGER NOT NULL DEFAULT 0, " +
                        "username TEXT NOT NULL DEFAULT '', password TEXT NOT NULL DEFAULT '', " +
                        "source TEXT NOT NULL DEFAULT 'local', country TEXT NOT NULL DEFAULT '', " +
                        "logo TEXT NOT NULL DEFAULT '', is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");

                // In Ikev2Profile only is_active and date_added are NOT NULL; the text columns
                // carry defaults but still accept an explicit NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS Ikev2Profile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "profileName TEXT DEFAULT NULL, serverAddress TEXT DEFAULT NULL, remote_id TEXT DEFAULT '', " +
                        "username TEXT DEFAULT '', password TEXT DEFAULT '', source TEXT DEFAULT 'local', " +
                        "country TEXT DEFAULT '', logo TEXT DEFAULT '', is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");

                return;
            }
            case 1: {
                // Step 1 first adds three ServerFile columns, then the same three profile tables
                // as step 0. SQLite accepts ADD COLUMN with NOT NULL only when a non-null default
                // is given, and existing rows receive that default, e.g. every old row gets
                // is_remote_vpn 0 and country ''. If ServerFile already has any of these columns,
                // the ALTER throws and the statements after it do not run.
                db.execSQL("ALTER TABLE ServerFile ADD COLUMN is_remote_vpn INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE ServerFile ADD COLUMN country TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE ServerFile ADD COLUMN logo TEXT NOT NULL DEFAULT ''");
                // Same definitions as step 0, so a table created here matches one created by step
                // 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS WgProfile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, profileName TEXT, " +
                        "configData TEXT, source TEXT NOT NULL DEFAULT 'local', country TEXT NOT NULL DEFAULT '', " +
                        "logo TEXT NOT NULL DEFAULT '', endpoint TEXT NOT NULL DEFAULT '', " +
                        "is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");
                db.execSQL("CREATE TABLE IF NOT EXISTS ProxyProfile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "profileName TEXT, proxyType TEXT, host TEXT, port INTEGER NOT NULL DEFAULT 0, " +
                        "username TEXT NOT NULL DEFAULT '', password TEXT NOT NULL DEFAULT '', " +
                        "source TEXT NOT NULL DEFAULT 'local', country TEXT NOT NULL DEFAULT '', " +
                        "logo TEXT NOT NULL DEFAULT '', is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");
                db.execSQL("CREATE TABLE IF NOT EXISTS Ikev2Profile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "profileName TEXT DEFAULT NULL, serverAddress TEXT DEFAULT NULL, remote_id TEXT DEFAULT '', " +
                        "username TEXT DEFAULT '', password TEXT DEFAULT '', source TEXT DEFAULT 'local', " +
                        "country TEXT DEFAULT '', logo TEXT DEFAULT '', is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");
                return;
            }
            case 2: {
                // Step 2 rebuilds WgProfile, ProxyProfile and ServerFile by creating a new table,
                // copying rows, dropping the old table and renaming, because SQLite's ALTER TABLE
                // cannot add NOT NULL to an existing column.
                db.execSQL("CREATE TABLE IF NOT EXISTS WgProfile_new (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "profileName TEXT, configData TEXT, source TEXT NOT NULL DEFAULT 'local', " +
                        "country TEXT NOT NULL DEFAULT '', logo TEXT NOT NULL DEFAULT '', " +
                        "endpoint TEXT NOT NULL DEFAULT '', is_active INTEGER NOT NULL DEFAULT 0, " +
                        "date_added INTEGER NOT NULL DEFAULT 0)");
                // COALESCE turns NULLs into the new defaults so copied rows pass NOT NULL, e.g. a
                // row with source NULL and logo NULL arrives with 'local' and ''. ids are copied,
                // so rows keep their keys; is_active and date_added are copied unchanged, and a
                // NULL there would make the insert throw.
                db.execSQL("INSERT INTO WgProfile_new (id, profileName, configData, source, country, logo, endpoint, is_active, date_added) " +
                        "SELECT id, profileName, configData, COALESCE(source, 'local'), COALESCE(country, ''), COALESCE(logo, ''), COALESCE(endpoint, ''), is_active, date_added FROM WgProfile");
                // Plain DROP TABLE throws if WgProfile is absent, though the SELECT above already
                // needs it; renaming only after the drop frees the name for the rebuilt table.
                db.execSQL("DROP TABLE WgProfile");
                db.execSQL("ALTER TABLE WgProfile_new RENAME TO WgProfile");
                db.execSQL("CREATE TABLE IF NOT EXISTS ProxyProfile_new (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "profileName TEXT, proxyType TEXT, host TEXT, port INTEGER NOT NULL DEFAULT 0, " +
                        "username TEXT NOT NULL DEFAULT '', password TEXT NOT NULL DEFAULT '', " +
                        "source TEXT NOT NULL DEFAULT 'local', country TEXT NOT NULL DEFAULT '', " +
                        "logo TEXT NOT NULL DEFAULT '', is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");
                // Here username and password are also coalesced; profileName, proxyType and host
                // stay nullable, and port is copied as it is.
                db.execSQL("INSERT INTO ProxyProfile_new (id, profileName, proxyType, host, port, username, password, source, country, logo, is_active, date_added) " +
                        "SELECT id, profileName, proxyType, host, port, COALESCE(username, ''), COALESCE(password, ''), COALESCE(source, 'local'), COALESCE(country, ''), COALESCE(logo, ''), is_active, date_added FROM ProxyProfile");
                db.execSQL("DROP TABLE ProxyProfile");
                db.execSQL("ALTER TABLE ProxyProfile_new RENAME TO ProxyProfile");
                // The ServerFile copy reads is_remote_vpn, country and logo, so those columns must
                // already exist, as steps 1, 3, 5 and 8 add them; countryName, the two credential
                // columns and filePath remain nullable.
                db.execSQL("CREATE TABLE IF NOT EXISTS ServerFile_new (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "countryName TEXT, ovpnUserName TEXT, ovpnUserPassword TEXT, filePath TEXT, " +
                        "is_remote_vpn INTEGER NOT NULL DEFAULT 0, country TEXT NOT NULL DEFAULT '', logo TEXT NOT NULL DEFAULT '')");
                db.execSQL("INSERT INTO ServerFile_new (id, countryName, ovpnUserName, ovpnUserPassword, filePath, is_remote_vpn, country, logo) " +
                        "SELECT id, countryName, ovpnUserName, ovpnUserPassword, filePath, is_remote_vpn, COALESCE(country, ''), COALESCE(logo, '') FROM ServerFile");
                db.execSQL("DROP TABLE ServerFile");
                db.execSQL("ALTER TABLE ServerFile_new RENAME TO ServerFile");
                return;
            }
            case 3: {
                // Step 3 only adds the three ServerFile columns; their defaults fill existing
                // rows.
                db.execSQL("ALTER TABLE ServerFile ADD COLUMN is_remote_vpn INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE ServerFile ADD COLUMN country TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE ServerFile ADD COLUMN logo TEXT NOT NULL DEFAULT ''");

                return;
            }
            case 4: {
                // Step 4 only makes sure WgProfile exists.
                db.execSQL("CREATE TABLE IF NOT EXISTS WgProfile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, profileName TEXT, " +
                        "configData TEXT, source TEXT NOT NULL DEFAULT 'local', country TEXT NOT NULL DEFAULT '', " +
                        "logo TEXT NOT NULL DEFAULT '', endpoint TEXT NOT NULL DEFAULT '', " +
                        "is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");

                return;
            }
            case 5: {
                // Step 5 adds the ServerFile columns and WgProfile, but neither ProxyProfile nor
                // Ikev2Profile.
                db.execSQL("ALTER TABLE ServerFile ADD COLUMN is_remote_vpn INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE ServerFile ADD COLUMN country TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE ServerFile ADD COLUMN logo TEXT NOT NULL DEFAULT ''");
                db.execSQL("CREATE TABLE IF NOT EXISTS WgProfile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, profileName TEXT, " +
                        "configData TEXT, source TEXT NOT NULL DEFAULT 'local', country TEXT NOT NULL DEFAULT '', " +
                        "logo TEXT NOT NULL DEFAULT '', endpoint TEXT NOT NULL DEFAULT '', " +
                        "is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");
                return;
            }
            case 6: {
                // Step 6 only makes sure ProxyProfile exists.
                db.execSQL("CREATE TABLE IF NOT EXISTS ProxyProfile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "profileName TEXT, proxyType TEXT, host TEXT, port INTEGER NOT NULL DEFAULT 0, " +
                        "username TEXT NOT NULL DEFAULT '', password TEXT NOT NULL DEFAULT '', " +
                        "source TEXT NOT NULL DEFAULT 'local', country TEXT NOT NULL DEFAULT '', " +
                        "logo TEXT NOT NULL DEFAULT '', is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");

                return;
            }
            case 7: {
                // Step 7 makes sure WgProfile and ProxyProfile exist and touches neither
                // ServerFile nor Ikev2Profile.
                db.execSQL("CREATE TABLE IF NOT EXISTS WgProfile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, profileName TEXT, " +
                        "configData TEXT, source TEXT NOT NULL DEFAULT 'local', country TEXT NOT NULL DEFAULT '', " +
                        "logo TEXT NOT NULL DEFAULT '', endpoint TEXT NOT NULL DEFAULT '', " +
                        "is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");

                db.execSQL("CREATE TABLE IF NOT EXISTS ProxyProfile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "profileName TEXT, proxyType TEXT, host TEXT, port INTEGER NOT NULL DEFAULT 0, " +
                        "username TEXT NOT NULL DEFAULT '', password TEXT NOT NULL DEFAULT '', " +
                        "source TEXT NOT NULL DEFAULT 'local', country TEXT NOT NULL DEFAULT '', " +
                        "logo TEXT NOT NULL DEFAULT '', is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");

                return;
            }
            case 8: {
                // Step 8 is step 1 without Ikev2Profile: the three ServerFile columns first, then
                // WgProfile and ProxyProfile.
                db.execSQL("ALTER TABLE ServerFile ADD COLUMN is_remote_vpn INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE ServerFile ADD COLUMN country TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE ServerFile ADD COLUMN logo TEXT NOT NULL DEFAULT ''");
                db.execSQL("CREATE TABLE IF NOT EXISTS WgProfile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, profileName TEXT, " +
                        "configData TEXT, source TEXT NOT NULL DEFAULT 'local', country TEXT NOT NULL DEFAULT '', " +
                        "logo TEXT NOT NULL DEFAULT '', endpoint TEXT NOT NULL DEFAULT '', " +
                        "is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");
                db.execSQL("CREATE TABLE IF NOT EXISTS ProxyProfile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "profileName TEXT, proxyType TEXT, host TEXT, port INTEGER NOT NULL DEFAULT 0, " +
                        "username TEXT NOT NULL DEFAULT '', password TEXT NOT NULL DEFAULT '', " +
                        "source TEXT NOT NULL DEFAULT 'local', country TEXT NOT NULL DEFAULT '', " +
                        "logo TEXT NOT NULL DEFAULT '', is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");
                return;
            }
            case 9: {
                // Step 9 drops Ikev2Profile and creates it again empty, so any rows it held are
                // gone; IF EXISTS lets this run when the table never existed.
                db.execSQL("DROP TABLE IF EXISTS Ikev2Profile");
                db.execSQL("CREATE TABLE IF NOT EXISTS Ikev2Profile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "profileName TEXT DEFAULT NULL, serverAddress TEXT DEFAULT NULL, remote_id TEXT DEFAULT '', " +
                        "username TEXT DEFAULT '', password TEXT DEFAULT '', source TEXT DEFAULT 'local', " +
                        "country TEXT DEFAULT '', logo TEXT DEFAULT '', is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");

                return;
            }
            case 10: {
                // Step 10 creates Ikev2Profile only when it is missing, so unlike step 9 it keeps
                // existing rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS Ikev2Profile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "profileName TEXT DEFAULT NULL, serverAddress TEXT DEFAULT NULL, remote_id TEXT DEFAULT '', " +
                        "username TEXT DEFAULT '', password TEXT DEFAULT '', source TEXT DEFAULT 'local', " +
                        "country TEXT DEFAULT '', logo TEXT DEFAULT '', is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");

                return;
            }
            default: {
                // Any other step makes sure ProxyProfile and Ikev2Profile exist, so an unknown
                // code still runs SQL instead of failing.
                db.execSQL("CREATE TABLE IF NOT EXISTS ProxyProfile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "profileName TEXT, proxyType TEXT, host TEXT, port INTEGER NOT NULL DEFAULT 0, " +
                        "username TEXT NOT NULL DEFAULT '', password TEXT NOT NULL DEFAULT '', " +
                        "source TEXT NOT NULL DEFAULT 'local', country TEXT NOT NULL DEFAULT '', " +
                        "logo TEXT NOT NULL DEFAULT '', is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");
                db.execSQL("CREATE TABLE IF NOT EXISTS Ikev2Profile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "profileName TEXT DEFAULT NULL, serverAddress TEXT DEFAULT NULL, remote_id TEXT DEFAULT '', " +
                        "username TEXT DEFAULT '', password TEXT DEFAULT '', source TEXT DEFAULT 'local', " +
                        "country TEXT DEFAULT '', logo TEXT DEFAULT '', is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");
                return;
            }
        }
    }
}
