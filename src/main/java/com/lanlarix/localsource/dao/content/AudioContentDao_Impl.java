/*
 * Stores AudioContent objects in the audio_content table and reads them back, using Room with
 * coroutines. Writes go through three paths: an insertion adapter that replaces any row with the
 * same audio_content_id, a deletion adapter matched on audio_content_id alone, and a shared
 * statement that deletes every row. Each write runs in its own transaction through
 * CoroutinesRoom.execute. Reads return Flows that run their query again when audio_content is
 * invalidated. Each row is turned back into an AudioContent column by column, and two converters
 * handle the cover image and the performer names.
 */
package com.lanlarix.localsource.dao.content;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.serialization.SerializersKt;

import com.lanlarix.localsource.entity.content.AudioContent;

import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.json.Json;

import app.cover.parse.CoverImageConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import typeconverters.StringListConverter;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

public final class AudioContentDao_Impl implements AudioContentDao {
  /**
   * The database that every adapter and statement is bound to, and whose begin/end transaction
   * calls bracket each write.
   */
  private final RoomDatabase __db;

  /**
   * Binds the 13 parameters in the order of its INSERT column list. Because of OR REPLACE,
   * inserting an object whose audio_content_id already exists overwrites that row instead of
   * failing.
   */
  private final EntityInsertionAdapter<AudioContent> __insertionAdapterOfAudioContent;

  /**
   * Binds only the id, so the other fields of the passed object play no part in what gets deleted.
   * An id with no matching row deletes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<AudioContent> __deletionAdapterOfAudioContent;

  /**
   * One compiled DELETE statement reused across calls; deleteAll must pair each acquire with a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Used only when reading, to parse the stored cover_image text back into an object; the insert
   * path encodes with Json directly instead.
   */
  private final CoverImageConverter __contentCoverImageConverter = CoverImageConverter.INSTANCE;

  /**
   * Used in both directions: it flattens performer names to one string column on insert and splits
   * that string again on every read.
   */
  private final StringListConverter __stringListConverter = StringListConverter.INSTANCE;

