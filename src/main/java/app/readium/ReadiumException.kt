/*
 * Sealed errors for Readium.open: a causeless marker for move failures, a publication opening
 * error, or any wrapped cause.
 */
package app.readium

import org.readium.r2.shared.publication.Publication

sealed class ReadiumException(cause: Throwable? = null) :
    Exception(null, cause) {
    object EmptyException : ReadiumException()
    class PublicationException(publicationError: Publication.OpeningException) :
        ReadiumException(publicationError)

    class WrappedException(cause: Throwable) : ReadiumException(cause)

}
