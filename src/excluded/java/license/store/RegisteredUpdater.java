/*
 * Holds the update statement that sets registered to 1 for the license id bound to its single
 * parameter.
 */
package license.store;

import app.room.transaction.a0_2;
import app.room.transaction.r_2;

public final class RegisteredUpdater extends a0_2 {
    public RegisteredUpdater(r_2 database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE licenses SET registered = 1 WHERE license_id = ?";
    }
}
