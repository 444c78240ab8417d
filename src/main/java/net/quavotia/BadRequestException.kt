/*
 * Thrown for HTTP 400 responses; errorBody holds the raw response body.
 */
package net.quavotia

class BadRequestException(val errorBody: String) : RuntimeException()
