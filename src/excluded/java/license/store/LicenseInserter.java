/*
 * Supplies the INSERT OR IGNORE text for the licenses table and binds a LicenseEntity to its five
 * placeholders in column order.
 */
package license.store;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.room.transaction.r_2;

public final class LicenseInserter extends w6.i_2 {
    public LicenseInserter(r_2 database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        LicenseEntity licenseEntity = (LicenseEntity) entity;
        Long id = licenseEntity.id;
        // Nullable fields bind SQL NULL instead of failing. Bind indexes must match the column
        // order listed in createQuery.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, id.longValue());
        }
        String licenseId = licenseEntity.licenseId;
        if (licenseId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, licenseId);
        }
        Integer rightPrint = licenseEntity.rightPrint;
        if (rightPrint == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, rightPrint.intValue());
        }
        Integer rightCopy = licenseEntity.rightCopy;
        if (rightCopy == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, rightCopy.intValue());
        }
        // registered is a primitive boolean stored as 1 or 0; RegisteredStatusCallable reads any
        // non-zero value back as true.
        statement.bindLong(5, licenseEntity.registered ? 1L : 0L);
    }

    @Override
    public final String createQuery() {
        // OR IGNORE skips a row that conflicts with an existing key, so inserting the same license
        // again keeps the stored rights values.
        return "INSERT OR IGNORE INTO `licenses` (`id`,`license_id`,`right_print`,`right_copy`,`registered`) VALUES (?,?,?,?,?)";
    }
}
