/*
 * Writes and observes the links between article collections and article contents kept in the
 * article_collection_content_junction table, and reads the ordered article contents of one
 * collection. Inserts go through one insert-or-replace adapter, each inside a transaction that
 * CoroutinesRoom.execute runs. Every read returns a Room Flow built on a pooled query whose
 * arguments are bound once, when the method is called; the Flow reruns the query whenever a table
 * it names changes. Junction reads map three integer columns straight into
 * ArticleCollectionContentJunction, while the joined read builds ArticleContent objects, turning
 * stored text into a cover image and a list of performer names through the two converter
 * singletons held in fields.
 */
package com.lanlarix.localsource.dao.relationships.collectiontocontent;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlarix.localsource.entity.content.ArticleContent;
import com.lanlarix.localsource.relationships.collectiontocontent.ArticleCollectionContentJunction;

import app.cover.parse.CoverImageConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import typeconverters.StringListConverter;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleCollectionContentJunctionDao_Impl implements ArticleCollectionContentJunctionDao {
  // Shared converter instance taken from its INSTANCE field; used only by the joined read to turn
  // the cover_image text into an ArticleContent.CoverImage.
  private final CoverImageConverter __contentCoverImageConverter = CoverImageConverter.INSTANCE;

  // Shared converter instance that turns the stored performer_names text back into a list of
  // strings.
  private final StringListConverter __stringListConverter = StringListConverter.INSTANCE;

  // Database that the insert adapter and every query in this class are created on.
  private final RoomDatabase __db;

  // Reused by both insert overloads so single and bulk inserts bind the same three columns.
  private final EntityInsertionAdapter<ArticleCollectionContentJunction> __insertionAdapterOfArticleCollectionContentJunction;

  public ArticleCollectionContentJunctionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleCollectionContentJunction = new EntityInsertionAdapter<ArticleCollectionContentJunction>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a new link that clashes with an existing row on a unique or primary key
        // constraint replaces that row instead of failing. The three placeholders fill the listed
        // columns in order.
        return "INSERT OR REPLACE INTO `article_collection_content_junction` (`article_collection_id`,`article_content_id`,`content_sort_order`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ArticleCollectionContentJunction entity) {
        // All three values are bound as integers, in the slot order of the column list above; none
        // of them is nullable here.
        statement.bindLong(1, entity.getCollectionId());
        statement.bindLong(2, entity.getContentId());
        statement.bindLong(3, entity.getContentSortOrder());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final ArticleCollectionContentJunction articleCollectionContentJunction,
      final Continuation<? super Unit> $completion) {
    // Passing true runs the insert as a transaction off the caller's thread; the caller resumes
    // through $completion with Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfArticleCollectionContentJunction.insert(articleCollectionContentJunction);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<ArticleCollectionContentJunction> articleCollectionContentJunctions,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction, so a failure on any link undoes the
          // links this call had already written; an empty list commits without writing anything.
          __insertionAdapterOfArticleCollectionContentJunction.insert(articleCollectionContentJunctions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  @NonNull
  public Flow<List<ArticleCollectionContentJunction>> getAll() {
    final String _sql = "SELECT * FROM article_collection_content_junction";
    // One zero-argument query per call, reused by every emission of the Flow and released in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow watches only the junction table, so it re-emits after any insert into it but not
    // after changes to article content.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"article_collection_content_junction"}, new Callable<List<ArticleCollectionContentJunction>>() {
      @Override
      @NonNull
      public List<ArticleCollectionContentJunction> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name; a missing column throws before any row is mapped.
          final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_collection_id");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_content_id");
          final int _cursorIndexOfContentSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "content_sort_order");
          final List<ArticleCollectionContentJunction> _result = new ArrayList<ArticleCollectionContentJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ArticleCollectionContentJunction _item;
            final long _tmpCollectionId;
            _tmpCollectionId = _cursor.getLong(_cursorIndexOfCollectionId);
            final long _tmpContentId;
            _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
            final long _tmpContentSortOrder;
            _tmpContentSortOrder = _cursor.getLong(_cursorIndexOfContentSortOrder);
            // Arguments follow the ArticleCollectionContentJunction constructor order: collection
            // id, content id, then sort order.
            _item = new ArticleCollectionContentJunction(_tmpCollectionId,_tmpContentId,_tmpContentSortOrder);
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

  @Override
  @NonNull
  public Flow<List<ArticleCollectionContentJunction>> getByCollectionId(final long id) {
    // Keeps only the links of one collection. Example: getByCollectionId(7) emits the rows whose
    // article_collection_id is 7, and an empty list when there are none.
    final String _sql = "SELECT * FROM article_collection_content_junction WHERE article_collection_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when the method is called, and reused on every re-query; to follow a
    // different collection the caller must request a new Flow.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"article_collection_content_junction"}, new Callable<List<ArticleCollectionContentJunction>>() {
      @Override
      @NonNull
      public List<ArticleCollectionContentJunction> call() {
        // Rows are returned in whatever order SQLite yields them, since this query has no ORDER
        // BY.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_collection_id");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_content_id");
          final int _cursorIndexOfContentSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "content_sort_order");
          final List<ArticleCollectionContentJunction> _result = new ArrayList<ArticleCollectionContentJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ArticleCollectionContentJunction _item;
            final long _tmpCollectionId;
            _tmpCollectionId = _cursor.getLong(_cursorIndexOfCollectionId);
            final long _tmpContentId;
            _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
            final long _tmpContentSortOrder;
            _tmpContentSortOrder = _cursor.getLong(_cursorIndexOfContentSortOrder);
            _item = new ArticleCollectionContentJunction(_tmpCollectionId,_tmpContentId,_tmpContentSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it even when a column lookup or row mapping
          // throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  @NonNull
  public Flow<List<ArticleCollectionContentJunction>> getByContentId(final long id) {
    // The reverse lookup: every link whose article_content_id matches, which lists the collections
    // that hold a given content.
    final String _sql = "SELECT * FROM article_collection_content_junction WHERE article_content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once at call time, just as in getByCollectionId.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"article_collection_content_junction"}, new Callable<List<ArticleCollectionContentJunction>>() {
      @Override
      @NonNull
      public List<ArticleCollectionContentJunction> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_collection_id");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_content_id");
          final int _cursorIndexOfContentSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "content_sort_order");
          final List<ArticleCollectionContentJunction> _result = new ArrayList<ArticleCollectionContentJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ArticleCollectionContentJunction _item;
            final long _tmpCollectionId;
            _tmpCollectionId = _cursor.getLong(_cursorIndexOfCollectionId);
            final long _tmpContentId;
            _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
            final long _tmpContentSortOrder;
            _tmpContentSortOrder = _cursor.getLong(_cursorIndexOfContentSortOrder);
            _item = new ArticleCollectionContentJunction(_tmpCollectionId,_tmpContentId,_tmpContentSortOrder);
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

  @Override
  @NonNull
  public Flow<List<ArticleContent>> getOrderedContentByCollectionId(final long id) {
    // The inner join keeps only content rows that have a junction row for the given collection, so
    // content with no link to that collection never appears. Ordering is by the link's
    // content_sort_order, not by any field of the content. Example: links with sort orders 2, 0
    // and 1 are emitted in the order 0, 1, 2.
    final String _sql = "SELECT * FROM article_content INNER JOIN article_collection_content_junction ON article_collection_content_junction.article_content_id = article_content.article_content_id WHERE article_collection_content_junction.article_collection_id = ? ORDER BY article_collection_content_junction.content_sort_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Both joined tables are watched, so editing an article's content or changing a collection's
    // links triggers a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"article_content",
        "article_collection_content_junction"}, new Callable<List<ArticleContent>>() {
      @Override
      @NonNull
      public List<ArticleContent> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column is found by name in the joined result, and getColumnIndexOrThrow throws
          // if a name is absent.
          final int _cursorIndexOfBodyHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_seconds");
          final int _cursorIndexOfHasCommentsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "has_comments_enabled");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_content_id");
          final int _cursorIndexOfPerformerNames = CursorUtil.getColumnIndexOrThrow(_cursor, "performer_names");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "article_content_id");
          final List<ArticleContent> _result = new ArrayList<ArticleContent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ArticleContent _item;
            final String _tmpBodyHtml;
            if (_cursor.isNull(_cursorIndexOfBodyHtml)) {
              _tmpBodyHtml = null;
            } else {
              _tmpBodyHtml = _cursor.getString(_cursorIndexOfBodyHtml);
            }
            final ArticleContent.CoverImage _tmpCoverImage;
            final String _tmp;
            // A NULL cover_image is passed on as a null string, and whatever the converter returns
            // for it is stored as the cover image.
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoverImage);
            }
            _tmpCoverImage = __contentCoverImageConverter.parseArticleCoverImage(_tmp);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpCreatedAtSeconds;
            _tmpCreatedAtSeconds = _cursor.getLong(_cursorIndexOfCreatedAtSeconds);
            final boolean _tmpHasCommentsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasCommentsEnabled);
            // Stored as an integer, where zero means false and any other value means true.
            // Example: 1 gives true, 0 gives false, and 2 would also give true.
            _tmpHasCommentsEnabled = _tmp_1 != 0;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final List<String> _tmpPerformerNames;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPerformerNames)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPerformerNames);
            }
            // The performer_names text, or null when the column is NULL, goes to the list
            // converter, and its result becomes the performer list.
            _tmpPerformerNames = __stringListConverter.decodeStringList(_tmp_2);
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
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            // Passed positionally, so this order must follow the ArticleContent constructor's
            // parameters.
            _item = new ArticleContent(_tmpBodyHtml,_tmpCoverImage,_tmpCreatedAt,_tmpCreatedAtSeconds,_tmpHasCommentsEnabled,_tmpId,_tmpPerformerNames,_tmpSubtitle,_tmpTitle);
            _result.add(_item);
          }
          // An empty list is emitted when the collection has no linked content.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query goes back to Room only when this Callable is finalized, so it stays
        // bound to the same id for as long as the Flow is alive.
        _statement.release();
      }
    });
  }
}
