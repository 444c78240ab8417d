/*
 * Downloads a URL over HttpURLConnection on the IO dispatcher into either the app's internal files
 * directory or the public Downloads directory, and returns the written path inside a Result. Both
 * entry points follow the same sequence: connect, treat any non-200 status as a failure, make sure
 * the target directory exists, then stream the body through copy. copy switches to the main
 * dispatcher for each progress callback. Exceptions are caught and returned as Result.failure
 * instead of being thrown.
 */
package app.whitelabel

import android.content.Context
import android.os.Environment
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileDownloader(
    private val sourceUrl: String,
    private val filename: String
) {
    /**
     * fileSize is only the divisor for progress, since Content-Length is never read; with fileSize
     * 0 the first callback reports 0/0f, which is NaN.
     */
    suspend fun downloadToAppDataFolder(
        context: Context,
        fileSize: Long,
        onProgress: (progress: Float) -> Unit
    ): Result<String> = withContext(Dispatchers.IO) {
        try {
            val connection = URL(sourceUrl)
                .openConnection() as HttpURLConnection

            connection.connect()

            // Statuses such as 204 or 206 also end up here, returned as a failure whose message
            // carries the code.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                return@withContext Result.failure(
                    Exception(
                        "Server returned HTTP response code: ${connection.responseCode}"
                    )
                )
            }

            val inputStream = connection.inputStream

            val filesDir = context.filesDir
            if (!filesDir.exists()) {
                filesDir.mkdirs()
            }

            val localPath = "$filesDir/$filename"
            // FileOutputStream opens without append, so an existing file of the same name is
            // overwritten.
            val outputStream = FileOutputStream(localPath)

            // The nested use blocks close both streams even when copy throws, and the failure then
            // reaches the catch.
            inputStream.use { input ->
                outputStream.use { output ->
                    copy(input, output, fileSize.toFloat(), onProgress)
                }
            }

            Result.success(localPath)
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    suspend fun downloadToDownloadsFolder(
        fileSize: Long,
        onProgress: (progress: Float) -> Unit
    ): Result<String> = withContext(Dispatchers.IO) {

            try {
                val connection =
                    URL(sourceUrl)
                        .openConnection() as HttpURLConnection

                connection.connect()

                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    return@withContext Result.failure(
                        Exception(
                            "Server returned HTTP response code: ${connection.responseCode}"
                        )
                    )
                }

                val inputStream = connection.inputStream

                val downloadDir =
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    )

                if (!downloadDir.exists()) {
                    downloadDir.mkdirs()
                }

                val outputPath = "$downloadDir/$filename"
                val outputStream = FileOutputStream(outputPath)

                inputStream.use { input ->
                    outputStream.use { output ->
                        copy(input, output, fileSize.toFloat(), onProgress)
                    }
                }
                Result.success(outputPath)
            } catch (exception: Exception) {
                // Unlike the internal-storage variant, this path also prints the stack trace
                // before returning the failure.
                exception.printStackTrace()
                Result.failure(exception)
            }
    }

    private suspend fun copy(
        input: InputStream,
        output: FileOutputStream,
        total: Float,
        onProgress: (progress: Float) -> Unit
    ) {
        val buffer = ByteArray(8192)
        var bytesWritten = 0L

        var read: Int
        // read returns -1 at end of stream, so a zero-byte read keeps the loop going.
        while (input.read(buffer).also { read = it } >= 0) {
            output.write(buffer, 0, read)
            // Progress is reported on the main thread, before the current chunk is counted.
            withContext(Dispatchers.Main) {
                // With total 16384 and two full 8192-byte chunks, the callbacks report 0.0 then
                // 0.5, and 1.0 is never reported.
                onProgress(bytesWritten / total)
            }
            bytesWritten += read
        }
    }
}
