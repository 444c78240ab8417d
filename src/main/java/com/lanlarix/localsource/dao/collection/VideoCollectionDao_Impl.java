/*
 * Stores VideoCollection rows in the video_collections table through Room and exposes them to
 * coroutine callers. The constructor builds three reusable statements: an insert-or-replace, a
 * delete by video_collection_id and a delete of every row. The suspending write methods run these
 * inside their own database transaction through CoroutinesRoom.execute. The reads return Flows
 * built by CoroutinesRoom.createFlow, which rerun their query whenever video_collections changes
 * and map each cursor row back into a VideoCollection. The contents column holds the content id
 * list as text, written and read through the shared LongListConverter field so both directions use
 * the same encoding.
 */
package com.lanlarix.localsource.dao.collection;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlarix.localsource.entity.collection.VideoCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import typeconverters.LongListConverter;

public final class VideoCollectionDao_Impl implements VideoCollectionDao {
    private final RoomDatabase __db;
    /**
     * Built once per instance; its bind order must match the column list in its INSERT,
     * placeholders one to eight.
     */
    private final EntityInsertionAdapter<VideoCollection> __insertionAdapterOfVideoCollection;
    /**
     * Deletes by video_collection_id only, so no other field of the passed VideoCollection affects
     * which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<VideoCollection> __deletionAdapterOfVideoCollection;
    /**
     * The statement is handed out by acquire and must be given back by release after each use.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * The one converter instance, used by both the writes and the reads.
     */
    private final LongListConverter __longListConverter = new LongListConverter();

