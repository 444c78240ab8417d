/*
 * Thrown for HTTP 403 responses, with the response body as message.
 */
package net.quavotia

class ForbiddenException(message: String) : RuntimeException(message)
