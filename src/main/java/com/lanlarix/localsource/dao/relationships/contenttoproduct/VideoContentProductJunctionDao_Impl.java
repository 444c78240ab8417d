/*
 * Stores links between video content and products in the video_content_product_junction table, and
 * reads them back as plain link rows or as records of one side with the items linked to them on
 * the other side. Inserts run as suspending calls inside a write transaction. Reads return Flows,
 * which run their query again whenever a table they watch changes. The relation reads take two
 * steps: they first read the parent rows and gather their ids into a map of empty lists, then one
 * of the two private fetch helpers fills those lists through a join on the junction table before
 * the combined objects are built. The RoomDatabase, the insertion adapter and the cover-image
 * converter are created once and shared by every method.
 */
package com.lanlarix.localsource.dao.relationships.contenttoproduct;

import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.CoroutinesRoom;

import com.lanlarix.localsource.entity.content.VideoContent;
import com.lanlarix.localsource.entity.product.Product;
import com.lanlarix.localsource.relationships.contenttoproduct.video.ProductWithVideoContent;
import com.lanlarix.localsource.relationships.contenttoproduct.video.VideoContentProductJunction;
import com.lanlarix.localsource.relationships.contenttoproduct.video.VideoContentWithProducts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.cover.parse.CoverImageConverter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

/**
 * Every public query method acquires its own statement and releases it in the finalize method of
 * its Callable; the two fetch helpers at the end serve only the relation queries.
 */
public final class VideoContentProductJunctionDao_Impl implements VideoContentProductJunctionDao {
  /**
   * Database that every insert, query and transaction in this class runs against; the constructor
   * sets it and it never changes.
   */
  private final RoomDatabase __db;

  /**
   * Prepared-insert helper built once in the constructor and reused by both insert overloads, so
   * the SQL and the binding order are defined in one place.
   */
  private final EntityInsertionAdapter<VideoContentProductJunction> __insertionAdapterOfVideoContentProductJunction;

  /**
   * Turns the cover_image column text into a VideoContent.CoverImage wherever a VideoContent row
   * is read, both in the content queries and in the content fetch helper.
   */
  private final CoverImageConverter __contentCoverImageConverter = CoverImageConverter.INSTANCE;

