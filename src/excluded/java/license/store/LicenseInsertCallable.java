/*
 * Inserts one license row through the DAO's shared inserter, calling c() before it, n() only after
 * the insert succeeds, and j() in finally, then returns w_2.a.
 */
package license.store;

import java.util.concurrent.Callable;

import qi.w_2;

public final class LicenseInsertCallable implements Callable<w_2> {
    public final LicenseDatabaseDao dao;
    public final LicenseEntity license;

    public LicenseInsertCallable(LicenseDatabaseDao licenseDatabaseDao, LicenseEntity licenseEntity) {
        this.dao = licenseDatabaseDao;
        this.license = licenseEntity;
    }

    @Override
    public final w_2 call() {
        this.dao.database.c();
        try {
            // Because the insert is INSERT OR IGNORE, a row that clashes with an existing key is
            // skipped without throwing.
            this.dao.licenseInserter.insert(this.license);
            this.dao.database.n();
            return w_2.a;
        } finally {
            this.dao.database.j();
        }
    }
}
