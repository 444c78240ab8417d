/*
 * Stores and observes category rows through Room. Each write runs in its own transaction through
 * CoroutinesRoom.execute, which suspends the caller until the work is done. getAll returns a Flow
 * that reads the whole table again after any write to it. The three integer-list columns go
 * through IntegerListConverter on the way in and out, and both insert adapters bind through the
 * same helper.
 */
package com.lanlarix.localsource.dao.category;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlarix.localsource.entity.category.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import typeconverters.IntegerListConverter;

/**
 * DAO over the `categories` table (written here from the schema in AppDatabase_Impl and the reads
 * of the junction DAOs). A single insert replaces a row with the same id; a list insert keeps
 * existing rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl implements CategoryDao {
  // Every statement, transaction and observed query below runs on this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  // Kept apart from the REPLACE adapter because an adapter's SQL is fixed once created, so each
  // conflict mode needs its own statement.
  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory_1;

  // Created once and reused: each deleteAll acquires it and must release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Turns each List<Integer> column into one string for binding, and back when reading; the same
  // instance serves writes and getAll.
  private final IntegerListConverter __integerListConverter = IntegerListConverter.INSTANCE;

  public CategoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder order must match the indexes bound in __bindCategory, since both adapters
        // share that binding.
        return "INSERT OR REPLACE INTO `categories` (`article_ints`,`audio_ints`,`channel_id`,`id`,`title`,`video_ints`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Category entity) {
        __bindCategory(statement, entity);
      }
    };
    this.__insertionAdapterOfCategory_1 = new EntityInsertionAdapter<Category>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `categories` (`article_ints`,`audio_ints`,`channel_id`,`id`,`title`,`video_ints`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Category entity) {
        __bindCategory(statement, entity);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM categories";
        return _query;
      }
    };
  }

  // Both insert statements share the column order, so they share the binding.
  private void __bindCategory(final SupportSQLiteStatement statement, final Category entity) {
    // SQLite indexes start at 1; 1 to 6 follow the column list of both INSERTs, so a column added
    // or moved there must change here as well.
    statement.bindString(1, __integerListConverter.encodeIntList(entity.getArticleInts()));
    statement.bindString(2, __integerListConverter.encodeIntList(entity.getAudioInts()));
    statement.bindLong(3, entity.getChannelId());
    statement.bindLong(4, entity.getId());
    statement.bindString(5, entity.getTitle());
    statement.bindString(6, __integerListConverter.encodeIntList(entity.getVideoInts()));
  }

  @Override
  public Object insert(final Category category, final Continuation<? super Unit> $completion) {
    // The callable runs on Room's transaction dispatcher unless a transaction is already open, and
    // the caller suspends until it returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCategory.insert(category);
          // Marks the work to commit; without this, endTransaction below rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both paths: commits after success, and rolls back if the insert threw, after
          // which the exception reaches the caller.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<Category> categories,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction, so a failure midway leaves none of it written;
          // an empty list writes nothing and still commits.
          __insertionAdapterOfCategory_1.insert(categories);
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
      @NonNull
      public Unit call() {
        // Acquired before the transaction and released in the finally block after it, so the
        // shared statement returns for reuse even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Removes every row; the count of deleted rows is dropped.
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
  public Flow<List<Category>> getAll() {
    // No ORDER BY, so rows come in whatever order SQLite returns.
    final String _sql = "SELECT * FROM categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the categories table: after each committed write to it, including insert and
    // deleteAll here, the query runs again and the flow emits the full list; an empty table emits
    // an empty list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"categories"}, new Callable<List<Category>>() {
      @Override
      @NonNull
      public List<Category> call() {
        // No copy of the cursor and no cancellation signal; the cursor is closed in finally
        // whatever happens.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws.
          final int _cursorIndexOfArticleInts = CursorUtil.getColumnIndexOrThrow(_cursor, "article_ints");
          final int _cursorIndexOfAudioInts = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_ints");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVideoInts = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ints");
          // Sized from the row count so the list does not regrow.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final List<Integer> _tmpArticleInts = __integerListConverter.decodeIntList(_cursor.getString(_cursorIndexOfArticleInts));
            final List<Integer> _tmpAudioInts = __integerListConverter.decodeIntList(_cursor.getString(_cursorIndexOfAudioInts));
            final long _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final List<Integer> _tmpVideoInts = __integerListConverter.decodeIntList(_cursor.getString(_cursorIndexOfVideoInts));
            // Arguments follow Category's constructor: article, audio, channel id, id, title,
            // video.
            _result.add(new Category(_tmpArticleInts,_tmpAudioInts,_tmpChannelId,_tmpId,_tmpTitle,_tmpVideoInts));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-run of the query reuses this statement, so it is released only once the callable
      // itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty, as the one converter here is the IntegerListConverter singleton held in the field, not
  // one the database must supply.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
