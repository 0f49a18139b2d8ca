/*
 * Stores and reads user-detail records in the UserDetail table through Room. Writes use prebuilt
 * insert, update and delete statements, each in its own transaction. The two reads map rows back
 * into Response objects, and UserListConverters turns the user list to and from a single text
 * column. getGetUser gives LiveData that re-runs its query whenever UserDetail changes.
 * getGetUserSingle reads every row once when the Single is subscribed.
 */
package com.lorsaro.dispatcher.Room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.Response;
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.Response.UserList;
import com.lorsaro.dispatcher.Room.TypeConverters.UserListConverters;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDetailsDao_Impl implements UserDetailsDao {
  // Database whose transactions, query pool and invalidation tracker every method here relies on.
  private final RoomDatabase __db;

  // Reusable insert statement whose bind fills the three placeholders from one Response.
  private final EntityInsertionAdapter<Response> __insertionAdapterOfResponse;

  private final EntityDeletionOrUpdateAdapter<Response> __updateAdapterOfResponse;

  // Shared DELETE statement; each acquire must be matched by a release so the compiled statement
  // can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  public UserDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResponse = new EntityInsertionAdapter<Response>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a srno of 0 into NULL before insert, and OR IGNORE silently skips a row
        // that breaks a table constraint instead of raising an error.
        return "INSERT OR IGNORE INTO `UserDetail` (`srno`,`appApiuserLst`,`tokenKey`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Response value) {
        stmt.bindLong(1, value.getSrno());
        final String _tmp;
        UserListConverters userListConverters = UserListConverters.INSTANCE;
        // The whole user list becomes one text value; a null result is bound as SQL NULL, not as a
        // string.
        _tmp = com.lorsaro.dispatcher.Room.TypeConverters.UserListConverters.fromArrayList(value.getAppApiuserLst());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getTokenKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTokenKey());
        }
      }
    };
    this.__updateAdapterOfResponse = new EntityDeletionOrUpdateAdapter<Response>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a constraint conflict leave the row unchanged without an error.
        return "UPDATE OR IGNORE `UserDetail` SET `srno` = ?,`appApiuserLst` = ?,`tokenKey` = ? WHERE `srno` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Response value) {
        stmt.bindLong(1, value.getSrno());
        final String _tmp;
        UserListConverters userListConverters = UserListConverters.INSTANCE;
        _tmp = com.lorsaro.dispatcher.Room.TypeConverters.UserListConverters.fromArrayList(value.getAppApiuserLst());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getTokenKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTokenKey());
        }
        // srno is bound a second time to pick the row, so the key column is rewritten with the
        // value it already holds.
        stmt.bindLong(4, value.getSrno());
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserDetail";
        return _query;
      }
    };
  }

  @Override
  public void insertUser(final Response user) {
    // Room rejects this blocking call while a coroutine-suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResponse.insert(user);
      // Only this mark commits; if insert throws, endTransaction in finally rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUser(final Response user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE for this one object; if no row has its srno, nothing changes and no error
      // is raised.
      __updateAdapterOfResponse.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUser() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    __db.beginTransaction();
    try {
      // Removes every row, so afterwards getGetUser emits null and getGetUserSingle returns an
      // empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the next deleteUser call can reuse the same
      // statement.
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  @Override
  public LiveData<Response> getGetUser() {
    final String _sql = "SELECT * FROM UserDetail";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query re-runs each time a write invalidates UserDetail; false means it does not run
    // inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserDetail"}, false, new Callable<Response>() {
      @Override
      public Response call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSrno = CursorUtil.getColumnIndexOrThrow(_cursor, "srno");
          final int _cursorIndexOfAppApiuserLst = CursorUtil.getColumnIndexOrThrow(_cursor, "appApiuserLst");
          final int _cursorIndexOfTokenKey = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenKey");
          final Response _result;
          // Only the first row is mapped; an empty table yields null, so observers must handle a
          // null Response.
          if(_cursor.moveToFirst()) {
            final int _tmpSrno;
            _tmpSrno = _cursor.getInt(_cursorIndexOfSrno);
            final List<UserList> _tmpAppApiuserLst;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAppApiuserLst)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAppApiuserLst);
            }
            UserListConverters userListConverters = UserListConverters.INSTANCE;
            // What a NULL column becomes is decided by fromString.
            _tmpAppApiuserLst = com.lorsaro.dispatcher.Room.TypeConverters.UserListConverters.fromString(_tmp);
            final String _tmpTokenKey;
            if (_cursor.isNull(_cursorIndexOfTokenKey)) {
              _tmpTokenKey = null;
            } else {
              _tmpTokenKey = _cursor.getString(_cursorIndexOfTokenKey);
            }
            _result = new Response(_tmpSrno,_tmpAppApiuserLst,_tmpTokenKey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this callable is garbage-collected, because the
        // LiveData may run it many times.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Response>> getGetUserSingle() {
    final String _sql = "SELECT * FROM UserDetail";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Response>>() {
      @Override
      public List<Response> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSrno = CursorUtil.getColumnIndexOrThrow(_cursor, "srno");
          final int _cursorIndexOfAppApiuserLst = CursorUtil.getColumnIndexOrThrow(_cursor, "appApiuserLst");
          final int _cursorIndexOfTokenKey = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenKey");
          // Presized to the row count; an empty table gives an empty list, not an error.
          final List<Response> _result = new ArrayList<Response>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Response _item;
            final int _tmpSrno;
            _tmpSrno = _cursor.getInt(_cursorIndexOfSrno);
            final List<UserList> _tmpAppApiuserLst;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAppApiuserLst)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAppApiuserLst);
            }
            UserListConverters userListConverters = UserListConverters.INSTANCE;
            _tmpAppApiuserLst = com.lorsaro.dispatcher.Room.TypeConverters.UserListConverters.fromString(_tmp);
            final String _tmpTokenKey;
            if (_cursor.isNull(_cursorIndexOfTokenKey)) {
              _tmpTokenKey = null;
            } else {
              _tmpTokenKey = _cursor.getString(_cursorIndexOfTokenKey);
            }
            _item = new Response(_tmpSrno,_tmpAppApiuserLst,_tmpTokenKey);
            _result.add(_item);
          }
          return _result;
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

  public static List<Class<?>> getRequiredConverters() {
    // No extra converter classes are listed for this DAO.
    return Collections.emptyList();
  }
}
