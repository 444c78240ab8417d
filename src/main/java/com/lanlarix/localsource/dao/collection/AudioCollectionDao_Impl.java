/*
 * Persists and observes AudioCollection rows in the audio_collections table through Room, using
 * eleven columns. Writes go through an INSERT OR REPLACE adapter, a delete-by-id adapter and a
 * shared delete-all statement, each run in its own transaction via CoroutinesRoom.execute. Reads
 * return Flows that re-query whenever audio_collections changes and rebuild entities column by
 * column. The id list goes through __longListConverter. Two booleans are stored as 0/1 integers
 * and the release date is a nullable long, so the bind code and both read paths must stay in step
 * for those columns.
 */
package com.lanlarix.localsource.dao.collection;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlarix.localsource.entity.collection.AudioCollection;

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

public final class AudioCollectionDao_Impl implements AudioCollectionDao {
  /**
   * The database that all adapters, the shared delete statement and both flow queries are bound
   * to; every transaction here begins and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and shared by both insert overloads.
   */
  private final EntityInsertionAdapter<AudioCollection> __insertionAdapterOfAudioCollection;

  private final EntityDeletionOrUpdateAdapter<AudioCollection> __deletionAdapterOfAudioCollection;

  /**
   * A compiled DELETE without arguments. deleteAll borrows it with acquire() and hands it back
   * with release() so it is reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One converter instance handles contents both ways: encodeLongList when binding and
   * decodeLongList when reading. Whatever text one produces, the other must accept.
   */
  private final LongListConverter __longListConverter = new LongListConverter();

