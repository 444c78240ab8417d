/*
 * Stores and reads the many-to-many links between categories and article collections kept in the
 * article_category_collection_junction table, and joins each side with its linked rows from the
 * other side. Writes go through one insertion adapter inside a transaction run by Room's coroutine
 * support. Every read returns a Flow that Room runs again whenever one of the tables it watches
 * changes. The relation reads share a two-pass pattern: a first cursor pass gathers parent keys
 * into a LongSparseArray of empty lists, a private fetch helper fills those lists with one join
 * query per batch of at most 999 keys, and a second pass over the rewound cursor builds the paired
 * results. Two list converters turn stored text columns back into lists for Category and
 * ArticleCollection.
 */
package com.lanlarix.localsource.dao.relationships.categorytocollection;

import androidx.room.util.StringUtil;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlarix.localsource.entity.category.Category;
import com.lanlarix.localsource.entity.collection.ArticleCollection;
import com.lanlarix.localsource.relationships.categorytocollection.article.ArticleCategoryCollectionJunction;
import com.lanlarix.localsource.relationships.categorytocollection.article.ArticleCollectionWithCategories;
import com.lanlarix.localsource.relationships.categorytocollection.article.CategoryWithArticleCollections;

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

@SuppressWarnings("deprecation")
public final class ArticleCategoryCollectionJunctionDao_Impl implements ArticleCategoryCollectionJunctionDao {
    /**
     * Database that every query and transaction runs against. It is also passed to each createFlow
     * call, which lets Room tie the returned Flows to changes in the named tables.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and shared by both insert overloads, so the insert SQL and the
     * bind order live in a single place.
     */
    private final EntityInsertionAdapter<ArticleCategoryCollectionJunction> __insertionAdapterOfArticleCategoryCollectionJunction;

    /**
     * Decodes the contents column of article_collections into a List<Long>. Both collection-side
     * reads and the collection fetch helper use it. Each DAO instance creates its own.
     */
    private final LongListConverter __longListConverter = new LongListConverter();

    /**
     * Decodes the article_ints, audio_ints and video_ints columns of categories into integer
     * lists. It is taken from the converter's shared INSTANCE rather than constructed.
     */
    private final IntegerListConverter __integerListConverter = IntegerListConverter.INSTANCE;

