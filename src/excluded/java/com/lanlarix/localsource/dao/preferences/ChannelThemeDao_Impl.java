package com.lanlarix.localsource.dao.preferences;

import am.b_2;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlarix.localsource.entity.preferences.ChannelThemePref;
import com.lanlarix.localsource.entity.preferences.Mode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import preferenceconverter.ThemeModeConverter;

import qi.w_2;

import ui.d_2;

import w6.a0_2;
import w6.h_2;
import w6.i_2;
import w6.r_2;
import w6.y_2;

import y6.c_2;

import yl.g_2;

/**
 * DAO for per-channel theme preferences in the ChannelTheme table, keyed by ChannelName.
 */
public final class ChannelThemeDao_Impl implements ChannelThemeDao {
  private final r_2 __db;

  private final ThemeModeConverter __themeModeConverter = new ThemeModeConverter();

  private final i_2<ChannelThemePref> __insertionAdapterOfChannelThemePref;

  private final h_2<ChannelThemePref> __deletionAdapterOfChannelThemePref;

  private final a0_2 __preparedStmtOfDeleteThemeFor;

  private final a0_2 __preparedStmtOfDeleteAll;

  public ChannelThemeDao_Impl(r_2 db) {
    this.__db = db;
    this.__insertionAdapterOfChannelThemePref = new i_2<ChannelThemePref>(db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE lets a second preference for the same channel name overwrite the
        // first.
        return "INSERT OR REPLACE INTO `ChannelTheme` (`ChannelName`,`ThemeMode`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ChannelThemePref entity) {
        if (entity.getChannelName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChannelName());
        }
        // The theme mode is stored as its ordinal
        final int _tmp = entity.getMode().ordinal();
        statement.bindLong(2, _tmp);
      }
    };
    this.__deletionAdapterOfChannelThemePref = new h_2<ChannelThemePref>(db) {
      @Override
      public String createQuery() {
        // This matches on channel name only, just like deleteThemeFor, but it takes an entity.
        return "DELETE FROM `ChannelTheme` WHERE `ChannelName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ChannelThemePref entity) {
        // A null channel name is bound as NULL. In SQL, "= NULL" never matches, so nothing is
        // deleted for a null name.
        if (entity.getChannelName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChannelName());
        }
      }
    };
    this.__preparedStmtOfDeleteThemeFor = new a0_2(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ChannelTheme WHERE ChannelName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new a0_2(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ChannelTheme";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ChannelThemePref channelPref, final d_2<? super w_2> continuation) {
    return b_2.e(__db, new Callable<w_2>() {
      @Override
      public w_2 call() throws Exception {
        __db.c();
        try {
          __insertionAdapterOfChannelThemePref.insert(channelPref);
          __db.n();
          return w_2.a;
        } finally {
          __db.j();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<ChannelThemePref> channelPref,
      final d_2<? super w_2> continuation) {
    return b_2.e(__db, new Callable<w_2>() {
      @Override
      public w_2 call() throws Exception {
        __db.c();
        try {
          __insertionAdapterOfChannelThemePref.insert(channelPref);
          __db.n();
          return w_2.a;
        } finally {
          __db.j();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ChannelThemePref channelPref, final d_2<? super w_2> continuation) {
    return b_2.e(__db, new Callable<w_2>() {
      @Override
      public w_2 call() throws Exception {
        __db.c();
        try {
          __deletionAdapterOfChannelThemePref.handle(channelPref);
          __db.n();
          return w_2.a;
        } finally {
          __db.j();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<ChannelThemePref> channelPrefs,
      final d_2<? super w_2> continuation) {
    return b_2.e(__db, new Callable<w_2>() {
      @Override
      public w_2 call() throws Exception {
        __db.c();
        try {
          __deletionAdapterOfChannelThemePref.handleMultiple(channelPrefs);
          __db.n();
          return w_2.a;
        } finally {
          __db.j();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteThemeFor(final String channelName, final d_2<? super w_2> continuation) {
    return b_2.e(__db, new Callable<w_2>() {
      @Override
      public w_2 call() throws Exception {
        // The argument is bound before the transaction begins. The statement is released in
        // finally so it can be reused.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteThemeFor.acquire();
        int _argIndex = 1;
        if (channelName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, channelName);
        }
        __db.c();
        try {
          _stmt.executeUpdateDelete();
          __db.n();
          return w_2.a;
        } finally {
          __db.j();
          __preparedStmtOfDeleteThemeFor.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final d_2<? super w_2> continuation) {
    return b_2.e(__db, new Callable<w_2>() {
      @Override
      public w_2 call() throws Exception {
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
  public g_2<ChannelThemePref> getThemeFor(final String channelName) {
    final String _sql = "SELECT * FROM ChannelTheme WHERE ChannelName = ?";
    final y_2 _statement = y_2.a(1, _sql);
    int _argIndex = 1;
    // With a null channelName, "ChannelName = NULL" matches no row, so the result is always null.
    if (channelName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelName);
    }
    return b_2.b(__db, false, new String[] {"ChannelTheme"}, new Callable<ChannelThemePref>() {
      @Override
      public ChannelThemePref call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false);
        try {
          final int _cursorIndexOfChannelName = y6.b_2.b(_cursor, "ChannelName");
          final int _cursorIndexOfMode = y6.b_2.b(_cursor, "ThemeMode");
          final ChannelThemePref _result;
          if (_cursor.moveToFirst()) {
            final String _tmpChannelName;
            if (_cursor.isNull(_cursorIndexOfChannelName)) {
              _tmpChannelName = null;
            } else {
              _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
            }
            final Mode _tmpMode;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMode);
            // An ordinal outside Mode.values() throws ArrayIndexOutOfBoundsException. For example,
            // a stored 3 fails when Mode has three constants.
            _tmpMode = Mode.values()[_tmp];
            _result = new ChannelThemePref(_tmpChannelName,_tmpMode);
          } else {
            // A channel with no saved theme yields null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The bound query is kept for re-runs and released only on finalize.
        _statement.e();
      }
    });
  }

  @Override
  public g_2<List<ChannelThemePref>> getAll() {
    final String _sql = "SELECT * FROM ChannelTheme";
    final y_2 _statement = y_2.a(0, _sql);
    return b_2.b(__db, false, new String[] {"ChannelTheme"}, new Callable<List<ChannelThemePref>>() {
      @Override
      public List<ChannelThemePref> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false);
        try {
          final int _cursorIndexOfChannelName = y6.b_2.b(_cursor, "ChannelName");
          final int _cursorIndexOfMode = y6.b_2.b(_cursor, "ThemeMode");
          // Rows with an unknown ordinal make the whole read throw, rather than being skipped.
          final List<ChannelThemePref> _result = new ArrayList<ChannelThemePref>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChannelThemePref _item;
            final String _tmpChannelName;
            if (_cursor.isNull(_cursorIndexOfChannelName)) {
              _tmpChannelName = null;
            } else {
              _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
            }
            final Mode _tmpMode;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMode);
            _tmpMode = Mode.values()[_tmp];
            _item = new ChannelThemePref(_tmpChannelName,_tmpMode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.e();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
