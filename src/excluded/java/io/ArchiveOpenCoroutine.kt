package io

import archive.ArchiveFactory
import java.io.File

suspend fun archiveOpenCoroutine(path: String, opener: ArchiveFactory): ArchiveFetcher? {
    // Any failure while opening the archive yields no fetcher.
    return try {
        // Any exception from opening, including a bad path, returns null instead of propagating.
        val file = File(path)
        val archive = opener.open(file)
        ArchiveFetcher(archive)
    } catch (e: Exception) {
        null
    }
}