  /**
   * Every adapter and statement shares the passed database, so each DAO method writes to and reads
   * from that one instance.
   */
  public AudioContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioContent = new EntityInsertionAdapter<AudioContent>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the bind indices below: 1 is body_html, 3 is cover_image, 6 is
        // audio_content_id and 13 is url. Adding or moving a column means shifting both this list
        // and every index in bind.
        return "INSERT OR REPLACE INTO `audio_content` (`body_html`,`created_at`,`cover_image`,`duration`,`has_comments_enabled`,`audio_content_id`,`lyrics`,`performer_names`,`released_at`,`source`,`title`,`updated_at`,`url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AudioContent entity) {
        // Nullable text columns get an explicit NULL bind, while long and boolean fields are bound
        // directly because they can never be null.
        if (entity.getBodyHtml() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBodyHtml());
        }
        statement.bindLong(2, entity.getCreatedAt());
        // The cover image is stored as its JSON form
        final AudioContent.CoverImage _tmpCoverImage = entity.getCoverImage();
        final Json _json = Json.Default;
        // The serializer for CoverImage is looked up from the Json module's serializers on every
        // bind, then used to turn the object into the string stored at index 3.
        final String _tmp = _json.encodeToString(SerializersKt.serializer(_json.getSerializersModule(), Reflection.typeOf(AudioContent.CoverImage.class)), _tmpCoverImage);
        statement.bindString(3, _tmp);
        statement.bindLong(4, entity.getDuration());
        // Booleans are stored as 1 or 0; the read path treats any nonzero value as true.
        final int _tmp_1 = entity.getHasCommentsEnabled() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        statement.bindLong(6, entity.getId());
        if (entity.getLyrics() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLyrics());
        }
        // The whole list becomes a single string, so performer_names holds one text value per row.
        final String _tmp_2 = __stringListConverter.encodeStringList(entity.getPerformerNames());
        statement.bindString(8, _tmp_2);
        statement.bindLong(9, entity.getReleasedAt());
        if (entity.getSource() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSource());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTitle());
        }
        statement.bindLong(12, entity.getUpdatedAt());
        if (entity.getUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUrl());
        }
      }
    };
    this.__deletionAdapterOfAudioContent = new EntityDeletionOrUpdateAdapter<AudioContent>(__db) {
      @Override
      public String createQuery() {
        // Only the key column is matched, so a stale copy of an object still deletes the current
        // row with that id.
        return "DELETE FROM `audio_content` WHERE `audio_content_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AudioContent entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed, and open getAll and getById flows
        // then emit again.
        final String _query = "DELETE FROM audio_content";
        return _query;
      }
    };
  }

  /**
   * This DAO needs no converters supplied from outside, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final AudioContent content, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAudioContent.insert(content);
          // Must come before endTransaction; skipping it, as happens when the insert throws, makes
          // endTransaction discard the change.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<AudioContent> content,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAudioContent.insert(content);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final AudioContent content, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Issues the id-based DELETE for this single object.
          __deletionAdapterOfAudioContent.handle(content);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<AudioContent> content,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the id-based DELETE once per list element, all inside this one transaction, so
          // the deletions commit together or not at all.
          __deletionAdapterOfAudioContent.handleMultiple(content);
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
        // The statement is acquired before the transaction begins. It is released in finally,
        // after endTransaction, so it goes back to the shared holder even when the delete throws.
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
    }, $completion);
  }

  @Override
  public Flow<List<AudioContent>> getAll() {
    final String _sql = "SELECT * FROM audio_content";
    // The query takes no arguments, so its bind count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs outside a transaction. The table list makes the Flow run call again whenever
    // audio_content changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"audio_content"}, new Callable<List<AudioContent>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<AudioContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter, but a
          // missing column throws before any row is read.
          final int _cursorIndexOfBodyHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfHasCommentsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "has_comments_enabled");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_id");
          final int _cursorIndexOfLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "lyrics");
          final int _cursorIndexOfPerformerNames = CursorUtil.getColumnIndexOrThrow(_cursor, "performer_names");
          final int _cursorIndexOfReleasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "released_at");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // The list is sized to the row count up front, so it holds exactly one object per row
          // read by the loop.
          final List<AudioContent> _result = new ArrayList<AudioContent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AudioContent _item;
            final String _tmpBodyHtml;
            if (_cursor.isNull(_cursorIndexOfBodyHtml)) {
              _tmpBodyHtml = null;
            } else {
              _tmpBodyHtml = _cursor.getString(_cursorIndexOfBodyHtml);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final AudioContent.CoverImage _tmpCoverImage;
            final String _tmp;
            // A NULL cover_image is passed to the parser as null rather than skipped; what it
            // returns for null decides the object's cover image.
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoverImage);
            }
            _tmpCoverImage = __contentCoverImageConverter.parseAudioCoverImage(_tmp);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpHasCommentsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasCommentsEnabled);
            // Any nonzero stored value maps to true, matching the 1/0 written by bind.
            _tmpHasCommentsEnabled = _tmp_1 != 0;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            // The stored string, or null for a NULL column, is handed to the converter, which
            // decides the list each object receives.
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
            // Arguments must follow the AudioContent constructor's parameter order, which here
            // matches the column order of the INSERT.
            _item = new AudioContent(_tmpBodyHtml,_tmpCreatedAt,_tmpCoverImage,_tmpDuration,_tmpHasCommentsEnabled,_tmpId,_tmpLyrics,_tmpPerformerNames,_tmpReleasedAt,_tmpSource,_tmpTitle,_tmpUpdatedAt,_tmpUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a conversion throws, so a bad row does not leak it.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flow<AudioContent> getById(final long id) {
    final String _sql = "SELECT * FROM audio_content WHERE audio_content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once when the Flow is built, so every re-run after a table change looks up
    // the same id.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"audio_content"}, new Callable<AudioContent>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public AudioContent call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBodyHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfHasCommentsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "has_comments_enabled");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_id");
          final int _cursorIndexOfLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "lyrics");
          final int _cursorIndexOfPerformerNames = CursorUtil.getColumnIndexOrThrow(_cursor, "performer_names");
          final int _cursorIndexOfReleasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "released_at");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final AudioContent _result;
          // Only the first matching row is read; any further rows with the same id would be
          // ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpBodyHtml;
            if (_cursor.isNull(_cursorIndexOfBodyHtml)) {
              _tmpBodyHtml = null;
            } else {
              _tmpBodyHtml = _cursor.getString(_cursorIndexOfBodyHtml);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final AudioContent.CoverImage _tmpCoverImage;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoverImage);
            }
            _tmpCoverImage = __contentCoverImageConverter.parseAudioCoverImage(_tmp);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpHasCommentsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasCommentsEnabled);
            _tmpHasCommentsEnabled = _tmp_1 != 0;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            _result = new AudioContent(_tmpBodyHtml,_tmpCreatedAt,_tmpCoverImage,_tmpDuration,_tmpHasCommentsEnabled,_tmpId,_tmpLyrics,_tmpPerformerNames,_tmpReleasedAt,_tmpSource,_tmpTitle,_tmpUpdatedAt,_tmpUrl);
          } else {
            // When no row matches, for instance after the row is deleted, the Flow emits null
            // instead of an object.
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally, as in getAll, whether a row was found or not.
          _cursor.close();
        }
      }
    });
  }
}
