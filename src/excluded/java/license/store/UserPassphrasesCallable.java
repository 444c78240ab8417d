/*
 * Runs the user-id passphrase query and returns each row's first column as a list of strings, with
 * SQL NULL values kept as null entries. The cursor is closed and the query's e() is called in
 * finally, even when reading throws.
 */
package license.store;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.room.transaction.y_2;

public final class UserPassphrasesCallable implements Callable<List<String>> {
    public final LicenseDatabaseDao dao;
    public final y_2 query;

    public UserPassphrasesCallable(LicenseDatabaseDao licenseDatabaseDao, y_2 query) {
        this.dao = licenseDatabaseDao;
        this.query = query;
    }

    @Override
    public final List<String> call() {
        String string;
        Cursor cursor = y6.c_2.b(this.dao.database, this.query, false);
        try {
            // Presized to the row count; a user with no passphrases gets an empty list, not null.
            ArrayList<String> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                if (cursor.isNull(0)) {
                    string = null;
                } else {
                    string = cursor.getString(0);
                }
                arrayList.add(string);
            }
            return arrayList;
        } finally {
            cursor.close();
            this.query.e();
        }
    }
}
