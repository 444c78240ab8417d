/*
 * Thrown for HTTP 401 responses, with the response body as message.
 */
package net.quavotia

class UnauthorizedException(message: String) : RuntimeException(message)
