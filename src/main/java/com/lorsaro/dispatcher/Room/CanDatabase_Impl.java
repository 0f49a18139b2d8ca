/*
 * Creates, checks, clears and drops the app's three SQLite tables and hands out one DAO of each
 * kind. The TABLES description drives creation, dropping, validation and clearing alike, so those
 * steps agree on tables and columns; the invalidation tracker names the tables separately.
 * createOpenHelper wraps these steps in a RoomOpenHelper for schema version 1 and opens it through
 * the configured helper factory, while the DAO getters build each DAO on first use.
 */
package com.lorsaro.dispatcher.Room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The database Room looks up by name for CanDatabase. Each table is listed once in TABLES as its
 * name, its primary key (auto-generated) and its "column TYPE" pairs; every column is NOT NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CanDatabase_Impl extends CanDatabase {
  // Each column entry must be "name TYPE" with a single space, because it is split on that space;
  // the entry whose name equals index 1 becomes the primary key, and entry order is column order.
  private static final String[][] TABLES = {
      {"countryRoom", "sr", "country_name TEXT", "Code TEXT", "sr INTEGER"},
      {"UserDetail", "srno", "srno INTEGER", "appApiuserLst TEXT", "tokenKey TEXT"},
      {"AddToCart", "id", "Type TEXT", "ProductId TEXT", "Quantity TEXT", "price TEXT", "totalprice REAL",
          "Discount TEXT", "startdate TEXT", "deliveriesCount TEXT", "repeatDay TEXT", "Imgurl TEXT",
          "ProductName TEXT", "isSubscription TEXT", "unit TEXT", "skuNo TEXT", "itemTbSr TEXT",
          "deliveryDate TEXT", "mrp TEXT", "sizeName TEXT", "packName TEXT", "packSize TEXT", "packQty TEXT",
          "demandQty TEXT", "systemQty TEXT", "id INTEGER"}};

  // Stored in Room's master table when the tables are created and handed to RoomOpenHelper, which
  // checks it against the stored value on open.
  private static final String IDENTITY_HASH = "82e591ad5a3d9844521475832aa4c7a3";

  private volatile CountryDao _countryDao;

  private volatile UserDetailsDao _userDetailsDao;

  private volatile AddToCartDao _addToCartDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        for (String[] _table : TABLES) {
          // For countryRoom this yields CREATE TABLE IF NOT EXISTS `countryRoom` (`country_name`
          // TEXT NOT NULL, `Code` TEXT NOT NULL, `sr` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL);
          // only entries after index 2 get a leading comma.
          final StringBuilder _sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(_table[0]).append("` (");
          for (int _i = 2; _i < _table.length; _i++) {
            final String[] _column = _table[_i].split(" ");
            _sql.append(_i > 2 ? ", `" : "`").append(_column[0]).append("` ").append(_column[1])
                .append(_column[0].equals(_table[1]) ? " PRIMARY KEY AUTOINCREMENT NOT NULL" : " NOT NULL");
          }
          _db.execSQL(_sql.append(")").toString());
        }
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String[] _table : TABLES) {
          // Callbacks hear onDestructiveMigration only after every table is gone.
          _db.execSQL("DROP TABLE IF EXISTS `" + _table[0] + "`");
        }
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before any callback's onOpen runs, so
        // callbacks see a ready tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape per column: declared type, NOT NULL, key position 1 for the primary key
        // and 0 otherwise, no default; no foreign keys or indices. Checking stops at the first
        // table that differs.
        for (String[] _table : TABLES) {
          final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(_table.length);
          for (int _i = 2; _i < _table.length; _i++) {
            final String[] _column = _table[_i].split(" ");
            _columns.put(_column[0], new TableInfo.Column(_column[0], _column[1], true,
                _column[0].equals(_table[1]) ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
          }
          final TableInfo _info = new TableInfo(_table[0], _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
          final TableInfo _existing = TableInfo.read(_db, _table[0]);
          if (!_info.equals(_existing)) {
            // A false result makes RoomOpenHelper fail the open with this text, which names the
            // table and prints the expected and found layouts.
            return new RoomOpenHelper.ValidationResult(false, _table[0] + ".\n Expected:\n" + _info + "\n Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Must list the same tables as TABLES; LiveData queries can observe only tables named here.
    return new InvalidationTracker(this, "countryRoom", "UserDetail", "AddToCart");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String[] _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table[0] + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if a delete failed: in write-ahead-log mode the checkpoint copies the log into
      // the database file, and VACUUM, which SQLite rejects inside a transaction, is skipped while
      // the caller holds an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CountryDao dataDao() {
    // Double-checked creation: the volatile read skips the lock once the DAO exists, and the check
    // inside the lock stops two threads from each building one; the next two getters work the same
    // way.
    if (_countryDao != null) {
      return _countryDao;
    }
    synchronized (this) {
      if (_countryDao == null) {
        _countryDao = new CountryDao_Impl(this);
      }
      return _countryDao;
    }
  }

  @Override
  public UserDetailsDao userLoginDataDao() {
    if (_userDetailsDao != null) {
      return _userDetailsDao;
    }
    synchronized (this) {
      if (_userDetailsDao == null) {
        _userDetailsDao = new UserDetailsDao_Impl(this);
      }
      return _userDetailsDao;
    }
  }

  @Override
  public AddToCartDao addToCart() {
    if (_addToCartDao != null) {
      return _addToCartDao;
    }
    synchronized (this) {
      if (_addToCartDao == null) {
        _addToCartDao = new AddToCartDao_Impl(this);
      }
      return _addToCartDao;
    }
  }
}
