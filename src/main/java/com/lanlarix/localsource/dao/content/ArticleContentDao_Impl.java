/*
 * Stores ArticleContent rows in the article_content table through Room and exposes them to
 * coroutine callers. The constructor prepares an insert-or-replace, a delete by article_content_id
 * and a delete of every row; each suspending write runs one of them in its own database
 * transaction through CoroutinesRoom.execute. getAll and getById return Flows that rerun their
 * query whenever article_content changes and rebuild ArticleContent objects row by row. Three
 * fields need conversion. The cover image is written as JSON with kotlinx.serialization and read
 * back through CoverImageConverter. The performer names go through StringListConverter in both
 * directions, and the comments flag is stored as an integer.
 */
package com.lanlarix.localsource.dao.content;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlarix.localsource.entity.content.ArticleContent;

import app.cover.parse.CoverImageConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.Flow;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;

import typeconverters.StringListConverter;

public final class ArticleContentDao_Impl implements ArticleContentDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ArticleContent> __insertionAdapterOfArticleContent;
    private final EntityDeletionOrUpdateAdapter<ArticleContent> __deletionAdapterOfArticleContent;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Both converters are shared INSTANCE objects rather than being created per DAO.
     */
    private final StringListConverter __stringListConverter = StringListConverter.INSTANCE;
    private final CoverImageConverter __contentCoverImageConverter = CoverImageConverter.INSTANCE;

    public ArticleContentDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfArticleContent = new EntityInsertionAdapter<ArticleContent>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // OR REPLACE turns an insert with an existing article_content_id into a
                // replacement of that row, so insert also serves as an update.
                return "INSERT OR REPLACE INTO `article_content` (`body_html`,`cover_image`,`created_at`,`created_at_seconds`,`has_comments_enabled`,`article_content_id`,`performer_names`,`subtitle`,`title`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ArticleContent articleContent) {
                // Placeholders are 1-based in the column order of the INSERT. Body, subtitle and
                // title bind SQL NULL when absent, while the numeric fields are always bound.
                if (articleContent.getBodyHtml() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, articleContent.getBodyHtml());
                }
                // The cover image is stored as its JSON encoding
                ArticleContent.CoverImage coverImage = articleContent.getCoverImage();
                Json json = Json.Default;
                // The serializer is looked up on each bind from the CoverImage type and Json's
                // serializer module. Reading goes through parseArticleCoverImage in getAll and
                // getById instead, so the two need to agree on the JSON format.
                supportSQLiteStatement.bindString(2, json.encodeToString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(ArticleContent.CoverImage.class)), coverImage));
                // created_at and created_at_seconds are separate columns, each bound from its own
                // getter.
                supportSQLiteStatement.bindLong(3, articleContent.getCreatedAt());
                supportSQLiteStatement.bindLong(4, articleContent.getCreatedAtSeconds());
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                supportSQLiteStatement.bindLong(5, articleContent.getHasCommentsEnabled() ? 1 : 0);
                supportSQLiteStatement.bindLong(6, articleContent.getId());
                // Performer names become one text value through the converter and are decoded by
                // decodeStringList on read.
                supportSQLiteStatement.bindString(7, __stringListConverter.encodeStringList(articleContent.getPerformerNames()));
                if (articleContent.getSubtitle() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, articleContent.getSubtitle());
                }
                if (articleContent.getTitle() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, articleContent.getTitle());
                }
            }
        };
        // Deletes by article_content_id only, so no other field of the passed object affects which
        // row is removed.
        this.__deletionAdapterOfArticleContent = new EntityDeletionOrUpdateAdapter<ArticleContent>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "DELETE FROM `article_content` WHERE `article_content_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ArticleContent articleContent) {
                // Only the id is read from the entity, matching the single placeholder.
                supportSQLiteStatement.bindLong(1, articleContent.getId());
            }
        };
        // A statement with no parameters that clears the whole table.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM article_content";
            }
        };
    }

    @Override
    public Object delete(final ArticleContent articleContent, Continuation<? super Unit> continuation) {
        // Room suspends the caller until the callable finishes, then resumes the continuation with
        // its result or exception.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ArticleContentDao_Impl.this.__db.beginTransaction();
                try {
                    ArticleContentDao_Impl.this.__deletionAdapterOfArticleContent.handle(articleContent);
                    // Skipped when handle throws, so endTransaction in finally then rolls the
                    // delete back.
                    ArticleContentDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ArticleContentDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Taken before the transaction and returned in finally after endTransaction, so
                // later deleteAll calls can reuse it even after a failure.
                SupportSQLiteStatement statement = ArticleContentDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                ArticleContentDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ArticleContentDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ArticleContentDao_Impl.this.__db.endTransaction();
                    ArticleContentDao_Impl.this.__preparedStmtOfDeleteAll.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<ArticleContent>> getAll() {
        // Created once per getAll call. Every rerun of the flow executes this same query object,
        // and finalize returns it to Room's pool when the callable is collected.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM article_content", 0);
        // False means the read is not wrapped in a transaction. The table array tells Room which
        // writes trigger a new emission.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"article_content"}, new Callable<List<ArticleContent>>() {
            @Override
            public void finalize() {
                // Runs when the callable is garbage collected, returning the pooled query, so the
                // query must not be used after that point.
                query.release();
            }

            @Override
            public List<ArticleContent> call() {
                Cursor cursor = DBUtil.query(ArticleContentDao_Impl.this.__db, query, false);
                try {
                    // Each column is found by name, so a schema missing one of these names fails
                    // here with an exception rather than mapping values to the wrong fields.
                    int bodyHtmlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body_html");
                    int coverImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_image");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int createdAtSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_seconds");
                    int hasCommentsEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_comments_enabled");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "article_content_id");
                    int performerNamesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "performer_names");
                    int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    // Sized from the row count; no rows gives an empty list.
                    ArrayList<ArticleContent> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String bodyHtml = cursor.isNull(bodyHtmlIndex) ? null : cursor.getString(bodyHtmlIndex);
                        // A NULL cover_image is handed to the converter as null, and its result is
                        // used as is.
                        String coverImageJson = cursor.isNull(coverImageIndex) ? null : cursor.getString(coverImageIndex);
                        ArticleContent.CoverImage coverImage = __contentCoverImageConverter.parseArticleCoverImage(coverImageJson);
                        long createdAt = cursor.getLong(createdAtIndex);
                        long createdAtSeconds = cursor.getLong(createdAtSecondsIndex);
                        // Any non-zero integer reads as true, so 1 gives true and 0 gives false,
                        // which matches how bind writes the flag.
                        boolean hasCommentsEnabled = cursor.getInt(hasCommentsEnabledIndex) != 0;
                        long contentId = cursor.getLong(idIndex);
                        // Performer names come back as text and are decoded by the same converter
                        // instance used when writing.
                        String performerNamesJson = cursor.isNull(performerNamesIndex) ? null : cursor.getString(performerNamesIndex);
                        List<String> performerNames = __stringListConverter.decodeStringList(performerNamesJson);
                        String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        // Argument order follows the INSERT column order, from body_html to title.
                        list.add(new ArticleContent(bodyHtml, coverImage, createdAt, createdAtSeconds, hasCommentsEnabled, contentId, performerNames, subtitle, title));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<ArticleContent> getById(long id) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM article_content WHERE article_content_id = ?", 1);
        // Bound once, so this flow keeps watching the same id across reruns.
        query.bindLong(1, id);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"article_content"}, new Callable<ArticleContent>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public ArticleContent call() {
                ArticleContent articleContent;
                Cursor cursor = DBUtil.query(ArticleContentDao_Impl.this.__db, query, false);
                try {
                    int bodyHtmlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body_html");
                    int coverImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_image");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int createdAtSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_seconds");
                    int hasCommentsEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_comments_enabled");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "article_content_id");
                    int performerNamesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "performer_names");
                    int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    // Only the first matching row is read. With no match the flow emits null, as
                    // happens after that article is deleted.
                    if (cursor.moveToFirst()) {
                        String bodyHtml = cursor.isNull(bodyHtmlIndex) ? null : cursor.getString(bodyHtmlIndex);
                        String coverImageJson = cursor.isNull(coverImageIndex) ? null : cursor.getString(coverImageIndex);
                        ArticleContent.CoverImage coverImage = __contentCoverImageConverter.parseArticleCoverImage(coverImageJson);
                        long createdAt = cursor.getLong(createdAtIndex);
                        long createdAtSeconds = cursor.getLong(createdAtSecondsIndex);
                        boolean hasCommentsEnabled = cursor.getInt(hasCommentsEnabledIndex) != 0;
                        long contentId = cursor.getLong(idIndex);
                        String performerNamesJson = cursor.isNull(performerNamesIndex) ? null : cursor.getString(performerNamesIndex);
                        List<String> performerNames = __stringListConverter.decodeStringList(performerNamesJson);
                        String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        articleContent = new ArticleContent(bodyHtml, coverImage, createdAt, createdAtSeconds, hasCommentsEnabled, contentId, performerNames, subtitle, title);
                    } else {
                        articleContent = null;
                    }
                    return articleContent;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Object insert(final ArticleContent articleContent, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ArticleContentDao_Impl.this.__db.beginTransaction();
                try {
                    // OR REPLACE means inserting an article whose id already exists overwrites the
                    // stored row.
                    ArticleContentDao_Impl.this.__insertionAdapterOfArticleContent.insert(articleContent);
                    ArticleContentDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ArticleContentDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Reports no converter classes for the database to supply; both converters used here come from
     * INSTANCE fields.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.lanlarix.localsource.dao.content.ArticleContentDao
    public Object delete(final List<ArticleContent> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ArticleContentDao_Impl.this.__db.beginTransaction();
                try {
                    // Runs one delete per element inside this single transaction. An exception
                    // rolls all of them back, and an empty list deletes nothing.
                    ArticleContentDao_Impl.this.__deletionAdapterOfArticleContent.handleMultiple(list);
                    ArticleContentDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ArticleContentDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final List<ArticleContent> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ArticleContentDao_Impl.this.__db.beginTransaction();
                try {
                    // The whole list is written in one transaction, so a failure on any element
                    // undoes every row this call had already written.
                    ArticleContentDao_Impl.this.__insertionAdapterOfArticleContent.insert(list);
                    ArticleContentDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ArticleContentDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