    public VideoCollectionDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfVideoCollection = new EntityInsertionAdapter<VideoCollection>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // OR REPLACE makes an insert with an existing video_collection_id replace that row
                // instead of failing, so insert also works as an update.
                return "INSERT OR REPLACE INTO `video_collections` (`body_html`,`contents`,`createdAtSeconds`,`video_collection_id`,`image_url`,`subtitle`,`title`,`updatedAtSeconds`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, VideoCollection videoCollection) {
                // Placeholders are 1-based and follow the column order of the INSERT above. The
                // nullable text fields bind SQL NULL when absent, while the two timestamps and the
                // id are primitives and are always bound.
                if (videoCollection.getBodyHtml() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, videoCollection.getBodyHtml());
                }
                // The content id list is stored as one text value produced by the converter;
                // getAll and getById decode it with the same converter instance.
                supportSQLiteStatement.bindString(2, __longListConverter.encodeLongList(videoCollection.getContentIds()));
                supportSQLiteStatement.bindLong(3, videoCollection.getCreatedAtSeconds());
                supportSQLiteStatement.bindLong(4, videoCollection.getId());
                if (videoCollection.getImageUrl() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, videoCollection.getImageUrl());
                }
                if (videoCollection.getSubtitle() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, videoCollection.getSubtitle());
                }
                if (videoCollection.getTitle() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, videoCollection.getTitle());
                }
                supportSQLiteStatement.bindLong(8, videoCollection.getUpdatedAtSeconds());
            }
        };
        this.__deletionAdapterOfVideoCollection = new EntityDeletionOrUpdateAdapter<VideoCollection>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "DELETE FROM `video_collections` WHERE `video_collection_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, VideoCollection videoCollection) {
                // Only the id is bound, matching the single placeholder in the WHERE clause.
                supportSQLiteStatement.bindLong(1, videoCollection.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM video_collections";
            }
        };
    }

    @Override
    public Object delete(final VideoCollection videoCollection, Continuation<? super Unit> continuation) {
        // Room suspends the caller until the callable finishes, then resumes the continuation with
        // its result or exception; the callable also opens its own transaction.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                VideoCollectionDao_Impl.this.__db.beginTransaction();
                try {
                    VideoCollectionDao_Impl.this.__deletionAdapterOfVideoCollection.handle(videoCollection);
                    // Only reached when handle returns normally; if it throws, endTransaction runs
                    // without this mark and the delete is rolled back.
                    VideoCollectionDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VideoCollectionDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired before the transaction begins and released in finally after it ends, so
                // the shared statement is returned even when the delete throws.
                SupportSQLiteStatement statement = VideoCollectionDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                VideoCollectionDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    VideoCollectionDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VideoCollectionDao_Impl.this.__db.endTransaction();
                    VideoCollectionDao_Impl.this.__preparedStmtOfDeleteAll.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<VideoCollection>> getAll() {
        // Acquired once per getAll call and reused for every rerun of the flow; finalize below
        // returns it to Room's pool once the callable is garbage collected.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM video_collections", 0);
        // The table name array is what Room watches: any write to video_collections, including the
        // inserts and deletes here, makes the flow run call again and emit a fresh list.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"video_collections"}, new Callable<List<VideoCollection>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<VideoCollection> call() {
                Cursor cursor = DBUtil.query(VideoCollectionDao_Impl.this.__db, query, false);
                try {
                    // Columns are looked up by name rather than by position, and a missing column
                    // makes getColumnIndexOrThrow throw instead of reading the wrong field.
                    int bodyHtmlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body_html");
                    int contentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contents");
                    int createdAtSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAtSeconds");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_collection_id");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                    int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int updatedAtSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAtSeconds");
                    // Sized from the row count, so an empty table yields an empty list.
                    ArrayList<VideoCollection> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String bodyHtml = cursor.isNull(bodyHtmlIndex) ? null : cursor.getString(bodyHtmlIndex);
                        // A NULL contents value is passed to the converter as null; the result
                        // then depends on decodeLongList.
                        String contents = cursor.isNull(contentsIndex) ? null : cursor.getString(contentsIndex);
                        List<Long> contentIds = __longListConverter.decodeLongList(contents);
                        long createdAtSeconds = cursor.getLong(createdAtSecondsIndex);
                        long collectionId = cursor.getLong(idIndex);
                        String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                        String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        // Constructor arguments follow the INSERT column order: body, contents,
                        // created, id, image, subtitle, title, updated.
                        list.add(new VideoCollection(bodyHtml, contentIds, createdAtSeconds, collectionId, imageUrl, subtitle, title, cursor.getLong(updatedAtSecondsIndex)));
                    }
                    return list;
                } finally {
                    // Closed in finally so an exception while mapping rows still releases the
                    // cursor.
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<VideoCollection> getById(long id) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM video_collections WHERE video_collection_id = ?", 1);
        // The id is bound once here, so every rerun of this flow looks up the same row.
        query.bindLong(1, id);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"video_collections"}, new Callable<VideoCollection>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public VideoCollection call() {
                VideoCollection videoCollection;
                Cursor cursor = DBUtil.query(VideoCollectionDao_Impl.this.__db, query, false);
                try {
                    int bodyHtmlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body_html");
                    int contentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contents");
                    int createdAtSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAtSeconds");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_collection_id");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                    int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int updatedAtSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAtSeconds");
                    // Only the first matching row is read. With no match the flow emits null, as
                    // happens after that collection is deleted.
                    if (cursor.moveToFirst()) {
                        String bodyHtml = cursor.isNull(bodyHtmlIndex) ? null : cursor.getString(bodyHtmlIndex);
                        String contents = cursor.isNull(contentsIndex) ? null : cursor.getString(contentsIndex);
                        List<Long> contentIds = __longListConverter.decodeLongList(contents);
                        long createdAtSeconds = cursor.getLong(createdAtSecondsIndex);
                        long collectionId = cursor.getLong(idIndex);
                        String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                        String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        videoCollection = new VideoCollection(bodyHtml, contentIds, createdAtSeconds, collectionId, imageUrl, subtitle, title, cursor.getLong(updatedAtSecondsIndex));
                    } else {
                        videoCollection = null;
                    }
                    return videoCollection;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Object insert(final VideoCollection videoCollection, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                VideoCollectionDao_Impl.this.__db.beginTransaction();
                try {
                    // OR REPLACE in the insert query means a collection whose id is already stored
                    // overwrites that row.
                    VideoCollectionDao_Impl.this.__insertionAdapterOfVideoCollection.insert(videoCollection);
                    VideoCollectionDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VideoCollectionDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Reports no converter classes; the LongListConverter used here is created by this class
     * itself as a field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.lanlarix.localsource.dao.collection.VideoCollectionDao
    public Object delete(final List<VideoCollection> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                VideoCollectionDao_Impl.this.__db.beginTransaction();
                try {
                    // handleMultiple binds and runs the delete once per element inside this one
                    // transaction. Either every listed row is removed or, on an exception, the
                    // rows deleted so far are restored; an empty list deletes nothing.
                    VideoCollectionDao_Impl.this.__deletionAdapterOfVideoCollection.handleMultiple(list);
                    VideoCollectionDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VideoCollectionDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final List<VideoCollection> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                VideoCollectionDao_Impl.this.__db.beginTransaction();
                try {
                    // All elements are written inside one transaction, so an exception partway
                    // rolls back the rows already written in this call.
                    VideoCollectionDao_Impl.this.__insertionAdapterOfVideoCollection.insert(list);
                    VideoCollectionDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VideoCollectionDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
