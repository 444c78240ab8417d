/*
 * Thrown for any HTTP 5xx response, with the response body as message.
 */
package net.quavotia

class ServerException(message: String) : RuntimeException(message)
