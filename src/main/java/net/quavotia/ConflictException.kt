/*
 * Thrown for HTTP 409 responses, with the response body as message.
 */
package net.quavotia

class ConflictException(message: String) : RuntimeException(message)
