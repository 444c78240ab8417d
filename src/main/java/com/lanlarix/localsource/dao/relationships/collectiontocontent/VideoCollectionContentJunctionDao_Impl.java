/*
 * Stores and reads the links between video collections and video content in the
 * video_collection_content_junction table, and returns one collection's video content ordered by
 * each link's sort order. One insertion adapter, created in the constructor against the shared
 * RoomDatabase, serves both suspending insert calls, and each call runs inside its own
 * transaction. Every read returns a Flow that re-runs a pooled statement whenever a watched table
 * changes and maps the cursor rows into junction or VideoContent objects. Only the joined read
 * needs a converter, to decode the cover image.
 */
package com.lanlarix.localsource.dao.relationships.collectiontocontent;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlarix.localsource.entity.content.VideoContent;
import com.lanlarix.localsource.relationships.collectiontocontent.VideoCollectionContentJunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.cover.parse.CoverImageConverter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

public final class VideoCollectionContentJunctionDao_Impl implements VideoCollectionContentJunctionDao {
  /**
   * Database that the insertion adapter and every Flow below use for queries, transactions and
   * table-change tracking.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor; both insert overloads share its SQL and binding.
   */
  private final EntityInsertionAdapter<VideoCollectionContentJunction> __insertionAdapterOfVideoCollectionContentJunction;

  /**
   * Singleton converter used only by the joined read, to build a VideoContent.CoverImage from the
   * cover_image text.
   */
  private final CoverImageConverter __contentCoverImageConverter = CoverImageConverter.INSTANCE;

  public VideoCollectionContentJunctionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoCollectionContentJunction = new EntityInsertionAdapter<VideoCollectionContentJunction>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that breaks the table's unique or primary-key constraints
        // overwrite the existing row rather than abort the insert.
        return "INSERT OR REPLACE INTO `video_collection_content_junction` (`video_collection_id`,`video_content_id`,`content_sort_order`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          VideoCollectionContentJunction entity) {
        // Bind positions 1, 2 and 3 must stay in step with the column order in the INSERT text
        // above, or values would land in the wrong columns.
        statement.bindLong(1, entity.getCollectionId());
        statement.bindLong(2, entity.getContentId());
        statement.bindLong(3, entity.getContentSortOrder());
      }
    };
  }

  /**
   * Suspends the caller until the write finishes; true marks the block as transactional for Room.
   */
  @Override
  public Object insert(final VideoCollectionContentJunction junction,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // endTransaction runs in finally, so the transaction is always closed, and the insert is
        // kept only when setTransactionSuccessful was reached without an exception.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVideoCollectionContentJunction.insert(junction);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * All rows go in under one transaction: if any row fails, none are kept, and an empty list
   * leaves the table unchanged.
   */
  @Override
  public Object insert(final List<VideoCollectionContentJunction> data,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVideoCollectionContentJunction.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Emits the full junction table on collection and after each change to it; with no rows the list
   * is empty.
   */
  @Override
  public Flow<List<VideoCollectionContentJunction>> getAll() {
    final String _sql = "SELECT * FROM video_collection_content_junction";
    // Zero placeholders; this pooled statement stays acquired across re-runs until finalize
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array drives re-emission: a write to video_collection_content_junction re-runs
    // call.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"video_collection_content_junction"}, new Callable<List<VideoCollectionContentJunction>>() {
      @Override
      public List<VideoCollectionContentJunction> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name on each run; a renamed or missing column makes
          // the lookup throw.
          final int _cursorIndexOfVideoCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_collection_id");
          final int _cursorIndexOfVideoContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_content_id");
          final int _cursorIndexOfContentSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "content_sort_order");
          final List<VideoCollectionContentJunction> _result = new ArrayList<VideoCollectionContentJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoCollectionContentJunction _item;
            final long _tmpVideoCollectionId;
            _tmpVideoCollectionId = _cursor.getLong(_cursorIndexOfVideoCollectionId);
            final long _tmpVideoContentId;
            _tmpVideoContentId = _cursor.getLong(_cursorIndexOfVideoContentId);
            final long _tmpContentSortOrder;
            _tmpContentSortOrder = _cursor.getLong(_cursorIndexOfContentSortOrder);
            _item = new VideoCollectionContentJunction(_tmpVideoCollectionId,_tmpVideoContentId,_tmpContentSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally block closes the cursor even if mapping a row throws.
          _cursor.close();
        }
      }

      // The statement is released only when this callable is collected, since each re-run of call
      // still uses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * For id 4 the Flow emits every link whose video_collection_id is 4; without ORDER BY, the row
   * order is left to SQLite.
   */
  @Override
  public Flow<List<VideoCollectionContentJunction>> getByCollectionId(final long id) {
    final String _sql = "SELECT * FROM video_collection_content_junction WHERE video_collection_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"video_collection_content_junction"}, new Callable<List<VideoCollectionContentJunction>>() {
      @Override
      public List<VideoCollectionContentJunction> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVideoCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_collection_id");
          final int _cursorIndexOfVideoContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_content_id");
          final int _cursorIndexOfContentSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "content_sort_order");
          final List<VideoCollectionContentJunction> _result = new ArrayList<VideoCollectionContentJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoCollectionContentJunction _item;
            final long _tmpVideoCollectionId;
            _tmpVideoCollectionId = _cursor.getLong(_cursorIndexOfVideoCollectionId);
            final long _tmpVideoContentId;
            _tmpVideoContentId = _cursor.getLong(_cursorIndexOfVideoContentId);
            final long _tmpContentSortOrder;
            _tmpContentSortOrder = _cursor.getLong(_cursorIndexOfContentSortOrder);
            _item = new VideoCollectionContentJunction(_tmpVideoCollectionId,_tmpVideoContentId,_tmpContentSortOrder);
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

  /**
   * Finds every collection link for one video content id; content in no collection yields an empty
   * list.
   */
  @Override
  public Flow<List<VideoCollectionContentJunction>> getByContentId(final long id) {
    final String _sql = "SELECT * FROM video_collection_content_junction WHERE video_content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"video_collection_content_junction"}, new Callable<List<VideoCollectionContentJunction>>() {
      @Override
      public List<VideoCollectionContentJunction> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVideoCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_collection_id");
          final int _cursorIndexOfVideoContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_content_id");
          final int _cursorIndexOfContentSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "content_sort_order");
          final List<VideoCollectionContentJunction> _result = new ArrayList<VideoCollectionContentJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoCollectionContentJunction _item;
            final long _tmpVideoCollectionId;
            _tmpVideoCollectionId = _cursor.getLong(_cursorIndexOfVideoCollectionId);
            final long _tmpVideoContentId;
            _tmpVideoContentId = _cursor.getLong(_cursorIndexOfVideoContentId);
            final long _tmpContentSortOrder;
            _tmpContentSortOrder = _cursor.getLong(_cursorIndexOfContentSortOrder);
            _item = new VideoCollectionContentJunction(_tmpVideoCollectionId,_tmpVideoContentId,_tmpContentSortOrder);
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
  public Flow<List<VideoContent>> getOrderedContentByCollectionId(final long collectionId) {
    // Orders the joined rows by content_sort_order ascending: sort orders 5, 1 and 3 give the
    // items in the order 1, 3, 5. Content with no link to the collection is dropped by the INNER
    // JOIN.
    final String _sql = "SELECT * FROM video_content INNER JOIN video_collection_content_junction ON video_collection_content_junction.video_content_id = video_content.video_content_id WHERE video_collection_content_junction.video_collection_id = ? ORDER BY video_collection_content_junction.content_sort_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, collectionId);
    // Watching both tables means an edit to a video's own row re-emits the ordered list, not just
    // a change to its links.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"video_content",
        "video_collection_content_junction"}, new Callable<List<VideoContent>>() {
      @Override
      public List<VideoContent> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBodyHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
          final int _cursorIndexOfHasCommentsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "has_comments_enabled");
          final int _cursorIndexOfVideoContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_content_id");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // The join's SELECT * returns video_content_id from both tables; the ON condition makes
          // the two equal, so the id read is the same whichever index is used.
          final int _cursorIndexOfVideoContentId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "video_content_id");
          final List<VideoContent> _result = new ArrayList<VideoContent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoContent _item;
            final String _tmpBodyHtml;
            // Text columns may be NULL, so each is checked with isNull and mapped to a Java null.
            if (_cursor.isNull(_cursorIndexOfBodyHtml)) {
              _tmpBodyHtml = null;
            } else {
              _tmpBodyHtml = _cursor.getString(_cursorIndexOfBodyHtml);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final VideoContent.CoverImage _tmpCoverImage;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoverImage);
            }
            // Calling getClass() only forces a NullPointerException here if the converter field
            // were null.
            __contentCoverImageConverter.getClass();
            // The raw cover_image string, or null for a SQL NULL, is handed to the converter
            // unchanged.
            _tmpCoverImage = __contentCoverImageConverter.parseVideoCoverImage(_tmp);
            final boolean _tmpHasCommentsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasCommentsEnabled);
            // The integer column maps to a boolean: 0 is false, and any non-zero value is true.
            _tmpHasCommentsEnabled = _tmp_1 != 0;
            final long _tmpVideoContentId;
            _tmpVideoContentId = _cursor.getLong(_cursorIndexOfVideoContentId);
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            // the joined junction column of the same name; read but not used
            final long _tmpVideoContentId_1;
            _tmpVideoContentId_1 = _cursor.getLong(_cursorIndexOfVideoContentId_1);
            // Nine values are passed by position; their order must match the VideoContent
            // constructor's parameters.
            _item = new VideoContent(_tmpBodyHtml,_tmpCreatedAt,_tmpCoverImage,_tmpHasCommentsEnabled,_tmpVideoContentId,_tmpSource,_tmpTitle,_tmpUpdatedAt,_tmpUrl);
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

  /**
   * No converter classes are listed; the one converter here is taken from its INSTANCE singleton.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
