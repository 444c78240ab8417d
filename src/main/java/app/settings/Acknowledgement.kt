package app.settings

/**
 * One licence credit; license defaults to Apache 2.0 unless given.
 */
data class Acknowledgement(
    val title: String,
    val url: String,
    val license: License = License.APACHE_2,
    val copyright: String,
)
