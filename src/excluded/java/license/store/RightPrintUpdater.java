/*
 * Holds the update statement that sets right_print; parameter 1 is the value and parameter 2 the
 * license id.
 */
package license.store;

import app.room.transaction.a0_2;
import app.room.transaction.r_2;

public final class RightPrintUpdater extends a0_2 {
    public RightPrintUpdater(r_2 database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE licenses SET right_print = ? WHERE license_id = ?";
    }
}