  /**
   * The insertion adapter is built here against the same database the queries use, so inserts and
   * reads share one connection pool and one invalidation tracker.
   */
  public VideoContentProductJunctionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoContentProductJunction = new EntityInsertionAdapter<VideoContentProductJunction>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with an existing one on a unique or primary key is
        // deleted and then rewritten instead of failing the insert, so inserting the same link
        // twice does not throw.
        return "INSERT OR REPLACE INTO `video_content_product_junction` (`video_content_id`,`product_id`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final VideoContentProductJunction entity) {
        // The bind indexes follow the column list in createQuery: position 1 is video_content_id
        // and position 2 is product_id, so swapping these two lines would store the ids in the
        // wrong columns.
        statement.bindLong(1, entity.getContentId());
        statement.bindLong(2, entity.getProductId());
      }
    };
  }

  /**
   * Suspending insert of one link: the Continuation parameter is the coroutine hook, and
   * CoroutinesRoom.execute runs the Callable off the caller's thread; the true argument marks the
   * work as a transaction.
   */
  @Override
  public Object insert(final VideoContentProductJunction item, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the write back, so a failed call leaves the table unchanged.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVideoContentProductJunction.insert(item);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the return value that tells the suspending caller the insert
          // finished.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Inserts every link in the list inside one transaction, so either all rows are written or, if
   * any insert throws, none are; an empty list opens and commits a transaction that writes
   * nothing.
   */
  @Override
  public Object insert(final List<VideoContentProductJunction> items,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter runs its single prepared statement once per element, so a list holding the
          // same pair twice ends with one row, because the second insert replaces the first.
          __insertionAdapterOfVideoContentProductJunction.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Emits every link row, and emits the whole list again each time video_content_product_junction
   * is invalidated by a write.
   */
  @Override
  public Flow<List<VideoContentProductJunction>> getAll() {
    final String _sql = "SELECT * FROM video_content_product_junction";
    // The 0 is the number of bind arguments; the statement is kept for the life of the Flow and is
    // released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means each run is not wrapped in a transaction; the string array lists
    // the tables whose changes make the Flow run the query again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"video_content_product_junction"}, new Callable<List<VideoContentProductJunction>>() {
      @Override
      public List<VideoContentProductJunction> call() throws Exception {
        // Reads rows straight from the database cursor, without an in-memory copy and with no
        // cancellation signal, because the rows are walked only once.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; if a column is missing, the
          // lookup throws before any row is read.
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_content_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          // The list is sized to the row count before the loop fills it.
          final List<VideoContentProductJunction> _result = new ArrayList<VideoContentProductJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoContentProductJunction _item;
            final long _tmpContentId;
            _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            // Each row becomes a new VideoContentProductJunction built from its content id and
            // product id; an empty table gives an empty list, not null.
            _item = new VideoContentProductJunction(_tmpContentId,_tmpProductId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when reading a row throws.
          _cursor.close();
        }
      }

      // The same statement object is run again on every emission, so it cannot be released after
      // each call; it goes back to the pool only when this Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the links for one product; the id is bound once when the Flow is created, so every later
   * run after a table change uses that same id.
   */
  @Override
  public Flow<List<VideoContentProductJunction>> getByProductId(final long productId) {
    final String _sql = "SELECT * FROM video_content_product_junction WHERE product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binds productId to the single placeholder; a product with no links emits an empty list.
    _statement.bindLong(1, productId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"video_content_product_junction"}, new Callable<List<VideoContentProductJunction>>() {
      @Override
      public List<VideoContentProductJunction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_content_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final List<VideoContentProductJunction> _result = new ArrayList<VideoContentProductJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoContentProductJunction _item;
            final long _tmpContentId;
            _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            _item = new VideoContentProductJunction(_tmpContentId,_tmpProductId);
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
   * Emits the links for one piece of video content; as above, the id is bound once and reused on
   * every run.
   */
  @Override
  public Flow<List<VideoContentProductJunction>> getByContentId(final long contentId) {
    final String _sql = "SELECT * FROM video_content_product_junction WHERE video_content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binds contentId to the single placeholder in the WHERE clause.
    _statement.bindLong(1, contentId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"video_content_product_junction"}, new Callable<List<VideoContentProductJunction>>() {
      @Override
      public List<VideoContentProductJunction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_content_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final List<VideoContentProductJunction> _result = new ArrayList<VideoContentProductJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoContentProductJunction _item;
            final long _tmpContentId;
            _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            _item = new VideoContentProductJunction(_tmpContentId,_tmpProductId);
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
   * Emits every product with the list of video content linked to it through the junction table;
   * products with no links still appear, each with an empty list.
   */
  @Override
  public Flow<List<ProductWithVideoContent>> getProductWithContent() {
    final String _sql = "SELECT * FROM products";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // All three tables are watched because a change to products, to the junction table or to
    // video_content changes the combined result; true wraps each run in a transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"video_content_product_junction",
        "video_content",
        "products"}, new Callable<List<ProductWithVideoContent>>() {
      @Override
      public List<ProductWithVideoContent> call() throws Exception {
        // Reading products and then fetching their linked content inside one transaction keeps the
        // two reads consistent, so a write cannot land between them.
        __db.beginTransaction();
        try {
          // The true flag lets the query helper copy the rows into memory when they do not fit in
          // one cursor window, so both passes below see the same rows.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            // The column indexes are resolved once and reused in both passes over the cursor.
            final int _cursorIndexOfAccessTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "access_type_code");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfCustomCtaText = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_cta_text");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDisplayMessageAtCheckout = CursorUtil.getColumnIndexOrThrow(_cursor, "display_message_at_checkout");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_name");
            // Maps each product_id to a list that will hold that product's video content; the
            // lists are filled in place by the fetch helper.
            final LongSparseArray<ArrayList<VideoContent>> _collectionVideoContent = new LongSparseArray<ArrayList<VideoContent>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfProductId);
              // A product_id already in the map keeps its existing list, so the key set holds each
              // distinct id once; for example, rows with ids 7, 9 and 7 leave two keys.
              ArrayList<VideoContent> _tmpRelation = _collectionVideoContent.get(_tmpKey, null);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<VideoContent>();
                _collectionVideoContent.put(_tmpKey, _tmpRelation);
              }
            }
            // Puts the cursor back before the first row so the second pass starts from row 0;
            // without this, moveToNext would return false at once and the result would be empty.
            _cursor.moveToPosition(-1);
            // Must run after the key pass and before the build pass: it adds the linked
            // VideoContent objects to the lists already stored in the map.
            __fetchRelationshipvideoContentAscomLanlarixLocalsourceEntityContentVideoContent(_collectionVideoContent);
            final List<ProductWithVideoContent> _result = new ArrayList<ProductWithVideoContent>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ProductWithVideoContent _item;
              final Product _tmpProduct;
              // The product is set to null only when every one of the eleven columns is NULL; if
              // any one column holds a value, a Product is built.
              if (!(_cursor.isNull(_cursorIndexOfAccessTypeCode) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfCustomCtaText) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDisplayMessageAtCheckout) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfShortDescription) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUniqueName))) {
                final String _tmpAccessTypeCode;
                if (_cursor.isNull(_cursorIndexOfAccessTypeCode)) {
                  _tmpAccessTypeCode = null;
                } else {
                  _tmpAccessTypeCode = _cursor.getString(_cursorIndexOfAccessTypeCode);
                }
                final long _tmpChannelId;
                // channel_id is read as a primitive long with no null check, unlike the text
                // columns, which map NULL to a null String.
                _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                final String _tmpCustomCtaText;
                if (_cursor.isNull(_cursorIndexOfCustomCtaText)) {
                  _tmpCustomCtaText = null;
                } else {
                  _tmpCustomCtaText = _cursor.getString(_cursorIndexOfCustomCtaText);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpDisplayMessageAtCheckout;
                if (_cursor.isNull(_cursorIndexOfDisplayMessageAtCheckout)) {
                  _tmpDisplayMessageAtCheckout = null;
                } else {
                  _tmpDisplayMessageAtCheckout = _cursor.getString(_cursorIndexOfDisplayMessageAtCheckout);
                }
                final long _tmpProductId1;
                _tmpProductId1 = _cursor.getLong(_cursorIndexOfProductId);
                final String _tmpShortDescription;
                if (_cursor.isNull(_cursorIndexOfShortDescription)) {
                  _tmpShortDescription = null;
                } else {
                  _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
                }
                final int _tmpSortOrder;
                // sort_order is read as a primitive int, so it cannot be null in the built
                // Product.
                _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpUniqueName;
                if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                  _tmpUniqueName = null;
                } else {
                  _tmpUniqueName = _cursor.getString(_cursorIndexOfUniqueName);
                }
                // Argument order follows the Product constructor and must stay in step with it.
                _tmpProduct = new Product(_tmpAccessTypeCode,_tmpChannelId,_tmpCustomCtaText,_tmpDescription,_tmpDisplayMessageAtCheckout,_tmpProductId1,_tmpShortDescription,_tmpSortOrder,_tmpStatus,_tmpTitle,_tmpUniqueName);
              } else {
                _tmpProduct = null;
              }
              final ArrayList<VideoContent> _tmpVideoContentCollection;
              final long _tmpKey_1;
              // The product_id is read again to find the list that the key pass filled for this
              // row.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfProductId);
              // The map should hold every id seen in the key pass, but if a lookup misses, the
              // product gets a new empty list, so the content list is never null.
              final ArrayList<VideoContent> _tmpVideoContentCollection_1 = _collectionVideoContent.get(_tmpKey_1, null);
              if (_tmpVideoContentCollection_1 != null) {
                _tmpVideoContentCollection = _tmpVideoContentCollection_1;
              } else {
                _tmpVideoContentCollection = new ArrayList<VideoContent>();
              }
              // Rows that share a product_id get the same list object, so both results hold
              // identical content.
              _item = new ProductWithVideoContent(_tmpProduct,_tmpVideoContentCollection);
              _result.add(_item);
            }
            // The transaction is marked successful only after every row has been built; if an
            // exception is thrown, endTransaction ends it without that mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Ends the transaction whether the read succeeded or threw.
          __db.endTransaction();
        }
      }

      // Releases the statement shared by every run of this Flow.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the product with the given id and its linked video content, or emits null when no
   * product has that id; it runs the same two passes as the list query.
   */
  @Override
  public Flow<ProductWithVideoContent> getProductWithContentById(final long productId) {
    final String _sql = "SELECT * FROM products WHERE product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binds the requested product id once; every run of the Flow queries that same id.
    _statement.bindLong(1, productId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"video_content_product_junction",
        "video_content",
        "products"}, new Callable<ProductWithVideoContent>() {
      @Override
      public ProductWithVideoContent call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfAccessTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "access_type_code");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfCustomCtaText = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_cta_text");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDisplayMessageAtCheckout = CursorUtil.getColumnIndexOrThrow(_cursor, "display_message_at_checkout");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_name");
            final LongSparseArray<ArrayList<VideoContent>> _collectionVideoContent = new LongSparseArray<ArrayList<VideoContent>>();
            // The key pass still walks every row, but the query matches one product_id value, so
            // the map can hold at most that single key.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfProductId);
              ArrayList<VideoContent> _tmpRelation = _collectionVideoContent.get(_tmpKey, null);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<VideoContent>();
                _collectionVideoContent.put(_tmpKey, _tmpRelation);
              }
            }
            _cursor.moveToPosition(-1);
            // Fills the lists in the map before the single result is built from the first row.
            __fetchRelationshipvideoContentAscomLanlarixLocalsourceEntityContentVideoContent(_collectionVideoContent);
            final ProductWithVideoContent _result;
            // Only the first row is used; if the cursor is empty, the result is null.
            if (_cursor.moveToFirst()) {
              final Product _tmpProduct;
              // As in the list query, the product is null only when all eleven columns are NULL.
              if (!(_cursor.isNull(_cursorIndexOfAccessTypeCode) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfCustomCtaText) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDisplayMessageAtCheckout) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfShortDescription) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUniqueName))) {
                final String _tmpAccessTypeCode;
                if (_cursor.isNull(_cursorIndexOfAccessTypeCode)) {
                  _tmpAccessTypeCode = null;
                } else {
                  _tmpAccessTypeCode = _cursor.getString(_cursorIndexOfAccessTypeCode);
                }
                final long _tmpChannelId;
                _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                final String _tmpCustomCtaText;
                if (_cursor.isNull(_cursorIndexOfCustomCtaText)) {
                  _tmpCustomCtaText = null;
                } else {
                  _tmpCustomCtaText = _cursor.getString(_cursorIndexOfCustomCtaText);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpDisplayMessageAtCheckout;
                if (_cursor.isNull(_cursorIndexOfDisplayMessageAtCheckout)) {
                  _tmpDisplayMessageAtCheckout = null;
                } else {
                  _tmpDisplayMessageAtCheckout = _cursor.getString(_cursorIndexOfDisplayMessageAtCheckout);
                }
                final long _tmpProductId1;
                _tmpProductId1 = _cursor.getLong(_cursorIndexOfProductId);
                final String _tmpShortDescription;
                if (_cursor.isNull(_cursorIndexOfShortDescription)) {
                  _tmpShortDescription = null;
                } else {
                  _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
                }
                final int _tmpSortOrder;
                _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpUniqueName;
                if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                  _tmpUniqueName = null;
                } else {
                  _tmpUniqueName = _cursor.getString(_cursorIndexOfUniqueName);
                }
                _tmpProduct = new Product(_tmpAccessTypeCode,_tmpChannelId,_tmpCustomCtaText,_tmpDescription,_tmpDisplayMessageAtCheckout,_tmpProductId1,_tmpShortDescription,_tmpSortOrder,_tmpStatus,_tmpTitle,_tmpUniqueName);
              } else {
                _tmpProduct = null;
              }
              final ArrayList<VideoContent> _tmpVideoContentCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfProductId);
              final ArrayList<VideoContent> _tmpVideoContentCollection_1 = _collectionVideoContent.get(_tmpKey_1, null);
              if (_tmpVideoContentCollection_1 != null) {
                _tmpVideoContentCollection = _tmpVideoContentCollection_1;
              } else {
                _tmpVideoContentCollection = new ArrayList<VideoContent>();
              }
              // Pairs the product with its content list, which is empty when no junction row links
              // to it.
              _result = new ProductWithVideoContent(_tmpProduct,_tmpVideoContentCollection);
            } else {
              // No matching product: the Flow emits null for this run instead of throwing.
              _result = null;
            }
            // Reached only after the row, if any, has been turned into a result.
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
   * Mirror of the product query: emits every video content row with the products linked to it
   * through the junction table, using the same two-pass key collection and fetch.
   */
  @Override
  public Flow<List<VideoContentWithProducts>> getContentWithProducts() {
    final String _sql = "SELECT * FROM video_content";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the same three tables, listed in a different order; any write to one of them makes
    // the query run again.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"video_content_product_junction",
        "products",
        "video_content"}, new Callable<List<VideoContentWithProducts>>() {
      @Override
      public List<VideoContentWithProducts> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfBodyHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
            final int _cursorIndexOfHasCommentsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "has_comments_enabled");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_content_id");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            // Keyed by video_content_id; each value collects the Product objects linked to that
            // content.
            final LongSparseArray<ArrayList<Product>> _collectionProducts = new LongSparseArray<ArrayList<Product>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              // The key comes from the same video_content_id column used later to look up each
              // row's product list.
              _tmpKey = _cursor.getLong(_cursorIndexOfContentId);
              ArrayList<Product> _tmpRelation = _collectionProducts.get(_tmpKey, null);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<Product>();
                _collectionProducts.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinds to before the first row so the build loop below sees every row again.
            _cursor.moveToPosition(-1);
            // Fills each content id's product list with the linked products before any
            // VideoContentWithProducts is built.
            __fetchRelationshipproductsAscomLanlarixLocalsourceEntityProductProduct(_collectionProducts);
            final List<VideoContentWithProducts> _result = new ArrayList<VideoContentWithProducts>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final VideoContentWithProducts _item;
              final VideoContent _tmpContent;
              // Content is null only when all nine columns are NULL; any single non-null column
              // produces a VideoContent.
              if (!(_cursor.isNull(_cursorIndexOfBodyHtml) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCoverImage) && _cursor.isNull(_cursorIndexOfHasCommentsEnabled) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfUrl))) {
                final String _tmpBodyHtml;
                if (_cursor.isNull(_cursorIndexOfBodyHtml)) {
                  _tmpBodyHtml = null;
                } else {
                  _tmpBodyHtml = _cursor.getString(_cursorIndexOfBodyHtml);
                }
                final long _tmpCreated_at;
                // created_at and updated_at are read as primitive longs with no null check.
                _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
                final VideoContent.CoverImage _tmpCover_image;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCoverImage)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCoverImage);
                }
                // The raw text, or null when the column is NULL, is passed to the converter, which
                // turns it into a CoverImage.
                _tmpCover_image = __contentCoverImageConverter.parseVideoCoverImage(_tmp);
                final boolean _tmpHas_comments_enabled;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasCommentsEnabled);
                // The column stores the flag as an integer: any non-zero value is true, so 1 and 2
                // both give true, and 0 gives false.
                _tmpHas_comments_enabled = _tmp_1 != 0;
                final long _tmpVideo_content_id;
                _tmpVideo_content_id = _cursor.getLong(_cursorIndexOfContentId);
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
                final long _tmpUpdated_at;
                _tmpUpdated_at = _cursor.getLong(_cursorIndexOfUpdatedAt);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmpUrl = null;
                } else {
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                // Argument order follows the VideoContent constructor and must match it.
                _tmpContent = new VideoContent(_tmpBodyHtml,_tmpCreated_at,_tmpCover_image,_tmpHas_comments_enabled,_tmpVideo_content_id,_tmpSource,_tmpTitle,_tmpUpdated_at,_tmpUrl);
              } else {
                _tmpContent = null;
              }
              final ArrayList<Product> _tmpProductsCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfContentId);
              // A lookup miss gives a new empty product list, so the products list in the result
              // is never null.
              final ArrayList<Product> _tmpProductsCollection_1 = _collectionProducts.get(_tmpKey_1, null);
              if (_tmpProductsCollection_1 != null) {
                _tmpProductsCollection = _tmpProductsCollection_1;
              } else {
                _tmpProductsCollection = new ArrayList<Product>();
              }
              _item = new VideoContentWithProducts(_tmpContent,_tmpProductsCollection);
              _result.add(_item);
            }
            // Marks the read transaction successful only after every content row has been built.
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
   * Emits one video content row with its linked products, or null when no row has the given id.
   */
  @Override
  public Flow<VideoContentWithProducts> getContentWithProductsById(final long contentId) {
    final String _sql = "SELECT * FROM video_content WHERE video_content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The content id is bound once when the Flow is created.
    _statement.bindLong(1, contentId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"video_content_product_junction",
        "products",
        "video_content"}, new Callable<VideoContentWithProducts>() {
      @Override
      public VideoContentWithProducts call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfBodyHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
            final int _cursorIndexOfHasCommentsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "has_comments_enabled");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_content_id");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final LongSparseArray<ArrayList<Product>> _collectionProducts = new LongSparseArray<ArrayList<Product>>();
            // With one id bound, the key pass can add at most one key to the map.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfContentId);
              ArrayList<Product> _tmpRelation = _collectionProducts.get(_tmpKey, null);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<Product>();
                _collectionProducts.put(_tmpKey, _tmpRelation);
              }
            }
            _cursor.moveToPosition(-1);
            // Loads the linked products for the content id gathered above.
            __fetchRelationshipproductsAscomLanlarixLocalsourceEntityProductProduct(_collectionProducts);
            final VideoContentWithProducts _result;
            // Builds the result from the first row only; an empty cursor leaves the result null.
            if (_cursor.moveToFirst()) {
              final VideoContent _tmpContent;
              if (!(_cursor.isNull(_cursorIndexOfBodyHtml) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCoverImage) && _cursor.isNull(_cursorIndexOfHasCommentsEnabled) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfUrl))) {
                final String _tmpBodyHtml;
                if (_cursor.isNull(_cursorIndexOfBodyHtml)) {
                  _tmpBodyHtml = null;
                } else {
                  _tmpBodyHtml = _cursor.getString(_cursorIndexOfBodyHtml);
                }
                final long _tmpCreated_at;
                _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
                final VideoContent.CoverImage _tmpCover_image;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCoverImage)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCoverImage);
                }
                // As in the list query, the converter receives null when cover_image is NULL.
                _tmpCover_image = __contentCoverImageConverter.parseVideoCoverImage(_tmp);
                final boolean _tmpHas_comments_enabled;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasCommentsEnabled);
                // A non-zero has_comments_enabled value becomes true.
                _tmpHas_comments_enabled = _tmp_1 != 0;
                final long _tmpVideo_content_id;
                _tmpVideo_content_id = _cursor.getLong(_cursorIndexOfContentId);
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
                final long _tmpUpdated_at;
                _tmpUpdated_at = _cursor.getLong(_cursorIndexOfUpdatedAt);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmpUrl = null;
                } else {
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _tmpContent = new VideoContent(_tmpBodyHtml,_tmpCreated_at,_tmpCover_image,_tmpHas_comments_enabled,_tmpVideo_content_id,_tmpSource,_tmpTitle,_tmpUpdated_at,_tmpUrl);
              } else {
                _tmpContent = null;
              }
              final ArrayList<Product> _tmpProductsCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfContentId);
              final ArrayList<Product> _tmpProductsCollection_1 = _collectionProducts.get(_tmpKey_1, null);
              if (_tmpProductsCollection_1 != null) {
                _tmpProductsCollection = _tmpProductsCollection_1;
              } else {
                _tmpProductsCollection = new ArrayList<Product>();
              }
              // Pairs the content with its product list, which is empty when no junction row links
              // to it.
              _result = new VideoContentWithProducts(_tmpContent,_tmpProductsCollection);
            } else {
              // No row with that id: the Flow emits null for this run.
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
   * Fills each list in the map with the products linked, through the junction table, to the
   * video_content_id key of that list; it returns nothing and writes only into the lists already
   * stored in the map.
   */
  private void __fetchRelationshipproductsAscomLanlarixLocalsourceEntityProductProduct(
      final LongSparseArray<ArrayList<Product>> _map) {
    // An empty key set needs no query, so the method returns at once and the lists are left as
    // they are.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999 bind parameters
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<Product>> _tmpInnerMap = new LongSparseArray<ArrayList<Product>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Keys are copied into chunks and each chunk goes through this same method; for example,
      // 2500 keys make calls of 999, 999 and 502. The chunks hold the caller's list objects, so
      // rows added inside a chunk land in the caller's map.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is sent at once, and a new map is started so the next chunk does not resend
        // keys.
        if (_tmpIndex == 999) {
          __fetchRelationshipproductsAscomLanlarixLocalsourceEntityProductProduct(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Product>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk; when the key count is an exact multiple of 999, _tmpIndex
      // is 0 and no extra call is made.
      if (_tmpIndex > 0) {
        __fetchRelationshipproductsAscomLanlarixLocalsourceEntityProductProduct(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The selected columns come in a fixed order, followed by the junction's video_content_id as
    // column 11; the inner join drops junction rows that have no matching product.
    _stringBuilder.append("SELECT `products`.`access_type_code` AS `access_type_code`,`products`.`channel_id` AS `channel_id`,`products`.`custom_cta_text` AS `custom_cta_text`,`products`.`description` AS `description`,`products`.`display_message_at_checkout` AS `display_message_at_checkout`,`products`.`product_id` AS `product_id`,`products`.`short_description` AS `short_description`,`products`.`sort_order` AS `sort_order`,`products`.`status` AS `status`,`products`.`title` AS `title`,`products`.`unique_name` AS `unique_name`,_junction.`video_content_id` FROM `video_content_product_junction` AS _junction INNER JOIN `products` ON (_junction.`product_id` = `products`.`product_id`) WHERE _junction.`video_content_id` IN (");
    final int _inputSize = _map.size();
    // Appends one ? per key, separated by commas; three keys give ?,?,? inside the parentheses.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key; there are no other placeholders in this SQL.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are numbered from 1, and the keys are bound in the map's index order.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The rows are walked once, so no in-memory copy is needed.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.`video_content_id`
      final int _itemKeyIndex = 11;
      // These positions are fixed by the SELECT list above; if a column is added, removed or moved
      // in that SQL, these numbers must change with it.
      final int _cursorIndexOfAccessTypeCode = 0;
      final int _cursorIndexOfChannelId = 1;
      final int _cursorIndexOfCustomCtaText = 2;
      final int _cursorIndexOfDescription = 3;
      final int _cursorIndexOfDisplayMessageAtCheckout = 4;
      final int _cursorIndexOfProductId = 5;
      final int _cursorIndexOfShortDescription = 6;
      final int _cursorIndexOfSortOrder = 7;
      final int _cursorIndexOfStatus = 8;
      final int _cursorIndexOfTitle = 9;
      final int _cursorIndexOfUniqueName = 10;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        // Each row carries the video_content_id it was joined through, which picks the list that
        // gets the product.
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose key is not in the map is skipped. A product linked to two content ids comes
        // back as two rows and is added to both lists as two separate Product objects.
        final ArrayList<Product> _tmpRelation = _map.get(_tmpKey, null);
        if (_tmpRelation != null) {
          final Product _item_1;
          final String _tmpAccessTypeCode;
          if (_cursor.isNull(_cursorIndexOfAccessTypeCode)) {
            _tmpAccessTypeCode = null;
          } else {
            _tmpAccessTypeCode = _cursor.getString(_cursorIndexOfAccessTypeCode);
          }
          final long _tmpChannelId;
          // channel_id, product_id and sort_order are read as primitives with no null check.
          _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
          final String _tmpCustomCtaText;
          if (_cursor.isNull(_cursorIndexOfCustomCtaText)) {
            _tmpCustomCtaText = null;
          } else {
            _tmpCustomCtaText = _cursor.getString(_cursorIndexOfCustomCtaText);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpDisplayMessageAtCheckout;
          if (_cursor.isNull(_cursorIndexOfDisplayMessageAtCheckout)) {
            _tmpDisplayMessageAtCheckout = null;
          } else {
            _tmpDisplayMessageAtCheckout = _cursor.getString(_cursorIndexOfDisplayMessageAtCheckout);
          }
          final long _tmpProductId;
          _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
          final String _tmpShortDescription;
          if (_cursor.isNull(_cursorIndexOfShortDescription)) {
            _tmpShortDescription = null;
          } else {
            _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
          }
          final int _tmpSortOrder;
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpUniqueName;
          if (_cursor.isNull(_cursorIndexOfUniqueName)) {
            _tmpUniqueName = null;
          } else {
            _tmpUniqueName = _cursor.getString(_cursorIndexOfUniqueName);
          }
          _item_1 = new Product(_tmpAccessTypeCode,_tmpChannelId,_tmpCustomCtaText,_tmpDescription,_tmpDisplayMessageAtCheckout,_tmpProductId,_tmpShortDescription,_tmpSortOrder,_tmpStatus,_tmpTitle,_tmpUniqueName);
          // Products are appended in the order the cursor returns the rows; the query has no ORDER
          // BY, so that order is not fixed.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even if building a Product throws. The statement is not released
      // here.
      _cursor.close();
    }
  }

  /**
   * Fills each list in the map with the video content linked, through the junction table, to the
   * product_id key of that list; it mirrors the product helper, with the two sides swapped.
   */
  private void __fetchRelationshipvideoContentAscomLanlarixLocalsourceEntityContentVideoContent(
      final LongSparseArray<ArrayList<VideoContent>> _map) {
    // Skips the query when there are no product ids to look up.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999 bind parameters
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<VideoContent>> _tmpInnerMap = new LongSparseArray<ArrayList<VideoContent>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Each chunk reuses the caller's list objects, so the rows fetched for a chunk appear in the
      // caller's map; for example, 1000 keys make calls of 999 and 1.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipvideoContentAscomLanlarixLocalsourceEntityContentVideoContent(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<VideoContent>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends any keys left over after the last full chunk.
      if (_tmpIndex > 0) {
        __fetchRelationshipvideoContentAscomLanlarixLocalsourceEntityContentVideoContent(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The nine video_content columns come first, in constructor order, and the junction's
    // product_id is added as column 9 so each row can be matched to its list.
    _stringBuilder.append("SELECT `video_content`.`body_html` AS `body_html`,`video_content`.`created_at` AS `created_at`,`video_content`.`cover_image` AS `cover_image`,`video_content`.`has_comments_enabled` AS `has_comments_enabled`,`video_content`.`video_content_id` AS `video_content_id`,`video_content`.`source` AS `source`,`video_content`.`title` AS `title`,`video_content`.`updated_at` AS `updated_at`,`video_content`.`url` AS `url`,_junction.`product_id` FROM `video_content_product_junction` AS _junction INNER JOIN `video_content` ON (_junction.`video_content_id` = `video_content`.`video_content_id`) WHERE _junction.`product_id` IN (");
    final int _inputSize = _map.size();
    // Appends one comma-separated ? per product id in the map.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the product ids to positions 1 to n, in the map's index order.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.`product_id`
      final int _itemKeyIndex = 9;
      // These positions must match the column order in the SELECT above.
      final int _cursorIndexOfBodyHtml = 0;
      final int _cursorIndexOfCreatedAt = 1;
      final int _cursorIndexOfCoverImage = 2;
      final int _cursorIndexOfHasCommentsEnabled = 3;
      final int _cursorIndexOfContentId = 4;
      final int _cursorIndexOfSource = 5;
      final int _cursorIndexOfTitle = 6;
      final int _cursorIndexOfUpdatedAt = 7;
      final int _cursorIndexOfUrl = 8;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose product_id has no list in the map is ignored. Content linked to several
        // products is added to each of their lists as a separate object.
        final ArrayList<VideoContent> _tmpRelation = _map.get(_tmpKey, null);
        if (_tmpRelation != null) {
          final VideoContent _item_1;
          final String _tmpBodyHtml;
          if (_cursor.isNull(_cursorIndexOfBodyHtml)) {
            _tmpBodyHtml = null;
          } else {
            _tmpBodyHtml = _cursor.getString(_cursorIndexOfBodyHtml);
          }
          final long _tmpCreated_at;
          _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
          final VideoContent.CoverImage _tmpCover_image;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCoverImage)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCoverImage);
          }
          // The cover image text goes through the same converter as in the content queries, and
          // null passes straight through to it.
          _tmpCover_image = __contentCoverImageConverter.parseVideoCoverImage(_tmp);
          final boolean _tmpHas_comments_enabled;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasCommentsEnabled);
          // A non-zero integer in has_comments_enabled becomes true.
          _tmpHas_comments_enabled = _tmp_1 != 0;
          final long _tmpVideo_content_id;
          _tmpVideo_content_id = _cursor.getLong(_cursorIndexOfContentId);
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
          final long _tmpUpdated_at;
          _tmpUpdated_at = _cursor.getLong(_cursorIndexOfUpdatedAt);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _item_1 = new VideoContent(_tmpBodyHtml,_tmpCreated_at,_tmpCover_image,_tmpHas_comments_enabled,_tmpVideo_content_id,_tmpSource,_tmpTitle,_tmpUpdated_at,_tmpUrl);
          // The content is appended to the list for the product id this row was joined through.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Frees the cursor whether the loop finishes or throws.
      _cursor.close();
    }
  }

  /**
   * Returns an empty, immutable list, so this DAO declares no type converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
