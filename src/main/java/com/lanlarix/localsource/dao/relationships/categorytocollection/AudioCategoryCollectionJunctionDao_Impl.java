/*
 * Reads and writes the audio_category_collection_junction table through Room, and builds two
 * nested views from it: each category with its linked audio collections, and each audio collection
 * with its linked categories. Every read returns a Flow that reruns its query whenever Room
 * reports a change to one of the tables it lists. The two insert methods run once, inside a write
 * transaction. The nested reads share one pattern: a first pass over the parent cursor registers
 * each parent key with an empty list, a private fetch helper fills those lists through a join over
 * the junction table, and a second pass pairs each parent row with its list. Those steps run
 * inside one transaction, so parent rows and joined child rows come from the same database state.
 */
package com.lanlarix.localsource.dao.relationships.categorytocollection;

import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlarix.localsource.entity.category.Category;
import com.lanlarix.localsource.entity.collection.AudioCollection;
import com.lanlarix.localsource.relationships.categorytocollection.audio.AudioCategoryCollectionJunction;
import com.lanlarix.localsource.relationships.categorytocollection.audio.AudioCollectionWithCategories;
import com.lanlarix.localsource.relationships.categorytocollection.audio.CategoryWithAudioCollections;

import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;

import kotlin.Unit;

import typeconverters.IntegerListConverter;
import typeconverters.LongListConverter;

import kotlin.coroutines.Continuation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the DAO interface against one RoomDatabase. In the junction table, the `id` column
 * holds a category id and `audio_collection_id` holds a collection id. The insert binding and
 * every row mapper below rely on that pairing, so it must not be swapped in one place only.
 */
public final class AudioCategoryCollectionJunctionDao_Impl implements AudioCategoryCollectionJunctionDao {
  /**
   * Database used for every query, transaction and Flow in this class. Room also uses it to track
   * invalidation for the observed tables.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insert overloads. It compiles the INSERT
   * statement and binds each junction item into it.
   */
  private final EntityInsertionAdapter<AudioCategoryCollectionJunction> __insertionAdapterOfAudioCategoryCollectionJunction;

  /**
   * Turns the stored `contents` text of an audio collection back into a List<Long>. It is used by
   * the collection row mappers and by the category fetch path.
   */
  private final LongListConverter __longListConverter = new LongListConverter();

  /**
   * Turns the stored `article_ints`, `audio_ints` and `video_ints` text of a category back into
   * lists of Integer. Every place that builds a Category uses it.
   */
  private final IntegerListConverter __integerListConverter = IntegerListConverter.INSTANCE;

