/*
 * Maps channel names to a theme Mode in the `ChannelTheme` table through Room. Writes are
 * suspending calls, each running one of four pieces inside a transaction via
 * CoroutinesRoom.execute: an upsert adapter, a delete-by-name adapter, or one of two reusable
 * DELETE statements. Reads are Flows that rerun their SELECT whenever Room sees `ChannelTheme`
 * change. The Mode enum is stored as its ordinal and rebuilt with Mode.values() on reading, so the
 * enum's constant order is part of the stored format.
 */
package com.lanlarix.localsource.dao.preferences;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlarix.localsource.entity.preferences.ChannelThemePref;
import com.lanlarix.localsource.entity.preferences.Mode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

public final class ChannelThemeDao_Impl implements ChannelThemeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChannelThemePref> __insertionAdapterOfChannelThemePref;

  private final EntityDeletionOrUpdateAdapter<ChannelThemePref> __deletionAdapterOfChannelThemePref;

  private final SharedSQLiteStatement __preparedStmtOfDeleteThemeFor;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChannelThemeDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfChannelThemePref = new EntityInsertionAdapter<ChannelThemePref>(db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts with an existing one on a key constraint
        // overwrites it instead of making the insert fail.
        return "INSERT OR REPLACE INTO `ChannelTheme` (`ChannelName`,`ThemeMode`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ChannelThemePref entity) {
        // A null name binds SQL NULL instead of calling bindString.
        if (entity.getChannelName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChannelName());
        }
        // The theme mode is stored as its ordinal
        final int _tmp = entity.getMode().ordinal();
        // Example: the second constant of Mode is stored as 1; reordering Mode's constants, or
        // inserting new ones before existing constants, changes which mode existing rows read back
        // as.
        statement.bindLong(2, _tmp);
      }
    };
    this.__deletionAdapterOfChannelThemePref = new EntityDeletionOrUpdateAdapter<ChannelThemePref>(db) {
      @Override
      public String createQuery() {
        // Matches on ChannelName alone, so the mode held by the entity passed to delete plays no
        // part.
        return "DELETE FROM `ChannelTheme` WHERE `ChannelName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ChannelThemePref entity) {
        // A null name binds NULL, and since `= NULL` is never true in SQL, such an entity deletes
        // nothing.
        if (entity.getChannelName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChannelName());
        }
      }
    };
    this.__preparedStmtOfDeleteThemeFor = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Deletes by name alone, without a full ChannelThemePref; the shared statement is compiled
        // once and re-bound on each call.
        final String _query = "DELETE FROM ChannelTheme WHERE ChannelName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every stored channel theme is removed.
        final String _query = "DELETE FROM ChannelTheme";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ChannelThemePref channelPref, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChannelThemePref.insert(channelPref);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<ChannelThemePref> channelPref,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction, so a failure on any element commits none
          // of it.
          __insertionAdapterOfChannelThemePref.insert(channelPref);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ChannelThemePref channelPref, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A channel with no stored row deletes nothing and raises no error.
          __deletionAdapterOfChannelThemePref.handle(channelPref);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<ChannelThemePref> channelPrefs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is deleted in turn inside the single transaction, so a failure partway
          // through rolls back the earlier deletions.
          __deletionAdapterOfChannelThemePref.handleMultiple(channelPrefs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteThemeFor(final String channelName, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired and bound before the transaction begins, and released in finally after
        // endTransaction, so the statement goes back for reuse even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteThemeFor.acquire();
        int _argIndex = 1;
        // With a null channelName the WHERE comparison matches no rows, so the call completes
        // having deleted nothing.
        if (channelName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, channelName);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteThemeFor.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, transact, release order as deleteThemeFor, with no argument to bind.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<ChannelThemePref> getThemeFor(final String channelName) {
    final String _sql = "SELECT * FROM ChannelTheme WHERE ChannelName = ?";
    // Pooled query with one slot, bound once here and reused on every rerun of the flow; it is
    // released in finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelName);
    }
    // Watches the whole ChannelTheme table, so a write to any channel's row reruns this query, not
    // only writes for channelName.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ChannelTheme"}, new Callable<ChannelThemePref>() {
      @Override
      public ChannelThemePref call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "ChannelName");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ThemeMode");
          final ChannelThemePref _result;
          // Only the first matching row is used; with no match, or with a null channelName, the
          // callable returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpChannelName;
            if (_cursor.isNull(_cursorIndexOfChannelName)) {
              _tmpChannelName = null;
            } else {
              _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
            }
            final Mode _tmpMode;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMode);
            // The stored integer indexes Mode.values() directly; a value outside 0 to
            // values().length - 1 throws ArrayIndexOutOfBoundsException, which propagates out of
            // call().
            _tmpMode = Mode.values()[_tmp];
            _result = new ChannelThemePref(_tmpChannelName,_tmpMode);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Called when the callable is garbage collected, returning the pooled query to Room.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<ChannelThemePref>> getAll() {
    final String _sql = "SELECT * FROM ChannelTheme";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ChannelTheme"}, new Callable<List<ChannelThemePref>>() {
      @Override
      public List<ChannelThemePref> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "ChannelName");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ThemeMode");
          // Sized from the row count; an empty table yields an empty list rather than null.
          final List<ChannelThemePref> _result = new ArrayList<ChannelThemePref>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChannelThemePref _item;
            final String _tmpChannelName;
            if (_cursor.isNull(_cursorIndexOfChannelName)) {
              _tmpChannelName = null;
            } else {
              _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
            }
            final Mode _tmpMode;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMode);
            // Same ordinal mapping as in getThemeFor, applied to each row.
            _tmpMode = Mode.values()[_tmp];
            _item = new ChannelThemePref(_tmpChannelName,_tmpMode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are listed as required; the Mode mapping is done inline with ordinal()
    // and values().
    return Collections.emptyList();
  }
}
