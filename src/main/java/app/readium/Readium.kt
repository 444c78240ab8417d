/*
 * Turns a file into a Readium Publication, acquiring it through LCP first when the file is a
 * license document. The constructor records whether an LcpService exists and gives its content
 * protection to the Streamer. open then picks an asset, renames its file onto the input path on
 * the IO dispatcher, and opens it. Failures in acquisition, moving or opening delete the file
 * being worked on and return a failed Try.
 */
package app.readium

import android.content.Context
import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.lcp.LcpService
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.asset.FileAsset
import org.readium.r2.shared.util.Try
import org.readium.r2.shared.util.mediatype.MediaType
import org.readium.r2.streamer.Streamer

/**
 * This class handles turning files into publications, and returns them.
 */
class Readium(context: Context) {
    val streamer: Streamer
    val lcpServiceResult: Try<LcpService, Exception>

    init {
        val lcpService = LcpService(context)
        // A null service is kept as a failed Try, which open returns when it meets a license
        // document.
        lcpServiceResult =
            if (lcpService == null) Try.failure(Exception("liblcp is missing on the classpath"))
            else Try.success(lcpService)
        val lcpService_ = lcpServiceResult.getOrNull()
        val proxyFactories =
            if (lcpService_ == null) null
            else lcpService_.contentProtection()
        // listOfNotNull drops a null protection, so without LCP the Streamer gets an empty list.
        streamer = Streamer(
            context,
            listOfNotNull(proxyFactories)
        )
    }

    /**
     * Tries to turn a file into a Publication.
     */
    suspend fun open(file: File): Try<Publication, Exception> {
        val first = MediaType.ofFile(file)

        // Only an LCP license document goes through acquisition; any other media type is used as
        // is.
        val asset = if (first != MediaType.LCP_LICENSE_DOCUMENT) {
            FileAsset(file, first)
        } else {
            // The file needs the LCP service to acquire the publication
            val acquisition =
                if (!lcpServiceResult.isSuccess) Try.failure(lcpServiceResult.exceptionOrNull()!!)
                else lcpServiceResult.getOrThrow().acquirePublication(file)
            if (!acquisition.isSuccess) {
                val e = acquisition.exceptionOrNull()!!
                try {
                    file.delete()
                } catch (e: Exception) {
                    // ignore exceptions. this function tries to delete stuff only if there's an exception
                }
                return Try.failure(ReadiumException.WrappedException(e))
            }
            val decrypted = acquisition.getOrThrow()
            // The media type here comes from the suggested filename's extension, not from the
            // acquired file's content.
            FileAsset(decrypted.localFile, MediaType.of(null, File(decrypted.suggestedFilename).extension))
        }

        val second = asset.mediaType()
        // The asset moves onto the input path, so an acquired publication replaces its license
        // file; for other files source and destination are the same path.
        val newAsset = FileAsset(file, second)
        try {
            withContext(Dispatchers.IO) {
                // A false renameTo throws IOException, which is caught below and reported as
                // EmptyException after the asset file is deleted.
                MoveToContinuation(asset.file, newAsset.file).invoke()
            }
        } catch (e: Exception) {
            try {
                asset.file.delete()
            } catch (e: Exception) {
                // ignore exceptions. this function tries to delete stuff only if there's an exception
            }
            return Try.failure(
                ReadiumException.EmptyException
            )
        }
        val result = streamer.open(newAsset, allowUserInteraction = false)
        if (result.isSuccess) {
            val publication = result.getOrThrow()
            Log.e("TESTX", "success got a publication")
            return Try.success(publication)
        }
        if (result.isFailure) {
            // The failure is cast to Publication.OpeningException; another exception type would
            // throw ClassCastException here.
            val store = result.exceptionOrNull()!! as Publication.OpeningException
            store.printStackTrace()
            Log.e("TESTX", "failed to get a publication from " + file.absolutePath)
            try {
                newAsset.file.delete()
            } catch (e: Exception) {
                // ignore exceptions. this function tries to delete stuff only if there's an exception
            }
            return Try.failure(ReadiumException.PublicationException(store))
        }
        return Try.failure(Exception(""))
    }

}
