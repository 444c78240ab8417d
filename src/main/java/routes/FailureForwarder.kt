package routes

/**
 * Reports false to the wrapped callback whenever it is called, discarding the message string.
 */
class FailureForwarder(private val onResult: (Boolean) -> Unit) : (String) -> Unit {
    override operator fun invoke(message: String) { onResult(false) }
}
