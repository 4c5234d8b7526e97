/*
 * Copies the remote VPN lists into the local Room database, maps fragment view states to and from
 * view visibilities, and holds small size sums and FIPS checks. Each of the three sync methods
 * first reads the stored remote rows. It then deletes those whose key is missing from the incoming
 * list, and for each incoming item it either updates the stored row with the same key in place or
 * inserts the item. Each write runs in its own transaction. Every database step asserts it is off
 * the main thread, so callers must run the syncs on a background thread.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.cast.zzks;
import com.galvilix.player.vpnFiles.ProxyProfile;
import com.galvilix.player.vpnFiles.ServerFile;
import com.galvilix.player.vpnFiles.VpnDatabase_Impl;
import com.galvilix.player.vpnFiles.WgProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Holds the library-internal roles R8 merged into AppUtils (Room's generated remote-sync DAO code, which the VPN DAOs' own sync defaults now serve, fragment view-state and transition helpers, Tink's FIPS checks, protobuf size sums), kept out of the build.
 */
public abstract class AppUtilsLibraryPart {
    /**
     * Adds the three ints to what zzks.zzar returns for value, with int wraparound on overflow;
     * for example, if zzar gives 1, the inputs (value, 2, 3, 4) give 10.
     */
    public static int sumHashes(final int value, final int first, final int second, final int third) {
        return zzks.zzar(value) + first + second + third;
    }

