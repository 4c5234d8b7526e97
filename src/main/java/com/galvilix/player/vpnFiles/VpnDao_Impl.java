/*
 * Stores and reads ServerFile rows in a Room table named ServerFile; each row holds a profile's
 * country name, login fields, file path, logo, country and a remote flag. Writes go through
 * reusable compiled statements: an insert-or-replace, a delete by id, and three parameterised
 * UPDATE/DELETE statements. Each write runs in its own transaction, which commits only when the
 * statement returns normally. Reads build a pooled query, walk the cursor and copy every column
 * into a new ServerFile, turning SQL NULL into null and the 0/1 flag into a boolean. The short
 * methods at the end reach the table only through the transactional methods and queries above
 * them.
 */
package com.galvilix.player.vpnFiles;

import android.database.Cursor;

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

@SuppressWarnings("unchecked")
public final class VpnDao_Impl implements VpnDao {
  /**
   * The database shared by every statement and query here; it owns the transactions that the write
   * methods open and close.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ServerFile> __insertionAdapterOfServerFile;

  private final EntityDeletionOrUpdateAdapter<ServerFile> __deletionAdapterOfServerFile;

  /**
   * Each SharedSQLiteStatement hands out the same compiled statement for reuse, so every acquire
   * must be matched by a release before the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateServerFileData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRemoteVpn;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRemoteVpnByCountry;

  public VpnDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServerFile = new EntityInsertionAdapter<ServerFile>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so an unsaved ServerFile with id 0 is never
        // written under key 0; with OR REPLACE, a non-zero id that already exists replaces that
        // row instead of failing.
        return "INSERT OR REPLACE INTO `ServerFile` (`id`,`countryName`,`ovpnUserName`,`ovpnUserPassword`,`filePath`,`is_remote_vpn`,`country`,`logo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerFile value) {
        // Bind indexes follow the column order in the INSERT list; parameter 1 is the id that
        // nullif then compares with 0.
        stmt.bindLong(1, value.getId());
        // Nullable strings go through bindNull because Android's bindString rejects null.
        if (value.getCountryName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryName());
        }
        if (value.getOvpnUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOvpnUserName());
        }
        if (value.getOvpnUserPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOvpnUserPassword());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilePath());
        }
        // The flag is stored as an integer, true as 1 and false as 0, which matches the
        // is_remote_vpn = 1 filters used in the other queries.
        final int _tmp = value.isRemoteVpn() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountry());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLogo());
        }
      }
    };
    this.__deletionAdapterOfServerFile = new EntityDeletionOrUpdateAdapter<ServerFile>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so every other field of the passed ServerFile is ignored.
        return "DELETE FROM `ServerFile` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerFile value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdateServerFileData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column except is_remote_vpn, so an update never turns a local entry into
        // a remote one or back.
        final String _query = "UPDATE ServerFile SET countryName = ?, ovpnUserName = ?, ovpnUserPassword = ?, filePath = ?, country = ?, logo = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRemoteVpn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Because of the is_remote_vpn = 1 condition, an id that belongs to a local entry is left
        // untouched and the call changes nothing.
        final String _query = "UPDATE ServerFile SET filePath = ?, logo = ? WHERE id = ? AND is_remote_vpn = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRemoteVpnByCountry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every remote row with that country name, not just one; local rows with the same
        // name stay.
        final String _query = "DELETE FROM ServerFile WHERE countryName = ? AND is_remote_vpn = 1";
        return _query;
      }
    };
  }

  @Override
  public void insertServerFile(final ServerFile serverFile) {
    // Throws if a Room suspending transaction is active, before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServerFile.insert(serverFile);
      // Marking success before endTransaction is what commits; if insert throws, this line is
      // skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteServerFile(final ServerFile serverFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; an id with no matching row deletes nothing and
      // raises no error.
      __deletionAdapterOfServerFile.handle(serverFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void syncRemoteVpnList(final List<ServerFile> serverList) {
    // The interface's default body runs inside this one transaction, so whatever it writes through
    // this database commits together or, if it throws, is rolled back together.
    __db.beginTransaction();
    try {
      VpnDao.super.syncRemoteVpnList(serverList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateServerFileData(final int sId, final String sCountryName,
      final String sOvpnUsername, final String sOvpnPassword, final String sFilePath,
      final String sCountry, final String sLogo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateServerFileData.acquire();
    // Parameters are bound in the order of the SET list, with the id last at index 7 for the WHERE
    // clause.
    int _argIndex = 1;
    if (sCountryName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sCountryName);
    }
    _argIndex = 2;
    if (sOvpnUsername == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sOvpnUsername);
    }
    _argIndex = 3;
    if (sOvpnPassword == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sOvpnPassword);
    }
    _argIndex = 4;
    if (sFilePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sFilePath);
    }
    _argIndex = 5;
    if (sCountry == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sCountry);
    }
    _argIndex = 6;
    if (sLogo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sLogo);
    }
    _argIndex = 7;
    _stmt.bindLong(_argIndex, sId);
    // Binding happens before the transaction opens; only executeUpdateDelete runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is handed back even when the update throws.
      __preparedStmtOfUpdateServerFileData.release(_stmt);
    }
  }

  @Override
  public void updateRemoteVpn(final int id, final String filePath, final String logo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemoteVpn.acquire();
    int _argIndex = 1;
    if (filePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filePath);
    }
    _argIndex = 2;
    if (logo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, logo);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRemoteVpn.release(_stmt);
    }
  }

  @Override
  public void deleteRemoteVpnByCountry(final String countryName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRemoteVpnByCountry.acquire();
    int _argIndex = 1;
    // A null name binds SQL NULL, and countryName = NULL is never true, so nothing is deleted.
    if (countryName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, countryName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRemoteVpnByCountry.release(_stmt);
    }
  }

  @Override
  public ServerFile getServerFileData(final int sId) {
    final String _sql = "SELECT * FROM ServerFile WHERE id = ?";
    // Borrows a pooled query object with one argument slot; the release in finally returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sId);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned, without an in-memory copy, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name; a missing column throws here instead of
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfOvpnUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "ovpnUserName");
      final int _cursorIndexOfOvpnUserPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "ovpnUserPassword");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfIsRemoteVpn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remote_vpn");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final ServerFile _result;
      // Only the first row is read; when no row has that id the result is null, so callers must
      // check for it.
      if (_cursor.moveToFirst()) {
        _result = new ServerFile();
        // The id is read as an int, matching the int ids accepted by the update and lookup
        // methods.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _result.setCountryName(null);
        } else {
          _result.setCountryName(_cursor.getString(_cursorIndexOfCountryName));
        }
        if (_cursor.isNull(_cursorIndexOfOvpnUserName)) {
          _result.setOvpnUserName(null);
        } else {
          _result.setOvpnUserName(_cursor.getString(_cursorIndexOfOvpnUserName));
        }
        if (_cursor.isNull(_cursorIndexOfOvpnUserPassword)) {
          _result.setOvpnUserPassword(null);
        } else {
          _result.setOvpnUserPassword(_cursor.getString(_cursorIndexOfOvpnUserPassword));
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _result.setFilePath(null);
        } else {
          _result.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        }
        final int _tmp;
        // Any non-zero value counts as remote, although the writes here store only 0 or 1.
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoteVpn);
        _result.setRemoteVpn(_tmp != 0);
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
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ServerFile> getServerFiles() {
    final String _sql = "SELECT * FROM ServerFile";
    // Zero arguments, because this query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfOvpnUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "ovpnUserName");
      final int _cursorIndexOfOvpnUserPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "ovpnUserPassword");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfIsRemoteVpn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remote_vpn");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      // The list is sized to the row count, so it does not grow while it is filled; an empty table
      // gives an empty list, never null.
      final List<ServerFile> _result = new ArrayList<ServerFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServerFile _item;
        _item = new ServerFile();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _item.setCountryName(null);
        } else {
          _item.setCountryName(_cursor.getString(_cursorIndexOfCountryName));
        }
        if (_cursor.isNull(_cursorIndexOfOvpnUserName)) {
          _item.setOvpnUserName(null);
        } else {
          _item.setOvpnUserName(_cursor.getString(_cursorIndexOfOvpnUserName));
        }
        if (_cursor.isNull(_cursorIndexOfOvpnUserPassword)) {
          _item.setOvpnUserPassword(null);
        } else {
          _item.setOvpnUserPassword(_cursor.getString(_cursorIndexOfOvpnUserPassword));
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.setFilePath(null);
        } else {
          _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoteVpn);
        _item.setRemoteVpn(_tmp != 0);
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ServerFile> getAllRemoteVpn() {
    // Maps rows the same way as getServerFiles, but keeps only entries flagged as remote.
    final String _sql = "SELECT * FROM ServerFile WHERE is_remote_vpn = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfOvpnUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "ovpnUserName");
      final int _cursorIndexOfOvpnUserPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "ovpnUserPassword");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfIsRemoteVpn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remote_vpn");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final List<ServerFile> _result = new ArrayList<ServerFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServerFile _item;
        _item = new ServerFile();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _item.setCountryName(null);
        } else {
          _item.setCountryName(_cursor.getString(_cursorIndexOfCountryName));
        }
        if (_cursor.isNull(_cursorIndexOfOvpnUserName)) {
          _item.setOvpnUserName(null);
        } else {
          _item.setOvpnUserName(_cursor.getString(_cursorIndexOfOvpnUserName));
        }
        if (_cursor.isNull(_cursorIndexOfOvpnUserPassword)) {
          _item.setOvpnUserPassword(null);
        } else {
          _item.setOvpnUserPassword(_cursor.getString(_cursorIndexOfOvpnUserPassword));
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.setFilePath(null);
        } else {
          _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoteVpn);
        _item.setRemoteVpn(_tmp != 0);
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ServerFile getRemoteVpnByCountry(final String countryName) {
    // LIMIT 1 keeps a single row when several remote entries share a name; with no ORDER BY, which
    // one is returned is up to SQLite.
    final String _sql = "SELECT * FROM ServerFile WHERE countryName = ? AND is_remote_vpn = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the delete, a null name can never match, so null always yields a null result.
    if (countryName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfOvpnUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "ovpnUserName");
      final int _cursorIndexOfOvpnUserPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "ovpnUserPassword");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfIsRemoteVpn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remote_vpn");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final ServerFile _result;
      if (_cursor.moveToFirst()) {
        _result = new ServerFile();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _result.setCountryName(null);
        } else {
          _result.setCountryName(_cursor.getString(_cursorIndexOfCountryName));
        }
        if (_cursor.isNull(_cursorIndexOfOvpnUserName)) {
          _result.setOvpnUserName(null);
        } else {
          _result.setOvpnUserName(_cursor.getString(_cursorIndexOfOvpnUserName));
        }
        if (_cursor.isNull(_cursorIndexOfOvpnUserPassword)) {
          _result.setOvpnUserPassword(null);
        } else {
          _result.setOvpnUserPassword(_cursor.getString(_cursorIndexOfOvpnUserPassword));
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _result.setFilePath(null);
        } else {
          _result.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoteVpn);
        _result.setRemoteVpn(_tmp != 0);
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
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The first DAO methods, each served by one of the generated ones above.
  @Override
  public ArrayList<ServerFile> getAllServers() {
    // Returns a new ArrayList holding the same ServerFile objects, so callers can add or remove
    // items without affecting another result.
    return new ArrayList<ServerFile>(getServerFiles());
  }

  @Override
  public void insert(final int id, final String countryName, final String ovpnUserName,
      final String ovpnUserPassword, final String filePath, final String country,
      final String logo) {
    // Entries added this way are always local because the remote flag is fixed to false; an id of
    // 0 is turned into NULL by the insert statement.
    insertServerFile(new ServerFile(id, countryName, ovpnUserName, ovpnUserPassword, filePath, false, country, logo));
  }

  @Override
  public void insertAll(final ArrayList<ServerFile> servers) {
    // Passes the whole list to syncRemoteVpnList, so it is handled inside that method's single
    // transaction.
    syncRemoteVpnList(servers);
  }

  @Override
  public void update(final ServerFile server) {
    // The server's remote flag is not passed on, so the stored flag stays as it was.
    updateServerFileData(server.getId(), server.getCountryName(), server.getOvpnUserName(), server.getOvpnUserPassword(), server.getFilePath(), server.getCountry(), server.getLogo());
  }

  @Override
  public void delete(final ServerFile server) {
    // Only server.getId() affects which row is deleted.
    deleteServerFile(server);
  }

  /**
   * The list is empty because every column maps directly to an int, a boolean or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
