/*
 * Wraps a success callback as a plain no-argument function that runs it.
 */
package routes

class CommentSubmitCallbackAlt(
    private val onSuccess: () -> Unit
) : () -> Unit {
    override fun invoke(): Unit {
        onSuccess()
    }
}