    /**
     * The database must be supplied before any DAO call, because the insertion adapter created
     * below is bound to it at construction time.
     */
    public ArticleCategoryCollectionJunctionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter compiles the text from createQuery and calls bind once for each entity it
        // writes.
        this.__insertionAdapterOfArticleCategoryCollectionJunction = new EntityInsertionAdapter<ArticleCategoryCollectionJunction>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that conflicts with an existing row's key or unique
                // constraint overwrite that row instead of failing, so writing the same link again
                // does not throw.
                return "INSERT OR REPLACE INTO `article_category_collection_junction` (`id`,`article_collection_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ArticleCategoryCollectionJunction value) {
                // The junction's id column receives the category id, not a row id of its own.
                // getByCategoryId and both fetch helpers depend on this, since they match
                // categories.id against _junction.id.
                stmt.bindLong(1, value.getCategoryId());
                // Placeholder 2 takes the collection id, which the collection fetch helper later
                // matches against article_collections.article_collection_id.
                stmt.bindLong(2, value.getCollectionId());
            }
        };
    }

    /**
     * Suspending insert of one link. CoroutinesRoom.execute runs the Callable as transactional
     * work, because the second argument is true, and resumes the continuation with Unit when it
     * returns.
     */
    @Override
    public Object insert(final ArticleCategoryCollectionJunction value,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Transaction opened explicitly around the write. setTransactionSuccessful must be
                // reached before endTransaction runs in finally; if insert throws, it is skipped
                // and the write is rolled back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfArticleCategoryCollectionJunction.insert(value);
                    // Marks the write for commit. This line is reached only when the insert
                    // returned without throwing.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on success and on failure alike, so the transaction is never left open
                    // on the connection.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * List overload. All links are written inside one transaction, so if any single insert throws,
     * none of the list is committed. An empty list opens and commits a transaction with no writes.
     */
    @Override
    public Object insert(final List<ArticleCategoryCollectionJunction> junctionList,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Elements are bound and executed in list order. With OR REPLACE, a later
                    // element that conflicts with an earlier one overwrites it within the same
                    // transaction.
                    __insertionAdapterOfArticleCategoryCollectionJunction.insert(junctionList);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Emits every junction row, then emits again each time the junction table changes. When the
     * table has no rows, the emitted list is empty, not null.
     */
    @Override
    public Flow<List<ArticleCategoryCollectionJunction>> getAll() {
        final String _sql = "SELECT * FROM article_category_collection_junction";
        // The argument count is 0 because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the read runs without a transaction. The table-name array lists what Room
        // watches to decide when to run call again.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"article_category_collection_junction"}, new Callable<List<ArticleCategoryCollectionJunction>>() {
            @Override
            public List<ArticleCategoryCollectionJunction> call() throws Exception {
                // Each emission runs the same statement again and reads it through a fresh cursor.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run, so SELECT * still maps
                    // correctly whatever the table's column order. A missing column throws instead
                    // of reading the wrong data.
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_collection_id");
                    // getCount sizes the list up front, so adding one item per row never makes it
                    // grow.
                    final List<ArticleCategoryCollectionJunction> _result = new ArrayList<ArticleCategoryCollectionJunction>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ArticleCategoryCollectionJunction _item;
                        final long _tmpCategoryId;
                        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        final long _tmpCollectionId;
                        _tmpCollectionId = _cursor.getLong(_cursorIndexOfCollectionId);
                        // The id column is passed as the category id, which mirrors the bind order
                        // used by the insert adapter.
                        _item = new ArticleCategoryCollectionJunction(_tmpCategoryId,_tmpCollectionId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so an exception while reading a row does not leave the
                    // cursor open.
                    _cursor.close();
                }
            }

            // The bound query has to outlive every run of call, so it is returned to Room's pool
            // only when this Callable is finalized by the garbage collector.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the links of one collection, matched on article_collection_id. A change to any
     * junction row triggers a new emission, including rows that belong to other collections.
     */
    @Override
    public Flow<List<ArticleCategoryCollectionJunction>> getByCollectionId(final long id) {
        final String _sql = "SELECT * FROM article_category_collection_junction WHERE article_collection_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Placeholders are numbered from 1. The id is bound once here, before the Flow starts, so
        // every run filters by the same value.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"article_category_collection_junction"}, new Callable<List<ArticleCategoryCollectionJunction>>() {
            @Override
            public List<ArticleCategoryCollectionJunction> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_collection_id");
                    final List<ArticleCategoryCollectionJunction> _result = new ArrayList<ArticleCategoryCollectionJunction>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ArticleCategoryCollectionJunction _item;
                        final long _tmpCategoryId;
                        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        final long _tmpCollectionId;
                        _tmpCollectionId = _cursor.getLong(_cursorIndexOfCollectionId);
                        _item = new ArticleCategoryCollectionJunction(_tmpCategoryId,_tmpCollectionId);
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
    public Flow<List<ArticleCategoryCollectionJunction>> getByCategoryId(final long id) {
        // Filters on the junction's id column, which holds the category id written by the insert
        // adapter.
        final String _sql = "SELECT * FROM article_category_collection_junction WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound once, before the Flow starts, so each run of call filters by the same category id.
        _statement.bindLong(_argIndex, id);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"article_category_collection_junction"}, new Callable<List<ArticleCategoryCollectionJunction>>() {
            @Override
            public List<ArticleCategoryCollectionJunction> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_collection_id");
                    final List<ArticleCategoryCollectionJunction> _result = new ArrayList<ArticleCategoryCollectionJunction>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ArticleCategoryCollectionJunction _item;
                        final long _tmpCategoryId;
                        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        final long _tmpCollectionId;
                        _tmpCollectionId = _cursor.getLong(_cursorIndexOfCollectionId);
                        _item = new ArticleCategoryCollectionJunction(_tmpCategoryId,_tmpCollectionId);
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
     * Emits every category, each paired with the article collections linked to it through the
     * junction. All three tables are watched, so a change to a collection, such as a new title,
     * also produces a new emission of this list.
     */
    @Override
    public Flow<List<CategoryWithArticleCollections>> getCategoryWithCollections() {
        final String _sql = "SELECT * FROM categories";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // true makes Room treat each run as a transactional read, so the category rows and their
        // linked collections are read from one consistent state.
        return CoroutinesRoom.createFlow(__db, true, new String[]{"article_category_collection_junction","article_collections","categories"}, new Callable<List<CategoryWithArticleCollections>>() {
            @Override
            public List<CategoryWithArticleCollections> call() throws Exception {
                // The category query and the batched child queries in the fetch helper all run
                // inside this transaction, so a write in between cannot pair categories with stale
                // link data.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true);
                    try {
                        // Category columns are found by name. article_ints, audio_ints and
                        // video_ints hold text that is decoded into integer lists further down.
                        final int _cursorIndexOfArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "article_ints");
                        final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_ints");
                        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ints");
                        // Maps each category id to the list that its linked collections are added
                        // to. The same list objects are later placed into the result items, so
                        // filling them in the fetch helper also fills the results.
                        final LongSparseArray<ArrayList<ArticleCollection>> _collectionArticleCollectionsAscomLanlarixLocalsourceEntityCollectionArticleCollection = new LongSparseArray<ArrayList<ArticleCollection>>();
                        // First pass reads only the id of each row and makes one empty list per
                        // distinct id.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<ArticleCollection> _tmpArticleCollectionsCollection = _collectionArticleCollectionsAscomLanlarixLocalsourceEntityCollectionArticleCollection.get(_tmpKey, null);
                            // A repeated id reuses the existing list instead of replacing it, so
                            // rows that share an id also share one list of collections.
                            if (_tmpArticleCollectionsCollection == null) {
                                _tmpArticleCollectionsCollection = new ArrayList<ArticleCollection>();
                                _collectionArticleCollectionsAscomLanlarixLocalsourceEntityCollectionArticleCollection.put(_tmpKey, _tmpArticleCollectionsCollection);
                            }
                        }
                        // Rewinds to before the first row. Without this, the second while loop
                        // would start past the end and the result would be empty.
                        _cursor.moveToPosition(-1);
                        // Fills the lists with one join query per batch of at most 999 keys. It
                        // must run before the second pass, because that pass only looks lists up.
                        __fetchRelationshiparticleCollectionsAscomLanlarixLocalsourceEntityCollectionArticleCollection(_collectionArticleCollectionsAscomLanlarixLocalsourceEntityCollectionArticleCollection);
                        // One result item per category row, sized from the cursor's row count.
                        final List<CategoryWithArticleCollections> _result = new ArrayList<CategoryWithArticleCollections>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final CategoryWithArticleCollections _item;
                            final Category _tmpCategory;
                            // The Category is built unless all six of its columns are null. In
                            // that case the item pairs a null category with whatever list the id
                            // lookup below returns.
                            if (!(_cursor.isNull(_cursorIndexOfArticle) && _cursor.isNull(_cursorIndexOfAudio) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfVideo))) {
                                final List<Integer> _tmpArticle;
                                final String _tmp;
                                // Text columns are checked for null first, so a null column is
                                // handed on as null instead of being read as a string.
                                if (_cursor.isNull(_cursorIndexOfArticle)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfArticle);
                                }
                                // The possibly null text goes straight to the converter, which
                                // alone decides what list a null or stored value becomes.
                                _tmpArticle = __integerListConverter.decodeIntList(_tmp);
                                final List<Integer> _tmpAudio;
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfAudio)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfAudio);
                                }
                                _tmpAudio = __integerListConverter.decodeIntList(_tmp_1);
                                final long _tmpChannelId;
                                // channel_id and id fill primitive longs, so they are read with
                                // getLong and get no null check.
                                _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final String _tmpTitle;
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                }
                                final List<Integer> _tmpVideo;
                                final String _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfVideo)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfVideo);
                                }
                                _tmpVideo = __integerListConverter.decodeIntList(_tmp_2);
                                // Arguments follow the Category constructor's order: article,
                                // audio, channel id, id, title and video.
                                _tmpCategory = new Category(_tmpArticle,_tmpAudio,_tmpChannelId,_tmpId,_tmpTitle,_tmpVideo);
                            } else {
                                _tmpCategory = null;
                            }
                            // Looks the list up again by the row's id. Every key was put in the
                            // map during the first pass, and the fallback to a new empty list
                            // keeps a missing key from ever producing a null list.
                            ArrayList<ArticleCollection> _tmpArticleCollectionsCollection_1 = _collectionArticleCollectionsAscomLanlarixLocalsourceEntityCollectionArticleCollection.get(_cursor.getLong(_cursorIndexOfId), null);
                            if (_tmpArticleCollectionsCollection_1 == null) {
                                _tmpArticleCollectionsCollection_1 = new ArrayList<ArticleCollection>();
                            }
                            _item = new CategoryWithArticleCollections(_tmpCategory,_tmpArticleCollectionsCollection_1);
                            // A category with no links still appears, paired with the empty list
                            // made in the first pass. For example, if category 4 has no junction
                            // rows, the item is (category 4, []).
                            _result.add(_item);
                        }
                        // Commits the read transaction. This line is reached only after every row
                        // was converted without an exception.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    // Ends the transaction on every path. If an exception skipped
                    // setTransactionSuccessful, the transaction is rolled back.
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
     * Emits one category with its linked collections. The value is null when no category has the
     * given id, and a new value is emitted after changes to any of the three watched tables.
     */
    @Override
    public Flow<CategoryWithArticleCollections> getCategoryWithCollectionsById(final long id) {
        final String _sql = "SELECT * FROM categories WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound once before the Flow starts, so each run looks up the same category id.
        _statement.bindLong(_argIndex, id);
        return CoroutinesRoom.createFlow(__db, true, new String[]{"article_category_collection_junction","article_collections","categories"}, new Callable<CategoryWithArticleCollections>() {
            @Override
            public CategoryWithArticleCollections call() throws Exception {
                __db.beginTransaction();
                try {
                    // Read inside the same transaction as the fetch helper's join, as in the list
                    // variant.
                    final Cursor _cursor = DBUtil.query(__db, _statement, true);
                    try {
                        final int _cursorIndexOfArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "article_ints");
                        final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_ints");
                        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ints");
                        final LongSparseArray<ArrayList<ArticleCollection>> _collectionArticleCollectionsAscomLanlarixLocalsourceEntityCollectionArticleCollection = new LongSparseArray<ArrayList<ArticleCollection>>();
                        // The same key-gathering pass as the list query, here over only the rows
                        // whose id matched.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<ArticleCollection> _tmpArticleCollectionsCollection = _collectionArticleCollectionsAscomLanlarixLocalsourceEntityCollectionArticleCollection.get(_tmpKey, null);
                            if (_tmpArticleCollectionsCollection == null) {
                                _tmpArticleCollectionsCollection = new ArrayList<ArticleCollection>();
                                _collectionArticleCollectionsAscomLanlarixLocalsourceEntityCollectionArticleCollection.put(_tmpKey, _tmpArticleCollectionsCollection);
                            }
                        }
                        // Rewinds so that moveToFirst and the later reads start from a known
                        // position after the first pass reached the end.
                        _cursor.moveToPosition(-1);
                        __fetchRelationshiparticleCollectionsAscomLanlarixLocalsourceEntityCollectionArticleCollection(_collectionArticleCollectionsAscomLanlarixLocalsourceEntityCollectionArticleCollection);
                        final CategoryWithArticleCollections _result;
                        // Only the first matching row is used. When the query matched nothing, the
                        // result is null instead of an exception.
                        if(_cursor.moveToFirst()) {
                            final Category _tmpCategory;
                            // A row with all six columns null yields a null category paired with
                            // its looked-up list, exactly as in the list variant.
                            if (!(_cursor.isNull(_cursorIndexOfArticle) && _cursor.isNull(_cursorIndexOfAudio) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfVideo))) {
                                final List<Integer> _tmpArticle;
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfArticle)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfArticle);
                                }
                                _tmpArticle = __integerListConverter.decodeIntList(_tmp);
                                final List<Integer> _tmpAudio;
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfAudio)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfAudio);
                                }
                                _tmpAudio = __integerListConverter.decodeIntList(_tmp_1);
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
                                final List<Integer> _tmpVideo;
                                final String _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfVideo)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfVideo);
                                }
                                _tmpVideo = __integerListConverter.decodeIntList(_tmp_2);
                                // Same constructor order as in the list variant: article, audio,
                                // channel id, id, title and video.
                                _tmpCategory = new Category(_tmpArticle,_tmpAudio,_tmpChannelId,_tmpId,_tmpTitle,_tmpVideo);
                            } else {
                                _tmpCategory = null;
                            }
                            // Falls back to an empty list, so a found category never carries a
                            // null list of collections.
                            ArrayList<ArticleCollection> _tmpArticleCollectionsCollection_1 = _collectionArticleCollectionsAscomLanlarixLocalsourceEntityCollectionArticleCollection.get(_cursor.getLong(_cursorIndexOfId), null);
                            if (_tmpArticleCollectionsCollection_1 == null) {
                                _tmpArticleCollectionsCollection_1 = new ArrayList<ArticleCollection>();
                            }
                            _result = new CategoryWithArticleCollections(_tmpCategory,_tmpArticleCollectionsCollection_1);
                        } else {
                            // A null emission means no category matched the id. Collectors have to
                            // handle it.
                            _result = null;
                        }
                        // Committed only after the single row was converted, or after no row was
                        // found.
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
     * Emits every article collection, each paired with the categories linked to it. It mirrors
     * getCategoryWithCollections with the parent and child roles swapped.
     */
    @Override
    public Flow<List<ArticleCollectionWithCategories>> getCollectionWithCategories() {
        final String _sql = "SELECT * FROM article_collections";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches the junction, categories and article_collections tables, so a change in any of
        // them produces a new emission.
        return CoroutinesRoom.createFlow(__db, true, new String[]{"article_category_collection_junction","categories","article_collections"}, new Callable<List<ArticleCollectionWithCategories>>() {
            @Override
            public List<ArticleCollectionWithCategories> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true);
                    try {
                        // Several values come from columns with other names: body_html fills
                        // BodyTxt, contents fills ContentPartIds and subtitle fills StandFirst.
                        final int _cursorIndexOfBodyTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
                        final int _cursorIndexOfContentPartIds = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
                        final int _cursorIndexOfCreatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtSeconds");
                        // The collection key is article_collection_id, the same value the
                        // junction's article_collection_id is matched against in the category
                        // fetch helper.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_collection_id");
                        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                        final int _cursorIndexOfStandFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfUpdatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtSeconds");
                        // Maps each collection id to the list that its linked categories are added
                        // to. These lists become the category lists of the result items.
                        final LongSparseArray<ArrayList<Category>> _collectionCategoriesAscomLanlarixLocalsourceEntityCategoryCategory = new LongSparseArray<ArrayList<Category>>();
                        // First pass reads only collection ids and makes one empty list per
                        // distinct id.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<Category> _tmpCategoriesCollection = _collectionCategoriesAscomLanlarixLocalsourceEntityCategoryCategory.get(_tmpKey, null);
                            if (_tmpCategoriesCollection == null) {
                                _tmpCategoriesCollection = new ArrayList<Category>();
                                _collectionCategoriesAscomLanlarixLocalsourceEntityCategoryCategory.put(_tmpKey, _tmpCategoriesCollection);
                            }
                        }
                        // Rewinds so the second loop sees every row again. Without this the result
                        // would be empty.
                        _cursor.moveToPosition(-1);
                        // Fills the lists with the linked categories, batching at most 999 ids per
                        // query. It must run before the second pass.
                        __fetchRelationshipcategoriesAscomLanlarixLocalsourceEntityCategoryCategory(_collectionCategoriesAscomLanlarixLocalsourceEntityCategoryCategory);
                        final List<ArticleCollectionWithCategories> _result = new ArrayList<ArticleCollectionWithCategories>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final ArticleCollectionWithCategories _item;
                            final ArticleCollection _tmpCollection;
                            // The collection is built unless all eight of its columns are null.
                            // Otherwise the item holds a null collection.
                            if (!(_cursor.isNull(_cursorIndexOfBodyTxt) && _cursor.isNull(_cursorIndexOfContentPartIds) && _cursor.isNull(_cursorIndexOfCreatedAtSeconds) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfStandFirst) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUpdatedAtSeconds))) {
                                final String _tmpBodyTxt;
                                if (_cursor.isNull(_cursorIndexOfBodyTxt)) {
                                    _tmpBodyTxt = null;
                                } else {
                                    _tmpBodyTxt = _cursor.getString(_cursorIndexOfBodyTxt);
                                }
                                final List<Long> _tmpContentPartIds;
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfContentPartIds)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfContentPartIds);
                                }
                                // The contents text, or null, is passed to the long-list
                                // converter, which decides what list it becomes.
                                _tmpContentPartIds = __longListConverter.decodeLongList(_tmp);
                                final long _tmpCreatedAtSeconds;
                                // createdAtSeconds and updatedAtSeconds fill primitive longs, so
                                // they are read without a null check.
                                _tmpCreatedAtSeconds = _cursor.getLong(_cursorIndexOfCreatedAtSeconds);
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final String _tmpImageUrl;
                                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                                    _tmpImageUrl = null;
                                } else {
                                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                                }
                                final String _tmpStandFirst;
                                if (_cursor.isNull(_cursorIndexOfStandFirst)) {
                                    _tmpStandFirst = null;
                                } else {
                                    _tmpStandFirst = _cursor.getString(_cursorIndexOfStandFirst);
                                }
                                final String _tmpTitle;
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                }
                                final long _tmpUpdatedAtSeconds;
                                _tmpUpdatedAtSeconds = _cursor.getLong(_cursorIndexOfUpdatedAtSeconds);
                                // Arguments follow the ArticleCollection constructor's order:
                                // body, content ids, created time, id, image URL, stand-first,
                                // title and updated time.
                                _tmpCollection = new ArticleCollection(_tmpBodyTxt,_tmpContentPartIds,_tmpCreatedAtSeconds,_tmpId,_tmpImageUrl,_tmpStandFirst,_tmpTitle,_tmpUpdatedAtSeconds);
                            } else {
                                _tmpCollection = null;
                            }
                            // Falls back to a new empty list for an id missing from the map, so an
                            // item never holds a null category list.
                            ArrayList<Category> _tmpCategoriesCollection_1 = _collectionCategoriesAscomLanlarixLocalsourceEntityCategoryCategory.get(_cursor.getLong(_cursorIndexOfId), null);
                            if (_tmpCategoriesCollection_1 == null) {
                                _tmpCategoriesCollection_1 = new ArrayList<Category>();
                            }
                            _item = new ArticleCollectionWithCategories(_tmpCollection,_tmpCategoriesCollection_1);
                            _result.add(_item);
                        }
                        // Commits the read transaction once every row has been converted.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    // Ends the transaction on every path and rolls back if an exception skipped
                    // the commit mark.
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
     * Emits one article collection with its linked categories. The value is null when no
     * collection has the given article_collection_id.
     */
    @Override
    public Flow<ArticleCollectionWithCategories> getCollectionWithCategoriesById(final long id) {
        final String _sql = "SELECT * FROM article_collections WHERE article_collection_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound once before the Flow starts, so every run looks up the same collection.
        _statement.bindLong(_argIndex, id);
        return CoroutinesRoom.createFlow(__db, true, new String[]{"article_category_collection_junction","categories","article_collections"}, new Callable<ArticleCollectionWithCategories>() {
            @Override
            public ArticleCollectionWithCategories call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true);
                    try {
                        final int _cursorIndexOfBodyTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
                        final int _cursorIndexOfContentPartIds = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
                        final int _cursorIndexOfCreatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtSeconds");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_collection_id");
                        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                        final int _cursorIndexOfStandFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfUpdatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtSeconds");
                        final LongSparseArray<ArrayList<Category>> _collectionCategoriesAscomLanlarixLocalsourceEntityCategoryCategory = new LongSparseArray<ArrayList<Category>>();
                        // Gathers keys only from the rows that matched the id, then the helper
                        // fills their category lists.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<Category> _tmpCategoriesCollection = _collectionCategoriesAscomLanlarixLocalsourceEntityCategoryCategory.get(_tmpKey, null);
                            if (_tmpCategoriesCollection == null) {
                                _tmpCategoriesCollection = new ArrayList<Category>();
                                _collectionCategoriesAscomLanlarixLocalsourceEntityCategoryCategory.put(_tmpKey, _tmpCategoriesCollection);
                            }
                        }
                        // Rewinds so moveToFirst reads from a known position after the key pass
                        // reached the end.
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipcategoriesAscomLanlarixLocalsourceEntityCategoryCategory(_collectionCategoriesAscomLanlarixLocalsourceEntityCategoryCategory);
                        final ArticleCollectionWithCategories _result;
                        // Uses only the first row. No matching row gives a null result instead of
                        // an exception.
                        if(_cursor.moveToFirst()) {
                            final ArticleCollection _tmpCollection;
                            // A row whose eight columns are all null yields a null collection, the
                            // same as in the list variant.
                            if (!(_cursor.isNull(_cursorIndexOfBodyTxt) && _cursor.isNull(_cursorIndexOfContentPartIds) && _cursor.isNull(_cursorIndexOfCreatedAtSeconds) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfStandFirst) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUpdatedAtSeconds))) {
                                final String _tmpBodyTxt;
                                if (_cursor.isNull(_cursorIndexOfBodyTxt)) {
                                    _tmpBodyTxt = null;
                                } else {
                                    _tmpBodyTxt = _cursor.getString(_cursorIndexOfBodyTxt);
                                }
                                final List<Long> _tmpContentPartIds;
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfContentPartIds)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfContentPartIds);
                                }
                                _tmpContentPartIds = __longListConverter.decodeLongList(_tmp);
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
                                final String _tmpStandFirst;
                                if (_cursor.isNull(_cursorIndexOfStandFirst)) {
                                    _tmpStandFirst = null;
                                } else {
                                    _tmpStandFirst = _cursor.getString(_cursorIndexOfStandFirst);
                                }
                                final String _tmpTitle;
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                }
                                final long _tmpUpdatedAtSeconds;
                                _tmpUpdatedAtSeconds = _cursor.getLong(_cursorIndexOfUpdatedAtSeconds);
                                _tmpCollection = new ArticleCollection(_tmpBodyTxt,_tmpContentPartIds,_tmpCreatedAtSeconds,_tmpId,_tmpImageUrl,_tmpStandFirst,_tmpTitle,_tmpUpdatedAtSeconds);
                            } else {
                                _tmpCollection = null;
                            }
                            // Looks up the filled category list by id and falls back to an empty
                            // one, so a found collection never carries a null list.
                            ArrayList<Category> _tmpCategoriesCollection_1 = _collectionCategoriesAscomLanlarixLocalsourceEntityCategoryCategory.get(_cursor.getLong(_cursorIndexOfId), null);
                            if (_tmpCategoriesCollection_1 == null) {
                                _tmpCategoriesCollection_1 = new ArrayList<Category>();
                            }
                            _result = new ArticleCollectionWithCategories(_tmpCollection,_tmpCategoriesCollection_1);
                        } else {
                            // Null tells collectors that no collection has this id.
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
     * Appends to each list in _map the categories linked, through the junction, to that list's
     * article collection id. It writes only into lists already in the map and adds no keys. Key
     * sets larger than 999 are split and handled by recursive calls.
     */
    private void __fetchRelationshipcategoriesAscomLanlarixLocalsourceEntityCategoryCategory(
            final LongSparseArray<ArrayList<Category>> _map) {
        // An empty map means there is nothing to look up. Returning here also keeps an IN ()
        // clause with no placeholders from being built.
        if (_map.isEmpty()) {
            return;
        }
        // For example, 2500 keys go out as batches of 999, 999 and 502. The inner maps hold the
        // same list objects as _map, so every batch fills the caller's lists.
        if (_map.size() > 999) {
            // Split large key sets so each query stays within SQLite's bind-argument limit.
            LongSparseArray<ArrayList<Category>> _tmpInnerMap = new LongSparseArray<ArrayList<Category>>(999);
            // _mapIndex walks every key of _map, while _tmpIndex counts the keys in the current
            // batch and resets after each flush.
            int _mapIndex = 0;
            int _tmpIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // When a batch holds 999 keys, it is queried and replaced with a fresh map for the
                // next keys.
                if (_tmpIndex == 999) {
                    __fetchRelationshipcategoriesAscomLanlarixLocalsourceEntityCategoryCategory(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<Category>>(999);
                    _tmpIndex = 0;
                }
            }
            // Queries the keys left over after the last full batch. With exactly 1998 keys the
            // remainder is 0, so no extra query runs.
            if (_tmpIndex > 0) {
                __fetchRelationshipcategoriesAscomLanlarixLocalsourceEntityCategoryCategory(_tmpInnerMap);
            }
            // Returns so the single-query path below never runs with more than 999 arguments.
            return;
        }
        // The join selects the six category columns plus _junction.article_collection_id as a
        // seventh column, which tells which requested collection each row belongs to. A category
        // linked to two requested collections comes back twice, once for each.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `categories`.`article_ints` AS `article_ints`,`categories`.`audio_ints` AS `audio_ints`,`categories`.`channel_id` AS `channel_id`,`categories`.`id` AS `id`,`categories`.`title` AS `title`,`categories`.`video_ints` AS `video_ints`,_junction.`article_collection_id` FROM `article_category_collection_junction` AS _junction INNER JOIN `categories` ON (_junction.`id` = `categories`.`id`) WHERE _junction.`article_collection_id` IN (");
        final int _inputSize = _map.size();
        // Adds one placeholder per key, separated by commas; 3 keys give ?,?,?.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Every argument is a key; the query has no other placeholders.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds keys in the map's own index order, starting at placeholder 1, so the n-th key
        // fills the n-th question mark.
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // Runs without a transaction of its own. In this class it is called only from inside the
        // callers' read transactions.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Fixed positions match the SELECT list above: the category columns sit at 0 to 5 and
            // the junction key at 6. Changing the SELECT order requires changing these numbers.
            final int _itemKeyIndex = 6;
            final int _cursorIndexOfArticle = 0;
            final int _cursorIndexOfAudio = 1;
            final int _cursorIndexOfChannelId = 2;
            final int _cursorIndexOfId = 3;
            final int _cursorIndexOfTitle = 4;
            final int _cursorIndexOfVideo = 5;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                // Reads which requested collection the row was matched through, to pick the list
                // it belongs in.
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<Category> _tmpRelation = _map.get(_tmpKey, null);
                // Rows whose key is not in the map are skipped. Given the IN clause built from
                // these keys, this check is only a guard.
                if (_tmpRelation != null) {
                    final Category _item_1;
                    final List<Integer> _tmpArticle;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfArticle)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfArticle);
                    }
                    // Category text columns are decoded by the same integer-list converter and in
                    // the same way as in the parent queries.
                    _tmpArticle = __integerListConverter.decodeIntList(_tmp);
                    final List<Integer> _tmpAudio;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfAudio)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfAudio);
                    }
                    _tmpAudio = __integerListConverter.decodeIntList(_tmp_1);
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
                    final List<Integer> _tmpVideo;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfVideo)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfVideo);
                    }
                    _tmpVideo = __integerListConverter.decodeIntList(_tmp_2);
                    // Built in the same constructor order as the parent reads: article, audio,
                    // channel id, id, title and video.
                    _item_1 = new Category(_tmpArticle,_tmpAudio,_tmpChannelId,_tmpId,_tmpTitle,_tmpVideo);
                    // Appending changes the list shared with the caller's map, and through it the
                    // result item that holds the list.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Closed in finally, so a conversion failure part-way through does not leave the
            // cursor open.
            _cursor.close();
        }
    }

    /**
     * Appends to each list in _map the article collections linked, through the junction, to that
     * list's category id. It follows the same batching, placeholder and lookup steps as the
     * category helper, with the join going the other way.
     */
    private void __fetchRelationshiparticleCollectionsAscomLanlarixLocalsourceEntityCollectionArticleCollection(
            final LongSparseArray<ArrayList<ArticleCollection>> _map) {
        // Returns at once for an empty map, so no query with an empty IN list is run.
        if (_map.isEmpty()) {
            return;
        }
        // Batches of at most 999 category ids. The inner maps share their lists with _map, so
        // results land in the caller's lists.
        if (_map.size() > 999) {
            // Split large key sets so each query stays within SQLite's bind-argument limit.
            LongSparseArray<ArrayList<ArticleCollection>> _tmpInnerMap = new LongSparseArray<ArrayList<ArticleCollection>>(999);
            int _mapIndex = 0;
            int _tmpIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full batch of 999 is queried and then replaced with a fresh map.
                if (_tmpIndex == 999) {
                    __fetchRelationshiparticleCollectionsAscomLanlarixLocalsourceEntityCollectionArticleCollection(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<ArticleCollection>>(999);
                    _tmpIndex = 0;
                }
            }
            // Queries any leftover keys. A key count that is an exact multiple of 999 leaves
            // nothing here.
            if (_tmpIndex > 0) {
                __fetchRelationshiparticleCollectionsAscomLanlarixLocalsourceEntityCollectionArticleCollection(_tmpInnerMap);
            }
            return;
        }
        // Selects the eight article_collections columns followed by _junction.id, the category id,
        // which identifies the requested category each row belongs to.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `article_collections`.`body_html` AS `body_html`,`article_collections`.`contents` AS `contents`,`article_collections`.`createdAtSeconds` AS `createdAtSeconds`,`article_collections`.`article_collection_id` AS `article_collection_id`,`article_collections`.`image_url` AS `image_url`,`article_collections`.`subtitle` AS `subtitle`,`article_collections`.`title` AS `title`,`article_collections`.`updatedAtSeconds` AS `updatedAtSeconds`,_junction.`id` FROM `article_category_collection_junction` AS _junction INNER JOIN `article_collections` ON (_junction.`article_collection_id` = `article_collections`.`article_collection_id`) WHERE _junction.`id` IN (");
        final int _inputSize = _map.size();
        // One placeholder per category id, all filled in the loop below.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds keys in the map's index order to placeholders 1 through n.
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Fixed positions follow the SELECT list: collection columns at 0 to 7 and the
            // junction's category id at 8.
            final int _itemKeyIndex = 8;
            final int _cursorIndexOfBodyTxt = 0;
            final int _cursorIndexOfContentPartIds = 1;
            final int _cursorIndexOfCreatedAtSeconds = 2;
            final int _cursorIndexOfId = 3;
            final int _cursorIndexOfImageUrl = 4;
            final int _cursorIndexOfStandFirst = 5;
            final int _cursorIndexOfTitle = 6;
            final int _cursorIndexOfUpdatedAtSeconds = 7;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                // The category id the row was matched through selects which list receives the
                // collection.
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<ArticleCollection> _tmpRelation = _map.get(_tmpKey, null);
                // Skips rows whose key is not in the map. With the IN clause this is only a guard.
                if (_tmpRelation != null) {
                    final ArticleCollection _item_1;
                    final String _tmpBodyTxt;
                    if (_cursor.isNull(_cursorIndexOfBodyTxt)) {
                        _tmpBodyTxt = null;
                    } else {
                        _tmpBodyTxt = _cursor.getString(_cursorIndexOfBodyTxt);
                    }
                    final List<Long> _tmpContentPartIds;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfContentPartIds)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfContentPartIds);
                    }
                    // The contents text, or null, is decoded by the long-list converter, the same
                    // as in the parent reads.
                    _tmpContentPartIds = __longListConverter.decodeLongList(_tmp);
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
                    final String _tmpStandFirst;
                    if (_cursor.isNull(_cursorIndexOfStandFirst)) {
                        _tmpStandFirst = null;
                    } else {
                        _tmpStandFirst = _cursor.getString(_cursorIndexOfStandFirst);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final long _tmpUpdatedAtSeconds;
                    _tmpUpdatedAtSeconds = _cursor.getLong(_cursorIndexOfUpdatedAtSeconds);
                    // Same constructor order as the collection parent reads: body, content ids,
                    // created time, id, image URL, stand-first, title and updated time.
                    _item_1 = new ArticleCollection(_tmpBodyTxt,_tmpContentPartIds,_tmpCreatedAtSeconds,_tmpId,_tmpImageUrl,_tmpStandFirst,_tmpTitle,_tmpUpdatedAtSeconds);
                    // Adds the collection to the list the caller shares with its result items.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Always closes the cursor, even when building a row throws.
            _cursor.close();
        }
    }

    /**
     * Lists the type converters this DAO expects to be supplied from outside. The list is empty
     * because the class makes or fetches both of its converters itself.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
