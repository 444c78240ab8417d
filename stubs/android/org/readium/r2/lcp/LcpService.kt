// Stand-in for the Readium kotlin-toolkit, which the registry does not serve: only the members
// the app calls (app/readium, app/epub/reader, com.lanlarix.whitelabel.ui.readium), doing the work plainly.
package org.readium.r2.lcp

import android.content.Context
import java.io.File
import org.readium.r2.shared.publication.ContentProtection
import org.readium.r2.shared.util.Try

/** LCP needs the native liblcp, which is not on this class path: the factory answers null. */
interface LcpService {
    fun contentProtection(): ContentProtection
    suspend fun acquirePublication(lcpl: File): Try<AcquiredPublication, Exception>

    class AcquiredPublication(val localFile: File, val suggestedFilename: String)

    companion object {
        operator fun invoke(context: Context): LcpService? = null
    }
}
