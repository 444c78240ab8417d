/*
 * Builds a cache key from a file path, adding its last-modified time when includeTimestamp is set.
 */
package app.cache

import java.io.File
import app.request.ImageRequestContext

public class FileKeyer(private val includeTimestamp: Boolean) : Keyer<File> {

    override fun key(data: File, requestContext: ImageRequestContext): String {
        return if (includeTimestamp) data.path + ":" + data.lastModified() else data.path
    }
}
