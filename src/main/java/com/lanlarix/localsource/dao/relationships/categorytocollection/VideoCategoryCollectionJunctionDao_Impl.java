/*
 * Reads and writes the junction table that links categories to video collections, and builds each
 * side together with its related rows from the other side. Inserts run inside a write transaction
 * through CoroutinesRoom.execute. Every read returns a Flow from CoroutinesRoom.createFlow, which
 * re-runs its query whenever an observed table changes. The four relation reads share one two-pass
 * pattern: gather the parent keys from the parent cursor into a LongSparseArray of empty lists,
 * let a private fetch method fill those lists with an IN query over the junction join, then rewind
 * and build result objects from the same cursor. The fetch methods split key sets larger than
 * RoomDatabase.MAX_BIND_PARAMETER_CNT into chunks and call themselves once per chunk.
 */
package com.lanlarix.localsource.dao.relationships.categorytocollection;

import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlarix.localsource.entity.category.Category;
import com.lanlarix.localsource.entity.collection.VideoCollection;
import com.lanlarix.localsource.relationships.categorytocollection.video.CategoryWithVideoCollections;
import com.lanlarix.localsource.relationships.categorytocollection.video.VideoCategoryCollectionJunction;
import com.lanlarix.localsource.relationships.categorytocollection.video.VideoCollectionWithCategories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;

import kotlin.Unit;

import typeconverters.IntegerListConverter;
import typeconverters.LongListConverter;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;

import kotlin.coroutines.Continuation;

/**
 * Each public query method acquires its own RoomSQLiteQuery, so the instance holds no per-query
 * state beyond the database, the insert adapter and the two list converters.
 */
public final class VideoCategoryCollectionJunctionDao_Impl implements VideoCategoryCollectionJunctionDao {
  /**
   * Every query and transaction goes through this database, and it also provides the invalidation
   * tracking that makes the returned Flows emit again.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by both insert overloads, so they use the same INSERT
   * OR REPLACE text and the same binding.
   */
  private final EntityInsertionAdapter<VideoCategoryCollectionJunction> __insertionAdapterOfVideoCategoryCollectionJunction;

  /**
   * Turns the text in the contents column of video_collections back into a List<Long> when
   * VideoCollection objects are built.
   */
  private final LongListConverter __longListConverter = new LongListConverter();

  /**
   * Shared instance that decodes the article_ints, audio_ints and video_ints columns of categories
   * into List<Integer>. A NULL column reaches it as a null string.
   */
  private final IntegerListConverter __integerListConverter = IntegerListConverter.INSTANCE;

