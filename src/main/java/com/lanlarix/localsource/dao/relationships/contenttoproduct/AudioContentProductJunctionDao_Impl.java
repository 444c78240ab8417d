/*
 * Stores links between audio content and products in audio_content_product_junction and reads
 * either side together with the rows linked to it, using Room. Each relation read runs its parent
 * query inside a transaction and makes a first pass over the cursor that maps every parent id to
 * an empty list in a LongSparseArray. It then passes that map to a private fetch helper, which
 * fills the lists through one junction join or several chunked ones, and makes a second pass that
 * builds each parent and attaches its list. Reads return Flows that Room re-runs when a listed
 * table changes; the two inserts are suspending calls run through CoroutinesRoom.execute.
 */
package com.lanlarix.localsource.dao.relationships.contenttoproduct;

import androidx.room.util.StringUtil;
import androidx.room.CoroutinesRoom;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlarix.localsource.entity.content.AudioContent;
import com.lanlarix.localsource.entity.product.Product;
import com.lanlarix.localsource.relationships.contenttoproduct.audio.AudioContentProductJunction;
import com.lanlarix.localsource.relationships.contenttoproduct.audio.AudioContentWithProducts;
import com.lanlarix.localsource.relationships.contenttoproduct.audio.ProductWithAudioContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import typeconverters.StringListConverter;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.cover.parse.CoverImageConverter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds only the database, one insertion adapter and two converter references, all assigned once.
 * Every query acquires and binds its own statement inside the method that uses it, so no query
 * state is kept between calls.
 */
public final class AudioContentProductJunctionDao_Impl implements AudioContentProductJunctionDao {
  /**
   * Database that every statement, transaction and observed table name below is run against.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by both insert overloads, so the INSERT statement
   * text and its binding rules live in one place.
   */
  private final EntityInsertionAdapter<AudioContentProductJunction> __insertionAdapterOfAudioContentProductJunction;

  /**
   * Singleton converter used on every path that builds an AudioContent, to turn the stored
   * cover_image string into an AudioContent.CoverImage.
   */
  private final CoverImageConverter __contentCoverImageConverter = CoverImageConverter.INSTANCE;

  /**
   * Singleton converter used on the same paths to turn the stored performer_names string into a
   * List<String>.
   */
  private final StringListConverter __stringListConverter = StringListConverter.INSTANCE;

