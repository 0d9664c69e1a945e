/*
 * Builds the SQLite open helper for a Room database with three tables, PlanInfo, PlanCompleteInfo
 * and PlanCompleteTimeInfo, at schema version 1, and hands out one shared MyDao_Impl.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and checks those tables.
 * Its onOpen stores the opened database and starts the invalidation tracker, whose watched tables
 * createInvalidationTracker lists. clearAllTables empties the three tables in one transaction and
 * then compacts the file. myDao creates the DAO lazily with double-checked locking on this
 * instance.
 */
package com.elmelio.pulati.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elmelio.pulati.db.dao.MyDao;
import com.elmelio.pulati.db.dao.MyDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("all")
public final class MyDatabase_Impl extends MyDatabase {
  /**
   * volatile so that a DAO assigned inside the synchronized block in myDao is visible to threads
   * that read it on the unlocked fast path.
   */
  private volatile MyDao _myDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to Delegate is the schema version. The first string after the delegate equals
    // the identity_hash that createAllTables writes, so RoomOpenHelper can compare the stored row
    // with the expected schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run without error where the table already exists. startTime and
        // endTime are NOT NULL while videoID and videoTitle may be null, and onValidateSchema
        // expects exactly these flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlanInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `videoID` TEXT, `videoTitle` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlanCompleteInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `completeTime` TEXT, `videoID` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlanCompleteTimeInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `completeTime` TEXT)");
        // room_master_table keeps a single row with id 42. INSERT OR REPLACE overwrites that row
        // rather than adding a second one when tables are created again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '066e4d1ac5810e96be4b35c7d766edbd')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays. Each registered
        // callback is then told about the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `PlanInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `PlanCompleteInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `PlanCompleteTimeInfo`");
        // mCallbacks is null when no callbacks were registered, so every loop over it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Tables already exist by this point, since createAllTables does the DDL; this step only
        // notifies callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and invalidation tracking is set up before any callback's onOpen
        // runs, so callbacks see a fully initialised database.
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
        // Runs before a migration is applied; onPostMigrate below does nothing afterwards.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // For each table, builds the expected TableInfo from each column's name, type, NOT NULL
        // flag and primary-key position (1 for id, 0 elsewhere). It reads the stored table with
        // TableInfo.read and returns a failure carrying both descriptions at the first mismatch.
        // If the stored PlanInfo lacked videoTitle, equals would fail and the message would list
        // five expected columns against four found.
        final HashMap<String, TableInfo.Column> _columnsPlanInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsPlanInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanInfo.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanInfo.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanInfo.put("videoID", new TableInfo.Column("videoID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanInfo.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table is expected to declare no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlanInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlanInfo = new TableInfo("PlanInfo", _columnsPlanInfo, _foreignKeysPlanInfo, _indicesPlanInfo);
        final TableInfo _existingPlanInfo = TableInfo.read(_db, "PlanInfo");
        if (! _infoPlanInfo.equals(_existingPlanInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "PlanInfo(com.elmelio.pulati.info.PlanInfo).\n"
                  + " Expected:\n" + _infoPlanInfo + "\n"
                  + " Found:\n" + _existingPlanInfo);
        }
        // Same check for PlanCompleteInfo: three columns, and only id is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPlanCompleteInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsPlanCompleteInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanCompleteInfo.put("completeTime", new TableInfo.Column("completeTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanCompleteInfo.put("videoID", new TableInfo.Column("videoID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanCompleteInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlanCompleteInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlanCompleteInfo = new TableInfo("PlanCompleteInfo", _columnsPlanCompleteInfo, _foreignKeysPlanCompleteInfo, _indicesPlanCompleteInfo);
        final TableInfo _existingPlanCompleteInfo = TableInfo.read(_db, "PlanCompleteInfo");
        if (! _infoPlanCompleteInfo.equals(_existingPlanCompleteInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "PlanCompleteInfo(com.elmelio.pulati.info.PlanCompleteInfo).\n"
                  + " Expected:\n" + _infoPlanCompleteInfo + "\n"
                  + " Found:\n" + _existingPlanCompleteInfo);
        }
        // Same check for PlanCompleteTimeInfo with its two columns.
        final HashMap<String, TableInfo.Column> _columnsPlanCompleteTimeInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsPlanCompleteTimeInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanCompleteTimeInfo.put("completeTime", new TableInfo.Column("completeTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanCompleteTimeInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlanCompleteTimeInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlanCompleteTimeInfo = new TableInfo("PlanCompleteTimeInfo", _columnsPlanCompleteTimeInfo, _foreignKeysPlanCompleteTimeInfo, _indicesPlanCompleteTimeInfo);
        final TableInfo _existingPlanCompleteTimeInfo = TableInfo.read(_db, "PlanCompleteTimeInfo");
        if (! _infoPlanCompleteTimeInfo.equals(_existingPlanCompleteTimeInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "PlanCompleteTimeInfo(com.elmelio.pulati.info.PlanCompleteTimeInfo).\n"
                  + " Expected:\n" + _infoPlanCompleteTimeInfo + "\n"
                  + " Found:\n" + _existingPlanCompleteTimeInfo);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "066e4d1ac5810e96be4b35c7d766edbd", "0aa6a94439dd275826d9950ec4d7131a");
    // The database file name comes from the configuration, and the factory it carries builds the
    // actual helper, with _openCallback handling create, migrate and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so the tracker watches exactly the three entity tables named below and
    // nothing indirectly.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PlanInfo","PlanCompleteInfo","PlanCompleteTimeInfo");
  }

  @Override
  public void clearAllTables() {
    // The base class check rejects a call from the main thread, because the deletes, checkpoint
    // and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes are committed together, or all rolled back by endTransaction if any of
      // them throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PlanInfo`");
      _db.execSQL("DELETE FROM `PlanCompleteInfo`");
      _db.execSQL("DELETE FROM `PlanCompleteTimeInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps sit in finally, so they run after the transaction ends even when a delete
      // failed. SQLite cannot VACUUM inside a transaction, so VACUUM is skipped while an enclosing
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MyDao myDao() {
    // The first check avoids locking once the DAO exists. The second check, inside the lock, stops
    // two threads that both saw null from each building a DAO.
    if (_myDao != null) {
      return _myDao;
    } else {
      synchronized(this) {
        if(_myDao == null) {
          _myDao = new MyDao_Impl(this);
        }
        return _myDao;
      }
    }
  }
}
