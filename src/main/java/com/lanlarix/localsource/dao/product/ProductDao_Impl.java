/*
 * Stores, removes and observes rows of the products table through Room for the ProductDao
 * interface. The constructor builds three reusable statement helpers on the shared RoomDatabase:
 * an insert-or-replace adapter, a delete-by-product_id adapter and a shared delete-all statement.
 * Each suspend write passes a Callable to CoroutinesRoom.execute, which runs it off the caller's
 * thread inside its own database transaction and resumes the caller's Continuation with Unit.
 * getAll returns a Flow that reruns SELECT * FROM products whenever Room marks that table as
 * changed, and turns each cursor row into a Product. The insert adapter must bind its values in
 * the same order as its column list, while the reader finds its columns by name.
 */
package com.lanlarix.localsource.dao.product;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlarix.localsource.entity.product.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl implements ProductDao {
  // The one database that every adapter, statement and query in this class is created on; reads
  // and writes all go through it.
  private final RoomDatabase __db;

  // Built once in the constructor and used by both insert overloads, so the single-row and list
  // paths write the same columns in the same way.
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  // Used by both delete overloads; it matches rows only on product_id.
  private final EntityDeletionOrUpdateAdapter<Product> __deletionAdapterOfProduct;

  // Compiled delete-all statement that deleteAll borrows with acquire and hands back with release,
  // so repeated calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProductDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing row on a unique or primary key
        // constraint makes SQLite remove the old row and write the new one, so the insert
        // overwrites rather than failing. The eleven placeholders fill the listed columns in
        // order, and bind below must use the same 1-based slots.
        return "INSERT OR REPLACE INTO `products` (`access_type_code`,`channel_id`,`custom_cta_text`,`description`,`display_message_at_checkout`,`product_id`,`short_description`,`sort_order`,`status`,`title`,`unique_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Product entity) {
        // Each nullable text field binds NULL when absent and text otherwise, so bindString never
        // receives null; the same pattern covers slots 3, 4, 5, 7, 9, 10 and 11. Example: a
        // Product whose title is null binds NULL in slot 10, and getAll later reads that title
        // back as null.
        if (entity.getAccessTypeCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAccessTypeCode());
        }
        // channelId, id and sortOrder are bound as integers with no null check; sortOrder is an
        // int widened to long in slot 8.
        statement.bindLong(2, entity.getChannelId());
        if (entity.getCustomCtaText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCustomCtaText());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getDisplayMessageAtCheckout() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDisplayMessageAtCheckout());
        }
        // Slot 6 is product_id, the same value the delete adapter matches on.
        statement.bindLong(6, entity.getId());
        if (entity.getShortDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getShortDescription());
        }
        statement.bindLong(8, entity.getSortOrder());
        if (entity.getStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getStatus());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTitle());
        }
        if (entity.getUniqueName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getUniqueName());
        }
      }
    };
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only product_id is compared, so the other fields of the Product passed in play no part;
        // a Product whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `products` WHERE `product_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Product entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM products";
        return _query;
      }
    };
  }

  // Returns an empty list; every Product field read or written here is a plain string or number,
  // so no type converter is used.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final Product product, final Continuation<? super Unit> $completion) {
    // Passing true asks Room to run the Callable as a transaction; the returned Object follows the
    // Kotlin suspend convention, and the caller resumes through $completion once the write ends.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // setTransactionSuccessful is reached only when the insert returns normally; if it throws,
        // endTransaction in finally rolls the transaction back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfProduct.insert(product);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<Product> products,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          // All rows of the list are written in one transaction, so a failure partway through
          // rolls back the rows this call had already written.
          __insertionAdapterOfProduct.insert(products);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Product product, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          // handle binds the product's id and runs the delete; the count of deleted rows it
          // reports is not used.
          __deletionAdapterOfProduct.handle(product);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<Product> products,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once per product inside this single transaction, so
          // either every matching row is removed or none is.
          __deletionAdapterOfProduct.handleMultiple(products);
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
      @NonNull
      public Unit call() {
        // The statement is acquired before the transaction starts and released in finally after
        // endTransaction, so it goes back to the shared holder even when the delete throws.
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
  @NonNull
  public Flow<List<Product>> getAll() {
    final String _sql = "SELECT * FROM products";
    // The query is taken once per getAll call, with zero arguments, and the same object serves
    // every emission of the returned Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // With false, no transaction wraps the read; the Flow runs the Callable when collected and
    // again whenever the products table is invalidated, so a later insert or delete through this
    // DAO makes it emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"products"}, new Callable<List<Product>>() {
      @Override
      @NonNull
      public List<Product> call() {
        // The cursor is closed in finally, so an exception while mapping a row still frees it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name rather than by position, so the table's column order does
          // not matter; a missing column makes getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfAccessTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "access_type_code");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
          final int _cursorIndexOfCustomCtaText = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_cta_text");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDisplayMessageAtCheckout = CursorUtil.getColumnIndexOrThrow(_cursor, "display_message_at_checkout");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_name");
          // The list is sized to the row count up front; an empty table gives an empty list, never
          // null.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Product _item;
            final String _tmpAccessTypeCode;
            // Checking isNull first keeps a SQL NULL as a Java null instead of reading it as text.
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
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            // Values are passed positionally, so this order must follow the Product constructor's
            // parameters; swapping two same-typed fields would compile but store them crosswise.
            _item = new Product(_tmpAccessTypeCode,_tmpChannelId,_tmpCustomCtaText,_tmpDescription,_tmpDisplayMessageAtCheckout,_tmpId,_tmpShortDescription,_tmpSortOrder,_tmpStatus,_tmpTitle,_tmpUniqueName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when this Callable is finalized, which keeps the same
      // statement usable for every re-query while the Flow is alive.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
