/*
 * Stores and reads ArticleCollection rows in the article_collections table through Room. The
 * constructor prepares three write statements once: an INSERT OR REPLACE adapter, a delete-by-id
 * adapter and a shared delete-all statement. The suspend write methods run these through
 * CoroutinesRoom.execute, each inside an explicit transaction on __db. The two read methods return
 * Flows that re-run their SELECT whenever Room reports the table changed, and they map each cursor
 * row back to an ArticleCollection using the same column set the insert writes. The contents
 * column is the one value that passes through __longListConverter in both directions.
 */
package com.lanlarix.localsource.dao.collection;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlarix.localsource.entity.collection.ArticleCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import typeconverters.LongListConverter;

import kotlin.coroutines.Continuation;

import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

/**
 * Data access for the article_collections table; every write runs inside its own transaction on
 * __db, and reads are exposed as Flow streams tied to that table.
 */
public final class ArticleCollectionDao_Impl implements ArticleCollectionDao {
  /**
   * The database that every adapter, shared statement and flow query in this class is bound to;
   * all transactions begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insert overloads, so the INSERT text and its
   * bind order live in one place.
   */
  private final EntityInsertionAdapter<ArticleCollection> __insertionAdapterOfArticleCollection;

  private final EntityDeletionOrUpdateAdapter<ArticleCollection> __deletionAdapterOfArticleCollection;

  /**
   * A reusable compiled DELETE with no arguments. acquire() and release() around each use let
   * deleteAll share it across calls instead of compiling it every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The single converter instance used for contents on writes (encodeLongList) and reads
   * (decodeLongList). The stored text format is therefore whatever these two methods agree on.
   */
  private final LongListConverter __longListConverter = new LongListConverter();

