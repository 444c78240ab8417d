/*
 * Declares four named states, with DEFAULT first, and no data or behaviour attached.
 */
package app.content.reader

enum class DownloadStatus {
    DEFAULT,
    DOWNLOADING,
    DOWNLOADED,
    ERROR
}
