// Stand-in for SQLCipher's net.sqlcipher.database.SupportFactory (android-database-sqlcipher),
// because SQLCipher's native library does not load on this host. It hands the database to the
// platform SQLite through androidx.sqlite's FrameworkSQLiteOpenHelperFactory: the file is NOT
// encrypted, and the passphrase is taken only to match the real constructor.
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    public SupportFactory(byte[] passphrase) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
