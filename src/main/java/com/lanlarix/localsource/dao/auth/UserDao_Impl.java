/*
 * Persists and reads user records in the SQLite `user` table of a Room database. Writes go through
 * an insertion adapter that binds twenty columns, turning per-channel maps, id lists, product
 * subscriptions and agreements into text with converter objects. Reads decode the same columns
 * with the matching converter and pass the results to the User constructor. Suspending writes run
 * inside a transaction through CoroutinesRoom, the two Flow queries re-run whenever the `user`
 * table changes, and the two plain getters run a blocking single-row query on the calling thread.
 * The insert column list, the column names read back, and the User constructor's argument order
 * must all stay in step.
 */
package com.lanlarix.localsource.dao.auth;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlarix.localsource.entity.auth.ProductSubscription;
import com.lanlarix.localsource.entity.auth.User;
import com.lanlarix.localsource.entity.auth.UserAgreements;
import com.lanlarix.localsource.entity.auth.UserAuthToken;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import subscriptions.AgreementsParser;
import subscriptions.ProductSubscriptionParser;

import typeconverters.LongListConverter;
import typeconverters.MapConverter;
import typeconverters.StringListConverter;

/**
 * Implements UserDao on the RoomDatabase passed to the constructor. Its only state is that
 * database, the converter objects, and two reusable statement holders built once in the
 * constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Every query, transaction and statement below goes through this database.
  private final RoomDatabase __db;

  // Used in both directions for the six notification-style maps and the three name-style maps,
  // with a different method pair for each kind, so encoded columns can only be read back by the
  // matching decoder.
  private final MapConverter __mapConverter = new MapConverter();

  // Converts the role and subscription id lists to and from text; a new instance, unlike the
  // shared singletons below.
  private final LongListConverter __longListConverter = new LongListConverter();

  // Shared singleton instance used to encode and decode the channel registration list.
  private final StringListConverter __stringListConverter = StringListConverter.INSTANCE;

  // Shared singleton that writes the product subscription list as text and parses it back when
  // reading.
  private final ProductSubscriptionParser __productSubscriptionConverter = ProductSubscriptionParser.INSTANCE;

  // The parser's companion object is used directly; formatAgreements and parseAgreements on it
  // handle the agreements map.
  private final AgreementsParser.Companion __userAgreementsTypeConverter = AgreementsParser.Companion;

  // Built in the constructor and reused for every insert; it compiles the INSERT once and binds
  // each User into it.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Holds the compiled DELETE so repeated deleteAll calls can reuse it through acquire and
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Both statement holders are created here against the same database, so they exist before any
  // DAO method can run.
  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs an SQL text with a bind method; the placeholder positions in one must
    // match the bind indexes in the other.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a unique or
        // primary key and insert the new one, so saving a user with an existing key overwrites it
        // instead of failing. There are twenty columns and twenty placeholders, numbered 1 to 20
        // in the order listed.
        return "INSERT OR REPLACE INTO `user` (`id`,`email`,`emailVerified`,`AuthToken`,`LanlarixImageUrl`,`FirstName`,`LastName`,`Username`,`NotifCommentReply`,`NotifNews`,`NotifPushChannelNews`,`NotifPushNewAvUploads`,`NotifFanComment`,`NotifNewAv`,`ProfileDataCapture`,`channelRoles`,`channelRegistrations`,`channelSubcriptions`,`productSubscription`,`UserAgreement`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 20 in the same order as the column list; moving a column in the
      // SQL without moving its bind call would store values in the wrong columns.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final User entity) {
        // Plain string fields bind SQL NULL when absent, because bindString is not given a null
        // value anywhere in this method.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEmail());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; reads
        // treat any nonzero value as true.
        final int _tmp = entity.getEmailVerified() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.getAuthToken() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAuthToken());
        }
        if (entity.getLanlarixImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLanlarixImageUrl());
        }
        // Name fields are maps keyed by channel unique name, stored as text through
        // encodeMapVariant; the column is named FirstName although it holds the whole map. Reads
        // decode them with decodeMap.
        final String _tmp_1 = __mapConverter.encodeMapVariant(entity.getFirstNamesByChannelUniqueName());
        statement.bindString(6, _tmp_1);
        final String _tmp_2 = __mapConverter.encodeMapVariant(entity.getLastNamesByChannelUniqueName());
        statement.bindString(7, _tmp_2);
        final String _tmp_3 = __mapConverter.encodeMapVariant(entity.getUsernamesByChannelUniqueName());
        statement.bindString(8, _tmp_3);
        // The seven notification and profile-capture maps use encodeMap instead and are read back
        // with decodeMapBooleans, since their values are Boolean.
        final String _tmp_4 = __mapConverter.encodeMap(entity.getNotifChannelCommentReplyByChannelUniqueName());
        statement.bindString(9, _tmp_4);
        final String _tmp_5 = __mapConverter.encodeMap(entity.getNotifChannelNewsByChannelUniqueName());
        statement.bindString(10, _tmp_5);
        final String _tmp_6 = __mapConverter.encodeMap(entity.getNotifByPushChannelNewsByChannelUniqueName());
        statement.bindString(11, _tmp_6);
        final String _tmp_7 = __mapConverter.encodeMap(entity.getNotifByPushNewAvUploadsByChannelUniqueName());
        statement.bindString(12, _tmp_7);
        final String _tmp_8 = __mapConverter.encodeMap(entity.getNotifFanCommentReplyByChannelUniqueName());
        statement.bindString(13, _tmp_8);
        final String _tmp_9 = __mapConverter.encodeMap(entity.getNotifNewAvUploadsByChannelUniqueName());
        statement.bindString(14, _tmp_9);
        final String _tmp_10 = __mapConverter.encodeMap(entity.getProfileDataCapturedByChannelUniqueName());
        statement.bindString(15, _tmp_10);
        // Roles and subscriptions are both Long lists sharing one converter; registrations, bound
        // next, are Strings and use the string-list converter.
        final String _tmp_11 = __longListConverter.encodeLongList(entity.getChannelRoles());
        statement.bindString(16, _tmp_11);
        final String _tmp_12 = __stringListConverter.encodeStringList(entity.getChannelRegistrations());
        statement.bindString(17, _tmp_12);
        final String _tmp_13 = __longListConverter.encodeLongList(entity.getChannelSubcriptions());
        statement.bindString(18, _tmp_13);
        // The subscriptions list is stored as a single text value; getProductSubscriptions later
        // returns this raw text without parsing it.
        final String _tmp_14 = __productSubscriptionConverter.encodeSubscriptions(entity.getProductSubscriptions());
        statement.bindString(19, _tmp_14);
        // Agreements are a map from a String key to UserAgreements, formatted as text by the
        // companion parser and parsed back by parseAgreements.
        final String _tmp_15 = __userAgreementsTypeConverter.formatAgreements(entity.getUserAgreements());
        statement.bindString(20, _tmp_15);
      }
    };
    // The DELETE takes no arguments, so one compiled statement can be shared by every deleteAll
    // call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  // Suspends until the row is written and completes with Unit; the Continuation parameter carries
  // the coroutine resume.
  @Override
  public Object insert(final User user, final Continuation<? super Unit> $completion) {
    // Passing true asks CoroutinesRoom to run the callable in a transaction context, off the
    // caller's coroutine.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // The explicit transaction makes the insert atomic; if the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
          // Binds the entity through the adapter's bind method and executes the INSERT OR REPLACE.
          __insertionAdapterOfUser.insert(user);
          // Marks the work to be committed; without this call the endTransaction in finally would
          // roll the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and exception, so the transaction never stays open.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspending bulk delete with the same transactional execution as insert.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // As in insert, true runs the delete within Room's transaction handling.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // The statement is acquired before the transaction begins and must be released afterwards
        // so the shared compiled DELETE can be reused.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, which is ignored here; an
          // empty table simply removes zero rows.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction ends before the statement is released, so it is only returned for
          // reuse once the transaction has finished.
          __db.endTransaction();
          // Releasing in finally returns the statement to the shared holder even when the delete
          // throws.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits the full list of users and emits again after each change to the
  // `user` table.
  @Override
  public Flow<List<User>> getAll() {
    final String _sql = "SELECT * FROM user";
    // Takes a pooled query object with zero bind arguments; it is kept for the life of the flow
    // and released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing false means the query runs outside a transaction; the table array names `user` as
    // the table whose invalidation re-runs the callable.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user"}, new Callable<List<User>>() {
      @Override
      @NonNull
      public List<User> call() {
        // Each emission runs a fresh query on the same statement; the cursor is closed in finally,
        // but the statement is not released here because later emissions reuse it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run before the row loop; getColumnIndexOrThrow
          // throws if a named column is missing from the result, so renaming a column in the
          // entity without updating these names fails at read time.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "emailVerified");
          final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "AuthToken");
          final int _cursorIndexOfLanlarixImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "LanlarixImageUrl");
          final int _cursorIndexOfFirstNamesByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "FirstName");
          final int _cursorIndexOfLastNamesByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "LastName");
          final int _cursorIndexOfUsernamesByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "Username");
          final int _cursorIndexOfNotifChannelCommentReplyByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "NotifCommentReply");
          final int _cursorIndexOfNotifChannelNewsByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "NotifNews");
          final int _cursorIndexOfNotifByPushChannelNewsByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "NotifPushChannelNews");
          final int _cursorIndexOfNotifByPushNewAvUploadsByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "NotifPushNewAvUploads");
          final int _cursorIndexOfNotifFanCommentReplyByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "NotifFanComment");
          final int _cursorIndexOfNotifNewAvUploadsByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "NotifNewAv");
          final int _cursorIndexOfProfileDataCapturedByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfileDataCapture");
          final int _cursorIndexOfChannelRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "channelRoles");
          final int _cursorIndexOfChannelRegistrations = CursorUtil.getColumnIndexOrThrow(_cursor, "channelRegistrations");
          final int _cursorIndexOfChannelSubcriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "channelSubcriptions");
          final int _cursorIndexOfProductSubscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "productSubscription");
          final int _cursorIndexOfUserAgreements = CursorUtil.getColumnIndexOrThrow(_cursor, "UserAgreement");
          // The list is sized to the cursor's row count, so a table with zero rows yields an empty
          // list, never null.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          // moveToNext starts before the first row, so each iteration reads exactly one row.
          while (_cursor.moveToNext()) {
            final User _item;
            final String _tmpUserId;
            // NULL columns become null Strings; the same null check is repeated for each text
            // column before it is decoded.
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final boolean _tmpEmailVerified;
            final int _tmp;
            // The flag is read as an int and any nonzero value becomes true; for example stored 1
            // gives true and 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfEmailVerified);
            _tmpEmailVerified = _tmp != 0;
            final String _tmpAuthToken;
            if (_cursor.isNull(_cursorIndexOfAuthToken)) {
              _tmpAuthToken = null;
            } else {
              _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
            }
            final String _tmpLanlarixImageUrl;
            if (_cursor.isNull(_cursorIndexOfLanlarixImageUrl)) {
              _tmpLanlarixImageUrl = null;
            } else {
              _tmpLanlarixImageUrl = _cursor.getString(_cursorIndexOfLanlarixImageUrl);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFirstNamesByChannelUniqueName)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFirstNamesByChannelUniqueName);
            }
            // The raw text, or null when the column was NULL, is handed to decodeMap, the reader
            // paired with encodeMapVariant in bind.
            final Map<String, String> _tmpFirstNamesByChannelUniqueName = __mapConverter.decodeMap(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastNamesByChannelUniqueName)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLastNamesByChannelUniqueName);
            }
            final Map<String, String> _tmpLastNamesByChannelUniqueName = __mapConverter.decodeMap(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUsernamesByChannelUniqueName)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUsernamesByChannelUniqueName);
            }
            final Map<String, String> _tmpUsernamesByChannelUniqueName = __mapConverter.decodeMap(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNotifChannelCommentReplyByChannelUniqueName)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfNotifChannelCommentReplyByChannelUniqueName);
            }
            // Boolean maps are read with decodeMapBooleans, the reader paired with encodeMap in
            // bind.
            final Map<String, Boolean> _tmpNotifChannelCommentReplyByChannelUniqueName = __mapConverter.decodeMapBooleans(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNotifChannelNewsByChannelUniqueName)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfNotifChannelNewsByChannelUniqueName);
            }
            final Map<String, Boolean> _tmpNotifChannelNewsByChannelUniqueName = __mapConverter.decodeMapBooleans(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNotifByPushChannelNewsByChannelUniqueName)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfNotifByPushChannelNewsByChannelUniqueName);
            }
            final Map<String, Boolean> _tmpNotifByPushChannelNewsByChannelUniqueName = __mapConverter.decodeMapBooleans(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNotifByPushNewAvUploadsByChannelUniqueName)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfNotifByPushNewAvUploadsByChannelUniqueName);
            }
            final Map<String, Boolean> _tmpNotifByPushNewAvUploadsByChannelUniqueName = __mapConverter.decodeMapBooleans(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNotifFanCommentReplyByChannelUniqueName)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfNotifFanCommentReplyByChannelUniqueName);
            }
            final Map<String, Boolean> _tmpNotifFanCommentReplyByChannelUniqueName = __mapConverter.decodeMapBooleans(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfNotifNewAvUploadsByChannelUniqueName)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfNotifNewAvUploadsByChannelUniqueName);
            }
            final Map<String, Boolean> _tmpNotifNewAvUploadsByChannelUniqueName = __mapConverter.decodeMapBooleans(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfProfileDataCapturedByChannelUniqueName)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfProfileDataCapturedByChannelUniqueName);
            }
            final Map<String, Boolean> _tmpProfileDataCapturedByChannelUniqueName = __mapConverter.decodeMapBooleans(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfChannelRoles)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfChannelRoles);
            }
            // Roles and subscriptions both decode through decodeLongList; registrations use
            // decodeStringList.
            final List<Long> _tmpChannelRoles = __longListConverter.decodeLongList(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfChannelRegistrations)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfChannelRegistrations);
            }
            final List<String> _tmpChannelRegistrations = __stringListConverter.decodeStringList(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfChannelSubcriptions)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfChannelSubcriptions);
            }
            final List<Long> _tmpChannelSubcriptions = __longListConverter.decodeLongList(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfProductSubscriptions)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfProductSubscriptions);
            }
            // Subscriptions are parsed back into ProductSubscription objects here, unlike
            // getProductSubscriptions, which returns the stored text.
            final List<ProductSubscription> _tmpProductSubscriptions = __productSubscriptionConverter.parseSubscriptions(_tmp_14);
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfUserAgreements)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfUserAgreements);
            }
            // Agreements are rebuilt into a map of UserAgreements by the companion parser.
            final Map<String, UserAgreements> _tmpUserAgreements = __userAgreementsTypeConverter.parseAgreements(_tmp_15);
            // Arguments must follow the User constructor's parameter order; two fields of the same
            // type, such as the two Long lists, could be swapped without any compile error.
            _item = new User(_tmpUserId,_tmpEmail,_tmpEmailVerified,_tmpAuthToken,_tmpLanlarixImageUrl,_tmpFirstNamesByChannelUniqueName,_tmpLastNamesByChannelUniqueName,_tmpUsernamesByChannelUniqueName,_tmpNotifChannelCommentReplyByChannelUniqueName,_tmpNotifChannelNewsByChannelUniqueName,_tmpNotifByPushChannelNewsByChannelUniqueName,_tmpNotifByPushNewAvUploadsByChannelUniqueName,_tmpNotifFanCommentReplyByChannelUniqueName,_tmpNotifNewAvUploadsByChannelUniqueName,_tmpProfileDataCapturedByChannelUniqueName,_tmpChannelRoles,_tmpChannelRegistrations,_tmpChannelSubcriptions,_tmpProductSubscriptions,_tmpUserAgreements);
            _result.add(_item);
          }
          // Returned inside try so the cursor is closed after the list is built.
          return _result;
        } finally {
          // Closes the cursor after every run, including one that throws partway through decoding.
          _cursor.close();
        }
      }

      // The flow may re-run the query many times, so the pooled statement is returned only when
      // this callable is finalized by the garbage collector.
      @Override
      public void finalize() {
        // Puts the query object back into Room's pool for reuse.
        _statement.release();
      }
    });
  }

  // Same decoding as getAll but for at most one row; the Flow emits null while the table is empty
  // and re-emits after each change to `user`.
  @Override
  public Flow<User> getFirstUser() {
    // LIMIT 1 without ORDER BY means SQL does not fix which row comes back when the table holds
    // more than one.
    final String _sql = "SELECT * FROM user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable is marked @Nullable because the empty-table case returns null instead of a
    // User.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user"}, new Callable<User>() {
      @Override
      @Nullable
      public User call() {
        // As in getAll, each emission queries again with the same statement and closes only the
        // cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column names and their decoders match getAll and the insert column list one for one.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "emailVerified");
          final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "AuthToken");
          final int _cursorIndexOfLanlarixImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "LanlarixImageUrl");
          final int _cursorIndexOfFirstNamesByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "FirstName");
          final int _cursorIndexOfLastNamesByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "LastName");
          final int _cursorIndexOfUsernamesByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "Username");
          final int _cursorIndexOfNotifChannelCommentReplyByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "NotifCommentReply");
          final int _cursorIndexOfNotifChannelNewsByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "NotifNews");
          final int _cursorIndexOfNotifByPushChannelNewsByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "NotifPushChannelNews");
          final int _cursorIndexOfNotifByPushNewAvUploadsByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "NotifPushNewAvUploads");
          final int _cursorIndexOfNotifFanCommentReplyByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "NotifFanComment");
          final int _cursorIndexOfNotifNewAvUploadsByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "NotifNewAv");
          final int _cursorIndexOfProfileDataCapturedByChannelUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfileDataCapture");
          final int _cursorIndexOfChannelRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "channelRoles");
          final int _cursorIndexOfChannelRegistrations = CursorUtil.getColumnIndexOrThrow(_cursor, "channelRegistrations");
          final int _cursorIndexOfChannelSubcriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "channelSubcriptions");
          final int _cursorIndexOfProductSubscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "productSubscription");
          final int _cursorIndexOfUserAgreements = CursorUtil.getColumnIndexOrThrow(_cursor, "UserAgreement");
          final User _result;
          // moveToFirst returns false on an empty result, which routes to the null branch below.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final boolean _tmpEmailVerified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEmailVerified);
            _tmpEmailVerified = _tmp != 0;
            final String _tmpAuthToken;
            if (_cursor.isNull(_cursorIndexOfAuthToken)) {
              _tmpAuthToken = null;
            } else {
              _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
            }
            final String _tmpLanlarixImageUrl;
            if (_cursor.isNull(_cursorIndexOfLanlarixImageUrl)) {
              _tmpLanlarixImageUrl = null;
            } else {
              _tmpLanlarixImageUrl = _cursor.getString(_cursorIndexOfLanlarixImageUrl);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFirstNamesByChannelUniqueName)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFirstNamesByChannelUniqueName);
            }
            // Each converted column is decoded with the same converter method getAll uses, so both
            // flows build identical User objects from the same row.
            final Map<String, String> _tmpFirstNamesByChannelUniqueName = __mapConverter.decodeMap(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastNamesByChannelUniqueName)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLastNamesByChannelUniqueName);
            }
            final Map<String, String> _tmpLastNamesByChannelUniqueName = __mapConverter.decodeMap(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUsernamesByChannelUniqueName)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUsernamesByChannelUniqueName);
            }
            final Map<String, String> _tmpUsernamesByChannelUniqueName = __mapConverter.decodeMap(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNotifChannelCommentReplyByChannelUniqueName)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfNotifChannelCommentReplyByChannelUniqueName);
            }
            final Map<String, Boolean> _tmpNotifChannelCommentReplyByChannelUniqueName = __mapConverter.decodeMapBooleans(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNotifChannelNewsByChannelUniqueName)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfNotifChannelNewsByChannelUniqueName);
            }
            final Map<String, Boolean> _tmpNotifChannelNewsByChannelUniqueName = __mapConverter.decodeMapBooleans(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNotifByPushChannelNewsByChannelUniqueName)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfNotifByPushChannelNewsByChannelUniqueName);
            }
            final Map<String, Boolean> _tmpNotifByPushChannelNewsByChannelUniqueName = __mapConverter.decodeMapBooleans(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNotifByPushNewAvUploadsByChannelUniqueName)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfNotifByPushNewAvUploadsByChannelUniqueName);
            }
            final Map<String, Boolean> _tmpNotifByPushNewAvUploadsByChannelUniqueName = __mapConverter.decodeMapBooleans(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNotifFanCommentReplyByChannelUniqueName)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfNotifFanCommentReplyByChannelUniqueName);
            }
            final Map<String, Boolean> _tmpNotifFanCommentReplyByChannelUniqueName = __mapConverter.decodeMapBooleans(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfNotifNewAvUploadsByChannelUniqueName)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfNotifNewAvUploadsByChannelUniqueName);
            }
            final Map<String, Boolean> _tmpNotifNewAvUploadsByChannelUniqueName = __mapConverter.decodeMapBooleans(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfProfileDataCapturedByChannelUniqueName)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfProfileDataCapturedByChannelUniqueName);
            }
            final Map<String, Boolean> _tmpProfileDataCapturedByChannelUniqueName = __mapConverter.decodeMapBooleans(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfChannelRoles)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfChannelRoles);
            }
            final List<Long> _tmpChannelRoles = __longListConverter.decodeLongList(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfChannelRegistrations)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfChannelRegistrations);
            }
            final List<String> _tmpChannelRegistrations = __stringListConverter.decodeStringList(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfChannelSubcriptions)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfChannelSubcriptions);
            }
            final List<Long> _tmpChannelSubcriptions = __longListConverter.decodeLongList(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfProductSubscriptions)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfProductSubscriptions);
            }
            final List<ProductSubscription> _tmpProductSubscriptions = __productSubscriptionConverter.parseSubscriptions(_tmp_14);
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfUserAgreements)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfUserAgreements);
            }
            final Map<String, UserAgreements> _tmpUserAgreements = __userAgreementsTypeConverter.parseAgreements(_tmp_15);
            // Built from the single row only; any further rows are excluded by LIMIT 1.
            _result = new User(_tmpUserId,_tmpEmail,_tmpEmailVerified,_tmpAuthToken,_tmpLanlarixImageUrl,_tmpFirstNamesByChannelUniqueName,_tmpLastNamesByChannelUniqueName,_tmpUsernamesByChannelUniqueName,_tmpNotifChannelCommentReplyByChannelUniqueName,_tmpNotifChannelNewsByChannelUniqueName,_tmpNotifByPushChannelNewsByChannelUniqueName,_tmpNotifByPushNewAvUploadsByChannelUniqueName,_tmpNotifFanCommentReplyByChannelUniqueName,_tmpNotifNewAvUploadsByChannelUniqueName,_tmpProfileDataCapturedByChannelUniqueName,_tmpChannelRoles,_tmpChannelRegistrations,_tmpChannelSubcriptions,_tmpProductSubscriptions,_tmpUserAgreements);
          } else {
            // No row: the flow emits null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same deferred release as getAll, tied to the life of this flow's callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of the token column alone, returning null when the table is empty and a
  // UserAuthToken wrapping null when the column is NULL.
  @Override
  public UserAuthToken getUserAuthToken() {
    // Selects only one column, so it can be read at index 0 without a column-name lookup.
    final String _sql = "SELECT AuthToken FROM user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails if the calling thread is inside a suspending Room transaction, since this blocking
    // query must not run there.
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread with no transaction and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final UserAuthToken _result;
      // An empty table leaves the cursor with no first row and the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmp;
        // Index 0 is the single selected AuthToken column.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        // The wrapper is created even when the token is null, so a present row with no token is
        // distinguishable from no row.
        _result = new UserAuthToken(_tmp);
      } else {
        // No user row at all.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first and the statement released after, both in finally so an
      // exception still frees them.
      _cursor.close();
      // Unlike the flow queries, this statement is used once, so it goes back to the pool right
      // away.
      _statement.release();
    }
  }

  // Returns the stored subscription text exactly as bound in insert, without parsing it into
  // ProductSubscription objects.
  @Override
  public String getProductSubscriptions() {
    // Reads only the productSubscription column of at most one row.
    final String _sql = "SELECT productSubscription FROM user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same blocking-call check as getUserAuthToken.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // A NULL column and an empty table both yield null, so callers cannot tell the two cases
        // apart.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        // No row present, so there is no stored subscription text to return.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so no converter has to be supplied from outside; every converter here
  // is created or obtained inside the class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
