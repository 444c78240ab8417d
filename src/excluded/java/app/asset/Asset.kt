package app.asset

import so.b_2
import xo.a_2

interface Asset {

    /**
     * Services passed into createFetcher, so assets need not hold them.
     */
    data class Dependencies(
        val archiveFactory: b_2
    )

    /** Name of the asset. */
    val name: String

    /** Returns the media type of this asset. */
    suspend fun mediaType(): a_2

    /** Creates the fetcher which will provide the asset's bytes. */
    suspend fun createFetcher(dependencies: Dependencies): Any
}
