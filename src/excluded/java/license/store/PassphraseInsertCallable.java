/*
 * Inserts one passphrase row through the DAO's shared inserter, calling c() before it, n() only
 * after the insert succeeds, and j() in finally, then returns w_2.a.
 */
package license.store;

import java.util.concurrent.Callable;

import qi.w_2;

public final class PassphraseInsertCallable implements Callable<w_2> {
    public final LicenseDatabaseDao dao;
    public final PassphraseEntity passphrase;

    public PassphraseInsertCallable(LicenseDatabaseDao licenseDatabaseDao, PassphraseEntity passphraseEntity) {
        this.dao = licenseDatabaseDao;
        this.passphrase = passphraseEntity;
    }

    @Override
    public final w_2 call() {
        this.dao.database.c();
        try {
            this.dao.passphraseInserter.insert(this.passphrase);
            this.dao.database.n();
            return w_2.a;
        } finally {
            this.dao.database.j();
        }
    }
}
