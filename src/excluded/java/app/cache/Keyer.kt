/*
 * Defines how a value of type T becomes a string cache key.
 */
package app.cache

import app.request.ImageRequestContext

public interface Keyer<T : Any> {

    public fun key(data: T, requestContext: ImageRequestContext): String
}
