/*
 * Sealed load state: Success carrying data, Loading, or Error holding an optional Throwable.
 */
package resource

sealed class Resource<out T> {
    data class Success<T>(val data: T) : Resource<T>()
    class Loading<T> : Resource<T>()
    data class Error<T>(val error: Throwable?) : Resource<T>() {
        override fun toString(): String = "Error($error)"
    }
}
