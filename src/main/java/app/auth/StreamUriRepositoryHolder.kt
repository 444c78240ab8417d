/*
 * Exposes a single StreamRepository as a public read-only property.
 */
package app.auth

class StreamUriRepositoryHolder(
    val streamRepository: StreamRepository
)
