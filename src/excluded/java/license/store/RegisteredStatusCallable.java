/*
 * Reads the registered column of the first matching row and maps it to a Boolean, non-zero to true
 * and zero to false. It returns null when no row matches or the value is NULL; for example, 1
 * gives true and 0 gives false.
 */
package license.store;

import android.database.Cursor;

import java.util.concurrent.Callable;

import app.room.transaction.y_2;

public final class RegisteredStatusCallable implements Callable<Boolean> {
    public final LicenseDatabaseDao dao;
    public final y_2 query;

    public RegisteredStatusCallable(LicenseDatabaseDao licenseDatabaseDao, y_2 query) {
        this.dao = licenseDatabaseDao;
        this.query = query;
    }

    @Override
    public final Boolean call() {
        Cursor cursor = y6.c_2.b(this.dao.database, this.query, false);
        Boolean registered = null;
        try {
            if (cursor.moveToFirst()) {
                Integer value = cursor.isNull(0) ? null : cursor.getInt(0);
                if (value != null) {
                    registered = value.intValue() != 0;
                }
            }
        } finally {
            // Closes the cursor and calls e() even when reading throws.
            cursor.close();
            this.query.e();
        }
        return registered;
    }
}
