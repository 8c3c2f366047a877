/*
 * Stores analytics-style event rows in the event_log table through Room and moves them through a
 * pending-then-uploaded cycle. Rows are inserted or replaced, read back oldest first while
 * isUploaded is 0, marked uploaded by id with an upload time, and finally purged when uploaded
 * before a cutoff. Every method runs on the caller's thread after assertNotSuspendingTransaction,
 * and every write runs inside its own begin/setTransactionSuccessful/end transaction, so a failure
 * part-way leaves the table unchanged. The one __converters instance turns the properties map into
 * a string on write and back into a map on read, so both directions must stay compatible.
 */
package io.legado.app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import c8.E_2;
import c8.K_2;

import app.compose.support.d_2;

import io.legado.app.data.entities.EventEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EventDao_Impl implements EventDao {
  /**
   * Shared by bind and both read methods; a change to its string format must still parse rows
   * written earlier.
   */
  private final EventEntity.Converters __converters = new EventEntity.Converters();

  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the binding of one EventEntity; used by both insert and insertAll.
   */
  private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;

  /**
   * Reused statement for the cutoff purge; acquire and release must pair around each use so the
   * same statement is not bound twice at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUploadedEventsBefore;

  /**
   * Reused statement that empties the whole table; it takes no parameters.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the seventeen placeholders must stay in the same order as the bind
        // indexes below. nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 gets a
        // key chosen by the database, while OR REPLACE makes a nonzero existing id overwrite that
        // row.
        return "INSERT OR REPLACE INTO `event_log` (`id`,`eventId`,`eventName`,`eventType`,`eventTime`,`pageId`,`pageName`,`referrer`,`durationMs`,`contentType`,`contentId`,`contentName`,`progress`,`contentPosition`,`properties`,`isUploaded`,`uploadTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EventEntity value) {
        statement.bindLong(1, value.getId());
        if (value.getEventId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getEventId());
        }
        // eventName is bound without a null check, so the entity must always supply one.
        statement.bindString(3, value.getEventName());
        if (value.getEventType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getEventType());
        }
        statement.bindLong(5, value.getEventTime());
        if (value.getPageId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPageId());
        }
        if (value.getPageName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getPageName());
        }
        if (value.getReferrer() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getReferrer());
        }
        // Boxed Long and Double fields are unboxed only after the null check, which avoids a
        // NullPointerException for missing values.
        if (value.getDurationMs() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getDurationMs());
        }
        if (value.getContentType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getContentType());
        }
        if (value.getContentId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getContentId());
        }
        if (value.getContentName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getContentName());
        }
        if (value.getProgress() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, value.getProgress());
        }
        if (value.getContentPosition() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getContentPosition());
        }
        // The properties map is stored as text; a null result from the converter is written as
        // NULL rather than an empty string.
        final String _tmp = __converters.propertiesToString(value.getProperties());
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp);
        }
        // isUploaded is written as a number, with 0 meaning pending and 1 meaning uploaded as the
        // queries below expect.
        statement.bindLong(16, value.isUploaded());
        statement.bindLong(17, value.getUploadTime());
      }
    };
    this.__preparedStmtOfDeleteUploadedEventsBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM event_log WHERE isUploaded = 1 AND uploadTime < ?";
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM event_log";
      }
    };
  }

  @Override
  public long insert(final EventEntity event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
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
      __insertionAdapterOfEventEntity.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUploadedEventsBefore(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction starts; the finally release returns the statement
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadedEventsBefore.acquire();
    _stmt.bindLong(1, timestamp);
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
  public void deleteEvents(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM event_log WHERE id IN (");
    final int _inputSize = ids.size();
    d_2.e(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The compiled statement is not released or closed here.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound from index 1 in list order, one placeholder each, so duplicates just repeat a
    // match.
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markAsUploaded(final List<Long> ids, final long uploadTime) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE event_log SET isUploaded = 1, uploadTime = ? WHERE id IN (");
    final int _inputSize = ids.size();
    d_2.e(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // uploadTime takes placeholder 1 because it appears first in the SQL; ids then start at 2, so
    // for ids [7, 9] the bindings are 1=uploadTime, 2=7, 3=9.
    _stmt.bindLong(_argIndex, uploadTime);
    _argIndex = 2;
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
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
  public int getUnuploadedCount() {
    final String _sql = "SELECT COUNT(*) FROM event_log WHERE isUploaded = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = K_2.t(__db, _statement);
    try {
      final int _result;
      // COUNT(*) yields one row, so the 0 fallback only covers a cursor that unexpectedly has
      // none.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query returns the pooled RoomSQLiteQuery for
      // reuse; both run even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EventEntity> getUnuploadedEventsLimit(final int limit) {
    final String _sql = "SELECT * FROM event_log WHERE isUploaded = 0 ORDER BY eventTime ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = K_2.t(__db, _statement);
    try {
      // Column positions are looked up by name because SELECT * leaves their order to the table
      // definition.
      final int _cursorIndexOfId = E_2.H(_cursor, "id");
      final int _cursorIndexOfEventId = E_2.H(_cursor, "eventId");
      final int _cursorIndexOfEventName = E_2.H(_cursor, "eventName");
      final int _cursorIndexOfEventType = E_2.H(_cursor, "eventType");
      final int _cursorIndexOfEventTime = E_2.H(_cursor, "eventTime");
      final int _cursorIndexOfPageId = E_2.H(_cursor, "pageId");
      final int _cursorIndexOfPageName = E_2.H(_cursor, "pageName");
      final int _cursorIndexOfReferrer = E_2.H(_cursor, "referrer");
      final int _cursorIndexOfDurationMs = E_2.H(_cursor, "durationMs");
      final int _cursorIndexOfContentType = E_2.H(_cursor, "contentType");
      final int _cursorIndexOfContentId = E_2.H(_cursor, "contentId");
      final int _cursorIndexOfContentName = E_2.H(_cursor, "contentName");
      final int _cursorIndexOfProgress = E_2.H(_cursor, "progress");
      final int _cursorIndexOfContentPosition = E_2.H(_cursor, "contentPosition");
      final int _cursorIndexOfProperties = E_2.H(_cursor, "properties");
      final int _cursorIndexOfIsUploaded = E_2.H(_cursor, "isUploaded");
      final int _cursorIndexOfUploadTime = E_2.H(_cursor, "uploadTime");
      // The list is presized to the row count, so it does not grow while filling.
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpEventId;
        // Each nullable column is tested with isNull first; otherwise getString or getLong would
        // return null or 0 and lose the distinction.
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
        // The converter receives null when the column is NULL and decides what map, if any, to
        // return.
        final Map<String, Object> _tmpProperties = __converters.stringToProperties(_tmp);
        final int _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        // Argument order must match the EventEntity constructor exactly, as values of the same
        // type would silently swap otherwise.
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
  public List<EventEntity> getUnuploadedEvents() {
    final String _sql = "SELECT `event_log`.`id` AS `id`, `event_log`.`eventId` AS `eventId`, `event_log`.`eventName` AS `eventName`, `event_log`.`eventType` AS `eventType`, `event_log`.`eventTime` AS `eventTime`, `event_log`.`pageId` AS `pageId`, `event_log`.`pageName` AS `pageName`, `event_log`.`referrer` AS `referrer`, `event_log`.`durationMs` AS `durationMs`, `event_log`.`contentType` AS `contentType`, `event_log`.`contentId` AS `contentId`, `event_log`.`contentName` AS `contentName`, `event_log`.`progress` AS `progress`, `event_log`.`contentPosition` AS `contentPosition`, `event_log`.`properties` AS `properties`, `event_log`.`isUploaded` AS `isUploaded`, `event_log`.`uploadTime` AS `uploadTime` FROM event_log WHERE isUploaded = 0 ORDER BY eventTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = K_2.t(__db, _statement);
    try {
      // These fixed positions rely on the explicit aliased column list in the SQL; reordering that
      // list requires updating these indexes.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfEventId = 1;
      final int _cursorIndexOfEventName = 2;
      final int _cursorIndexOfEventType = 3;
      final int _cursorIndexOfEventTime = 4;
      final int _cursorIndexOfPageId = 5;
      final int _cursorIndexOfPageName = 6;
      final int _cursorIndexOfReferrer = 7;
      final int _cursorIndexOfDurationMs = 8;
      final int _cursorIndexOfContentType = 9;
      final int _cursorIndexOfContentId = 10;
      final int _cursorIndexOfContentName = 11;
      final int _cursorIndexOfProgress = 12;
      final int _cursorIndexOfContentPosition = 13;
      final int _cursorIndexOfProperties = 14;
      final int _cursorIndexOfIsUploaded = 15;
      final int _cursorIndexOfUploadTime = 16;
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
        final Map<String, Object> _tmpProperties = __converters.stringToProperties(_tmp);
        final int _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _item = new EventEntity(_tmpId,_tmpEventId,_tmpEventName,_tmpEventType,_tmpEventTime,_tmpPageId,_tmpPageName,_tmpReferrer,_tmpDurationMs,_tmpContentType,_tmpContentId,_tmpContentName,_tmpProgress,_tmpContentPosition,_tmpProperties,_tmpIsUploaded,_tmpUploadTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converter classes to supply from outside, since __converters is constructed
   * directly in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
