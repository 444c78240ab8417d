package com.lanlarix.localsource.dao.collection;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlarix.localsource.entity.collection.ArticleCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import qi.w_2;

import converter.LongListConverter;

import ui.d_2;

import w6.a0_2;
import w6.h_2;
import w6.i_2;
import w6.r_2;
import w6.y_2;

import y6.c_2;

import yl.g_2;

/**
 * Data access for the article_collections table; every write runs inside its own transaction on
 * __db, and reads are exposed as g_2 streams tied to that table.
 */
public final class ArticleCollectionDao_Impl implements ArticleCollectionDao {
  private final r_2 __db;

  private final i_2<ArticleCollection> __insertionAdapterOfArticleCollection;

  private final h_2<ArticleCollection> __deletionAdapterOfArticleCollection;

  private final a0_2 __preparedStmtOfDeleteAll;

  private final LongListConverter __longListConverter = new LongListConverter();

  public ArticleCollectionDao_Impl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleCollection = new i_2<ArticleCollection>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose article_collection_id already exists is overwritten,
        // so insert also acts as an update; the column order here fixes the bind indexes 1 to 8
        // used below.
        return "INSERT OR REPLACE INTO `article_collections` (`body_html`,`contents`,`createdAtSeconds`,`article_collection_id`,`image_url`,`subtitle`,`title`,`updatedAtSeconds`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleCollection value) {
        // Nullable text columns bind SQL NULL instead of a string, so a null body, image, subtitle
        // or title survives the round trip as null.
        if (value.getBodyHtml() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBodyHtml());
        }
        final String _tmp;
        // The id list is stored as one string column; bindString is called with no null check, so
        // the converter's output for the content ids must not be null.
        _tmp = __longListConverter.fromLongList(value.getContentIds());
        stmt.bindString(2, _tmp);
        // Index 3 is createdAtSeconds and index 4 is the id, following the column list in the
        // INSERT, not the order of the entity's fields.
        stmt.bindLong(3, value.getCreatedAtSeconds());
        stmt.bindLong(4, value.getId());
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubtitle());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        stmt.bindLong(8, value.getUpdatedAtSeconds());
      }
    };
    this.__deletionAdapterOfArticleCollection = new h_2<ArticleCollection>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on the id alone; the other fields of the passed entity are ignored, and
        // an id with no row deletes nothing.
        return "DELETE FROM `article_collections` WHERE `article_collection_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleCollection value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new a0_2(__db) {
      @Override
      public String createQuery() {
        // Removes every row in the table with no WHERE clause; the statement is prepared once and
        // reused through acquire and release.
        final String _query = "DELETE FROM article_collections";
        return _query;
      }
    };
  }

  /**
   * This DAO declares no type converters to be supplied from outside; LongListConverter is created
   * directly as a field instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final ArticleCollection articleCollection,
      d_2<? super w_2> continuation) {
    // c() opens the transaction, n() marks it successful and j() in the finally ends it, so an
    // exception from the adapter skips n() and leaves nothing committed.
    return am.b_2.e(__db, new Callable<w_2>() {
      @Override
      public w_2 call() throws Exception {
        __db.c();
        try {
          __insertionAdapterOfArticleCollection.insert(articleCollection);
          __db.n();
          return w_2.a;
        } finally {
          __db.j();
        }
      }
    }, continuation);
  }

  /**
   * The whole list is written in one transaction, so either all rows are stored or, on a failure,
   * none are; an empty list commits nothing.
   */
  @Override
  public Object insert(final List<ArticleCollection> articleCollection,
      d_2<? super w_2> continuation) {
    return am.b_2.e(__db, new Callable<w_2>() {
      @Override
      public w_2 call() throws Exception {
        __db.c();
        try {
          __insertionAdapterOfArticleCollection.insert(articleCollection);
          __db.n();
          return w_2.a;
        } finally {
          __db.j();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ArticleCollection articleCollection,
      d_2<? super w_2> continuation) {
    return am.b_2.e(__db, new Callable<w_2>() {
      @Override
      public w_2 call() throws Exception {
        __db.c();
        try {
          __deletionAdapterOfArticleCollection.handle(articleCollection);
          __db.n();
          return w_2.a;
        } finally {
          __db.j();
        }
      }
    }, continuation);
  }

  /**
   * All rows are deleted under one transaction; entities whose ids match no row are skipped
   * without error.
   */
  @Override
  public Object delete(final List<ArticleCollection> articleCollection,
      d_2<? super w_2> continuation) {
    return am.b_2.e(__db, new Callable<w_2>() {
      @Override
      public w_2 call() throws Exception {
        __db.c();
        try {
          __deletionAdapterOfArticleCollection.handleMultiple(articleCollection);
          __db.n();
          return w_2.a;
        } finally {
          __db.j();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(d_2<? super w_2> continuation) {
    return am.b_2.e(__db, new Callable<w_2>() {
      @Override
      public w_2 call() throws Exception {
        // The statement is acquired before the transaction and released only after j(), so it is
        // never handed back while the transaction that uses it is still open.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.c();
        try {
          _stmt.executeUpdateDelete();
          __db.n();
          return w_2.a;
        } finally {
          __db.j();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public g_2<List<ArticleCollection>> getAll() {
    final String _sql = "SELECT * FROM article_collections";
    // Query arguments are fixed at zero here; the query is observed on article_collections, so
    // each change to that table can make the stream emit a fresh list.
    final y_2 _statement = y_2.a(0, _sql);
    return am.b_2.b(__db, false, new String[]{"article_collections"}, new Callable<List<ArticleCollection>>() {
      @Override
      public void finalize() {
        _statement.e();
      }

      @Override
      public List<ArticleCollection> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false);
        try {
          final int _cursorIndexOfBodyHtml = y6.b_2.b(_cursor, "body_html");
          // The column named contents is read into the content ids, matching the name the insert
          // writes to.
          final int _cursorIndexOfContentIds = y6.b_2.b(_cursor, "contents");
          final int _cursorIndexOfCreatedAtSeconds = y6.b_2.b(_cursor, "createdAtSeconds");
          final int _cursorIndexOfId = y6.b_2.b(_cursor, "article_collection_id");
          final int _cursorIndexOfImageUrl = y6.b_2.b(_cursor, "image_url");
          final int _cursorIndexOfSubtitle = y6.b_2.b(_cursor, "subtitle");
          final int _cursorIndexOfTitle = y6.b_2.b(_cursor, "title");
          final int _cursorIndexOfUpdatedAtSeconds = y6.b_2.b(_cursor, "updatedAtSeconds");
          // The list is sized from the cursor's row count; an empty table yields an empty list,
          // not null.
          final List<ArticleCollection> _result = new ArrayList<ArticleCollection>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ArticleCollection _item;
            final String _tmpBodyHtml;
            if (_cursor.isNull(_cursorIndexOfBodyHtml)) {
              _tmpBodyHtml = null;
            } else {
              _tmpBodyHtml = _cursor.getString(_cursorIndexOfBodyHtml);
            }
            final String _tmp;
            // A NULL contents column is passed to the converter as null, so toLongList decides
            // what list a missing value becomes.
            if (_cursor.isNull(_cursorIndexOfContentIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentIds);
            }
            final List<Long> _tmpContentIds;
            _tmpContentIds = __longListConverter.toLongList(_tmp);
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
            _item = new ArticleCollection(_tmpBodyHtml,_tmpContentIds,_tmpCreatedAtSeconds,_tmpId,_tmpImageUrl,_tmpSubtitle,_tmpTitle,_tmpUpdatedAtSeconds);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so it is released even when reading a row or
          // converting the ids throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public g_2<ArticleCollection> getById(long articleCollectionId) {
    final String _sql = "SELECT * FROM article_collections WHERE article_collection_id = ?";
    // One argument slot is reserved for the id, bound at index 1 before the query is handed to the
    // stream.
    final y_2 _statement = y_2.a(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, articleCollectionId);
    return am.b_2.b(__db, false, new String[]{"article_collections"}, new Callable<ArticleCollection>() {
      @Override
      public void finalize() {
        _statement.e();
      }

      @Override
      public ArticleCollection call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false);
        try {
          final int _cursorIndexOfBodyHtml = y6.b_2.b(_cursor, "body_html");
          final int _cursorIndexOfContentIds = y6.b_2.b(_cursor, "contents");
          final int _cursorIndexOfCreatedAtSeconds = y6.b_2.b(_cursor, "createdAtSeconds");
          final int _cursorIndexOfId = y6.b_2.b(_cursor, "article_collection_id");
          final int _cursorIndexOfImageUrl = y6.b_2.b(_cursor, "image_url");
          final int _cursorIndexOfSubtitle = y6.b_2.b(_cursor, "subtitle");
          final int _cursorIndexOfTitle = y6.b_2.b(_cursor, "title");
          final int _cursorIndexOfUpdatedAtSeconds = y6.b_2.b(_cursor, "updatedAtSeconds");
          final ArticleCollection _result;
          // Only the first row is read; since the id is the match key, at most one row is
          // expected, and no row makes the result null.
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
            _tmpContentIds = __longListConverter.toLongList(_tmp);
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
            _result = new ArticleCollection(_tmpBodyHtml,_tmpContentIds,_tmpCreatedAtSeconds,_tmpId,_tmpImageUrl,_tmpSubtitle,_tmpTitle,_tmpUpdatedAtSeconds);
          } else {
            // A missing id emits null, so consumers of getById must handle a null
            // ArticleCollection.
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
