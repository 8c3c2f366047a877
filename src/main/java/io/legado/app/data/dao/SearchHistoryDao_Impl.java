/*
 * Keeps the search history table through Room, with writes exposed as coroutine suspend functions
 * and reads as an observable Flow. Insert, delete and deleteAll each hand a Callable to
 * CoroutinesRoom.execute, which runs it off the caller and completes the continuation; each
 * Callable wraps its work in its own transaction. getAllSearchHistory registers on the
 * searchHistory table, so any write made through these methods triggers a fresh list for
 * collectors. The Flow's query object is kept for all re-runs and released only when its Callable
 * is finalized.
 */
package io.legado.app.data.dao;

import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import c8.K_2;

import io.legado.app.data.entities.SearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class SearchHistoryDao_Impl implements io.legado.app.data.dao.SearchHistoryDao {

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

  private final EntityDeletionOrUpdateAdapter<SearchHistory> __deletionAdapterOfSearchHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets an id of 0 receive a generated key, and OR REPLACE makes an entry with
        // an existing id overwrite the stored row.
        return "INSERT OR REPLACE INTO `searchHistory` (`id`,`searchValue`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchHistory value) {
        statement.bindLong(1, value.getId());
        // searchValue is bound without a null check, so each entry must carry a value.
        statement.bindString(2, value.getSearchValue());
      }
    };
    this.__deletionAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone; searchValue plays no part in which row is removed.
        return "DELETE FROM `searchHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchHistory value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM searchHistory";
      }
    };
  }

  @Override
  public Object insert(final SearchHistory[] history, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchHistory.insert(history);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final SearchHistory[] history, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the id delete once per array element inside the surrounding transaction.
          __deletionAdapterOfSearchHistory.handleMultiple(history);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow getAllSearchHistory() {
    final String _sql = "SELECT `searchHistory`.`id` AS `id`, `searchHistory`.`searchValue` AS `searchValue` FROM searchHistory ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"searchHistory"}, new Callable<List<SearchHistory>>() {
      @Override
      public List<SearchHistory> call() throws Exception {
        final Cursor _cursor = K_2.t(__db, _statement);
        try {
          final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchHistory _item;
            final int _tmpId;
            // Indexes 0 and 1 follow the aliased column order in the SELECT.
            _tmpId = _cursor.getInt(0);
            final String _tmpSearchValue;
            _tmpSearchValue = _cursor.getString(1);
            _item = new SearchHistory(_tmpId,_tmpSearchValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused for every emission, so it is released only when the Callable
      // itself is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
