/*
 * Implements CountryDao's reads and writes on countryRoom over the RoomDatabase it is given. Two
 * insertion adapters share __bind and differ only in conflict handling: insertAll skips rows that
 * break a constraint, such as an existing key, while insert replaces the clashing row. Each write
 * runs in its own transaction. getAll returns LiveData refreshed through the invalidation tracker,
 * the two raw-query readers run synchronously on the calling thread, and getAll and getCountry
 * both build rows with __readCountries.
 */
package com.lorsaro.dispatcher.Room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDao_Impl implements CountryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CountrycodeTB> __insertionAdapterOfCountrycodeTB;

  private final EntityInsertionAdapter<CountrycodeTB> __insertionAdapterOfCountrycodeTB_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CountryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountrycodeTB = new EntityInsertionAdapter<CountrycodeTB>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an sr of 0 into NULL so SQLite assigns a new key; any other sr is
        // written as given. For example, sr 0 gets the next id, while sr 5 is skipped here if row
        // 5 exists.
        return "INSERT OR IGNORE INTO `countryRoom` (`country_name`,`Code`,`sr`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountrycodeTB value) {
        __bind(stmt, value);
      }
    };
    this.__insertionAdapterOfCountrycodeTB_1 = new EntityInsertionAdapter<CountrycodeTB>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an existing row with the same sr is deleted and the new one written in
        // its place.
        return "INSERT OR REPLACE INTO `countryRoom` (`country_name`,`Code`,`sr`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountrycodeTB value) {
        __bind(stmt, value);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM countryRoom";
        return _query;
      }
    };
  }

  private static void __bind(SupportSQLiteStatement stmt, CountrycodeTB value) {
    // Null text is bound as SQL NULL; indices 1 to 3 follow the column order of both INSERT
    // statements.
    if (value.getCountryName() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getCountryName());
    }
    if (value.getCode() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getCode());
    }
    stmt.bindLong(3, value.getSr());
  }

  @Override
  public void insertAll(final ArrayList<CountrycodeTB> countrycodeTB) {
    // Throws when called from a coroutine context inherited from a suspending transaction but off
    // that transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction: an exception skips setTransactionSuccessful, so the
      // whole batch is rolled back.
      __insertionAdapterOfCountrycodeTB.insert(countrycodeTB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final CountrycodeTB word) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountrycodeTB_1.insert(word);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends even if the delete throws, so the shared statement is
      // always freed for the next call.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CountrycodeTB>> getAll() {
    final String _sql = "select * from countryRoom";
    // Acquired once for the LiveData's lifetime and released in the callable's finalize rather
    // than after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on Room's background executor when the LiveData becomes active and again
    // whenever countryRoom changes, each time delivering a fresh list; false means it runs outside
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"countryRoom"}, false, new Callable<List<CountrycodeTB>>() {
      @Override
      public List<CountrycodeTB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readCountries(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public String getCountryName(final SupportSQLiteQuery countryName) {
    __db.assertNotSuspendingTransaction();
    // The SQL comes from the caller; extra rows and columns are ignored, and a NULL in the first
    // cell also yields null.
    final Cursor _cursor = DBUtil.query(__db, countryName, false, null);
    try {
      // The first column of the first row; null when there is no row.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        return _cursor.getString(0);
      }
      return null;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<CountrycodeTB> getCountry(final SupportSQLiteQuery name) {
    __db.assertNotSuspendingTransaction();
    // An empty result gives an empty list, not null.
    final Cursor _cursor = DBUtil.query(__db, name, false, null);
    try {
      return __readCountries(_cursor);
    } finally {
      _cursor.close();
    }
  }

  // Columns are found by name, so a raw query may select them in any order; without sr it stays 0.
  private static List<CountrycodeTB> __readCountries(Cursor _cursor) {
    final int _cursorIndexOfCountryName = CursorUtil.getColumnIndex(_cursor, "country_name");
    final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "Code");
    final int _cursorIndexOfSr = CursorUtil.getColumnIndex(_cursor, "sr");
    final List<CountrycodeTB> _result = new ArrayList<CountrycodeTB>(_cursor.getCount());
    // A fresh cursor starts before the first row, so moveToNext also visits the first one.
    while (_cursor.moveToNext()) {
      // A missing column (index -1) and a NULL cell both give null.
      final String _tmpCountryName = _cursorIndexOfCountryName == -1 || _cursor.isNull(_cursorIndexOfCountryName)
          ? null : _cursor.getString(_cursorIndexOfCountryName);
      final String _tmpCode = _cursorIndexOfCode == -1 || _cursor.isNull(_cursorIndexOfCode)
          ? null : _cursor.getString(_cursorIndexOfCode);
      final CountrycodeTB _item = new CountrycodeTB(_tmpCountryName, _tmpCode);
      if (_cursorIndexOfSr != -1) {
        _item.setSr(_cursor.getInt(_cursorIndexOfSr));
      }
      _result.add(_item);
    }
    return _result;
  }
}
