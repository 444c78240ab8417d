/*
 * Implements the data access object for the many-to-many link between article content and
 * products, on top of Room. Both insert methods write link pairs inside a write transaction
 * through one shared insertion adapter. Each read method returns a Flow that re-runs its query
 * whenever one of the tables it lists changes. Three of them read the junction table directly. The
 * other four load one side of the link, then fill each row's list of linked entities through one
 * of two private fetch helpers that join the junction table to the other side. Those four run the
 * main query and the helper call inside a single transaction, and the helpers split key sets that
 * exceed Room's bind-parameter cap into chunks.
 */
package com.lanlarix.localsource.dao.relationships.contenttoproduct;

import android.database.Cursor;

import androidx.room.util.StringUtil;

import androidx.collection.LongSparseArray;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlarix.localsource.entity.content.ArticleContent;
import com.lanlarix.localsource.entity.product.Product;
import com.lanlarix.localsource.relationships.contenttoproduct.article.ArticleContentProductJunction;
import com.lanlarix.localsource.relationships.contenttoproduct.article.ArticleContentWithProducts;
import com.lanlarix.localsource.relationships.contenttoproduct.article.ProductWithArticleContent;

import app.cover.parse.CoverImageConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import typeconverters.StringListConverter;

/**
 * Every method builds its own statement and cursor. The only shared state is the final fields set
 * in the constructor, and none of them change after construction.
 */
public final class ArticleContentProductJunctionDao_Impl implements ArticleContentProductJunctionDao {
  /**
   * Every query, transaction and Flow invalidation in this class goes through this database.
   */
  private final RoomDatabase __db;

  /**
   * Both insert overloads reuse this adapter. It holds the INSERT OR REPLACE text and binds each
   * junction item into it.
   */
  private final EntityInsertionAdapter<ArticleContentProductJunction> __insertionAdapterOfArticleContentProductJunction;

  /**
   * Shared converter that turns the cover_image text column into an ArticleContent.CoverImage. It
   * is used everywhere an ArticleContent is built, including inside the product-side fetch helper.
   */
  private final CoverImageConverter __contentCoverImageConverter = CoverImageConverter.INSTANCE;

  /**
   * Shared converter that turns the stored performer_names text into a List of strings. It is
   * handed null when the column is NULL, so its return value for null becomes the field as is.
   */
  private final StringListConverter __stringListConverter = StringListConverter.INSTANCE;