  public AudioCollectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioCollection = new EntityInsertionAdapter<AudioCollection>(__db) {
      @Override
      public String createQuery() {
        // bind() fills these eleven placeholders by position in this exact column order: body_html
        // 1, contents 2, createdAtSeconds 3, audio_collection_id 4, image_url 5, is_news 6,
        // offlineRequested 7, originalReleaseDateSeconds 8, subtitle 9, title 10, updatedAtSeconds
        // 11. OR REPLACE overwrites an existing row with the same id instead of failing.
        return "INSERT OR REPLACE INTO `audio_collections` (`body_html`,`contents`,`createdAtSeconds`,`audio_collection_id`,`image_url`,`is_news`,`offlineRequested`,`originalReleaseDateSeconds`,`subtitle`,`title`,`updatedAtSeconds`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioCollection value) {
        // Nullable strings bind SQL NULL explicitly; the same check guards image_url, subtitle and
        // title further down.
        if (value.getBodyHtml() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBodyHtml());
        }
        final String _tmp;
        // The id list is encoded to a single string and bound with bindString; this column has no
        // null branch, unlike the nullable text fields.
        _tmp = __longListConverter.encodeLongList(value.getContentIds());
        stmt.bindString(2, _tmp);
        stmt.bindLong(3, value.getCreatedAtSeconds());
        stmt.bindLong(4, value.getId());
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        final int _tmp_1;
        // Booleans are stored as integers, with true as 1 and false as 0; the read paths turn them
        // back with != 0.
        _tmp_1 = value.isNews() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getOfflineRequested() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        // The release date is a boxed Long. A missing date is stored as SQL NULL rather than a
        // number, and both readers check isNull to restore it as null.
        if (value.getOriginalReleaseDateSeconds() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOriginalReleaseDateSeconds());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubtitle());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitle());
        }
        stmt.bindLong(11, value.getUpdatedAtSeconds());
      }
    };
    this.__deletionAdapterOfAudioCollection = new EntityDeletionOrUpdateAdapter<AudioCollection>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `audio_collections` WHERE `audio_collection_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioCollection value) {
        // Only the id is bound, so rows are matched on audio_collection_id alone; other field
        // values of the argument play no part, and an unknown id deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM audio_collections";
        return _query;
      }
    };
  }

  /**
   * Empty because the LongListConverter this class uses is created in its own field, not supplied
   * from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final AudioCollection audioCollection, Continuation<? super Unit> continuation) {
    // Each write wraps the adapter call in beginTransaction(), setTransactionSuccessful() and
    // endTransaction(); an exception before setTransactionSuccessful() means the change is not
    // committed, while endTransaction() still ends the transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAudioCollection.insert(audioCollection);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<AudioCollection> audioCollection, Continuation<? super Unit> continuation) {
    // The full list is inserted under one transaction, so a failure on any element leaves none of
    // the list committed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAudioCollection.insert(audioCollection);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final AudioCollection audioCollection, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes the single row whose id matches the argument, inside its own transaction.
          __deletionAdapterOfAudioCollection.handle(audioCollection);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<AudioCollection> audioCollection, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple issues one delete per element inside the enclosing transaction, so an
          // exception part-way through rolls back the earlier deletions as well.
          __deletionAdapterOfAudioCollection.handleMultiple(audioCollection);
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
        // The shared statement is taken before the transaction opens. The finally block then
        // returns it to the SharedSQLiteStatement only after endTransaction() has run.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Clears every row. The returned count of deleted rows is not used, and an already empty
          // table is not an error.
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
  public Flow<List<AudioCollection>> getAll() {
    final String _sql = "SELECT * FROM audio_collections";
    // Has no arguments. The same RoomSQLiteQuery serves every re-run of the flow below and is
    // returned to the pool in finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow re-runs call() whenever Room invalidates audio_collections, such as after any write
    // in this class, and emits a freshly built list each time; false means no transaction wraps
    // the read.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"audio_collections"}, new Callable<List<AudioCollection>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<AudioCollection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All eleven column indexes are looked up by name once per query before iterating, and a
          // column that is missing throws instead of silently misreading.
          final int _cursorIndexOfBodyHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
          final int _cursorIndexOfContentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
          final int _cursorIndexOfCreatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtSeconds");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_collection_id");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfIsNews = CursorUtil.getColumnIndexOrThrow(_cursor, "is_news");
          final int _cursorIndexOfOfflineRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineRequested");
          final int _cursorIndexOfOriginalReleaseDateSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "originalReleaseDateSeconds");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUpdatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtSeconds");
          // Pre-sized to the row count. With no rows the loop never runs and an empty list is
          // emitted.
          final List<AudioCollection> _result = new ArrayList<AudioCollection>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioCollection _item;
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
            // When the contents cell is NULL, _tmp is null and is handed to decodeLongList
            // unchanged.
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
            final boolean _tmpIsNews;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNews);
            // Any nonzero integer reads as true. For example, a stored 1 gives true, 0 gives
            // false, and a stored 2 would also give true.
            _tmpIsNews = _tmp_1 != 0;
            final boolean _tmpOfflineRequested;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOfflineRequested);
            _tmpOfflineRequested = _tmp_2 != 0;
            final Long _tmpOriginalReleaseDateSeconds;
            // The isNull check keeps a missing release date as null instead of turning it into a
            // number.
            if (_cursor.isNull(_cursorIndexOfOriginalReleaseDateSeconds)) {
              _tmpOriginalReleaseDateSeconds = null;
            } else {
              _tmpOriginalReleaseDateSeconds = _cursor.getLong(_cursorIndexOfOriginalReleaseDateSeconds);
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
            // Arguments are passed in the same order as the insert's column list, so adding a
            // column means matching edits to createQuery, bind(), the index lookups and this
            // constructor call in both readers.
            _item = new AudioCollection(_tmpBodyHtml,_tmpContentIds,_tmpCreatedAtSeconds,_tmpId,_tmpImageUrl,_tmpIsNews,_tmpOfflineRequested,_tmpOriginalReleaseDateSeconds,_tmpSubtitle,_tmpTitle,_tmpUpdatedAtSeconds);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally block closes the cursor even if an index lookup or the converter throws
          // part-way through.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flow<AudioCollection> getById(long audioCollectionId) {
    final String _sql = "SELECT * FROM audio_collections WHERE audio_collection_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, before the flow is created, so every re-query looks up this same id.
    _statement.bindLong(_argIndex, audioCollectionId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"audio_collections"}, new Callable<AudioCollection>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public AudioCollection call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBodyHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
          final int _cursorIndexOfContentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
          final int _cursorIndexOfCreatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtSeconds");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_collection_id");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfIsNews = CursorUtil.getColumnIndexOrThrow(_cursor, "is_news");
          final int _cursorIndexOfOfflineRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineRequested");
          final int _cursorIndexOfOriginalReleaseDateSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "originalReleaseDateSeconds");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUpdatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtSeconds");
          final AudioCollection _result;
          // Only the first row is read; the id is the column matched on, so at most one entity is
          // built.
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
            final boolean _tmpIsNews;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNews);
            _tmpIsNews = _tmp_1 != 0;
            final boolean _tmpOfflineRequested;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOfflineRequested);
            _tmpOfflineRequested = _tmp_2 != 0;
            final Long _tmpOriginalReleaseDateSeconds;
            if (_cursor.isNull(_cursorIndexOfOriginalReleaseDateSeconds)) {
              _tmpOriginalReleaseDateSeconds = null;
            } else {
              _tmpOriginalReleaseDateSeconds = _cursor.getLong(_cursorIndexOfOriginalReleaseDateSeconds);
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
            _result = new AudioCollection(_tmpBodyHtml,_tmpContentIds,_tmpCreatedAtSeconds,_tmpId,_tmpImageUrl,_tmpIsNews,_tmpOfflineRequested,_tmpOriginalReleaseDateSeconds,_tmpSubtitle,_tmpTitle,_tmpUpdatedAtSeconds);
          } else {
            // No row with this id makes the flow emit null rather than throw; it keeps emitting
            // null until a matching row appears.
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