  /**
   * The caller supplies the database. Only the insertion adapter is derived from it here; every
   * query is built fresh inside its own method.
   */
  public AudioCategoryCollectionJunctionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioCategoryCollectionJunction = new EntityInsertionAdapter<AudioCategoryCollectionJunction>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, SQLite deletes any existing row that conflicts on a unique or
        // primary-key constraint and writes the new one. Inserting a pair that is already stored
        // therefore does not fail.
        return "INSERT OR REPLACE INTO `audio_category_collection_junction` (`id`,`audio_collection_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioCategoryCollectionJunction value) {
        // The category id goes into the `id` column at placeholder 1. This matches the read side,
        // which takes `id` as the category id when rebuilding a junction item.
        stmt.bindLong(1, value.getCategoryId());
        // The collection id fills placeholder 2, the `audio_collection_id` column. The
        // placeholders are 1-based, so the order here must follow the column list in the INSERT
        // text.
        stmt.bindLong(2, value.getCollectionId());
      }
    };
  }

  @Override
  public Flow<List<AudioCategoryCollectionJunction>> getAll() {
    final String _sql = "SELECT * FROM audio_category_collection_junction";
    // No arguments are bound, so the pooled statement is acquired with zero parameter slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the read runs without a transaction, which is enough for a single-table
    // query. The table array tells Room which invalidations should rerun the callable and emit a
    // new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"audio_category_collection_junction"}, new Callable<List<AudioCategoryCollectionJunction>>() {
      @Override
      public List<AudioCategoryCollectionJunction> call() throws Exception {
        // Each emission runs the same acquired statement again. That is why the statement is
        // released only in finalize and not after the first query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the mapping keeps working if SELECT * returns them
          // in another order. A missing column throws at this point instead of yielding wrong
          // values.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_collection_id");
          // The row count only presizes the list. The loop below still adds one item per row, so
          // the list ends with exactly as many items as the cursor has rows.
          final List<AudioCategoryCollectionJunction> _result = new ArrayList<AudioCategoryCollectionJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AudioCategoryCollectionJunction _item;
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final long _tmpCollectionId;
            _tmpCollectionId = _cursor.getLong(_cursorIndexOfCollectionId);
            // The junction constructor takes the category id first and the collection id second,
            // the same order the insert binding writes them.
            _item = new AudioCategoryCollectionJunction(_tmpCategoryId,_tmpCollectionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including a mapping exception. This keeps an open
          // cursor from outliving a single emission.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Hands the pooled statement back when the anonymous callable is finalized. The statement
        // must stay alive for as long as the Flow may rerun the query.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<AudioCategoryCollectionJunction>> getByCategoryId(long categoryId) {
    final String _sql = "SELECT * FROM audio_category_collection_junction WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once, before the Flow is created, so every rerun queries the same
    // category id.
    _statement.bindLong(_argIndex, categoryId);
    // It watches only the junction table, so changes to the categories table alone do not trigger
    // a new emission here.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"audio_category_collection_junction"}, new Callable<List<AudioCategoryCollectionJunction>>() {
      @Override
      public List<AudioCategoryCollectionJunction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_collection_id");
          final List<AudioCategoryCollectionJunction> _result = new ArrayList<AudioCategoryCollectionJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AudioCategoryCollectionJunction _item;
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final long _tmpCollectionId;
            _tmpCollectionId = _cursor.getLong(_cursorIndexOfCollectionId);
            _item = new AudioCategoryCollectionJunction(_tmpCategoryId,_tmpCollectionId);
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
  public Flow<List<AudioCategoryCollectionJunction>> getByCollectionId(long collectionId) {
    final String _sql = "SELECT * FROM audio_category_collection_junction WHERE audio_collection_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The collection id is fixed at bind time. Observing a different collection needs a new call,
    // which creates a new Flow.
    _statement.bindLong(_argIndex, collectionId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"audio_category_collection_junction"}, new Callable<List<AudioCategoryCollectionJunction>>() {
      @Override
      public List<AudioCategoryCollectionJunction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_collection_id");
          final List<AudioCategoryCollectionJunction> _result = new ArrayList<AudioCategoryCollectionJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AudioCategoryCollectionJunction _item;
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final long _tmpCollectionId;
            _tmpCollectionId = _cursor.getLong(_cursorIndexOfCollectionId);
            _item = new AudioCategoryCollectionJunction(_tmpCategoryId,_tmpCollectionId);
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
  public Flow<List<CategoryWithAudioCollections>> getCategoryWithCollections() {
    final String _sql = "SELECT * FROM categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true flag runs the read in a transaction. All three tables are observed, so a change to
    // a category, to a collection or to a link each yields a fresh list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"audio_category_collection_junction","audio_collections","categories"}, new Callable<List<CategoryWithAudioCollections>>() {
      @Override
      public List<CategoryWithAudioCollections> call() throws Exception {
        // The parent query and the child fetch must see one consistent snapshot. Without the
        // transaction, a write landing between them could pair categories with links that no
        // longer match.
        __db.beginTransaction();
        try {
          // This cursor is traversed twice: once to collect keys and once to build results. It
          // stays open across the child fetch in between.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfArticleInts = CursorUtil.getColumnIndexOrThrow(_cursor, "article_ints");
            final int _cursorIndexOfAudioInts = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_ints");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfVideoInts = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ints");
            // Maps each category id to the list that will hold its collections. The fetch helper
            // adds to these same list objects, so results read through this map afterwards.
            final LongSparseArray<ArrayList<AudioCollection>> _collectionAudioCollections = new LongSparseArray<ArrayList<AudioCollection>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              // The check keeps one list per id. If two parent rows shared an id, both would later
              // receive the same list instance and not two half-filled ones.
              if (_collectionAudioCollections.get(_tmpKey, null) == null) {
                _collectionAudioCollections.put(_tmpKey, new ArrayList<AudioCollection>());
              }
            }
            // Moving to position -1 rewinds to before the first row. Without it, the second loop's
            // moveToNext would return false immediately and the result would be empty.
            _cursor.moveToPosition(-1);
            // Fills every list in the map with one or more IN queries. It must run after the first
            // pass has registered every key and before the second pass reads the lists.
            __fetchRelationshipaudioCollectionsAscomLanlarixLocalsourceEntityCollectionAudioCollection(_collectionAudioCollections);
            final List<CategoryWithAudioCollections> _result = new ArrayList<CategoryWithAudioCollections>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final CategoryWithAudioCollections _item;
              final Category _tmpCategory;
              // A Category is built unless every column on the row is NULL. In that case the item
              // carries a null category but still gets its collection list.
              if (!(_cursor.isNull(_cursorIndexOfArticleInts) && _cursor.isNull(_cursorIndexOfAudioInts) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfVideoInts))) {
                final List<Integer> _tmpArticleInts;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfArticleInts)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfArticleInts);
                }
                __integerListConverter.getClass();
                _tmpArticleInts = __integerListConverter.decodeIntList(_tmp);
                final List<Integer> _tmpAudioInts;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAudioInts)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfAudioInts);
                }
                __integerListConverter.getClass();
                _tmpAudioInts = __integerListConverter.decodeIntList(_tmp_1);
                final long _tmpChannelId;
                _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final List<Integer> _tmpVideoInts;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfVideoInts)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfVideoInts);
                }
                __integerListConverter.getClass();
                _tmpVideoInts = __integerListConverter.decodeIntList(_tmp_2);
                // Argument order follows the Category constructor: article, audio, channel, id,
                // title, video. Reordering these reads without matching the constructor would mix
                // up fields.
                _tmpCategory = new Category(_tmpArticleInts,_tmpAudioInts,_tmpChannelId,_tmpId,_tmpTitle,_tmpVideoInts);
              } else {
                _tmpCategory = null;
              }
              final ArrayList<AudioCollection> _tmpCollectionList;
              final long _tmpKey_1;
              // The key is read again from the current row so this row's list can be found in the
              // map filled by the fetch step.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpCollectionList = _collectionAudioCollections.get(_tmpKey_1, null);
              // A key missing from the map falls back to a fresh empty list, so the pair never
              // carries a null collection list.
              final List<AudioCollection> _tmpAudioCollectionList = _tmpCollectionList != null ? _tmpCollectionList : new ArrayList<AudioCollection>();
              _item = new CategoryWithAudioCollections(_tmpCategory,_tmpAudioCollectionList);
              _result.add(_item);
            }
            // Marks the read transaction as successful before returning. The finally block then
            // ends it without a rollback.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Ends the transaction on every path. If mapping throws before setTransactionSuccessful,
          // the transaction is rolled back and the exception propagates.
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<CategoryWithAudioCollections> getCategoryWithCollectionsById(long id) {
    final String _sql = "SELECT * FROM categories WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"audio_category_collection_junction","audio_collections","categories"}, new Callable<CategoryWithAudioCollections>() {
      @Override
      public CategoryWithAudioCollections call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfArticleInts = CursorUtil.getColumnIndexOrThrow(_cursor, "article_ints");
            final int _cursorIndexOfAudioInts = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_ints");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfVideoInts = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ints");
            final LongSparseArray<ArrayList<AudioCollection>> _collectionAudioCollections = new LongSparseArray<ArrayList<AudioCollection>>();
            // This first pass collects keys from all rows the query returns. With a unique id it
            // handles at most one.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (_collectionAudioCollections.get(_tmpKey, null) == null) {
                _collectionAudioCollections.put(_tmpKey, new ArrayList<AudioCollection>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipaudioCollectionsAscomLanlarixLocalsourceEntityCollectionAudioCollection(_collectionAudioCollections);
            final CategoryWithAudioCollections _result;
            // Only the first row is turned into a result. Any further rows matching the same id
            // would have had their relations fetched but are not returned.
            if(_cursor.moveToFirst()) {
              final Category _tmpCategory;
              if (!(_cursor.isNull(_cursorIndexOfArticleInts) && _cursor.isNull(_cursorIndexOfAudioInts) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfVideoInts))) {
                final List<Integer> _tmpArticleInts;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfArticleInts)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfArticleInts);
                }
                __integerListConverter.getClass();
                _tmpArticleInts = __integerListConverter.decodeIntList(_tmp);
                final List<Integer> _tmpAudioInts;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAudioInts)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfAudioInts);
                }
                __integerListConverter.getClass();
                _tmpAudioInts = __integerListConverter.decodeIntList(_tmp_1);
                final long _tmpChannelId;
                _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final List<Integer> _tmpVideoInts;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfVideoInts)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfVideoInts);
                }
                __integerListConverter.getClass();
                _tmpVideoInts = __integerListConverter.decodeIntList(_tmp_2);
                _tmpCategory = new Category(_tmpArticleInts,_tmpAudioInts,_tmpChannelId,_tmpId,_tmpTitle,_tmpVideoInts);
              } else {
                _tmpCategory = null;
              }
              final ArrayList<AudioCollection> _tmpCollectionList;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpCollectionList = _collectionAudioCollections.get(_tmpKey_1, null);
              final List<AudioCollection> _tmpAudioCollectionList = _tmpCollectionList != null ? _tmpCollectionList : new ArrayList<AudioCollection>();
              _result = new CategoryWithAudioCollections(_tmpCategory,_tmpAudioCollectionList);
            } else {
              // No matching row gives a null emission. Observers must handle null, for example
              // after the category is deleted.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<AudioCollectionWithCategories>> getCollectionWithCategories() {
    final String _sql = "SELECT * FROM audio_collections";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same three tables are observed, listed in a different order. Only membership matters for
    // triggering reruns.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"audio_category_collection_junction","categories","audio_collections"}, new Callable<List<AudioCollectionWithCategories>>() {
      @Override
      public List<AudioCollectionWithCategories> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfBodyHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
            final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
            final int _cursorIndexOfCreatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtSeconds");
            // The collection's id lives in the `audio_collection_id` column of audio_collections.
            // The junction table uses the same column name, and the join relies on that.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_collection_id");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            // The `is_news` column feeds the isMediaCollection argument of AudioCollection. The
            // names differ, so changing one side requires checking the other.
            final int _cursorIndexOfIsMediaCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "is_news");
            final int _cursorIndexOfOfflineRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineRequested");
            final int _cursorIndexOfReleaseDateSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "originalReleaseDateSeconds");
            final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUpdatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtSeconds");
            // Keys are collection ids here. The lists will hold Category objects found through the
            // junction's `id` column.
            final LongSparseArray<ArrayList<Category>> _collectionCategories = new LongSparseArray<ArrayList<Category>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (_collectionCategories.get(_tmpKey, null) == null) {
                _collectionCategories.put(_tmpKey, new ArrayList<Category>());
              }
            }
            _cursor.moveToPosition(-1);
            // Runs the category fetch for all collected collection ids before the second pass
            // reads the lists.
            __fetchRelationshipcategoriesAscomLanlarixLocalsourceEntityCategoryCategory(_collectionCategories);
            final List<AudioCollectionWithCategories> _result = new ArrayList<AudioCollectionWithCategories>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AudioCollectionWithCategories _item;
              final AudioCollection _tmpCollection;
              // An AudioCollection is built unless all eleven columns on the row are NULL. The
              // item then holds a null collection but still carries its category list.
              if (!(_cursor.isNull(_cursorIndexOfBodyHtml) && _cursor.isNull(_cursorIndexOfContents) && _cursor.isNull(_cursorIndexOfCreatedAtSeconds) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfIsMediaCollection) && _cursor.isNull(_cursorIndexOfOfflineRequested) && _cursor.isNull(_cursorIndexOfReleaseDateSeconds) && _cursor.isNull(_cursorIndexOfSubtitle) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUpdatedAtSeconds))) {
                final String _tmpBodyHtml;
                if (_cursor.isNull(_cursorIndexOfBodyHtml)) {
                  _tmpBodyHtml = null;
                } else {
                  _tmpBodyHtml = _cursor.getString(_cursorIndexOfBodyHtml);
                }
                final List<Long> _tmpContents;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContents)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfContents);
                }
                __longListConverter.getClass();
                // The `contents` column is passed to the long-list converter. A NULL column
                // reaches the converter as null, and the converter decides the resulting list.
                _tmpContents = __longListConverter.decodeLongList(_tmp);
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
                final boolean _tmpIsMediaCollection;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsMediaCollection);
                // Booleans are stored as integers: any nonzero value reads as true. For example, 1
                // gives true and 0 gives false.
                _tmpIsMediaCollection = _tmp_1 != 0;
                final boolean _tmpOfflineRequested;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfOfflineRequested);
                _tmpOfflineRequested = _tmp_2 != 0;
                // The release date uses a boxed Long, so a NULL column stays null instead of
                // collapsing to 0 as the primitive fields do.
                final Long _tmpReleaseDateSeconds;
                if (_cursor.isNull(_cursorIndexOfReleaseDateSeconds)) {
                  _tmpReleaseDateSeconds = null;
                } else {
                  _tmpReleaseDateSeconds = _cursor.getLong(_cursorIndexOfReleaseDateSeconds);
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
                // The eleven arguments follow the AudioCollection constructor order, which matches
                // the alphabetical column lookups above.
                _tmpCollection = new AudioCollection(_tmpBodyHtml,_tmpContents,_tmpCreatedAtSeconds,_tmpId,_tmpImageUrl,_tmpIsMediaCollection,_tmpOfflineRequested,_tmpReleaseDateSeconds,_tmpSubtitle,_tmpTitle,_tmpUpdatedAtSeconds);
              } else {
                _tmpCollection = null;
              }
              final ArrayList<Category> _tmpCategoryList;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpCategoryList = _collectionCategories.get(_tmpKey_1, null);
              // Falls back to an empty list if the key has no entry, so the category list in each
              // pair is never null.
              final List<Category> _tmpAudioCategoryList = _tmpCategoryList != null ? _tmpCategoryList : new ArrayList<Category>();
              _item = new AudioCollectionWithCategories(_tmpCollection,_tmpAudioCategoryList);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<AudioCollectionWithCategories> getCollectionWithCategoriesById(long collectionId) {
    final String _sql = "SELECT * FROM audio_collections WHERE audio_collection_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, collectionId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"audio_category_collection_junction","categories","audio_collections"}, new Callable<AudioCollectionWithCategories>() {
      @Override
      public AudioCollectionWithCategories call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfBodyHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
            final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
            final int _cursorIndexOfCreatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtSeconds");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_collection_id");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfIsMediaCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "is_news");
            final int _cursorIndexOfOfflineRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineRequested");
            final int _cursorIndexOfReleaseDateSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "originalReleaseDateSeconds");
            final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUpdatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtSeconds");
            final LongSparseArray<ArrayList<Category>> _collectionCategories = new LongSparseArray<ArrayList<Category>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (_collectionCategories.get(_tmpKey, null) == null) {
                _collectionCategories.put(_tmpKey, new ArrayList<Category>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipcategoriesAscomLanlarixLocalsourceEntityCategoryCategory(_collectionCategories);
            final AudioCollectionWithCategories _result;
            // Only the first matching row becomes the result. The relation fetch above still ran
            // for every row the query returned.
            if(_cursor.moveToFirst()) {
              final AudioCollection _tmpCollection;
              if (!(_cursor.isNull(_cursorIndexOfBodyHtml) && _cursor.isNull(_cursorIndexOfContents) && _cursor.isNull(_cursorIndexOfCreatedAtSeconds) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfIsMediaCollection) && _cursor.isNull(_cursorIndexOfOfflineRequested) && _cursor.isNull(_cursorIndexOfReleaseDateSeconds) && _cursor.isNull(_cursorIndexOfSubtitle) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUpdatedAtSeconds))) {
                final String _tmpBodyHtml;
                if (_cursor.isNull(_cursorIndexOfBodyHtml)) {
                  _tmpBodyHtml = null;
                } else {
                  _tmpBodyHtml = _cursor.getString(_cursorIndexOfBodyHtml);
                }
                final List<Long> _tmpContents;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContents)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfContents);
                }
                __longListConverter.getClass();
                _tmpContents = __longListConverter.decodeLongList(_tmp);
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
                final boolean _tmpIsMediaCollection;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsMediaCollection);
                _tmpIsMediaCollection = _tmp_1 != 0;
                final boolean _tmpOfflineRequested;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfOfflineRequested);
                _tmpOfflineRequested = _tmp_2 != 0;
                final Long _tmpReleaseDateSeconds;
                if (_cursor.isNull(_cursorIndexOfReleaseDateSeconds)) {
                  _tmpReleaseDateSeconds = null;
                } else {
                  _tmpReleaseDateSeconds = _cursor.getLong(_cursorIndexOfReleaseDateSeconds);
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
                _tmpCollection = new AudioCollection(_tmpBodyHtml,_tmpContents,_tmpCreatedAtSeconds,_tmpId,_tmpImageUrl,_tmpIsMediaCollection,_tmpOfflineRequested,_tmpReleaseDateSeconds,_tmpSubtitle,_tmpTitle,_tmpUpdatedAtSeconds);
              } else {
                _tmpCollection = null;
              }
              final ArrayList<Category> _tmpCategoryList;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpCategoryList = _collectionCategories.get(_tmpKey_1, null);
              final List<Category> _tmpAudioCategoryList = _tmpCategoryList != null ? _tmpCategoryList : new ArrayList<Category>();
              _result = new AudioCollectionWithCategories(_tmpCollection,_tmpAudioCategoryList);
            } else {
              // Emits null when the collection does not exist, including right after it is
              // deleted.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final AudioCategoryCollectionJunction item,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Wraps the single insert in an explicit transaction, so the insert and its commit happen
        // together or not at all.
        __db.beginTransaction();
        try {
          // Uses the REPLACE statement, so an existing conflicting row is overwritten instead of
          // raising a constraint error.
          __insertionAdapterOfAudioCategoryCollectionJunction.insert(item);
          // Marked successful only after the insert returns. An exception skips this line, and
          // endTransaction then rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<AudioCategoryCollectionJunction> items,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter runs the compiled statement once per item. An empty list commits a
          // transaction that writes nothing.
          __insertionAdapterOfAudioCategoryCollectionJunction.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Fills each list in the map with the audio collections linked to its category id. It joins the
   * junction's `id` to the given keys and audio_collections on `audio_collection_id`. The lists
   * are changed in place and nothing is returned.
   */
  private void __fetchRelationshipaudioCollectionsAscomLanlarixLocalsourceEntityCollectionAudioCollection(
      final LongSparseArray<ArrayList<AudioCollection>> _map) {
    // An empty map would produce an IN () clause with no placeholders, so the method returns
    // before building any SQL.
    if (_map.isEmpty()) {
      return;
    }
    // Maps larger than the bind limit are split and handled by recursive calls on smaller maps.
    // With a limit of 999, 2,100 keys go as batches of 999, 999 and 102.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Split the keys into batches that stay under SQLite's bind parameter limit.
      LongSparseArray<ArrayList<AudioCollection>> _tmpInnerMap = new LongSparseArray<ArrayList<AudioCollection>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while(_mapIndex < _limit) {
        // The sub-map holds the same ArrayList objects as the caller's map. When a batch fills
        // them, the caller's map sees the additions.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is fetched at once and then replaced with a new sub-map. Each recursive
        // call stays at or below the limit, so it never splits again.
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipaudioCollectionsAscomLanlarixLocalsourceEntityCollectionAudioCollection(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<AudioCollection>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch, if any. Without this, the keys beyond the last full batch
      // would get no collections.
      if(_tmpIndex > 0) {
        __fetchRelationshipaudioCollectionsAscomLanlarixLocalsourceEntityCollectionAudioCollection(_tmpInnerMap);
      }
      // Returns here because the recursive calls already did all the work. Falling through would
      // try to bind more parameters than allowed.
      return;
    }
    // The junction's `id` is selected as a twelfth column so each result row can be routed back to
    // its category. The INNER JOIN drops junction rows whose collection no longer exists.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `audio_collections`.`body_html` AS `body_html`,`audio_collections`.`contents` AS `contents`,`audio_collections`.`createdAtSeconds` AS `createdAtSeconds`,`audio_collections`.`audio_collection_id` AS `audio_collection_id`,`audio_collections`.`image_url` AS `image_url`,`audio_collections`.`is_news` AS `is_news`,`audio_collections`.`offlineRequested` AS `offlineRequested`,`audio_collections`.`originalReleaseDateSeconds` AS `originalReleaseDateSeconds`,`audio_collections`.`subtitle` AS `subtitle`,`audio_collections`.`title` AS `title`,`audio_collections`.`updatedAtSeconds` AS `updatedAtSeconds`,_junction.`id` FROM `audio_category_collection_junction` AS _junction INNER JOIN `audio_collections` ON (_junction.`audio_collection_id` = `audio_collections`.`audio_collection_id`) WHERE _junction.`id` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, separated by commas. For three keys the clause becomes IN
    // (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the keys are bound, so the argument count equals the number of keys in the map.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the map's index order, starting at parameter 1, so each placeholder receives
    // exactly one key.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.ID;
      final int _itemKeyIndex = 11;
      final int _cursorIndexOfBodyHtml = 0;
      final int _cursorIndexOfContents = 1;
      final int _cursorIndexOfCreatedAtSeconds = 2;
      final int _cursorIndexOfId = 3;
      final int _cursorIndexOfImageUrl = 4;
      final int _cursorIndexOfIsMediaCollection = 5;
      final int _cursorIndexOfOfflineRequested = 6;
      final int _cursorIndexOfReleaseDateSeconds = 7;
      final int _cursorIndexOfSubtitle = 8;
      final int _cursorIndexOfTitle = 9;
      final int _cursorIndexOfUpdatedAtSeconds = 10;
      // A collection linked to several requested categories appears once per link. Each copy is
      // added to the list of the category on that row.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<AudioCollection> _tmpRelation = _map.get(_tmpKey, null);
        // Rows whose key has no list are skipped. The IN filter means every returned key was
        // requested, so this only guards the lookup.
        if (_tmpRelation != null) {
          final String _tmpBodyHtml;
          if (_cursor.isNull(_cursorIndexOfBodyHtml)) {
            _tmpBodyHtml = null;
          } else {
            _tmpBodyHtml = _cursor.getString(_cursorIndexOfBodyHtml);
          }
          final List<Long> _tmpContents;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfContents)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfContents);
          }
          __longListConverter.getClass();
          _tmpContents = __longListConverter.decodeLongList(_tmp);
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
          final boolean _tmpIsMediaCollection;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsMediaCollection);
          _tmpIsMediaCollection = _tmp_1 != 0;
          final boolean _tmpOfflineRequested;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfOfflineRequested);
          _tmpOfflineRequested = _tmp_2 != 0;
          final Long _tmpReleaseDateSeconds;
          if (_cursor.isNull(_cursorIndexOfReleaseDateSeconds)) {
            _tmpReleaseDateSeconds = null;
          } else {
            _tmpReleaseDateSeconds = _cursor.getLong(_cursorIndexOfReleaseDateSeconds);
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
          final AudioCollection _item_1;
          _item_1 = new AudioCollection(_tmpBodyHtml,_tmpContents,_tmpCreatedAtSeconds,_tmpId,_tmpImageUrl,_tmpIsMediaCollection,_tmpOfflineRequested,_tmpReleaseDateSeconds,_tmpSubtitle,_tmpTitle,_tmpUpdatedAtSeconds);
          // Appends to the list owned by the caller's map. Two junction rows linking the same pair
          // would add the same collection twice.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even if a row fails to map. The lists keep whatever was added before
      // the failure.
      _cursor.close();
    }
  }

  /**
   * The mirror of the collection fetch. It fills each collection id's list with the categories
   * joined through the junction's `id` column, splits oversized maps the same way and changes the
   * lists in place.
   */
  private void __fetchRelationshipcategoriesAscomLanlarixLocalsourceEntityCategoryCategory(
      final LongSparseArray<ArrayList<Category>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Uses the same bind-limit split as the collection fetch. Each batch shares list objects with
    // the caller's map.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Split the keys into batches that stay under SQLite's bind parameter limit.
      LongSparseArray<ArrayList<Category>> _tmpInnerMap = new LongSparseArray<ArrayList<Category>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcategoriesAscomLanlarixLocalsourceEntityCategoryCategory(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Category>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipcategoriesAscomLanlarixLocalsourceEntityCategoryCategory(_tmpInnerMap);
      }
      return;
    }
    // Filters the junction on `audio_collection_id` and joins categories where the junction's `id`
    // equals the category id. It selects the collection id last so rows can be routed back.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `categories`.`article_ints` AS `article_ints`,`categories`.`audio_ints` AS `audio_ints`,`categories`.`channel_id` AS `channel_id`,`categories`.`id` AS `id`,`categories`.`title` AS `title`,`categories`.`video_ints` AS `video_ints`,_junction.`audio_collection_id` FROM `audio_category_collection_junction` AS _junction INNER JOIN `categories` ON (_junction.`id` = `categories`.`id`) WHERE _junction.`audio_collection_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.audio_collection_id;
      final int _itemKeyIndex = 6;
      final int _cursorIndexOfArticleInts = 0;
      final int _cursorIndexOfAudioInts = 1;
      final int _cursorIndexOfChannelId = 2;
      final int _cursorIndexOfId = 3;
      final int _cursorIndexOfTitle = 4;
      final int _cursorIndexOfVideoInts = 5;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Looks up the list for the collection on this row and skips the row when there is none.
        final ArrayList<Category> _tmpRelation = _map.get(_tmpKey, null);
        if (_tmpRelation != null) {
          final List<Integer> _tmpArticleInts;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfArticleInts)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfArticleInts);
          }
          __integerListConverter.getClass();
          _tmpArticleInts = __integerListConverter.decodeIntList(_tmp);
          final List<Integer> _tmpAudioInts;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAudioInts)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfAudioInts);
          }
          __integerListConverter.getClass();
          _tmpAudioInts = __integerListConverter.decodeIntList(_tmp_1);
          final long _tmpChannelId;
          _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final List<Integer> _tmpVideoInts;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfVideoInts)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfVideoInts);
          }
          __integerListConverter.getClass();
          _tmpVideoInts = __integerListConverter.decodeIntList(_tmp_2);
          final Category _item_1;
          _item_1 = new Category(_tmpArticleInts,_tmpAudioInts,_tmpChannelId,_tmpId,_tmpTitle,_tmpVideoInts);
          // A category linked to several requested collections is added once to each of their
          // lists.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns no extra converter classes, because both converters used here are fields created
   * directly in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
