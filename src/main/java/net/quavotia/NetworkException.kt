/*
 * Generic call failure; the IOException constructor uses the cause's toString as its message.
 */
package net.quavotia

import java.io.IOException

class NetworkException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause) {
    constructor(cause: IOException) : this(cause.toString(), cause)
}
