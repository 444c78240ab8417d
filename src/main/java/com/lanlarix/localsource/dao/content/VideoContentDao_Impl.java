/*
 * Stores and reads video entries in the `video_content` table through Room. The constructor builds
 * three reusable pieces: an upsert adapter, a delete-by-id adapter and a delete-everything
 * statement. Each suspending write method runs one of them inside a database transaction via
 * CoroutinesRoom.execute. The two read methods return Flows that rerun their SELECT whenever Room
 * reports a write to `video_content`, mapping each cursor row back into a VideoContent. On writes
 * the cover image is encoded as JSON with kotlinx.serialization, while on reads the stored text is
 * handed to CoverImageConverter, so a format change on one side affects what the other side sees.
 */
package com.lanlarix.localsource.dao.content;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.serialization.SerializersKt;

import com.lanlarix.localsource.entity.content.VideoContent;

import app.cover.parse.CoverImageConverter;

import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.json.Json;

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

public final class VideoContentDao_Impl implements VideoContentDao {
  private final RoomDatabase __db;

  /**
   * Used only on the read path, in getById and getAll, to turn the stored cover_image text (or
   * null) back into a VideoContent.CoverImage.
   */
  private final CoverImageConverter __contentCoverImageConverter = CoverImageConverter.INSTANCE;

  /**
   * Built once per DAO; its bind() fills the nine placeholders in the same column order as its
   * INSERT text, so the two must be changed together.
   */
  private final EntityInsertionAdapter<VideoContent> __insertionAdapterOfVideoContent;

  private final EntityDeletionOrUpdateAdapter<VideoContent> __deletionAdapterOfVideoContent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VideoContentDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfVideoContent = new EntityInsertionAdapter<VideoContent>(db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes this an upsert: when the new row conflicts with an existing one
        // on a primary key or unique constraint, SQLite removes the old row and writes the new one
        // instead of failing.
        return "INSERT OR REPLACE INTO `video_content` (`body_html`,`created_at`,`cover_image`,`has_comments_enabled`,`video_content_id`,`source`,`title`,`updated_at`,`url`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VideoContent entity) {
        // Nullable text columns bind SQL NULL explicitly, because Android's bindString rejects a
        // null value; source, title and url follow the same pattern at placeholders 6, 7 and 9.
        if (entity.getBodyHtml() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBodyHtml());
        }
        statement.bindLong(2, entity.getCreatedAt());
        // The cover image is stored as its JSON encoding
        final VideoContent.CoverImage _tmp = entity.getCoverImage();
        final Json _json = Json.Default;
        // The serializer is resolved at runtime from the CoverImage type, and encodeToString
        // returns a String, so the insert path always writes text to cover_image, never NULL.
        statement.bindString(3, _json.encodeToString(SerializersKt.serializer(_json.getSerializersModule(), Reflection.typeOf(VideoContent.CoverImage.class)), _tmp));
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp_1 = entity.getHasCommentsEnabled() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        statement.bindLong(5, entity.getId());
        if (entity.getSource() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSource());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTitle());
        }
        statement.bindLong(8, entity.getUpdatedAt());
        if (entity.getUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUrl());
        }
      }
    };
    this.__deletionAdapterOfVideoContent = new EntityDeletionOrUpdateAdapter<VideoContent>(db) {
      @Override
      public String createQuery() {
        // Rows are matched only by `video_content_id`; every other field of the entity passed to
        // delete is ignored.
        return "DELETE FROM `video_content` WHERE `video_content_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VideoContent entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it clears every row of the table.
        final String _query = "DELETE FROM video_content";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final VideoContent videoContent, final Continuation<? super Unit> continuation) {
    // The `true` argument makes Room run the callable on its transaction executor; the method
    // suspends until the callable returns Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin, mark successful, then end in finally. If insert throws, setTransactionSuccessful()
        // is skipped, so endTransaction() ends the transaction without committing and nothing is
        // written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVideoContent.insert(videoContent);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<VideoContent> videoContents,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes through one transaction, so if any element fails to insert, none
          // of the list is committed; an empty list commits without writing anything.
          __insertionAdapterOfVideoContent.insert(videoContents);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final VideoContent videoContent, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle() runs the DELETE once for this entity's id; an id with no stored row deletes
          // nothing and raises no error.
          __deletionAdapterOfVideoContent.handle(videoContent);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<VideoContent> videoContent, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element's id is bound and deleted in turn inside the single transaction, so a
          // failure partway through rolls back the earlier deletions too.
          __deletionAdapterOfVideoContent.handleMultiple(videoContent);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in the finally
        // block after endTransaction, so it is handed back for reuse even when the delete throws.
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
  public Flow<VideoContent> getById(final long id) {
    final String _sql = "SELECT * FROM video_content WHERE video_content_id = ?";
    // The query comes from Room's pool with one argument slot; it is bound here once, reused by
    // every rerun of the flow, and returned to the pool in finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room runs call() again each time the `video_content` table is invalidated by a write, so any
    // insert or delete on the table triggers a fresh query, not only changes to this id.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"video_content"}, new Callable<VideoContent>() {
      @Override
      public VideoContent call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the mapping does not depend on the column order that
          // `SELECT *` returns; a missing column throws.
          final int _cursorIndexOfBodyHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
          final int _cursorIndexOfHasCommentsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "has_comments_enabled");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_content_id");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final VideoContent _result;
          // Only the first row is read; when no row has this id the callable returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpBodyHtml;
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
            // The raw text, or null for a NULL column, goes to the converter unchanged; how a null
            // or malformed value is handled is decided there.
            _tmpCoverImage = __contentCoverImageConverter.parseVideoCoverImage(_tmp);
            final boolean _tmpHasCommentsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasCommentsEnabled);
            // Any non-zero integer reads as true, so a stored 2 also gives true; only 0 gives
            // false.
            _tmpHasCommentsEnabled = _tmp_1 != 0;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            // Arguments follow the constructor's parameter order, which matches the column order
            // used by the INSERT.
            _result = new VideoContent(_tmpBodyHtml,_tmpCreatedAt,_tmpCoverImage,_tmpHasCommentsEnabled,_tmpId,_tmpSource,_tmpTitle,_tmpUpdatedAt,_tmpUrl);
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
        // Called when the callable is garbage collected, giving the pooled query back to Room.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<VideoContent>> getAll() {
    final String _sql = "SELECT * FROM video_content";
    // Zero argument slots, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"video_content"}, new Callable<List<VideoContent>>() {
      @Override
      public List<VideoContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBodyHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
          final int _cursorIndexOfHasCommentsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "has_comments_enabled");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_content_id");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // Sized from the row count so the list does not grow while filling; an empty table gives
          // an empty list, never null.
          final List<VideoContent> _result = new ArrayList<VideoContent>(_cursor.getCount());
          // The cursor starts before the first row, so this loop visits each row once; with no
          // ORDER BY, SQLite does not guarantee the row order.
          while (_cursor.moveToNext()) {
            final VideoContent _item;
            final String _tmpBodyHtml;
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
            // Same cover-image conversion as in getById, applied to each row.
            _tmpCoverImage = __contentCoverImageConverter.parseVideoCoverImage(_tmp);
            final boolean _tmpHasCommentsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasCommentsEnabled);
            _tmpHasCommentsEnabled = _tmp_1 != 0;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            _item = new VideoContent(_tmpBodyHtml,_tmpCreatedAt,_tmpCoverImage,_tmpHasCommentsEnabled,_tmpId,_tmpSource,_tmpTitle,_tmpUpdatedAt,_tmpUrl);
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
   * Lists no converter classes as required by this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