  /**
   * Only stores the database and creates the insertion adapter; no SQL runs until a method is
   * called.
   */
  public VideoCategoryCollectionJunctionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoCategoryCollectionJunction = new EntityInsertionAdapter<VideoCategoryCollectionJunction>(__db) {
      @Override
      public String createQuery() {
        // When a row conflicts with an existing one on a uniqueness constraint, the existing row
        // is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `video_category_collection_junction` (`id`,`video_collection_id`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final VideoCategoryCollectionJunction entity) {
        // The `id` column receives the category id, not an id of the junction row itself.
        // getByCategoryId and both relation joins read `id` with this meaning.
        statement.bindLong(1, entity.getCategoryId());
        statement.bindLong(2, entity.getCollectionId());
      }
    };
  }

  /**
   * Suspends until all rows are written. The whole list commits as one transaction, so if any row
   * fails, none of them are kept. An empty list runs the transaction with no inserts.
   */
  @Override
  public Object insert(final List<VideoCategoryCollectionJunction> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Opened explicitly inside the callable so the batch of inserts is atomic.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVideoCategoryCollectionJunction.insert(items);
          // The commit is marked only after every insert has returned. An exception skips this
          // line, and endTransaction then rolls the work back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure, so the transaction is never left open.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Same transactional path as the list overload, for a single row.
   */
  @Override
  public Object insert(final VideoCategoryCollectionJunction item,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVideoCategoryCollectionJunction.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Emits the whole junction table as a list and emits it again after any write to that table. An
   * empty table gives an empty list, not null.
   */
  @Override
  public Flow<List<VideoCategoryCollectionJunction>> getAll() {
    final String _sql = "SELECT * FROM video_category_collection_junction";
    // Acquired once per call and held by the callable, because the same statement is executed on
    // every re-run of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs the read without a transaction, since it is a single query with no
    // relation query after it.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"video_category_collection_junction"}, new Callable<List<VideoCategoryCollectionJunction>>() {
      @Override
      public List<VideoCategoryCollectionJunction> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a schema without `id` or `video_collection_id`
          // throws here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_collection_id");
          // Presized with the row count so the list does not grow while rows are added.
          final List<VideoCategoryCollectionJunction> _result = new ArrayList<VideoCategoryCollectionJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoCategoryCollectionJunction _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpVideoCollectionId;
            _tmpVideoCollectionId = _cursor.getLong(_cursorIndexOfVideoCollectionId);
            _item = new VideoCategoryCollectionJunction(_tmpId,_tmpVideoCollectionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every exit, including when a column lookup throws.
          _cursor.close();
        }
      }

      // The query object goes back to Room's pool only when this callable is finalized, because
      // each re-run of the Flow still needs the bound statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the junction rows whose `id` equals the argument, which the insert adapter's binding
   * makes a category id. For example, 3 yields every link from category 3 to its collections.
   */
  @Override
  public Flow<List<VideoCategoryCollectionJunction>> getByCategoryId(final long id) {
    final String _sql = "SELECT * FROM video_category_collection_junction WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once outside the callable, so every re-run of the Flow filters by the same id.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"video_category_collection_junction"}, new Callable<List<VideoCategoryCollectionJunction>>() {
      @Override
      public List<VideoCategoryCollectionJunction> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_collection_id");
          final List<VideoCategoryCollectionJunction> _result = new ArrayList<VideoCategoryCollectionJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoCategoryCollectionJunction _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpVideoCollectionId;
            _tmpVideoCollectionId = _cursor.getLong(_cursorIndexOfVideoCollectionId);
            _item = new VideoCategoryCollectionJunction(_tmpId,_tmpVideoCollectionId);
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
   * Returns the links that point at one video collection; an id with no links gives an empty list.
   */
  @Override
  public Flow<List<VideoCategoryCollectionJunction>> getByCollectionId(final long id) {
    final String _sql = "SELECT * FROM video_category_collection_junction WHERE video_collection_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Observes only the junction table, so writes to video_collections alone do not re-run this
    // query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"video_category_collection_junction"}, new Callable<List<VideoCategoryCollectionJunction>>() {
      @Override
      public List<VideoCategoryCollectionJunction> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_collection_id");
          final List<VideoCategoryCollectionJunction> _result = new ArrayList<VideoCategoryCollectionJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoCategoryCollectionJunction _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpVideoCollectionId;
            _tmpVideoCollectionId = _cursor.getLong(_cursorIndexOfVideoCollectionId);
            _item = new VideoCategoryCollectionJunction(_tmpId,_tmpVideoCollectionId);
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
   * Emits every category with the video collections linked to it. It refreshes when categories,
   * video_collections or the junction table change.
   */
  @Override
  public Flow<List<CategoryWithVideoCollections>> getCategoryWithCollections() {
    final String _sql = "SELECT * FROM categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true flag lets the callable run the category query and the relation query inside one
    // transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"video_category_collection_junction","video_collections","categories"}, new Callable<List<CategoryWithVideoCollections>>() {
      @Override
      public List<CategoryWithVideoCollections> call() {
        // Both queries run in this transaction, so the categories and their linked collections
        // come from the same database state.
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
            // Maps each category id to the list the fetch step will fill; a repeated id reuses the
            // list already stored for it.
            final LongSparseArray<ArrayList<VideoCollection>> _collectionVideoCollections = new LongSparseArray<ArrayList<VideoCollection>>();
            // The first pass only gathers keys; no Category objects are built yet.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<VideoCollection> _tmpVideoCollectionsCollection = _collectionVideoCollections.get(_tmpKey, null);
              if (_tmpVideoCollectionsCollection == null) {
                _tmpVideoCollectionsCollection = new ArrayList<VideoCollection>();
                _collectionVideoCollections.put(_tmpKey, _tmpVideoCollectionsCollection);
              }
            }
            // Rewinds to before the first row so the second pass can read the same rows again with
            // moveToNext.
            _cursor.moveToPosition(-1);
            // Fills the lists in place with one query, or one per chunk. It must run after the key
            // pass and before results are built.
            __fetchRelationshipVideoCollectionsAscomLanlarixLocalsourceEntityCollectionVideoCollection(_collectionVideoCollections);
            final List<CategoryWithVideoCollections> _result = new ArrayList<CategoryWithVideoCollections>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final CategoryWithVideoCollections _item;
              final Category _tmpCategory;
              // A row whose six columns are all NULL yields a null category instead of an object
              // made of nulls.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfArticleInts) && _cursor.isNull(_cursorIndexOfAudioInts) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfVideoInts);
              if (_tmpIsNull) {
                _tmpCategory = null;
              } else {
                final List<Integer> _tmpArticleInts;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfArticleInts)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfArticleInts);
                }
                // decodeIntList receives null for a NULL column, so that converter decides what an
                // absent list turns into.
                _tmpArticleInts = __integerListConverter.decodeIntList(_tmp);
                final List<Integer> _tmpAudioInts;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAudioInts)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfAudioInts);
                }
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
                _tmpVideoInts = __integerListConverter.decodeIntList(_tmp_2);
                _tmpCategory = new Category(_tmpArticleInts,_tmpAudioInts,_tmpChannelId,_tmpId,_tmpTitle,_tmpVideoInts);
              }
              final ArrayList<VideoCollection> _tmpVideoCollectionsCollection_1;
              final long _tmpKey_1;
              // Looks up the list filled for this row's category id. For example, category 3
              // linked to collections 10 and 12 gets a list holding those two VideoCollection
              // objects.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpVideoCollectionsCollection_1 = _collectionVideoCollections.get(_tmpKey_1, null);
              final ArrayList<VideoCollection> _tmpVideoCollections_1;
              // A fresh empty list stands in for a key missing from the map, so a result never
              // carries a null collection list.
              if (_tmpVideoCollectionsCollection_1 == null) {
                _tmpVideoCollections_1 = new ArrayList<VideoCollection>();
              } else {
                _tmpVideoCollections_1 = _tmpVideoCollectionsCollection_1;
              }
              _item = new CategoryWithVideoCollections(_tmpCategory,_tmpVideoCollections_1);
              _result.add(_item);
            }
            // Marked successful only when every row was built; an exception still ends in
            // endTransaction without success.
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

  /**
   * Same two-pass assembly as getCategoryWithCollections, limited to one category id.
   */
  @Override
  public Flow<CategoryWithVideoCollections> getCategoryWithCollectionsById(final long categoryId) {
    final String _sql = "SELECT * FROM categories WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    return CoroutinesRoom.createFlow(__db, true, new String[]{"video_category_collection_junction","video_collections","categories"}, new Callable<CategoryWithVideoCollections>() {
      @Override
      public CategoryWithVideoCollections call() {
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
            final LongSparseArray<ArrayList<VideoCollection>> _collectionVideoCollections = new LongSparseArray<ArrayList<VideoCollection>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<VideoCollection> _tmpVideoCollectionsCollection = _collectionVideoCollections.get(_tmpKey, null);
              if (_tmpVideoCollectionsCollection == null) {
                _tmpVideoCollectionsCollection = new ArrayList<VideoCollection>();
                _collectionVideoCollections.put(_tmpKey, _tmpVideoCollectionsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipVideoCollectionsAscomLanlarixLocalsourceEntityCollectionVideoCollection(_collectionVideoCollections);
            final CategoryWithVideoCollections _result;
            // Only the first row becomes the result.
            if (_cursor.moveToFirst()) {
              final Category _tmpCategory;
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfArticleInts) && _cursor.isNull(_cursorIndexOfAudioInts) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfVideoInts);
              if (_tmpIsNull) {
                _tmpCategory = null;
              } else {
                final List<Integer> _tmpArticleInts;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfArticleInts)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfArticleInts);
                }
                _tmpArticleInts = __integerListConverter.decodeIntList(_tmp);
                final List<Integer> _tmpAudioInts;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAudioInts)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfAudioInts);
                }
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
                _tmpVideoInts = __integerListConverter.decodeIntList(_tmp_2);
                _tmpCategory = new Category(_tmpArticleInts,_tmpAudioInts,_tmpChannelId,_tmpId,_tmpTitle,_tmpVideoInts);
              }
              final ArrayList<VideoCollection> _tmpVideoCollectionsCollection_1;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpVideoCollectionsCollection_1 = _collectionVideoCollections.get(_tmpKey_1, null);
              final ArrayList<VideoCollection> _tmpVideoCollections_1;
              if (_tmpVideoCollectionsCollection_1 == null) {
                _tmpVideoCollections_1 = new ArrayList<VideoCollection>();
              } else {
                _tmpVideoCollections_1 = _tmpVideoCollectionsCollection_1;
              }
              _result = new CategoryWithVideoCollections(_tmpCategory,_tmpVideoCollections_1);
            } else {
              // No category has the bound id, so this emission of the Flow is null.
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

  /**
   * Emits every video collection with the categories linked to it through the junction table. It
   * mirrors getCategoryWithCollections with the two sides swapped.
   */
  @Override
  public Flow<List<VideoCollectionWithCategories>> getCollectionWithCategories() {
    final String _sql = "SELECT * FROM video_collections";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the same three tables as the category-side method, so a write to any of them
    // re-runs both queries.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"video_category_collection_junction","categories","video_collections"}, new Callable<List<VideoCollectionWithCategories>>() {
      @Override
      public List<VideoCollectionWithCategories> call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfBodyHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
            final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
            final int _cursorIndexOfCreatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtSeconds");
            final int _cursorIndexOfVideoCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_collection_id");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUpdatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtSeconds");
            final LongSparseArray<ArrayList<Category>> _collectionCategories = new LongSparseArray<ArrayList<Category>>();
            while (_cursor.moveToNext()) {
              // Keys come from video_collection_id, the column the junction table uses to point at
              // a collection.
              final long _tmpKey = _cursor.getLong(_cursorIndexOfVideoCollectionId);
              ArrayList<Category> _tmpCategoriesCollection = _collectionCategories.get(_tmpKey, null);
              if (_tmpCategoriesCollection == null) {
                _tmpCategoriesCollection = new ArrayList<Category>();
                _collectionCategories.put(_tmpKey, _tmpCategoriesCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // Fills each collection's list from the junction join on categories.
            __fetchRelationshipCategoriesAscomLanlarixLocalsourceEntityCategoryCategory(_collectionCategories);
            final List<VideoCollectionWithCategories> _result = new ArrayList<VideoCollectionWithCategories>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final VideoCollectionWithCategories _item;
              final VideoCollection _tmpVideoCollection;
              // Only a row with all eight columns NULL is treated as an absent collection.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfBodyHtml) && _cursor.isNull(_cursorIndexOfContents) && _cursor.isNull(_cursorIndexOfCreatedAtSeconds) && _cursor.isNull(_cursorIndexOfVideoCollectionId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfSubtitle) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUpdatedAtSeconds);
              if (_tmpIsNull) {
                _tmpVideoCollection = null;
              } else {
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
                // The contents text is decoded into a list of longs; a NULL column is passed on as
                // null.
                _tmpContents = __longListConverter.decodeLongList(_tmp);
                final long _tmpCreatedAtSeconds;
                _tmpCreatedAtSeconds = _cursor.getLong(_cursorIndexOfCreatedAtSeconds);
                final long _tmpVideoCollectionId;
                _tmpVideoCollectionId = _cursor.getLong(_cursorIndexOfVideoCollectionId);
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
                _tmpVideoCollection = new VideoCollection(_tmpBodyHtml,_tmpContents,_tmpCreatedAtSeconds,_tmpVideoCollectionId,_tmpImageUrl,_tmpSubtitle,_tmpTitle,_tmpUpdatedAtSeconds);
              }
              final ArrayList<Category> _tmpCategoriesCollection_1;
              final long _tmpKey_1;
              // Uses the same key column as the first pass, so each row finds the list the fetch
              // step filled for it.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfVideoCollectionId);
              _tmpCategoriesCollection_1 = _collectionCategories.get(_tmpKey_1, null);
              final ArrayList<Category> _tmpCategories_1;
              if (_tmpCategoriesCollection_1 == null) {
                _tmpCategories_1 = new ArrayList<Category>();
              } else {
                _tmpCategories_1 = _tmpCategoriesCollection_1;
              }
              _item = new VideoCollectionWithCategories(_tmpVideoCollection,_tmpCategories_1);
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

  /**
   * Single-collection form of getCollectionWithCategories; the Flow emits null when no collection
   * has the given id.
   */
  @Override
  public Flow<VideoCollectionWithCategories> getCollectionWithCategoriesById(
      final long collectionId) {
    final String _sql = "SELECT * FROM video_collections WHERE video_collection_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, collectionId);
    return CoroutinesRoom.createFlow(__db, true, new String[]{"video_category_collection_junction","categories","video_collections"}, new Callable<VideoCollectionWithCategories>() {
      @Override
      public VideoCollectionWithCategories call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfBodyHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
            final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
            final int _cursorIndexOfCreatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtSeconds");
            final int _cursorIndexOfVideoCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_collection_id");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUpdatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtSeconds");
            final LongSparseArray<ArrayList<Category>> _collectionCategories = new LongSparseArray<ArrayList<Category>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfVideoCollectionId);
              ArrayList<Category> _tmpCategoriesCollection = _collectionCategories.get(_tmpKey, null);
              if (_tmpCategoriesCollection == null) {
                _tmpCategoriesCollection = new ArrayList<Category>();
                _collectionCategories.put(_tmpKey, _tmpCategoriesCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // Only the bound id can be in the map here, so at most one list is filled.
            __fetchRelationshipCategoriesAscomLanlarixLocalsourceEntityCategoryCategory(_collectionCategories);
            final VideoCollectionWithCategories _result;
            // Only the first matching row is turned into the result.
            if (_cursor.moveToFirst()) {
              final VideoCollection _tmpVideoCollection;
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfBodyHtml) && _cursor.isNull(_cursorIndexOfContents) && _cursor.isNull(_cursorIndexOfCreatedAtSeconds) && _cursor.isNull(_cursorIndexOfVideoCollectionId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfSubtitle) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUpdatedAtSeconds);
              if (_tmpIsNull) {
                _tmpVideoCollection = null;
              } else {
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
                _tmpContents = __longListConverter.decodeLongList(_tmp);
                final long _tmpCreatedAtSeconds;
                _tmpCreatedAtSeconds = _cursor.getLong(_cursorIndexOfCreatedAtSeconds);
                final long _tmpVideoCollectionId;
                _tmpVideoCollectionId = _cursor.getLong(_cursorIndexOfVideoCollectionId);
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
                _tmpVideoCollection = new VideoCollection(_tmpBodyHtml,_tmpContents,_tmpCreatedAtSeconds,_tmpVideoCollectionId,_tmpImageUrl,_tmpSubtitle,_tmpTitle,_tmpUpdatedAtSeconds);
              }
              final ArrayList<Category> _tmpCategoriesCollection_1;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfVideoCollectionId);
              _tmpCategoriesCollection_1 = _collectionCategories.get(_tmpKey_1, null);
              final ArrayList<Category> _tmpCategories_1;
              if (_tmpCategoriesCollection_1 == null) {
                _tmpCategories_1 = new ArrayList<Category>();
              } else {
                _tmpCategories_1 = _tmpCategoriesCollection_1;
              }
              _result = new VideoCollectionWithCategories(_tmpVideoCollection,_tmpCategories_1);
            } else {
              // No collection with that id exists, so null is emitted.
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

  /**
   * Adds to each list in _map the categories linked through the junction table to the video
   * collection id that keys it. The lists are filled in place and nothing is returned. Callers run
   * it inside their own transaction so the results match the parent rows they read.
   */
  private void __fetchRelationshipCategoriesAscomLanlarixLocalsourceEntityCategoryCategory(
      final LongSparseArray<ArrayList<Category>> _map) {
    // With no keys there is nothing to bind, so no query runs and an IN list with zero
    // placeholders is never built.
    if (_map.isEmpty()) {
      return;
    }
    // More keys than one statement can bind, so the keys are copied in order into chunks of at
    // most MAX_BIND_PARAMETER_CNT and each chunk recurses. For example, 2,100 keys with a limit of
    // 999 give queries of 999, 999 and 102 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<Category>> _tmpInnerMap = new LongSparseArray<ArrayList<Category>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // A chunk holds the caller's own list objects, so rows added during the recursion land in
        // the lists of the original map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is sent, a new empty map is started and the count goes back to zero.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipCategoriesAscomLanlarixLocalsourceEntityCategoryCategory(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Category>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk. When the key count is an exact multiple of the limit, the
      // count is zero here and no empty query is made.
      if (_tmpIndex > 0) {
        __fetchRelationshipCategoriesAscomLanlarixLocalsourceEntityCategoryCategory(_tmpInnerMap);
      }
      // Returns so the oversized map is never bound in a single statement.
      return;
    }
    // Joins junction rows to categories on the category id stored in `id`. It also selects the
    // junction's video_collection_id, which tells each category row which collection it belongs
    // to.
    final String _stringBuilder = "SELECT `categories`.`article_ints` AS `article_ints`,`categories`.`audio_ints` AS `audio_ints`,`categories`.`channel_id` AS `channel_id`,`categories`.`id` AS `id`,`categories`.`title` AS `title`,`categories`.`video_ints` AS `video_ints`,_junction.`video_collection_id` FROM `video_category_collection_junction` AS _junction INNER JOIN `categories` ON (_junction.`id` = `categories`.`id`) WHERE _junction.`video_collection_id` IN (";
    final StringBuilder _stringBuilder_1 = StringUtil.newStringBuilder().append(_stringBuilder);
    final int _inputSize = _map.size();
    // Appends one placeholder per key, separated by commas. For example, three keys give ?,?,?
    // before the closing parenthesis.
    StringUtil.appendPlaceholders(_stringBuilder_1, _inputSize);
    final String _sql = _stringBuilder_1.append(")").toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in map order starting at index 1, matching the placeholders one for one.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    // Column positions are fixed by the SELECT list above: the six category columns take indexes 0
    // to 5 and the junction key follows at 6. Reordering that list means changing these constants.
    try {
      // key column: _junction.video_collection_id
      final int _itemKeyIndex = 6;
      final int _cursorIndexOfArticleInts = 0;
      final int _cursorIndexOfAudioInts = 1;
      final int _cursorIndexOfChannelId = 2;
      final int _cursorIndexOfId = 3;
      final int _cursorIndexOfTitle = 4;
      final int _cursorIndexOfVideoInts = 5;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A category linked to several collections comes back once per link and is added to each
        // of their lists. A key not in this map is skipped.
        final ArrayList<Category> _tmpRelation = _map.get(_tmpKey, null);
        if (_tmpRelation != null) {
          final Category _item_1;
          final List<Integer> _tmpArticleInts;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfArticleInts)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfArticleInts);
          }
          _tmpArticleInts = __integerListConverter.decodeIntList(_tmp);
          final List<Integer> _tmpAudioInts;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAudioInts)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfAudioInts);
          }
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
          _tmpVideoInts = __integerListConverter.decodeIntList(_tmp_2);
          _item_1 = new Category(_tmpArticleInts,_tmpAudioInts,_tmpChannelId,_tmpId,_tmpTitle,_tmpVideoInts);
          // Each row creates a new Category, so a category linked twice yields two separate
          // objects built from the same columns.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Counterpart of the category fetch: it fills each list in _map with the video collections
   * linked to the category id that keys it. When there are more keys than the bind limit allows,
   * it chunks them in the same way.
   */
  private void __fetchRelationshipVideoCollectionsAscomLanlarixLocalsourceEntityCollectionVideoCollection(
      final LongSparseArray<ArrayList<VideoCollection>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<VideoCollection>> _tmpInnerMap = new LongSparseArray<ArrayList<VideoCollection>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk copies reference the original lists, so chunked recursion still fills the
        // caller's map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipVideoCollectionsAscomLanlarixLocalsourceEntityCollectionVideoCollection(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<VideoCollection>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipVideoCollectionsAscomLanlarixLocalsourceEntityCollectionVideoCollection(_tmpInnerMap);
      }
      return;
    }
    // Joins junction rows to video_collections on video_collection_id and adds the junction `id`,
    // the category id, as the key column.
    final String _stringBuilder = "SELECT `video_collections`.`body_html` AS `body_html`,`video_collections`.`contents` AS `contents`,`video_collections`.`createdAtSeconds` AS `createdAtSeconds`,`video_collections`.`video_collection_id` AS `video_collection_id`,`video_collections`.`image_url` AS `image_url`,`video_collections`.`subtitle` AS `subtitle`,`video_collections`.`title` AS `title`,`video_collections`.`updatedAtSeconds` AS `updatedAtSeconds`,_junction.`id` FROM `video_category_collection_junction` AS _junction INNER JOIN `video_collections` ON (_junction.`video_collection_id` = `video_collections`.`video_collection_id`) WHERE _junction.`id` IN (";
    final StringBuilder _stringBuilder_1 = StringUtil.newStringBuilder().append(_stringBuilder);
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder_1, _inputSize);
    final String _sql = _stringBuilder_1.append(")").toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    // The eight collection columns sit at indexes 0 to 7 in SELECT order and the junction id sits
    // at 8. These constants must change along with that list.
    try {
      // key column: _junction.id
      final int _itemKeyIndex = 8;
      final int _cursorIndexOfBodyHtml = 0;
      final int _cursorIndexOfContents = 1;
      final int _cursorIndexOfCreatedAtSeconds = 2;
      final int _cursorIndexOfVideoCollectionId = 3;
      final int _cursorIndexOfImageUrl = 4;
      final int _cursorIndexOfSubtitle = 5;
      final int _cursorIndexOfTitle = 6;
      final int _cursorIndexOfUpdatedAtSeconds = 7;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose category id is not in this chunk's map is skipped; every other row adds one
        // VideoCollection to that category's list.
        final ArrayList<VideoCollection> _tmpRelation = _map.get(_tmpKey, null);
        if (_tmpRelation != null) {
          final VideoCollection _item_1;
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
          _tmpContents = __longListConverter.decodeLongList(_tmp);
          final long _tmpCreatedAtSeconds;
          _tmpCreatedAtSeconds = _cursor.getLong(_cursorIndexOfCreatedAtSeconds);
          final long _tmpVideoCollectionId;
          _tmpVideoCollectionId = _cursor.getLong(_cursorIndexOfVideoCollectionId);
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
          _item_1 = new VideoCollection(_tmpBodyHtml,_tmpContents,_tmpCreatedAtSeconds,_tmpVideoCollectionId,_tmpImageUrl,_tmpSubtitle,_tmpTitle,_tmpUpdatedAtSeconds);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reports no converters that must be supplied from outside. Both list converters used here are
   * obtained in this class's own field initializers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
