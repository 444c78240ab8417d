/*
 * Stores and reads channel rows in the Room table channels and joins each channel to its rows in
 * the categories table. Writes go through three statement holders built once in the constructor:
 * an insert-or-replace adapter, a delete-by-channel_id adapter and a shared delete-all statement.
 * Each write runs inside a transaction and is exposed in the suspend-function shape of a
 * Continuation parameter and an Object return. Reads return Flows that rerun their query whenever
 * Room reports a change to the tables they name, mapping each cursor row field by field into a
 * Channel, with codec singletons turning structured fields to and from text. The two relationship
 * reads collect channel ids from the channel cursor, load every matching category in batches keyed
 * by id, then build one ChannelWithCategories per row.
 */
package com.lanlarix.localsource.dao.channel;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.channel.codec.ChannelLogoCodec;
import app.channel.codec.ContentTabDetailsCodec;
import app.channel.codec.NavigationConverter;

import com.lanlarix.localsource.entity.category.Category;
import com.lanlarix.localsource.entity.channel.Channel;
import com.lanlarix.localsource.entity.channel.ChannelContentTabDetails;
import com.lanlarix.localsource.entity.channel.ChannelLogo;
import com.lanlarix.localsource.entity.channel.ContentNavigation;
import com.lanlarix.localsource.relationships.channeltocategory.ChannelWithCategories;

