/*
 * Sets up the SQLite schema behind AppDatabase through Room and hands out DAO instances bound to
 * it. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks do four jobs: build 21
 * tables and 6 indices, drop the tables for a destructive migration, turn on foreign keys each
 * time a connection opens, and compare the live schema with the expected one.
 * createInvalidationTracker names the same 21 tables so that writes through the DAOs can reach
 * observers. clearAllTables empties those tables in one transaction. Each DAO getter creates its
 * instance once under the database's monitor and reuses it on later calls.
 */
package com.lanlarix.localsource.database;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanlarix.localsource.dao.auth.UserDao;
import com.lanlarix.localsource.dao.auth.UserDao_Impl;
import com.lanlarix.localsource.dao.category.CategoryDao;
import com.lanlarix.localsource.dao.category.CategoryDao_Impl;
import com.lanlarix.localsource.dao.channel.ChannelDao;
import com.lanlarix.localsource.dao.channel.ChannelDao_Impl;
import com.lanlarix.localsource.dao.channel.NavigationDao;
import com.lanlarix.localsource.dao.channel.NavigationDao_Impl;
import com.lanlarix.localsource.dao.collection.ArticleCollectionDao;
import com.lanlarix.localsource.dao.collection.ArticleCollectionDao_Impl;
import com.lanlarix.localsource.dao.collection.AudioCollectionDao;
import com.lanlarix.localsource.dao.collection.AudioCollectionDao_Impl;
import com.lanlarix.localsource.dao.collection.VideoCollectionDao;
import com.lanlarix.localsource.dao.collection.VideoCollectionDao_Impl;
import com.lanlarix.localsource.dao.content.ArticleContentDao;
import com.lanlarix.localsource.dao.content.ArticleContentDao_Impl;
import com.lanlarix.localsource.dao.content.AudioContentDao;
import com.lanlarix.localsource.dao.content.AudioContentDao_Impl;
import com.lanlarix.localsource.dao.content.VideoContentDao;
import com.lanlarix.localsource.dao.content.VideoContentDao_Impl;
import com.lanlarix.localsource.dao.preferences.ChannelThemeDao;
import com.lanlarix.localsource.dao.preferences.ChannelThemeDao_Impl;
import com.lanlarix.localsource.dao.product.ProductDao;
import com.lanlarix.localsource.dao.product.ProductDao_Impl;
import com.lanlarix.localsource.dao.relationships.categorytocollection.ArticleCategoryCollectionJunctionDao;
import com.lanlarix.localsource.dao.relationships.categorytocollection.ArticleCategoryCollectionJunctionDao_Impl;
import com.lanlarix.localsource.dao.relationships.categorytocollection.AudioCategoryCollectionJunctionDao;
import com.lanlarix.localsource.dao.relationships.categorytocollection.AudioCategoryCollectionJunctionDao_Impl;
import com.lanlarix.localsource.dao.relationships.categorytocollection.VideoCategoryCollectionJunctionDao;
import com.lanlarix.localsource.dao.relationships.categorytocollection.VideoCategoryCollectionJunctionDao_Impl;
import com.lanlarix.localsource.dao.relationships.collectiontocontent.ArticleCollectionContentJunctionDao;
import com.lanlarix.localsource.dao.relationships.collectiontocontent.ArticleCollectionContentJunctionDao_Impl;
import com.lanlarix.localsource.dao.relationships.collectiontocontent.AudioCollectionContentJunctionDao;
import com.lanlarix.localsource.dao.relationships.collectiontocontent.AudioCollectionContentJunctionDao_Impl;
import com.lanlarix.localsource.dao.relationships.collectiontocontent.VideoCollectionContentJunctionDao;
import com.lanlarix.localsource.dao.relationships.collectiontocontent.VideoCollectionContentJunctionDao_Impl;
import com.lanlarix.localsource.dao.relationships.contenttoproduct.ArticleContentProductJunctionDao;
import com.lanlarix.localsource.dao.relationships.contenttoproduct.ArticleContentProductJunctionDao_Impl;
import com.lanlarix.localsource.dao.relationships.contenttoproduct.AudioContentProductJunctionDao;
import com.lanlarix.localsource.dao.relationships.contenttoproduct.AudioContentProductJunctionDao_Impl;
import com.lanlarix.localsource.dao.relationships.contenttoproduct.VideoContentProductJunctionDao;
import com.lanlarix.localsource.dao.relationships.contenttoproduct.VideoContentProductJunctionDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

