/*
 * Stores and reads IKEv2 profile rows in SQLite through Room. Each write method binds its values
 * with __bindIkev2Profile or __bindText, opens a transaction, runs one compiled statement and then
 * hands that statement back for reuse. Every read goes through __query, which turns cursor rows
 * into Ikev2Profile objects. The compiled statements are kept in the adapter and
 * SharedSQLiteStatement fields, all tied to the one RoomDatabase given to the constructor, and are
 * reused across calls. Rows tagged source 'remote' have their own lookup, refresh and
 * delete-by-name statements, and the remote sync runs the interface's default logic inside one
 * outer transaction.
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
 * Room implementation of Ikev2ProfileDao, written in the form of the generated VpnDao_Impl and
 * WgProfileDao_Impl (the build has no annotation processor). Each write runs in its own
 * transaction; insertAll runs the whole remote sync in one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Ikev2ProfileDao_Impl implements Ikev2ProfileDao {
  // Every statement and query below runs against this database; the methods that call
  // assertNotSuspendingTransaction refuse to run inside a suspending Room transaction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Ikev2Profile> __insertionAdapterOfIkev2Profile;

  private final EntityDeletionOrUpdateAdapter<Ikev2Profile> __updateAdapterOfIkev2Profile;

  // Each SharedSQLiteStatement keeps one compiled statement that acquire hands out and release
  // takes back, which is why every method below releases it in finally even when execution throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeactivateAll;

  private final SharedSQLiteStatement __preparedStmtOfActivateProfile;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRemoteProfile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRemoteProfileByName;

  public Ikev2ProfileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE lets a profile with a nonzero id that already exists overwrite that whole
    // row: inserting id 7 twice leaves a single row 7 that holds the second set of values.
    this.__insertionAdapterOfIkev2Profile = new EntityInsertionAdapter<Ikev2Profile>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) gives a new profile (id 0) a fresh rowid.
        return "INSERT OR REPLACE INTO `Ikev2Profile` (`id`,`profileName`,`serverAddress`,`remote_id`,`username`,`password`,`source`,`country`,`logo`,`is_active`,`date_added`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Ikev2Profile entity) {
        __bindIkev2Profile(statement, entity);
      }
    };
    this.__updateAdapterOfIkev2Profile = new EntityDeletionOrUpdateAdapter<Ikev2Profile>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT turns a constraint conflict into an exception and undoes this statement's
        // changes. The eleven SET values come from the shared binder, and the WHERE id is bound
        // last as parameter 12.
        return "UPDATE OR ABORT `Ikev2Profile` SET `id` = ?,`profileName` = ?,`serverAddress` = ?,`remote_id` = ?,`username` = ?,`password` = ?,`source` = ?,`country` = ?,`logo` = ?,`is_active` = ?,`date_added` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Ikev2Profile entity) {
        __bindIkev2Profile(statement, entity);
        // The same id fills both the SET slot and the WHERE slot, so the row keeps its key. An id
        // with no row matches nothing and updates nothing.
        statement.bindLong(12, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Ikev2Profile";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Ikev2Profile WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeactivateAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause, this clears the flag on every row, whatever its source.
        final String _query = "UPDATE Ikev2Profile SET is_active = 0";
        return _query;
      }
    };
    this.__preparedStmtOfActivateProfile = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Ikev2Profile SET is_active = 1 WHERE id = ?";
        return _query;
      }
    };
    // Parameters bind in SET order, serverAddress as 1 through logo as 5, with the id as 6. The
    // source guard means the id of a local row matches nothing.
    this.__preparedStmtOfUpdateRemoteProfile = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A refresh from the catalogue keeps the row's id, name, source, country, flag and date.
        final String _query = "UPDATE Ikev2Profile SET serverAddress = ?, remote_id = ?, username = ?, password = ?, logo = ? WHERE id = ? AND source = 'remote'";
        return _query;
      }
    };
    // Removes every remote row that carries the name, not just the first one; local rows with the
    // same name are left in place.
    this.__preparedStmtOfDeleteRemoteProfileByName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Ikev2Profile WHERE profileName = ? AND source = 'remote'";
        return _query;
      }
    };
  }

  // Fills parameters 1 to 11 in the column order that both the INSERT and the UPDATE text list, so
  // a new column means changing both query strings and this order together. The id goes in slot 1,
  // where the insert's nullif turns 0 into a new rowid.
  private static void __bindIkev2Profile(final SupportSQLiteStatement statement,
      final Ikev2Profile entity) {
    statement.bindLong(1, entity.getId());
    __bindText(statement, 2, entity.getProfileName());
    __bindText(statement, 3, entity.getServerAddress());
    __bindText(statement, 4, entity.getRemoteId());
    __bindText(statement, 5, entity.getUsername());
    __bindText(statement, 6, entity.getPassword());
    __bindText(statement, 7, entity.getSource());
    __bindText(statement, 8, entity.getCountry());
    __bindText(statement, 9, entity.getLogo());
    // The flag is stored as the integer 1 or 0; __query reads any nonzero value back as true.
    final int _tmp = entity.isActive() ? 1 : 0;
    statement.bindLong(10, _tmp);
    statement.bindLong(11, entity.getDateAdded());
  }

  // bindString does not take null, so a null field is bound as SQL NULL instead.
  private static void __bindText(final SupportSQLiteStatement statement, final int index,
      final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void insert(final Ikev2Profile profile) {
    // The insert and setTransactionSuccessful share one try block, so an exception skips the
    // success mark and endTransaction rolls the row back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIkev2Profile.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Ikev2Profile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the profile and runs the UPDATE. If no row has that id, nothing changes and
      // no error is raised.
      __updateAdapterOfIkev2Profile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final ArrayList profileList) {
    // Passes the list unchanged to syncRemoteIkev2Profiles, so a list insert gets the same
    // single-transaction sync as a direct sync call.
    syncRemoteIkev2Profiles(profileList);
  }

  @Override
  public void syncRemoteIkev2Profiles(final List<Ikev2Profile> profiles) {
    // Writes made on this database while this transaction is open commit together at the end. An
    // exception from the default body skips setTransactionSuccessful, so endTransaction rolls all
    // of them back.
    __db.beginTransaction();
    try {
      // The super form reaches the interface's default body; a plain call would recurse into this
      // override.
      Ikev2ProfileDao.super.syncRemoteIkev2Profiles(profiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released after endTransaction, so
    // it returns to the shared slot whether or not the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteById(final int profileId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // An id with no row deletes nothing and is not treated as an error.
    _stmt.bindLong(1, profileId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deactivateAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeactivateAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeactivateAll.release(_stmt);
    }
  }

  @Override
  public void activateProfile(final int id) {
    // Sets the flag on the matching row only, in a transaction of its own that is separate from
    // deactivateAll. Calling deactivateAll first leaves a single row active, and between the two
    // calls no row is flagged.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfActivateProfile.acquire();
    _stmt.bindLong(1, id);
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
  public void deleteRemoteProfileByName(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRemoteProfileByName.acquire();
    // A null name binds NULL, and profileName = NULL is never true in SQL, so nothing is deleted.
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
  public void updateRemoteProfile(final int id, final String serverAddress, final String remoteId,
      final String username, final String password, final String logo) {
    // Changes only the five connection fields of one remote row. For example, id 5 on a row whose
    // source is 'local' matches nothing, and the call returns with no change and no error.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemoteProfile.acquire();
    __bindText(_stmt, 1, serverAddress);
    __bindText(_stmt, 2, remoteId);
    __bindText(_stmt, 3, username);
    __bindText(_stmt, 4, password);
    __bindText(_stmt, 5, logo);
    _stmt.bindLong(6, id);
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
  public ArrayList getAll() {
    // The second argument to acquire is the number of bind parameters, 0 here; __query hands the
    // pooled query back.
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM Ikev2Profile", 0));
  }

  @Override
  public List<Ikev2Profile> getRemoteProfiles() {
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM Ikev2Profile WHERE source = 'remote'", 0));
  }

  @Override
  public Ikev2Profile getRemoteProfileByName(final String name) {
    // LIMIT 1 has no ORDER BY, so when several remote rows share a name, the query does not fix
    // which one comes back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Ikev2Profile WHERE profileName = ? AND source = 'remote' LIMIT 1", 1);
    // A null name binds NULL, which equals nothing in SQL, so the method then returns null.
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    final List<Ikev2Profile> _result = __query(_statement);
    // No match gives an empty list and therefore a null result rather than an exception.
    return _result.isEmpty() ? null : _result.get(0);
  }

  /** Reads every row of the query; the cursor and the pooled query are released in finally. */
  private ArrayList<Ikev2Profile> __query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than a copied one, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once per query, so the column order SELECT *
      // returns does not matter. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfServerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "serverAddress");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
      // The list is presized to the row count, so an empty table gives an empty list, never null.
      final ArrayList<Ikev2Profile> _result = new ArrayList<Ikev2Profile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Ikev2Profile _item = new Ikev2Profile();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        // Text columns may hold NULL, so each one is checked before it is read and is kept as a
        // Java null.
        _item.setProfileName(_cursor.isNull(_cursorIndexOfProfileName) ? null : _cursor.getString(_cursorIndexOfProfileName));
        _item.setServerAddress(_cursor.isNull(_cursorIndexOfServerAddress) ? null : _cursor.getString(_cursorIndexOfServerAddress));
        _item.setRemoteId(_cursor.isNull(_cursorIndexOfRemoteId) ? null : _cursor.getString(_cursorIndexOfRemoteId));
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

  // No type converters are needed: the boolean flag is the only field that is neither text nor a
  // number, and it is mapped to 1 or 0 by hand above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
