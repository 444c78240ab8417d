/*
 * Ignores the given message and reports false to the result callback.
 */
package routes

class ResultFalseLambda(
    private val onResult: (Boolean) -> Unit
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        onResult(false)
    }
}
