package com.lanlarix.localsource.database;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import c6.h_2;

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

import w6.f_2;
import w6.m_2;
import w6.r_2;
import w6.x_2;

import y6.d_2;

/**
 * This class defines the full SQLite schema for AppDatabase. It creates tables, indices and the
 * identity row on first creation, and drops every table when asked. On open it turns on foreign
 * keys and checks each table against the expected columns, keys and indices. It also hands out
 * lazily created DAOs. Changing any table means updating its CREATE statement, its expected
 * description in the validation method, the table list on line 510 and the identity hash, all
 * together.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * These fields are volatile because the getters below read them outside the lock. Only four
     * DAOs are cached here, although h() lists converters for all 21 DAO types.
     */
    public volatile ChannelDao_Impl _channelDao;
    public volatile ChannelThemeDao_Impl _channelThemeDao;
    public volatile NavigationDao_Impl _navigationDao;
    public volatile UserDao_Impl _userDao;

    @Override // w6.r_2
    public final SupportSQLiteOpenHelper e(f_2 config) {
        x_2 openHelperCallback = new x_2(config, new x_2.a_2(3) { // from class: com.lanlarix.localsource.database.AppDatabase_Impl.1
            @Override // w6.x_2.a_2
            public final void a(SupportSQLiteDatabase supportSQLiteDatabase) {
                // `id` is a TEXT primary key, unlike the INTEGER keys used by every other table.
                // AuthToken is the only nullable column here. The expected-schema check at line
                // 183 must keep marking it as not required, or validation will fail.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `emailVerified` INTEGER NOT NULL, `AuthToken` TEXT, `LanlarixImageUrl` TEXT NOT NULL, `FirstName` TEXT NOT NULL, `LastName` TEXT NOT NULL, `Username` TEXT NOT NULL, `NotifCommentReply` TEXT NOT NULL, `NotifNews` TEXT NOT NULL, `NotifPushChannelNews` TEXT NOT NULL, `NotifPushNewAvUploads` TEXT NOT NULL, `NotifFanComment` TEXT NOT NULL, `NotifNewAv` TEXT NOT NULL, `ProfileDataCapture` TEXT NOT NULL, `channelRoles` TEXT NOT NULL, `channelRegistrations` TEXT NOT NULL, `channelSubcriptions` TEXT NOT NULL, `productSubscription` TEXT NOT NULL, `UserAgreement` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The junction tables reference `categories` and `article_collections`, which are
                // created further down. SQLite accepts a foreign key to a table that does not yet
                // exist and checks it only when rows are written, so this order is valid. Any
                // reordering must still finish creating every referenced table before the first
                // insert.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `article_category_collection_junction` (`id` INTEGER NOT NULL, `article_collection_id` INTEGER NOT NULL, PRIMARY KEY(`id`, `article_collection_id`), FOREIGN KEY(`id`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_collection_id`) REFERENCES `article_collections`(`article_collection_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The composite primary key (`id`, `article_collection_id`) already serves lookups
                // that start from `id`. This extra index covers lookups and cascade deletes that
                // start from the collection side alone.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_article_category_collection_junction_article_collection_id` ON `article_category_collection_junction` (`article_collection_id`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `article_collections` (`body_html` TEXT, `contents` TEXT NOT NULL, `createdAtSeconds` INTEGER NOT NULL, `article_collection_id` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `subtitle` TEXT, `title` TEXT NOT NULL, `updatedAtSeconds` INTEGER NOT NULL, PRIMARY KEY(`article_collection_id`))");
                // The primary key includes content_sort_order. The same content id can therefore
                // sit in one collection more than once at different positions. For example, (7,
                // 12, 0) and (7, 12, 3) can both be stored. Only an exact repeat of all three
                // values is rejected as a duplicate.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `article_collection_content_junction` (`article_collection_id` INTEGER NOT NULL, `article_content_id` INTEGER NOT NULL, `content_sort_order` INTEGER NOT NULL, PRIMARY KEY(`article_collection_id`, `article_content_id`, `content_sort_order`), FOREIGN KEY(`article_collection_id`) REFERENCES `article_collections`(`article_collection_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`article_content_id`) REFERENCES `article_content`(`article_content_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `article_content` (`body_html` TEXT NOT NULL, `cover_image` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `created_at_seconds` INTEGER NOT NULL, `has_comments_enabled` INTEGER NOT NULL, `article_content_id` INTEGER NOT NULL, `performer_names` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`article_content_id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `article_content_product_junction` (`article_content_id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, PRIMARY KEY(`article_content_id`, `product_id`), FOREIGN KEY(`article_content_id`) REFERENCES `article_content`(`article_content_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`product_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // As with the category junctions, this index on the second primary key column lets
                // cascades from `products` find their rows without scanning the whole table.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_article_content_product_junction_product_id` ON `article_content_product_junction` (`product_id`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `audio_category_collection_junction` (`id` INTEGER NOT NULL, `audio_collection_id` INTEGER NOT NULL, PRIMARY KEY(`id`, `audio_collection_id`), FOREIGN KEY(`id`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`audio_collection_id`) REFERENCES `audio_collections`(`audio_collection_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_audio_category_collection_junction_audio_collection_id` ON `audio_category_collection_junction` (`audio_collection_id`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `audio_collections` (`body_html` TEXT, `contents` TEXT NOT NULL, `createdAtSeconds` INTEGER NOT NULL, `audio_collection_id` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `is_news` INTEGER NOT NULL, `offlineRequested` INTEGER NOT NULL, `originalReleaseDateSeconds` INTEGER, `subtitle` TEXT, `title` TEXT NOT NULL, `updatedAtSeconds` INTEGER NOT NULL, PRIMARY KEY(`audio_collection_id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `audio_collection_content_junction` (`audio_collection_id` INTEGER NOT NULL, `audio_content_id` INTEGER NOT NULL, `content_sort_order` INTEGER NOT NULL, PRIMARY KEY(`audio_collection_id`, `audio_content_id`, `content_sort_order`), FOREIGN KEY(`audio_collection_id`) REFERENCES `audio_collections`(`audio_collection_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`audio_content_id`) REFERENCES `audio_content`(`audio_content_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `audio_content_product_junction` (`audio_content_id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, PRIMARY KEY(`audio_content_id`, `product_id`), FOREIGN KEY(`audio_content_id`) REFERENCES `audio_content`(`audio_content_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`product_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_audio_content_product_junction_product_id` ON `audio_content_product_junction` (`product_id`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `audio_content` (`body_html` TEXT, `created_at` INTEGER NOT NULL, `cover_image` TEXT, `duration` INTEGER NOT NULL, `has_comments_enabled` INTEGER NOT NULL, `audio_content_id` INTEGER NOT NULL, `lyrics` TEXT NOT NULL, `performer_names` TEXT NOT NULL, `released_at` INTEGER NOT NULL, `source` TEXT NOT NULL, `title` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`audio_content_id`))");
                // article_ints, audio_ints and video_ints are stored as TEXT, although their names
                // suggest integer lists. Changing their storage type means changing both this
                // statement and the expected types at lines 348-353.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`article_ints` TEXT NOT NULL, `audio_ints` TEXT NOT NULL, `channel_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `title` TEXT NOT NULL, `video_ints` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Most channel columns are nullable. Only channel_id, domain, name, theme_colour,
                // unique_name and nav_items are NOT NULL. The flags at lines 361-385 must mirror
                // this list exactly.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`app_google_package_name` TEXT, `background_image_url` TEXT, `channel_id` INTEGER NOT NULL, `channel_url` TEXT, `custom_content_tab_details` TEXT, `default_theme` TEXT, `domain` TEXT NOT NULL, `eula_external_url` TEXT, `eula_internal_url` TEXT, `google_analytics_token` TEXT, `has_article` INTEGER, `has_audio` INTEGER, `has_video` INTEGER, `image_url` TEXT, `logo_image` TEXT, `name` TEXT NOT NULL, `premium_desc` TEXT, `prevent_analytics_opt_in_on_first_launch` INTEGER, `show_channel_marketing_option` INTEGER, `show_lanlarix_marketing_option` INTEGER, `support_email_address` TEXT, `theme_colour` TEXT NOT NULL, `unique_name` TEXT NOT NULL, `vip_desc` TEXT, `nav_items` TEXT NOT NULL, PRIMARY KEY(`channel_id`))");
                // One row per channelUniqueName. Writing navigations for a channel that already
                // has a row conflicts on this key.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ChannelNavigation` (`channelUniqueName` TEXT NOT NULL, `navigations` TEXT NOT NULL, PRIMARY KEY(`channelUniqueName`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `products` (`access_type_code` TEXT NOT NULL, `channel_id` INTEGER NOT NULL, `custom_cta_text` TEXT NOT NULL, `description` TEXT NOT NULL, `display_message_at_checkout` TEXT NOT NULL, `product_id` INTEGER NOT NULL, `short_description` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, `status` TEXT NOT NULL, `title` TEXT NOT NULL, `unique_name` TEXT NOT NULL, PRIMARY KEY(`product_id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `video_category_collection_junction` (`id` INTEGER NOT NULL, `video_collection_id` INTEGER NOT NULL, PRIMARY KEY(`id`, `video_collection_id`), FOREIGN KEY(`id`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`video_collection_id`) REFERENCES `video_collections`(`video_collection_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_video_category_collection_junction_video_collection_id` ON `video_category_collection_junction` (`video_collection_id`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `video_collections` (`body_html` TEXT, `contents` TEXT NOT NULL, `createdAtSeconds` INTEGER NOT NULL, `video_collection_id` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `subtitle` TEXT, `title` TEXT NOT NULL, `updatedAtSeconds` INTEGER NOT NULL, PRIMARY KEY(`video_collection_id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `video_collection_content_junction` (`video_collection_id` INTEGER NOT NULL, `video_content_id` INTEGER NOT NULL, `content_sort_order` INTEGER NOT NULL, PRIMARY KEY(`video_collection_id`, `video_content_id`, `content_sort_order`), FOREIGN KEY(`video_collection_id`) REFERENCES `video_collections`(`video_collection_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`video_content_id`) REFERENCES `video_content`(`video_content_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `video_content` (`body_html` TEXT, `created_at` INTEGER NOT NULL, `cover_image` TEXT, `has_comments_enabled` INTEGER NOT NULL, `video_content_id` INTEGER NOT NULL, `source` TEXT NOT NULL, `title` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`video_content_id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `video_content_product_junction` (`video_content_id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, PRIMARY KEY(`video_content_id`, `product_id`), FOREIGN KEY(`video_content_id`) REFERENCES `video_content`(`video_content_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`product_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_video_content_product_junction_product_id` ON `video_content_product_junction` (`product_id`)");
                // One theme row per ChannelName, because the name is the whole primary key.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ChannelTheme` (`ChannelName` TEXT NOT NULL, `ThemeMode` INTEGER NOT NULL, PRIMARY KEY(`ChannelName`))");
                // room_master_table is created last, after every schema table. The identity row
                // therefore only exists once all the CREATE statements above have succeeded.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at exactly one row,
                // however many times this runs. The hash written here must be the same literal as
                // the first string passed at line 497. If the two differ, the stored identity will
                // not match the expected one on a later open.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8110bfdbd8ab4bb0c0d6d58acd5dc991')");
            }

            @Override // w6.x_2.a_2
            public final void b(SupportSQLiteDatabase supportSQLiteDatabase) {
                // IF EXISTS makes each drop harmless when a table is already missing, so a
                // partially created schema can still be cleared. room_master_table is not in this
                // list.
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
                List<r_2.b_2> list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override // w6.x_2.a_2
            public final void c() {
                List<r_2.b_2> list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override // w6.x_2.a_2
            public final void d(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The connection is stored before anything else runs, so the calls that follow and
                // the callbacks see the opened database.
                AppDatabase_Impl.this.a = supportSQLiteDatabase;
                supportSQLiteDatabase.execSQL("PRAGMA foreign_keys = ON");
                // This runs after foreign keys are enabled and before the per-open callbacks at
                // line 162.
                AppDatabase_Impl.this.k(supportSQLiteDatabase);
                List<r_2.b_2> list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).a(supportSQLiteDatabase);
                    }
                }
            }

            @Override // w6.x_2.a_2
            public final void e() {
            }

            @Override // w6.x_2.a_2
            public final void f(SupportSQLiteDatabase supportSQLiteDatabase) {
                y6.c_2.a(supportSQLiteDatabase);
            }

            // Compares every table's expected columns, foreign keys and indices with the ones found in the database.
            @Override // w6.x_2.a_2
            public final x_2.b_2 g(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The capacity of 20 equals the number of columns in `user`. The last column,
                // UserAgreement, is passed separately on line 199 rather than put here.
                HashMap userColumns = new HashMap(20);
                // The leading number is 1 only for the primary key column. In composite keys it
                // counts 1, 2, 3 in the order of the PRIMARY KEY clause on lines 80-104. Every
                // other column uses 0.
                userColumns.put("id", new d_2.a_2(1, 1, "id", "TEXT", null, true));
                userColumns.put("email", new d_2.a_2(0, 1, "email", "TEXT", null, true));
                userColumns.put("emailVerified", new d_2.a_2(0, 1, "emailVerified", "INTEGER", null, true));
                userColumns.put("AuthToken", new d_2.a_2(0, 1, "AuthToken", "TEXT", null, false));
                userColumns.put("LanlarixImageUrl", new d_2.a_2(0, 1, "LanlarixImageUrl", "TEXT", null, true));
                userColumns.put("FirstName", new d_2.a_2(0, 1, "FirstName", "TEXT", null, true));
                userColumns.put("LastName", new d_2.a_2(0, 1, "LastName", "TEXT", null, true));
                userColumns.put("Username", new d_2.a_2(0, 1, "Username", "TEXT", null, true));
                userColumns.put("NotifCommentReply", new d_2.a_2(0, 1, "NotifCommentReply", "TEXT", null, true));
                userColumns.put("NotifNews", new d_2.a_2(0, 1, "NotifNews", "TEXT", null, true));
                userColumns.put("NotifPushChannelNews", new d_2.a_2(0, 1, "NotifPushChannelNews", "TEXT", null, true));
                userColumns.put("NotifPushNewAvUploads", new d_2.a_2(0, 1, "NotifPushNewAvUploads", "TEXT", null, true));
                userColumns.put("NotifFanComment", new d_2.a_2(0, 1, "NotifFanComment", "TEXT", null, true));
                userColumns.put("NotifNewAv", new d_2.a_2(0, 1, "NotifNewAv", "TEXT", null, true));
                userColumns.put("ProfileDataCapture", new d_2.a_2(0, 1, "ProfileDataCapture", "TEXT", null, true));
                userColumns.put("channelRoles", new d_2.a_2(0, 1, "channelRoles", "TEXT", null, true));
                userColumns.put("channelRegistrations", new d_2.a_2(0, 1, "channelRegistrations", "TEXT", null, true));
                userColumns.put("channelSubcriptions", new d_2.a_2(0, 1, "channelSubcriptions", "TEXT", null, true));
                userColumns.put("productSubscription", new d_2.a_2(0, 1, "productSubscription", "TEXT", null, true));
                HashSet userForeignKeys = h_2.d(userColumns, "UserAgreement", new d_2.a_2(0, 1, "UserAgreement", "TEXT", null, true), 0);
                HashSet userIndices = new HashSet(0);
                d_2 userInfo = new d_2("user", userColumns, userForeignKeys, userIndices);
                d_2 userFound = d_2.a(supportSQLiteDatabase, "user");
                if (!userInfo.equals(userFound)) {
                    return new x_2.b_2(b0.f_2.e("user(com.lanlarix.localsource.entity.auth.User).\n Expected:\n", userInfo, "\n Found:\n", userFound), false);
                }
                HashMap articleCategoryColumns = new HashMap(2);
                articleCategoryColumns.put("id", new d_2.a_2(1, 1, "id", "INTEGER", null, true));
                // The trailing 2 here and the 0 on single-key tables match the capacity of the
                // foreign key set expected for that table. The category junctions reference both
                // `categories` and a collection table.
                HashSet articleCategoryForeignKeys = h_2.d(articleCategoryColumns, "article_collection_id", new d_2.a_2(2, 1, "article_collection_id", "INTEGER", null, true), 2);
                // Each expected foreign key must state the same ON DELETE CASCADE and ON UPDATE NO
                // ACTION as the CREATE statement. A changed action in either place alone fails
                // validation.
                articleCategoryForeignKeys.add(new d_2.b_2("categories", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
                articleCategoryForeignKeys.add(new d_2.b_2("article_collections", "CASCADE", "NO ACTION", Arrays.asList("article_collection_id"), Arrays.asList("article_collection_id")));
                HashSet articleCategoryIndices = new HashSet(1);
                // The index is expected to be non-unique, on one column in ascending order.
                // Renaming the index in the CREATE statement without updating this name fails
                // validation.
                articleCategoryIndices.add(new d_2.d_3("index_article_category_collection_junction_article_collection_id", false, Arrays.asList("article_collection_id"), Arrays.asList("ASC")));
                d_2 articleCategoryInfo = new d_2("article_category_collection_junction", articleCategoryColumns, articleCategoryForeignKeys, articleCategoryIndices);
                d_2 articleCategoryFound = d_2.a(supportSQLiteDatabase, "article_category_collection_junction");
                if (!articleCategoryInfo.equals(articleCategoryFound)) {
                    return new x_2.b_2(b0.f_2.e("article_category_collection_junction(com.lanlarix.localsource.relationships.categorytocollection.article.ArticleCategoryCollectionJunction).\n Expected:\n", articleCategoryInfo, "\n Found:\n", articleCategoryFound), false);
                }
                HashMap articleCollectionsColumns = new HashMap(8);
                articleCollectionsColumns.put("body_html", new d_2.a_2(0, 1, "body_html", "TEXT", null, false));
                articleCollectionsColumns.put("contents", new d_2.a_2(0, 1, "contents", "TEXT", null, true));
                articleCollectionsColumns.put("createdAtSeconds", new d_2.a_2(0, 1, "createdAtSeconds", "INTEGER", null, true));
                articleCollectionsColumns.put("article_collection_id", new d_2.a_2(1, 1, "article_collection_id", "INTEGER", null, true));
                articleCollectionsColumns.put("image_url", new d_2.a_2(0, 1, "image_url", "TEXT", null, true));
                articleCollectionsColumns.put("subtitle", new d_2.a_2(0, 1, "subtitle", "TEXT", null, false));
                articleCollectionsColumns.put("title", new d_2.a_2(0, 1, "title", "TEXT", null, true));
                HashSet articleCollectionsForeignKeys = h_2.d(articleCollectionsColumns, "updatedAtSeconds", new d_2.a_2(0, 1, "updatedAtSeconds", "INTEGER", null, true), 0);
                HashSet articleCollectionsIndices = new HashSet(0);
                d_2 articleCollectionsInfo = new d_2("article_collections", articleCollectionsColumns, articleCollectionsForeignKeys, articleCollectionsIndices);
                d_2 articleCollectionsFound = d_2.a(supportSQLiteDatabase, "article_collections");
                if (!articleCollectionsInfo.equals(articleCollectionsFound)) {
                    return new x_2.b_2(b0.f_2.e("article_collections(com.lanlarix.localsource.entity.collection.ArticleCollection).\n Expected:\n", articleCollectionsInfo, "\n Found:\n", articleCollectionsFound), false);
                }
                HashMap articleCollectionContentColumns = new HashMap(3);
                articleCollectionContentColumns.put("article_collection_id", new d_2.a_2(1, 1, "article_collection_id", "INTEGER", null, true));
                articleCollectionContentColumns.put("article_content_id", new d_2.a_2(2, 1, "article_content_id", "INTEGER", null, true));
                // Three key columns are numbered 1 to 3 to match PRIMARY
                // KEY(`article_collection_id`, `article_content_id`, `content_sort_order`).
                HashSet articleCollectionContentForeignKeys = h_2.d(articleCollectionContentColumns, "content_sort_order", new d_2.a_2(3, 1, "content_sort_order", "INTEGER", null, true), 2);
                articleCollectionContentForeignKeys.add(new d_2.b_2("article_collections", "CASCADE", "NO ACTION", Arrays.asList("article_collection_id"), Arrays.asList("article_collection_id")));
                articleCollectionContentForeignKeys.add(new d_2.b_2("article_content", "CASCADE", "NO ACTION", Arrays.asList("article_content_id"), Arrays.asList("article_content_id")));
                // The collection-to-content junctions carry no secondary index, so the expected
                // index set stays empty. The CREATE statements define none for them.
                HashSet articleCollectionContentIndices = new HashSet(0);
                d_2 articleCollectionContentInfo = new d_2("article_collection_content_junction", articleCollectionContentColumns, articleCollectionContentForeignKeys, articleCollectionContentIndices);
                d_2 articleCollectionContentFound = d_2.a(supportSQLiteDatabase, "article_collection_content_junction");
                if (!articleCollectionContentInfo.equals(articleCollectionContentFound)) {
                    return new x_2.b_2(b0.f_2.e("article_collection_content_junction(com.lanlarix.localsource.relationships.collectiontocontent.ArticleCollectionContentJunction).\n Expected:\n", articleCollectionContentInfo, "\n Found:\n", articleCollectionContentFound), false);
                }
                HashMap articleContentColumns = new HashMap(9);
                // In article_content, body_html is NOT NULL, while it is nullable in every other
                // content and collection table. The expected flag here is true to match.
                articleContentColumns.put("body_html", new d_2.a_2(0, 1, "body_html", "TEXT", null, true));
                articleContentColumns.put("cover_image", new d_2.a_2(0, 1, "cover_image", "TEXT", null, true));
                articleContentColumns.put("created_at", new d_2.a_2(0, 1, "created_at", "INTEGER", null, true));
                articleContentColumns.put("created_at_seconds", new d_2.a_2(0, 1, "created_at_seconds", "INTEGER", null, true));
                articleContentColumns.put("has_comments_enabled", new d_2.a_2(0, 1, "has_comments_enabled", "INTEGER", null, true));
                articleContentColumns.put("article_content_id", new d_2.a_2(1, 1, "article_content_id", "INTEGER", null, true));
                articleContentColumns.put("performer_names", new d_2.a_2(0, 1, "performer_names", "TEXT", null, true));
                articleContentColumns.put("subtitle", new d_2.a_2(0, 1, "subtitle", "TEXT", null, true));
                HashSet articleContentForeignKeys = h_2.d(articleContentColumns, "title", new d_2.a_2(0, 1, "title", "TEXT", null, true), 0);
                HashSet articleContentIndices = new HashSet(0);
                d_2 articleContentInfo = new d_2("article_content", articleContentColumns, articleContentForeignKeys, articleContentIndices);
                d_2 articleContentFound = d_2.a(supportSQLiteDatabase, "article_content");
                if (!articleContentInfo.equals(articleContentFound)) {
                    return new x_2.b_2(b0.f_2.e("article_content(com.lanlarix.localsource.entity.content.ArticleContent).\n Expected:\n", articleContentInfo, "\n Found:\n", articleContentFound), false);
                }
                HashMap articleContentProductColumns = new HashMap(2);
                articleContentProductColumns.put("article_content_id", new d_2.a_2(1, 1, "article_content_id", "INTEGER", null, true));
                HashSet articleContentProductForeignKeys = h_2.d(articleContentProductColumns, "product_id", new d_2.a_2(2, 1, "product_id", "INTEGER", null, true), 2);
                articleContentProductForeignKeys.add(new d_2.b_2("article_content", "CASCADE", "NO ACTION", Arrays.asList("article_content_id"), Arrays.asList("article_content_id")));
                articleContentProductForeignKeys.add(new d_2.b_2("products", "CASCADE", "NO ACTION", Arrays.asList("product_id"), Arrays.asList("product_id")));
                HashSet articleContentProductIndices = new HashSet(1);
                articleContentProductIndices.add(new d_2.d_3("index_article_content_product_junction_product_id", false, Arrays.asList("product_id"), Arrays.asList("ASC")));
                d_2 articleContentProductInfo = new d_2("article_content_product_junction", articleContentProductColumns, articleContentProductForeignKeys, articleContentProductIndices);
                d_2 articleContentProductFound = d_2.a(supportSQLiteDatabase, "article_content_product_junction");
                if (!articleContentProductInfo.equals(articleContentProductFound)) {
                    return new x_2.b_2(b0.f_2.e("article_content_product_junction(com.lanlarix.localsource.relationships.contenttoproduct.article.ArticleContentProductJunction).\n Expected:\n", articleContentProductInfo, "\n Found:\n", articleContentProductFound), false);
                }
                HashMap audioCategoryColumns = new HashMap(2);
                audioCategoryColumns.put("id", new d_2.a_2(1, 1, "id", "INTEGER", null, true));
                HashSet audioCategoryForeignKeys = h_2.d(audioCategoryColumns, "audio_collection_id", new d_2.a_2(2, 1, "audio_collection_id", "INTEGER", null, true), 2);
                audioCategoryForeignKeys.add(new d_2.b_2("categories", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
                audioCategoryForeignKeys.add(new d_2.b_2("audio_collections", "CASCADE", "NO ACTION", Arrays.asList("audio_collection_id"), Arrays.asList("audio_collection_id")));
                HashSet audioCategoryIndices = new HashSet(1);
                audioCategoryIndices.add(new d_2.d_3("index_audio_category_collection_junction_audio_collection_id", false, Arrays.asList("audio_collection_id"), Arrays.asList("ASC")));
                d_2 audioCategoryInfo = new d_2("audio_category_collection_junction", audioCategoryColumns, audioCategoryForeignKeys, audioCategoryIndices);
                d_2 audioCategoryFound = d_2.a(supportSQLiteDatabase, "audio_category_collection_junction");
                if (!audioCategoryInfo.equals(audioCategoryFound)) {
                    return new x_2.b_2(b0.f_2.e("audio_category_collection_junction(com.lanlarix.localsource.relationships.categorytocollection.audio.AudioCategoryCollectionJunction).\n Expected:\n", audioCategoryInfo, "\n Found:\n", audioCategoryFound), false);
                }
                HashMap audioCollectionsColumns = new HashMap(11);
                audioCollectionsColumns.put("body_html", new d_2.a_2(0, 1, "body_html", "TEXT", null, false));
                audioCollectionsColumns.put("contents", new d_2.a_2(0, 1, "contents", "TEXT", null, true));
                audioCollectionsColumns.put("createdAtSeconds", new d_2.a_2(0, 1, "createdAtSeconds", "INTEGER", null, true));
                audioCollectionsColumns.put("audio_collection_id", new d_2.a_2(1, 1, "audio_collection_id", "INTEGER", null, true));
                audioCollectionsColumns.put("image_url", new d_2.a_2(0, 1, "image_url", "TEXT", null, true));
                audioCollectionsColumns.put("is_news", new d_2.a_2(0, 1, "is_news", "INTEGER", null, true));
                audioCollectionsColumns.put("offlineRequested", new d_2.a_2(0, 1, "offlineRequested", "INTEGER", null, true));
                // originalReleaseDateSeconds is the only nullable INTEGER column among the
                // collection tables.
                audioCollectionsColumns.put("originalReleaseDateSeconds", new d_2.a_2(0, 1, "originalReleaseDateSeconds", "INTEGER", null, false));
                audioCollectionsColumns.put("subtitle", new d_2.a_2(0, 1, "subtitle", "TEXT", null, false));
                audioCollectionsColumns.put("title", new d_2.a_2(0, 1, "title", "TEXT", null, true));
                HashSet audioCollectionsForeignKeys = h_2.d(audioCollectionsColumns, "updatedAtSeconds", new d_2.a_2(0, 1, "updatedAtSeconds", "INTEGER", null, true), 0);
                HashSet audioCollectionsIndices = new HashSet(0);
                d_2 audioCollectionsInfo = new d_2("audio_collections", audioCollectionsColumns, audioCollectionsForeignKeys, audioCollectionsIndices);
                d_2 audioCollectionsFound = d_2.a(supportSQLiteDatabase, "audio_collections");
                if (!audioCollectionsInfo.equals(audioCollectionsFound)) {
                    return new x_2.b_2(b0.f_2.e("audio_collections(com.lanlarix.localsource.entity.collection.AudioCollection).\n Expected:\n", audioCollectionsInfo, "\n Found:\n", audioCollectionsFound), false);
                }
                HashMap audioCollectionContentColumns = new HashMap(3);
                audioCollectionContentColumns.put("audio_collection_id", new d_2.a_2(1, 1, "audio_collection_id", "INTEGER", null, true));
                audioCollectionContentColumns.put("audio_content_id", new d_2.a_2(2, 1, "audio_content_id", "INTEGER", null, true));
                HashSet audioCollectionContentForeignKeys = h_2.d(audioCollectionContentColumns, "content_sort_order", new d_2.a_2(3, 1, "content_sort_order", "INTEGER", null, true), 2);
                audioCollectionContentForeignKeys.add(new d_2.b_2("audio_collections", "CASCADE", "NO ACTION", Arrays.asList("audio_collection_id"), Arrays.asList("audio_collection_id")));
                audioCollectionContentForeignKeys.add(new d_2.b_2("audio_content", "CASCADE", "NO ACTION", Arrays.asList("audio_content_id"), Arrays.asList("audio_content_id")));
                HashSet audioCollectionContentIndices = new HashSet(0);
                d_2 audioCollectionContentInfo = new d_2("audio_collection_content_junction", audioCollectionContentColumns, audioCollectionContentForeignKeys, audioCollectionContentIndices);
                d_2 audioCollectionContentFound = d_2.a(supportSQLiteDatabase, "audio_collection_content_junction");
                if (!audioCollectionContentInfo.equals(audioCollectionContentFound)) {
                    return new x_2.b_2(b0.f_2.e("audio_collection_content_junction(com.lanlarix.localsource.relationships.collectiontocontent.AudioCollectionContentJunction).\n Expected:\n", audioCollectionContentInfo, "\n Found:\n", audioCollectionContentFound), false);
                }
                HashMap audioContentProductColumns = new HashMap(2);
                audioContentProductColumns.put("audio_content_id", new d_2.a_2(1, 1, "audio_content_id", "INTEGER", null, true));
                HashSet audioContentProductForeignKeys = h_2.d(audioContentProductColumns, "product_id", new d_2.a_2(2, 1, "product_id", "INTEGER", null, true), 2);
                audioContentProductForeignKeys.add(new d_2.b_2("audio_content", "CASCADE", "NO ACTION", Arrays.asList("audio_content_id"), Arrays.asList("audio_content_id")));
                audioContentProductForeignKeys.add(new d_2.b_2("products", "CASCADE", "NO ACTION", Arrays.asList("product_id"), Arrays.asList("product_id")));
                HashSet audioContentProductIndices = new HashSet(1);
                audioContentProductIndices.add(new d_2.d_3("index_audio_content_product_junction_product_id", false, Arrays.asList("product_id"), Arrays.asList("ASC")));
                d_2 audioContentProductInfo = new d_2("audio_content_product_junction", audioContentProductColumns, audioContentProductForeignKeys, audioContentProductIndices);
                d_2 audioContentProductFound = d_2.a(supportSQLiteDatabase, "audio_content_product_junction");
                if (!audioContentProductInfo.equals(audioContentProductFound)) {
                    return new x_2.b_2(b0.f_2.e("audio_content_product_junction(com.lanlarix.localsource.relationships.contenttoproduct.audio.AudioContentProductJunction).\n Expected:\n", audioContentProductInfo, "\n Found:\n", audioContentProductFound), false);
                }
                HashMap audioContentColumns = new HashMap(13);
                audioContentColumns.put("body_html", new d_2.a_2(0, 1, "body_html", "TEXT", null, false));
                audioContentColumns.put("created_at", new d_2.a_2(0, 1, "created_at", "INTEGER", null, true));
                // cover_image is nullable for audio and video content, but NOT NULL for article
                // content on line 247.
                audioContentColumns.put("cover_image", new d_2.a_2(0, 1, "cover_image", "TEXT", null, false));
                audioContentColumns.put("duration", new d_2.a_2(0, 1, "duration", "INTEGER", null, true));
                audioContentColumns.put("has_comments_enabled", new d_2.a_2(0, 1, "has_comments_enabled", "INTEGER", null, true));
                audioContentColumns.put("audio_content_id", new d_2.a_2(1, 1, "audio_content_id", "INTEGER", null, true));
                audioContentColumns.put("lyrics", new d_2.a_2(0, 1, "lyrics", "TEXT", null, true));
                audioContentColumns.put("performer_names", new d_2.a_2(0, 1, "performer_names", "TEXT", null, true));
                audioContentColumns.put("released_at", new d_2.a_2(0, 1, "released_at", "INTEGER", null, true));
                audioContentColumns.put("source", new d_2.a_2(0, 1, "source", "TEXT", null, true));
                audioContentColumns.put("title", new d_2.a_2(0, 1, "title", "TEXT", null, true));
                audioContentColumns.put("updated_at", new d_2.a_2(0, 1, "updated_at", "INTEGER", null, true));
                HashSet audioContentForeignKeys = h_2.d(audioContentColumns, "url", new d_2.a_2(0, 1, "url", "TEXT", null, true), 0);
                HashSet audioContentIndices = new HashSet(0);
                d_2 audioContentInfo = new d_2("audio_content", audioContentColumns, audioContentForeignKeys, audioContentIndices);
                d_2 audioContentFound = d_2.a(supportSQLiteDatabase, "audio_content");
                if (!audioContentInfo.equals(audioContentFound)) {
                    return new x_2.b_2(b0.f_2.e("audio_content(com.lanlarix.localsource.entity.content.AudioContent).\n Expected:\n", audioContentInfo, "\n Found:\n", audioContentFound), false);
                }
                HashMap categoriesColumns = new HashMap(6);
                categoriesColumns.put("article_ints", new d_2.a_2(0, 1, "article_ints", "TEXT", null, true));
                categoriesColumns.put("audio_ints", new d_2.a_2(0, 1, "audio_ints", "TEXT", null, true));
                categoriesColumns.put("channel_id", new d_2.a_2(0, 1, "channel_id", "INTEGER", null, true));
                categoriesColumns.put("id", new d_2.a_2(1, 1, "id", "INTEGER", null, true));
                categoriesColumns.put("title", new d_2.a_2(0, 1, "title", "TEXT", null, true));
                HashSet categoriesForeignKeys = h_2.d(categoriesColumns, "video_ints", new d_2.a_2(0, 1, "video_ints", "TEXT", null, true), 0);
                HashSet categoriesIndices = new HashSet(0);
                d_2 categoriesInfo = new d_2("categories", categoriesColumns, categoriesForeignKeys, categoriesIndices);
                d_2 categoriesFound = d_2.a(supportSQLiteDatabase, "categories");
                if (!categoriesInfo.equals(categoriesFound)) {
                    return new x_2.b_2(b0.f_2.e("categories(com.lanlarix.localsource.entity.category.Category).\n Expected:\n", categoriesInfo, "\n Found:\n", categoriesFound), false);
                }
                HashMap channelsColumns = new HashMap(25);
                channelsColumns.put("app_google_package_name", new d_2.a_2(0, 1, "app_google_package_name", "TEXT", null, false));
                channelsColumns.put("background_image_url", new d_2.a_2(0, 1, "background_image_url", "TEXT", null, false));
                channelsColumns.put("channel_id", new d_2.a_2(1, 1, "channel_id", "INTEGER", null, true));
                channelsColumns.put("channel_url", new d_2.a_2(0, 1, "channel_url", "TEXT", null, false));
                channelsColumns.put("custom_content_tab_details", new d_2.a_2(0, 1, "custom_content_tab_details", "TEXT", null, false));
                channelsColumns.put("default_theme", new d_2.a_2(0, 1, "default_theme", "TEXT", null, false));
                channelsColumns.put("domain", new d_2.a_2(0, 1, "domain", "TEXT", null, true));
                channelsColumns.put("eula_external_url", new d_2.a_2(0, 1, "eula_external_url", "TEXT", null, false));
                channelsColumns.put("eula_internal_url", new d_2.a_2(0, 1, "eula_internal_url", "TEXT", null, false));
                channelsColumns.put("google_analytics_token", new d_2.a_2(0, 1, "google_analytics_token", "TEXT", null, false));
                channelsColumns.put("has_article", new d_2.a_2(0, 1, "has_article", "INTEGER", null, false));
                channelsColumns.put("has_audio", new d_2.a_2(0, 1, "has_audio", "INTEGER", null, false));
                channelsColumns.put("has_video", new d_2.a_2(0, 1, "has_video", "INTEGER", null, false));
                channelsColumns.put("image_url", new d_2.a_2(0, 1, "image_url", "TEXT", null, false));
                channelsColumns.put("logo_image", new d_2.a_2(0, 1, "logo_image", "TEXT", null, false));
                channelsColumns.put("name", new d_2.a_2(0, 1, "name", "TEXT", null, true));
                channelsColumns.put("premium_desc", new d_2.a_2(0, 1, "premium_desc", "TEXT", null, false));
                channelsColumns.put("prevent_analytics_opt_in_on_first_launch", new d_2.a_2(0, 1, "prevent_analytics_opt_in_on_first_launch", "INTEGER", null, false));
                channelsColumns.put("show_channel_marketing_option", new d_2.a_2(0, 1, "show_channel_marketing_option", "INTEGER", null, false));
                channelsColumns.put("show_lanlarix_marketing_option", new d_2.a_2(0, 1, "show_lanlarix_marketing_option", "INTEGER", null, false));
                channelsColumns.put("support_email_address", new d_2.a_2(0, 1, "support_email_address", "TEXT", null, false));
                channelsColumns.put("theme_colour", new d_2.a_2(0, 1, "theme_colour", "TEXT", null, true));
                channelsColumns.put("unique_name", new d_2.a_2(0, 1, "unique_name", "TEXT", null, true));
                channelsColumns.put("vip_desc", new d_2.a_2(0, 1, "vip_desc", "TEXT", null, false));
                HashSet channelsForeignKeys = h_2.d(channelsColumns, "nav_items", new d_2.a_2(0, 1, "nav_items", "TEXT", null, true), 0);
                HashSet channelsIndices = new HashSet(0);
                d_2 channelsInfo = new d_2("channels", channelsColumns, channelsForeignKeys, channelsIndices);
                d_2 channelsFound = d_2.a(supportSQLiteDatabase, "channels");
                if (!channelsInfo.equals(channelsFound)) {
                    return new x_2.b_2(b0.f_2.e("channels(com.lanlarix.localsource.entity.channel.Channel).\n Expected:\n", channelsInfo, "\n Found:\n", channelsFound), false);
                }
                HashMap channelNavigationColumns = new HashMap(2);
                channelNavigationColumns.put("channelUniqueName", new d_2.a_2(1, 1, "channelUniqueName", "TEXT", null, true));
                HashSet channelNavigationForeignKeys = h_2.d(channelNavigationColumns, "navigations", new d_2.a_2(0, 1, "navigations", "TEXT", null, true), 0);
                HashSet channelNavigationIndices = new HashSet(0);
                d_2 channelNavigationInfo = new d_2("ChannelNavigation", channelNavigationColumns, channelNavigationForeignKeys, channelNavigationIndices);
                d_2 channelNavigationFound = d_2.a(supportSQLiteDatabase, "ChannelNavigation");
                if (!channelNavigationInfo.equals(channelNavigationFound)) {
                    return new x_2.b_2(b0.f_2.e("ChannelNavigation(com.lanlarix.localsource.entity.channel.ChannelNavigation).\n Expected:\n", channelNavigationInfo, "\n Found:\n", channelNavigationFound), false);
                }
                HashMap productsColumns = new HashMap(11);
                productsColumns.put("access_type_code", new d_2.a_2(0, 1, "access_type_code", "TEXT", null, true));
                productsColumns.put("channel_id", new d_2.a_2(0, 1, "channel_id", "INTEGER", null, true));
                productsColumns.put("custom_cta_text", new d_2.a_2(0, 1, "custom_cta_text", "TEXT", null, true));
                productsColumns.put("description", new d_2.a_2(0, 1, "description", "TEXT", null, true));
                productsColumns.put("display_message_at_checkout", new d_2.a_2(0, 1, "display_message_at_checkout", "TEXT", null, true));
                productsColumns.put("product_id", new d_2.a_2(1, 1, "product_id", "INTEGER", null, true));
                productsColumns.put("short_description", new d_2.a_2(0, 1, "short_description", "TEXT", null, true));
                productsColumns.put("sort_order", new d_2.a_2(0, 1, "sort_order", "INTEGER", null, true));
                productsColumns.put("status", new d_2.a_2(0, 1, "status", "TEXT", null, true));
                productsColumns.put("title", new d_2.a_2(0, 1, "title", "TEXT", null, true));
                HashSet productsForeignKeys = h_2.d(productsColumns, "unique_name", new d_2.a_2(0, 1, "unique_name", "TEXT", null, true), 0);
                HashSet productsIndices = new HashSet(0);
                d_2 productsInfo = new d_2("products", productsColumns, productsForeignKeys, productsIndices);
                d_2 productsFound = d_2.a(supportSQLiteDatabase, "products");
                if (!productsInfo.equals(productsFound)) {
                    return new x_2.b_2(b0.f_2.e("products(com.lanlarix.localsource.entity.product.Product).\n Expected:\n", productsInfo, "\n Found:\n", productsFound), false);
                }
                HashMap videoCategoryColumns = new HashMap(2);
                videoCategoryColumns.put("id", new d_2.a_2(1, 1, "id", "INTEGER", null, true));
                HashSet videoCategoryForeignKeys = h_2.d(videoCategoryColumns, "video_collection_id", new d_2.a_2(2, 1, "video_collection_id", "INTEGER", null, true), 2);
                videoCategoryForeignKeys.add(new d_2.b_2("categories", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
                videoCategoryForeignKeys.add(new d_2.b_2("video_collections", "CASCADE", "NO ACTION", Arrays.asList("video_collection_id"), Arrays.asList("video_collection_id")));
                HashSet videoCategoryIndices = new HashSet(1);
                videoCategoryIndices.add(new d_2.d_3("index_video_category_collection_junction_video_collection_id", false, Arrays.asList("video_collection_id"), Arrays.asList("ASC")));
                d_2 videoCategoryInfo = new d_2("video_category_collection_junction", videoCategoryColumns, videoCategoryForeignKeys, videoCategoryIndices);
                d_2 videoCategoryFound = d_2.a(supportSQLiteDatabase, "video_category_collection_junction");
                if (!videoCategoryInfo.equals(videoCategoryFound)) {
                    return new x_2.b_2(b0.f_2.e("video_category_collection_junction(com.lanlarix.localsource.relationships.categorytocollection.video.VideoCategoryCollectionJunction).\n Expected:\n", videoCategoryInfo, "\n Found:\n", videoCategoryFound), false);
                }
                HashMap videoCollectionsColumns = new HashMap(8);
                videoCollectionsColumns.put("body_html", new d_2.a_2(0, 1, "body_html", "TEXT", null, false));
                videoCollectionsColumns.put("contents", new d_2.a_2(0, 1, "contents", "TEXT", null, true));
                videoCollectionsColumns.put("createdAtSeconds", new d_2.a_2(0, 1, "createdAtSeconds", "INTEGER", null, true));
                videoCollectionsColumns.put("video_collection_id", new d_2.a_2(1, 1, "video_collection_id", "INTEGER", null, true));
                videoCollectionsColumns.put("image_url", new d_2.a_2(0, 1, "image_url", "TEXT", null, true));
                videoCollectionsColumns.put("subtitle", new d_2.a_2(0, 1, "subtitle", "TEXT", null, false));
                videoCollectionsColumns.put("title", new d_2.a_2(0, 1, "title", "TEXT", null, true));
                HashSet videoCollectionsForeignKeys = h_2.d(videoCollectionsColumns, "updatedAtSeconds", new d_2.a_2(0, 1, "updatedAtSeconds", "INTEGER", null, true), 0);
                HashSet videoCollectionsIndices = new HashSet(0);
                d_2 videoCollectionsInfo = new d_2("video_collections", videoCollectionsColumns, videoCollectionsForeignKeys, videoCollectionsIndices);
                d_2 videoCollectionsFound = d_2.a(supportSQLiteDatabase, "video_collections");
                if (!videoCollectionsInfo.equals(videoCollectionsFound)) {
                    return new x_2.b_2(b0.f_2.e("video_collections(com.lanlarix.localsource.entity.collection.VideoCollection).\n Expected:\n", videoCollectionsInfo, "\n Found:\n", videoCollectionsFound), false);
                }
                HashMap videoCollectionContentColumns = new HashMap(3);
                videoCollectionContentColumns.put("video_collection_id", new d_2.a_2(1, 1, "video_collection_id", "INTEGER", null, true));
                videoCollectionContentColumns.put("video_content_id", new d_2.a_2(2, 1, "video_content_id", "INTEGER", null, true));
                HashSet videoCollectionContentForeignKeys = h_2.d(videoCollectionContentColumns, "content_sort_order", new d_2.a_2(3, 1, "content_sort_order", "INTEGER", null, true), 2);
                videoCollectionContentForeignKeys.add(new d_2.b_2("video_collections", "CASCADE", "NO ACTION", Arrays.asList("video_collection_id"), Arrays.asList("video_collection_id")));
                videoCollectionContentForeignKeys.add(new d_2.b_2("video_content", "CASCADE", "NO ACTION", Arrays.asList("video_content_id"), Arrays.asList("video_content_id")));
                HashSet videoCollectionContentIndices = new HashSet(0);
                d_2 videoCollectionContentInfo = new d_2("video_collection_content_junction", videoCollectionContentColumns, videoCollectionContentForeignKeys, videoCollectionContentIndices);
                d_2 videoCollectionContentFound = d_2.a(supportSQLiteDatabase, "video_collection_content_junction");
                if (!videoCollectionContentInfo.equals(videoCollectionContentFound)) {
                    return new x_2.b_2(b0.f_2.e("video_collection_content_junction(com.lanlarix.localsource.relationships.collectiontocontent.VideoCollectionContentJunction).\n Expected:\n", videoCollectionContentInfo, "\n Found:\n", videoCollectionContentFound), false);
                }
                HashMap videoContentColumns = new HashMap(9);
                videoContentColumns.put("body_html", new d_2.a_2(0, 1, "body_html", "TEXT", null, false));
                videoContentColumns.put("created_at", new d_2.a_2(0, 1, "created_at", "INTEGER", null, true));
                videoContentColumns.put("cover_image", new d_2.a_2(0, 1, "cover_image", "TEXT", null, false));
                videoContentColumns.put("has_comments_enabled", new d_2.a_2(0, 1, "has_comments_enabled", "INTEGER", null, true));
                videoContentColumns.put("video_content_id", new d_2.a_2(1, 1, "video_content_id", "INTEGER", null, true));
                videoContentColumns.put("source", new d_2.a_2(0, 1, "source", "TEXT", null, true));
                videoContentColumns.put("title", new d_2.a_2(0, 1, "title", "TEXT", null, true));
                videoContentColumns.put("updated_at", new d_2.a_2(0, 1, "updated_at", "INTEGER", null, true));
                HashSet videoContentForeignKeys = h_2.d(videoContentColumns, "url", new d_2.a_2(0, 1, "url", "TEXT", null, true), 0);
                HashSet videoContentIndices = new HashSet(0);
                d_2 videoContentInfo = new d_2("video_content", videoContentColumns, videoContentForeignKeys, videoContentIndices);
                d_2 videoContentFound = d_2.a(supportSQLiteDatabase, "video_content");
                if (!videoContentInfo.equals(videoContentFound)) {
                    return new x_2.b_2(b0.f_2.e("video_content(com.lanlarix.localsource.entity.content.VideoContent).\n Expected:\n", videoContentInfo, "\n Found:\n", videoContentFound), false);
                }
                HashMap videoContentProductColumns = new HashMap(2);
                videoContentProductColumns.put("video_content_id", new d_2.a_2(1, 1, "video_content_id", "INTEGER", null, true));
                HashSet videoContentProductForeignKeys = h_2.d(videoContentProductColumns, "product_id", new d_2.a_2(2, 1, "product_id", "INTEGER", null, true), 2);
                videoContentProductForeignKeys.add(new d_2.b_2("video_content", "CASCADE", "NO ACTION", Arrays.asList("video_content_id"), Arrays.asList("video_content_id")));
                videoContentProductForeignKeys.add(new d_2.b_2("products", "CASCADE", "NO ACTION", Arrays.asList("product_id"), Arrays.asList("product_id")));
                HashSet videoContentProductIndices = new HashSet(1);
                videoContentProductIndices.add(new d_2.d_3("index_video_content_product_junction_product_id", false, Arrays.asList("product_id"), Arrays.asList("ASC")));
                d_2 videoContentProductInfo = new d_2("video_content_product_junction", videoContentProductColumns, videoContentProductForeignKeys, videoContentProductIndices);
                d_2 videoContentProductFound = d_2.a(supportSQLiteDatabase, "video_content_product_junction");
                if (!videoContentProductInfo.equals(videoContentProductFound)) {
                    return new x_2.b_2(b0.f_2.e("video_content_product_junction(com.lanlarix.localsource.relationships.contenttoproduct.video.VideoContentProductJunction).\n Expected:\n", videoContentProductInfo, "\n Found:\n", videoContentProductFound), false);
                }
                HashMap channelThemeColumns = new HashMap(2);
                channelThemeColumns.put("ChannelName", new d_2.a_2(1, 1, "ChannelName", "TEXT", null, true));
                HashSet channelThemeForeignKeys = h_2.d(channelThemeColumns, "ThemeMode", new d_2.a_2(0, 1, "ThemeMode", "INTEGER", null, true), 0);
                HashSet channelThemeIndices = new HashSet(0);
                d_2 channelThemeInfo = new d_2("ChannelTheme", channelThemeColumns, channelThemeForeignKeys, channelThemeIndices);
                d_2 channelThemeFound = d_2.a(supportSQLiteDatabase, "ChannelTheme");
                if (!channelThemeInfo.equals(channelThemeFound)) {
                    return new x_2.b_2(b0.f_2.e("ChannelTheme(com.lanlarix.localsource.entity.preferences.ChannelThemePref).\n Expected:\n", channelThemeInfo, "\n Found:\n", channelThemeFound), false);
                }
                // Reached only when every table matched. A null message with true marks the schema
                // as valid.
                return new x_2.b_2(null, true);
            }
        }, "8110bfdbd8ab4bb0c0d6d58acd5dc991", "a2be21dc3ca7b6c97852f900cfbb90c0");
        Context context = config.b;
        String name = config.c;
        // The context is checked only after the callback has been built. A null context always
        // ends in IllegalArgumentException, and no helper is created.
        if (context != null) {
            // The helper is built by the factory in the configuration, using this class's
            // callback. The final false is the last argument to the Configuration constructor.
            return config.a.create(new SupportSQLiteOpenHelper.Configuration(context, name, openHelperCallback, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override // w6.r_2
    public final m_2 d() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // This list must name every table created on lines 79-105, 21 in all, and nothing else. A
        // table left out here would still be created but would be missing from the tracking this
        // object sets up. Both maps are empty because the schema defines no shadow tables or
        // views.
        return new m_2(this, shadowTables, viewTables, "user", "article_category_collection_junction", "article_collections", "article_collection_content_junction", "article_content", "article_content_product_junction", "audio_category_collection_junction", "audio_collections", "audio_collection_content_junction", "audio_content_product_junction", "audio_content", "categories", "channels", "ChannelNavigation", "products", "video_category_collection_junction", "video_collections", "video_collection_content_junction", "video_content", "video_content_product_junction", "ChannelTheme");
    }

    @Override // w6.r_2
    public final List f() {
        // The list is always empty.
        return Arrays.asList(new x6.b_2[0]);
    }

    @Override // w6.r_2
    public final Set<Class<? extends x6.a_2>> g() {
        // The set is always empty.
        return new HashSet();
    }

    @Override // w6.r_2
    public final Map<Class<?>, List<Class<?>>> h() {
        // Every DAO interface is mapped to the converters its implementation reports as required.
        // A new DAO needs an entry here. Only 21 DAO types appear, one per table group, and each
        // key occurs once, so no entry overwrites another.
        HashMap hashMap = new HashMap();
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
        return hashMap;
    }

    @Override // com.lanlarix.localsource.database.AppDatabase
    public final ChannelDao channelDao() {
        // The DAO is created lazily once per database. The unsynchronized read is only a fast
        // path. The field is volatile, so a thread that sees it non-null also sees a fully
        // constructed instance. The second null check inside the lock stops two threads from both
        // constructing one.
        ChannelDao channelDao;
        if (this._channelDao != null) {
            return this._channelDao;
        }
        synchronized (this) {
            if (this._channelDao == null) {
                this._channelDao = new ChannelDao_Impl(this);
            }
            channelDao = this._channelDao;
        }
        return channelDao;
    }

    @Override // com.lanlarix.localsource.database.AppDatabase
    public final NavigationDao navigationDao() {
        // This follows the same lazy, double-checked pattern as channelDao(), so at most one
        // NavigationDao_Impl exists per database instance.
        NavigationDao navigationDao;
        if (this._navigationDao != null) {
            return this._navigationDao;
        }
        synchronized (this) {
            if (this._navigationDao == null) {
                this._navigationDao = new NavigationDao_Impl(this);
            }
            navigationDao = this._navigationDao;
        }
        return navigationDao;
    }

    @Override // com.lanlarix.localsource.database.AppDatabase
    public final ChannelThemeDao channelThemeDao() {
        // This follows the same lazy, double-checked pattern, giving one ChannelThemeDao_Impl per
        // database instance.
        ChannelThemeDao channelThemeDao;
        if (this._channelThemeDao != null) {
            return this._channelThemeDao;
        }
        synchronized (this) {
            if (this._channelThemeDao == null) {
                this._channelThemeDao = new ChannelThemeDao_Impl(this);
            }
            channelThemeDao = this._channelThemeDao;
        }
        return channelThemeDao;
    }

    @Override // com.lanlarix.localsource.database.AppDatabase
    public final UserDao userDao() {
        // This follows the same lazy, double-checked pattern, giving one UserDao_Impl per database
        // instance.
        UserDao userDao;
        if (this._userDao != null) {
            return this._userDao;
        }
        synchronized (this) {
            if (this._userDao == null) {
                this._userDao = new UserDao_Impl(this);
            }
            userDao = this._userDao;
        }
        return userDao;
    }
}