  public AudioContentProductJunctionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs the SQL text from createQuery with the bind step below; insert calls
    // prepare that SQL and call bind once per entity.
    this.__insertionAdapterOfAudioContentProductJunction = new EntityInsertionAdapter<AudioContentProductJunction>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row that conflicts with an existing one under a primary-key or unique
        // constraint deletes the old row and writes the new one, so inserting the same link twice
        // does not throw.
        return "INSERT OR REPLACE INTO `audio_content_product_junction` (`audio_content_id`,`product_id`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AudioContentProductJunction entity) {
        // Bind indexes are 1-based and follow the column list in createQuery: the content id goes
        // to the first placeholder and the product id to the second. Swapping them would still
        // compile but would store every link backwards.
        statement.bindLong(1, entity.getContentId());
        statement.bindLong(2, entity.getProductId());
      }
    };
  }

  /**
   * Emits every audio_content row paired with its linked products. All three tables are observed
   * because a change to any of them changes the result: a new junction row, an edited product or a
   * removed content row.
   */
  @Override
  public Flow<List<AudioContentWithProducts>> getContentWithProducts() {
    final String _sql = "SELECT * FROM audio_content";
    // No bind arguments. The statement comes from RoomSQLiteQuery's pool and is handed back in
    // finalize below, not after each run, because the flow re-executes it on every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true argument marks the read as transactional. The table array is what Room's
    // invalidation tracking watches to decide when to run the callable again.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"audio_content_product_junction",
        "products", "audio_content"}, new Callable<List<AudioContentWithProducts>>() {
      @Override
      public List<AudioContentWithProducts> call() throws Exception {
        // begin transaction
        __db.beginTransaction();
        // The transaction keeps the parent query and the relation query in the fetch helper
        // reading the same database state. If anything throws before setTransactionSuccessful, the
        // outer finally still ends the transaction, without marking it successful.
        try {
          // Cursor over all audio_content rows. It is closed in the inner finally, which always
          // runs before the outer finally ends the transaction.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if the result lacks a column, so a schema mismatch
            // fails at once instead of reading the wrong data.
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
            // Maps each audio_content_id to the list that will receive its products. Keys are
            // primitive longs, so no boxing is needed for the lookups below.
            final LongSparseArray<ArrayList<Product>> _collectionProducts = new LongSparseArray<ArrayList<Product>>();
            // The first pass only registers keys. Each distinct id gets exactly one empty list,
            // and a repeated id finds its list already present and adds nothing.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfAudioContentId);
              ArrayList<Product> _tmpProductsCollection = _collectionProducts.get(_tmpKey, null);
              if (_tmpProductsCollection == null) {
                _tmpProductsCollection = new ArrayList<Product>();
                _collectionProducts.put(_tmpKey, _tmpProductsCollection);
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts at row 0
            // again. Without it the cursor would already be past the last row and the result would
            // be empty.
            _cursor.moveToPosition(-1);
            // Fills the lists in the map in place. It must run between the two passes: after every
            // key is known, and before the second pass hands those same list objects to
            // AudioContentWithProducts.
            __fetchRelationshipproductsAscomLanlarixLocalsourceEntityProductProduct(_collectionProducts);
            // Sized to the cursor's row count because the second pass adds exactly one wrapper per
            // row.
            final List<AudioContentWithProducts> _result = new ArrayList<AudioContentWithProducts>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AudioContent _tmpContent;
              final boolean _tmpContentIsNull;
              // The content is treated as absent only when all thirteen columns are null. A single
              // non-null column is enough to build an AudioContent, with nulls kept in the other
              // nullable fields.
              _tmpContentIsNull = _cursor.isNull(_cursorIndexOfBodyHtml) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCoverImage) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfHasCommentsEnabled) && _cursor.isNull(_cursorIndexOfAudioContentId) && _cursor.isNull(_cursorIndexOfLyrics) && _cursor.isNull(_cursorIndexOfPerformerNames) && _cursor.isNull(_cursorIndexOfReleasedAt) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfUrl);
              if (_tmpContentIsNull) {
                _tmpContent = null;
              } else {
                final String _tmpBodyHtml;
                if (_cursor.isNull(_cursorIndexOfBodyHtml)) {
                  _tmpBodyHtml = null;
                } else {
                  _tmpBodyHtml = _cursor.getString(_cursorIndexOfBodyHtml);
                }
                final long _tmpCreatedAt;
                // created_at is read straight into a primitive long, so unlike the string columns
                // it has no null branch.
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final AudioContent.CoverImage _tmpCoverImage;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCoverImage)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCoverImage);
                }
                // getClass on a null reference throws NullPointerException, so this line stops the
                // parse with an exception if the converter field were ever null.
                __contentCoverImageConverter.getClass();
                // A null column value is still passed in; whatever parseAudioCoverImage returns
                // for null becomes the cover image.
                _tmpCoverImage = __contentCoverImageConverter.parseAudioCoverImage(_tmp);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final boolean _tmpHasCommentsEnabled;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasCommentsEnabled);
                // The flag is stored as an integer. 0 gives false, and any other value, such as 1
                // or 2, gives true.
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
                // The raw string, or null when the column is null, is decoded by the converter
                // into the performer list that is stored on the AudioContent.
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
                // Arguments must follow AudioContent's parameter order. createdAt, duration,
                // audioContentId, releasedAt and updatedAt are all long, so swapping two of them
                // would compile but put values in the wrong fields.
                _tmpContent = new AudioContent(_tmpBodyHtml,_tmpCreatedAt,_tmpCoverImage,_tmpDuration,_tmpHasCommentsEnabled,_tmpAudioContentId,_tmpLyrics,_tmpPerformerNames,_tmpReleasedAt,_tmpSource,_tmpTitle,_tmpUpdatedAt,_tmpUrl);
              }
              final ArrayList<Product> _tmpProductsCollection_1;
              final long _tmpKey_1;
              // The key is re-read from the row rather than taken from the built AudioContent, so
              // the lookup still works when that object is null because every column was null.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAudioContentId);
              final ArrayList<Product> _collection_1 = _collectionProducts.get(_tmpKey_1, null);
              // The else branch supplies an empty list when the key is not in the map, so the
              // wrapper always receives a non-null product list.
              if (_collection_1 != null) {
                _tmpProductsCollection_1 = _collection_1;
              } else {
                _tmpProductsCollection_1 = new ArrayList<Product>();
              }
              // Content with no junction rows still appears here, paired with an empty list,
              // because the first pass registered its key.
              _result.add(new AudioContentWithProducts(_tmpContent,_tmpProductsCollection_1));
            }
            // mark transaction successful
            __db.setTransactionSuccessful();
            // Success is marked only after every row is built. The finally blocks then close the
            // cursor and end the transaction, and the list is returned.
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // end transaction
          __db.endTransaction();
        }
      }

      // Runs when the callable is garbage collected, returning the pooled statement once for the
      // life of the flow.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The same two-pass load as getContentWithProducts, limited to one audio_content_id. It emits
   * null when no row has that id.
   */
  @Override
  public Flow<AudioContentWithProducts> getContentWithProductsById(long contentId) {
    final String _sql = "SELECT * FROM audio_content WHERE audio_content_id = ?";
    // One bind argument, for the id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, outside the callable, so every re-run of the flow queries the same id.
    _statement.bindLong(_argIndex, contentId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"audio_content_product_junction",
        "products", "audio_content"}, new Callable<AudioContentWithProducts>() {
      @Override
      public AudioContentWithProducts call() throws Exception {
        // begin transaction
        __db.beginTransaction();
        try {
          // Read inside the transaction opened above, like the list variant, so the fetch helper
          // sees the same state as this query.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
            final LongSparseArray<ArrayList<Product>> _collectionProducts = new LongSparseArray<ArrayList<Product>>();
            // Even for one id the key goes through the map, because the fetch helper only accepts
            // its keys in this form.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfAudioContentId);
              ArrayList<Product> _tmpProductsCollection = _collectionProducts.get(_tmpKey, null);
              if (_tmpProductsCollection == null) {
                _tmpProductsCollection = new ArrayList<Product>();
                _collectionProducts.put(_tmpKey, _tmpProductsCollection);
              }
            }
            // Rewinds after the key pass. moveToFirst below also repositions the cursor, so the
            // result is the same either way.
            _cursor.moveToPosition(-1);
            // Fills this content's product list before the row is turned into an object.
            __fetchRelationshipproductsAscomLanlarixLocalsourceEntityProductProduct(_collectionProducts);
            final AudioContentWithProducts _result;
            // moveToFirst both checks that a row exists and moves to it. Only that first row is
            // converted, so any further rows the query returned would be ignored.
            if (_cursor.moveToFirst()) {
              final AudioContent _tmpContent;
              final boolean _tmpContentIsNull;
              // Same all-columns-null rule as in the list variant: content is null only if all
              // thirteen columns are null.
              _tmpContentIsNull = _cursor.isNull(_cursorIndexOfBodyHtml) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCoverImage) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfHasCommentsEnabled) && _cursor.isNull(_cursorIndexOfAudioContentId) && _cursor.isNull(_cursorIndexOfLyrics) && _cursor.isNull(_cursorIndexOfPerformerNames) && _cursor.isNull(_cursorIndexOfReleasedAt) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfUrl);
              if (_tmpContentIsNull) {
                _tmpContent = null;
              } else {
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
                // Throws NullPointerException if the converter reference is null, before parsing.
                __contentCoverImageConverter.getClass();
                _tmpCoverImage = __contentCoverImageConverter.parseAudioCoverImage(_tmp);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final boolean _tmpHasCommentsEnabled;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasCommentsEnabled);
                // Integer 0 gives false; any non-zero value gives true.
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
                // Null column values are passed through to the converter unchanged.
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
                // Same argument order as in the list variant; the long-typed fields sit next to
                // each other, so an order mistake would not be caught when compiling.
                _tmpContent = new AudioContent(_tmpBodyHtml,_tmpCreatedAt,_tmpCoverImage,_tmpDuration,_tmpHasCommentsEnabled,_tmpAudioContentId,_tmpLyrics,_tmpPerformerNames,_tmpReleasedAt,_tmpSource,_tmpTitle,_tmpUpdatedAt,_tmpUrl);
              }
              final ArrayList<Product> _tmpProductsCollection_1;
              final long _tmpKey_1;
              // The key is taken from the row, so the lookup works even when the content object is
              // null.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAudioContentId);
              final ArrayList<Product> _collection_1 = _collectionProducts.get(_tmpKey_1, null);
              if (_collection_1 != null) {
                _tmpProductsCollection_1 = _collection_1;
              } else {
                _tmpProductsCollection_1 = new ArrayList<Product>();
              }
              // The wrapper gets the filled list, or an empty one if the key is missing from the
              // map.
              _result = new AudioContentWithProducts(_tmpContent,_tmpProductsCollection_1);
            } else {
              // No matching row: the flow emits null instead of throwing, and the transaction is
              // still marked successful.
              _result = null;
            }
            // mark transaction successful
            __db.setTransactionSuccessful();
            // Returned after success is marked; the cursor closes and the transaction ends in the
            // finally blocks.
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // end transaction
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
   * Suspending insert of one link row through the shared adapter, run by CoroutinesRoom.execute.
   * As with any suspend function called from Java, the returned Object is either the Unit result
   * or the coroutine suspension marker.
   */
  @Override
  public Object insert(final AudioContentProductJunction item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // begin transaction
        __db.beginTransaction();
        try {
          // A conflicting row is replaced, as the adapter's SQL specifies, so an existing link is
          // overwritten rather than causing a failure.
          __insertionAdapterOfAudioContentProductJunction.insert(item);
          // mark transaction successful
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // end transaction
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts all items under one transaction. If any insert throws, setTransactionSuccessful is
   * skipped and ending the transaction rolls back the rows already written, so the list is stored
   * whole or not at all. An empty list writes nothing.
   */
  @Override
  public Object insert(final List<AudioContentProductJunction> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // begin transaction
        __db.beginTransaction();
        try {
          // The adapter binds and runs its statement once for each item in list order. Duplicate
          // pairs in the list replace each other and leave one row.
          __insertionAdapterOfAudioContentProductJunction.insert(items);
          // mark transaction successful
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // end transaction
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The reverse of getContentWithProducts: emits every product with the audio content linked to
   * it, using the same two-pass load but keyed by product_id.
   */
  @Override
  public Flow<List<ProductWithAudioContent>> getProductWithContent() {
    final String _sql = "SELECT * FROM products";
    // No bind arguments; the pooled statement is released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the same three tables as the content-side queries, in a different order, because
    // the same changes alter this result.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"audio_content_product_junction",
        "audio_content", "products"}, new Callable<List<ProductWithAudioContent>>() {
      @Override
      public List<ProductWithAudioContent> call() throws Exception {
        // begin transaction
        __db.beginTransaction();
        try {
          // Cursor over all products, read inside the transaction together with the audio-content
          // fetch below.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Name lookups throw at once if the products result lacks any of these eleven columns.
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
            // Maps each product_id to the list that will receive its audio content.
            final LongSparseArray<ArrayList<AudioContent>> _collectionAudioContent = new LongSparseArray<ArrayList<AudioContent>>();
            // Registers one empty list per distinct product id; repeated ids reuse the existing
            // list.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfProductId);
              ArrayList<AudioContent> _tmpAudioContentCollection = _collectionAudioContent.get(_tmpKey, null);
              if (_tmpAudioContentCollection == null) {
                _tmpAudioContentCollection = new ArrayList<AudioContent>();
                _collectionAudioContent.put(_tmpKey, _tmpAudioContentCollection);
              }
            }
            // Rewinds so the building loop starts at the first row again; without it the loop
            // would add nothing.
            _cursor.moveToPosition(-1);
            // Must run after the key pass and before the building pass, so the lists attached to
            // each product are already filled.
            __fetchRelationshipaudioContentAscomLanlarixLocalsourceEntityContentAudioContent(_collectionAudioContent);
            // Sized for one wrapper per product row.
            final List<ProductWithAudioContent> _result = new ArrayList<ProductWithAudioContent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Product _tmpProduct;
              final boolean _tmpProductIsNull;
              // The product is null only if all eleven columns are null; any non-null column leads
              // to a Product with nulls kept in the nullable string fields.
              _tmpProductIsNull = _cursor.isNull(_cursorIndexOfAccessTypeCode) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfCustomCtaText) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDisplayMessageAtCheckout) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfShortDescription) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUniqueName);
              if (_tmpProductIsNull) {
                _tmpProduct = null;
              } else {
                final String _tmpAccessTypeCode;
                if (_cursor.isNull(_cursorIndexOfAccessTypeCode)) {
                  _tmpAccessTypeCode = null;
                } else {
                  _tmpAccessTypeCode = _cursor.getString(_cursorIndexOfAccessTypeCode);
                }
                final long _tmpChannelId;
                // channel_id is read as a primitive long with no null branch.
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
                // sort_order is read as an int, the only int field of Product here; the other
                // non-string fields are longs.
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
                // Arguments must follow Product's parameter order; channelId and productId are
                // both long, so swapping them would compile unnoticed.
                _tmpProduct = new Product(_tmpAccessTypeCode,_tmpChannelId,_tmpCustomCtaText,_tmpDescription,_tmpDisplayMessageAtCheckout,_tmpProductId,_tmpShortDescription,_tmpSortOrder,_tmpStatus,_tmpTitle,_tmpUniqueName);
              }
              final ArrayList<AudioContent> _tmpAudioContentCollection_1;
              final long _tmpKey_1;
              // The key is read from the row, not from the Product, so the lookup also works when
              // the product is null.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfProductId);
              final ArrayList<AudioContent> _collection_1 = _collectionAudioContent.get(_tmpKey_1, null);
              // The else branch supplies an empty list if the key is absent, so the content list
              // passed on is never null.
              if (_collection_1 != null) {
                _tmpAudioContentCollection_1 = _collection_1;
              } else {
                _tmpAudioContentCollection_1 = new ArrayList<AudioContent>();
              }
              // Products with no links are still emitted, each paired with an empty list.
              _result.add(new ProductWithAudioContent(_tmpProduct,_tmpAudioContentCollection_1));
            }
            // mark transaction successful
            __db.setTransactionSuccessful();
            // Returned after success is marked; the cursor is closed before the transaction ends.
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // end transaction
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
   * Single-product form of getProductWithContent; emits null when no product has the id.
   */
  @Override
  public Flow<ProductWithAudioContent> getProductWithContentById(long productId) {
    final String _sql = "SELECT * FROM products WHERE product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, so every re-run of the flow looks up the same product.
    _statement.bindLong(_argIndex, productId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"audio_content_product_junction",
        "audio_content", "products"}, new Callable<ProductWithAudioContent>() {
      @Override
      public ProductWithAudioContent call() throws Exception {
        // begin transaction
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
            final LongSparseArray<ArrayList<AudioContent>> _collectionAudioContent = new LongSparseArray<ArrayList<AudioContent>>();
            // The single key still goes through the map, the only input form the audio-content
            // fetch helper takes.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfProductId);
              ArrayList<AudioContent> _tmpAudioContentCollection = _collectionAudioContent.get(_tmpKey, null);
              if (_tmpAudioContentCollection == null) {
                _tmpAudioContentCollection = new ArrayList<AudioContent>();
                _collectionAudioContent.put(_tmpKey, _tmpAudioContentCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // Fills this product's content list before the row is read.
            __fetchRelationshipaudioContentAscomLanlarixLocalsourceEntityContentAudioContent(_collectionAudioContent);
            final ProductWithAudioContent _result;
            // Only the first row is converted; when there is none, the result is null.
            if (_cursor.moveToFirst()) {
              final Product _tmpProduct;
              final boolean _tmpProductIsNull;
              // Null product only when all eleven columns are null.
              _tmpProductIsNull = _cursor.isNull(_cursorIndexOfAccessTypeCode) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfCustomCtaText) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDisplayMessageAtCheckout) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfShortDescription) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUniqueName);
              if (_tmpProductIsNull) {
                _tmpProduct = null;
              } else {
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
                // Same argument order as the list variant; channelId and productId sit among
                // same-typed neighbours.
                _tmpProduct = new Product(_tmpAccessTypeCode,_tmpChannelId,_tmpCustomCtaText,_tmpDescription,_tmpDisplayMessageAtCheckout,_tmpProductId,_tmpShortDescription,_tmpSortOrder,_tmpStatus,_tmpTitle,_tmpUniqueName);
              }
              final ArrayList<AudioContent> _tmpAudioContentCollection_1;
              final long _tmpKey_1;
              // The key is read from the row so a null product still finds its list.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfProductId);
              final ArrayList<AudioContent> _collection_1 = _collectionAudioContent.get(_tmpKey_1, null);
              if (_collection_1 != null) {
                _tmpAudioContentCollection_1 = _collection_1;
              } else {
                _tmpAudioContentCollection_1 = new ArrayList<AudioContent>();
              }
              _result = new ProductWithAudioContent(_tmpProduct,_tmpAudioContentCollection_1);
            } else {
              // No product with this id: null is emitted and the transaction still commits.
              _result = null;
            }
            // mark transaction successful
            __db.setTransactionSuccessful();
            // Returned after success is marked; cleanup follows in the finally blocks.
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // end transaction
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
   * Reads the junction table alone. It passes false and opens no transaction, because a single
   * SELECT has no second query to keep consistent with.
   */
  @Override
  public Flow<List<AudioContentProductJunction>> getAll() {
    final String _sql = "SELECT * FROM audio_content_product_junction";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the junction table is observed, so edits to products or audio_content do not re-run
    // this flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"audio_content_product_junction"}, new Callable<List<AudioContentProductJunction>>() {
      @Override
      public List<AudioContentProductJunction> call() throws Exception {
        // The false argument matches the non-transactional read above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The entity's contentId field is stored in the audio_content_id column, so the lookup
          // uses the column name.
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          // Sized to the row count; each row becomes one junction object.
          final List<AudioContentProductJunction> _result = new ArrayList<AudioContentProductJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AudioContentProductJunction _item;
            final long _tmpContentId;
            _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            // Constructor order is content id then product id, the same order the insert binds
            // them.
            _item = new AudioContentProductJunction(_tmpContentId,_tmpProductId);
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
   * All link rows for one content id. It emits an empty list, not null, when there are none.
   */
  @Override
  public Flow<List<AudioContentProductJunction>> getByContentId(long contentId) {
    final String _sql = "SELECT * FROM audio_content_product_junction WHERE audio_content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once outside the callable, so every re-run of the flow filters on the same id.
    _statement.bindLong(_argIndex, contentId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"audio_content_product_junction"}, new Callable<List<AudioContentProductJunction>>() {
      @Override
      public List<AudioContentProductJunction> call() throws Exception {
        // A plain read with no transaction, as in getAll.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final List<AudioContentProductJunction> _result = new ArrayList<AudioContentProductJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AudioContentProductJunction _item;
            final long _tmpContentId;
            _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            // Both ids are read as primitive longs, so each row yields a fully populated link.
            _item = new AudioContentProductJunction(_tmpContentId,_tmpProductId);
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
   * All link rows for one product id; an empty list is emitted when there are none.
   */
  @Override
  public Flow<List<AudioContentProductJunction>> getByProductId(long productId) {
    final String _sql = "SELECT * FROM audio_content_product_junction WHERE product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once; every re-run of the flow uses this id.
    _statement.bindLong(_argIndex, productId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"audio_content_product_junction"}, new Callable<List<AudioContentProductJunction>>() {
      @Override
      public List<AudioContentProductJunction> call() throws Exception {
        // A single-table read, so no transaction is opened.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final List<AudioContentProductJunction> _result = new ArrayList<AudioContentProductJunction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AudioContentProductJunction _item;
            final long _tmpContentId;
            _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            // Content id first, matching the order used by the other link readers.
            _item = new AudioContentProductJunction(_tmpContentId,_tmpProductId);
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
   * Fills each list in _map with the products linked to its key, the key being an
   * audio_content_id. It works in place and returns nothing, so the caller's lists are the output.
   * It runs on the caller's thread and inside the caller's transaction.
   */
  private void __fetchRelationshipproductsAscomLanlarixLocalsourceEntityProductProduct(
      final LongSparseArray<ArrayList<Product>> _map) {
    // No keys means there are no lists to fill, so no query runs.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks of 999 bind parameters
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<Product>> _tmpInnerMap = new LongSparseArray<ArrayList<Product>>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The inner map stores the same list objects as _map, so products added during a chunk's
        // fetch end up in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched at once and replaced by a new map rather than cleared, so the
        // next chunk starts with no keys.
        if (_tmpIndex == 999) {
          __fetchRelationshipproductsAscomLanlarixLocalsourceEntityProductProduct(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Product>>(999);
          _tmpIndex = 0;
        }
      }
      // Fetches the remainder. When the key count is an exact multiple of 999, the remainder is
      // zero and no extra query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipproductsAscomLanlarixLocalsourceEntityProductProduct(_tmpInnerMap);
      }
      return;
    }
    // Selects the eleven product columns plus the junction's audio_content_id, so each row says
    // which parent it belongs to. A product linked to several requested contents comes back once
    // per link.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `products`.`access_type_code` AS `access_type_code`,`products`.`channel_id` AS `channel_id`,`products`.`custom_cta_text` AS `custom_cta_text`,`products`.`description` AS `description`,`products`.`display_message_at_checkout` AS `display_message_at_checkout`,`products`.`product_id` AS `product_id`,`products`.`short_description` AS `short_description`,`products`.`sort_order` AS `sort_order`,`products`.`status` AS `status`,`products`.`title` AS `title`,`products`.`unique_name` AS `unique_name`,_junction.`audio_content_id` FROM `audio_content_product_junction` AS _junction INNER JOIN `products` ON (_junction.`product_id` = `products`.`product_id`) WHERE _junction.`audio_content_id` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key, comma separated; three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The keys are the only bind arguments, so the count equals the map size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order starting at 1, one per placeholder.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Runs without opening a transaction of its own; the callers shown here call it inside theirs.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.`audio_content_id`
      final int _itemKeyIndex = 11;
      // Fixed positions follow the SELECT list above: product columns at 0 to 10 and the junction
      // key at 11. Reordering or extending that list means changing these numbers too.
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
        // The parent key comes from the junction column at position 11, not from the product's own
        // columns.
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<Product> _tmpRelation = _map.get(_tmpKey, null);
        // A null from the map means the row's key was not requested, so the row is skipped.
        if (_tmpRelation != null) {
          final Product _item_1;
          final String _tmpAccessTypeCode;
          if (_cursor.isNull(_cursorIndexOfAccessTypeCode)) {
            _tmpAccessTypeCode = null;
          } else {
            _tmpAccessTypeCode = _cursor.getString(_cursorIndexOfAccessTypeCode);
          }
          final long _tmpChannelId;
          // channel_id is read as a primitive long with no null branch.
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
          // sort_order is read as an int, as in the top-level product reads.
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
          // A new Product is built for each joined row, so a product linked to two requested
          // contents becomes two separate objects, one in each list.
          _item_1 = new Product(_tmpAccessTypeCode,_tmpChannelId,_tmpCustomCtaText,_tmpDescription,_tmpDisplayMessageAtCheckout,_tmpProductId,_tmpShortDescription,_tmpSortOrder,_tmpStatus,_tmpTitle,_tmpUniqueName);
          // Added in cursor order; the SELECT has no ORDER BY, so the order of products in a list
          // follows whatever order the database returns.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor even if building a Product throws.
      _cursor.close();
    }
  }

  /**
   * Fills each list in _map with the audio content linked to its key, the key being a product_id.
   * It follows the same in-place, chunked scheme as the product helper above, run inside the
   * caller's transaction.
   */
  private void __fetchRelationshipaudioContentAscomLanlarixLocalsourceEntityContentAudioContent(
      final LongSparseArray<ArrayList<AudioContent>> _map) {
    // No keys means there are no lists to fill and no query.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks of 999 bind parameters
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<AudioContent>> _tmpInnerMap = new LongSparseArray<ArrayList<AudioContent>>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The chunk reuses the caller's list objects, so content added per chunk lands in _map's
        // lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched and replaced by a new map before the loop continues.
        if (_tmpIndex == 999) {
          __fetchRelationshipaudioContentAscomLanlarixLocalsourceEntityContentAudioContent(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<AudioContent>>(999);
          _tmpIndex = 0;
        }
      }
      // Fetches the leftover keys, if any remain after the last full chunk.
      if (_tmpIndex > 0) {
        __fetchRelationshipaudioContentAscomLanlarixLocalsourceEntityContentAudioContent(_tmpInnerMap);
      }
      return;
    }
    // Selects the thirteen audio_content columns plus the junction's product_id as the parent key.
    // Content linked to several requested products comes back once per link.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `audio_content`.`body_html` AS `body_html`,`audio_content`.`created_at` AS `created_at`,`audio_content`.`cover_image` AS `cover_image`,`audio_content`.`duration` AS `duration`,`audio_content`.`has_comments_enabled` AS `has_comments_enabled`,`audio_content`.`audio_content_id` AS `audio_content_id`,`audio_content`.`lyrics` AS `lyrics`,`audio_content`.`performer_names` AS `performer_names`,`audio_content`.`released_at` AS `released_at`,`audio_content`.`source` AS `source`,`audio_content`.`title` AS `title`,`audio_content`.`updated_at` AS `updated_at`,`audio_content`.`url` AS `url`,_junction.`product_id` FROM `audio_content_product_junction` AS _junction INNER JOIN `audio_content` ON (_junction.`audio_content_id` = `audio_content`.`audio_content_id`) WHERE _junction.`product_id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key, comma separated.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Bind count equals the key count; there are no other arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each key at positions 1 to n in the map's index order.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is opened here; the callers shown here already hold one.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.`product_id`
      final int _itemKeyIndex = 13;
      // Positions mirror the SELECT list: content columns at 0 to 12 and the junction key at 13.
      // Any change to the column list must be matched here.
      final int _cursorIndexOfBodyHtml = 0;
      final int _cursorIndexOfCreatedAt = 1;
      final int _cursorIndexOfCoverImage = 2;
      final int _cursorIndexOfDuration = 3;
      final int _cursorIndexOfHasCommentsEnabled = 4;
      final int _cursorIndexOfAudioContentId = 5;
      final int _cursorIndexOfLyrics = 6;
      final int _cursorIndexOfPerformerNames = 7;
      final int _cursorIndexOfReleasedAt = 8;
      final int _cursorIndexOfSource = 9;
      final int _cursorIndexOfTitle = 10;
      final int _cursorIndexOfUpdatedAt = 11;
      final int _cursorIndexOfUrl = 12;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        // The parent key comes from the junction's product_id at position 13.
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<AudioContent> _tmpRelation = _map.get(_tmpKey, null);
        // Rows whose key is not in the map are skipped.
        if (_tmpRelation != null) {
          final AudioContent _item_1;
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
          // Throws NullPointerException if the converter reference is null, before parsing.
          __contentCoverImageConverter.getClass();
          // The cover string, or null, is parsed by the shared converter, the same way as in the
          // top-level reads.
          _tmpCoverImage = __contentCoverImageConverter.parseAudioCoverImage(_tmp);
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          final boolean _tmpHasCommentsEnabled;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasCommentsEnabled);
          // Integer 0 gives false; any non-zero value gives true.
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
          // The performer names string, or null, is decoded by the same converter as in the
          // top-level reads.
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
          // Argument order must match AudioContent's constructor; the many adjacent long fields
          // make a swap compile without error.
          _item_1 = new AudioContent(_tmpBodyHtml,_tmpCreatedAt,_tmpCoverImage,_tmpDuration,_tmpHasCommentsEnabled,_tmpAudioContentId,_tmpLyrics,_tmpPerformerNames,_tmpReleasedAt,_tmpSource,_tmpTitle,_tmpUpdatedAt,_tmpUrl);
          // One new object per joined row, so content linked to two requested products appears as
          // two separate objects.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor even if building an item throws.
      _cursor.close();
    }
  }

  /**
   * Returns no classes: both converters used here are reached through their INSTANCE singletons
   * rather than supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
