/*
 * Stores and reads ProxyProfile rows in SQLite through Room. Write methods bind values with
 * __bindProxyProfile or __bindText, run one compiled statement inside a transaction of their own
 * and then release it, while read methods map cursor rows to objects in __query. The compiled
 * statements live in the adapter and SharedSQLiteStatement fields, are tied to the database passed
 * to the constructor and are reused from call to call. Remote-tagged rows have their own lookup,
 * refresh and delete by name, and the whole remote sync runs the interface's default logic in one
 * outer transaction. setActiveById leaves other rows flagged, so clearActive must come first when
 * only one row should be enabled.
 */
package com.galvilix.player.vpnFiles;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of ProxyProfileDao, written in the form of the generated VpnDao_Impl and
 * WgProfileDao_Impl (the build has no annotation processor). Each write runs in its own
 * transaction; insertAll runs the whole remote sync in one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProxyProfileDao_Impl implements ProxyProfileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProxyProfile> __insertionAdapterOfProxyProfile;

  private final EntityDeletionOrUpdateAdapter<ProxyProfile> __updateAdapterOfProxyProfile;

  // Deletes by id alone. The other fields of the profile passed in are ignored, and an unknown id
  // deletes nothing.
  private final EntityDeletionOrUpdateAdapter<ProxyProfile> __deletionAdapterOfProxyProfile;

  private final SharedSQLiteStatement __preparedStmtOfClearActive;

  private final SharedSQLiteStatement __preparedStmtOfSetActiveById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRemoteProfile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRemoteProfileByName;

  public ProxyProfileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE with a nonzero id that already exists replaces that whole row: inserting
    // id 3 again overwrites row 3 with the new host, port and every other column.
    this.__insertionAdapterOfProxyProfile = new EntityInsertionAdapter<ProxyProfile>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) gives a new profile (id 0) a fresh rowid.
        return "INSERT OR REPLACE INTO `ProxyProfile` (`id`,`profileName`,`proxyType`,`host`,`port`,`username`,`password`,`source`,`country`,`logo`,`is_active`,`date_added`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProxyProfile entity) {
        __bindProxyProfile(statement, entity);
      }
    };
    this.__updateAdapterOfProxyProfile = new EntityDeletionOrUpdateAdapter<ProxyProfile>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw and undoes this statement. Slots 1 to 12 come
        // from the shared binder, and slot 13 is the WHERE id.
        return "UPDATE OR ABORT `ProxyProfile` SET `id` = ?,`profileName` = ?,`proxyType` = ?,`host` = ?,`port` = ?,`username` = ?,`password` = ?,`source` = ?,`country` = ?,`logo` = ?,`is_active` = ?,`date_added` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProxyProfile entity) {
        __bindProxyProfile(statement, entity);
        statement.bindLong(13, entity.getId());
      }
    };
    this.__deletionAdapterOfProxyProfile = new EntityDeletionOrUpdateAdapter<ProxyProfile>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `ProxyProfile` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProxyProfile entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Has no WHERE clause, so the flag is cleared on every row, local and remote alike.
    this.__preparedStmtOfClearActive = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE ProxyProfile SET is_active = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetActiveById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE ProxyProfile SET is_active = 1 WHERE id = ?";
        return _query;
      }
    };
    // The SET clause puts host in slot 1, port in 2 and proxyType in 3, unlike the table order
    // that __bindProxyProfile follows. updateRemoteProfile therefore binds in this order, with the
    // id in slot 7.
    this.__preparedStmtOfUpdateRemoteProfile = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A refresh from the catalogue keeps the row's id, name, source, country, flag and date.
        final String _query = "UPDATE ProxyProfile SET host = ?, port = ?, proxyType = ?, username = ?, password = ?, logo = ? WHERE id = ? AND source = 'remote'";
        return _query;
      }
    };
    // Removes every remote row with the given name, however many there are; local rows with that
    // name stay.
    this.__preparedStmtOfDeleteRemoteProfileByName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ProxyProfile WHERE profileName = ? AND source = 'remote'";
        return _query;
      }
    };
  }

  // Fills twelve slots in the column order of the INSERT and UPDATE strings, so all three must
  // change together. The port is a number, so it goes through bindLong, and a port of 0 is stored
  // as 0, not NULL.
  private static void __bindProxyProfile(final SupportSQLiteStatement statement,
      final ProxyProfile entity) {
    statement.bindLong(1, entity.getId());
    __bindText(statement, 2, entity.getProfileName());
    __bindText(statement, 3, entity.getProxyType());
    __bindText(statement, 4, entity.getHost());
    statement.bindLong(5, entity.getPort());
    __bindText(statement, 6, entity.getUsername());
    __bindText(statement, 7, entity.getPassword());
    __bindText(statement, 8, entity.getSource());
    __bindText(statement, 9, entity.getCountry());
    __bindText(statement, 10, entity.getLogo());
    // The flag is written as 1 or 0; __query turns any nonzero value back into true.
    final int _tmp = entity.isActive() ? 1 : 0;
    statement.bindLong(11, _tmp);
    statement.bindLong(12, entity.getDateAdded());
  }

  // bindString does not accept null, so a null value is routed to bindNull.
  private static void __bindText(final SupportSQLiteStatement statement, final int index,
      final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void insert(final ProxyProfile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction discards the
    // insert.
    try {
      __insertionAdapterOfProxyProfile.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProxyProfile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProxyProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProxyProfile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the id and runs the DELETE; the transaction wraps that one statement.
      __deletionAdapterOfProxyProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final ArrayList<ProxyProfile> profile) {
    // Hands the list straight to syncRemoteProxyProfiles, so a list insert runs the same
    // one-transaction sync.
    syncRemoteProxyProfiles(profile);
  }

  @Override
  public void syncRemoteProxyProfiles(final List<ProxyProfile> profiles) {
    // Writes made on this database while this transaction is open commit together. An exception
    // from the default body skips setTransactionSuccessful, and endTransaction rolls all of them
    // back.
    __db.beginTransaction();
    try {
      // The super form calls the interface's default body; an unqualified call would re-enter this
      // override.
      ProxyProfileDao.super.syncRemoteProxyProfiles(profiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearActive() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in finally, so the shared
    // statement comes back even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearActive.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearActive.release(_stmt);
    }
  }

  @Override
  public void setActiveById(final int id) {
    // Flags only the matching row and clears no other row; an id with no row changes nothing.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetActiveById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetActiveById.release(_stmt);
    }
  }

  @Override
  public void deleteRemoteProfileByName(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRemoteProfileByName.acquire();
    // A null name binds NULL, which never matches with = in SQL, so no row is deleted.
    __bindText(_stmt, 1, name);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRemoteProfileByName.release(_stmt);
    }
  }

  @Override
  public void updateRemoteProfile(final int id, final String host, final int port,
      final String proxyType, final String username, final String password, final String logo) {
    // Passing id 9 for a row whose source is 'local' matches nothing and leaves that row as it is;
    // the method returns no count either way.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemoteProfile.acquire();
    __bindText(_stmt, 1, host);
    _stmt.bindLong(2, port);
    __bindText(_stmt, 3, proxyType);
    __bindText(_stmt, 4, username);
    __bindText(_stmt, 5, password);
    __bindText(_stmt, 6, logo);
    _stmt.bindLong(7, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRemoteProfile.release(_stmt);
    }
  }

  @Override
  public ArrayList<ProxyProfile> getAllProfiles() {
    // Zero bind parameters; the pooled query is released inside __query.
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM ProxyProfile", 0));
  }

  @Override
  public List<ProxyProfile> getRemoteProfiles() {
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM ProxyProfile WHERE source = 'remote'", 0));
  }

  @Override
  public ProxyProfile getRemoteProfileByName(final String name) {
    // With LIMIT 1 and no ORDER BY, the query does not fix which row is returned when remote rows
    // share a name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ProxyProfile WHERE profileName = ? AND source = 'remote' LIMIT 1", 1);
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    final List<ProxyProfile> _result = __query(_statement);
    // An empty result gives null to the caller instead of throwing.
    return _result.isEmpty() ? null : _result.get(0);
  }

  /** Reads every row of the query; the cursor and the pooled query are released in finally. */
  private ArrayList<ProxyProfile> __query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // false requests the live cursor rather than a copy, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking indexes up by name makes the column order returned by SELECT * irrelevant; a
      // missing column throws before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfProxyType = CursorUtil.getColumnIndexOrThrow(_cursor, "proxyType");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
      // Sized from the row count; no rows gives an empty list, never null.
      final ArrayList<ProxyProfile> _result = new ArrayList<ProxyProfile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProxyProfile _item = new ProxyProfile();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        // Nullable text columns are checked first and kept as Java null rather than read as
        // strings.
        _item.setProfileName(_cursor.isNull(_cursorIndexOfProfileName) ? null : _cursor.getString(_cursorIndexOfProfileName));
        _item.setProxyType(_cursor.isNull(_cursorIndexOfProxyType) ? null : _cursor.getString(_cursorIndexOfProxyType));
        _item.setHost(_cursor.isNull(_cursorIndexOfHost) ? null : _cursor.getString(_cursorIndexOfHost));
        _item.setPort(_cursor.getInt(_cursorIndexOfPort));
        _item.setUsername(_cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername));
        _item.setPassword(_cursor.isNull(_cursorIndexOfPassword) ? null : _cursor.getString(_cursorIndexOfPassword));
        _item.setSource(_cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource));
        _item.setCountry(_cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry));
        _item.setLogo(_cursor.isNull(_cursorIndexOfLogo) ? null : _cursor.getString(_cursorIndexOfLogo));
        _item.setActive(_cursor.getInt(_cursorIndexOfActive) != 0);
        _item.setDateAdded(_cursor.getLong(_cursorIndexOfDateAdded));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converters are needed, since the boolean flag, the only non-text, non-number field, is
  // mapped by hand to 1 or 0.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
