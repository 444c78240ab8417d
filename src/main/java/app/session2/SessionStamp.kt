/*
 * Keeps a mutable static launch timestamp, epoch milliseconds as a string, captured on first class
 * load.
 */
package app.session2

import java.util.Date

class SessionStamp {
    companion object {
        @JvmField
        var launchTimestamp: String = Date().time.toString()
    }
}
