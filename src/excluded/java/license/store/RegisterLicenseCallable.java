/*
 * Marks one license as registered by running the shared registered-update statement for the given
 * id, between the database's c(), n() and j() calls. The statement goes back to the updater
 * afterwards.
 */
package license.store;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import qi.w_2;

public final class RegisterLicenseCallable implements Callable<w_2> {
    public final LicenseDatabaseDao dao;
    public final String licenseId;

    public RegisterLicenseCallable(LicenseDatabaseDao licenseDatabaseDao, String str) {
        this.dao = licenseDatabaseDao;
        this.licenseId = str;
    }

    @Override
    public final w_2 call() {
        // The statement is acquired and bound before c(). It is released in finally after j(), so
        // it returns to the updater even if the update throws.
        SupportSQLiteStatement acquire = this.dao.registeredUpdater.acquire();
        String str = this.licenseId;
        // A null id binds NULL, which matches no row, so nothing changes.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.dao.database.c();
        try {
            acquire.executeUpdateDelete();
            this.dao.database.n();
            return w_2.a;
        } finally {
            this.dao.database.j();
            this.dao.registeredUpdater.release(acquire);
        }
    }
}
