/*
 * Supplies the INSERT OR IGNORE text for the passphrases table and binds a PassphraseEntity's five
 * nullable fields to its placeholders in column order.
 */
package license.store;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.room.transaction.r_2;

public final class PassphraseInserter extends w6.i_2 {
    public PassphraseInserter(r_2 database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        PassphraseEntity passphraseEntity = (PassphraseEntity) entity;
        Long id = passphraseEntity.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            // The Long unboxes here; the null check above keeps this from throwing a
            // NullPointerException.
            statement.bindLong(1, id);
        }
        String licenseId = passphraseEntity.licenseId;
        if (licenseId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, licenseId);
        }
        // Provider and user_id are the columns the DAO's passphrase lookups filter on.
        String provider = passphraseEntity.provider;
        if (provider == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, provider);
        }
        String userId = passphraseEntity.userId;
        if (userId == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, userId);
        }
        String passphrase = passphraseEntity.passphrase;
        if (passphrase == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, passphrase);
        }
    }

    @Override
    public final String createQuery() {
        // OR IGNORE skips a row that clashes with an existing key instead of throwing, leaving the
        // old row in place.
        return "INSERT OR IGNORE INTO `passphrases` (`id`,`license_id`,`provider`,`user_id`,`passphrase`) VALUES (?,?,?,?,?)";
    }
}