    /**
     * Makes the stored remote proxy profiles match profiles, keyed by profile name. Stored remote
     * rows whose name is absent are deleted, and rows whose name matches are updated in place.
     * Each new name is inserted with source 'remote' and the current time. Both reads select only
     * rows whose source is 'remote'.
     */
    public static void syncProxyProfiles(final ProxyDao dao, final ArrayList profiles) {
        // An empty incoming list leaves the table untouched; without this return, the delete pass
        // below would remove every stored remote profile, because no name could match.
        if (profiles.isEmpty()) {
            return;
        }
        // The first argument is the number of bound parameters, 0 here because the SQL has no
        // placeholder; the lookup below passes 1 for its single '?'.
        final RoomSqlQuery query = RoomSqlQuery.acquire(0, "SELECT * FROM ProxyProfile WHERE source = 'remote'");
        final LocalDatabase database = (VpnDatabase_Impl) dao.database;
        // Room's thread check: calling this sync on the UI thread fails here, before any query
        // runs.
        database.assertNotMainThread();
        final Cursor cursor = database.query(query);
        final ArrayList storedProfiles;
        try {
            // Each column index is resolved once by name, so the loop does not depend on the
            // table's column order; a missing column throws before any row is read, and the
            // finally still closes the cursor.
            final int idIndex = CursorHelper.getColumnIndexOrThrow(cursor, "id");
            final int profileNameIndex = CursorHelper.getColumnIndexOrThrow(cursor, "profileName");
            final int proxyTypeIndex = CursorHelper.getColumnIndexOrThrow(cursor, "proxyType");
            final int hostIndex = CursorHelper.getColumnIndexOrThrow(cursor, "host");
            final int portIndex = CursorHelper.getColumnIndexOrThrow(cursor, "port");
            final int usernameIndex = CursorHelper.getColumnIndexOrThrow(cursor, "username");
            final int passwordIndex = CursorHelper.getColumnIndexOrThrow(cursor, "password");
            final int sourceIndex = CursorHelper.getColumnIndexOrThrow(cursor, "source");
            final int countryIndex = CursorHelper.getColumnIndexOrThrow(cursor, "country");
            final int logoIndex = CursorHelper.getColumnIndexOrThrow(cursor, "logo");
            final int activeIndex = CursorHelper.getColumnIndexOrThrow(cursor, "is_active");
            final int dateAddedIndex = CursorHelper.getColumnIndexOrThrow(cursor, "date_added");
            // Sized to the row count, so adding the rows needs no regrowth.
            storedProfiles = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final ProxyProfile profile = new ProxyProfile();
                profile.setId(cursor.getInt(idIndex));
                String profileName;
                // Nullable text columns are tested with isNull first, so a SQL NULL becomes a Java
                // null instead of whatever getString would return for it.
                if (cursor.isNull(profileNameIndex)) {
                    profileName = null;
                }
                else {
                    profileName = cursor.getString(profileNameIndex);
                }
                profile.setProfileName(profileName);
                String proxyType;
                if (cursor.isNull(proxyTypeIndex)) {
                    proxyType = null;
                }
                else {
                    proxyType = cursor.getString(proxyTypeIndex);
                }
                profile.setProxyType(proxyType);
                String host;
                if (cursor.isNull(hostIndex)) {
                    host = null;
                }
                else {
                    host = cursor.getString(hostIndex);
                }
                profile.setHost(host);
                profile.setPort(cursor.getInt(portIndex));
                String username;
                if (cursor.isNull(usernameIndex)) {
                    username = null;
                }
                else {
                    username = cursor.getString(usernameIndex);
                }
                profile.setUsername(username);
                String password;
                if (cursor.isNull(passwordIndex)) {
                    password = null;
                }
                else {
                    password = cursor.getString(passwordIndex);
                }
                profile.setPassword(password);
                String source;
                if (cursor.isNull(sourceIndex)) {
                    source = null;
                }
                else {
                    source = cursor.getString(sourceIndex);
                }
                profile.setSource(source);
                String country;
                if (cursor.isNull(countryIndex)) {
                    country = null;
                }
                else {
                    country = cursor.getString(countryIndex);
                }
                profile.setCountry(country);
                String logo;
                if (cursor.isNull(logoIndex)) {
                    logo = null;
                }
                else {
                    logo = cursor.getString(logoIndex);
                }
                profile.setLogo(logo);
                final boolean active = false;
                // Any non-zero is_active value reads as true, so both 1 and other non-zero values
                // mark the profile active.
                if (cursor.getInt(activeIndex) != 0) {
                    profile.setActive(true);
                }
                else {
                    profile.setActive(active);
                }
                // date_added holds epoch milliseconds, the unit the insert below writes with
                // System.currentTimeMillis().
                profile.setDateAdded(cursor.getLong(dateAddedIndex));
                storedProfiles.add(profile);
            }
        }
        finally {
            // This runs even when a column lookup throws, so the cursor is closed and the query
            // object is released for reuse.
            cursor.close();
            query.release();
        }
        // Delete stored remote profiles that no longer appear in the given list
    nextStored:
        for (final ProxyProfile stored : (ArrayList<ProxyProfile>) storedProfiles) {
            // A stored profile survives if any incoming profile has the same name, compared with
            // String.equals. For example, stored {A, B} and incoming {B, C}: A is deleted, B is
            // updated and C is inserted. A renamed profile therefore counts as one delete and one
            // insert.
            for (final ProxyProfile profile : (ArrayList<ProxyProfile>) profiles) {
                if (stored.getProfileName().equals(profile.getProfileName())) {
                    continue nextStored;
                }
            }
            final String staleName = stored.getProfileName();
            database.assertNotMainThread();
            // The DAO's shared delete statement is borrowed here and handed back in the finally,
            // so it returns to the DAO even if the delete throws.
            final SqliteStatementFactory deleteStatement = (DaoStatement) dao.deleteStatement;
            final Request request = deleteStatement.acquire();
            if (staleName == null) {
                request.bindNull(1);
            }
            else {
                request.bindString(1, staleName);
            }
            // Each stale row is deleted in its own transaction, so deletes already committed stay
            // even if a later step of the sync throws.
            database.beginTransaction();
            try {
                request.executeUpdateDelete();
                database.setTransactionSuccessful();
            }
            finally {
                database.endTransaction();
                deleteStatement.release(request);
            }
        }
        // Update remote profiles that already exist, insert the others
        for (final ProxyProfile profile : (ArrayList<ProxyProfile>) profiles) {
            final String profileName = profile.getProfileName();
            // Looks up one stored remote row with this name. With LIMIT 1, if names repeat, only
            // the first row found is updated, by its id.
            final RoomSqlQuery lookup = RoomSqlQuery.acquire(1, "SELECT * FROM ProxyProfile WHERE profileName = ? AND source = 'remote' LIMIT 1");
            if (profileName == null) {
                lookup.bindNull(1);
            }
            else {
                lookup.bindString(1, profileName);
            }
            database.assertNotMainThread();
            // The lookup runs once per incoming profile, so a list of n profiles costs n queries
            // after the first read.
            final Cursor lookupCursor = database.query(lookup);
            ProxyProfile existing;
            try {
                final int idIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "id");
                final int profileNameIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "profileName");
                final int proxyTypeIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "proxyType");
                final int hostIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "host");
                final int portIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "port");
                final int usernameIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "username");
                final int passwordIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "password");
                final int sourceIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "source");
                final int countryIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "country");
                final int logoIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "logo");
                final int activeIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "is_active");
                final int dateAddedIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "date_added");
                // An empty result leaves existing null, which sends this profile to the insert
                // branch below.
                if (lookupCursor.moveToFirst()) {
                    existing = new ProxyProfile();
                    existing.setId(lookupCursor.getInt(idIndex));
                    String existingName;
                    if (lookupCursor.isNull(profileNameIndex)) {
                        existingName = null;
                    }
                    else {
                        existingName = lookupCursor.getString(profileNameIndex);
                    }
                    existing.setProfileName(existingName);
                    String existingType;
                    if (lookupCursor.isNull(proxyTypeIndex)) {
                        existingType = null;
                    }
                    else {
                        existingType = lookupCursor.getString(proxyTypeIndex);
                    }
                    existing.setProxyType(existingType);
                    String existingHost;
                    if (lookupCursor.isNull(hostIndex)) {
                        existingHost = null;
                    }
                    else {
                        existingHost = lookupCursor.getString(hostIndex);
                    }
                    existing.setHost(existingHost);
                    existing.setPort(lookupCursor.getInt(portIndex));
                    String existingUsername;
                    if (lookupCursor.isNull(usernameIndex)) {
                        existingUsername = null;
                    }
                    else {
                        existingUsername = lookupCursor.getString(usernameIndex);
                    }
                    existing.setUsername(existingUsername);
                    String existingPassword;
                    if (lookupCursor.isNull(passwordIndex)) {
                        existingPassword = null;
                    }
                    else {
                        existingPassword = lookupCursor.getString(passwordIndex);
                    }
                    existing.setPassword(existingPassword);
                    String existingSource;
                    if (lookupCursor.isNull(sourceIndex)) {
                        existingSource = null;
                    }
                    else {
                        existingSource = lookupCursor.getString(sourceIndex);
                    }
                    existing.setSource(existingSource);
                    String existingCountry;
                    if (lookupCursor.isNull(countryIndex)) {
                        existingCountry = null;
                    }
                    else {
                        existingCountry = lookupCursor.getString(countryIndex);
                    }
                    existing.setCountry(existingCountry);
                    String existingLogo;
                    if (lookupCursor.isNull(logoIndex)) {
                        existingLogo = null;
                    }
                    else {
                        existingLogo = lookupCursor.getString(logoIndex);
                    }
                    existing.setLogo(existingLogo);
                    final boolean existingActive = false;
                    if (lookupCursor.getInt(activeIndex) != 0) {
                        existing.setActive(true);
                    }
                    else {
                        existing.setActive(existingActive);
                    }
                    existing.setDateAdded(lookupCursor.getLong(dateAddedIndex));
                }
                else {
                    existing = null;
                }
            }
            finally {
                // Closing and releasing in the finally keeps the cursor and query object from
                // leaking when a column lookup throws.
                lookupCursor.close();
                lookup.release();
            }
            // Only the stored row's id is taken from existing; every value written comes from the
            // incoming profile.
            if (existing != null) {
                final int id = existing.getId();
                final String host = profile.getHost();
                final int port = profile.getPort();
                final String proxyType = profile.getProxyType();
                final String username = profile.getUsername();
                final String password = profile.getPassword();
                final String logo = profile.getLogo();
                database.assertNotMainThread();
                final SqliteStatementFactory updateStatement = (DaoStatement) dao.updateStatement;
                // Host, port, type, username, password and logo are bound as parameters 1 to 6,
                // and the stored id as 7. This order must match the DAO's update statement, so a
                // change to either side must be made in both.
                final Request request = updateStatement.acquire();
                if (host == null) {
                    request.bindNull(1);
                }
                else {
                    request.bindString(1, host);
                }
                request.bindLong(2, port);
                if (proxyType == null) {
                    request.bindNull(3);
                }
                else {
                    request.bindString(3, proxyType);
                }
                if (username == null) {
                    request.bindNull(4);
                }
                else {
                    request.bindString(4, username);
                }
                if (password == null) {
                    request.bindNull(5);
                }
                else {
                    request.bindString(5, password);
                }
                if (logo == null) {
                    request.bindNull(6);
                }
                else {
                    request.bindString(6, logo);
                }
                request.bindLong(7, id);
                // Each update commits in its own transaction, like the deletes above.
                database.beginTransaction();
                try {
                    request.executeUpdateDelete();
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                    updateStatement.release(request);
                }
            }
            else {
                // Marking the new row 'remote' makes later syncs, which select on source =
                // 'remote', find it again and keep it up to date.
                profile.setSource("remote");
                profile.setDateAdded(System.currentTimeMillis());
                dao.insert(profile);
            }
        }
    }

    /**
     * The same delete, update and insert pass for server files, keyed by countryName among rows
     * with is_remote_vpn = 1. There is no empty-list check here, so an empty list deletes every
     * stored remote server, since no name can match.
     */
    public static void syncServerFiles(final ServerDao serverDao, final ArrayList list) {
        // Like the profile read, this query has no placeholder, so its parameter count is 0.
        final RoomSqlQuery query = RoomSqlQuery.acquire(0, "SELECT * FROM ServerFile WHERE is_remote_vpn = 1");
        final LocalDatabase database = (VpnDatabase_Impl) serverDao.database;
        database.assertNotMainThread();
        final Cursor cursor = database.query(query);
        final ArrayList storedFiles;
        try {
            final int idIndex = CursorHelper.getColumnIndexOrThrow(cursor, "id");
            final int countryNameIndex = CursorHelper.getColumnIndexOrThrow(cursor, "countryName");
            final int userNameIndex = CursorHelper.getColumnIndexOrThrow(cursor, "ovpnUserName");
            final int userPasswordIndex = CursorHelper.getColumnIndexOrThrow(cursor, "ovpnUserPassword");
            final int filePathIndex = CursorHelper.getColumnIndexOrThrow(cursor, "filePath");
            // Because the query selects is_remote_vpn = 1, every row read here has the flag set;
            // the column is still read to fill the object.
            final int remoteVpnIndex = CursorHelper.getColumnIndexOrThrow(cursor, "is_remote_vpn");
            final int countryIndex = CursorHelper.getColumnIndexOrThrow(cursor, "country");
            final int logoIndex = CursorHelper.getColumnIndexOrThrow(cursor, "logo");
            storedFiles = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final ServerFile serverFile = new ServerFile();
                serverFile.setId(cursor.getInt(idIndex));
                String countryName;
                if (cursor.isNull(countryNameIndex)) {
                    countryName = null;
                }
                else {
                    countryName = cursor.getString(countryNameIndex);
                }
                serverFile.setCountryName(countryName);
                String ovpnUserName;
                if (cursor.isNull(userNameIndex)) {
                    ovpnUserName = null;
                }
                else {
                    ovpnUserName = cursor.getString(userNameIndex);
                }
                serverFile.setOvpnUserName(ovpnUserName);
                String ovpnUserPassword;
                if (cursor.isNull(userPasswordIndex)) {
                    ovpnUserPassword = null;
                }
                else {
                    ovpnUserPassword = cursor.getString(userPasswordIndex);
                }
                serverFile.setOvpnUserPassword(ovpnUserPassword);
                String filePath;
                if (cursor.isNull(filePathIndex)) {
                    filePath = null;
                }
                else {
                    filePath = cursor.getString(filePathIndex);
                }
                serverFile.setFilePath(filePath);
                final boolean remoteVpn = false;
                // Any non-zero value reads as true.
                if (cursor.getInt(remoteVpnIndex) != 0) {
                    serverFile.setRemoteVpn(true);
                }
                else {
                    serverFile.setRemoteVpn(remoteVpn);
                }
                String country;
                if (cursor.isNull(countryIndex)) {
                    country = null;
                }
                else {
                    country = cursor.getString(countryIndex);
                }
                serverFile.setCountry(country);
                String logo;
                if (cursor.isNull(logoIndex)) {
                    logo = null;
                }
                else {
                    logo = cursor.getString(logoIndex);
                }
                serverFile.setLogo(logo);
                storedFiles.add(serverFile);
            }
        }
        finally {
            // Closing in the finally releases the cursor even if a column lookup throws partway
            // through the read.
            cursor.close();
            query.release();
        }
        // Delete stored remote servers that no longer appear in the given list
    nextStored:
        for (final ServerFile stored : (ArrayList<ServerFile>) storedFiles) {
            // Matching is by countryName alone; for example, stored {DE, FR} and incoming {FR, US}
            // delete DE, update FR and insert US.
            for (final ServerFile serverFile : (ArrayList<ServerFile>) list) {
                if (stored.getCountryName().equals(serverFile.getCountryName())) {
                    continue nextStored;
                }
            }
            final String staleCountryName = stored.getCountryName();
            database.assertNotMainThread();
            // Removals go through the DAO's deleteStatement, bound with the stale country name as
            // its single parameter.
            final SqliteStatementFactory deleteStatement = (DaoStatement) serverDao.deleteStatement;
            final Request request = deleteStatement.acquire();
            if (staleCountryName == null) {
                request.bindNull(1);
            }
            else {
                request.bindString(1, staleCountryName);
            }
            // One transaction per deleted server, so each removal commits on its own.
            database.beginTransaction();
            try {
                request.executeUpdateDelete();
                database.setTransactionSuccessful();
            }
            finally {
                database.endTransaction();
                deleteStatement.release(request);
            }
        }
        // Update remote servers that already exist, insert the others
        for (final ServerFile serverFile : (ArrayList<ServerFile>) list) {
            final String countryName = serverFile.getCountryName();
            // One lookup per incoming server; with LIMIT 1, only the first stored remote row with
            // this country name is considered.
            final RoomSqlQuery lookup = RoomSqlQuery.acquire(1, "SELECT * FROM ServerFile WHERE countryName = ? AND is_remote_vpn = 1 LIMIT 1");
            if (countryName == null) {
                lookup.bindNull(1);
            }
            else {
                lookup.bindString(1, countryName);
            }
            database.assertNotMainThread();
            final Cursor lookupCursor = database.query(lookup);
            ServerFile existing;
            try {
                final int idIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "id");
                final int countryNameIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "countryName");
                final int userNameIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "ovpnUserName");
                final int userPasswordIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "ovpnUserPassword");
                final int filePathIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "filePath");
                final int remoteVpnIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "is_remote_vpn");
                final int countryIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "country");
                final int logoIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "logo");
                // No row means existing stays null, and the server is inserted below.
                if (lookupCursor.moveToFirst()) {
                    existing = new ServerFile();
                    existing.setId(lookupCursor.getInt(idIndex));
                    String existingCountryName;
                    if (lookupCursor.isNull(countryNameIndex)) {
                        existingCountryName = null;
                    }
                    else {
                        existingCountryName = lookupCursor.getString(countryNameIndex);
                    }
                    existing.setCountryName(existingCountryName);
                    String existingUserName;
                    if (lookupCursor.isNull(userNameIndex)) {
                        existingUserName = null;
                    }
                    else {
                        existingUserName = lookupCursor.getString(userNameIndex);
                    }
                    existing.setOvpnUserName(existingUserName);
                    String existingUserPassword;
                    if (lookupCursor.isNull(userPasswordIndex)) {
                        existingUserPassword = null;
                    }
                    else {
                        existingUserPassword = lookupCursor.getString(userPasswordIndex);
                    }
                    existing.setOvpnUserPassword(existingUserPassword);
                    String existingFilePath;
                    if (lookupCursor.isNull(filePathIndex)) {
                        existingFilePath = null;
                    }
                    else {
                        existingFilePath = lookupCursor.getString(filePathIndex);
                    }
                    existing.setFilePath(existingFilePath);
                    final boolean existingRemoteVpn = false;
                    if (lookupCursor.getInt(remoteVpnIndex) != 0) {
                        existing.setRemoteVpn(true);
                    }
                    else {
                        existing.setRemoteVpn(existingRemoteVpn);
                    }
                    String existingCountry;
                    if (lookupCursor.isNull(countryIndex)) {
                        existingCountry = null;
                    }
                    else {
                        existingCountry = lookupCursor.getString(countryIndex);
                    }
                    existing.setCountry(existingCountry);
                    String existingLogo;
                    if (lookupCursor.isNull(logoIndex)) {
                        existingLogo = null;
                    }
                    else {
                        existingLogo = lookupCursor.getString(logoIndex);
                    }
                    existing.setLogo(existingLogo);
                }
                else {
                    existing = null;
                }
            }
            finally {
                lookupCursor.close();
                lookup.release();
            }
            // For an existing server, only filePath and logo are passed to the update (parameters
            // 1 and 2, with the id as 3). The incoming credentials and country are not passed.
            if (existing != null) {
                final int id = existing.getId();
                final String filePath = serverFile.getFilePath();
                final String logo = serverFile.getLogo();
                database.assertNotMainThread();
                final SqliteStatementFactory updateStatement = (DaoStatement) serverDao.updateOrDeleteStatement;
                final Request request = updateStatement.acquire();
                if (filePath == null) {
                    request.bindNull(1);
                }
                else {
                    request.bindString(1, filePath);
                }
                if (logo == null) {
                    request.bindNull(2);
                }
                else {
                    request.bindString(2, logo);
                }
                // The stored row's id picks which row the update changes.
                request.bindLong(3, id);
                database.beginTransaction();
                try {
                    request.executeUpdateDelete();
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                    updateStatement.release(request);
                }
            }
            else {
                // Flagging the new row as remote lets later syncs' is_remote_vpn = 1 reads find
                // it; unlike the profile syncs, no date is set before the insert.
                serverFile.setRemoteVpn(true);
                serverDao.insertServerFile(serverFile);
            }
        }
    }

    /**
     * The same pass for WireGuard profiles, keyed by profileName among rows whose source is
     * 'remote'. An empty list returns at once, so it never clears the stored remote profiles.
     */
    public static void syncWgProfiles(final ServerDao serverDao, final ArrayList list) {
        if (list.isEmpty()) {
            return;
        }
        final RoomSqlQuery query = RoomSqlQuery.acquire(0, "SELECT * FROM WgProfile WHERE source = 'remote'");
        final LocalDatabase database = (VpnDatabase_Impl) serverDao.database;
        database.assertNotMainThread();
        final Cursor cursor = database.query(query);
        final ArrayList storedProfiles;
        try {
            final int idIndex = CursorHelper.getColumnIndexOrThrow(cursor, "id");
            final int profileNameIndex = CursorHelper.getColumnIndexOrThrow(cursor, "profileName");
            // configData holds the profile's configuration text and is read like the other
            // nullable text columns.
            final int configDataIndex = CursorHelper.getColumnIndexOrThrow(cursor, "configData");
            final int sourceIndex = CursorHelper.getColumnIndexOrThrow(cursor, "source");
            final int countryIndex = CursorHelper.getColumnIndexOrThrow(cursor, "country");
            final int logoIndex = CursorHelper.getColumnIndexOrThrow(cursor, "logo");
            final int endpointIndex = CursorHelper.getColumnIndexOrThrow(cursor, "endpoint");
            final int activeIndex = CursorHelper.getColumnIndexOrThrow(cursor, "is_active");
            final int dateAddedIndex = CursorHelper.getColumnIndexOrThrow(cursor, "date_added");
            storedProfiles = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final WgProfile profile = new WgProfile();
                profile.setId(cursor.getInt(idIndex));
                String profileName;
                if (cursor.isNull(profileNameIndex)) {
                    profileName = null;
                }
                else {
                    profileName = cursor.getString(profileNameIndex);
                }
                profile.setProfileName(profileName);
                String configData;
                if (cursor.isNull(configDataIndex)) {
                    configData = null;
                }
                else {
                    configData = cursor.getString(configDataIndex);
                }
                profile.setConfigData(configData);
                String source;
                if (cursor.isNull(sourceIndex)) {
                    source = null;
                }
                else {
                    source = cursor.getString(sourceIndex);
                }
                profile.setSource(source);
                String country;
                if (cursor.isNull(countryIndex)) {
                    country = null;
                }
                else {
                    country = cursor.getString(countryIndex);
                }
                profile.setCountry(country);
                String logo;
                if (cursor.isNull(logoIndex)) {
                    logo = null;
                }
                else {
                    logo = cursor.getString(logoIndex);
                }
                profile.setLogo(logo);
                String endpoint;
                if (cursor.isNull(endpointIndex)) {
                    endpoint = null;
                }
                else {
                    endpoint = cursor.getString(endpointIndex);
                }
                profile.setEndpoint(endpoint);
                final boolean active = false;
                // Any non-zero is_active value reads as true.
                if (cursor.getInt(activeIndex) != 0) {
                    profile.setActive(true);
                }
                else {
                    profile.setActive(active);
                }
                profile.setDateAdded(cursor.getLong(dateAddedIndex));
                storedProfiles.add(profile);
            }
        }
        finally {
            // Closing and releasing happen even when reading a row throws.
            cursor.close();
            query.release();
        }
        // Delete stored remote profiles that no longer appear in the given list
    nextStored:
        for (final WgProfile stored : (ArrayList<WgProfile>) storedProfiles) {
            // A stored profile is kept only if some incoming profile has an equal name; for
            // example, stored {X} and incoming {Y} delete X and insert Y.
            for (final WgProfile profile : (ArrayList<WgProfile>) list) {
                if (stored.getProfileName().equals(profile.getProfileName())) {
                    continue nextStored;
                }
            }
            final String staleName = stored.getProfileName();
            database.assertNotMainThread();
            final SqliteStatementFactory deleteStatement = (DaoStatement) serverDao.updateOrDeleteStatement;
            // The statement is borrowed from the DAO and handed back in the finally after the
            // delete's transaction ends.
            final Request request = deleteStatement.acquire();
            if (staleName == null) {
                request.bindNull(1);
            }
            else {
                request.bindString(1, staleName);
            }
            database.beginTransaction();
            try {
                request.executeUpdateDelete();
                database.setTransactionSuccessful();
            }
            finally {
                database.endTransaction();
                deleteStatement.release(request);
            }
        }
        // Update remote profiles that already exist, insert the others
        for (final WgProfile profile : (ArrayList<WgProfile>) list) {
            final String profileName = profile.getProfileName();
            // The lookup binds the incoming name as its single parameter; a null name is bound as
            // SQL NULL.
            final RoomSqlQuery lookup = RoomSqlQuery.acquire(1, "SELECT * FROM WgProfile WHERE profileName = ? AND source = 'remote' LIMIT 1");
            if (profileName == null) {
                lookup.bindNull(1);
            }
            else {
                lookup.bindString(1, profileName);
            }
            database.assertNotMainThread();
            final Cursor lookupCursor = database.query(lookup);
            WgProfile existing;
            try {
                final int idIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "id");
                final int profileNameIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "profileName");
                final int configDataIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "configData");
                final int sourceIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "source");
                final int countryIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "country");
                final int logoIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "logo");
                final int endpointIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "endpoint");
                final int activeIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "is_active");
                final int dateAddedIndex = CursorHelper.getColumnIndexOrThrow(lookupCursor, "date_added");
                // An empty result leaves existing null and leads to the insert branch.
                if (lookupCursor.moveToFirst()) {
                    existing = new WgProfile();
                    existing.setId(lookupCursor.getInt(idIndex));
                    String existingName;
                    if (lookupCursor.isNull(profileNameIndex)) {
                        existingName = null;
                    }
                    else {
                        existingName = lookupCursor.getString(profileNameIndex);
                    }
                    existing.setProfileName(existingName);
                    String existingConfigData;
                    if (lookupCursor.isNull(configDataIndex)) {
                        existingConfigData = null;
                    }
                    else {
                        existingConfigData = lookupCursor.getString(configDataIndex);
                    }
                    existing.setConfigData(existingConfigData);
                    String existingSource;
                    if (lookupCursor.isNull(sourceIndex)) {
                        existingSource = null;
                    }
                    else {
                        existingSource = lookupCursor.getString(sourceIndex);
                    }
                    existing.setSource(existingSource);
                    String existingCountry;
                    if (lookupCursor.isNull(countryIndex)) {
                        existingCountry = null;
                    }
                    else {
                        existingCountry = lookupCursor.getString(countryIndex);
                    }
                    existing.setCountry(existingCountry);
                    String existingLogo;
                    if (lookupCursor.isNull(logoIndex)) {
                        existingLogo = null;
                    }
                    else {
                        existingLogo = lookupCursor.getString(logoIndex);
                    }
                    existing.setLogo(existingLogo);
                    String existingEndpoint;
                    if (lookupCursor.isNull(endpointIndex)) {
                        existingEndpoint = null;
                    }
                    else {
                        existingEndpoint = lookupCursor.getString(endpointIndex);
                    }
                    existing.setEndpoint(existingEndpoint);
                    final boolean existingActive = false;
                    if (lookupCursor.getInt(activeIndex) != 0) {
                        existing.setActive(true);
                    }
                    else {
                        existing.setActive(existingActive);
                    }
                    existing.setDateAdded(lookupCursor.getLong(dateAddedIndex));
                }
                else {
                    existing = null;
                }
            }
            finally {
                lookupCursor.close();
                lookup.release();
            }
            // configData, logo and endpoint are bound as parameters 1 to 3 and the stored id as 4;
            // the stored name, source, country, active flag and date are not passed.
            if (existing != null) {
                final int id = existing.getId();
                final String configData = profile.getConfigData();
                final String logo = profile.getLogo();
                final String endpoint = profile.getEndpoint();
                database.assertNotMainThread();
                final SqliteStatementFactory updateStatement = (DaoStatement) serverDao.wgUpdateStatement;
                final Request request = updateStatement.acquire();
                if (configData == null) {
                    request.bindNull(1);
                }
                else {
                    request.bindString(1, configData);
                }
                if (logo == null) {
                    request.bindNull(2);
                }
                else {
                    request.bindString(2, logo);
                }
                if (endpoint == null) {
                    request.bindNull(3);
                }
                else {
                    request.bindString(3, endpoint);
                }
                request.bindLong(4, id);
                database.beginTransaction();
                try {
                    request.executeUpdateDelete();
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                    updateStatement.release(request);
                }
            }
            else {
                // New rows get source 'remote' and the current epoch milliseconds, so the next
                // sync's reads include them.
                profile.setSource("remote");
                profile.setDateAdded(System.currentTimeMillis());
                serverDao.insertWgProfile(profile);
            }
        }
    }

    /**
     * Applies a fragment view's final state to its view, using the ordinal ViewStates gives for i.
     * Ordinal 0 detaches the view from its parent, 1 makes it VISIBLE (0), 2 GONE (8) and 3
     * INVISIBLE (4); any other ordinal leaves the view unchanged. The isLoggable blocks only build
     * strings and do not change the result.
     */
    public static final void applyVisibility(final int i, final View view) {
        switch (ViewStates.ordinal(i)) {
            default: {
                break;
            }
            case 3: {
                if (android.util.Log.isLoggable("FragmentManager", 2)) {
                    Objects.toString(view);
                }
                view.setVisibility(4);
                break;
            }
            case 2: {
                if (android.util.Log.isLoggable("FragmentManager", 2)) {
                    Objects.toString(view);
                }
                view.setVisibility(8);
                break;
            }
            case 1: {
                if (android.util.Log.isLoggable("FragmentManager", 2)) {
                    Objects.toString(view);
                }
                view.setVisibility(0);
                break;
            }
            case 0: {
                // A view with no parent is already detached, so nothing is removed.
                final ViewGroup viewGroup = (ViewGroup)view.getParent();
                if (viewGroup != null) {
                    if (android.util.Log.isLoggable("FragmentManager", 2)) {
                        view.toString();
                        viewGroup.toString();
                    }
                    viewGroup.removeView(view);
                }
                break;
            }
        }
    }

    /**
     * n is not used; each call returns a new FadeTransition(1, -1), and createFadeOut differs only
     * in its second argument, -2.
     */
    public static final FadeTransition createFadeIn(final int n) {
        return new FadeTransition(1, -1);
    }

    public static final FadeTransition createFadeOut(final int n) {
        return new FadeTransition(1, -2);
    }

    /**
     * Maps a View visibility to a state number: VISIBLE (0) gives 2, INVISIBLE (4) gives 4 and
     * GONE (8) gives 3. Any other int throws an IllegalArgumentException that includes the value,
     * so only these three constants may be passed.
     */
    public static int convertVisibility(final int i) {
        if (i != 0) {
            if (i != 4) {
                if (i != 8) {
                    throw new IllegalArgumentException(AppUtils.concatPrefixInt(i, "Unknown visibility "));
                }
                return 3;
            }
            return 4;
        }
        return 2;
    }

    /**
     * A VISIBLE view with alpha 0 cannot be seen, so it counts as state 4, the same as INVISIBLE.
     * For example, alpha 0 with VISIBLE gives 4, while alpha 0.5 with GONE goes through
     * convertVisibility and gives 3.
     */
    public static int getEffectiveVisibility(final View view) {
        int convertVisibility;
        if (view.getAlpha() == 0.0f && view.getVisibility() == 0) {
            convertVisibility = 4;
        }
        else {
            convertVisibility = convertVisibility(view.getVisibility());
        }
        return convertVisibility;
    }

    /**
     * n is not used; the result is true exactly when the fipsOnly flag is off.
     */
    public static final boolean isConscryptDisabled(final int n) {
        return !FeatureFlags.fipsOnly.get();
    }

    /**
     * With fipsOnly off, this returns true without checking. With it on, it returns true only if
     * Conscrypt, called by reflection, reports a BoringSSL FIPS build; n is not used.
     */
    public static final boolean isFipsCompliant(final int n) {
        if (FeatureFlags.fipsOnly.get()) {
            Boolean fipsBuild;
            try {
                fipsBuild = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild", (Class<?>[]) null)
                        .invoke(null, (Object[]) null);
            }
            catch (Exception ex) {
                // A missing Conscrypt class or method, or any exception from the reflective call,
                // is logged and counted as not a FIPS build, so the method returns false.
                FeatureFlags.logger.info("Conscrypt is not available or does not support checking for FIPS build.");
                fipsBuild = Boolean.FALSE;
            }
            if (!fipsBuild) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds the three ints to ProtoSizes.computeSize(value); for example, a size of 2 with 5, 0 and
     * 1 gives 8, and large sums wrap around as int.
     */
    public static int sumWithOffset(final int value, final int first, final int second, final int third) {
        return ProtoSizes.computeSize(value) + first + second + third;
    }
}
