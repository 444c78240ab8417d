/*
 * Reports true to the wrapped callback whenever it is called, discarding the message string.
 */
package routes

class SuccessForwarder(private val onResult: (Boolean) -> Unit) : (String) -> Unit {
    override operator fun invoke(message: String) { onResult(true) }
}
