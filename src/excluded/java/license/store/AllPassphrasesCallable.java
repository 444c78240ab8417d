/*
 * Runs a prepared one-column query on the license database and returns each row's first column as
 * a list of strings, keeping SQL NULL values as null entries. The cursor is closed and the query's
 * e() is called in finally, so both happen even when reading throws.
 */
package license.store;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.room.transaction.y_2;

public final class AllPassphrasesCallable implements Callable<List<String>> {
    public final LicenseDatabaseDao dao;
    public final y_2 query;

    public AllPassphrasesCallable(LicenseDatabaseDao licenseDatabaseDao, y_2 query) {
        this.dao = licenseDatabaseDao;
        this.query = query;
    }

    @Override
    public final List<String> call() {
        String string;
        Cursor cursor = y6.c_2.b(this.dao.database, this.query, false);
        try {
            // Presized to the row count; an empty result gives an empty list, not null.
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