/**
 * Concrete AppDatabase. Room reaches the schema through createOpenHelper and change notification
 * through createInvalidationTracker. Callers reach rows through the DAO getters at the end of the
 * class, each of which passes this database to the DAO it builds.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * These fields are volatile because the getters below read them outside the lock. Only four
     * DAOs are cached here, although getRequiredTypeConverters() lists converters for all 21 DAO
     * types.
     */
    public volatile ChannelDao_Impl _channelDao;
    /**
     * Null until channelThemeDao() first runs. After that it is written under the lock and
     * returned by later calls without locking.
     */
    public volatile ChannelThemeDao_Impl _channelThemeDao;
    /**
     * Holds the NavigationDao_Impl built by navigationDao(). It is null before the first call, and
     * that null is what sends the getter into its locked creation path.
     */
    public volatile NavigationDao_Impl _navigationDao;
    /**
     * Backing slot for userDao(). Because it is volatile, a thread that sees it non-null also sees
     * a fully constructed UserDao_Impl.
     */
    public volatile UserDao_Impl _userDao;

    /**
     * Room calls this while the database initialises. The helper it returns owns the SQLite
     * connection and drives the delegate callbacks below when the file is created, upgraded or
     * opened, so none of them run before a connection is first requested.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 3 is the schema version given to the delegate, and RoomOpenHelper compares it with
        // the version stored in the file to choose between create, migrate or destructive rebuild.
        // The two strings after the delegate are the identity hash and a legacy hash. The identity
        // hash must equal the one createAllTables writes into room_master_table, or opening an
        // existing file fails Room's integrity check.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) { // from class: com.lanlarix.localsource.database.AppDatabase_Impl.1
            // Runs when SQLite creates a new file, and again after dropAllTables on a destructive
            // migration. Every statement uses IF NOT EXISTS, so running it over tables that are
            // already present leaves them unchanged.
            @Override
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Rows are keyed by a TEXT id rather than an integer. AuthToken is the only
                // nullable column, so an insert that leaves any of the other 19 columns null is
                // rejected by SQLite.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `emailVerified` INTEGER NOT NULL, `AuthToken` TEXT, `LanlarixImageUrl` TEXT NOT NULL, `FirstName` TEXT NOT NULL, `LastName` TEXT NOT NULL, `Username` TEXT NOT NULL, `NotifCommentReply` TEXT NOT NULL, `NotifNews` TEXT NOT NULL, `NotifPushChannelNews` TEXT NOT NULL, `NotifPushNewAvUploads` TEXT NOT NULL, `NotifFanComment` TEXT NOT NULL, `NotifNewAv` TEXT NOT NULL, `ProfileDataCapture` TEXT NOT NULL, `channelRoles` TEXT NOT NULL, `channelRegistrations` TEXT NOT NULL, `channelSubcriptions` TEXT NOT NULL, `productSubscription` TEXT NOT NULL, `UserAgreement` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The composite primary key (id, article_collection_id) allows each
                // category–collection pair once. Both foreign keys cascade, so with foreign keys
                // enabled, deleting a category or an article collection removes its junction rows.
                // The table is created before article_collections exists, which SQLite accepts
                // because foreign-key targets are resolved when rows are written.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `article_category_collection_junction` (`id` INTEGER NOT NULL, `article_collection_id` INTEGER NOT NULL, PRIMARY KEY(`id`, `article_collection_id`), FOREIGN KEY(`id`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_collection_id`) REFERENCES `article_collections`(`article_collection_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The primary-key index leads with id, so it cannot serve lookups by
                // article_collection_id alone. This index covers that direction, for example
                // finding every category of collection 7.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_article_category_collection_junction_article_collection_id` ON `article_category_collection_junction` (`article_collection_id`)");
                // body_html and subtitle are the nullable columns. The two timestamps are INTEGER
                // NOT NULL, and article_collection_id is the target of both article junction
                // tables.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `article_collections` (`body_html` TEXT, `contents` TEXT NOT NULL, `createdAtSeconds` INTEGER NOT NULL, `article_collection_id` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `subtitle` TEXT, `title` TEXT NOT NULL, `updatedAtSeconds` INTEGER NOT NULL, PRIMARY KEY(`article_collection_id`))");
                // content_sort_order is part of the three-column key, so one piece of content can
                // sit in a collection more than once at different positions. For example, (5, 9,
                // 0) and (5, 9, 3) are distinct rows, while inserting (5, 9, 0) twice violates the
                // key.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `article_collection_content_junction` (`article_collection_id` INTEGER NOT NULL, `article_content_id` INTEGER NOT NULL, `content_sort_order` INTEGER NOT NULL, PRIMARY KEY(`article_collection_id`, `article_content_id`, `content_sort_order`), FOREIGN KEY(`article_collection_id`) REFERENCES `article_collections`(`article_collection_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_content_id`) REFERENCES `article_content`(`article_content_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Unlike audio_content and video_content, every column here is NOT NULL, including
                // body_html and cover_image. The table stores both created_at and
                // created_at_seconds as separate INTEGER columns.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `article_content` (`body_html` TEXT NOT NULL, `cover_image` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `created_at_seconds` INTEGER NOT NULL, `has_comments_enabled` INTEGER NOT NULL, `article_content_id` INTEGER NOT NULL, `performer_names` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`article_content_id`))");
                // Links article content to products. Deleting either side cascades into this
                // table, so a removed product leaves no junction rows pointing at it.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `article_content_product_junction` (`article_content_id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, PRIMARY KEY(`article_content_id`, `product_id`), FOREIGN KEY(`article_content_id`) REFERENCES `article_content`(`article_content_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`product_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The composite key starts with article_content_id. This index serves the reverse
                // lookup, from a product_id to the article content attached to it.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_article_content_product_junction_product_id` ON `article_content_product_junction` (`product_id`)");
                // Same shape as the article category junction, pointing at audio_collections
                // instead. Each (id, audio_collection_id) pair appears once, and either parent's
                // deletion cascades here.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `audio_category_collection_junction` (`id` INTEGER NOT NULL, `audio_collection_id` INTEGER NOT NULL, PRIMARY KEY(`id`, `audio_collection_id`), FOREIGN KEY(`id`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`audio_collection_id`) REFERENCES `audio_collections`(`audio_collection_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Covers lookups by audio_collection_id alone, which the primary-key index,
                // leading with id, cannot serve.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_audio_category_collection_junction_audio_collection_id` ON `audio_category_collection_junction` (`audio_collection_id`)");
                // Adds is_news and offlineRequested as NOT NULL INTEGER columns and
                // originalReleaseDateSeconds as a nullable INTEGER. A row without a release date
                // therefore stores NULL there rather than a number.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `audio_collections` (`body_html` TEXT, `contents` TEXT NOT NULL, `createdAtSeconds` INTEGER NOT NULL, `audio_collection_id` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `is_news` INTEGER NOT NULL, `offlineRequested` INTEGER NOT NULL, `originalReleaseDateSeconds` INTEGER, `subtitle` TEXT, `title` TEXT NOT NULL, `updatedAtSeconds` INTEGER NOT NULL, PRIMARY KEY(`audio_collection_id`))");
                // Sort order is part of the key here as well, so repeated entries of the same
                // audio content in one collection are allowed as long as their positions differ.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `audio_collection_content_junction` (`audio_collection_id` INTEGER NOT NULL, `audio_content_id` INTEGER NOT NULL, `content_sort_order` INTEGER NOT NULL, PRIMARY KEY(`audio_collection_id`, `audio_content_id`, `content_sort_order`), FOREIGN KEY(`audio_collection_id`) REFERENCES `audio_collections`(`audio_collection_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`audio_content_id`) REFERENCES `audio_content`(`audio_content_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Joins audio content to products with cascading deletes on both sides and a
                // two-column key, which forbids linking the same pair twice.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `audio_content_product_junction` (`audio_content_id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, PRIMARY KEY(`audio_content_id`, `product_id`), FOREIGN KEY(`audio_content_id`) REFERENCES `audio_content`(`audio_content_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`product_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Reverse lookup from product_id to audio content. The key's index leads with
                // audio_content_id, so it does not cover this direction.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_audio_content_product_junction_product_id` ON `audio_content_product_junction` (`product_id`)");
                // body_html and cover_image may be null. duration, released_at and updated_at are
                // required INTEGER columns, and url and source are required TEXT columns.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `audio_content` (`body_html` TEXT, `created_at` INTEGER NOT NULL, `cover_image` TEXT, `duration` INTEGER NOT NULL, `has_comments_enabled` INTEGER NOT NULL, `audio_content_id` INTEGER NOT NULL, `lyrics` TEXT NOT NULL, `performer_names` TEXT NOT NULL, `released_at` INTEGER NOT NULL, `source` TEXT NOT NULL, `title` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`audio_content_id`))");
                // id is the parent column for all three category junctions. channel_id carries no
                // foreign key, so deleting a channel row does not remove its categories.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`article_ints` TEXT NOT NULL, `audio_ints` TEXT NOT NULL, `channel_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `title` TEXT NOT NULL, `video_ints` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // channel_id is the key. Apart from it, only domain, name, theme_colour,
                // unique_name and nav_items are NOT NULL. The has_article, has_audio and has_video
                // flags are nullable INTEGER columns, so each can be 0, 1 or NULL.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`app_google_package_name` TEXT, `background_image_url` TEXT, `channel_id` INTEGER NOT NULL, `channel_url` TEXT, `custom_content_tab_details` TEXT, `default_theme` TEXT, `domain` TEXT NOT NULL, `eula_external_url` TEXT, `eula_internal_url` TEXT, `google_analytics_token` TEXT, `has_article` INTEGER, `has_audio` INTEGER, `has_video` INTEGER, `image_url` TEXT, `logo_image` TEXT, `name` TEXT NOT NULL, `premium_desc` TEXT, `prevent_analytics_opt_in_on_first_launch` INTEGER, `show_channel_marketing_option` INTEGER, `show_lanlarix_marketing_option` INTEGER, `support_email_address` TEXT, `theme_colour` TEXT NOT NULL, `unique_name` TEXT NOT NULL, `vip_desc` TEXT, `nav_items` TEXT NOT NULL, PRIMARY KEY(`channel_id`))");
                // Keyed by channelUniqueName text with one NOT NULL navigations column. No foreign
                // key ties it to channels.unique_name.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ChannelNavigation` (`channelUniqueName` TEXT NOT NULL, `navigations` TEXT NOT NULL, PRIMARY KEY(`channelUniqueName`))");
                // product_id is referenced by the three content–product junctions, so deleting a
                // product cascades through all of them. channel_id has no foreign key.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `products` (`access_type_code` TEXT NOT NULL, `channel_id` INTEGER NOT NULL, `custom_cta_text` TEXT NOT NULL, `description` TEXT NOT NULL, `display_message_at_checkout` TEXT NOT NULL, `product_id` INTEGER NOT NULL, `short_description` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, `status` TEXT NOT NULL, `title` TEXT NOT NULL, `unique_name` TEXT NOT NULL, PRIMARY KEY(`product_id`))");
                // Video counterpart of the category junction. Its composite key and two cascades
                // follow the same rules as the article and audio versions.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `video_category_collection_junction` (`id` INTEGER NOT NULL, `video_collection_id` INTEGER NOT NULL, PRIMARY KEY(`id`, `video_collection_id`), FOREIGN KEY(`id`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`video_collection_id`) REFERENCES `video_collections`(`video_collection_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Lets queries find the categories of one video collection without scanning, since
                // the key's index starts at id.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_video_category_collection_junction_video_collection_id` ON `video_category_collection_junction` (`video_collection_id`)");
                // Same column set as article_collections, with body_html and subtitle nullable and
                // both timestamps required.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `video_collections` (`body_html` TEXT, `contents` TEXT NOT NULL, `createdAtSeconds` INTEGER NOT NULL, `video_collection_id` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `subtitle` TEXT, `title` TEXT NOT NULL, `updatedAtSeconds` INTEGER NOT NULL, PRIMARY KEY(`video_collection_id`))");
                // The three-column key includes content_sort_order, so the same video content can
                // appear at several positions in one collection.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `video_collection_content_junction` (`video_collection_id` INTEGER NOT NULL, `video_content_id` INTEGER NOT NULL, `content_sort_order` INTEGER NOT NULL, PRIMARY KEY(`video_collection_id`, `video_content_id`, `content_sort_order`), FOREIGN KEY(`video_collection_id`) REFERENCES `video_collections`(`video_collection_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`video_content_id`) REFERENCES `video_content`(`video_content_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // body_html and cover_image are nullable. Unlike audio_content, there is no
                // duration, lyrics or released_at column.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `video_content` (`body_html` TEXT, `created_at` INTEGER NOT NULL, `cover_image` TEXT, `has_comments_enabled` INTEGER NOT NULL, `video_content_id` INTEGER NOT NULL, `source` TEXT NOT NULL, `title` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`video_content_id`))");
                // Links video content to products. Deleting a video content row or a product
                // removes the matching junction rows.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `video_content_product_junction` (`video_content_id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, PRIMARY KEY(`video_content_id`, `product_id`), FOREIGN KEY(`video_content_id`) REFERENCES `video_content`(`video_content_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`product_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Supports product-to-video lookups, which the primary key, leading with
                // video_content_id, cannot answer alone.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_video_content_product_junction_product_id` ON `video_content_product_junction` (`product_id`)");
                // One row per ChannelName text key holding an INTEGER ThemeMode. It has no foreign
                // key to channels.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ChannelTheme` (`ChannelName` TEXT NOT NULL, `ThemeMode` INTEGER NOT NULL, PRIMARY KEY(`ChannelName`))");
                // Room keeps its own bookkeeping here. This table is not dropped by dropAllTables
                // and is not listed for invalidation tracking.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so rerunning
                // createAllTables overwrites the stored hash instead of adding a second one. The
                // string must stay identical to the identity hash passed to RoomOpenHelper.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8110bfdbd8ab4bb0c0d6d58acd5dc991')");
            }

            // Used when Room falls back to a destructive migration; RoomOpenHelper then calls
            // createAllTables to rebuild an empty schema. Indices go away with their tables, so
            // none is dropped separately. room_master_table is left in place.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `user`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `article_category_collection_junction`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `article_collections`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `article_collection_content_junction`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `article_content`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `article_content_product_junction`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `audio_category_collection_junction`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `audio_collections`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `audio_collection_content_junction`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `audio_content_product_junction`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `audio_content`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `categories`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `channels`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ChannelNavigation`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `products`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `video_category_collection_junction`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `video_collections`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `video_collection_content_junction`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `video_content`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `video_content_product_junction`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ChannelTheme`");
                // Callbacks hear onDestructiveMigration only after every table is gone. A listener
                // that reads the schema here therefore sees no app tables.
                List<? extends RoomDatabase.Callback> list = mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            // RoomOpenHelper calls this after createAllTables. Registered callbacks can therefore
            // seed rows into tables that already exist. With no callbacks registered the method
            // does nothing.
            @Override
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                List<? extends RoomDatabase.Callback> list = mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            // Runs on every open, after any create or migration step. Every query issued through
            // the DAOs relies on the setup done here.
            @Override
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Stores the connection in RoomDatabase first, so anything reached from the later
                // steps or callbacks sees an open database.
                mDatabase = supportSQLiteDatabase;
                supportSQLiteDatabase.execSQL("PRAGMA foreign_keys = ON");
                // Sets up the invalidation tracker's state on this connection. That is what lets
                // writes to the 21 tracked tables notify observers; it must precede the callbacks
                // so any writes they make are tracked.
                internalInitInvalidationTracker(supportSQLiteDatabase);
                // User callbacks run last. They see a connection with foreign keys on and tracking
                // active.
                List<? extends RoomDatabase.Callback> list = mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // No work is needed after migrations here; schema checking happens through
            // onValidateSchema instead.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Runs before migrations so that Room-managed FTS content-sync triggers do not fire
            // during schema changes. createAllTables declares no FTS tables.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // Compares every table's expected columns, foreign keys and indices with the ones found in the database.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // TableInfo.Column takes name, declared type, notNull, primary-key position,
                // default value and origin. Here id is TEXT, NOT NULL and at position 1 of the
                // key, while position 0 marks every non-key column. The initial capacity of 20
                // matches the column count.
                HashMap userColumns = new HashMap(20);
                userColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                userColumns.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                userColumns.put("emailVerified", new TableInfo.Column("emailVerified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                userColumns.put("AuthToken", new TableInfo.Column("AuthToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                userColumns.put("LanlarixImageUrl", new TableInfo.Column("LanlarixImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                userColumns.put("FirstName", new TableInfo.Column("FirstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                userColumns.put("LastName", new TableInfo.Column("LastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                userColumns.put("Username", new TableInfo.Column("Username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                userColumns.put("NotifCommentReply", new TableInfo.Column("NotifCommentReply", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                userColumns.put("NotifNews", new TableInfo.Column("NotifNews", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                userColumns.put("NotifPushChannelNews", new TableInfo.Column("NotifPushChannelNews", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                userColumns.put("NotifPushNewAvUploads", new TableInfo.Column("NotifPushNewAvUploads", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                userColumns.put("NotifFanComment", new TableInfo.Column("NotifFanComment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                userColumns.put("NotifNewAv", new TableInfo.Column("NotifNewAv", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                userColumns.put("ProfileDataCapture", new TableInfo.Column("ProfileDataCapture", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                userColumns.put("channelRoles", new TableInfo.Column("channelRoles", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                userColumns.put("channelRegistrations", new TableInfo.Column("channelRegistrations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                userColumns.put("channelSubcriptions", new TableInfo.Column("channelSubcriptions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                userColumns.put("productSubscription", new TableInfo.Column("productSubscription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                userColumns.put("UserAgreement", new TableInfo.Column("UserAgreement", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The user table declares no foreign keys or indices. Empty sets are expected, and
                // any index added to the live table would make validation fail.
                HashSet userForeignKeys = new HashSet(0);
                HashSet userIndices = new HashSet(0);
                TableInfo userInfo = new TableInfo("user", userColumns, userForeignKeys, userIndices);
                TableInfo userFound = TableInfo.read(supportSQLiteDatabase, "user");
                // The checks return at the first table that differs, so a failure message
                // describes only that table. Tables later in the sequence are not examined in that
                // run.
                if (!userInfo.equals(userFound)) {
                    // The message names the table and its entity class and prints both
                    // descriptions. RoomOpenHelper turns a false result into an
                    // IllegalStateException carrying this text, so the open fails instead of
                    // continuing with a mismatched table.
                    return new RoomOpenHelper.ValidationResult(false, "user(com.lanlarix.localsource.entity.auth.User).\n Expected:\n" + userInfo + "\n Found:\n" + userFound);
                }
                // Primary-key positions encode column order in the composite key: id is 1 and
                // article_collection_id is 2, matching PRIMARY KEY(`id`, `article_collection_id`)
                // in createAllTables.
                HashMap articleCategoryColumns = new HashMap(2);
                articleCategoryColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                articleCategoryColumns.put("article_collection_id", new TableInfo.Column("article_collection_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet articleCategoryForeignKeys = new HashSet(2);
                // ForeignKey arguments are the referenced table, the on-delete action, the
                // on-update action, the local columns and the referenced columns. The SQL text
                // lists ON UPDATE before ON DELETE, while here "CASCADE" (delete) comes first.
                articleCategoryForeignKeys.add(new TableInfo.ForeignKey("categories", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
                articleCategoryForeignKeys.add(new TableInfo.ForeignKey("article_collections", "CASCADE", "NO ACTION", Arrays.asList("article_collection_id"), Arrays.asList("article_collection_id")));
                HashSet articleCategoryIndices = new HashSet(1);
                // Index arguments are name, unique flag, columns and sort orders. false matches
                // the plain CREATE INDEX, and "ASC" is what SQLite reports for a column created
                // without an explicit order.
                articleCategoryIndices.add(new TableInfo.Index("index_article_category_collection_junction_article_collection_id", false, Arrays.asList("article_collection_id"), Arrays.asList("ASC")));
                TableInfo articleCategoryInfo = new TableInfo("article_category_collection_junction", articleCategoryColumns, articleCategoryForeignKeys, articleCategoryIndices);
                TableInfo articleCategoryFound = TableInfo.read(supportSQLiteDatabase, "article_category_collection_junction");
                if (!articleCategoryInfo.equals(articleCategoryFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "article_category_collection_junction(com.lanlarix.localsource.relationships.categorytocollection.article.ArticleCategoryCollectionJunction).\n Expected:\n" + articleCategoryInfo + "\n Found:\n" + articleCategoryFound);
                }
                // Eight columns, with notNull false for body_html and subtitle to mirror the
                // columns declared without NOT NULL. Changing nullability on one side only makes
                // the two descriptions unequal.
                HashMap articleCollectionsColumns = new HashMap(8);
                articleCollectionsColumns.put("body_html", new TableInfo.Column("body_html", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                articleCollectionsColumns.put("contents", new TableInfo.Column("contents", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                articleCollectionsColumns.put("createdAtSeconds", new TableInfo.Column("createdAtSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                articleCollectionsColumns.put("article_collection_id", new TableInfo.Column("article_collection_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                articleCollectionsColumns.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                articleCollectionsColumns.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                articleCollectionsColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                articleCollectionsColumns.put("updatedAtSeconds", new TableInfo.Column("updatedAtSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet articleCollectionsForeignKeys = new HashSet(0);
                HashSet articleCollectionsIndices = new HashSet(0);
                TableInfo articleCollectionsInfo = new TableInfo("article_collections", articleCollectionsColumns, articleCollectionsForeignKeys, articleCollectionsIndices);
                TableInfo articleCollectionsFound = TableInfo.read(supportSQLiteDatabase, "article_collections");
                if (!articleCollectionsInfo.equals(articleCollectionsFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "article_collections(com.lanlarix.localsource.entity.collection.ArticleCollection).\n Expected:\n" + articleCollectionsInfo + "\n Found:\n" + articleCollectionsFound);
                }
                // Positions 1, 2 and 3 reproduce the three-column key including
                // content_sort_order. The index set is empty because this junction declares no
                // extra index.
                HashMap articleCollectionContentColumns = new HashMap(3);
                articleCollectionContentColumns.put("article_collection_id", new TableInfo.Column("article_collection_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                articleCollectionContentColumns.put("article_content_id", new TableInfo.Column("article_content_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                articleCollectionContentColumns.put("content_sort_order", new TableInfo.Column("content_sort_order", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet articleCollectionContentForeignKeys = new HashSet(2);
                articleCollectionContentForeignKeys.add(new TableInfo.ForeignKey("article_collections", "CASCADE", "NO ACTION", Arrays.asList("article_collection_id"), Arrays.asList("article_collection_id")));
                articleCollectionContentForeignKeys.add(new TableInfo.ForeignKey("article_content", "CASCADE", "NO ACTION", Arrays.asList("article_content_id"), Arrays.asList("article_content_id")));
                HashSet articleCollectionContentIndices = new HashSet(0);
                TableInfo articleCollectionContentInfo = new TableInfo("article_collection_content_junction", articleCollectionContentColumns, articleCollectionContentForeignKeys, articleCollectionContentIndices);
                TableInfo articleCollectionContentFound = TableInfo.read(supportSQLiteDatabase, "article_collection_content_junction");
                if (!articleCollectionContentInfo.equals(articleCollectionContentFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "article_collection_content_junction(com.lanlarix.localsource.relationships.collectiontocontent.ArticleCollectionContentJunction).\n Expected:\n" + articleCollectionContentInfo + "\n Found:\n" + articleCollectionContentFound);
                }
                // All nine columns are expected NOT NULL, matching the article_content DDL.
                // article_content_id alone holds position 1.
                HashMap articleContentColumns = new HashMap(9);
                articleContentColumns.put("body_html", new TableInfo.Column("body_html", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                articleContentColumns.put("cover_image", new TableInfo.Column("cover_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                articleContentColumns.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                articleContentColumns.put("created_at_seconds", new TableInfo.Column("created_at_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                articleContentColumns.put("has_comments_enabled", new TableInfo.Column("has_comments_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                articleContentColumns.put("article_content_id", new TableInfo.Column("article_content_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                articleContentColumns.put("performer_names", new TableInfo.Column("performer_names", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                articleContentColumns.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                articleContentColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet articleContentForeignKeys = new HashSet(0);
                HashSet articleContentIndices = new HashSet(0);
                TableInfo articleContentInfo = new TableInfo("article_content", articleContentColumns, articleContentForeignKeys, articleContentIndices);
                TableInfo articleContentFound = TableInfo.read(supportSQLiteDatabase, "article_content");
                if (!articleContentInfo.equals(articleContentFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "article_content(com.lanlarix.localsource.entity.content.ArticleContent).\n Expected:\n" + articleContentInfo + "\n Found:\n" + articleContentFound);
                }
                // article_content_id at position 1 and product_id at position 2 follow the key
                // order in the CREATE statement. The single expected index is on product_id.
                HashMap articleContentProductColumns = new HashMap(2);
                articleContentProductColumns.put("article_content_id", new TableInfo.Column("article_content_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                articleContentProductColumns.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet articleContentProductForeignKeys = new HashSet(2);
                // Both foreign keys must be present with CASCADE on delete. The set is compared as
                // a whole, so a missing or extra constraint in the file fails validation.
                articleContentProductForeignKeys.add(new TableInfo.ForeignKey("article_content", "CASCADE", "NO ACTION", Arrays.asList("article_content_id"), Arrays.asList("article_content_id")));
                articleContentProductForeignKeys.add(new TableInfo.ForeignKey("products", "CASCADE", "NO ACTION", Arrays.asList("product_id"), Arrays.asList("product_id")));
                HashSet articleContentProductIndices = new HashSet(1);
                articleContentProductIndices.add(new TableInfo.Index("index_article_content_product_junction_product_id", false, Arrays.asList("product_id"), Arrays.asList("ASC")));
                TableInfo articleContentProductInfo = new TableInfo("article_content_product_junction", articleContentProductColumns, articleContentProductForeignKeys, articleContentProductIndices);
                TableInfo articleContentProductFound = TableInfo.read(supportSQLiteDatabase, "article_content_product_junction");
                if (!articleContentProductInfo.equals(articleContentProductFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "article_content_product_junction(com.lanlarix.localsource.relationships.contenttoproduct.article.ArticleContentProductJunction).\n Expected:\n" + articleContentProductInfo + "\n Found:\n" + articleContentProductFound);
                }
                // Same expected shape as the article category junction, with audio_collection_id
                // at key position 2.
                HashMap audioCategoryColumns = new HashMap(2);
                audioCategoryColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                audioCategoryColumns.put("audio_collection_id", new TableInfo.Column("audio_collection_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet audioCategoryForeignKeys = new HashSet(2);
                audioCategoryForeignKeys.add(new TableInfo.ForeignKey("categories", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
                audioCategoryForeignKeys.add(new TableInfo.ForeignKey("audio_collections", "CASCADE", "NO ACTION", Arrays.asList("audio_collection_id"), Arrays.asList("audio_collection_id")));
                HashSet audioCategoryIndices = new HashSet(1);
                audioCategoryIndices.add(new TableInfo.Index("index_audio_category_collection_junction_audio_collection_id", false, Arrays.asList("audio_collection_id"), Arrays.asList("ASC")));
                TableInfo audioCategoryInfo = new TableInfo("audio_category_collection_junction", audioCategoryColumns, audioCategoryForeignKeys, audioCategoryIndices);
                TableInfo audioCategoryFound = TableInfo.read(supportSQLiteDatabase, "audio_category_collection_junction");
                if (!audioCategoryInfo.equals(audioCategoryFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "audio_category_collection_junction(com.lanlarix.localsource.relationships.categorytocollection.audio.AudioCategoryCollectionJunction).\n Expected:\n" + audioCategoryInfo + "\n Found:\n" + audioCategoryFound);
                }
                // Eleven columns. originalReleaseDateSeconds is the nullable INTEGER, while
                // is_news and offlineRequested are required INTEGER columns.
                HashMap audioCollectionsColumns = new HashMap(11);
                audioCollectionsColumns.put("body_html", new TableInfo.Column("body_html", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioCollectionsColumns.put("contents", new TableInfo.Column("contents", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioCollectionsColumns.put("createdAtSeconds", new TableInfo.Column("createdAtSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioCollectionsColumns.put("audio_collection_id", new TableInfo.Column("audio_collection_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                audioCollectionsColumns.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioCollectionsColumns.put("is_news", new TableInfo.Column("is_news", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioCollectionsColumns.put("offlineRequested", new TableInfo.Column("offlineRequested", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioCollectionsColumns.put("originalReleaseDateSeconds", new TableInfo.Column("originalReleaseDateSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioCollectionsColumns.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioCollectionsColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioCollectionsColumns.put("updatedAtSeconds", new TableInfo.Column("updatedAtSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet audioCollectionsForeignKeys = new HashSet(0);
                HashSet audioCollectionsIndices = new HashSet(0);
                TableInfo audioCollectionsInfo = new TableInfo("audio_collections", audioCollectionsColumns, audioCollectionsForeignKeys, audioCollectionsIndices);
                TableInfo audioCollectionsFound = TableInfo.read(supportSQLiteDatabase, "audio_collections");
                if (!audioCollectionsInfo.equals(audioCollectionsFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "audio_collections(com.lanlarix.localsource.entity.collection.AudioCollection).\n Expected:\n" + audioCollectionsInfo + "\n Found:\n" + audioCollectionsFound);
                }
                // The three key positions include content_sort_order, and the two expected foreign
                // keys point at audio_collections and audio_content.
                HashMap audioCollectionContentColumns = new HashMap(3);
                audioCollectionContentColumns.put("audio_collection_id", new TableInfo.Column("audio_collection_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                audioCollectionContentColumns.put("audio_content_id", new TableInfo.Column("audio_content_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                audioCollectionContentColumns.put("content_sort_order", new TableInfo.Column("content_sort_order", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet audioCollectionContentForeignKeys = new HashSet(2);
                audioCollectionContentForeignKeys.add(new TableInfo.ForeignKey("audio_collections", "CASCADE", "NO ACTION", Arrays.asList("audio_collection_id"), Arrays.asList("audio_collection_id")));
                audioCollectionContentForeignKeys.add(new TableInfo.ForeignKey("audio_content", "CASCADE", "NO ACTION", Arrays.asList("audio_content_id"), Arrays.asList("audio_content_id")));
                HashSet audioCollectionContentIndices = new HashSet(0);
                TableInfo audioCollectionContentInfo = new TableInfo("audio_collection_content_junction", audioCollectionContentColumns, audioCollectionContentForeignKeys, audioCollectionContentIndices);
                TableInfo audioCollectionContentFound = TableInfo.read(supportSQLiteDatabase, "audio_collection_content_junction");
                if (!audioCollectionContentInfo.equals(audioCollectionContentFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "audio_collection_content_junction(com.lanlarix.localsource.relationships.collectiontocontent.AudioCollectionContentJunction).\n Expected:\n" + audioCollectionContentInfo + "\n Found:\n" + audioCollectionContentFound);
                }
                // Expects the two-column key, two cascading foreign keys and the product_id index
                // declared for this junction.
                HashMap audioContentProductColumns = new HashMap(2);
                audioContentProductColumns.put("audio_content_id", new TableInfo.Column("audio_content_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                audioContentProductColumns.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet audioContentProductForeignKeys = new HashSet(2);
                audioContentProductForeignKeys.add(new TableInfo.ForeignKey("audio_content", "CASCADE", "NO ACTION", Arrays.asList("audio_content_id"), Arrays.asList("audio_content_id")));
                audioContentProductForeignKeys.add(new TableInfo.ForeignKey("products", "CASCADE", "NO ACTION", Arrays.asList("product_id"), Arrays.asList("product_id")));
                HashSet audioContentProductIndices = new HashSet(1);
                // The index name must equal the one in createAllTables exactly, since Index
                // equality includes the name.
                audioContentProductIndices.add(new TableInfo.Index("index_audio_content_product_junction_product_id", false, Arrays.asList("product_id"), Arrays.asList("ASC")));
                TableInfo audioContentProductInfo = new TableInfo("audio_content_product_junction", audioContentProductColumns, audioContentProductForeignKeys, audioContentProductIndices);
                TableInfo audioContentProductFound = TableInfo.read(supportSQLiteDatabase, "audio_content_product_junction");
                if (!audioContentProductInfo.equals(audioContentProductFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "audio_content_product_junction(com.lanlarix.localsource.relationships.contenttoproduct.audio.AudioContentProductJunction).\n Expected:\n" + audioContentProductInfo + "\n Found:\n" + audioContentProductFound);
                }
                // Thirteen columns, with only body_html and cover_image expected nullable. This
                // mirrors the audio_content DDL column for column.
                HashMap audioContentColumns = new HashMap(13);
                audioContentColumns.put("body_html", new TableInfo.Column("body_html", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioContentColumns.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioContentColumns.put("cover_image", new TableInfo.Column("cover_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioContentColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioContentColumns.put("has_comments_enabled", new TableInfo.Column("has_comments_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioContentColumns.put("audio_content_id", new TableInfo.Column("audio_content_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                audioContentColumns.put("lyrics", new TableInfo.Column("lyrics", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioContentColumns.put("performer_names", new TableInfo.Column("performer_names", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioContentColumns.put("released_at", new TableInfo.Column("released_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioContentColumns.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioContentColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioContentColumns.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                audioContentColumns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet audioContentForeignKeys = new HashSet(0);
                HashSet audioContentIndices = new HashSet(0);
                TableInfo audioContentInfo = new TableInfo("audio_content", audioContentColumns, audioContentForeignKeys, audioContentIndices);
                TableInfo audioContentFound = TableInfo.read(supportSQLiteDatabase, "audio_content");
                if (!audioContentInfo.equals(audioContentFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "audio_content(com.lanlarix.localsource.entity.content.AudioContent).\n Expected:\n" + audioContentInfo + "\n Found:\n" + audioContentFound);
                }
                // Expects id as the sole key column and no foreign keys. channel_id is an ordinary
                // required INTEGER.
                HashMap categoriesColumns = new HashMap(6);
                categoriesColumns.put("article_ints", new TableInfo.Column("article_ints", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                categoriesColumns.put("audio_ints", new TableInfo.Column("audio_ints", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                categoriesColumns.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                categoriesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                categoriesColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                categoriesColumns.put("video_ints", new TableInfo.Column("video_ints", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet categoriesForeignKeys = new HashSet(0);
                HashSet categoriesIndices = new HashSet(0);
                TableInfo categoriesInfo = new TableInfo("categories", categoriesColumns, categoriesForeignKeys, categoriesIndices);
                TableInfo categoriesFound = TableInfo.read(supportSQLiteDatabase, "categories");
                if (!categoriesInfo.equals(categoriesFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "categories(com.lanlarix.localsource.entity.category.Category).\n Expected:\n" + categoriesInfo + "\n Found:\n" + categoriesFound);
                }
                // Twenty-five columns, most nullable. channel_id is the key at position 1, and
                // domain, name, theme_colour, unique_name and nav_items are the required columns.
                HashMap channelsColumns = new HashMap(25);
                channelsColumns.put("app_google_package_name", new TableInfo.Column("app_google_package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("background_image_url", new TableInfo.Column("background_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("channel_url", new TableInfo.Column("channel_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("custom_content_tab_details", new TableInfo.Column("custom_content_tab_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("default_theme", new TableInfo.Column("default_theme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("domain", new TableInfo.Column("domain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("eula_external_url", new TableInfo.Column("eula_external_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("eula_internal_url", new TableInfo.Column("eula_internal_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("google_analytics_token", new TableInfo.Column("google_analytics_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("has_article", new TableInfo.Column("has_article", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("has_audio", new TableInfo.Column("has_audio", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("has_video", new TableInfo.Column("has_video", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("logo_image", new TableInfo.Column("logo_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("premium_desc", new TableInfo.Column("premium_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("prevent_analytics_opt_in_on_first_launch", new TableInfo.Column("prevent_analytics_opt_in_on_first_launch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("show_channel_marketing_option", new TableInfo.Column("show_channel_marketing_option", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("show_lanlarix_marketing_option", new TableInfo.Column("show_lanlarix_marketing_option", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("support_email_address", new TableInfo.Column("support_email_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("theme_colour", new TableInfo.Column("theme_colour", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("unique_name", new TableInfo.Column("unique_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("vip_desc", new TableInfo.Column("vip_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                channelsColumns.put("nav_items", new TableInfo.Column("nav_items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet channelsForeignKeys = new HashSet(0);
                HashSet channelsIndices = new HashSet(0);
                TableInfo channelsInfo = new TableInfo("channels", channelsColumns, channelsForeignKeys, channelsIndices);
                TableInfo channelsFound = TableInfo.read(supportSQLiteDatabase, "channels");
                if (!channelsInfo.equals(channelsFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "channels(com.lanlarix.localsource.entity.channel.Channel).\n Expected:\n" + channelsInfo + "\n Found:\n" + channelsFound);
                }
                // Expects a single TEXT key column channelUniqueName and a required navigations
                // column, with no constraints or indices.
                HashMap channelNavigationColumns = new HashMap(2);
                channelNavigationColumns.put("channelUniqueName", new TableInfo.Column("channelUniqueName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                channelNavigationColumns.put("navigations", new TableInfo.Column("navigations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet channelNavigationForeignKeys = new HashSet(0);
                HashSet channelNavigationIndices = new HashSet(0);
                TableInfo channelNavigationInfo = new TableInfo("ChannelNavigation", channelNavigationColumns, channelNavigationForeignKeys, channelNavigationIndices);
                TableInfo channelNavigationFound = TableInfo.read(supportSQLiteDatabase, "ChannelNavigation");
                if (!channelNavigationInfo.equals(channelNavigationFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "ChannelNavigation(com.lanlarix.localsource.entity.channel.ChannelNavigation).\n Expected:\n" + channelNavigationInfo + "\n Found:\n" + channelNavigationFound);
                }
                // Eleven columns, all NOT NULL, with product_id as the key. No foreign keys or
                // indices are expected.
                HashMap productsColumns = new HashMap(11);
                productsColumns.put("access_type_code", new TableInfo.Column("access_type_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                productsColumns.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                productsColumns.put("custom_cta_text", new TableInfo.Column("custom_cta_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                productsColumns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                productsColumns.put("display_message_at_checkout", new TableInfo.Column("display_message_at_checkout", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                productsColumns.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                productsColumns.put("short_description", new TableInfo.Column("short_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                productsColumns.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                productsColumns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                productsColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                productsColumns.put("unique_name", new TableInfo.Column("unique_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet productsForeignKeys = new HashSet(0);
                HashSet productsIndices = new HashSet(0);
                TableInfo productsInfo = new TableInfo("products", productsColumns, productsForeignKeys, productsIndices);
                TableInfo productsFound = TableInfo.read(supportSQLiteDatabase, "products");
                if (!productsInfo.equals(productsFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "products(com.lanlarix.localsource.entity.product.Product).\n Expected:\n" + productsInfo + "\n Found:\n" + productsFound);
                }
                // The video category junction is checked the same way as its article and audio
                // twins: composite key, two cascades and one secondary index.
                HashMap videoCategoryColumns = new HashMap(2);
                videoCategoryColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                videoCategoryColumns.put("video_collection_id", new TableInfo.Column("video_collection_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet videoCategoryForeignKeys = new HashSet(2);
                videoCategoryForeignKeys.add(new TableInfo.ForeignKey("categories", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
                videoCategoryForeignKeys.add(new TableInfo.ForeignKey("video_collections", "CASCADE", "NO ACTION", Arrays.asList("video_collection_id"), Arrays.asList("video_collection_id")));
                HashSet videoCategoryIndices = new HashSet(1);
                videoCategoryIndices.add(new TableInfo.Index("index_video_category_collection_junction_video_collection_id", false, Arrays.asList("video_collection_id"), Arrays.asList("ASC")));
                TableInfo videoCategoryInfo = new TableInfo("video_category_collection_junction", videoCategoryColumns, videoCategoryForeignKeys, videoCategoryIndices);
                TableInfo videoCategoryFound = TableInfo.read(supportSQLiteDatabase, "video_category_collection_junction");
                if (!videoCategoryInfo.equals(videoCategoryFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "video_category_collection_junction(com.lanlarix.localsource.relationships.categorytocollection.video.VideoCategoryCollectionJunction).\n Expected:\n" + videoCategoryInfo + "\n Found:\n" + videoCategoryFound);
                }
                // Same expected column set as article_collections, so body_html and subtitle are
                // the nullable entries.
                HashMap videoCollectionsColumns = new HashMap(8);
                videoCollectionsColumns.put("body_html", new TableInfo.Column("body_html", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                videoCollectionsColumns.put("contents", new TableInfo.Column("contents", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                videoCollectionsColumns.put("createdAtSeconds", new TableInfo.Column("createdAtSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                videoCollectionsColumns.put("video_collection_id", new TableInfo.Column("video_collection_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                videoCollectionsColumns.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                videoCollectionsColumns.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                videoCollectionsColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                videoCollectionsColumns.put("updatedAtSeconds", new TableInfo.Column("updatedAtSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet videoCollectionsForeignKeys = new HashSet(0);
                HashSet videoCollectionsIndices = new HashSet(0);
                TableInfo videoCollectionsInfo = new TableInfo("video_collections", videoCollectionsColumns, videoCollectionsForeignKeys, videoCollectionsIndices);
                TableInfo videoCollectionsFound = TableInfo.read(supportSQLiteDatabase, "video_collections");
                if (!videoCollectionsInfo.equals(videoCollectionsFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "video_collections(com.lanlarix.localsource.entity.collection.VideoCollection).\n Expected:\n" + videoCollectionsInfo + "\n Found:\n" + videoCollectionsFound);
                }
                // Key positions 1 to 3 again include content_sort_order. No secondary index is
                // expected.
                HashMap videoCollectionContentColumns = new HashMap(3);
                videoCollectionContentColumns.put("video_collection_id", new TableInfo.Column("video_collection_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                videoCollectionContentColumns.put("video_content_id", new TableInfo.Column("video_content_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                videoCollectionContentColumns.put("content_sort_order", new TableInfo.Column("content_sort_order", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet videoCollectionContentForeignKeys = new HashSet(2);
                videoCollectionContentForeignKeys.add(new TableInfo.ForeignKey("video_collections", "CASCADE", "NO ACTION", Arrays.asList("video_collection_id"), Arrays.asList("video_collection_id")));
                videoCollectionContentForeignKeys.add(new TableInfo.ForeignKey("video_content", "CASCADE", "NO ACTION", Arrays.asList("video_content_id"), Arrays.asList("video_content_id")));
                HashSet videoCollectionContentIndices = new HashSet(0);
                TableInfo videoCollectionContentInfo = new TableInfo("video_collection_content_junction", videoCollectionContentColumns, videoCollectionContentForeignKeys, videoCollectionContentIndices);
                TableInfo videoCollectionContentFound = TableInfo.read(supportSQLiteDatabase, "video_collection_content_junction");
                if (!videoCollectionContentInfo.equals(videoCollectionContentFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "video_collection_content_junction(com.lanlarix.localsource.relationships.collectiontocontent.VideoCollectionContentJunction).\n Expected:\n" + videoCollectionContentInfo + "\n Found:\n" + videoCollectionContentFound);
                }
                // Nine columns, with body_html and cover_image nullable and video_content_id as
                // the key.
                HashMap videoContentColumns = new HashMap(9);
                videoContentColumns.put("body_html", new TableInfo.Column("body_html", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                videoContentColumns.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                videoContentColumns.put("cover_image", new TableInfo.Column("cover_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                videoContentColumns.put("has_comments_enabled", new TableInfo.Column("has_comments_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                videoContentColumns.put("video_content_id", new TableInfo.Column("video_content_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                videoContentColumns.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                videoContentColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                videoContentColumns.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                videoContentColumns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet videoContentForeignKeys = new HashSet(0);
                HashSet videoContentIndices = new HashSet(0);
                TableInfo videoContentInfo = new TableInfo("video_content", videoContentColumns, videoContentForeignKeys, videoContentIndices);
                TableInfo videoContentFound = TableInfo.read(supportSQLiteDatabase, "video_content");
                if (!videoContentInfo.equals(videoContentFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "video_content(com.lanlarix.localsource.entity.content.VideoContent).\n Expected:\n" + videoContentInfo + "\n Found:\n" + videoContentFound);
                }
                // Two-column key with cascading foreign keys to video_content and products, plus
                // the product_id index.
                HashMap videoContentProductColumns = new HashMap(2);
                videoContentProductColumns.put("video_content_id", new TableInfo.Column("video_content_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                videoContentProductColumns.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet videoContentProductForeignKeys = new HashSet(2);
                videoContentProductForeignKeys.add(new TableInfo.ForeignKey("video_content", "CASCADE", "NO ACTION", Arrays.asList("video_content_id"), Arrays.asList("video_content_id")));
                videoContentProductForeignKeys.add(new TableInfo.ForeignKey("products", "CASCADE", "NO ACTION", Arrays.asList("product_id"), Arrays.asList("product_id")));
                HashSet videoContentProductIndices = new HashSet(1);
                videoContentProductIndices.add(new TableInfo.Index("index_video_content_product_junction_product_id", false, Arrays.asList("product_id"), Arrays.asList("ASC")));
                TableInfo videoContentProductInfo = new TableInfo("video_content_product_junction", videoContentProductColumns, videoContentProductForeignKeys, videoContentProductIndices);
                TableInfo videoContentProductFound = TableInfo.read(supportSQLiteDatabase, "video_content_product_junction");
                if (!videoContentProductInfo.equals(videoContentProductFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "video_content_product_junction(com.lanlarix.localsource.relationships.contenttoproduct.video.VideoContentProductJunction).\n Expected:\n" + videoContentProductInfo + "\n Found:\n" + videoContentProductFound);
                }
                // ChannelName is the TEXT key and ThemeMode a required INTEGER. This is the last
                // table compared.
                HashMap channelThemeColumns = new HashMap(2);
                channelThemeColumns.put("ChannelName", new TableInfo.Column("ChannelName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                channelThemeColumns.put("ThemeMode", new TableInfo.Column("ThemeMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet channelThemeForeignKeys = new HashSet(0);
                HashSet channelThemeIndices = new HashSet(0);
                TableInfo channelThemeInfo = new TableInfo("ChannelTheme", channelThemeColumns, channelThemeForeignKeys, channelThemeIndices);
                TableInfo channelThemeFound = TableInfo.read(supportSQLiteDatabase, "ChannelTheme");
                if (!channelThemeInfo.equals(channelThemeFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "ChannelTheme(com.lanlarix.localsource.entity.preferences.ChannelThemePref).\n Expected:\n" + channelThemeInfo + "\n Found:\n" + channelThemeFound);
                }
                // Reached only when all 21 tables matched. A null message accompanies a valid
                // result.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8110bfdbd8ab4bb0c0d6d58acd5dc991", "a2be21dc3ca7b6c97852f900cfbb90c0");
        // Room's configuration supplies the context and file name for the SQLite helper.
        Context context = config.context;
        String name = config.name;
        // A null context stops creation with the exception below. A null name is passed through,
        // which SQLite helpers treat as an in-memory database.
        if (context != null) {
            // The two false flags turn off the no-backup directory and data loss on recovery. The
            // factory from the configuration builds the helper around the RoomOpenHelper callback.
            return config.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, name, openHelperCallback, false, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views. The
        // tracker therefore watches only the plain tables listed next.
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // These names must match the tables created above. A table missing from this list would
        // change without notifying any observer of its data.
        return new InvalidationTracker(this, shadowTables, viewTables, "user", "article_category_collection_junction", "article_collections", "article_collection_content_junction", "article_content", "article_content_product_junction", "audio_category_collection_junction", "audio_collections", "audio_collection_content_junction", "audio_content_product_junction", "audio_content", "categories", "channels", "ChannelNavigation", "products", "video_category_collection_junction", "video_collections", "video_collection_content_junction", "video_content", "video_content_product_junction", "ChannelTheme");
    }

    /**
     * Empties all 21 app tables but keeps the schema and room_master_table. It blocks the calling
     * thread until the delete, checkpoint and vacuum finish.
     */
    @Override
    public final void clearAllTables() {
        // Room's abstract member: empties every table of the schema in one transaction.
        super.assertNotMainThread();
        // Fetching the writable database opens the connection if needed, which runs onOpen and
        // enables foreign keys before any delete.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so either every table is emptied or, on an
            // exception, none is.
            super.beginTransaction();
            // Foreign-key checks are deferred until commit. The tables can then be emptied in any
            // order, for example a parent such as article_collections before its junction, without
            // a constraint error midway.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            for (String table : new String[] {"user", "article_category_collection_junction", "article_collections", "article_collection_content_junction", "article_content", "article_content_product_junction", "audio_category_collection_junction", "audio_collections", "audio_collection_content_junction", "audio_content_product_junction", "audio_content", "categories", "channels", "ChannelNavigation", "products", "video_category_collection_junction", "video_collections", "video_collection_content_junction", "video_content", "video_content_product_junction", "ChannelTheme"}) {
                // Each table is deleted by name inside backticks. Cascades from parent deletes may
                // already have emptied some junction tables by the time their own DELETE runs.
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            // Marks the transaction for commit. If a DELETE throws, this is skipped and
            // endTransaction rolls everything back.
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction in the finally block, so the database is left without this
            // transaction whether the deletes succeeded or not.
            super.endTransaction();
            // A full WAL checkpoint copies committed changes into the main file before VACUUM. The
            // returned cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller already held an outer
            // transaction, the file is left unshrunk instead of raising an error.
            if (!_db.inTransaction()) {
                // Rebuilds the file to release the pages freed by the deletes.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * There are no auto-migrations, so the spec map argument is ignored and an empty list is
     * returned.
     */
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Returns an empty set because no auto-migration needs a spec class.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Maps each DAO interface to the converter classes its implementation needs. Room reads this
     * map during initialisation to match DAOs with the converter instances registered on the
     * builder.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The map is built fresh on each call with one entry per DAO type, 21 in all.
        HashMap hashMap = new HashMap();
        // Each key is the DAO interface, and each value comes from that implementation's static
        // getRequiredConverters. An implementation needing no converters yields an empty list.
        hashMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
        hashMap.put(ArticleCollectionDao.class, ArticleCollectionDao_Impl.getRequiredConverters());
        hashMap.put(ArticleContentDao.class, ArticleContentDao_Impl.getRequiredConverters());
        hashMap.put(AudioCollectionDao.class, AudioCollectionDao_Impl.getRequiredConverters());
        hashMap.put(AudioContentDao.class, AudioContentDao_Impl.getRequiredConverters());
        hashMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
        hashMap.put(ChannelDao.class, ChannelDao_Impl.getRequiredConverters());
        hashMap.put(NavigationDao.class, NavigationDao_Impl.getRequiredConverters());
        hashMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
        hashMap.put(VideoCollectionDao.class, VideoCollectionDao_Impl.getRequiredConverters());
        hashMap.put(VideoContentDao.class, VideoContentDao_Impl.getRequiredConverters());
        // The nine junction DAOs follow, three per relationship kind: category to collection,
        // collection to content, and content to product.
        hashMap.put(ArticleCategoryCollectionJunctionDao.class, ArticleCategoryCollectionJunctionDao_Impl.getRequiredConverters());
        hashMap.put(AudioCategoryCollectionJunctionDao.class, AudioCategoryCollectionJunctionDao_Impl.getRequiredConverters());
        hashMap.put(VideoCategoryCollectionJunctionDao.class, VideoCategoryCollectionJunctionDao_Impl.getRequiredConverters());
        hashMap.put(ArticleCollectionContentJunctionDao.class, ArticleCollectionContentJunctionDao_Impl.getRequiredConverters());
        hashMap.put(AudioCollectionContentJunctionDao.class, AudioCollectionContentJunctionDao_Impl.getRequiredConverters());
        hashMap.put(VideoCollectionContentJunctionDao.class, VideoCollectionContentJunctionDao_Impl.getRequiredConverters());
        hashMap.put(ArticleContentProductJunctionDao.class, ArticleContentProductJunctionDao_Impl.getRequiredConverters());
        hashMap.put(AudioContentProductJunctionDao.class, AudioContentProductJunctionDao_Impl.getRequiredConverters());
        hashMap.put(VideoContentProductJunctionDao.class, VideoContentProductJunctionDao_Impl.getRequiredConverters());
        hashMap.put(ChannelThemeDao.class, ChannelThemeDao_Impl.getRequiredConverters());
        // The map goes back to Room. Nothing here keeps a reference to it.
        return hashMap;
    }

    /**
     * Double-checked lazy creation. The volatile field lets the common case return without
     * locking, and the lock makes concurrent first calls build only one ChannelDao_Impl.
     */
    @Override // com.lanlarix.localsource.database.AppDatabase
    public final ChannelDao channelDao() {
        ChannelDao channelDao;
        // Fast path once the DAO exists. A non-null value from a volatile read is fully
        // constructed.
        if (this._channelDao != null) {
            return this._channelDao;
        }
        // The monitor is this database object, which all four getters share. Creating one DAO
        // briefly blocks first-time creation of the others.
        synchronized (this) {
            // Rechecks under the lock because another thread may have created the DAO between the
            // unlocked check and acquiring the monitor. Without this, two instances could be
            // built.
            if (this._channelDao == null) {
                this._channelDao = new ChannelDao_Impl(this);
            }
            // Reads the field into a local while still holding the lock, so the returned reference
            // is the one this block saw.
            channelDao = this._channelDao;
        }
        return channelDao;
    }

    /**
     * Same lazy scheme as channelDao(). The NavigationDao_Impl receives this database and is
     * created on the first call.
     */
    @Override // com.lanlarix.localsource.database.AppDatabase
    public final NavigationDao navigationDao() {
        NavigationDao navigationDao;
        if (this._navigationDao != null) {
            return this._navigationDao;
        }
        // Locking on this is the same monitor the other getters and any synchronized callers of
        // this object use.
        synchronized (this) {
            if (this._navigationDao == null) {
                this._navigationDao = new NavigationDao_Impl(this);
            }
            navigationDao = this._navigationDao;
        }
        return navigationDao;
    }

    /**
     * Returns one shared ChannelThemeDao_Impl. The first caller pays for construction, and later
     * callers get the cached field.
     */
    @Override // com.lanlarix.localsource.database.AppDatabase
    public final ChannelThemeDao channelThemeDao() {
        ChannelThemeDao channelThemeDao;
        if (this._channelThemeDao != null) {
            return this._channelThemeDao;
        }
        synchronized (this) {
            // Only the thread that finds the field still null under the lock constructs the DAO.
            if (this._channelThemeDao == null) {
                this._channelThemeDao = new ChannelThemeDao_Impl(this);
            }
            channelThemeDao = this._channelThemeDao;
        }
        return channelThemeDao;
    }

    /**
     * Lazily builds the UserDao_Impl for the user table and returns the same instance on later
     * calls.
     */
    @Override // com.lanlarix.localsource.database.AppDatabase
    public final UserDao userDao() {
        UserDao userDao;
        if (this._userDao != null) {
            return this._userDao;
        }
        synchronized (this) {
            // The volatile write here publishes the new DAO to threads that take the unlocked fast
            // path afterwards.
            if (this._userDao == null) {
                this._userDao = new UserDao_Impl(this);
            }
            userDao = this._userDao;
        }
        return userDao;
    }
}
