/*
 * Stores and reads the links between audio collections and audio content in the
 * audio_collection_content_junction table, and returns one collection's audio content in its
 * stored sort order. Writes go through a single insertion adapter, built in the constructor
 * against the shared RoomDatabase, and run as suspending calls inside a transaction. Reads return
 * Flows that run their query once and again whenever a watched table changes, each time mapping
 * cursor rows into junction objects or AudioContent objects. The joined read decodes the cover
 * image and the performer names through the two singleton converters held in fields.
 */
package com.lanlarix.localsource.dao.relationships.collectiontocontent;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlarix.localsource.entity.content.AudioContent;
import com.lanlarix.localsource.relationships.collectiontocontent.AudioCollectionContentJunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import typeconverters.StringListConverter;

import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.cover.parse.CoverImageConverter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

public final class AudioCollectionContentJunctionDao_Impl implements AudioCollectionContentJunctionDao {
  /**
   * Database shared by the insertion adapter and every Flow here, so all reads and writes go
   * through the same connection pool and the same table-change tracking.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insert overloads, so they share one SQL
   * statement and one binding order.
   */
  private final EntityInsertionAdapter<AudioCollectionContentJunction> __insertionAdapterOfAudioCollectionContentJunction;

  /**
   * Singleton converter that turns the cover_image text column into an AudioContent.CoverImage in
   * the joined read.
   */
  private final CoverImageConverter __contentCoverImageConverter = CoverImageConverter.INSTANCE;

  /**
   * Singleton converter that turns the performer_names text column into a list of strings in the
   * joined read.
   */
  private final StringListConverter __stringListConverter = StringListConverter.INSTANCE;

  public AudioCollectionContentJunctionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioCollectionContentJunction = new EntityInsertionAdapter<AudioCollectionContentJunction>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing one under the table's unique or
        // primary-key constraints replaces the old row instead of failing the insert.
        return "INSERT OR REPLACE INTO `audio_collection_content_junction` (`audio_collection_id`,`audio_content_id`,`content_sort_order`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AudioCollectionContentJunction entity) {
        // Placeholders are 1-based and follow the column list in the query: 1 is the collection
        // id, 2 the content id, 3 the sort order. Reordering one side without the other would
        // store values in the wrong columns.
        statement.bindLong(1, entity.getCollectionId());
        statement.bindLong(2, entity.getContentId());
        statement.bindLong(3, entity.getContentSortOrder());
      }
    };
  }

  /**
   * Suspends while the row is written off the caller's thread; passing true tells Room the block
   * runs inside a transaction.
   */
  @Override
  public Object insert(final AudioCollectionContentJunction junction,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the write back, so the transaction is ended on both success and failure.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAudioCollectionContentJunction.insert(junction);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Writes every element in one transaction, so one failing row rolls back all of them; an empty
   * list commits nothing.
   */
  @Override
  public Object insert(final List<AudioCollectionContentJunction> data,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAudioCollectionContentJunction.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Emits the whole table as a list, then emits again after each change to the junction table; an
   * empty table yields an empty list, not null.
   */
  @Override
  public Flow<List<AudioCollectionContentJunction>> getAll() {
    final String _sql = "SELECT * FROM audio_collection_content_junction";
    // The statement is acquired once and reused on every re-run of the query; it goes back to Room
    // only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction; the array names the tables whose changes trigger
    // a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"audio_collection_content_junction"}, new Callable<List<AudioCollectionContentJunction>>() {
      @Override
      public List<AudioCollectionContentJunction> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name once per run, so the table's column order does not
          // matter, and a missing column throws before any row is read.
          final int _cursorIndexOfAudioCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_collection_id");
          final int _cursorIndexOfAudioContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_id");
          final int _cursorIndexOfContentSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "content_sort_order");
          // Presized to the row count so adding rows never grows the backing array.
          final List<AudioCollectionContentJunction> _result = new ArrayList<AudioCollectionContentJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AudioCollectionContentJunction _item;
            final long _tmpAudioCollectionId;
            // The junction columns are read as plain longs, with no isNull check.
            _tmpAudioCollectionId = _cursor.getLong(_cursorIndexOfAudioCollectionId);
            final long _tmpAudioContentId;
            _tmpAudioContentId = _cursor.getLong(_cursorIndexOfAudioContentId);
            final long _tmpContentSortOrder;
            _tmpContentSortOrder = _cursor.getLong(_cursorIndexOfContentSortOrder);
            _item = new AudioCollectionContentJunction(_tmpAudioCollectionId,_tmpAudioContentId,_tmpContentSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is released even when a column lookup or row mapping
          // throws.
          _cursor.close();
        }
      }

      // Releases the shared statement only when this callable object is collected, because every
      // re-run of call needs it still bound.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Binds the id to the single placeholder: for id 7 the Flow emits every link whose
   * audio_collection_id is 7, in no stated order, since this query has no ORDER BY.
   */
  @Override
  public Flow<List<AudioCollectionContentJunction>> getByCollectionId(final long id) {
    final String _sql = "SELECT * FROM audio_collection_content_junction WHERE audio_collection_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"audio_collection_content_junction"}, new Callable<List<AudioCollectionContentJunction>>() {
      @Override
      public List<AudioCollectionContentJunction> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAudioCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_collection_id");
          final int _cursorIndexOfAudioContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_id");
          final int _cursorIndexOfContentSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "content_sort_order");
          final List<AudioCollectionContentJunction> _result = new ArrayList<AudioCollectionContentJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AudioCollectionContentJunction _item;
            final long _tmpAudioCollectionId;
            _tmpAudioCollectionId = _cursor.getLong(_cursorIndexOfAudioCollectionId);
            final long _tmpAudioContentId;
            _tmpAudioContentId = _cursor.getLong(_cursorIndexOfAudioContentId);
            final long _tmpContentSortOrder;
            _tmpContentSortOrder = _cursor.getLong(_cursorIndexOfContentSortOrder);
            _item = new AudioCollectionContentJunction(_tmpAudioCollectionId,_tmpAudioContentId,_tmpContentSortOrder);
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
   * Reverse lookup by content: a content item linked into three collections yields three junction
   * rows.
   */
  @Override
  public Flow<List<AudioCollectionContentJunction>> getByContentId(final long id) {
    final String _sql = "SELECT * FROM audio_collection_content_junction WHERE audio_content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"audio_collection_content_junction"}, new Callable<List<AudioCollectionContentJunction>>() {
      @Override
      public List<AudioCollectionContentJunction> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAudioCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_collection_id");
          final int _cursorIndexOfAudioContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_id");
          final int _cursorIndexOfContentSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "content_sort_order");
          final List<AudioCollectionContentJunction> _result = new ArrayList<AudioCollectionContentJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AudioCollectionContentJunction _item;
            final long _tmpAudioCollectionId;
            _tmpAudioCollectionId = _cursor.getLong(_cursorIndexOfAudioCollectionId);
            final long _tmpAudioContentId;
            _tmpAudioContentId = _cursor.getLong(_cursorIndexOfAudioContentId);
            final long _tmpContentSortOrder;
            _tmpContentSortOrder = _cursor.getLong(_cursorIndexOfContentSortOrder);
            _item = new AudioCollectionContentJunction(_tmpAudioCollectionId,_tmpAudioContentId,_tmpContentSortOrder);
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
   * Joins content to its links and sorts by content_sort_order. With sort orders 2, 0 and 1 for
   * items A, B and C, the list is B, C, A; links with equal sort orders come back in an order
   * SQLite does not fix.
   */
  @Override
  public Flow<List<AudioContent>> getOrderedContentByCollectionId(final long collectionId) {
    final String _sql = "SELECT * FROM audio_content INNER JOIN audio_collection_content_junction ON audio_collection_content_junction.audio_content_id = audio_content.audio_content_id WHERE audio_collection_content_junction.audio_collection_id = ? ORDER BY audio_collection_content_junction.content_sort_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, collectionId);
    // Both tables are watched, so editing a content row or changing a link re-emits the list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"audio_content",
        "audio_collection_content_junction"}, new Callable<List<AudioContent>>() {
      @Override
      public List<AudioContent> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBodyHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfHasCommentsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "has_comments_enabled");
          final int _cursorIndexOfAudioContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_id");
          final int _cursorIndexOfLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "lyrics");
          final int _cursorIndexOfPerformerNames = CursorUtil.getColumnIndexOrThrow(_cursor, "performer_names");
          final int _cursorIndexOfReleasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "released_at");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // SELECT * over the join yields audio_content_id twice, and the ON clause makes both
          // hold the same value, so either index gives the same id.
          final int _cursorIndexOfAudioContentId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_id");
          final List<AudioContent> _result = new ArrayList<AudioContent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AudioContent _item;
            final String _tmpBodyHtml;
            // Nullable text columns are checked with isNull first, so a SQL NULL becomes a Java
            // null.
            if (_cursor.isNull(_cursorIndexOfBodyHtml)) {
              _tmpBodyHtml = null;
            } else {
              _tmpBodyHtml = _cursor.getString(_cursorIndexOfBodyHtml);
            }
            final long _tmpCreatedAt;
            // Timestamps and duration are read as plain longs, with no null check, unlike the text
            // columns.
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final AudioContent.CoverImage _tmpCoverImage;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoverImage);
            }
            // getClass() is called only as a null check on the converter field before it is used.
            __contentCoverImageConverter.getClass();
            // A NULL cover_image reaches the converter as null; the converter decides what that
            // maps to.
            _tmpCoverImage = __contentCoverImageConverter.parseAudioCoverImage(_tmp);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpHasCommentsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasCommentsEnabled);
            // Booleans are stored as integers: 0 gives false, and any other value, such as 1,
            // gives true.
            _tmpHasCommentsEnabled = _tmp_1 != 0;
            final long _tmpAudioContentId;
            _tmpAudioContentId = _cursor.getLong(_cursorIndexOfAudioContentId);
            final String _tmpLyrics;
            if (_cursor.isNull(_cursorIndexOfLyrics)) {
              _tmpLyrics = null;
            } else {
              _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
            }
            final List<String> _tmpPerformerNames;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPerformerNames)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPerformerNames);
            }
            __stringListConverter.getClass();
            // performer_names is stored as one text value and is decoded here into the list that
            // AudioContent receives.
            _tmpPerformerNames = __stringListConverter.decodeStringList(_tmp_2);
            final long _tmpReleasedAt;
            _tmpReleasedAt = _cursor.getLong(_cursorIndexOfReleasedAt);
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
            final long _tmpAudioContentId_1;
            _tmpAudioContentId_1 = _cursor.getLong(_cursorIndexOfAudioContentId_1);
            // The thirteen values are passed by position, so their order must match the
            // AudioContent constructor's parameters.
            _item = new AudioContent(_tmpBodyHtml,_tmpCreatedAt,_tmpCoverImage,_tmpDuration,_tmpHasCommentsEnabled,_tmpAudioContentId,_tmpLyrics,_tmpPerformerNames,_tmpReleasedAt,_tmpSource,_tmpTitle,_tmpUpdatedAt,_tmpUrl);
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
   * Returns an empty list: both converters here come from their INSTANCE singletons rather than
   * being handed to the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
