/*
 * Wraps a StreamRepository and exposes it as a public property.
 */
package app.auth

class StreamRepositoryHolder(
    val streamRepository: StreamRepository
)
