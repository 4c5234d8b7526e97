/*
 * Keeps WgProfile rows in a SQLite table through Room, implementing WgProfileDao on top of a
 * RoomDatabase. The constructor prepares one insert-or-replace adapter, one delete-by-id adapter
 * and five reusable statements. Each write method binds its arguments in the order its SQL names
 * them, runs the statement inside a transaction, and hands the statement back in finally. Each
 * read runs a SELECT, finds every column's index by name once, then copies each row into a fresh
 * WgProfile, turning SQL NULL into null and the is_active integer into a boolean.
 * syncRemoteWgProfiles runs the interface's own default body in one transaction, and insert,
 * insertAll, getAll and delete route to the other methods.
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
 * Every method blocks the calling thread until SQLite is done. All of them except
 * syncRemoteWgProfiles first call assertNotSuspendingTransaction, so a call made while a
 * suspending Room transaction is open fails before any SQL runs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WgProfileDao_Impl implements WgProfileDao {
  // The one database that every adapter and statement below is built on. Its beginTransaction and
  // endTransaction calls bracket every write.
  private final RoomDatabase __db;

  // Writes a whole WgProfile with INSERT OR REPLACE. A row whose key already exists is overwritten
  // instead of raising a conflict.
  private final EntityInsertionAdapter<WgProfile> __insertionAdapterOfWgProfile;

  // Deletes by primary key alone; the entity's other fields play no part in the match.
  private final EntityDeletionOrUpdateAdapter<WgProfile> __deletionAdapterOfWgProfile;

  // Each SharedSQLiteStatement hands out one compiled statement for reuse. Every acquire must be
  // paired with a release, or later callers are given fresh compiled copies instead.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRemoteProfile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRemoteProfileByName;

  private final SharedSQLiteStatement __preparedStmtOfDeactivateAll;

  private final SharedSQLiteStatement __preparedStmtOfActivateProfile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the SQL text and the binding code. No statement is compiled or run until one of
  // the methods below is called.
  public WgProfileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWgProfile = new EntityInsertionAdapter<WgProfile>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks the next rowid. For example, a
        // new WgProfile with id 0 becomes a new row, while one with id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `WgProfile` (`id`,`profileName`,`configData`,`source`,`country`,`logo`,`endpoint`,`is_active`,`date_added`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WgProfile entity) {
        // Parameter positions 1 to 9 must follow the column list in createQuery. Reordering either
        // one without the other writes values into the wrong columns.
        statement.bindLong(1, entity.getId());
        // bindString is never handed null. Each nullable string takes the bindNull branch, so a
        // null field is stored as SQL NULL and read back as null.
        if (entity.getProfileName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getProfileName());
        }
        if (entity.getConfigData() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getConfigData());
        }
        if (entity.getSource() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSource());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCountry());
        }
        if (entity.getLogo() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLogo());
        }
        if (entity.getEndpoint() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getEndpoint());
        }
        // The boolean is stored as the integer 1 or 0. The readers below treat any nonzero value
        // as true.
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindLong(9, entity.getDateAdded());
      }
    };
    this.__deletionAdapterOfWgProfile = new EntityDeletionOrUpdateAdapter<WgProfile>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `WgProfile` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WgProfile entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // The UPDATE touches a row only if it has the given id and source 'remote'. A local row with
    // that id stays as it is, and matching no row is not treated as an error.
    this.__preparedStmtOfUpdateRemoteProfile = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE WgProfile SET configData = ?, logo = ?, endpoint = ? WHERE id = ? AND source = 'remote'";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRemoteProfileByName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every remote row with that name, which can be more than one. A local row with
        // the same name is kept.
        final String _query = "DELETE FROM WgProfile WHERE profileName = ? AND source = 'remote'";
        return _query;
      }
    };
    this.__preparedStmtOfDeactivateAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears the flag on every row, both local and remote, with no WHERE clause.
        final String _query = "UPDATE WgProfile SET is_active = 0";
        return _query;
      }
    };
    this.__preparedStmtOfActivateProfile = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets the flag on one row but clears no others. To leave exactly one active profile,
        // deactivateAll has to run before this.
        final String _query = "UPDATE WgProfile SET is_active = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Empties the whole table, including both local and remote rows.
        final String _query = "DELETE FROM WgProfile";
        return _query;
      }
    };
  }

  // The insert runs in its own transaction. If the adapter throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the write back.
  @Override
  public void insertProfile(final WgProfile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWgProfile.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProfile(final WgProfile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes the row matching the profile's id. An id with no row deletes nothing and
      // does not throw.
      __deletionAdapterOfWgProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The interface's default sync body runs inside a single transaction, so all of its reads and
  // writes commit together or roll back together. Unlike the other methods, it skips the
  // assertNotSuspendingTransaction check.
  @Override
  public void syncRemoteWgProfiles(final List<WgProfile> serverList) {
    __db.beginTransaction();
    try {
      WgProfileDao.super.syncRemoteWgProfiles(serverList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The number of rows the UPDATE changed is discarded. A caller cannot tell an updated remote row
  // from an id that matched nothing.
  @Override
  public void updateRemoteProfile(final int id, final String configData, final String logo,
      final String endpoint) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemoteProfile.acquire();
    int _argIndex = 1;
    // A null configData, logo or endpoint is written as SQL NULL. It overwrites the stored value
    // rather than leaving it unchanged.
    if (configData == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, configData);
    }
    _argIndex = 2;
    if (logo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, logo);
    }
    _argIndex = 3;
    if (endpoint == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, endpoint);
    }
    // The id is bound fourth because the WHERE clause comes after the three SET values in the
    // statement text.
    _argIndex = 4;
    _stmt.bindLong(_argIndex, id);
    // Arguments are bound before the transaction opens. The statement is released in finally,
    // after endTransaction, so it returns to its holder even when the update throws.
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
  public void deleteRemoteProfileByName(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRemoteProfileByName.acquire();
    int _argIndex = 1;
    // A null name binds NULL, and profileName = NULL is never true in SQL, so this deletes
    // nothing.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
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
  public void deactivateAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeactivateAll.acquire();
    __db.beginTransaction();
    try {
      // No arguments to bind; the same compiled statement is run each time it is acquired.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeactivateAll.release(_stmt);
    }
  }

  @Override
  public void activateProfile(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfActivateProfile.acquire();
    int _argIndex = 1;
    // Any id is accepted. An id with no row changes nothing and raises no error.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfActivateProfile.release(_stmt);
    }
  }

  @Override
  public List<WgProfile> getAllProfiles() {
    // Newest first by date_added. Rows with equal date_added come back in no order that this query
    // fixes.
    final String _sql = "SELECT * FROM WgProfile ORDER BY date_added DESC";
    // The second argument is the number of ? placeholders to bind, which is zero here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once per query rather than once per row. Each lookup
      // throws if the column is missing from the result, so renaming a column fails on the first
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfConfigData = CursorUtil.getColumnIndexOrThrow(_cursor, "configData");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
      // The list is presized to the cursor's row count, so it never grows while the loop fills it.
      // An empty table gives an empty list, not null.
      final List<WgProfile> _result = new ArrayList<WgProfile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WgProfile _item;
        _item = new WgProfile();
        // The id is read with getInt, so values beyond the int range would not survive the round
        // trip.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfProfileName)) {
          _item.setProfileName(null);
        } else {
          _item.setProfileName(_cursor.getString(_cursorIndexOfProfileName));
        }
        if (_cursor.isNull(_cursorIndexOfConfigData)) {
          _item.setConfigData(null);
        } else {
          _item.setConfigData(_cursor.getString(_cursorIndexOfConfigData));
        }
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _item.setSource(null);
        } else {
          _item.setSource(_cursor.getString(_cursorIndexOfSource));
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _item.setCountry(null);
        } else {
          _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
        }
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _item.setLogo(null);
        } else {
          _item.setLogo(_cursor.getString(_cursorIndexOfLogo));
        }
        if (_cursor.isNull(_cursorIndexOfEndpoint)) {
          _item.setEndpoint(null);
        } else {
          _item.setEndpoint(_cursor.getString(_cursorIndexOfEndpoint));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        // Any nonzero stored value becomes true, mirroring the 1 or 0 written by the insert
        // adapter.
        _item.setActive(_tmp != 0);
        _item.setDateAdded(_cursor.getLong(_cursorIndexOfDateAdded));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns the RoomSQLiteQuery to its
      // pool even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WgProfile getProfileById(final int id) {
    final String _sql = "SELECT * FROM WgProfile WHERE id = ?";
    // One placeholder is reserved here, and the id is bound to it on the next lines.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfConfigData = CursorUtil.getColumnIndexOrThrow(_cursor, "configData");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
      final WgProfile _result;
      // Only the first row is read; since id is the key, at most one row can match. No match gives
      // null rather than an exception.
      if (_cursor.moveToFirst()) {
        _result = new WgProfile();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfProfileName)) {
          _result.setProfileName(null);
        } else {
          _result.setProfileName(_cursor.getString(_cursorIndexOfProfileName));
        }
        if (_cursor.isNull(_cursorIndexOfConfigData)) {
          _result.setConfigData(null);
        } else {
          _result.setConfigData(_cursor.getString(_cursorIndexOfConfigData));
        }
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _result.setSource(null);
        } else {
          _result.setSource(_cursor.getString(_cursorIndexOfSource));
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _result.setCountry(null);
        } else {
          _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
        }
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _result.setLogo(null);
        } else {
          _result.setLogo(_cursor.getString(_cursorIndexOfLogo));
        }
        if (_cursor.isNull(_cursorIndexOfEndpoint)) {
          _result.setEndpoint(null);
        } else {
          _result.setEndpoint(_cursor.getString(_cursorIndexOfEndpoint));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _result.setActive(_tmp != 0);
        _result.setDateAdded(_cursor.getLong(_cursorIndexOfDateAdded));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WgProfile> getRemoteProfiles() {
    // Only rows whose source is exactly 'remote' are returned. There is no ORDER BY, so the order
    // is whatever SQLite yields.
    final String _sql = "SELECT * FROM WgProfile WHERE source = 'remote'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfConfigData = CursorUtil.getColumnIndexOrThrow(_cursor, "configData");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
      final List<WgProfile> _result = new ArrayList<WgProfile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WgProfile _item;
        _item = new WgProfile();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfProfileName)) {
          _item.setProfileName(null);
        } else {
          _item.setProfileName(_cursor.getString(_cursorIndexOfProfileName));
        }
        if (_cursor.isNull(_cursorIndexOfConfigData)) {
          _item.setConfigData(null);
        } else {
          _item.setConfigData(_cursor.getString(_cursorIndexOfConfigData));
        }
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _item.setSource(null);
        } else {
          _item.setSource(_cursor.getString(_cursorIndexOfSource));
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _item.setCountry(null);
        } else {
          _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
        }
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _item.setLogo(null);
        } else {
          _item.setLogo(_cursor.getString(_cursorIndexOfLogo));
        }
        if (_cursor.isNull(_cursorIndexOfEndpoint)) {
          _item.setEndpoint(null);
        } else {
          _item.setEndpoint(_cursor.getString(_cursorIndexOfEndpoint));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _item.setActive(_tmp != 0);
        _item.setDateAdded(_cursor.getLong(_cursorIndexOfDateAdded));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WgProfile> getLocalProfiles() {
    // Rows with a source other than 'local' or 'remote', including NULL, appear in neither this
    // list nor the remote one, but getAllProfiles still returns them.
    final String _sql = "SELECT * FROM WgProfile WHERE source = 'local'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfConfigData = CursorUtil.getColumnIndexOrThrow(_cursor, "configData");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
      final List<WgProfile> _result = new ArrayList<WgProfile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WgProfile _item;
        _item = new WgProfile();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfProfileName)) {
          _item.setProfileName(null);
        } else {
          _item.setProfileName(_cursor.getString(_cursorIndexOfProfileName));
        }
        if (_cursor.isNull(_cursorIndexOfConfigData)) {
          _item.setConfigData(null);
        } else {
          _item.setConfigData(_cursor.getString(_cursorIndexOfConfigData));
        }
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _item.setSource(null);
        } else {
          _item.setSource(_cursor.getString(_cursorIndexOfSource));
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _item.setCountry(null);
        } else {
          _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
        }
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _item.setLogo(null);
        } else {
          _item.setLogo(_cursor.getString(_cursorIndexOfLogo));
        }
        if (_cursor.isNull(_cursorIndexOfEndpoint)) {
          _item.setEndpoint(null);
        } else {
          _item.setEndpoint(_cursor.getString(_cursorIndexOfEndpoint));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _item.setActive(_tmp != 0);
        _item.setDateAdded(_cursor.getLong(_cursorIndexOfDateAdded));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WgProfile getRemoteProfileByName(final String name) {
    // LIMIT 1 means that if several remote rows share a name, only one is returned, and the query
    // does not say which.
    final String _sql = "SELECT * FROM WgProfile WHERE profileName = ? AND source = 'remote' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name never matches under =, so the lookup returns null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfConfigData = CursorUtil.getColumnIndexOrThrow(_cursor, "configData");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
      final WgProfile _result;
      if (_cursor.moveToFirst()) {
        _result = new WgProfile();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfProfileName)) {
          _result.setProfileName(null);
        } else {
          _result.setProfileName(_cursor.getString(_cursorIndexOfProfileName));
        }
        if (_cursor.isNull(_cursorIndexOfConfigData)) {
          _result.setConfigData(null);
        } else {
          _result.setConfigData(_cursor.getString(_cursorIndexOfConfigData));
        }
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _result.setSource(null);
        } else {
          _result.setSource(_cursor.getString(_cursorIndexOfSource));
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _result.setCountry(null);
        } else {
          _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
        }
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _result.setLogo(null);
        } else {
          _result.setLogo(_cursor.getString(_cursorIndexOfLogo));
        }
        if (_cursor.isNull(_cursorIndexOfEndpoint)) {
          _result.setEndpoint(null);
        } else {
          _result.setEndpoint(_cursor.getString(_cursorIndexOfEndpoint));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _result.setActive(_tmp != 0);
        _result.setDateAdded(_cursor.getLong(_cursorIndexOfDateAdded));
      } else {
        // No remote row with that name leaves the result null. Callers must check for null before
        // using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The row count from executeUpdateDelete is not returned. An already empty table finishes
      // the same way as a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // The first DAO methods, each served by one of the generated ones above.
  @Override
  public void insert(final WgProfile profile) {
    // Takes the same path as insertProfile, including INSERT OR REPLACE and the id-0 handling.
    insertProfile(profile);
  }

  @Override
  public void insertAll(final ArrayList<WgProfile> profiles) {
    // The list goes through the sync method's default body rather than through the insert adapter.
    // So whatever that body does with existing remote rows also happens here.
    syncRemoteWgProfiles(profiles);
  }

  @Override
  public ArrayList<WgProfile> getAll() {
    // The list from getAllProfiles is copied into an ArrayList, keeping its newest-first order.
    return new ArrayList<WgProfile>(getAllProfiles());
  }

  @Override
  public void delete(final WgProfile profile) {
    deleteProfile(profile);
  }

  // Every column maps directly to a String, int, long or 0/1 integer, so no type converters are
  // needed and the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
