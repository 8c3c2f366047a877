/*
 * Stores tracking events in the event_log table of a Room database and tracks whether each one has
 * been uploaded. Inserts go through one insertion adapter, and the time-based and clear-all
 * deletes use shared prepared statements built in the constructor. The id-list update and delete
 * compile new SQL on each call. Readers return rows with isUploaded = 0, oldest eventTime first,
 * and rebuild the properties map with the same Converters instance used on insert. markAsUploaded
 * stamps the uploadTime that deleteUploadedEventsBefore later compares against. Each write runs in
 * its own transaction, and every method blocks the calling thread.
 */
package cn.belvolix.tracker.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import dbutil.CollectionsKt;
import dbutil.DataStoreKt;

import app.compose.support.AppUtilsKt;

import config.SqliteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class EventDao_Impl implements EventDao {
  /**
   * Database that supplies connections, transactions and the cursor queries for every method.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for both single and batch inserts, so its compiled INSERT is shared
   * between calls.
   */
  private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;

  /**
   * Turns the properties map into text on insert and back into a map on read; using one instance
   * for both directions keeps the two formats matching.
   */
  private final EventEntity.Converters __converters = new EventEntity.Converters();

  /**
   * Shared statement: each use must pair acquire with release, so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUploadedEventsBefore;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  /**
   * Builds the insertion adapter and both shared delete statements once; every later call reuses
   * them.
   */
  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // The seventeen slots follow the column list in order, and bind fills them by position.
        // nullif(?, 0) turns an id of 0 into NULL so the database picks the key: a new entity with
        // id 0 gets a generated id. A nonzero id matching an existing row's key replaces that row
        // through OR REPLACE.
        return "INSERT OR REPLACE INTO `event_log` (`id`,`eventId`,`eventName`,`eventType`,`eventTime`,`pageId`,`pageName`,`referrer`,`durationMs`,`contentType`,`contentId`,`contentName`,`progress`,`contentPosition`,`properties`,`isUploaded`,`uploadTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SqliteStatement statement, final EventEntity entity) {
        // Slot numbers must stay in step with the column list above; inserting a column means
        // shifting every later index by one.
        statement.bindLong(1, entity.getId());
        if (entity.getEventId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEventId());
        }
        // eventName has no null check, so a null name is not turned into SQL NULL here and must
        // not reach this point.
        statement.bindString(3, entity.getEventName());
        if (entity.getEventType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEventType());
        }
        statement.bindLong(5, entity.getEventTime());
        if (entity.getPageId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPageId());
        }
        if (entity.getPageName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPageName());
        }
        if (entity.getReferrer() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getReferrer());
        }
        // Boxed numbers such as durationMs are null-checked first because unboxing a null to pass
        // it as a long would throw.
        if (entity.getDurationMs() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getDurationMs());
        }
        if (entity.getContentType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getContentType());
        }
        if (entity.getContentId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getContentId());
        }
        if (entity.getContentName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getContentName());
        }
        if (entity.getProgress() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getProgress());
        }
        if (entity.getContentPosition() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getContentPosition());
        }
        // The map is serialized before binding; a null result from the converter is stored as SQL
        // NULL.
        final String _tmp = __converters.propertiesToString(entity.getProperties());
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp);
        }
        // isUploaded is an int flag widened to long; markAsUploaded writes 1 and the read queries
        // select 0 as pending.
        statement.bindLong(16, entity.isUploaded());
        // uploadTime has no null case and is always written as a number.
        statement.bindLong(17, entity.getUploadTime());
      }
    };
    this.__preparedStmtOfDeleteUploadedEventsBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: with timestamp 1000, an uploaded row stamped 999 is deleted but one
        // stamped 1000 stays. Rows with isUploaded = 0 are never removed, whatever their time.
        final String _query = "DELETE FROM event_log WHERE isUploaded = 1 AND uploadTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, whether uploaded or not.
        final String _query = "DELETE FROM event_log";
        return _query;
      }
    };
  }

  @Override
  public long insert(final EventEntity event) {
    // Room throws here if this blocking call runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      // Returns the row id the database gave the inserted row.
      final long _result = __insertionAdapterOfEventEntity.insertAndReturnId(event);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<EventEntity> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch shares one transaction, so a failure on any item rolls back all of them;
      // an empty list writes nothing.
      __insertionAdapterOfEventEntity.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUploadedEventsBefore(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    // Binds the cutoff before opening the transaction; the outer finally hands the statement back
    // even if the delete fails.
    final SqliteStatement _stmt = __preparedStmtOfDeleteUploadedEventsBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUploadedEventsBefore.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release pattern as the timed delete, with nothing to bind.
    final SqliteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public void markAsUploaded(final List<Long> ids, final long uploadTime) {
    __db.assertNotSuspendingTransaction();
    // The SQL text depends on how many ids are passed, so a new statement is compiled on every
    // call instead of being shared.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE event_log SET isUploaded = 1, uploadTime = ? WHERE id IN (");
    final int _inputSize = ids.size();
    // The binding loop below expects this to add exactly one placeholder per id after the
    // uploadTime slot.
    AppUtilsKt.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteStatement _stmt = __db.compileStatement(_sql);
    // uploadTime takes slot 1 and the ids follow from slot 2: for ids [5, 9] and time 1000, 1000
    // binds at 1, 5 at 2 and 9 at 3. The id count plus one must stay within the database's
    // bound-parameter limit.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uploadTime);
    _argIndex = 2;
    for (Long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Ids that match no row are simply not updated; the update commits only if it completes.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getUnuploadedCount() {
    final String _sql = "SELECT COUNT(*) FROM event_log WHERE isUploaded = 0";
    // The query has no arguments, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Both the cursor and the pooled query are released in the finally below, including on error.
    final Cursor _cursor = DataStoreKt.query(__db, _statement);
    try {
      final int _result;
      // COUNT(*) returns one row even for an empty table, so the 0 fallback only covers a cursor
      // that yields no row at all.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EventEntity> getUnuploadedEvents() {
    // Columns are listed explicitly so the loop can read them at fixed positions 0 to 16, and
    // changing this list means changing every index below. Rows come back oldest eventTime first;
    // the query gives rows with equal times no defined order.
    final String _sql = "SELECT `event_log`.`id` AS `id`, `event_log`.`eventId` AS `eventId`, `event_log`.`eventName` AS `eventName`, `event_log`.`eventType` AS `eventType`, `event_log`.`eventTime` AS `eventTime`, `event_log`.`pageId` AS `pageId`, `event_log`.`pageName` AS `pageName`, `event_log`.`referrer` AS `referrer`, `event_log`.`durationMs` AS `durationMs`, `event_log`.`contentType` AS `contentType`, `event_log`.`contentId` AS `contentId`, `event_log`.`contentName` AS `contentName`, `event_log`.`progress` AS `progress`, `event_log`.`contentPosition` AS `contentPosition`, `event_log`.`properties` AS `properties`, `event_log`.`isUploaded` AS `isUploaded`, `event_log`.`uploadTime` AS `uploadTime` FROM event_log WHERE isUploaded = 0 ORDER BY eventTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DataStoreKt.query(__db, _statement);
    try {
      // The list is presized to the row count so it does not grow while filling.
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(0);
        final String _tmpEventId;
        if (_cursor.isNull(1)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(1);
        }
        final String _tmpEventName;
        // eventName is read without a null check, matching the non-null binding on insert.
        _tmpEventName = _cursor.getString(2);
        final String _tmpEventType;
        if (_cursor.isNull(3)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(3);
        }
        final long _tmpEventTime;
        _tmpEventTime = _cursor.getLong(4);
        final String _tmpPageId;
        if (_cursor.isNull(5)) {
          _tmpPageId = null;
        } else {
          _tmpPageId = _cursor.getString(5);
        }
        final String _tmpPageName;
        if (_cursor.isNull(6)) {
          _tmpPageName = null;
        } else {
          _tmpPageName = _cursor.getString(6);
        }
        final String _tmpReferrer;
        if (_cursor.isNull(7)) {
          _tmpReferrer = null;
        } else {
          _tmpReferrer = _cursor.getString(7);
        }
        final Long _tmpDurationMs;
        if (_cursor.isNull(8)) {
          _tmpDurationMs = null;
        } else {
          _tmpDurationMs = _cursor.getLong(8);
        }
        final String _tmpContentType;
        if (_cursor.isNull(9)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(9);
        }
        final String _tmpContentId;
        if (_cursor.isNull(10)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(10);
        }
        final String _tmpContentName;
        if (_cursor.isNull(11)) {
          _tmpContentName = null;
        } else {
          _tmpContentName = _cursor.getString(11);
        }
        final Double _tmpProgress;
        if (_cursor.isNull(12)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getDouble(12);
        }
        final Long _tmpContentPosition;
        if (_cursor.isNull(13)) {
          _tmpContentPosition = null;
        } else {
          _tmpContentPosition = _cursor.getLong(13);
        }
        final String _tmp;
        if (_cursor.isNull(14)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(14);
        }
        final Map<String, Object> _tmpProperties;
        // The properties text goes to the converter even when it is NULL, so stringToProperties
        // has to accept null.
        _tmpProperties = __converters.stringToProperties(_tmp);
        final int _tmpIsUploaded;
        // Always 0 here because of the WHERE clause.
        _tmpIsUploaded = _cursor.getInt(15);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(16);
        // Arguments follow the constructor's order, which is the same as the selected column
        // order.
        _item = new EventEntity(_tmpId,_tmpEventId,_tmpEventName,_tmpEventType,_tmpEventTime,_tmpPageId,_tmpPageName,_tmpReferrer,_tmpDurationMs,_tmpContentType,_tmpContentId,_tmpContentName,_tmpProgress,_tmpContentPosition,_tmpProperties,_tmpIsUploaded,_tmpUploadTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EventEntity> getUnuploadedEventsLimit(final int maxCount) {
    // With SELECT *, column positions come from the table layout, so the indices are looked up by
    // name below instead of fixed.
    final String _sql = "SELECT * FROM event_log WHERE isUploaded = 0 ORDER BY eventTime ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // maxCount becomes the LIMIT. With five pending rows and maxCount 3, the three oldest come
    // back. A maxCount of 0 gives an empty list, and SQLite treats a negative LIMIT as no bound.
    _statement.bindLong(_argIndex, maxCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DataStoreKt.query(__db, _statement);
    try {
      // Each index is resolved once before the loop rather than for every row.
      final int _cursorIndexOfId = CollectionsKt.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfEventId = CollectionsKt.getColumnIndex(_cursor, "eventId");
      final int _cursorIndexOfEventName = CollectionsKt.getColumnIndex(_cursor, "eventName");
      final int _cursorIndexOfEventType = CollectionsKt.getColumnIndex(_cursor, "eventType");
      final int _cursorIndexOfEventTime = CollectionsKt.getColumnIndex(_cursor, "eventTime");
      final int _cursorIndexOfPageId = CollectionsKt.getColumnIndex(_cursor, "pageId");
      final int _cursorIndexOfPageName = CollectionsKt.getColumnIndex(_cursor, "pageName");
      final int _cursorIndexOfReferrer = CollectionsKt.getColumnIndex(_cursor, "referrer");
      final int _cursorIndexOfDurationMs = CollectionsKt.getColumnIndex(_cursor, "durationMs");
      final int _cursorIndexOfContentType = CollectionsKt.getColumnIndex(_cursor, "contentType");
      final int _cursorIndexOfContentId = CollectionsKt.getColumnIndex(_cursor, "contentId");
      final int _cursorIndexOfContentName = CollectionsKt.getColumnIndex(_cursor, "contentName");
      final int _cursorIndexOfProgress = CollectionsKt.getColumnIndex(_cursor, "progress");
      final int _cursorIndexOfContentPosition = CollectionsKt.getColumnIndex(_cursor, "contentPosition");
      final int _cursorIndexOfProperties = CollectionsKt.getColumnIndex(_cursor, "properties");
      final int _cursorIndexOfIsUploaded = CollectionsKt.getColumnIndex(_cursor, "isUploaded");
      final int _cursorIndexOfUploadTime = CollectionsKt.getColumnIndex(_cursor, "uploadTime");
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final String _tmpEventName;
        _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final long _tmpEventTime;
        _tmpEventTime = _cursor.getLong(_cursorIndexOfEventTime);
        final String _tmpPageId;
        if (_cursor.isNull(_cursorIndexOfPageId)) {
          _tmpPageId = null;
        } else {
          _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
        }
        final String _tmpPageName;
        if (_cursor.isNull(_cursorIndexOfPageName)) {
          _tmpPageName = null;
        } else {
          _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
        }
        final String _tmpReferrer;
        if (_cursor.isNull(_cursorIndexOfReferrer)) {
          _tmpReferrer = null;
        } else {
          _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
        }
        final Long _tmpDurationMs;
        if (_cursor.isNull(_cursorIndexOfDurationMs)) {
          _tmpDurationMs = null;
        } else {
          _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
        }
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        final String _tmpContentName;
        if (_cursor.isNull(_cursorIndexOfContentName)) {
          _tmpContentName = null;
        } else {
          _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
        }
        final Double _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
        }
        final Long _tmpContentPosition;
        if (_cursor.isNull(_cursorIndexOfContentPosition)) {
          _tmpContentPosition = null;
        } else {
          _tmpContentPosition = _cursor.getLong(_cursorIndexOfContentPosition);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProperties)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProperties);
        }
        final Map<String, Object> _tmpProperties;
        // Same converter as on insert, so text written by propertiesToString is read back here.
        _tmpProperties = __converters.stringToProperties(_tmp);
        final int _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        // Builds the entity in the same argument order as in getUnuploadedEvents.
        _item = new EventEntity(_tmpId,_tmpEventId,_tmpEventName,_tmpEventType,_tmpEventTime,_tmpPageId,_tmpPageName,_tmpReferrer,_tmpDurationMs,_tmpContentType,_tmpContentId,_tmpContentName,_tmpProgress,_tmpContentPosition,_tmpProperties,_tmpIsUploaded,_tmpUploadTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteEvents(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    // As in markAsUploaded, the SQL is built per call with one placeholder per id.
    _stringBuilder.append("DELETE FROM event_log WHERE id IN (");
    final int _inputSize = ids.size();
    AppUtilsKt.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteStatement _stmt = __db.compileStatement(_sql);
    // Binding starts at slot 1 here because there is no leading value: ids [3, 4] bind 3 at 1 and
    // 4 at 2.
    int _argIndex = 1;
    for (Long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Matching rows are removed whatever their isUploaded value, inside one transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because the Converters instance is created inside this class, so no converter has to be
   * supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
