/*
 * Implements MyDao on a RoomDatabase. Writes go through insertion or update adapters, or through
 * reusable prepared statements, and each write runs in its own transaction. Reads take a pooled
 * RoomSQLiteQuery, bind its arguments, and turn each cursor row into an entity through a
 * converter. Single-row lookups return the first row or null.
 */
package com.elmelio.pulati.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelio.pulati.info.PlanCompleteInfo;
import com.elmelio.pulati.info.PlanCompleteTimeInfo;
import com.elmelio.pulati.info.PlanInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hand-written in the style of Room 2.4's generated code for MyDao (no annotation processor runs
 * here). Every value is bound as a parameter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyDao_Impl implements MyDao {
  // Both placeholders take the same instant. queryByTimeByVideoID appends a video clause to this
  // text, so its third placeholder is the video id.
  private static final String PLAN_BY_TIME = "SELECT * FROM PlanInfo WHERE startTime <= ? AND (endTime = 0 OR endTime >= ?)";

  // The same database backs every adapter and statement below. All transactions begin and end on
  // it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlanInfo> __insertionAdapterOfPlanInfo;

  private final EntityInsertionAdapter<PlanCompleteInfo> __insertionAdapterOfPlanCompleteInfo;

  private final EntityInsertionAdapter<PlanCompleteTimeInfo> __insertionAdapterOfPlanCompleteTimeInfo;

  private final EntityDeletionOrUpdateAdapter<PlanInfo> __updateAdapterOfPlanInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBYId;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlanCompleteInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBYCompleteTime;

  public MyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlanInfo = new EntityInsertionAdapter<PlanInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new key. For example, a
        // fresh PlanInfo whose id is left at 0 gets a new key. A nonzero id is inserted as given,
        // and OR ABORT fails the insert if that key already exists.
        return "INSERT OR ABORT INTO `PlanInfo` (`id`,`startTime`,`endTime`,`videoID`,`videoTitle`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanInfo value) {
        bindPlanInfo(stmt, value);
      }
    };
    this.__insertionAdapterOfPlanCompleteInfo = new EntityInsertionAdapter<PlanCompleteInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `PlanCompleteInfo` (`id`,`completeTime`,`videoID`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanCompleteInfo value) {
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getCompleteTime());
        bindString(stmt, 3, value.getVideoID());
      }
    };
    this.__insertionAdapterOfPlanCompleteTimeInfo = new EntityInsertionAdapter<PlanCompleteTimeInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `PlanCompleteTimeInfo` (`id`,`completeTime`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanCompleteTimeInfo value) {
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getCompleteTime());
      }
    };
    this.__updateAdapterOfPlanInfo = new EntityDeletionOrUpdateAdapter<PlanInfo>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, including id, on the row found by the id bound in the sixth
        // placeholder. Because both ids come from the same object, the key never changes.
        return "UPDATE OR ABORT `PlanInfo` SET `id` = ?,`startTime` = ?,`endTime` = ?,`videoID` = ?,`videoTitle` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanInfo value) {
        bindPlanInfo(stmt, value);
        // bindPlanInfo fills placeholders 1 to 5, and this one fills the WHERE clause. A PlanInfo
        // whose id has no row updates nothing and raises no error.
        stmt.bindLong(6, value.getId());
      }
    };
    // Each SharedSQLiteStatement keeps one compiled statement. acquire hands it out and execute
    // releases it, so the binding and running of one caller must finish before the next caller
    // acquires it.
    this.__preparedStmtOfDeleteBYId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM PlanInfo WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeletePlanCompleteInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM PlanCompleteInfo WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteBYCompleteTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM PlanCompleteTimeInfo WHERE completeTime = ?";
      }
    };
  }

  @Override
  public long insert(final PlanInfo planInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, which is the integer primary key the plan now has.
      long _result = __insertionAdapterOfPlanInfo.insertAndReturnId(planInfo);
      // Marking success before endTransaction commits the insert. If the adapter throws, this is
      // skipped and endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPlanCompleteInfo(final PlanCompleteInfo planCompleteInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlanCompleteInfo.insert(planCompleteInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPlanCompleteTimeInfo(final PlanCompleteTimeInfo planCompleteTimeInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlanCompleteTimeInfo.insert(planCompleteTimeInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateInfo(final PlanInfo planInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPlanInfo.handle(planInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBYId(final int id) {
    // The id is bound to the shared statement before it is handed to execute, which runs the
    // statement and then releases it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBYId.acquire();
    _stmt.bindLong(1, id);
    execute(__preparedStmtOfDeleteBYId, _stmt);
  }

  @Override
  public void deletePlanCompleteInfo(final int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlanCompleteInfo.acquire();
    _stmt.bindLong(1, id);
    execute(__preparedStmtOfDeletePlanCompleteInfo, _stmt);
  }

  @Override
  public void deleteBYCompleteTime(final String completeTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBYCompleteTime.acquire();
    // A null completeTime is bound as NULL. In SQL, "= NULL" matches no row, so nothing is
    // deleted.
    bindString(_stmt, 1, completeTime);
    execute(__preparedStmtOfDeleteBYCompleteTime, _stmt);
  }

  @Override
  public List<PlanInfo> queryByTime(final long time) {
    // The second argument is the number of placeholders. The pooled query goes back to the pool in
    // query's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(PLAN_BY_TIME, 2);
    _statement.bindLong(1, time);
    _statement.bindLong(2, time);
    return query(_statement, this::__entityCursorConverter_comElmelioPulatiInfoPlanInfo);
  }

  @Override
  public PlanInfo queryByTimeByVideoID(final long time, final String videoId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(PLAN_BY_TIME + " AND videoID = ? LIMIT 1", 3);
    _statement.bindLong(1, time);
    _statement.bindLong(2, time);
    bindString(_statement, 3, videoId);
    // LIMIT 1 together with first gives null when no plan for this video covers the instant.
    return first(query(_statement, this::__entityCursorConverter_comElmelioPulatiInfoPlanInfo));
  }

  @Override
  public PlanCompleteInfo queryComplete(final String completeTime, final String videoId) {
    // Both values are compared as text, so completeTime must be in exactly the form in which it
    // was stored.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PlanCompleteInfo WHERE completeTime = ? AND videoID = ? LIMIT 1", 2);
    bindString(_statement, 1, completeTime);
    bindString(_statement, 2, videoId);
    return first(query(_statement, this::__entityCursorConverter_comElmelioPulatiInfoPlanCompleteInfo));
  }

  @Override
  public List<PlanCompleteInfo> queryCompleteBYCompleteTime(final String completeTime) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PlanCompleteInfo WHERE completeTime = ?", 1);
    bindString(_statement, 1, completeTime);
    return query(_statement, this::__entityCursorConverter_comElmelioPulatiInfoPlanCompleteInfo);
  }

  @Override
  public PlanCompleteTimeInfo queryPlanCompleteTimeInfoByTime(final String completeTime) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PlanCompleteTimeInfo WHERE completeTime = ? LIMIT 1", 1);
    bindString(_statement, 1, completeTime);
    return first(query(_statement, this::__entityCursorConverter_comElmelioPulatiInfoPlanCompleteTimeInfo));
  }

  @Override
  public List<PlanCompleteTimeInfo> queryPlanCompleteTimeInfoAll() {
    // Takes no arguments and returns every stored day mark, or an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PlanCompleteTimeInfo", 0);
    return query(_statement, this::__entityCursorConverter_comElmelioPulatiInfoPlanCompleteTimeInfo);
  }

  // Columns are looked up by name, so the column order of SELECT * does not matter. A column that
  // is missing from the result throws an exception.
  private PlanInfo __entityCursorConverter_comElmelioPulatiInfoPlanInfo(Cursor cursor) {
    final PlanInfo _entity = new PlanInfo();
    _entity.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    _entity.setStartTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "startTime")));
    _entity.setEndTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "endTime")));
    _entity.setVideoID(getString(cursor, "videoID"));
    _entity.setVideoTitle(getString(cursor, "videoTitle"));
    return _entity;
  }

  private PlanCompleteInfo __entityCursorConverter_comElmelioPulatiInfoPlanCompleteInfo(Cursor cursor) {
    final PlanCompleteInfo _entity = new PlanCompleteInfo();
    _entity.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    _entity.setCompleteTime(getString(cursor, "completeTime"));
    _entity.setVideoID(getString(cursor, "videoID"));
    return _entity;
  }

  private PlanCompleteTimeInfo __entityCursorConverter_comElmelioPulatiInfoPlanCompleteTimeInfo(Cursor cursor) {
    final PlanCompleteTimeInfo _entity = new PlanCompleteTimeInfo();
    _entity.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    _entity.setCompleteTime(getString(cursor, "completeTime"));
    return _entity;
  }

  // The list is sized from the cursor's row count. The cursor is closed and the query is released
  // in finally even if a converter throws, so the statement must not be used after this returns.
  private <T> List<T> query(final RoomSQLiteQuery _statement, final CursorConverter<T> converter) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<T> _result = new ArrayList<T>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(converter.convert(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Turns an empty result into null for the single-row lookups.
  private static <T> T first(List<T> rows) {
    return rows.isEmpty() ? null : rows.get(0);
  }

  // Returns null for a NULL column instead of relying on what cursor.getString gives for NULL.
  private static String getString(Cursor cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(_index) ? null : cursor.getString(_index);
  }

  /** Runs a prepared write whose argument is bound, in a transaction, and hands the statement back. */
  private void execute(final SharedSQLiteStatement prepared, final SupportSQLiteStatement _stmt) {
    // Uses the same commit-or-roll-back pattern as the inserts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally hands the shared statement back even when the update throws. Without
      // this, the next acquire would not get it back.
      prepared.release(_stmt);
    }
  }

  // The order 1 to 5 matches the column list of both the insert and the update query. Changing the
  // column order means changing both queries and this method.
  private static void bindPlanInfo(SupportSQLiteStatement stmt, PlanInfo value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getStartTime());
    stmt.bindLong(3, value.getEndTime());
    bindString(stmt, 4, value.getVideoID());
    bindString(stmt, 5, value.getVideoTitle());
  }

  // A null value cannot be bound as a string, so null goes through bindNull.
  private static void bindString(SupportSQLiteProgram program, int index, String value) {
    if (value == null) {
      program.bindNull(index);
    } else {
      program.bindString(index, value);
    }
  }

  // Maps the row the cursor currently points at. query calls it once per row.
  private interface CursorConverter<T> {
    T convert(Cursor cursor);
  }
}
