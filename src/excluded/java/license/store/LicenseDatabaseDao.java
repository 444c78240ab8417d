/*
 * Implements the license store over two tables, licenses and passphrases. Most reads bind a query
 * and hand a callable to am.b_2.d, together with a new CancellationSignal and the caller's
 * continuation. The right_copy and right_print getters instead run on the calling thread. Inserts
 * and registration go through am.b_2.e. The setters run inline with updater statements created
 * once in the constructor. Every direct write calls c() before executing, n() only after success,
 * and j() in finally.
 */
package license.store;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.room.transaction.r_2;
import app.room.transaction.y_2;

public final class LicenseDatabaseDao implements LicenseStore {
    /**
     * Shared with the callables, which reach it through dao.database.
     */
    public final r_2 database;
    public final LicenseInserter licenseInserter;
    public final PassphraseInserter passphraseInserter;
    public final RegisteredUpdater registeredUpdater;
    public final RightCopyUpdater rightCopyUpdater;
    public final RightPrintUpdater rightPrintUpdater;

    /**
     * Each statement helper is built on this same database object.
     */
    public LicenseDatabaseDao(r_2 database) {
        this.database = database;
        this.passphraseInserter = new PassphraseInserter(database);
        this.licenseInserter = new LicenseInserter(database);
        this.registeredUpdater = new RegisteredUpdater(database);
        this.rightCopyUpdater = new RightCopyUpdater(database);
        this.rightPrintUpdater = new RightPrintUpdater(database);
    }

    @Override
    public final Object getAllPassphrases(PassphraseContinuation continuation) {
        // The first argument of y_2.a matches the number of ? placeholders: 0 here, 1 in the
        // lookups below.
        y_2 query = y_2.a(0, "SELECT passphrase FROM passphrases");
        return am.b_2.d(this.database, new CancellationSignal(), new AllPassphrasesCallable(this, query), continuation);
    }

    @Override
    public final Object getLicenseId(String str, wi.c_2 continuation) {
        y_2 query = y_2.a(1, "SELECT license_id FROM licenses WHERE license_id = ?");
        // A null key is bound as SQL NULL. Because = NULL never matches in SQL, the query then
        // returns no rows.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return am.b_2.d(this.database, new CancellationSignal(), new LicenseIdCallable(this, query), continuation);
    }

    @Override
    public final Object getPassphraseByProvider(String str, PassphraseContinuation continuation) {
        y_2 query = y_2.a(1, "SELECT passphrase FROM passphrases WHERE provider = ?");
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return am.b_2.d(this.database, new CancellationSignal(), new PassphraseByProviderCallable(this, query), continuation);
    }

    @Override
    public final Object getPassphraseForUser(String str, PassphraseContinuation continuation) {
        y_2 query = y_2.a(1, "SELECT passphrase FROM passphrases WHERE user_id = ?");
        // There is no bindNull branch here, so callers must pass a non-null user id.
        query.bindString(1, str);
        return am.b_2.d(this.database, new CancellationSignal(), new UserPassphrasesCallable(this, query), continuation);
    }

    @Override
    public final Object getRegistered(String str, RegisteredContinuation continuation) {
        y_2 query = y_2.a(1, "SELECT registered FROM licenses WHERE license_id = ?");
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return am.b_2.d(this.database, new CancellationSignal(), new RegisteredStatusCallable(this, query), continuation);
    }

    @Override
    public final Integer getRightCopy(String str) {
        y_2 query = y_2.a(1, "SELECT right_copy FROM licenses WHERE license_id = ?");
        query.bindString(1, str);
        // Runs synchronously on the calling thread after the database's b() call, not through
        // am.b_2.d.
        this.database.b();
        Integer integer = null;
        Cursor cursor = y6.c_2.b(this.database, query, false);
        try {
            // Returns null when no license matches or right_copy is NULL; a row whose right_copy
            // is 3 yields Integer 3.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : integer;
        } finally {
            // Runs even if reading throws, so the cursor is always closed and e() is always
            // called.
            cursor.close();
            query.e();
        }
    }

    @Override
    public final Integer getRightPrint(String str) {
        y_2 query = y_2.a(1, "SELECT right_print FROM licenses WHERE license_id = ?");
        query.bindString(1, str);
        this.database.b();
        Integer integer = null;
        Cursor cursor = y6.c_2.b(this.database, query, false);
        try {
            // Same rules as getRightCopy: null for no row or a NULL value.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : integer;
        } finally {
            cursor.close();
            query.e();
        }
    }

    @Override
    public final Object insertLicense(LicenseEntity licenseEntity, InsertLicenseContinuation continuation) {
        // Writes go through am.b_2.e with the callable and continuation, and no cancellation
        // signal is passed, unlike the reads.
        return am.b_2.e(this.database, new LicenseInsertCallable(this, licenseEntity), continuation);
    }

    @Override
    public final Object insertPassphrase(PassphraseEntity passphraseEntity, InsertPassphraseContinuation continuation) {
        return am.b_2.e(this.database, new PassphraseInsertCallable(this, passphraseEntity), continuation);
    }

    @Override
    public final Object registerLicense(String str, RegisterLicenseContinuation continuation) {
        return am.b_2.e(this.database, new RegisterLicenseCallable(this, str), continuation);
    }

    @Override
    public final void setRightCopy(int value, String str) {
        this.database.b();
        // The statement is borrowed from the updater and handed back in finally. Binding follows
        // the query text: 1 is the new value, 2 the license id.
        SupportSQLiteStatement acquire = this.rightCopyUpdater.acquire();
        // The int value widens to long for bindLong.
        acquire.bindLong(1, value);
        acquire.bindString(2, str);
        // c() comes before executing, n() runs only if executeUpdateDelete returns normally, and
        // j() always runs, so an exception skips n().
        this.database.c();
        try {
            acquire.executeUpdateDelete();
            this.database.n();
        } finally {
            this.database.j();
            this.rightCopyUpdater.release(acquire);
        }
    }

    @Override
    public final void setRightPrint(int value, String str) {
        this.database.b();
        // Same sequence as setRightCopy, using the right_print statement.
        SupportSQLiteStatement acquire = this.rightPrintUpdater.acquire();
        acquire.bindLong(1, value);
        acquire.bindString(2, str);
        this.database.c();
        try {
            acquire.executeUpdateDelete();
            this.database.n();
        } finally {
            this.database.j();
            this.rightPrintUpdater.release(acquire);
        }
    }
}