  public ArticleCollectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleCollection = new EntityInsertionAdapter<ArticleCollection>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are filled by position in bind() below, so this column order fixes the
        // indexes: body_html is 1, contents 2, createdAtSeconds 3, article_collection_id 4, and so
        // on up to updatedAtSeconds 8. OR REPLACE means inserting an entity whose id already
        // exists overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `article_collections` (`body_html`,`contents`,`createdAtSeconds`,`article_collection_id`,`image_url`,`subtitle`,`title`,`updatedAtSeconds`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleCollection value) {
        // Nullable text fields bind SQL NULL explicitly rather than a string; the same pattern
        // repeats for image_url at 5, subtitle at 6 and title at 7.
        if (value.getBodyHtml() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBodyHtml());
        }
        final String _tmp;
        // The id list is turned into one string and bound with bindString; unlike the text fields,
        // this column has no null branch.
        _tmp = __longListConverter.encodeLongList(value.getContentIds());
        stmt.bindString(2, _tmp);
        stmt.bindLong(3, value.getCreatedAtSeconds());
        // Position 4 matches article_collection_id in the column list; the timestamps at 3 and 8
        // are plain longs written exactly as the entity holds them.
        stmt.bindLong(4, value.getId());
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubtitle());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        stmt.bindLong(8, value.getUpdatedAtSeconds());
      }
    };
    this.__deletionAdapterOfArticleCollection = new EntityDeletionOrUpdateAdapter<ArticleCollection>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `article_collections` WHERE `article_collection_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleCollection value) {
        // Only the id is bound, so a delete matches on article_collection_id alone. Other field
        // values of the passed entity are ignored, and an id with no row simply deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM article_collections";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because the one converter this class needs is created in its own field
   * rather than supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final ArticleCollection articleCollection,
      Continuation<? super Unit> continuation) {
    // beginTransaction() opens the transaction, setTransactionSuccessful() marks it successful and
    // endTransaction() in the finally ends it, so an exception from the adapter skips
    // setTransactionSuccessful() and leaves nothing committed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfArticleCollection.insert(articleCollection);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The whole list is inserted inside one transaction. Either every element is written, or, if any
   * bind or insert throws, none of them is committed.
   */
  @Override
  public Object insert(final List<ArticleCollection> articleCollection,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfArticleCollection.insert(articleCollection);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ArticleCollection articleCollection,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfArticleCollection.handle(articleCollection);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<ArticleCollection> articleCollection,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once per element inside the surrounding transaction, so
          // a failure on a later element also undoes the earlier deletions.
          __deletionAdapterOfArticleCollection.handleMultiple(articleCollection);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released only after
        // endTransaction(), so it is never handed back while the transaction that uses it is still
        // open.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Removes every row. The affected-row count it returns is discarded, and on an empty
          // table the statement simply deletes nothing.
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
  public Flow<List<ArticleCollection>> getAll() {
    final String _sql = "SELECT * FROM article_collections";
    // Has zero bind arguments. This one query object is shared by every re-run of the flow created
    // below and goes back to Room's pool only in finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow re-executes call() each time Room invalidates article_collections, for example
    // after any insert or delete above, and emits the fresh list. The false argument means the
    // read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"article_collections"}, new Callable<List<ArticleCollection>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<ArticleCollection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per query, before the row loop; a missing
          // column throws instead of reading the wrong field.
          final int _cursorIndexOfBodyHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
          final int _cursorIndexOfContentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
          final int _cursorIndexOfCreatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtSeconds");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_collection_id");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUpdatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtSeconds");
          // Sized from the row count. An empty table yields an empty list, never null.
          final List<ArticleCollection> _result = new ArrayList<ArticleCollection>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ArticleCollection _item;
            final String _tmpBodyHtml;
            if (_cursor.isNull(_cursorIndexOfBodyHtml)) {
              _tmpBodyHtml = null;
            } else {
              _tmpBodyHtml = _cursor.getString(_cursorIndexOfBodyHtml);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContentIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentIds);
            }
            final List<Long> _tmpContentIds;
            // _tmp is null when the contents cell is NULL, and it is passed to decodeLongList as
            // it is.
            _tmpContentIds = __longListConverter.decodeLongList(_tmp);
            final long _tmpCreatedAtSeconds;
            _tmpCreatedAtSeconds = _cursor.getLong(_cursorIndexOfCreatedAtSeconds);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpUpdatedAtSeconds;
            _tmpUpdatedAtSeconds = _cursor.getLong(_cursorIndexOfUpdatedAtSeconds);
            // Arguments follow the same order as the insert's column list. Adding a column
            // therefore needs matching changes in createQuery, bind(), the index lookups and this
            // call.
            _item = new ArticleCollection(_tmpBodyHtml,_tmpContentIds,_tmpCreatedAtSeconds,_tmpId,_tmpImageUrl,_tmpSubtitle,_tmpTitle,_tmpUpdatedAtSeconds);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a column lookup or the converter throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flow<ArticleCollection> getById(long articleCollectionId) {
    final String _sql = "SELECT * FROM article_collections WHERE article_collection_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, before the flow exists, so every re-run of call() looks up the
    // same row.
    _statement.bindLong(_argIndex, articleCollectionId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"article_collections"}, new Callable<ArticleCollection>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public ArticleCollection call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBodyHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
          final int _cursorIndexOfContentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
          final int _cursorIndexOfCreatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtSeconds");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_collection_id");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUpdatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtSeconds");
          final ArticleCollection _result;
          // Only the first row is read. If no row has this id, the flow emits null rather than
          // throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpBodyHtml;
            if (_cursor.isNull(_cursorIndexOfBodyHtml)) {
              _tmpBodyHtml = null;
            } else {
              _tmpBodyHtml = _cursor.getString(_cursorIndexOfBodyHtml);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContentIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentIds);
            }
            final List<Long> _tmpContentIds;
            _tmpContentIds = __longListConverter.decodeLongList(_tmp);
            final long _tmpCreatedAtSeconds;
            _tmpCreatedAtSeconds = _cursor.getLong(_cursorIndexOfCreatedAtSeconds);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpUpdatedAtSeconds;
            _tmpUpdatedAtSeconds = _cursor.getLong(_cursorIndexOfUpdatedAtSeconds);
            _result = new ArticleCollection(_tmpBodyHtml,_tmpContentIds,_tmpCreatedAtSeconds,_tmpId,_tmpImageUrl,_tmpSubtitle,_tmpTitle,_tmpUpdatedAtSeconds);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
