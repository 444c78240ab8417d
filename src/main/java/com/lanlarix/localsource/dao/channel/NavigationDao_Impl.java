/*
 * Stores and observes per-channel navigation rows through Room. Writes run in transactions through
 * CoroutinesRoom.execute, while updateChannelNavigationForChannel wraps the interface's own steps
 * in withTransaction so its delete and insert commit together. Both reads return Flows that run
 * again after any write to the table, and both build rows through __readChannelNavigation, which
 * decodes the navigation list with NavigationConverter.
 */
package com.lanlarix.localsource.dao.channel;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.channel.codec.NavigationConverter;

import com.lanlarix.localsource.entity.channel.ChannelNavigation;
import com.lanlarix.localsource.entity.channel.ContentNavigation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * DAO over the `ChannelNavigation` table (written here from the schema in AppDatabase_Impl): one
 * row per channelUniqueName, its navigations stored through NavigationConverter as in `channels`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NavigationDao_Impl implements NavigationDao {
  // The database that all writes, transactions and observed queries here go through.
  private final RoomDatabase __db;

  // With REPLACE, a second insert for a stored channel name replaces that row instead of failing.
  private final EntityInsertionAdapter<ChannelNavigation> __insertionAdapterOfChannelNavigation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared and rebound per call: each deleteNavigationForChannel acquires it, binds the name and
  // releases it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNavigationForChannel;

  // Packs the List<ContentNavigation> into the navigations text column on write and unpacks it on
  // read.
  private final NavigationConverter __navigationConverter = NavigationConverter.INSTANCE;

  public NavigationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelNavigation = new EntityInsertionAdapter<ChannelNavigation>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Two placeholders, bound in this order by bind below.
        return "INSERT OR REPLACE INTO `ChannelNavigation` (`channelUniqueName`,`navigations`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChannelNavigation entity) {
        // The entity's channelName property fills the channelUniqueName column, so property and
        // column names differ here.
        statement.bindString(1, entity.getChannelName());
        statement.bindString(2, __navigationConverter.encodeNavigations(entity.getNavigations()));
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ChannelNavigation";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNavigationForChannel = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ChannelNavigation WHERE channelUniqueName = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ChannelNavigation channelNavigation,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChannelNavigation.insert(channelNavigation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The interface's body (delete, then insert) runs inside one transaction, as @Transaction asks.
  @Override
  public Object updateChannelNavigationForChannel(final String channelName,
      final ChannelNavigation channelNavigation, final Continuation<? super Unit> $completion) {
    // The interface's default method receives the continuation __cont; if its insert throws, the
    // delete is rolled back too and the old row stays.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> NavigationDao.super.updateChannelNavigationForChannel(channelName, channelNavigation, __cont), $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Clears the rows of every channel at once.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteNavigationForChannel(final String channelName,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // The statement is shared, so binding happens after acquire on each call, and release in
        // finally returns it even if the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNavigationForChannel.acquire();
        _stmt.bindString(1, channelName);
        __db.beginTransaction();
        try {
          // A name with no row deletes nothing and still commits.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteNavigationForChannel.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ChannelNavigation>> getAll() {
    // Every channel's row, in the order SQLite returns.
    final String _sql = "SELECT * FROM ChannelNavigation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the query again and emits the full list after each committed write to the table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ChannelNavigation"}, new Callable<List<ChannelNavigation>>() {
      @Override
      @NonNull
      public List<ChannelNavigation> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ChannelNavigation> _result = new ArrayList<ChannelNavigation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Each row goes through the same reader as the single-channel query.
            _result.add(__readChannelNavigation(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-run reuses this query object, so it is released only once the callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits null while the channel has no row.
  @Override
  public Flow<ChannelNavigation> getNavigationForChannel(final String channelName) {
    final String _sql = "SELECT * FROM ChannelNavigation WHERE channelUniqueName = ?";
    // The name is bound once, when the flow is built, so one flow always watches one channel;
    // another channel needs another call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, channelName);
    // Room invalidates by table, so a write to any channel's row runs this query again, and the
    // flow can emit a value equal to the last one.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ChannelNavigation"}, new Callable<ChannelNavigation>() {
      @Override
      public ChannelNavigation call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first row is read; with one row per channel there is at most one.
          return _cursor.moveToFirst() ? __readChannelNavigation(_cursor) : null;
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

  // Looks up column indexes by name on each call, so getAll repeats the lookup for every row; a
  // missing column throws.
  private ChannelNavigation __readChannelNavigation(final Cursor _cursor) {
    final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelUniqueName");
    final int _cursorIndexOfNavigations = CursorUtil.getColumnIndexOrThrow(_cursor, "navigations");
    final String _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
    // The stored text becomes the list again through the same converter that wrote it.
    final List<ContentNavigation> _tmpNavigations = __navigationConverter.decodeNavigations(_cursor.getString(_cursorIndexOfNavigations));
    return new ChannelNavigation(_tmpChannelName, _tmpNavigations);
  }

  // Empty: NavigationConverter is used through its singleton, so the database supplies no
  // converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
