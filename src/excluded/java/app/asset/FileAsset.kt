/*
 * Exposes a file or directory as an asset. createFetcher picks a directory resource, an archive
 * opened through j_2.i0, or a single-file resource for any other existing file, and wraps the
 * result with h_2.c_2. SecurityException and FileNotFoundException come back through h_2.a_2.a
 * instead of being thrown. mediaType resolves on its first call and caches the result in a
 * lateinit field.
 */
package app.asset

import b8.j_2
import io.b_2
import io.k_2
import org.readium.r2.shared.publication.Publication
import ro.h_2
import vl.q0_2
import xo.a_2
import java.io.File
import java.io.FileNotFoundException

internal class FileAsset(
    private val file: File,
    private val explicitMediaType: a_2? = null,
    private val nameHint: String? = null,
) : Asset {

    override fun toString(): String =
        "FileAsset(${file.path})"

    override suspend fun createFetcher(dependencies: Asset.Dependencies): Any =
        try {
            val resource = when {
                file.isDirectory ->
                    k_2(file, "/")

                // For an existing non-directory file, a null archive result falls back to a
                // resource rooted at "/" plus the file name.
                file.exists() ->
                    j_2.i0(q0_2.b, io.a_2(file.path, null, dependencies.archiveFactory)) as b_2?
                        ?: k_2(file, "/${file.name}")

                else -> throw FileNotFoundException(file.path)
            }

            h_2.c_2(resource)
        } catch (e: SecurityException) {
            h_2.a_2.a(Publication.b_2.a_2(e))
        } catch (e: FileNotFoundException) {
            h_2.a_2.a(Publication.b_2.b_3(e))
        }

    override val name: String
        get() = file.name

    /**
     * The first call tries explicitMediaType, then a_2.e.c with nameHint, then a_2.g; later calls
     * return the cached value.
     */
    override suspend fun mediaType(): a_2 =
        if (::_mediaType.isInitialized) {
            _mediaType
        } else {
            _mediaType = explicitMediaType
                ?: a_2.e.c(file, nameHint)
                        ?: a_2.g

            _mediaType
        }
    private lateinit var _mediaType: a_2
}