  /**
   * Only stores the database and builds the insertion adapter. No SQL runs until a method is
   * called.
   */
  public ArticleContentProductJunctionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleContentProductJunction = new EntityInsertionAdapter<ArticleContentProductJunction>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when a row clashes with a unique constraint or key, the old row is
        // removed and the new one is written. Writing the same pair twice therefore does not raise
        // a constraint error.
        return "INSERT OR REPLACE INTO `article_content_product_junction` (`article_content_id`,`product_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ArticleContentProductJunction value) {
        // Placeholder 1 is article_content_id and placeholder 2 is product_id, matching the column
        // order in the query above. Swapping these two lines would store every link the wrong way
        // round.
        statement.bindLong(1, value.getContentId());
        statement.bindLong(2, value.getProductId());
      }
    };
  }

  /**
   * Implements a Kotlin suspend function. The Continuation is the caller's coroutine, and the
   * Object returned is either Unit or the coroutine suspension marker. The true flag passed to
   * CoroutinesRoom.execute marks the work as a transactional write.
   */
  @Override
  public Object insert(final ArticleContentProductJunction item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // An explicit transaction means a failed insert leaves nothing written.
        // setTransactionSuccessful is reached only when insert returns normally, and
        // endTransaction in the finally block then commits, or ends the transaction without
        // success if an exception skipped the mark.
        __db.beginTransaction();
        try {
          __insertionAdapterOfArticleContentProductJunction.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * List overload. All items are written in one transaction, so if any item throws, the rollback
   * keeps none of the list, not just the failing item. An empty list still opens and commits an
   * empty transaction.
   */
  @Override
  public Object insert(final List<ArticleContentProductJunction> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfArticleContentProductJunction.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Emits every junction row as an ArticleContentProductJunction, and emits again whenever
   * article_content_product_junction is invalidated. An empty table gives an empty list, never
   * null.
   */
  @Override
  public Flow<List<ArticleContentProductJunction>> getAll() {
    final String _sql = "SELECT * FROM article_content_product_junction";
    // Zero bind arguments. The statement comes from Room's pool and goes back in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query without a transaction. The table array names what the Flow watches, so
    // changes to other tables do not cause a re-emission here.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"article_content_product_junction"}, new Callable<List<ArticleContentProductJunction>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ArticleContentProductJunction> call() throws Exception {
        // Runs once per emission. The finally block closes the cursor even if a column lookup
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run because SELECT * ordering follows
          // the table definition. A missing column throws IllegalArgumentException instead of
          // reading the wrong column.
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_content_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          // Sizing the list by the row count avoids regrowth while rows are added. It is only a
          // capacity hint.
          final List<ArticleContentProductJunction> _result = new ArrayList<ArticleContentProductJunction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ArticleContentProductJunction _item;
            final long _tmpContentId;
            _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            // Both ids are read as longs. The constructor takes the content id first, then the
            // product id.
            _item = new ArticleContentProductJunction(_tmpContentId,_tmpProductId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Uses the same row mapping as getAll, limited to the links of one content id. The id is bound
   * once, when the Flow is created, so watching another id needs a new Flow. An id with no links
   * emits an empty list.
   */
  @Override
  public Flow<List<ArticleContentProductJunction>> getByContentId(final long contentId) {
    final String _sql = "SELECT * FROM article_content_product_junction WHERE article_content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1 because SQLite placeholders are 1-based.
    _statement.bindLong(_argIndex, contentId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"article_content_product_junction"}, new Callable<List<ArticleContentProductJunction>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ArticleContentProductJunction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_content_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final List<ArticleContentProductJunction> _result = new ArrayList<ArticleContentProductJunction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ArticleContentProductJunction _item;
            final long _tmpContentId;
            _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            _item = new ArticleContentProductJunction(_tmpContentId,_tmpProductId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Mirror of getByContentId, filtered on product_id instead. For example, productId 7 emits every
   * link row whose product_id is 7, one row per linked content.
   */
  @Override
  public Flow<List<ArticleContentProductJunction>> getByProductId(final long productId) {
    final String _sql = "SELECT * FROM article_content_product_junction WHERE product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"article_content_product_junction"}, new Callable<List<ArticleContentProductJunction>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ArticleContentProductJunction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_content_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final List<ArticleContentProductJunction> _result = new ArrayList<ArticleContentProductJunction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ArticleContentProductJunction _item;
            final long _tmpContentId;
            _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            _item = new ArticleContentProductJunction(_tmpContentId,_tmpProductId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Loads one article_content row by id, together with every product linked to it through the
   * junction table. Emits null when no row has that id, and re-emits when any of the three
   * observed tables changes.
   */
  @Override
  public Flow<ArticleContentWithProducts> getContentWithProductsById(final long contentId) {
    final String _sql = "SELECT * FROM article_content WHERE article_content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    // true runs each read in a transaction. All three tables are observed because the result
    // depends on the junction and products tables as well as on the content row.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"article_content_product_junction","products","article_content"}, new Callable<ArticleContentWithProducts>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public ArticleContentWithProducts call() throws Exception {
        // The main query and the relation fetch share one transaction, so the product lists are
        // read against the same data as the content rows.
        __db.beginTransaction();
        try {
          // This query passes true as its third argument, where the junction-only queries pass
          // false. This cursor is walked twice, and the relation fetch runs while it is still
          // open.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            // Here indexes are resolved by column name. The fetch helpers instead rely on fixed
            // positions taken from their own select lists.
            final int _cursorIndexOfBodyHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
            final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfCreatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_seconds");
            final int _cursorIndexOfHasCommentsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "has_comments_enabled");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_content_id");
            final int _cursorIndexOfPerformerNames = CursorUtil.getColumnIndexOrThrow(_cursor, "performer_names");
            final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            // Maps each content id to the list that will hold its products. There is one entry per
            // distinct id, and each list is created empty before any product is loaded.
            final LongSparseArray<ArrayList<Product>> _collectionProducts = new LongSparseArray<ArrayList<Product>>();
            // The first pass only gathers keys. For example, rows with ids 4, 4 and 9 produce two
            // entries, 4 and 9, each holding an empty list.
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfContentId);
              ArrayList<Product> _tmpProductsCollection = _collectionProducts.get(_tmpKey);
              if (_tmpProductsCollection == null) {
                _tmpProductsCollection = new ArrayList<Product>();
                _collectionProducts.put(_tmpKey, _tmpProductsCollection);
              }
            }
            // Rewinds to before the first row so the cursor can be walked again after the fetch
            // helper has run.
            _cursor.moveToPosition(-1);
            // Fills each list in place through the shared references held by the map. Content with
            // no links keeps an empty list.
            __fetchRelationshipproductsAscomLanlarixLocalsourceEntityProductProduct(_collectionProducts);
            final ArticleContentWithProducts _result;
            // Only the first row is used. No row means no content has this id, and the result is
            // null.
            if (_cursor.moveToFirst()) {
              final ArticleContent _tmpArticleContent;
              // The entity is left null only when every one of its nine columns is NULL. If any
              // column has a value, an ArticleContent is built, and each NULL text column becomes
              // a null field.
              if (! (_cursor.isNull(_cursorIndexOfBodyHtml) && _cursor.isNull(_cursorIndexOfCoverImage) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCreatedAtSeconds) && _cursor.isNull(_cursorIndexOfHasCommentsEnabled) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfPerformerNames) && _cursor.isNull(_cursorIndexOfSubtitle) && _cursor.isNull(_cursorIndexOfTitle))) {
                final String _tmpBodyHtml;
                if (_cursor.isNull(_cursorIndexOfBodyHtml)) {
                  _tmpBodyHtml = null;
                } else {
                  _tmpBodyHtml = _cursor.getString(_cursorIndexOfBodyHtml);
                }
                final ArticleContent.CoverImage _tmpCoverImage;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCoverImage)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCoverImage);
                }
                // The converter receives null when cover_image is NULL. Whatever it returns
                // becomes the CoverImage field.
                _tmpCoverImage = __contentCoverImageConverter.parseArticleCoverImage(_tmp);
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final long _tmpCreatedAtSeconds;
                _tmpCreatedAtSeconds = _cursor.getLong(_cursorIndexOfCreatedAtSeconds);
                final boolean _tmpHasCommentsEnabled;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasCommentsEnabled);
                // The flag is stored as an integer, and any nonzero value counts as true. For
                // example, 1 and 2 both give true, and 0 gives false.
                _tmpHasCommentsEnabled = _tmp_1 != 0;
                final long _tmpContentId;
                _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
                final List<String> _tmpPerformerNames;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfPerformerNames)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfPerformerNames);
                }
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
                _tmpArticleContent = new ArticleContent(_tmpBodyHtml,_tmpCoverImage,_tmpCreatedAt,_tmpCreatedAtSeconds,_tmpHasCommentsEnabled,_tmpContentId,_tmpPerformerNames,_tmpSubtitle,_tmpTitle);
              } else {
                _tmpArticleContent = null;
              }
              // Products are looked up by the row's own content id. If that key is missing from
              // the map, a new empty list is used instead, so the result never carries a null
              // product list.
              final ArrayList<Product> _tmpProductsCollection_1 = _collectionProducts.get(_cursor.getLong(_cursorIndexOfContentId));
              final ArrayList<Product> _tmpProducts;
              if (_tmpProductsCollection_1 == null) {
                _tmpProducts = new ArrayList<Product>();
              } else {
                _tmpProducts = _tmpProductsCollection_1;
              }
              _result = new ArticleContentWithProducts(_tmpArticleContent,_tmpProducts);
            } else {
              _result = null;
            }
            // Marked successful only after the row is fully mapped. An exception skips this line,
            // and the outer finally then ends the transaction without success.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The inner finally runs first, so the cursor is closed before the transaction ends.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * List form of getContentWithProductsById, over the whole article_content table. Each row yields
   * one ArticleContentWithProducts. An empty table gives an empty list, because the fetch helper
   * returns at once for an empty map.
   */
  @Override
  public Flow<List<ArticleContentWithProducts>> getContentWithProducts() {
    final String _sql = "SELECT * FROM article_content";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"article_content_product_junction","products","article_content"}, new Callable<List<ArticleContentWithProducts>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ArticleContentWithProducts> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfBodyHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "body_html");
            final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfCreatedAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_seconds");
            final int _cursorIndexOfHasCommentsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "has_comments_enabled");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_content_id");
            final int _cursorIndexOfPerformerNames = CursorUtil.getColumnIndexOrThrow(_cursor, "performer_names");
            final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final LongSparseArray<ArrayList<Product>> _collectionProducts = new LongSparseArray<ArrayList<Product>>();
            // Collects each distinct content id once, so one batched fetch serves every row
            // instead of one query per row.
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfContentId);
              ArrayList<Product> _tmpProductsCollection = _collectionProducts.get(_tmpKey);
              if (_tmpProductsCollection == null) {
                _tmpProductsCollection = new ArrayList<Product>();
                _collectionProducts.put(_tmpKey, _tmpProductsCollection);
              }
            }
            // Required here. The second loop advances with moveToNext, which would find no rows if
            // the cursor were left after the last one.
            _cursor.moveToPosition(-1);
            __fetchRelationshipproductsAscomLanlarixLocalsourceEntityProductProduct(_collectionProducts);
            // Sized by the row count, since each content row yields exactly one result item.
            final List<ArticleContentWithProducts> _result = new ArrayList<ArticleContentWithProducts>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ArticleContentWithProducts _item;
              final ArticleContent _tmpArticleContent;
              // Uses the same all-NULL rule as the single-item query: the ArticleContent is null
              // only if all nine of its columns are NULL.
              if (! (_cursor.isNull(_cursorIndexOfBodyHtml) && _cursor.isNull(_cursorIndexOfCoverImage) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCreatedAtSeconds) && _cursor.isNull(_cursorIndexOfHasCommentsEnabled) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfPerformerNames) && _cursor.isNull(_cursorIndexOfSubtitle) && _cursor.isNull(_cursorIndexOfTitle))) {
                final String _tmpBodyHtml;
                if (_cursor.isNull(_cursorIndexOfBodyHtml)) {
                  _tmpBodyHtml = null;
                } else {
                  _tmpBodyHtml = _cursor.getString(_cursorIndexOfBodyHtml);
                }
                final ArticleContent.CoverImage _tmpCoverImage;
                final String _tmp;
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
                // Uses the same nonzero-is-true rule as the single-item query.
                _tmpHasCommentsEnabled = _tmp_1 != 0;
                final long _tmpContentId;
                _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
                final List<String> _tmpPerformerNames;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfPerformerNames)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfPerformerNames);
                }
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
                _tmpArticleContent = new ArticleContent(_tmpBodyHtml,_tmpCoverImage,_tmpCreatedAt,_tmpCreatedAtSeconds,_tmpHasCommentsEnabled,_tmpContentId,_tmpPerformerNames,_tmpSubtitle,_tmpTitle);
              } else {
                _tmpArticleContent = null;
              }
              // Rows that share a content id receive the same list instance from the map.
              final ArrayList<Product> _tmpProductsCollection_1 = _collectionProducts.get(_cursor.getLong(_cursorIndexOfContentId));
              final ArrayList<Product> _tmpProducts;
              if (_tmpProductsCollection_1 == null) {
                _tmpProducts = new ArrayList<Product>();
              } else {
                _tmpProducts = _tmpProductsCollection_1;
              }
              _item = new ArticleContentWithProducts(_tmpArticleContent,_tmpProducts);
              _result.add(_item);
            }
            // Reached only after every row is mapped, so a failure part way through never marks
            // the transaction successful.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Product-side counterpart of getContentWithProductsById. Loads one products row and every
   * article_content row linked to it, and emits null when no product has that id.
   */
  @Override
  public Flow<ProductWithArticleContent> getProductWithContentById(final long productId) {
    final String _sql = "SELECT * FROM products WHERE product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    // All three tables are observed, because a change in the junction or in article_content
    // changes the emitted lists.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"article_content_product_junction","article_content","products"}, new Callable<ProductWithArticleContent>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public ProductWithArticleContent call() throws Exception {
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
            // Keyed by product id. The lists are filled in place by the article-content fetch
            // helper.
            final LongSparseArray<ArrayList<ArticleContent>> _collectionArticleContent = new LongSparseArray<ArrayList<ArticleContent>>();
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfProductId);
              ArrayList<ArticleContent> _tmpArticleContentCollection = _collectionArticleContent.get(_tmpKey);
              if (_tmpArticleContentCollection == null) {
                _tmpArticleContentCollection = new ArrayList<ArticleContent>();
                _collectionArticleContent.put(_tmpKey, _tmpArticleContentCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshiparticleContentAscomLanlarixLocalsourceEntityContentArticleContent(_collectionArticleContent);
            final ProductWithArticleContent _result;
            // Only the first row is used. An unknown id leaves the cursor empty and the result
            // null.
            if (_cursor.moveToFirst()) {
              final Product _tmpProduct;
              // All eleven product columns must be NULL for the Product to be left null. Otherwise
              // NULL text columns become null fields.
              if (! (_cursor.isNull(_cursorIndexOfAccessTypeCode) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfCustomCtaText) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDisplayMessageAtCheckout) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfShortDescription) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUniqueName))) {
                final String _tmpAccessTypeCode;
                if (_cursor.isNull(_cursorIndexOfAccessTypeCode)) {
                  _tmpAccessTypeCode = null;
                } else {
                  _tmpAccessTypeCode = _cursor.getString(_cursorIndexOfAccessTypeCode);
                }
                final long _tmpChannelId;
                // channel_id is read as a primitive long with no NULL check, unlike the text
                // columns around it.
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
                // sort_order is read as a primitive int, in the same way as channel_id.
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
                _tmpProduct = new Product(_tmpAccessTypeCode,_tmpChannelId,_tmpCustomCtaText,_tmpDescription,_tmpDisplayMessageAtCheckout,_tmpProductId,_tmpShortDescription,_tmpSortOrder,_tmpStatus,_tmpTitle,_tmpUniqueName);
              } else {
                _tmpProduct = null;
              }
              // Uses the same fallback to an empty list as the content side, so the result always
              // carries a non-null article list.
              final ArrayList<ArticleContent> _tmpArticleContentCollection_1 = _collectionArticleContent.get(_cursor.getLong(_cursorIndexOfProductId));
              final ArrayList<ArticleContent> _tmpArticleContent;
              if (_tmpArticleContentCollection_1 == null) {
                _tmpArticleContent = new ArrayList<ArticleContent>();
              } else {
                _tmpArticleContent = _tmpArticleContentCollection_1;
              }
              _result = new ProductWithArticleContent(_tmpProduct,_tmpArticleContent);
            } else {
              _result = null;
            }
            // Reached only when mapping succeeded. Otherwise the transaction ends without success
            // in the outer finally.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Emits every product with its linked article content, and re-emits when any of the three tables
   * changes. An empty products table emits an empty list.
   */
  @Override
  public Flow<List<ProductWithArticleContent>> getProductWithContent() {
    final String _sql = "SELECT * FROM products";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"article_content_product_junction","article_content","products"}, new Callable<List<ProductWithArticleContent>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ProductWithArticleContent> call() throws Exception {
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
            final LongSparseArray<ArrayList<ArticleContent>> _collectionArticleContent = new LongSparseArray<ArrayList<ArticleContent>>();
            // Records each distinct product id once, with an empty list, before the single batched
            // fetch.
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfProductId);
              ArrayList<ArticleContent> _tmpArticleContentCollection = _collectionArticleContent.get(_tmpKey);
              if (_tmpArticleContentCollection == null) {
                _tmpArticleContentCollection = new ArrayList<ArticleContent>();
                _collectionArticleContent.put(_tmpKey, _tmpArticleContentCollection);
              }
            }
            // Without this rewind, the moveToNext loop below would start past the last row and
            // return an empty list.
            _cursor.moveToPosition(-1);
            __fetchRelationshiparticleContentAscomLanlarixLocalsourceEntityContentArticleContent(_collectionArticleContent);
            // One result item per product row.
            final List<ProductWithArticleContent> _result = new ArrayList<ProductWithArticleContent>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ProductWithArticleContent _item;
              final Product _tmpProduct;
              if (! (_cursor.isNull(_cursorIndexOfAccessTypeCode) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfCustomCtaText) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDisplayMessageAtCheckout) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfShortDescription) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUniqueName))) {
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
                _tmpProduct = new Product(_tmpAccessTypeCode,_tmpChannelId,_tmpCustomCtaText,_tmpDescription,_tmpDisplayMessageAtCheckout,_tmpProductId,_tmpShortDescription,_tmpSortOrder,_tmpStatus,_tmpTitle,_tmpUniqueName);
              } else {
                _tmpProduct = null;
              }
              // Products that share an id get the same list instance, and a missing key gets a new
              // empty list.
              final ArrayList<ArticleContent> _tmpArticleContentCollection_1 = _collectionArticleContent.get(_cursor.getLong(_cursorIndexOfProductId));
              final ArrayList<ArticleContent> _tmpArticleContent;
              if (_tmpArticleContentCollection_1 == null) {
                _tmpArticleContent = new ArrayList<ArticleContent>();
              } else {
                _tmpArticleContent = _tmpArticleContentCollection_1;
              }
              _item = new ProductWithArticleContent(_tmpProduct,_tmpArticleContent);
              _result.add(_item);
            }
            // Marked successful only after every product row is mapped.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Fills each list in _map, in place, with the products linked to that content id. The caller
   * keeps references to the same ArrayList objects, so nothing is returned. Returns at once for an
   * empty map, splits oversized key sets into chunks, and otherwise runs one join query with one
   * placeholder per key.
   */
  private void __fetchRelationshipproductsAscomLanlarixLocalsourceEntityProductProduct(
      final LongSparseArray<ArrayList<Product>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement. The pairs are copied into sub-maps of at most
    // MAX_BIND_PARAMETER_CNT entries, and the method recurses on each. The sub-maps hold the same
    // list objects, so products added for a chunk land in the caller's lists. With a cap of 999,
    // for example, 2500 keys run as chunks of 999, 999 and 502.
    if (_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch large key sets in chunks of at most MAX_BIND_PARAMETER_CNT keys
      LongSparseArray<ArrayList<Product>> _tmpInnerMap = new LongSparseArray<ArrayList<Product>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched, then replaced with a new map rather than cleared, and the
        // counter is reset.
        if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipproductsAscomLanlarixLocalsourceEntityProductProduct(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Product>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last, partly filled chunk. This is skipped when the key count is an exact
      // multiple of the cap, for example 1998 keys with a cap of 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipproductsAscomLanlarixLocalsourceEntityProductProduct(_tmpInnerMap);
      }
      // Returns so the single query below is not also run over the whole map.
      return;
    }
    // Joins the junction table to products and selects the junction's content id last, so each
    // result row says which content it belongs to. A product linked to two requested contents
    // comes back twice, once per content. There is no ORDER BY, so list order is whatever SQLite
    // returns.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `products`.`access_type_code` AS `access_type_code`,`products`.`channel_id` AS `channel_id`,`products`.`custom_cta_text` AS `custom_cta_text`,`products`.`description` AS `description`,`products`.`display_message_at_checkout` AS `display_message_at_checkout`,`products`.`product_id` AS `product_id`,`products`.`short_description` AS `short_description`,`products`.`sort_order` AS `sort_order`,`products`.`status` AS `status`,`products`.`title` AS `title`,`products`.`unique_name` AS `unique_name`,_junction.`article_content_id` FROM `article_content_product_junction` AS _junction INNER JOIN `products` ON (_junction.`product_id` = `products`.`product_id`) WHERE _junction.`article_content_id` IN (");
    final int _inputSize = _map.size();
    // Appends one comma-separated placeholder per key. For example, three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The number of bind slots equals the key count, because the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the map's index order. LongSparseArray keeps its keys sorted, so keys 9 and 4
    // bind as 4, then 9. Order does not matter to IN, but every slot from 1 to the key count must
    // be filled.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Opens no transaction of its own. It runs inside whatever transaction the calling read method
    // holds.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.article_content_id;
      final int _itemKeyIndex = 11;
      // These positions follow the explicit select list above: 0 to 10 are the product columns and
      // 11 is the junction key. Any change to that list means renumbering these constants.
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
      while(_cursor.moveToNext()) {
        // Reads the content id this row was joined for and finds its list. The null check skips
        // any row whose key is not in this map.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<Product> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Product _item_1;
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
          // A new Product is built for every row, so a product shared by several contents is a
          // separate object in each of their lists.
          _item_1 = new Product(_tmpAccessTypeCode,_tmpChannelId,_tmpCustomCtaText,_tmpDescription,_tmpDisplayMessageAtCheckout,_tmpProductId,_tmpShortDescription,_tmpSortOrder,_tmpStatus,_tmpTitle,_tmpUniqueName);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even if mapping throws. The exception then reaches the caller's
      // transaction handling.
      _cursor.close();
    }
  }

  /**
   * Uses the same scheme in the other direction. Fills each product's list with the linked
   * article_content rows, keyed by the junction's product_id, and chunks large key sets in the
   * same way.
   */
  private void __fetchRelationshiparticleContentAscomLanlarixLocalsourceEntityContentArticleContent(
      final LongSparseArray<ArrayList<ArticleContent>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // The chunking matches the product helper. The sub-maps share the caller's list objects, and
    // the last partial chunk is sent only when it is non-empty.
    if (_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch large key sets in chunks of at most MAX_BIND_PARAMETER_CNT keys
      LongSparseArray<ArrayList<ArticleContent>> _tmpInnerMap = new LongSparseArray<ArrayList<ArticleContent>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiparticleContentAscomLanlarixLocalsourceEntityContentArticleContent(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ArticleContent>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiparticleContentAscomLanlarixLocalsourceEntityContentArticleContent(_tmpInnerMap);
      }
      return;
    }
    // Selects the nine article_content columns, then the junction's product_id as the grouping
    // key. A content linked to several requested products appears once per product.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `article_content`.`body_html` AS `body_html`,`article_content`.`cover_image` AS `cover_image`,`article_content`.`created_at` AS `created_at`,`article_content`.`created_at_seconds` AS `created_at_seconds`,`article_content`.`has_comments_enabled` AS `has_comments_enabled`,`article_content`.`article_content_id` AS `article_content_id`,`article_content`.`performer_names` AS `performer_names`,`article_content`.`subtitle` AS `subtitle`,`article_content`.`title` AS `title`,_junction.`product_id` FROM `article_content_product_junction` AS _junction INNER JOIN `article_content` ON (_junction.`article_content_id` = `article_content`.`article_content_id`) WHERE _junction.`product_id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per product id, for example IN (?,?) for two products.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds product ids from slot 1 upward, in the map's sorted key order.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.product_id;
      final int _itemKeyIndex = 9;
      // Positions 0 to 8 follow the select list above, and the product_id key sits at position 9.
      final int _cursorIndexOfBodyHtml = 0;
      final int _cursorIndexOfCoverImage = 1;
      final int _cursorIndexOfCreatedAt = 2;
      final int _cursorIndexOfCreatedAtSeconds = 3;
      final int _cursorIndexOfHasCommentsEnabled = 4;
      final int _cursorIndexOfContentId = 5;
      final int _cursorIndexOfPerformerNames = 6;
      final int _cursorIndexOfSubtitle = 7;
      final int _cursorIndexOfTitle = 8;
      while(_cursor.moveToNext()) {
        // Finds the list for the product this row was joined through. A key not in this map leaves
        // the row unused.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<ArticleContent> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ArticleContent _item_1;
          final String _tmpBodyHtml;
          if (_cursor.isNull(_cursorIndexOfBodyHtml)) {
            _tmpBodyHtml = null;
          } else {
            _tmpBodyHtml = _cursor.getString(_cursorIndexOfBodyHtml);
          }
          final ArticleContent.CoverImage _tmpCoverImage;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCoverImage)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCoverImage);
          }
          // The same cover image conversion as in the main queries, with null passed through when
          // the column is NULL.
          _tmpCoverImage = __contentCoverImageConverter.parseArticleCoverImage(_tmp);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpCreatedAtSeconds;
          _tmpCreatedAtSeconds = _cursor.getLong(_cursorIndexOfCreatedAtSeconds);
          final boolean _tmpHasCommentsEnabled;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasCommentsEnabled);
          // Nonzero means comments are enabled, exactly as in the content-side queries.
          _tmpHasCommentsEnabled = _tmp_1 != 0;
          final long _tmpContentId;
          _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
          final List<String> _tmpPerformerNames;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfPerformerNames)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfPerformerNames);
          }
          // A NULL performer_names column reaches the converter as null.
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
          // A new ArticleContent is built per row and appended to the list for that product.
          _item_1 = new ArticleContent(_tmpBodyHtml,_tmpCoverImage,_tmpCreatedAt,_tmpCreatedAtSeconds,_tmpHasCommentsEnabled,_tmpContentId,_tmpPerformerNames,_tmpSubtitle,_tmpTitle);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reports no converters that must be supplied from outside. The two converters used here come
   * from their INSTANCE fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
