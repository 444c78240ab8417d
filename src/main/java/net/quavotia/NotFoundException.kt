/*
 * Thrown for HTTP 404 responses, with the response body as message.
 */
package net.quavotia

class NotFoundException(message: String) : RuntimeException(message)