import typeconverters.IntegerListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every method reaches SQLite through the single database handed to the constructor; the adapters
 * and the shared statement below hold that same database and are reused by every call on this
 * instance, so they must not be rebuilt per call and must stay paired with that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDao_Impl implements ChannelDao {
  // The Room database that every query, transaction and statement holder in this class runs
  // against; it also owns the invalidation tracking that makes the returned Flows rerun after
  // writes.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and the binding logic that copies all 25 Channel fields
  // into it; both insert overloads use it, so one Channel passes through the same bind method
  // whether inserted alone or in a list.
  private final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel;

  // Holds the delete statement keyed only on channel_id; both delete overloads use it, so a
  // Channel's other fields never influence which row is removed.
  private final EntityDeletionOrUpdateAdapter<Channel> __deletionAdapterOfChannel;

  // Holds the unconditioned delete of every channel row; deleteAll acquires it, runs it once and
  // releases it in a finally block so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Turns the custom content tab details object into text for the fifth insert column and back
  // again on every read path; a null encoding is stored as SQL NULL rather than as text.
  private final ContentTabDetailsCodec __channelContentTabDetailsConverter = ContentTabDetailsCodec.INSTANCE;

  // Turns the logo object into text for the logo_image column and back again on every read path,
  // using the same null-to-NULL rule as the tab details codec.
  private final ChannelLogoCodec __channelLogoConverter = ChannelLogoCodec.INSTANCE;

  // Turns the list of navigation items into text for the last insert column and back again on
  // every read path; unlike the other two codecs, its encoded output is bound without a null
  // branch.
  private final NavigationConverter __navigationConverter = NavigationConverter.INSTANCE;

  // Decodes the three integer-list columns of a category row; it is used only by the batched
  // category fetch and never on the channel write path.
  private final IntegerListConverter __integerListConverter = IntegerListConverter.INSTANCE;

  // Stores the database and builds the three statement holders; each holder's createQuery supplies
  // the SQL it compiles when first acquired, so the statements reused by every later call are
  // fixed here.
  public ChannelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs the INSERT text with a bind method that fills positions 1 to 25
    // from the Channel getters in exactly the column order written in that text.
    this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE makes a conflicting row be removed and the new row written in its
        // place, so inserting a Channel whose key already exists overwrites every stored column.
        // The column list and the bind positions must change together: channel_id is third in the
        // list and is bound at position 3, and nav_items is last and bound at position 25.
        return "INSERT OR REPLACE INTO `channels` (`app_google_package_name`,`background_image_url`,`channel_id`,`channel_url`,`custom_content_tab_details`,`default_theme`,`domain`,`eula_external_url`,`eula_internal_url`,`google_analytics_token`,`has_article`,`has_audio`,`has_video`,`image_url`,`logo_image`,`name`,`premium_desc`,`prevent_analytics_opt_in_on_first_launch`,`show_channel_marketing_option`,`show_lanlarix_marketing_option`,`support_email_address`,`theme_colour`,`unique_name`,`vip_desc`,`nav_items`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one Channel into the compiled statement; every position must be bound on each call
      // because the statement is reused between entities, and any position not rebound would
      // otherwise carry a value from the previous entity.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Channel value) {
        // Nullable text fields take this two-branch form because bindString on the platform
        // statement throws for a null value, so a missing value has to be written with bindNull
        // and reads back as null.
        if (value.getAppGooglePackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppGooglePackageName());
        }
        if (value.getBackgroundImageUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBackgroundImageUrl());
        }
        // channel_id is bound straight as a 64-bit integer with no null branch; it is also the
        // only value the delete adapter binds, so insert and delete agree on which row a Channel
        // refers to.
        stmt.bindLong(3, value.getChannelId());
        if (value.getChannelUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChannelUrl());
        }
        // The tab details codec runs first and only its text result is stored; a null result
        // becomes SQL NULL in column five, and on read a NULL column is handed back to the decoder
        // as null.
        final String _tmp = __channelContentTabDetailsConverter.encodeContentTabDetails(value.getCustomContentTabDetails());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getDefaultTheme() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDefaultTheme());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDomain());
        }
        if (value.getEulaExternalUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEulaExternalUrl());
        }
        if (value.getEulaInternalUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEulaInternalUrl());
        }
        if (value.getGoogleAnalyticsToken() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGoogleAnalyticsToken());
        }
        // Nullable Booleans are stored as integers: true becomes 1, false becomes 0 and null
        // becomes SQL NULL, so a channel with no value for this flag keeps that third state
        // instead of collapsing to false.
        final Integer _tmp_1;
        if (value.getHasArticle() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getHasArticle() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getHasAudio() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getHasAudio() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        // Same three-state Boolean mapping for the video flag at position 13; the read paths check
        // this column with isNull before calling getInt so a stored NULL never reads back as
        // false.
        final Integer _tmp_3;
        if (value.getHasVideo() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getHasVideo() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImageUrl());
        }
        // The logo is encoded to text and bound at position 15; as with the tab details, a null
        // encoding stores NULL in logo_image.
        final String _tmp_4 = __channelLogoConverter.encodeChannelLogo(value.getLogoImage());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        if (value.getName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getName());
        }
        if (value.getPremiumDesc() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPremiumDesc());
        }
        // The three flags bound at positions 18, 19 and 20 follow the same 1, 0 or NULL rule as
        // the content flags above; for example a Boolean false stored at position 19 reads back as
        // Boolean.FALSE, not null.
        final Integer _tmp_5;
        if (value.getPreventAnalyticsOptInOnFirstLaunch() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getPreventAnalyticsOptInOnFirstLaunch() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.getShowChannelMarketingOption() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getShowChannelMarketingOption() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getShowLanlaRixMarketingOption() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getShowLanlaRixMarketingOption() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_7);
        }
        if (value.getSupportEmailAddress() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSupportEmailAddress());
        }
        // The theme colour getter feeds the column spelled theme_colour, and every read path looks
        // the column up by that spelling, so renaming either the column or the lookup alone would
        // break the round trip.
        if (value.getThemeColor() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getThemeColor());
        }
        if (value.getUniqueName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUniqueName());
        }
        if (value.getVipDesc() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getVipDesc());
        }
        // The navigation list is encoded and bound with bindString directly, so this path requires
        // the codec to return non-null text for every Channel written here.
        final String _tmp_8 = __navigationConverter.encodeNavigations(value.getNavItems());
        stmt.bindString(25, _tmp_8);
      }
    };
    // The deletion adapter reuses one compiled DELETE statement and binds only the key, so two
    // Channel objects with the same id but different other fields delete the same row.
    this.__deletionAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows are matched by channel_id alone; an id that matches no stored row deletes nothing
        // and raises no error.
        return "DELETE FROM `channels` WHERE `channel_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Channel value) {
        // Binding the id as the single parameter: deleting a Channel whose getChannelId returns 42
        // removes the row whose channel_id is 42.
        stmt.bindLong(1, value.getChannelId());
      }
    };
    // One shared statement is enough for deleteAll because it takes no parameters; the holder
    // hands out its compiled statement and takes it back after each use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every channel row is removed; this statement touches only channels,
        // and any category rows are left as they are.
        final String _query = "DELETE FROM channels";
        return _query;
      }
    };
  }

  // Fills the caller's lists in place: each key in the map is a channel id and each value an
  // empty, mutable list, and every category row whose channel_id matches a key is appended to that
  // key's list. Nothing is returned, so callers read the results from the same map after the call,
  // and the lists must already exist for every key.
  private void __fetchRelationshipcategoriesAscomLanlarixLocalsourceEntityCategoryCategory(
      @NonNull final LongSparseArray<ArrayList<Category>> _map) {
    // An empty map needs no query at all, and returning here also keeps the SQL below from being
    // built with an empty placeholder list.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters per statement, and Room's constant for that cap
    // is 999, so larger maps are split into chunks of that size. For 2,100 keys the loop sends
    // chunks of 999, 999 and then 102 keys. The chunk maps share the same list objects as the
    // caller's map, so filling a chunk fills the caller's lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<Category>> _tmpInnerMap = new LongSparseArray<ArrayList<Category>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The value copied into the chunk is the caller's list reference, not a copy, which is
        // what lets results from the chunked queries land in the caller's map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a chunk reaches the cap it is fetched at once; the recursive call sees a size equal
        // to the cap rather than greater, so it skips this branch and runs the query directly,
        // keeping recursion one level deep.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcategoriesAscomLanlarixLocalsourceEntityCategoryCategory(_tmpInnerMap);
          // A new chunk map is started rather than reusing the fetched one, so the next chunk
          // holds only its own keys.
          _tmpInnerMap = new LongSparseArray<ArrayList<Category>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Any keys left over after the last full chunk are fetched here; with exactly 999 keys per
      // chunk and nothing left, the counter is zero and no extra query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipcategoriesAscomLanlarixLocalsourceEntityCategoryCategory(_tmpInnerMap);
      }
      // Returning after the chunks prevents the oversized full map from also being sent as one
      // statement below.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are named explicitly in this order, which is why the cursor indices further down
    // can be fixed numbers 0 to 5 instead of being looked up by name.
    _stringBuilder.append("SELECT `article_ints`,`audio_ints`,`channel_id`,`id`,`title`,`video_ints` FROM `categories` WHERE `channel_id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key is appended and the list is closed; for three keys the tail of the
    // SQL becomes IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Every parameter in this query comes from the key list, so the count is just the number of
    // keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, which LongSparseArray keeps ascending; the IN test
    // does not depend on that order, so the results do not either.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The query runs without copying the cursor and without a cancellation signal; when called
    // from the relationship reads it runs inside their open transaction, so it sees the same data
    // as the channel cursor.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // channel_id is looked up by name to get the key for each row; if the column were absent the
      // method returns early and every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "channel_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions mirror the explicit SELECT list above: article_ints 0, audio_ints 1,
      // channel_id 2, id 3, title 4, video_ints 5.
      final int _cursorIndexOfArticleInts = 0;
      final int _cursorIndexOfAudioInts = 1;
      final int _cursorIndexOfChannelId = 2;
      final int _cursorIndexOfId = 3;
      final int _cursorIndexOfTitle = 4;
      final int _cursorIndexOfVideoInts = 5;
      // Each category row is read once and appended to the list for its channel; a channel with
      // several categories gets them in the order the cursor returns them, which this SQL does not
      // fix.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose channel_id has no entry in the map are skipped; with the IN filter every
        // returned row should match, so the null check only guards the lookup.
        final ArrayList<Category> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final List<Integer> _tmpArticleInts;
          final String _tmp;
          // A NULL list column is passed to the integer-list decoder as null; whatever the decoder
          // returns for null becomes the Category's list.
          if (_cursor.isNull(_cursorIndexOfArticleInts)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfArticleInts);
          }
          _tmpArticleInts = __integerListConverter.decodeIntList(_tmp);
          final List<Integer> _tmpAudioInts;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAudioInts)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfAudioInts);
          }
          _tmpAudioInts = __integerListConverter.decodeIntList(_tmp_1);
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
          final List<Integer> _tmpVideoInts;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfVideoInts)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfVideoInts);
          }
          _tmpVideoInts = __integerListConverter.decodeIntList(_tmp_2);
          // Category is built positionally, so the argument order must match its constructor:
          // article list, audio list, channel id, id, title, video list.
          final Category _item_1 = new Category(_tmpArticleInts,_tmpAudioInts,_tmpChannelId,_tmpId,_tmpTitle,_tmpVideoInts);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when the key column is
      // missing and any exception while decoding.
      _cursor.close();
    }
  }

  // No converter instances have to be supplied by the database for this class; the four codecs it
  // uses are taken from their INSTANCE fields at construction.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Removes one channel row by id. The Continuation parameter and Object return are the Java shape
  // of a Kotlin suspend function, so the caller resumes with Unit once the delete has committed;
  // passing true asks Room to run the block in its transaction context.
  @Override
  public Object delete(final Channel channel, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
              // The transaction is only marked successful after the delete ran; if handle throws,
              // endTransaction in the finally block rolls back and the exception reaches the
              // caller.
              __db.beginTransaction();
              try {
                // handle binds the channel's id and runs the delete; the number of rows it reports
                // is discarded, so deleting an id that is not stored still completes with Unit.
                __deletionAdapterOfChannel.handle(channel);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
              } finally {
                __db.endTransaction();
              }
            }
          }, continuation);
  }

  // Empties the channels table inside a transaction and resumes the caller with Unit; observers of
  // the channel Flows rerun their queries after the commit.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            // The statement is acquired before the transaction starts and released only after it
            // ends, both in the finally block, so the shared statement is handed back even when
            // the delete fails.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
            __db.beginTransaction();
            try {
              // The returned row count is not used; an already empty table simply deletes zero
              // rows and the call still succeeds.
              _stmt.executeUpdateDelete();
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              // Ending the transaction before releasing the statement means the statement is not
              // handed to another caller while this transaction is still open.
              __db.endTransaction();
              __preparedStmtOfDeleteAll.release(_stmt);
            }
          }
        }, continuation);
  }

  // Emits the full list of channels now and again after each change Room reports on the channels
  // table; the SQL has no ORDER BY, so the list order is whatever SQLite returns and callers
  // should not depend on it.
  @Override
  public Flow<List<Channel>> getAll() {
    final String _sql = "SELECT * FROM channels";
    // No parameters are bound, so the same statement can serve every rerun of the query for as
    // long as the Flow lives.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs each query outside a transaction, and only the channels table is watched, so
    // writes to categories alone do not make this Flow emit again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"channels"}, new Callable<List<Channel>>() {
      // The pooled statement is returned only when the callable itself is reclaimed, because the
      // Flow may rerun call many times and each run needs the same bound statement.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Channel> call() throws Exception {
        // A fresh cursor is opened on every run of the query, so each emission reflects the table
        // at the moment of that run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run instead of once per row;
          // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a named
          // column, which surfaces a schema mismatch on the first read.
          final int _cursorIndexOfAppGooglePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_google_package_name");
          final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_url");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
          final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_url");
          final int _cursorIndexOfCustomContentTabDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_content_tab_details");
          final int _cursorIndexOfDefaultTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "default_theme");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfEulaExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "eula_external_url");
          final int _cursorIndexOfEulaInternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "eula_internal_url");
          final int _cursorIndexOfGoogleAnalyticsToken = CursorUtil.getColumnIndexOrThrow(_cursor, "google_analytics_token");
          final int _cursorIndexOfHasArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "has_article");
          final int _cursorIndexOfHasAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "has_audio");
          final int _cursorIndexOfHasVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "has_video");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfLogoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_image");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPremiumDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "premium_desc");
          final int _cursorIndexOfPreventAnalyticsOptInOnFirstLaunch = CursorUtil.getColumnIndexOrThrow(_cursor, "prevent_analytics_opt_in_on_first_launch");
          final int _cursorIndexOfShowChannelMarketingOption = CursorUtil.getColumnIndexOrThrow(_cursor, "show_channel_marketing_option");
          final int _cursorIndexOfShowLanlarixMarketingOption = CursorUtil.getColumnIndexOrThrow(_cursor, "show_lanlarix_marketing_option");
          final int _cursorIndexOfSupportEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "support_email_address");
          // The lookup uses the stored spelling theme_colour even though the Channel field is
          // named with the other spelling; the insert column list uses the same stored spelling.
          final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_colour");
          final int _cursorIndexOfUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_name");
          final int _cursorIndexOfVipDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_desc");
          final int _cursorIndexOfNavItems = CursorUtil.getColumnIndexOrThrow(_cursor, "nav_items");
          // The list is sized to the row count up front; an empty table yields an empty list,
          // which the Flow emits like any other result.
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Each text field follows the same rule on read as on write: a NULL column becomes a
            // null String, and any stored text is returned unchanged.
            final String _tmpAppGooglePackageName;
            if (_cursor.isNull(_cursorIndexOfAppGooglePackageName)) {
              _tmpAppGooglePackageName = null;
            } else {
              _tmpAppGooglePackageName = _cursor.getString(_cursorIndexOfAppGooglePackageName);
            }
            final String _tmpBackgroundImageUrl;
            if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
              _tmpBackgroundImageUrl = null;
            } else {
              _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
            }
            final long _tmpChannelId;
            // channel_id is read with getLong and no null check, matching the write path that
            // always binds a number there.
            _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
            final String _tmpChannelUrl;
            if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
              _tmpChannelUrl = null;
            } else {
              _tmpChannelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
            }
            // The stored text, or null for a NULL column, is handed to the tab details codec,
            // which produces the object passed to the Channel constructor.
            final ChannelContentTabDetails _tmpCustomContentTabDetails;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCustomContentTabDetails)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCustomContentTabDetails);
            }
            _tmpCustomContentTabDetails = __channelContentTabDetailsConverter.decodeContentTabDetails(_tmp);
            final String _tmpDefaultTheme;
            if (_cursor.isNull(_cursorIndexOfDefaultTheme)) {
              _tmpDefaultTheme = null;
            } else {
              _tmpDefaultTheme = _cursor.getString(_cursorIndexOfDefaultTheme);
            }
            final String _tmpDomain;
            if (_cursor.isNull(_cursorIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            }
            final String _tmpEulaExternalUrl;
            if (_cursor.isNull(_cursorIndexOfEulaExternalUrl)) {
              _tmpEulaExternalUrl = null;
            } else {
              _tmpEulaExternalUrl = _cursor.getString(_cursorIndexOfEulaExternalUrl);
            }
            final String _tmpEulaInternalUrl;
            if (_cursor.isNull(_cursorIndexOfEulaInternalUrl)) {
              _tmpEulaInternalUrl = null;
            } else {
              _tmpEulaInternalUrl = _cursor.getString(_cursorIndexOfEulaInternalUrl);
            }
            final String _tmpGoogleAnalyticsToken;
            if (_cursor.isNull(_cursorIndexOfGoogleAnalyticsToken)) {
              _tmpGoogleAnalyticsToken = null;
            } else {
              _tmpGoogleAnalyticsToken = _cursor.getString(_cursorIndexOfGoogleAnalyticsToken);
            }
            // Integer columns become three-state Booleans: NULL gives null, 0 gives false and any
            // other value gives true, so a stored 2 would read back as true.
            final Boolean _tmpHasArticle;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasArticle)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasArticle);
            }
            _tmpHasArticle = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpHasAudio;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasAudio)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasAudio);
            }
            _tmpHasAudio = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpHasVideo;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfHasVideo)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasVideo);
            }
            _tmpHasVideo = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            // The logo column is decoded the same way as the tab details, with a NULL column
            // passed to the codec as null.
            final ChannelLogo _tmpLogoImage;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLogoImage)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLogoImage);
            }
            _tmpLogoImage = __channelLogoConverter.decodeChannelLogo(_tmp_4);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPremiumDesc;
            if (_cursor.isNull(_cursorIndexOfPremiumDesc)) {
              _tmpPremiumDesc = null;
            } else {
              _tmpPremiumDesc = _cursor.getString(_cursorIndexOfPremiumDesc);
            }
            // The three later flags are decoded with the same NULL, zero and nonzero rule, so a
            // row written with a null flag reads back with that flag still null.
            final Boolean _tmpPreventAnalyticsOptInOnFirstLaunch;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPreventAnalyticsOptInOnFirstLaunch)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfPreventAnalyticsOptInOnFirstLaunch);
            }
            _tmpPreventAnalyticsOptInOnFirstLaunch = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpShowChannelMarketingOption;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfShowChannelMarketingOption)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfShowChannelMarketingOption);
            }
            _tmpShowChannelMarketingOption = _tmp_6 == null ? null : _tmp_6 != 0;
            final Boolean _tmpShowLanlaRixMarketingOption;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfShowLanlarixMarketingOption)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfShowLanlarixMarketingOption);
            }
            _tmpShowLanlaRixMarketingOption = _tmp_7 == null ? null : _tmp_7 != 0;
            final String _tmpSupportEmailAddress;
            if (_cursor.isNull(_cursorIndexOfSupportEmailAddress)) {
              _tmpSupportEmailAddress = null;
            } else {
              _tmpSupportEmailAddress = _cursor.getString(_cursorIndexOfSupportEmailAddress);
            }
            final String _tmpThemeColor;
            if (_cursor.isNull(_cursorIndexOfThemeColor)) {
              _tmpThemeColor = null;
            } else {
              _tmpThemeColor = _cursor.getString(_cursorIndexOfThemeColor);
            }
            final String _tmpUniqueName;
            if (_cursor.isNull(_cursorIndexOfUniqueName)) {
              _tmpUniqueName = null;
            } else {
              _tmpUniqueName = _cursor.getString(_cursorIndexOfUniqueName);
            }
            final String _tmpVipDesc;
            if (_cursor.isNull(_cursorIndexOfVipDesc)) {
              _tmpVipDesc = null;
            } else {
              _tmpVipDesc = _cursor.getString(_cursorIndexOfVipDesc);
            }
            // The navigation column is decoded from its text; on this read path a NULL column is
            // handed to the decoder as null even though the write path always stores text.
            final List<ContentNavigation> _tmpNavItems;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNavItems)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfNavItems);
            }
            _tmpNavItems = __navigationConverter.decodeNavigations(_tmp_8);
            // Channel takes 25 positional arguments in the same order as the insert column list,
            // so adding or moving a column means updating this call, the insert SQL and its bind
            // positions together.
            final Channel _item = new Channel(_tmpAppGooglePackageName,_tmpBackgroundImageUrl,_tmpChannelId,_tmpChannelUrl,_tmpCustomContentTabDetails,_tmpDefaultTheme,_tmpDomain,_tmpEulaExternalUrl,_tmpEulaInternalUrl,_tmpGoogleAnalyticsToken,_tmpHasArticle,_tmpHasAudio,_tmpHasVideo,_tmpImageUrl,_tmpLogoImage,_tmpName,_tmpPremiumDesc,_tmpPreventAnalyticsOptInOnFirstLaunch,_tmpShowChannelMarketingOption,_tmpShowLanlaRixMarketingOption,_tmpSupportEmailAddress,_tmpThemeColor,_tmpUniqueName,_tmpVipDesc,_tmpNavItems);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally means a decoding exception in any column still releases the cursor
          // before the error reaches the Flow collector.
          _cursor.close();
        }
      }
    });
  }

  // Emits the channel with the given id, or null when no row has it, and emits again after each
  // change to the channels table, including changes to other channels.
  @Override
  public Flow<Channel> getById(final long channelId) {
    final String _sql = "SELECT * FROM channels WHERE channel_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once when the Flow is created; every rerun reuses the same bound statement,
    // so the Flow always tracks that one id.
    _statement.bindLong(_argIndex, channelId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"channels"}, new Callable<Channel>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Channel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The name lookups here mirror getAll, so a column renamed in the table must be renamed
          // in each of these read paths.
          final int _cursorIndexOfAppGooglePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_google_package_name");
          final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_url");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
          final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_url");
          final int _cursorIndexOfCustomContentTabDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_content_tab_details");
          final int _cursorIndexOfDefaultTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "default_theme");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfEulaExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "eula_external_url");
          final int _cursorIndexOfEulaInternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "eula_internal_url");
          final int _cursorIndexOfGoogleAnalyticsToken = CursorUtil.getColumnIndexOrThrow(_cursor, "google_analytics_token");
          final int _cursorIndexOfHasArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "has_article");
          final int _cursorIndexOfHasAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "has_audio");
          final int _cursorIndexOfHasVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "has_video");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfLogoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_image");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPremiumDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "premium_desc");
          final int _cursorIndexOfPreventAnalyticsOptInOnFirstLaunch = CursorUtil.getColumnIndexOrThrow(_cursor, "prevent_analytics_opt_in_on_first_launch");
          final int _cursorIndexOfShowChannelMarketingOption = CursorUtil.getColumnIndexOrThrow(_cursor, "show_channel_marketing_option");
          final int _cursorIndexOfShowLanlarixMarketingOption = CursorUtil.getColumnIndexOrThrow(_cursor, "show_lanlarix_marketing_option");
          final int _cursorIndexOfSupportEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "support_email_address");
          final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_colour");
          final int _cursorIndexOfUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_name");
          final int _cursorIndexOfVipDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_desc");
          final int _cursorIndexOfNavItems = CursorUtil.getColumnIndexOrThrow(_cursor, "nav_items");
          final Channel _result;
          // Only the first row is read; any further rows the query returns are ignored and never
          // reach the result.
          if(_cursor.moveToFirst()) {
            final String _tmpAppGooglePackageName;
            if (_cursor.isNull(_cursorIndexOfAppGooglePackageName)) {
              _tmpAppGooglePackageName = null;
            } else {
              _tmpAppGooglePackageName = _cursor.getString(_cursorIndexOfAppGooglePackageName);
            }
            final String _tmpBackgroundImageUrl;
            if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
              _tmpBackgroundImageUrl = null;
            } else {
              _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
            }
            final long _tmpChannelId;
            // The id read back from the row equals the bound parameter, since the WHERE clause
            // matched on it.
            _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
            final String _tmpChannelUrl;
            if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
              _tmpChannelUrl = null;
            } else {
              _tmpChannelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
            }
            final ChannelContentTabDetails _tmpCustomContentTabDetails;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCustomContentTabDetails)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCustomContentTabDetails);
            }
            _tmpCustomContentTabDetails = __channelContentTabDetailsConverter.decodeContentTabDetails(_tmp);
            final String _tmpDefaultTheme;
            if (_cursor.isNull(_cursorIndexOfDefaultTheme)) {
              _tmpDefaultTheme = null;
            } else {
              _tmpDefaultTheme = _cursor.getString(_cursorIndexOfDefaultTheme);
            }
            final String _tmpDomain;
            if (_cursor.isNull(_cursorIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            }
            final String _tmpEulaExternalUrl;
            if (_cursor.isNull(_cursorIndexOfEulaExternalUrl)) {
              _tmpEulaExternalUrl = null;
            } else {
              _tmpEulaExternalUrl = _cursor.getString(_cursorIndexOfEulaExternalUrl);
            }
            final String _tmpEulaInternalUrl;
            if (_cursor.isNull(_cursorIndexOfEulaInternalUrl)) {
              _tmpEulaInternalUrl = null;
            } else {
              _tmpEulaInternalUrl = _cursor.getString(_cursorIndexOfEulaInternalUrl);
            }
            final String _tmpGoogleAnalyticsToken;
            if (_cursor.isNull(_cursorIndexOfGoogleAnalyticsToken)) {
              _tmpGoogleAnalyticsToken = null;
            } else {
              _tmpGoogleAnalyticsToken = _cursor.getString(_cursorIndexOfGoogleAnalyticsToken);
            }
            final Boolean _tmpHasArticle;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasArticle)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasArticle);
            }
            // A stored NULL article flag yields a null Boolean here too, so callers of this Flow
            // still see three states.
            _tmpHasArticle = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpHasAudio;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasAudio)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasAudio);
            }
            _tmpHasAudio = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpHasVideo;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfHasVideo)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasVideo);
            }
            _tmpHasVideo = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final ChannelLogo _tmpLogoImage;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLogoImage)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLogoImage);
            }
            // The decoded logo goes into the single Channel built below; nothing is cached between
            // reruns of the query.
            _tmpLogoImage = __channelLogoConverter.decodeChannelLogo(_tmp_4);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPremiumDesc;
            if (_cursor.isNull(_cursorIndexOfPremiumDesc)) {
              _tmpPremiumDesc = null;
            } else {
              _tmpPremiumDesc = _cursor.getString(_cursorIndexOfPremiumDesc);
            }
            final Boolean _tmpPreventAnalyticsOptInOnFirstLaunch;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPreventAnalyticsOptInOnFirstLaunch)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfPreventAnalyticsOptInOnFirstLaunch);
            }
            _tmpPreventAnalyticsOptInOnFirstLaunch = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpShowChannelMarketingOption;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfShowChannelMarketingOption)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfShowChannelMarketingOption);
            }
            _tmpShowChannelMarketingOption = _tmp_6 == null ? null : _tmp_6 != 0;
            final Boolean _tmpShowLanlaRixMarketingOption;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfShowLanlarixMarketingOption)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfShowLanlarixMarketingOption);
            }
            _tmpShowLanlaRixMarketingOption = _tmp_7 == null ? null : _tmp_7 != 0;
            final String _tmpSupportEmailAddress;
            if (_cursor.isNull(_cursorIndexOfSupportEmailAddress)) {
              _tmpSupportEmailAddress = null;
            } else {
              _tmpSupportEmailAddress = _cursor.getString(_cursorIndexOfSupportEmailAddress);
            }
            final String _tmpThemeColor;
            if (_cursor.isNull(_cursorIndexOfThemeColor)) {
              _tmpThemeColor = null;
            } else {
              _tmpThemeColor = _cursor.getString(_cursorIndexOfThemeColor);
            }
            final String _tmpUniqueName;
            if (_cursor.isNull(_cursorIndexOfUniqueName)) {
              _tmpUniqueName = null;
            } else {
              _tmpUniqueName = _cursor.getString(_cursorIndexOfUniqueName);
            }
            final String _tmpVipDesc;
            if (_cursor.isNull(_cursorIndexOfVipDesc)) {
              _tmpVipDesc = null;
            } else {
              _tmpVipDesc = _cursor.getString(_cursorIndexOfVipDesc);
            }
            final List<ContentNavigation> _tmpNavItems;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNavItems)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfNavItems);
            }
            _tmpNavItems = __navigationConverter.decodeNavigations(_tmp_8);
            // The single Channel is built in the same argument order as in getAll; with an empty
            // cursor this branch is skipped entirely.
            _result = new Channel(_tmpAppGooglePackageName,_tmpBackgroundImageUrl,_tmpChannelId,_tmpChannelUrl,_tmpCustomContentTabDetails,_tmpDefaultTheme,_tmpDomain,_tmpEulaExternalUrl,_tmpEulaInternalUrl,_tmpGoogleAnalyticsToken,_tmpHasArticle,_tmpHasAudio,_tmpHasVideo,_tmpImageUrl,_tmpLogoImage,_tmpName,_tmpPremiumDesc,_tmpPreventAnalyticsOptInOnFirstLaunch,_tmpShowChannelMarketingOption,_tmpShowLanlaRixMarketingOption,_tmpSupportEmailAddress,_tmpThemeColor,_tmpUniqueName,_tmpVipDesc,_tmpNavItems);
          } else {
            // An empty cursor makes the Flow emit null, for example right after the row is
            // deleted, so collectors must handle a null Channel.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Emits the channels whose ids appear in the list, sorted by name, rerunning after each change
  // to the channels table. The IN list and its bound values are fixed when this method is called,
  // so adding to the list afterwards does not change the query.
  @Override
  public Flow<List<Channel>> getByIds(final List<Long> channelIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The placeholder list is built from the current list size; with ids 7, 9 and 12 the SQL ends
    // IN (?,?,?) ORDER BY name ASC.
    _stringBuilder.append("SELECT * FROM channels WHERE channel_id IN (");
    final int _inputSize = channelIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Ascending order by name puts rows with a NULL name first, because SQLite sorts NULL before
    // any text.
    _stringBuilder.append(") ORDER BY name ASC");
    final String _sql = _stringBuilder.toString();
    // All ids go into one statement here with no chunking, so the list must stay within SQLite's
    // bind parameter limit; an empty list gives IN (), which SQLite accepts and which matches no
    // row, so the Flow emits an empty list.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : channelIds) {
      // A null element binds NULL, and since an IN test never matches NULL, that element
      // contributes no row; the other ids still match normally.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the channels table is watched, just as in getAll, so the Flow reruns after any channel
    // write, whether or not it touches a listed id.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"channels"}, new Callable<List<Channel>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Channel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppGooglePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_google_package_name");
          final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_url");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
          final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_url");
          final int _cursorIndexOfCustomContentTabDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_content_tab_details");
          final int _cursorIndexOfDefaultTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "default_theme");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfEulaExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "eula_external_url");
          final int _cursorIndexOfEulaInternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "eula_internal_url");
          final int _cursorIndexOfGoogleAnalyticsToken = CursorUtil.getColumnIndexOrThrow(_cursor, "google_analytics_token");
          final int _cursorIndexOfHasArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "has_article");
          final int _cursorIndexOfHasAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "has_audio");
          final int _cursorIndexOfHasVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "has_video");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfLogoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_image");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPremiumDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "premium_desc");
          final int _cursorIndexOfPreventAnalyticsOptInOnFirstLaunch = CursorUtil.getColumnIndexOrThrow(_cursor, "prevent_analytics_opt_in_on_first_launch");
          final int _cursorIndexOfShowChannelMarketingOption = CursorUtil.getColumnIndexOrThrow(_cursor, "show_channel_marketing_option");
          final int _cursorIndexOfShowLanlarixMarketingOption = CursorUtil.getColumnIndexOrThrow(_cursor, "show_lanlarix_marketing_option");
          final int _cursorIndexOfSupportEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "support_email_address");
          final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_colour");
          final int _cursorIndexOfUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_name");
          final int _cursorIndexOfVipDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_desc");
          final int _cursorIndexOfNavItems = CursorUtil.getColumnIndexOrThrow(_cursor, "nav_items");
          // A repeated id in the input still yields each matching row only once, because IN tests
          // membership rather than producing one row per listed value.
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpAppGooglePackageName;
            if (_cursor.isNull(_cursorIndexOfAppGooglePackageName)) {
              _tmpAppGooglePackageName = null;
            } else {
              _tmpAppGooglePackageName = _cursor.getString(_cursorIndexOfAppGooglePackageName);
            }
            final String _tmpBackgroundImageUrl;
            if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
              _tmpBackgroundImageUrl = null;
            } else {
              _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
            }
            final long _tmpChannelId;
            _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
            final String _tmpChannelUrl;
            if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
              _tmpChannelUrl = null;
            } else {
              _tmpChannelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
            }
            final ChannelContentTabDetails _tmpCustomContentTabDetails;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCustomContentTabDetails)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCustomContentTabDetails);
            }
            _tmpCustomContentTabDetails = __channelContentTabDetailsConverter.decodeContentTabDetails(_tmp);
            final String _tmpDefaultTheme;
            if (_cursor.isNull(_cursorIndexOfDefaultTheme)) {
              _tmpDefaultTheme = null;
            } else {
              _tmpDefaultTheme = _cursor.getString(_cursorIndexOfDefaultTheme);
            }
            final String _tmpDomain;
            if (_cursor.isNull(_cursorIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            }
            final String _tmpEulaExternalUrl;
            if (_cursor.isNull(_cursorIndexOfEulaExternalUrl)) {
              _tmpEulaExternalUrl = null;
            } else {
              _tmpEulaExternalUrl = _cursor.getString(_cursorIndexOfEulaExternalUrl);
            }
            final String _tmpEulaInternalUrl;
            if (_cursor.isNull(_cursorIndexOfEulaInternalUrl)) {
              _tmpEulaInternalUrl = null;
            } else {
              _tmpEulaInternalUrl = _cursor.getString(_cursorIndexOfEulaInternalUrl);
            }
            final String _tmpGoogleAnalyticsToken;
            if (_cursor.isNull(_cursorIndexOfGoogleAnalyticsToken)) {
              _tmpGoogleAnalyticsToken = null;
            } else {
              _tmpGoogleAnalyticsToken = _cursor.getString(_cursorIndexOfGoogleAnalyticsToken);
            }
            final Boolean _tmpHasArticle;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasArticle)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasArticle);
            }
            _tmpHasArticle = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpHasAudio;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasAudio)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasAudio);
            }
            _tmpHasAudio = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpHasVideo;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfHasVideo)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasVideo);
            }
            _tmpHasVideo = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final ChannelLogo _tmpLogoImage;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLogoImage)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLogoImage);
            }
            _tmpLogoImage = __channelLogoConverter.decodeChannelLogo(_tmp_4);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPremiumDesc;
            if (_cursor.isNull(_cursorIndexOfPremiumDesc)) {
              _tmpPremiumDesc = null;
            } else {
              _tmpPremiumDesc = _cursor.getString(_cursorIndexOfPremiumDesc);
            }
            final Boolean _tmpPreventAnalyticsOptInOnFirstLaunch;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPreventAnalyticsOptInOnFirstLaunch)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfPreventAnalyticsOptInOnFirstLaunch);
            }
            _tmpPreventAnalyticsOptInOnFirstLaunch = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpShowChannelMarketingOption;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfShowChannelMarketingOption)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfShowChannelMarketingOption);
            }
            _tmpShowChannelMarketingOption = _tmp_6 == null ? null : _tmp_6 != 0;
            final Boolean _tmpShowLanlaRixMarketingOption;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfShowLanlarixMarketingOption)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfShowLanlarixMarketingOption);
            }
            _tmpShowLanlaRixMarketingOption = _tmp_7 == null ? null : _tmp_7 != 0;
            final String _tmpSupportEmailAddress;
            if (_cursor.isNull(_cursorIndexOfSupportEmailAddress)) {
              _tmpSupportEmailAddress = null;
            } else {
              _tmpSupportEmailAddress = _cursor.getString(_cursorIndexOfSupportEmailAddress);
            }
            final String _tmpThemeColor;
            if (_cursor.isNull(_cursorIndexOfThemeColor)) {
              _tmpThemeColor = null;
            } else {
              _tmpThemeColor = _cursor.getString(_cursorIndexOfThemeColor);
            }
            final String _tmpUniqueName;
            if (_cursor.isNull(_cursorIndexOfUniqueName)) {
              _tmpUniqueName = null;
            } else {
              _tmpUniqueName = _cursor.getString(_cursorIndexOfUniqueName);
            }
            final String _tmpVipDesc;
            if (_cursor.isNull(_cursorIndexOfVipDesc)) {
              _tmpVipDesc = null;
            } else {
              _tmpVipDesc = _cursor.getString(_cursorIndexOfVipDesc);
            }
            final List<ContentNavigation> _tmpNavItems;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNavItems)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfNavItems);
            }
            _tmpNavItems = __navigationConverter.decodeNavigations(_tmp_8);
            // Rows arrive already sorted by the ORDER BY clause, so each Channel is appended in
            // name order without further sorting here.
            final Channel _item_1 = new Channel(_tmpAppGooglePackageName,_tmpBackgroundImageUrl,_tmpChannelId,_tmpChannelUrl,_tmpCustomContentTabDetails,_tmpDefaultTheme,_tmpDomain,_tmpEulaExternalUrl,_tmpEulaInternalUrl,_tmpGoogleAnalyticsToken,_tmpHasArticle,_tmpHasAudio,_tmpHasVideo,_tmpImageUrl,_tmpLogoImage,_tmpName,_tmpPremiumDesc,_tmpPreventAnalyticsOptInOnFirstLaunch,_tmpShowChannelMarketingOption,_tmpShowLanlaRixMarketingOption,_tmpSupportEmailAddress,_tmpThemeColor,_tmpUniqueName,_tmpVipDesc,_tmpNavItems);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Emits the first channel whose unique_name equals the argument, or null if none does, rerunning
  // after each change to the channels table.
  @Override
  public Flow<Channel> getByUniqueName(final String uniqueName) {
    final String _sql = "SELECT * FROM channels WHERE unique_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and because the test = NULL is never true in SQL, that Flow
    // emits null.
    if (uniqueName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueName);
    }
    // The statement is bound before the Flow is created and released through finalize, so the same
    // name is searched on every rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"channels"}, new Callable<Channel>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Channel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppGooglePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_google_package_name");
          final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_url");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
          final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_url");
          final int _cursorIndexOfCustomContentTabDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_content_tab_details");
          final int _cursorIndexOfDefaultTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "default_theme");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfEulaExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "eula_external_url");
          final int _cursorIndexOfEulaInternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "eula_internal_url");
          final int _cursorIndexOfGoogleAnalyticsToken = CursorUtil.getColumnIndexOrThrow(_cursor, "google_analytics_token");
          final int _cursorIndexOfHasArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "has_article");
          final int _cursorIndexOfHasAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "has_audio");
          final int _cursorIndexOfHasVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "has_video");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfLogoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_image");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPremiumDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "premium_desc");
          final int _cursorIndexOfPreventAnalyticsOptInOnFirstLaunch = CursorUtil.getColumnIndexOrThrow(_cursor, "prevent_analytics_opt_in_on_first_launch");
          final int _cursorIndexOfShowChannelMarketingOption = CursorUtil.getColumnIndexOrThrow(_cursor, "show_channel_marketing_option");
          final int _cursorIndexOfShowLanlarixMarketingOption = CursorUtil.getColumnIndexOrThrow(_cursor, "show_lanlarix_marketing_option");
          final int _cursorIndexOfSupportEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "support_email_address");
          final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_colour");
          final int _cursorIndexOfUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_name");
          final int _cursorIndexOfVipDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_desc");
          final int _cursorIndexOfNavItems = CursorUtil.getColumnIndexOrThrow(_cursor, "nav_items");
          final Channel _result;
          // If several rows share the same unique_name, only the first one the cursor returns is
          // mapped; which one that is is not fixed by this SQL.
          if(_cursor.moveToFirst()) {
            final String _tmpAppGooglePackageName;
            if (_cursor.isNull(_cursorIndexOfAppGooglePackageName)) {
              _tmpAppGooglePackageName = null;
            } else {
              _tmpAppGooglePackageName = _cursor.getString(_cursorIndexOfAppGooglePackageName);
            }
            final String _tmpBackgroundImageUrl;
            if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
              _tmpBackgroundImageUrl = null;
            } else {
              _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
            }
            final long _tmpChannelId;
            _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
            final String _tmpChannelUrl;
            if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
              _tmpChannelUrl = null;
            } else {
              _tmpChannelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
            }
            final ChannelContentTabDetails _tmpCustomContentTabDetails;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCustomContentTabDetails)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCustomContentTabDetails);
            }
            // Tab details are decoded exactly as on the other read paths, so a codec change
            // affects every read in this class at once.
            _tmpCustomContentTabDetails = __channelContentTabDetailsConverter.decodeContentTabDetails(_tmp);
            final String _tmpDefaultTheme;
            if (_cursor.isNull(_cursorIndexOfDefaultTheme)) {
              _tmpDefaultTheme = null;
            } else {
              _tmpDefaultTheme = _cursor.getString(_cursorIndexOfDefaultTheme);
            }
            final String _tmpDomain;
            if (_cursor.isNull(_cursorIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            }
            final String _tmpEulaExternalUrl;
            if (_cursor.isNull(_cursorIndexOfEulaExternalUrl)) {
              _tmpEulaExternalUrl = null;
            } else {
              _tmpEulaExternalUrl = _cursor.getString(_cursorIndexOfEulaExternalUrl);
            }
            final String _tmpEulaInternalUrl;
            if (_cursor.isNull(_cursorIndexOfEulaInternalUrl)) {
              _tmpEulaInternalUrl = null;
            } else {
              _tmpEulaInternalUrl = _cursor.getString(_cursorIndexOfEulaInternalUrl);
            }
            final String _tmpGoogleAnalyticsToken;
            if (_cursor.isNull(_cursorIndexOfGoogleAnalyticsToken)) {
              _tmpGoogleAnalyticsToken = null;
            } else {
              _tmpGoogleAnalyticsToken = _cursor.getString(_cursorIndexOfGoogleAnalyticsToken);
            }
            final Boolean _tmpHasArticle;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasArticle)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasArticle);
            }
            _tmpHasArticle = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpHasAudio;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasAudio)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasAudio);
            }
            _tmpHasAudio = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpHasVideo;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfHasVideo)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasVideo);
            }
            _tmpHasVideo = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final ChannelLogo _tmpLogoImage;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLogoImage)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLogoImage);
            }
            _tmpLogoImage = __channelLogoConverter.decodeChannelLogo(_tmp_4);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPremiumDesc;
            if (_cursor.isNull(_cursorIndexOfPremiumDesc)) {
              _tmpPremiumDesc = null;
            } else {
              _tmpPremiumDesc = _cursor.getString(_cursorIndexOfPremiumDesc);
            }
            final Boolean _tmpPreventAnalyticsOptInOnFirstLaunch;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPreventAnalyticsOptInOnFirstLaunch)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfPreventAnalyticsOptInOnFirstLaunch);
            }
            _tmpPreventAnalyticsOptInOnFirstLaunch = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpShowChannelMarketingOption;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfShowChannelMarketingOption)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfShowChannelMarketingOption);
            }
            _tmpShowChannelMarketingOption = _tmp_6 == null ? null : _tmp_6 != 0;
            final Boolean _tmpShowLanlaRixMarketingOption;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfShowLanlarixMarketingOption)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfShowLanlarixMarketingOption);
            }
            _tmpShowLanlaRixMarketingOption = _tmp_7 == null ? null : _tmp_7 != 0;
            final String _tmpSupportEmailAddress;
            if (_cursor.isNull(_cursorIndexOfSupportEmailAddress)) {
              _tmpSupportEmailAddress = null;
            } else {
              _tmpSupportEmailAddress = _cursor.getString(_cursorIndexOfSupportEmailAddress);
            }
            final String _tmpThemeColor;
            if (_cursor.isNull(_cursorIndexOfThemeColor)) {
              _tmpThemeColor = null;
            } else {
              _tmpThemeColor = _cursor.getString(_cursorIndexOfThemeColor);
            }
            final String _tmpUniqueName;
            if (_cursor.isNull(_cursorIndexOfUniqueName)) {
              _tmpUniqueName = null;
            } else {
              _tmpUniqueName = _cursor.getString(_cursorIndexOfUniqueName);
            }
            final String _tmpVipDesc;
            if (_cursor.isNull(_cursorIndexOfVipDesc)) {
              _tmpVipDesc = null;
            } else {
              _tmpVipDesc = _cursor.getString(_cursorIndexOfVipDesc);
            }
            final List<ContentNavigation> _tmpNavItems;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNavItems)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfNavItems);
            }
            _tmpNavItems = __navigationConverter.decodeNavigations(_tmp_8);
            // The Channel is built from the first matching row in the standard 25-argument order.
            _result = new Channel(_tmpAppGooglePackageName,_tmpBackgroundImageUrl,_tmpChannelId,_tmpChannelUrl,_tmpCustomContentTabDetails,_tmpDefaultTheme,_tmpDomain,_tmpEulaExternalUrl,_tmpEulaInternalUrl,_tmpGoogleAnalyticsToken,_tmpHasArticle,_tmpHasAudio,_tmpHasVideo,_tmpImageUrl,_tmpLogoImage,_tmpName,_tmpPremiumDesc,_tmpPreventAnalyticsOptInOnFirstLaunch,_tmpShowChannelMarketingOption,_tmpShowLanlaRixMarketingOption,_tmpSupportEmailAddress,_tmpThemeColor,_tmpUniqueName,_tmpVipDesc,_tmpNavItems);
          } else {
            // No match, including the null-argument case, makes this emission null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Emits every channel paired with its categories, rerunning when either the categories or the
  // channels table changes. Passing true runs each query inside Room's transaction handling, and
  // the body also opens its own transaction, so the channel read and the category read see the
  // same data.
  @Override
  public Flow<List<ChannelWithCategories>> getChannelWithCategories() {
    final String _sql = "SELECT * FROM channels";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"categories","channels"}, new Callable<List<ChannelWithCategories>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<ChannelWithCategories> call() throws Exception {
        // The explicit transaction keeps the channel cursor and the batched category query
        // consistent; without it, a write between the two reads could pair channels with stale or
        // missing categories.
        __db.beginTransaction();
        try {
          // Passing true lets DBUtil copy the cursor into memory when it judges it necessary,
          // which matters because this cursor is walked twice, once to collect ids and once to
          // build results.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfAppGooglePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_google_package_name");
            final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_url");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_url");
            final int _cursorIndexOfCustomContentTabDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_content_tab_details");
            final int _cursorIndexOfDefaultTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "default_theme");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfEulaExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "eula_external_url");
            final int _cursorIndexOfEulaInternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "eula_internal_url");
            final int _cursorIndexOfGoogleAnalyticsToken = CursorUtil.getColumnIndexOrThrow(_cursor, "google_analytics_token");
            final int _cursorIndexOfHasArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "has_article");
            final int _cursorIndexOfHasAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "has_audio");
            final int _cursorIndexOfHasVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "has_video");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfLogoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_image");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPremiumDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "premium_desc");
            final int _cursorIndexOfPreventAnalyticsOptInOnFirstLaunch = CursorUtil.getColumnIndexOrThrow(_cursor, "prevent_analytics_opt_in_on_first_launch");
            final int _cursorIndexOfShowChannelMarketingOption = CursorUtil.getColumnIndexOrThrow(_cursor, "show_channel_marketing_option");
            final int _cursorIndexOfShowLanlarixMarketingOption = CursorUtil.getColumnIndexOrThrow(_cursor, "show_lanlarix_marketing_option");
            final int _cursorIndexOfSupportEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "support_email_address");
            final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_colour");
            final int _cursorIndexOfUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_name");
            final int _cursorIndexOfVipDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_desc");
            final int _cursorIndexOfNavItems = CursorUtil.getColumnIndexOrThrow(_cursor, "nav_items");
            // Maps each channel id to the list that the batched fetch will fill; keys are unique,
            // so a channel id seen twice shares one list.
            final LongSparseArray<ArrayList<Category>> _collectionCategories = new LongSparseArray<ArrayList<Category>>();
            // The first pass only collects ids and creates one empty list per distinct id; no
            // Channel is built yet, because all categories must be fetched before any pairing can
            // happen.
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfChannelId);
              ArrayList<Category> _tmpCategoriesCollection = _collectionCategories.get(_tmpKey);
              if (_tmpCategoriesCollection == null) {
                _tmpCategoriesCollection = new ArrayList<Category>();
                _collectionCategories.put(_tmpKey, _tmpCategoriesCollection);
              }
            }
            // Moving to position -1 rewinds to before the first row, so the second pass's
            // moveToNext starts again at row zero; without it the second loop would see no rows.
            _cursor.moveToPosition(-1);
            // One or more batched queries fill every list in the map with the categories whose
            // channel_id matches; a channel with no categories keeps its empty list.
            __fetchRelationshipcategoriesAscomLanlarixLocalsourceEntityCategoryCategory(_collectionCategories);
            // The result is presized to the cursor's row count, giving one ChannelWithCategories
            // per channel row.
            final List<ChannelWithCategories> _result = new ArrayList<ChannelWithCategories>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ChannelWithCategories _item;
              final Channel _tmpDao;
              // The Channel is set to null only when every column in the row is NULL; a real
              // channel row always has a channel_id, so for rows read from this table the test
              // fails and a Channel is built.
              if (_cursor.isNull(_cursorIndexOfAppGooglePackageName) && _cursor.isNull(_cursorIndexOfBackgroundImageUrl) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfChannelUrl) && _cursor.isNull(_cursorIndexOfCustomContentTabDetails) && _cursor.isNull(_cursorIndexOfDefaultTheme) && _cursor.isNull(_cursorIndexOfDomain) && _cursor.isNull(_cursorIndexOfEulaExternalUrl) && _cursor.isNull(_cursorIndexOfEulaInternalUrl) && _cursor.isNull(_cursorIndexOfGoogleAnalyticsToken) && _cursor.isNull(_cursorIndexOfHasArticle) && _cursor.isNull(_cursorIndexOfHasVideo) && _cursor.isNull(_cursorIndexOfHasAudio) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLogoImage) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPremiumDesc) && _cursor.isNull(_cursorIndexOfPreventAnalyticsOptInOnFirstLaunch) && _cursor.isNull(_cursorIndexOfShowChannelMarketingOption) && _cursor.isNull(_cursorIndexOfShowLanlarixMarketingOption) && _cursor.isNull(_cursorIndexOfSupportEmailAddress) && _cursor.isNull(_cursorIndexOfThemeColor) && _cursor.isNull(_cursorIndexOfUniqueName) && _cursor.isNull(_cursorIndexOfVipDesc) && _cursor.isNull(_cursorIndexOfNavItems)) {
                _tmpDao = null;
              } else {
                final String _tmpAppGooglePackageName_1;
                if (_cursor.isNull(_cursorIndexOfAppGooglePackageName)) {
                  _tmpAppGooglePackageName_1 = null;
                } else {
                  _tmpAppGooglePackageName_1 = _cursor.getString(_cursorIndexOfAppGooglePackageName);
                }
                final String _tmpBackgroundImageUrl_1;
                if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
                  _tmpBackgroundImageUrl_1 = null;
                } else {
                  _tmpBackgroundImageUrl_1 = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
                }
                final long _tmpChannelId_1;
                // The id is read again here for the Channel itself; the same value was used as the
                // map key in the first pass.
                _tmpChannelId_1 = _cursor.getLong(_cursorIndexOfChannelId);
                final String _tmpChannelUrl_1;
                if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
                  _tmpChannelUrl_1 = null;
                } else {
                  _tmpChannelUrl_1 = _cursor.getString(_cursorIndexOfChannelUrl);
                }
                final ChannelContentTabDetails _tmpCustomContentTabDetails;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCustomContentTabDetails)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCustomContentTabDetails);
                }
                // The tab details are decoded per row exactly as in the plain channel reads, so
                // both kinds of Flow yield equal Channel objects for the same row.
                _tmpCustomContentTabDetails = __channelContentTabDetailsConverter.decodeContentTabDetails(_tmp);
                final String _tmpDefaultTheme_1;
                if (_cursor.isNull(_cursorIndexOfDefaultTheme)) {
                  _tmpDefaultTheme_1 = null;
                } else {
                  _tmpDefaultTheme_1 = _cursor.getString(_cursorIndexOfDefaultTheme);
                }
                final String _tmpDomain_1;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                  _tmpDomain_1 = null;
                } else {
                  _tmpDomain_1 = _cursor.getString(_cursorIndexOfDomain);
                }
                final String _tmpEulaExternalUrl_1;
                if (_cursor.isNull(_cursorIndexOfEulaExternalUrl)) {
                  _tmpEulaExternalUrl_1 = null;
                } else {
                  _tmpEulaExternalUrl_1 = _cursor.getString(_cursorIndexOfEulaExternalUrl);
                }
                final String _tmpEulaInternalUrl_1;
                if (_cursor.isNull(_cursorIndexOfEulaInternalUrl)) {
                  _tmpEulaInternalUrl_1 = null;
                } else {
                  _tmpEulaInternalUrl_1 = _cursor.getString(_cursorIndexOfEulaInternalUrl);
                }
                final String _tmpGoogleAnalyticsToken_1;
                if (_cursor.isNull(_cursorIndexOfGoogleAnalyticsToken)) {
                  _tmpGoogleAnalyticsToken_1 = null;
                } else {
                  _tmpGoogleAnalyticsToken_1 = _cursor.getString(_cursorIndexOfGoogleAnalyticsToken);
                }
                final Boolean _tmpHasArticle_1;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfHasArticle)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfHasArticle);
                }
                _tmpHasArticle_1 = _tmp_1 == null ? null : _tmp_1 != 0;
                final Boolean _tmpHasAudio_1;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfHasAudio)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getInt(_cursorIndexOfHasAudio);
                }
                _tmpHasAudio_1 = _tmp_2 == null ? null : _tmp_2 != 0;
                final Boolean _tmpHasVideo_1;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfHasVideo)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfHasVideo);
                }
                _tmpHasVideo_1 = _tmp_3 == null ? null : _tmp_3 != 0;
                final String _tmpImageUrl_1;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                  _tmpImageUrl_1 = null;
                } else {
                  _tmpImageUrl_1 = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final ChannelLogo _tmpLogoImage;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfLogoImage)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfLogoImage);
                }
                _tmpLogoImage = __channelLogoConverter.decodeChannelLogo(_tmp_4);
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName_1 = null;
                } else {
                  _tmpName_1 = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpPremiumDesc_1;
                if (_cursor.isNull(_cursorIndexOfPremiumDesc)) {
                  _tmpPremiumDesc_1 = null;
                } else {
                  _tmpPremiumDesc_1 = _cursor.getString(_cursorIndexOfPremiumDesc);
                }
                final Boolean _tmpPreventAnalyticsOptInOnFirstLaunch_1;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfPreventAnalyticsOptInOnFirstLaunch)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfPreventAnalyticsOptInOnFirstLaunch);
                }
                _tmpPreventAnalyticsOptInOnFirstLaunch_1 = _tmp_5 == null ? null : _tmp_5 != 0;
                final Boolean _tmpShowChannelMarketingOption_1;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfShowChannelMarketingOption)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getInt(_cursorIndexOfShowChannelMarketingOption);
                }
                _tmpShowChannelMarketingOption_1 = _tmp_6 == null ? null : _tmp_6 != 0;
                final Boolean _tmpShowLanlaRixMarketingOption_1;
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfShowLanlarixMarketingOption)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getInt(_cursorIndexOfShowLanlarixMarketingOption);
                }
                _tmpShowLanlaRixMarketingOption_1 = _tmp_7 == null ? null : _tmp_7 != 0;
                final String _tmpSupportEmailAddress_1;
                if (_cursor.isNull(_cursorIndexOfSupportEmailAddress)) {
                  _tmpSupportEmailAddress_1 = null;
                } else {
                  _tmpSupportEmailAddress_1 = _cursor.getString(_cursorIndexOfSupportEmailAddress);
                }
                final String _tmpThemeColor_1;
                if (_cursor.isNull(_cursorIndexOfThemeColor)) {
                  _tmpThemeColor_1 = null;
                } else {
                  _tmpThemeColor_1 = _cursor.getString(_cursorIndexOfThemeColor);
                }
                final String _tmpUniqueName_1;
                if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                  _tmpUniqueName_1 = null;
                } else {
                  _tmpUniqueName_1 = _cursor.getString(_cursorIndexOfUniqueName);
                }
                final String _tmpVipDesc_1;
                if (_cursor.isNull(_cursorIndexOfVipDesc)) {
                  _tmpVipDesc_1 = null;
                } else {
                  _tmpVipDesc_1 = _cursor.getString(_cursorIndexOfVipDesc);
                }
                final List<ContentNavigation> _tmpNavItems;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfNavItems)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getString(_cursorIndexOfNavItems);
                }
                _tmpNavItems = __navigationConverter.decodeNavigations(_tmp_8);
                // The Channel is built with the same argument order as the plain reads, using the
                // suffixed local names that keep this block's variables distinct.
                _tmpDao = new Channel(_tmpAppGooglePackageName_1,_tmpBackgroundImageUrl_1,_tmpChannelId_1,_tmpChannelUrl_1,_tmpCustomContentTabDetails,_tmpDefaultTheme_1,_tmpDomain_1,_tmpEulaExternalUrl_1,_tmpEulaInternalUrl_1,_tmpGoogleAnalyticsToken_1,_tmpHasArticle_1,_tmpHasAudio_1,_tmpHasVideo_1,_tmpImageUrl_1,_tmpLogoImage,_tmpName_1,_tmpPremiumDesc_1,_tmpPreventAnalyticsOptInOnFirstLaunch_1,_tmpShowChannelMarketingOption_1,_tmpShowLanlaRixMarketingOption_1,_tmpSupportEmailAddress_1,_tmpThemeColor_1,_tmpUniqueName_1,_tmpVipDesc_1,_tmpNavItems);
              }
              // The category list is fetched by the row's channel_id; the first pass put every id
              // in the map, so the lookup finds the filled list.
              ArrayList<Category> _tmpCategoriesCollection_1 = _collectionCategories.get(_cursor.getLong(_cursorIndexOfChannelId));
              // A missing entry would give an empty list instead of null, so ChannelWithCategories
              // always receives a non-null list.
              if (_tmpCategoriesCollection_1 == null) {
                _tmpCategoriesCollection_1 = new ArrayList<Category>();
              }
              // Each result pairs the Channel with the list object held in the map; two rows with
              // the same id would share that list.
              _item = new ChannelWithCategories(_tmpDao,_tmpCategoriesCollection_1);
              _result.add(_item);
            }
            // Marking success before returning makes endTransaction commit; this body only reads,
            // so the commit writes nothing but closes the transaction cleanly.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // The transaction ends after the cursor closes and on every path; if anything above
          // threw, it ends without success and the exception reaches the collector.
          __db.endTransaction();
        }
      }
    });
  }

  // Emits one channel with its categories, or null when no channel has the id, rerunning when
  // either table changes. It uses the same two-pass structure as the list version even though at
  // most one row is expected.
  @Override
  public Flow<ChannelWithCategories> getChannelWithCategoriesById(final long channelId) {
    // The doubled space before the placeholder does not affect the SQL, which still matches
    // channel_id against the single bound value.
    final String _sql = "SELECT * FROM channels WHERE channel_id =  ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    // Both tables are watched, so adding or removing a category for this channel makes the Flow
    // emit again with the updated list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"categories","channels"}, new Callable<ChannelWithCategories>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public ChannelWithCategories call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfAppGooglePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_google_package_name");
            final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_url");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_url");
            final int _cursorIndexOfCustomContentTabDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_content_tab_details");
            final int _cursorIndexOfDefaultTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "default_theme");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfEulaExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "eula_external_url");
            final int _cursorIndexOfEulaInternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "eula_internal_url");
            final int _cursorIndexOfGoogleAnalyticsToken = CursorUtil.getColumnIndexOrThrow(_cursor, "google_analytics_token");
            final int _cursorIndexOfHasArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "has_article");
            final int _cursorIndexOfHasAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "has_audio");
            final int _cursorIndexOfHasVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "has_video");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfLogoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_image");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPremiumDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "premium_desc");
            final int _cursorIndexOfPreventAnalyticsOptInOnFirstLaunch = CursorUtil.getColumnIndexOrThrow(_cursor, "prevent_analytics_opt_in_on_first_launch");
            final int _cursorIndexOfShowChannelMarketingOption = CursorUtil.getColumnIndexOrThrow(_cursor, "show_channel_marketing_option");
            final int _cursorIndexOfShowLanlarixMarketingOption = CursorUtil.getColumnIndexOrThrow(_cursor, "show_lanlarix_marketing_option");
            final int _cursorIndexOfSupportEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "support_email_address");
            final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_colour");
            final int _cursorIndexOfUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_name");
            final int _cursorIndexOfVipDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_desc");
            final int _cursorIndexOfNavItems = CursorUtil.getColumnIndexOrThrow(_cursor, "nav_items");
            final LongSparseArray<ArrayList<Category>> _collectionCategories = new LongSparseArray<ArrayList<Category>>();
            // The first pass collects the id of every matching row, usually just one, so the
            // batched fetch needs only a single small query.
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfChannelId);
              ArrayList<Category> _tmpCategoriesCollection = _collectionCategories.get(_tmpKey);
              if (_tmpCategoriesCollection == null) {
                _tmpCategoriesCollection = new ArrayList<Category>();
                _collectionCategories.put(_tmpKey, _tmpCategoriesCollection);
              }
            }
            // Rewinding is still needed here because the first pass left the cursor past the last
            // row; moveToFirst below then selects row zero.
            _cursor.moveToPosition(-1);
            // The categories for the collected id are loaded into its list before the Channel is
            // built, all within the same open transaction.
            __fetchRelationshipcategoriesAscomLanlarixLocalsourceEntityCategoryCategory(_collectionCategories);
            final ChannelWithCategories _result;
            // Only the first row is turned into a result; an empty cursor makes the Flow emit null
            // after the transaction still commits.
            if(_cursor.moveToFirst()) {
              final Channel _tmpDao;
              // As in the list version, a Channel is null only if every column is NULL, which a
              // stored channel row with an id never is.
              if (_cursor.isNull(_cursorIndexOfAppGooglePackageName) && _cursor.isNull(_cursorIndexOfBackgroundImageUrl) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfChannelUrl) && _cursor.isNull(_cursorIndexOfCustomContentTabDetails) && _cursor.isNull(_cursorIndexOfDefaultTheme) && _cursor.isNull(_cursorIndexOfDomain) && _cursor.isNull(_cursorIndexOfEulaExternalUrl) && _cursor.isNull(_cursorIndexOfEulaInternalUrl) && _cursor.isNull(_cursorIndexOfGoogleAnalyticsToken) && _cursor.isNull(_cursorIndexOfHasArticle) && _cursor.isNull(_cursorIndexOfHasVideo) && _cursor.isNull(_cursorIndexOfHasAudio) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLogoImage) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPremiumDesc) && _cursor.isNull(_cursorIndexOfPreventAnalyticsOptInOnFirstLaunch) && _cursor.isNull(_cursorIndexOfShowChannelMarketingOption) && _cursor.isNull(_cursorIndexOfShowLanlarixMarketingOption) && _cursor.isNull(_cursorIndexOfSupportEmailAddress) && _cursor.isNull(_cursorIndexOfThemeColor) && _cursor.isNull(_cursorIndexOfUniqueName) && _cursor.isNull(_cursorIndexOfVipDesc) && _cursor.isNull(_cursorIndexOfNavItems)) {
                _tmpDao = null;
              } else {
                final String _tmpAppGooglePackageName;
                if (_cursor.isNull(_cursorIndexOfAppGooglePackageName)) {
                  _tmpAppGooglePackageName = null;
                } else {
                  _tmpAppGooglePackageName = _cursor.getString(_cursorIndexOfAppGooglePackageName);
                }
                final String _tmpBackgroundImageUrl;
                if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
                  _tmpBackgroundImageUrl = null;
                } else {
                  _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
                }
                final long _tmpChannelId;
                _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                final String _tmpChannelUrl;
                if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
                  _tmpChannelUrl = null;
                } else {
                  _tmpChannelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
                }
                final ChannelContentTabDetails _tmpCustomContentTabDetails;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCustomContentTabDetails)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCustomContentTabDetails);
                }
                _tmpCustomContentTabDetails = __channelContentTabDetailsConverter.decodeContentTabDetails(_tmp);
                final String _tmpDefaultTheme;
                if (_cursor.isNull(_cursorIndexOfDefaultTheme)) {
                  _tmpDefaultTheme = null;
                } else {
                  _tmpDefaultTheme = _cursor.getString(_cursorIndexOfDefaultTheme);
                }
                final String _tmpDomain;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                  _tmpDomain = null;
                } else {
                  _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                final String _tmpEulaExternalUrl;
                if (_cursor.isNull(_cursorIndexOfEulaExternalUrl)) {
                  _tmpEulaExternalUrl = null;
                } else {
                  _tmpEulaExternalUrl = _cursor.getString(_cursorIndexOfEulaExternalUrl);
                }
                final String _tmpEulaInternalUrl;
                if (_cursor.isNull(_cursorIndexOfEulaInternalUrl)) {
                  _tmpEulaInternalUrl = null;
                } else {
                  _tmpEulaInternalUrl = _cursor.getString(_cursorIndexOfEulaInternalUrl);
                }
                final String _tmpGoogleAnalyticsToken;
                if (_cursor.isNull(_cursorIndexOfGoogleAnalyticsToken)) {
                  _tmpGoogleAnalyticsToken = null;
                } else {
                  _tmpGoogleAnalyticsToken = _cursor.getString(_cursorIndexOfGoogleAnalyticsToken);
                }
                final Boolean _tmpHasArticle;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfHasArticle)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfHasArticle);
                }
                _tmpHasArticle = _tmp_1 == null ? null : _tmp_1 != 0;
                final Boolean _tmpHasAudio;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfHasAudio)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getInt(_cursorIndexOfHasAudio);
                }
                _tmpHasAudio = _tmp_2 == null ? null : _tmp_2 != 0;
                final Boolean _tmpHasVideo;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfHasVideo)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfHasVideo);
                }
                _tmpHasVideo = _tmp_3 == null ? null : _tmp_3 != 0;
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                  _tmpImageUrl = null;
                } else {
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final ChannelLogo _tmpLogoImage;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfLogoImage)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfLogoImage);
                }
                _tmpLogoImage = __channelLogoConverter.decodeChannelLogo(_tmp_4);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpPremiumDesc;
                if (_cursor.isNull(_cursorIndexOfPremiumDesc)) {
                  _tmpPremiumDesc = null;
                } else {
                  _tmpPremiumDesc = _cursor.getString(_cursorIndexOfPremiumDesc);
                }
                final Boolean _tmpPreventAnalyticsOptInOnFirstLaunch;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfPreventAnalyticsOptInOnFirstLaunch)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfPreventAnalyticsOptInOnFirstLaunch);
                }
                _tmpPreventAnalyticsOptInOnFirstLaunch = _tmp_5 == null ? null : _tmp_5 != 0;
                final Boolean _tmpShowChannelMarketingOption;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfShowChannelMarketingOption)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getInt(_cursorIndexOfShowChannelMarketingOption);
                }
                _tmpShowChannelMarketingOption = _tmp_6 == null ? null : _tmp_6 != 0;
                final Boolean _tmpShowLanlaRixMarketingOption;
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfShowLanlarixMarketingOption)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getInt(_cursorIndexOfShowLanlarixMarketingOption);
                }
                _tmpShowLanlaRixMarketingOption = _tmp_7 == null ? null : _tmp_7 != 0;
                final String _tmpSupportEmailAddress;
                if (_cursor.isNull(_cursorIndexOfSupportEmailAddress)) {
                  _tmpSupportEmailAddress = null;
                } else {
                  _tmpSupportEmailAddress = _cursor.getString(_cursorIndexOfSupportEmailAddress);
                }
                final String _tmpThemeColor;
                if (_cursor.isNull(_cursorIndexOfThemeColor)) {
                  _tmpThemeColor = null;
                } else {
                  _tmpThemeColor = _cursor.getString(_cursorIndexOfThemeColor);
                }
                final String _tmpUniqueName;
                if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                  _tmpUniqueName = null;
                } else {
                  _tmpUniqueName = _cursor.getString(_cursorIndexOfUniqueName);
                }
                final String _tmpVipDesc;
                if (_cursor.isNull(_cursorIndexOfVipDesc)) {
                  _tmpVipDesc = null;
                } else {
                  _tmpVipDesc = _cursor.getString(_cursorIndexOfVipDesc);
                }
                final List<ContentNavigation> _tmpNavItems;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfNavItems)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getString(_cursorIndexOfNavItems);
                }
                _tmpNavItems = __navigationConverter.decodeNavigations(_tmp_8);
                // The Channel is built from the first row in the standard order and then paired
                // with its category list below.
                _tmpDao = new Channel(_tmpAppGooglePackageName,_tmpBackgroundImageUrl,_tmpChannelId,_tmpChannelUrl,_tmpCustomContentTabDetails,_tmpDefaultTheme,_tmpDomain,_tmpEulaExternalUrl,_tmpEulaInternalUrl,_tmpGoogleAnalyticsToken,_tmpHasArticle,_tmpHasAudio,_tmpHasVideo,_tmpImageUrl,_tmpLogoImage,_tmpName,_tmpPremiumDesc,_tmpPreventAnalyticsOptInOnFirstLaunch,_tmpShowChannelMarketingOption,_tmpShowLanlaRixMarketingOption,_tmpSupportEmailAddress,_tmpThemeColor,_tmpUniqueName,_tmpVipDesc,_tmpNavItems);
              }
              // The lookup uses the current row's id, which the first pass already stored, so the
              // filled list is returned.
              ArrayList<Category> _tmpCategoriesCollection_1 = _collectionCategories.get(_cursor.getLong(_cursorIndexOfChannelId));
              if (_tmpCategoriesCollection_1 == null) {
                _tmpCategoriesCollection_1 = new ArrayList<Category>();
              }
              // The result holds the Channel and the list filled by the batched fetch; a channel
              // without categories gets an empty list rather than null.
              _result = new ChannelWithCategories(_tmpDao,_tmpCategoriesCollection_1);
            } else {
              // No row for the id leaves the result null, and the transaction below still ends
              // successfully.
              _result = null;
            }
            // Success is marked for the read-only transaction so it ends normally on both the
            // found and the not-found path.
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

  // Writes one channel, replacing any row it conflicts with, and resumes the caller with Unit
  // after the commit; observers of the channel Flows then rerun their queries.
  @Override
  public Object insert(final Channel channel, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
              __db.beginTransaction();
              try {
                // insert acquires the adapter's statement, binds all 25 fields through the bind
                // method above and executes it; a failure in binding or encoding skips
                // setTransactionSuccessful, so nothing is written.
                __insertionAdapterOfChannel.insert(channel);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
              } finally {
                __db.endTransaction();
              }
            }
          }, continuation);
  }

  // Deletes a list of channels by their ids in one transaction, so either every delete commits or,
  // if one throws, none do.
  @Override
  public Object delete(final List<Channel> channels, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
              __db.beginTransaction();
              try {
                // handleMultiple runs the keyed delete once per element; an empty list runs
                // nothing and still commits, and duplicate ids simply delete zero rows on the
                // second pass.
                __deletionAdapterOfChannel.handleMultiple(channels);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
              } finally {
                __db.endTransaction();
              }
            }
          }, continuation);
  }

  // Writes a list of channels in one transaction, replacing conflicting rows; the caller resumes
  // with Unit only after all of them are committed.
  @Override
  public Object insert(final List<Channel> channels, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
              __db.beginTransaction();
              try {
                // Each element is bound and executed in turn on the same statement; if two
                // elements share a key, the later one replaces the earlier within this call, and
                // an exception partway rolls back every row written so far.
                __insertionAdapterOfChannel.insert(channels);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
              } finally {
                __db.endTransaction();
              }
            }
          }, continuation);
  }
}
